package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import multime.FakeDisplay;
import multime.MultiME;

/**
 * A simple item that allows for a String to be selected out of a list
 */
public final class CyclingTextItem extends BaseItem {

	// Text items
	public Vector items = new Vector();
	private String title = "";

	// Text appearance
	private Font titleFont, itemFont;
	private int titleHeight, height;

	// Selected status
	public int selected = 0;
	private boolean enabled = true;

	// Display instances
	private FakeDisplay display;
	private int borderColor, focusBorderColor, backgroundColor;
	private int totalHeight = 0;

	static {
		MultiME.classLoaded("ej");
	}

	/**
	 * @param title [nullable] Description of this item
	 */
	public CyclingTextItem(FakeDisplay display, String title) {
		super(Theme.getInstance());
		this.display = display;
		this.title = (title == null ? "" : title);

		// Build the fonts; the title font only exists when a title was given
		this.itemFont = Fonts.getPlainMedium();
		height = itemFont.getHeight();
		totalHeight = height;
		if (title != null) {
			this.titleFont = Fonts.getBoldMedium();
			titleHeight = titleFont.getHeight();
			totalHeight += titleHeight;
		}
	}

	/**
	 * Calculate the length of the title
	 */
	private int titleWidth() {
		if (title == null)
			return 0;
		if (title == "")
			return 0;

		return titleFont.stringWidth(title);
	}

	/**
	 * Calculate the length of the currently selected item
	 */
	private int itemWidth() {
		String p = currentText();
		if (p == "")
			return 0;

		return itemFont.stringWidth(p);
	}

	/**
	 * @return The currently selected text
	 */
	private String currentText() {
		if (items.size() < 1)
			return "";

		return (String) this.items.elementAt(selected);
	}

	/**
	 * @return The String description of this widget
	 */
	public final String toString() {
		// If the title is wider than the item, show the title
		if (titleWidth() > itemWidth())
			return title;
		else
			return currentText();
	}

	/**
	 * Create a StringListScreen to select an item
	 */
	public final void execute() {
		if (items.size() > 1)
			new StringListScreen(display, items, this);
	}

	/**
	 * Add an item to the list
	 */
	public final void addItem(String item) {
		items.addElement(item);
	}

	/**
	 * Select an item from this widget
	 */
	public final void setSelected(int index) {
		if (index > items.size() - 1)
			index = 0;
		selected = index;
	}

	/**
	 * @return The number of items in this widget
	 */
	public final int size() {
		return items.size();
	}

	/**
	 * Paint this item
	 */
	public final void paint(Graphics g, int xscroll, boolean xfocus) {
		// Load the current theme colors
		Theme.getInstance();
		borderColor = Theme.getColor(44);
		Theme.getInstance();
		focusBorderColor = Theme.getColor(35);
		Theme.getInstance();
		backgroundColor = Theme.getColor(2);

		// Find the available width and height
		int width = g.getClipWidth();
		int cheight = this.height;
		int orig = g.getColor();
		int ypos = 0;

		// Put a title on it
		if (title != null) {
			// Decide how to position the title
			int place = 2;
			if (titleWidth() > width)
				place = -xscroll;

			// Actually put it on the display now
			g.setFont(titleFont);
			g.drawString(title, place, ypos++ + 0, Graphics.TOP | Graphics.LEFT);
			ypos += titleHeight - 1;
		}

		// Draw the background
		g.setColor(backgroundColor);
		g.fillRect(0, ypos, width - 1, cheight - 1);

		// Color the border by focus
		g.setColor(xfocus ? focusBorderColor : borderColor);
		g.drawRect(0, ypos, width - 1, cheight - 1);
		g.setColor(orig);

		// Draw the description as well
		if (itemWidth() > 0) {
			// Decide how to position the text
			int place = 4;
			if (itemWidth() > width)
				place = -xscroll + 4;

			// Draw the selected text
			g.setFont(itemFont);
			g.drawString(this.currentText(), place, ypos, Graphics.TOP | Graphics.LEFT);
		}

		// Draw the arrow (finally)
		if (this.size() > 1) {
			int x = width - theme.iconWidth - 1;
			int y = ypos + (cheight / 2) - (theme.iconWidth / 2);
			theme.drawIcon(g, 36, x, y);
		}
	}

	/**
	 * @return The fixed height of this item
	 */
	public final int getHeight() {
		return totalHeight;
	}

	/**
	 * Handle a keypress
	 */
	public final boolean handleKey(int code) {
		// Do nothing if there are no items in this list
		if (items.size() < 1)
			return false;

		// See which key this is
		switch (code) {
			case Canvas.RIGHT:
				execute();
				return true;
		}
		return false;
	}

	/**
	 * @return if the item enabled?
	 */
	public final boolean isFocusable() {
		return enabled;
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("ej");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
