package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class AppTest {

	@Test
	public void startCreatesTheApplicationOnItsDisplay() throws Exception {
		App app = Emulator.start();
		assertSame(app, App.getInstance());
		assertNotNull(app.display);
	}
}
