/*
 * Connects to an mSQL database through JDBC, inserts a row with key 3 and a NULL date into table
 * dtest, then reads every row ordered by key and prints each key and date. Any exception ends the
 * run with its message and stack trace printed.
 */
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

class DateTest {
	public static void main(String args[]) {
		String url = "jdbc:msql://db.example:1114/GS";

		try {
			// Load msql driver
			Class.forName("com.imaginary.sql.msql.MsqlDriver");

			Connection con =
			    DriverManager.getConnection(url,
			        "hzMsavhzEBsrafhzOrashzOraihzAra", "");

			Statement stmt = con.createStatement();

			stmt.executeUpdate(
			    "INSERT INTO dtest (did,ddate ) VALUES(3, NULL)");

			ResultSet rs = stmt.executeQuery("SELECT * from dtest ORDER BY did");

			rs.getMetaData();

			// display the returned records
			System.out.println("Got results:");
			while (rs.next()) {
				int k = rs.getInt("did");
				// getDate returns null for an SQL NULL, so the row inserted above prints as date=
				// null.
				Date d = rs.getDate("ddate");

				System.out.print(" key= " + k);
				System.out.print(" date= " + d);

				System.out.print("\n");
			}

			con.close();
		} catch (Exception e) {
			System.out.println(e.getMessage());
			e.printStackTrace();
		}
	}
}
