package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;

import multime.MultiME;

/**
 * The user's settings: one object, stored as record 0 of the "settings" record store
 */
public final class Settings {

	private static Settings instance;

	// Key codes: left soft key opens the menu, right soft key and clear go back, fire selects
	public static int menuKey = -6;
	public static int backKey = -7;
	public static int altBackKey = -8;
	public static int selectKey = -5;

	// AccountScreen's check boxes, choices and numbers
	public boolean optionA, optionB, optionC, optionD, optionE, optionF, optionG, optionH, optionI, optionJ;
	public boolean optionK, optionL, optionM, optionN, optionO, optionP, optionQ, optionR, optionS, optionT;
	public boolean optionU, optionV, optionW, optionX, optionY, optionAA, optionAB, optionAC, optionAD, optionAE, optionAF;
	public boolean fullScreen;
	public boolean optionAEAvailable = true;
	public int choiceA, choiceB, choiceC, choiceE;
	public int valueA = 500, valueB = 500, valueC = 10, valueD = 5;
	public int timeZoneOffset;
	// Language code from /lang/res.txt; null: the device's
	public String language;
	// Set until the settings form is first saved
	public boolean setupPending = true;

	// SettingsForm's five settings and its text field
	public boolean firstSetting, secondSetting, thirdSetting, fourthSetting, fifthSetting;
	public String extraSetting = "";

	// Read by the other screens
	public boolean showEmptyItems, convertText, extended = true, numericKeys = true, showNumbers = true, sendChatStates = true;
	public int maxLength = 500;

	static {
		MultiME.classLoaded("Settings");
	}

	public static Settings getInstance() {
		if (instance == null) {
			instance = new Settings();
			instance.load();
		}
		return instance;
	}

	public static Settings get() {
		return getInstance();
	}

	private boolean[] flags() {
		return new boolean[] {optionA, optionB, optionC, optionD, optionE, optionF, optionG, optionH, optionI, optionJ,
				optionK, optionL, optionM, optionN, optionO, optionP, optionQ, optionR, optionS, optionT,
				optionU, optionV, optionW, optionX, optionY, optionAA, optionAB, optionAC, optionAD, optionAE, optionAF,
				fullScreen, setupPending, firstSetting, secondSetting, thirdSetting, fourthSetting, fifthSetting,
				showEmptyItems, convertText, extended, numericKeys, showNumbers, sendChatStates};
	}

	private int[] numbers() {
		return new int[] {choiceA, choiceB, choiceC, choiceE, valueA, valueB, valueC, valueD, timeZoneOffset, maxLength};
	}

	private void load() {
		DataInputStream in = StorageUtil.openInput("settings", 0);
		if (in == null) {
			return;
		}
		try {
			boolean[] f = flags();
			for (int i = 0; i < f.length; i++) {
				f[i] = in.readBoolean();
			}
			int[] n = numbers();
			for (int i = 0; i < n.length; i++) {
				n[i] = in.readInt();
			}
			String s = in.readUTF();
			language = s.length() == 0 ? null : s;
			extraSetting = in.readUTF();
			int i = 0;
			optionA = f[i++]; optionB = f[i++]; optionC = f[i++]; optionD = f[i++]; optionE = f[i++];
			optionF = f[i++]; optionG = f[i++]; optionH = f[i++]; optionI = f[i++]; optionJ = f[i++];
			optionK = f[i++]; optionL = f[i++]; optionM = f[i++]; optionN = f[i++]; optionO = f[i++];
			optionP = f[i++]; optionQ = f[i++]; optionR = f[i++]; optionS = f[i++]; optionT = f[i++];
			optionU = f[i++]; optionV = f[i++]; optionW = f[i++]; optionX = f[i++]; optionY = f[i++];
			optionAA = f[i++]; optionAB = f[i++]; optionAC = f[i++]; optionAD = f[i++]; optionAE = f[i++]; optionAF = f[i++];
			fullScreen = f[i++]; setupPending = f[i++];
			firstSetting = f[i++]; secondSetting = f[i++]; thirdSetting = f[i++]; fourthSetting = f[i++]; fifthSetting = f[i++];
			showEmptyItems = f[i++]; convertText = f[i++]; extended = f[i++]; numericKeys = f[i++]; showNumbers = f[i++];
			sendChatStates = f[i++];
			i = 0;
			choiceA = n[i++]; choiceB = n[i++]; choiceC = n[i++]; choiceE = n[i++];
			valueA = n[i++]; valueB = n[i++]; valueC = n[i++]; valueD = n[i++]; timeZoneOffset = n[i++]; maxLength = n[i++];
		} catch (Exception e) {
			// A short or old record keeps the defaults
		}
	}

	/**
	 * Store every setting
	 */
	public void save() {
		try {
			DataOutputStream out = StorageUtil.openOutput();
			boolean[] f = flags();
			for (int i = 0; i < f.length; i++) {
				out.writeBoolean(f[i]);
			}
			int[] n = numbers();
			for (int i = 0; i < n.length; i++) {
				out.writeInt(n[i]);
			}
			out.writeUTF(language == null ? "" : language);
			out.writeUTF(extraSetting == null ? "" : extraSetting);
			StorageUtil.save(out, "settings", 0, true);
		} catch (Exception e) {
			// Not stored: the values stay for this run
		}
	}

	/**
	 * Put the settings to work: time zone, screen mode and options the screens keep
	 */
	public void apply() {
		Time.setTimeZoneOffset(timeZoneOffset);
		Screen.fullScreen = fullScreen;
		Screen.optionT = optionT;
		Screen.optionAA = optionAA;
		Screen.setChoiceE(choiceE);
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("Settings");
	}

	public static void staticSuperCleaningRoutine() {
		instance = null;
	}
}
