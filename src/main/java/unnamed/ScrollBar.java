/*
 * A vertical scroll bar drawn at the right edge of the clip area, with a gradient track and a
 * thumb sized and placed from position, visible and total. paint records the origin, track height
 * and thumb geometry that pointerPressed and pointerDragged then use, so pointer handling reflects
 * the most recent paint. The pointer handlers write Screen.scrollPosition and repaint, and they
 * never change position themselves.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import multime.MultiME;

public final class ScrollBar {
    /**
     * position, visible and total share one unit, and paint divides by total, so total must be
     * nonzero whenever the bar is painted.
     */
    public int position;
    public int total;
    public int visible;
    private int originX;
    private int originY;
    
    /**
     * Serves both as the narrow width and as the minimum thumb length that paint adds.
     */
    private int inset;
    public int width;
    
    private int thumbHeight;
    private int thumbTop;
    
    /**
     * Height the background frame was built for; -1 forces a rebuild.
     */
    private int cachedHeight;
    private Frame background;
    private Theme palette;
    private int gradientEnd, gradientStart;
    private int thumbColor, borderColor;
    
    private int trackHeight;
    
    /**
     * Offset of the press point inside the thumb while a drag is running, or -1 when there is
     * none.
     */
    private int dragStart;

    static {
        MultiME.classLoaded("bj");
    }
    
    public ScrollBar() {
        inset = 3;
        width = inset;
        dragStart = -1;
        palette = Theme.getInstance();
        gradientEnd = Theme.getColor(38);
        // The gradient runs from the complement of the theme colour to the colour itself; for
        // example, 0x202020 gives a start of 0xDFDFDF.
        gradientStart = 0xFFFFFF - gradientEnd;
        thumbColor = Theme.getColor(37);
        borderColor = Theme.getColor(36);
    }
    
    public final void setWide(boolean wide) {
        width = wide ? 10 : inset;
        // the next paint makes the background in the new width
        cachedHeight = -1;
    }
    
    // Above the thumb pages up, below it pages down, on it starts a drag.
    public final boolean pointerPressed(int x, int y, Screen screen) {
        int adjusted;
        // There is nothing to scroll when total is 0, and presses to the left of the bar return
        // false.
        if (total == 0) {
            return false;
        }
        if (x < originX) {
            return false;
        }
        if ((adjusted = y - originY) < thumbTop) {
            // Pages up by one screenful: position 50 with visible 20 gives 30, and the result is
            // clamped at 0.
            int target = position - visible;
            if (target < 0) {
                target = 0;
            }
            screen.scrollPosition = target;
            screen.repaint();
            return true;
        } else if (adjusted > thumbTop + thumbHeight) {
            // Pages down and clamps at total minus visible: position 90, visible 20 and total 100
            // give 110, which is cut to 80.
            int target = position + visible;
            int max = total - visible;
            screen.scrollPosition = target < max ? target : max;
            screen.repaint();
            return true;
        } else {
            dragStart = adjusted - thumbTop;
            return true;
        }
    }
    
    public final boolean pointerDragged(int y, Screen screen) {
        int adjusted = y - originY;
        if (dragStart < 0) {
            return false;
        }
        // Scales the pixel offset of the thumb top to scroll units using the track height from the
        // last paint. For example, offset 48 with total 200 and track 97 gives 48*200/97 = 98.
        int delta = (adjusted - dragStart) * total / trackHeight;
        // Skips the repaint when the computed value equals the current position.
        if (position - delta == 0) {
            return true;
        }
        int target = delta;
        if (target < 0) {
            target = 0;
        }
        // Clamped into 0 to total minus visible before it is applied.
        if (target + visible > total) {
            target = total - visible;
        }
        screen.scrollPosition = target;
        screen.repaint();
        return true;
    }
    
    public final void clearDrag() {
        dragStart = -1;
    }
    
    public final void paint(Graphics g) {
        // The translation and clip are stored so that later pointer coordinates can be mapped onto
        // the bar.
        originY = g.getTranslateY();
        trackHeight = g.getClipHeight();
        originX = g.getClipWidth() - width;
        g.translate(originX, 0);
        
        if (trackHeight != cachedHeight) {
            background = new Frame(0, 0, width, trackHeight, gradientStart, gradientEnd, true);
            cachedHeight = trackHeight;
        }
        
        background.paint(g);
        
        // The thumb is computed over the track minus inset, and inset is added back to its height.
        // For example, track 100 becomes 97, visible 20 of total 100 gives a height of 19+3 = 22,
        // and position 50 gives a top of 48.
        trackHeight -= inset;
        thumbHeight = (trackHeight * visible) / total + inset;
        thumbTop = (trackHeight * position) / total;
        
        g.setColor(thumbColor);
        // The fill sits 1 px inside the border drawn next.
        g.fillRect(1, thumbTop + 1, width - 2, thumbHeight - 1);
        g.setColor(borderColor);
        g.drawRect(0, thumbTop, width - 1, thumbHeight);
    }
    
    public static void staticSuperCleaningRoutine() {}
    public static void staticClinitSuperClone() { MultiME.classLoaded("bj"); }
}
