package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Enumeration;
import java.util.Vector;

import multime.MultiME;

/**
 * Remember the user's presence statuses and notes
 */
public final class PresenceStatusStore {

	public Vector statuses = new Vector(7);
	// The id of the status the user chose last
	public int current;
	private static PresenceStatusStore instance;

	static {
		MultiME.classLoaded("em");
	}

	/**
	 * @return An instance of this manager singleton
	 */
	public static PresenceStatusStore getInstance() {
		if (instance == null)
			instance = new PresenceStatusStore();
		return instance;
	}

	/**
	 * Create the list from the record store
	 */
	private PresenceStatusStore() {
		// Open the storage file
		try {
			DataInputStream s = StorageUtil.openInput("status", 0);
			// And load the settings we have
			loadStatus(0, "online", s);
			loadStatus(1, "chat", s);
			loadStatus(2, "away", s);
			loadStatus(3, "xa", s);
			loadStatus(4, "dnd", s);
			loadStatus(16, "invisible", s);
			loadStatus(5, "unavailable", s);
			current = s.readInt();
			s.close();
		} catch (Exception e) {
			// Load failures are ignored
		}
	}

	/**
	 * Make a status from a datainputstream
	 * @param id The numeric id of this status
	 * @param name The descriptor of the status
	 */
	private void loadStatus(int id, String name, DataInputStream s) {
		StatusEntry stat = new StatusEntry(id, name, Localizer.get(name));

		try {
			// Load the data from the DataInputStream
			int p = s.readInt();
			// It must not exceed 128
			if (p > 128)
				p = 128;
			stat.priority = p;
			stat.message = s.readUTF();
			stat.visible = s.readBoolean();
			stat.note = s.readUTF();
		} catch (Exception x) {
			// Blank entry field, don't care
		}

		// Add it to the list
		statuses.addElement(stat);
	}

	/**
	 * Save the settings
	 */
	public final void saveStatuses() {
		try {
			DataOutputStream s = StorageUtil.openOutput();
			// Write out each entry
			for (int i = 0; i < statuses.size(); i++) {
				StatusEntry e = (StatusEntry) statuses.elementAt(i);
				s.writeInt(e.priority);
				s.writeUTF(e.message);
				s.writeBoolean(e.visible);
				s.writeUTF(e.note);
			}
			s.writeInt(current);
			StorageUtil.save(s, "status", 0, true);
		} catch (Exception e) {
		}
	}

	/**
	 * Return the status entry which has the key
	 * @param find The key to search for
	 * @return The record with the given key; the last record if none
	 * 		   matches, or null if the list is empty
	 */
	public final StatusEntry findStatus(int find) {
		StatusEntry entry = null;

		for (Enumeration e = statuses.elements(); e.hasMoreElements();) {
			entry = (StatusEntry) e.nextElement();
			if (find == entry.id)
				break;
		}

		return entry;
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("em");
	}

	public static void staticSuperCleaningRoutine() {
		instance = null;
	}
}
