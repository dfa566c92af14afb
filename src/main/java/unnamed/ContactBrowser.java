package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import multime.MultiME;
import multime.misc.PublicKeys;

/**
 * The main screen: the roster
 */
public class ContactBrowser extends Canvas implements PublicKeys, NodeListener {

	public Session connection;
	// The roster items
	public Vector contacts = new Vector();
	// The last roster result and incoming message, the last error
	public XmlElement roster, message;
	public String error;

	// Settings' optionAD, as the settings form last set it
	public boolean optionAD;

	static {
		MultiME.classLoaded("ContactBrowser");
	}

	public void setOptionAD(boolean flag) {
		optionAD = flag;
	}

	/**
	 * An event for the roster: -100, the language changed
	 */
	public void handleEvent(int code, Object arg) {
		updateView();
	}

	public void updateView() {
		repaint();
	}

	public boolean isLoggedIn() {
		return connection != null && connection.jid != null;
	}

	public void reportError(Exception e) {
		error = e.getMessage() == null ? e.toString() : e.getMessage();
		repaint();
	}

	/**
	 * Takes roster results and messages
	 */
	public int handleNode(XmlElement node) {
		XmlElement query = node.findChild("query", "jabber:iq:roster");
		if (query != null) {
			roster = query;
		} else if (node.getChild("body") != null) {
			message = node;
		} else {
			return 0;
		}
		repaint();
		return 1;
	}

	public void onError(Exception e) {
		reportError(e);
	}

	public void onIdle() {
		repaint();
	}

	protected void paint(Graphics g) {
		// the log in state, the roster's size, the last message
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(0);
		g.drawString(isLoggedIn() ? Localizer.get("online") + ": " + connection.jid : error != null ? error : Localizer.get(connection != null ? "connecting" : "unavailable"), 2, 2, Graphics.TOP | Graphics.LEFT);
		if (roster != null) {
			g.drawString(Localizer.get("roster") + ": " + (roster.children == null ? 0 : roster.children.size()), 2, 20, Graphics.TOP | Graphics.LEFT);
		}
		if (message != null) {
			g.drawString(message.getAttribute("from") + ":", 2, 38, Graphics.TOP | Graphics.LEFT);
			g.drawString(message.getChildText("body"), 2, 56, Graphics.TOP | Graphics.LEFT);
		}
	}

	public void keyPressed(int keyCode) {
		MultiME.globalKeyPressed(this, keyCode);
	}

	public void __keyPressed(int keyCode) {
	}

	public void keyRepeated(int keyCode) {
		MultiME.globalKeyRepeated(this, keyCode);
	}

	public void __keyRepeated(int keyCode) {
	}

	public void keyReleased(int keyCode) {
		MultiME.globalKeyReleased(this, keyCode);
	}

	public void __keyReleased(int keyCode) {
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("ContactBrowser");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
