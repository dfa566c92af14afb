/*
 * Lets the user pick a presence subscription action for one contact and sends it on confirm. The
 * constructor builds a header with the contact's name and jid, a spacer and a four-entry choice
 * preset to the no-action entry. onLeftPressed turns the chosen entry into a subscription type
 * string and passes it, with the stored contact name, to the application's contact list. It then
 * shows that contact list rather than the screen passed in as parent.
 */
package unnamed;

import javax.microedition.lcdui.Displayable;

import multime.FakeDisplay;
import multime.MultiME;
import multime.misc.PublicKeys;

public final class SubscribeScreen extends FormScreen
implements PublicKeys {
    private FakeDisplay display;
    /**
     * Only the name is kept for sending; the jid and askPending flag are read once, for the
     * header.
     */
    public String contactName;
    private CyclingTextItem actionChoice;

    static {
        MultiME.classLoaded("cm");
    }

    public SubscribeScreen(FakeDisplay display, Displayable parent, ContactEntry contact) {
        super(display, parent, Labels.subscriptionTitle);
        this.display = display;
        this.contactName = contact.name;
        // The header reads "name: jid" with ",ask" appended when askPending is set.
        this.items.addElement(new HeaderItem(new StringBuffer().append(this.contactName).append(": ").append(contact.jid).append(contact.askPending ? ",ask" : "").toString(), false));
        this.items.addElement(new SpacerItem(10));
        this.actionChoice = new CyclingTextItem(display, Labels.subscriptionAction);
        this.actionChoice.addItem(Labels.noAction);
        this.actionChoice.addItem(Labels.requestSubscription);
        this.actionChoice.addItem(Labels.allowSubscription);
        this.actionChoice.addItem(Labels.denySubscription);
        // Preselecting entry 0 means that confirming without touching the choice sends nothing and
        // just leaves.
        this.actionChoice.setSelected(0);
        this.items.addElement(this.actionChoice);
        this.setCursor(this.getItemIndex(-1));
        this.setDisplay(display);
        this.previousScreen = parent;
    }

    public final void onLeftPressed() {
        int index;
        if ((index = this.actionChoice.selected) > 0) {
            // the chosen entry maps to a presence subscription type
            String type = null;
            switch (index) {
                case 1: {
                    type = "subscribe";
                    break;
                }
                case 2: {
                    type = "subscribed";
                    break;
                }
                case 3: {
                    type = "unsubscribed";
                    break;
                }
            }
            // An index above 3 has no mapping, so type stays null and nothing is sent.
            if (type != null) {
                App.getInstance().contactList.updateSubscription(this.contactName, type, null, false);
            }
        }
        this.showParentDisplay();
    }

    /**
     * Overrides the inherited return so every exit lands on the application's contact list instead
     * of previousScreen; with a null display it does nothing.
     */
    public final void showParentDisplay() {
        if (this.display != null) {
            this.display.setCurrent(App.getInstance().contactList);
        }
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("cm");
    }

    /**
     * Key events go through MultiME.globalKeyPressed; the double-underscore variants reach the
     * inherited handlers directly.
     */
    public void keyPressed(int keyCode) {
        MultiME.globalKeyPressed(this, keyCode);
    }

    public void __keyPressed(int k) {
        super.__keyPressed(k);
    }

    public void keyRepeated(int keyCode) {
        MultiME.globalKeyRepeated(this, keyCode);
    }

    public void __keyRepeated(int k) {
        super.__keyRepeated(k);
    }

    public void keyReleased(int keyCode) {
        MultiME.globalKeyReleased(this, keyCode);
    }

    public void __keyReleased(int k) {
        super.__keyReleased(k);
    }

    public static void staticSuperCleaningRoutine() {
    }
}
