/*
 * Stand-in for the phone's file system registry (com.motorola.io.FileSystemRegistry): the roots are
 * the folders inside the folder named by the system property "unnamed.files" (default: "files"
 * under the working directory), sorted by name.
 */
package com.motorola.io;

import java.io.File;

public final class FileSystemRegistry {

    private FileSystemRegistry() {
    }

    static File base() {
        String dir = System.getProperty("unnamed.files");
        return new File(dir == null ? "files" : dir);
    }

    public static String[] listRoots() {
        File[] roots = base().listFiles();
        if (roots != null) {
            java.util.Arrays.sort(roots);
        }
        int n = 0;
        String[] names = new String[roots == null ? 0 : roots.length];
        for (int i = 0; i < names.length; i++) {
            if (roots[i].isDirectory()) {
                names[n++] = "/" + roots[i].getName() + "/";
            }
        }
        String[] result = new String[n];
        System.arraycopy(names, 0, result, 0, n);
        return result;
    }
}
