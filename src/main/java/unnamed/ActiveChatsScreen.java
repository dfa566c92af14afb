/*
 * Shows the contacts that currently have an active chat as a selectable list, with the number of
 * entries in the title. From the list the user can open a chat, close one, or jump to the next
 * entry with unread messages. The constructor copies the main screen's contacts once, so later
 * changes there do not appear until a new list is built. Commands go through the static
 * menuCommands vector shared with OptionsMenuScreen, which calls back onCommand with the chosen
 * MenuCommand.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Displayable;

import multime.FakeDisplay;
import multime.MultiME;
import multime.misc.PublicKeys;

public final class ActiveChatsScreen extends Screen
  implements MenuCommandListener, PublicKeys {
  
  /**
   * Copy of the ContactEntry objects with active chats, kept in the main screen's contact order;
   * removeCurrentItem shrinks it.
   */
  public Vector items;
  public DisplayRegistry context = DisplayRegistry.getInstance();
  private MenuCommand backCommand = new MenuCommand(Strings.back, MenuCommand.kindBack, 99);
  private MenuCommand openCommand = new MenuCommand(Strings.open, MenuCommand.kindSecondary, 1);
  private MenuCommand closeCommand = new MenuCommand(Localizer.get("close"), MenuCommand.kindSecondary, 2);
  private IdleTimer idleTimer = new IdleTimer();
  
  static {
    MultiME.classLoaded("c");
  }
  
  public ActiveChatsScreen(FakeDisplay display, Displayable previous, ContactEntry contact) {
    items = new Vector();
    // Locks the shared contact vector so another thread cannot change it while it is being
    // enumerated.
    synchronized (context.mainScreen.contacts) {
      Enumeration contacts = context.mainScreen.contacts.elements();
      while (contacts.hasMoreElements()) {
        ContactEntry entry = (ContactEntry) contacts.nextElement();
        if (entry.hasActiveChat()) {
          items.addElement(entry);
        }
      }
    }
    
    // With no active chats the screen is never shown and previousScreen stays unset, so the
    // current display is left untouched.
    if (getItemCount() == 0) {
      return;
    }
    
    // Title part 0 holds the count as text, for example "3"; removeCurrentItem rewrites that
    // element after each removal.
    ElementList elements = new ElementList(2, String.valueOf(getItemCount()), " ");
    elements.addElement(Strings.listTitle);
    elementList = elements;
    resetMenuCommands();
    try {
      // indexOf returns -1 when the given contact has no active chat or is null; any exception
      // from selecting that index is swallowed and the default selection stays.
      setCursor(items.indexOf(contact));
    } catch (Exception ignored) {}
    // Screen's setCursor takes -1 without an exception: the default selection stays all the same
    cursor = Math.max(cursor, 0);
    setDisplay(display);
    previousScreen = previous;
  }
  
  private void resetMenuCommands() {
    menuCommands.removeAllElements();
    addMenuCommand(openCommand);
    addMenuCommand(closeCommand);
    addMenuCommand(backCommand);
  }
  
  public final void onBackPressed() {
    openOptionsMenu();
  }
  
  /**
   * menuCommands is static, so this duplicate check keeps each command only once even when the
   * menu is rebuilt again and again.
   */
  private static void addMenuCommand(MenuCommand command) {
    if (menuCommands.indexOf(command) < 0) {
      menuCommands.addElement(command);
    }
  }
  
  private void openOptionsMenu() {
    resetMenuCommands();
    // The menu receives this list's previousScreen rather than the list itself, and it reports the
    // chosen command back through onCommand.
    new OptionsMenuScreen(display, previousScreen, this, Strings.menuTitle, null);
  }
  
  public final int getItemCount() {
    return items.size();
  }
  
  public final Drawable getItem(int index) {
    return (Drawable) items.elementAt(index);
  }
  
  public final void openSelectedItem() {
    ContactEntry contact = (ContactEntry) getSelected();
    // The chat's previousScreen is set to the main screen, so leaving the chat skips this list.
    ChatScreen chatPane = new ChatScreen(contact, display);
    ((Screen) chatPane).previousScreen = context.mainScreen;
  }
  
  public final void onCommand(MenuCommand command, Displayable displayable) {
    if (command == backCommand) {
      goBack();
    }
    if (command == openCommand) {
      openSelectedItem();
    }
    if (command == closeCommand) {
      removeCurrentItem();
      setDisplay(display);
      refresh();
    }
  }
  
  /**
   * Raw key events are passed to MultiME's global handler together with this screen; __keyPressed
   * holds this screen's own key handling.
   */
  public void keyPressed(int keyCode) {
    MultiME.globalKeyPressed(this, keyCode);
  }
  
  private void selectItem(ContactEntry contact) {
    int index = items.indexOf(contact);
    if (index >= 0) {
      setCursor(index);
    }
  }
  
  public final void openCurrentItem() {
    openSelectedItem();
  }
  
  public final void removeCurrentItem() {
    ContactEntry contact = (ContactEntry) getSelected();
    contact.closeChat();
    // Removal uses cursor, which must still point at the contact whose chat was just
    // closed.
    items.removeElementAt(cursor);
    elementList.setElementAt(String.valueOf(getItemCount()), 0);
  }
  
  public final void goBack() {
    context.mainScreen.updateView();
    if (display != null) {
      display.setCurrent(previousScreen);
    }
  }
  
  public void keyRepeated(int keyCode) {
    MultiME.globalKeyRepeated(this, keyCode);
  }
  
  public void keyReleased(int keyCode) {
    MultiME.globalKeyReleased(this, keyCode);
  }
  
  public static void staticSuperCleaningRoutine() {
    
  }
  
  public static void staticClinitSuperClone() {
    MultiME.classLoaded("c");
  }
  
  public void __keyPressed(int keyCode) {
    // Any key press restarts the idle timer before the key itself is handled.
    idleTimer.reset();
    if (keyCode == Settings.menuKey) {
      openOptionsMenu();
      return;
    }
    if (keyCode == Settings.backKey || keyCode == Settings.altBackKey) {
      goBack();
      return;
    }
    // 3 goes back, the same as the back keys.
    if (keyCode == KEY_NUM3) {
      goBack();
      return;
    }
    // 0 jumps to the next contact with unread messages; an empty list ignores it.
    if (keyCode == KEY_NUM0) {
      if (getItemCount() < 1) {
        return;
      }
      System.gc();
      // select the next entry after the current one that has unread messages, wrapping around
      ContactEntry currentselected = (ContactEntry) getSelected();
      // Walks the list cyclically and counts each time it passes the current selection; only
      // entries seen after the first pass over it are candidates. Example: items A, B, C with B
      // selected and only A unread: A, then B (passes becomes 1), then C with nothing unread,
      // restart, and A is selected. If nothing else is unread, the walk reaches B again; B is
      // picked if it has unread messages, otherwise passes reaches 2 and nothing changes.
      Enumeration contacts = items.elements();
      int passes = 0;
      while (passes < 2) {
        if (!contacts.hasMoreElements()) {
          contacts = items.elements();
        }
        ContactEntry contact = (ContactEntry) contacts.nextElement();
        if ((passes == 1) && (contact.getUnreadCount() > 0)) {
          selectItem(contact);
          ensureSelectionVisible();
          return;
        }
        if (contact == currentselected) {
          passes++;
        }
      }
      return;
    }
    // All other keys fall through to Screen's handling.
    super.__keyPressed(keyCode);
  }
  
  public void __keyRepeated(int keyCode) {
    super.__keyRepeated(keyCode);
  }
  
  public void __keyReleased(int keyCode) {
    super.__keyReleased(keyCode);
  }
  
}
