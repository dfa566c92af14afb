/*
 * Stand-in for the MultiME runtime's display wrapper (multime.FakeDisplay): it hands every call
 * to the MIDlet's own javax.microedition.lcdui.Display.
 */
package multime;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

public class FakeDisplay {

    private final Display display;

    public FakeDisplay(Display display) {
        this.display = display;
    }

    public void setCurrent(Displayable screen) {
        display.setCurrent(screen);
    }

    public Displayable getCurrent() {
        return display.getCurrent();
    }
}
