package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import multime.MultiME;
import multime.misc.PublicKeys;

/**
 * List screen with a few default methods
 */
public class MenuScreen extends Screen implements PublicKeys {

	// Items to show
	public Vector items;
	private Theme theme;
	private boolean numericKeys;

	static {
		MultiME.classLoaded("eo");
	}

	/**
	 * Create a menu screen with a custom page title
	 * The list of items to use will be blank
	 */
	public MenuScreen (String pageTitle, Theme theme) {
		elementList = new ElementList(pageTitle);
		this.items = new Vector();
		this.theme = theme;
		this.numericKeys = Settings.getInstance().numericKeys;
	}

	/**
	 * @return The item at index i in the list
	 */
	public final Drawable getItem (int i) {
		return (Drawable) items.elementAt(i);
	}

	/**
	 * @return The number of items in the list
	 */
	public final int getItemCount() {
		return items.size();
	}

	/**
	 * Add an item (a numbered item positioned at the end) to the list
	 */
	public final void addItem (NumberedItem item) {
		item.number = getItemCount();
		items.addElement(item);
	}

	/**
	 * Add an item and automatically create a NumberedItem to display it
	 */
	public final void addItem (String label, int linkRow, int imageRow) {
		NumberedItem item = new NumberedItem(label, linkRow, imageRow, theme);

		// Send it off to another method that'll do the rest
		addItem(item);
	}

	/**
	 * Add an item without an image
	 */
	public final void addItem (String label, int li) {
		// No icon
		NumberedItem item = new NumberedItem(label, li, -1, theme);

		addItem(item);
	}

	/**
	 * Forward key presses to MultiME
	 */
	public void keyPressed(int k) {
		MultiME.globalKeyPressed(this, k);
	}

	/**
	 * Select an item and do what it says
	 */
	private void chooseIndex(int i) {
		this.setCursor(i);
		this.openSelectedItem();
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("eo");
	}

	public void __keyPressed (int keyCode) {
		// See which key they pressed, and do something about it
		if (keyCode == Settings.selectKey) {
			// Open the selected screen
			this.openSelectedItem();
			return;
		}
		// Back keys close the screen
		if (keyCode == Settings.backKey || keyCode == Settings.altBackKey) {
			this.goBack();
			return;
		}
		
		if (this.numericKeys) {
			// See which numeric key they pressed, if any
			if (this.getItemCount() > 0)
				switch (keyCode) {
					case Canvas.KEY_NUM1:
						chooseIndex(0);
						return;
					case Canvas.KEY_NUM2:
						chooseIndex(1);
						return;
					case Canvas.KEY_NUM3:
						chooseIndex(2);
						return;
					case Canvas.KEY_NUM4:
						chooseIndex(3);
						return;
					case Canvas.KEY_NUM5:
						chooseIndex(4);
						return;
					case Canvas.KEY_NUM6:
						chooseIndex(5);
						return;
					case Canvas.KEY_NUM7:
						chooseIndex(6);
						return;
					case Canvas.KEY_NUM8:
						chooseIndex(7);
						return;
					case Canvas.KEY_NUM9:
						chooseIndex(8);
						return;
					case Canvas.KEY_NUM0:
						chooseIndex(9);
						return;
				}
		}
		// Take care of the scrollings
		super.__keyPressed(keyCode);
	}

	public void keyRepeated (int keyCode) {
		MultiME.globalKeyRepeated(this, keyCode);
	}

	public void __keyRepeated (int keyCode) {
		super.__keyRepeated(keyCode);
	}

	public void keyReleased (int keyCode) {
		MultiME.globalKeyReleased(this, keyCode);
	}

	public void __keyReleased (int keyCode) {
		super.__keyReleased(keyCode);
	}

	public static void staticSuperCleaningRoutine() {
	}

}
