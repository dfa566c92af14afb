package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

import multime.MultiME;

/**
 * The stored messages of one folder, one RMS record each (record store "messages" + folder). Every
 * store of a folder shares the folder's list, read from the records the first time it is opened.
 */
public final class MessageStore {

	// Folder number -> its Vector of Messages
	private static Hashtable folders = new Hashtable();

	public Vector messages;
	private int index;

	static {
		MultiME.classLoaded("MessageStore");
	}

	public MessageStore(int index) {
		this.index = index;
		messages = (Vector) folders.get(new Integer(index));
		if (messages == null) {
			messages = new Vector();
			DataInputStream in;
			for (int i = 0; (in = StorageUtil.openInput(name(index), i)) != null; i++) {
				try {
					messages.addElement(new Message(in));
				} catch (Exception e) {
					// an empty or broken record
				}
			}
			folders.put(new Integer(index), messages);
		}
	}

	private static String name(int index) {
		return "messages" + index;
	}

	public Message get(int position) {
		return (Message) messages.elementAt(position);
	}

	public int size() {
		return messages.size();
	}

	public void remove(int position) {
		messages.removeElementAt(position);
	}

	/**
	 * Puts message first in the folder index; save() stores it. A message without text is not
	 * kept: an edit that empties a message removes it.
	 */
	public static void add(Message message, int index) {
		if (message.body != null) {
			new MessageStore(index).messages.insertElementAt(message, 0);
		}
	}

	/**
	 * Writes the folder's messages over its records
	 */
	public void save() {
		try {
			RecordStore.deleteRecordStore(name(index));
		} catch (Exception e) {
			// there was none
		}
		int n = 0;
		for (int i = 0; i < messages.size(); i++) {
			try {
				DataOutputStream out = StorageUtil.openOutput();
				get(i).writeTo(out);
				StorageUtil.save(out, name(index), n, true);
				n++;
			} catch (Exception e) {
				// a message that cannot be written is left out
			}
		}
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("MessageStore");
	}

	public static void staticSuperCleaningRoutine() {
		folders = new Hashtable();
	}
}
