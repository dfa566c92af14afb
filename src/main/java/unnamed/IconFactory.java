package unnamed;

import multime.MultiME;

/**
 * The shared icon strips: the message and event icons, or the presence icons
 */
public final class IconFactory {

	private static StatusIconSet messageIcons, statusIcons;

	static {
		MultiME.classLoaded("IconFactory");
	}

	/**
	 * @param status true for the presence icons, false for the message and event icons
	 */
	public static StatusIconSet get(boolean status) {
		if (status) {
			if (statusIcons == null) statusIcons = StatusIconSet.load("/jabber-status.png");
			return statusIcons;
		}
		if (messageIcons == null) messageIcons = StatusIconSet.load("/msgs.png");
		return messageIcons;
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("IconFactory");
	}

	public static void staticSuperCleaningRoutine() {
		messageIcons = statusIcons = null;
	}
}
