package unnamed;

import javax.microedition.lcdui.Displayable;

import multime.FakeDisplay;
import multime.MultiME;
import multime.misc.PublicKeys;

/**
 * The contacts with unread messages, as the roster shows them; fire opens the chat of the chosen one
 */
public final class NotifyScreen extends ContactsScreen implements PublicKeys {

	static {
		MultiME.classLoaded("NotifyScreen");
	}

	public NotifyScreen(FakeDisplay display, Displayable previous) {
		super(display, previous, Strings.notifyItem, Localizer.get("notifyEmpty"), true);
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("NotifyScreen");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
