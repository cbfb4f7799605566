import com.lotus.xsl.XSLProcessor;
import com.lotus.xsl.xml4j.ProcessXSL;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lotus.domino.Database;
import lotus.domino.Document;
import lotus.domino.NotesException;
import lotus.domino.NotesFactory;
import lotus.domino.NotesThread;
import lotus.domino.Session;
import lotus.domino.View;

/** An example servlet for Domino demonstrating how to query Domino
*   documents and send them out on the wire as XML formatted data.
*/

public class DominoXMLXSLServlet extends HttpServlet {
    protected Session      notesSession;
    protected Database     notesDatabase;
    protected String       notesDataBaseName;
    protected String       defaultNotesDataBaseName = "RealEstate.nsf";
    protected View         view;
    protected String       notesViewName;
    protected String       defaultNotesViewName = "byBedrooms";
    String styleSheetname;
    
  static final int maxArgs = 3;
  String getParm(String q,int argno,int[] commaPositions)
  {
  		int start = commaPositions[argno]+1;
  		int pastEnd = commaPositions[argno+1];
  		if (pastEnd < 0) return null;
  		if (pastEnd-start ==0) return null;
  		return q.substring(start,pastEnd);
  }

      
  protected void printXMLforNotesField(PrintWriter out, String XMLElementTag, Object fieldContents) throws IOException, NotesException {
        if ( fieldContents != null ) {
          
          debugMessage(out, "DEBUG: ready to print " + XMLElementTag);
          out.println("\t<"+XMLElementTag+">");
          out.println("\t\t"+users.escapeHtml(fieldContents.toString()));
          out.println("\t</"+XMLElementTag+">");
        } else {
          out.println("\t<"+XMLElementTag+"NOTESDATAFOUND = FALSE/>");
        }
  }
    
  private int[] getCommaPositions(String q)
  {
  		int pos = -1;
  		int []retVal = new int[maxArgs+2];
  		int j;
  		for (j=0; j < retVal.length; j++) retVal[j]=-1;
  		for (j=1; j < retVal.length; j++) {
  			int newPos = q.indexOf(",",pos+1);
  			if (newPos == -1) {
  				retVal[j] = q.length();
  				return retVal;
  			}
  			else {
  				retVal[j] = newPos;
  				pos = newPos;
  			}
  		}
  		return retVal;
  	}
  /**
   *  Called when debugging information needs to be written to the stream.
   *  This function remains empty unless you need debugging and want it sent
   *  directly to the stream.
   */
  void debugMessage(PrintWriter pw,String s)
  {
  
    
  }
  /**
   * Standard servlet method that is called when an HTTP GET is received
   * from a browser or other client
   */
  public synchronized void doGet (HttpServletRequest request, HttpServletResponse response)
      throws ServletException, IOException
  {
      notesDataBaseName = defaultNotesDataBaseName;
      notesViewName = defaultNotesViewName;
      styleSheetname = null;
      // See if there were any args specified
      String query = request.getQueryString();
      parseQuery(query);
      PrintWriter out = response.getWriter();
      ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
      PrintWriter xmlWriter    = new PrintWriter (byteStream);
      response.setContentType("text/html");
      Document notesDocument;
      try {
           if (styleSheetname != null) {
               // The stylesheet is fetched from this server only
               URL xsl = new URL("http://" + styleSheetname);
               if (NetworkInterface.getByInetAddress(InetAddress.getByName(xsl.getHost())) == null
                   || xsl.getPort() != request.getLocalPort()) styleSheetname = null;
           }
           NotesThread.sinitThread();
           notesSession   = NotesFactory.createSession();
           notesDatabase  = notesSession.getDatabase(null, notesDataBaseName);
           view           = notesDatabase.getView(notesViewName);
           // ready to print xml headers
           xmlWriter.println ("<?xml version =\"1.0\"?>");
          if (styleSheetname != null)
               xmlWriter.println ("<?xml:stylesheet href=\"http://" + users.escapeHtml(styleSheetname)+ 
                  "\" type=\"text/xsl\" ?>");
           xmlWriter.println ();
          
           xmlWriter.println ("<!-- This XML generated automatically from Domino database=\"" + users.escapeHtml(notesDataBaseName) +
                              "\".  View name=\""+ users.escapeHtml(notesViewName) + "\".  -->");
           xmlWriter.println ();
           xmlWriter.println ("<HOUSES>"); // HOUSES is the outer tag
          
           /**
             *  Here is the logic which is necessary for searching
             *  through a view in Domino. It uses the getFirstDocument
             *  and getNextDocument commands.
             */
           notesDocument = view.getFirstDocument();
          
           while (notesDocument != null ) {
               xmlWriter.println();
	       xmlWriter.println("    <HOUSE>");
               printXMLforNotesField(xmlWriter, "HOUSETYPE",  notesDocument.getItemValueString("Type"));
               printXMLforNotesField(xmlWriter, "BEDROOMS",   new Integer(notesDocument.getItemValueInteger("Beds")) );
               printXMLforNotesField(xmlWriter, "BATHROOMS",  new Integer(notesDocument.getItemValueInteger("Baths")) );
               printXMLforNotesField(xmlWriter, "PRICE",
			"$"+new Integer(notesDocument.getItemValueInteger("Price")) );

               xmlWriter.println("    </HOUSE>");
	     
        // Now repeat the above sequence for all the additional documents
               notesDocument = view.getNextDocument(notesDocument);
           }
           xmlWriter.println();
           xmlWriter.println("</HOUSES>");
           xmlWriter.flush();
           Reader xmlReader = new InputStreamReader(new ByteArrayInputStream(byteStream.toByteArray()));
           try {
               XSLProcessor xslprocessor = new XSLProcessor(new ProcessXSL());
               xslprocessor.process(xmlReader,out);
	   }
           catch (Error err) {
               out.println("<H3>Server call to LotusXSL Failed: " + err.getMessage() + "</H3>");
               Properties props = System.getProperties ();
               props.list(out);
               out.println();
           }
           catch (Exception exc) {
               out.println("<H3>LotusXSL threw an exception on the server: " + exc.getMessage() + "</H3>");
           }

       }
       catch(Exception e) {
           out.println ("<!-- DominoXMLServlet: Error in servlet,  JavaException: "+ e.toString() + " -->");
       }
       finally {
           NotesThread.stermThread();
           out.close();
       }
  }

  /**  Parse CGI query and extract args and fill in instance vars
   *   a query looks like Notes database, view and xsl file
   *   name, separated by commas, in that order
   *   e.g. dominoxmlxsl.class?RealEstate.nsf,byBedrooms,NoteApp1.xsl
   */
  protected void parseQuery(String q)
  {
  		if (q == null || q.length() == 0) return;
  		int []commas = getCommaPositions(q);
  		notesDataBaseName = getParm(q,0,commas);
  		notesViewName = getParm(q,1,commas);
  		if (notesDataBaseName == null) notesDataBaseName = defaultNotesDataBaseName;
  		if (notesViewName == null) notesViewName = defaultNotesViewName;
  		styleSheetname = getParm(q,2,commas);

  }
}
