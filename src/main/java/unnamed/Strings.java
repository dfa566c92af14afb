/*
 * Holds the screens' texts as static fields, each one filled by load() from the localized text
 * under a key. Every field stays null until load runs. A later call replaces all of them with
 * whatever the loaded language now gives, so screens built after it pick up the new texts.
 */
package unnamed;

import multime.MultiME;

/**
 * UI texts of the screens, filled from the language file by Localization.reload()
 */
public final class Strings {

	/**
	 * Settings screen texts: its title, a first section title and the labels for optionA through
	 * optionJ.
	 */
	public static String settingsTitle, sectionATitle, optionALabel, optionBLabel, optionCLabel, optionDLabel, optionELabel, optionFLabel, optionGLabel, optionHLabel, optionILabel, optionJLabel;
	/**
	 * Two choice groups, each with a title and one text per entry: four entries for A and three
	 * for B.
	 */
	public static String choiceATitle, choiceAFirst, choiceASecond, choiceAThird, choiceAFourth, choiceBTitle, choiceBFirst, choiceBSecond, choiceBThird;
	/**
	 * A second section's title and the labels for options K through S.
	 */
	public static String sectionKTitle, optionKLabel, optionLLabel, optionMLabel, optionNLabel, optionOLabel, optionPLabel, optionQLabel, optionRLabel, optionSLabel;
	/**
	 * Further option labels, the labels of valueA and valueB, and one more section with two option
	 * labels.
	 */
	public static String optionTLabel, optionULabel, optionVLabel, optionWLabel, optionAFLabel, valueALabel, valueBLabel, sectionXTitle, optionXLabel, optionYLabel;
	/**
	 * The values section with labels for valueC and valueD, and a section holding the full screen
	 * label and options AA through AE.
	 */
	public static String valuesSectionTitle, valueCLabel, valueDLabel, sectionZTitle, fullScreenLabel, optionAALabel, optionABLabel, optionACLabel, optionADLabel, optionAELabel;
	/**
	 * The time zone section, choice groups C (two entries) and E (three entries), and the language
	 * label.
	 */
	public static String timeZoneSectionTitle, timeZoneLabel, choiceCTitle, choiceCFirst, choiceCSecond, choiceETitle, choiceEFirst, choiceESecond, choiceEThird, languageLabel;
	/**
	 * Main screen title and menu entries, plus an error item and its message text.
	 */
	public static String mainTitle, resultsItem, chatsItem, contactsItem, historyItem, accountItem, settingsItem, aboutItem, contactListItem, composeItem, notifyItem, messagesItem, errorItem, errorText;
	/**
	 * List, menu, photo and command texts; back and backLabel are both set from one key below.
	 */
	public static String listTitle, menuTitle, open, stop, choosePhoto, photoComment, photoTitle, back, backLabel, leftCommandLabel;

	static {
		MultiME.classLoaded("Strings");
	}

