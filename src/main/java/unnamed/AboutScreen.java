/*
 * Builds a read-only about form with the MIDlet's name and version from the application
 * properties, the about text wrapped to the screen width less 8 pixels, then the connection's byte
 * count and its time online. Every figure is read once in the constructor, so the form does not
 * change while it is shown. Raw key events go to MultiME's global handler with this screen, and
 * the __key methods pass keys on to FormScreen's handling.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Displayable;

import multime.FakeDisplay;
import multime.MultiME;
import multime.misc.PublicKeys;

/**
 * What the program is, with the traffic and the time online of the connection
 */
public final class AboutScreen extends FormScreen implements PublicKeys {

	static {
		MultiME.classLoaded("AboutScreen");
	}

	public AboutScreen(FakeDisplay display, Displayable previous) {
		super(display, previous, Strings.aboutItem);
		App app = App.getInstance();
		items.addElement(new HeaderItem(app.getAppProperty("MIDlet-Name") + " " + app.getAppProperty("MIDlet-Version"), true));
		Vector lines = TextWrapper.wrap(Localizer.get("aboutText"), getWidth() - 8, Fonts.getPlainMedium());
		for (int i = 0; i < lines.size(); i++) {
			items.addElement(new HeaderItem((String) lines.elementAt(i)));
		}
		// the time online up to now; the stored statistics are read the first time they are shown
		if (app.connection != null) {
			// Recomputes the stored uptime as whole seconds since login; without a connection the
			// uptime stored earlier is shown instead.
			app.touch();
		}
		StatsStore.getInstance();
		items.addElement(new HeaderItem(Localizer.get("traffic") + ": " + app.trafficBytes + " " + Localizer.get("bytes")));
		// The uptime is kept as a long count of seconds and is cast to int for formatting.
		items.addElement(new HeaderItem(Localizer.get("uptime") + ": " + Time.formatDuration((int) DisplayRegistry.getInstance().uptime)));
		setCursor(getItemIndex(-1));
		setDisplay(display);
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
		MultiME.classLoaded("AboutScreen");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
