package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import multime.MultiME;

/**
 * The texts of the loaded language, looked up by key
 */
public final class Localizer {

	private static Localizer instance;
	private static Hashtable texts = new Hashtable();

	static {
		MultiME.classLoaded("Localizer");
	}

	public static Localizer getInstance() {
		if (instance == null) {
			instance = new Localizer();
		}
		return instance;
	}

	/**
	 * @return The text of key in the loaded language, or the key itself if it has none
	 */
	public static String get(String key) {
		String text = (String) texts.get(key);
		return text == null ? key : text;
	}

	/**
	 * Load a language file of "key TAB text" lines; "\n" in a text is a line break
	 */
	static void load(String path) {
		Vector[] table = new TableReader().readColumns(path, 2);
		texts = new Hashtable();
		for (int i = 0; i < table[0].size(); i++) {
			String text = (String) table[1].elementAt(i);
			for (int n; (n = text.indexOf("\\n")) >= 0; ) {
				text = text.substring(0, n) + '\n' + text.substring(n + 2);
			}
			texts.put(table[0].elementAt(i), text);
		}
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("Localizer");
	}

	public static void staticSuperCleaningRoutine() {
		instance = null;
	}
}
