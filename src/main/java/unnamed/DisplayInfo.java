package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import multime.MultiME;

/**
 * The application's display as the list views see it: its width, and texts shown over the
 * current screen
 */
public final class DisplayInfo {

	private static DisplayInfo instance;

	static {
		MultiME.classLoaded("DisplayInfo");
	}

	public static DisplayInfo get() {
		if (instance == null) {
			instance = new DisplayInfo();
		}
		return instance;
	}

	/**
	 * @return The width of the screen shown now
	 */
	public int getWidth() {
		return App.getInstance().display.getCurrent().getWidth();
	}

	/**
	 * Shows the text of a language key until it is closed with the command labelled by the second
	 * key; then the screen shown before comes back
	 */
	public static void show(String textKey, String backKey) {
		final Displayable previous = App.getInstance().display.getCurrent();
		Alert alert = new Alert(null, Localizer.get(textKey), null, AlertType.INFO);
		alert.setTimeout(Alert.FOREVER);
		alert.addCommand(new Command(Localizer.get(backKey), Command.BACK, 1));
		alert.setCommandListener(new CommandListener() {
			public void commandAction(Command c, Displayable d) {
				App.getInstance().display.setCurrent(previous);
			}
		});
		App.getInstance().display.setCurrent(alert);
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("DisplayInfo");
	}

	public static void staticSuperCleaningRoutine() {
		instance = null;
	}
}
