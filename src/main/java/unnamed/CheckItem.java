/*
 * Draws a toggle box in front of a label and flips its state on fire. paint frames a square (with
 * a tick while checked), restores the caller's colour, then hands BaseItem.paint a scroll of
 * -(size + 4).
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import multime.MultiME;

/**
 * A check box with a label: fire checks or clears it
 */
public final class CheckItem extends BaseItem {

	public boolean checked;
	private String label;

	static {
		MultiME.classLoaded("CheckItem");
	}

	public CheckItem(String label, boolean checked) {
		super(null);
		this.label = label;
		this.checked = checked;
	}

	public final void paint(Graphics g, int scroll, boolean focused) {
		// The box side is the item height less 4, leaving a 2-pixel margin; a 20-pixel item gives
		// a 16-pixel box from 2 to 18, and a tick through (4,10), (9,16) and (16,4).
		int size = getHeight() - 4, color = g.getColor();
		g.setColor(Theme.getColor(focused ? 35 : 44));
		g.drawRect(2, 2, size, size);
		g.setColor(color);
		if (checked) {
			g.drawLine(4, 2 + size / 2, 1 + size / 2, size);
			g.drawLine(1 + size / 2, size, size, 4);
		}
		super.paint(g, -size - 4, focused);
	}

	public final void execute() {
		checked = !checked;
	}

	public final String toString() {
		return label;
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("CheckItem");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
