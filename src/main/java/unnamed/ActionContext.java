package unnamed;

import multime.MultiME;

/**
 * A request to leave a list, handed to the list's ActionHandler when executed
 */
public final class ActionContext {

	private ActionHandler handler;

	static {
		MultiME.classLoaded("ActionContext");
	}

	public ActionContext(ActionHandler handler) {
		this.handler = handler;
	}

	public void execute() {
		handler.handle(this, -1);
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("ActionContext");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
