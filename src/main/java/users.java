/*
 * Serves user records, with each output page wrapped by Html.header and Html.footer. doGet
 * branches on the "comm" parameter to list, browse, blank-form or delete handlers. Each handler
 * fills a Hashtable of values and has Parser.parseHtml render the template at the request's
 * translated path. doPost validates a submitted form, then inserts or updates the user row. A new
 * user also gets a row in the default group.
 */
import gs.db.groupusers;
import gs.db.update;
import gs.db.user;
import gs.html.Html;
import gs.html.Parser;
import gs.html.RecordParser;

import java.io.IOException;
import java.sql.ResultSet;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class users extends HttpServlet {

	/**
	 * doPost checks these minimums, and browseUser checks the login one too; the error texts spell
	 * out 3 and 5 literally, so they must be edited along with the values.
	 */
	public static int MIN_LOGIN_NAME_LENGTH = 3;
	public static int MIN_PASSWORD_LENGTH = 5;
	/**
	 * The "new" branch of doPost adds each user to this group; updates leave group rows alone.
	 */
	private final String DEFAULT_USER_GROUP = "users";

	public void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
		response.setStatus(HttpServletResponse.SC_OK);
		response.setContentType("text/html");
		ServletOutputStream out = response.getOutputStream();

		// Get parameters
		out.println(Html.header("User Addition"));
		String comm = request.getParameter("comm");
		String login = request.getParameter("user");
		String firstName = request.getParameter("firstname");
		String midName = request.getParameter("midname");
		String lastName = request.getParameter("lastname");
		String password = request.getParameter("gspwd");
		String passwordConfirmation = request.getParameter("confirmgspwd");

		// Only these five fields are required; the middle name and the optional fields below may
		// be empty.
		if (login.equals("") || firstName.equals("") || lastName.equals("") || 
			 password.equals("") || passwordConfirmation.equals("")) {
			out.println("<h2>ERROR: Please enter in all the fields in red!");
			return;
		}

		// Each check writes its message and returns before the footer is written, so the first
		// failing rule is the only one reported.
		if (login.length() < MIN_LOGIN_NAME_LENGTH) {
			out.println("<h2>ERROR: Users' login names must be at least 3 digits long!");
			return;
		}

		// The match test comes before the length test, so "abc" against "abd" reports a mismatch
		// rather than a short password.
		if (!password.equals(passwordConfirmation)) {
			out.println("<h2>ERROR: Passwords do not match!");
			return;
		}

		if (password.length() < MIN_PASSWORD_LENGTH) {
			out.println("<h2>ERROR: Password must be at least 5 characters long!");
			return;
		}

		// Get optional parameters
		String email = request.getParameter("email");
		String department = request.getParameter("dept");
		String payrollLogin = request.getParameter("login");
		String homepage = request.getParameter("url");
		String picture = request.getParameter("picurl");
		String phone = request.getParameter("phone");
		String roomNum = request.getParameter("room");

		// Create user record
		user newUser = new user(login, password, firstName, midName, lastName, email, department, 
										payrollLogin, homepage, picture, phone, roomNum);
		groupusers group = new groupusers(DEFAULT_USER_GROUP, login);

		// Insert user record into database
		try {
			// The template is the file that the request's extra path maps to, and it receives the
			// "message" value.
			String destinationURL = request.getPathTranslated();

			Hashtable replaceObjects = new Hashtable();
			String message = "";

			// Any comm other than "new" takes the update branch, which changes only the user row.
			if (comm.equals("new")) {
				update.updateData(newUser.insertSQL());
				update.updateData(group.insertSQL());
				message = "User addition comleted successfully!";
			} else {
				// Otherwise, update
				update.updateData(newUser.updateSQL());
				message = "User information update comleted successfully!";
			}		

			replaceObjects.put("message", message);
			Parser.parseHtml(destinationURL, replaceObjects, out);
		} catch (Exception e) {
			out.println("<h2>ERROR: " + e.getMessage() );
		}
		out.println("<HR>");
		out.println(Html.footer());
	}

	public void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
		response.setStatus(HttpServletResponse.SC_OK);
		response.setContentType("text/html");
		ServletOutputStream out = response.getOutputStream();
		out.println(Html.header("User Records"));

		// Find out what we have to do
		String comm = request.getParameter("comm");
		// An unrecognised comm writes just the header and footer.
		if (comm.equals("list")) {
			listUsers(out, request.getPathTranslated(), false);

		} else if (comm.equals("listall")) {
			listUsers(out, request.getPathTranslated(), true);
		
		} else if (comm.equals("browse")) {
			browseUser(out, request.getPathTranslated(), request.getParameter("user"));

		} else if (comm.equals("new")) {			
			newUser(out, request.getPathTranslated());

		} else if (comm.equals("delete")) {
			deleteUser(out, request.getPathTranslated(), request.getParameter("user"), request.getParameter("answer"));

		}
		out.println(Html.footer());
		out.close();
	}

	void listUsers(ServletOutputStream out, String filePathTranslated, boolean allFields) throws IOException {
		try { 
			Hashtable dummyTable = new Hashtable();

			// The default list shows four name columns, while listall selects "*" and takes its
			// column names from getFieldNames; both sort by lastname.
			String returnFields = "login,firstname,midname,lastname";
			String rows = returnFields;

			user userObj = new user();

			if (allFields) {
				returnFields = userObj.getFieldNames();
				rows = "*";
			}

			ResultSet rs = userObj.records(rows, "", "lastname");
			Parser.parseHtml(filePathTranslated, dummyTable, out, new RecordParser(rs, returnFields));
			out.println("<p>testing...") ;

		} catch (Exception e) {
			out.println("<h2>ERROR: " + e.getMessage() + "</h2>");
		}
	}

	void browseUser(ServletOutputStream out, String destinationURL, String userLogin) throws IOException {
		// Short logins are rejected before any lookup, and the login is escaped because it is
		// echoed into the page.
		if (userLogin.length() < MIN_LOGIN_NAME_LENGTH) {
			out.println("<h2>ERROR:Illegal user login name '"+escapeHtml(userLogin)+"'.</h2>");
			return;
		}

		try {
			Hashtable fields = user.getFields(userLogin);
			Parser.parseHtml(destinationURL, fields, out);
		} catch (Exception e) {
			out.println("<h2>ERROR:"+e.getMessage()+"</h2>");
		}
		return;
	}

	void newUser(ServletOutputStream out, String destinationURL) throws IOException {
		try {
			Hashtable fields = user.getEmptyFields();
			// Seeds the blank form with comm=new, the value that makes doPost insert rather than
			// update.
			fields.put("comm", "new");
			Parser.parseHtml(destinationURL, fields, out);
		} catch (Exception e) {
			out.println("<h2>ERROR:"+e.getMessage()+"</h2>");
		}
		return;
	}

	void deleteUser(ServletOutputStream out, String destinationURL, String userLogin, String answer) throws IOException {
		try {
			Hashtable fields = new Hashtable();

			// With no answer the page asks for confirmation and carries comm, user and actionurl
			// for the reply. "YES" deletes the user row and its group rows, and any other answer
			// renders the template with no values.
			if (answer == null) {		// Ask for answer
				fields.put("message", "Do you really want to delete the user <i>"+escapeHtml(userLogin)+"</i>?");
				fields.put("actionurl", "message.html");
				fields.put("comm", "delete");
				fields.put("user", userLogin);

			} else if (answer.equals("YES")) { 

				// Delete user information 
				groupusers group = new groupusers("", userLogin);
				update.updateData(user.delete(userLogin));
				update.updateData(group.deleteSQL());
				fields.put("message", "User information has been succesfully deleted!");
			} 
			Parser.parseHtml(destinationURL, fields, out);
		} catch (Exception e) {
			out.println("<h2>ERROR:"+e.getMessage()+"</h2>");
		}
		return;
	}

	// Escapes request text before it is written into an HTML page or an XML document
	static String escapeHtml(String text) {
		// Null passes through unchanged, so callers can echo absent parameters.
		if (text == null) {
			return null;
		}
		StringBuffer escaped = new StringBuffer();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// Replaces the five HTML-special characters with entities, e.g. "<a&b>" becomes
			// "&lt;a&amp;b&gt;"; every other character is copied unchanged.
			switch (c) {
				case '&': escaped.append("&amp;"); break;
				case '<': escaped.append("&lt;"); break;
				case '>': escaped.append("&gt;"); break;
				case '"': escaped.append("&quot;"); break;
				case '\'': escaped.append("&#39;"); break;
				default: escaped.append(c);
			}
		}
		return escaped.toString();
	}
}
