/*
 * Runs the MIDlet's login against the prosody server named in unnamed.jad and checks the roster,
 * chats, history, active chats and error handling. bob is played over raw sockets that speak XMPP
 * directly. start loads the jad into the emulator and starts the server once. login keeps the
 * MIDlet's session unless another password is asked for, and waitUntil and readUntil poll the
 * MIDlet's state and bob's socket. The shared bob socket from bobPresence stays open across tests
 * until stop closes it.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.EOFException;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.net.Socket;
import java.util.Base64;
import java.util.concurrent.Callable;
import java.util.jar.Attributes;

import javax.microedition.lcdui.Alert;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.util.JadProperties;

/**
 * The MIDlet logs in to prosody with the account of unnamed.jad; bob talks to it from a raw socket
 */
public class SessionTest {

	/**
	 * The emulated MIDlet, shared by all tests of the class.
	 */
	private static App app;
	// The MIDlet's application properties
	static Attributes jad;

	@BeforeClass
	public static void start() throws Exception {
		app = Emulator.start();
		// Loads the jad into the emulator's own properties through its private jad field, so the
		// MIDlet and the tests read the same host, port and account.
		Field f = Common.class.getDeclaredField("jad");
		f.setAccessible(true);
		JadProperties props = (JadProperties) f.get(MIDletBridge.getMicroEmulator());
		props.read(new FileInputStream("unnamed.jad"));
		jad = props.getMainAttributes();
		// Prosody.start returns at once if the server was started before.
		Prosody.start(jad.getValue("XMPP-Host"), Integer.parseInt(jad.getValue("XMPP-Port")));
	}

	@AfterClass
	public static void stop() throws Exception {
		// Closes bob's shared socket only if a test opened it.
		if (bob != null) {
			bob.close();
		}
	}

	/**
	 * Returns the roster after a login attempt with password. A session already logged in with
	 * that password is kept; otherwise any old session is ended and a new login runs. It returns
	 * once logged in with bob in the roster, or once an error is set, so callers check isLoggedIn
	 * or error. For example, login("wrong") after login("alicepass") ends the session and fails,
	 * and the next login("alicepass") logs in again.
	 */
	static ContactBrowser login(String password) throws Exception {
		ContactBrowser b = app.contactList;
		if (!b.isLoggedIn() || !password.equals(jad.getValue("XMPP-Password"))) {
			if (b.isLoggedIn()) {
				// the session before ends (its reader reports the closed stream), so that no second
				// session of alice handles the stanzas too
				b.error = null;
				// The session's socket streams sit in a private field; closing them makes the
				// reader set error, which the wait below sees.
				Field io = Session.class.getDeclaredField("io");
				io.setAccessible(true);
				((SocketStreams) io.get(b.connection)).close();
				waitUntil(() -> b.error != null);
			}
			// The new password is stored in the jad attributes before the login starts.
			jad.putValue("XMPP-Password", password);
			// Cleared so that the wait below sees only an error of this login.
			b.error = null;
			app.login();
			waitUntil(() -> b.isLoggedIn() && b.findContact("bob@localhost") != null || b.error != null);
		}
		return b;
	}

	/**
	 * Polls done every 50 ms and fails with "timed out" after 200 tries, about 10 s.
	 */
	static void waitUntil(Callable<Boolean> done) throws Exception {
		for (int i = 0; !done.call(); i++) {
			assertTrue("timed out", i < 200);
			Thread.sleep(50);
		}
	}

	/** bob's socket, announcing itself to alice with the given show, or going offline */
	private static Socket bob;

	/**
	 * Opens bob's shared socket on first use with an initial presence, then sends alice a directed
	 * presence with the given show, or unavailable for null.
	 */
	private static void bobPresence(String show) throws Exception {
		if (bob == null) {
			bob = connect("bob", "bobpass");
			send(bob, "<presence/>");
		}
		send(bob, show == null ? "<presence to='alice@localhost' type='unavailable'/>"
				: "<presence to='alice@localhost'><show>" + show + "</show></presence>");
	}

