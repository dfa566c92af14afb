package unnamed;

import multime.MultiME;

/**
 * Sizes shared by the list views
 */
public final class Metrics {

	// Pixels left of a row's text
	public static int margin = 2;

	static {
		MultiME.classLoaded("Metrics");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("Metrics");
	}

	public static void staticSuperCleaningRoutine() {
		margin = 2;
	}
}
