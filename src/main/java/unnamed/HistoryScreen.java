package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Displayable;

import multime.FakeDisplay;
import multime.MultiME;
import multime.misc.PublicKeys;

/**
 * A list of messages (ContentView rows), the last one under the cursor; fire expands or shortens
 * the message under the cursor
 */
public class HistoryScreen extends Screen implements PublicKeys {

	public Vector messages;
	private Vector views = new Vector();

	static {
		MultiME.classLoaded("HistoryScreen");
	}

	protected HistoryScreen() {
	}

	public HistoryScreen(FakeDisplay display, Displayable previous, Vector messages) {
		this.messages = messages;
		elementList = new ElementList(Localizer.get("historyItem"));
		show(display);
		previousScreen = previous;
	}

	protected void show(FakeDisplay display) {
		setDisplay(display);
		refresh();
		setCursor(getItemCount() - 1);
	}

	/**
	 * Adds rows for the messages added since, and repaints
	 */
	public synchronized void refresh() {
		// the screen's own showNotify and a new message may both refresh at once: one adds the rows
		for (int i = views.size(); messages != null && i < messages.size(); i++) {
			views.addElement(new ContentView((Message) messages.elementAt(i), this, false));
		}
		super.refresh();
	}

	public Drawable getItem(int i) {
		return (Drawable) views.elementAt(i);
	}

	public int getItemCount() {
		return views.size();
	}

	public void openSelectedItem() {
		if (getSelected() != null) {
			((ContentView) getSelected()).toggleExpanded();
			refresh();
		}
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
		MultiME.classLoaded("HistoryScreen");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
