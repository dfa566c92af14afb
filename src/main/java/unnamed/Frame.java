package unnamed;

import javax.microedition.lcdui.Graphics;

import multime.MultiME;

/**
 * A box filled with a gradient from one colour to another
 */
public final class Frame {

	private int left, top, right, bottom, from, to;
	// The colour changes from left to right, else from top to bottom
	private boolean horizontal;

	static {
		MultiME.classLoaded("Frame");
	}

	public Frame(int left, int top, int right, int bottom, int from, int to, boolean horizontal) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		this.from = from;
		this.to = to;
		this.horizontal = horizontal;
	}

	public final void paint(Graphics g) {
		paint(g, right);
	}

	/**
	 * Paints the part left of x = limit
	 */
	public final void paint(Graphics g, int limit) {
		int end = limit < right ? limit : right;
		int steps = horizontal ? right - left : bottom - top;
		for (int i = 0; i < steps; i++) {
			g.setColor(mix(0xFF0000, i, steps) | mix(0xFF00, i, steps) | mix(0xFF, i, steps));
			if (!horizontal) {
				g.drawLine(left, top + i, end - 1, top + i);
			} else if (left + i < end) {
				g.drawLine(left + i, top, left + i, bottom - 1);
			}
		}
	}

	private int mix(int mask, int i, int steps) {
		return ((from & mask) + (int) ((long) ((to & mask) - (from & mask)) * i / steps)) & mask;
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("Frame");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
