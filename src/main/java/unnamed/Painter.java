package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import multime.MultiME;

/**
 * The drawing surface of the list views: a Graphics with the theme's colours
 */
public class Painter {

	private Graphics g;

	static {
		MultiME.classLoaded("Painter");
	}

	public Painter(Graphics g) {
		this.g = g;
	}

	public Graphics getGraphics() {
		return g;
	}

	/**
	 * @return The fonts of a size (in points: under 10 small, under 14 medium, else large), by style:
	 *         plain, bold, italic, bold italic
	 */
	public static Font[] createFonts(int size) {
		int s = size < 10 ? Font.SIZE_SMALL : size < 14 ? Font.SIZE_MEDIUM : Font.SIZE_LARGE;
		Font[] fonts = new Font[4];
		for (int i = 0; i < 4; i++) {
			fonts[i] = Font.getFont(Font.FACE_SYSTEM, i, s);
		}
		return fonts;
	}

	/**
	 * @return The height of a header showing the title and the icons
	 */
	public static int getHeaderHeight(ImageRegion[] icons) {
		int h = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL).getHeight();
		for (int i = 0; icons != null && i < icons.length; i++) {
			h = Math.max(h, icons[i].height);
		}
		return h + 4;
	}

	/**
	 * Draws the header band: the icons from the left, then the title
	 */
	public void drawHeader(ImageRegion[] icons, String title, int height) {
		int cx = g.getClipX(), cy = g.getClipY(), cw = g.getClipWidth(), ch = g.getClipHeight();
		g.clipRect(0, 0, cx + cw, height);
		setColor((byte) 1);
		fillRect(0, 0, cx + cw, height);
		int x = 2;
		for (int i = 0; icons != null && i < icons.length; i++) {
			icons[i].draw(g, x, (height - icons[i].height) / 2);
			x += icons[i].width + 2;
		}
		setColor((byte) 2);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
		if (title != null) {
			g.drawString(title, x, 2, Graphics.TOP | Graphics.LEFT);
		}
		g.setClip(cx, cy, cw, ch);
	}

	/**
	 * Draws a scroll bar for count rows of which visible show from top on
	 */
	public void drawScrollBar(int x, int y, int width, int height, int top, int visible, int count) {
		setColor((byte) 5);
		fillRect(x, y, width, height);
		if (count > visible && count > 0) {
			setColor((byte) 6);
			fillRect(x, y + height * top / count, width, Math.max(2, height * visible / count));
		}
	}

	public void setColor(byte index) {
		g.setColor(ListTheme.colors[index]);
	}

	public void fillRect(int x, int y, int width, int height) {
		g.fillRect(x, y, width, height);
	}

	public void setClip(int x, int y, int width, int height) {
		g.setClip(x, y, width, height);
	}

	public void drawImage(Image image, int x, int y, int anchor) {
		g.drawImage(image, x, y, anchor);
	}

	public void setStrokeStyle(int style) {
		g.setStrokeStyle(style);
	}

	public void drawLine(int x1, int y1, int x2, int y2) {
		g.drawLine(x1, y1, x2, y2);
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("Painter");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
