import java.awt.List;
import java.awt.TextArea;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.StringTokenizer;

class clientWorker extends Thread
{
	private TextArea  outT;
	List ulist;
	private DataInputStream InStream; 

	// Constructor for client worker class
	public clientWorker(DataInputStream InputStreamA, TextArea outT, List ulist)
	{  	
		this.InStream= InputStreamA;
		this.outT= outT;
		this.ulist=ulist;
		start();
	}

	// Reads messages from the server: user lists go to the list, the rest to the text area
	public void run()
	{
		while(true) {		
			try {
				String mesg= InStream.readUTF();
				if (mesg==null) break;
				if (mesg.startsWith("USERS") ) {
					ulist.removeAll();
					StringTokenizer st= new StringTokenizer(mesg,"+");
					st.nextToken();	// the USERS marker
					while (st.hasMoreTokens()) {
						String ss= st.nextToken();
						ulist.addItem(ss);
						System.out.println(ss);
					}
					System.out.println(mesg);
					continue;
				}
				outT.append(mesg+"\n");
			}
			catch(IOException e) { break;}
		}
	}
}
