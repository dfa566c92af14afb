package unnamed;

import javax.microedition.lcdui.Graphics;

import multime.MultiME;

/**
 * An item of a form or list: by default one line of its text
 */
public abstract class BaseItem implements Drawable {

	// Draws the item's icons; may be null
	public Theme theme;
	// The icons of the items that have an owner (from IconFactory)
	public static StatusIconSet icons;
	private String name;

	static {
		MultiME.classLoaded("BaseItem");
	}

	public BaseItem(Theme theme) {
		this.theme = theme;
	}

	/**
	 * An item named name shown by owner (not kept: nothing asks an item for it), with icons
	 */
	public BaseItem(StatusIconSet icons, ItemOwner owner, String name) {
		this(null);
		BaseItem.icons = icons;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void paint(Graphics g, int scroll, boolean focused) {
		g.setFont(Fonts.getPlainMedium());
		g.drawString(toString(), 2 - scroll, 0, Graphics.TOP | Graphics.LEFT);
	}

	public int getHeight() {
		return Fonts.getPlainMedium().getHeight();
	}

	public boolean isFocusable() {
		return true;
	}

	public boolean handleKey(int action) {
		return false;
	}

	/**
	 * What fire on the item does
	 */
	public void execute() {
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("BaseItem");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
