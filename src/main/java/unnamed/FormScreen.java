/*
 * A screen with a title, a list of drawable items and a link back to the screen it was opened
 * from. Its commands are kept in the static list shared through MenuCommandListener; the
 * constructor and exit reset that list to the left and back commands. Key events are handed to
 * MultiME's global handlers, while the __key methods handle the menu, back and alternate back keys
 * and pass all other keys to Screen. The back command and the back keys put the previous screen on
 * the display, and subclasses supply the left action through onLeftPressed.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Displayable;

import multime.FakeDisplay;
import multime.MultiME;
import multime.misc.PublicKeys;

public class FormScreen extends Screen implements MenuCommandListener, PublicKeys {
    public FakeDisplay display;
    /**
     * Each element is cast to Drawable when read, so adding anything else causes a
     * ClassCastException in getItem.
     */
    public Vector items = new Vector();
    
    public MenuCommand leftCommand = new MenuCommand(Strings.leftCommandLabel, MenuCommand.kindPrimary, 1);
    public MenuCommand rightCommand = new MenuCommand(Strings.backLabel, MenuCommand.kindBack, 99);
    
    public int screenWidth;

    static {
        MultiME.classLoaded("bk");
    }
    
    public final int getItemCount() {
        return this.items.size();
    }
    
    public final Drawable getItem(int index) {
        return (Drawable)this.items.elementAt(index);
    }
    
    public final void handleBack() {
        this.goBack();
    }
    
    /**
     * Commands are compared by identity, so an equal but different MenuCommand object triggers
     * nothing.
     */
    public void onCommand(MenuCommand cmd, Displayable screen) {
        if (cmd == this.rightCommand) {
            this.goBack();
        }
        if (cmd == this.leftCommand) {
            this.onLeftPressed();
        }
    }
    
    /**
     * Does nothing without a display; otherwise it shows previousScreen, which the constructor
     * sets to the parent.
     */
    public void showParentDisplay() {
        if (this.display != null) {
            this.display.setCurrent(super.previousScreen);
        }
    }
    
    public void goBack() {
        this.showParentDisplay();
    }
    
    public void onLeftPressed() {}
    
    public void resetCommands() {
        // The static list is cleared first, so commands added by any other screen are dropped. The
        // left command then sits at index 0 and the back command at index 1, the order that exit
        // checks for.
        MenuCommandListener.menuCommands.removeAllElements();
        addCommand(this.leftCommand);
        addCommand(this.rightCommand);
    }
    
    public FormScreen(FakeDisplay display, Displayable parent, String title) {
        this.display = display;
        super.elementList = new ElementList(title);
        // The width is read once here, so later size changes are not reflected in screenWidth.
        this.screenWidth = super.getWidth();
        resetCommands();
        super.previousScreen = parent;
    }
    
    public static void addCommand(MenuCommand cmd) {
        // indexOf compares with equals, so repeated calls keep a single entry.
        if (MenuCommandListener.menuCommands.indexOf(cmd) < 0) {
            MenuCommandListener.menuCommands.addElement(cmd);
        }
    }
    
    public static void removeCommand(MenuCommand cmd) {
        MenuCommandListener.menuCommands.removeElement(cmd);
    }
    
    public void keyPressed(int keyCode) {
        MultiME.globalKeyPressed(this, keyCode);
    }
    
    public void __keyPressed(int keyCode) {
        // The menu key goes through exit, which either runs the left action or opens the options
        // menu.
        if (keyCode == Settings.menuKey) {
            this.exit();
        } else if (keyCode == Settings.backKey || keyCode == Settings.altBackKey) {
            this.goBack();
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
    
    // With only the two default commands the left one runs directly; otherwise a command menu opens.
    public final void exit() {
        // resetCommands is overridable, so a subclass that adds commands there makes the list
        // longer than two and sends exit to the options menu. The new menu screen is not kept by
        // this method.
        this.resetCommands();
        int i = MenuCommandListener.menuCommands.size();
        if (i == 2 && MenuCommandListener.menuCommands.elementAt(0).equals(this.leftCommand) && MenuCommandListener.menuCommands.elementAt(1).equals(this.rightCommand)) {
            this.onLeftPressed();
        } else {
            new OptionsMenuScreen(this.display, super.previousScreen, this, "", null);
        }
    }
    
    public final void onExitCommand() {
        this.exit();
    }
    
    public static void staticSuperCleaningRoutine() {}
    public static void staticClinitSuperClone() { MultiME.classLoaded("bk"); }
}
