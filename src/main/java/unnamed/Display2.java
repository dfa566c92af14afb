package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;

import multime.MultiME;

/**
 * The screen the list views draw on: its size, full screen or not, the title, and the key codes
 * the views take (1048585 left, 1048586 right, 1048587 up, 1048588 down, 1048589 fire)
 */
public final class Display2 {

	public static final int LEFT = 1048585, RIGHT = 1048586, UP = 1048587, DOWN = 1048588, FIRE = 1048589;

	static {
		MultiME.classLoaded("Display2");
	}

	private static Displayable current() {
		App app = App.getInstance();
		return app == null || app.display == null ? null : app.display.getCurrent();
	}

	public static int getWidth() {
		Displayable d = current();
		return d instanceof Canvas ? d.getWidth() : 176;
	}

	public static int getHeight() {
		Displayable d = current();
		return d instanceof Canvas ? d.getHeight() : 176;
	}

	public static boolean isFullScreen() {
		return Settings.getInstance().fullScreen;
	}

	/**
	 * Shows title above the list view on the screen
	 */
	public static void setTitle(String title) {
		Displayable d = current();
		// only the list that has that title: a list made while another one shows leaves that one's alone
		if (d instanceof Component && title != null && title.equals(d.getTitle())) {
			((Component) d).setScreenTitle(title);
		}
	}

	/**
	 * @return The views' code of a key of canvas: the arrows and fire, other keys as they are
	 */
	static int translate(Canvas canvas, int keyCode) {
		int action = 0;
		try {
			action = canvas.getGameAction(keyCode);
		} catch (IllegalArgumentException e) {
		}
		switch (action) {
			case Canvas.LEFT:
				return LEFT;
			case Canvas.RIGHT:
				return RIGHT;
			case Canvas.UP:
				return UP;
			case Canvas.DOWN:
				return DOWN;
			case Canvas.FIRE:
				return FIRE;
			default:
				return keyCode;
		}
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("Display2");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
