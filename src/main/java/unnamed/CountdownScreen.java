package unnamed;

import javax.microedition.lcdui.Displayable;

import multime.FakeDisplay;
import multime.MultiME;
import multime.misc.PublicKeys;

/**
 * Canvas that shows a meter counting up, and OK/back options on limit/interrupt
 */
public abstract class CountdownScreen extends MessageCanvas implements 
									  Runnable, PublicKeys {

	private int limit;

	static {
		MultiME.classLoaded("el");
	}

	/**
	 * @param title Title of the window
	 * @param message Text to show in the middle of the window
	 * @param limit Time to count up, in seconds
	 */
	public CountdownScreen (String title, String message, int limit, 
							FakeDisplay display, Displayable back) {
		super(title, message, display, back);
		this.limit = limit;
		active = true;
		maxProgress = limit;

		// Run the thread
		Thread thread = new Thread(this);
		thread.start();
	}

	/**
	 * The thread that counts up the progress
	 */
	public void run() {
		// Repeat!
		while (active) {
			// Wait a second
			try {
				Thread.sleep(1000);
			} catch (Exception e) {
				break;
			}

			// Do stuff
			onTick();
			progress++;
			repaint();

			// See if the count is done yet
			if (progress >= limit) {
				onOk();
				break;
			}
		}
	}

	/**
	 * Stop counting and call the code for when the time is up
	 */
	public abstract void onOk();

	/**
	 * Code for when the back key is pressed
	 */
	public abstract void onBack();

	/**
	 * Do this every second the counting goes up
	 */
	public abstract void onTick();

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("el");
	}

	public void keyPressed (int keyCode) {
		MultiME.globalKeyPressed(this, keyCode);
	}

	public void __keyPressed (int keyCode) {
		super.__keyPressed(keyCode);
	}

	public void keyRepeated (int keyCode) {
		MultiME.globalKeyRepeated(this, keyCode);
	}

	public void __keyRepeated (int keyCode) {
		super.__keyRepeated(keyCode);
	}

	public void keyReleased (int keyCode) {
		MultiME.globalKeyReleased(this, keyCode);
	}

	public void __keyReleased (int keyCode) {
		super.__keyReleased(keyCode);
	}

	public static void staticSuperCleaningRoutine() {
	}
}
