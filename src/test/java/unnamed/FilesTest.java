/*
 * Drives the file browser, the viewers, photo sending, incoming-file saving and message composing
 * through the emulated MIDlet. The files root is set to a temporary folder, and bob's prosody
 * session is read over a raw socket. Tests move by key codes and depend on cursor positions in the
 * listings, such as c/ e/ at the root and notes.txt pic.png sound.wav sub/ in c. The app, dir, png
 * and the Settings singleton are shared by all tests.
 */
package unnamed;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.Socket;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextBox;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The phone's files (the stand-in over a temporary folder): browse, view, send a photo and save or
 * decline it; the photo goes through prosody to bob's raw session, which offers it back
 */
public class FilesTest {

	private static App app;
	private static File dir;
	private static byte[] png;

	@BeforeClass
	public static void start() throws Exception {
		app = Emulator.start();
		dir = Files.createTempDirectory("files").toFile();
		// The file code reads its root from this property, so the listings show only the tree made
		// below.
		System.setProperty("unnamed.files", dir.getPath());
		new File(dir, "c/sub").mkdirs();
		new File(dir, "e").mkdirs();
		// the platform reads these bytes back as the Latin-1 letters that stand for cp1251 "Привет"
		Files.write(new File(dir, "c/notes.txt").toPath(), "Ïðèâåò".getBytes());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// A real 8 x 6 PNG, kept to compare the saved copy byte for byte.
		ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", out);
		png = out.toByteArray();
		Files.write(new File(dir, "c/pic.png").toPath(), png);
		Files.write(new File(dir, "c/sound.wav").toPath(), new byte[] {'R', 'I', 'F', 'F'});
		Files.write(new File(dir, "e/empty.txt").toPath(), new byte[0]);
		Files.write(new File(dir, "e/gone.png").toPath(), png);
		SessionTest.start();
		assertTrue("not logged in", SessionTest.login("alicepass").isLoggedIn());
	}

