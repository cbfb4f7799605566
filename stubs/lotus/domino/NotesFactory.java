package lotus.domino;

/**
 * Stand-in for the Domino Java API (no Domino server can be had): opens a local session.
 */
public class NotesFactory {
	public static Session createSession() {
		return new Session();
	}
}
