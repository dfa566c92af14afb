/*
 * Draws a list row with a fixed label and icon. For the first ten rows it adds a shortcut digit at
 * the right edge when the showNumbers setting is on.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import multime.MultiME;

public final class NumberedItem extends ListItem
{
	public int rowIndex;
	private String label;
	public int number;
	private int iconIndex;

	public NumberedItem(String label, int rowIndex, int iconIndex, Theme theme)
	{
		super(theme);

		this.rowIndex=rowIndex;
		this.label=label;
		this.iconIndex=iconIndex;
	}

	public final int getIconIndex() { return iconIndex; }

	public final String toString()
	{
		return label;
	}

	public final void paintItem(Graphics g, int width, boolean hasFocus)
	{
		// The first ten rows show their shortcut digit at the right edge
		if (number<10 && Settings.get().showNumbers)
		{
			int right=g.getClipWidth();
			g.setFont(Fonts.getPlainSmall());
			// Numbers 0 to 8 show digits 1 to 9, and number 9 shows 0. The base painting runs
			// after the digit is drawn.
			int cnumber=number<9 ? number+1 : 0;
			g.drawString(Integer.toString(cnumber), right, 0, Graphics.RIGHT|Graphics.TOP);
		}

		super.paintItem(g, width, hasFocus);
	}

	static
	{
		MultiME.classLoaded("hs");
	}

	public static void staticClinitSuperClone()
	{
		MultiME.classLoaded("hs");
	}

	public static void staticSuperCleaningRoutine() {}
}
