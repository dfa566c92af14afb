package unnamed;

import javax.microedition.lcdui.Graphics;

import multime.MultiME;

/**
 * The drawing surface of the list views: a Graphics with the theme's colours
 */
public class Painter {

	private Graphics g;

	static {
		MultiME.classLoaded("Painter");
	}

	public Painter(Graphics g) {
		this.g = g;
	}

	public Graphics getGraphics() {
		return g;
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("Painter");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
