/*
 * An item that paints nothing and can never take focus, so it only leaves empty room as tall as
 * the height it was built with.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import multime.MultiME;

/**
 * Empty room between groups of items
 */
public final class SpacerItem extends BaseItem {

	/**
	 * Set once by the constructor, and getHeight returns it unchanged, so a zero or negative value
	 * passes straight through.
	 */
	private int height;

	static {
		MultiME.classLoaded("SpacerItem");
	}

	public SpacerItem(int height) {
		super(null);
		this.height = height;
	}

	public final void paint(Graphics g, int scroll, boolean focused) {
	}

	public final int getHeight() {
		return height;
	}

	public final boolean isFocusable() {
		return false;
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("SpacerItem");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
