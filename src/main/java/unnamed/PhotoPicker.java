/*
 * The constructor opens the path browser with this picker as its PathListener. When a path is
 * chosen, setPath reads that file whole through PathStorageBase, closes it and passes the bytes to
 * listener.setPhoto.
 */
package unnamed;

import multime.FakeDisplay;
import multime.MultiME;

/**
 * Picks an image file in the path browser and hands its bytes to the listener
 */
public final class PhotoPicker implements PathListener {

	private ImageListener listener;

	static {
		MultiME.classLoaded("PhotoPicker");
	}

	public PhotoPicker(FakeDisplay display, ImageListener listener) {
		this.listener = listener;
		new ContactListScreen(null, display, display.getCurrent(), this, false);
	}

	public final void setPath(String path) {
		// Any failure in opening, reading or closing is dropped, and then the listener is not
		// called.
		try {
			PathStorageBase file = PathStorageBase.open(path);
			byte[] bytes = file.readAll();
			file.close2();
			listener.setPhoto(bytes);
		} catch (Exception e) {
		}
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("PhotoPicker");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
