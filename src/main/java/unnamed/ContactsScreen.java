package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Displayable;

import multime.FakeDisplay;
import multime.MultiME;
import multime.misc.PublicKeys;

/**
 * Every contact of the roster (NotifyScreen: those with unread messages) in one list, without
 * groups; fire opens the chat of the chosen one
 */
public class ContactsScreen extends Screen implements PublicKeys {

	private Vector items = new Vector();
	private boolean unreadOnly;

	static {
		MultiME.classLoaded("ContactsScreen");
	}

	public ContactsScreen(FakeDisplay display) {
		this(display, DisplayRegistry.getInstance().mainScreen, Strings.contactsItem, Labels.emptyLabel, false);
	}

	/**
	 * @param unreadOnly Lists only the contacts with unread messages
	 */
	protected ContactsScreen(FakeDisplay display, Displayable previous, String title, String empty, boolean unreadOnly) {
		this.unreadOnly = unreadOnly;
		Vector contacts = App.getInstance().contactList.contacts;
		synchronized (contacts) {
			for (int i = 0; i < contacts.size(); i++) {
				ContactEntry contact = (ContactEntry) contacts.elementAt(i);
				if (!unreadOnly || contact.getUnreadCount() > 0) {
					items.addElement(contact);
				}
			}
		}
		elementList = new ElementList(title);
		emptyNotice = new HeaderItem(empty);
		setDisplay(display);
		previousScreen = previous;
	}

	public final Drawable getItem(int i) {
		return (Drawable) items.elementAt(i);
	}

	public final int getItemCount() {
		return items.size();
	}

	/**
	 * Opens the chat of the selected contact; leaving it returns here, or, from the unread ones (read
	 * once the chat shows), to where this screen came from
	 */
	public final void openSelectedItem() {
		ContactEntry contact = (ContactEntry) getSelected();
		if (contact != null) {
			new ChatScreen(contact, display).previousScreen = unreadOnly ? previousScreen : this;
		}
	}

	public void keyPressed(int keyCode) {
		MultiME.globalKeyPressed(this, keyCode);
	}

	public void __keyPressed(int keyCode) {
		super.__keyPressed(keyCode);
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
		MultiME.classLoaded("ContactsScreen");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
