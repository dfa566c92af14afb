package unnamed;

import com.jcraft.jzlib.Deflater;

import multime.MultiME;

/**
 * A ZStream's deflating state: the work is done by jzlib, whose output goes straight to the
 * ZStream's buffer, so nothing stays pending here
 */
public final class DeflateState {

	public byte[] pendingBuf;
	public int pendingStart;
	public int pendingLength;
	// 0 for raw data, 1 with the zlib header and Adler-32
	public int wrap;

	private Deflater deflater = new Deflater();

	static {
		MultiME.classLoaded("DeflateState");
	}

	/** @param bits Window bits, negative for raw data without the zlib header */
	public int init(ZStream z, int level, int bits) {
		wrap = bits < 0 ? 0 : 1;
		return deflater.init(level, Math.abs(bits), bits < 0);
	}

	public int deflate(ZStream z, int flush) {
		return InflateState.run(deflater, z, flush);
	}

	public int end() {
		return deflater.end();
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("DeflateState");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
