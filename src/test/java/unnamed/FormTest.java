/*
 * Drives form items and a message dialog through the emulator. Each item test puts an item under a
 * header on a FormScreen, opens the item's editor by keys, leaves it by a command and checks the
 * item's text.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

public class FormTest {

	/**
	 * Shows a FormScreen with a header row and then the given item. Key -2 moves from the header
	 * to the item and -5 fires it, so the caller next finds the item's editor.
	 */
	private void form(BaseItem item) throws Exception {
		App app = Emulator.start();
		FormScreen form = new FormScreen(app.display, null, "Form");
		form.items.addElement(new HeaderItem("Head", true));
		form.items.addElement(item);
		form.setDisplay(app.display);
		Emulator.waitFor(FormScreen.class);
		Emulator.key(-2);
		Emulator.key(-5);
	}

	/**
	 * Types text into the open editor, leaves it by the named command and waits until the form is
	 * shown again.
	 */
	private void edit(String text, String command) throws Exception {
		((TextEditScreen) Emulator.waitFor(TextEditScreen.class)).setString(text);
		Emulator.command(command);
		Emulator.waitFor(FormScreen.class);
	}

	@Test
	public void textItemOpensTheEditorAndKeepsWhatWasTyped() throws Exception {
		MenuItem item = new MenuItem(Emulator.start().display, "Name", "old", null, TextField.ANY);
		form(item);
		edit("typed", Labels.okLabel);
		assertEquals("typed", item.getText());
		Emulator.key(-5);
		edit("dropped", Labels.backLabel);
		assertEquals("typed", item.getText());
	}

	@Test
	public void numberItemKeepsItsRange() throws Exception {
		NumberItem item = new NumberItem(Emulator.start().display, "Minutes", "5", 1, 60);
		form(item);
		// 99 lies above the range 1..60, so the item keeps 60; the empty entry below gives the
		// lower bound 1.
		edit("99", Labels.okLabel);
		assertEquals("60", item.getText());
		Emulator.key(-5);
		edit("", Labels.okLabel);
		assertEquals("1", item.getText());
	}

	@Test
	public void messageDialogAnswersOkAndBack() throws Exception {
		App app = Emulator.start();
		Form home = new Form("home");
		app.display.setCurrent(home);
		for (int i = 0; i < 60 && app.display.getCurrent() != home; i++) {
			Thread.sleep(50);
		}
		final StringBuffer answers = new StringBuffer();
		for (int i = 0; i < 2; i++) {
			// The canvas is never set current here, yet waitFor finds it; after OK or Back the
			// display returns to home, which is checked on each round.
			new MessageCanvas("Title", "A question that needs more than one line", app.display, null) {
				public void onOk() {
					answers.append("ok ");
				}

				public void onBack() {
					answers.append("back");
				}
			};
			Emulator.waitFor(MessageCanvas.class);
			Emulator.command(i == 0 ? Labels.OK : Labels.BACK);
			assertSame(home, Emulator.waitFor(Form.class));
		}
		assertEquals("ok back", answers.toString());
	}
}
