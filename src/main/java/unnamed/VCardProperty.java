package unnamed;

import multime.MultiME;

/**
 * A vCard (vcard-temp) whose properties are set and removed by name
 */
public final class VCardProperty extends XmlElement {

	static {
		MultiME.classLoaded("VCardProperty");
	}

	/**
	 * A vCard holding the properties of vcard (none when null)
	 */
	public VCardProperty(XmlElement vcard) {
		super("vCard", null, null);
		setNamespace("vcard-temp");
		if (vcard != null) {
			children = vcard.children;
		}
	}

	/**
	 * Sets the part part of the first property called name to value, adding what is missing (type,
	 * the child that would mark one property among several, is given by no caller)
	 */
	public void setProperty(String name, String type, String part, String value) {
		XmlElement property = getChild(name);
		if (property == null) {
			property = addChildElement(name);
		}
		XmlElement child = property.getChild(part);
		if (child == null) {
			child = property.addChildElement(part);
		}
		child.text = value;
	}

	/**
	 * Removes every property called name
	 */
	public void removeProperty(String name) {
		for (int i = children == null ? -1 : children.size() - 1; i >= 0; i--) {
			if (((XmlElement) children.elementAt(i)).getName().equals(name)) {
				children.removeElementAt(i);
			}
		}
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("VCardProperty");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
