/*
 * Checks the compression streams by a round trip, and the MD5 and Adler-32 code against known
 * values.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

public class CodecTest {

	@Test(timeout = 10000)
	public void deflatedDataInflatesBack() throws Exception {
		ByteArrayOutputStream wire = new ByteArrayOutputStream();
		DeflaterStream out = new DeflaterStream(wire, -1);
		out.mode = 2;
		byte[] text = "<message><body>hello hello hello hello</body></message>".getBytes("UTF-8");
		out.write(text);
		out.write(text);
		// After the two writes, every compressed byte is already on the wire, as getTotalOut
		// counts it.
		assertEquals(wire.size(), out.getTotalOut());
		assertTrue(wire.size() < text.length);
		byte[] got = new byte[200];
		InflaterStream in = new InflaterStream(new ByteArrayInputStream(wire.toByteArray()));
		// The two 55-byte copies, 110 bytes in all, come back in one read into a 200-byte buffer.
		int n = in.read(got, 0, got.length);
		assertEquals(new String(text, "UTF-8") + new String(text, "UTF-8"), new String(got, 0, n, "UTF-8"));
		// the end of the compressed stream is found
		assertEquals(-1, in.read(got, 0, got.length));
	}

	@Test
	public void md5AndAdler32() throws Exception {
		assertEquals("900150983cd24fb0d6963f7d28e17f72", md5("abc"));
		// The input is 80 digits, so the padded message spans two 64-byte blocks.
		assertEquals("57edf4a22be3c955ac49da2e2107b67a", md5("1234567890123456789012345678901234567890123456789012345678901234567890"
				+ "1234567890"));
		byte[] w = "Wikipedia".getBytes("UTF-8");
		assertEquals(0x11E60398L, Checksum.updateAdler32(1, w, 0, w.length));
	}

	private static String md5(String s) throws Exception {
		Md5Digest d = new Md5Digest();
		d.update(s.getBytes("UTF-8"));
		d.finish();
		StringBuilder hex = new StringBuilder();
		// %02x turns each signed byte into two lowercase hex digits.
		for (byte b : d.digest) {
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}
}
