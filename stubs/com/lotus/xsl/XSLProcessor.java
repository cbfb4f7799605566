package com.lotus.xsl;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Replacement for the LotusXSL processor (no registry serves LotusXSL): parses through its
 * liaison and transforms with the JDK's TransformerFactory. The result namespace is not used.
 */
public class XSLProcessor {
	private static final Pattern STYLESHEET = Pattern.compile("<\\?xml[:-]stylesheet[^>]*href\\s*=\\s*[\"']([^\"']*)[\"']");
	private final XMLParserLiaisonDefault liaison;

	public XSLProcessor(XMLParserLiaisonDefault liaison) {
		this.liaison = liaison;
	}

	public Document parseXML(URL url, int flags) throws XSLProcessorException {
		return liaison.parse(url.toString());
	}

	public Document parseXML(String name, int flags) throws XSLProcessorException {
		return liaison.parse(name);
	}

	public void process(String xml, String xsl, String resultns, PrintWriter out) throws SAXException, XSLProcessorException {
		process(parseXML(xml, 0), parseXML(xsl, 0), resultns, out);
	}

	public void process(Document xml, Document xsl, String resultns, PrintWriter out) throws SAXException, XSLProcessorException {
		transform(new DOMSource(xml), new DOMSource(xsl, xsl.getDocumentURI()), out);
	}

	/** Transforms a document by the stylesheet that its xml:stylesheet instruction names. */
	public void process(Reader xml, PrintWriter out) throws SAXException, XSLProcessorException {
		StringWriter buffer = new StringWriter();
		try {
			xml.transferTo(buffer);
		} catch (IOException e) {
			throw new XSLProcessorException(e);
		}
		String text = buffer.toString();
		Matcher m = STYLESHEET.matcher(text);
		if (!m.find()) throw new XSLProcessorException("The document names no stylesheet");
		Document doc = liaison.parse(new InputSource(new StringReader(text)));
		transform(new DOMSource(doc), new DOMSource(parseXML(m.group(1), 0), m.group(1)), out);
	}

	private void transform(Source xml, Source xsl, PrintWriter out) throws XSLProcessorException {
		try {
			TransformerFactory.newInstance().newTransformer(xsl).transform(xml, new StreamResult(out));
			out.flush();
		} catch (TransformerException e) {
			throw new XSLProcessorException(e);
		}
	}
}
