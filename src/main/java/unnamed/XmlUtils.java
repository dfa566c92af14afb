package unnamed;

import java.util.Vector;

import multime.MultiME;

public final class XmlUtils {

	static {
		MultiME.classLoaded("XmlUtils");
	}

	/**
	 * @param attributes Names and values one after the other, or null
	 * @return The value of the attribute name, or null
	 */
	public static String getAttributeValue(String name, Vector attributes) {
		if (attributes != null) {
			for (int i = 0; i < attributes.size(); i += 2) {
				if (attributes.elementAt(i).equals(name)) {
					return (String) attributes.elementAt(i + 1);
				}
			}
		}
		return null;
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("XmlUtils");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
