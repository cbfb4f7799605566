/*
 * Base servlet that resolves the user and course from each request, dispatches a command, and
 * renders XML documents through XSL stylesheets. service builds the course key, sends RETURN to
 * returnPage, and routes any other command through a permission check on "SERVICESTATION:comm"
 * before calling serveCommand, which subclasses override. Any exception from these steps is
 * written into the page. The static sys object and the stylesheet cache xht are shared by every
 * instance and subclass.
 */
package gs.admin;

import com.lotus.xsl.XSLProcessor;
import com.lotus.xsl.xml4j.ProcessXSL;

import dom.DOMWriter;

import gs.db.xdatabase;
import gs.xml.dbXML2;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class xGeneric extends HttpServlet {
	/**
	 * Set by a subclass constructor; it prefixes the log line and forms the permission key passed
	 * to accessPermission.
	 */
	String SERVICESTATION;
	/**
	 * Static, so one instance supplies the XML helpers, processor and permission check to every
	 * servlet of this hierarchy.
	 */
	static public gSystem sys = new gSystem();
public void service (HttpServletRequest req, HttpServletResponse res)
throws IOException, ServletException
{res.setStatus(200);res.setContentType("text/html");
ServletOutputStream out = res.getOutputStream();
PrintWriter output = new PrintWriter(out); 

String unum = req.getParameter("unum"); String comm = req.getParameter("comm");
String course = req.getParameter("course");
	
System.out.println (SERVICESTATION +":command  ------> {" + comm + "}" 
				+ "       unum  ------> {" + unum + "}");
try
{
	if (unum==null) throw new Exception ("State lost: Unknown  user!."); 
	if (course ==null)
	{
		String coursename = req.getParameter("coursename");
		if (coursename ==null) { 
			throw new Exception ("State lost: Unknown course or user!.");
		}
		String term = req.getParameter("term");
		String year = req.getParameter("year");
		// Example: coursename CS101, term F and year 2001 give the course key CS101F2001.
		course = coursename + term + year;
        }

	// When both comm and dcomm are absent, nothing is rendered and only the flushes below run.
	if (comm == null) comm = req.getParameter("dcomm");
	if (comm != null)
	{
		if (comm.equals("RETURN")) {
			returnPage (output, unum, course, req.getPathTranslated());
		}else {
		        // The check runs before dispatch, so an exception it raises lands in the catch
		        // below and the command is not served; RETURN bypasses it.
		        sys.accessPermission(unum, course, SERVICESTATION+":"+comm);
			serveCommand(output, unum, course, comm,  req);
		}
	}
}catch (Exception err)
{
	System.out.println ("\n*!*Xx!@~`x--!/\\% Error catched. \n");
	gSystem.error(out, err);
	err.printStackTrace();
	// The trace goes to the console and also into the response page.
	err.printStackTrace(output);
}
output.flush(); out.flush();output.close(); out.close();
}

////////////////////////////////////////////////////
//
//           Generic for every other servlet. 
//
////////////////////////////////////////////////////
public void serveCommand(PrintWriter output, String unum, String course, String comm, HttpServletRequest req) throws Exception
{
}

/**
 * Keeps only the first value of each parameter and replaces every single quote with a backquote,
 * e.g. O'Neil becomes O`Neil.
 */
public Hashtable readFields(HttpServletRequest  req) throws Exception
{
  Hashtable fields = new Hashtable();
  String name;
  String data;
  for ( Enumeration vars = req.getParameterNames();  vars.hasMoreElements(); )
  {
   name =  (String)vars.nextElement();
   data = (req.getParameterValues(name)[0]);
   data = data.replace('\'', '`');
   fields.put(name, data);
  }
  return fields;
}



/**
 * Fills o.fields from the request, then has the object derive its identification; any failure
 * there is replaced by a missing-field message.
 */
public xdatabase cgi2Obj (HttpServletRequest req, xdatabase o) throws Exception
{
  o.fields = readFields(req);
  try{o.setIdentification();}
  catch (Exception e){ throw new Exception("Please enter  all the fields in red!");}
return o;
}

void returnPage (PrintWriter output, String unum, String course, String file) throws Exception, IOException
{
	// Builds a document with root course holding the course name, adds the global and user trees,
	// logs it, and transforms it with the request's translated path as stylesheet, parsed afresh
	// on each call.
	Document dxml = sys.xml.giveMeEmptyDocument();
	Element  d = sys.xml.makeMeRoot(dxml, "course");
	sys.xml.addMyTextNode(dxml, d, "coursename", course); 
	sys.addGlobalTree(dxml); sys.addUserTree(dxml, unum);
	System.out.println ("--returnPage--------------------------------------------------[ "
			   +file + " ]");
	DOMWriter writer = new DOMWriter("Default", false);writer.print(dxml);
	System.out.println("\n----------------------------------------------------[ "
			   +file + " ]");
	sys.p.process(dxml, sys.p.parseXML(file,0), sys.resultns, output);
}

/**
 * Used by parseXML; returnPage and returnXML pass sys.resultns instead.
 */
public static String resultns = "DEBUG";


/**
 * Cache of parsed stylesheets keyed by file name; it is static, so all servlets share it, and
 * entries are never removed.
 */
static public Hashtable xht = new Hashtable();
/**
 * forcebody and the document together select the stylesheet through getXSLFile2; file is passed to
 * addFunction and shown in the log.
 */
void parseXML (PrintWriter output, String unum, Document dxml, String forcebody, String file) throws Exception, IOException
{
	if (forcebody ==null) forcebody = "";
	sys.addGlobalTree(dxml); sys.addUserTree(dxml, unum);
	sys.addFunction(dxml, file);
	System.out.println ("------parsexml--------------------------------------------[ "
			   +file + " ]");
	DOMWriter writer = new DOMWriter("Default", false);writer.print(dxml);
	System.out.println("\n--------------------------------------------------[ "
			   +file + " ]");
	String xslfile = sys.xml.getXSLFile2(dxml, forcebody);
	Document dxsl = (Document)xht.get(xslfile);
	if (dxsl ==null)
	{dxsl = sys.p.parseXML(xslfile, 0);
	xht.put(xslfile, dxsl);
	}
	// A new processor is built on each call, with validation turned off, while the stylesheet
	// itself comes from the cache.
	ProcessXSL  xsl = new ProcessXSL();
	xsl.m_use_validation = false;
	XSLProcessor p = new XSLProcessor (xsl); 
	p.process(dxml, dxsl, resultns, output);
}

/**
 * Wraps a message in a document with root message and renders it with the stylesheet that
 * dbXML2.getXSLFile gives for o, parsing it on each call.
 */
void returnXML (PrintWriter  output, String message, String o)throws Exception, IOException
{
	Document dxml = sys.xml.giveMeEmptyDocument();
	Element  e = sys.xml.makeMeRoot(dxml, "message");
	sys.xml.addMyTextNode(dxml, e, "text", message);
	String xslfile =  dbXML2.getXSLFile(o);
        Document dxsl = sys.p.parseXML  (xslfile, 0);
        System.out.println ("----returnxml----------------------------------------------[]");
        DOMWriter writer = new DOMWriter("Default", false);writer.print(dxml);
        System.out.println("\n--------------------------------------------------[]");
        sys.p.process(dxml, dxsl, sys.resultns, output);
}


}
