/*
 * handleNode returns 0 for anything that is not a presence or that has no from address. It returns
 * 1 for every other presence, including types it does not act on. Status updates change the
 * matching roster entry in place. Subscription events each open a notice on the roster's display.
 */
package unnamed;

import multime.MultiME;

/**
 * Takes presence stanzas: the contacts' statuses, and the subscription requests and answers
 */
public final class PresenceHandler implements NodeHandler {

	private ContactBrowser roster;

	static {
		MultiME.classLoaded("PresenceHandler");
	}

	public PresenceHandler(ContactBrowser roster) {
		this.roster = roster;
	}

	public int handleNode(XmlElement node) {
		String from = node.getAttribute("from"), type = node.getType();
		if (!"presence".equals(node.getName()) || from == null) {
			return 0;
		}
		// With no type the contact is available; "unavailable" itself becomes the show value.
		// Otherwise show comes from the show child, or is "online" if there is none.
		if (type == null || type.equals("unavailable")) {
			ContactEntry c = roster.findContact(from);
			if (c != null) {
				String show = type != null ? type : node.getChild("show") == null ? "online" : node.getChildText("show");
				// parse gets the previous status, so the new one can build on it.
				c.status = PresenceStatus.parse(c.status, show, node.getChild("status") == null ? null : node.getChildText("status"));
				// state follows the new status's sort order before the roster view is updated.
				c.state = c.status.getSortOrder();
				roster.updateView();
			}
		} else if (type.equals("subscribe")) {
			// The requester is selected first, so the notice that follows concerns that entry.
			roster.select(roster.getContact(from));
			new ContactBrowser.MenuNotice(roster, Localizer.get("_3"), Localizer.get("p3") + from, roster.display, null);
		} else if (type.equals("subscribed")) {
			new ContactBrowser.RefreshNotice(roster, Localizer.get("_3"), from + Localizer.get("m3"), roster.display, null);
		} else if (type.equals("unsubscribed")) {
			new ContactBrowser.RefreshNotice(roster, Localizer.get("_3"), Localizer.get("10") + from, roster.display, null);
		}
		return 1;
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("PresenceHandler");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
