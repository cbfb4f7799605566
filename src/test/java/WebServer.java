/*
 * Starts Jetty with the project's web application in a child JVM and sends HTTP requests to it.
 * start picks a free port, forks main in the config folder and waits for its ready line. get and
 * post then build requests against base.
 */
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.webapp.WebAppContext;

/** Jetty with the project's web.xml, run from the folder of xmlEnabler.txt as bin/jetty runs it. */
class WebServer {
	static Process jetty;
	static String base;

	public static void main(String[] args) throws Exception {
		// args[0] is the project root and args[1] the port, both supplied by start.
		Server server = new Server(new java.net.InetSocketAddress("127.0.0.1", Integer.parseInt(args[1])));
		WebAppContext app = new WebAppContext(args[0] + "/src/main/webapp", "/");
		// Parent-first loading makes the web application use classes from the test classpath.
		app.setParentLoaderPriority(true);
		server.setHandler(app);
		server.start();
		System.out.println("Jetty started");
	}

	static void start() throws Exception {
		int port = Forked.freePort();
		File root = new File(".").getCanonicalFile();
		// Waits until the child prints "Jetty started", so requests made after this call find the
		// server listening.
		jetty = Forked.start(new File(root, "src/main/config"), "WebServer", "Jetty started", root.getPath(), "" + port);
		base = "http://127.0.0.1:" + port;
	}

	static String get(String path, String... headers) throws IOException {
		return request(path, null, headers);
	}

	static String post(String path, String form) throws IOException {
		return request(path, form);
	}

	static String request(String path, String form, String... headers) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
		// Headers come as name, value pairs, so an odd trailing name would throw.
		for (int i = 0; i < headers.length; i += 2) c.setRequestProperty(headers[i], headers[i + 1]);
		if (form != null) {
			c.setDoOutput(true);
			try (OutputStream out = c.getOutputStream()) {
				out.write(form.getBytes(StandardCharsets.UTF_8));
			}
		}
		// Status codes of 400 and above are read from the error stream, so error pages come back
		// as text instead of throwing.
		try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
