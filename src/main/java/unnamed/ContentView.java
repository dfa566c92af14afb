/*
 * Renders one Message as a list row: it reports the row's height, icon and colour, paints the
 * message's list elements, and pulls links out of the body. Elements arrive later through
 * setItems, and until then paint asks ViewUpdater to build them and draws nothing. The shared
 * message.height field is filled lazily by getHeight and rewritten by recalcHeight whenever
 * elements arrive or the truncated flag flips. When message.truncated is set, only the first
 * element counts toward height and painting.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import multime.MultiME;

public final class ContentView implements Drawable
{
	public Message message;
	public Vector items;
	public boolean expanded;
	public boolean collapsed;
	public byte refreshCounter;
	private Screen screen;
	private boolean pendingRedraw = false;

	
	public ContentView(Message message, Screen screen, boolean collapsed)
	{
		this.message = message;
		this.screen = screen;
		this.collapsed = collapsed;
	}
	
	
	/**
	 * A height of -1 on the message means not yet measured, so one small-font line stands in until
	 * setItems sums the real elements. Pinned rows never report less than the theme's minHeight.
	 */
	public final int getHeight()
	{
		if (message == null)
			return 0;

		if (message.height < 0)
			message.height = Fonts.getPlainSmall().getHeight();

		if (message.pinned)
		{
			int minHeight = Theme.getInstance().minHeight;
			if (message.height < minHeight) return minHeight;
		}

		return message.height;
	}
	
	public final int getLeftInset()
	{
		return 0;
	}

	public final int getFontSize()
	{
		int font;
		if (expanded)
		{
			Theme.getInstance();
			font = 3;
		}
		else
		{
			Theme.getInstance();
			font = 2;
		}
		return Theme.getColor(font);
	}
	
	public final int getIconId()
	{
		return message.getIconId();
	}
	
	public final void paint(Graphics g, int w, boolean focused)
	{
		int saveX = g.getTranslateX();
		int saveY = g.getTranslateY();
		g.translate(2, 0);

		// Elements are built elsewhere, so this only requests them and undoes the 2-pixel shift;
		// the row stays blank until setItems runs.
		if (this.items == null)
		{
			ViewUpdater.getInstance().update(this, this.screen.getDisplay());
			g.translate(-2, 0);
			return;
		}

		for (Enumeration e = items.elements(); e.hasMoreElements();)
		{
			ListElement item = (ListElement)e.nextElement();
			if (item.isEmpty())
				break;

			int h = item.getHeight();
			int y = g.getClipY();
			// The clip is in translated coordinates, so elements wholly outside it are skipped but
			// still advanced past.
			if (y <= h && y + g.getClipHeight() > 0)
			{
				// A truncated message with more than one element gets a marker icon, and its text
				// moves 8 pixels right.
				if (this.message.truncated && this.items.size() > 1)
				{
					Theme.getInstance().drawIcon(g, 22, 0, 0);
					g.translate(8, 0);
				}
				item.draw(g, 0, focused);
			}
			g.translate(0, h);

			if (this.message.truncated)
				break;
		}

		// Undoes every translate made above in one step, so the pinned icon is placed in the
		// caller's coordinates.
		g.translate(saveX - g.getTranslateX(), saveY - g.getTranslateY());

		if (this.message.pinned)
		{
			/* pinned icon at the right edge of the clip */
			int x = g.getClipX() + g.getClipWidth();
			Theme.getInstance().drawIcon(g, 39, x - Theme.getInstance().iconWidth - 3, 0);
		}
	}
	
	/**
	 * Flips message.truncated, not the expanded field. A redraw deferred by an unforced setItems
	 * is requested here once.
	 */
	public final void toggleExpanded()
	{
		this.message.truncated = !this.message.truncated;

		// Before the items are loaded, setItems counts the height
		if (this.items != null)
			recalcHeight();
		
		if (pendingRedraw)
		{
			pendingRedraw = false;
			ViewUpdater.getInstance().update(this, this.screen.getDisplay());
		}
	}
	
	public final void setItems(Vector items, boolean force)
	{
		this.items = items;
		recalcHeight();

		pendingRedraw = !force;

		// Example: from a counter of 0, the first unforced call drops it to -1 and refreshes,
		// which resets it to 5. The next five unforced calls count down to 0, and the sixth
		// refreshes again. Forced or truncated calls refresh at once and reset the counter without
		// decrementing it.
		if (force || this.message.truncated || --this.refreshCounter < 0)
		{
			this.refreshCounter = 5;
			this.screen.refresh();
		}
	}
	
	/**
	 * Sums element heights into message.height, stopping after the first element when truncated;
	 * an empty vector gives 0.
	 */
	private void recalcHeight()
	{
		int h = 0;
		Enumeration e = items.elements();
		while (e.hasMoreElements())
		{
			h += ((ListElement)e.nextElement()).getHeight();
			if (message.truncated)
			{
				/* only first element counts */
				break;
			}
		}
		message.height = h;
	}
	
	/**
	 * Scans the body once per prefix, so results are grouped by prefix rather than by position,
	 * and body must not be null. Returns null rather than an empty vector when nothing matches.
	 */
	public final Vector extractLinks()
	{
		Vector links = new Vector();
		collectLinks(message.body, "http://", links);
		collectLinks(message.body, "https://", links);
		collectLinks(message.body, "tel:", links);
		collectLinks(message.body, "ftp://", links);
		collectLinks(message.body, "native:", links);
		if (links.size() == 0)
			return null;

		return links;
	}
	
	private static void collectLinks(String s, String protocol, Vector links)
	{
		int n = 0;
		int len = s.length();
		
		while (n < len)
		{
			n = s.indexOf(protocol, n);
			if (n < 0)
				break;

			int start = n;
			while (n < len)
			{
				char c = s.charAt(n);
				if (c == ' ' || c == '\t' || c == '\r' || c == '\n' || c == '\240' || c == ')')
					break;
				++n;
			}
			links.addElement(s.substring(start, n));
		}
	}
	
	public final String getDateText()
	{
		long now = Time.currentMillis();
		// Messages older than 24 hours show date and time, and newer ones only hour and minute.
		if ((now - message.timestamp) > 86400 * 1000)
			return message.getFullTimeText();
		else
			return message.getTimestampText();
	}
	
	public final void toggleCollapsed()
	{
		this.collapsed = !this.collapsed;
		ViewUpdater.getInstance().update(this, this.screen.getDisplay());
	}
	
	public final boolean isFocusable()
	{
		return true;
	}
	
	public final boolean handleKey(int key)
	{
		return false;
	}

	static
	{
		multime.MultiME.classLoaded("cv");
	}

	public static void staticClinitSuperClone()
	{
		MultiME.classLoaded("cv");
	}

	public static void staticSuperCleaningRoutine()
	{
	}
}
