package lotus.domino;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Domino Java API (no Domino server can be had): a document's named items.
 */
public class Document {
	private final Map<String, String> items = new HashMap<>();

	Document(String line) {
		for (String item : line.split("\t")) {
			int eq = item.indexOf('=');
			if (eq > 0) items.put(item.substring(0, eq).trim(), item.substring(eq + 1).trim());
		}
	}

	public String getItemValueString(String name) {
		return items.getOrDefault(name, "");
	}

	public int getItemValueInteger(String name) {
		try {
			return Integer.parseInt(getItemValueString(name));
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
