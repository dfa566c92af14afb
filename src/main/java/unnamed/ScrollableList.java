/*
 * Abstract vertical list component whose subclasses supply the item count, per-item heights and
 * item painting, while this class keeps the selection and the first painted row (topIndex).
 * Selection changes go through setSelected, which clamps the index, scrolls topIndex so the
 * selection fits, then repaints and calls onSelectionChanged, in that order. Painting draws a
 * header, scroll bar, background, the items and a selection frame. The header height is static, so
 * every list shares it, and it only grows.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import multime.MultiME;

public abstract class ScrollableList extends Component {

    /**
     * Gets the first look at events with keyState 1; when it returns true the default navigation
     * is skipped.
     */
    private EventHandler keyHandler;
    private ImageRegion[] items;
    private String title;
    private String subtitle;
    private Font[] fonts;
    /**
     * Starts at -1 on class load, so the first computeHeaderHeight adopts Painter's value even
     * when that is 0.
     */
    private static int headerHeight;
    private int selected;
    /**
     * Index of the first painted item; setTopIndex keeps it at zero or above.
     */
    protected int topIndex;

    public ScrollableList(String title) {
        selected = 0;
        topIndex = 0;
        setTitle(title);
        fonts = Painter.createFonts(8);
    }

    protected abstract int getItemCount();

    public final Font[] getFonts() {
        return fonts;
    }

    public final Font getFont() {
        return fonts[0];
    }

    private int getAvailableHeight() {
        return getAreaHeight() - computeHeaderHeight();
    }

    public final void setFontSize(int size) {
        fonts = Painter.createFonts(size);
        // Recomputes the scroll position for the current selection after the font change.
        setTopIndex(computeTopIndex(selected));
    }

    public final void setItems(ImageRegion[] images) {
        items = images;
        repaint();
    }

    public final void setKeyHandler(EventHandler eventhandler) {
        keyHandler = eventhandler;
    }

    /**
     * Counts how many whole items fit from topIndex down; if the list end is reached with space
     * left, it keeps counting items above the top. Example: 100 px available, items of 30 px,
     * count 4, topIndex 2: items 2 and 3 leave 40, item 1 leaves 10, item 0 goes negative, so the
     * result is 3.
     */
    public final int getVisibleCount() {
        int k;
        int topIndex = this.topIndex;
        int i = getItemCount();
        if (i == 0 || topIndex < 0)
            return 0;
        int h = getAvailableHeight();
        int j = 0;
        for (k = topIndex; k < i; k++) {
            h -= getItemHeight(k);
            // An item that only partly fits is not counted.
            if (h < 0)
                return j;
            j++;
        }

        // the list end fits, so fill the remaining space with items above the top
        k = topIndex - 1;
        for (; k >= 0; k--) {
            h -= getItemHeight(k);
            if (h < 0)
                return j;
            j++;
        }

        return j;
    }

    protected abstract int getItemHeight(int index);

    /**
     * Returns the top row needed to show index. At or above the current top it becomes the top
     * itself; below it, heights are summed upward until the space runs out. Example: 100 px, 30 px
     * items, top 0, index 5: items 5, 4 and 3 leave 10 px, item 2 overflows, so 3 is returned. The
     * result never drops below the current topIndex, and h reaching exactly 0 also stops the walk.
     */
    private int computeTopIndex(int index) {
        int size = getItemCount();
        if (size == 0)
            return 0;
        if (index <= topIndex)
            return Math.max(0, index);
        int h = getAvailableHeight();
        int i = index;
        for (; i >= topIndex; i--) {
            h -= getItemHeight(i);
            if (h <= 0)
                return Math.max(i + 1, topIndex);
        }

        return Math.max(i, topIndex);
    }

    private void setTopIndex(int index) {
        index = Math.max(0, index);
        topIndex = index;
    }

    protected final boolean isItemVisible(int index) {
        if (index >= topIndex && index <= topIndex + getVisibleCount())
            return true;
        else
            return false;
    }

    protected void onSelectionChanged() {
    }

    public final void setSelected(int sel) {
        // On an empty list the min yields -1 and the max lifts it to 0.
        sel = Math.max(Math.min(sel, getItemCount() - 1), 0);
        // Re-selecting the same index does not scroll, repaint or fire the callback.
        if (selected != sel) {
            selected = sel;
            setTopIndex(computeTopIndex(selected));
            repaint();
            onSelectionChanged();
        }
    }

    public final int getSelected() {
        return selected;
    }

    /**
     * Goes through setSelected, so the selection stops at either end instead of wrapping.
     */
    public void moveSelection(int delta) {
        setSelected(selected + delta);
    }

    protected void onFire() {
    }

    /**
     * key is matched against DisplayInfo actions and pointerAction against Canvas number-key
     * codes; both switches can act on one event. Key 1 jumps to the first item, 7 to the last, and
     * 3 and 9 page by the visible count.
     */
    public void handleEvent(int pointerAction, int key, int keyState) {
        if (keyHandler != null && 1 == keyState)
            if (keyHandler.handleAction(key))
                return;
        if (2 == keyState || 1 == keyState) {
            switch (key) {
                case DisplayInfo.UP:
                    moveSelection(-1);
                    break;

                case DisplayInfo.DOWN:
                    moveSelection(1);
                    break;

                case DisplayInfo.FIRE:
                    onFire();
                    break;
            }
            switch (pointerAction) {
                case Canvas.KEY_NUM1:
                    setSelected(0);
                    return;

                case Canvas.KEY_NUM3:
                    moveSelection(-getVisibleCount());
                    return;

                case Canvas.KEY_NUM7:
                    setSelected(getItemCount() - 1);
                    return;

                case Canvas.KEY_NUM9:
                    moveSelection(getVisibleCount());
                    break;
            }
        }
    }

    public final void setTitle(String s) {
        // A repeated title is ignored; outside full screen the title goes to DisplayInfo instead
        // of the painted header.
        if (title != null && title.equals(s))
            return;
        title = s;
        if (DisplayInfo.isFullScreen())
            repaint();
        else
            DisplayInfo.setTitle(title);
    }

    public final String getTitle() {
        return title;
    }

    public final void setSubtitle(String s) {
        // Unlike setTitle, a null value is always stored again and repaints.
        if (s != null && s.equals(subtitle))
            return;
        subtitle = s;
        if (DisplayInfo.isFullScreen())
            repaint();
    }

    // shared by all lists; the header height only ever grows
    private int computeHeaderHeight() {
        headerHeight = Math.max(headerHeight, Painter.getHeaderHeight(items));
        return headerHeight;
    }

    protected boolean isSelected(int index) {
        if (selected == index)
            return true;
        else
            return false;
    }

    public void paint(Painter painter) {
        int headerHeight = computeHeaderHeight();
        // A non-null subtitle replaces the title in the header.
        painter.drawHeader(items, subtitle != null ? subtitle : title, headerHeight);
        painter.drawScrollBar(getAreaWidth() - Component.scrollbarWidth, headerHeight, Component.scrollbarWidth, getAreaHeight() - headerHeight, topIndex, getVisibleCount(), getItemCount());
        int y = headerHeight;
        int bottom = getAreaHeight();
        int count = getItemCount();
        int listWidth = getAreaWidth() - Component.scrollbarWidth;
        // Fills and clips the list area left of the scroll bar, so items cannot paint into the
        // header or scroll bar.
        painter.setColor((byte) 0);
        painter.fillRect(0, y, listWidth, bottom - y);
        painter.setClip(0, y, listWidth, bottom - y);
        if(ListTheme.backgroundImage != null){
        	painter.drawImage( ListTheme.backgroundImage,  listWidth/2, (bottom + y)/2, Graphics.HCENTER | Graphics.VCENTER );
        }

        // This first pass only measures the y span from the first to the last visible row for
        // which isSelected is true.
        int selTop = -1;
        int selBottom = -1;
        for (int i = y, index = topIndex; index < count; index++) {
            int itemHeight = getItemHeight(index);
            if (isSelected(index)) {
                if (selTop == -1)
                    selTop = i;
                selBottom = (i + itemHeight) - 1;
            }
            i += itemHeight;
            if (i >= bottom)
                break;
        }

        if (selTop != -1 && ListTheme.roundedSelection) {
            // When the selection continues above the top row, the box starts 10 px higher so its
            // rounded top falls outside the clip.
            if (topIndex > 0 && isSelected(topIndex - 1))
                selTop -= 10;
            painter.setStrokeStyle(0);
            painter.setColor((byte) 41);
            // Filled before the items so they paint over it.
            painter.getGraphics().fillRoundRect(0, selTop, listWidth - 1, selBottom - selTop, 4, 4);
        }
        for (int i = y, index = topIndex; index < count; index++) {
            int itemHeight = getItemHeight(index);
            painter.setStrokeStyle(0);
            paintItem(painter, index, i, listWidth - 2, i + itemHeight);
            i += itemHeight;
            if (i >= bottom)
                break;
        }

        // The outline is drawn after the items so it stays on top.
        if (selTop != -1) {
            painter.setColor((byte) 13);
            if (ListTheme.roundedSelection) {
                painter.getGraphics().drawRoundRect(0, selTop, listWidth - 1, selBottom - selTop, 4, 4);
            } else {
                painter.setStrokeStyle(1);
                // The empty branch omits the top edge when the selection continues above the first
                // visible row.
                if (topIndex > 0 && isSelected(topIndex - 1));
                else
                    painter.drawLine(1, selTop, listWidth - 2, selTop);
                painter.drawLine(0, selTop + 1, 0, selBottom - 1);
                painter.drawLine(listWidth - 1, selTop + 1, listWidth - 1, selBottom - 1);
                painter.drawLine(1, selBottom, listWidth - 2, selBottom);
            }
        }
    }

    protected abstract void paintItem(Painter painter, int index, int y, int r, int b);

    protected int getAreaHeight() {
        return DisplayInfo.getHeight();
    }

    public int getAreaWidth() {
        return DisplayInfo.getWidth();
    }

    /**
     * Repeats the static initializer, reporting the load and resetting the shared header height to
     * -1.
     */
    public static void staticClinitSuperClone() {
        MultiME.classLoaded("jw");
        headerHeight = -1;
    }

    public static void staticSuperCleaningRoutine() {
        // After this, the next computeHeaderHeight takes the larger of 0 and Painter's value.
        headerHeight = 0;
    }

    static {
        MultiME.classLoaded("jw");
        headerHeight = -1;
    }
}
