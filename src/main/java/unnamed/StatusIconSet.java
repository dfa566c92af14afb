package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

import multime.MultiME;

/**
 * A strip of square icons in one image (as high as each icon is wide), read from a resource
 */
public final class StatusIconSet {

	private ImageRegion[] icons;

	static {
		MultiME.classLoaded("StatusIconSet");
	}

	/**
	 * @return The icons of the image at path; none when it can't be read
	 */
	public static StatusIconSet load(String path) {
		StatusIconSet set = new StatusIconSet();
		try {
			Image image = Image.createImage(path);
			int size = image.getHeight();
			set.icons = new ImageRegion[image.getWidth() / size];
			for (int i = 0; i < set.icons.length; i++) {
				set.icons[i] = new ImageRegion(image, i * size, 0, size, size);
			}
		} catch (IOException e) {
			set.icons = new ImageRegion[0];
		}
		return set;
	}

	public int getCount() {
		return icons.length;
	}

	/**
	 * @return The icon at index, or null past the strip's end
	 */
	public ImageRegion getIcon(int index) {
		return index >= 0 && index < icons.length ? icons[index] : null;
	}

	public ImageRegion get(int index) {
		return getIcon(index);
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("StatusIconSet");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
