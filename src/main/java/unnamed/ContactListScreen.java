package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import multime.FakeDisplay;
import multime.MultiME;
import multime.misc.PublicKeys;

/**
 * The path browser: the roots of the phone's storage, then the folders and files of the chosen
 * one. Fire opens a folder; back goes up a level, from the roots to the parent screen. Without a
 * listener a file opens in FileViewer by its type; with one, fire on a file (or OK on a folder
 * when only folders are listed) hands its path to PathListener.setPath and returns to the parent.
 */
public final class ContactListScreen extends MenuScreen implements CommandListener, PublicKeys {

	// The listed folder ("root/folder/"), null for the roots
	public String path;
	private Displayable parent;
	private PathListener listener;
	private boolean foldersOnly;
	private Command okCommand = new Command(Labels.okLabel, Command.OK, 1);
	private Command backCommand = new Command(Labels.backLabel, Command.BACK, 99);

	static {
		MultiME.classLoaded("ContactListScreen");
	}

	/**
	 * Shows the folder path (the roots when it is null or empty)
	 * @param parent The screen to return to
	 * @param listener Takes the chosen path; null to view files
	 */
	public ContactListScreen(String path, FakeDisplay display, Displayable parent, PathListener listener, boolean foldersOnly) {
		super(null, null);
		this.parent = parent;
		this.listener = listener;
		this.foldersOnly = foldersOnly;
		emptyNotice = new HeaderItem(Labels.emptyLabel);
		addCommand(okCommand);
		addCommand(backCommand);
		setCommandListener(this);
		list(path == null || path.length() == 0 ? null : path);
		setDisplay(display);
	}

	private void list(String folder) {
		path = folder;
		elementList = new ElementList(folder == null ? "/" : folder);
		items.removeAllElements();
		Vector names;
		try {
			PathStorageBase storage = PathStorageBase.open(folder == null ? "" : folder);
			names = folder == null ? storage.listRoots() : storage.list(foldersOnly);
		} catch (Exception e) {
			names = new Vector();
		}
		for (int i = 0; i < names.size(); i++) {
			addItem((String) names.elementAt(i), i);
		}
		scrollPosition = 0;
		setCursor(0);
	}

	private String selectedPath() {
		return (path == null ? "" : path) + getSelected();
	}

	private void choose(String chosen) {
		display.setCurrent(parent);
		listener.setPath(chosen);
	}

	public final void openSelectedItem() {
		if (getSelected() == null) {
			return;
		}
		String name = getSelected().toString();
		if (name.endsWith("/")) {
			list(selectedPath());
		} else if (listener != null) {
			choose(selectedPath());
		} else {
			new FileViewer(display, "/" + selectedPath(), type(name.toLowerCase()));
		}
	}

	/**
	 * @return How FileViewer shows the file: 1 media, 2 image, 3 text
	 */
	private static int type(String name) {
		String ext = " " + name.substring(name.lastIndexOf('.') + 1) + " ";
		if (" png jpg jpeg gif bmp ".indexOf(ext) >= 0) {
			return 2;
		}
		return " wav mid midi mp3 amr au aac ".indexOf(ext) >= 0 ? 1 : 3;
	}

	public final void goBack() {
		if (path == null) {
			display.setCurrent(parent);
		} else {
			String up = path.substring(0, path.length() - 1);
			list(up.indexOf('/') < 0 ? null : up.substring(0, up.lastIndexOf('/') + 1));
		}
	}

	public final void commandAction(Command c, Displayable d) {
		if (MultiME.previewCommandAction(this, c, d)) {
			return;
		}
		if (c == backCommand) {
			goBack();
		} else if (listener != null && foldersOnly) {
			// the selected folder, or the listed one when it has none
			choose(getSelected() == null ? path : selectedPath());
		} else {
			openSelectedItem();
		}
	}

	public void keyPressed(int keyCode) {
		MultiME.globalKeyPressed(this, keyCode);
	}

	public void __keyPressed(int keyCode) {
		super.__keyPressed(keyCode);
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
		MultiME.classLoaded("ContactListScreen");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
