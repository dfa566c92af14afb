package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;

import multime.MultiME;

/**
 * The application's display as the list views see it: its width, and messages shown over the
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
	 * Shows the texts of two language keys, a title and a message, until dismissed; then the
	 * current screen comes back
	 */
	public static void show(String titleKey, String textKey) {
		Alert alert = new Alert(Localizer.get(titleKey), Localizer.get(textKey), null, AlertType.INFO);
		alert.setTimeout(Alert.FOREVER);
		App.getInstance().display.setCurrent(alert);
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("DisplayInfo");
	}

	public static void staticSuperCleaningRoutine() {
		instance = null;
	}
}
