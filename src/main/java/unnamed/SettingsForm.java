package unnamed;

import javax.microedition.lcdui.Displayable;

import multime.FakeDisplay;
import multime.MultiME;
import multime.misc.PublicKeys;

public final class SettingsForm extends ScreenBase implements Saveable, PublicKeys
{
	// FormAction Save (save)
	public FormAction saveButton=new FormAction(Labels.saveLabel, FormAction.defaultType, 2);

	private MenuItem extraField;
	private SettingField firstField;
	private SettingField secondField;
	private SettingField thirdField;
	private SettingField fourthField;
	private SettingField fifthField;

	public Settings settings=Settings.get();

	public SettingsForm(FakeDisplay display, Displayable parent)
	{
		super(display, parent, Labels.settingsTitle);

		// SettingField First (first)
		firstField=new SettingField(Labels.firstLabel, settings.firstSetting);
		items.addElement(firstField);

		// SettingField Second (second)
		secondField=new SettingField(Labels.secondLabel, settings.secondSetting);
		items.addElement(secondField);

		// SettingField Third (third)
		thirdField=new SettingField(Labels.thirdLabel, settings.thirdSetting);
		items.addElement(thirdField);

		// SettingField Fourth (fourth)
		fourthField=new SettingField(Labels.fourthLabel, settings.fourthSetting);
		items.addElement(fourthField);

		// SettingField Fifth (fifth)
		fifthField=new SettingField(Labels.fifthLabel, settings.fifthSetting);
		items.addElement(fifthField);

		// MenuItem Extra (extra)
		extraField=new MenuItem(display, Labels.extraLabel, settings.extraSetting, null, 0);
		items.addElement(extraField);

		addAction(saveButton);
		refresh();
		setCursor(0);
		setDisplay(display);
		this.parent=parent;
	}

	public final void setExtraText(String text)
	{
		extraField.setText(text);
	}

	/**
	 * Save opens a confirmation dialog; other actions go to the base form,
	 * which is then rebuilt.
	 */
	public final void handleAction(FormAction a, Displayable d)
	{
		if (a==saveButton)
		{
			new ConfirmDialog(null, owner, this, this, true);
			return;
		}

		super.handleAction(a, d);
		rebuild();
	}

	/**
	 * Copies the field values into the settings and saves them.
	 */
	public final void submit()
	{
		settings.firstSetting=firstField.value;
		settings.secondSetting=secondField.value;
		settings.thirdSetting=thirdField.value;
		settings.fourthSetting=fourthField.value;
		settings.fifthSetting=fifthField.value;

		settings.extraSetting=extraField.getText();

		settings.save();
	}

	public final void refresh()
	{
		super.refresh();
		addAction(saveButton);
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
