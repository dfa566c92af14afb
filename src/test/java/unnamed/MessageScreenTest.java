/*
 * Exercises MessageScreen over the message store of folder 0. A message is added and edited
 * through the screen's options menu, the store is reset to reread its records as at a restart, and
 * an emptied message is removed. A paint onto an offscreen image gives the rows their layout and
 * heights.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class MessageScreenTest {

	private static MessageScreen open(App app) throws Exception {
		MessageScreen s = new MessageScreen(app.display, app.contactList);
		// Waits up to 60 times 50 ms for the screen to become current.
		for (int i = 0; i < 60 && app.display.getCurrent() != s; i++) {
			Thread.sleep(50);
		}
		// a paint lays the messages out
		Emulator.displayAccess().paint(Image.createImage(176, 208).getGraphics());
		return s;
	}

	/**
	 * Opens the options menu, picks an entry by its number key, types the text and confirms with
	 * OK. In this test entry 1 adds a message and entry 2 edits the one under the cursor.
	 */
	private static void edit(String menuKey, String text) throws Exception {
		Emulator.key(Settings.menuKey);
		Emulator.waitFor(OptionsMenuScreen.class);
		Emulator.key(menuKey.charAt(0));
		((ItemEditScreen) Emulator.waitFor(ItemEditScreen.class)).setString(text);
		Emulator.command(Labels.okLabel);
	}

	@Test
	public void addEditAndRestartKeepTheList() throws Exception {
		App app = Emulator.start();
		try {
			// Removes records of an earlier run; the exception thrown when there are none is
			// ignored.
			RecordStore.deleteRecordStore("messages0");
		} catch (Exception e) {
		}
		MessageStore.staticSuperCleaningRoutine();
		// one received earlier, with its sender and title
		MessageStore.add(new Message(1, "bob@localhost", "Hi", "first"), 0);
		new MessageStore(0).save();

		MessageScreen s = open(app);
		String longText = new String(new char[600]).replace('\0', 'x');
		edit("1", longText);
		Emulator.waitFor(MessageScreen.class);
		Emulator.displayAccess().paint(Image.createImage(176, 208).getGraphics());
		assertEquals(2, s.getItemCount());
		ContentView added = (ContentView) s.getItem(0);
		assertEquals(longText, added.message.body);
		// the long one shows collapsed, fire expands it
		int collapsed = added.getHeight();
		s.setCursor(0);
		Emulator.key(Settings.selectKey);
		assertTrue(added.getHeight() > 3 * collapsed);

		// Editing the second row moves its message to the top, and sender and title stay as they
		// were.
		s.setCursor(1);
		edit("2", "second");
		Emulator.waitFor(MessageScreen.class);
		Message edited = ((ContentView) s.getItem(0)).message;
		assertEquals("second", edited.body);
		assertEquals("bob@localhost", edited.sender);
		assertEquals("Hi", edited.title);

		// a restart reads the folder from the records again
		MessageStore.staticSuperCleaningRoutine();
		s = open(app);
		assertEquals(2, s.getItemCount());
		assertEquals("second", ((ContentView) s.getItem(0)).message.body);
		assertEquals("Hi", ((ContentView) s.getItem(0)).message.title);
		assertEquals(longText, ((ContentView) s.getItem(1)).message.body);

		// emptied, a message is removed
		s.setCursor(1);
		// An empty text removes the message, so only one is read back after the reset.
		edit("2", "");
		MessageStore.staticSuperCleaningRoutine();
		assertEquals(1, open(app).getItemCount());
	}
}
