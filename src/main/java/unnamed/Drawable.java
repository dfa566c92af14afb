package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A row of a list screen: it paints itself at the top left of the graphics' clip
 */
public interface Drawable {

	/**
	 * @param scroll How far the row's text is scrolled to the left
	 */
	void paint(Graphics g, int scroll, boolean focused);

	int getHeight();

	/**
	 * @return Whether the cursor may rest on the row
	 */
	boolean isFocusable();

	/**
	 * @param action The game action of a key the screen did not use
	 * @return Whether the row used it
	 */
	boolean handleKey(int action);
}
