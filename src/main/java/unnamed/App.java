package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import multime.FakeDisplay;
import multime.MultiME;

/**
 * The application: the MIDlet the phone starts
 */
public final class App extends MIDlet {

	private static App instance;

	// The display every screen is shown on
	public FakeDisplay display;

	static {
		MultiME.classLoaded("App");
	}

	public App() {
		instance = this;
	}

	/**
	 * @return The running application
	 */
	public static App getInstance() {
		return instance;
	}

	protected void startApp() {
		if (display == null) {
			Settings.getInstance().apply();
			Localization.reload();
			display = new FakeDisplay(Display.getDisplay(this));
		}
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("App");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
