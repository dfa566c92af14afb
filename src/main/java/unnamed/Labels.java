/*
 * Holds the dialog texts as static strings that load fills from the loaded language by key.
 * Localization.reload calls it after Localizer.load, so every field stays null until the first
 * reload. A key with no text in the file yields the key itself.
 */
package unnamed;

import multime.MultiME;

/**
 * UI texts of the dialogs, filled from the language file by Localization.reload()
 */
public final class Labels {

	/**
	 * TITLE, LABEL, OK and BACK are uppercase names whose keys differ from the field names. OK and
	 * BACK hold the same strings as okLabel and backLabel.
	 */
	public static String fileSaveTitle, fileName, fileSize, mimeType, caption, savePath, browse, discard, TITLE, LABEL, addTitle, editTitle, okLabel, OK, backLabel, BACK;
	public static String inviteTitle, contactsLabel, reasonLabel, anyLabel, settingsTitle, firstLabel, secondLabel, thirdLabel, fourthLabel, fifthLabel, extraLabel, saveLabel, emptyLabel;
	public static String subscriptionTitle, subscriptionAction, noAction, requestSubscription, allowSubscription, denySubscription;
	/**
	 * Each time unit has three separate texts, one, few and many, and each has its own key.
	 */
	public static String secondOne, secondFew, secondMany, minuteOne, minuteFew, minuteMany, hourOne, hourFew, hourMany, dayOne, dayFew, dayMany;
	public static String sunday, monday, tuesday, wednesday, thursday, friday, saturday, send, quote, mention, showJoin, stash, note, pause;

	static {
		MultiME.classLoaded("Labels");
	}

	/**
	 * Fill the texts from the loaded language
	 */
	static void load() {
		// Each field down to pause is read from the key that matches its own name. Because there
		// is no default, a missing key leaves its key name as the shown text.
		fileSaveTitle = Localizer.get("fileSaveTitle");
		fileName = Localizer.get("fileName");
		fileSize = Localizer.get("fileSize");
		mimeType = Localizer.get("mimeType");
		caption = Localizer.get("caption");
		savePath = Localizer.get("savePath");
		browse = Localizer.get("browse");
		discard = Localizer.get("discard");
		addTitle = Localizer.get("addTitle");
		editTitle = Localizer.get("editTitle");
		inviteTitle = Localizer.get("inviteTitle");
		contactsLabel = Localizer.get("contactsLabel");
		reasonLabel = Localizer.get("reasonLabel");
		anyLabel = Localizer.get("anyLabel");
		settingsTitle = Localizer.get("settingsTitle");
		firstLabel = Localizer.get("firstLabel");
		secondLabel = Localizer.get("secondLabel");
		thirdLabel = Localizer.get("thirdLabel");
		fourthLabel = Localizer.get("fourthLabel");
		fifthLabel = Localizer.get("fifthLabel");
		extraLabel = Localizer.get("extraLabel");
		emptyLabel = Localizer.get("emptyLabel");
		subscriptionTitle = Localizer.get("subscriptionTitle");
		subscriptionAction = Localizer.get("subscriptionAction");
		noAction = Localizer.get("noAction");
		requestSubscription = Localizer.get("requestSubscription");
		allowSubscription = Localizer.get("allowSubscription");
		denySubscription = Localizer.get("denySubscription");
		secondOne = Localizer.get("secondOne");
		secondFew = Localizer.get("secondFew");
		secondMany = Localizer.get("secondMany");
		minuteOne = Localizer.get("minuteOne");
		minuteFew = Localizer.get("minuteFew");
		minuteMany = Localizer.get("minuteMany");
		hourOne = Localizer.get("hourOne");
		hourFew = Localizer.get("hourFew");
		hourMany = Localizer.get("hourMany");
		dayOne = Localizer.get("dayOne");
		dayFew = Localizer.get("dayFew");
		dayMany = Localizer.get("dayMany");
		sunday = Localizer.get("sunday");
		monday = Localizer.get("monday");
		tuesday = Localizer.get("tuesday");
		wednesday = Localizer.get("wednesday");
		thursday = Localizer.get("thursday");
		friday = Localizer.get("friday");
		saturday = Localizer.get("saturday");
		send = Localizer.get("send");
		quote = Localizer.get("quote");
		mention = Localizer.get("mention");
		showJoin = Localizer.get("showJoin");
		stash = Localizer.get("stash");
		note = Localizer.get("note");
		pause = Localizer.get("pause");
		// TITLE and LABEL are read from the keys discoTitle and discoLabel, not from keys named
		// after the fields.
		TITLE = Localizer.get("discoTitle");
		LABEL = Localizer.get("discoLabel");
		// The chained assignment gives okLabel and OK one shared text, and backLabel and BACK
		// another. After load, each pair holds the same string.
		okLabel = OK = Localizer.get("ok");
		backLabel = BACK = Localizer.get("back");
		// saveLabel is read from the key save, not saveLabel.
		saveLabel = Localizer.get("save");
	}

	/**
	 * Registers the class again, as the static block does, but does not reload the texts. load
	 * must be called for that.
	 */
	public static void staticClinitSuperClone() {
		MultiME.classLoaded("Labels");
	}

	/**
	 * Leaves the texts in place; only load changes them.
	 */
	public static void staticSuperCleaningRoutine() {
	}
}
