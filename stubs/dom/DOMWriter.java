package dom;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Node;

/**
 * Replacement for the XML parser's sample DOMWriter (no registry serves it): prints a node's
 * XML to System.out.
 */
public class DOMWriter {
	private final String encoding;

	public DOMWriter(String encoding, boolean canonical) {
		this.encoding = encoding.equals("Default") ? "UTF-8" : encoding;
	}

	public void print(Node node) {
		try {
			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.ENCODING, encoding);
			t.transform(new DOMSource(node), new StreamResult(System.out));
			System.out.flush();
		} catch (TransformerException e) {
			e.printStackTrace();
		}
	}
}
