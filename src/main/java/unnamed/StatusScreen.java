/*
 * Lists the store's statuses in store order and starts the cursor on the current one. Choosing an
 * entry first goes back. It then builds a presence element from that status and sends it over the
 * app's connection. Finally it records the status id as current and saves the store.
 */
package unnamed;

import javax.microedition.lcdui.Displayable;

import multime.FakeDisplay;
import multime.MultiME;
import multime.misc.PublicKeys;

/**
 * The user's own statuses (PresenceStatusStore), the current one selected; the one chosen is sent
 * as the presence with its stored priority and message, and kept as the current one
 */
public final class StatusScreen extends MenuScreen implements PublicKeys {

	private PresenceStatusStore store = PresenceStatusStore.getInstance();

	static {
		MultiME.classLoaded("StatusScreen");
	}

	public StatusScreen(FakeDisplay display, Displayable previous) {
		super(Localizer.get("statusTitle"), Theme.getInstance());
		for (int i = 0; i < store.statuses.size(); i++) {
			// Each item's value is its index in statuses, so cursor positions match vector indexes
			// one to one.
			addItem(store.statuses.elementAt(i).toString(), i);
		}
		// findStatus looks up the stored current id, and indexOf turns that entry into its list
		// position for the cursor.
		setCursor(store.statuses.indexOf(store.findStatus(store.current)));
		setDisplay(display);
		previousScreen = previous;
	}

	public final void openSelectedItem() {
		goBack();
		// cursor indexes statuses directly, because the items were added in the same order.
		StatusEntry status = (StatusEntry) store.statuses.elementAt(cursor);
		XmlElement presence = new XmlElement("presence", null, null);
		if (status.id == 5 || status.id == 16) {
			// offline and invisible: the contacts see the user go offline
			presence.setType("unavailable");
		} else if (status.id != 0) {
			// Id 0 sends no show element at all; any other id apart from 5 and 16 sends the status
			// name as its show value.
			presence.addChild("show", status.name);
		}
		// A priority is sent for every status, unavailable ones included, while an empty message
		// adds no status element.
		presence.addChild("priority", String.valueOf(status.priority));
		if (status.message.length() > 0) {
			presence.addChild("status", status.message);
		}
		App.getInstance().connection.send(presence);
		// The current id changes only after the send, and saveStatuses then stores it for the next
		// run.
		store.current = status.id;
		store.saveStatuses();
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
		MultiME.classLoaded("StatusScreen");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
