package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import multime.MultiME;
import multime.misc.PublicKeys;

/**
 * The main screen: the roster
 */
public class ContactBrowser extends Canvas implements PublicKeys {

	// Settings' optionAD, as the settings form last set it
	public boolean optionAD;

	static {
		MultiME.classLoaded("ContactBrowser");
	}

	public void setOptionAD(boolean flag) {
		optionAD = flag;
	}

	/**
	 * An event for the roster: -100, the language changed
	 */
	public void handleEvent(int code, Object arg) {
		updateView();
	}

	public void updateView() {
		repaint();
	}

	protected void paint(Graphics g) {
	}

	public void keyPressed(int keyCode) {
		MultiME.globalKeyPressed(this, keyCode);
	}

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

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("ContactBrowser");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
