package gs.admin;

import gs.xml.dbXML2;

import java.util.Hashtable;
import java.util.HashSet;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Grades a quiz document's questions against the answers: qid to a Hashtable whose keys are the
 * chosen answers (or the typed response) and whose values are the question's stored grade, or
 * "NaN" where none was given. A stored grade counts as it is; otherwise a question earns its
 * points when the chosen answers are exactly its correct ones (for a typed response, when it
 * equals a correct answer, case and outer blanks aside).
 */
public class xQGrader
{
	static dbXML2 xml = xGeneric.sys.xml;

	public static int grade(Document quiz, Hashtable answers, boolean mark)
	{
		int total = 0;
		NodeList questions = quiz.getElementsByTagName("question");
		for (int i = 0; i < questions.getLength(); i++)
		{
			Element question = (Element) questions.item(i);
			String qid = xml.getTxt(question, "qid");
			Hashtable chosen = (Hashtable) answers.get(qid);
			if (chosen == null) chosen = new Hashtable();
			boolean typed = !"mc".equals(xml.getTxt(question, "type"));
			Set correct = new HashSet(), given = new HashSet();
			NodeList nl = question.getElementsByTagName("answer");
			for (int j = 0; j < nl.getLength(); j++)
			{
				Element answer = (Element) nl.item(j);
				String text = xml.getTxt(answer, "text");
				if ("YES".equals(xml.getTxt(answer, "correct"))) correct.add(typed ? text.trim().toLowerCase() : text);
				if (mark && chosen.containsKey(text)) answer.setAttribute("chosen", "YES");
			}
			String stored = "NaN";
			for (Object a : chosen.keySet())
			{
				given.add(typed ? a.toString().trim().toLowerCase() : a);
				stored = (String) chosen.get(a);
			}
			int points = Integer.parseInt(xml.getTxt(question, "points"));
			int score;
			if (!stored.equals("NaN")) score = Integer.parseInt(stored);
			else if (typed) score = !given.isEmpty() && correct.containsAll(given) ? points : 0;
			else score = given.equals(correct) ? points : 0;
			total += score;
			if (mark)
			{
				if (typed) for (Object a : chosen.keySet()) xml.addMyTextNode(quiz, question, "response", a.toString());
				xml.addMyTextNode(quiz, question, "score", Integer.toString(score));
			}
		}
		if (mark)
		{
			Element q = (Element) quiz.getElementsByTagName("quiz").item(0);
			xml.addMyTextNode(quiz, q, "grade", Integer.toString(total));
		}
		return total;
	}
}
