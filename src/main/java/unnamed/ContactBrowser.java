package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Displayable;

import multime.FakeDisplay;
import multime.MultiME;
import multime.misc.PublicKeys;

/**
 * The main screen: the roster, its groups (with their online and total counts) and their contacts.
 * Its title shows the own address once logged in, else the log in state or error.
 */
public class ContactBrowser extends Screen implements PublicKeys, NodeListener, MenuCommandListener {

	public Session connection;
	// The roster items
	public Vector contacts = new Vector();
	// The groups, and the rows shown: each group followed by its contacts unless it is closed
	public Vector groups = new Vector();
	private Vector rows = new Vector();
	// The last error
	public String error;

	// Settings' optionAD, as the settings form last set it
	public boolean optionAD;

	// The options menu's entries: add an entry's MenuCommand in showMenu, its action in onCommand
	private MenuCommand openCommand, chatsCommand, historyCommand, photoCommand, searchCommand, addCommand, cardCommand;
	private MenuCommand subscribeCommand, inviteCommand, statusCommand;
	// The contact the options menu was opened for
	private ContactEntry menuContact;

	static {
		MultiME.classLoaded("ContactBrowser");
	}

	public ContactBrowser(FakeDisplay display) {
		this.display = display;
		handleEvent(-100, null);
	}

	public void setOptionAD(boolean flag) {
		optionAD = flag;
	}

	/**
	 * An event for the roster: -100, the language changed
	 */
	public void handleEvent(int code, Object arg) {
		if (code == -100) {
			openCommand = new MenuCommand(Localizer.get("open"), MenuCommand.kindPrimary, 1);
			chatsCommand = new MenuCommand(Localizer.get("listTitle"), MenuCommand.kindSecondary, 2);
			historyCommand = new MenuCommand(Localizer.get("historyItem"), MenuCommand.kindSecondary, 3);
			photoCommand = new MenuCommand(Strings.photoTitle, MenuCommand.kindSecondary, 3);
			searchCommand = new MenuCommand(Localizer.get("h2"), MenuCommand.kindSecondary, 4);
			addCommand = new MenuCommand(Localizer.get("b"), MenuCommand.kindSecondary, 5);
			cardCommand = new MenuCommand(Localizer.get("card"), MenuCommand.kindSecondary, 6);
			subscribeCommand = new MenuCommand(Localizer.get("subscriptionTitle"), MenuCommand.kindSecondary, 7);
			inviteCommand = new MenuCommand(Localizer.get("inviteTitle"), MenuCommand.kindSecondary, 8);
			statusCommand = new MenuCommand(Localizer.get("statusTitle"), MenuCommand.kindSecondary, 9);
		}
		updateView();
	}

	/**
	 * Fills the groups from the contacts again and shows them
	 */
	public synchronized void updateView() {
		String general = Localizer.get("generalGroup"), outside = Localizer.get("notInRoster");
		Drawable selected = getSelected();
		Vector all = new Vector();
		synchronized (contacts) {
			// contacts by presence, then by name
			for (int i = 0; i < contacts.size(); i++) {
				ContactEntry c = (ContactEntry) contacts.elementAt(i);
				int j = all.size();
				while (j > 0 && before(c, (ContactEntry) all.elementAt(j - 1))) {
					j--;
				}
				all.insertElementAt(c, j);
			}
		}
		for (int i = 0; i < groups.size(); i++) {
			((CountedListItem) groups.elementAt(i)).reset();
		}
		for (int i = 0; i < all.size(); i++) {
			ContactEntry c = (ContactEntry) all.elementAt(i);
			// conferences (type 4) and contacts outside the roster (type 7) are shown offline too
			group(c.group == null ? general : c.group, c.kind == 4 ? 4 : outside.equals(c.group) ? 7 : 0).addEntry(c);
		}
		Vector shown = new Vector();
		for (int i = 0; i < groups.size(); i++) {
			CountedListItem g = (CountedListItem) groups.elementAt(i);
			g.commitCounts();
			if (g.getTotalCount() == 0) {
				groups.removeElementAt(i--);
				continue;
			}
			shown.addElement(g);
			for (int j = 0; !g.selected && j < g.entries.size(); j++) {
				shown.addElement(g.entries.elementAt(j));
			}
		}
		rows = shown;
		elementList = new ElementList(isLoggedIn() ? toString() : error != null ? error
				: Localizer.get(connection != null ? "connecting" : "unavailable"));
		int i = rows.indexOf(selected);
		cursor = i >= 0 ? i : cursor;
		refresh();
	}

