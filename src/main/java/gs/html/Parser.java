/*
 * Reads a page file as UTF-8, fills its ${name} placeholders from a Hashtable and prints the
 * result to the servlet stream. Given a RecordParser and both markers in order, the text between
 * the markers is filled once per record and the markers are dropped.
 */
package gs.html;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.ServletOutputStream;

/**
 * Writes a page file with each ${name} replaced by its value (empty when it has none). The part
 * between <!--RECORDS--> and <!--/RECORDS--> is repeated once per record of a RecordParser.
 */
public class Parser {
	static final String RECORDS = "<!--RECORDS-->", END = "<!--/RECORDS-->";
	/**
	 * Only word characters form a name, so ${a-b} stays in the page untouched.
	 */
	static final Pattern NAME = Pattern.compile("\\$\\{(\\w+)\\}");

	public static void parseHtml(String file, Hashtable values, ServletOutputStream out) throws Exception {
		parseHtml(file, values, out, null);
	}

	public static void parseHtml(String file, Hashtable values, ServletOutputStream out, RecordParser records)
			throws Exception {
		String page = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
		int start = page.indexOf(RECORDS), end = page.indexOf(END);
		// When either marker is missing or END comes first, the whole page, markers included, is
		// filled once from values.
		if (records != null && start >= 0 && end > start) {
			String part = page.substring(start + RECORDS.length(), end);
			StringBuffer rows = new StringBuffer();
			for (Hashtable record; (record = records.next()) != null; ) rows.append(fill(part, record));
			page = fill(page.substring(0, start), values) + rows + fill(page.substring(end + END.length()), values);
		} else
			page = fill(page, values);
		out.print(page);
	}

	static String fill(String text, Hashtable values) {
		Matcher m = NAME.matcher(text);
		StringBuffer filled = new StringBuffer();
		while (m.find()) {
			Object value = values.get(m.group(1));
			// quoteReplacement keeps a $ or backslash in a value literal rather than reading it as
			// a group reference.
			m.appendReplacement(filled, Matcher.quoteReplacement(value == null ? "" : value.toString()));
		}
		return m.appendTail(filled).toString();
	}
}
