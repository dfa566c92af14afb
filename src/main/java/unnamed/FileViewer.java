/*
 * Reads a whole file into memory and presents it according to the type passed in: 1 plays it as
 * media, 2 shows it as an image, 3 shows it as read-only text, and any other value only loads the
 * bytes. Each view carries a back command that returns to the screen that was current when the
 * viewer was created. The media view also adds a stop command.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

import multime.FakeDisplay;
import multime.MultiME;

public final class FileViewer implements CommandListener {

    private FakeDisplay display;
    private Displayable previous;
    private Command backCommand = new Command(Strings.back, Command.BACK, 2);
    /**
     * Labelled with the stop string; it stops and closes the player without leaving the alert.
     */
    private Command stopCommand = new Command(Strings.stop, Command.BACK, 3);
    /**
     * data length
     */
    private int dataLength;
    private byte[] data;
    private Player player;
    private Settings settings;

    static {
        MultiME.classLoaded("cc");
    }

    /**
     * previous is captured before any view replaces the current screen.
     */
    public FileViewer(FakeDisplay display, String resource, int type) {
        this.display = display;
        previous = display.getCurrent();
        settings = Settings.getInstance();
        loadData(resource);
        if (data == null) {
            return;
        }
        if (type == 1) {
            playMedia(resource);
        }

        if (type == 2) {
            showImage(resource);
        }

        if (type == 3) {
            showText(resource);
        }
    }

    /**
     * A failure is shown in an alert over the current screen and leaves data null, so that no view
     * follows.
     */
    private void loadData(String path) {
        try {
            PathStorageBase pathstorage = PathStorageBase.open(path);
            try {
                data = pathstorage.readAll();
                dataLength = data.length;
            } finally {
                pathstorage.close2();
            }
        } catch (Exception e) {
            display.setCurrent(new Alert(path, e.toString(), null, AlertType.ERROR));
        }
    }

    private void showImage(String filename) {
        Image image = Image.createImage(data, 0, dataLength);
        Form form = new Form(filename);
        form.append(new ImageItem(null, image, ImageItem.LAYOUT_CENTER | ImageItem.LAYOUT_NEWLINE_BEFORE, "[image]"));
        form.addCommand(backCommand);
        form.setCommandListener(this);
        display.setCurrent(form);
    }

    private void showText(String filename) {
        // The title reads like "a.txt(120 bytes)", and the requested maximum size equals the file
        // length (at least 1, the least a TextBox takes).
        TextBox box = new TextBox((new StringBuffer()).append(filename).append("(").append(dataLength).append(" bytes)").toString(), null, Math.max(dataLength, 1), TextField.UNEDITABLE);
        box.addCommand(backCommand);
        box.setCommandListener(this);
        if (dataLength > 0) {
            String text = new String();
            try {
                int max_len;
                // The device may grant a smaller maximum than requested, and the text is then cut
                // to it, for example 4096 of 5000 bytes. The bytes are decoded with the platform's
                // default encoding.
                if ((max_len = box.getMaxSize()) > dataLength) {
                    text = new String(data, 0, dataLength);
                } else {
                    text = new String(data, 0, max_len);
                }
            } catch (Exception ignored) {
            }
            String converted;
            // With convertText on, the text passes through TextCodec.encodeCyrillic before it is
            // displayed.
            if (settings.convertText) {
                converted = TextCodec.encodeCyrillic(text);
            } else {
                converted = text;
            }
            box.setString(converted);
        }
        box.setCommandListener(this);
        display.setCurrent(box);
    }

    private void playMedia(String filename) {
        String text = "Cannot play ";
        try {
            // The path is turned into a file URL. Errors from creating or starting the player are
            // ignored and the alert says that nothing plays, so player may stay null.
            player = Manager.createPlayer((new StringBuffer()).append("file://").append(filename).toString());
            player.realize();
            player.start();
            text = "Playing ";
        } catch (IOException ignored) {
        } catch (MediaException ignored) {
        } catch (RuntimeException ignored) {
            // MicroEmulator gives no player for a file URL
        }
        Alert alert = new Alert("Play", (new StringBuffer()).append(text).append(filename).toString(), null, null);
        alert.addCommand(stopCommand);
        alert.addCommand(backCommand);
        alert.setCommandListener(this);
        display.setCurrent(alert);
    }

    public final void commandAction(Command command, Displayable displayable) {
        // MultiME may consume the command first, in which case nothing else happens.
        if (MultiME.previewCommandAction(this, command, displayable)) {
            return;
        }
        if (command == backCommand) {
            display.setCurrent(previous);
        }
        if (command == stopCommand || command == backCommand) {
            // Back stops the player too. Errors here, including a null player, are ignored.
            try {
                player.stop();
                player.close();
                return;
            } catch (Exception ignored) {
                return;
            }
        }
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("cc");
    }

    public static void staticSuperCleaningRoutine() {

    }
}
