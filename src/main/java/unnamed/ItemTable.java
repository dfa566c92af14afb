package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;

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

	// Rows of text: a row per line, lines longer than the width broken at their last space
	private Vector wrap(int viewWidth, String text, byte flags, byte groupId, int span) {
		Font font = ItemRow.font(flags);
		int max = width > 0 ? width : viewWidth;
		Vector result = new Vector();
		int start = 0, len = text.length();
		do {
			int end = start, lineWidth = 0, space = -1;
			char brk = '\n';
			while (end < len && text.charAt(end) != '\n') {
				if (text.charAt(end) == ' ') space = end;
				lineWidth += font.charWidth(text.charAt(end));
				if (lineWidth > max && end > start) {
					brk = space > start ? ' ' : 0;
					break;
				}
				end++;
			}
			if (brk == ' ') end = space;
			ItemRow row = new ItemRow();
			if (end > start) row.parts.addElement(new ItemRow.Part(text.substring(start, end), flags));
			row.groupId = groupId;
			row.span = span;
			row.lineBreak = brk;
			result.addElement(row);
			start = brk == 0 ? end : end + 1;
		} while (start < len);
		return result;
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("ItemTable");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
