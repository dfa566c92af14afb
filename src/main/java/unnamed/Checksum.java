/*
 * Computes a running Adler-32 checksum over a byte range, starting from a previous value so that
 * data can be checksummed in pieces.
 */
package unnamed;

import multime.MultiME;

public final class Checksum {
	static {
		MultiME.classLoaded("bc");
	}

	// Adler-32; the sums are reduced modulo 65521 every 5552 bytes so they cannot overflow.
	public static long updateAdler32(long crc, byte[] buf, int off, int len) {
		// A null buffer returns 1 whatever crc was passed in.
		if (buf == null) return 1;
		// The low 16 bits hold the byte sum s1 and the high 16 bits the sum of sums s2. For
		// example, crc 1 and the single byte 97 give s1 98 and s2 98, so the result is 0x00620062.
		long s1 = crc & 0xFFFF;
		long s2 = (crc >> 16) & 0xFFFF;
		while (len > 0) {
			int k = len < 5552 ? len : 5552;
			len -= k;
			// Handles sixteen bytes per pass; the loop below handles the remaining 0 to 15 bytes
			// of the block.
			while (k >= 16) {
				s1 += buf[off++] & 0xFF; s2 += s1;
				s1 += buf[off++] & 0xFF; s2 += s1;
				s1 += buf[off++] & 0xFF; s2 += s1;
				s1 += buf[off++] & 0xFF; s2 += s1;
				s1 += buf[off++] & 0xFF; s2 += s1;
				s1 += buf[off++] & 0xFF; s2 += s1;
				s1 += buf[off++] & 0xFF; s2 += s1;
				s1 += buf[off++] & 0xFF; s2 += s1;
				s1 += buf[off++] & 0xFF; s2 += s1;
				s1 += buf[off++] & 0xFF; s2 += s1;
				s1 += buf[off++] & 0xFF; s2 += s1;
				s1 += buf[off++] & 0xFF; s2 += s1;
				s1 += buf[off++] & 0xFF; s2 += s1;
				s1 += buf[off++] & 0xFF; s2 += s1;
				s1 += buf[off++] & 0xFF; s2 += s1;
				s1 += buf[off++] & 0xFF; s2 += s1;
				k -= 16;
			}
			if (k != 0) {
				do {
					s1 += buf[off++] & 0xFF; s2 += s1;
				} while (--k != 0);
			}
			s1 %= 65521; s2 %= 65521;
		}
		return (s2 << 16) | s1;
	}
	
	public static void staticSuperCleaningRoutine() {}
	public static void staticClinitSuperClone() { MultiME.classLoaded("bc"); }
}
