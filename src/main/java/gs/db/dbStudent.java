/*
 * Looks up a student's access code by unum, throwing an exception when no students row matches.
 */
package gs.db;

import java.sql.ResultSet;

/**
 * The students of the courses.
 */
public class dbStudent {
	public static String getAccesscode(String unum) throws Exception {
		ResultSet rs = database.query("SELECT accesscode FROM students WHERE unum=?", unum);
		if (!rs.next()) throw new Exception("Unknown student " + unum);
		return rs.getString("accesscode");
	}
}
