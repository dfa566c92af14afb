/*
 * Holds a caption, label, status style, alignment and flag byte as public fields; construction
 * defaults the alignment, and class loading is reported to MultiME.
 */
package unnamed;

import multime.MultiME;

public final class LabelItem {

    public String caption;
    public String label;
    public PresenceStatus style;
    public Alignment alignment;
    public byte flags;

    protected LabelItem() {
        alignment = Alignment.DEFAULT;
    }

    static {
        MultiME.classLoaded("jv");
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("jv");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
