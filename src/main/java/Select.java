import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;

class Select
{
	public static void main(String args[])
	{
		try {		
			String url      = "jdbc:msql://db.example:1114/test";	
			Properties props = new Properties();	
			props.put("user", "dbuser");

			// Load the driver.  This creates an instance of the driver
			// and calls the static register method.
			Class.forName("com.imaginary.sql.msql.MsqlDriver");
			
			// Use DriverManager.getConnection to create Connection
			Connection con = DriverManager.getConnection(
								url,"dbuser","");

 			Statement st = con.createStatement();

			// Do the meat & potatoes here!
			// Do a query which will do lots of data-converting
			// which we can test.
			ResultSet rs = st.executeQuery(
				"SELECT * from test ORDER BY test_id");

			int             test_id = 0;
			String          test_val = null;

			rs.getMetaData ();
			System.out.println("Got results:");


			// Now print out all of the records returned
			// by our query.  We really should also use
			// ResultSetMetaData to get the column names, etc.

			while (rs.next()) {
				test_id  = rs.getInt("test_id");
				test_val = rs.getString("test_val");
				System.out.print("\ttest_id= " + test_id);
				System.out.println ("/str= '" + test_val + "'");
			}
			// Release resources of the statement.
			st.close();

			// Now do a query to get the names
			// of all of the tables.
			// Make sure our driver can handle Database Meta Ops.
			
			DatabaseMetaData dm = con.getMetaData();
			rs = dm.getTables(null,null,null,null);
			
			while(rs.next()) {
				System.out.println("Table: "+rs.getString("TABLE_NAME"));
			}
			con.close();
			}	
		catch(Exception e) {
			System.out.println (e.getMessage());
			e.printStackTrace();
		}
	}
}