	/**
	 * Fill the texts from the loaded language
	 */
	static void load() {
		// Each assignment reads one key on its own, so their order does not matter; most keys
		// match the field's name exactly.
		settingsTitle = Localizer.get("settingsTitle");
		sectionATitle = Localizer.get("sectionATitle");
		optionALabel = Localizer.get("optionALabel");
		optionBLabel = Localizer.get("optionBLabel");
		optionCLabel = Localizer.get("optionCLabel");
		optionDLabel = Localizer.get("optionDLabel");
		optionELabel = Localizer.get("optionELabel");
		optionFLabel = Localizer.get("optionFLabel");
		optionGLabel = Localizer.get("optionGLabel");
		optionHLabel = Localizer.get("optionHLabel");
		optionILabel = Localizer.get("optionILabel");
		optionJLabel = Localizer.get("optionJLabel");
		// Choice groups are read as a title key followed by one key per entry, in the order the
		// entries are listed.
		choiceATitle = Localizer.get("choiceATitle");
		choiceAFirst = Localizer.get("choiceAFirst");
		choiceASecond = Localizer.get("choiceASecond");
		choiceAThird = Localizer.get("choiceAThird");
		choiceAFourth = Localizer.get("choiceAFourth");
		choiceBTitle = Localizer.get("choiceBTitle");
		choiceBFirst = Localizer.get("choiceBFirst");
		choiceBSecond = Localizer.get("choiceBSecond");
		choiceBThird = Localizer.get("choiceBThird");
		sectionKTitle = Localizer.get("sectionKTitle");
		optionKLabel = Localizer.get("optionKLabel");
		optionLLabel = Localizer.get("optionLLabel");
		optionMLabel = Localizer.get("optionMLabel");
		optionNLabel = Localizer.get("optionNLabel");
		optionOLabel = Localizer.get("optionOLabel");
		optionPLabel = Localizer.get("optionPLabel");
		optionQLabel = Localizer.get("optionQLabel");
		optionRLabel = Localizer.get("optionRLabel");
		optionSLabel = Localizer.get("optionSLabel");
		optionTLabel = Localizer.get("optionTLabel");
		optionULabel = Localizer.get("optionULabel");
		optionVLabel = Localizer.get("optionVLabel");
		optionWLabel = Localizer.get("optionWLabel");
		optionAFLabel = Localizer.get("optionAFLabel");
		valueALabel = Localizer.get("valueALabel");
		valueBLabel = Localizer.get("valueBLabel");
		sectionXTitle = Localizer.get("sectionXTitle");
		optionXLabel = Localizer.get("optionXLabel");
		optionYLabel = Localizer.get("optionYLabel");
		valuesSectionTitle = Localizer.get("valuesSectionTitle");
		valueCLabel = Localizer.get("valueCLabel");
		valueDLabel = Localizer.get("valueDLabel");
		sectionZTitle = Localizer.get("sectionZTitle");
		fullScreenLabel = Localizer.get("fullScreenLabel");
		optionAALabel = Localizer.get("optionAALabel");
		optionABLabel = Localizer.get("optionABLabel");
		optionACLabel = Localizer.get("optionACLabel");
		optionADLabel = Localizer.get("optionADLabel");
		optionAELabel = Localizer.get("optionAELabel");
		// The time zone and language texts close the settings group; the main screen texts follow.
		timeZoneSectionTitle = Localizer.get("timeZoneSectionTitle");
		timeZoneLabel = Localizer.get("timeZoneLabel");
		choiceCTitle = Localizer.get("choiceCTitle");
		choiceCFirst = Localizer.get("choiceCFirst");
		choiceCSecond = Localizer.get("choiceCSecond");
		choiceETitle = Localizer.get("choiceETitle");
		choiceEFirst = Localizer.get("choiceEFirst");
		choiceESecond = Localizer.get("choiceESecond");
		choiceEThird = Localizer.get("choiceEThird");
		languageLabel = Localizer.get("languageLabel");
		mainTitle = Localizer.get("mainTitle");
		resultsItem = Localizer.get("resultsItem");
		chatsItem = Localizer.get("chatsItem");
		contactsItem = Localizer.get("contactsItem");
		historyItem = Localizer.get("historyItem");
		accountItem = Localizer.get("accountItem");
		settingsItem = Localizer.get("settingsItem");
		aboutItem = Localizer.get("aboutItem");
		contactListItem = Localizer.get("contactListItem");
		composeItem = Localizer.get("composeItem");
		notifyItem = Localizer.get("notifyItem");
		messagesItem = Localizer.get("messagesItem");
		errorItem = Localizer.get("errorItem");
		errorText = Localizer.get("errorText");
		listTitle = Localizer.get("listTitle");
		menuTitle = Localizer.get("menuTitle");
		open = Localizer.get("open");
		stop = Localizer.get("stop");
		choosePhoto = Localizer.get("choosePhoto");
		photoComment = Localizer.get("photoComment");
		photoTitle = Localizer.get("photoTitle");
		// The chained assignment gives back and backLabel the same String from the "back" key.
		back = backLabel = Localizer.get("back");
		// leftCommandLabel is read from the "ok" key rather than from a key named after the field.
		leftCommandLabel = Localizer.get("ok");
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("Strings");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
