/*
 * Stand-in "file" protocol for MicroEmulator, which looks a connection class up by protocol name
 * (org.microemu.cldc.<scheme>.Connection): Connector.open("file:///...") returns the phone's file
 * connection stand-in (com.motorola.io.FileConnection).
 */
package org.microemu.cldc.file;

import org.microemu.cldc.ClosedConnection;

import com.motorola.io.FileConnection;

public class Connection implements ClosedConnection {

    public javax.microedition.io.Connection open(String url) {
        return new FileConnection(url);
    }
}
