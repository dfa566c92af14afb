/*
 * A Vector of parts whose string forms are joined, skipping nulls, and drawn as one string at x
 * along the top edge in the element's font. The height is one line of that font.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import multime.MultiME;

/**
 * Parts of text shown one after another on one line, in one font
 */
public class ListElement extends Vector {

	public Font font = Fonts.getPlainMedium();
	public Theme theme;

	static {
		MultiME.classLoaded("ListElement");
	}

	public ListElement(Theme theme) {
		this.theme = theme;
	}

	public int getHeight() {
		return font.getHeight();
	}

	/**
	 * focused is not read, so the text is drawn in whatever colour the Graphics already holds.
	 */
	public void draw(Graphics g, int x, boolean focused) {
		// The text is rebuilt on every draw, so changes to the parts show at the next paint.
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < size(); i++) {
			if (elementAt(i) != null) {
				text.append(elementAt(i));
			}
		}
		g.setFont(font);
		g.drawString(text.toString(), x, 0, Graphics.TOP | Graphics.LEFT);
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("ListElement");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
