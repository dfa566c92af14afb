package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Displayable;

import multime.FakeDisplay;
import multime.MultiME;
import multime.misc.PublicKeys;

/**
 * The stored messages of a folder, one ContentView each: fire expands or collapses a long one, the
 * menu key offers adding a message and editing the selected one (ItemEditScreen)
 */
public final class MessageScreen extends Screen implements MenuCommandListener, PublicKeys {

	private int folder;
	private MessageStore store;
	// The rows shown, and the row of each Message
	private Vector views = new Vector();
	private Hashtable viewOf = new Hashtable();
	private MenuCommand addCommand = new MenuCommand(Labels.addTitle, MenuCommand.kindSecondary, 1);
	private MenuCommand editCommand = new MenuCommand(Labels.editTitle, MenuCommand.kindSecondary, 2);
	private MenuCommand backCommand = new MenuCommand(Strings.back, MenuCommand.kindBack, 99);

	static {
		MultiME.classLoaded("MessageScreen");
	}

	public MessageScreen(FakeDisplay display, Displayable previous) {
		store = new MessageStore(folder);
		elementList = new ElementList(Strings.messagesItem);
		emptyNotice = new HeaderItem(Labels.emptyLabel);
		refresh();
		setDisplay(display);
		previousScreen = previous;
	}

	public final Drawable getItem(int i) {
		return (Drawable) views.elementAt(i);
	}

	public final int getItemCount() {
		return views.size();
	}

	/**
	 * Shows the folder's messages as they are now, keeping the rows of those already shown
	 */
	public final void refresh() {
		Vector shown = new Vector();
		Hashtable rows = new Hashtable();
		for (int i = 0; i < store.size(); i++) {
			Message m = store.get(i);
			ContentView view = (ContentView) viewOf.get(m);
			if (view == null) {
				view = new ContentView(m, this, false);
				// a long message shows its first line until it is expanded
				m.truncated = m.body != null && m.body.length() > Settings.getInstance().maxLength;
			}
			shown.addElement(view);
			rows.put(m, view);
		}
		views = shown;
		viewOf = rows;
		if (cursor < 0 && views.size() > 0) {
			cursor = 0;
		}
		super.refresh();
	}

	/**
	 * Expands or collapses the selected message
	 */
	public final void openSelectedItem() {
		ContentView view = (ContentView) getSelected();
		if (view != null && view.items != null) {
			view.toggleExpanded();
			refresh();
		}
	}

	private void showMenu() {
		menuCommands.removeAllElements();
		menuCommands.addElement(addCommand);
		if (getSelected() != null) {
			menuCommands.addElement(editCommand);
		}
		menuCommands.addElement(backCommand);
		new OptionsMenuScreen(display, this, this, Strings.menuTitle, null);
	}

	public final void onCommand(MenuCommand command, Displayable screen) {
		if (command == addCommand) {
			new ItemEditScreen(display, -1, folder, this);
		} else if (command == editCommand) {
			new ItemEditScreen(display, cursor, folder, this);
		} else if (command == backCommand) {
			goBack();
		}
	}

	public void keyPressed(int keyCode) {
		MultiME.globalKeyPressed(this, keyCode);
	}

	public void __keyPressed(int keyCode) {
		if (keyCode == Settings.menuKey) {
			showMenu();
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
		MultiME.classLoaded("MessageScreen");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
