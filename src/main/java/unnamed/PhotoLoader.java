package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import multime.MultiME;

/**
 * The loader form of a card's photo: the address of a picture file (file:///root/folder/name),
 * which the card then loads
 */
public final class PhotoLoader implements CommandListener {

	public final FieldForm form;
	private ContactCard card;

	static {
		MultiME.classLoaded("PhotoLoader");
	}

	public PhotoLoader(AddressBook book, ContactCard card) {
		this.card = card;
		form = new FieldForm("90", "ok", "q", this);
		form.addTextField(1, "photoFile", "file:///", 256, 0);
	}

	public void commandAction(Command c, Displayable d) {
		if (!MultiME.previewCommandAction(this, c, d)) {
			Navigation.back();
			if (c == form.okCommand) {
				card.loadPhotoFile(form.getText(1));
			}
		}
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("PhotoLoader");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
