package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import multime.MultiME;

/**
 * Picks a card's photo among the phone's files: a list of the folder's entries, from the roots
 * down; a chosen file is loaded by the card (owner)
 */
public final class PhotoPicker2 implements CommandListener {

	public ContactCard owner;
	private List list;
	private Command backCommand;
	// The folder shown, as a URL; its entries (full paths)
	private String folder;
	private String[] entries;

	static {
		MultiME.classLoaded("PhotoPicker2");
	}

	public void start() {
		list = new List(Localizer.get("04"), List.IMPLICIT);
		backCommand = new Command(Localizer.get("back"), Command.BACK, 1);
		list.addCommand(backCommand);
		list.setCommandListener(this);
		show("file:///");
		Navigation.show(list);
	}

	private void show(String url) {
		ContentReader reader = ContentReader.open();
		reader.setUrl(url);
		try {
			String[] found = reader.list();
			folder = url;
			entries = found;
			list.deleteAll();
			for (int i = 0; i < entries.length; i++) {
				String name = entries[i].substring(entries[i].lastIndexOf('/', entries[i].length() - 2) + 1);
				list.append(name, null);
			}
		} catch (Exception e) {
			new Alert("l3", e.getMessage()).show();
		}
		reader.close();
	}

	public void commandAction(Command c, Displayable d) {
		if (MultiME.previewCommandAction(this, c, d)) {
			return;
		}
		if (c == backCommand) {
			if ("file:///".equals(folder)) {
				Navigation.back();
			} else {
				// the folder above
				show(folder.substring(0, folder.lastIndexOf('/', folder.length() - 2) + 1));
			}
		} else if (list.getSelectedIndex() >= 0) {
			String url = "file://" + entries[list.getSelectedIndex()];
			if (url.endsWith("/")) {
				show(url);
			} else {
				Navigation.back();
				owner.loadPhotoFile(url);
			}
		}
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("PhotoPicker2");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
