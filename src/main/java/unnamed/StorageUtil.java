package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

import multime.MultiME;

/**
 * Records in the phone's record stores: record index 0 of a store is its first record
 */
public final class StorageUtil {

	// What openOutput's stream writes to, until save stores it
	private static ByteArrayOutputStream buffer;

	static {
		MultiME.classLoaded("StorageUtil");
	}

	/**
	 * @return A stream over the record at index of the store name, or null if there is none
	 */
	public static DataInputStream openInput(String name, int index) {
		try {
			RecordStore store = RecordStore.openRecordStore(name, false);
			try {
				byte[] data = store.getRecord(index + 1);
				return new DataInputStream(new ByteArrayInputStream(data == null ? new byte[0] : data));
			} finally {
				store.closeRecordStore();
			}
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * @return A stream to write a record to; save() stores what was written
	 */
	public static DataOutputStream openOutput() {
		buffer = new ByteArrayOutputStream();
		return new DataOutputStream(buffer);
	}

	/**
	 * Store what was written to the stream from openOutput() as record index of the store name
	 * @param create Create the store if it does not exist
	 */
	public static void save(DataOutputStream stream, String name, int index, boolean create) throws Exception {
		stream.flush();
		byte[] data = buffer.toByteArray();
		RecordStore store = RecordStore.openRecordStore(name, create);
		try {
			while (store.getNextRecordID() <= index + 1) {
				store.addRecord(null, 0, 0);
			}
			store.setRecord(index + 1, data, 0, data.length);
		} finally {
			store.closeRecordStore();
		}
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("StorageUtil");
	}

	public static void staticSuperCleaningRoutine() {
		buffer = null;
	}
}
