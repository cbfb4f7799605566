/**
 * Starts the chat server, whose constructor loops accepting client connections.
 */
public class chatServer
{
	public static void main(String str[])
	{
		chatMasterThread server= new chatMasterThread();
	}	
}
