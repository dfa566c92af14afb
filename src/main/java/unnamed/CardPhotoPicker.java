package unnamed;

import multime.MultiME;

/**
 * Picks a card's photo among the phone's files in the path browser; the card (owner) loads the
 * chosen file
 */
public final class CardPhotoPicker implements PathListener {

	public ContactCard owner;

	static {
		MultiME.classLoaded("CardPhotoPicker");
	}

	public void start() {
		new ContactListScreen(null, App.getInstance().display, owner.display, this, false);
	}

	public void setPath(String path) {
		owner.loadPhotoFile("file:///" + path);
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("CardPhotoPicker");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
