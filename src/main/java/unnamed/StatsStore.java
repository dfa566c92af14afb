/*
 * Lazily creates a single StatsStore and reads the stored stats record once. It also keeps a
 * static elapsed value derived from the main screen's uptime.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

import multime.MultiME;

public final class StatsStore {
  
  public static long elapsed;
  
  private static StatsStore instance;
  
  static {
    MultiME.classLoaded("ce");
    elapsed = 0L;
  }
  
  public static StatsStore getInstance() {
    if (instance == null) {
      instance = new StatsStore();
      instance.loadStats();
      updateElapsed();
    }
    return instance;
  }
  
  private void loadStats() {
    // Three fields are read and discarded. A missing or short record throws, and the stream is
    // closed on that path too.
    DataInputStream dis = StorageUtil.openInput("stats", 0);
    try {
      dis.readLong();
      dis.readLong();
      dis.readInt();
      dis.close();
      dis = null;
    } catch (Exception e) {
      try {
        if (dis != null) {
          dis.close();
        }
      } catch (IOException ignored) {
      }
    }
  }
  
  public static long updateElapsed() {
    // Without a connection it returns 0 and leaves elapsed unchanged; otherwise elapsed is twice
    // uptime, so 30 gives 60.
    if (DisplayRegistry.getInstance().mainScreen.connection != null) {
      elapsed = DisplayRegistry.getInstance().uptime * 2L;
      return elapsed;
    }
    return 0L;
  }
  
  public static void staticClinitSuperClone() {
    MultiME.classLoaded("ce");
    elapsed = 0L;
  }
  
  public static void staticSuperCleaningRoutine() {
    // Clearing instance makes the next getInstance reload.
    elapsed = 0L;
    instance = null;
  }
}
