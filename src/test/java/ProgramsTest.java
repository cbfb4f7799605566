/*
 * Captures the console output of sample programs' main methods and checks it, starting the RMI
 * hello server in its own JVM where a client needs one.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class ProgramsTest {
	static String run(Runnable main) {
		PrintStream old = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// Autoflush makes output appear in the buffer without an explicit flush; the finally block
		// restores System.out even if main throws.
		System.setOut(new PrintStream(buf, true));
		try {
			main.run();
		} finally {
			System.setOut(old);
		}
		return buf.toString();
	}

	@Test
	void rsaDecryptsWhatItEncrypts() {
		// Only the last printed line holds the decrypted text.
		String[] lines = run(() -> RSA.main(new String[] {"some text"})).split("\n");
		assertEquals("some text", lines[lines.length - 1].trim());
	}

	@Test
	void testjavaPrintsTheArraysElement() {
		assertEquals("Balsoy", run(() -> testjava.main(new String[0])).trim());
	}

	@Test
	void helloApplicationGetsTheGreeting() throws Exception {
		Process server = Forked.start("HelloImpl", "HelloServer bound");
		try {
			String out = run(() -> HelloApplication.main(new String[0]));
			assertTrue(out.contains("Hello from Dana's HelloServer"), out);
		} finally {
			server.destroy();
		}
	}
}
