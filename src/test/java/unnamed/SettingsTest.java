/*
 * Drives the account form and the settings form through the emulated display as a user would, then
 * checks what ends up in Settings. Each test starts with the contact browser current. Helpers find
 * form items by class in item order, move the selection to an item and fire it, fill the text box
 * it opens, and wait for the next screen before going on. reload() after a save shows whether a
 * value reached storage rather than just memory. Tests that change the language or time zone
 * restore the defaults in finally, so later tests see English texts and a zero offset.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Vector;

import javax.microedition.lcdui.TextBox;

import org.junit.Before;
import org.junit.Test;

/**
 * The two settings forms on the MIDlet's display: what they show, store and put to work
 */
public class SettingsTest {

	private App app;
	private ContactBrowser main;

	@Before
	public void setUp() throws Exception {
		app = Emulator.start();
		main = DisplayRegistry.getInstance().mainScreen;
		// Every test begins from this same screen, and waiting makes sure it is shown before any
		// key is sent.
		app.display.setCurrent(main);
		Emulator.waitFor(ContactBrowser.class);
	}

	/** A new Settings read from the record store, as at the next start */
	private static Settings reload() {
		Settings.staticSuperCleaningRoutine();
		return Settings.getInstance();
	}

	/**
	 * Keeps the items' order in form.items, so elementAt(n) is the n-th item of that type;
	 * subclasses count too, and no match gives an empty Vector.
	 */
	private static Vector of(FormScreen form, Class type) {
		Vector v = new Vector();
		for (int i = 0; i < form.items.size(); i++) {
			if (type.isInstance(form.items.elementAt(i))) {
				v.addElement(form.items.elementAt(i));
			}
		}
		return v;
	}

	/** Moves the cursor to item and fires it */
	private static void fire(Screen screen, Object item) throws Exception {
		// Capped at 80 moves: an item that is never selected ends the loop and fails assertSame
		// instead of hanging the test.
		for (int i = 0; i < 80 && screen.getSelected() != item; i++) {
			Emulator.key(-2);
		}
		assertSame(item, screen.getSelected());
		Emulator.key(-5);
	}

	/** Types text into the text box the current item opened and presses OK */
	private static void type(String text) throws Exception {
		TextBox box = (TextBox) Emulator.waitFor(TextBox.class);
		box.setString(text);
		Emulator.command(Labels.okLabel);
	}

	/** Fires a choice and picks the entry index steps down from the selected one */
	private static void choose(Screen form, CyclingTextItem item, int steps) throws Exception {
		fire(form, item);
		Emulator.waitFor(StringListScreen.class);
		for (int i = 0; i < steps; i++) {
			Emulator.key(-2);
		}
		Emulator.command(Labels.okLabel);
		// Waiting for the account form again keeps the next fire from going to the list screen.
		Emulator.waitFor(AccountScreen.class);
	}

	private AccountScreen openAccount() throws Exception {
		// The new form is not kept; the test relies on the constructor showing it and fetches it
		// back through waitFor.
		new AccountScreen(app.display, main);
		return (AccountScreen) Emulator.waitFor(AccountScreen.class);
	}

	private void saveAccount() throws Exception {
		Emulator.key(Settings.menuKey);
		Emulator.waitFor(ContactBrowser.class);
	}

	@Test
	public void accountScreenShowsStoresAndReloadsEachKindOfField() throws Exception {
		// Set in memory before the form opens, so the form must show them: check 0 ticked, choice
		// 0 at 1, number 2 reading "42".
		Settings s = Settings.getInstance();
		s.optionA = true;
		s.optionB = false;
		s.choiceA = 1;
		s.valueC = 42;
		AccountScreen form = openAccount();
		Vector checks = of(form, CheckItem.class), choices = of(form, CyclingTextItem.class);
		Vector numbers = of(form, NumberItem.class);
		assertTrue(((CheckItem) checks.elementAt(0)).checked);
		assertEquals(1, ((CyclingTextItem) choices.elementAt(0)).selected);
		assertEquals("42", ((NumberItem) numbers.elementAt(2)).getText());

		// Toggles check 1, so optionB goes from false to true.
		fire(form, checks.elementAt(1));
		// From entry 1, two steps down gives entry 3, which is asserted after the reload.
		choose(form, (CyclingTextItem) choices.elementAt(0), 2);
		fire(form, numbers.elementAt(2));
		type("77");
		Emulator.waitFor(AccountScreen.class);
		fire(form, numbers.elementAt(3));
		type("500");
		Emulator.waitFor(AccountScreen.class);
		saveAccount();

		s = reload();
		assertTrue(s.optionA && s.optionB);
		assertEquals(3, s.choiceA);
		assertEquals(77, s.valueC);
		assertEquals("out of its range, a number is stored as the range's end", 60, s.valueD);
		// Reopening the form checks that it reads the saved values back, not only that they were
		// stored.
		form = openAccount();
		checks = of(form, CheckItem.class);
		assertTrue(((CheckItem) checks.elementAt(1)).checked);
		assertEquals(3, ((CyclingTextItem) of(form, CyclingTextItem.class).elementAt(0)).selected);
		assertEquals("77", ((NumberItem) of(form, NumberItem.class).elementAt(2)).getText());
		form.goBack();
	}

