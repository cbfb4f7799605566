import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.Enumeration;

class chatServerWorker extends Thread
{
	int streamNum;
	chatMasterThread server;
	DataInputStream inStream;
	DataOutputStream outStream;
	streamManager streamManagerA; 
	String nomeUser;

	// Set up the streams of a new client connection and start serving it
	public chatServerWorker(streamManager MessageClerk, Socket s,chatMasterThread server)
	{
		this.server=server;
	 	this.streamManagerA= MessageClerk;
		// create new stream for the connection
		try { 
		    System.out.println( "New curior thread envoked");
			inStream= new DataInputStream( s.getInputStream());
			outStream= new DataOutputStream( s.getOutputStream());
		}
		// process error 
		catch(IOException e) {   	
			System.out.println( "Stream error");
	    	try {s.close(); } catch(IOException e1) {
	    		System.out.println( "Socket Close error");
	    	}
		}
		// add stream to the streams that maintained by the stream manager
		streamNum= streamManagerA.addStream(outStream);	
		// strart a thread
		start();
	}

	public void run()
	{
		String mesg;
		boolean firstTime=true;
		System.out.println( "Thread running");
		while(true) {
			try {
				// read message from the stream
				mesg= inStream.readUTF();
				if (mesg.equals("BYE")==true) break;
				// send message to all the streams
				if (firstTime==true) 
				{
					String     usersP="";
					nomeUser= mesg.substring(0,mesg.indexOf('>'));
					 System.out.println("User name is "+nomeUser);
					server.allusers.addElement(nomeUser);
					Enumeration allusers=server.allusers.elements();
					while(allusers.hasMoreElements()) {
						usersP+=allusers.nextElement()+"+";
					}
					// the user list goes to every stream, the sender included
					streamManagerA.messageSend("USERS+"+usersP,-347632);			
					firstTime= false;
				}
				else 
					streamManagerA.messageSend(mesg,streamNum);			
				
				System.out.println( "Receive"+streamNum+":"+mesg);
			} 
			catch(IOException e) { break; }
		}
		// Remove the stream from the handle bars, the user from the list, and close the connection
		streamManagerA.removeStream(streamNum);
		server.allusers.removeElement(nomeUser);
		try { inStream.close(); outStream.close(); } catch(IOException e) { }
		return;
	}				 
	
}
