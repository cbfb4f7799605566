/*
 * Holds a user group's three fields and renders them as an INSERT into usergroups.
 */
package gs.db;

/**
 * A group of users, with its privilege level.
 */
public class group {
	public static final int MAX_PRIVILEGE = 10;
	private final String name, description, privilege;

	public group(String name, String description, String privilege) {
		this.name = name;
		this.description = description;
		this.privilege = privilege;
	}

	/**
	 * The privilege goes in as a quoted text literal, like the name and description.
	 */
	public String insertSQL() {
		return "INSERT INTO usergroups (groupname,description,privilege) VALUES (" + database.quote(name) + ","
			+ database.quote(description) + "," + database.quote(privilege) + ")";
	}
}
