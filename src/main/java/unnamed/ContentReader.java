package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;

import com.motorola.io.FileConnection;
import com.motorola.io.FileSystemRegistry;

import multime.MultiME;

/**
 * Reads a file through the phone's file API (com.motorola.io): its length, its bytes, and the
 * entries of a folder
 */
public final class ContentReader {

	private String url;
	private FileConnection connection;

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

	/**
	 * @param url A file URL, "file:///root/folder/name"
	 */
	public void setUrl(String url) {
		close();
		this.url = url;
	}

	private FileConnection connection() throws IOException {
		if (connection == null) {
			connection = (FileConnection) Connector.open(url);
		}
		return connection;
	}

	public InputStream openStream() throws IOException {
		return connection().openInputStream();
	}

	public long getLength() throws IOException {
		return connection().fileSize();
	}

	/**
	 * @return The entries of the folder (full paths, folders ending in '/'); the roots when the URL
	 *         is "file:///"
	 */
	public String[] list() throws IOException {
		return "file:///".equals(url) ? FileSystemRegistry.listRoots() : connection().list();
	}

	public void close() {
		if (connection != null) {
			connection.close();
		}
		connection = null;
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("ContentReader");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
