/*
 * Wraps a stream connection's input and output streams for non-blocking reads, plus a small read
 * buffer whose unread span runs from readPosition to bufferLength. read takes only what the input
 * reports as available, so it returns 0 rather than blocking. Any I/O failure during a read closes
 * everything before a ConnectionException is thrown. close resets the buffer indexes, so available
 * afterwards counts only what the input stream reports.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.StreamConnection;

import multime.MultiME;

final class ConnectionStream {
	StreamConnection connection;
	InputStream input;
	OutputStream output;
	boolean open;
	byte[] readBuffer = new byte[1024];
	int bufferLength = 0;
	public int readPosition = 0;

	public ConnectionStream() {
	}

	final int read(byte[] bs) throws ConnectionException {
		try {
			int min;

			// Capping the request at input.available() keeps the read from blocking; an empty
			// array or no pending data returns 0.
			if ((min = Math.min(bs.length, input.available())) == 0)
				return 0;

			int read = input.read(bs, 0, min);

			// Because at least one byte was reported available, -1 here means end of stream, which
			// is handled as a failure.
			if (-1 == read)
				throw new IOException("EOF");

			return read;
		} catch (IOException e) {
			close();
			throw new ConnectionException(120, 1, (byte) 0);
		}
	}

	public final void close() {
		open = false;

		try {
			input.close();
			output.close();
		} catch (Exception exception) {}

		try {
			connection.close();
		} catch (Exception exception) {}

		bufferLength = 0;
		readPosition = 0;
	}

	public final int available() {
		try {
			// Bytes already buffered are reported ahead of the underlying stream.
			if (readPosition < bufferLength)
				return bufferLength - readPosition;

			try {
				return input.available();
			} catch (IOException e) {
				throw new ConnectionException(120, 3, (byte) 0);
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	static {
		MultiME.classLoaded("kd");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("kd");
	}

	public static void staticSuperCleaningRoutine() {
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
