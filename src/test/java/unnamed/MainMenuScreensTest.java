package unnamed;

import static org.junit.Assert.*;

import java.net.Socket;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Main menu screens against prosody, opened the way MainMenu opens them
 */
public class MainMenuScreensTest {

	@BeforeClass
	public static void start() throws Exception {
		SessionTest.start();
	}

	@AfterClass
	public static void stop() throws Exception {
		SessionTest.stop();
	}

	private static String rows(Screen s) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < s.getItemCount(); i++) {
			sb.append(s.getItem(i)).append('\n');
		}
		return sb.toString();
	}

	@Test
	public void discoveryListsTheServerAndBrowsesIntoAnItem() throws Exception {
		App app = Emulator.start();
		SessionTest.login("alicepass");
		// bob makes a public room, an item of the conference service
		Socket bob = SessionTest.connect("bob", "bobpass");
		SessionTest.send(bob, "<presence to='disco@conference.localhost/bob'><x xmlns='http://jabber.org/protocol/muc'/></presence>"
				+ "<iq type='set' to='disco@conference.localhost' id='c'><query xmlns='http://jabber.org/protocol/muc#owner'>"
				+ "<x xmlns='jabber:x:data' type='submit'><field var='FORM_TYPE'><value>http://jabber.org/protocol/muc#roomconfig</value>"
				+ "</field><field var='muc#roomconfig_publicroom'><value>1</value></field></x></query></iq>");

		new ResultHandler(app.display, null, null);
		Emulator.waitFor(InputScreen.class);
		// the server's address is offered: the left soft key asks for its items
		Emulator.key(Settings.menuKey);
		final ResultHandler r = (ResultHandler) Emulator.waitFor(ResultHandler.class);
		SessionTest.waitUntil(() -> rows(r).contains("conference.localhost\n"));
		assertTrue(rows(r), rows(r).contains("search.localhost\n"));

		while (!r.getSelected().toString().equals("conference.localhost")) {
			Emulator.key(-2);
		}
		Emulator.key(-5);
		SessionTest.waitUntil(() -> rows(r).contains("disco@conference.localhost\n"));
		assertEquals("conference.localhost", r.elementList.elementAt(0));
		bob.close();
	}

	@Test
	public void aboutShowsTheTrafficOfTheLogin() throws Exception {
		App app = Emulator.start();
		SessionTest.login("alicepass");
		AboutScreen about = new AboutScreen(app.display, app.contactList);
		String traffic = Localizer.get("traffic") + ": ";
		String text = rows(about);
		text = text.substring(text.indexOf(traffic) + traffic.length());
		assertTrue(text, Long.parseLong(text.substring(0, text.indexOf(' '))) > 0);
	}

	@Test
	public void statusPresetsAreSavedAndReloadedWithPriorityCapped() throws Exception {
		Emulator.start();
		StatusEntry away = PresenceStatusStore.getInstance().findStatus(2);
		assertEquals("away", away.name);
		away.message = "at lunch";
		away.priority = 300;
		PresenceStatusStore.getInstance().saveStatuses();
		// as at the next start
		PresenceStatusStore.staticSuperCleaningRoutine();
		away = PresenceStatusStore.getInstance().findStatus(2);
		assertEquals("at lunch", away.message);
		assertEquals(128, away.priority);
		assertEquals(7, PresenceStatusStore.getInstance().statuses.size());
	}
}
