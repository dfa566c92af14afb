/*
 * An abstract message screen with OK and Back commands that makes itself current as soon as it is
 * constructed. Either command runs the subclass hook and then restoreDisplay, which clears the
 * active flag and shows the remembered screen again. paint fills the background, draws an optional
 * framed title, wraps the body text once, draws it line by line, and adds a progress strip while
 * progress is positive. When the canvas is not double-buffered, painting goes through an offscreen
 * image that is created on show or resize and dropped on hide.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import multime.FakeDisplay;
import multime.MultiME;
import multime.misc.PublicKeys;

/**
 * A canvas which shows a message.
 */
public abstract class MessageCanvas extends Canvas implements CommandListener, PublicKeys {
    public Command okCommand = new Command(Labels.OK, Command.OK, 1);
    public Command backCommand = new Command(Labels.BACK, Command.BACK, 2);
    public FakeDisplay display;
    public Displayable returnDisplayable;
    /**
     * While this is false, paint skips all drawing; restoreDisplay clears it when the message is
     * dismissed.
     */
    public boolean active;
    public Font bodyFont;
    public Font titleFont;
    private String title;
    private String text;
    private Vector lines = null;
    private Frame border = null;
    /**
     * The strip is drawn only while progress is above zero, and its filled width is progress
     * scaled to the canvas width against maxProgress.
     */
    public int progress = 0;
    public int maxProgress = 1;
    private StatusBar progressBar;
    public Theme theme;
    private Image offscreenImage = null;
    private int width, height;

    static {
        MultiME.classLoaded("y");
    }

    public MessageCanvas(String title, String text, FakeDisplay display, Displayable previous) {
        this.display = display;
        theme = Theme.getInstance();
        bodyFont = Fonts.getPlainMedium();
        titleFont = Fonts.getBoldMedium();
        returnDisplayable = (previous == null) ? display.getCurrent() : previous;
        this.text = text;
        this.title = title;
        active = true;
        addCommand(okCommand);
        addCommand(backCommand);
        setCommandListener(this);
        display.setCurrent(this);
    }

    public void commandAction(Command command, Displayable displayable) {
        // MultiME sees each command first, and this canvas acts only when that call returns false;
        // any command other than OK, not only Back, is treated as Back.
        if (!MultiME.previewCommandAction(this, command, displayable)) {
            if (command == okCommand) onOk();
            else onBack();
            restoreDisplay();
        }
    }

    public abstract void onOk();

    public abstract void onBack();

    public final void restoreDisplay() {
        active = false;
        // With no display of its own, the return target comes from the shared DisplayRegistry and
        // is shown on the App display instead.
        if (display == null) {
            App.getInstance().display.setCurrent(DisplayRegistry.getInstance().returnDisplayable);
        } else {
            display.setCurrent(returnDisplayable);
        }
    }

    /**
     * Wraps only once: after the first call the source text is released and the cached lines are
     * reused, so later width changes do not rewrap the text.
     */
    private void wrapText(int maxWidth) {
        if (lines == null) {
            lines = TextWrapper.wrap(text, maxWidth, bodyFont);
            text = null;
        }
    }

    public void paint(Graphics screenGraphics) {

        Graphics g = screenGraphics;
        if (offscreenImage != null) {
            g = offscreenImage.getGraphics();
        }

        // The clip size at paint time becomes the layout size; for example, a 176x208 clip gives a
        // body wrap width of 172, with text starting 2 pixels from the left.
        if (active) {
            width = g.getClipWidth();
            height = g.getClipHeight();
            int color = g.getColor();
            g.setColor(Theme.getColor(2));
            g.fillRect(0, 0, width, height);
            int y = 0;
            if (title != null) {
                // The title band is one title-font line high, and body lines start just below it;
                // with no title they start at the top.
                y = getTitleHeight();
                g.setClip(0, 0, width, y);
                // The frame is built once, from the first width and title height seen, and is
                // reused unchanged on later paints.
                if (border == null) {
                    border = new Frame(0, 0, width, y, Theme.getColor(8), Theme.getColor(9), false);
                }
                border.paint(g);
                g.setFont(titleFont);
                g.setColor(Theme.getColor(10));
                g.drawString(title, width / 2, 0, Graphics.HCENTER | Graphics.TOP);
            }
            g.setClip(0, 0, width, height);
            wrapText(width - 4);
            drawLines(g, 2, y);
            g.setColor(color);
            if (progress > 0)
                drawProgress(g, width, height);

        }
        // When painting went to the offscreen image, it is copied to the screen in one step.
        if (g != screenGraphics)
            screenGraphics.drawImage(offscreenImage, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    private void drawLines(Graphics g, int x, int y) {
        if (lines == null) return;
        if (lines.size() < 1) return;
        g.setFont(bodyFont);
        int h = getBodyHeight();
        g.setColor(Theme.getColor(4));
        for (int i = 0; i < lines.size(); i++) {
            g.drawString((String) lines.elementAt(i), x, y, Graphics.TOP | Graphics.LEFT);
            y += h;
        }
    }

    private int getTitleHeight() {
        return titleFont.getHeight();
    }

    private int getBodyHeight() {
        return bodyFont.getHeight();
    }

    public final void drawProgress(Graphics g, int w, int h) {
        // With progress 3, maxProgress 10 and width 176, filled is 52 and the label text is 7.
        int filled = (progress * w) / maxProgress;
        if (progressBar == null) {
            progressBar = new StatusBar(g, 0, h - Fonts.getPlainTiny().getHeight(), w);
        }
        StatusBar.drawLabel(filled, Integer.toString(maxProgress - progress));
    }

    public void hideNotify() {
        offscreenImage = null;
    }

    public void showNotify() {
        if (!isDoubleBuffered()) offscreenImage = Image.createImage(getWidth(), getHeight());
    }

    public void sizeChanged(int w, int h) {
        width = w;
        height = h;
        if (!isDoubleBuffered()) offscreenImage = Image.createImage(width, height);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("y");
    }

    public static void staticSuperCleaningRoutine() {
    }

    public void keyPressed(int keyCode) {
        MultiME.globalKeyPressed(this, keyCode);
    }

    /**
     * These hooks are empty, so this class adds no key handling beyond the MultiME calls above.
     */
    public void __keyPressed(int keyCode) {
    }

    public void keyRepeated(int keyCode) {
        MultiME.globalKeyRepeated(this, keyCode);
    }

    public void __keyRepeated(int keyCode) {
    }

    public void keyReleased(int keyCode) {
        MultiME.globalKeyReleased(this, keyCode);
    }

    public void __keyReleased(int keyCode) {
    }
}
