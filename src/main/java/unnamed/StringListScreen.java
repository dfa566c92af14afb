/*
 * Shows a vector of strings as a modal pick list for a CyclingTextItem. The cursor starts at the
 * parent's current selection. OK writes the cursor back as the new selection and returns, while
 * back returns without changing anything. Rows are built on demand from the vector, which is kept
 * by reference, so later changes to it show in the list.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import multime.FakeDisplay;
import multime.MultiME;
import multime.misc.PublicKeys;

/**
 * List of strings from which one is picked for the originating choice list
 */
public final class StringListScreen extends Screen implements CommandListener, PublicKeys
{
	private Command backCommand=new Command(Labels.backLabel, Command.BACK, 99);
	
	private Command okCommand=new Command(Labels.okLabel, Command.OK, 1);


	private Vector items;
	private CyclingTextItem parentList;

	/**
	 * @param items
	 * @param parentList  The originating list from which this modal one was created.
	 */
	public StringListScreen(FakeDisplay display, Vector items, CyclingTextItem parentList)
	{
		super(display);

		this.items=items;
		this.parentList=parentList;

		emptyNotice=new HeaderItem(Labels.emptyLabel);

		addCommand(okCommand);
		addCommand(backCommand);
		setCommandListener(this);

		setCursor(parentList.selected);
	}

	public final void goBack()
	{
		// With no strings the cursor points at nothing, so the parent's selection is left as is.
		if (items.size()>0)
		{
			parentList.setSelected(cursor);
		}
		// previousScreen is not assigned in this class and must be set before the list closes.
		display.setCurrent(previousScreen);
	}

	public final void commandAction(Command c, Displayable d)
	{
		if (MultiME.previewCommandAction(this, c, d)) return;

		if (c==okCommand)
		{
			goBack();
		}

		else if (c==backCommand)
		{
			display.setCurrent(previousScreen);
		}

	}

	public final Drawable getItem(int i)
	{
		// A new HeaderItem is made on each call, so nothing is cached per row.
		return new HeaderItem((String)items.elementAt(i));
	}

	public final int getItemCount()
	{
		return items.size();
	}

	static
	{
		MultiME.classLoaded("hp");
	}

	public static void staticClinitSuperClone()
	{
		MultiME.classLoaded("hp");
	}

	public void keyPressed(int keyCode)
	{
		MultiME.globalKeyPressed(this, keyCode);
	}

	public void __keyPressed(int k)
	{
		super.__keyPressed(k);
	}

	public void keyRepeated(int keyCode)
	{
		MultiME.globalKeyRepeated(this, keyCode);
	}

	public void __keyRepeated(int k)
	{
		super.__keyRepeated(k);
	}

	public void keyReleased(int keyCode)
	{
		MultiME.globalKeyReleased(this, keyCode);
	}

	public void __keyReleased(int k)
	{
		super.__keyReleased(k);
	}

	public static void staticSuperCleaningRoutine() {}
}
