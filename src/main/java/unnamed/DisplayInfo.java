package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import multime.MultiME;

/**
 * The application's display as the list views see it: its size, full screen or not, the title,
 * texts shown over the current screen, and the key codes the views take (1048585 left, 1048586
 * right, 1048587 up, 1048588 down, 1048589 fire)
 */
public final class DisplayInfo {

	public static final int LEFT = 1048585, RIGHT = 1048586, UP = 1048587, DOWN = 1048588, FIRE = 1048589;

	static {
		MultiME.classLoaded("DisplayInfo");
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
	 * Shows the text of a language key until it is closed with the command labelled by the second
	 * key; then the screen shown before comes back
	 */
	public static void show(String textKey, String backKey) {
		final Displayable previous = current();
		Alert alert = new Alert(null, Localizer.get(textKey), null, AlertType.INFO);
		alert.setTimeout(Alert.FOREVER);
		alert.addCommand(new Command(Localizer.get(backKey), Command.BACK, 1));
		alert.setCommandListener(new CommandListener() {
			public void commandAction(Command c, Displayable d) {
				App.getInstance().display.setCurrent(previous);
			}
		});
		App.getInstance().display.setCurrent(alert);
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
		MultiME.classLoaded("DisplayInfo");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
