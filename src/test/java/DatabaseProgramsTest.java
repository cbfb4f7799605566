/*
 * Runs the database sample programs with their console output captured and checks it against the
 * rows in the test table, which is cleared and refilled first where the order matters.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.junit.jupiter.api.Test;

class DatabaseProgramsTest {
	@Test
	void dateTestAddsARowEachRun() {
		ProgramsTest.run(() -> DateTest.main(new String[0]));
		String out = ProgramsTest.run(() -> DateTest.main(new String[0]));
		assertTrue(out.startsWith("Got results:\n key= 3 date= null\n key= 3 date= null\n"), out);
		// Splitting on "key=" yields one more piece than there are rows, so the next run, which
		// adds one row, must yield rows + 1 pieces.
		int rows = out.split("key=").length;
		assertEquals(rows + 1, ProgramsTest.run(() -> DateTest.main(new String[0])).split("key=").length);
	}

	@Test
	void selectListsTheRowsAndTables() throws Exception {
		Class.forName("com.imaginary.sql.msql.MsqlDriver");
		try (Connection con = DriverManager.getConnection("jdbc:msql://db.example:1114/test", "dbuser", "");
				Statement st = con.createStatement()) {
			// Emptying the table first means the program prints exactly the two inserted rows,
			// sorted by id.
			st.executeUpdate("DELETE FROM test");
			st.executeUpdate("INSERT INTO test VALUES (2, 'two'), (1, 'one')");
		}
		String out = ProgramsTest.run(() -> Select.main(new String[0]));
		assertTrue(out.startsWith("Got results:\n\ttest_id= 1/str= 'one'\n\ttest_id= 2/str= 'two'\nTable: "), out);
		assertTrue(out.contains("Table: TEST\n"), out);
	}
}
