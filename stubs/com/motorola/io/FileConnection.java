/*
 * Stand-in for the phone's file connection (com.motorola.io.FileConnection) over a folder of this
 * machine (see FileSystemRegistry). "file:///c/dir/name" is the file c/dir/name in that folder;
 * list() gives full paths ("/c/dir/name", folders ending in "/"), sorted by name.
 */
package com.motorola.io;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.InputConnection;
import javax.microedition.io.OutputConnection;

public class FileConnection implements InputConnection, OutputConnection {

    private final String path;
    private final File file;

    public FileConnection(String url) {
        path = url.substring("file:///".length());
        file = new File(FileSystemRegistry.base(), path);
    }

    public boolean exists() {
        return file.exists();
    }

    public void create() throws IOException {
        if (!file.createNewFile()) {
            throw new IOException("cannot create " + path);
        }
    }

    public void delete() throws IOException {
        if (!file.delete()) {
            throw new IOException("cannot delete " + path);
        }
    }

    public long fileSize() {
        return file.length();
    }

    public String[] list() throws IOException {
        File[] files = file.listFiles();
        if (files == null) {
            throw new IOException("not a folder: " + path);
        }
        java.util.Arrays.sort(files);
        String dir = "/" + (path.endsWith("/") || path.length() == 0 ? path : path + "/");
        String[] names = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            names[i] = dir + files[i].getName() + (files[i].isDirectory() ? "/" : "");
        }
        return names;
    }

    public InputStream openInputStream() throws IOException {
        return new FileInputStream(file);
    }

    public DataInputStream openDataInputStream() throws IOException {
        return new DataInputStream(openInputStream());
    }

    public OutputStream openOutputStream() throws IOException {
        return new FileOutputStream(file);
    }

    public DataOutputStream openDataOutputStream() throws IOException {
        return new DataOutputStream(openOutputStream());
    }

    /**
     * Empty here, so the connection keeps working after close() and open streams stay open,
     * whereas the Connection interface it implements says I/O calls on a closed connection throw
     * IOException.
     */
    public void close() {
    }
}
