package unnamed;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.Socket;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextBox;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The phone's files (the stand-in over a temporary folder): browse, view, send a photo and save or
 * decline it; the photo goes to the MIDlet's own address, through prosody and back
 */
public class FilesTest {

	private static App app;
	private static File dir;
	private static byte[] png;

	@BeforeClass
	public static void start() throws Exception {
		app = Emulator.start();
		dir = Files.createTempDirectory("files").toFile();
		System.setProperty("unnamed.files", dir.getPath());
		new File(dir, "c/sub").mkdirs();
		new File(dir, "e").mkdirs();
		// the platform reads these bytes back as the Latin-1 letters that stand for cp1251 "Привет"
		Files.write(new File(dir, "c/notes.txt").toPath(), "Ïðèâåò".getBytes());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", out);
		png = out.toByteArray();
		Files.write(new File(dir, "c/pic.png").toPath(), png);
		Files.write(new File(dir, "c/sound.wav").toPath(), new byte[] {'R', 'I', 'F', 'F'});
		SessionTest.start();
		assertTrue("not logged in", SessionTest.login("alicepass").isLoggedIn());
	}

	private static String names(Screen list) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < list.getItemCount(); i++) {
			sb.append(i == 0 ? "" : " ").append(list.getItem(i));
		}
		return sb.toString();
	}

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
		for (int on = 0; on < 2; on++) {
			Settings.getInstance().convertText = on == 1;
			Emulator.key(-5);
			assertEquals(on == 1 ? "Привет" : "Ïðèâåò", ((TextBox) Emulator.waitFor(TextBox.class)).getString());
			Emulator.command(Strings.back);
			Emulator.waitFor(ContactListScreen.class);
		}
		Settings.getInstance().convertText = false;
		Emulator.key(-2);
		Emulator.key(-5);
		assertTrue(((Form) Emulator.waitFor(Form.class)).get(0) instanceof javax.microedition.lcdui.ImageItem);
		back();
		Emulator.key(-5);
		assertEquals("Playing /c/sound.wav", ((Alert) Emulator.waitFor(Alert.class)).getString());
		back();
		Emulator.key(Settings.backKey);
		assertEquals("c/ e/", names(list));
		Emulator.key(Settings.backKey);
		for (int i = 0; i < 60 && app.display.getCurrent() != app.account; i++) {
			Thread.sleep(50);
		}
		assertSame(app.account, app.display.getCurrent());
	}

	/** Picks c/pic.png for a photo to the MIDlet's own address and sends it: the offer comes back */
	private static FileSaveScreen sendPhoto() throws Exception {
		// as the roster's options open it for a contact
		PhotoMessageScreen photo = new PhotoMessageScreen(app.display, app.account, app.connection.jid);
		Emulator.waitFor(PhotoMessageScreen.class);
		Emulator.key(-5);
		Emulator.waitFor(ContactListScreen.class);
		Emulator.key(-5);
		Emulator.key(-2);
		Emulator.key(-5);
		assertSame(photo, Emulator.waitFor(PhotoMessageScreen.class));
		assertEquals(4, photo.getItemCount());
		Emulator.key(Settings.menuKey);
		return (FileSaveScreen) Emulator.waitFor(FileSaveScreen.class);
	}

	private static void menu(char entry) throws Exception {
		Emulator.key(Settings.menuKey);
		Emulator.waitFor(OptionsMenuScreen.class);
		Emulator.key(entry);
	}

	@Test
	public void photoGoesOverTheServerAndIsSavedOrDeclined() throws Exception {
		FileSaveScreen offer = sendPhoto();
		assertEquals("photo.png", offer.nameField.getText());
		menu('2');
		Emulator.waitFor(ContactListScreen.class);
		Emulator.key(-5);
		Emulator.command(Labels.okLabel);
		assertSame(offer, Emulator.waitFor(FileSaveScreen.class));
		assertEquals("c/sub/", offer.pathField.getText());
		menu('1');
		File saved = new File(dir, "c/sub/photo.png");
		for (int i = 0; saved.length() < png.length; i++) {
			assertTrue("not saved", i < 100);
			Thread.sleep(50);
		}
		assertArrayEquals(png, Files.readAllBytes(saved.toPath()));
		saved.delete();

		sendPhoto();
		Emulator.key(Settings.backKey);
		for (int i = 0; !Outbox.getInstance().outgoing.isEmpty(); i++) {
			assertTrue("not declined", i < 100);
			Thread.sleep(50);
		}
		assertTrue(Outbox.getInstance().incoming.isEmpty());
		assertFalse(saved.exists());
	}

	@Test
	public void longNamesAreShortenedKeepingTheExtension() throws Exception {
		String[] names = {"short name.txt", "a_name_over_forty_eight_characters_long_with_an_extension.txt",
				"x.a_name_over_forty_eight_characters_long_after_the_dot_only"};
		String[] shown = {"short name.txt", "a_name_over_forty_eight_characters_long_wi~.txt",
				"x.a_name_over_forty_eight_characters_long_after"};
		for (int i = 0; i < names.length; i++) {
			// as an incoming offer opens it
			FileSaveScreen screen = new FileSaveScreen(app.display, app.account, new OutgoingPhoto("bob@localhost/r", "s" + i, names[i], "", false, null));
			assertEquals(shown[i], screen.nameField.getText());
		}
	}

	private static void type(String text) throws Exception {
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
			String got = SessionTest.readUntil(bob, "hello &amp; bye");
			assertTrue(got, got.matches("(?s).*<message[^>]*type=.chat.*"));
		} finally {
			bob.close();
		}
	}
}
