package unnamed;

import java.io.IOException;

import multime.MultiME;

/**
 * A failure of the connection, by code and sub-code
 */
public final class ConnectionException extends IOException {

	static {
		MultiME.classLoaded("ConnectionException");
	}

	public ConnectionException(int code, int sub, byte kind) {
		super(getMessage(code, sub));
	}

	/**
	 * @return The text shown for the code: 120 the connection failed, 161 no account can take the data
	 */
	public static String getMessage(int code, int sub) {
		String text = code == 120 ? "Connection lost" : code == 161 ? "No account to save to" : "Error";
		return text + " (" + code + "." + sub + ")";
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("ConnectionException");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
