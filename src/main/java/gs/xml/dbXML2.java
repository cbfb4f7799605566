package gs.xml;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * DOM helpers of the grading system's XML pages.
 */
public class dbXML2 {
	public Document giveMeEmptyDocument() throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
	}

	public Element makeMeRoot(Document doc, String name) {
		return (Element) doc.appendChild(doc.createElement(name));
	}

	public Element addMyNode(Document doc, Element parent, String name) {
		return (Element) parent.appendChild(doc.createElement(name));
	}

	/** Adds an element under the document's root. */
	public Element addMyNode(Document doc, String name) {
		return addMyNode(doc, doc.getDocumentElement(), name);
	}

	public Element addMyTextNode(Document doc, Element parent, String name, String text) {
		Element e = addMyNode(doc, parent, name);
		e.appendChild(doc.createTextNode(text == null ? "" : text));
		return e;
	}

	/** The first element at a path such as "/course/quiz". */
	public Element getFirst(Document doc, String path) throws Exception {
		return (Element) XPathFactory.newInstance().newXPath().evaluate(path, doc, XPathConstants.NODE);
	}

	/** The text at a path such as "/course/coursename" of the element's document. */
	public String getVal(Element e, String path) throws Exception {
		return XPathFactory.newInstance().newXPath().evaluate(path, e);
	}

	/** The text of the element's first child element of that name. */
	public String getTxt(Element e, String child) {
		NodeList nl = e.getElementsByTagName(child);
		Node n = nl.getLength() == 0 ? null : nl.item(0);
		return n == null ? null : n.getTextContent();
	}

	/** The stylesheet of a page: the forced one, else the one of the document's layout kind. */
	public String getXSLFile2(Document doc, String forcebody) throws Exception {
		return getXSLFile(forcebody.equals("") ? getVal(doc.getDocumentElement(), "/*/layout/kind") : forcebody);
	}

	/** The stylesheet of that name, shipped on the class path. */
	public static String getXSLFile(String name) {
		return dbXML2.class.getResource("/gs/xsl/" + name + ".xsl").toString();
	}
}
