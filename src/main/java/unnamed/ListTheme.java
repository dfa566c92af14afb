package unnamed;

import javax.microedition.lcdui.Image;

import multime.MultiME;

/**
 * The look of the list views (ScrollableList and its views): Theme's colours by their index, the
 * selection's shape and an optional background picture
 */
public final class ListTheme {

	// Theme's colours by the list views' indexes: 0 list background, 1 header background, 2 header
	// text, 3 text, 4 section text, 5 scroll bar, 6 scroll bar thumb, 13 selection border, 41
	// selection fill
	public static int[] colors;
	public static boolean roundedSelection;
	public static Image backgroundImage;

	static {
		MultiME.classLoaded("ListTheme");
		fill();
	}

	private static void fill() {
		colors = new int[48];
		colors[0] = Theme.getColor(2);
		colors[1] = colors[4] = Theme.getColor(9);
		colors[2] = Theme.getColor(10);
		colors[3] = Theme.getColor(4);
		colors[5] = Theme.getColor(38);
		colors[6] = Theme.getColor(37);
		colors[13] = Theme.getColor(35);
		colors[41] = Theme.getColor(12);
		roundedSelection = true;
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("ListTheme");
		fill();
	}

	public static void staticSuperCleaningRoutine() {
		backgroundImage = null;
	}
}
