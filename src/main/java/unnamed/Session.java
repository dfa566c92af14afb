package unnamed;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

import multime.MultiME;

/**
 * The connection to the XMPP server: logs in (SASL PLAIN, resource binding, session), asks for
 * the roster, sends the initial presence; then reads the stream and hands each stanza to the
 * dispatcher. Its failures go to the dispatcher's onError.
 */
public final class Session implements Runnable {

	public MessageDispatcher dispatcher;
	// The full address bound at log in, null until then
	public String jid;

	private String host, server, user, password;
	private int port;
	private SocketStreams io;
	private XmlParser parser;
	private boolean authenticated;

	static {
		MultiME.classLoaded("Session");
	}

	/**
	 * Starts to log in to server (the domain of the account user) at host:port
	 * @param listener Gets the stanzas no handler takes, and the errors
	 */
	public Session(String host, int port, String server, String user, String password, NodeListener listener) {
		this.host = host;
		this.port = port;
		this.server = server;
		this.user = user;
		this.password = password;
		dispatcher = new MessageDispatcher(this);
		dispatcher.listener = listener;
		new Thread(this).start();
	}

	public void run() {
		try {
			io = new SocketStreams((StreamConnection) Connector.open("socket://" + host + ":" + port));
			openStream();
			byte[] buffer = new byte[1024];
			boolean idle = false;
			while (true) {
				int n = io.read(buffer);
				if (n == 0) {
					// tell the listener once each time the stream falls quiet
					if (!idle) {
						dispatcher.onIdle();
					}
					idle = true;
					Thread.sleep(100);
					continue;
				}
				idle = false;
				parser.parse(buffer, 0, n);
				while (!parser.stanzas.isEmpty()) {
					XmlElement stanza = (XmlElement) parser.stanzas.elementAt(0);
					parser.stanzas.removeElementAt(0);
					handle(stanza);
				}
				if (parser.closed) {
					throw new Exception("Disconnected");
				}
			}
		} catch (Exception e) {
			if (io != null) {
				io.close();
			}
			dispatcher.onError(e);
		}
	}

	private void openStream() throws Exception {
		parser = new XmlParser();
		write("<?xml version='1.0'?><stream:stream to='" + server
				+ "' xmlns='jabber:client' xmlns:stream='http://etherx.jabber.org/streams' version='1.0'>");
	}

	private void write(String s) throws Exception {
		io.write(new StringBuffer(s));
	}

	/**
	 * Takes the next step of the log in, or once logged in hands the stanza to the dispatcher
	 */
	private void handle(XmlElement e) throws Exception {
		String name = e.getName();
		if (jid != null) {
			dispatcher.enqueue(e);
		} else if (name.equals("stream:features") && !authenticated) {
			write("<auth xmlns='urn:ietf:params:xml:ns:xmpp-sasl' mechanism='PLAIN'>"
					+ TextCodec.encodeBase64("\0" + TextCodec.toUtf8String(user) + "\0" + TextCodec.toUtf8String(password))
					+ "</auth>");
		} else if (name.equals("success")) {
			authenticated = true;
			openStream();
		} else if (name.equals("stream:features")) {
			write("<iq type='set' id='bind'><bind xmlns='urn:ietf:params:xml:ns:xmpp-bind'/></iq>");
		} else if (name.equals("iq") && "result".equals(e.getType())) {
			jid = e.getChild("bind").getChildText("jid");
			write("<iq type='set' id='session'><session xmlns='urn:ietf:params:xml:ns:xmpp-session'/></iq>"
					+ "<iq type='get' id='roster'><query xmlns='jabber:iq:roster'/></iq><presence/>");
		} else {
			// a SASL failure, a stream error, a refused bind
			String why = e.getFirstChildName();
			throw new Exception("Login failed: " + (why == null ? name : why));
		}
	}

	public void send(XmlElement stanza) {
		StringBuffer sb = new StringBuffer();
		stanza.appendTo(sb);
		try {
			io.write(sb);
		} catch (Exception e) {
			dispatcher.onError(e);
		}
	}

	/**
	 * Sends a chat message to peer; a null body, subject or chat state is left out
	 */
	public void sendMessage(ContactEntry peer, String id, String body, String subject, String state) {
		Stanza message = new Stanza(peer.jid);
		message.setType("chat");
		message.setAttribute("id", id);
		if (subject != null) {
			message.addChild("subject", subject);
		}
		if (body != null) {
			message.addChild("body", body);
		}
		if (state != null) {
			message.addNamespacedChild(state, "http://jabber.org/protocol/chatstates");
		}
		send(message);
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("Session");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