	@Test
	public void changedLanguageShowsTheTextsInIt() throws Exception {
		AccountScreen form = openAccount();
		Vector choices = of(form, CyclingTextItem.class);
		// The last choice is the language; one step down from the current entry picks "ru".
		choose(form, (CyclingTextItem) choices.lastElement(), 1);
		saveAccount();
		// The finally block restores English even when an assert fails; the check after it proves
		// Localization.reload brought the English texts back.
		try {
			assertEquals("ru", reload().language);
			assertEquals("ru", Localization.getLanguage());
			form = openAccount();
			assertEquals("Группа A", form.items.elementAt(0).toString());
			assertEquals("Меню", Strings.mainTitle);
			assertEquals("Отошёл", Localizer.get("away"));
		} finally {
			Settings.getInstance().language = "en";
			Settings.getInstance().save();
			Localization.reload();
		}
		assertEquals("Menu", Strings.mainTitle);
	}

	@Test
	public void changedTimeZoneMovesTheClock() throws Exception {
		AccountScreen form = openAccount();
		NumberItem zone = (NumberItem) of(form, NumberItem.class).elementAt(4);
		fire(form, zone);
		type("-5");
		Emulator.waitFor(AccountScreen.class);
		saveAccount();
		try {
			assertEquals(-5, reload().timeZoneOffset);
			// Time 0 is midnight; with an offset of -5 hours the clock shows 19:00 of the day
			// before.
			assertEquals("19:00", Time.formatHourMinute(0));
		} finally {
			Settings.getInstance().timeZoneOffset = 0;
			Settings.getInstance().save();
			// Saving alone is not enough here: apply() puts the restored offset back into use.
			Settings.getInstance().apply();
		}
	}

	private SettingsForm openSettingsForm() throws Exception {
		new SettingsForm(app.display, main);
		return (SettingsForm) Emulator.waitFor(SettingsForm.class);
	}

	/** Checks the first box, types into the text field and asks to save */
	private void changeAndSave(SettingsForm form) throws Exception {
		fire(form, of(form, CheckItem.class).elementAt(0));
		fire(form, of(form, MenuItem.class).elementAt(0));
		type("changed");
		Emulator.waitFor(SettingsForm.class);
		Emulator.key(Settings.menuKey);
		OptionsMenuScreen menu = (OptionsMenuScreen) Emulator.waitFor(OptionsMenuScreen.class);
		// At most five moves, until the selected entry's text equals the save label;
		// String.valueOf turns a null selection into "null" rather than throwing.
		for (int i = 0; i < 5 && !Labels.saveLabel.equals(String.valueOf(menu.getSelected())); i++) {
			Emulator.key(-2);
		}
		Emulator.key(-5);
		Emulator.waitFor(ConfirmDialog.class);
	}

	@Test
	public void settingsFormSavesOnlyAfterTheConfirmation() throws Exception {
		Settings s = Settings.getInstance();
		s.firstSetting = false;
		s.extraSetting = "before";
		// Saved first, so the store holds known values to compare against.
		s.save();
		SettingsForm form = openSettingsForm();
		changeAndSave(form);
		// Refusing the confirmation returns to the same form object, and leaving with the back key
		// must then keep the stored values unchanged.
		Emulator.command(Labels.BACK);
		assertSame(form, Emulator.waitFor(SettingsForm.class));
		Emulator.key(Settings.backKey);
		Emulator.waitFor(ContactBrowser.class);
		s = reload();
		assertFalse(s.firstSetting);
		assertEquals("before", s.extraSetting);

		// Same changes again, but this time confirmed, so both values must be stored.
		changeAndSave(openSettingsForm());
		Emulator.command(Labels.OK);
		Emulator.waitFor(ContactBrowser.class);
		s = reload();
		assertTrue(s.firstSetting);
		assertEquals("changed", s.extraSetting);
	}
}
