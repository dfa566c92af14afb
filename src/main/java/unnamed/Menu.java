package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import multime.MultiME;

/**
 * The items of an options menu: texts with an id; the listener gets the chosen id
 */
public final class Menu {

	// each item is { text, id as an Integer }; icons are not shown (the callers give none)
	public Vector items = new Vector();
	public EventHandler listener;

	static {
		MultiME.classLoaded("Menu");
	}

	public void add(String text, Image icon, int id) {
		items.addElement(new Object[] { text, new Integer(id) });
	}

	/**
	 * Adds an item whose text is the text of key in the loaded language
	 */
	public void addLocalized(String key, Image icon, int id) {
		add(Localizer.get(key), icon, id);
	}

	public void clear() {
		items.removeAllElements();
	}

	String getText(int i) {
		return (String) ((Object[]) items.elementAt(i))[0];
	}

	int getId(int i) {
		return ((Integer) ((Object[]) items.elementAt(i))[1]).intValue();
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("Menu");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
