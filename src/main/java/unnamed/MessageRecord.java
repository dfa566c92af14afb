/*
 * Holds a message's timestamp and text, with an icon value and two flags packed into one short.
 */
package unnamed;

import multime.MultiME;

/**
 * Compact record: timestamp, text and packed flags.
 */
final class MessageRecord
{

    static
    {
        MultiME.classLoaded("kz");
    }

    public MessageRecord(boolean incoming, long timestamp, int icon, String text, boolean action)
    {
        this.text = text;
        this.timestamp = timestamp;
        // low 14 bits hold the value, bit 14 the action flag, bit 15 the incoming flag
        this.flags = (short) (
            (icon & 0x3FFF) |
            (action ? 0x4000 : 0) |
            (incoming ? 0x8000 : 0));
    }

    public final int getIcon()
    {
        // Masking also strips the sign bits that widening the short adds when bit 15 is set, so
        // results stay within 0..16383; an icon of 20000 reads back as 3616.
        return flags & 0x3FFF;
    }

    long timestamp;
    String text;
    short flags;

    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("kz");
    }

    public static void staticSuperCleaningRoutine()
    {
    }

}
