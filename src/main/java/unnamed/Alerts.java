package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;

import multime.MultiME;

/**
 * Short notices over the current screen
 */
public final class Alerts {

	static {
		MultiME.classLoaded("Alerts");
	}

	/**
	 * Tells that name has count messages in its history
	 */
	public static void show(int count, String name) {
		App.getInstance().display.setCurrent(new Alert(name, count + " " + Localizer.get("historyCount"), null, AlertType.INFO));
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("Alerts");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
