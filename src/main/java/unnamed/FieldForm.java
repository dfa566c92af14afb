package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.TextField;

import multime.MultiME;

/**
 * A form of fields by id (check boxes, text fields, choices) with an OK and a back command that go
 * to the listener; labels and choices are language keys
 */
public final class FieldForm extends Form {

	public Command okCommand, backCommand;
	private Hashtable fields = new Hashtable();

	static {
		MultiME.classLoaded("FieldForm");
	}

	public FieldForm(String titleKey, String okKey, String backKey, CommandListener listener) {
		super(Localizer.get(titleKey));
		okCommand = new Command(Localizer.get(okKey), Command.OK, 1);
		backCommand = new Command(Localizer.get(backKey), Command.BACK, 1);
		addCommand(okCommand);
		addCommand(backCommand);
		setCommandListener(listener);
	}

	private void add(int id, Item item) {
		fields.put(new Integer(id), item);
		append(item);
	}

	public void addBoolean(int id, String key, boolean checked) {
		ChoiceGroup group = new ChoiceGroup(null, ChoiceGroup.MULTIPLE);
		group.append(Localizer.get(key), null);
		group.setSelectedIndex(0, checked);
		add(id, group);
	}

	public void addTextField(int id, String key, String text, int maxSize, int constraints) {
		add(id, new TextField(Localizer.get(key), text, maxSize, constraints));
	}

	/**
	 * Adds a pop-up choice of the texts of the keys in choices, separated by '|'
	 */
	public void addChoice(int id, String key, String choices, int selected) {
		ChoiceGroup group = new ChoiceGroup(Localizer.get(key), ChoiceGroup.POPUP);
		String[] keys = Utils.split(choices, '|');
		for (int i = 0; i < keys.length; i++) {
			group.append(Localizer.get(keys[i]), null);
		}
		group.setSelectedIndex(selected, true);
		add(id, group);
	}

	/**
	 * Ends the fields with a note that empty ones are left out
	 */
	public void completeFields() {
		append(Localizer.get("emptyFields"));
	}

	public void show() {
		Navigation.show(this);
	}

	public String getText(int id) {
		return ((TextField) fields.get(new Integer(id))).getString();
	}

	public int getSelectedIndex(int id) {
		return ((ChoiceGroup) fields.get(new Integer(id))).getSelectedIndex();
	}

	public boolean isChecked(int id, int index) {
		return ((ChoiceGroup) fields.get(new Integer(id))).isSelected(index);
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("FieldForm");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
