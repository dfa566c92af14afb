package unnamed;

import javax.microedition.lcdui.AlertType;

import multime.MultiME;

/**
 * A message over the current screen: a title (a language key) and a text, until dismissed
 */
public final class Alert {

	private String titleKey, text;

	static {
		MultiME.classLoaded("Alert");
	}

	public Alert(String titleKey, String text) {
		this.titleKey = titleKey;
		this.text = text;
	}

	public void show() {
		javax.microedition.lcdui.Alert alert = new javax.microedition.lcdui.Alert(Localizer.get(titleKey), text, null, AlertType.ERROR);
		alert.setTimeout(javax.microedition.lcdui.Alert.FOREVER);
		App.getInstance().display.setCurrent(alert);
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("Alert");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
