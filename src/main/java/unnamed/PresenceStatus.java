/*
 * Represents a presence status as an index into parallel static tables of protocol names, icon
 * slots, localization keys and sort ranks. parse maps an incoming name and message to a status,
 * returning the shared defaultStatus for the first name and otherwise filling in either the
 * caller's object or a new one. The tables are built once in the static initializer and built
 * again by staticClinitSuperClone.
 */
package unnamed;

import multime.MultiME;

public final class PresenceStatus extends StatusBase {
	private static StatusIconSet icon;
	private static String[] names;
	private static int[] iconIndexes;
	/**
	 * Ranks statuses by index, so "online" gets 1 and "unavailable" gets 5.
	 */
	private final int[] sortOrder = new int[] {5, 1, 2, 0, 3, 4};
	private static String[] wireCodes;
	public static PresenceStatus defaultStatus;
	private String statusMessage;

	public PresenceStatus() {
	}

	public final void setIndex(int i) {
		// Indexes outside the table are ignored and leave the current status unchanged.
		if (i >= 0 && i < iconIndexes.length)
			index = (byte) i;

	}

	public final String getCode() {
		return Localizer.get(wireCodes[index]);
	}

	public final ImageRegion getIcon() {
		return icon.getIcon(iconIndexes[index]);
	}

	public final boolean isAwayOrBusy() {
		// Indexes 2, 4 and 5 are "away", "xa" and "dnd".
		if (!matchesIndex(2) && !matchesIndex(4) && !matchesIndex(5))
			return false;
		else
			return true;
	}

	private boolean matchesIndex(int i) {
		if (i == index)
			return true;
		else
			return false;
	}

	public final String getName() {
		return names[index];
	}

	public static PresenceStatus parse(PresenceStatus status, String name, String statusMessage) {
		// The first name returns the shared instance directly, so its status message is not
		// changed.
		if (names[0].equals(name))
			return defaultStatus;

		// A caller's object is reused only if it is not the shared default, which keeps parse from
		// changing defaultStatus.
		PresenceStatus result = status != null && status != defaultStatus ? status : new PresenceStatus();
		byte i = 0;

		// Unknown names fall back to "online"
		while (true) {
			if (i >= names.length) {
				result.index = 1;
				break;
			}

			if (names[i].equals(name)) {
				result.index = i;
				break;
			}

			i++;
		}

		// For example, parse(null, "away", "brb") yields a new status at index 2 with message
		// "brb", while an unknown name such as "foo" yields index 1.
		result.statusMessage = statusMessage;
		return result;
	}

	public final int getSortOrder() {
		return sortOrder[index];
	}

	public final String getStatusMessage() {
		return statusMessage;
	}

	static {
		MultiME.classLoaded("ka");
		icon = StatusIconSet.load("/jabber-status.png");
		names = new String[] {
				"unavailable", "online", "away", "chat", "xa", "dnd"
		};
		iconIndexes = new int[] {
				1, 0, 3, 4, 6, 5
		};
		wireCodes = new String[] {
				"W2", "X2", "Q2", "R2", "V2", "S2"
		};

		// With fewer than seven icons, "xa" uses icon slot 5, the same icon as "dnd".
		if (icon.getCount() < 7)
			iconIndexes[4] = 5;

		defaultStatus = new PresenceStatus();
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("ka");
		icon = StatusIconSet.load("/jabber-status.png");
		names = new String[] {
				"unavailable", "online", "away", "chat", "xa", "dnd"
		};
		iconIndexes = new int[] {
				1, 0, 3, 4, 6, 5
		};
		wireCodes = new String[] {
				"W2", "X2", "Q2", "R2", "V2", "S2"
		};

		if (icon.getCount() < 7)
			iconIndexes[4] = 5;

		defaultStatus = new PresenceStatus();
	}

	public static void staticSuperCleaningRoutine() {
	}
}
