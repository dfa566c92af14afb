package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

import multime.MultiME;
import multime.misc.PublicKeys;

/**
 * A view of the list toolkit: a Canvas shown on the application's display, painted through a
 * Painter, with an options and a back command; keys reach handleEvent as (key code, DisplayInfo code,
 * 1 pressed / 2 repeated / 0 released)
 */
public abstract class Component extends Canvas implements PublicKeys, CommandListener {

	public static int scrollbarWidth = 4;
	private Command menuCommand, backCommand;

	static {
		MultiME.classLoaded("Component");
	}

	protected Component() {
		menuCommand = new Command(Localizer.get("menuTitle"), Command.SCREEN, 1);
		backCommand = new Command(Localizer.get("back"), Command.BACK, 1);
		addCommand(menuCommand);
		addCommand(backCommand);
		setCommandListener(this);
	}

	public abstract void handleEvent(int keyCode, int key, int keyState);

	public abstract void paint(Painter painter);

	protected final void paint(Graphics g) {
		paint(new Painter(g));
	}

	/**
	 * The options command: opens the view's menu
	 */
	protected void onMenu() {
	}

	/**
	 * The back command: leaves the view
	 */
	protected void onBack() {
		Navigation.back();
	}

	public void commandAction(Command c, Displayable d) {
		if (!MultiME.previewCommandAction(this, c, d)) {
			if (c == backCommand) {
				onBack();
			} else {
				onMenu();
			}
		}
	}

	public void show() {
		setFullScreenMode(DisplayInfo.isFullScreen());
		if (!DisplayInfo.isFullScreen()) {
			setScreenTitle(getTitle());
		}
		Navigation.show(this);
		repaint();
	}

	/**
	 * Sets the title the device shows above the view
	 */
	final void setScreenTitle(String title) {
		super.setTitle(title);
	}

	public void keyPressed(int keyCode) {
		MultiME.globalKeyPressed(this, keyCode);
	}

	public void __keyPressed(int keyCode) {
		handleEvent(keyCode, DisplayInfo.translate(this, keyCode), 1);
	}

	public void keyRepeated(int keyCode) {
		MultiME.globalKeyRepeated(this, keyCode);
	}

	public void __keyRepeated(int keyCode) {
		handleEvent(keyCode, DisplayInfo.translate(this, keyCode), 2);
	}

	public void keyReleased(int keyCode) {
		MultiME.globalKeyReleased(this, keyCode);
	}

	public void __keyReleased(int keyCode) {
		handleEvent(keyCode, DisplayInfo.translate(this, keyCode), 0);
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("Component");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
