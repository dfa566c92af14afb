/*
 * Lazily creates and caches proportional fonts. Six getters build their fonts from the public size
 * fields, while the tiny and bold large getters use fixed Font sizes. Each getter creates its font
 * on its first call and returns that same object until the cache is cleared. A change to a size
 * field therefore reaches only fonts created after releaseFonts has dropped the cached ones. The
 * static block and staticClinitSuperClone set the same starting sizes, and
 * staticSuperCleaningRoutine clears every cache and zeroes all four sizes.
 */
package unnamed;

import javax.microedition.lcdui.Font;

import multime.MultiME;

public final class Fonts {
    private static Font plainSmall;
    private static Font boldSmall;
    private static Font plainMedium;
    private static Font boldMedium;
    private static Font plainDefault;
    private static Font plainTiny;
    private static Font boldLarge;
    private static Font plainLarge;
    /**
     * Each size field is passed straight to Font.getFont as its size argument, so it must hold one
     * of the Font.SIZE_ constants.
     */
    public static int smallSize;
    public static int mediumSize;
    public static int largeSize;
    public static int defaultSize;

    public static final Font getPlainSmall() {
        if (plainSmall == null) {
            plainSmall = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, smallSize);
        }
        return plainSmall;
    }

    public static final Font getBoldSmall() {
        if (boldSmall == null) {
            boldSmall = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, smallSize);
        }
        return boldSmall;
    }

    public static final Font getPlainMedium() {
        if (plainMedium == null) {
            plainMedium = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, mediumSize);
        }
        return plainMedium;
    }

    public static final Font getBoldMedium() {
        if (boldMedium == null) {
            boldMedium = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, mediumSize);
        }
        return boldMedium;
    }

    public static final Font getPlainLarge() {
        if (plainLarge == null) {
            plainLarge = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, largeSize);
        }
        return plainLarge;
    }

    public static final Font getPlainDefault() {
        if (plainDefault == null) {
            plainDefault = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, defaultSize);
        }
        return plainDefault;
    }

    /**
     * Uses Font.SIZE_SMALL rather than smallSize, so this font ignores the size fields and
     * survives releaseFonts.
     */
    public static final Font getPlainTiny() {
        if (plainTiny == null) {
            plainTiny = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        }
        return plainTiny;
    }

    /**
     * Like the tiny font, this one uses a fixed Font.SIZE_LARGE, so largeSize never affects it.
     */
    public static final Font getBoldLarge() {
        if (boldLarge == null) {
            boldLarge = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
        }
        return boldLarge;
    }

    // drops the fonts built from the configurable sizes
    public static final void releaseFonts() {
        // plainTiny and boldLarge stay cached because their sizes are fixed; the next getter call
        // rebuilds each cleared font with the current value of its size field.
        plainLarge = null;
        plainDefault = null;
        boldMedium = null;
        plainMedium = null;
        boldSmall = null;
        plainSmall = null;
    }

    /**
     * Repeats the static block's registration and starting sizes, so calling it after
     * staticSuperCleaningRoutine restores the sizes that routine zeroed.
     */
    public static void staticClinitSuperClone() {
        MultiME.classLoaded("ct");
        smallSize = 0;
        mediumSize = 0;
        largeSize = 8;
        defaultSize = 8;
    }

    /**
     * Unlike releaseFonts, this also drops the two fixed-size fonts and sets every size to 0.
     */
    public static void staticSuperCleaningRoutine() {
        plainSmall = null;
        boldSmall = null;
        plainMedium = null;
        boldMedium = null;
        plainDefault = null;
        plainTiny = null;
        boldLarge = null;
        plainLarge = null;
        smallSize = 0;
        mediumSize = 0;
        largeSize = 0;
        defaultSize = 0;
    }

    static {
        MultiME.classLoaded("ct");
        smallSize = 0;
        mediumSize = 0;
        largeSize = 8;
        defaultSize = 8;
    }
}
