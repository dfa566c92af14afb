package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.OutputStream;

import multime.MultiME;

/**
 * A file transfer: a photo to send (Outbox.enqueue) or a file offered by a contact, which
 * FileSaveScreen saves (saveChanges) or declines (discardChanges)
 */
public final class OutgoingPhoto {

	// The contact's address, the transfer's (stream's) id
	public String address, id;
	public String fileName, caption, mimeType;
	// The folder an incoming file is saved in ("root/folder/"); null: the last one used
	public String path;
	public int size;
	public byte[] bytes;
	// An incoming offer: the id of its request, the data received once it is accepted
	public String offerId;
	public ByteArrayOutputStream received;

	static {
		MultiME.classLoaded("OutgoingPhoto");
	}

	/**
	 * @param photo Whether it is a photo (a PNG image)
	 */
	public OutgoingPhoto(String address, String id, String fileName, String caption, boolean photo, byte[] bytes) {
		this.address = address;
		this.id = id;
		this.fileName = fileName;
		this.caption = caption;
		this.bytes = bytes;
		size = bytes == null ? 0 : bytes.length;
		mimeType = photo ? "image/png" : null;
	}

	/**
	 * Accepts the offer: the file is received, then written as fileName under path
	 */
	public final void saveChanges() {
		received = new ByteArrayOutputStream();
		Outbox.getInstance().answer(this, true);
		try {
			DataOutputStream out = StorageUtil.openOutput();
			out.writeUTF(path);
			StorageUtil.save(out, "recvPath", 0, true);
		} catch (Exception e) {
		}
	}

	/**
	 * Declines the offer
	 */
	public final void discardChanges() {
		Outbox.getInstance().answer(this, false);
	}

	/**
	 * Writes the received file
	 */
	final void write() throws Exception {
		bytes = received.toByteArray();
		PathStorageBase file = PathStorageBase.open(path + fileName);
		OutputStream out = file.createOutputStream();
		out.write(bytes);
		out.close();
		file.close2();
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("OutgoingPhoto");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
