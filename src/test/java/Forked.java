import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Runs a program's main in its own JVM, with the settings this JVM was given. */
class Forked {
	static Process start(String mainClass, String readyLine, String... args) throws Exception {
		return start(new File("."), mainClass, readyLine, args);
	}

	static Process start(File dir, String mainClass, String readyLine, String... args) throws Exception {
		List<String> cmd = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java",
			"-cp", System.getProperty("java.class.path")));
		for (String p : new String[] {"jdk.net.hosts.file", "java.rmi.server.hostname", "java.security.policy",
				"java.security.manager", "msql.dir", "domino.dir"})
			cmd.add("-D" + p + "=" + System.getProperty(p));
		cmd.add(mainClass);
		cmd.addAll(List.of(args));
		Process p = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).start();
		BufferedReader out = new BufferedReader(new InputStreamReader(p.getInputStream()));
		for (String line; (line = out.readLine()) != null; )
			if (line.contains(readyLine)) break;
		new Thread(() -> out.lines().forEach(l -> { })).start();
		return p;
	}

	/** A port that nothing listens on. */
	static int freePort() throws IOException {
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	/** Waits up to ten seconds for a condition that another thread makes true. */
	static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) Thread.sleep(100);
		return condition.getAsBoolean();
	}
}
