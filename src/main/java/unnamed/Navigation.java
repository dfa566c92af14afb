package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Displayable;

import multime.MultiME;

/**
 * The way back through the screens of the search and the cards: a stack of the screens shown,
 * on top of the screen that was current when the first was shown
 */
public final class Navigation {

	private static Vector stack = new Vector();

	static {
		MultiME.classLoaded("Navigation");
	}

	/**
	 * Shows screen; a screen already in the stack becomes its top again
	 */
	public static void show(Displayable screen) {
		App app = App.getInstance();
		int i = stack.indexOf(screen);
		if (i >= 0) {
			stack.setSize(i + 1);
		} else {
			if (stack.isEmpty() && app.display.getCurrent() != null) {
				stack.addElement(app.display.getCurrent());
			}
			stack.addElement(screen);
		}
		app.display.setCurrent(screen);
	}

	/**
	 * Leaves the screen on top for the one below it (the main screen when none is left)
	 */
	public static void back() {
		App app = App.getInstance();
		if (!stack.isEmpty()) {
			stack.removeElementAt(stack.size() - 1);
		}
		Displayable d = stack.isEmpty() ? (Displayable) app.contactList : (Displayable) stack.lastElement();
		if (stack.size() == 1) {
			stack.removeAllElements();
		}
		app.display.setCurrent(d);
	}

	/**
	 * Takes screen out of the stack; shows the one below it if screen was on top
	 */
	public static void close(Displayable screen) {
		if (!stack.isEmpty() && stack.lastElement() == screen) {
			back();
		} else {
			stack.removeElement(screen);
		}
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("Navigation");
	}

	public static void staticSuperCleaningRoutine() {
		stack.removeAllElements();
	}
}
