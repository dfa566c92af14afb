package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;

import multime.MultiME;

/**
 * Breaks text into lines that fit a width
 */
public final class TextWrapper {

	static {
		MultiME.classLoaded("TextWrapper");
	}

	/**
	 * @return The lines: broken at line ends, else at the last space that fits, else in the word
	 */
	public static Vector wrap(String text, int width, Font font) {
		Vector lines = new Vector();
		if (text == null) {
			return lines;
		}
		int start = 0;
		while (start < text.length()) {
			int end = start;
			int space = -1;
			while (end < text.length() && text.charAt(end) != '\n'
					&& font.substringWidth(text, start, end - start + 1) <= width) {
				if (text.charAt(end) == ' ') {
					space = end;
				}
				end++;
			}
			if (end < text.length() && text.charAt(end) == ' ') {
				// the space that does not fit ends the line
				space = end;
			}
			if (end < text.length() && text.charAt(end) != '\n' && space > start) {
				end = space;
			} else if (end == start && text.charAt(end) != '\n') {
				end++;
			}
			lines.addElement(text.substring(start, end));
			start = end < text.length() && (text.charAt(end) == '\n' || text.charAt(end) == ' ') ? end + 1 : end;
		}
		return lines;
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("TextWrapper");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
