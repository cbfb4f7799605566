/*
 * An applet whose init looks up the remote HelloServer object through the RMI registry and calls
 * sayHello repeatedly, keeping the last greeting for paint to draw. If the lookup or any call
 * throws, the error is printed and message keeps its value, which is empty if the lookup itself
 * failed.
 */
import java.applet.Applet;
import java.awt.Font;
import java.awt.Graphics;
import java.rmi.Naming;

/*
 * This applet displays a hello message from the HelloServer
 * remote object.
 */
public class HelloApplet extends Applet {
	
  String message = "";
  
  public void init() {
    try
    {
	  Hello obj = (Hello)Naming.lookup("//rmi-host.example:9898/HelloServer");
      // Eighteen calls are made in a row, and each one replaces message, so only the final reply
      // is shown.
      message = obj.sayHello();
      message = obj.sayHello();
      message = obj.sayHello();
      message = obj.sayHello();
      message = obj.sayHello();
      
      message = obj.sayHello();
      message = obj.sayHello();
      message = obj.sayHello();
      message = obj.sayHello();
      message = obj.sayHello();
      
      message = obj.sayHello();
      message = obj.sayHello();
      message = obj.sayHello();
      message = obj.sayHello();
      message = obj.sayHello();
      
      message = obj.sayHello();
      message = obj.sayHello();
      message = obj.sayHello();
      
    } catch (Exception e) {
      System.out.println("HelloApplet exception: " + 
        e.getMessage());
      e.printStackTrace();
    }
  }
  
  public void paint(Graphics g) {
    g.setFont(new Font("Dialog", Font.BOLD, 18));
    // Draws in bold 18-point Dialog at (5,50): the message, then the literal text, then the host
    // the applet was loaded from.
    g.drawString(message + "rmi-host" + getCodeBase().getHost(), 5, 50);
  }
}
