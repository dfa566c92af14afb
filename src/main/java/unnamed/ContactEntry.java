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

	public static void staticSuperCleaningRoutine() {
	}
}
