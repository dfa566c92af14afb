/*
 * Carries file transfers inside the XMPP stream, as one shared instance that takes stanzas as a
 * NodeHandler. enqueue offers a transfer and files it in outgoing; a result answering that offer
 * makes handleNode send the whole file through sendData. An incoming offer is filed in incoming
 * and shown on FileSaveScreen, which replies through answer. After acceptance, data and close
 * stanzas for its stream id are appended and acknowledged, and close writes the file.
 */
package unnamed;

import java.util.Hashtable;

import multime.MultiME;

/**
 * Sends file transfers and takes the ones contacts offer, in-band over the XMPP server: the offer
 * (stream initiation, XEP-0095/0096), then the file in Base64 blocks (in-band bytestreams,
 * XEP-0047), all in iq stanzas. An accepted offer opens FileSaveScreen.
 */
public final class Outbox implements NodeHandler {

	private static final String SI = "http://jabber.org/protocol/si", IBB = "http://jabber.org/protocol/ibb";
	private static final String FEATURE_NEG = "http://jabber.org/protocol/feature-neg";
	/**
	 * Bytes of file carried by each data stanza, as announced in the open request.
	 */
	private static final int BLOCK = 4096;
	private static Outbox instance;

	// Transfers sent and waiting for an answer, by id; offers taken, by id
	Hashtable outgoing = new Hashtable(), incoming = new Hashtable();
	// The last full address each contact (bare address) was seen online with
	private Hashtable resources = new Hashtable();

	static {
		MultiME.classLoaded("Outbox");
	}

	public static Outbox getInstance() {
		if (instance == null) {
			instance = new Outbox();
		}
		return instance;
	}

	private static XmlElement iq(String type, String to, String id) {
		XmlElement iq = new XmlElement("iq", null, null);
		iq.setType(type);
		iq.setAttribute("to", to);
		iq.setAttribute("id", id);
		return iq;
	}

	private static void send(XmlElement stanza) {
		App.getInstance().connection.send(stanza);
	}

	/**
	 * Offers the transfer to its address (to the address the contact was last seen online with)
	 */
	public final void enqueue(OutgoingPhoto photo) {
		// Without a known full address, the offer goes to the address as given.
		String full = (String) resources.get(photo.address);
		if (full != null) {
			photo.address = full;
		}
		// The iq id and the stream id are both photo.id, so the id of the answer finds the
		// transfer here.
		outgoing.put(photo.id, photo);
		XmlElement offer = iq("set", photo.address, photo.id);
		XmlElement si = offer.addNamespacedChild("si", SI);
		si.setAttribute("id", photo.id);
		si.setAttribute("mime-type", photo.mimeType);
		si.setAttribute("profile", SI + "/profile/file-transfer");
		XmlElement file = si.addNamespacedChild("file", SI + "/profile/file-transfer");
		file.setAttribute("name", photo.fileName);
		file.setAttribute("size", String.valueOf(photo.size));
		file.addChild("desc", photo.caption);
		XmlElement form = si.addNamespacedChild("feature", FEATURE_NEG).addNamespacedChild("x", "jabber:x:data");
		form.setType("form");
		XmlElement field = form.addChild("field", null);
		field.setAttribute("var", "stream-method");
		field.setAttribute("type", "list-single");
		field.addChild("option", null).addChild("value", IBB);
		send(offer);
	}

	/**
	 * Answers an offer: accepts it (the file comes in-band) or declines it
	 */
	final void answer(OutgoingPhoto offer, boolean accept) {
		// The reply reuses the id of the offer's own request (offerId), not the stream id.
		XmlElement reply = iq(accept ? "result" : "error", offer.address, offer.offerId);
		if (accept) {
			XmlElement form = reply.addNamespacedChild("si", SI).addNamespacedChild("feature", FEATURE_NEG)
					.addNamespacedChild("x", "jabber:x:data");
			form.setType("submit");
			XmlElement field = form.addChild("field", null);
			field.setAttribute("var", "stream-method");
			field.addChild("value", IBB);
		} else {
			// Only a declined offer leaves incoming here; an accepted one stays until its close
			// arrives.
			incoming.remove(offer.id);
			reply.addChild(new ErrorBuilder(4, "Offer Declined").build());
		}
		send(reply);
	}

