package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import multime.MultiME;

/**
 * A list view of rows: labels, fields (a label over its value, in sections) and pictures. Its menu
 * opens with the options command; back and fire choose the menu items given to addMenu; the
 * action handler gets the keys first.
 */
public final class FormView extends ScrollableList implements EventHandler {

	// The section the next shown field starts (a key), cleared when its header is added
	public String sectionKey;
	// each row: { label, text, picture, style, align, colour, wrapped lines }
	private Vector rows = new Vector();
	private boolean descending;
	// The menus added since clear, each { menu, back item id, fire item id }; back and fire go to
	// the last one's
	private Vector menus = new Vector();
	// The items of the options menu shown: { menu, id }
	private Vector targets = new Vector();

	static {
		MultiME.classLoaded("FormView");
	}

	/**
	 * @param icons The indexes of the message icons the header shows, or null
	 */
	public FormView(byte[] icons) {
		super("");
		if (icons != null) {
			ImageRegion[] items = new ImageRegion[icons.length];
			for (int i = 0; i < icons.length; i++) {
				items[i] = ChatLogEntry.messageIcons.get(icons[i]);
			}
			setItems(items);
		}
	}

	public void setActionHandler(EventHandler handler) {
		setKeyHandler(handler);
	}

	public void clear() {
		rows.removeAllElements();
		menus.removeAllElements();
		sectionKey = null;
	}

	public void resetScroll() {
		topIndex = 0;
		setSelected(0);
	}

	/**
	 * Adds a row of text in a font style, aligned 0 left, 1 centre, 2 right, in a colour (-1: the
	 * text colour)
	 */
	public void addLabel(String text, byte style, int align, int color) {
		rows.addElement(new Object[] { null, text, null, new Integer(style), new Integer(align), new Integer(color), null });
	}

	/**
	 * Adds a field: the text of the label key over value, or a picture; empty ones are left out
	 */
	public void addField(String labelKey, ImageRegion picture, String value) {
		if (picture == null && ByteUtil.isEmpty(value)) {
			return;
		}
		if (sectionKey != null) {
			addLabel(Localizer.get(sectionKey), (byte) Font.STYLE_BOLD, 1, ListTheme.colors[4]);
			sectionKey = null;
		}
		rows.addElement(new Object[] { labelKey == null ? null : Localizer.get(labelKey), value, picture,
				new Integer(Font.STYLE_PLAIN), new Integer(0), new Integer(-1), null });
	}

	/**
	 * Wraps the rows' texts to the view's width
	 */
	public void finishLayout() {
		int width = getAreaWidth() - Component.scrollbarWidth - 6;
		for (int i = 0; i < rows.size(); i++) {
			Object[] row = (Object[]) rows.elementAt(i);
			row[6] = TextWrapper.wrap((String) row[1], width, getFonts()[((Integer) row[3]).intValue()]);
		}
		setSelected(getSelected());
		repaint();
	}

	/**
	 * Adds a menu to the view's options; back chooses its item backId, fire its item fireId (until
	 * another menu is added)
	 */
	public void addMenu(Menu menu, int backId, int fireId) {
		for (int i = 0; i < menus.size(); i++) {
			if (((Object[]) menus.elementAt(i))[0] == menu) {
				menus.removeElementAt(i);
			}
		}
		menus.addElement(new Object[] { menu, new Integer(backId), new Integer(fireId) });
	}

	/**
	 * Shows the rows in reverse order, or in the order added
	 */
	public void setDescending(boolean descending) {
		this.descending = descending;
	}

	public void refresh() {
		finishLayout();
	}

	public void close() {
		Navigation.close(this);
	}

	private Object[] row(int index) {
		return (Object[]) rows.elementAt(descending ? rows.size() - 1 - index : index);
	}

