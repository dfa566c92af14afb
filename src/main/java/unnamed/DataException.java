/*
 * An IOException subclass carrying only a message, used when compressed data fails to inflate or
 * deflate; it adds no state of its own.
 */
package unnamed;

import java.io.IOException;

import multime.MultiME;

/**
 * Compressed data that can't be inflated or deflated
 */
public final class DataException extends IOException {

	static {
		MultiME.classLoaded("DataException");
	}

	public DataException(String message) {
		super(message);
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("DataException");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
