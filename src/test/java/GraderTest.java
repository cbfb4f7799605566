/*
 * Builds a quiz document in memory and grades answer tables with xQGrader. The document has a
 * multiple-choice question and a typed-answer question, each worth 4 points. The tests check that
 * choices must match exactly, that typed answers ignore case and surrounding blanks, and that
 * marking writes the grade, each score, the response and the chosen flags back into the document.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Hashtable;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import gs.admin.xQGrader;
import gs.xml.dbXML2;

class GraderTest {
	static final dbXML2 x = new dbXML2();

	static Document quiz() throws Exception {
		Document d = x.giveMeEmptyDocument();
		Element quiz = x.addMyNode(d, x.makeMeRoot(d, "course"), "quiz");
		question(d, quiz, "1", "mc", "A", "B");
		question(d, quiz, "2", "text", "Paris", null);
		return d;
	}

	/**
	 * Each question gets one correct answer and one wrong one, with "Rome" as the wrong typed
	 * answer when none is given.
	 */
	static void question(Document d, Element quiz, String qid, String type, String correct, String wrong) {
		Element q = x.addMyNode(d, quiz, "question");
		x.addMyTextNode(d, q, "qid", qid);
		x.addMyTextNode(d, q, "type", type);
		x.addMyTextNode(d, q, "points", "4");
		Element answers = x.addMyNode(d, q, "answers");
		Element a = x.addMyNode(d, answers, "answer");
		x.addMyTextNode(d, a, "text", correct);
		x.addMyTextNode(d, a, "correct", "YES");
		x.addMyTextNode(d, x.addMyNode(d, answers, "answer"), "text", wrong == null ? "Rome" : wrong);
	}

	/**
	 * Maps each question id to a table of response to grade. With "NaN" the tests expect a score
	 * computed from the answers. An empty mc string splits to one empty item, which is skipped, so
	 * the question is left unanswered.
	 */
	static Hashtable answers(String mc, String text, String grade) {
		Hashtable all = new Hashtable(), one = new Hashtable(), two = new Hashtable();
		for (String a : mc.split(",")) if (!a.isEmpty()) one.put(a, grade);
		if (text != null) two.put(text, grade);
		all.put("1", one);
		all.put("2", two);
		return all;
	}

	@Test
	void multipleChoiceNeedsExactlyTheCorrectAnswers() throws Exception {
		assertEquals(4, xQGrader.grade(quiz(), answers("A", null, "NaN"), false));
		// Choosing the wrong answer as well as the correct one scores 0, not 4.
		assertEquals(0, xQGrader.grade(quiz(), answers("A,B", null, "NaN"), false));
		assertEquals(0, xQGrader.grade(quiz(), answers("B", null, "NaN"), false));
		assertEquals(0, xQGrader.grade(quiz(), new Hashtable(), false));
	}

	@Test
	void typedAnswersMatchAsideFromCaseAndBlanks() throws Exception {
		assertEquals(4, xQGrader.grade(quiz(), answers("", " paris ", "NaN"), false));
		assertEquals(0, xQGrader.grade(quiz(), answers("", "Rome", "NaN"), false));
	}

	@Test
	void aStoredGradeCountsAsItIsAndMarkingRecordsTheScores() throws Exception {
		Document d = quiz();
		// Both responses are wrong, but each carries a stored grade of 3, so the total is 3 + 3 =
		// 6.
		assertEquals(6, xQGrader.grade(d, answers("B", "Rome", "3"), true));
		assertEquals("6", x.getVal(d.getDocumentElement(), "/course/quiz/grade"));
		assertEquals("3", x.getVal(d.getDocumentElement(), "/course/quiz/question[qid=2]/score"));
		assertEquals("Rome", x.getVal(d.getDocumentElement(), "/course/quiz/question[qid=2]/response"));
		assertEquals("YES", x.getVal(d.getDocumentElement(), "/course/quiz/question[qid=1]//answer[text='B']/@chosen"));
	}
}
