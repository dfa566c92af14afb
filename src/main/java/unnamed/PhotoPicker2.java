package unnamed;

import multime.MultiME;

/**
 * Picks a card's photo among the phone's files in the path browser; the card (owner) loads the
 * chosen file
 */
public final class PhotoPicker2 implements PathListener {

	public ContactCard owner;

	static {
		MultiME.classLoaded("PhotoPicker2");
	}

	public void start() {
		new ContactListScreen(null, App.getInstance().display, owner.display, this, false);
	}

	public void setPath(String path) {
		owner.loadPhotoFile("file:///" + path);
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("PhotoPicker2");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
