package com.lotus.xsl;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Replacement for LotusXSL's parser liaison (no registry serves LotusXSL): parses with the
 * JDK's DOM parser.
 */
public class XMLParserLiaisonDefault {
	public boolean m_use_validation = true;

	/** Parses a file name or a URL. */
	Document parse(String name) throws XSLProcessorException {
		return parse(new InputSource(name.indexOf(':') > 1 ? name : new File(name).toURI().toString()));
	}

	Document parse(InputSource in) throws XSLProcessorException {
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			f.setValidating(m_use_validation);
			DocumentBuilder b = f.newDocumentBuilder();
			b.setErrorHandler(new DefaultHandler());
			return b.parse(in);
		} catch (ParserConfigurationException | SAXException | IOException e) {
			throw new XSLProcessorException(e);
		}
	}
}
