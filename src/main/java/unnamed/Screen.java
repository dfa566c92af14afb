package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

import multime.FakeDisplay;
import multime.MultiME;
import multime.misc.PublicKeys;

/**
 * A list screen: a title, then rows one under another. Up and down move the cursor over the
 * rows that take it, fire opens the row under it, other keys go to that row. It scrolls with a
 * ScrollBar and takes touches through LayoutHelper's zones.
 */
public abstract class Screen extends Canvas implements PublicKeys {

	// Copies of settings that the screens read
	public static boolean optionT, fullScreen, optionAA;
	public static int choiceE;

	public FakeDisplay display;
	// The screen goBack returns to
	public Displayable previousScreen;
	public ElementList elementList;
	// Shown when there are no rows
	public Drawable emptyNotice;
	// Whether a row was changed since the screen was filled
	public boolean modified;
	public int cursor;
	// How far, in pixels, the rows are scrolled up
	public int scrollPosition;
	private ScrollBar scrollBar = new ScrollBar();
	private boolean barShown;
	private LayoutHelper layout = new LayoutHelper();

	static {
		MultiME.classLoaded("Screen");
	}

	public Screen() {
	}

	/**
	 * Shows the screen; goBack returns to the one shown before
	 */
	public Screen(FakeDisplay display) {
		previousScreen = display.getCurrent();
		setDisplay(display);
	}

	public abstract Drawable getItem(int i);

	public abstract int getItemCount();

	public static void setChoiceE(int choice) {
		choiceE = choice;
	}

	public void setDisplay(FakeDisplay display) {
		this.display = display;
		setFullScreenMode(fullScreen);
		display.setCurrent(this);
	}

	public FakeDisplay getDisplay() {
		return display;
	}

	public void goBack() {
		if (display != null && previousScreen != null) {
			display.setCurrent(previousScreen);
		}
	}

	public Drawable getSelected() {
		return cursor >= 0 && cursor < getItemCount() ? getItem(cursor) : null;
	}

	public void setCursor(int i) {
		cursor = i;
		ensureSelectionVisible();
		repaint();
	}

	/**
	 * @return The first row after i that takes the cursor, or i if there is none
	 */
	public int getItemIndex(int i) {
		for (int j = i + 1; j < getItemCount(); j++) {
			if (getItem(j).isFocusable()) {
				return j;
			}
		}
		return i;
	}

	/**
	 * Fires the row under the cursor
	 */
	public void openSelectedItem() {
		if (getSelected() instanceof BaseItem) {
			((BaseItem) getSelected()).execute();
			modified = true;
			repaint();
		}
	}

	public void refresh() {
		if (cursor >= getItemCount()) {
			cursor = getItemCount() - 1;
		}
		ensureSelectionVisible();
		repaint();
	}

	public void ensureSelectionVisible() {
		if (cursor < 0 || cursor >= getItemCount()) {
			return;
		}
		int top = 0;
		for (int i = 0; i < cursor; i++) {
			top += getItem(i).getHeight();
		}
		int bottom = top + getItem(cursor).getHeight();
		int view = getHeight() - titleHeight();
		if (top < scrollPosition) {
			scrollPosition = top;
		} else if (bottom > scrollPosition + view) {
			scrollPosition = bottom - view;
		}
	}

	private int rowsHeight() {
		int total = 0;
		for (int i = 0; i < getItemCount(); i++) {
			total += getItem(i).getHeight();
		}
		return total;
	}

	private int titleHeight() {
		return elementList == null ? 0 : elementList.getHeight() + 2;
	}

