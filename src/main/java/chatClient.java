import java.applet.Applet;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

public class chatClient extends Applet implements ActionListener
{
	chatGUI chatA;			// chat GUI
	Socket s;
	boolean connectionFlag =false;
	String NickName, hostName;
	DataInputStream SInput; 
	DataOutputStream SOutput; 
	clientWorker mThread; 	// to display incoming messages 

	public void init()
	{
		chatA = new chatGUI();
		add("Center", chatA.chatPanel);
		// add action listeners
		chatA.ButtonA.addActionListener(this);
		chatA.FieldA.addActionListener(this); 
	}
	
	public void actionPerformed(ActionEvent e){
		try{
			// User clicks to connect to the server  
			if ( e.getSource() == chatA.ButtonA) {
				// if not connected to the server user has clicked to connect
				if (connectionFlag==false) {
					// Build connection with the server
					 NickName= chatA.NameA.getText();
					 if (NickName.length()==0) {
						chatA.TextAreaA.append("Please Type User Name");
						return;
					 }
					// client want to connect the server 
					 if (buildConnection()==false)  return;
					// if connected create new thread which continiously read data from socket 
					mThread = new clientWorker(SInput,chatA.TextAreaA,chatA.users);
					 
					// set in session variable true
					 connectionFlag=true;
					//set button text  
					 chatA.ButtonA.setLabel("Click to Close");
					 // Send client name to the server
					 SOutput.writeUTF(NickName+"> <USERNAME> giving my user name\n");
					 					 
				} else { // User already closed the client 
					// Send last msg to server to close
					SOutput.writeUTF("BYE");
					SOutput.close();
					 
					// Clear flag so we know we are no longer in communication with the server
					connectionFlag =false;
					// Update the button text to activate connect
					chatA.ButtonA.setLabel("Click to Connect");
				}				
			} 
			else {
				// User wants to send a message. Before sending message check if user has already closed the network
				if ( connectionFlag ==false) return;
				// get content from text area replace with blank format msg and send it to server
				String s = chatA.FieldA.getText();
				chatA.FieldA.setText("");
				chatA.TextAreaA.append(NickName+">"+s+"\n");
				SOutput.writeUTF(NickName+">"+s);
			}
		}
		// Report any network problem to the user
		catch(IOException e2) {
			chatA.TextAreaA.append("error message : Network Error ");	
		}
	}
	

	// Connect to the server 
	boolean buildConnection() 
	{
		Socket socket;
		try{
			// create socket for network connection 
			socket= new  Socket(getCodeBase().getHost(), 9865);
		}
		catch(IOException e) {
			chatA.TextAreaA.append("Can not open socket\n");
	    	return false;
		}
		try{
		// create stream for socket to send and receive data
			SInput = new DataInputStream(socket.getInputStream());
			SOutput = new DataOutputStream(socket.getOutputStream());
		
		}
		catch(IOException e2) {
			chatA.TextAreaA.append("Can not open stream\n");
	    	return false;
		}

		return true;
	}

}
