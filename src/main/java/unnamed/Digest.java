package unnamed;

import multime.MultiME;

/**
 * A message digest: feed it bytes, finish it, read digest
 */
public abstract class Digest {

	// The result, valid once finished
	public byte[] digest;
	public boolean finished;

	static {
		MultiME.classLoaded("Digest");
	}

	public abstract void update(byte value);

	public void update(byte[] data) {
		for (int i = 0; i < data.length; i++) {
			update(data[i]);
		}
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("Digest");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
