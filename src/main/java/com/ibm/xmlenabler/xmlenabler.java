package com.ibm.xmlenabler;

import com.lotus.xsl.XSLProcessor;
import com.lotus.xsl.XSLProcessorException;
import com.lotus.xsl.xml4j.ProcessXSL;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Servlet that enables browsers with little or no support for XML to
 * display XML files.  The servlet reads the URL of an XML file from the
 * <b>URL</b> parameter of the request and uses a property file to
 * choose, based on the user agent string of the request, a stylesheet
 * to transform the XML file.  If the XML file URL is missing or invalid,
 * or the property file could not be loaded, an error message is posted
 * to the user.
 * <p>
 * The servlet uses the property file, <code>xmlEnabler.txt</code>, to
 * determine stylesheets for different browsers.  This file should be
 * placed in the directory from which you run Java, which is not 
 * necessarily your web server directory.  Each entry in the property
 * file consists of the usual name/value pair.  The name is a string
 * that identifies a particular user string, and the value is the URL
 * of an XSL stylesheet.
 * <p>
 * For example:<br>
 * <code>
 * Order=IE<br>
 * IE=http://localhost/IE.xsl<br>
 * Default=default.xsl
 * </code>
 * <p>
 * The <code>Order</code> entry tells the servlet the order in which it
 * should search for user strings in the property file.  In the case
 * above, the servlet will only search for "IE".  If the user string of
 * the request contains "IE", then the stylesheet 
 * <code>http://localhost/IE.xsl</code> will be used.  
 * The <code>Default</code> property tells the servlet which stylesheet
 * to use if the user string does not match any of the entries in the
 * <code>Order</code> list.
 * <p>
 * The <code>Order</code> property can have several entries, each 
 * separated by slashes; underscores in an entry stand for spaces.  The
 * servlet checks the entries in order and uses the first one that is
 * contained in the user string and has a stylesheet.
 * <p>
 * The XML file to transform is given in the request, as a URL relative
 * to the directory from which you run Java; a file outside it is not read:
 * <code>
 * <b>/xmlenabler?URL=</b><i>&lt;XML_file_URL&gt;</i>
 * </code>
 **/

public class xmlenabler extends HttpServlet
{
    /** 
     * The string containing copyright information regarding this 
     * program. 
     **/
    public static final String COPYRIGHT 
       = "(C) Copyright Example Corp. 1998.  All rights reserved.";

    /**
     * The Properties object that stores property information about the 
     * servlet.
     **/
    Properties prop;

    /** 
     * The string containing full copyright information regarding this
     * program. 
     **/
    public static final String LONG_COPYRIGHT
       = "Licensed Materials - Property of Example Corp."
            + "\nExample XML Enabler"
            + "\n" + COPYRIGHT
            + "\n\nUS Government Users Restricted Rights - Use, duplication, or"
            + "\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** 
     * Contructs the servlet.
     **/
    public xmlenabler() 
    {
        super();
    }

    /**  
     * Initializes the servlet.  This method reads the xmlEnabler.txt 
     * property file.
     **/
    public void init(ServletConfig config)
    { 
        try 
        {
          FileInputStream fis = new FileInputStream("xmlEnabler.txt");
          prop = new Properties(System.getProperties());
          prop.load(fis);
          fis.close();
          System.out.println("XMLEnabler initialized!");
        }
       catch(IOException e) 
        {
         // The property file could not be read; prop stays null
        }
    }
    
