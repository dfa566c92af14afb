/*
 * Shows one contact's message history and registers itself as that contact's window. Each refresh,
 * including the one on showNotify, points HistoryScreen at the contact's history and marks it
 * read. The menu key fills the shared menuCommands with write, expand, close and, when the
 * selected message gives links, a links entry; OptionsMenuScreen reports the choice back through
 * onCommand. Choosing links rebuilds menuCommands with one entry per link, and picking one of them
 * hands its text to the platform.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Displayable;

import multime.FakeDisplay;
import multime.MultiME;
import multime.misc.PublicKeys;

/**
 * The chat with one contact: its messages; fire writes a message (the compose form l), the menu
 * key offers writing, expanding the message under the cursor, its links and closing the chat
 */
public final class ChatScreen extends HistoryScreen implements PublicKeys, MenuCommandListener {

	public ContactEntry contact;
	private MenuCommand writeCommand = new MenuCommand(Localizer.get("write"), MenuCommand.kindPrimary, 1);
	private MenuCommand expandCommand = new MenuCommand(Localizer.get("expand"), MenuCommand.kindSecondary, 2);
	private MenuCommand closeCommand = new MenuCommand(Localizer.get("close"), MenuCommand.kindSecondary, 3);
	private MenuCommand linksCommand = new MenuCommand(Localizer.get("links"), MenuCommand.kindSecondary, 4);
	// The entries of the links menu, one a link of the message under the cursor
	private Vector linkCommands = new Vector();

	static {
		MultiME.classLoaded("ChatScreen");
	}

	public ChatScreen(ContactEntry contact, FakeDisplay display) {
		this.contact = contact;
		contact.window = this;
		// Whatever is on the display now becomes the screen to return to; ActiveChatsScreen
		// overwrites this with the main screen right after construction.
		previousScreen = display.getCurrent();
		elementList = new ElementList(contact.getDisplayName());
		emptyNotice = new HeaderItem(Localizer.get("noMessages"));
		show(display);
	}

	/**
	 * Takes the contact's new messages, which are read once shown
	 */
	public void refresh() {
		messages = contact.history;
		contact.markRead();
		// The count before refreshing decides whether to follow new messages. Example: with 5
		// messages and the cursor on index 4, two arrivals move it to 6; a cursor placed higher up
		// stays where it is.
		int n = getItemCount();
		super.refresh();
		if (getItemCount() > n && cursor == n - 1) {
			setCursor(getItemCount() - 1);
		}
	}

	protected void showNotify() {
		refresh();
	}

	public void openSelectedItem() {
		// Fire opens an empty compose form for this contact, while expand keeps HistoryScreen's
		// own fire handling.
		new MessageEditor(display, contact, "");
	}

	public void onCommand(MenuCommand command, Displayable screen) {
		if (command == writeCommand) {
			openSelectedItem();
		} else if (command == expandCommand) {
			super.openSelectedItem();
		} else if (command == closeCommand) {
			contact.closeChat();
			goBack();
		} else if (command == linksCommand) {
			Vector links = ((ContentView) getSelected()).extractLinks();
			// Clearing both vectors drops the links of an earlier menu, so only the current
			// message's links match later.
			linkCommands.removeAllElements();
			menuCommands.removeAllElements();
			for (int i = 0; i < links.size(); i++) {
				// The link text is the command's label, which is later passed to platformRequest.
				linkCommands.addElement(new MenuCommand((String) links.elementAt(i), MenuCommand.kindItem, 0));
				menuCommands.addElement(linkCommands.lastElement());
			}
			new OptionsMenuScreen(display, this, this, Localizer.get("links"), Theme.getInstance());
		} else if (linkCommands.contains(command)) {
			try {
				App.getInstance().platformRequest(command.label);
			} catch (Exception e) {
				// the phone cannot open it
			}
		}
	}

	public void keyPressed(int keyCode) {
		MultiME.globalKeyPressed(this, keyCode);
	}

	public void __keyPressed(int keyCode) {
		if (keyCode == Settings.menuKey) {
			menuCommands.removeAllElements();
			menuCommands.addElement(writeCommand);
			menuCommands.addElement(expandCommand);
			menuCommands.addElement(closeCommand);
			// Only a non-null result counts, so a message whose link list is empty still gets the
			// links entry.
			if (getSelected() != null && ((ContentView) getSelected()).extractLinks() != null) {
				menuCommands.addElement(linksCommand);
			}
			new OptionsMenuScreen(display, this, this, contact.getDisplayName(), Theme.getInstance());
		} else {
			// All other keys get HistoryScreen's handling.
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
		MultiME.classLoaded("ChatScreen");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
