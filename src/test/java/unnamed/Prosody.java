package unnamed;

import java.io.File;
import java.io.IOException;
import java.net.Socket;

/**
 * Starts the project's prosody (prosody/run, which also makes the test accounts) once for the test
 * JVM, which stops it when it exits: the MIDlet's one connection lives across the test classes
 */
final class Prosody {

	private static Process process;

	/** Starts prosody, if it is not running yet, and waits until host:port takes connections */
	static synchronized void start(String host, int port) throws Exception {
		if (process != null) {
			return;
		}
		new File("prosody/data").mkdirs();
		process = new ProcessBuilder("sh", "prosody/run").redirectErrorStream(true)
				.redirectOutput(new File("prosody/data/prosody.log")).start();
		Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
		for (int i = 0;; i++) {
			try {
				new Socket(host, port).close();
				return;
			} catch (IOException e) {
				if (i == 100) {
					throw e;
				}
				Thread.sleep(100);
			}
		}
	}
}
