package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Displayable;

import multime.FakeDisplay;
import multime.MultiME;
import multime.misc.PublicKeys;

/**
 * The contacts with unread messages, as the roster shows them; fire opens the chat of the chosen one
 */
public final class NotifyScreen extends Screen implements PublicKeys {

	private Vector items = new Vector();

	static {
		MultiME.classLoaded("NotifyScreen");
	}

	public NotifyScreen(FakeDisplay display, Displayable previous) {
		Vector contacts = App.getInstance().contactList.contacts;
		synchronized (contacts) {
			for (Enumeration e = contacts.elements(); e.hasMoreElements();) {
				ContactEntry contact = (ContactEntry) e.nextElement();
				if (contact.getUnreadCount() > 0) {
					items.addElement(contact);
				}
			}
		}
		elementList = new ElementList(Strings.notifyItem);
		emptyNotice = new HeaderItem(Localizer.get("notifyEmpty"));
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
	 * Opens the chat of the selected contact; leaving it returns to where this screen came from
	 */
	public final void openSelectedItem() {
		ContactEntry contact = (ContactEntry) getSelected();
		if (contact != null) {
			new ChatScreen(contact, display).previousScreen = previousScreen;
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
		MultiME.classLoaded("NotifyScreen");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
