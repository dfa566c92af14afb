package unnamed;

import javax.microedition.lcdui.TextField;

import multime.FakeDisplay;
import multime.MultiME;

/**
 * A text item that holds a whole number between min and max
 */
public final class NumberItem extends MenuItem {

	private int min;
	private int max;

	static {
		MultiME.classLoaded("NumberItem");
	}

	public NumberItem(FakeDisplay display, String label, String text, int min, int max) {
		super(display, label, text, null, TextField.NUMERIC);
		this.min = min;
		this.max = max;
	}

	/**
	 * @return The number typed, or the nearest end of the range when it is outside or not a number
	 */
	public final String getText() {
		int n = min;
		try {
			n = Integer.parseInt(super.getText());
		} catch (NumberFormatException e) {
		}
		return Integer.toString(n < min ? min : n > max ? max : n);
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("NumberItem");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
