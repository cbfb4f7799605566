package lotus.domino;

import java.io.File;

/**
 * Stand-in for the Domino Java API (no Domino server can be had): a database is a plain text
 * file of that name in the folder that the system property domino.dir names.
 */
public class Session {
	public Database getDatabase(String server, String name) throws NotesException {
		File file = new File(System.getProperty("domino.dir", "."), name);
		if (!file.isFile()) throw new NotesException("Database " + name + " not found");
		return new Database(file);
	}
}
