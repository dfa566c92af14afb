package unnamed;

import javax.microedition.lcdui.Graphics;

import multime.MultiME;

/**
 * A menu shown as a list view: fire (or the options command) chooses the selected item, which
 * closes the list and tells the menu's listener
 */
public final class MenuView extends ScrollableList {

	private Menu menu;

	static {
		MultiME.classLoaded("MenuView");
	}

	public MenuView(Menu menu) {
		super(Localizer.get("menuTitle"));
		this.menu = menu;
	}

	protected int getItemCount() {
		return menu.items.size();
	}

	protected int getItemHeight(int index) {
		return getFont().getHeight() + 4;
	}

	protected void paintItem(Painter painter, int index, int y, int r, int b) {
		Graphics g = painter.getGraphics();
		painter.setColor((byte) 3);
		g.setFont(getFont());
		g.drawString(menu.getText(index), 3, y + 2, Graphics.TOP | Graphics.LEFT);
	}

	protected void onFire() {
		Navigation.close(this);
		if (menu.listener != null && getItemCount() > 0) {
			menu.listener.onItemSelected(this, menu, menu.getId(getSelected()));
		}
	}

	protected void onMenu() {
		onFire();
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("MenuView");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
