package unnamed;

import java.util.Vector;

import multime.MultiME;

/**
 * An address book: its contacts (each a ContactEntry holding its cards, found by its address),
 * the accounts it saves them to, and the user's own card and name
 */
public abstract class AddressBook {

	public Vector accounts = new Vector();
	// The address of the user's own card
	public String ownJid;
	// The user's name in the chat logs
	public String selfName;
	protected Vector cardLists = new Vector();

	static {
		MultiME.classLoaded("AddressBook");
	}

	/**
	 * Looks for the cards the editor's values describe; hands each found back to the editor with
	 * addCard, then calls its refreshIfPending
	 */
	public abstract void startSearch(ContactEditor editor);

	/**
	 * Stores the user's own card
	 */
	public abstract void save(ContactCard card);

	/**
	 * Stores contact under its account
	 */
	public abstract void saveCardList(ContactEntry contact);

	/**
	 * Deletes contact from its account
	 */
	public abstract void removeCardList(ContactEntry contact);

	/**
	 * @return The label of a card's address
	 */
	public abstract String getDisplayTitle();

	/**
	 * @return Whether the book can store cards now
	 */
	public abstract boolean isReady();

	public Account getAccount(int id) {
		for (int i = 0; i < accounts.size(); i++) {
			if (((Account) accounts.elementAt(i)).id == id) {
				return (Account) accounts.elementAt(i);
			}
		}
		return null;
	}

	/**
	 * @return The contact with the address, or null
	 */
	public ContactEntry findCardList(String address) {
		for (int i = 0; i < cardLists.size(); i++) {
			ContactEntry e = (ContactEntry) cardLists.elementAt(i);
			if (e.jid.equals(address)) {
				return e;
			}
		}
		return null;
	}

	/**
	 * @return A new contact of this book with the address (not yet in the book)
	 */
	public ContactEntry createCardList(String address) {
		ContactEntry e = new ContactEntry(address, null);
		e.book = this;
		return e;
	}

	public void addCardList(ContactEntry contact) {
		cardLists.addElement(contact);
	}

	/**
	 * @return The contact called name, or null
	 */
	public ContactEntry findCard(String name) {
		for (int i = 0; i < cardLists.size(); i++) {
			ContactEntry e = (ContactEntry) cardLists.elementAt(i);
			if (e.getName().equals(name)) {
				return e;
			}
		}
		return null;
	}

	/**
	 * @return The short form of the user's name: up to the '@' of an address
	 */
	public String getSelfLabel() {
		int at = selfName.indexOf('@');
		return at < 0 ? selfName : selfName.substring(0, at);
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("AddressBook");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
