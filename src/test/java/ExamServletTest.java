/*
 * Runs the exam servlet in a forked Jetty against a fresh EX1 course and drives it with GET and
 * POST requests. Setup deletes EX1 rows from five tables, then adds a quiz open around the current
 * hour, a quiz that has already closed, two 5-point questions and one student. The tests follow
 * listing, taking and submitting an exam, grading before and after publishing, late submissions,
 * guest users without a student row, and requests that lack a course or user.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.ResultSet;
import java.util.Calendar;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import gs.db.database;

/** xTakeExam in Jetty, on a course with an open quiz of two questions, a closed quiz and a student. */
class ExamServletTest {
	static final String Q1 = "/xTakeExam?course=EX1&quizname=q1&unum=";

	/**
	 * The hours are offsets from now, so quiz("q1", -1, 1, ...) opens an hour ago and closes in an
	 * hour. MONTH is zero-based, hence the + 1, and every date part is passed as a string.
	 */
	static void quiz(String name, int fromHours, int toHours, String publish) throws Exception {
		Calendar s = Calendar.getInstance(), e = Calendar.getInstance();
		s.add(Calendar.HOUR, fromHours);
		e.add(Calendar.HOUR, toHours);
		database.update("INSERT INTO quizzes (course,quizname,startyear,startmonth,startday,starthour,startmin,"
			+ "endyear,endmonth,endday,endhour,endmin,points,publish) VALUES ('EX1',?,?,?,?,?,?,?,?,?,?,?,'10',?)", name,
			"" + s.get(Calendar.YEAR), "" + (s.get(Calendar.MONTH) + 1), "" + s.get(Calendar.DAY_OF_MONTH),
			"" + s.get(Calendar.HOUR_OF_DAY), "" + s.get(Calendar.MINUTE), "" + e.get(Calendar.YEAR),
			"" + (e.get(Calendar.MONTH) + 1), "" + e.get(Calendar.DAY_OF_MONTH), "" + e.get(Calendar.HOUR_OF_DAY),
			"" + e.get(Calendar.MINUTE), publish);
	}

	@BeforeAll
	static void start() throws Exception {
		WebServer.start();
		// Clearing the EX1 rows first lets repeated runs start without grades or questions from
		// earlier runs.
		for (String t : new String[] {"quizzes", "xquestions", "students", "exam_answers", "exam_grades"})
			database.update("DELETE FROM " + t + " WHERE course='EX1'");
		quiz("q1", -1, 1, "NO");
		quiz("old", -5, -4, "YES");
		database.update("INSERT INTO xquestions VALUES ('EX1','q1',1,'mc','2+2?',5,'<answers><answer><text>3</text></answer>"
			+ "<answer><text>4</text><correct>YES</correct></answer></answers>')");
		database.update("INSERT INTO xquestions VALUES ('EX1','q1',2,'text','Capital of France?',5,"
			+ "'<answers><answer><text>Paris</text><correct>YES</correct></answer></answers>')");
		database.update("INSERT INTO students VALUES ('1001','AC1001','EX1','Ann','B','Cole')");
	}

	@AfterAll
	static void stop() {
		WebServer.jetty.destroy();
	}

	static int grade(String accesscode) throws Exception {
		ResultSet rs = database.query("SELECT grade FROM exam_grades WHERE course='EX1' AND accesscode=?", accesscode);
		// Returns -1 when no grade row exists for that access code.
		return rs.next() ? rs.getInt(1) : -1;
	}