	/**
	 * Joins the item texts with single spaces; folders show with a trailing slash.
	 */
	private static String names(Screen list) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < list.getItemCount(); i++) {
			sb.append(i == 0 ? "" : " ").append(list.getItem(i));
		}
		return sb.toString();
	}

	/**
	 * After leaving a viewer, -2 moves the cursor down, so the next -5 opens the following entry.
	 */
	private static void back() throws Exception {
		Emulator.command(Strings.back);
		Emulator.waitFor(ContactListScreen.class);
		Emulator.key(-2);
	}

	@Test
	public void browserListsFoldersAndViewsTextImageAndMedia() throws Exception {
		// as the main menu's entry opens it
		new ContactListScreen(null, app.display, app.account, null, false);
		ContactListScreen list = (ContactListScreen) Emulator.waitFor(ContactListScreen.class);
		assertEquals("c/ e/", names(list));
		Emulator.key(-5);
		assertEquals("notes.txt pic.png sound.wav sub/", names(list));
		// The file is opened twice: its text is expected raw with convertText off and as Cyrillic
		// with it on.
		for (int on = 0; on < 2; on++) {
			Settings.getInstance().convertText = on == 1;
			Emulator.key(-5);
			assertEquals(on == 1 ? "Привет" : "Ïðèâåò", ((TextBox) Emulator.waitFor(TextBox.class)).getString());
			Emulator.command(Strings.back);
			Emulator.waitFor(ContactListScreen.class);
		}
		// Settings is a shared singleton, so the flag is reset for the other tests.
		Settings.getInstance().convertText = false;
		Emulator.key(-2);
		Emulator.key(-5);
		assertTrue(((Form) Emulator.waitFor(Form.class)).get(0) instanceof javax.microedition.lcdui.ImageItem);
		back();
		Emulator.key(-5);
		// MicroEmulator plays no file
		assertEquals("Cannot play /c/sound.wav", ((Alert) Emulator.waitFor(Alert.class)).getString());
		back();
		Emulator.key(Settings.backKey);
		assertEquals("c/ e/", names(list));
		// an empty file shows as empty text; one gone since it was listed shows why it can't be read
		Emulator.key(-2);
		Emulator.key(-5);
		assertEquals("empty.txt gone.png", names(list));
		Emulator.key(-5);
		assertEquals("", ((TextBox) Emulator.waitFor(TextBox.class)).getString());
		Emulator.command(Strings.back);
		Emulator.waitFor(ContactListScreen.class);
		// The file is deleted after the listing was read, so the entry still listed points at
		// nothing.
		new PathFileStorage("e/gone.png").delete();
		assertFalse(new File(dir, "e/gone.png").exists());
		Emulator.key(-2);
		Emulator.key(-5);
		assertTrue(((Alert) Emulator.waitFor(Alert.class)).getString().contains("gone.png"));
		Emulator.command("OK");
		Emulator.waitFor(ContactListScreen.class);
		Emulator.key(Settings.backKey);
		assertEquals("c/ e/", names(list));
		Emulator.key(Settings.backKey);
		// Back from the root leaves the browser; the account screen is polled for up to 3 s.
		for (int i = 0; i < 60 && app.display.getCurrent() != app.account; i++) {
			Thread.sleep(50);
		}
		assertSame(app.account, app.display.getCurrent());
	}

	/** bob's raw session, online with a status alice's roster shows */
	private static Socket bob() throws Exception {
		Socket bob = SessionTest.connect("bob", "bobpass");
		// A new status each time means the wait passes only on this session's presence, not on an
		// earlier one.
		String status = "files" + System.nanoTime();
		SessionTest.send(bob, "<presence><status>" + status + "</status></presence>");
		ContactBrowser b = app.contactList;
		SessionTest.waitUntil(() -> status.equals(b.findContact("bob@localhost").status.getStatusMessage()));
		return bob;
	}

	/** Sends c/pic.png as a photo to bob from the roster's options: returns the offer bob gets */
	private static String sendPhoto(Socket bob) throws Exception {
		ContactBrowser b = app.contactList;
		app.display.setCurrent(b);
		Emulator.waitFor(ContactBrowser.class);
		b.select(b.findContact("bob@localhost"));
		// Here backKey opens the options menu, and entry '3' leads to the photo screen.
		menu(Settings.backKey, '3');
		PhotoMessageScreen photo = (PhotoMessageScreen) Emulator.waitFor(PhotoMessageScreen.class);
		Emulator.key(-5);
		Emulator.waitFor(ContactListScreen.class);
		// Enters c/, moves to pic.png and picks it, which returns to the same photo screen.
		Emulator.key(-5);
		Emulator.key(-2);
		Emulator.key(-5);
		assertSame(photo, Emulator.waitFor(PhotoMessageScreen.class));
		assertEquals(4, photo.getItemCount());
		Emulator.key(Settings.menuKey);
		String got = SessionTest.readUntil(bob, "</si>");
		// Cuts from the last <iq before the first <si, leaving only the stanza that carries the
		// offer.
		return got.substring(got.lastIndexOf("<iq", got.indexOf("<si")));
	}

	private static void menu(int key, char entry) throws Exception {
		Emulator.key(key);
		Emulator.waitFor(OptionsMenuScreen.class);
		Emulator.key(entry);
	}

	private static String attribute(String xml, String element, String name) {
		// Matches only single-quoted attributes; the test fails and shows the XML when none is
		// found.
		Matcher m = Pattern.compile("<" + element + "\\b[^>]*\\s" + name + "='([^']*)'").matcher(xml);
		assertTrue(xml, m.find());
		return m.group(1);
	}

	/** bob offers alice the file of an offer he got, under the request id id */
	private static FileSaveScreen offer(Socket bob, String got, String id) throws Exception {
		SessionTest.send(bob, "<iq type='set' id='" + id + "' to='" + app.connection.jid + "'>"
				+ got.substring(got.indexOf("<si"), got.indexOf("</si>") + 5) + "</iq>");
		return (FileSaveScreen) Emulator.waitFor(FileSaveScreen.class);
	}

	@Test
	public void photoGoesToTheContactAndIsSavedOrDeclined() throws Exception {
		Socket bob = bob();
		try {
			// the offer goes to bob's full address, and bob offers the same file back
			String got = sendPhoto(bob);
			assertTrue(got, attribute(got, "iq", "to").startsWith("bob@localhost/"));
			// Kept so that bob can answer alice's request later.
			String id = attribute(got, "iq", "id");
			FileSaveScreen offer = offer(bob, got, "o1");
			assertEquals("photo.png", offer.nameField.getText());
			// Item 4 of the save screen carries the offered media type.
			assertEquals("image/png", ((TitledItem) offer.getItem(4)).value);
			menu(Settings.menuKey, '2');
			Emulator.waitFor(ContactListScreen.class);
			Emulator.key(-5);
			Emulator.command(Labels.okLabel);
			assertSame(offer, Emulator.waitFor(FileSaveScreen.class));
			// The folder picked in the chooser is written into the path field.
			assertEquals("c/sub/", offer.pathField.getText());
			menu(Settings.menuKey, '1');
			assertEquals("result", attribute(SessionTest.readUntil(bob, "</iq>"), "iq", "type"));
			// bob accepts alice's offer, and hands alice's blocks back to her
			SessionTest.send(bob, "<iq type='result' id='" + id + "' to='" + app.connection.jid + "'/>");
			got = SessionTest.readUntil(bob, "<close");
			// Each data element with its text, or a self-closing close, is sent back to alice as
			// an iq set numbered b0, b1, and so on, so she receives her own photo.
			Matcher block = Pattern.compile("<(data|close)\\b[^>]*(/>|>[^<]*</data>)").matcher(got);
			for (int i = 0; block.find(); i++) {
				SessionTest.send(bob, "<iq type='set' id='b" + i + "' to='" + app.connection.jid + "'>" + block.group() + "</iq>");
			}
			File saved = new File(dir, "c/sub/photo.png");
			// Waits until the file has at least all the bytes, then demands an exact copy.
			SessionTest.waitUntil(() -> saved.length() >= png.length);
			assertArrayEquals(png, Files.readAllBytes(saved.toPath()));
			// Removed so that the declined run below can check that nothing is saved.
			saved.delete();

			// declined both ways
			got = sendPhoto(bob);
			offer(bob, got, "o2");
			// backKey on the save screen declines bob's offer, which bob sees as an error.
			Emulator.key(Settings.backKey);
			assertEquals("error", attribute(SessionTest.readUntil(bob, "</iq>"), "iq", "type"));
			// bob refuses alice's offer with a forbidden error, after which both Outbox queues are
			// expected to be empty.
			SessionTest.send(bob, "<iq type='error' id='" + attribute(got, "iq", "id") + "' to='" + app.connection.jid
					+ "'><error type='cancel'><forbidden xmlns='urn:ietf:params:xml:ns:xmpp-stanzas'/></error></iq>");
			SessionTest.waitUntil(() -> Outbox.getInstance().outgoing.isEmpty());
			assertTrue(Outbox.getInstance().incoming.isEmpty());
			assertFalse(saved.exists());
		} finally {
			bob.close();
		}
	}

	@Test
	public void longNamesAreShortenedKeepingTheExtension() throws Exception {
		String[] names = {"short name.txt", "a_name_over_forty_eight_characters_long_with_an_extension.txt",
				"x.a_name_over_forty_eight_characters_long_after_the_dot_only"};
		// The shortened forms are 47 characters each: a short extension stays after a '~', while a
		// name whose long part follows the dot is simply cut.
		String[] shown = {"short name.txt", "a_name_over_forty_eight_characters_long_wi~.txt",
				"x.a_name_over_forty_eight_characters_long_after"};
		for (int i = 0; i < names.length; i++) {
			// as an incoming offer opens it
			FileSaveScreen screen = new FileSaveScreen(app.display, app.account, new OutgoingPhoto("bob@localhost/r", "s" + i, names[i], "", false, null));
			assertEquals(shown[i], screen.nameField.getText());
		}
	}

	private static void type(String text) throws Exception {
		// Fire opens the editor of the focused field; OK brings back the compose screen.
		Emulator.key(-5);
		((TextEditScreen) Emulator.waitFor(TextEditScreen.class)).setString(text);
		Emulator.command(Labels.okLabel);
		Emulator.waitFor(ComposeScreen.class);
	}

	@Test
	public void composeSendsTheMessageToTheAddress() throws Exception {
		Socket bob = SessionTest.connect("bob", "bobpass");
		SessionTest.send(bob, "<presence/>");
		try {
			// as the main menu's entry opens it
			new ComposeScreen(app.display);
			Emulator.waitFor(ComposeScreen.class);
			type("bob@localhost");
			Emulator.key(-2);
			type("hello & bye");
			Emulator.key(Settings.menuKey);
			// The '&' must go out escaped; reading stops once it arrives.
			String got = SessionTest.readUntil(bob, "hello &amp; bye");
			// (?s) lets .* run across line breaks in what bob received.
			assertTrue(got, got.matches("(?s).*<message[^>]*type=.chat.*"));
		} finally {
			bob.close();
		}
	}
}
