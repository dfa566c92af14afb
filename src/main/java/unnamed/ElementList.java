/*
 * A list element set to the large plain font, holding a title in slot 0 and an optional
 * description in slot 1.
 */
package unnamed;

import multime.MultiME;

public final class ElementList extends ListElement {

    static {
        MultiME.classLoaded("be");
    }

    public ElementList(Object title) {
        this(1, title, null);
    }
    
    public ElementList(int i, Object title, Object description) {
        // Runs the private constructor first, which passes the theme singleton to the superclass
        // and applies the slot count i.
        this(i);
        font = Fonts.getPlainLarge();
        if (title != null) {
            setElementAt(title, 0);
        }
        if (description != null) {
            setElementAt(description, 1);
        }
    }
    
    private ElementList(int i) {
        super(Theme.getInstance());
        setSize(i);
    }
    
    public static void staticSuperCleaningRoutine() {}
    public static void staticClinitSuperClone() { MultiME.classLoaded("be"); }
}
