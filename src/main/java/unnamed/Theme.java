package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import multime.MultiME;

/**
 * The look of the screens: a table of colours and values, and a strip of square icons
 */
public final class Theme {

	private static Theme instance;
	private static int[] values;

	// The icons side by side in one image, each as wide as the image is high
	private Image icons;
	public int iconWidth;
	// The least height of a row that shows an icon
	public int minHeight;

	static {
		MultiME.classLoaded("Theme");
		fill();
	}

	private Theme() {
		try {
			icons = Image.createImage("/icons.png");
			iconWidth = minHeight = icons.getHeight();
		} catch (Exception e) {
			// no icons: rows are drawn without them
		}
	}

	public static Theme getInstance() {
		if (instance == null) {
			instance = new Theme();
		}
		return instance;
	}

	/**
	 * @return The colour or value at index i of the table
	 */
	public static int getColor(int i) {
		return values[i];
	}

	/**
	 * Draws icon number index with its top left corner at x, y
	 */
	public final void drawIcon(Graphics g, int index, int x, int y) {
		if (icons != null && index >= 0 && (index + 1) * iconWidth <= icons.getWidth()) {
			g.drawRegion(icons, index * iconWidth, 0, iconWidth, iconWidth, 0, x, y, Graphics.TOP | Graphics.LEFT);
		}
	}

	private static void fill() {
		int[] v = values = new int[48];
		v[2] = 0xFFFFFF; // background
		v[4] = 0x000000; // text
		v[8] = 0x5080C8; // title, top
		v[9] = 0x204080; // title, bottom
		v[10] = 0xFFFFFF; // title text
		v[12] = 0xC8DCF0; // the row under the cursor
		v[28] = 0xE0E0E0; // progress, background
		v[29] = 0x70B070; // progress, left
		v[30] = 0x308030; // progress, right
		v[31] = 0x000000; // progress text
		v[35] = 0x2050A0; // border of the focused item
		v[36] = 0x606060; // scroll bar border
		v[37] = 0x90A0C0; // scroll bar thumb
		v[38] = 0xD0D0D0; // scroll bar track
		v[44] = 0x909090; // border of an item
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("Theme");
		fill();
	}

	public static void staticSuperCleaningRoutine() {
		instance = null;
		values = null;
	}
}
