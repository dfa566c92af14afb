package unnamed;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.net.Socket;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Search, adding a contact and the user's own card, through the screens the roster's options
 * open, against prosody (mod_vcard, mod_vjud); the server's side is read by a raw socket
 */
public class ContactSearchTest {

	private static App app;

	@BeforeClass
	public static void start() throws Exception {
		SessionTest.start();
		app = Emulator.start();
		assertTrue(SessionTest.login("alicepass").isLoggedIn());
		// the vCards the search service looks in
		xmpp("bob", "bobpass", vcard("Bob", "bobby"));
		xmpp("alice", "alicepass", vcard("Alice", "ali"));
	}

	private static String vcard(String given, String nick) {
		return "<iq type='set' id='v'><vCard xmlns='vcard-temp'><N><FAMILY>Tester</FAMILY><GIVEN>" + given
				+ "</GIVEN></N><NICKNAME>" + nick + "</NICKNAME><EMAIL><USERID>" + given.toLowerCase()
				+ "@localhost</USERID></EMAIL></vCard></iq>";
	}

	/** Logs in user by a raw socket, sends stanza; what came back before the answer to a ping after it */
	private static String xmpp(String user, String password, String stanza) throws Exception {
		try (Socket s = SessionTest.connect(user, password)) {
			SessionTest.send(s, stanza + "<iq type='get' id='end'><ping xmlns='urn:xmpp:ping'/></iq>");
			return SessionTest.readUntil(s, "'end'");
		}
	}

	/** The ways in are the roster's options: each test starts on the roster */
	@Before
	public void showRoster() throws Exception {
		app.display.setCurrent(app.contactList);
		Emulator.waitFor(ContactBrowser.class);
	}

	/** Waits for the list view whose title starts with prefix, once its text holds content */
	private static FormView view(String prefix, String content) throws Exception {
		for (int i = 0; i < 200; i++) {
			Displayable d = app.display.getCurrent();
			if (d instanceof FormView && ((FormView) d).getTitle().startsWith(prefix) && ((FormView) d).getText().contains(content)) {
				return (FormView) d;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no view " + prefix + " with " + content + ": " + app.display.getCurrent());
	}

	/** Fills the text field at index of the form shown, then fires its command */
	private static void fill(int index, String text, String command) throws Exception {
		((TextField) ((Form) Emulator.waitFor(FieldForm.class)).get(index)).setString(text);
		Emulator.command(command);
	}

	/** Chooses the item text in the options menu of the view shown, once the view offers it */
	private static void choose(String text) throws Exception {
		Field menus = FormView.class.getDeclaredField("menus");
		menus.setAccessible(true);
		Vector added = (Vector) menus.get(app.display.getCurrent());
		SessionTest.waitUntil(() -> {
			synchronized (added) {
				for (int i = 0; i < added.size(); i++) {
					Menu m = (Menu) ((Object[]) added.elementAt(i))[0];
					for (int j = 0; j < m.items.size(); j++) {
						if (m.getText(j).equals(text)) {
							return true;
						}
					}
				}
			}
			return false;
		});
		Emulator.command(Localizer.get("menuTitle"));
		MenuView screen = (MenuView) Emulator.waitFor(MenuView.class);
		Field f = MenuView.class.getDeclaredField("menu");
		f.setAccessible(true);
		Menu menu = (Menu) f.get(screen);
		for (int i = 0; !menu.getText(i).equals(text); i++) {
			Emulator.key(-2);
		}
		Emulator.key(-5);
	}

	@Test
	public void searchShowsFoundCardsInTurnOrNothing() throws Exception {
		ServerBook.open((byte) 0, null);
		// the form: online only, address, nick, first name, last name, ...
		fill(4, "tester", Localizer.get("A1"));
		FormView view = view(Localizer.get("d2") + " 1/2", "Tester");
		String first = view.getText();
		Emulator.key(-4);
		assertEquals(Localizer.get("d2") + " 2/2", view.getTitle());
		assertNotEquals(first, view.getText());
		assertTrue(first + view.getText(), (first + view.getText()).contains("Bob Tester") && (first + view.getText()).contains("Alice Tester"));
		Emulator.key(-3);
		assertEquals(first, view.getText());
		// back to the form; a search for a name no one has
		Emulator.command(Localizer.get("back"));
		fill(4, "zzzz", Localizer.get("A1"));
		view(Localizer.get("d2") + " 0/0", Localizer.get("y1"));
		Emulator.command(Localizer.get("back"));
		Emulator.waitFor(FieldForm.class);
		Emulator.command(Localizer.get("q"));
		Emulator.waitFor(ContactBrowser.class);
	}

	@Test
	public void addedContactIsInTheRosterUntilDeleted() throws Exception {
		String roster = "<iq type='get' id='r'><query xmlns='jabber:iq:roster'/></iq>";
		ServerBook.open((byte) 1, null);
		// an address without a vCard: its card shows the address
		fill(0, "carol", Localizer.get("A1"));
		view(Localizer.get("d2") + " 1/1", "carol@localhost");
		// fire adds it (one account: no choice)
		Emulator.key(-5);
		Emulator.waitFor(FieldForm.class);
		SessionTest.waitUntil(() -> xmpp("alice", "alicepass", roster).contains("jid='carol@localhost'"));
		Emulator.command(Localizer.get("A1"));
		view(Localizer.get("d2") + " 1/1", "carol@localhost");
		choose(Localizer.get("P0"));
		SessionTest.waitUntil(() -> !xmpp("alice", "alicepass", roster).contains("carol@localhost"));
		Emulator.command(Localizer.get("back"));
		Emulator.waitFor(FieldForm.class);
		Emulator.command(Localizer.get("q"));
		Emulator.waitFor(ContactBrowser.class);
	}

	@Test
	public void ownCardTakesPhotoFromFileAndLosesIt() throws Exception {
		File dir = new File("target/filesC/c");
		dir.mkdirs();
		BufferedImage png = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics g = png.getGraphics();
		g.setColor(java.awt.Color.RED);
		g.fillRect(0, 0, 400, 300);
		ImageIO.write(png, "png", new File(dir, "photo.png"));
		System.setProperty("unnamed.files", "target/filesC");
		String get = "<iq type='get' id='g'><vCard xmlns='vcard-temp'/></iq>";

		ServerBook.open((byte) 2, null);
		FormView view = view(Localizer.get("d2") + " 1/1", "Tester");
		choose(Localizer.get("90"));
		fill(0, "file:///c/photo.png", Localizer.get("ok"));
		SessionTest.waitUntil(() -> xmpp("alice", "alicepass", get).contains("<BINVAL>iVBOR"));
		// shown scaled: the red photo's rows are at most two thirds of the screen
		Emulator.key(55);
		Image shot = Image.createImage(view.getWidth(), view.getHeight());
		Emulator.displayAccess().paint(shot.getGraphics());
		int[] rgb = new int[view.getWidth()];
		int rows = 0;
		for (int y = 0; y < view.getHeight(); y++) {
			shot.getRGB(rgb, 0, rgb.length, 0, y, rgb.length, 1);
			rows += (rgb[rgb.length / 2] & 0xFFFFFF) == 0xFF0000 ? 1 : 0;
		}
		assertTrue(rows + " rows", rows > 10 && rows <= view.getHeight() * 2 / 3);
		choose(Localizer.get("32"));
		SessionTest.waitUntil(() -> !xmpp("alice", "alicepass", get).contains("PHOTO"));
		Emulator.command(Localizer.get("back"));
		Emulator.waitFor(ContactBrowser.class);
	}
}
