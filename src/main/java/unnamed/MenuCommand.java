/*
 * A labelled menu entry with a priority, built on BaseItem without a theme. The kind constants are
 * 1 to 6 after the static block or staticClinitSuperClone runs.
 */
package unnamed;

import multime.MultiME;

public final class MenuCommand extends BaseItem {
    public String label = "";
    public int priority;
    
    public static int kindPrimary;
    public static int kindSecondary;
    public static int kindBack;
    public static int kindHelp;
    public static int kindExit;
    public static int kindItem;

    static {
        MultiME.classLoaded("bf");
        kindPrimary = 1;
        kindSecondary = 2;
        kindBack = 3;
        kindHelp = 4;
        kindExit = 5;
        kindItem = 6;
    }
    
    public MenuCommand(String label, int kind, int priority) {
        super(null);
        this.label = label;
        this.priority = priority;
    }
    
    /**
     * After this call all six kind constants read 0, so kinds compared before the next
     * staticClinitSuperClone all look equal.
     */
    public static void staticSuperCleaningRoutine() {
        kindPrimary = 0;
        kindSecondary = 0;
        kindBack = 0;
        kindHelp = 0;
        kindExit = 0;
        kindItem = 0;
    }
    
    public static void staticClinitSuperClone() {
        MultiME.classLoaded("bf");
        kindPrimary = 1;
        kindSecondary = 2;
        kindBack = 3;
        kindHelp = 4;
        kindExit = 5;
        kindItem = 6;
    }
}
