package unnamed;

import multime.MultiME;

/**
 * A status among a fixed list of them: its index in that list
 */
public abstract class StatusBase {

	public byte index;

	static {
		MultiME.classLoaded("StatusBase");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("StatusBase");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
