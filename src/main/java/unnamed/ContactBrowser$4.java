package unnamed;

import javax.microedition.lcdui.Displayable;

import multime.FakeDisplay;
import multime.MultiME;
import multime.misc.PublicKeys;

// On clicking ok, show the owner's menu
public final class ContactBrowser$4 extends MessageCanvas implements PublicKeys {

	private final ContactBrowser owner;

	static {
		MultiME.classLoaded("w");
	}

	/**
	 * @param o Owner screen
	 */
	public ContactBrowser$4 (ContactBrowser o, String k, String m, FakeDisplay f, Displayable r) {
		super(k, m, f, r);
		this.owner = o;
	}

	public final void onOk() {
		returnDisplayable = owner.showMenu();
	}

	public final void onBack() {
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("w");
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
