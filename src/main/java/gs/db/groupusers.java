package gs.db;

/**
 * A user's membership of a group.
 */
public class groupusers {
	private final String group, login;

	public groupusers(String group, String login) {
		this.group = group;
		this.login = login;
	}

	public String insertSQL() {
		return "INSERT INTO groupusers (groupname,login) VALUES (" + database.quote(group) + "," + database.quote(login) + ")";
	}

	/** Deletes the login's membership of the group, or all its memberships when the group is empty. */
	public String deleteSQL() {
		return "DELETE FROM groupusers WHERE login=" + database.quote(login)
			+ (group.equals("") ? "" : " AND groupname=" + database.quote(group));
	}
}
