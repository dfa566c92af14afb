/*
 * A single line of text drawn in the medium font, and in bold when it heads a group. Painting
 * shifts the text left by scroll, the row's height is the chosen font's height, and only the plain
 * variant accepts the cursor.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import multime.MultiME;

/**
 * A line of text; a bold one heads a group of items and takes no cursor
 */
public final class HeaderItem extends BaseItem {

	private String text;
	private boolean bold;

	static {
		MultiME.classLoaded("HeaderItem");
	}

	public HeaderItem(String text) {
		this(text, false);
	}

	public HeaderItem(String text, boolean bold) {
		super(null);
		// A null text becomes empty, so paint and toString never pass null on.
		this.text = text == null ? "" : text;
		this.bold = bold;
	}

	private Font font() {
		return bold ? Fonts.getBoldMedium() : Fonts.getPlainMedium();
	}

	public final void paint(Graphics g, int scroll, boolean focused) {
		g.setFont(font());
		g.drawString(text, 2 - scroll, 0, Graphics.TOP | Graphics.LEFT);
	}

	public final int getHeight() {
		return font().getHeight();
	}

	public final boolean isFocusable() {
		return !bold;
	}

	public final String toString() {
		return text;
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("HeaderItem");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
