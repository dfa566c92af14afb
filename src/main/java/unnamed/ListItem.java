package unnamed;

import javax.microedition.lcdui.Graphics;

import multime.MultiME;

/**
 * A list row: an icon of the theme, then the text
 */
public abstract class ListItem extends BaseItem {

	static {
		MultiME.classLoaded("ListItem");
	}

	public ListItem(Theme theme) {
		super(theme);
	}

	/**
	 * @return The icon of the row, or -1 for none
	 */
	public int getIconIndex() {
		return -1;
	}

	public void paint(Graphics g, int scroll, boolean focused) {
		paintItem(g, scroll, focused);
	}

	public void paintItem(Graphics g, int width, boolean hasFocus) {
		int x = 2;
		if (theme != null && getIconIndex() >= 0) {
			theme.drawIcon(g, getIconIndex(), x, 0);
			x += theme.iconWidth + 2;
		}
		g.setFont(Fonts.getPlainMedium());
		g.drawString(toString(), x, 0, Graphics.TOP | Graphics.LEFT);
	}

	public int getHeight() {
		int h = super.getHeight();
		return theme != null && theme.minHeight > h ? theme.minHeight : h;
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("ListItem");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
