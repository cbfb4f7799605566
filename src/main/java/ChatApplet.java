import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.Point;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.Serializable;
import java.rmi.Naming;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Enumeration;
import java.util.Vector;

/**
 * ChatApplet implements the applet part of a remote chat client.  This client
 * displays the user interface, and makes RMI calls to ChatServer.  The
 * ChatServer object will in turn use ChatApplets as callback objects so they
 * can display the behavior of other clients (e.g. messages and drawing) as well
 * as keeping their userlists up to date.
 */
public class ChatApplet extends Applet 
                       implements ChatAppletInterface, 
                                  ActionListener,Serializable,ItemListener {
   ChatServerInterface chatServer;
   Label label, label2;
   TextField inputField;
   Choice pChoice, qChoice;
   Button loginButton;
   Button logoffButton;
   Button clearButton;
   String user = "";
   TextArea outputArea;
   List userList;			// list of users
   Point [] pubKeyList;
   boolean firsttime = false;

   public void init() {
      /*
       * Build GUI components
       */
      /*
      * Build text lables
      */

      label = new Label(" Please enter your name:");
      label.setBackground(Color.white);
      label.setForeground(Color.black);
      
      label2 = new Label("Select the primes:");
      label2.setBackground(Color.white);
      label2.setForeground(Color.black);
      
    
      
	 
		
	 /*
      * Build Input field,  usernames of clients are entered here
      */

      inputField = new TextField();
      inputField.addActionListener(this);
      inputField.setBackground(Color.white);
	  
      loginButton = new Button("Login");
      loginButton.addActionListener(this);
	  
      logoffButton = new Button("Log off");
      logoffButton.addActionListener(this);
	
	  clearButton = new Button("Clear");
      clearButton.addActionListener(this);
	  
	  /*
	  * Select the prime numbers;
	  */
	  pChoice = new Choice();  
	  qChoice =new Choice();
	  pChoice.addItemListener(this);
	  qChoice.addItemListener(this);
	  
	  p = 35593;
	  q = 17;
	  
	  pChoice.add("7");
	  pChoice.add("13"); 
	  pChoice.add("313");
	  pChoice.add("1879");  
	  pChoice.add("5081");
	  
	  qChoice.add("29");
	  qChoice.add("67");
	  qChoice.add("347");
	  qChoice.add("1303");
	  qChoice.add("5507");
  
	

      /*
       * Input panel and drawing canvas
       */

      Panel p1 = new Panel();
	  cv = new ChatCanvas();
      /*
       * Layout input components
       */
	   p1.setLayout(new GridLayout(4, 2));
      p1.add(label);
	   p1.add(inputField);
	   p1.add(qChoice);
	   p1.add(pChoice);
      	 p1.add(loginButton);
      p1.add(logoffButton); 
	  
	  p1.add(clearButton);
     
      /*
       * Layout components for result messages and canvas
       */
      Panel rp = new Panel();
	  rp.setLayout(new BorderLayout());
	 rp.add("Center", cv);
     outputArea = new TextArea("");
      outputArea.setEditable(false);
      Panel outp = new Panel();
      outp.setLayout(new BorderLayout());
      outp.add("North",p1);
      outp.add("Center", outputArea);

      userList = new List();  

 
      /*
       * Make final layout
       */
	  this.setLayout(new BorderLayout());
	  this.add("Center", rp);
      this.add("East", userList);
      this.add("West", outp);
      this.setBackground(Color.white);
      this.setForeground(Color.black);
	  
	  p1.setVisible(true);
	  outp.setVisible(true);
	  rp.setVisible(true);
	  setVisible(true);
	
   }
   
		// The event text names the choice the selection came from
		public void itemStateChanged(ItemEvent ie){
				if(ie.toString().indexOf("choice1")!=-1&&ie.getStateChange()==1)
				    p = Long.parseLong ((String) ie.getItem());
		
				if(ie.toString().indexOf("choice0")!=-1&&ie.getStateChange()==1)
				   q = Long.parseLong ((String) ie.getItem());
		
	}
	
	
   public void start() { 
      /*
	   * Initialize applet
	   */
	   firsttime =true;
      outputArea.setText("");
      outputArea.append("Connecting to server ...   ");

      /*
       * Establish connection to Server
       */
      try {
         UnicastRemoteObject.exportObject(this);

         String host = "chatserver.example";
         String registryPort = this.getParameter("registryPort");
         String serverName = this.getParameter("serverName");
                      
         /*
          * See if the server is available
          */ 
         chatServer = (ChatServerInterface)Naming.lookup(
            "//"  + host + ":" + registryPort + "/" +
	     serverName);
			cv.setServer(chatServer);

      }
      catch(Exception e)
      {
	  outputArea.append("Error exporting applet: server may be down");
	  return;
      }

      /*
       * Connect to Server
       */
      try {
         chatServer.connect(this);
      } catch(Exception e) {
         System.out.println("ChatApplet.start: an exception occurred: "
                            + "chatServer.connect");
         e.printStackTrace();
         return;
      }

      outputArea.append(" done.\n");
      label.setText(" Please enter your name:");
      inputField.requestFocus();
   }

   public void destroy() {
      /*
       * Disconnect client from server
       */
        try {
           chatServer.logoff(user);
       } catch(Exception e) {
                System.out.println("ChatApplet.actionPerformed: an exception occurred: "
                                   + "chatServer.logoff");
                e.printStackTrace();
                return;
        }
   }

   public void stop() {
      /*
       * Disconnect client from server; start exports the applet again
       */
      try {
         chatServer.logoff(user);
      } catch(Exception e) {
	 System.out.println("ChatApplet.actionPerformed: an exception occurred: "
	                    + "chatServer.logoff");
         e.printStackTrace();
	 return;
      } finally {
         try {
            UnicastRemoteObject.unexportObject(this, true);
         } catch(Exception e) {
         }
      }
   }

   public void mouseDown(long x, long y) throws RemoteException {
		
		RSA r = new RSA();
		long new_x = r.descript(x,D,N);
		long new_y = r.descript(y,D,N);
		
		System.out.println(new_x + " " + new_y);
		
		cv._mouseDown((int) new_x, (int) new_y);  
		
   }

   public void mouseDrag(long x, long y) throws RemoteException {
		RSA r = new RSA();
		System.out.println("before decrypted : " + x + " " + y);
		long new_x = r.descript(x,D,N);
		long new_y = r.descript(y,D,N);
		
		System.out.println("after decrypted : " + new_x + " " +
		new_y);
		cv._mouseDrag((int) new_x, (int) new_y); 
   }

   /*
    * Method called by ChatServer to update widgets in applet 
    */
   public void displayMessage(String msg) throws RemoteException {
      if(outputArea == null) return;
      outputArea.append(msg);
   }
   
   public void displayMessage(long[] msg1) throws RemoteException {
      if(outputArea == null) return;
	  RSA r = new RSA();
      String n;
	  n = r.decryptMsg(msg1,D,N);
      outputArea.append(n + "\r\n");
   }
   
   /*
    * Method called by ChatServer to update widgets in applet 
    */
   public void updateUserList(Vector nv, Vector pk) throws RemoteException {
      Enumeration e;
      Enumeration kp;
      String name;
	  int i =0;
	  Point key;

      /*
       * Update displayed user names
       */ 
      userList.removeAll();
      if(!nv.isEmpty()) {  
	 e = nv.elements();
	 kp = pk.elements();
	 pubKeyList  = new Point[nv.size()];
		
	 while (e.hasMoreElements()) {
	    name = (String) e.nextElement();
	    key = (Point) kp.nextElement();
	    userList.add(name);
		pubKeyList[i++] = key;
	 }
      }
      cv.setUserList(userList);
	  cv.setKeyList(pubKeyList);
   }
   
   /*
    * Encrypts a message with this client's public key
    */
    public long[] encrypt(String msg){
     	RSA r = new RSA();
         long[] msg2 = r.encryptMsg(new StringBuffer(msg),E,N);
		 return msg2;
     
    }

   public void actionPerformed(ActionEvent ev) {
      // Get the label of the button or textfield pressed
      // Forward the input to the server where it distributes 
      // the input message to all clients

        RSA r = new RSA ();
      
	String obj = ev.getSource().toString();
      
	System.out.println (obj);
      
	// Log the client into the server
	if (obj.indexOf ("button0") != -1) {
	    // Get the name of this client
	    user = inputField.getText();
	    if (user.length() == 0) return;
         E = r.findE(p,q);
         N = p*q;
         D = r.extend(E, (p-1)*(q-1));
			
	    try {
		chatServer.login (this, user,new Point((int)E,(int)N));
	    } catch(Exception e) {
		System.out.println ("ChatApplet.actionPerformed: an exception " +
				    "occurred: chatServer.login");
		e.printStackTrace();
		return;
	    }

	    label.setText (" Send a message:");
		qChoice.setVisible(false);
	    pChoice.setVisible(false);
		loginButton.setVisible(false);
				
	    inputField.setText ("");
	    firsttime = false;
	    return;
	}

    // Broadcast a message to all users which logged in the server
	if (obj.indexOf ("textfield0") !=-1) {
            
           if(firsttime) return;
		
	   String msg = inputField.getText();
	   if (msg.length() == 0) return;
           
           try {
		
                for (int i=0;i<userList.getItemCount();i++) {
                     
                    
                    String recipient = userList.getItem(i);  
                    Point recipientKey = pubKeyList[i];
                        long[] msg2 = r.encryptMsg(new StringBuffer(msg),recipientKey.x,recipientKey.y);
			chatServer.broadcastMessage (user, recipient, msg2);
                }
            
	       } catch(Exception e) {
	
			System.out.println ("ChatApplet.actionPerformed: an exception " +
				    "occurred: chatServer.broadCastMessage");
			    e.printStackTrace();
			return;
		}

		inputField.setText("");
		return;
	
	}
		// to logoff the server
       if (obj.indexOf ("button1") != -1) {
	    // Log off user
            if(!firsttime){
			    try {
				userList.removeAll();
				cv.clear();
				chatServer.logoff (user);
			    } catch(Exception e) {
				System.out.println ("ChatApplet.actionPerformed: an exception " +
						    "occurred: chatServer.logoff");
				e.printStackTrace();
				return;
			    }

				firsttime =true;
				qChoice.setVisible(true);
				pChoice.setVisible(true);
			    loginButton.setVisible(true);
			    label.setText (" Enter your name :");
			    return;
	        }
		
	}else{
			cv.clear();
		}
	
 
	   
   }
	
	private long D;
	private long E;
	private long N;
	private long p;
	private long q;	
	private ChatCanvas cv;
}
