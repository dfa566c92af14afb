package unnamed;

import javax.microedition.lcdui.Displayable;

import multime.FakeDisplay;
import multime.MultiME;
import multime.misc.PublicKeys;

/**
 * Open the selected contact once the user clicks OK
 */
public final class ContactBrowser$1 extends MessageCanvas implements PublicKeys {

	private final ContactBrowser owner;

	static {
		MultiME.classLoaded("da");
	}

	/**
	 * @param o The parent screen
	 */
	public ContactBrowser$1 (ContactBrowser o, String k, String m, FakeDisplay f, Displayable b) {
		super(k, m, f, b);
		owner = o;
	}

	public final void onOk() {
		returnDisplayable = owner.openContact((ContactEntry) owner.getSelectedItem());
	}

	public final void onBack() {
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("da");
	}

	public void keyPressed (int keyCode) {
		MultiME.globalKeyPressed(this, keyCode);
	}

	public void __keyPressed (int keyCode) {
		super.__keyPressed(keyCode);
	}

	public void keyRepeated (int keyCode) {
		MultiME.globalKeyRepeated(this, keyCode);
	}

	public void __keyRepeated (int keyCode) {
		super.__keyRepeated(keyCode);
	}

	public void keyReleased (int keyCode) {
		MultiME.globalKeyReleased(this, keyCode);
	}

	public void __keyReleased (int keyCode) {
		super.__keyReleased(keyCode);
	}

	public static void staticSuperCleaningRoutine() {
	}
}
