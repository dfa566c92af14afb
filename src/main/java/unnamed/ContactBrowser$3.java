package unnamed;

import javax.microedition.lcdui.Displayable;

import multime.FakeDisplay;
import multime.MultiME;
import multime.misc.PublicKeys;

// On clicking ok, refresh the owner screen
public final class ContactBrowser$3 extends MessageCanvas implements PublicKeys {

	private final ContactBrowser owner;

	static {
		MultiME.classLoaded("ey");
	}

	/**
	 * @param o Owner screen
	 */
	public ContactBrowser$3 (ContactBrowser o, String k, String m, FakeDisplay f, Displayable r) {
		super(k, m, f, r);
		this.owner = o;
	}

	public final void onOk() {
		owner.refresh();
	}

	public final void onBack() {
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("ey");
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
