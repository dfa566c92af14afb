package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class AppTest {

	@Test
	public void startCreatesTheApplicationOnItsDisplay() throws Exception {
		App app = Emulator.start();
		assertSame(app, App.getInstance());
		assertNotNull(app.display);
		// the main screen, the roster, is the one object behind the registry and the application
		assertNotNull(app.contactList);
		assertSame(app.contactList, DisplayRegistry.getInstance().mainScreen);
		assertSame(app.contactList, app.account);
	}
}
