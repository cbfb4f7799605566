/*
 * Reads and writes rows of the exam_answers table, one row per course, quiz, access code and
 * question, and turns them into lookup tables or XML fragments. defineObject hands the static
 * column arrays to the xdatabase base class. setIdentification copies course, quizname and
 * accesscode out of the shared fields map, and every WHERE clause built here reads those copies. A
 * caller first sets the identifiers through a constructor or getAnswers, then stores answers per
 * question, reads them back grouped by question, or attaches per-question statistics and grade
 * lists to a quiz Document. Whole-quiz grades per student go to the separate exam_grades table.
 */
package gs.dbxml;

import gs.db.database;
import gs.db.query;
import gs.db.update;
import gs.db.xdatabase;

import java.sql.ResultSet;
import java.util.Hashtable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class dbxAnswers extends xdatabase
{
	public String accesscode;

	public String course;

	public String quizname;

	public String qid;

	public Document doc;

	// data section
	static String tablename = "exam_answers";

	// the answers given to a question are stored one after another, each followed by "<|>"
	static String SEPARATOR = "<\\|>";

	/**
	 * Parallel to q by index: each entry of q is the quote text for the column at the same
	 * position here, and the numeric qid and grade get none.
	 */
	static String[] all =
	{ "course", "quizname", "accesscode", "qid", "grade", "answer"};

	static String[] q =
	{ "'", "'", "'", "", "", "'"};

	static String[] keys =
	{ "course", "quizname", "acesscode"};

	static String[] normal =
	{ "course", "quizname", "acesscode", "qid", "grade", "answer"};

	static String[] critical =
	{};

	/**
	 *  DON'T CHANGE THIS METHOD
	 */

	public void defineObject()
	{
		// Pushes the static table layout into the base class.
		super.tablename = tablename;
		super.all = all;
		super.q = q;
		super.keys = keys;
		super.normal = normal;
		super.critical = critical;

		// Builds the comma list "course,quizname,accesscode,qid,grade,answer" from all.
		allfields = all[0];
		for (int i = 1; i < all.length; i++)
		{
			allfields += "," + all[i];
		}

	}

	public void setIdentification()
	{

		// Reads the identifiers back from fields, so later SQL uses the same values that will be
		// stored in the row.
		quizname = getS("quizname");
		course = getS("course");
		accesscode = getS("accesscode");
	}

	public void reload()
	{
	}

	public Document generateDocument()
	{
		Document doc = null;

		return doc;
	}

	////////////////////////////////////////////////////////////////////
	public dbxAnswers()
	{
	}

	// to find answers must use course and quizname
	public dbxAnswers(String course, String quizname) throws Exception
	{
		fields.put("course", course);
		fields.put("quizname", quizname);
		// The literal "all" stands in the accesscode column for an instance that covers the whole
		// quiz rather than one student.
		fields.put("accesscode", "all");
		this.setIdentification();

	}

	// to find  student's answers must use course accesscode and quizname
	public dbxAnswers(String accesscode, String course, String quizname)
			throws Exception
	{
		fields.put("course", course);
		fields.put("quizname", quizname);
		fields.put("accesscode", accesscode);
		this.setIdentification();

	}

	public Hashtable getAnswers(String accesscode, String course,
			String quizname)
        throws Exception
	{
		// Result maps qid to an inner table that maps each non-empty answer piece to the row's
		// grade as text.
		Hashtable h = new Hashtable();

		fields.put("course", course);
		fields.put("quizname", quizname);
		fields.put("accesscode", accesscode);
		this.setIdentification();

		String where = " WHERE course=" + database.quote(course);
		where += "  AND quizname=" + database.quote(quizname);
		where += "  AND accesscode=" + database.quote(accesscode);

		ResultSet rs = this.select(where);
		while (rs.next())
		{
			String qid = rs.getString("qid");
			String answer = rs.getString("answer");
			String grade = Integer.toString(rs.getInt("grade"));
			// getInt returns 0 for SQL NULL, so wasNull is the only way to tell an ungraded row
			// from a grade of zero.
			if (rs.wasNull())
			{
				grade = "NaN";
			}

			// Example: "A<|>C<|>" with grade 2 gives {A=2, C=2}; split drops trailing empty
			// pieces, but a leading "<|>" still yields an empty first piece, which the test below
			// skips.
			String[] st = answer.split(SEPARATOR);

			Hashtable ht = new Hashtable();
			for (int i = 0; i < st.length; i++)
			{
				if (st[i].length() > 0) ht.put(st[i], grade);
			}
			h.put(qid, ht);
		}

		return h;

	}

	/**
	 * Requires the identifiers to be set first. Any exception from add makes it fall back to
	 * update, which locates the row through updateSQL.
	 */
	public void storeAnswers(String answer, String qid) throws Exception
	{
		this.qid = qid;
		fields.put("qid", qid);
		fields.put("answer", answer);

		try
		{
			this.add();
		}
		catch (Exception e)
		{
			this.update();
		}

	}

	/**
	 * Only updates; no row is inserted if none matches the four key columns.
	 */
	public void storeAnswersGrade(String grade, String qid) throws Exception
	{
		this.qid = qid;
		fields.put("qid", qid);
		fields.put("grade", grade);

		update();

	}

	//normalizing answer
	public void countQuestionAnswers(Document doc, Element q, ResultSet rs)
	        throws Exception
	{
		// For multiple-choice questions: h maps each answer text to a string of "|" characters
		// whose length is how many rows chose it.
		Hashtable h = new Hashtable();
		int count = 0;

		Element stda = dbx.addMyNode(doc, q, "std-answers");
		while (rs.next())
		{
			Element n = dbx.addMyNode(doc, stda, "std-answer");
			dbx.addMyTextNode(doc, n, "grade", Integer.toString(rs
					.getInt("grade")));

			count++;

			// Example: rows "B<|>" and "B<|>D" leave h = {B="||", D="|"}, giving counts 2 and 1.
			String[] st = rs.getString("answer").split(SEPARATOR);
			for (int i = 0; i < st.length; i++)
			{
				String t = st[i];
				if (t.length() == 0) continue;

				// one "|" per occurrence of this answer
				String curT = (String) h.get(t);
				if (curT == null)
					curT = "|";
				else
					curT += "|";

				h.put(t, curT);
			}
		}

		// getElementsByTagName matches answer elements at any depth under q; answers nobody chose
		// get a count of "0".
		NodeList nl = q.getElementsByTagName("answer");
		int n = nl.getLength();
		for (int i = 0; i < n; i++)
		{
			Element c = (Element) nl.item(i);
			String t = dbx.getTxt(c, "text");
			String count2 = (String) h.get(t);
			if (count2 != null)
				dbx.addMyTextNode(doc, c, "count",
						Integer.toString(count2.length()));
			else
				dbx.addMyTextNode(doc, c, "count", "0");

		}

		// normalize is the number of rows read, the total that the per-answer counts are measured
		// against.
		dbx.addMyTextNode(doc, q, "normalize", Integer.toString(count));
	}

	/**
	 * Uses the first question in doc and its type, and needs course and quizname already set. Rows
	 * whose accesscode starts with the literal prefix "{i}-" are left out.
	 */
	public void getQuestionAnswers(Document doc, // doc to fill
	        String qid) throws Exception
	{

		Element q = dbx.getFirst(doc, "/course/quiz/question");
		Node n = dbx.getFirst(doc, "/course/quiz/question/type");
		String where = " WHERE course=" + database.quote(course);
		where += "  AND quizname=" + database.quote(quizname);
		where += "  AND qid=" + database.quote(qid) + " AND  accesscode NOT like '{i}-%'";

		ResultSet rs = this.select(where);

		// Multiple-choice questions get per-answer counts; any other type lists each row's first
		// answer piece with its grade.
		if (n.getFirstChild().getNodeValue().equals("mc"))
		{
			this.countQuestionAnswers(doc, q, rs);
			return;
		}

		Element stda = dbx.addMyNode(doc, q, "std-answers");
		while (rs.next())
		{

				Element e = dbx.addMyNode(doc, stda, "std-answer");
				String[] st = rs.getString("answer").split(SEPARATOR);
				// An answer of just "<|>" splits to an empty array, which is why the empty
				// response branch exists.
				if (st.length > 0)
				{
					dbx.addMyTextNode(doc, e, "std-response", st[0]);
				}
				else
				{
					dbx.addMyTextNode(doc, e, "std-response", "");
				}
				dbx.addMyTextNode(doc, e, "grade", Integer.toString(rs
						.getInt("grade")));
		}
	}

	/**
	 * Tries an UPDATE first, and INSERTs only when it touched zero rows, so each student keeps one
	 * exam_grades row per quiz.
	 */
	public void storeGrade(int grade) throws Exception
	{
		String sql;
		sql = "UPDATE exam_grades ";
		sql += " SET ";
		sql += " grade=" + grade;
		sql += " WHERE ";
		sql += "accesscode=" + database.quote(accesscode) + " AND ";
		sql += "course=" + database.quote(course) + " AND ";
		sql += "quizname=" + database.quote(quizname);

		if (update.updateData(sql) == 0)
		{
			sql = "INSERT INTO  exam_grades ";
			sql += " (accesscode,course, quizname,grade )";
			sql += " VALUES (   ";
			sql += database.quote(accesscode) + ",";
			sql += database.quote(course) + ",";
			sql += database.quote(quizname) + ",";
			sql += grade + "   )";
			update.updateData(sql);

		}

	}

	public void getGrades(Document doc) throws Exception
	{

		Element quiz = dbx.getFirst(doc, "/course/quiz");
		Element n = dbx.addMyNode(doc, quiz, "results");

		// ORDER BY gives agrade elements in ascending grade order.
		String sql = "SELECT grade FROM exam_grades WHERE course="
				+ database.quote(course);
		sql += "  AND quizname=" + database.quote(quizname);
		sql += " ORDER BY grade";

		ResultSet rs = query.queryData(sql);
		while (rs.next())
		{
			dbx.addMyTextNode(doc, n, "agrade", rs.getString("grade"));

		}

	}

	public void getGradesNames(Document doc) throws Exception
	{

		Element quiz = dbx.getFirst(doc, "/course/quiz");
		Element n = dbx.addMyNode(doc, quiz, "results");
		// Joins students on both course and accesscode, so a grade appears only for a student
		// enrolled in that course; output is sorted by last name.
		String sql = "SELECT s.accesscode,s.firstname,s.midname,s.lastname,g.grade ";
		sql += "FROM students s,exam_grades g WHERE ";
		sql += "g.course=" + database.quote(course);
		sql += "  AND g.quizname=" + database.quote(quizname);
		sql += " AND s.course=g.course AND ";
		sql += "g.accesscode=s.accesscode  ORDER BY s.lastname";

		ResultSet rs = query.queryData(sql);
		while (rs.next())
		{
			Element stud = dbx.addMyNode(doc, n, "student");
			Element st = dbx.addMyNode(doc, stud, "name");
			st
					.setAttribute("firstname", rs.getString("firstname"));
			st.setAttribute("midname", rs.getString("midname"));
			st.setAttribute("lastname", rs.getString("lastname"));
			dbx.addMyTextNode(doc, stud, "grade", rs.getString("grade"));
			dbx.addMyTextNode(doc, stud, "accesscode", rs
					.getString("accesscode"));

		}

	}

	public String updateSQL() throws Exception
	{

		// Identifies exactly one row by all four key columns; the base class builds the UPDATE
		// around it.
		String where = " course=" + database.quote(course) + " ";
		where += " AND quizname=" + database.quote(quizname) + " ";
		where += " AND accesscode=" + database.quote(accesscode) + " AND qid=" + database.quote(qid);
		return (this.updateSQL(where));

	}

	public void sideEffectsUPDATE() throws Exception
	{
	}

	public static void delete(String course, String quizname) throws Exception
	{
	}

	public void clear() throws Exception
	{

		// Matches every question of this student for the quiz, so all of that student's answers
		// are removed.
		String where = " course=" + database.quote(course) + " ";
		where += " AND quizname=" + database.quote(quizname) + " ";
		where += " AND accesscode=" + database.quote(accesscode);

		String sql = "DELETE FROM " + tablename + "  WHERE " + where;
		update.updateData(sql);
	}

}
