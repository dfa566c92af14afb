/*
 * Collects ContactEntry objects into a list item whose title shows new/total counts. Callers run
 * reset, then addEntry once per entry, then commitCounts. The title reads only the committed pair,
 * so fresh counts appear only after a commit.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import multime.MultiME;

public class CountedListItem extends ListItem // A list entry whose visible text shows its new and total entry counts
{
	public String title;
	public int type;
	public boolean enabled=true;

	public int savedTotal;
	public int savedNew;
	public int normalIcon=35;
	public int selectedIcon=36;

	/**
	 * Null until reset runs, so reset must come before the first addEntry.
	 */
	public Vector entries;
	public int newCount;
	private int totalCount;
	public int totalSize=0;
	public boolean selected;

	public CountedListItem(String title)
	{
		super(Theme.getInstance());
		this.title=title;
	}

	public final int getSubtype()
	{
		Theme.getInstance();
		return Theme.getColor(17);
	}

	public final int getIconIndex()
	{
		return selected ? selectedIcon : normalIcon;
	}

	public final void paintItem(Graphics g, int width, boolean hasFocus)
	{
		int right=g.getClipWidth();
		int bottom=g.getClipHeight();
		int left=g.getClipX();
		int top=g.getClipY();

		// Only a selected item with a nonzero summed count reserves an icon width at the right.
		// The base painting then stops short of icon 32.
		if (selected && totalSize>0)
		{
			right-=theme.iconWidth;
			theme.drawIcon(g, 32, right, 0);
		}

		g.setClip(left, top, right, bottom);
		super.paintItem(g, width, hasFocus);
	}

	/**
	 * Example: savedNew 2 and savedTotal 5 turn "Friends" into "Friends (2/5)".
	 */
	public final String formatTitle(String title)
	{
		StringBuffer info=new StringBuffer(title);

		info.append(" (").append(getNewCount());
		info.append("/").append(getTotalCount());
		info.append(")");

		return info.toString();
	}

	public String toString()
	{
		return formatTitle(title);
	}

	public final void toggleSelected()
	{
		selected=!selected;
	}

	public final void reset()
	{
		newCount=0;
		totalCount=0;
		totalSize=0;
		entries=new Vector();
	}

	public final void addEntry(ContactEntry entry)
	{
		totalCount++;
		// State below 5 marks an entry new. Every entry adds to the total and to totalSize, even
		// when it is not listed.
		boolean isNew=entry.state<5;

		if (isNew) newCount++;
		totalSize+=entry.getCount();

		// Only some entries are added to the visible list
		if (isNew ||
		Settings.get().showEmptyItems ||
		entry.getCount()>0 ||
		type==7 ||
		type==9 ||
		type==4 ||
		entry.kind==4)
			entries.addElement(entry);
	}

	public final void commitCounts()
	{
		savedNew=newCount;
		savedTotal=totalCount;
	}

	public int getTotalCount() { return savedTotal; }

	public int getNewCount() { return savedNew; }

	/**
	 * The argument is cast, so it must be a CountedListItem. Titles are lowered before comparing.
	 */
	public final int compareItems(ListItem item) // Type, then title
	{
		if (type<((CountedListItem)item).type) return -1;
		if (type>((CountedListItem)item).type) return 1;
		return title.toLowerCase().compareTo(((CountedListItem)item).title.toLowerCase());
	}

	static
	{
		MultiME.classLoaded("ht");
	}

	public static void staticClinitSuperClone()
	{
		MultiME.classLoaded("ht");
	}

	public static void staticSuperCleaningRoutine() {}
}
