/*
 * Files each incoming message under its sender's contact, and a conference message also makes that
 * contact type 4 in the conferences group. The message stays unread unless the contact's chat is
 * the current screen, which is then refreshed. When the roster is current instead, the contact is
 * selected and a notice opens.
 */
package unnamed;

import javax.microedition.lcdui.Displayable;

import multime.MultiME;

/**
 * Takes incoming messages: each lands in its contact's chat, unread unless that chat is shown;
 * a message with a chat state is answered with one
 */
public final class MessageHandler implements NodeHandler {

	private static final String STATES = "http://jabber.org/protocol/chatstates";
	private ContactBrowser roster;

	static {
		MultiME.classLoaded("MessageHandler");
	}

	public MessageHandler(ContactBrowser roster) {
		this.roster = roster;
	}

	public int handleNode(XmlElement node) {
		String from = node.getAttribute("from"), type = node.getType();
		// Error messages and stanzas without a sender are declined with 0, as not this handler's.
		if (!"message".equals(node.getName()) || from == null || "error".equals(type)) {
			return 0;
		}
		ContactEntry c = roster.getContact(from);
		boolean groupchat = "groupchat".equals(type), state = false;
		for (int i = 0; node.children != null && i < node.children.size(); i++) {
			state |= ((XmlElement) node.children.elementAt(i)).hasNamespace(STATES);
		}
		// The or-assignment keeps the flag once set, so a later message without a chat state does
		// not clear it.
		c.chatStates |= state;
		if (groupchat) {
			c.kind = c.type = 4;
			c.group = Localizer.get("conferences");
		}
		String body = node.getChild("body") == null ? null : node.getChildText("body");
		String subject = node.getChild("subject") == null ? null : node.getChildText("subject");
		// A non-empty subject alone is enough to store a message, and a missing body is stored as
		// an empty string; an empty subject with no body stores nothing.
		if (body != null || subject != null && subject.length() > 0) {
			// in a conference the sender is the nickname after the room's address
			String sender = groupchat ? from.substring(from.indexOf('/') + 1) : c.getDisplayName();
			Message m = new Message(0, sender, subject, body == null ? "" : body);
			Displayable current = roster.display.getCurrent();
			boolean shown = current instanceof ChatScreen && ((ChatScreen) current).contact == c;
			m.unread = !shown;
			c.addMessage(m);
			if (shown) {
				((ChatScreen) current).refresh();
			} else if (current == roster) {
				roster.select(c);
				new ContactBrowser.OpenContactNotice(roster, Localizer.get("_2"), sender + ": " + m.body, roster.display, roster);
			}
			if (state && !groupchat && Settings.getInstance().sendChatStates) {
				roster.connection.sendMessage(c, null, null, null, "active");
			}
		}
		roster.updateView();
		// A message with nothing to store, such as a bare chat state, is still taken (1) and the
		// view updated.
		return 1;
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("MessageHandler");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