    /**
     * Applies a stylesheet to an XML file in order to transform it to 
     * HTML and display it to the user.  The stylesheet is determined
     * from the property file.
     **/
    public void service(HttpServletRequest request,
                          HttpServletResponse response)
        throws IOException, MalformedURLException
    {
        int err_flag = 0;
        Document sourceDoc = null;
        Document xslDoc = null;
        XSLProcessor proc = null;

        // Set the content type of the reply
        response. setContentType("text/html");
        PrintWriter pw = response.getWriter();

        // Get the input parameters
        URL sDoc = null;
        String sDocument = "";
        String curSearchString = "";
        String nextSearchString = "";

        // Find which variable contains the XML URL
        Enumeration params = request.getParameterNames();
        while (params.hasMoreElements()) 
        {
            String name = (String) params.nextElement();
            if (name.equalsIgnoreCase("URL")) {
                sDocument = request.getParameter(name);
            }
        }

        try 
        {
            System.out.println(sDocument);
            File folder = new File("").getCanonicalFile();
            sDoc = new URL(folder.toURI().toURL(), sDocument);
            // Only a file of the folder that the servlet runs in is read
            if (!sDoc.getProtocol().equals("file") || !new File(sDoc.toURI()).getCanonicalFile().toPath().startsWith(folder.toPath())) sDoc = null;
        } 
        catch (Exception e) 
        {
            err_flag = 1;
            System.out.println("catch ettim 1");
        }

        if (sDoc == null) {
            System.out.println("sourceDoc = null!");
            err_flag = 1;
        } else {
            ProcessXSL xslLiaison = new ProcessXSL();
            proc = new XSLProcessor( xslLiaison );                

            try {
                sourceDoc = proc.parseXML(sDoc, 0);
            }
            catch (XSLProcessorException e) {
                System.out.println("XSLProcessorException 1");
                err_flag = 1;
            }

            // Read the "User agent" string which listes the browser and OS
            String userAgent = request.getHeader("user-Agent");

            if(prop == null) {
                err_flag = 1;
                System.out.println("Something's screwed up!");
            } else {
                String order = prop.getProperty("Order");

                // Search through all our supported browsers in the order specified
                // in the Order entry.  The entries are separated by slashes and 
                // contain the name of the browser to search for.
                System.out.println("order = " + order);
                boolean notFound = true;

                if (order != null) {
                    StringTokenizer st = new StringTokenizer(order, "/");
                    System.out.println("Now parsing search list");

                    while(st.hasMoreTokens() && notFound == true) {
                        nextSearchString = "";
                        curSearchString = strChange(st.nextToken(), "_", " ");
                        // Underscores in the Order entries stand for spaces
                        // in the user agent string.
                        System.out.println("Now searching for: " +
                                            curSearchString);
                        if(userAgent != null && userAgent.indexOf(curSearchString) >= 0) {
                           // We've found a match, search for the XSL url
                           // corresponding to that string.
                           nextSearchString = prop.getProperty(curSearchString);
                           if (nextSearchString != null) {
                               notFound = false;
                               try {
                                   System.out.println("nextSearchString " +
                                                       nextSearchString);
                                   xslDoc = proc.parseXML(nextSearchString, 0);
                               }
                               catch (XSLProcessorException e) {
                                   System.out.println("XSLProcessorException 2");
                               }
                           }
                        }
                    }
                }
                
                // The code tries to use the stylesheet specified in the 
                // Default tag if no other stylesheet can be used.
                if (notFound == true) { 
                    String name = prop.getProperty("Default");
                    System.out.println("Using default stylesheet " + name);
                    if (name != null) {
                        try {
                            xslDoc = proc.parseXML(name, 0);
                        } catch (XSLProcessorException e) {
                            System.out.println("XSLProcessorException 3");
                        }
                    }
                }
            }
        }

        if (err_flag != 0) 
        {
            pw.println("<html><head><title>Property File Error</title></head>\n");
            pw.println("<body><h1>Property File Error</h1>\n");
            pw.println("<p>The XMLEnabler property file, <code>XMLEnabler.txt</code>, \n");
            pw.println("could not be found or contained bad data.  Contact your \n");
            pw.println("webmaster or webmistress for more information.</p></body></html>\n");
        } 
        else 
        {
            try 
            { 
                proc.process(sourceDoc, xslDoc, null, pw);
            }
            catch (SAXException e) 
            {
            }
            catch  (XSLProcessorException e) 
            {
            }
        }
    }


    /**
     * Replaces the old string with the new string.
     *
     * @param s      the string to operate on
     * @param old    the string to replace
     * @param neww   the replacement string
     **/
    private static String strChange(String s, String old, String neww) {

        int i;
        int len;
        String tempstr = "";
        String lstr = "";

        len = old.length();
        for (i = s.indexOf(old); i >= 0; i = s.indexOf(old, i+neww.length())) {
            tempstr = s.substring(0,i);
            lstr = s.substring(i + len);
            s = tempstr + neww + lstr;
        }

        return s;
    }

}
