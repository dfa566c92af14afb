package unnamed;

import multime.MultiME;

/**
 * An account an address book saves contacts to: its id, label and connection
 */
public final class Account {

	// check's kinds
	public static final byte CONTACTS = 4;

	public final int id;
	public final String label;
	public final Session session;

	static {
		MultiME.classLoaded("Account");
	}

	public Account(int id, String label, Session session) {
		this.id = id;
		this.label = label;
		this.session = session;
	}

	/**
	 * @return Whether the account can do kind now (CONTACTS: take contacts, when logged in)
	 */
	public boolean check(byte kind) {
		return kind == CONTACTS && session != null && session.jid != null;
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("Account");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
