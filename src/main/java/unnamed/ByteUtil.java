package unnamed;

import multime.MultiME;

/**
 * Helpers for text and bytes
 */
public final class ByteUtil {

	static {
		MultiME.classLoaded("ByteUtil");
	}

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/**
	 * @return The picture format of data by its first bytes: "PNG", "JPEG", "GIF", or null
	 */
	public static String detectFormat(byte[] data) {
		if (data.length >= 4 && (data[0] & 0xFF) == 0x89 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G') {
			return "PNG";
		}
		if (data.length >= 2 && (data[0] & 0xFF) == 0xFF && (data[1] & 0xFF) == 0xD8) {
			return "JPEG";
		}
		if (data.length >= 3 && data[0] == 'G' && data[1] == 'I' && data[2] == 'F') {
			return "GIF";
		}
		return null;
	}

	/**
	 * @return The text of s, whose characters are UTF-8 bytes (as TextCodec.toUtf8 makes them)
	 */
	public static String decode(String s) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < s.length(); i++) {
			int c = s.charAt(i) & 0xFF;
			if (c >= 0xE0 && i + 2 < s.length()) {
				c = (c & 0x0F) << 12 | (s.charAt(++i) & 0x3F) << 6 | (s.charAt(++i) & 0x3F);
			} else if (c >= 0xC0 && i + 1 < s.length()) {
				c = (c & 0x1F) << 6 | (s.charAt(++i) & 0x3F);
			}
			sb.append((char) c);
		}
		return sb.toString();
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("ByteUtil");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
