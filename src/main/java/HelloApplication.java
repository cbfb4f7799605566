/*
 * A command-line client for the same remote HelloServer object. main looks it up and prints the
 * returned stub and one greeting. init repeats the applet's lookup and its eighteen sayHello
 * calls, keeping only the last reply in message.
 */
import java.rmi.Naming;

/*
 * This simple application looks up the HelloServer remote object
 * and prints its message.
 */
public class HelloApplication {
	
  String message = "";
  public void init() {
    try
    {
	  Hello obj = (Hello)Naming.lookup("//rmi-host.example:9898/HelloServer");
      // Each call overwrites message, so after the eighteen calls only the last reply remains.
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
      // Failures are printed with the applet's prefix and a stack trace. message then keeps the
      // last reply received, or stays empty if the lookup failed.
      System.out.println("HelloApplet exception: " + 
        e.getMessage());
      e.printStackTrace();
    }
  }
  public static void main(String[] args) {
    try
    {
	String url1;
      url1 = "//rmi-host.example:9898/HelloServer";
      // The stub's toString is printed first, then a single sayHello result; a lookup or remote
      // failure goes to the handler below.
      Hello obj = (Hello)Naming.lookup(url1);
      System.out.println(obj);
      System.out.println(obj.sayHello());
    } catch (Exception e) {
      System.out.println("HelloApplet exception: " + 
        e.getMessage());
      e.printStackTrace();
    }
  }
}
