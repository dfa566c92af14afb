package unnamed;

import com.motorola.io.FileConnection;
import com.motorola.io.FileSystemRegistry;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import javax.microedition.io.Connector;

import multime.MultiME;

/**
 * "Storage" implementation for file reading and writing with the
 * com.motorola.io file connection API
 * It stores its files inside of folders (so accessible via path, not just via
 * connection URLs)
 */
public final class PathFileStorage extends PathStorageBase {

	private FileConnection connection;

	static {
		MultiME.classLoaded("eh");
	}

	/**
	 * Create a new file storage at this path
	 */
	public PathFileStorage(String file) {
		path = file;
	}

	/**
	 * Open the file connection to the desired location
	 */
	private void open() throws IOException {
		connection = (FileConnection) Connector.open("file:///" + path);
	}

	/**
	 * Open an output stream to the file, replacing any existing file
	 */
	public final OutputStream createOutputStream() throws IOException {
		if (connection == null)
			open();
		if (connection.exists() == false)
			connection.create();
		else {
			connection.delete();
			connection.create();
		}
		return connection.openOutputStream();
	}

	/**
	 * Open an output stream to the file and create it if necessary
	 * Unlike createOutputStream(), an existing file is kept; the offset
	 * is not used
	 */
	public final OutputStream openOutputStream2(long offset)
			throws IOException {
		if (connection == null)
			open();
		if (connection.exists() == false)
			connection.create();
		return connection.openOutputStream();
	}

	/**
	 * Open an input stream to the file
	 */
	public final InputStream openInputStream2() throws IOException {
		if (connection == null)
			open();
		return connection.openInputStream();
	}

	/**
	 * Close the file connection
	 */
	public final void close2() throws IOException {
		if (connection != null)
			connection.close();

		connection = null;
	}

	/**
	 * @return The size of the file in bytes
	 */
	public final long size() {
		if (connection == null)
			return 0L;
		else
			return connection.fileSize();
	}

	/**
	 * @return A Vector of String objects representing the names of
	 * 		   the roots of the storage space, without the leading character
	 */
	public final Vector listRoots() {
		String[] raw = FileSystemRegistry.listRoots();
		Vector v = new Vector(raw.length);
		for (int i = 0; i < raw.length; i++)
			v.addElement(raw[i].substring(1));
		return v;
	}

	/**
	 * @param foldersOnly Set to true to list only directories
	 * @return A vector of String objects defining each file in the path
	 */
	public final Vector list(boolean foldersOnly) throws IOException {
		close2();
		open();
		String[] ls;
		try {
			ls = connection.list();
		} finally {
			close2();
		}
		Vector v = new Vector(ls.length + 1);
		for (int i = 0; i < ls.length; i++) {
			if (foldersOnly & !ls[i].endsWith("/"))
				continue;
			int t = (ls[i].startsWith("/") ? 1 : 0);
			v.addElement(ls[i].substring(t + path.length()));
		}
		return v;
	}

	/**
	 * Delete this file or directory
	 */
	public final void delete() throws IOException {
		if (connection == null)
			open();
		connection.delete();
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("eh");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
