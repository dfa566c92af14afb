package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Displayable;

import multime.MultiME;

/**
 * The way back through the screens of the search and the cards: a stack of the screens shown,
 * on top of the roster
 */
public final class Navigation {

	private static Vector stack = new Vector();
	// The top of the stack before the last show or back: still current until the display shows the next
	private static Displayable left;

	static {
		MultiME.classLoaded("Navigation");
	}

	/**
	 * Shows screen; a screen already in the stack becomes its top again. Shown from a screen that is
	 * not the top of the stack, it starts a new stack on the roster.
	 */
	public static void show(Displayable screen) {
		App app = App.getInstance();
		int i = stack.indexOf(screen);
		Displayable top = stack.isEmpty() ? null : (Displayable) stack.lastElement();
		if (i >= 0) {
			stack.setSize(i + 1);
		} else {
			Displayable current = app.display.getCurrent();
			if (top == null || current != top && current != left) {
				stack.removeAllElements();
				stack.addElement(app.contactList);
			}
			stack.addElement(screen);
		}
		left = top;
		app.display.setCurrent(screen);
	}

	/**
	 * Leaves the screen on top for the one below it (the main screen when none is left)
	 */
	public static void back() {
		App app = App.getInstance();
		if (!stack.isEmpty()) {
			left = (Displayable) stack.lastElement();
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
		left = null;
	}
}
