/*
 * Builds XmlElements from an XML byte stream fed in chunks. Bytes gather in token until a '<' ends
 * a run of text or an unquoted '>' ends a tag, so a piece split between calls is joined again. The
 * first start tag only sets opened; each later element hangs under current, and end() moves each
 * finished top-level element into stanzas.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.Vector;

import multime.MultiME;

/**
 * Parses an XML stream as its bytes come: the first element is the stream's root, each whole
 * element below it becomes an XmlElement in stanzas
 */
public final class XmlParser {

	private static final String[] ENTITIES = { "lt", "gt", "amp", "quot", "apos" };

	// The whole elements below the root, in order of arrival
	public Vector stanzas = new Vector();
	// The root was opened, closed
	public boolean opened, closed;

	private XmlElement current;
	private ByteArrayOutputStream token = new ByteArrayOutputStream();
	private boolean inTag;
	private int quote;

	static {
		MultiME.classLoaded("XmlParser");
	}

	public void parse(byte[] buf, int off, int len) throws Exception {
		for (int i = off; i < off + len; i++) {
			// Bytes of 0x80 and up turn negative here, so they never match '<', '>' or a quote,
			// and UTF-8 sequences reach token whole.
			int b = buf[i];
			if (inTag && quote == 0 && b == '>') {
				inTag = false;
				tag(take());
				continue;
			} else if (inTag) {
				// A quote opens only outside quotes and closes only on the same character, so a
				// '>' inside an attribute value does not end the tag.
				quote = b == quote ? 0 : quote == 0 && (b == '"' || b == '\'') ? b : quote;
			} else if (b == '<') {
				String text = take();
				if (current != null && text.length() > 0) {
					current.text = current.getText() + decode(text);
				}
				inTag = true;
				continue;
			}
			token.write(b);
		}
	}

	private String take() throws Exception {
		String s = new String(token.toByteArray(), "UTF-8");
		token.reset();
		return s;
	}

	private void tag(String t) {
		if (t.startsWith("?") || t.startsWith("!")) {
			return;
		}
		if (t.startsWith("/")) {
			if (current == null) {
				closed = true;
			} else {
				end();
			}
			return;
		}
		boolean empty = t.endsWith("/");
		int n = empty ? t.length() - 1 : t.length(), i = 0;
		while (i < n && t.charAt(i) > ' ') {
			i++;
		}
		XmlElement e = new XmlElement(t.substring(0, i), current, new Vector());
		// Attributes go in as flat name, value pairs, the form XmlUtils.getAttributeValue reads;
		// for "a x = 'v'", eq is 4, q moves on to the quote at 6, and the value runs to the next '
		// at 8.
		for (int eq; (eq = t.indexOf('=', i)) > 0; ) {
			int q = eq + 1;
			while (t.charAt(q) <= ' ') {
				q++;
			}
			e.attributes.addElement(t.substring(i, eq).trim());
			i = t.indexOf(t.charAt(q), q + 1);
			e.attributes.addElement(decode(t.substring(q + 1, i++)));
		}
		// Current stays null, so the root's children close as stanzas and the root's end tag sets
		// closed.
		if (!opened) {
			opened = true;
			return;
		}
		if (current != null) {
			current.addChild(e);
		}
		current = e;
		if (empty) {
			end();
		}
	}

	private void end() {
		if (current.parent == null) {
			stanzas.addElement(current);
		}
		current = current.parent;
	}

	/**
	 * @return s with its character and entity references replaced
	 */
	static String decode(String s) {
		StringBuffer sb = new StringBuffer();
		int i = 0;
		for (int amp; (amp = s.indexOf('&', i)) >= 0; ) {
			int semi = s.indexOf(';', amp);
			String name = s.substring(amp + 1, semi);
			sb.append(s.substring(i, amp));
			if (name.startsWith("#x")) {
				sb.append((char) Integer.parseInt(name.substring(2), 16));
			} else if (name.startsWith("#")) {
				sb.append((char) Integer.parseInt(name.substring(1)));
			} else {
				for (int k = 0; k < ENTITIES.length; k++) {
					if (ENTITIES[k].equals(name)) {
						sb.append("<>&\"'".charAt(k));
					}
				}
			}
			i = semi + 1;
		}
		return sb.append(s.substring(i)).toString();
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("XmlParser");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
