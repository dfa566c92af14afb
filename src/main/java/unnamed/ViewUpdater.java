package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Displayable;

import multime.FakeDisplay;
import multime.MultiME;

/**
 * Lays out a message's text into the lines its list item (ContentView) paints
 */
public final class ViewUpdater {

	private static ViewUpdater instance;

	static {
		MultiME.classLoaded("ViewUpdater");
	}

	public static ViewUpdater getInstance() {
		if (instance == null) {
			instance = new ViewUpdater();
		}
		return instance;
	}

	/**
	 * Wraps the message (time, sender, text) to the width of the screen it is shown on; a collapsed
	 * item keeps its first line
	 */
	public void update(ContentView view, FakeDisplay display) {
		Displayable screen = display == null ? null : display.getCurrent();
		int width = (screen == null ? 176 : screen.getWidth()) - 12;
		Message message = view.message;
		String text = view.getDateText() + " " + (ByteUtil.isEmpty(message.sender) ? "" : message.sender + ": ")
				+ message.getFullText();
		Vector items = new Vector();
		ListElement line = new ListElement(message.theme);
		Vector lines = TextWrapper.wrap(text, width, line.font);
		for (int i = 0; i < lines.size() && (i == 0 || !view.collapsed); i++) {
			if (i > 0) {
				line = new ListElement(message.theme);
			}
			line.addElement(lines.elementAt(i));
			items.addElement(line);
		}
		view.setItems(items, true);
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("ViewUpdater");
	}

	public static void staticSuperCleaningRoutine() {
		instance = null;
	}
}
