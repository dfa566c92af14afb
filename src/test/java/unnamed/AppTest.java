package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class AppTest {

	@Test
	public void startShowsTheRosterWhichTakesTheKeys() throws Exception {
		App app = Emulator.start();
		assertSame(app.contactList, Emulator.shownAtStart);
		app.display.setCurrent(app.contactList);
		Emulator.waitFor(ContactBrowser.class);
		// the left soft key opens the main menu, which goes back to the roster
		Emulator.key(-6);
		Emulator.waitFor(MainMenu.class);
		Emulator.key(Settings.backKey);
		Emulator.waitFor(ContactBrowser.class);
	}
}
