package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Image;

import multime.MultiME;

/**
 * The address book of the XMPP account: a card is a vCard (vcard-temp) read from the server, a
 * search asks the server's search service (jabber:iq:search, found by service discovery), and a
 * contact is saved to the roster
 */
public final class ServerBook extends AddressBook implements NodeHandler {

	private static ServerBook instance;

	private Session session;
	// The account's domain, and the search service found on it (null until found)
	public String domain, searchService;
	// The iq requests waiting for their answer, by id: { what the answer goes to, the address asked }
	private Hashtable pending = new Hashtable();
	private int lastId;
	// The discovery requests not yet answered; the search that waits for their end
	private int discovering;
	private ContactEditor waiting;

	static {
		MultiME.classLoaded("ServerBook");
	}

	/**
	 * The book of a logged in session; looks for the search service of its domain
	 */
	public ServerBook(Session session) {
		this.session = session;
		// the roster's own bare address
		String jid = App.getInstance().contactList.toString();
		ownJid = selfName = jid;
		domain = jid.substring(jid.indexOf('@') + 1);
		accounts.addElement(new Account(0, jid, session));
		session.dispatcher.addHandler(this);
		discovering = 1;
		send(iq("get", domain, "query", "http://jabber.org/protocol/disco#items"), this, domain);
	}

	/**
	 * @return The book of the application's connection, or null when it is not logged in
	 */
	public static ServerBook getInstance() {
		Session s = App.getInstance().connection;
		if (s == null || s.jid == null) {
			return null;
		}
		if (instance == null || instance.session != s) {
			instance = new ServerBook(s);
		}
		return instance;
	}

	/**
	 * The ways in from the roster's options: mode 0 search, 1 add a contact, 2 the card of address
	 * (the user's own when null). Without a connection it tells so.
	 */
	public static ContactEditor open(byte mode, String address) {
		ServerBook book = getInstance();
		if (book == null) {
			new Alert("l3", ConnectionException.getMessage(161, 0)).show();
			return null;
		}
		ContactEditor editor = new ContactEditor(book);
		editor.setDomain(book.domain);
		editor.setValue(0, address == null ? book.ownJid : address);
		editor.start(mode);
		return editor;
	}

	private static XmlElement iq(String type, String to, String child, String ns) {
		XmlElement iq = new XmlElement("iq", null, null);
		iq.setType(type);
		iq.setAttribute("to", to);
		iq.addNamespacedChild(child, ns);
		return iq;
	}

	private void send(XmlElement iq, Object owner, String address) {
		String id = "sb" + ++lastId;
		iq.setAttribute("id", id);
		pending.put(id, new Object[] { owner, address });
		session.send(iq);
	}

	public void startSearch(ContactEditor editor) {
		String address = editor.getFirstValue();
		if (address != null) {
			send(iq("get", address, "vCard", "vcard-temp"), editor, address);
		} else if (searchService == null && discovering > 0) {
			waiting = editor;
		} else if (searchService == null) {
			editor.refreshIfPending();
		} else {
			XmlElement iq = iq("set", searchService, "query", "jabber:iq:search");
			XmlElement query = iq.getChild("query");
			// every field, empty ones too; the service (mod_vjud) fails on an email shorter than two
			// characters: two spaces are in no address
			query.addChild("first", editor.getValue(2));
			query.addChild("last", editor.getValue(3));
			query.addChild("nick", editor.getValue(1));
			query.addChild("email", editor.getValue(5) == null ? "  " : editor.getValue(5));
			send(iq, editor, null);
		}
	}

	public void save(ContactCard card) {
		XmlElement iq = new XmlElement("iq", null, null);
		iq.setType("set");
		iq.addChild(card.vcard);
		send(iq, card, null);
	}

	private void sendRosterItem(ContactEntry contact, String subscription) {
		XmlElement iq = iq("set", null, "query", "jabber:iq:roster");
		XmlElement item = iq.getChild("query").addChild("item", null);
		item.setAttribute("jid", contact.jid);
		item.setAttribute("name", contact.jid.equals(contact.name) ? null : contact.name);
		item.setAttribute("subscription", subscription);
		iq.setAttribute("id", "sb" + ++lastId);
		Account account = contact.account == null ? getAccount(0) : contact.account;
		account.session.send(iq);
	}

