package gs.admin;

import com.lotus.xsl.XSLProcessor;
import com.lotus.xsl.xml4j.ProcessXSL;

import gs.db.database;
import gs.xml.dbXML2;

import java.io.IOException;
import java.util.Date;

import javax.servlet.ServletOutputStream;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The grading system's services for its servlets: the XML helpers, the XSL processor, access
 * permissions, the trees every page gets, and the error page.
 */
public class gSystem
{
	public dbXML2 xml = new dbXML2();
	public XSLProcessor p = new XSLProcessor(new ProcessXSL());
	public String resultns = "DEBUG";

	/**
	 * A station whose name holds "-OPEN:" is open to everyone, guests included; any other is
	 * open to the course's students.
	 */
	public void accessPermission(String unum, String course, String station) throws Exception
	{
		if (station.indexOf("-OPEN:") >= 0) return;
		if (!database.query("SELECT unum FROM students WHERE unum=? AND course=?", unum, course).next())
			throw new Exception("Access denied: " + station);
	}

	public void addGlobalTree(Document doc)
	{
		Element global = xml.addMyNode(doc, "global");
		xml.addMyTextNode(doc, global, "time", new Date().toString());
	}

	public void addUserTree(Document doc, String unum)
	{
		Element user = xml.addMyNode(doc, "user");
		xml.addMyTextNode(doc, user, "unum", unum);
	}

	/** Tells the page's stylesheet what to show. */
	public void addFunction(Document doc, String function)
	{
		xml.addMyTextNode(doc, doc.getDocumentElement(), "function", function);
	}

	/** The error page; the message may carry HTML. */
	public static void error(ServletOutputStream out, Exception e) throws IOException
	{
		out.println("<HTML><HEAD><TITLE>Error</TITLE></HEAD><BODY>");
		out.println("<H2>" + e.getMessage() + "</H2>");
		out.println("</BODY></HTML>");
	}
}
