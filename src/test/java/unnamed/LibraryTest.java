/*
 * Checks library classes directly: cursor movement and group text in ItemListScreen, bit packing
 * in MessageRecord, text and icons of DetailItem, XML round trips and descriptions of PrivacyRule,
 * and the tick and finish calls of CountdownScreen. Most tests start the emulator first, since the
 * screens and localized texts need its display.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * Library-level classes through their public calls
 */
public class LibraryTest {

	@Test
	public void halfPageMoveStopsAtTheSecondGroupChangeAndGroupTextIsCopied() throws Exception {
		App app = Emulator.start();
		// selectable rows: the move passes the rest of the cursor's group without counting it
		ItemListScreen list = new ItemListScreen("log") {
			public boolean isSelectable(int row) {
				return true;
			}
		};
		app.display.setCurrent(list);
		Emulator.waitFor(ItemListScreen.class);
		String long4 = "a sentence long enough to be wrapped into rows on a phone screen of this width";
		// Four groups with ids 1 to 4: a has one row, b two, c five, and long4 wraps into several
		// rows.
		list.addItem("a", (byte) 0, 1, 1).addItem("b1\nb2", (byte) 0, 2, 1)
				.addItem("c1\nc2\nc3\nc4\nc5", (byte) 0, 3, 1).addItem(long4, (byte) 0, 4, 1);
		// Half a page must span more than two rows, so the move is stopped by the group change and
		// not by the page size.
		assertTrue(list.getRows() / 2 > 2);
		list.setCursor(0);
		Emulator.key(-2);
		// from a into b and half a page on: the change into c is the second, so it stays on b's last row
		assertEquals(2, list.getCursor());
		// With 0 the text is the whole group under the cursor, and with 1 only the cursor's own
		// row, as these assertions show.
		assertEquals("b1\nb2", list.getText(0, false));
		assertEquals("b2", list.getText(1, false));

		list.selectById(4);
		// long4 wraps, so rows of it remain below the cursor.
		assertTrue(list.getVisibleCount() - list.getCursor() > 1);
		assertEquals(long4, list.getText(0, false));
		// With true, the texts of the groups from the start are joined by newlines.
		assertTrue(list.getText(0, true).startsWith("a\nb1\nb2\nc1\n"));
	}

	@Test
	public void kzPacksItsIconAndTwoFlagsInOneShort() {
		MessageRecord record = new MessageRecord(true, 5L, 20000, "hi", false);
		// The icon keeps only the low 14 bits: 20000 & 0x3FFF = 20000 - 16384 = 3616. The first
		// flag sets bit 15 (0x8000) and the last sets bit 14 (0x4000).
		assertEquals(3616, record.getIcon());
		assertEquals(0x8000, record.flags & 0xC000);
		record = new MessageRecord(false, 5L, 7, "hi", true);
		assertEquals(7, record.getIcon());
		assertEquals(0x4000, record.flags & 0xC000);
	}

	@Test
	public void detailItemTextDependsOnItsKind() throws Exception {
		Emulator.start();
		// Kinds 1 and 3 build sentences around the address, kind 9 prefixes "* " and has no icon,
		// kind 5 shows the text as given, and kind 7 uses icon 1 of the shared set.
		assertEquals("Subscription request from bob@localhost.\nMessage: hi",
				new DetailItem(null, 1, "bob@localhost", "hi").getDisplayText());
		assertEquals("bob@localhost accepted your subscription.",
				new DetailItem(null, 3, "bob@localhost", null).getDisplayText());
		assertEquals("* hi", new DetailItem(null, 9, "bob@localhost", "hi").getDisplayText());
		assertEquals("hi", new DetailItem(null, 5, "bob@localhost", "hi").getDisplayText());
		assertNull(new DetailItem(null, 9, "bob@localhost", "hi").getIcon());
		assertSame(BaseItem.icons.getIcon(1), new DetailItem(null, 7, "x", "").getIcon());
	}

	@Test
	public void privacyRuleReadsWritesAndDescribesItsXml() throws Exception {
		Emulator.start();
		XmlElement item = new XmlElement("item", null, null);
		item.addChildElement("jid");
		item.setAttribute("value", "bob@localhost");
		item.setAttribute("action", "deny");
		item.setAttribute("order", "3");
		item.addChild("message", null);
		item.addChild("iq", null);
		PrivacyRule rule = new PrivacyRule(item);
		// Reading an element into a rule and writing it back gives the same XML.
		assertEquals(item.toString(), rule.toXml().toString());
		assertEquals("deny if jid=bob@localhost message iq ", rule.describe());
		// a rule for any address has no type child, its first child is a stanza kind
		PrivacyRule any = new PrivacyRule(item);
		// typeIndex 3 is written without a type child, and reading that XML gives 3 back.
		any.typeIndex = 3;
		assertEquals(3, new PrivacyRule(any.toXml()).typeIndex);

		// The default rule allows by group Any for outgoing presence and iq.
		assertEquals("allow if group=Any presence-out iq ", PrivacyRule.createDefault().describe());
		rule.matchMessage = rule.matchIq = false;
		// With no stanza kind left set, the description ends in "all stanzas".
		assertEquals("deny if jid=bob@localhost all stanzas", rule.describe());
	}

	@Test
	public void countdownCallsOnOkWhenItReachesItsLimit() throws Exception {
		// The array lets the anonymous subclass count ticks, and the latch lets the test wait up
		// to 5 s for onOk.
		final int[] ticks = new int[1];
		final CountDownLatch ok = new CountDownLatch(1);
		new CountdownScreen("Wait", "counting", 2, Emulator.start().display, null) {
			public void onOk() {
				ok.countDown();
			}

			public void onBack() {
			}

			public void onTick() {
				ticks[0]++;
			}
		};
		assertTrue(ok.await(5, TimeUnit.SECONDS));
		// A limit of 2 gives two onTick calls before onOk.
		assertEquals(2, ticks[0]);
	}
}
