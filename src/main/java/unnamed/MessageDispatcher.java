/*
 * Runs a background thread that takes queued XmlElement messages one at a time and offers each one to
 * the registered NodeHandlers, then to the optional listener. Callers enqueue nodes from any
 * thread, and the run loop polls the queue every 100 ms. A get or set node that nobody claims is
 * turned into an error reply and sent back through the Session.
 */
package unnamed;

import java.util.Vector;

import multime.MultiME;

public final class MessageDispatcher extends Thread {
  
  public NodeListener listener = null;
  public boolean running;
  private Session session;
  private Vector handlers = new Vector();
  private Vector pendingMessages = new Vector();
  
  static {
    MultiME.classLoaded("ca");
  }
  
  /**
   * The thread starts at construction, so handlers and the listener may be attached while it is
   * already polling.
   */
  public MessageDispatcher(Session session) {
    this.session = session;
    start();
  }
  
  public final void addHandler(NodeHandler handler) {
    synchronized (handlers) {
      // Adding the same handler twice is ignored.
      if (handlers.indexOf(handler) >= 0) {
        return;
      }
      handlers.addElement(handler);
    }
  }
  
  public final void removeHandler(NodeHandler handler) {
    synchronized (handlers) {
      try {
        handlers.removeElement(handler);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
  
  /**
   * Appends to the tail; run always takes index 0, so nodes are handled in arrival order.
   */
  public final void enqueue(XmlElement node) {
    pendingMessages.addElement(node);
  }
  
  public final void run() {
    running = true;
    do {
      // running is read here, once per dispatched message, and while the queue is empty.
      if (!running) break;
      do {
        if (pendingMessages.size() != 0) break;
        if (!running) return;
        try {
          Thread.sleep(100L);
        } catch (InterruptedException interruptedexception) {
        }
      } while (true);
      XmlElement node = (XmlElement) pendingMessages.elementAt(0);
      pendingMessages.removeElementAt(0);
      try {
        int result = 0;
        synchronized (handlers) {
          // Handlers are tried in order: result 1 stops the search, 2 removes that handler and
          // stops, and 0 lets the next one try. The final result is the last value returned, or 0
          // when there are no handlers.
          for (int i = 0; i < handlers.size() && (result = ((NodeHandler) handlers.elementAt(i)).handleNode(node)) != 1; i++) {
            if (result == 2) {
              handlers.removeElementAt(i);
              break;
            }
          }
          
        }
        // The listener gets the node only when no handler returned a non-zero result.
        if (result == 0 && listener != null) {
          result = listener.handleNode(node);
        }
        // unhandled get/set requests are answered with an error
        if (result == 0) {
          String type = node.getType();
          if (type.equals("get") || type.equals("set")) {
            // The node itself is reused as the reply: the sender becomes the recipient and the
            // from attribute is cleared.
            node.setAttribute("to", node.getAttribute("from"));
            node.setAttribute("from", null);
            node.setType("error");
            node.addChild((new ErrorBuilder(3, null)).build());
            session.send(node);
          }
        }
      } catch (Exception ignored) {
      }
    } while (true);
  }
  
  /**
   * Compares exact runtime classes, so subclasses of cls are kept; i advances only when nothing
   * was removed, because a removal shifts the next element into slot i.
   */
  public final void removeHandlersOfType(Class cls) {
    synchronized (handlers) {
      int i = 0;
      do {
        if (i >= handlers.size()) break;
        Object obj = handlers.elementAt(i);
        if (obj.getClass().equals(cls)) {
          handlers.removeElementAt(i);
        } else {
          i++;
        }
      } while (true);
    }
  }
  
  public final void stopRunning() {
    running = false;
  }
  
  /**
   * Stops the loop before notifying the listener.
   */
  public final void onError(Exception e) {
    stopRunning();
    if (listener != null) {
      listener.onError(e);
    }
  }
  
  public final void onIdle() {
    if (listener != null) {
      listener.onIdle();
    }
  }
  
  public static void staticClinitSuperClone() {
    MultiME.classLoaded("ca");
  }
  
  public static void staticSuperCleaningRoutine() {
    
  }
}
