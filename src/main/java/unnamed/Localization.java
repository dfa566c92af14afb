package unnamed;

import java.util.Vector;

import multime.MultiME;

/**
 * The language of the texts: Settings.language, else the device's, else the first in /lang/res.txt
 */
public final class Localization {

	private static String language;

	static {
		MultiME.classLoaded("Localization");
	}

	/**
	 * @return The code of the loaded language
	 */
	public static String getLanguage() {
		return language;
	}

	/**
	 * Load the chosen language's file (column 1 of /lang/res.txt) and fill Strings and Labels
	 */
	public static void reload() {
		Vector[] languages = new TableReader().readColumns("/lang/res.txt", 3);
		String code = Settings.getInstance().language;
		if (code == null) {
			code = System.getProperty("microedition.locale");
			code = code == null || code.length() < 2 ? "" : code.substring(0, 2).toLowerCase();
		}
		int i = Math.max(languages[0].indexOf(code), 0);
		language = (String) languages[0].elementAt(i);
		Localizer.load("/lang/" + languages[1].elementAt(i));
		Strings.load();
		Labels.load();
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("Localization");
	}

	public static void staticSuperCleaningRoutine() {
		language = null;
	}
}
