/*
 * Acts as an RMI callback client for the chat tests: it is exported when built, records what the
 * server pushes, and decrypts messages and points with its own private exponent.
 */
import java.awt.Point;
import java.rmi.server.UnicastRemoteObject;
import java.util.Vector;

/** A chat user of the tests: it keeps what the server sends it, decrypted with its own key. */
class ChatPeer implements ChatAppletInterface {
	final RSA rsa = new RSA();
	/**
	 * n = 1879 * 29 = 54491 and d is derived from e and 1878 * 28 = 52584; n fits an int, so key()
	 * casts without loss.
	 */
	final long n = 1879 * 29, e = rsa.findE(1879, 29), d = rsa.extend(e, 1878 * 28);
	final StringBuffer text = new StringBuffer();
	final Vector<Point> points = new Vector<>();
	/**
	 * Volatile because server callbacks replace these lists on RMI threads while the test thread
	 * reads them.
	 */
	volatile Vector users = new Vector(), keys = new Vector();

	ChatPeer() throws Exception {
		UnicastRemoteObject.exportObject(this, 0);
	}

	Point key() {
		return new Point((int) e, (int) n);
	}

	public void updateUserList(Vector nv, Vector pk) {
		users = nv;
		keys = pk;
	}

	public void displayMessage(long[] msg) {
		text.append(rsa.decryptMsg(msg, d, n).trim()).append("\n");
	}

	public void displayMessage(String msg) {
		text.append(msg);
	}

	public void mouseDrag(long x, long y) {
		points.add(new Point((int) rsa.descript(x, d, n), (int) rsa.descript(y, d, n)));
	}

	public void mouseDown(long x, long y) {
		mouseDrag(x, y);
	}
}
