/*
 * Runs a change statement without parameters, giving its changed-row count.
 */
package gs.db;

public class insert {
	public static int insertData(String sql) throws Exception {
		return database.update(sql);
	}
}
