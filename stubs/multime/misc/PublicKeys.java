/*
 * Stand-in for the MultiME runtime's key interface (multime.misc.PublicKeys): the screen's own
 * key handlers, which MultiME.globalKey* call.
 */
package multime.misc;

public interface PublicKeys {

    void __keyPressed(int keyCode);

    void __keyRepeated(int keyCode);

    void __keyReleased(int keyCode);
}
