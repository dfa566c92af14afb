/*
 * Moves the cursor, gathers text and drops rows group by group. Directions -1 and 1 take half-page
 * jumps that stop at group boundaries. getText collects the plain text of rows in one group or in
 * all of them. Menu and fire keys either open the menu or send the stored command id to the
 * handler a subclass returns from getCommandTarget.
 */
package unnamed;

import multime.MultiME;

// A list screen whose rows are held in an ItemTable; rows carry a group id.

public class ItemListScreen extends ListScreenBase
{
	public ItemTable items=new ItemTable();
	private int commandId=-1;
	public int commandTarget=-1;

	public final int getVisibleCount()
	{
		int size=items.rows.size();
		if (size==0) return 0;
		ItemRow lastRow=items.get(size-1);
		if (lastRow.parts.isEmpty()) return size-1; // An empty last row is not counted
		return size;
	}
    
	protected final boolean isSameGroup(int row)
	{
		// Fails when the cursor is past the last row or its row has group -1. Otherwise it
		// compares that group with the given row's group, so the row index must be in range.
		int lastRow=getCursor();
		int group=-1;
		if (lastRow<items.rows.size()) group=items.get(lastRow).groupId;
		if (group==-1) return false;
		if (items.get(row).groupId==group) return true;
		return false;
	}

	public final void removeFirstGroup()
	{
		int unwrappedItemCount=items.rows.size();

		// Drop the leading rows that share the first row's group
		if (!items.rows.isEmpty())
		{
			int firstGroup=items.get(0).groupId;
			while (!items.rows.isEmpty() && firstGroup==items.get(0).groupId)
				items.rows.removeElementAt(0);
		}

		// Negative by the number of rows dropped. With 3 leading rows gone, a scroll offset of 5
		// becomes 2 and a cursor at 1 is clamped to 0.
		int deletion=items.rows.size()-unwrappedItemCount;
		scrollOffset=Math.max(0, scrollOffset+deletion);
		setCursor(Math.max(0, getCursor()+deletion));
	}

	public ItemListScreen(String title)
	{
		super(title);

		items.width=DisplayInfo.getWidth()-Metrics.margin-3;
	}

	public final int getSpan(int row)
	{
		// Rows past the end report a span of 1.
		if (row>=items.rows.size()) return 1;
		return items.get(row).span;
	}

	protected final void paintItem(Painter p, int row, int x, int y, int width)
	{
		items.get(row).paint(getWidth(), 1, x, p);
	}

	protected final void moveCursor(int direction)
	{
		int cursor=getCursor();
		switch(direction)
		{
			case -1:
			case 1:
			{
				int id=getCurrentId();
				int size=items.rows.size();
				// With 10 visible rows the walk counts at most 5 rows.
				int skip=getRows()/2;

				int groupCount=0;
				int skipCount=0;

				// Move about half a page, stopping before a second group change
				while (skipCount<skip && (cursor+=direction)>=0 && cursor<size)
				{
					ItemRow nextRow=items.get(cursor);

					if (id!=nextRow.groupId)
					{
						id=nextRow.groupId;

						// The second group change ends the walk one row back. So does reaching an
						// unselectable row of a new group after a counted step.
						if (++groupCount==2 ||
						(!isSelectable(cursor) && skipCount>0))
						{
							cursor-=direction;
							break;
						}
					}

					// Selectable rows of the starting group are passed without counting
					if (isSelectable(cursor) && groupCount==0) continue;

					skipCount++;
				}
				setCursor(cursor);
				return;
			}
			default:
				setCursor(cursor+direction);
				return;
		}


	}
    
	// Text of the rows from the given index on (among all rows, or only those of the current group), without formatting
	public final String getText(int firstRow, boolean all)
    {
		int lastGroup=getCurrentId();

		StringBuffer text=new StringBuffer();
		int groupIndex=0;
		int size=items.rows.size();
		for (int rowPos=0; rowPos<size; rowPos++)
		{
			ItemRow row=items.get(rowPos);
			if (all || row.groupId==lastGroup)
			{
				// firstRow counts only matching rows. Once it is reached, every later matching row
				// is appended.
				if (firstRow!=groupIndex) { groupIndex++; continue; }
				int partCount=row.parts.size();
				for (int part=0; part<partCount; part++)
					{
					String pt=row.part(part).text;
					if (pt!=null) text.append(pt);
				}
				if (row.lineBreak!=0)
				{
					// A break of 10 becomes a newline, and any other nonzero break is appended as
					// is.
					if (row.lineBreak==10) text.append("\n");
					else text.append(row.lineBreak);
				}
			}
		}
		String result=text.toString().trim();
		// Text that is blank after trimming yields null rather than an empty string.
		if (result.length()==0) return null;
		else return result;
	}
    
	public final int getCurrentId() // Group id at the cursor position
    {
		return items.getGroupAt(getCursor());
	}

	/**
	 * Moves to the first row of the group. With no such row the cursor stays put.
	 */
	public final void selectById(int id)
    {
		for (int i=0; i<items.rows.size(); i++)
		{
			ItemRow row=items.get(i);
			if (id==row.groupId)
			{
                setCursor(i);
                return;
            }
        }
    }
    
    public void clearItems()
	{
		items.rows.removeAllElements();
		setCursor(0);
		refreshLayout();
	}

	public final ItemListScreen setWidth(int width)
    {
		items.setWidth(width);
		return this;
	}

	public final ItemListScreen addItem(String text, byte flags, int groupId, int columnSpan)
	{
		// The group id is cast to byte, so ids above 127 wrap; for example, 200 becomes -56.
		items.add(getWidth(), text, flags, (byte)groupId, columnSpan);
		refreshLayout();
		return this;
	}

	public final void insertItem(String text, byte flags, int groupId, int columnSpan)
	{
		items.insert(getWidth(), text, flags, (byte)groupId, columnSpan);
		refreshLayout();
	}
    
	protected void showHelp()
    {
		DisplayInfo.show("f1", "q");
	}

	public final void setCommand(int id, int item)
    {
		commandId=id;
		commandTarget=item;
	}
    
	protected ActionHandler getCommandTarget()
    {
		return null;
	}

	public void fireCommand()
	{
		ActionHandler mainTarget=getCommandTarget();
		// Acts only when a target item was set and a subclass supplies a handler. The base
		// getCommandTarget returns null.
		if (-1!=commandTarget && mainTarget!=null) mainTarget.handle(null, commandTarget);
	}

	public void handleKey(int id, int key, int state)
    {
		if (state==1)
		{
			switch (key)
        {
                case KEY_BACK:
                {
                    ActionHandler commandHandler = getCommandTarget();
                    if (commandHandler!=null)
                    {
						new ActionContext(commandHandler).execute();
					}
					return;
                }
                case KEY_MENU:
				case KEY_FIRE:
                    // With a command id set, getCommandTarget must return a handler here, because
                    // its result is used without a null check.
                    if (commandId==-1) openMenu();
					else getCommandTarget().handle(null, commandId);
					return;
            }

        }
        super.handleKey(id, key, state);
    }

	static
	{
		MultiME.classLoaded("hu");
	}

	public static void staticClinitSuperClone()
	{
		MultiME.classLoaded("hu");
	}

	public static void staticSuperCleaningRoutine() {}
}
