package unnamed;

import javax.microedition.lcdui.Displayable;

import multime.MultiME;

/**
 * The screens every other screen reaches: the main screen (the roster) and where to return to
 */
public final class DisplayRegistry {

	private static DisplayRegistry instance;

	// The main screen: the roster
	public ContactBrowser mainScreen;
	public ContactBrowser session;
	// The screen a dialog returns to when it has none of its own
	public Displayable returnDisplayable;
	// Seconds since log in
	public long uptime;

	static {
		MultiME.classLoaded("DisplayRegistry");
	}

	public static DisplayRegistry getInstance() {
		if (instance == null) {
			instance = new DisplayRegistry();
		}
		return instance;
	}

	public static DisplayRegistry get() {
		return getInstance();
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("DisplayRegistry");
	}

	public static void staticSuperCleaningRoutine() {
		instance = null;
	}
}
