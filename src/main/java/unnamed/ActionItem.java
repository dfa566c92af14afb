/*
 * A focusable line with no theme, whose label comes from toString and is drawn by BaseItem's
 * paint; subclasses define execute for firing.
 */
package unnamed;

import multime.MultiME;

/**
 * A line of text that does something when fired
 */
public abstract class ActionItem extends BaseItem {

	private String label;

	static {
		MultiME.classLoaded("ActionItem");
	}

	public ActionItem(String label) {
		super(null);
		this.label = label;
	}

	public abstract void execute();

	public String toString() {
		return label;
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("ActionItem");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