	/**
	 * Puts contact in the roster of its account and asks for its presence
	 */
	public void saveCardList(ContactEntry contact) {
		sendRosterItem(contact, null);
		XmlElement presence = new XmlElement("presence", null, null);
		presence.setAttribute("to", contact.jid);
		presence.setType("subscribe");
		session.send(presence);
		contact.modified = false;
	}

	public void removeCardList(ContactEntry contact) {
		sendRosterItem(contact, "remove");
		cardLists.removeElement(contact);
	}

	public String getDisplayTitle() {
		return Localizer.get("jid");
	}

	public boolean isReady() {
		return session.jid != null;
	}

	/**
	 * Takes the answers to the book's requests
	 */
	public int handleNode(XmlElement node) {
		Object[] request = (Object[]) pending.remove(node.getAttribute("id") == null ? "" : node.getAttribute("id"));
		if (request == null) {
			return 0;
		}
		XmlElement query = node.children == null ? null : (XmlElement) node.children.elementAt(0);
		if ("error".equals(node.getType()) || query == null) {
			query = new XmlElement();
		}
		if (request[0] == this) {
			discovering--;
			for (int i = 0; query.children != null && i < query.children.size(); i++) {
				XmlElement e = (XmlElement) query.children.elementAt(i);
				if (query.hasNamespace("http://jabber.org/protocol/disco#items")) {
					discovering++;
					send(iq("get", e.getAttribute("jid"), "query", "http://jabber.org/protocol/disco#info"), this, e.getAttribute("jid"));
				} else if ("jabber:iq:search".equals(e.getAttribute("var"))) {
					searchService = (String) request[1];
				}
			}
			if (waiting != null && (searchService != null || discovering == 0)) {
				startSearch(waiting);
				waiting = null;
			}
		} else if (request[0] instanceof ContactEditor) {
			ContactEditor editor = (ContactEditor) request[0];
			if (request[1] != null) {
				// the card of the address asked for: without a vCard (an error) it shows the address
				editor.addCard(readCard((String) request[1], query));
			}
			for (int i = 0; query.hasNamespace("jabber:iq:search") && query.children != null && i < query.children.size(); i++) {
				XmlElement item = (XmlElement) query.children.elementAt(i);
				if (item.getName().equals("item")) {
					// the found fields as a vCard
					XmlElement vcard = new XmlElement();
					XmlElement n = vcard.addChild("N", null);
					n.addChild("GIVEN", item.getChildText("first"));
					n.addChild("FAMILY", item.getChildText("last"));
					vcard.addChild("NICKNAME", item.getChildText("nick"));
					vcard.addChild("EMAIL", null).addChild("USERID", item.getChildText("email"));
					editor.addCard(readCard(item.getAttribute("jid"), vcard));
				}
			}
			editor.refreshIfPending();
		}
		return 1;
	}

	private static String text(XmlElement vcard, String name, String part) {
		XmlElement e = vcard.getChild(name);
		String s = e == null ? null : part == null ? e.getText() : e.getChildText(part);
		return ByteUtil.isEmpty(s) ? null : s;
	}

	/**
	 * @return The card of address from its vCard
	 */
	private ContactCard readCard(String address, XmlElement vcard) {
		ContactCard card = new ContactCard(this, address);
		card.jid = address;
		card.vcard = new VCardProperty(vcard);
		card.firstName = text(vcard, "N", "GIVEN");
		card.lastName = text(vcard, "N", "FAMILY");
		card.middleName = text(vcard, "N", "MIDDLE");
		card.workPhone = text(vcard, "NICKNAME", null);
		card.homePhone = text(vcard, "TEL", "NUMBER");
		card.email = text(vcard, "EMAIL", "USERID");
		card.organization = text(vcard, "ORG", "ORGNAME");
		card.department = text(vcard, "ORG", "ORGUNIT");
		card.title = text(vcard, "TITLE", null);
		card.url = text(vcard, "URL", null);
		card.birthday = text(vcard, "BDAY", null);
		card.note = text(vcard, "DESC", null);
		card.address = text(vcard, "ADR", "LOCALITY");
		String photo = text(vcard, "PHOTO", "BINVAL");
		if (photo != null) {
			try {
				byte[] data = TextCodec.decodeBase64(photo);
				card.setPhoto(Image.createImage(data, 0, data.length));
			} catch (Exception e) {
				// a photo the phone can't show: the card shows none
			}
		}
		return card;
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("ServerBook");
	}

	public static void staticSuperCleaningRoutine() {
		instance = null;
	}
}
