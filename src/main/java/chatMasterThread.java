import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

class chatMasterThread 
{
	Vector allusers;
	Socket socketA;
	ServerSocket ss;
	streamManager streammng;

	public chatMasterThread()
	{
		allusers= new Vector();
		System.out.println( "chat server master thread envoked");
		// create a message clerck for streams
		streammng= new streamManager();
		
		// create server socket connection
		try{
			ss= new ServerSocket(9865);			
			System.out.println( "Socket successfully working");
		} 
		catch(IOException e) {
			System.out.println("  Socket   error while connecting ");
			return;
		}
		while (true) {	
			try { 
				// wait for new conncetion
				socketA= ss.accept();
				System.out.println( "New connection established");
				new chatServerWorker( streammng, socketA,this); // create a server worker
			}
			catch (IOException e) { }
		}
	}
}
