/*
 * Builds a detail line for an entry from its kind, its name and an extra text. Kinds 1, 2, 3 and 7
 * wrap the name in a localized phrase and end it with a period, adding the text on a labelled new
 * line when present. Kind 9 shows the text after an asterisk, and other kinds show the text alone.
 */
package unnamed;

import multime.MultiME;

public final class DetailItem extends BaseItem
{
	public int kind;

	private String extra;

	public DetailItem(ItemOwner owner, int itemType, String title, String text)
	{
		super(IconFactory.get(false), owner, title);

		kind=itemType;
		// Text that ByteUtil.isEmpty reports as empty is stored as an empty string.
		extra=ByteUtil.isEmpty(text) ? "" : text;
	}

	public final String getTitle()
	{
		return Localizer.get("_3");
	}

	public final String getDisplayText()
	{
		String title="";

		if (kind==9) return "* "+extra;

		else if (kind==1)
		{
			title=Localizer.get("p3")+getName();
		}
		else if (kind==3)
		{
			title=getName()+Localizer.get("m3");
		}
		else if (kind==7)
		{
			title=Localizer.get("D0")+getName();
		}
		else if (kind==2)
		{
			title=Localizer.get("10")+getName();
		}
		String text=extra;
		if (ByteUtil.isEmpty(title)) return text;

		String detail=title+".";
		if (!ByteUtil.isEmpty(text)) detail+="\n" +Localizer.get("_2")+": "+text;
		return detail;
	}

	public final ImageRegion getIcon()
	{
		// Kind 9 has no icon
		if (9==kind) return null;

		return BaseItem.icons.getIcon((7==kind) ? 1 : 0);
	}

	static
	{
		MultiME.classLoaded("hv");
	}

	public static void staticClinitSuperClone()
	{
		MultiME.classLoaded("hv");
	}

	public static void staticSuperCleaningRoutine() {}
}
