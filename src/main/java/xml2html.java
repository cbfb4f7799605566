import com.lotus.xsl.XSLProcessor;
import com.lotus.xsl.xml4j.ProcessXSL;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class xml2html extends HttpServlet {

    private static final String XML_ = "XML";
    private static final String XSL_ = "XSL";

    public void init(ServletConfig config) throws ServletException{
      // Save the config object
      super.init(config);
    }

    public void destroy(){
      super.destroy();
    }

    protected void doGet(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException{
       // An HTML form that uses GET will cause this method to be called
       doRequest_(request, response);
    }

    protected void doPost(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException{
       // An HTML form that uses POST will cause this method to be called
       doRequest_(request, response);
    }   

    private void doRequest_(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException{
       // Read the XML and XSL locations, files of the folder the server runs in
       String xmlFile = inFolder(request.getParameter(XML_));
       String xslFile = inFolder(request.getParameter(XSL_));
       PrintWriter out = new PrintWriter(response.getWriter());
       if (xmlFile != null && xslFile != null) {
   		   // Set the content type of the reply
  		   response.setContentType("text/html");
      	 process(xmlFile, xslFile, out);
       } else {
     		 response.setContentType("text/html");   		 		
         response.getWriter().write("<HTML><HEAD><TITLE>Mistake in Request</TITLE></HEAD>");
         response.getWriter().write("<BODY><H1>Mistake in using xml2html</H1>");
         response.getWriter().write("XML and XSL are both required parameters to the servlet</BODY></HTML>");
       } 
    }

    // The file that a request names, or null where it is outside the folder the server runs in
    private static String inFolder(String name) throws IOException {
       if (name == null) return null;
       File file = new File(name).getCanonicalFile();
       return file.toPath().startsWith(new File("").getCanonicalFile().toPath()) ? file.getPath() : null;
    }

    public void process(String xml, String xsl, PrintWriter out) {

       try {
         ProcessXSL xslLiaison = new ProcessXSL();
         xslLiaison.m_use_validation = false;
         XSLProcessor xslProcessor = new XSLProcessor(xslLiaison);     
         
         try {  
       	   xslProcessor.process(xml, xsl, "DEBUG", out);
         } catch (Exception e) {
           e.printStackTrace(out);
         }
       } catch (Exception e) {
         e.printStackTrace(out);
       }
    }

    public static void main(String [] args) {
      xml2html x2h = new  xml2html();
      PrintWriter pw = new PrintWriter(System.out);
      x2h.process(args[0], args[1], pw);
      pw.flush();
    }
}
