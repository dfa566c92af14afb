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

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("ByteUtil");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
