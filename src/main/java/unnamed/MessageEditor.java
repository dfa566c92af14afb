/*
 * Lets the user type a message to one contact and sends it, with an optional chat state, from a
 * background run. The constructor and each finishing command start run, which reads the input,
 * pendingText and composing fields set just before it starts; editing commands return without
 * starting it.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import multime.FakeDisplay;
import multime.MultiME;

/**
 * Message composition form.
 *
 */
public final class MessageEditor extends TextScreen implements CommandListener, Runnable
{

    /**
     * input holds the text to send, or null when empty; pendingText holds stashed text, which is
     * passed to sendMessage separately, then cleared.
     */
    private String pendingText, input;
    private boolean composing = true;

    private Command
        sendCommand = new Command(Labels.send, Command.OK, 1),
        quoteCommand = new Command(Labels.quote, Command.SCREEN, 2),
        mentionCommand = new Command(Labels.mention, Command.SCREEN, 3),
        meCommand = new Command("/me", Command.SCREEN, 4),
        showJoinCommand = new Command(Labels.showJoin, Command.SCREEN, 9),
        stashCommand = new Command(Labels.stash, Command.SCREEN, 10),
        noteCommand = new Command(Labels.note, Command.BACK, 90),
        pauseCommand = new Command(Labels.pause, Command.SCREEN, 99)
    ;

    public ContactEntry peer;

    private FakeDisplay display;
    private Displayable previous;
    private Settings settings;
    public App session = App.getInstance();

    static
    {
        MultiME.classLoaded("l");
    }

    /**
     * Create chat or message form.
     */
    public MessageEditor(FakeDisplay display, ContactEntry peer, String prompt)
    {
        super(display, prompt, peer.toString(), TextField.ANY);
        this.peer = peer;
        this.display = display;
        // The screen under this form, which run refreshes when it ends; it must be a ChatScreen.
        previous = display.getCurrent();
        settings = Settings.getInstance();

        addCommand(sendCommand);
        addCommand(meCommand);
        addCommand(quoteCommand);
        // Types 4 and above get mention; only type 4 gets stash, and run keeps type 4 messages out
        // of the local list.
        if (peer.type >= 4)
        {
            addCommand(mentionCommand);

        }

        addCommand(noteCommand);
        addCommand(pauseCommand);

        if (peer.type == 4)
        {
            addCommand(stashCommand);
        }

        if (peer.lastSent!= null) addCommand(showJoinCommand);

        setCommandListener(this);

        // This first run has no text, so at most it sends the composing state.
        new Thread(this).start();
        display.setCurrent(this);
    }

    /**
     * Handles the form's commands.
     */
    public final void commandAction(Command c, Displayable s)
    {
        if (MultiME.previewCommandAction(this, c, s)) return;

        if (super.handleCommand(c)) return;
        
        // Empty or blank text becomes null, so later checks need only a null test.
        input = getString();
            if (input.trim().length() == 0) {
                input = null;
            }
        
        final int pos = getCursor();

        if (c == meCommand)
        {
            insert("/me", 0);
            return;
        }

        if (c == showJoinCommand)
        {
            super.paste(peer.lastSent);
            return;
        }

        if (c == quoteCommand)
        {
            new QuoteForm(display, this, pos, this);
            return;
        }

        if (c == mentionCommand)
        {
            new MentionForm(display, peer, pos, this);
            return;
        }

        // Pause and note fall through to reset and a new run, which then sends the paused state
        // instead of text.
        if (c == pauseCommand)
        {
            composing = false;
            input = null;
        }

        if (c == noteCommand)
        {
            composing = false;
            peer.draft = input;
            input = null;
        }
        
        // An empty send or stash returns at once; stash moves its text from input to pendingText.
        if (c == sendCommand && input == null) return;
            
            if (c == stashCommand) {
                if (input == null) return;
                pendingText = input;
                input = null;
            }
            
            reset();
            new Thread(this).start();
            return;
    }

    public final synchronized void run()
    {
        String state = null;

        // The clock, cut to an int, becomes the id stored in the message and passed to
        // sendMessage.
        int id = (int) System.currentTimeMillis();
        String sid = String.valueOf(id);
        String stashed = pendingText;

        if (input != null) input = input.trim();
        if (input == null && pendingText == null)
        {
            if (peer.chatStates)
                state = composing ? "composing" : "paused";

        } else {
                String from = session.account.toString();
                Message m = new Message(1, from, pendingText, input);
                    m.extra = sid;
                if (peer.type != 4) {
                    peer.addMessage(m);
                    state = "active";
                }
        }

        // With this setting off, no state is sent at all, only text.
        if (!settings.sendChatStates) state = null;
        
        try
        {
            // Nothing is sent when there is no text and no state; lastSent takes input even when
            // it is null.
            if (input != null || pendingText != null || state != null)
            {
                peer.lastSent = input;
                session.connection.sendMessage(peer, sid, input, pendingText, state);
            }

        } catch (Exception e) {
            session.account.reportError(e);
        }
        // Runs take turns, so stashed text goes once; text stashed during a run waits for the next
        if (pendingText == stashed) pendingText = null;

        ((ChatScreen) previous).refresh();
    }

    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("l");
    }

    public static void staticSuperCleaningRoutine()
    {
    }
}
