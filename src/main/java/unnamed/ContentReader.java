package unnamed;

import java.io.IOException;
import java.io.InputStream;

import multime.MultiME;

/**
 * Reads a file of the phone's storage by its URL ("file:///root/folder/name") through
 * PathStorageBase
 */
public final class ContentReader {

	private PathStorageBase file;

	static {
		MultiME.classLoaded("ContentReader");
	}

	/**
	 * @return true when the phone has the file API
	 */
	public static boolean isAvailable() {
		try {
			Class.forName("com.motorola.io.FileConnection");
			return true;
		} catch (Throwable e) {
			return false;
		}
	}

	public static ContentReader open() {
		return new ContentReader();
	}

	public void setUrl(String url) {
		file = PathStorageBase.open(url.substring("file://".length()));
	}

	public InputStream openStream() throws IOException {
		return file.openInputStream2();
	}

	/**
	 * @return The file's length, once its stream is open
	 */
	public long getLength() {
		return file.size();
	}

	public void close() throws IOException {
		file.close2();
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("ContentReader");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
