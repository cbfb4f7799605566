/*
 * Exam servlet for station TAKEEXAM-OPEN that lists quizzes and questions, shows an exam, and
 * grades submitted or stored answers. serveCommand handles LIST and LISTQUESTIONS directly; for
 * other commands it first resolves an access code, treating a numeric unum as a student and any
 * other as a guest. PROCESSEXAM stores answers and a grade, and GRADEEXAM and LISTGRADEDQUESTIONS
 * regrade the stored answers. Non-guests are held to the quiz's availability and publication
 * checks, which guests skip. Output always goes through the inherited parseXML.
 */
package gs.admin;

import gs.db.dbStudent;
import gs.dbxml.dbxAnswers;
import gs.dbxml.dbxQuestion;
import gs.dbxml.dbxQuiz;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class xTakeExam extends xGeneric
{

public xTakeExam (){  super.SERVICESTATION = "TAKEEXAM-OPEN";}
public void serveCommand(PrintWriter output, String unum, String course,
                         String comm,  HttpServletRequest req) throws Exception
{
String quizname = req.getParameter("quizname");
if (comm.equals("LIST"))  { listQuizzes(output, unum, course, false);}
else
if (comm.equals("LISTQUESTIONS")){
	parseXML(output,  unum, new dbxQuestion(course, quizname).doc,
			 "questionEXAMLIST", "listQuestions");
}else {
	boolean guest = false;
	String accesscode;
	// Example: unum 1234 takes the student's stored code; unum ab12 without an accesscode
	// parameter becomes a guest with code {i}-ab12. An unknown comm renders nothing.
	if (isNumber(unum)) accesscode = dbStudent.getAccesscode(unum);
	else {
	        accesscode = req.getParameter("accesscode");
	        if (accesscode ==null) accesscode = "{i}-"+unum;
		guest = true;
	}
	if (comm.equals("PROCESSEXAM"))
		processExam(output,unum, accesscode, course, quizname, req, guest);
	else if (comm.equals("TAKEQUIZ"))
			parseXML(output,unum,dbxQuiz.makeExam(course, quizname, guest), "quizEXAMTIME", "takingExam");
		else if (comm.equals("LISTGRADEDQUESTIONS"))
			returnQuestionGrades (output, unum, accesscode, course, quizname, req, guest);
		else if (comm.equals("GRADEEXAM"))
			returnGradedExam(output, unum, accesscode, course, quizname, req, guest);
}
}

/**
 * Only letters disqualify, so digits, spaces and punctuation pass and "12-3" counts as a number. S
 * must be non-empty, since c[0] is read first.
 */
boolean isNumber (String S)
{

	char c[] = S.toCharArray();
	if (Character.isLetter(c[0]) && c[0]!='-') return false;
	for (int i=1; i<S.length(); i++)
		if (Character.isLetter(c[i])) return false;
	return true;
}

void listQuizzes (PrintWriter output, String unum, String course, boolean admin) throws Exception, IOException
{
Document mydoc =  new 	dbxQuiz().listQuizzesInXML(course);
	parseXML(output,  unum,  mydoc, "quizEXAMLIST",  "listQuizzes");
}

/**
 * Clears the stored answers, then stores the submitted values for each question and returns, per
 * question id, a table whose keys are the chosen values. Example: ans7 with values A and C stores
 * "A<|>C<|>" for question 7 and maps 7 to {A, C}.
 */
public Hashtable storeResults (dbxAnswers  theans, HttpServletRequest req)throws Exception
{
	theans.clear();
	Hashtable savedvalues = new Hashtable();
	Enumeration e;
	for ( e = req.getParameterNames(); e.hasMoreElements(); )
	{
		String name = (String)e.nextElement();
		// Parameters that do not start with ans are ignored; the rest of the name is the question
		// id.
		if (!name.startsWith("ans")) continue;
		String qid = name.substring(3);
		StringBuffer instuff = new StringBuffer();
		String d[] = req.getParameterValues(name);
		if (d != null)
		{Hashtable h = new Hashtable();
		for (int i=0; i<d.length; i++)
		{h.put(d[i], "NaN");
		instuff.append(d[i]).append("<|>");
		}
		savedvalues.put(qid, h);
		}		
		theans.storeAnswers(instuff.toString(), qid);
	}
	return savedvalues;
}



void processExam(PrintWriter output, String unum, String accesscode, String course, String quizname,  HttpServletRequest req, boolean guest)
 								throws Exception
{
dbxQuiz QUIZ = new dbxQuiz(course, quizname);
// Guests skip the availability check.
if (!guest) if (!QUIZ.available())
{
parseXML(output, unum, null, "quizNOT", "notavailable");return;
}


Document xmlquiz = dbxQuiz.makeExam(QUIZ);
dbxAnswers theans  = new dbxAnswers(accesscode, course, quizname);
// storeResults runs first, so the new answers are saved before the grade computed from them is
// stored.
theans.storeGrade(xQGrader.grade (xmlquiz, storeResults(theans, req), true));
// The grade is already stored, but non-guests see the notpublished page until the quiz is
// published.
if (!QUIZ.published()&& !guest)
{
 parseXML(output, unum, xmlquiz, "quizNOT", "notpublished"); 
}else
parseXML(output, unum, xmlquiz, "quizEXAMGRADED", "takenExam");
	
}




void returnGradedExam (PrintWriter output, String unum, String accesscode, String course, String quizname,  HttpServletRequest req, boolean guest)
 							throws Exception
{
	dbxQuiz QUIZ = new dbxQuiz(course, quizname);
	String changeable =  "takenExam";
	if (guest) changeable =  "takenExam.CHANGEBLE";
	// For non-guests this exception reaches the catch in service and is shown as an error page.
	if (!guest) if (!QUIZ.published () || !QUIZ.afterExam()) throw new Exception("Exam results are not published yet");
	Document xmlquiz = dbxQuiz.makeExam(QUIZ);
	dbxAnswers theans = new dbxAnswers (accesscode, course, quizname);
	// Regrades the saved answers and stores the grade again on every view.
	theans.storeGrade(xQGrader.grade (xmlquiz, theans.getAnswers (accesscode, course, quizname), true));
	Element  name = sys.xml.addMyNode(xmlquiz, "student");
	sys.xml.addMyTextNode(xmlquiz, name, "accesscode", accesscode);
	parseXML(output, unum, xmlquiz, "quizEXAMGRADED", changeable);
}

/**
 * Non-guests before publication or before the exam ends get the plain question list without links.
 * Otherwise the stored answers are graded into the quiz document, and the returned grade is not
 * stored here.
 */
void returnQuestionGrades (PrintWriter output, String unum, String accesscode, String course, String quizname, HttpServletRequest req, boolean guest)
 							throws Exception
{dbxQuiz QUIZ = new dbxQuiz(course, quizname);
if (!guest)
if  (!QUIZ.published () || !QUIZ.afterExam())
{
 parseXML(output, unum,  new dbxQuestion(course, quizname).doc, "questionEXAMLIST", "listQuestionsNOLINK");
 return;
}
Document xmlquiz = dbxQuiz.makeExam(QUIZ);
dbxAnswers theans = new dbxAnswers (accesscode, course, quizname);
xQGrader.grade (xmlquiz,  theans.getAnswers (accesscode, course, quizname), true);
parseXML(output, unum, xmlquiz, "quizQUESTIONSCORES-S", "listGradedQuestions");        
}

}
