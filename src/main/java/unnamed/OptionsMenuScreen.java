/*
 * Shows the shared menuCommands as a menu. When an entry is chosen, it leaves the menu and hands
 * the matching MenuCommand to the owning MenuCommandListener.
 */
package unnamed;

import java.util.Enumeration;

import javax.microedition.lcdui.Displayable;

import multime.FakeDisplay;
import multime.MultiME;
import multime.misc.PublicKeys;

public final class OptionsMenuScreen extends MenuScreen
  implements PublicKeys {
  
  private MenuCommandListener owner;
  
  static {
    MultiME.classLoaded("cb");
  }
  
  public OptionsMenuScreen(FakeDisplay display, Displayable previous, MenuCommandListener parent, String resource, Theme theme) {
    super(resource, theme);
    owner = parent;
    previousScreen = previous;
    // Each command's index in the shared vector is passed as the item number, together with its
    // priority.
    for (int i = 0; i < MenuCommandListener.menuCommands.size(); i++) {
      MenuCommand command = (MenuCommand) MenuCommandListener.menuCommands.elementAt(i);
      addItem(command.label, i, command.priority);
    }
    
    setDisplay(display);
  }
  
  public final void openSelectedItem() {
    // goBack runs before dispatch, so any screen the owner's command shows is set after the menu
    // has been left.
    goBack();
    NumberedItem item = (NumberedItem) getSelected();
    // Without a selection, no command is sent.
    if (item == null) {
      return;
    }
    MenuCommand command = findCommand();
    owner.onCommand(command, previousScreen);
  }
  
  /**
   * Matches by label against the selected item's text. The first command with an equal label wins,
   * and null is returned if none matches; onCommand then receives that null.
   */
  private MenuCommand findCommand() {
    Enumeration commands = MenuCommandListener.menuCommands.elements();
    while (commands.hasMoreElements()) {
      MenuCommand command = (MenuCommand) commands.nextElement();
      if (command.label.equals(getSelected().toString())) {
        return command;
      }
    }   
    return null;
  }
  
  public static void staticClinitSuperClone() {
    MultiME.classLoaded("cb");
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
