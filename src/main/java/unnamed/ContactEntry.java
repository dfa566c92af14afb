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

	// The roster name (null: none), the book and account it is saved in, its cards
	public String name;
	public AddressBook book;
	public Account account;
	public java.util.Vector cards = new java.util.Vector();
	// Cards were added since it was last saved
	boolean modified;
	// The presence status it shows until the server tells (2: offline)
	public byte status;
	// Its chat window, when one was opened
	public javax.microedition.lcdui.Canvas window;
	// Its client takes /wakeup
	public boolean wakeup;

	/**
	 * Starts a new contact: no name, no cards, shown offline
	 */
	public void init() {
		name = null;
		cards.removeAllElements();
		status = 2;
	}

	/**
	 * Adds a card; one with an address the contact has not got yet marks it modified
	 */
	public void addCard(ContactCard card) {
		for (int i = 0; i < cards.size(); i++) {
			if (card.groupName.equals(((ContactCard) cards.elementAt(i)).groupName)) {
				return;
			}
		}
		cards.addElement(card);
		if (name == null && !ByteUtil.isEmpty(card.getDisplayName())) {
			name = card.getDisplayName();
		}
		modified = true;
	}

	public boolean isModified() {
		return modified;
	}

	public void setAccount(Account account) {
		this.account = account;
	}

	/**
	 * Shows the contact in status until the server tells its presence
	 * @param notify Repaint its window now
	 */
	public void start(byte status, boolean notify) {
		this.status = status;
		if (notify && hasWindow()) {
			window.repaint();
		}
	}

	/**
	 * Stores the contact in its book (under its account, or the book's first); tells listener
	 */
	public void save(ChangeListener listener) {
		book.saveCardList(this);
		if (listener != null) {
			listener.changed(this);
		}
	}

	/**
	 * Deletes the contact from its book's account
	 */
	public void remove() {
		book.removeCardList(this);
	}

	public String getName() {
		return name != null ? name : jid;
	}

	/**
	 * @return Its name, or its address
	 */
	public String getDisplayName() {
		return ByteUtil.isEmpty(name) ? jid : name;
	}

	/**
	 * @return Its name, or its address up to the '@'
	 */
	public String getShortName() {
		return !ByteUtil.isEmpty(name) || jid.indexOf('@') < 0 ? getDisplayName() : jid.substring(0, jid.indexOf('@'));
	}

	public boolean hasWindow() {
		return window != null && window.isShown();
	}

	public javax.microedition.lcdui.Canvas getWindow() {
		return window;
	}

	public boolean acceptsWakeup() {
		return wakeup;
	}

	public static void staticSuperCleaningRoutine() {
	}
}
