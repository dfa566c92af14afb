/*
 * Builds an XML element named "message" whose "to" attribute holds the given jid; no other
 * attribute or child is set here.
 */
package unnamed;

import multime.MultiME;

/**
 * A message stanza to jid
 */
public final class Stanza extends XmlElement {

	static {
		MultiME.classLoaded("Stanza");
	}

	public Stanza(String jid) {
		super("message", null, null);
		setAttribute("to", jid);
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("Stanza");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
