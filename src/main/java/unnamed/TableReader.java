package unnamed;

import java.util.Vector;

import multime.MultiME;

/**
 * Reads a text resource of tab separated columns, one row a line (UTF-8)
 */
public final class TableReader {

	static {
		MultiME.classLoaded("TableReader");
	}

	/**
	 * @return count Vectors, one per column; row i of the file is element i of each (a missing cell is "")
	 */
	public Vector[] readColumns(String path, int count) {
		Vector[] columns = new Vector[count];
		for (int c = 0; c < count; c++) {
			columns[c] = new Vector();
		}
		String text;
		try {
			text = new String(PathStorageBase.readAll(getClass().getResourceAsStream(path)), "UTF-8");
		} catch (Exception e) {
			return columns;
		}
		int start = 0;
		while (start < text.length()) {
			int end = text.indexOf('\n', start);
			if (end < 0) {
				end = text.length();
			}
			String line = text.substring(start, end);
			start = end + 1;
			if (line.endsWith("\r")) {
				line = line.substring(0, line.length() - 1);
			}
			if (line.length() == 0) {
				continue;
			}
			for (int c = 0, from = 0; c < count; c++) {
				int tab = c == count - 1 ? -1 : line.indexOf('\t', from);
				columns[c].addElement(from > line.length() ? "" : line.substring(from, tab < 0 ? line.length() : tab));
				from = tab < 0 ? line.length() + 1 : tab + 1;
			}
		}
		return columns;
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("TableReader");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
