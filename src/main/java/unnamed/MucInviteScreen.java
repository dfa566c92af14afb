/*
 * Builds a form that invites the shown contact into one of the session's rooms: a header with the
 * contact's name, a cycling list of room jids and a reason field. Submitting sends a Stanza
 * addressed to the chosen room, carrying a multi-user chat user extension with an invite and the
 * reason, then shows the session screen. The key handlers pass events to MultiME's global
 * handlers, while the double-underscore versions call the base form's handling.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Displayable;

import multime.FakeDisplay;
import multime.MultiME;
import multime.misc.PublicKeys;

public final class MucInviteScreen extends FormScreen implements PublicKeys
{
	private FakeDisplay display;

	/**
	 * Kept in step with contactList, so the list's selected index also indexes this vector.
	 */
	public Vector jids=new Vector();

	public MenuItem reasonField;
	public CyclingTextItem contactList;
	public ContactEntry contact;
	
	public MucInviteScreen(FakeDisplay display, Displayable parent, ContactEntry contact)
	{
		super(display, parent, Labels.inviteTitle);
		this.display=display;
		this.contact=contact;
		
		items.addElement(new HeaderItem(contact.getName(), true));

		contactList=new CyclingTextItem(display, Labels.contactsLabel);

		// Offer the bare jids of the session's contacts of kind 4 that are online (joined: state under 5).
		ContactEntry eachContact;
		for (Enumeration e=DisplayRegistry.get().session.contacts.elements(); e.hasMoreElements(); )
		{
			// A contact whose fields throw is skipped rather than ending the loop.
			try
			{
				eachContact=(ContactEntry)e.nextElement();
				if (eachContact.kind==4 && eachContact.state<5)
				{
					contactList.addItem(eachContact.getBareJid());
					jids.addElement(eachContact.getBareJid());
				}
			}
			catch (Exception ex) {}
		}
		
		items.addElement(contactList);
			
		reasonField=new MenuItem(display, Labels.reasonLabel, null, "", 0);
		items.addElement(reasonField);
		
		setCursor(getItemIndex(-1));
		setDisplay(display);
		this.previousScreen=parent;
	}

	/**
	 * Submits directly, without a confirmation step.
	 */
	public final void onLeftPressed()
	{
		submit();
	}

	public final void submit()
	{
		// Build the invite message and send it to the selected jid; with no room listed, nothing.
		if (jids.isEmpty()) return;
		String jid=(String)jids.elementAt(contactList.selected);
		String reason=reasonField.getText();
		Stanza stanza=new Stanza(jid);
		XmlElement messageStanza=stanza.addNamespacedChild("x", "http://jabber.org/protocol/muc#user");
		XmlElement invite=messageStanza.addChild("invite", null);

		// The invited contact's jid goes in the invite's to attribute, while the stanza itself is
		// addressed to the room.
		invite.setAttribute("to", contact.jid);
		invite.addChild("reason", reason);

		DisplayRegistry.get().session.connection.send(stanza);

		// Return to the session screen
		display.setCurrent(DisplayRegistry.get().session);
	}

	static
	{
		MultiME.classLoaded("ho");
	}

	public static void staticClinitSuperClone()
	{
		MultiME.classLoaded("ho");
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
