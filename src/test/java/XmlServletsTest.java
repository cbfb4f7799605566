/*
 * Writes a small XML file and stylesheet into the folder the forked server runs in, plus a copy of
 * the XML in a separate temporary folder. The tests check that xml2html transforms named files
 * over GET, POST and its own main, and that xmlenabler picks a stylesheet by User-Agent. They also
 * check that files outside the server's folder are refused and that the Domino servlet renders a
 * view through a stylesheet.
 */
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class XmlServletsTest {
	static String xml, xsl, outside;

	/** The XML and XSL files, in the folder that the server runs in, and a copy of the XML outside it. */
	@BeforeAll
	static void start() throws Exception {
		WebServer.start();
		File dir = new File("src/main/config");
		// Only the file name is kept because the servlets resolve names against the server's
		// working directory.
		xml = File.createTempFile("note", ".xml", dir).getName();
		xsl = File.createTempFile("note", ".xsl", dir).getName();
		Files.writeString(new File(dir, xml).toPath(), "<note><to>Tove</to><from>Jani</from></note>");
		Files.writeString(new File(dir, xsl).toPath(), "<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'>"
			+ "<xsl:template match='/note'><p>To <xsl:value-of select='to'/> from <xsl:value-of select='from'/></p></xsl:template>"
			+ "</xsl:stylesheet>");
		// The copy lies outside the server's folder, so requests naming it are expected to be
		// refused.
		outside = Files.createTempDirectory("xml").resolve(xml).toString();
		Files.copy(new File(dir, xml).toPath(), new File(outside).toPath());
	}

	@AfterAll
	static void stop() {
		WebServer.jetty.destroy();
		new File("src/main/config", xml).delete();
		new File("src/main/config", xsl).delete();
	}

	@Test
	void xml2htmlTransforms() throws Exception {
		assertTrue(WebServer.get("/xml2html?XML=" + xml + "&XSL=" + xsl).contains("<p>To Tove from Jani</p>"));
		assertTrue(WebServer.post("/xml2html", "XML=" + xml + "&XSL=" + xsl).contains("<p>To Tove from Jani</p>"));
		// Leaving out the XSL parameter gives the request error page.
		assertTrue(WebServer.get("/xml2html?XML=" + xml).contains("<TITLE>Mistake in Request</TITLE>"));
		assertTrue(WebServer.get("/xml2html?XML=" + outside + "&XSL=" + xsl).contains("<TITLE>Mistake in Request</TITLE>"));
		String dir = "src/main/config/";
		assertTrue(ProgramsTest.run(() -> xml2html.main(new String[] {dir + xml, dir + xsl})).contains("<p>To Tove from Jani</p>"));
	}

	@Test
	void xmlenablerChoosesTheStylesheetByBrowser() throws Exception {
		String url = "/xmlenabler?URL=" + xml;
		assertTrue(WebServer.get(url, "User-Agent", "Mozilla/5.0").contains("<b>to</b>: Tove"));
		// A browser User-Agent gets the HTML stylesheet, while curl gets the plain one that runs
		// the text together.
		assertTrue(WebServer.get(url, "User-Agent", "curl/8").contains("<pre>ToveJani</pre>"));
		assertTrue(WebServer.get("/xmlenabler?URL=no-url").contains("<h1>Property File Error</h1>"));
		// A file URL outside the server's folder gives the same property file error as an unknown
		// name.
		assertTrue(WebServer.get("/xmlenabler?URL=" + new File(outside).toURI()).contains("<h1>Property File Error</h1>"));
	}

	@Test
	void dominoViewAsTransformedXml() throws Exception {
		String page = WebServer.get("/DominoXMLXSLServlet?RealEstate.nsf,byBedrooms,"
			+ WebServer.base.substring(7) + "/xsl/houses.xsl");
		assertTrue(page.replaceAll("\\s", "").contains("<td>Colonial</td><td>4</td><td>2</td><td>$189000</td>"), page);
		// With the view and stylesheet missing, the servlet shows its exception page.
		assertTrue(WebServer.get("/DominoXMLXSLServlet?RealEstate.nsf")
			.contains("<H3>LotusXSL threw an exception on the server:"));
	}
}
