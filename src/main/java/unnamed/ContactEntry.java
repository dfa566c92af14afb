package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import multime.MultiME;

/**
 * A roster item: a row of the roster with its presence icon, and its chat
 */
public class ContactEntry extends ListItem {

	public String jid;
	// The name in the roster (the address when it has none), its group (null: none)
	public String name, group;
	// What the compose form stashed as a note, and the last text sent
	public String draft, lastSent;
	// 4 is a conference; state is the presence's sort order (5 offline)
	public int kind, type, state = 5;
	// Messages the contact has had in this session
	public int number;
	public boolean askPending, chatStates;
	// The chat's messages, null until there is one
	public Vector history;
	public PresenceStatus status = PresenceStatus.defaultStatus;
	private boolean activeChat;

	public ContactEntry(String jid, String name) {
		super(Theme.getInstance());
		this.jid = jid;
		this.name = name == null || name.length() == 0 ? jid : name;
	}

	public String displayName() {
		return name;
	}

	public String getName() {
		return name;
	}

	public String getBareJid() {
		int slash = jid.indexOf('/');
		return slash < 0 ? jid : jid.substring(0, slash);
	}

	public int getCount() {
		return history == null ? 0 : history.size();
	}

	/**
	 * Adds m to the chat, which becomes active
	 */
	public void addMessage(Message m) {
		if (history == null) {
			history = new Vector();
		}
		history.addElement(m);
		number++;
		activeChat = true;
	}

	public boolean hasActiveChat() {
		return activeChat;
	}

	public void closeChat() {
		activeChat = false;
		markRead();
	}

	public int getUnreadCount() {
		int n = 0;
		for (int i = 0; i < getCount(); i++) {
			if (((Message) history.elementAt(i)).unread) {
				n++;
			}
		}
		return n;
	}

	public void markRead() {
		for (int i = 0; i < getCount(); i++) {
			((Message) history.elementAt(i)).unread = false;
		}
	}

	public String toString() {
		return displayName();
	}

	/**
	 * The presence icon, then the name (bold, with their number, while messages are unread)
	 */
	public void paintItem(Graphics g, int width, boolean hasFocus) {
		ImageRegion icon = status.getIcon();
		int x = 2;
		if (icon != null) {
			icon.draw(g, x, (getHeight() - icon.height) / 2);
			x += icon.width + 2;
		}
		int unread = getUnreadCount();
		Font font = unread > 0 ? Display.getBoldMedium() : Display.getPlainMedium();
		g.setFont(font);
		g.drawString(unread > 0 ? name + " (" + unread + ")" : name, x, 0, Graphics.TOP | Graphics.LEFT);
	}

	static {
		MultiME.classLoaded("ContactEntry");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("ContactEntry");
	}

	// The address book's members (CardList = ContactEntry)

	// The book and account it is saved in, its cards
	public AddressBook book;
	public Account account;
	public java.util.Vector cards = new java.util.Vector();
	// Cards were added since it was last saved
	boolean modified;
	// The presence status it shows until the server tells (2: offline)
	public byte initialStatus;
	// Its chat window, when one was opened
	public javax.microedition.lcdui.Canvas window;
	// Its client takes /wakeup
	public boolean wakeup;

	/**
	 * Starts a new contact: no name (its address), no cards, shown offline
	 */
	public void init() {
		name = jid;
		cards.removeAllElements();
		initialStatus = 2;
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
		if (jid.equals(name) && !ByteUtil.isEmpty(card.getDisplayName())) {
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
		this.initialStatus = status;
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
		return !jid.equals(name) || jid.indexOf('@') < 0 ? getDisplayName() : jid.substring(0, jid.indexOf('@'));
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
