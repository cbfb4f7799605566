import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

/**
 * <code>ChatAppletInterface</code> defines the methods that 
 * are supposed to be implemented by the chat applet as the 
 * callback for the Chat Server
 */
public interface ChatAppletInterface extends Remote {
   /**
    * Update user list displayed on client
    * @param nv names of the currently active users
    * @param pk public keys of the active users
    * @exception RemoteException Remote exception
    */ 
   void updateUserList(Vector nv,Vector pk) 
                       throws RemoteException;

   /**
    * Display a multicast messages in the output area on the applet
    * @param msg indicate multicast message
    * @exception RemoteException Remote exception
    */ 
   void displayMessage(long[] msg)throws RemoteException;
	
   /**
    * Display an message in the output area on the applet
    * @param msg indicate a message
    * @exception RemoteException Remote exception
    */ 
   void displayMessage(String msg)throws RemoteException;

   /**
    * Based on the receiving position to display the mouse action on the applet
    * @param x2 the current event position in x direction
    * @param y2 the current event position in y direction
    * @exception RemoteException Remote exception
    */ 
   void mouseDrag(long x2, long y2) throws RemoteException;

 /**
  * Based on the receiving position to display the mouse action on the applet
  * @param x the current event position in x direction
  * @param y the current event position in y direction
  * @exception RemoteException Remote exception
  */ 
   void mouseDown(long x, long y) throws RemoteException;
}