	@Test
	public void rosterShowsGroupCountsAndPresence() throws Exception {
		ContactBrowser b = login("alicepass");
		assertTrue(b.error, b.isLoggedIn());
		ContactEntry c = b.findContact("bob@localhost");
		bobPresence("away");
		// the shared server's roster of alice may hold more (offline) contacts
		waitUntil(() -> c.status.getName().equals("away") && b.getItem(0).toString().startsWith("General (1/"));
		CountedListItem g = (CountedListItem) b.getItem(0);
		assertEquals("General (1/" + g.getTotalCount() + ")", g.toString());
		// The online contact directly follows its group row.
		assertSame(c, b.getItem(1));
		bobPresence(null);
		// With bob unavailable the online count drops to 0 while the total stays.
		waitUntil(() -> b.getItem(0).toString().equals("General (0/" + g.getTotalCount() + ")"));
		bobPresence("chat");
		// Show chat gives state 0.
		waitUntil(() -> b.getItemCount() > 1 && b.getItem(1) == c && c.state == 0);
	}

	@Test
	public void chatSendsAndReceives() throws Exception {
		ContactBrowser b = login("alicepass");
		bobPresence("chat");
		waitUntil(() -> b.findContact("bob@localhost").state == 0);
		app.display.setCurrent(b);
		Emulator.waitFor(ContactBrowser.class);
		b.select(b.findContact("bob@localhost"));
		Emulator.key(-5);
		ChatScreen chat = (ChatScreen) Emulator.waitFor(ChatScreen.class);
		Emulator.key(-5);
		MessageEditor form = (MessageEditor) Emulator.waitFor(MessageEditor.class);
		form.setString("hi bob");
		Emulator.command(Labels.send);
		readUntil(bob, "<body>hi bob</body>");
		// The &amp; entity is shown decoded as "&" in the body.
		send(bob, "<message to='alice@localhost' type='chat'><body>hi &amp; bye</body><active xmlns='http://jabber.org/protocol/chatstates'/></message>");
		Emulator.command(Labels.backLabel);
		Emulator.waitFor(ChatScreen.class);
		// both shown in the chat (other clients of the shared server may add theirs)
		waitUntil(() -> chat.getItemCount() == chat.contact.getCount() && chat.getItemCount() >= 2
				&& ((Message) chat.messages.lastElement()).body.equals("hi & bye"));
		// The sent text is looked for in every message, not at a fixed place, since other messages
		// may come after it.
		boolean sent = false;
		for (Object m : chat.messages) {
			sent |= ((Message) m).body.equals("hi bob");
		}
		assertTrue(sent);
		// as a conference's: stashed text goes once as the subject, not again with the next text
		ContactEntry c = b.findContact("bob@localhost");
		int type = c.type;
		// Type 4 makes bob's entry act as a conference for the editor; the old type is put back
		// below.
		c.type = 4;
		Settings.getInstance().sendChatStates = true;
		Emulator.key(-5);
		form = (MessageEditor) Emulator.waitFor(MessageEditor.class);
		// the form's first run has sent its state
		readUntil(bob, "<composing");
		form.setString("topic");
		Emulator.command(Labels.stash);
		readUntil(bob, "<subject>topic</subject>");
		form.setString("next");
		Emulator.command(Labels.send);
		// The stashed text went once as the subject, so the next body is sent without it.
		assertFalse(readUntil(bob, "<body>next</body>").contains("topic"));
		c.type = type;
		// without a connection, sending tells why
		Session connection = app.connection;
		// A null connection makes sending show an Alert; the connection is put back before the
		// Alert is dismissed.
		app.connection = null;
		form.setString("lost");
		Emulator.command(Labels.send);
		Emulator.waitFor(Alert.class);
		app.connection = connection;
		Emulator.command("OK");
		Emulator.waitFor(MessageEditor.class);
		Emulator.command(Labels.backLabel);
		Emulator.waitFor(ChatScreen.class);
		// the chat's menu offers the links of the message under the cursor
		send(bob, "<message to='alice@localhost' type='chat'><body>see (http://x.org/a) or tel:+123</body></message>");
		waitUntil(() -> ((Message) chat.messages.lastElement()).body.startsWith("see"));
		// The options of the last message end with an entry for the links in its body; firing it
		// opens a second options menu with one link per row.
		chat.setCursor(chat.getItemCount() - 1);
		Emulator.key(Settings.menuKey);
		OptionsMenuScreen menu = (OptionsMenuScreen) Emulator.waitFor(OptionsMenuScreen.class);
		menu.setCursor(menu.getItemCount() - 1);
		Emulator.key(-5);
		// The links menu is a new OptionsMenuScreen, so the wait needs it to differ from the
		// first.
		waitUntil(() -> app.display.getCurrent() != menu && app.display.getCurrent() instanceof OptionsMenuScreen);
		Screen links = (Screen) app.display.getCurrent();
		// The parentheses around the address are not part of the link.
		assertEquals("http://x.org/a tel:+123", links.getItem(0) + " " + links.getItem(1));
	}