	private static boolean before(ContactEntry a, ContactEntry b) {
		return a.state < b.state || a.state == b.state && a.name.toLowerCase().compareTo(b.name.toLowerCase()) < 0;
	}

	/**
	 * @return The group named name, added in its place if there is none
	 */
	private CountedListItem group(String name, int type) {
		int i = 0;
		CountedListItem g = new CountedListItem(name);
		g.type = type;
		g.reset();
		for (; i < groups.size(); i++) {
			CountedListItem other = (CountedListItem) groups.elementAt(i);
			int order = other.compareItems(g);
			if (order == 0) {
				return other;
			}
			if (order > 0) {
				break;
			}
		}
		groups.insertElementAt(g, i);
		return g;
	}

	public boolean isLoggedIn() {
		return connection != null && connection.jid != null;
	}

	/**
	 * @return The contact under the cursor, or null on a group
	 */
	public ContactEntry selectedContact() {
		return getSelected() instanceof ContactEntry ? (ContactEntry) getSelected() : null;
	}

	public Drawable getSelectedItem() {
		return getSelected();
	}

	/**
	 * @return The contact with the bare address of jid, or null
	 */
	public ContactEntry findContact(String jid) {
		String bare = ContactEntry.bare(jid);
		synchronized (contacts) {
			for (int i = 0; i < contacts.size(); i++) {
				ContactEntry c = (ContactEntry) contacts.elementAt(i);
				if (c.jid.equals(bare) || c.name.equals(jid)) {
					return c;
				}
			}
		}
		return null;
	}

	/**
	 * @return The contact of jid; one outside the roster is added to the group notInRoster
	 */
	public ContactEntry getContact(String jid) {
		ContactEntry c = findContact(jid);
		if (c == null) {
			c = new ContactEntry(ContactEntry.bare(jid), null);
			c.group = Localizer.get("notInRoster");
			contacts.addElement(c);
		}
		return c;
	}

	/**
	 * Puts the cursor on contact, showing it if its group is closed
	 */
	public synchronized void select(ContactEntry contact) {
		for (int i = 0; i < groups.size(); i++) {
			((CountedListItem) groups.elementAt(i)).selected = false;
		}
		updateView();
		if (rows.indexOf(contact) >= 0) {
			setCursor(rows.indexOf(contact));
		}
	}

	/**
	 * @return The chat opened, which goes back to the roster (null without a contact)
	 */
	public Screen openContact(ContactEntry contact) {
		Screen chat = contact == null ? null : new ChatScreen(contact, display);
		if (chat != null) {
			chat.previousScreen = this;
		}
		return chat;
	}

	/**
	 * Fire opens the contact under the cursor, or opens / closes the group under it
	 */
	public void openSelectedItem() {
		if (getSelected() instanceof CountedListItem) {
			((CountedListItem) getSelected()).toggleSelected();
			updateView();
		} else {
			openContact(selectedContact());
		}
	}

	/**
	 * Sends a presence of a subscription type (subscribe, subscribed, unsubscribed) to the contact
	 * named name, with status as its text if not null; remove also takes it off the roster.
	 */
	public void updateSubscription(String name, String type, String status, boolean remove) {
		ContactEntry c = findContact(name);
		if (c == null) {
			return;
		}
		XmlElement presence = new XmlElement("presence", null, null);
		presence.setAttribute("to", c.jid);
		presence.setType(type);
		if (status != null) {
			presence.addChild("status", status);
		}
		connection.send(presence);
		c.askPending = type.equals("subscribe");
		if (remove) {
			XmlElement iq = new XmlElement("iq", null, null);
			iq.setType("set");
			XmlElement item = iq.addNamespacedChild("query", "jabber:iq:roster").addChild("item", null);
			item.setAttribute("jid", c.jid);
			item.setAttribute("subscription", "remove");
			connection.send(iq);
		}
	}

	public void reportError(Exception e) {
		error = e.getMessage() == null ? e.toString() : e.getMessage();
		new Alert("l3", error).show();
		updateView();
	}

