/*
 * Holds one message's text, sender, title, time and display flags, and writes or reads the sender,
 * body, timestamp and optional title on a data stream. truncated starts from the type and body
 * length, and height starts at -1 for ContentView to fill in.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import multime.MultiME;

public final class Message
{
	public String sender;
	public int type;
	public String body;
	public String title;
	public long timestamp;
	public boolean pinned;
	public boolean unread;
	public boolean locked;
	public int height = -1;
	public boolean truncated;
	public boolean isLegacy = false;
	public String extra;
	public Theme theme;

	
	public Message(int type, String sender, String subject, String body)
	{
		this.type = type;
		this.sender = sender;
		this.body = body;
		this.title = subject;
		this.timestamp = Time.currentMillis();
		if (type >= 10) this.isLegacy = true;
		// Types 2 and 11 always start truncated. Other types except 13 start truncated when the
		// body is longer than the configured maxLength.
		this.truncated = (type == 2 || type == 11 || (body != null && type != 13 && body.length() > Settings.getInstance().maxLength));
		this.theme = Theme.getInstance();
	}
	
	
	public final String getTimestampText()
	{
		return Time.formatHourMinute(this.timestamp);
	}
	
	public final String getFullTimeText()
	{
		return new StringBuffer().append(Time.formatDate(this.timestamp)).append(Time.formatHourMinute(this.timestamp)).toString();
	}
	
	public final int getIconId()
	{
		// A locked message shows the same icon whatever its type.
		if (this.locked) return Theme.getColor(6);
		switch (this.type)
		{
			case 1:
				return Theme.getColor(21);
			case 2:
				return Theme.getColor(22);
			case 3:
				return Theme.getColor(24);
			case 10:
				return Theme.getColor(20);
			case 11:
				return Theme.getColor(20);
			case 13:
				return Theme.getColor(5);
			case 14:
				return Theme.getColor(23);
			default:
				return Theme.getColor(4);
		}
	}
	
	public final String toString()
	{
		StringBuffer output = new StringBuffer();
		if (this.type == 2)
			output.append("[").append(this.getTimestampText()).append("] ");
		output.append(this.body);
		return output.toString();
	}
	
	public final boolean isSystem()
	{
		return (this.type == 2);
	}
	
	public final void writeTo(DataOutputStream out) throws IOException
	{
		out.writeUTF(this.sender);
		out.writeUTF(this.body);
		out.writeLong(this.timestamp);
		// The title is written only when present, so readers must treat it as optional.
		if (this.title != null) out.writeUTF(this.title);
	}

	/**
	 * Restores a message written by writeTo. It always becomes type 10, and its flags and theme
	 * keep their default values.
	 */
	public Message(DataInputStream in) throws IOException
	{
		this.sender = in.readUTF();
		this.body = in.readUTF();
		this.timestamp = in.readLong();
		this.type = 10;
		// A stream that ends before a title, or any failed read here, leaves the title null.
		try{
			this.title = in.readUTF();
		}
		catch (Exception exc){
			this.title = null;
		}
	}


	public final String getFullText()
	{
		StringBuffer sb = new StringBuffer();
		if (this.title != null) sb.append(this.title).append("\n");
		sb.append(this.body);

		int n = 0;
		
		// Removes every character with code 0, 1 or 2 from the title and body; e.g. a body
		// starting with a code-1 character loses that character.
		while (n < sb.length()) 
		{
			if (sb.charAt(n) < '\3')
				sb.deleteCharAt(n);
			else
				++n;
		}

		return sb.toString();
	}


	static
	{
		multime.MultiME.classLoaded("d");
	}

	public static void staticClinitSuperClone()
	{
		MultiME.classLoaded("d");
	}

	public static void staticSuperCleaningRoutine()
	{
	}
}
