/*
 * A field item with an optional bold label over a framed box holding its text. The text comes from
 * the constructor, or, when that is null and a record is named, from the first UTF string of that
 * record. execute opens a TextEditScreen on the current text with this item and the mode. The
 * colours are read from the theme once, at construction.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.EOFException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import multime.FakeDisplay;
import multime.MultiME;

public class MenuItem extends BaseItem {
	private String text;
	private String label;
	private boolean active;
	public String recordName;
	private FakeDisplay display;
	private int mode;
	private Font textFont;
	private int textHeight;
	private Font labelFont;
	private int labelHeight;
	private int totalHeight;
	private int normalColor=0;
	private int focusColor=0;
	private int fillColor=0;

	// Registers this class with MultiME by its class name
	static {
		MultiME.classLoaded("MenuItem");
	}

	public MenuItem(FakeDisplay display, String label, String text, String recordName, int mode) {
		super(null);
		this.text = "";
		this.label = "";
		this.active = true;
		this.totalHeight = 0;
		this.display = display;
		this.label = label == null ? "" : label;
		this.recordName = recordName;
		this.mode = mode;
		Theme.getInstance();
		this.normalColor = Theme.getColor(44);
		Theme.getInstance();
		this.focusColor = Theme.getColor(35);
		Theme.getInstance();
		this.fillColor = Theme.getColor(2);
		this.textFont = Fonts.getPlainMedium();
		this.textHeight = this.textFont.getHeight();
		this.totalHeight = this.textHeight;
		// The height is one text line, plus a label line when a label argument was given. The
		// check uses the argument, not the defaulted field.
		if (label != null) {
			this.labelFont = Fonts.getBoldMedium();
			this.labelHeight = this.labelFont.getHeight();
			this.totalHeight += this.labelHeight;
		}

		// Without an explicit text, the stored value is read from the record
		if (text == null && recordName != null) {
			String storedText = "";

			try {
				// A record with no string left (EOFException) and any other failure both leave the
				// text empty.
				DataInputStream stream = StorageUtil.openInput(recordName, 0);
				try {
					storedText = stream.readUTF();
					stream.close();
				} catch (EOFException eof) {
					stream.close();
				}
			} catch (Exception e) {
			}

			this.text = storedText == null ? "" : storedText;
		} else {
			this.text = text == null ? "" : text;
		}
	}

	public final int getLabelWidth() {
		if (this.label == null) {
			return 0;
		} else {
			return this.label == "" ? 0 : this.labelFont.stringWidth(this.label);
		}
	}

	public final int getTextWidth() {
		if (this.text == null) {
			return 0;
		} else {
			return this.text == "" ? 0 : this.textFont.stringWidth(this.text);
		}
	}

	/**
	 * Returns whichever of label and text is wider in its own font; when the widths are equal, the
	 * text wins.
	 */
	public String toString() {
		return this.getLabelWidth() > this.getTextWidth() ? this.label : this.getText();
	}

	public final void execute() {
		new TextEditScreen(this.display, this.text, this, this.mode);
	}

	public String getText() {
		return this.text == null ? "" : this.text;
	}

	public final void setText(String text) {
		this.text = text == null ? "" : text;
	}

	public final int getHeight() {
		return this.totalHeight;
	}

	public String getDisplayText() {
		return this.getText();
	}

	public final void paint(Graphics graphics, int scrollOffset, boolean focused) {
		int width = graphics.getClipWidth();
		int height = this.textHeight;
		int oldColor = graphics.getColor();
		int top = 0;
		int boxY = top;
		int x = 0;
		if (this.label != null) {
			// A label wider than the clip is shifted left by scrollOffset; a narrower one sits at
			// x 2.
			x = this.getLabelWidth() > width ? -scrollOffset : 2;
			graphics.setFont(this.labelFont);
			graphics.drawString(this.label, x, 0, Graphics.TOP | Graphics.LEFT);
			boxY = this.labelHeight;
		}

		graphics.setColor(this.fillColor);
		// The box is one text line high and sits under the label. It is framed in the focus colour
		// when focused and in the normal colour otherwise. The caller's colour is restored before
		// the text is drawn.
		graphics.fillRect(0, boxY, width - 1, height - 1);
		graphics.setColor(focused ? this.focusColor : this.normalColor);
		graphics.drawRect(0, boxY, width - 1, height - 1);
		graphics.setColor(oldColor);
		if (this.getTextWidth() > 0) {
			// The text is inset by 4. For example, with a 100 clip width, 150-wide text and
			// scrollOffset 30, it is drawn at x = -26.
			x = this.getTextWidth() > width ? -scrollOffset + 4 : 4;
			graphics.setFont(this.textFont);
			graphics.drawString(this.getDisplayText(), x, boxY, Graphics.TOP | Graphics.LEFT);
		}

	}

	/**
	 * The constructor sets active to true and nothing here changes it.
	 */
	public final boolean isFocusable() {
		return this.active;
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("MenuItem");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
