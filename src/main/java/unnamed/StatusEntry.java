package unnamed;

import multime.MultiME;

/**
 * One of the user's own presence statuses (PresenceStatusStore): its priority, message and note
 */
public final class StatusEntry {

	public int id;
	// The presence's show value ("away") and the text shown for it
	public String name, label;
	public int priority;
	public String message = "", note = "";
	public boolean visible = true;

	static {
		MultiME.classLoaded("StatusEntry");
	}

	public StatusEntry(int id, String name, String label) {
		this.id = id;
		this.name = name;
		this.label = label;
	}

	public String toString() {
		return label;
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("StatusEntry");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
