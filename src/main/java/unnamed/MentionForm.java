package unnamed;

import java.util.Vector;

import multime.FakeDisplay;
import multime.MultiME;
import multime.misc.PublicKeys;

/**
 * Picks a participant of a conference (a sender of its messages); fire inserts the name, to
 * address them, where the compose form's cursor was
 */
public final class MentionForm extends QuoteForm implements PublicKeys {

	static {
		MultiME.classLoaded("MentionForm");
	}

	public MentionForm(FakeDisplay display, ContactEntry peer, int position, MessageEditor editor) {
		super(editor, position, Localizer.get("mention"));
		Vector names = new Vector();
		for (int i = 0; i < peer.getCount(); i++) {
			String name = ((Message) peer.history.elementAt(i)).sender;
			if (names.indexOf(name) < 0 && !name.equals(App.getInstance().account.toString())) {
				names.addElement(name);
				add(name, name + ": ");
			}
		}
		open(display, editor);
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("MentionForm");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