	@Test
	void aStudentTakesAnExamAndSeesItGradedOncePublished() throws Exception {
		assertTrue(WebServer.get("/xTakeExam?comm=LIST&unum=1001&course=EX1").contains("<td>q1</td>"));
		assertTrue(WebServer.get(Q1 + "1001&comm=LISTQUESTIONS").contains("Capital of France? (5 points)"));
		String form = WebServer.get(Q1 + "1001&comm=TAKEQUIZ");
		assertTrue(form.contains("<input name=\"ans1\" type=\"checkbox\" value=\"4\">") && form.contains("name=\"ans2\""), form);

		// The typed answer "paris" is lower case, yet the grade checked next is the full 10, so
		// matching is expected to ignore case.
		String body = "comm=PROCESSEXAM&unum=1001&course=EX1&quizname=q1&ans1=4&ans2=paris";
		// The grade is stored even though the page only says the results are unpublished.
		assertTrue(WebServer.post("/xTakeExam", body).contains("The results are not published yet."));
		assertEquals(10, grade("AC1001"));
		assertTrue(WebServer.get(Q1 + "1001&comm=GRADEEXAM").contains("Exam results are not published yet"));
		String before = WebServer.get(Q1 + "1001&comm=LISTGRADEDQUESTIONS");
		assertTrue(before.contains("2+2?") && !before.contains("Take the exam"), before);

		database.update("UPDATE quizzes SET publish='YES' WHERE course='EX1' AND quizname='q1'");
		String graded = WebServer.get(Q1 + "1001&comm=GRADEEXAM");
		assertTrue(graded.contains("Grade: <b>10</b> of 10") && graded.contains("Access code: AC1001"), graded);
		String scores = WebServer.get(Q1 + "1001&comm=LISTGRADEDQUESTIONS").replaceAll("\\s", "");
		assertTrue(scores.contains("<td>CapitalofFrance?</td><td>5</td><td>5</td>"), scores);
		// Resubmitting with the wrong choice 3 scores only the text question's 5 and replaces the
		// stored 10.
		assertTrue(WebServer.post("/xTakeExam", body.replace("ans1=4", "ans1=3")).contains("Grade: <b>5</b> of 10"));
		assertEquals(5, grade("AC1001"));
	}

	@Test
	void closedExamsAreRefused() throws Exception {
		// The "old" quiz closed four hours ago, so both taking it and submitting it are refused.
		assertTrue(WebServer.get("/xTakeExam?course=EX1&quizname=old&unum=1001&comm=TAKEQUIZ").contains("Exam is not available at this time."));
		assertTrue(WebServer.post("/xTakeExam", "comm=PROCESSEXAM&unum=1001&course=EX1&quizname=old&ans1=4")
			.contains("This exam is closed for grading. You are late to submit it."));
	}

	@Test
	void guestsLostStateAndTheCoursePage() throws Exception {
		// %3E decodes to ">", so "Paris>" misses the text answer and only the choice question's 5
		// counts.
		String page = WebServer.post("/xTakeExam", "comm=PROCESSEXAM&unum=guest&course=EX1&quizname=q1&ans1=4&ans2=Paris%3E");
		assertTrue(page.contains("Grade: <b>5</b> of 10"), page);
		// A user with no student row gets the access code "{i}-" followed by the user value.
		assertEquals(5, grade("{i}-guest"));
		assertTrue(WebServer.get(Q1 + "guest&comm=GRADEEXAM").contains("Access code: {i}-guest"));
		// Viewing the grade must leave the stored grade unchanged.
		assertEquals(5, grade("{i}-guest"));
		assertTrue(WebServer.post("/xTakeExam", "comm=PROCESSEXAM&unum=O'Brien&course=EX1&quizname=q1&ans1=4&ans2=Paris")
			.contains("Grade: <b>10</b> of 10"));
		// %27 is the URL encoding of the apostrophe, so this reaches the grade stored under the
		// raw name.
		assertTrue(WebServer.get(Q1 + "O%27Brien&comm=GRADEEXAM").contains("Grade: <b>10</b> of 10"));
		assertEquals(10, grade("{i}-O'Brien"));
		// Leaving out the course or the user makes the servlet report lost state instead of a
		// list.
		assertTrue(WebServer.get("/xTakeExam?comm=LIST&course=EX1").contains("State lost: Unknown  user!."));
		assertTrue(WebServer.get("/xTakeExam?comm=LIST&unum=1001").contains("State lost: Unknown course or user!."));
		// A course given as coursename, term and year, with year empty, is expected to reach the
		// EX1 list.
		assertTrue(WebServer.get("/xTakeExam?comm=LIST&unum=1001&coursename=EX&term=1&year=").contains("<td>q1</td>"));
		assertTrue(WebServer.get("/xTakeExam/course.xsl?comm=RETURN&unum=1001&course=EX1").contains("Course EX1"));
		assertFalse(WebServer.get(Q1 + "1001&comm=LIST").contains("Error"));
	}
}
