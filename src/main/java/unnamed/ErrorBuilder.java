/*
 * Builds an XMPP stanza error element: code picks one entry from each of two parallel tables,
 * giving the condition child's name and the error's type attribute. An optional text child is
 * added under the same stanzas namespace.
 */
package unnamed;

import multime.MultiME;

/**
 * The error child of an error reply: a stanza error condition (RFC 6120) by code, with an optional text
 */
public final class ErrorBuilder {

	/**
	 * CONDITIONS and TYPES are read at the same index, so both must keep the same length and
	 * order; for example, code 0 yields bad-request with type modify.
	 */
	private static final String[] CONDITIONS = { "bad-request", "not-allowed", "item-not-found", "service-unavailable", "forbidden" };
	private static final String[] TYPES = { "modify", "cancel", "cancel", "cancel", "cancel" };
	private static final String NS = "urn:ietf:params:xml:ns:xmpp-stanzas";

	private int code;
	private String text;

	static {
		MultiME.classLoaded("ErrorBuilder");
	}

	public ErrorBuilder(int code, String text) {
		this.code = code;
		this.text = text;
	}

	public XmlElement build() {
		XmlElement error = new XmlElement("error", null, null);
		// A code outside 0 to 4 throws ArrayIndexOutOfBoundsException here, before any child is
		// added.
		error.setType(TYPES[code]);
		error.addNamespacedChild(CONDITIONS[code], NS);
		if (text != null) {
			error.addNamespacedChild("text", NS).text = text;
		}
		return error;
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("ErrorBuilder");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
