package lotus.domino;

/**
 * Stand-in for the Domino Java API (no Domino server can be had): a failure to read a database.
 */
public class NotesException extends Exception {
	public NotesException(String message) {
		super(message);
	}
}