	/**
	 * Takes the roster result and the roster pushes
	 */
	public int handleNode(XmlElement node) {
		XmlElement query = node.findChild("query", "jabber:iq:roster");
		if (query == null) {
			return 0;
		}
		for (int i = 0; query.children != null && i < query.children.size(); i++) {
			XmlElement item = (XmlElement) query.children.elementAt(i);
			String jid = item.getAttribute("jid");
			ContactEntry c = findContact(jid);
			if ("remove".equals(item.getAttribute("subscription"))) {
				contacts.removeElement(c);
				continue;
			}
			if (c == null) {
				contacts.addElement(c = new ContactEntry(jid, item.getAttribute("name")));
			} else if (item.getAttribute("name") != null) {
				c.name = item.getAttribute("name");
			}
			c.group = item.getChild("group") == null ? null : item.getChildText("group");
			c.askPending = "subscribe".equals(item.getAttribute("ask"));
		}
		if ("set".equals(node.getType())) {
			XmlElement result = new XmlElement("iq", null, null);
			result.setAttribute("id", node.getAttribute("id"));
			result.setType("result");
			connection.send(result);
		}
		updateView();
		return 1;
	}

	public void onError(Exception e) {
		reportError(e);
	}

	public void onIdle() {
		updateView();
	}

	/**
	 * @return The own bare address
	 */
	public String toString() {
		return connection == null || connection.jid == null ? "" : ContactEntry.bare(connection.jid);
	}

	public Drawable getItem(int i) {
		return (Drawable) rows.elementAt(i);
	}

	public int getItemCount() {
		return rows.size();
	}

	/**
	 * Shows the options menu of the roster
	 */
	public Screen showMenu() {
		menuCommands.removeAllElements();
		menuContact = selectedContact();
		if (menuContact != null) {
			menuCommands.addElement(openCommand);
			menuCommands.addElement(historyCommand);
			menuCommands.addElement(photoCommand);
			menuCommands.addElement(subscribeCommand);
			// the selected contact is invited to a conference chosen there, offered while one is online
			synchronized (contacts) {
				for (int i = 0; i < contacts.size(); i++) {
					ContactEntry room = (ContactEntry) contacts.elementAt(i);
					if (room.kind == 4 && room.state < 5) {
						menuCommands.addElement(inviteCommand);
						break;
					}
				}
			}
		}
		menuCommands.addElement(chatsCommand);
		menuCommands.addElement(searchCommand);
		menuCommands.addElement(addCommand);
		menuCommands.addElement(cardCommand);
		if (isLoggedIn()) {
			menuCommands.addElement(statusCommand);
		}
		return new OptionsMenuScreen(display, this, this, Localizer.get("menuTitle"), Theme.getInstance());
	}

	public void onCommand(MenuCommand command, Displayable screen) {
		ContactEntry contact = menuContact;
		if (command == openCommand) {
			openContact(contact);
		} else if (command == chatsCommand) {
			new ActiveChatsScreen(display, this, contact);
		} else if (command == historyCommand) {
			// as MainMenu's history entry does
			if (contact.history != null) {
				new HistoryScreen(display, this, contact.history);
			} else {
				Alerts.show(contact.number, contact.getDisplayName());
			}
		} else if (command == subscribeCommand) {
			new SubscribeScreen(display, this, contact);
		} else if (command == inviteCommand) {
			new MucInviteScreen(display, this, contact);
		} else if (command == statusCommand) {
			new StatusScreen(display, this);
		} else if (command == photoCommand) {
			new PhotoMessageScreen(display, this, contact.jid);
		} else if (command == searchCommand || command == addCommand || command == cardCommand) {
			// the card: the selected contact's, else the user's own
			ServerBook.open((byte) (command == searchCommand ? 0 : command == addCommand ? 1 : 2), command == cardCommand && contact != null ? contact.jid : null);
		}
	}

	public void keyPressed(int keyCode) {
		MultiME.globalKeyPressed(this, keyCode);
	}

	public void __keyPressed(int keyCode) {
		if (keyCode == Settings.menuKey) {
			// the main menu, which returns to the roster
			new MainMenu(display, this);
		} else if (keyCode == Settings.backKey) {
			showMenu();
		} else {
			super.__keyPressed(keyCode);
		}
	}

	public void keyRepeated(int keyCode) {
		MultiME.globalKeyRepeated(this, keyCode);
	}

	public void __keyRepeated(int keyCode) {
		super.__keyRepeated(keyCode);
	}

