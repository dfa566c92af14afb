package unnamed;

import java.util.Vector;

import multime.MultiME;

/**
 * The rows of an ItemListScreen: each text added is wrapped into rows of one group
 */
public final class ItemTable {

	public Vector rows = new Vector();
	// The width texts are wrapped to; 0 or less: the view's width given to add and insert
	public int width;

	static {
		MultiME.classLoaded("ItemTable");
	}

	public ItemRow get(int i) {
		return (ItemRow) rows.elementAt(i);
	}

	/**
	 * @return The group of row i, or -1 past the rows
	 */
	public int getGroupAt(int i) {
		return i >= 0 && i < rows.size() ? get(i).groupId : -1;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	/**
	 * Adds the rows of text at the end
	 */
	public void add(int viewWidth, String text, byte flags, byte groupId, int span) {
		Vector wrapped = wrap(viewWidth, text, flags, groupId, span);
		for (int i = 0; i < wrapped.size(); i++) {
			rows.addElement(wrapped.elementAt(i));
		}
	}

	/**
	 * Adds the rows of text before the first row
	 */
	public void insert(int viewWidth, String text, byte flags, byte groupId, int span) {
		Vector wrapped = wrap(viewWidth, text, flags, groupId, span);
		for (int i = 0; i < wrapped.size(); i++) {
			rows.insertElementAt(wrapped.elementAt(i), i);
		}
	}

	// Rows of text: a row per line TextWrapper breaks it into, each with what ended it in the text
	private Vector wrap(int viewWidth, String text, byte flags, byte groupId, int span) {
		Vector lines = TextWrapper.wrap(text, width > 0 ? width : viewWidth, ItemRow.font(flags));
		if (lines.isEmpty()) lines.addElement("");
		Vector result = new Vector();
		for (int i = 0, end = 0; i < lines.size(); i++) {
			String line = (String) lines.elementAt(i);
			end += line.length();
			ItemRow row = new ItemRow();
			if (line.length() > 0) row.parts.addElement(new ItemRow.Part(line, flags));
			row.groupId = groupId;
			row.span = span;
			row.lineBreak = end >= text.length() ? '\n' : text.charAt(end);
			if (row.lineBreak == '\n' || row.lineBreak == ' ') end++;
			else row.lineBreak = 0;
			result.addElement(row);
		}
		return result;
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("ItemTable");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
