package com.imaginary.sql.msql;

import java.io.File;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * Replacement for the mSQL JDBC driver: no mSQL driver or server can be had here. A URL
 * jdbc:msql://host:port/NAME opens the H2 database NAME in the folder named by the system
 * property msql.dir (default "db"); host and port are not used. On connect it runs the
 * database's schema, NAME.sql on the class path, when there is one.
 */
public class MsqlDriver implements Driver {
	static {
		// H2's AUTO_SERVER listens on loopback only
		System.setProperty("h2.bindAddress", "127.0.0.1");
		try {
			DriverManager.registerDriver(new MsqlDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) return null;
		String name = url.substring(url.lastIndexOf('/') + 1);
		File folder = new File(System.getProperty("msql.dir", "db"));
		Connection con = new org.h2.Driver().connect("jdbc:h2:" + new File(folder, name).getAbsolutePath()
			+ ";AUTO_SERVER=TRUE", new Properties());
		if (MsqlDriver.class.getResource("/" + name + ".sql") != null)
			try (Statement st = con.createStatement()) {
				st.execute("RUNSCRIPT FROM 'classpath:/" + name + ".sql'");
			}
		return con;
	}

	public boolean acceptsURL(String url) {
		return url.startsWith("jdbc:msql:");
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		return 1;
	}

	public int getMinorVersion() {
		return 0;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
