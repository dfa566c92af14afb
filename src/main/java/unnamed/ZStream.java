/*
 * Carries the input and output buffers, positions, counters and checksum shared with an
 * InflateState or DeflateState, and passes inflate and deflate calls to whichever state is set.
 * Callers set inBuf, nextIn and availIn plus outBuf, nextOut and availOut before each call, and
 * the state objects advance these fields. An init method must come before inflate or deflate, and
 * the end methods clear the state so later calls return -2.
 */
package unnamed;

import multime.MultiME;

public final class ZStream
{
	public byte[] inBuf;
	public int nextIn;
	public int availIn;
	public long totalInBytes;
	public byte[] outBuf;
	public int nextOut;
	public int availOut;
	public long totalOutBytes;
	public String msg;
	public DeflateState deflateState;
	public InflateState inflateState;
	public long adler;
	public Checksum checksum = new Checksum();

	public ZStream()
	{

	}
	
	public final int initInflate(boolean nowrap)
	{
		return this.initInflateBits(15, nowrap);
	}
	
	private int initInflateBits(int b, boolean nowrap)
	{
		this.inflateState = new InflateState();
		// With nowrap, the window bits are passed negated to the state's init.
		return this.inflateState.init(this, nowrap ? (-b) : b);
	}
	
	public final int inflate(int f)
	{
		if (this.inflateState == null)
			return -2;
		return InflateState.inflate(this, f);
	}
	
	public final int endInflate()
	{
		if (this.inflateState == null)
			return -2;
		int err = this.inflateState.end(this);
		this.inflateState = null;
		return err;
	}
	
	public final int initDeflate(int level, boolean nowrap)
	{
		return this.initDeflateBits(level, 9, nowrap);
	}
	
	private int initDeflateBits(int level, int b, boolean nowrap)
	{
		this.deflateState = new DeflateState();
		return this.deflateState.init(this, level, nowrap ? (-b) : b);
	}
	
	public final int deflate(int flush)
	{
		if (this.deflateState == null)
			return -2;
		return this.deflateState.deflate(this, flush);
	}
	
	public final int endDeflate()
	{
		if (this.deflateState == null)
			return -2;
		int err = this.deflateState.end();
		this.deflateState = null;
		return err;
	}
	
	public final void flushPending()
	{
		// Copies as much of the deflater's pending output as fits in availOut, advancing both
		// sides. Once the pending buffer empties, its start resets to 0 so it refills from the
		// front. Example: 10 pending bytes with availOut 4 copies 4 and leaves 6.
		int len = this.deflateState.pendingLength;

		if (len > this.availOut)
			len = this.availOut;
		if (len == 0)
			return;

		System.arraycopy(this.deflateState.pendingBuf, this.deflateState.pendingStart, this.outBuf, this.nextOut, len);
		this.nextOut += len;
		this.deflateState.pendingStart += len;
		this.totalOutBytes += len;
		this.availOut -= len;

		this.deflateState.pendingLength -= len;
		if (this.deflateState.pendingLength == 0)
		{
			this.deflateState.pendingStart = 0;
		}
	}
	
	/**
	 * Copies up to size unread input bytes into buf and advances nextIn and totalInBytes. It
	 * updates adler first when the deflate state's wrap is 0, so a deflate state must be set.
	 */
	public final int readOutput(byte[] buf, int start, int size)
	{
		int len = this.availIn;
		if (len > size)
			len = size;
		if (len == 0)
			return 0;

		this.availIn -= len;

		if (this.deflateState.wrap == 0)
		{
			this.adler = Checksum.updateAdler32(this.adler, this.inBuf, this.nextIn, len);
		}

		System.arraycopy(this.inBuf, this.nextIn, buf, start, len);
		this.nextIn += len;
		this.totalInBytes += len;
		return len;
	}

	public final void releaseBuffers()
	{
		// Drops the buffer and checksum references; the inflate and deflate states are kept.
		this.inBuf = null;
		this.outBuf = null;
		this.msg = null;
		this.checksum = null;
	}

	static
	{
		multime.MultiME.classLoaded("cz");
	}

	public static void staticClinitSuperClone()
	{
		MultiME.classLoaded("cz");
	}

	public static void staticSuperCleaningRoutine()
	{
	}
}
