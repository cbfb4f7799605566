/*
 * Starts the socket chat server in a separate JVM and talks to it over the UTF framing of
 * DataInput and DataOutput streams. A line with a USERNAME tag registers a name, after which the
 * server sends every client a "USERS+" list with a "+" after each name. Other lines are relayed to
 * the other clients, and BYE ends that client's connection.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.net.Socket;

import org.junit.jupiter.api.Test;

class SocketChatTest {
	@Test
	void serverRelaysMessagesAndUserList() throws Exception {
		Process server = Forked.start("chatServer", "Socket successfully working");
		try (Socket a = new Socket("localhost", 9865); Socket b = new Socket("localhost", 9865)) {
			DataInputStream ain = new DataInputStream(a.getInputStream()), bin = new DataInputStream(b.getInputStream());
			new DataOutputStream(a.getOutputStream()).writeUTF("ann> <USERNAME> giving my user name\n");
			assertEquals("USERS+ann+", ain.readUTF());
			assertEquals("USERS+ann+", bin.readUTF());
			new DataOutputStream(b.getOutputStream()).writeUTF("ben> <USERNAME> giving my user name\n");
			assertEquals("USERS+ann+ben+", ain.readUTF());
			assertEquals("USERS+ann+ben+", bin.readUTF());
			new DataOutputStream(a.getOutputStream()).writeUTF("ann>hello");
			new DataOutputStream(b.getOutputStream()).writeUTF("ben>hi");
			assertEquals("ann>hello", bin.readUTF());
			assertEquals("ben>hi", ain.readUTF());

			// After BYE, reading from that socket is expected to hit end of stream; the timeout
			// keeps the read from hanging if the server keeps the socket open.
			new DataOutputStream(b.getOutputStream()).writeUTF("BYE");
			b.setSoTimeout(5000);
			assertThrows(EOFException.class, bin::readUTF);
			try (Socket c = new Socket("localhost", 9865)) {
				new DataOutputStream(c.getOutputStream()).writeUTF("cat> <USERNAME> giving my user name\n");
				// The new list leaves out the client that said BYE.
				assertEquals("USERS+ann+cat+", ain.readUTF());
			}
		} finally {
			server.destroy();
		}
	}
}
