/*
 * Edits five boolean settings and one text setting of the shared Settings object. Each field
 * starts from the current setting. submit, which this Saveable form exposes, writes every field
 * back and saves. The key handlers hand events to MultiME's global handlers, and the
 * double-underscore versions call the base form's handling.
 */
package unnamed;

import javax.microedition.lcdui.Displayable;

import multime.FakeDisplay;
import multime.MultiME;
import multime.misc.PublicKeys;

public final class SettingsForm extends FormScreen implements Saveable, PublicKeys
{
	public MenuCommand saveButton=new MenuCommand(Labels.saveLabel, MenuCommand.kindSecondary, 2);

	private MenuItem extraField;
	private CheckItem firstField;
	private CheckItem secondField;
	private CheckItem thirdField;
	private CheckItem fourthField;
	private CheckItem fifthField;

	/**
	 * Writes in submit reach the object Settings.get hands to other code, even before save runs.
	 */
	public Settings settings=Settings.get();

	public SettingsForm(FakeDisplay display, Displayable parent)
	{
		super(display, parent, Labels.settingsTitle);

		firstField=new CheckItem(Labels.firstLabel, settings.firstSetting);
		items.addElement(firstField);

		secondField=new CheckItem(Labels.secondLabel, settings.secondSetting);
		items.addElement(secondField);

		thirdField=new CheckItem(Labels.thirdLabel, settings.thirdSetting);
		items.addElement(thirdField);

		fourthField=new CheckItem(Labels.fourthLabel, settings.fourthSetting);
		items.addElement(fourthField);

		fifthField=new CheckItem(Labels.fifthLabel, settings.fifthSetting);
		items.addElement(fifthField);

		extraField=new MenuItem(display, Labels.extraLabel, settings.extraSetting, null, 0);
		items.addElement(extraField);

		addCommand(saveButton);
		// refresh runs after all fields are added, and then the cursor goes to the first check
		// box.
		refresh();
		setCursor(0);
		setDisplay(display);
		this.previousScreen=parent;
	}

	public final void setExtraText(String text)
	{
		extraField.setText(text);
	}

	/**
	 * Save opens a confirmation dialog; other actions go to the base form,
	 * which is then rebuilt.
	 */
	public final void onCommand(MenuCommand command, Displayable d)
	{
		if (command==saveButton)
		{
			// Nothing is saved here; saving is left to the dialog, which receives this form.
			new ConfirmDialog(null, display, this, this, true);
			return;
		}

		super.onCommand(command, d);
		// Rebuilds the commands so the save button is present again after base handling.
		resetCommands();
	}

	/**
	 * Copies the field values into the settings and saves them.
	 */
	public final void submit()
	{
		settings.firstSetting=firstField.checked;
		settings.secondSetting=secondField.checked;
		settings.thirdSetting=thirdField.checked;
		settings.fourthSetting=fourthField.checked;
		settings.fifthSetting=fifthField.checked;

		settings.extraSetting=extraField.getText();

		settings.save();
	}

	public final void resetCommands()
	{
		super.resetCommands();
		// Adding the save button after the base reset keeps it in every rebuilt command set.
		addCommand(saveButton);
	}

	static
	{
		MultiME.classLoaded("hr");
	}

	public static void staticClinitSuperClone()
	{
		MultiME.classLoaded("hr");
	}

	public void keyPressed(int keyCode)
	{
		MultiME.globalKeyPressed(this, keyCode);
	}

	public void __keyPressed(int k)
	{
		super.__keyPressed(k);
	}

	public void keyRepeated(int keyCode)
	{
		MultiME.globalKeyRepeated(this, keyCode);
	}

	public void __keyRepeated(int k)
	{
		super.__keyRepeated(k);
	}

	public void keyReleased(int keyCode)
	{
		MultiME.globalKeyReleased(this, keyCode);
	}

	public void __keyReleased(int k)
	{
		super.__keyReleased(k);
	}

	public static void staticSuperCleaningRoutine() {}
}
