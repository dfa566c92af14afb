/*
 * Runs a contact search and a one-card-at-a-time browser over its results. start picks a mode:
 * modes 0 and 1 show a settings form (mode 0 with extra fields) whose OK copies the entries into
 * the values array, and mode 2 goes straight to the search screen. The search screen shows a
 * waiting label and asks the address book to search with this editor as its target; addCard
 * collects cards and refreshIfPending renders them. Left and right keys and menu items move a
 * wrapping index, and other menu items add the current card to a card list saved under a chosen
 * account, or create or remove a list for it.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;

import multime.MultiME;

public final class ContactEditor implements EventHandler, CommandListener {
    /**
     * Only built in modes 0 and 1.
     */
    private FieldForm settingsForm;
    private FormView display;
    private Menu selectionMenu;
    /**
     * Once set, menu item 0 skips choosing an account.
     */
    private Account selectedAccount;
    private ContactEntry currentCardList;
    /**
     * True from showCardScreen until the next refreshIfPending, so only the first refresh after a
     * search renders.
     */
    private boolean active = false;
    /**
     * Cards in the order addCard received them; emptied by each showCardScreen.
     */
    private Vector cards = new Vector();
    private AddressBook addressBook;
    private byte mode;
    /**
     * Ten slots filled through setValue; commandAction fills slot 0 in every mode, slots 1, 2, 3,
     * 5, 7, 8 and 9 only in mode 0, and leaves 4 and 6 unset.
     */
    private String[] values = new String[10];
    private String domain = null;
    /**
     * Position of the shown card; reset to 0 when the settings form is confirmed.
     */
    private int index;
    /**
     * Same labels, in the same order, as the options of choice 1007, so a selected index maps
     * straight to its label.
     */
    private static String[] ageRanges;
    private Menu commandMenu = new Menu();

    static {
        MultiME.classLoaded("iq");
        // Splitting on '|' gives eight entries, index 0 being "-".
        ageRanges = Utils.split("-|13-17|18-22|23-29|30-39|40-49|50-59|60-", '|');
    }

    public ContactEditor(AddressBook addressBook2) {
        this.addressBook = addressBook2;
    }

    /**
     * Mode 2 skips the form; modes 0 and 1 differ in title and fields.
     */
    public final void start(byte mode) {
        this.mode = mode;
        this.display = new FormView(null);
        this.display.setActionHandler(this);
        if (2 != mode) {
            String titleKey = 1 == this.mode ? "b" : "h2";
            this.settingsForm = new FieldForm(titleKey, "A1", "q", this);
            if (this.mode == 0) {
                this.settingsForm.addBoolean(1009, "D1", false);
            }
            if (this.addressBook instanceof ServerBook) {
                this.settingsForm.addTextField(1000, "jid", "", 64, 0);
            }
            // Within this branch the mode is 0 or 1, so these fields are added only in mode 0.
            if (1 != this.mode) {
                this.settingsForm.addTextField(1001, "w1", "", 64, 0);
                this.settingsForm.addTextField(1002, "r0", "", 64, 0);
                this.settingsForm.addTextField(1003, "01", "", 64, 0);
                this.settingsForm.addTextField(1005, "x", "", 64, 0);
                this.settingsForm.addChoice(1008, "x0", "o0|n0|b1", 0);
                // Options match ageRanges, so commandAction can index it with the selection.
                this.settingsForm.addChoice(1007, "e", "-|13-17|18-22|23-29|30-39|40-49|50-59|60-", 0);
                this.settingsForm.completeFields();
            }
            this.settingsForm.show();
            return;
        }
        showCardScreen();
    }

    /**
     * Results are cleared and active is set before startSearch, so cards added during the search
     * start from an empty list and the next refreshIfPending renders them; until then the menu
     * offers only id 5.
     */
    private void showCardScreen() {
        this.cards.removeAllElements();
        this.active = true;
        this.display.clear();
        this.display.resetScroll();
        this.display.setTitle(Localizer.get("h2"));
        this.display.addLabel(Localizer.get("j3"), (byte) Font.STYLE_BOLD, 1, -1);
        this.display.finishLayout();
        this.commandMenu.clear();
        this.commandMenu.addLocalized("q", null, 5);
        this.commandMenu.listener = this;
        this.display.addMenu(this.commandMenu, 5, 0);
        this.display.show();
        this.addressBook.startSearch(this);
    }

    public final void setSelectedAccount(Account account) {
        this.selectedAccount = account;
    }

    public final void addCard(ContactCard contactCard) {
        this.cards.addElement(contactCard);
    }

    private ContactCard getCard(int i) {
        return (ContactCard) this.cards.elementAt(i);
    }

    public final void setDomain(String str) {
        this.domain = str;
    }

    public final String getFirstValue() {
        return this.values[0];
    }

    public final String getValue(int i) {
        return this.values[i];
    }

    public final void setValue(int i, String str) {
        if (ByteUtil.isEmpty(str)) {
            str = null;
        }
        // Qualify the first value with the configured domain
        if (i == 0 && str != null && this.domain != null && !str.endsWith(this.domain)) {
            str = new StringBuffer().append(str.replace('@', '%')).append('@').append(this.domain).toString();
        }
        this.values[i] = str;
    }

    public final void refreshIfPending() {
        if (this.active) {
            renderCards();
        }
        this.active = false;
    }

    /**
     * Math.min keeps the position within the card count; with index 0 and three cards the title
     * shows 1/3.
     */
    private void renderCards() {
        ContactCard card;
        int min = Math.min(this.index, this.cards.size());
        int size = this.cards.size();
        if (size > 0) {
            this.display.setTitle(new StringBuffer().append(Localizer.get("d2")).append(" ").append(min + 1).append("/").append(size).toString());
            (card = this.getCard(min)).display = this.display;
            card.render();
        } else {
            this.display.clear();
            this.display.resetScroll();
            this.display.setTitle(new StringBuffer().append(Localizer.get("d2")).append(" 0/0").toString());
            this.display.addLabel(Localizer.get("y1"), (byte) Font.STYLE_BOLD, 1, -1);
            this.display.finishLayout();
        }
        // The menu is rebuilt each time: the card actions need at least one card, and the
        // previous/next items need at least two.
        this.commandMenu.clear();
        if (size > 0) {
            this.commandMenu.addLocalized("c", null, 0);
            this.commandMenu.addLocalized("l2", null, 3);
            this.commandMenu.addLocalized("P0", null, 4);
        }
        if (1 < size) {
            this.commandMenu.addLocalized("W1", null, 1);
            this.commandMenu.addLocalized("v1", null, 2);
        }
        this.commandMenu.addLocalized("q", null, 5);
        this.commandMenu.listener = this;
        this.display.addMenu(this.commandMenu, 5, 0);
        this.display.show();
    }

    /**
     * Moving forward adds 1, moving back adds size - 1, which steps back modulo size: with three
     * cards, back from 0 gives (2 + 0) % 3 = 2. With no cards the index is left alone and the
     * empty screen is shown.
     */
    private void moveIndex(boolean z) {
        int size = this.cards.size();
        if (size > 0) {
            this.index = ((z ? 1 : size - 1) + this.index) % size;
        }
        renderCards();
    }

    /**
     * Returns true only for the two keys it handles.
     */
    public final boolean handleAction(int i) {
        switch (i) {
            case DisplayInfo.LEFT:
                moveIndex(true);
                return true;
            case DisplayInfo.RIGHT:
                moveIndex(false);
                return true;
            default:
                return false;
        }
    }

    public final void commandAction(Command command, Displayable displayable) {
        // MultiME gets the command first; when it returns true this handler does nothing.
        if (!MultiME.previewCommandAction(this, command, displayable)) {
            if (this.settingsForm.backCommand == command) {
                Navigation.back();
            } else if (this.settingsForm.okCommand == command) {
                this.index = 0;
                setValue(0, this.settingsForm.getText(1000));
                if (this.mode == 0) {
                    setValue(1, this.settingsForm.getText(1001));
                    setValue(2, this.settingsForm.getText(1002));
                    setValue(3, this.settingsForm.getText(1003));
                    setValue(5, this.settingsForm.getText(1005));
                    // Slot 7 holds the choice index as text, slot 8 "1" or "0" for the checkbox,
                    // and slot 9 the age label.
                    setValue(7, Integer.toString(this.settingsForm.getSelectedIndex(1008)));
                    setValue(8, this.settingsForm.isChecked(1009, 0) ? "1" : "0");
                    setValue(9, ageRanges[this.settingsForm.getSelectedIndex(1007)]);
                }
                showCardScreen();
            }
        }
    }

    /**
     * Writes the list only when it changed, tagging it with the chosen account first; leaves the
     * screen either way.
     */
    private void saveCard() {
        if (this.currentCardList.isModified()) {
            this.currentCardList.setAccount(this.selectedAccount);
            this.addressBook.saveCardList(this.currentCardList);
        }
        Navigation.back();
    }

    public final void onItemSelected(MenuView menuScreen, Menu menu, int i) {
        if (this.selectionMenu == menu) {
            // Menu item ids are account ids, so the selection maps straight back to an account.
            this.selectedAccount = this.addressBook.getAccount(i);
            saveCard();
            return;
        }
        switch (i) {
            case 0:
                ContactCard card = getCard(this.index);
                // Reuses the list for this jid if one exists; otherwise a new one is created,
                // registered and initialised before the card is added.
                ContactEntry cardList = this.addressBook.findCardList(card.jid);
                if (cardList == null) {
                    cardList = this.addressBook.createCardList(card.jid);
                    this.addressBook.addCardList(cardList);
                    cardList.init();
                }
                cardList.addCard(card);
                if (cardList.isModified()) {
                    cardList.start((byte) 2, false);
                }
                this.currentCardList = cardList;
                // With no account chosen, only accounts passing the CONTACTS check are offered:
                // none shows an alert and saves nothing, several show a menu that finishes in the
                // selectionMenu branch above, and exactly one is used directly through lastId.
                if (this.selectedAccount == null) {
                    Vector accounts = this.addressBook.accounts;
                    int lastId = -1;
                    if (0 != accounts.size()) {
                        this.selectionMenu = new Menu();
                        for (int j = 0; j < accounts.size(); j++) {
                            Account account;
                            if ((account = (Account) accounts.elementAt(j)).check(Account.CONTACTS)) {
                                lastId = account.id;
                                this.selectionMenu.add(account.label, null, account.id);
                            }
                        }
                    }
                    if (this.selectionMenu == null || 0 == this.selectionMenu.items.size()) {
                        new Alert("l3", ConnectionException.getMessage(161, 0)).show();
                        return;
                    } else if (1 != this.selectionMenu.items.size()) {
                        this.selectionMenu.listener = this;
                        new MenuView(this.selectionMenu).show();
                        return;
                    } else {
                        this.selectedAccount = this.addressBook.getAccount(lastId);
                    }
                }
                this.saveCard();
                return;
            case 1:
            case 2:
                // Item 2 moves forward and item 1 moves back.
                moveIndex(2 == i);
                return;
            case 3:
                ContactCard card2 = getCard(this.index);
                // Creates and registers a fresh list holding only this card and saves it.
                ContactEntry createCardList = this.addressBook.createCardList(card2.jid);
                createCardList.addCard(card2);
                this.addressBook.addCardList(createCardList);
                createCardList.save(null);
                return;
            case 4:
                ContactCard card3 = getCard(this.index);
                // Builds a list for the card without registering it and calls remove on it.
                ContactEntry createCardList2 = this.addressBook.createCardList(card3.jid);
                createCardList2.addCard(card3);
                createCardList2.remove();
                return;
            case 5:
                // In mode 2 there is no settings form, so closing is the only way back.
                if (2 == this.mode) {
                    this.display.close();
                    return;
                } else {
                    this.settingsForm.show();
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Repeats the static initializer.
     */
    public static void staticClinitSuperClone() {
        MultiME.classLoaded("iq");
        ageRanges = Utils.split("-|13-17|18-22|23-29|30-39|40-49|50-59|60-", '|');
    }

    public static void staticSuperCleaningRoutine() {
    }
}
