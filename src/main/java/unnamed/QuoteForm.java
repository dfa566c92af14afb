/*
 * The public constructor fills one row per message of the peer's history and then opens the
 * screen. The protected constructor with add and open lets a subclass fill other rows. Row i shows
 * a label and inserts texts[i], so rows and texts must only grow together through add. Firing a
 * row inserts its text at the position given at construction and returns to the editor. Key events
 * pass through MultiME's global handlers, and the __ methods fall back to Screen.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Displayable;

import multime.FakeDisplay;
import multime.MultiME;
import multime.misc.PublicKeys;

/**
 * Picks a message of the chat; fire inserts it, quoted, where the compose form's cursor was
 */
public class QuoteForm extends Screen implements PublicKeys {

	/**
	 * Parallel lists: texts[i] is what row i inserts.
	 */
	private Vector rows = new Vector(), texts = new Vector();
	private MessageEditor editor;
	private int position;

	static {
		MultiME.classLoaded("QuoteForm");
	}

	public QuoteForm(FakeDisplay display, MessageEditor editor, int position, Displayable previous) {
		this(editor, position, Localizer.get("quote"));
		for (int i = 0; i < editor.peer.getCount(); i++) {
			Message m = (Message) editor.peer.history.elementAt(i);
			// A message whose body is "hi" gives the label "sender: hi" and the text "> hi\n".
			add(m.sender + ": " + m.body, "> " + m.body + "\n");
		}
		// This runs after the rows exist, so the cursor can land on the last one.
		open(display, previous);
	}

	protected QuoteForm(MessageEditor editor, int position, String title) {
		this.editor = editor;
		this.position = position;
		elementList = new ElementList(title);
		emptyNotice = new HeaderItem(Localizer.get("noMessages"));
	}

	/**
	 * Adds a row showing label, which inserts text
	 */
	protected void add(String label, String text) {
		rows.addElement(new HeaderItem(label));
		texts.addElement(text);
	}

	protected void open(FakeDisplay display, Displayable previous) {
		setDisplay(display);
		previousScreen = previous;
		// With no rows the cursor becomes -1, and emptyNotice is shown.
		setCursor(getItemCount() - 1);
	}

	public Drawable getItem(int i) {
		return (Drawable) rows.elementAt(i);
	}

	public int getItemCount() {
		return rows.size();
	}

	public void openSelectedItem() {
		// getSelected is null when the cursor is out of range, for example -1 on an empty list.
		// Nothing is inserted then, but the editor is still shown.
		if (getSelected() != null) {
			editor.insert((String) texts.elementAt(cursor), position);
		}
		display.setCurrent(editor);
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

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("QuoteForm");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
