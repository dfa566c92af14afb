package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import multime.MultiME;

/**
 * A rectangle of an image: one icon of a strip, or a whole picture
 */
public final class ImageRegion {

	public Image image;
	public int x, y, width, height;

	static {
		MultiME.classLoaded("ImageRegion");
	}

	public ImageRegion(Image image, int x, int y, int width, int height) {
		this.image = image;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/**
	 * Draws the region with its top left corner at x, y
	 */
	public void draw(Graphics g, int x, int y) {
		g.drawRegion(image, this.x, this.y, width, height, 0, x, y, Graphics.TOP | Graphics.LEFT);
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("ImageRegion");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
