/*
 * Draws a one-line status strip with a progress fill, a centred label and a marker at the fill
 * edge. The constructor stores the Graphics, position, width and theme colours in static fields,
 * and it builds a gradient frame when the two fill colours differ. drawLabel paints using only
 * that shared state, so a StatusBar must be constructed before drawLabel is called.
 * staticSuperCleaningRoutine clears every field again.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import multime.MultiME;

public final class StatusBar {
    private static int width;
    private static int height;
    private static int top;
    private static int left;
    private static Graphics graphics;
    private static Font font;
    private static Frame progressBar;
    
    private static int fillColor, altColor;
    private static Theme palette;

    static {
        MultiME.classLoaded("bh");
        progressBar = null;
    }
    
    /**
     * Each new instance overwrites the shared static state, so the most recently constructed bar
     * is the one drawLabel uses.
     */
    public StatusBar(Graphics g, int x, int y, int w) {
        StatusBar.graphics = g;
        StatusBar.left = x;
        StatusBar.top = y;
        StatusBar.width = w;
        font = Fonts.getPlainTiny();
        height = font.getHeight();
        palette = Theme.getInstance();
        fillColor = Theme.getColor(29);
        altColor = Theme.getColor(30);
        // a gradient frame is only needed when the two colours differ
        if (fillColor != altColor) {
            progressBar = new Frame(0, y + 1, w, y + height, fillColor, altColor, false);
        }
    }
    
    public static void drawLabel(int i, String label) {
        graphics.setColor(Theme.getColor(28));
        // Clears the whole strip in the background colour before drawing the fill.
        graphics.fillRect(0, top, width, height);
        if (fillColor != altColor) {
            // progressBar exists here because the constructor used the same colour test to create
            // it.
            progressBar.paint(graphics, i);
        } else {
            graphics.setColor(fillColor);
            graphics.fillRect(0, top + 1, i, height);
        }
        graphics.setColor(Theme.getColor(31));
        graphics.setFont(font);
        // The label is centred on width/2 over the fill. The next two lines draw the top separator
        // and a vertical marker at fill position i.
        graphics.drawString(label, width / 2, top, Graphics.HCENTER | Graphics.TOP);
        graphics.drawLine(left, top, width, top);
        graphics.drawLine(i, top + 1, i, (top + height) - 1);
    }
    
    public static void staticSuperCleaningRoutine() {
        width = 0;
        height = 0;
        top = 0;
        left = 0;
        graphics = null;
        font = null;
        progressBar = null;
        altColor = 0;
        fillColor = 0;
        palette = null;
    }
    
    public static void staticClinitSuperClone() {
        MultiME.classLoaded("bh");
        progressBar = null;
    }
}
