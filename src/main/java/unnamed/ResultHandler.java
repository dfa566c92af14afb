package unnamed;

import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Displayable;

import multime.FakeDisplay;
import multime.MultiME;
import multime.misc.PublicKeys;

/**
 * Service discovery: lists the items (disco#items) of an address; fire browses into the selected
 * one, back returns to the address before, the menu key asks for another address (InputScreen)
 */
public final class ResultHandler extends Screen implements NodeHandler, PublicKeys {

	private static final String ITEMS = "http://jabber.org/protocol/disco#items";
	private static int requests;

	// The items shown, and for each its {address, node}
	private Vector rows = new Vector(), targets = new Vector();
	// The {address, node} pairs browsed through, the shown one last
	private Vector path = new Vector();
	private String requestId;

	static {
		MultiME.classLoaded("ResultHandler");
	}

	/**
	 * Asks for the address to list; MainMenu gives no address and no screen to return to (null), so
	 * back leaves to the main screen
	 */
	public ResultHandler(FakeDisplay display, String address, Displayable previous) {
		this.display = display;
		previousScreen = DisplayRegistry.getInstance().mainScreen;
		elementList = new ElementList(Labels.TITLE);
		ask();
	}

	private void ask() {
		// the last address asked for, or the server's at first
		String jid = App.getInstance().connection.jid;
		String initial = StorageUtil.openInput("disco", 0) == null && jid != null
				? jid.substring(jid.indexOf('@') + 1, jid.indexOf('/')) : null;
		new InputScreen(display, path.isEmpty() ? previousScreen : this, initial, this);
	}

	/**
	 * Lists the items of address (at node, if not null), and keeps address as the one last asked for
	 */
	public final void handleResult(String address, String node) {
		try {
			DataOutputStream out = StorageUtil.openOutput();
			out.writeUTF(address);
			StorageUtil.save(out, "disco", 0, true);
		} catch (Exception e) {
		}
		browse(address, node);
	}

	private void browse(String address, String node) {
		path.addElement(new String[] {address, node});
		request(address, node);
	}

	private synchronized void request(String address, String node) {
		elementList = new ElementList(node == null ? address : address + " " + node);
		rows = new Vector();
		targets = new Vector();
		cursor = 0;
		scrollPosition = 0;
		emptyNotice = new HeaderItem(Localizer.get("discoLoading"));
		requestId = "disco" + ++requests;
		Session session = App.getInstance().connection;
		XmlElement iq = new XmlElement("iq", null, null);
		iq.setType("get");
		iq.setAttribute("to", address);
		iq.setAttribute("id", requestId);
		iq.addNamespacedChild("query", ITEMS).setAttribute("node", node);
		session.dispatcher.addHandler(this);
		session.send(iq);
		repaint();
	}

	/**
	 * Takes the answer to the last request
	 */
	public synchronized int handleNode(XmlElement node) {
		if (!"iq".equals(node.getName()) || !requestId.equals(node.getAttribute("id"))) {
			return 0;
		}
		XmlElement query = node.findChild("query", ITEMS);
		if ("result".equals(node.getType()) && query != null && query.children != null) {
			for (int i = 0; i < query.children.size(); i++) {
				XmlElement item = (XmlElement) query.children.elementAt(i);
				String jid = item.getAttribute("jid"), at = item.getAttribute("node"), name = item.getAttribute("name");
				String text = at == null ? jid : jid + " " + at;
				rows.addElement(new HeaderItem(name == null ? text : name + " (" + text + ")"));
				targets.addElement(new String[] {jid, at});
			}
		}
		XmlElement error = node.getChild("error");
		emptyNotice = new HeaderItem(error == null ? Labels.emptyLabel : error.getFirstChildName());
		setCursor(0);
		return 2;
	}

	public final Drawable getItem(int i) {
		return (Drawable) rows.elementAt(i);
	}

	public final int getItemCount() {
		return rows.size();
	}

	/**
	 * Browses into the selected item
	 */
	public final void openSelectedItem() {
		if (cursor >= 0 && cursor < targets.size()) {
			String[] target = (String[]) targets.elementAt(cursor);
			browse(target[0], target[1]);
		}
	}

	public final void goBack() {
		if (!path.isEmpty()) {
			path.removeElementAt(path.size() - 1);
		}
		if (path.isEmpty()) {
			App.getInstance().connection.dispatcher.removeHandler(this);
			super.goBack();
		} else {
			String[] last = (String[]) path.lastElement();
			request(last[0], last[1]);
		}
	}

	public void keyPressed(int keyCode) {
		MultiME.globalKeyPressed(this, keyCode);
	}

	public void __keyPressed(int keyCode) {
		if (keyCode == Settings.menuKey) {
			ask();
		} else {
			super.__keyPressed(keyCode);
		}
	}

	public void keyRepeated(int keyCode) {
		MultiME.globalKeyRepeated(this, keyCode);
	}

	public void __keyRepeated(int keyCode) {
		super.__keyRepeated(keyCode);
	}

	public void keyReleased(int keyCode) {
		MultiME.globalKeyReleased(this, keyCode);
	}

	public void __keyReleased(int keyCode) {
		super.__keyReleased(keyCode);
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("ResultHandler");
	}

	public static void staticSuperCleaningRoutine() {
		requests = 0;
	}
}
