package unnamed;

import multime.MultiME;

/**
 * The shared icon strips of the items
 */
public final class IconFactory {

	static {
		MultiME.classLoaded("IconFactory");
	}

	/**
	 * @param status Whether the presence icons are meant: no item asks for them (PresenceStatus
	 *        holds those), so it is not read
	 * @return The message and event icons, the chat log's
	 */
	public static StatusIconSet get(boolean status) {
		return ChatLogEntry.messageIcons;
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("IconFactory");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
