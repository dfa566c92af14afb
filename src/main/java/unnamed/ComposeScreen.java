/*
 * Builds a two-field message form: an address field limited to e-mail input and a free text field.
 * Both are appended to the inherited items before the form is bound to the display. When the left
 * command fires, the trimmed address and the text go through the application's current Session as
 * one message to a new ContactEntry for that address. The form then goes back whether or not
 * anything was sent.
 */
package unnamed;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import multime.FakeDisplay;
import multime.MultiME;
import multime.misc.PublicKeys;

/**
 * A new message: the address and the text; the left command sends it and goes back
 */
public final class ComposeScreen extends FormScreen implements PublicKeys {

	public MenuItem addressField, textField;

	static {
		MultiME.classLoaded("ComposeScreen");
	}

	/**
	 * Shows the form; back returns to the screen shown before
	 */
	public ComposeScreen(FakeDisplay display) {
		// display.getCurrent() is read here, before the other constructor calls setDisplay.
		this(display, display.getCurrent());
	}

	/**
	 * Shows the form; back returns to parent
	 */
	public ComposeScreen(FakeDisplay display, Displayable parent) {
		super(display, parent, Strings.composeItem);
		addressField = new MenuItem(display, Localizer.get("composeTo"), "", null, TextField.EMAILADDR);
		textField = new MenuItem(display, Localizer.get("composeText"), "", null, TextField.ANY);
		items.addElement(addressField);
		items.addElement(textField);
		setDisplay(display);
	}

	public final void onLeftPressed() {
		Session connection = App.getInstance().connection;
		String to = addressField.getText().trim();
		// Nothing is sent while there is no connection, or when the address is blank after
		// trimming (for example "  "); an empty text is still sent.
		if (connection != null && to.length() > 0) {
			connection.sendMessage(new ContactEntry(to, null), null, textField.getText(), null, null);
		}
		goBack();
	}

	public void keyPressed(int keyCode) {
		MultiME.globalKeyPressed(this, keyCode);
	}

	public void __keyPressed(int keyCode) {
		super.__keyPressed(keyCode);
	}

	public void keyRepeated(int keyCode) {
		MultiME.globalKeyRepeated(this, keyCode);
	}

	public void __keyRepeated(int keyCode) {
		super.__keyRepeated(keyCode);
	}

	public void keyReleased(int keyCode) {
		MultiME.globalKeyReleased(this, keyCode);
	}

	public void __keyReleased(int keyCode) {
		super.__keyReleased(keyCode);
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("ComposeScreen");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
