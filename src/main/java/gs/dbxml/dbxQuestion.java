/*
 * Maps the xquestions table onto xdatabase's table description and builds a quiz document: a
 * course root with coursename, then a quiz element with its quizname and one question element per
 * row in qid order. Each question gets its normal fields as text children and its answers column
 * parsed into a subtree.
 */
package gs.dbxml;

import gs.db.database;
import gs.db.xdatabase;

import java.sql.ResultSet;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The questions of a quiz (table xquestions). A question's answers are XML:
 * <answers><answer><text>...</text><correct>YES</correct></answer>...</answers>
 */
public class dbxQuestion extends xdatabase
{
	public Document doc;

	static String tablename = "xquestions";

	/**
	 * These arrays are static, so they are already set when xdatabase's constructor calls
	 * defineObject, before this class's instance fields would be initialised.
	 */
	static String[] all = { "course", "quizname", "qid", "type", "qtext", "points", "answers"};

	/**
	 * Empty quotes mark the numeric columns qid and points, whose empty values xdatabase writes as
	 * NULL.
	 */
	static String[] q = { "'", "'", "", "'", "'", "", "'"};

	static String[] keys = { "course", "quizname", "qid"};

	static String[] normal = { "qid", "type", "qtext", "points"};

	static String[] critical = { "answers"};

	public void defineObject()
	{
		super.tablename = tablename;
		super.all = all;
		super.q = q;
		super.keys = keys;
		super.normal = normal;
		super.critical = critical;
		allfields = String.join(",", all);
	}

	public void setIdentification()
	{
	}

	public dbxQuestion()
	{
	}

	/** A document of the quiz's questions. */
	public dbxQuestion(String course, String quizname) throws Exception
	{
		// Only this constructor sets doc; the no-argument one leaves it null.
		doc = dbx.giveMeEmptyDocument();
		Element crsE = dbx.makeMeRoot(doc, "course");
		dbx.addMyTextNode(doc, crsE, "coursename", course);
		Element quiz = dbx.addMyNode(doc, crsE, "quiz");
		dbx.addMyTextNode(doc, quiz, "quizname", quizname);
		dbxQuestions(quiz, course, quizname);
	}

	/** Fills the quiz element with the quiz's questions and their answers. */
	public Document dbxQuestions(Element quiz, String course, String quizname) throws Exception
	{
		// Rows go into whatever document owns quiz, so any document's quiz element can be filled.
		Document lDoc = quiz.getOwnerDocument();
		ResultSet rs = database.query("SELECT " + allfields + " FROM xquestions WHERE course=? AND quizname=? ORDER BY qid",
				course, quizname);
		while (rs.next())
		{
			Element question = dbx.addMyNode(lDoc, quiz, "question");
			addNormalTextFields(lDoc, question, rs);
			addSubTree(lDoc, question, rs);
		}
		return lDoc;
	}

	public String updateSQL()
	{
		// qid goes through Integer.parseInt, so a non-numeric qid throws before any SQL runs;
		// course c1, quiz q and qid 3 give course='c1' AND quizname='q' AND qid=3.
		return updateSQL("course=" + database.quote(getS("course")) + " AND quizname="
				+ database.quote(getS("quizname")) + " AND qid=" + Integer.parseInt(getS("qid")));
	}

	public void sideEffectsUPDATE()
	{
	}
}
