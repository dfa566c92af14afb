package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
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
	// 4 is a conference (kind and type: the callers read both names); state is the presence's sort
	// order (5 offline)
	public int kind, type, state = 5;
	// Messages the contact has had in this session
	public int number;
	public boolean askPending, chatStates;
	// The chat's messages, null until there is one
	public Vector history;
	public PresenceStatus status = PresenceStatus.defaultStatus;
	private boolean activeChat;
	// Its chat window, when one was opened
	public Canvas window;
	// As an address book's contact (CardList): the book and account it is saved in, its cards
	public AddressBook book;
	public Account account;
	public Vector cards = new Vector();
	// Cards were added since it was last saved
	boolean modified;
	// Its client takes /wakeup
	public boolean wakeup;

	static {
		MultiME.classLoaded("ContactEntry");
	}

	public ContactEntry(String jid, String name) {
		super(Theme.getInstance());
		this.jid = jid;
		this.name = name == null || name.length() == 0 ? jid : name;
	}

	public String getName() {
		return name;
	}

	public String getBareJid() {
		return bare(jid);
	}

	/**
	 * @return The address without its resource
	 */
	public static String bare(String jid) {
		int slash = jid == null ? -1 : jid.indexOf('/');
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
		return getDisplayName();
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
		Font font = unread > 0 ? Fonts.getBoldMedium() : Fonts.getPlainMedium();
		g.setFont(font);
		g.drawString(unread > 0 ? name + " (" + unread + ")" : name, x, 0, Graphics.TOP | Graphics.LEFT);
	}


	/**
	 * Starts a new contact: no name (its address), no cards
	 */
	public void init() {
		name = jid;
		cards.removeAllElements();
	}

	/**
	 * Adds a card; one with an address the contact has not got yet marks it modified
	 */
	public void addCard(ContactCard card) {
		for (int i = 0; i < cards.size(); i++) {
			if (card.jid.equals(((ContactCard) cards.elementAt(i)).jid)) {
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
	 * Shows the contact anew; its presence status is the one the server tells
	 * @param notify Repaint its window now
	 */
	public void start(byte status, boolean notify) {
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
	 * @return Its name, or its address (a roster item may name it "")
	 */
	public String getDisplayName() {
		return ByteUtil.isEmpty(name) ? jid : name;
	}

	/**
	 * @return Its name, or its address up to the '@'
	 */
	public String getShortName() {
		int at = jid.indexOf('@');
		return jid.equals(name) && at >= 0 ? jid.substring(0, at) : getDisplayName();
	}

	public boolean hasWindow() {
		return window != null && window.isShown();
	}

	public Canvas getWindow() {
		return window;
	}

	public boolean acceptsWakeup() {
		return wakeup;
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("ContactEntry");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
