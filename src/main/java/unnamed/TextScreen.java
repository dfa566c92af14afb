package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

import multime.FakeDisplay;
import multime.MultiME;

/**
 * A text editor on the whole screen; its default command goes back to the screen shown before
 */
public class TextScreen extends TextBox {

	public Command defaultCommand = new Command(Labels.backLabel, Command.BACK, 99);
	private FakeDisplay display;
	private Displayable previousScreen;

	static {
		MultiME.classLoaded("TextScreen");
	}

	/**
	 * @param mode The TextField constraints
	 */
	public TextScreen(FakeDisplay display, String text, String title, int mode) {
		super(title, text, 5000, mode);
		this.display = display;
		previousScreen = display.getCurrent();
		addCommand(defaultCommand);
	}

	/**
	 * @return Whether c was the default command, which has gone back
	 */
	public boolean handleCommand(Command c) {
		if (c != defaultCommand) {
			return false;
		}
		display.setCurrent(previousScreen);
		return true;
	}

	public void setText(String text) {
		// MicroEmulator's TextBox takes no null (MIDP's empties it)
		setString(text == null ? "" : text);
	}

	public void reset() {
		setString("");
	}

	public int getCursor() {
		return getCaretPosition();
	}

	public void paste(String text) {
		insert(text, getCaretPosition());
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("TextScreen");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