	/**
	 * @return The texts of the rows, one line each (a label and its value joined by ": ")
	 */
	public String getText() {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < rows.size(); i++) {
			Object[] row = row(i);
			sb.append(row[0] == null ? "" : row[0] + ": ").append(row[1] == null ? "" : (String) row[1]).append('\n');
		}
		return sb.toString();
	}

	protected int getItemCount() {
		return rows.size();
	}

	protected int getItemHeight(int index) {
		Object[] row = row(index);
		int h = 2;
		if (row[0] != null) {
			h += getFonts()[Font.STYLE_BOLD].getHeight();
		}
		if (row[2] != null) {
			h += ((ImageRegion) row[2]).height + 2;
		}
		if (row[6] != null) {
			h += ((Vector) row[6]).size() * getFonts()[((Integer) row[3]).intValue()].getHeight();
		}
		return h;
	}

	protected void paintItem(Painter painter, int index, int y, int r, int b) {
		Graphics g = painter.getGraphics();
		Object[] row = row(index);
		y++;
		if (row[0] != null) {
			painter.setColor((byte) 4);
			g.setFont(getFonts()[Font.STYLE_BOLD]);
			g.drawString((String) row[0], 3, y, Graphics.TOP | Graphics.LEFT);
			y += g.getFont().getHeight();
		}
		if (row[2] != null) {
			((ImageRegion) row[2]).draw(g, (r - ((ImageRegion) row[2]).width) / 2, y);
			y += ((ImageRegion) row[2]).height + 2;
		}
		int color = ((Integer) row[5]).intValue();
		if (color == -1) {
			painter.setColor((byte) 3);
		} else {
			g.setColor(color & 0xFFFFFF);
		}
		int align = ((Integer) row[4]).intValue();
		g.setFont(getFonts()[((Integer) row[3]).intValue()]);
		Vector lines = row[6] == null ? new Vector() : (Vector) row[6];
		for (int i = 0; i < lines.size(); i++) {
			int x = align == 0 ? 3 : align == 1 ? r / 2 : r - 2;
			g.drawString((String) lines.elementAt(i), x, y, Graphics.TOP | (align == 0 ? Graphics.LEFT : align == 1 ? Graphics.HCENTER : Graphics.RIGHT));
			y += g.getFont().getHeight();
		}
	}

	/**
	 * Chooses item which (1 back, 2 fire) of the last menu added
	 */
	private void choose(int which) {
		Object[] last = (Object[]) menus.lastElement();
		Menu menu = (Menu) last[0];
		if (menu.listener != null) {
			menu.listener.onItemSelected(null, menu, ((Integer) last[which]).intValue());
		}
	}

	protected void onFire() {
		if (!menus.isEmpty()) {
			choose(2);
		}
	}

	protected void onBack() {
		if (menus.isEmpty()) {
			close();
		} else {
			choose(1);
		}
	}

	/**
	 * Shows the items of the menus, the last added first; only the last one's back item
	 */
	protected void onMenu() {
		Menu all = new Menu();
		all.listener = this;
		targets.removeAllElements();
		for (int i = menus.size() - 1; i >= 0; i--) {
			Object[] m = (Object[]) menus.elementAt(i);
			Menu menu = (Menu) m[0];
			for (int j = 0; j < menu.items.size(); j++) {
				if (i == menus.size() - 1 || menu.getId(j) != ((Integer) m[1]).intValue()) {
					all.add(menu.getText(j), null, targets.size());
					targets.addElement(new Object[] { menu, new Integer(menu.getId(j)) });
				}
			}
		}
		if (all.items.size() > 0) {
			new MenuView(all).show();
		}
	}

	public boolean handleAction(int key) {
		return false;
	}

	/**
	 * An item of the options menu: goes to its own menu's listener
	 */
	public void onItemSelected(MenuView menuScreen, Menu all, int index) {
		Object[] target = (Object[]) targets.elementAt(index);
		Menu menu = (Menu) target[0];
		if (menu.listener != null) {
			menu.listener.onItemSelected(menuScreen, menu, ((Integer) target[1]).intValue());
		}
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("FormView");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
