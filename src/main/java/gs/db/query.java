/*
 * Runs a query without parameters on the shared connection, giving its ResultSet.
 */
package gs.db;

import java.sql.ResultSet;

public class query {
	public static ResultSet queryData(String sql) throws Exception {
		return database.query(sql);
	}
}
