package unnamed;

import javax.microedition.lcdui.Graphics;

import multime.MultiME;

/**
 * Where a label's text sits: a Graphics anchor
 */
public final class Alignment {

	public static final Alignment DEFAULT = new Alignment(Graphics.TOP | Graphics.LEFT);

	public final int anchor;

	static {
		MultiME.classLoaded("Alignment");
	}

	public Alignment(int anchor) {
		this.anchor = anchor;
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("Alignment");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
