/*
 * Starts the chat server in a separate JVM and drives it through its RMI stub with two callback
 * peers. The test checks that logins update every user list, that messages and mouse points
 * encrypted with the receiver's published key arrive decrypted, and that logoff updates the
 * others. It also checks that a peer which has become unreachable does not stop later notices from
 * reaching the rest.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.rmi.Naming;
import java.rmi.server.UnicastRemoteObject;
import java.util.List;

import org.junit.jupiter.api.Test;

class ChatServerTest {
	@Test
	void serverPassesCallsBetweenUsers() throws Exception {
		Process server = Forked.start("ChatServer", "ChatServer.main: Done");
		try {
			ChatServerInterface cs = (ChatServerInterface) Naming.lookup("//chatserver.example:2002/ChatServer");
			assertTrue(cs instanceof ChatServer_Stub);
			ChatPeer ann = new ChatPeer(), ben = new ChatPeer();
			cs.connect(ann);
			cs.login(ann, "ann", ann.key());
			cs.connect(ben);
			cs.login(ben, "ben", ben.key());
			assertEquals(2, ann.users.size());
			assertEquals(ann.users, ben.users);
			assertTrue(ann.text.toString().contains("ben has entered the conversation"));

			// The keys list runs parallel to the users list, so the receiver's (e, n) Point sits
			// at that user's index.
			Point benKey = (Point) ann.keys.get(ann.users.indexOf("ben"));
			cs.broadcastMessage("ann", "ben", ann.rsa.encryptMsg(new StringBuffer("hello ben"), benKey.x, benKey.y));
			assertTrue(ben.text.toString().endsWith("ann said > hello ben\n"), ben.text.toString());

			cs.mouseDown("ben", ann.rsa.encript(12, benKey.x, benKey.y), ann.rsa.encript(34, benKey.x, benKey.y));
			assertEquals(List.of(new Point(12, 34)), ben.points);

			cs.logoff("ann");
			assertEquals(List.of("ben"), ben.users);
			assertEquals(List.of(benKey), ben.keys);
			assertTrue(ben.text.toString().endsWith("ann leaves the conversation"));

			ChatPeer gone = new ChatPeer(), cat = new ChatPeer();
			cs.login(gone, "gone", gone.key());
			// Unexporting makes this peer unreachable, yet the later login and logoff notices must
			// still reach the other peer.
			UnicastRemoteObject.unexportObject(gone, true);
			cs.login(cat, "cat", cat.key());
			assertTrue(ben.text.toString().endsWith("cat has entered the conversation\n"));
			cs.logoff("cat");
			assertTrue(ben.text.toString().endsWith("cat leaves the conversation"));
			// Sorted because the order of the remaining users is not fixed; the unreachable peer
			// is expected to stay listed.
			assertEquals(List.of("ben", "gone"), ben.users.stream().sorted().toList());
		} finally {
			server.destroy();
		}
	}
}
