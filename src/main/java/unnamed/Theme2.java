package unnamed;

import javax.microedition.lcdui.Image;

import multime.MultiME;

/**
 * The look of the list views (ScrollableList and its views): a table of colours by index, the
 * selection's shape and an optional background picture
 */
public final class Theme2 {

	// 0 list background, 1 header background, 2 header text, 3 text, 4 section text, 5 scroll bar,
	// 6 scroll bar thumb, 13 selection border, 41 selection fill
	public static int[] colors;
	public static boolean roundedSelection;
	public static Image backgroundImage;

	static {
		MultiME.classLoaded("Theme2");
		fill();
	}

	private static void fill() {
		colors = new int[48];
		colors[0] = 0xFFFFFF;
		colors[1] = 0x30508C;
		colors[2] = 0xFFFFFF;
		colors[3] = 0x000000;
		colors[4] = 0x30508C;
		colors[5] = 0xDDDDDD;
		colors[6] = 0x6080B0;
		colors[13] = 0x30508C;
		colors[41] = 0xC8D8F0;
		roundedSelection = true;
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("Theme2");
		fill();
	}

	public static void staticSuperCleaningRoutine() {
		backgroundImage = null;
	}
}
