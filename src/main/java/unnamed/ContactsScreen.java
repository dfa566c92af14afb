package unnamed;

import java.util.Vector;

import multime.FakeDisplay;
import multime.MultiME;
import multime.misc.PublicKeys;

/**
 * Every contact of the roster in one list, without groups; fire opens the chat of the chosen one
 */
public final class ContactsScreen extends Screen implements PublicKeys {

	private Vector items = new Vector();

	static {
		MultiME.classLoaded("ContactsScreen");
	}

	public ContactsScreen(FakeDisplay display) {
		Vector contacts = App.getInstance().contactList.contacts;
		synchronized (contacts) {
			for (int i = 0; i < contacts.size(); i++) {
				items.addElement(contacts.elementAt(i));
			}
		}
		elementList = new ElementList(Strings.contactsItem);
		emptyNotice = new HeaderItem(Labels.emptyLabel);
		setDisplay(display);
		previousScreen = DisplayRegistry.getInstance().mainScreen;
	}

	public final Drawable getItem(int i) {
		return (Drawable) items.elementAt(i);
	}

	public final int getItemCount() {
		return items.size();
	}

	public final void openSelectedItem() {
		ContactEntry contact = (ContactEntry) getSelected();
		if (contact != null) {
			new ChatScreen(contact, display).previousScreen = this;
		}
	}

	public void keyPressed(int keyCode) {
		MultiME.globalKeyPressed(this, keyCode);
	}

	public void __keyPressed(int keyCode) {
		if (keyCode == Settings.backKey || keyCode == Settings.altBackKey) {
			goBack();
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
		MultiME.classLoaded("ContactsScreen");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
