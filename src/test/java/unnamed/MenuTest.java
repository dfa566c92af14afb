/*
 * Builds an OptionsMenuScreen over a plain Form from the static menuCommands list. It checks that
 * a number key, or moving and firing, runs an entry's command and returns to the Form, while the
 * back key returns without a command.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import org.junit.Test;

public class MenuTest {

	/**
	 * One-element array, so the anonymous listener can store the command it got; null means none
	 * ran.
	 */
	private final MenuCommand[] chosen = new MenuCommand[1];

	private Form home() throws Exception {
		App app = Emulator.start();
		Form home = new Form("home");
		app.display.setCurrent(home);
		Emulator.waitFor(Form.class);
		chosen[0] = null;
		return home;
	}

	private OptionsMenuScreen menu(Form home, String... labels) throws Exception {
		// The list is static and shared, so it is cleared to hold only these labels.
		MenuCommandListener.menuCommands.removeAllElements();
		for (int i = 0; i < labels.length; i++) {
			MenuCommandListener.menuCommands.addElement(new MenuCommand(labels[i], MenuCommand.kindSecondary, 1));
		}
		new OptionsMenuScreen(Emulator.start().display, home, new MenuCommandListener() {
			public void onCommand(MenuCommand command, Displayable screen) {
				chosen[0] = command;
			}
		}, "Menu", null);
		return (OptionsMenuScreen) Emulator.waitFor(OptionsMenuScreen.class);
	}

	@Test
	public void numberAndArrowKeysFireEntriesAndBackLeaves() throws Exception {
		Form home = home();
		assertEquals(3, menu(home, "One", "Two", "Three").getItemCount());
		Emulator.key('2');
		assertSame(home, Emulator.waitFor(Form.class));
		assertEquals("Two", chosen[0].label);

		menu(home, "One", "Two", "Three");
		// Two moves down from the first entry, then fire, reach the third.
		Emulator.key(-2);
		Emulator.key(-2);
		Emulator.key(-5);
		Emulator.waitFor(Form.class);
		assertEquals("Three", chosen[0].label);

		chosen[0] = null;
		menu(home, "One", "Two");
		Emulator.key(Settings.backKey);
		Emulator.waitFor(Form.class);
		assertNull(chosen[0]);
	}
}
