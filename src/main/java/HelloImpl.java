import java.rmi.Naming;
import java.rmi.RMISecurityManager;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.UnicastRemoteObject;

/*
 * The implementation of a simple remote object used
 * by the "HelloApplet" and "HelloApplication" programs.
 */
public class HelloImpl extends UnicastRemoteObject implements Hello {
	
	private String name;
	
    /**
     * Exporting through UnicastRemoteObject can throw RemoteException.
     */
    public HelloImpl(String s) throws RemoteException {
		name = s;
	}
	
	public String sayHello() throws RemoteException {
		// name is fixed at construction.
		return "Hello " + name;
	}
	
	public static void main(String[] args) {
		// Create and install a security manager
		System.setSecurityManager(new RMISecurityManager());
		try {
			System.out.println( "ChatServer.main: creating registry");
			
			// Creates the registry inside this JVM on port 9898 and throws if one already exists
			// there.
			LocateRegistry.createRegistry(9898);
			// rebind replaces any earlier object bound under this name.
			Naming.rebind("//rmi-host.example:9898/HelloServer", new HelloImpl("from Dana's HelloServer"));
      		System.out.println("HelloServer bound in registry");

			} catch (Exception e)
			{
			System.out.println("HelloImpl err: " + e.getMessage());
			e.printStackTrace();
		}
	}
}
