/*
 * Owns one connection's input and output streams, writing whole text buffers and reading only
 * bytes already waiting. Each read and write updates byte counters and publishes a traffic total
 * to the App. After enableCompression swaps both streams for compressing wrappers, the total comes
 * from those wrappers.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.SocketConnection;
import javax.microedition.io.StreamConnection;

import multime.MultiME;

/**
 * IO storage. 
 */
public final class SocketStreams
{

    private InputStream input;
    private OutputStream output;

    private long bytesWritten, bytesRead;

    static
    {
        MultiME.classLoaded("m");
    }

    public final void enableCompression()
    {
        // getTrafficCount checks only the input's type to pick which counts to use.
        input = new InflaterStream(input);
        output = new DeflaterStream(output, -1);
        ((DeflaterStream) output).mode = 2;
    }

    public SocketStreams(StreamConnection connection) throws IOException
    {
        // Socket options are best effort: if the cast or an option fails, the streams still open
        // below.
        try
        {
            SocketConnection sc = (SocketConnection) connection;
            sc.setSocketOption(SocketConnection.KEEPALIVE, 1);
            sc.setSocketOption(SocketConnection.LINGER, 300);            
        } catch (Exception e) {
}

        input = connection.openInputStream();
        output = connection.openOutputStream();
    }


    /**
     * Writes the buffer UTF-8 encoded.
     */
    public final void write(StringBuffer xml) throws IOException
    {
        // Locking on output keeps concurrent writes from interleaving their bytes.
        synchronized (output)
        {
            App.getInstance().touch();

            xml = TextCodec.toUtf8(xml);
            int len = xml.length();
            byte[] buffer = new byte[len];

            // Each char of the converted buffer is cast to one byte, keeping only its low 8 bits.
            for (int i = 0; i < len; i++)
            {
                buffer[i] = (byte) xml.charAt(i);
            }

            output.write(buffer);
            bytesWritten += len;

            output.flush();

            reportProgress();
        }
    }

    public final int read(byte[] buffer) throws IOException
    {
        // Never blocks: with nothing waiting it returns 0, and with 500 bytes ready and a 256-byte
        // buffer it reads 256.
        int avail = input.available();
        if (avail == 0) return 0;
        if (avail > buffer.length) avail = buffer.length;
        int actual = input.read(buffer, 0, avail);

        bytesRead += actual;

        reportProgress();
        
        return actual;
    }

    private void reportProgress()
    {
        App.getInstance().trafficBytes = getTrafficCount();
    }

    public final void close()
    {
        // Separate try blocks let the input close even when closing the output fails.
        try
        {
            output.close();
            output = null;

        } catch (Exception e) {
}

        try
        {
            input.close();
            input = null;

        } catch (Exception e) {
}

    }

    private long getTrafficCount()
    {
        
        try
        {
            long t = bytesWritten + bytesRead;
            if (!(this.input instanceof InflaterStream))
                return t;

             DeflaterStream os = (DeflaterStream) output;
            InflaterStream is = (InflaterStream) input;
            t = os.getTotalOut() + is.getTotalOut();


            return t;
        } catch (Exception e) {
}

        return 0;
    }

    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("m");
    }

    public static void staticSuperCleaningRoutine()
    {
    }
}
