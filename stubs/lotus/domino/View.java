package lotus.domino;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Domino Java API (no Domino server can be had): the documents of a view.
 */
public class View {
	final List<Document> documents = new ArrayList<>();

	public Document getFirstDocument() {
		return documents.isEmpty() ? null : documents.get(0);
	}

	public Document getNextDocument(Document doc) {
		int next = documents.indexOf(doc) + 1;
		return next < documents.size() ? documents.get(next) : null;
	}
}
