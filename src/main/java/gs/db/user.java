/*
 * Builds the SQL that adds, updates or deletes a users row, and reads rows back, with FIELDS
 * fixing the column order that values follows. A record made with the empty constructor holds
 * nulls in every slot.
 */
package gs.db;

import java.sql.ResultSet;
import java.util.Hashtable;

/**
 * A user record of the users table.
 */
public class user {
	/**
	 * values[i] belongs to column FIELDS[i], so the constructor's argument order must match this
	 * list; login must stay first, as updateSQL keys on it.
	 */
	static final String[] FIELDS = {"login", "gspwd", "firstname", "midname", "lastname", "email", "dept",
		"payroll", "url", "picurl", "phone", "room"};
	private String[] values = new String[FIELDS.length];

	public user() {
	}

	public user(String login, String password, String firstName, String midName, String lastName, String email,
			String department, String payrollLogin, String homepage, String picture, String phone, String roomNum) {
		values = new String[] {login, password, firstName, midName, lastName, email, department, payrollLogin,
			homepage, picture, phone, roomNum};
	}

	public String getFieldNames() {
		return String.join(",", FIELDS);
	}

	public String insertSQL() {
		StringBuffer sql = new StringBuffer("INSERT INTO users (" + getFieldNames() + ") VALUES (");
		// A null value becomes an empty literal through database.quote; a user made with the empty
		// constructor inserts twelve '' values.
		for (int i = 0; i < FIELDS.length; i++) sql.append(i > 0 ? "," : "").append(database.quote(values[i]));
		return sql.append(")").toString();
	}

	public String updateSQL() {
		StringBuffer sql = new StringBuffer("UPDATE users SET ");
		// Starting at 1 leaves login out of the SET list and uses it in the WHERE clause instead;
		// a comma goes before each column after the first.
		for (int i = 1; i < FIELDS.length; i++)
			sql.append(i > 1 ? "," : "").append(FIELDS[i]).append("=").append(database.quote(values[i]));
		return sql.append(" WHERE login=").append(database.quote(values[0])).toString();
	}

	/** The given columns of the users that match where (all when it is empty), sorted by orderBy. */
	public ResultSet records(String rows, String where, String orderBy) throws Exception {
		return query.queryData("SELECT " + rows + " FROM users" + (where.equals("") ? "" : " WHERE " + where)
			+ " ORDER BY " + orderBy);
	}

	public static Hashtable getFields(String login) throws Exception {
		ResultSet rs = database.query("SELECT " + String.join(",", FIELDS) + " FROM users WHERE login=?", login);
		if (!rs.next()) throw new Exception("No user '" + login + "'");
		Hashtable fields = new Hashtable();
		// Every column of FIELDS is copied, so the table must have all twelve.
		for (String f : FIELDS) fields.put(f, rs.getString(f));
		return fields;
	}

	public static Hashtable getEmptyFields() {
		Hashtable fields = new Hashtable();
		for (String f : FIELDS) fields.put(f, "");
		return fields;
	}

	public static String delete(String login) {
		return "DELETE FROM users WHERE login=" + database.quote(login);
	}
}
