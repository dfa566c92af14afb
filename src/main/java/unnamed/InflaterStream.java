/*
 * Wraps an InputStream and decompresses it through a ZStream, refilling a 512-byte input buffer
 * from the source as the decompressor drains it. Each read points the ZStream's output at the
 * caller's array and loops until output appears, the stream ends or an error status is seen. The
 * deflateMode flag switches the same loop to compression, though the constructor leaves it off.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import multime.MultiME;

public final class InflaterStream extends FilterStream
{
	public ZStream inflater = new ZStream();
	public int bufferSize = 512;
	public int pending = 0;
	public byte[] inputBuffer = new byte[bufferSize];
	public byte[] singleByte = new byte[1];
	public boolean deflateMode;
	public InputStream source = null;
	private boolean endOfInput = false;

	public InflaterStream(InputStream in)
	{
		this(in, false);
	}
	
	private InflaterStream(InputStream in, boolean nowrap)
	{
		super(in);
		this.source = in;
		this.inflater.initInflate(nowrap);
		this.deflateMode = false;
		this.inflater.inBuf = this.inputBuffer;
		this.inflater.nextIn = 0;
		this.inflater.availIn = 0;
	}

	public final int read() throws IOException
	{
		if (this.read(this.singleByte, 0, 1) == -1)
			return -1;
		return this.singleByte[0] & 0xFF;
	}
	
	public final int read(byte[] b, int off, int len) throws IOException
	{
		if (len == 0)
			return 0;
		this.inflater.outBuf = b;
		this.inflater.nextOut = off;
		this.inflater.availOut = len;
		while (true)
		{
			// Input is refilled only after the decompressor has consumed all of it.
			if (this.inflater.availIn == 0 && !endOfInput)
			{
				this.inflater.nextIn = 0;
				
				int canRead = this.source.available();
				// With nothing waiting, a read of one byte blocks until data comes or finds the end
				if (canRead == 0)
					canRead = 1;
				
				// Reads no more than the source reports as available, capped at the buffer size.
				this.inflater.availIn = this.source.read(this.inputBuffer, 0, (canRead < bufferSize) ? canRead : bufferSize);
				
				if (inflater.availIn == -1)
				{
					inflater.availIn = 0;
					endOfInput = true;
				}
			}
			int status = !deflateMode ? this.inflater.inflate(pending) : this.inflater.deflate(pending);
			// Once the source has ended, status -5 means no more output can be made, and this is
			// reported as end of stream.
			if (endOfInput && status == -5)
				return -1;
			if (status != 0 && status != 1)
			{
				throw new DataException(new StringBuffer().append(this.deflateMode ? "de" : "in").append("flating: ").append(this.inflater.msg).toString());
			}
			// A finished stream or an exhausted source that wrote nothing into the caller's array
			// reads as end of stream.
			if (endOfInput || status == 1)
			{
				if (this.inflater.availOut == len)
					return -1;
			}
			// Loops again only while status is 0 and nothing has been produced yet.
			if (this.inflater.availOut != len || status != 0)
				break;
		}
		return len - this.inflater.availOut;
	}
	
	/**
	 * Performs a single read of at most 512 bytes, so it may skip fewer than n; callers must loop
	 * for larger skips.
	 */
	public final long skip(long n) throws IOException
	{
		int bufSize = 512;
		if (n < bufSize)
			bufSize = (int)n;
		int skipped = this.read(new byte[bufSize]);
		return skipped < 0 ? 0 : skipped;
	}
	
	/**
	 * Always returns the buffer size, not a count of bytes ready to read.
	 */
	public final int available() throws IOException
	{
		return this.bufferSize;
	}
	
	public final long getTotalOut()
	{
		return this.inflater.totalInBytes;
	}
	
	/**
	 * Drops the ZStream's buffers and closes the source; the stream cannot be read afterwards.
	 */
	public final void close() throws IOException
	{
		this.inflater.releaseBuffers();
		this.source.close();
		this.source = null;
	}
	

	static
	{
		multime.MultiME.classLoaded("cy");
	}

	public static void staticClinitSuperClone()
	{
		MultiME.classLoaded("cy");
	}

	public static void staticSuperCleaningRoutine()
	{
	}
}
