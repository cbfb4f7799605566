/*
 * Runs the user and group servlets in a forked Jetty and checks adding, updating, listing,
 * browsing and deleting users, form validation, and the privilege range for groups. Setup deletes
 * the two test logins so that earlier runs do not break the add.
 */
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.ResultSet;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import gs.db.database;

class UsersServletsTest {
	/**
	 * Shared tail of the user form: matching passwords of 7 characters, which passes the
	 * 5-character minimum, and every optional field empty.
	 */
	static final String FORM = "&gspwd=secret1&confirmgspwd=secret1&midname=&email=&dept=&login=&url=&picurl=&phone=&room=";

	@BeforeAll
	static void start() throws Exception {
		WebServer.start();
		for (String login : new String[] {"zoe", "yann"}) WebServer.get("/users/message.html?comm=delete&answer=YES&user=" + login);
	}

	@AfterAll
	static void stop() {
		WebServer.jetty.destroy();
	}

	static String add(String comm, String login, String first, String last) throws Exception {
		// Values go into the body without URL encoding, so the apostrophe in a last name reaches
		// the servlet as typed.
		return WebServer.post("/users/message.html", "comm=" + comm + "&user=" + login + "&firstname=" + first + "&lastname=" + last + FORM);
	}

	static boolean member(String login) throws Exception {
		ResultSet rs = database.query("SELECT * FROM groupusers WHERE login=? AND groupname='users'", login);
		// Membership means a row in groupusers for the group 'users', which a successful add is
		// expected to create.
		return rs.next();
	}

	@Test
	void addUpdateListBrowseAndDeleteUsers() throws Exception {
		// "comleted" is matched as the page spells it.
		assertTrue(add("new", "zoe", "Zoe", "O'Neil").contains("<h2>User addition comleted successfully!</h2>"));
		assertTrue(member("zoe"));
		assertTrue(add("new", "yann", "Yann", "Able").contains("comleted successfully!"));
		assertTrue(add("update", "zoe", "Zoey", "O'Neil").contains("<h2>User information update comleted successfully!</h2>"));

		String list = WebServer.get("/users/userlist.html?comm=list");
		// The list is expected to be sorted by last name, so Able must come before O'Neil.
		assertTrue(list.indexOf(">Able<") >= 0 && list.indexOf(">Able<") < list.indexOf(">O'Neil<"), list);
		assertTrue(WebServer.get("/users/userlistall.html?comm=listall").contains("<td>zoe</td><td>secret1</td><td>Zoey</td>"));
		String form = WebServer.get("/users/user.html?comm=browse&user=zoe");
		// Browsing an existing user fills the form with an empty comm value, while the new form
		// carries "new".
		assertTrue(form.contains("name=\"firstname\" value=\"Zoey\"") && form.contains("name=\"comm\" value=\"\""), form);
		// "zo" is shorter than any login created here, so browsing it reports an illegal name.
		assertTrue(WebServer.get("/users/user.html?comm=browse&user=zo").contains("ERROR:Illegal user login name 'zo'."));
		assertTrue(WebServer.get("/users/user.html?comm=new").contains("name=\"comm\" value=\"new\""));

		// Without answer=YES the servlet only asks for confirmation and posts back to itself.
		String ask = WebServer.get("/users/message.html?comm=delete&user=zoe");
		assertTrue(ask.contains("delete the user <i>zoe</i>?") && ask.contains("action=\"/users/message.html\""), ask);
		assertTrue(WebServer.get("/users/message.html?comm=delete&user=zoe&answer=YES").contains("succesfully deleted"));
		assertTrue(!WebServer.get("/users/userlist.html?comm=list").contains(">zoe<") && !member("zoe"));
	}

	@Test
	void userFormIsValidated() throws Exception {
		assertTrue(add("new", "", "A", "B").contains("ERROR: Please enter in all the fields in red!"));
		assertTrue(add("new", "ab", "A", "B").contains("ERROR: Users' login names must be at least 3 digits long!"));
		assertTrue(WebServer.post("/users/message.html", "comm=new&user=abc&firstname=A&lastname=B&gspwd=secret1&confirmgspwd=secret2")
			.contains("ERROR: Passwords do not match!"));
		assertTrue(WebServer.post("/users/message.html", "comm=new&user=abc&firstname=A&lastname=B&gspwd=sec&confirmgspwd=sec")
			.contains("ERROR: Password must be at least 5 characters long!"));
	}

	@Test
	void groupsAreAddedWithinThePrivilegeRange() throws Exception {
		// Removing the group first lets the add succeed on every run.
		database.update("DELETE FROM usergroups WHERE groupname='staff'");
		String page = WebServer.post("/groups", "group=staff&desc=Staff's&privilege=3");
		// The page echoes the insert statement, in which the apostrophe in the description is
		// doubled.
		assertTrue(page.contains("VALUES ('staff','Staff''s','3')") && page.contains("Group addition comleted successfully!"), page);
		assertTrue(WebServer.post("/groups", "group=&desc=x&privilege=3").contains("Please enter in all the fields in red!"));
		assertTrue(WebServer.post("/groups", "group=g&desc=x&privilege=abc").contains("numeric value for the privileges"));
		// 3 is accepted while 11 is rejected along with a non-numeric value, so 11 lies outside
		// the allowed privilege range.
		assertTrue(WebServer.post("/groups", "group=g&desc=x&privilege=11").contains("numeric value for the privileges"));
	}
}
