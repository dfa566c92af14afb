package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import multime.MultiME;

/**
 * A file or folder of the phone's storage, reached by its path ("root/folder/name"; a folder's
 * path ends in "/")
 */
public abstract class PathStorageBase {

	public String path;

	static {
		MultiME.classLoaded("PathStorageBase");
	}

	/**
	 * @return The storage of path; a leading "/" is left out
	 */
	public static PathStorageBase open(String path) {
		return new PathFileStorage(path.startsWith("/") ? path.substring(1) : path);
	}

	public abstract OutputStream createOutputStream() throws IOException;

	public abstract InputStream openInputStream2() throws IOException;

	public abstract void close2() throws IOException;

	public abstract long size();

	public abstract Vector listRoots();

	public abstract Vector list(boolean foldersOnly) throws IOException;

	/**
	 * @return The whole file
	 */
	public byte[] readAll() throws IOException {
		return readAll(openInputStream2());
	}

	/**
	 * @return All of in, which is closed
	 */
	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		for (int n; (n = in.read(buffer)) > 0; ) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toByteArray();
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("PathStorageBase");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
