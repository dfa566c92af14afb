/*
 * A text message entry built either from a nickname with an emote flag or from a CardList with
 * encoded text. Wakeup messages display as a /me line whose resource depends on the entry's side.
 */
package unnamed;

import multime.MultiME;

public final class ChatLogMessage extends ChatLogEntry
{

    public String text;
    public int rank;
    private boolean emote;

    static
    {
        MultiME.classLoaded("lb");
    }

    public ChatLogMessage(String nick, AddressBook chat, long timestamp, String text, boolean emote)
    {
        super(timestamp, chat, nick);

        // The text must be non-empty, since charAt(0) is read; one leading newline is dropped.
        if ('\n' == text.charAt(0))
            text = text.substring(1);
        this.text = text;

        this.emote = emote;
    }

    public ChatLogMessage(AddressBook chat, ContactEntry sender, long timestamp, String text)
    {
        super(timestamp, chat, sender);
        // Text from this path is decoded with ByteUtil and is never an emote.
        this.text = ByteUtil.decode(text);
        emote = false;
    }

    public final boolean isAction()
    {
        return emote;
    }

    public final String getText()
    {
        return text;
    }

    public final String getDisplayText()
    {
        String text = this.text;
        if (isSpecial())
        {
            text = isNameBased() ?
                ("/me " + Localizer.get("T3")) :
                ("/me " + Localizer.get("U3"));
        }
        return text;
    }

    public final boolean isSpecial()
    {
        // Both the /wakeup prefix and a sender that accepts wakeups are needed; a name may have no
        // card, so no sender.
        return text.startsWith("/wakeup") && getSender() != null && getSender().acceptsWakeup();
    }

    public final ImageRegion getIcon()
    {
        return messageIcons.get(3);
    }

    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("lb");
    }

    public static void staticSuperCleaningRoutine()
    {
    }
}
