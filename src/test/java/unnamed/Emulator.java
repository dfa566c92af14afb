package unnamed;

import java.lang.reflect.Method;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.DisplayAccess;

/**
 * Starts MicroEmulator headless once per JVM and the real MIDlet in it
 */
final class Emulator {

	private static App app;
	// The screen the start showed
	static Displayable shownAtStart;

	static synchronized App start() throws Exception {
		if (app == null) {
			System.setProperty("java.awt.headless", "true");
			Headless.main(new String[] {"--appclassloader", "system"});
			MIDletBridge.setThreadMIDletContext(new org.microemu.MIDletContext());
			app = new App();
			MIDletBridge.getMIDletAccess(app).startApp();
			MIDletBridge.setThreadMIDletContext(null);
			shownAtStart = waitFor(Displayable.class);
		}
		return app;
	}

	static DisplayAccess displayAccess() {
		return MIDletBridge.getMIDletAccess(app).getDisplayAccess();
	}

	static void key(int keyCode) {
		displayAccess().keyPressed(keyCode);
		displayAccess().keyReleased(keyCode);
		// keys are handled on the event thread: wait until it has run them
		CountDownLatch done = new CountDownLatch(1);
		displayAccess().getDisplay().callSerially(done::countDown);
		try {
			if (!done.await(10, TimeUnit.SECONDS)) {
				throw new AssertionError("key " + keyCode + " not handled");
			}
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	/** Waits up to 10 s (screens that wait on prosody too) for the current screen to be of the given class */
	static Displayable waitFor(Class type) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			Displayable d = app.display.getCurrent();
			if (type.isInstance(d)) {
				return d;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no " + type.getName() + " shown, but " + app.display.getCurrent());
	}

	/** Fires the command labelled label of the current screen */
	static void command(String label) throws Exception {
		Displayable d = app.display.getCurrent();
		Method commands = Displayable.class.getDeclaredMethod("getCommands");
		commands.setAccessible(true);
		for (Object c : (Vector) commands.invoke(d)) {
			if (((Command) c).getLabel().equals(label)) {
				displayAccess().commandAction((Command) c, d);
				return;
			}
		}
		throw new AssertionError("no command " + label + " on " + d);
	}
}
