/*
 * Static text helpers: a shift between single-byte Cyrillic codes and their Unicode chars, Base64
 * encoding of strings or byte arrays, Base64 decoding to bytes, UTF-8 encoding into a buffer of
 * byte-valued chars, and a lowercase that covers Latin and basic Cyrillic capitals. Each method
 * builds a new result and leaves its input unchanged.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

import multime.MultiME;

public final class TextCodec
{
	private TextCodec()
	{
	}

	public static final String encodeCyrillic(String s)
	{
		if (s == null)
			return null;

		StringBuffer result = new StringBuffer(s.length());

		for (int i = 0; i < s.length(); ++i)
		{
			char c;
			c = s.charAt(i);
			// Codes above 191 move up by 848, e.g. 192 becomes 1040, and 168 and 184 map to 1025
			// and 1105; all other chars pass through unchanged.
			if (c > 191)
				c += 848;
			if (c == 168)
				c = 1025;
			if (c == 184)
				c = 1105;
			result.append(c);
		}

		return result.toString();
	}

	public static final String decodeCyrillic(String s)
	{
		if (s == null)
			return null;

		StringBuffer result = new StringBuffer(s.length());

		for (int i = 0; i < s.length(); ++i)
		{
			char c;
			c = s.charAt(i);
			// Reverses encodeCyrillic: 1025 and 1105 map back first, and then chars above 1033
			// move down by 848, e.g. 1040 becomes 192.
			if (c == 1025)
				c = 168;
			if (c == 1105)
				c = 184;
			if (c > 1033)
				c -= 848;
			result.append(c);
		}

		return result.toString();
	}

	public static final String encodeBase64(String s)
	{
		final String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=";

		int inLen = s.length();
		int outLen = ((inLen + 2) / 3) * 4;
		char[] out = new char[outLen];

		for (int i = 0, o = 0; i < inLen; i += 3, o += 4)
		{
			int acc = 0;
			boolean b1 = false;
			boolean b2 = false;

			// Only the low 8 bits of each char are used, so the string must carry byte values.
			// Three bytes pack into 24 bits, and missing ones become '=' (index 64). Example: 'M'
			// gives 0x4D0000, whose top two 6-bit groups are 19 and 16, so the output is 'TQ=='.
			acc = (0xFF & s.charAt(i)) << 8;

			if (i + 1 < inLen)
			{
				acc |= (0xFF & s.charAt(i + 1));
				b1 = true;
			}
			acc <<= 8;

			if (i + 2 < inLen)
			{
				acc |= (0xFF & s.charAt(i + 2));
				b2 = true;
			}

			out[o + 3] = chars.charAt(b2 ? (acc & 0x3F) : 64);
			acc >>= 6;
			out[o + 2] = chars.charAt(b1 ? (acc & 0x3F) : 64);
			acc >>= 6;
			out[o + 1] = chars.charAt(acc & 0x3F);
			acc >>= 6;
			out[o + 0] = chars.charAt(acc & 0x3F);
		}

		return new String(out);
	}

	public static final String encodeBase64(byte[] s, int len)
	{
		final String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=";

		// A negative len encodes the whole array.
		int inLen = (len >= 0) ? len : s.length;
		int outLen = ((inLen + 2) / 3) * 4;
		char[] out = new char[outLen];

		for (int i = 0, o = 0; i < inLen; i += 3, o += 4)
		{
			int acc = 0;
			boolean b1 = false;
			boolean b2 = false;

			acc = (0xFF & s[i]) << 8;

			if (i + 1 < inLen)
			{
				acc |= (0xFF & s[i + 1]);
				b1 = true;
			}
			acc <<= 8;

			if (i + 2 < inLen)
			{
				acc |= (0xFF & s[i + 2]);
				b2 = true;
			}

			out[o + 3] = chars.charAt(b2 ? (acc & 0x3F) : 64);
			acc >>= 6;
			out[o + 2] = chars.charAt(b1 ? (acc & 0x3F) : 64);
			acc >>= 6;
			out[o + 1] = chars.charAt(acc & 0x3F);
			acc >>= 6;
			out[o + 0] = chars.charAt(acc & 0x3F);
		}

		return new String(out);
	}

	public static StringBuffer toUtf8(StringBuffer sb)
	{
		int n = sb.length();
		StringBuffer result = new StringBuffer(n);
		for (int i = 0; i < n; ++i)
		{
			char c = sb.charAt(i);
			// Code 0 is written as the two bytes 0xC0 0x80 rather than one, and each output char
			// holds one byte value.
			if (c >= 0x0001 && c <= 0x007F)
				result.append(c);
			if ((c >= 0x0080 && c <= 0x07FF) || c == 0x0000)
			{
				result.append((char)(0xC0 | (0x1F & (c >> 6))));
				result.append((char)(0x80 | (0x3F & c)));
			}
			if (c >= 0x0800 && c <= 0xFFFF)
			{
				result.append((char)(0xE0 | (0x0F & (c >> 12))));
				result.append((char)(0x80 | (0x3F & (c >> 6))));
				result.append((char)(0x80 | (0x3F & c)));
			}
		}
		return result;
	}

	public static byte[] decodeBase64(String s)
	{
		return decodeBase64Stream(s).toByteArray();
	}

	private static ByteArrayOutputStream decodeBase64Stream(String s)
	{
		// acc starts at 1 as a marker bit. After four digits it reaches at least 2^24 (16777216),
		// which triggers output of up to three bytes. Characters outside the alphabet are skipped,
		// and '<' ends decoding.
		int acc = 1;
		int a = 0;

		ByteArrayOutputStream out = new ByteArrayOutputStream(2048);
		for (int i = 0; i < s.length(); ++i)
		{
			char c = s.charAt(i);
			int d = -1;

			if (c > 64 && c < 91)
				d = c - 65;
			else if (c > 96 && c < 123)
				d = c + 26 - 97;
			else if (c > 47 && c < 58)
				d = c + 52 - 48;
			else if (c == 43)
				d = 62;
			else if (c == 47)
				d = 63;
			else if (c == 61)
			{
				// Each '=' counts as padding and adds a zero digit. One pad drops the group's last
				// byte, and two drop its last two.
				a += 1;
				d = 0;
			}
			else if (c == 60)
				break;

			if (d >= 0)
				acc = (acc << 6) + d;

			if (acc >= 16777216)
			{
				out.write((acc >> 16) & 0xff);
				if (a < 2)
					out.write((acc >> 8) & 0xff);
				if (a == 0)
					out.write(acc & 0xff);
				acc = 1;
			}
		}
		try
		{
			out.close();
		}
		catch (Exception e)
		{
		}
		return out;
	}

	public static String toUtf8String(String s)
	{
		return toUtf8(new StringBuffer(s)).toString();
	}

	public static String toLowerCase(String s)
	{
		char c;
		StringBuffer result = new StringBuffer(s);
		int i, n = result.length();

		for (i = 0; i < n; i++)
		{
			c = result.charAt(i);
			// Only A to Z and the capitals from 1040 to 1071 are lowered, each by 32; all other
			// chars are kept.
			if (c > 64 && c < 91)
				c += 32;
			if (c > 1039 && c < 1072)
				c += 32;
			result.setCharAt(i, c);
		}

		return result.toString();
	}

	static
	{
		multime.MultiME.classLoaded("cu");
	}

	public static void staticClinitSuperClone()
	{
		MultiME.classLoaded("cu");
	}

	public static void staticSuperCleaningRoutine()
	{
	}
}
