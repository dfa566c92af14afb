package unnamed;

import static org.junit.Assert.*;

import java.net.Socket;
import javax.microedition.lcdui.Alert;
import java.util.regex.Pattern;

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
		// the roster's options in the language loaded (a test before may have left another one there)
		Emulator.start().contactList.handleEvent(-100, null);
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
		SessionTest.waitUntil(() -> rows(r).contains("conference.localhost\n") && rows(r).contains("search.localhost\n"));

		for (int i = 0; !r.getSelected().toString().equals("conference.localhost"); i++) {
			assertTrue(rows(r), i < r.getItemCount());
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

	/** Picks the entry labelled by the language key in the options menu shown */
	private static void pick(String key) throws Exception {
		OptionsMenuScreen menu = (OptionsMenuScreen) Emulator.waitFor(OptionsMenuScreen.class);
		for (int i = 0; !menu.getSelected().toString().equals(Localizer.get(key)); i++) {
			menu.setCursor(i);
		}
		Emulator.key(-5);
	}

	@Test
	public void subscriptionRequestIsShownAndAllowedThere() throws Exception {
		App app = Emulator.start();
		ContactBrowser b = SessionTest.login("alicepass");
		// a fresh pair: alice and carol take each other off their rosters
		XmlElement iq = new XmlElement("iq", null, null);
		iq.setType("set");
		iq.setAttribute("id", "rm");
		XmlElement item = iq.addNamespacedChild("query", "jabber:iq:roster").addChild("item", null);
		item.setAttribute("jid", "carol@localhost");
		item.setAttribute("subscription", "remove");
		app.connection.send(iq);
		// (carol stays outside the roster if her request of a run before waits)
		SessionTest.waitUntil(() -> b.findContact("carol@localhost") == null
				|| Localizer.get("notInRoster").equals(b.findContact("carol@localhost").group));
		Socket carol = SessionTest.connect("carol", "carolpass");
		// carol's roster pushes come once she has asked for her roster
		SessionTest.send(carol, "<iq type='get' id='g'><query xmlns='jabber:iq:roster'/></iq><iq type='set' id='r'><query xmlns='jabber:iq:roster'><item jid='alice@localhost' subscription='remove'/></query></iq>");
		SessionTest.readUntil(carol, "'r'");

		SessionTest.send(carol, "<presence to='alice@localhost' type='subscribe'/>");
		Emulator.waitFor(ContactBrowser.MenuNotice.class);
		// its OK opens the roster's options for carol
		Emulator.command(Labels.OK);
		pick("subscriptionTitle");
		Emulator.waitFor(SubscribeScreen.class);
		Emulator.key(-2);
		Emulator.key(-5);
		Emulator.waitFor(StringListScreen.class);
		Emulator.key(-2);
		Emulator.key(-2);
		Emulator.command(Labels.okLabel);
		Emulator.waitFor(SubscribeScreen.class);
		Emulator.key(Settings.menuKey);
		// carol's roster: alice with subscription to; alice's: carol in the roster
		String push = SessionTest.readUntil(carol, "subscription='to'");
		assertTrue(push, Pattern.compile("<item[^>]*subscription='to'[^>]*jid='alice@localhost'|<item[^>]*jid='alice@localhost'[^>]*subscription='to'").matcher(push).find());
		SessionTest.waitUntil(() -> b.findContact("carol@localhost").group == null);
		carol.close();
	}

	@Test
	public void menusEndOnTheRosterAndActOnTheirContact() throws Exception {
		App app = Emulator.start();
		ContactBrowser b = SessionTest.login("alicepass");
		app.display.setCurrent(b);
		Emulator.waitFor(ContactBrowser.class);
		// the main menu's History on a group row opens nothing; New message goes back to the roster
		b.setCursor(0);
		Emulator.key(Settings.menuKey);
		Emulator.waitFor(MainMenu.class);
		Emulator.key('4');
		Emulator.waitFor(ContactBrowser.class);
		Emulator.key(Settings.menuKey);
		Emulator.waitFor(MainMenu.class);
		Emulator.key('9');
		Emulator.waitFor(ComposeScreen.class);
		Emulator.key(Settings.backKey);
		Emulator.waitFor(ContactBrowser.class);
		// no room online: the invite screen sends nothing, the options offer no Invite; the row leaves
		// while the options are open, Open still opens it
		ContactEntry nobody = b.getContact("nobody@localhost");
		new MucInviteScreen(app.display, b, nobody).submit();
		Emulator.waitFor(MucInviteScreen.class);
		Emulator.key(Settings.backKey);
		Emulator.waitFor(ContactBrowser.class);
		b.select(nobody);
		Emulator.key(Settings.backKey);
		OptionsMenuScreen menu = (OptionsMenuScreen) Emulator.waitFor(OptionsMenuScreen.class);
		assertFalse(rows(menu).contains(Localizer.get("inviteTitle")));
		b.contacts.removeElement(nobody);
		b.updateView();
		pick("open");
		assertSame(nobody, ((ChatScreen) Emulator.waitFor(ChatScreen.class)).contact);
		// Search's Back goes to the roster, also after the search was left another way
		for (int i = 0; i < 2; i++) {
			app.display.setCurrent(b);
			Emulator.waitFor(ContactBrowser.class);
			b.setCursor(0);
			Emulator.key(Settings.backKey);
			pick("h2");
			Emulator.waitFor(FieldForm.class);
		}
		Emulator.command(Localizer.get("q"));
		Emulator.waitFor(ContactBrowser.class);
	}

	@Test
	public void inviteToAJoinedConferenceReachesTheContact() throws Exception {
		App app = Emulator.start();
		ContactBrowser b = SessionTest.login("alicepass");
		Socket bob = SessionTest.connect("bob", "bobpass");
		String room = "i" + System.currentTimeMillis() + "@conference.localhost";
		SessionTest.send(bob, "<presence/><presence to='" + room + "/bob'><x xmlns='http://jabber.org/protocol/muc'/></presence>");
		SessionTest.readUntil(bob, "<subject");
		SessionTest.send(bob, "<iq type='set' id='c1' to='" + room + "'><query xmlns='http://jabber.org/protocol/muc#owner'><x xmlns='jabber:x:data' type='submit'/></query></iq>");
		SessionTest.readUntil(bob, "'c1'");
		// the program has no screen to join a room: the test joins for alice
		XmlElement join = new XmlElement("presence", null, null);
		join.setAttribute("to", room + "/alice");
		join.addNamespacedChild("x", "http://jabber.org/protocol/muc");
		app.connection.send(join);
		// the room's subject makes it a conference of the roster, a presence after it shows it online
		SessionTest.waitUntil(() -> b.findContact(room) != null && b.findContact(room).kind == 4);
		SessionTest.send(bob, "<presence to='" + room + "/bob'/>");
		SessionTest.waitUntil(() -> b.findContact(room).state < 5);

		app.display.setCurrent(b);
		Emulator.waitFor(ContactBrowser.class);
		b.select(b.findContact("bob@localhost"));
		Emulator.key(Settings.backKey);
		pick("inviteTitle");
		MucInviteScreen invite = (MucInviteScreen) Emulator.waitFor(MucInviteScreen.class);
		// the room chosen as its list screen would choose it (alice may be in rooms of other tests)
		invite.contactList.setSelected(invite.jids.indexOf(room));
		invite.reasonField.setText("join us");
		Emulator.key(Settings.menuKey);
		String got = SessionTest.readUntil(bob, "</invite>");
		assertTrue(got, Pattern.compile("from='" + room + "'[^>]*><x xmlns='http://jabber.org/protocol/muc#user'><invite from='alice@localhost/[^']*'><reason>join us<").matcher(got).find());
		bob.close();
	}

	@Test
	public void chosenStatusIsSentAndSelectedAfterRestart() throws Exception {
		App app = Emulator.start();
		ContactBrowser b = SessionTest.login("alicepass");
		Socket bob = SessionTest.connect("bob", "bobpass");
		SessionTest.send(bob, "<presence/>");
		app.display.setCurrent(b);
		Emulator.waitFor(ContactBrowser.class);
		Emulator.key(Settings.backKey);
		pick("statusTitle");
		Emulator.waitFor(StatusScreen.class);
		Emulator.key('3');
		String got = SessionTest.readUntil(bob, "<show>away</show>");
		assertTrue(got, Pattern.compile("from='" + b.connection.jid + "'[^>]*><show>away</show><priority>").matcher(got).find());
		// as at the next start
		PresenceStatusStore.staticSuperCleaningRoutine();
		Emulator.waitFor(ContactBrowser.class);
		Emulator.key(Settings.backKey);
		pick("statusTitle");
		StatusScreen status = (StatusScreen) Emulator.waitFor(StatusScreen.class);
		assertEquals(Localizer.get("away"), status.getSelected().toString());
		Emulator.key('1');
		bob.close();
	}

	/** Opens the main menu with the roster's menu key and fires its row i */
	private static MainMenu mainMenuRow(ContactBrowser b, int i) throws Exception {
		Emulator.start().display.setCurrent(b);
		Emulator.waitFor(ContactBrowser.class);
		Emulator.key(Settings.menuKey);
		MainMenu menu = (MainMenu) Emulator.waitFor(MainMenu.class);
		menu.setCursor(i);
		Emulator.key(-5);
		return menu;
	}

	@Test
	public void everyMainMenuEntryOpensItsScreenLoggedInAndOut() throws Exception {
		ContactBrowser b = SessionTest.login("alicepass");
		// an active chat with history for the chats and history entries
		ContactEntry bob = b.findContact("bob@localhost");
		bob.addMessage(new Message(0, "Bob", null, "hi"));
		bob.markRead();
		b.select(bob);
		Class[] in = {InputScreen.class, ActiveChatsScreen.class, ContactsScreen.class, HistoryScreen.class,
				AccountScreen.class, SettingsForm.class, AboutScreen.class, ContactListScreen.class,
				ComposeScreen.class, NotifyScreen.class, MessageScreen.class, Alert.class};
		for (int i = 0; i < in.length; i++) {
			assertEquals(in.length, mainMenuRow(b, i).getItemCount());
			Emulator.waitFor(in[i]);
		}
		b = SessionTest.login("wrong");
		Class[] out = {AccountScreen.class, SettingsForm.class, AboutScreen.class, ContactListScreen.class,
				NotifyScreen.class, MessageScreen.class, Alert.class};
		for (int i = 0; i < out.length; i++) {
			assertEquals(out.length, mainMenuRow(b, i).getItemCount());
			Emulator.waitFor(out[i]);
		}
		assertEquals(Strings.errorText, ((Alert) Emulator.waitFor(Alert.class)).getString());
		SessionTest.login("alicepass");
	}

	@Test
	public void notificationsListAnUnreadMessageAndOpenItsChat() throws Exception {
		ContactBrowser b = SessionTest.login("alicepass");
		ContactEntry bob = b.findContact("bob@localhost");
		bob.markRead();
		Socket s = SessionTest.connect("bob", "bobpass");
		SessionTest.send(s, "<message to='alice@localhost' type='chat'><body>unread</body></message>");
		SessionTest.waitUntil(() -> bob.getUnreadCount() == 1);
		mainMenuRow(b, 9);
		NotifyScreen notify = (NotifyScreen) Emulator.waitFor(NotifyScreen.class);
		while (notify.getSelected() != bob) {
			Emulator.key(-2);
		}
		Emulator.key(-5);
		assertSame(bob, ((ChatScreen) Emulator.waitFor(ChatScreen.class)).contact);
		s.close();
	}
}
