/*
 * Two calls are needed in order: setCard, then start, because run hands the downloaded bytes to
 * the card that setCard stored. start shows a form with one address field. Any command not taken
 * by MultiME first closes the form. On ok, the typed address goes into url and a new thread runs
 * run, so the download does not block the command callback. run reads the reply to its end and
 * passes the bytes to the card.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import multime.MultiME;

/**
 * Imports a card's photo from the web: asks for the picture's http address, downloads it and
 * hands the bytes to the card
 */
public final class PhotoImporter implements CommandListener, Runnable {

	private ContactCard card;
	private FieldForm form;
	private String url;

	static {
		MultiME.classLoaded("PhotoImporter");
	}

	public void setCard(ContactCard card) {
		this.card = card;
	}

	public void start() {
		form = new FieldForm("_4", "ok", "q", this);
		form.addTextField(1, "photoUrl", "http://", 256, 0);
		form.show();
	}

	public void commandAction(Command c, Displayable d) {
		// Navigation.back runs for both ok and the other command, so the form closes either way;
		// url is set before the thread starts so run reads it.
		if (!MultiME.previewCommandAction(this, c, d)) {
			Navigation.back();
			if (c == form.okCommand) {
				url = form.getText(1);
				new Thread(this).start();
			}
		}
	}

	public void run() {
		try {
			HttpConnection connection = (HttpConnection) Connector.open(url);
			InputStream in = connection.openInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			// The loop stops at the first read that returns 0 or -1.
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
			in.close();
			connection.close();
			card.setPhotoData(out.toByteArray());
		} catch (Exception e) {
			// If opening or reading fails, setPhotoData is never reached and the card keeps its
			// photo; the exception's text is shown instead.
			new Alert("l3", e.toString()).show();
		}
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("PhotoImporter");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
