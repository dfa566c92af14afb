package unnamed;

import java.io.File;
import java.io.IOException;
import java.net.Socket;

/**
 * Starts the project's prosody (prosody/run, which also makes the test accounts) and stops it
 */
final class Prosody {

	private static Process process;

	/** Starts prosody and waits until host:port takes connections */
	static void start(String host, int port) throws Exception {
		new File("prosody/data").mkdirs();
		process = new ProcessBuilder("sh", "prosody/run").redirectErrorStream(true)
				.redirectOutput(new File("prosody/data/prosody.log")).start();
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

	static void stop() throws InterruptedException {
		process.destroy();
		process.waitFor();
	}
}
