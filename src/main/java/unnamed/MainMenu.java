package unnamed;

import javax.microedition.lcdui.Displayable;

import multime.FakeDisplay;
import multime.MultiME;
import multime.misc.PublicKeys;

/**
 * The main menu of the program
 */
public final class MainMenu extends MenuScreen implements PublicKeys {

	public Settings settings;
	public App session = App.getInstance();
	public Localizer localizer = Localizer.getInstance();

	static {
		MultiME.classLoaded("en");
	}

	/**
	 * Make the main menu from the settings
	 * @param display Where to draw it
	 * @param returnThis Where to return to
	 */
	public MainMenu (FakeDisplay display, final Displayable returnThis) {
		super(Strings.mainTitle, Theme.getInstance());
		settings = Settings.getInstance();

		// Add items
		boolean c = session.account.isLoggedIn();

		if (c)
			addItem(Strings.resultsItem, 0, 21);
		if (c)
			addItem(Strings.chatsItem, 1, 19);
		if (settings.extended && c)
			addItem(Strings.contactsItem, 2, 17);
		if (c)
			addItem(Strings.historyItem, 3, 1);
		addItem(Strings.accountItem, 4, 36);
		addItem(Strings.settingsItem, 5, 35);
		addItem(Strings.aboutItem, 6, 3);
		addItem(Strings.contactListItem, 7, 16);
		if (c)
			addItem(Strings.composeItem, 8, 52);
		addItem(Strings.notifyItem, 9, 37);
		addItem(Strings.messagesItem, 11, 23);
		addItem(Strings.errorItem, 19, 21);

		this.setDisplay(display);
		this.previousScreen = returnThis;
	}

	/**
	 * Go where an item in the menu says to
	 */
	public final void openSelectedItem() {
		this.goBack();

		// To save us calculations
		boolean c = session.account.isLoggedIn();
		// Get the user's selection
		NumberedItem sel = (NumberedItem) this.getSelected();
		if (sel == null)
			return;

		// Go to various places based on the item index
		switch (sel.rowIndex) {
			// Latest results screen
			case 0: {
				if (c) {
					new ResultHandler(display, null, null);
				}
				return;
			}
			// Chat rooms screen
			case 1: {
				if (c) {
					new ActiveChatsScreen(display, previousScreen, null);
				}
				return;
			}
			// Contacts screen
			case 2: {
				if (c) {
					new ContactsScreen(display);
				}
				return;
			}
			// History screen
			case 3: {
				if (c == false)
					return;

				// Do we have any history?
				ContactEntry contact = session.account.selectedContact();
				if (contact == null)
					return;
				if (contact.history != null) {
					new HistoryScreen(display, previousScreen, 
									  contact.history);
				} else {
					Alerts.show(contact.number, contact.getDisplayName());
				}
				return;
			}
			// Account screen
			case 4: {
				new AccountScreen(display, this.previousScreen);
				return;
			}
			// Change settings
			case 5: {
				new SettingsForm(display, this.previousScreen);
				return;
			}
			// About screen
			case 6: {
				new AboutScreen(display, this.previousScreen);
				return;
			}
			// File browser
			case 7: {
				new ContactListScreen(null, display, session.account, 
									  null, false);
				return;
			}
			// Compose message
			case 8: {
				new ComposeScreen(display, this.previousScreen);
				return;
			}
			// Message notifications
			case 9: {
				new NotifyScreen(display, this.previousScreen);
				return;
			}
			// Message read screen
			case 11: {
				new MessageScreen(display, this.previousScreen);
				return;
			}
			// Report an error
			case 19: {
				session.account.reportError(new Exception(Strings.errorText));
				return;
			}
		}
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("en");
	}

	public void keyPressed (int keyCode) {
		MultiME.globalKeyPressed(this, keyCode);
	}

	public void __keyPressed (int keyCode) {
		super.__keyPressed(keyCode);
	}

	public void keyRepeated (int keyCode) {
		MultiME.globalKeyRepeated(this, keyCode);
	}

	public void __keyRepeated (int keyCode) {
		super.__keyRepeated(keyCode);
	}

	public void keyReleased (int keyCode) {
		MultiME.globalKeyReleased(this, keyCode);
	}

	public void __keyReleased (int keyCode) {
		super.__keyReleased(keyCode);
	}

	public static void staticSuperCleaningRoutine() {
	}
}
