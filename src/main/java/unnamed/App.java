package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import multime.FakeDisplay;
import multime.MultiME;

/**
 * The application: the MIDlet the phone starts
 */
public final class App extends MIDlet {

	private static App instance;

	// The display every screen is shown on
	public FakeDisplay display;
	// The main screen (the roster), which is also the account it logs in to
	public ContactBrowser account, contactList;
	public Session connection;
	// Bytes sent and received on the connection
	public long trafficBytes;
	private long loginTime;

	static {
		MultiME.classLoaded("App");
	}

	public App() {
		instance = this;
	}

	/**
	 * @return The running application
	 */
	public static App getInstance() {
		return instance;
	}

	protected void startApp() {
		if (display == null) {
			Settings.getInstance().apply();
			Localization.reload();
			display = new FakeDisplay(Display.getDisplay(this));
		}
		if (contactList == null) {
			DisplayRegistry registry = DisplayRegistry.getInstance();
			account = contactList = registry.mainScreen = registry.session = new ContactBrowser(display);
			display.setCurrent(contactList);
			login();
		}
	}

	/**
	 * Logs in with the account in the application properties (the JAD): XMPP-Host, XMPP-Port,
	 * XMPP-Server (the account's domain), XMPP-User, XMPP-Password. Without XMPP-User it stays offline.
	 */
	public void login() {
		String user = getAppProperty("XMPP-User");
		if (user != null) {
			loginTime = System.currentTimeMillis();
			connection = contactList.connection = new Session(getAppProperty("XMPP-Host"),
					Integer.parseInt(getAppProperty("XMPP-Port")), getAppProperty("XMPP-Server"), user,
					getAppProperty("XMPP-Password"), contactList);
			connection.dispatcher.addHandler(Outbox.getInstance());
			connection.dispatcher.addHandler(new PresenceHandler(contactList));
			connection.dispatcher.addHandler(new MessageHandler(contactList));
		}
	}

	/**
	 * Notes that the connection is in use: keeps the uptime
	 */
	public void touch() {
		DisplayRegistry.getInstance().uptime = (System.currentTimeMillis() - loginTime) / 1000;
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("App");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
