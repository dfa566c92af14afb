package unnamed;

import javax.microedition.lcdui.Displayable;

import multime.FakeDisplay;
import multime.MultiME;

/**
 * Asks whether to save; OK has the form submit its values, Back leaves them as they were
 */
public final class ConfirmDialog extends MessageCanvas {

	private Saveable form;
	// Leave the form for its own previous screen once it is saved
	private boolean leave;

	static {
		MultiME.classLoaded("ConfirmDialog");
	}

	public ConfirmDialog(String title, FakeDisplay display, Displayable previous, Saveable form, boolean leave) {
		super(title, Localizer.get("saveQuestion"), display, previous);
		this.form = form;
		this.leave = leave;
	}

	public void onOk() {
		form.submit();
		if (leave && returnDisplayable instanceof FormScreen) {
			returnDisplayable = ((FormScreen) returnDisplayable).previousScreen;
		}
	}

	public void onBack() {
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("ConfirmDialog");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
