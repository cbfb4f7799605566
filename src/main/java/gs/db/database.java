package gs.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * The GS database: one connection, through the mSQL driver, that every gs.db class shares.
 */
public class database {
	static final String URL = "jdbc:msql://db.example:1114/GS";
	private static Connection con;

	static synchronized Connection connection() throws Exception {
		if (con == null || con.isClosed()) {
			Class.forName("com.imaginary.sql.msql.MsqlDriver");
			con = DriverManager.getConnection(URL, "gs", "");
		}
		return con;
	}

	static PreparedStatement statement(String sql, Object[] params) throws Exception {
		PreparedStatement st = connection().prepareStatement(sql);
		for (int i = 0; i < params.length; i++) st.setObject(i + 1, params[i]);
		return st;
	}

	/** Runs a query; the values of its ? parameters follow the SQL. */
	public static ResultSet query(String sql, Object... params) throws Exception {
		return statement(sql, params).executeQuery();
	}

	/** Runs an insert, update or delete and gives the number of rows it changed. */
	public static int update(String sql, Object... params) throws Exception {
		return statement(sql, params).executeUpdate();
	}

	/** A value as an SQL string literal, its quotes doubled. */
	public static String quote(String value) {
		return "'" + (value == null ? "" : value.replace("'", "''")) + "'";
	}
}
