package unnamed;

import static org.junit.Assert.*;

import java.io.EOFException;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.net.Socket;
import java.util.Base64;
import java.util.concurrent.Callable;
import java.util.jar.Attributes;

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

	private static App app;
	// The MIDlet's application properties
	private static Attributes jad;

	@BeforeClass
	public static void start() throws Exception {
		app = Emulator.start();
		Field f = Common.class.getDeclaredField("jad");
		f.setAccessible(true);
		JadProperties props = (JadProperties) f.get(MIDletBridge.getMicroEmulator());
		props.read(new FileInputStream("unnamed.jad"));
		jad = props.getMainAttributes();
		Prosody.start(jad.getValue("XMPP-Host"), Integer.parseInt(jad.getValue("XMPP-Port")));
	}

	@AfterClass
	public static void stop() throws Exception {
		if (bob != null) {
			bob.close();
		}
		Prosody.stop();
	}

	private static ContactBrowser login(String password) throws Exception {
		ContactBrowser b = app.contactList;
		if (!b.isLoggedIn() || !password.equals(jad.getValue("XMPP-Password"))) {
			jad.putValue("XMPP-Password", password);
			b.error = null;
			app.login();
			waitUntil(() -> b.isLoggedIn() || b.error != null);
		}
		return b;
	}

	private static void waitUntil(Callable<Boolean> done) throws Exception {
		for (int i = 0; !done.call(); i++) {
			assertTrue("timed out", i < 100);
			Thread.sleep(50);
		}
	}

	/** bob's socket, announcing itself to alice with the given show, or going offline */
	private static Socket bob;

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
		waitUntil(() -> b.findContact("bob@localhost") != null);
		ContactEntry c = b.findContact("bob@localhost");
		bobPresence("away");
		waitUntil(() -> c.status.getName().equals("away"));
		assertEquals("General (1/1)", b.getItem(0).toString());
		assertSame(c, b.getItem(1));
		bobPresence(null);
		waitUntil(() -> b.getItem(0).toString().equals("General (0/1)"));
		bobPresence("chat");
		waitUntil(() -> b.getItemCount() == 2 && c.state == 0);
	}

	@Test
	public void chatSendsAndReceives() throws Exception {
		ContactBrowser b = login("alicepass");
		bobPresence("chat");
		waitUntil(() -> b.getItemCount() == 2);
		app.display.setCurrent(b);
		Emulator.waitFor(ContactBrowser.class);
		b.setCursor(1);
		Emulator.key(-5);
		ChatScreen chat = (ChatScreen) Emulator.waitFor(ChatScreen.class);
		Emulator.key(-5);
		l form = (l) Emulator.waitFor(l.class);
		form.setString("hi bob");
		Emulator.command(Labels.send);
		assertTrue(readUntil(bob, "</message>").contains("<body>hi bob</body>"));
		waitUntil(() -> chat.getItemCount() == 1);
		send(bob, "<message to='alice@localhost' type='chat'><body>hi &amp; bye</body><active xmlns='http://jabber.org/protocol/chatstates'/></message>");
		Emulator.command(Labels.backLabel);
		Emulator.waitFor(ChatScreen.class);
		waitUntil(() -> chat.getItemCount() == 2);
	}

	@Test
	public void unhandledIqGetIsAnsweredWithError() throws Exception {
		ContactBrowser b = login("alicepass");
		Socket bob = connect("bob", "bobpass");
		send(bob, "<iq type='get' id='q1' to='" + b.connection.jid + "'><query xmlns='jabber:iq:version'/></iq>");
		String reply = readUntil(bob, "</iq>");
		assertTrue(reply, reply.contains("'error'") && reply.contains("q1") && reply.contains("<service-unavailable"));
		bob.close();
	}

	@Test
	public void wrongPasswordEndsInShownError() throws Exception {
		ContactBrowser b = login("wrong");
		assertFalse(b.isLoggedIn());
		assertTrue(b.error, b.error.contains("not-authorized"));
	}

	/** A second connection: user logged in and bound by a raw socket */
	private static Socket connect(String user, String password) throws Exception {
		Socket s = new Socket(jad.getValue("XMPP-Host"), Integer.parseInt(jad.getValue("XMPP-Port")));
		s.setSoTimeout(5000);
		String open = "<stream:stream to='" + jad.getValue("XMPP-Server")
				+ "' xmlns='jabber:client' xmlns:stream='http://etherx.jabber.org/streams' version='1.0'>";
		send(s, open);
		readUntil(s, "</stream:features>");
		send(s, "<auth xmlns='urn:ietf:params:xml:ns:xmpp-sasl' mechanism='PLAIN'>"
				+ Base64.getEncoder().encodeToString(("\0" + user + "\0" + password).getBytes()) + "</auth>");
		readUntil(s, "<success");
		send(s, open);
		readUntil(s, "</stream:features>");
		send(s, "<iq type='set' id='b'><bind xmlns='urn:ietf:params:xml:ns:xmpp-bind'/></iq>");
		readUntil(s, "</iq>");
		return s;
	}

	private static void send(Socket s, String xml) throws Exception {
		s.getOutputStream().write(xml.getBytes("UTF-8"));
	}

	private static String readUntil(Socket s, String marker) throws Exception {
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
