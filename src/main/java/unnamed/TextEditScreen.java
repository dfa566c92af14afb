/*
 * A full-screen editor that opens on a MenuItem's text and shows itself at once. OK copies the
 * typed text into the item, and both OK and back then return to the screen that was current before
 * it opened.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import multime.FakeDisplay;
import multime.MultiME;

/**
 * Edits the text of a MenuItem: OK keeps what was typed, back drops it
 */
public final class TextEditScreen extends TextScreen implements CommandListener {

	private Command okCommand = new Command(Labels.okLabel, Command.OK, 1);
	private MenuItem item;

	static {
		MultiME.classLoaded("TextEditScreen");
	}

	public TextEditScreen(FakeDisplay display, String text, MenuItem item, int mode) {
		super(display, text, null, mode);
		this.item = item;
		addCommand(okCommand);
		setCommandListener(this);
		// This runs only after super has stored the screen that was current then, so going back
		// returns there and not to this editor.
		display.setCurrent(this);
	}

	public final void commandAction(Command c, Displayable d) {
		// When MultiME's preview takes the command, neither the item nor the display changes.
		if (MultiME.previewCommandAction(this, c, d)) {
			return;
		}
		if (c == okCommand) {
			// Only OK writes the text back; back leaves the item unchanged.
			item.setText(getString());
		}
		// either command goes back
		handleCommand(defaultCommand);
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("TextEditScreen");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
