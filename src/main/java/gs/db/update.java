/*
 * Runs an update statement without parameters, giving its changed-row count.
 */
package gs.db;

public class update {
	public static int updateData(String sql) throws Exception {
		return database.update(sql);
	}
}
