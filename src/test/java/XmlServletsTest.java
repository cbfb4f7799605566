import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class XmlServletsTest {
	static String xml, xsl;

	@BeforeAll
	static void start() throws Exception {
		WebServer.start();
		File dir = Files.createTempDirectory("xml").toFile();
		xml = new File(dir, "a.xml").getPath();
		xsl = new File(dir, "b.xsl").getPath();
		Files.writeString(new File(xml).toPath(), "<note><to>Tove</to><from>Jani</from></note>");
		Files.writeString(new File(xsl).toPath(), "<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'>"
			+ "<xsl:template match='/note'><p>To <xsl:value-of select='to'/> from <xsl:value-of select='from'/></p></xsl:template>"
			+ "</xsl:stylesheet>");
	}

	@AfterAll
	static void stop() {
		WebServer.jetty.destroy();
	}

	@Test
	void xml2htmlTransforms() throws Exception {
		assertTrue(WebServer.get("/xml2html?XML=" + xml + "&XSL=" + xsl).contains("<p>To Tove from Jani</p>"));
		assertTrue(WebServer.post("/xml2html", "XML=" + xml + "&XSL=" + xsl).contains("<p>To Tove from Jani</p>"));
		assertTrue(WebServer.get("/xml2html?XML=" + xml).contains("<TITLE>Mistake in Request</TITLE>"));
		assertTrue(ProgramsTest.run(() -> xml2html.main(new String[] {xml, xsl})).contains("<p>To Tove from Jani</p>"));
	}

	@Test
	void xmlenablerChoosesTheStylesheetByBrowser() throws Exception {
		String url = "/xmlenabler?URL=" + new File(xml).toURI();
		assertTrue(WebServer.get(url, "User-Agent", "Mozilla/5.0").contains("<b>to</b>: Tove"));
		assertTrue(WebServer.get(url, "User-Agent", "curl/8").contains("<pre>ToveJani</pre>"));
		assertTrue(WebServer.get("/xmlenabler?URL=no-url").contains("<h1>Property File Error</h1>"));
	}

	@Test
	void dominoViewAsTransformedXml() throws Exception {
		String page = WebServer.get("/DominoXMLXSLServlet?RealEstate.nsf,byBedrooms,"
			+ WebServer.base.substring(7) + "/xsl/houses.xsl");
		assertTrue(page.replaceAll("\\s", "").contains("<td>Colonial</td><td>4</td><td>2</td><td>$189000</td>"), page);
		assertTrue(WebServer.get("/DominoXMLXSLServlet?RealEstate.nsf,byBedrooms")
			.contains("<H3>LotusXSL threw an exception on the server:"));
	}
}
