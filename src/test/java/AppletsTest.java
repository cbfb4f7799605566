/*
 * Opens the chat and hello applets from their pages under src/main/applets and drives them through
 * AWT events, starting each server as a forked process that the test destroys in finally. Order
 * runs the RMI chat test before the server-down test; the two unannotated tests run after them.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.net.Socket;
import java.nio.file.Files;
import java.rmi.Naming;
import java.rmi.server.RemoteObject;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** The applets in the applet viewer stand-in, driven through their widgets. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class AppletsTest {
	static Applet open(String page) throws Exception {
		return AppletViewer.open("src/main/applets/" + page);
	}

	/**
	 * An ActionEvent with an empty command acts as a button press or as Enter in a text field.
	 */
	static void click(Component c) {
		c.dispatchEvent(new ActionEvent(c, ActionEvent.ACTION_PERFORMED, ""));
	}

	/**
	 * The text is set before the event so the applet's listener reads it, as when a user types and
	 * presses Enter.
	 */
	static void type(TextField field, String text) {
		field.setText(text);
		click(field);
	}

	@Test
	@Order(1)
	void rmiChatBetweenTheAppletAndAnotherUser() throws Exception {
		Process server = Forked.start("ChatServer", "ChatServer.main: Done");
		try {
			ChatApplet alice = (ChatApplet) open("ChatApplet.html");
			assertTrue(alice.outputArea.getText().endsWith("done.\n"));
			// Checks that the applet is exported over RMI, with ChatApplet_Stub as its stub.
			assertTrue(RemoteObject.toStub(alice) instanceof ChatApplet_Stub);
			alice.inputField.setText("alice");
			click(alice.loginButton);
			ChatPeer bob = new ChatPeer();
			ChatServerInterface cs = (ChatServerInterface) Naming.lookup("//chatserver.example:2002/ChatServer");
			// A second user logs in straight through the registry with its own key, so the
			// applet's list should then hold two users.
			cs.login(bob, "bob", bob.key());
			assertTrue(Forked.waitFor(() -> alice.userList.getItemCount() == 2));

			type(alice.inputField, "hello bob");
			assertTrue(Forked.waitFor(() -> bob.text.toString().endsWith("alice said > hello bob\n")), bob.text.toString());
			assertTrue(alice.outputArea.getText().contains("alice said > hello bob"));

			// The canvas is the first child of the applet's first container; a press at (40,30)
			// must reach the peer as that same point after passing through the per-user
			// encryption.
			Component canvas = ((Container) alice.getComponent(0)).getComponent(0);
			canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, 0, 0, 40, 30, 1, false));
			assertTrue(Forked.waitFor(() -> bob.points.contains(new Point(40, 30))));

			click(alice.logoffButton);
			assertTrue(Forked.waitFor(() -> bob.users.size() == 1));
			assertTrue(bob.text.toString().endsWith("alice leaves the conversation"));
			// Stopping and starting again must rerun the applet's setup, whose output again ends
			// with done.
			alice.stop();
			alice.start();
			assertTrue(alice.outputArea.getText().endsWith("done.\n"), alice.outputArea.getText());
		} finally {
			server.destroy();
		}
	}

	@Test
	@Order(2)
	void chatAppletTellsWhenTheServerIsDown() throws Exception {
		File page = File.createTempFile("chat", ".html");
		// Swapping the page's registry port for a free one leaves nothing to look up there, so the
		// applet must report the server as down.
		Files.writeString(page.toPath(), Files.readString(new File("src/main/applets/ChatApplet.html").toPath())
			.replace("2002", String.valueOf(Forked.freePort())));
		ChatApplet a = (ChatApplet) AppletViewer.open(page.getPath());
		assertTrue(a.outputArea.getText().contains("Error exporting applet: server may be down"));
	}

	@Test
	void socketChatClient() throws Exception {
		Process server = Forked.start("chatServer", "Socket successfully working");
		try (Socket peer = new Socket("localhost", 9865)) {
			DataInputStream in = new DataInputStream(peer.getInputStream());
			// The raw peer announces its name and reads one reply first, so the USERS message the
			// client later triggers names both users.
			new DataOutputStream(peer.getOutputStream()).writeUTF("ben> <USERNAME> giving my user name\n");
			in.readUTF();
			chatClient c = (chatClient) open("chatClient.html");
			click(c.chatA.ButtonA);
			// With no name typed, pressing the button only asks for one.
			assertEquals("Please Type User Name", c.chatA.TextAreaA.getText());
			c.chatA.NameA.setText("ann");
			click(c.chatA.ButtonA);
			assertEquals("USERS+ben+ann+", in.readUTF());
			assertTrue(Forked.waitFor(() -> c.chatA.users.getItemCount() == 2));
			type(c.chatA.FieldA, "hello ben");
			assertEquals("ann>hello ben", in.readUTF());
			new DataOutputStream(peer.getOutputStream()).writeUTF("ben>hi ann");
			assertTrue(Forked.waitFor(() -> c.chatA.TextAreaA.getText().endsWith("ben>hi ann\n")));
			click(c.chatA.ButtonA);
			// A further press disconnects and turns the label back.
			assertEquals("Click to Connect", c.chatA.ButtonA.getLabel());
		} finally {
			server.destroy();
		}
	}

	@Test
	void helloAppletShowsTheGreeting() throws Exception {
		Process server = Forked.start("HelloImpl", "HelloServer bound");
		try {
			HelloApplet a = (HelloApplet) open("HelloApplet.html");
			assertEquals("Hello from Dana's HelloServer", a.message);
		} finally {
			server.destroy();
		}
	}
}