	@Test
	public void historyOpensForMessagesElseAlert() throws Exception {
		ContactBrowser b = login("alicepass");
		app.display.setCurrent(b);
		ContactEntry nobody = b.getContact("nobody@localhost");
		b.select(nobody);
		// Key -7 opens the contact's options, whose entry 2 opens history; with no messages an
		// Alert whose text starts with the count 0 comes instead.
		Emulator.key(-7);
		Emulator.waitFor(OptionsMenuScreen.class);
		Emulator.key('2');
		assertTrue(((Alert) Emulator.waitFor(Alert.class)).getString().startsWith("0 "));
		nobody.addMessage(new Message(0, "nobody", null, "old"));
		app.display.setCurrent(b);
		Emulator.key(-7);
		Emulator.waitFor(OptionsMenuScreen.class);
		Emulator.key('2');
		HistoryScreen history = (HistoryScreen) Emulator.waitFor(HistoryScreen.class);
		assertEquals(1, history.getItemCount());
		// a row fired before a paint has loaded its text
		ContentView row = new ContentView(new Message(0, "nobody", null, "new"), history, false);
		row.toggleExpanded();
		assertTrue(row.message.truncated);
		// nobody is taken out of the roster again, so later tests see the roster without him.
		b.contacts.removeElement(nobody);
		b.updateView();
	}

	@Test
	public void activeChatsAndComposeInserts() throws Exception {
		ContactBrowser b = login("alicepass");
		bobPresence("chat");
		ContactEntry c = b.findContact("bob@localhost");
		app.display.setCurrent(b);
		Emulator.waitFor(ContactBrowser.class);
		// a message while the roster is shown: its dialog opens the chat
		send(bob, "<message to='alice@localhost' type='chat'><body>ping</body></message>");
		// A message arriving while the roster is current opens a notice, and its OK opens the
		// sender's chat.
		Emulator.waitFor(ContactBrowser.OpenContactNotice.class);
		Emulator.command(Labels.OK);
		assertSame(c, ((ChatScreen) Emulator.waitFor(ChatScreen.class)).contact);
		// a conference (the program has no screen to join one: the test joins for alice)
		String room = "r" + System.currentTimeMillis() + "@conference.localhost";
		send(bob, "<presence to='" + room + "/bob'><x xmlns='http://jabber.org/protocol/muc'/></presence>");
		readUntil(bob, "<subject");
		// the new room is locked until its owner takes the default configuration
		send(bob, "<iq type='set' id='c1' to='" + room + "'><query xmlns='http://jabber.org/protocol/muc#owner'><x xmlns='jabber:x:data' type='submit'/></query></iq>");
		readUntil(bob, "'c1'");
		XmlElement join = new XmlElement("presence", null, null);
		join.setAttribute("to", room + "/alice");
		join.addNamespacedChild("x", "http://jabber.org/protocol/muc");
		// alice's join presence goes over the MIDlet's own connection.
		app.connection.send(join);
		send(bob, "<message to='" + room + "' type='groupchat'><body>hello room</body></message>");
		// The room becomes a roster entry, and the wait needs its one unread groupchat message.
		waitUntil(() -> b.findContact(room) != null && b.findContact(room).getUnreadCount() == 1);
		ContactEntry r = b.findContact(room);
		new ActiveChatsScreen(app.display, b, c);
		ActiveChatsScreen chats = (ActiveChatsScreen) Emulator.waitFor(ActiveChatsScreen.class);
		// Key 0 selects the room here, as the assertion checks.
		Emulator.key('0');
		assertSame(r, chats.getSelected());
		Emulator.key(-5);
		Emulator.waitFor(ChatScreen.class);
		Emulator.key(-5);
		MessageEditor form = (MessageEditor) Emulator.waitFor(MessageEditor.class);
		// The editor's commands insert into the text: /me at the start, "bob: " from MentionForm
		// and "> hello room" from QuoteForm.
		form.setString(" hi");
		Emulator.command("/me");
		Emulator.command(Labels.mention);
		Emulator.waitFor(MentionForm.class);
		Emulator.key(-5);
		Emulator.waitFor(MessageEditor.class);
		Emulator.command(Labels.quote);
		Emulator.waitFor(QuoteForm.class);
		Emulator.key(-5);
		Emulator.waitFor(MessageEditor.class);
		String text = form.getString();
		assertTrue(text, text.startsWith("/me") && text.contains("bob: ") && text.contains("> hello room\n"));
		// From the room's active chats, key -6 opens the options, and entry 2 leaves one chat
		// listed.
		chats = new ActiveChatsScreen(app.display, b, r);
		Emulator.key(-6);
		Emulator.waitFor(OptionsMenuScreen.class);
		Emulator.key('2');
		assertEquals(1, chats.getItemCount());
	}

