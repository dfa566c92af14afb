package unnamed;

import multime.MultiME;

/**
 * A roster item
 */
public class ContactEntry {

	public String jid;

	static {
		MultiME.classLoaded("ContactEntry");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("ContactEntry");
	}

	// The address book's members (CardList = ContactEntry)

	public static void staticSuperCleaningRoutine() {
	}
}
