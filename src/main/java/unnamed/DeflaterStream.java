package unnamed;

import java.io.IOException;
import java.io.OutputStream;

import multime.MultiME;

/**
 * Deflates what is written to it (zlib format) into out
 */
public final class DeflaterStream extends OutputStream {

	// The zlib flush mode of each write: 0 none, 2 sync (all written is sent at once)
	public int mode;

	private ZStream deflater = new ZStream();
	private OutputStream out;
	private byte[] buffer = new byte[512];

	static {
		MultiME.classLoaded("DeflaterStream");
	}

	/** @param level 0 to 9, -1 the default */
	public DeflaterStream(OutputStream out, int level) {
		this.out = out;
		deflater.initDeflate(level, false);
	}

	public void write(int b) throws IOException {
		write(new byte[] { (byte) b }, 0, 1);
	}

	public void write(byte[] b, int off, int len) throws IOException {
		deflater.inBuf = b;
		deflater.nextIn = off;
		deflater.availIn = len;
		deflate(mode);
	}

	private void deflate(int flush) throws IOException {
		do {
			deflater.outBuf = buffer;
			deflater.nextOut = 0;
			deflater.availOut = buffer.length;
			int err = deflater.deflate(flush);
			// -5: nothing to do
			if (err != 0 && err != 1 && err != -5) {
				throw new DataException("deflating: " + deflater.msg);
			}
			out.write(buffer, 0, buffer.length - deflater.availOut);
		} while (deflater.availIn > 0 || deflater.availOut == 0);
	}

	public void flush() throws IOException {
		deflate(2);
		out.flush();
	}

	public void close() throws IOException {
		deflate(4);
		deflater.endDeflate();
		out.close();
	}

	/** @return The deflated bytes written so far */
	public long getTotalOut() {
		return deflater.totalOutBytes;
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("DeflaterStream");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
