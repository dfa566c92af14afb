package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import multime.MultiME;

/**
 * Helpers of the search and the cards: splitting, picture scaling
 */
public final class Utils {

	static {
		MultiME.classLoaded("Utils");
	}

	/**
	 * @return The parts of s between the separators
	 */
	public static String[] split(String s, char separator) {
		Vector parts = new Vector();
		int start = 0;
		for (int i; (i = s.indexOf(separator, start)) >= 0; start = i + 1) {
			parts.addElement(s.substring(start, i));
		}
		parts.addElement(s.substring(start));
		String[] result = new String[parts.size()];
		parts.copyInto(result);
		return result;
	}

	/**
	 * @return image made smaller to fit width x height, keeping its proportions (a smaller image
	 *         is returned as it is)
	 */
	public static Image scaleImage(Image image, int width, int height) {
		int w = image.getWidth(), h = image.getHeight();
		if (w <= width && h <= height) {
			return image;
		}
		// the side that needs the larger reduction decides
		if (w * height > h * width) {
			height = Math.max(1, h * width / w);
		} else {
			width = Math.max(1, w * height / h);
		}
		int[] src = new int[w * h];
		image.getRGB(src, 0, w, 0, 0, w, h);
		int[] dst = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				dst[y * width + x] = src[(y * h / height) * w + x * w / width];
			}
		}
		return Image.createRGBImage(dst, width, height, true);
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("Utils");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
