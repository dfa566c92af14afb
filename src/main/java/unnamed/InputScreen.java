/*
 * A single-field text entry screen. The constructor builds one MenuItem pre-filled with the
 * initial text, adds it to the inherited item list, places the cursor and sets up the display.
 * submit, which the left key also triggers, reads the text back, passes non-empty input to the
 * result handler and then makes the handler current on the display. Key events go first to the
 * MultiME global key handlers, and the underscore-prefixed variants forward to the superclass.
 */
package unnamed;

import multime.FakeDisplay;
import multime.MultiME;
import multime.misc.PublicKeys;

import javax.microedition.lcdui.Displayable;

public final class InputScreen extends FormScreen implements PublicKeys {
    private FakeDisplay display;
    private MenuItem inputItem;
    private ResultHandler resultListener;

    static {
        MultiME.classLoaded("x");
    }

    public InputScreen(FakeDisplay display, Displayable previousScreen,
                       String initialText, ResultHandler handler) {
        super(display, previousScreen, Labels.TITLE);
        this.display = display;
        this.resultListener = handler;
        inputItem = new MenuItem(display, Labels.LABEL, initialText,
                "disco", 0);
        super.items.addElement(inputItem);
        setCursor(getItemIndex(-1));
        setDisplay(display);
        this.previousScreen = previousScreen;
    }

    public final void submit() {
        String input = inputItem.getText();
        // An empty field counts as no input, so the handler is not called at all, but the display
        // still switches to the handler either way.
        if (input.length() == 0) {
            input = null;
        }
        if (input != null) {
            resultListener.handleResult(input, null);
        }
        display.setCurrent(resultListener);
    }

    public final void onLeftPressed() {
        submit();
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("x");
    }

    public static void staticSuperCleaningRoutine() {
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
}
