/*
 * Draws an image at the top with the base item's painting below it. The height is the sum of both
 * parts, and toString returns the caption.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import multime.MultiME;

/**
 * A picture with a caption under it
 */
public final class ImageItem extends BaseItem {

	private Image image;
	private String caption;

	static {
		MultiME.classLoaded("ImageItem");
	}

	public ImageItem(Image image, String caption) {
		super(null);
		this.image = image;
		this.caption = caption;
	}

	public final void paint(Graphics g, int scroll, boolean focused) {
		g.drawImage(image, 2, 0, Graphics.TOP | Graphics.LEFT);
		// The origin moves down by the image's height so the base item paints below the picture.
		// Moving it back afterwards returns the caller's origin unchanged for the next item.
		g.translate(0, image.getHeight());
		super.paint(g, scroll, focused);
		g.translate(0, -image.getHeight());
	}

	public final int getHeight() {
		return image.getHeight() + super.getHeight();
	}

	public final String toString() {
		return caption;
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("ImageItem");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
