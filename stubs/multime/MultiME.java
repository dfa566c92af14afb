/*
 * Stand-in for the MultiME runtime (multime.MultiME) that the program was built against.
 * Only the members the program calls: class registration is a no-op, keys go straight to the
 * screen's own __key* handlers, and no command is pre-empted.
 */
package multime;

import multime.misc.PublicKeys;

public final class MultiME {

    private MultiME() {
    }

    public static void classLoaded(String name) {
    }

    public static void globalKeyPressed(Object screen, int keyCode) {
        ((PublicKeys) screen).__keyPressed(keyCode);
    }

    public static void globalKeyRepeated(Object screen, int keyCode) {
        ((PublicKeys) screen).__keyRepeated(keyCode);
    }

    public static void globalKeyReleased(Object screen, int keyCode) {
        ((PublicKeys) screen).__keyReleased(keyCode);
    }

    public static boolean previewCommandAction(Object screen, Object command, Object displayable) {
        return false;
    }
}
