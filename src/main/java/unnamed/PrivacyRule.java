/*
 * Holds one privacy list rule as a list item, read from an item element and written back to one.
 * The four static name tables map indexes to XML names. typeIndex picks the match type, with 3
 * meaning ANY; actionIndex picks allow or deny; four flags pick the stanza kinds. describe builds
 * a one-line summary from the same tables.
 */
package unnamed;

import multime.MultiME;

public final class PrivacyRule extends ListItem
{
	public static String[] typeNames;
	public static String[] actionNames;
	public static String[] stanzaNames;
	public static String[] subscriptionNames;

	public int typeIndex;
	public String value=new String();
	public int actionIndex=0;
	public int order;
	public boolean matchMessage=false;
	public boolean matchPresenceIn=false;
	public boolean matchPresenceOut=false;
	public boolean matchIq=false;

	public final int getIconIndex()
	{
		// Gives icon 54 for allow and 55 for deny.
		return actionIndex+54;
	}

	public final String toString()
	{
		return typeIndex==3 ? "ANY" : value;
	}

	public PrivacyRule()
	{
		super(Theme.getInstance());
	}

	public PrivacyRule(XmlElement ruleEl)
	{
		this();

		String type=ruleEl.getFirstChildName();
		int t=0;

		if (type!=null)
		{
			// A first child that is no type (a stanza kind) leaves the rule ANY
			for (; t<3; t++)
				if (type.equals(typeNames[t])) break;
		}
		else
		{
			t=3;
		}

		typeIndex=t;
		value=ruleEl.getAttribute("value");
		// Any action other than allow is read as deny.
		actionIndex=ruleEl.getAttribute("action").equals("allow") ? 0 : 1;
		// An order that is not a decimal number makes parseInt throw, so the rule is not built.
		order=Integer.parseInt(ruleEl.getAttribute("order"));

		// Each stanza flag is set by the mere presence of the matching child element.
		matchMessage=ruleEl.getChild(stanzaNames[0])!=null;
		matchPresenceIn=ruleEl.getChild(stanzaNames[1])!=null;
		matchPresenceOut=ruleEl.getChild(stanzaNames[2])!=null;
		matchIq=ruleEl.getChild(stanzaNames[3])!=null;
	}

	public static PrivacyRule createDefault()
	{
		PrivacyRule mine=new PrivacyRule();

		// Defaults

		mine.typeIndex=1; // Group
		mine.value=Labels.anyLabel;

		mine.matchIq=true;
		mine.matchPresenceOut=true;

		return mine;
	}

	public final XmlElement toXml()
	{
		XmlElement rule=new XmlElement("item", null, null);

		// For ANY, no type child or value attribute is written, and parsing such an element yields
		// type 3 again.
		if (typeIndex!=3)
		{
			rule.addChildElement(typeNames[typeIndex]);
			rule.setAttribute("value", value);
		}

		rule.setAttribute("action", actionNames[actionIndex]);
		rule.setAttribute("order", String.valueOf(order));

		if (matchMessage) rule.addChild(stanzaNames[0], null);
		if (matchPresenceIn) rule.addChild(stanzaNames[1], null);
		if (matchPresenceOut) rule.addChild(stanzaNames[2], null);
		if (matchIq) rule.addChild(stanzaNames[3], null);

		return rule;
	}

	public final String describe()
	{
		// Example: deny on jid a@b for messages only gives "deny if jid=a@b message " with a
		// trailing space. No flags, or all four, give "all stanzas".
		StringBuffer description=new StringBuffer(actionNames[actionIndex]);
		description.append(" if ").append(typeNames[typeIndex]);

		if (typeIndex!=3)
		{
			description.append('=').append(value);
		}

		description.append(' ');

		if (matchMessage && matchPresenceIn && matchPresenceOut && matchIq)
		{
			description.append("all stanzas");
		}

		else if (matchMessage || matchPresenceIn || matchPresenceOut || matchIq)
		{
			if (matchMessage) { description.append(stanzaNames[0]); description.append(" "); }
			if (matchPresenceIn) { description.append(stanzaNames[1]); description.append(" "); }
			if (matchPresenceOut) { description.append(stanzaNames[2]); description.append(" "); }
			if (matchIq) { description.append(stanzaNames[3]); description.append(" "); }

		}

		else	description.append("all stanzas");

		return description.toString();
	}

	static
	{
		MultiME.classLoaded("hq");

		typeNames=new String[] { "jid", "group", "subscription", "ANY" };
		actionNames=new String[] { "allow", "deny" };
		stanzaNames=new String[] { "message", "presence-in", "presence-out", "iq" };
		subscriptionNames=new String[] { "none", "from", "to", "both" };

	}

	public static void staticClinitSuperClone()
	{
		// Repeats the static initializer, including rebuilding the name tables.
		MultiME.classLoaded("hq");

		typeNames=new String[] { "jid", "group", "subscription", "ANY" };
		actionNames=new String[] { "allow", "deny" };
		stanzaNames=new String[] { "message", "presence-in", "presence-out", "iq" };
		subscriptionNames=new String[] { "none", "from", "to", "both" };
	}

	public static void staticSuperCleaningRoutine() {}
}
