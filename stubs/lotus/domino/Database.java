package lotus.domino;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Stand-in for the Domino Java API (no Domino server can be had): a text file with one document
 * a line, its items as name=value pairs separated by tabs.
 */
public class Database {
	private final File file;

	Database(File file) {
		this.file = file;
	}

	/** Every view lists the database's documents in file order. */
	public View getView(String name) throws NotesException {
		View view = new View();
		try {
			for (String line : Files.readAllLines(file.toPath()))
				if (!line.isBlank()) view.documents.add(new Document(line));
		} catch (IOException e) {
			throw new NotesException(e.getMessage());
		}
		return view;
	}
}
