package lotus.domino;

/**
 * Stand-in for the Domino Java API (no Domino server can be had): the stand-in needs no thread set-up.
 */
public class NotesThread {
	public static void sinitThread() {
	}

	public static void stermThread() {
	}
}
