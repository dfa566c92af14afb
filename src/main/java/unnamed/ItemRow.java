package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import multime.MultiME;

/**
 * One row of an ItemTable: text parts drawn one after another, the group (message) they belong
 * to, how many lines high the row is and what ended it in the text
 */
public final class ItemRow {

	// Flag of a part drawn in bold
	public static final byte BOLD = 1;

	/**
	 * A piece of a row's text with its flags
	 */
	public static final class Part {
		public String text;
		public byte flags;

		static {
			MultiME.classLoaded("ItemRow$Part");
		}

		Part(String text, byte flags) {
			this.text = text;
			this.flags = flags;
		}

		public static void staticClinitSuperClone() {
			MultiME.classLoaded("ItemRow$Part");
		}

		public static void staticSuperCleaningRoutine() {
		}
	}

	public Vector parts = new Vector();
	public byte groupId;
	public int span = 1;
	// '\n' at the end of a paragraph, ' ' where the row was wrapped at a space (the space is not
	// in the row), 0 where it was wrapped within a word
	public char lineBreak;

	static {
		MultiME.classLoaded("ItemRow");
	}

	public Part part(int i) {
		return (Part) parts.elementAt(i);
	}

	static Font font(byte flags) {
		return (flags & BOLD) != 0 ? Fonts.getBoldMedium() : Fonts.getPlainMedium();
	}

	/**
	 * Draws the parts from x, top in the painter's colour, within width
	 */
	public void paint(int width, int top, int x, Painter p) {
		Graphics g = p.getGraphics();
		for (int i = 0; i < parts.size() && x < width; i++) {
			Part part = part(i);
			Font f = font(part.flags);
			g.setFont(f);
			g.drawString(part.text, x, top, Graphics.TOP | Graphics.LEFT);
			x += f.stringWidth(part.text);
		}
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("ItemRow");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
