package unnamed;

import multime.MultiME;

/**
 * The row of a chat log entry in its window: the icon it shows (its delivery state)
 */
public final class MessageItem {

	public ImageRegion icon;

	static {
		MultiME.classLoaded("MessageItem");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("MessageItem");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