	/**
	 * Sends an accepted transfer: opens the bytestream, sends the blocks, closes it
	 */
	private void sendData(OutgoingPhoto photo) {
		XmlElement open = iq("set", photo.address, photo.id + "-open");
		XmlElement child = open.addNamespacedChild("open", IBB);
		child.setAttribute("sid", photo.id);
		child.setAttribute("block-size", String.valueOf(BLOCK));
		child.setAttribute("stanza", "iq");
		send(open);
		// The blocks go out one after another without waiting for acknowledgements; a size of
		// 10000 gives blocks of 4096, 4096 and 1808 bytes, and a size of 0 sends only open and
		// close.
		for (int seq = 0; seq * BLOCK < photo.size; seq++) {
			int length = Math.min(BLOCK, photo.size - seq * BLOCK);
			byte[] block = new byte[length];
			System.arraycopy(photo.bytes, seq * BLOCK, block, 0, length);
			XmlElement data = iq("set", photo.address, photo.id + "-" + seq);
			child = data.addNamespacedChild("data", IBB);
			child.setAttribute("sid", photo.id);
			child.setAttribute("seq", String.valueOf(seq));
			child.text = TextCodec.encodeBase64(block, -1);
			send(data);
		}
		XmlElement close = iq("set", photo.address, photo.id + "-close");
		close.addNamespacedChild("close", IBB).setAttribute("sid", photo.id);
		send(close);
	}

	public final int handleNode(XmlElement node) {
		String type = node.getType(), from = node.getAttribute("from"), id = node.getAttribute("id");
		if (node.getName().equals("presence")) {
			int slash = from == null ? -1 : from.indexOf('/');
			// An unavailable presence clears the entry only when it comes from the stored full
			// address, so another resource going offline keeps it; presence is always left untaken
			// (0).
			if (slash > 0 && "unavailable".equals(type) && from.equals(resources.get(from.substring(0, slash)))) {
				resources.remove(from.substring(0, slash));
			} else if (slash > 0 && type == null) {
				resources.put(from.substring(0, slash), from);
			}
			return 0;
		}
		if (!node.getName().equals("iq")) {
			return 0;
		}
		if ("set".equals(type)) {
			XmlElement si = node.findChild("si", SI);
			if (si != null) {
				XmlElement file = si.findChild("file", SI + "/profile/file-transfer");
				// The stream id from si keys incoming, while the request id goes in offerId for
				// the reply; nothing is answered until FileSaveScreen decides.
				OutgoingPhoto offer = new OutgoingPhoto(from, si.getAttribute("id"), file.getAttribute("name"),
						file.getChildText("desc"), false, null);
				offer.offerId = id;
				offer.size = Integer.parseInt(file.getAttribute("size"));
				offer.mimeType = si.getAttribute("mime-type");
				incoming.put(offer.id, offer);
				App app = App.getInstance();
				new FileSaveScreen(app.display, app.display.getCurrent(), offer);
				return 1;
			}
			XmlElement block = (XmlElement) (node.children == null ? null : node.children.elementAt(0));
			OutgoingPhoto file = block == null || !block.hasNamespace(IBB) ? null
					: (OutgoingPhoto) incoming.get(block.getAttribute("sid"));
			// A block for an unknown stream, or for an offer not yet accepted (received is only
			// set by saveChanges), is not taken.
			if (file == null || file.received == null) {
				return 0;
			}
			try {
				if (block.getName().equals("data")) {
					file.received.write(TextCodec.decodeBase64(block.getText()));
				} else if (block.getName().equals("close")) {
					incoming.remove(file.id);
					file.write();
				}
			} catch (Exception e) {
				return 0;
			}
			// Any other IBB block, such as open, is acknowledged as well.
			send(iq("result", from, id));
			return 1;
		}
		// the answer to an offer
		OutgoingPhoto photo = id == null ? null : (OutgoingPhoto) outgoing.get(id);
		if (photo == null) {
			return 0;
		}
		// The transfer leaves outgoing on any answer; an error or other type drops it without
		// sending, and the sender of a result becomes the address the data goes to.
		outgoing.remove(id);
		if ("result".equals(type)) {
			photo.address = from;
			sendData(photo);
		}
		return 1;
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("Outbox");
	}

	public static void staticSuperCleaningRoutine() {
		instance = null;
	}
}
