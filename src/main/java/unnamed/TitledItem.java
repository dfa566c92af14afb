/*
 * Holds a label and a value as a themed list item; its text form is the label, falling back to the
 * value only when the label is null.
 */
package unnamed;

import multime.MultiME;

public final class TitledItem
extends BaseItem {
    public String value;
    private String label;

    static {
        MultiME.classLoaded("co");
    }

    public final int getItemType() {
        // A fixed type code for this item kind.
        return 36;
    }

    public TitledItem(String label, String value) {
        super(Theme.getInstance());
        this.label = label;
        this.value = value;
    }

    public final String toString() {
        if (this.label != null) {
            return this.label;
        }
        return this.value;
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("co");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
