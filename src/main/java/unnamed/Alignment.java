package unnamed;

import multime.MultiME;

/**
 * Where a label's text sits; only the default, top left, is used
 */
public final class Alignment {

	public static final Alignment DEFAULT = new Alignment();

	static {
		MultiME.classLoaded("Alignment");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("Alignment");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