	@Test
	public void unhandledIqGetIsAnsweredWithError() throws Exception {
		ContactBrowser b = login("alicepass");
		// A local socket, apart from the shared bob of bobPresence, closed at the end of this
		// test.
		Socket bob = connect("bob", "bobpass");
		// jabber:iq:version is a get the MIDlet does not handle, so the answer must be a
		// service-unavailable error that carries the same id.
		send(bob, "<iq type='get' id='q1' to='" + b.connection.jid + "'><query xmlns='jabber:iq:version'/></iq>");
		String reply = readUntil(bob, "</iq>");
		assertTrue(reply, reply.contains("'error'") && reply.contains("q1") && reply.contains("<service-unavailable"));
		bob.close();
	}

	@Test
	public void wrongPasswordEndsInShownError() throws Exception {
		// The server's not-authorized failure is copied into error.
		ContactBrowser b = login("wrong");
		assertFalse(b.isLoggedIn());
		assertTrue(b.error, b.error.contains("not-authorized"));
	}

	/** A second connection: user logged in and bound by a raw socket */
	static Socket connect(String user, String password) throws Exception {
		// Each call opens a new TCP connection to the jad's host and port, and its reads wait at
		// most 10 s.
		Socket s = new Socket(jad.getValue("XMPP-Host"), Integer.parseInt(jad.getValue("XMPP-Port")));
		s.setSoTimeout(10000);
		// The stream header is sent twice, at the start and after SASL success, since XMPP
		// restarts the stream there.
		String open = "<stream:stream to='" + jad.getValue("XMPP-Server")
				+ "' xmlns='jabber:client' xmlns:stream='http://etherx.jabber.org/streams' version='1.0'>";
		send(s, open);
		readUntil(s, "</stream:features>");
		// SASL PLAIN carries base64 of NUL, user, NUL, password.
		send(s, "<auth xmlns='urn:ietf:params:xml:ns:xmpp-sasl' mechanism='PLAIN'>"
				+ Base64.getEncoder().encodeToString(("\0" + user + "\0" + password).getBytes()) + "</auth>");
		readUntil(s, "<success");
		send(s, open);
		readUntil(s, "</stream:features>");
		// Binding without a resource lets the server pick one; the reply is read and dropped.
		send(s, "<iq type='set' id='b'><bind xmlns='urn:ietf:params:xml:ns:xmpp-bind'/></iq>");
		readUntil(s, "</iq>");
		return s;
	}

	static void send(Socket s, String xml) throws Exception {
		s.getOutputStream().write(xml.getBytes("UTF-8"));
	}

	/**
	 * Reads until the marker appears anywhere in the text read so far, so a marker split across
	 * two reads is still found. It returns everything read, which may go past the marker. End of
	 * stream throws EOFException with the text read so far.
	 */
	static String readUntil(Socket s, String marker) throws Exception {
		StringBuilder sb = new StringBuilder();
		byte[] b = new byte[4096];
		while (sb.indexOf(marker) < 0) {
			int n = s.getInputStream().read(b);
			if (n < 0) {
				throw new EOFException(sb.toString());
			}
			sb.append(new String(b, 0, n, "UTF-8"));
		}
		return sb.toString();
	}
}
