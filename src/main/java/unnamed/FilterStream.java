/*
 * An InputStream that forwards each overridden call unchanged to a wrapped source stream, so a
 * subclass can replace single methods while the rest keep delegating.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import multime.MultiME;

public class FilterStream extends InputStream {
    /**
     * Public and settable, so the underlying stream can be swapped after construction; with a null
     * source every forwarded call throws a NullPointerException.
     */
    public InputStream source;

    static {
        MultiME.classLoaded("bg");
    }
    
    public FilterStream(InputStream source) {
        this.source = source;
    }
    
    public int available() throws IOException {
        return this.source.available();
    }
    
    public void close() throws IOException {
        this.source.close();
    }
    
    /**
     * Mark and reset act on the source's own position, so they only work when the source supports
     * marking.
     */
    public void mark(int i) {
        this.source.mark(i);
    }
    
    public boolean markSupported() {
        return this.source.markSupported();
    }
    
    public int read() throws IOException {
        return this.source.read();
    }
    
    /**
     * Forwards straight to the source rather than through read(buf, off, len), so a subclass that
     * overrides only the three-argument read does not see these calls.
     */
    public int read(byte[] buf) throws IOException {
        return this.source.read(buf);
    }
    
    public int read(byte[] buf, int off, int len) throws IOException {
        return this.source.read(buf, off, len);
    }
    
    public void reset() throws IOException {
        this.source.reset();
    }
    
    public long skip(long n) throws IOException {
        return this.source.skip(n);
    }
    
    public static void staticSuperCleaningRoutine() {}
    public static void staticClinitSuperClone() { MultiME.classLoaded("bg"); }
}
