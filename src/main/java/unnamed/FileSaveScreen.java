/*
 * Shows a form for saving the file described by an OutgoingPhoto: an editable name, a size line,
 * an editable save path, and the caption and type lines. Edits stay in the form until the user
 * confirms. onLeftPressed then copies the name and path into fileInfo and calls saveChanges, while
 * goBack and the discard command call discardChanges instead. Both then return to the parent
 * screen. The browse command opens a ContactListScreen that starts from the current path text.
 */
package unnamed;

import javax.microedition.lcdui.Displayable;

import multime.FakeDisplay;
import multime.MultiME;
import multime.misc.PublicKeys;

public final class FileSaveScreen extends FormScreen
implements PathListener,
PublicKeys {
    /**
     * Edits reach this object only in onLeftPressed; until then it keeps the values it had at
     * construction.
     */
    public OutgoingPhoto fileInfo;
    public MenuItem nameField;
    public MenuItem pathField;
    private FakeDisplay display;
    /**
     * Built by a field initializer, so it exists before the constructor body runs but not while
     * the super constructor runs.
     */
    public MenuCommand discardCommand = new MenuCommand(Labels.discard, MenuCommand.kindBack, 90);
    public MenuCommand browseCommand;

    static {
        MultiME.classLoaded("cn");
    }

    public FileSaveScreen(FakeDisplay display, Displayable parent, OutgoingPhoto file) {
        super(display, parent, Labels.fileSaveTitle);
        // Assigned in the body, after the field initializers; resetCommands tests this field for
        // null to tell whether construction has reached this point.
        this.browseCommand = new MenuCommand(Labels.browse, MenuCommand.kindPrimary, 2);
        this.display = display;
        this.fileInfo = file;
        String name = this.fileInfo.fileName.trim();
        // shorten long names, keeping the extension where possible
        if (name.length() > 48) {
            // With no dot this is -1, so extensionLength becomes length + 1, at least 50, and the
            // plain cut below is taken.
            int dotIndex = name.lastIndexOf('.');
            int extensionLength = name.length() - dotIndex;
            if (extensionLength > 46) {
                name = name.substring(0, 47);
            } else {
                // Keeps 48 - extensionLength - 2 characters, then a tilde and the extension, for
                // 47 in all; a 60-character name ending in .jpg keeps 42 characters + "~" +
                // ".jpg".
                name = new StringBuffer().append(name.substring(0, 48 - extensionLength - 2)).append("~").append(name.substring(dotIndex)).toString();
            }
        }
        // The field shows the possibly shortened name, so confirming without edits stores the
        // shortened form in fileInfo.fileName.
        this.nameField = new MenuItem(display, Labels.fileName, name, "", 0);
        this.items.addElement(this.nameField);
        this.items.addElement(new HeaderItem(new StringBuffer().append(Labels.fileSize).append(" ").append(String.valueOf(this.fileInfo.size)).append(" bytes").toString(), true));
        this.pathField = new MenuItem(display, Labels.savePath, this.fileInfo.path, "recvPath", 0);
        this.items.addElement(this.pathField);
        this.items.addElement(new TitledItem(Labels.caption, this.fileInfo.caption));
        this.items.addElement(new TitledItem(Labels.mimeType, this.fileInfo.mimeType));
        // The inherited right command is dropped so that browse and discard take its place;
        // resetCommands repeats this.
        this.removeCommand(this.rightCommand);
        this.addCommand(this.browseCommand);
        this.addCommand(this.discardCommand);
        this.setDisplay(display);
        this.previousScreen = parent;
    }


    /**
     * Replaces only the shown path; fileInfo.path changes only when onLeftPressed runs.
     */
    public final void setPath(String path) {
        this.pathField.setText(path);
    }

    public final void onLeftPressed() {
        // The name is trimmed but the path is stored exactly as typed.
        this.fileInfo.fileName = this.nameField.getText().trim();
        this.fileInfo.path = this.pathField.getText();
        this.fileInfo.saveChanges();
        this.showParentDisplay();
    }

    public final void goBack() {
        this.fileInfo.discardChanges();
        this.showParentDisplay();
    }

    public final void onCommand(MenuCommand command, Displayable displayable) {
        if (command == this.browseCommand) {
            new ContactListScreen(this.pathField.getText(), this.display, this, this, true);
            return;
        }
        if (command == this.discardCommand) {
            this.goBack();
            return;
        }
        // Any other command falls through to FormScreen's handling.
        super.onCommand(command, displayable);
    }

    public final void resetCommands() {
        super.resetCommands();
        this.removeCommand(this.rightCommand);
        // the super constructor calls this before this constructor makes the commands
        if (this.browseCommand == null) return;
        // Only browseCommand needs the null test: discardCommand's initializer runs before the
        // body assigns browseCommand, so discardCommand is set whenever browseCommand is.
        this.addCommand(this.browseCommand);
        this.addCommand(this.discardCommand);
    }

    /**
     * Repeats the static initializer's call, so that step can run again without reloading the
     * class.
     */
    public static void staticClinitSuperClone() {
        MultiME.classLoaded("cn");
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
