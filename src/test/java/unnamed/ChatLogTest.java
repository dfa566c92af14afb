/*
 * Checks how chat log entries pick display text, names, labels and icons, using an in-memory
 * address book whose own address is alice's and which holds one card list for bob, built once for
 * the class.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Chat log entries (ChatLogEntry, ChatLogMessage) of a chat with bob, in alice's address book
 */
public class ChatLogTest {

	private static AddressBook book;
	private static ContactEntry bob;

	@BeforeClass
	public static void start() throws Exception {
		Emulator.start();
		// Search, saving and the title are stubbed out, so the tests exercise only the book's
		// in-memory cards.
		book = new AddressBook() {
			public void startSearch(ContactEditor editor) {}
			public void save(ContactCard card) {}
			public void saveCardList(ContactEntry contact) {}
			public void removeCardList(ContactEntry contact) {}
			public String getDisplayTitle() { return null; }
			public boolean isReady() { return false; }
		};
		book.selfName = "alice@localhost";
		bob = book.createCardList("bob@localhost");
		book.addCardList(bob);
	}

	@Test
	public void wakeupShowsAsMeLineOnlyWhenTheContactTakesIt() {
		ChatLogMessage received = new ChatLogMessage(book, bob, 1000L, "/wakeup");
		// The same entry shows "/wakeup" as typed while bob.wakeup is off, and as a /me line once
		// it is on; the flag stays on afterwards.
		bob.wakeup = false;
		assertEquals("/wakeup", received.getDisplayText());
		bob.wakeup = true;
		assertEquals("/me " + Localizer.get("U3"), received.getDisplayText());
		// by name, the leading line break dropped
		assertEquals("/me " + Localizer.get("T3"), new ChatLogMessage("bob@localhost", book, 2000L, "\n/wakeup!", false).getDisplayText());
		assertEquals("wake up", new ChatLogMessage("bob@localhost", book, 2000L, "wake up", false).getDisplayText());
		// a name without a card in the chat
		assertEquals("/wakeup", new ChatLogMessage("carol", book, 3000L, "/wakeup", false).getDisplayText());
	}

	@Test
	public void namesLabelsAndIconsBySide() {
		ChatLogEntry sent = new ChatLogMessage("bob@localhost", book, 1L, "hi", true);
		ChatLogEntry received = new ChatLogMessage(book, bob, 2L, "hi");
		// Name and body swap with the side: the entry built from bob's card names alice's address,
		// and the one built from bob's address with the flag true names his.
		assertEquals("bob@localhost", sent.getName());
		assertEquals("alice@localhost", sent.getBody());
		assertEquals("alice@localhost", received.getName());
		assertEquals("bob@localhost", received.getBody());
		assertEquals("bob@localhost", sent.getLabel());
		// Labels: bob's card gives "bob", a null card gives "alice", and a name with no card is
		// kept as written.
		assertEquals("bob", received.getLabel());
		assertEquals("alice", new ChatLogMessage(book, null, 3L, "x").getLabel());
		assertEquals("carol", new ChatLogMessage("carol", book, 4L, "x", false).getLabel());
		assertTrue(sent.isAction());
		// a contact's text arrives as UTF-8 bytes
		assertEquals("привет", new ChatLogMessage(book, bob, 5L, TextCodec.toUtf8String("привет")).getText());
		MessageItem item = new MessageItem();
		received.setReceipt(item);
		// Status 2 lands on the receipt item, while the entry itself reports icon 3.
		received.setStatusIcon(2);
		assertSame(ChatLogEntry.messageIcons.get(2), item.icon);
		assertSame(ChatLogEntry.messageIcons.get(3), received.getIcon());
		// a name without a card in the chat takes its receipt's icon too
		ChatLogEntry unknown = new ChatLogMessage("carol", book, 6L, "x", false);
		unknown.setReceipt(item);
		unknown.setStatusIcon(1);
		assertSame(ChatLogEntry.messageIcons.get(1), item.icon);
	}
}
