/*
 * Tracks when the keys were last used: lastReset starts at construction time, and reset moves it
 * to the current time.
 */
package unnamed;

import multime.MultiME;

/**
 * When the user last used the keys
 */
public final class IdleTimer {

	private long lastReset = System.currentTimeMillis();

	static {
		MultiME.classLoaded("IdleTimer");
	}

	public void reset() {
		lastReset = System.currentTimeMillis();
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("IdleTimer");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
