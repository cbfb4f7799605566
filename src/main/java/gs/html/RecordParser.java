package gs.html;

import java.sql.ResultSet;
import java.util.Hashtable;

/**
 * The records of a query, each as the values of the comma-separated fields to show.
 */
public class RecordParser {
	private final ResultSet rs;
	private final String[] fields;

	public RecordParser(ResultSet rs, String fields) {
		this.rs = rs;
		this.fields = fields.split(",");
	}

	/** The next record's fields, or null after the last. */
	Hashtable next() throws Exception {
		if (!rs.next()) return null;
		Hashtable record = new Hashtable();
		for (String f : fields) {
			String value = rs.getString(f.trim());
			record.put(f.trim(), value == null ? "" : value);
		}
		return record;
	}
}
