import java.awt.Point;
import java.rmi.Naming;
import java.rmi.RMISecurityManager;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The <code>ChatServer</code> implements the Chat Server as an RMI server.
 * It responds to incomming RMI calls as defined in <code>ChatServerInterface</code>
 */
public class ChatServer extends UnicastRemoteObject 
                       implements ChatServerInterface {
   private Hashtable broadcastList;			// clients by user name
   private Hashtable broadcastKeyList;
   ChatAppletInterface chatClient;
   String user;            			/* Name of the current user */
   
   public ChatServer() throws RemoteException {
      broadcastList = new Hashtable();
      broadcastKeyList = new Hashtable();
   }
   
   public static void main(String[] args) {
      System.setSecurityManager(new RMISecurityManager());  
      int registryPort = 2002;
      try {
         System.out.println("ChatServer.main: creating registry");
	 
         /*
          * Create registry at port number registryPort
          */
         LocateRegistry.createRegistry(registryPort);

         System.out.println("ChatServer.main: creating server");

         /*
          * Create a new Chat Server object
          */
         ChatServer cs = new ChatServer();

         System.out.println("ChatServer.main: binding server ");

         /*
          * Bind server to rmi://host:registryPort/serverName
          */ 
         String host="chatserver.example";
	 String serverName="ChatServer";
         Naming.rebind("//" + host + ":" + registryPort + "/" + serverName,cs);

         System.out.println("ChatServer.main: Done");
      } catch (Exception e) {
         System.out.println("ChatServer error: "
                         + e.getMessage());
	 e.printStackTrace();
      }
   }

   /**
    * Gets called when an applet client contacts the server
    * @param chatClient a reference to the chat client that connected
    * @exception RemoteException Remote exception
    */ 
    public void connect(ChatAppletInterface chatClient) 
                        throws RemoteException {
          if(!broadcastList.isEmpty()) {
            Vector userNames = getUserList();
            Vector keys = getUserKey();
            try {
         		chatClient.updateUserList(userNames,keys);
             } catch (Exception e){
         		System.out.println("ChatServer error: "  + e.getMessage());
         		e.printStackTrace();
			   }
	}
   }

   /**
    * Gets called when an applet client exits
    * @param user Name of the user that has logged off
    * @exception RemoteException Remote exception
    */ 
    public void logoff(String user) 
                       throws RemoteException {
      Vector userList = getUserList();
      Vector keyList = getUserKey();
      /*
       * Update user names, keeping the key list aligned with them
       */ 
      int index = userList.indexOf(user);
      if (index >= 0) {
         userList.removeElementAt(index);
         keyList.removeElementAt(index);
      }
      Enumeration e = broadcastList.elements();
      while(e.hasMoreElements()) {
		ChatAppletInterface client = (ChatAppletInterface) e.nextElement();
		updateUserList(client,userList,keyList);
		displayMessage(client, user + " leaves the conversation");
      }
      broadcastList.remove(user);
      broadcastKeyList.remove(user);
   }

   /**
    * Gets called once to log a user in
    * @param userName user requesting login
    * @exception RemoteException Remote exception
    */ 
    public void login(ChatAppletInterface chatClient, String userName,Point key) 
                       throws RemoteException {
      Enumeration e;

      /*
       * Add the new user to the broadcastList
       */ 

      if(!broadcastList.containsKey(userName)) {
		 broadcastList.put(userName,chatClient);
		 broadcastKeyList.put(userName,key);
      } else throw new RemoteException(userName + " is already logged in");

      /*
       * Get updated user list
       */
      Vector userList = getUserList();
      Vector keyList = getUserKey();
  
      /*
       * Make all clients update their user lists
       */
      e = broadcastList.elements();
      while(e.hasMoreElements()) {
         ChatAppletInterface client = (ChatAppletInterface) e.nextElement();
         updateUserList(client,userList,keyList);
	 displayMessage(client, userName
		+  " has entered the conversation\n");
	 
      }
   }

   /**
    * Forwards a mouse drag to the client of the given user
    * @param userName the name of the user whose client receives the mouse drag
    * @param x1 x value of mouse drag
    * @param y1 y value of mouse drag
    * @exception RemoteException Remote exception
    */ 
    public void mouseDrag(String userName, long x1, long y1) 
                          throws RemoteException {
      ChatAppletInterface chatClient = 
          (ChatAppletInterface) broadcastList.get(userName);
      if (chatClient != null) chatClient.mouseDrag(x1, y1);
   }

   /**
    * Forwards a mouse click to the client of the given user
    * @param userName the name of the user whose client receives the mouse click
    * @param x1 x1 value of mouse click
    * @param y1 y1 value of mouse click 
    * @exception RemoteException Remote exception
    */ 
    public void mouseDown(String userName, long x1, long y1) 
                          throws RemoteException {
      ChatAppletInterface chatClient =
              (ChatAppletInterface) broadcastList.get(userName);
      if (chatClient != null) chatClient.mouseDown(x1, y1);
   }

   /**
    * Transmits messages from one client to another
    * @param senderName name of the user sending message
    * @param recipientName name of the user receiving message
    * @param msg1 message to be sent
    * @exception RemoteException Remote exception
    */ 
   public void broadcastMessage(String senderName,String recipientName,long[] msg1) throws RemoteException{
   	_broadcastMessage(senderName,recipientName,msg1);
   }
   
  
   /**
    * Helper method which transmits message from one client to another
    * @param senderName name of the user sending message
    * @param recipientName name of the user receiving message
    * @param msg1 message to be sent
    */
   public void _broadcastMessage(String senderName, String
                                recipientName, long[] msg1) {
	  
      ChatAppletInterface recipient = (ChatAppletInterface) broadcastList.get(recipientName);
      try {                      	            
			StringBuffer str1 = new StringBuffer(senderName);
            str1.append(" said > ");

            recipient.displayMessage(str1.toString());
			recipient.displayMessage(msg1);
      } catch (Exception e) {
         System.out.println("ChatServer error: " + e.getMessage());
         e.printStackTrace();
      }

   }

   /**
    * Helper utility method which returns the user public key list 
    * @return user public key list currently on-line
    */
   private Vector getUserKey() {
      Vector keyList = new Vector();
      Enumeration e1 = broadcastKeyList.elements();
      while(e1.hasMoreElements()) {
         Point key = (Point) e1.nextElement();
         keyList.addElement(key);
      }
      return keyList;
   }
   /**
    * Helper utility method which returns user names in a vector
    * @return user names currently on-line
    */
   private Vector getUserList() {
      Vector userList = new Vector();
      Enumeration e1 = broadcastList.keys();
      while(e1.hasMoreElements()) {
         String user1 = (String) e1.nextElement();
         userList.addElement(user1);
      }
      return userList;
   }

   /**
    * Helper utility method which updates a client with an updated
    * user list 
    * @param client client to be updated with latest user list
    * @param userList names of the current users
    * @param keyList public keys of the current users
    */
   private void updateUserList(ChatAppletInterface client, 
                       Vector userList,Vector keyList) {
      try {
         client.updateUserList(userList,keyList);
      } catch(Exception e) {
         System.out.println("ChatServer error: " + e.getMessage());
         e.printStackTrace();
      }
   }

   /**
    * Helper utility method which shows a message on a client; a client that
    * cannot be reached does not stop the others from getting it
    * @param client client to show the message
    * @param msg the message
    */
   private void displayMessage(ChatAppletInterface client, String msg) {
      try {
         client.displayMessage(msg);
      } catch(Exception e) {
         System.out.println("ChatServer error: " + e.getMessage());
         e.printStackTrace();
      }
   }
}
