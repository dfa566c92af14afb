/*
 * Base for one chat log entry holding its time, its chat and its other party, given either as a
 * name looked up in the chat or as a CardList. The constructor that ran sets nameBased, which
 * decides the sides that getName and getBody report and how getLabel is built.
 */
package unnamed;

import multime.MultiME;

public abstract class ChatLogEntry
{

    public static StatusIconSet messageIcons;

    private AddressBook chat;
    private String name;
    private ContactEntry sender;
    private boolean nameBased;
    private String cachedText;
    private long timestamp;
    /**
     * Null until setReceipt is called; setStatusIcon does nothing before then.
     */
    private MessageItem receipt = null;

    static
    {
        MultiME.classLoaded("la");
        messageIcons = StatusIconSet.load("/msgs.png");
    }

    protected ChatLogEntry(long timestamp, AddressBook chat, String name)
    {
        this.timestamp = timestamp;
        this.chat = chat;
        this.name = name;
        nameBased = true;
    }

    protected ChatLogEntry(long timestamp, AddressBook chat, ContactEntry sender)
    {
        this.timestamp = timestamp;
        this.chat = chat;
        this.sender = sender;
        nameBased = false;
    }

    public final void setReceipt(MessageItem receipt)
    {
        this.receipt = receipt;
    }

    public final void setStatusIcon(int index)
    {
        if (receipt == null) return;
        receipt.icon = messageIcons.get(index);

        // The sender's window is repainted only when it is open, so the new icon shows at once.
        ContactEntry sender = getSender();
        if (sender != null && sender.hasWindow())
            sender.getWindow().repaint();
    }

    public final void setCachedText(String text)
    {
        cachedText = text;
    }

    private String resolveName()
    {
        return sender == null ? name : sender.getName();
    }

    public final String getName()
    {
        // getName and getBody mirror each other: name-based entries report the resolved name and
        // chat.selfName, and CardList entries report the reverse.
        return nameBased ? resolveName() : chat.selfName;
    }

    public final String getBody()
    {
        return nameBased ? chat.selfName : resolveName();
    }

    public final boolean isNameBased()
    {
        return nameBased;
    }

    public final ContactEntry getSender()
    {
        // Name-based entries look their card up by name on every call instead of storing it.
        return sender == null ? chat.findCard(name) : sender;
    }

    public final long getTimestamp()
    {
        return timestamp;
    }

    public boolean isAction()
    {
        return false;
    }

    public String getLabel()
    {
        // Built once and kept; setCachedText can replace it, and setting it to null makes the next
        // call rebuild it.
        if (cachedText == null)
        {
            ContactEntry sender = getSender();
            if (nameBased)
                cachedText = sender == null ? resolveName() : sender.getDisplayName();
            else
                cachedText = sender == null ? chat.getSelfLabel() : sender.getShortName();
        }
        return cachedText;
    }

    public abstract String getText();

    public String getDisplayText()
    {
        return getText();
    }

    public boolean isSpecial()
    {
        return false;
    }

    public ImageRegion getIcon()
    {
        return null;
    }

    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("la");
        messageIcons = StatusIconSet.load("/msgs.png");
    }

    public static void staticSuperCleaningRoutine()
    {
    }
}