	protected void paint(Graphics g) {
		int w = getWidth(), h = getHeight(), top = titleHeight(), n = getItemCount(), total;
		layout.setLayout(w, h, fullScreen ? 2 * Fonts.getPlainSmall().getHeight() : 0);
		g.setColor(Theme.getColor(2));
		g.fillRect(0, 0, w, h);
		if (elementList != null) {
			new Frame(0, 0, w, top, Theme.getColor(8), Theme.getColor(9), false).paint(g);
			g.setColor(Theme.getColor(10));
			g.translate(2, 1);
			elementList.draw(g, 0, false);
			g.translate(-2, -1);
		}
		total = rowsHeight();
		barShown = total > h - top;
		int bar = barShown ? scrollBar.width : 0;
		int y = top - scrollPosition;
		for (int i = 0; i < n && y < h; i++) {
			Drawable item = getItem(i);
			int ih = item.getHeight();
			if (y + ih > top) {
				g.setClip(0, top, w - bar, h - top);
				g.clipRect(0, y, w - bar, ih);
				g.translate(0, y);
				boolean focused = i == cursor && item.isFocusable();
				if (focused) {
					g.setColor(Theme.getColor(12));
					g.fillRect(0, 0, w - bar, ih);
				}
				g.setColor(Theme.getColor(4));
				item.paint(g, 0, focused);
				if (item instanceof TitledItem && ((TitledItem) item).value != null) {
					// a titled item's value stands beside its label
					g.drawString(((TitledItem) item).value, 2 + g.getFont().stringWidth(item + " "), 0, Graphics.TOP | Graphics.LEFT);
				}
				g.translate(0, -y);
			}
			y += ih;
		}
		g.setClip(0, top, w, h - top);
		g.translate(0, top);
		g.setColor(Theme.getColor(4));
		if (n == 0 && emptyNotice != null) {
			emptyNotice.paint(g, 0, false);
		}
		if (barShown) {
			scrollBar.total = total;
			scrollBar.visible = h - top;
			scrollBar.position = scrollPosition;
			scrollBar.paint(g);
		}
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.setClip(0, 0, w, h);
	}

	protected void pointerPressed(int x, int y) {
		int zone = LayoutHelper.getZone(x, y);
		if (zone != 0) {
			__keyPressed(zone == 1 ? Settings.menuKey : Settings.backKey);
			return;
		}
		if (barShown && scrollBar.pointerPressed(x, y, this)) {
			return;
		}
		// A touch selects a row; a touch on the selected row fires it
		int row = y - titleHeight() + scrollPosition;
		for (int i = 0; i < getItemCount() && row >= 0; i++) {
			row -= getItem(i).getHeight();
			if (row < 0 && getItem(i).isFocusable()) {
				if (i == cursor) {
					openSelectedItem();
				} else {
					setCursor(i);
				}
			}
		}
	}

	protected void pointerDragged(int x, int y) {
		scrollBar.pointerDragged(y, this);
	}

	protected void pointerReleased(int x, int y) {
		scrollBar.clearDrag();
	}

	private int action(int keyCode) {
		try {
			return getGameAction(keyCode);
		} catch (IllegalArgumentException e) {
			return 0;
		}
	}

	public void keyPressed(int keyCode) {
		MultiME.globalKeyPressed(this, keyCode);
	}

	public void __keyPressed(int keyCode) {
		int action = action(keyCode);
		if (keyCode == Settings.backKey || keyCode == Settings.altBackKey) {
			goBack();
		} else if (action == UP || action == DOWN) {
			int i = cursor;
			do {
				i += action == DOWN ? 1 : -1;
			} while (i >= 0 && i < getItemCount() && !getItem(i).isFocusable());
			if (i >= 0 && i < getItemCount()) {
				setCursor(i);
				return;
			}
			// No row to move to: show the first or the last rows
			int end = rowsHeight() - getHeight() + titleHeight();
			scrollPosition = action == UP || end < 0 ? 0 : end;
			repaint();
		} else if (action == FIRE) {
			openSelectedItem();
		} else if (getSelected() != null && getSelected().handleKey(action)) {
			modified = true;
			repaint();
		}
	}

	public void keyRepeated(int keyCode) {
		MultiME.globalKeyRepeated(this, keyCode);
	}

	public void __keyRepeated(int keyCode) {
		if (action(keyCode) == UP || action(keyCode) == DOWN) {
			__keyPressed(keyCode);
		}
	}

	public void keyReleased(int keyCode) {
		MultiME.globalKeyReleased(this, keyCode);
	}

	public void __keyReleased(int keyCode) {
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("Screen");
	}

	public static void staticSuperCleaningRoutine() {
		optionT = fullScreen = optionAA = false;
		choiceE = 0;
	}
}
