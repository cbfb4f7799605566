/*
 * Handles a form that adds a group: it reads the group name, description and privilege from the
 * request, checks them, and writes an HTML page showing the generated insert statement and whether
 * the insert succeeded.
 */
package gs.admin;

import gs.db.group;
import gs.db.insert;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class groups extends HttpServlet
{
public void service (HttpServletRequest req, HttpServletResponse res) throws IOException, ServletException
{
res.setContentType("text/html");
ServletOutputStream out = res.getOutputStream();
out.println("<HTML>");
out.println("<HEAD><TITLE>Group</TITLE>");
out.println("<link rel='stylesheet' type='text/css' href='/Grading/styles.css'></HEAD>");
out.println("<BODY>");

 String gname = req.getParameter("group");
 String desc = req.getParameter("desc");
 String sprivilege = req.getParameter("privilege");
 int priv;
 try
 {
   priv = Integer.parseInt(sprivilege);
 }
 catch (NumberFormatException e)
 {
   // non-numeric input fails the range check below
   priv = -1;
 }
 // Both the name and the privilege text must be non-empty; the group is then built from the
 // privilege string as typed, not from the parsed number.
 if (!gname.equals("") && !sprivilege.equals(""))
 {
   // Accepts 0 through group.MAX_PRIVILEGE inclusive; a parse failure gave -1 and is refused here
   // too. Returning early skips the closing HR and BODY tags written at the end.
   if (priv > group.MAX_PRIVILEGE || priv < 0)
    {
      out.println("<h2>ERROR: Please enter a numeric value for the privileges!</h2>");
      return;
    }
    group g = new group (gname, desc, sprivilege);
    out.println("<tt>"+g.insertSQL()+"</tt>");
    try
    {
      insert.insertData(g.insertSQL());
      out.println("<h2>Group addition comleted successfully!</h2>");
    }
    catch (Exception e)
    {
      out.println("<h2>ERROR: "+e.getMessage()+"</h2>");
    }
 }
 else
 {
   out.println("<h2>ERROR: Please enter in all the fields in red!</h2>");
   return;
 }
out.println("<HR>");
out.println("</BODY>");
out.println("</HTML>");
}
}
