/*
 * Edits the body of a Message held in the MessageStore picked by itemIndex, or writes a new one
 * when position is -1. On OK, the edited message is replaced by a new one that keeps its type,
 * sender and title. The new message is added through MessageStore.add, the store is saved and the
 * parent is refreshed. Every command that reaches the end returns to the parent screen.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import multime.FakeDisplay;
import multime.MultiME;

public final class ItemEditScreen extends TextScreen implements CommandListener
{
	private FakeDisplay display;

	private Command backCommand=new Command(Labels.backLabel, Command.BACK, 99);
	
	private Command okCommand=new Command(Labels.okLabel, Command.OK, 1);

	private Message item;
	public MessageStore store;
	private int itemIndex=1;
	private int position;
	private MessageScreen parentScreen;
	private String text;

	public ItemEditScreen(FakeDisplay display, int position, int itemIndex, MessageScreen parentScreen)
	{
		super(display, null, position>-1 ? Labels.editTitle : Labels.addTitle, 0);

		this.display=display;
		store=new MessageStore(itemIndex);
		this.itemIndex=itemIndex;
		this.position=position;
		this.parentScreen=parentScreen;

		if (position>-1)
		{
			item=store.get(position);
			this.text=item.body;
		}

		setText(text);

		addCommand(okCommand);
		addCommand(backCommand);
		super.removeCommand(defaultCommand);

		setCommandListener(this);
		display.setCurrent(this);
	}

	public final void commandAction(Command c, Displayable d)
	{
		if (MultiME.previewCommandAction(this, c, d)) return;

		// Commands the text screen handles itself stop here, before the text is read.
		if (handleCommand(c)) return;

		text=getString();
		// An empty field is stored as a null body.
		if (text.length()==0) text=null;

		if (c==okCommand)
		{
			// New messages get type 1 and an empty sender and title.
			int type=1;
			String sender="";
			String title="";

			// An edited item replaces the stored one
			if (position>-1)
			{
				type=item.type;
				sender=item.sender;
				title=item.title;

				store.remove(position);
			}

			Message newItem=new Message(type, sender, title, text);

			MessageStore.add(newItem, itemIndex);
			store.save();

			parentScreen.refresh();
		}
		
		display.setCurrent(parentScreen);
	}

	static
	{
		MultiME.classLoaded("hn");
	}

	public static void staticClinitSuperClone()
	{
		MultiME.classLoaded("hn");
	}

	public static void staticSuperCleaningRoutine() {}
}
