/*
 * Maps a row of the quizzes table to an XML Document and back, and decides from the clock whether
 * a quiz may be taken or its results shown. The loading constructor reads the row into fields with
 * select and fillFields and then builds doc. The course root and quiz element are kept in crsE and
 * quiz, so fillQuestions and listAssignments can add to that same tree. Start and end moments are
 * assembled from separate year, month, day, hour and minute columns. Static helpers copy exam
 * grades into the grades table, and rename or delete a quiz together with its answers, grades and
 * questions.
 */
package gs.dbxml;

import gs.db.database;
import gs.db.update;
import gs.db.xdatabase;

import java.sql.ResultSet;
import java.util.Calendar;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class dbxQuiz extends xdatabase
{
	public String course;

	public String quizname;

	public Document doc;

	public Element quiz;

	public Element crsE;

	// data section
	static String tablename = "quizzes";

	/**
	 * Parallel to q by index; every column, including the numeric-looking time parts, gets a
	 * quote.
	 */
	static String[] all =
	{ "course", "quizname", "starttime", "endtime", "startyear", "startmonth",
			"startday", "starthour", "startmin", "endyear", "endmonth",
			"endday", "endhour", "endmin", "duration", "points", "publish",
			"xslfile", "settings", "public", "private"};

	static String[] q =
	{ "'", "'", "'", "'", "'", "'", "'", "'", "'", "'", "'", "'", "'", "'",
			"'", "'", "'", "'", "'", "'", "'"};

	static String[] keys =
	{ "course", "quizname"};

	/**
	 * Holds every column of all except settings, which is the single critical column.
	 */
	static String[] normal =
	{ "course", "quizname", "starttime", "endtime", "startyear", "startmonth",
			"startday", "starthour", "startmin", "endyear", "endmonth",
			"endday", "endhour", "endmin", "duration", "points", "publish",
			"xslfile", "public", "private"};

	static String[] critical =
	{ "settings"};

	/**
	 *  DON'T CHANGE THIS METHOD
	 */

	public void defineObject()
	{
		super.tablename = tablename;
		super.all = all;
		super.q = q;
		super.keys = keys;
		super.normal = normal;
		super.critical = critical;

		// Comma list of all columns, in the order of all.
		allfields = all[0];
		for (int i = 1; i < all.length; i++)
		{
			allfields += "," + all[i];
		}

	}

	public void setIdentification()
	{
		quizname = getS("quizname");
		course = getS("course");
	}

	////////////////////////////////////////////////////////////////////
	public dbxQuiz()
	{

	}

	public dbxQuiz(String course) throws Exception
	{
		// Gives a new quiz the placeholder name; the document is built from fields alone, with no
		// select.
		fields.put("course", course);
		fields.put("quizname", "--!NEW!--");
		this.setIdentification();
		this.generateDocument();
	}

	public dbxQuiz(String course, String quizname) throws Exception
	{
		// course is set directly because generateDocument writes it out as coursename.
		this.course = course;
		this.quizname = quizname;

		ResultSet rs = this.select(" WHERE  course=" + database.quote(course) + " AND quizname="
				+ database.quote(quizname));

		fillFields(rs);
		generateDocument();
	}

	public void reload() throws Exception
	{
		// Re-reads the row for the current course and quizname; doc is not rebuilt, so call
		// generateDocument to refresh it.
		ResultSet rs = this.select(" WHERE  course=" + database.quote(course) + " AND quizname="
				+ database.quote(quizname));

		fillFields(rs);
	}

	public Document generateDocument() throws Exception
	{

		// Builds a fresh tree and replaces doc, crsE and quiz, so elements added earlier to the
		// old doc are not carried over.
		Document lDoc = xdatabase.dbx.giveMeEmptyDocument();

		Element crsE = xdatabase.dbx.makeMeRoot(lDoc, "course");
		this.crsE = crsE;
		xdatabase.dbx.addMyTextNode(lDoc, crsE, "coursename", course);

		Element quiz = xdatabase.dbx.addMyNode(lDoc, crsE, "quiz");
		this.quiz = quiz;
		addNormalTextFields(lDoc, quiz);
		addSubTree(lDoc, quiz);

		addLayouts(lDoc, crsE, course, "quiz");

		this.doc = lDoc;

		return this.doc;
	}

	public void convert2DB() throws Exception
	{

		// Requires doc to be set; only the two key names are copied back into fields.
		Element crsE = doc.getDocumentElement();

		course = xdatabase.dbx.getVal(crsE, "/course/coursename");
		quizname = xdatabase.dbx.getVal(crsE, "/course/quiz/quizname");
		fields.put("course", course);
		fields.put("quizname", quizname);

	}

	public Document listQuizzesInXML(String course) throws Exception
	{
		// Builds a separate document with one quiz element per row of the course; this.doc is left
		// unchanged.
		ResultSet rs = this.select(" WHERE course=" + database.quote(course));

		Document lDoc = xdatabase.dbx.giveMeEmptyDocument();
		Element quiz = null;

		Element crsE = xdatabase.dbx.makeMeRoot(lDoc, "course");
		xdatabase.dbx.addMyTextNode(lDoc, crsE, "coursename", course);

		while (rs.next())
		{
			quiz = xdatabase.dbx.addMyNode(lDoc, crsE, "quiz");
			addNormalTextFields(lDoc, quiz, rs);
			addSubTree(lDoc, quiz, rs);
		}
		addLayouts(lDoc, crsE, course, "quiz");

		return lDoc;
	}

	public Document fillQuestions() throws Exception
	{
		// Depends on quiz from generateDocument, so it needs a constructor that built the
		// document.
		dbxQuestion dbxq = new dbxQuestion();
		return dbxq.dbxQuestions(quiz, course, quizname);
	}

	public Calendar getTime(int y, int m, int d, int h, int mi)
	{
		// set leaves seconds and milliseconds at the current time's values, so results can differ
		// by up to a minute between calls.
		Calendar c = Calendar.getInstance();
		c.set(y, m, d, h, mi);
		return c;
	}

	public Calendar getStartTime()
	{
		// The stored month is 1-based and Calendar's is 0-based, e.g. startmonth "3" becomes MARCH
		// (2). A non-numeric part throws NumberFormatException.
		return (getTime(Integer.parseInt(getS("startyear")), Integer
				.parseInt(getS("startmonth")) - 1, Integer
				.parseInt(getS("startday")), Integer
				.parseInt(getS("starthour")), Integer.parseInt(getS("startmin"))));
	}

	public Calendar getEndTime()
	{
		return (getTime(Integer.parseInt(getS("endyear")), Integer
				.parseInt(getS("endmonth")) - 1, Integer.parseInt(getS("endday")),
				Integer.parseInt(getS("endhour")), Integer.parseInt(getS("endmin"))));

	}

	public boolean checkAvailability() throws Exception
	{
		Calendar now = Calendar.getInstance();
		Calendar s = getStartTime();
		// The window opens 30 seconds early and closes 60 seconds late, both ends exclusive: start
		// 10:00 and end 11:00 accept 09:59:30 to 11:01:00.
		s.add(Calendar.SECOND, -30);

		// allow 60 seconds after the end time for submission
		Calendar e = getEndTime();
		e.add(Calendar.SECOND, 60);

		if (now.after(s) && now.before(e))
		{
			return true;
		}
		return false;
	}

	public boolean available() throws Exception
	{
		// Never returns false: outside the window it throws with an HTML message showing start,
		// end and the server time.
		if (checkAvailability())
			return true;

		Calendar now = Calendar.getInstance();
		String n = now.getTime().toString();

		String s = getStartTime().getTime().toString();
		String e = getEndTime().getTime().toString();

		throw new Exception(
				"This exam is closed for grading. You are late to submit it. "
						+ "Please cunsult your instructor for further assistance. "
						+ "<small><p><i>Exam should be submitted between the time<br>" + "<font color=yellow> "
						+ s + "</font> and <br> " + "<font color=yellow>" + e
						+ "</font> with respect to my clock. " + "<p> The  clock  was "
						+ "<font color='#cc0000'><br> " + n + "</font> when the "
						+ "server get your submission.</i></small>");
	}

	public boolean afterExam() throws Exception
	{
		Calendar now = Calendar.getInstance();
		Calendar s = getStartTime();

		// Results count as available once the same 30-second-early start has passed, whatever the
		// end time is; otherwise it throws.
		s.add(Calendar.SECOND, -30);

		if (now.after(s))
			return true;

		String n = now.getTime().toString();

		String s2 = getStartTime().getTime().toString();
		String e = getEndTime().getTime().toString();

		throw new Exception(
				"This exam results will be available after  the time<br>" + "<font color=yellow> "
						+ s2 + "</font> when you get finished the exam. " + "<p> The  current clock  is "
						+ "<br><font color=white> " + n + "</font>. " + "</i></small>");
	}

	public boolean published()
	{
		// Case-sensitive: only the exact value "YES" publishes.
		if (getS("publish").equals("YES"))
			return true;
		else
			return false;
	}

	public static Document makeExam(String course, String quizname, boolean showGrades)
			throws Exception
	{

		dbxQuiz q = new dbxQuiz(course, quizname);
		// showGrades bypasses the time window.
		if (q.checkAvailability() || showGrades)
		{
			return q.fillQuestions();
		}

		Calendar now = Calendar.getInstance();
		String n = now.getTime().toString();

		String s = q.getStartTime().getTime().toString();
		String e = q.getEndTime().getTime().toString();

		throw new Exception(
				"Exam is not available at this time.! "
						+ "<small><p><i>Exam should be taken between the time<font color=yellow><br> "
						+ s + "</font> and <br> " + "<font color=yellow>" + e
						+ "</font> with respect to my local clock. " + "<p> The  current clock  is "
						+ "<br><font color=white> " + n + "</font>.</i></small>");

	}

	public static Document makeExam(dbxQuiz q) throws Exception
	{
		// Unlike the three-argument form, returns the questions for the given quiz whatever the
		// current time.
		q.checkAvailability();
		return q.fillQuestions();
	}

	public Document listAssignments() throws Exception
	{
		// name and type are parallel; the empty type leaves assignid unquoted.
		String[] name =
		{ "assignid", "type", "grbase", "weight", "partials", "publish", "url",
				"commenturl", "notes"};
		String[] type =
		{ "", "'", "'", "'", "'", "'", "'", "'", "'"};
		String qq = "SELECT * FROM assignments  WHERE course=?";
		ResultSet rs = database.query(qq, course);
		// Appends to doc under crsE, so generateDocument must have run.
		Element e = xdatabase.dbx.addMyNode(doc, crsE, "assignments");
		while (rs.next())
		{
			Element e1 = xdatabase.dbx.addMyNode(doc, e, "assignment");
			addSelectedFields(doc, e1, rs, name, type);
		}

		return doc;
	}

	public static int transfer2Assignment(String course, String quizname,
			String assignid, String type) throws Exception
	{
		int count = 0;
		ResultSet rs = database
				.query("SELECT * FROM exam_grades  WHERE course=?"
						+ " AND quizname=?"
						+ " ORDER BY accesscode", course, quizname);
		// "OW" keeps one grades row per student and assignment, setting comment to the quiz name.
		// "MU" also matches on comment, so several quizzes can share one assignid with a row each.
		// Any other type reads nothing and returns 0.
		if (type.equals("OW"))
		{
			while (rs.next())
			{
				String accesscode = rs.getString("accesscode");
				// A NULL grade becomes "0" because getInt returns 0.
				String grade = Integer.toString(rs.getInt("grade"));
				// now check if we have that assignment entry then update... else insert
				String qq = "UPDATE grades  SET  grade='" + grade
						+ "', comment=" + database.quote(quizname);
				qq += " WHERE accesscode=" + database.quote(accesscode)
						+ " AND course=" + database.quote(course) + " AND assignid="
						+ database.quote(assignid);

				int res = update.updateData(qq);

				if (res == 0) // nothing updated, insert one
				{
					// assignid,grade,accesscode,course
					String qqq = "INSERT INTO  grades  (accesscode,course,assignid,grade, comment ) VALUES (   ";
					qqq += database.quote(accesscode) + "," + database.quote(course) + ",";
					qqq += database.quote(assignid) + ",'" + grade + "'," + database.quote(quizname)
							+ "   )";
					System.out.println(qqq);
					update.updateData(qqq);
				}
				count++;

			}
		}
		else if (type.equals("MU"))
		{

			while (rs.next())
			{
				String accesscode = rs.getString("accesscode");
				String grade = Integer.toString(rs.getInt("grade"));

				try
				{
					// now check if we have that assignment entry then update... else insert
					String qq = "UPDATE grades  SET  grade='" + grade
							+ "'";
					qq += " WHERE accesscode=" + database.quote(accesscode)
							+ " AND course=" + database.quote(course)
							+ " AND assignid=" + database.quote(assignid)
							+ " AND comment=" + database.quote(quizname);

					int res = update.updateData(qq);

					if (res == 0) // nothing updated, insert one
					{
						// assignid,grade,accesscode,course
						String qqq = "INSERT INTO  grades  (accesscode,course,assignid,grade, comment ) VALUES (   ";
						qqq += database.quote(accesscode) + "," + database.quote(course)
								+ ",";
						qqq += database.quote(assignid) + ",'" + grade + "',"
								+ database.quote(quizname) + "   )";
						System.out.println(qqq);
						update.updateData(qqq);
					}
					// count includes only rows that were written; a failure in "MU" prints the
					// access code and skips that row.
					count++;
				}
				catch (Exception e)
				{
					System.out.println(accesscode);
				}

			}
		}
		return count;
	}

	public void updateDocument2DB() throws Exception
	{
		update();

	}

	public String updateSQL() throws Exception
	{
		// oldquizname, if present in fields, lets a rename find the row under its previous name;
		// otherwise the current name is used.
		String q = getS("oldquizname", quizname);

		String where = "quizname=" + database.quote(q) + " AND course=" + database.quote(course);
		return (this.updateSQL(where));
	}

	public void sideEffectsUPDATE() throws Exception
	{
		String q = getS("oldquizname", quizname);
		// On a rename, the new name is carried to the answers, grades and questions of the same
		// course so they stay linked to the quiz.
		if (!q.equals(quizname))
		{
			String where = " SET quizname=" + database.quote(quizname) + " ";
			where += " WHERE quizname=" + database.quote(q) + " ";
			where += "AND course=" + database.quote(course);
			update.updateData("UPDATE  exam_answers " + where);
			update.updateData("UPDATE  exam_grades " + where);
			update.updateData("UPDATE  xquestions " + where);

		}
	}

	public static void delete(String course, String quizname) throws Exception
	{
		// Each table is cleared by its own statement, in the order listed.
		String where = "quizname=" + database.quote(quizname) + " AND course=" + database.quote(course);
		update.updateData("DELETE FROM quizzes WHERE " + where);
		update.updateData("DELETE FROM exam_answers WHERE " + where);
		update.updateData("DELETE FROM xquestions  WHERE " + where);
		update.updateData("DELETE FROM exam_grades  WHERE " + where);
	}

}
