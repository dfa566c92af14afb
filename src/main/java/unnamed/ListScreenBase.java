package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import multime.MultiME;
import multime.misc.PublicKeys;

/**
 * A Canvas list of rows one or more lines high with a cursor row: the rows of the cursor's group
 * are highlighted. Keys reach handleKey as (key code, key, state): key is one of the KEY_ values
 * or the key's game action, state 1 pressed, 2 repeated, 0 released. Up and down move the cursor
 * by moveCursor(-1 or 1), left and right by a page.
 */
public abstract class ListScreenBase extends Canvas implements PublicKeys {

	public static final int KEY_BACK = 1048576, KEY_MENU = 1048577, KEY_FIRE = 1048579;

	private int cursor;
	// The first row shown
	public int scrollOffset;

	static {
		MultiME.classLoaded("ListScreenBase");
	}

	public ListScreenBase(String title) {
		setTitle(title);
	}

	public abstract int getVisibleCount();

	// How many lines high the row is
	public abstract int getSpan(int row);

	protected abstract boolean isSameGroup(int row);

	protected abstract void paintItem(Painter p, int row, int x, int y, int width);

	protected abstract void moveCursor(int direction);

	public int getCursor() {
		return cursor;
	}

	/**
	 * Puts the cursor on row (kept within the rows) and scrolls so that it shows
	 */
	public void setCursor(int row) {
		cursor = Math.max(0, Math.min(row, getVisibleCount() - 1));
		if (scrollOffset > cursor) {
			scrollOffset = cursor;
		}
		for (int i = cursor, lines = 0; i >= scrollOffset; i--) {
			lines += getSpan(i);
			if (lines > getRows()) {
				scrollOffset = i + 1;
				break;
			}
		}
		repaint();
	}

	private static int lineHeight() {
		return Fonts.getBoldMedium().getHeight();
	}

	/**
	 * @return How many lines a page holds
	 */
	public int getRows() {
		return getHeight() / lineHeight();
	}

	/**
	 * @return Whether the cursor may stop on the row within its group; the base takes none
	 */
	public boolean isSelectable(int row) {
		return false;
	}

	/**
	 * Lays the page out again after rows changed
	 */
	public void refreshLayout() {
		setCursor(cursor);
	}

	/**
	 * The menu key: a list without its own menu shows its help
	 */
	public void openMenu() {
		showHelp();
	}

	protected void showHelp() {
	}

	public void handleKey(int id, int key, int state) {
		if (state == 0) {
			return;
		}
		if (key == UP || key == DOWN) {
			moveCursor(key == UP ? -1 : 1);
		} else if (key == LEFT || key == RIGHT) {
			moveCursor(key == LEFT ? -getRows() : getRows());
		} else if (key == KEY_MENU) {
			openMenu();
		}
	}

	protected void paint(Graphics g) {
		int w = getWidth(), h = getHeight(), line = lineHeight();
		g.setColor(Theme.getColor(2));
		g.fillRect(0, 0, w, h);
		Painter p = new Painter(g);
		for (int row = scrollOffset, y = 0; row < getVisibleCount() && y < h; row++) {
			int rowHeight = getSpan(row) * line;
			if (isSameGroup(row)) {
				g.setColor(Theme.getColor(12));
				g.fillRect(0, y, w, rowHeight);
			}
			g.setColor(Theme.getColor(4));
			g.translate(0, y);
			paintItem(p, row, Metrics.margin, y, w - Metrics.margin - 3);
			g.translate(0, -y);
			y += rowHeight;
		}
	}

	private int key(int keyCode) {
		if (keyCode == Settings.backKey || keyCode == Settings.altBackKey) {
			return KEY_BACK;
		}
		if (keyCode == Settings.menuKey) {
			return KEY_MENU;
		}
		try {
			int action = getGameAction(keyCode);
			return action == FIRE ? KEY_FIRE : action;
		} catch (IllegalArgumentException e) {
			return 0;
		}
	}

	public void keyPressed(int keyCode) {
		MultiME.globalKeyPressed(this, keyCode);
	}

	public void __keyPressed(int keyCode) {
		handleKey(keyCode, key(keyCode), 1);
	}

	public void keyRepeated(int keyCode) {
		MultiME.globalKeyRepeated(this, keyCode);
	}

	public void __keyRepeated(int keyCode) {
		handleKey(keyCode, key(keyCode), 2);
	}

	public void keyReleased(int keyCode) {
		MultiME.globalKeyReleased(this, keyCode);
	}

	public void __keyReleased(int keyCode) {
		handleKey(keyCode, key(keyCode), 0);
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("ListScreenBase");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