	public void keyReleased(int keyCode) {
		MultiME.globalKeyReleased(this, keyCode);
	}

	public void __keyReleased(int keyCode) {
		super.__keyReleased(keyCode);
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("ContactBrowser");
	}

	public static void staticSuperCleaningRoutine() {
	}

	/**
	 * Open the selected contact once the user clicks OK
	 */
	public static final class OpenContactNotice extends MessageCanvas implements PublicKeys {

		private final ContactBrowser owner;

		static {
			MultiME.classLoaded("da");
		}

		/**
		 * @param owner The roster
		 */
		public OpenContactNotice (ContactBrowser owner, String title, String text, FakeDisplay display, Displayable previous) {
			super(title, text, display, previous);
			this.owner = owner;
		}

		public final void onOk() {
			returnDisplayable = owner.openContact((ContactEntry) owner.getSelectedItem());
		}

		public final void onBack() {
		}

		public static void staticClinitSuperClone() {
			MultiME.classLoaded("da");
		}

		public void keyPressed (int keyCode) {
			MultiME.globalKeyPressed(this, keyCode);
		}

		public void __keyPressed (int keyCode) {
			super.__keyPressed(keyCode);
		}

		public void keyRepeated (int keyCode) {
			MultiME.globalKeyRepeated(this, keyCode);
		}

		public void __keyRepeated (int keyCode) {
			super.__keyRepeated(keyCode);
		}

		public void keyReleased (int keyCode) {
			MultiME.globalKeyReleased(this, keyCode);
		}

		public void __keyReleased (int keyCode) {
			super.__keyReleased(keyCode);
		}

		public static void staticSuperCleaningRoutine() {
		}
	}

	// On clicking ok, refresh the owner screen
	public static final class RefreshNotice extends MessageCanvas implements PublicKeys {

		private final ContactBrowser owner;

		static {
			MultiME.classLoaded("ey");
		}

		/**
		 * @param owner The roster
		 */
		public RefreshNotice (ContactBrowser owner, String title, String text, FakeDisplay display, Displayable previous) {
			super(title, text, display, previous);
			this.owner = owner;
		}

		public final void onOk() {
			owner.refresh();
		}

		public final void onBack() {
		}

		public static void staticClinitSuperClone() {
			MultiME.classLoaded("ey");
		}

		public void keyPressed (int keyCode) {
			MultiME.globalKeyPressed(this, keyCode);
		}

		public void __keyPressed (int keyCode) {
			super.__keyPressed(keyCode);
		}

		public void keyRepeated (int keyCode) {
			MultiME.globalKeyRepeated(this, keyCode);
		}

		public void __keyRepeated (int keyCode) {
			super.__keyRepeated(keyCode);
		}

		public void keyReleased (int keyCode) {
			MultiME.globalKeyReleased(this, keyCode);
		}

		public void __keyReleased (int keyCode) {
			super.__keyReleased(keyCode);
		}

		public static void staticSuperCleaningRoutine() {
		}
	}

	// On clicking ok, show the owner's menu
	public static final class MenuNotice extends MessageCanvas implements PublicKeys {

		private final ContactBrowser owner;

		static {
			MultiME.classLoaded("w");
		}

		/**
		 * @param owner The roster
		 */
		public MenuNotice (ContactBrowser owner, String title, String text, FakeDisplay display, Displayable previous) {
			super(title, text, display, previous);
			this.owner = owner;
		}

		public final void onOk() {
			returnDisplayable = owner.showMenu();
		}

		public final void onBack() {
		}

		public static void staticClinitSuperClone() {
			MultiME.classLoaded("w");
		}

		public void keyPressed (int keyCode) {
			MultiME.globalKeyPressed(this, keyCode);
		}

		public void __keyPressed (int keyCode) {
			super.__keyPressed(keyCode);
		}

		public void keyRepeated (int keyCode) {
			MultiME.globalKeyRepeated(this, keyCode);
		}

		public void __keyRepeated (int keyCode) {
			super.__keyRepeated(keyCode);
		}

		public void keyReleased (int keyCode) {
			MultiME.globalKeyReleased(this, keyCode);
		}

		public void __keyReleased (int keyCode) {
			super.__keyReleased(keyCode);
		}

		public static void staticSuperCleaningRoutine() {
		}
	}
}
