package unnamed;

import com.jcraft.jzlib.Inflater;

import multime.MultiME;

/**
 * A ZStream's inflating state: the work is done by jzlib
 */
public final class InflateState {

	private Inflater inflater = new Inflater();

	static {
		MultiME.classLoaded("InflateState");
	}

	/** @param bits Window bits, negative for raw data without the zlib header */
	public int init(ZStream z, int bits) {
		return inflater.init(Math.abs(bits), bits < 0);
	}

	public static int inflate(ZStream z, int flush) {
		return run(z.inflateState.inflater, z, flush);
	}

	public int end(ZStream z) {
		return inflater.end();
	}

	/**
	 * Runs jzlib's stream on z's buffers and leaves z where jzlib stopped
	 */
	static int run(com.jcraft.jzlib.ZStream j, ZStream z, int flush) {
		j.next_in = z.inBuf;
		j.next_in_index = z.nextIn;
		j.avail_in = z.availIn;
		j.next_out = z.outBuf;
		j.next_out_index = z.nextOut;
		j.avail_out = z.availOut;
		long in = j.total_in, out = j.total_out;
		int err = j instanceof Inflater ? ((Inflater) j).inflate(flush) : ((com.jcraft.jzlib.Deflater) j).deflate(flush);
		z.nextIn = j.next_in_index;
		z.availIn = j.avail_in;
		z.nextOut = j.next_out_index;
		z.availOut = j.avail_out;
		z.totalInBytes += j.total_in - in;
		z.totalOutBytes += j.total_out - out;
		z.msg = j.msg;
		z.adler = j.getAdler();
		return err;
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("InflateState");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
