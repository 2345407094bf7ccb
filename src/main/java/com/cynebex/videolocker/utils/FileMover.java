/*
 * Static file helpers built on java.io.File. Each returns the boolean of its last File call, so
 * false covers both a missing source and a refused rename or delete.
 */
package com.cynebex.videolocker.utils;

import java.io.File;

public class FileMover {

    public static boolean move(String sourcePath, String targetDirectory) {
        return moveFile(sourcePath, targetDirectory);
    }

    /**
     * Moves the file into the directory, made when missing, under the same name. A missing source
     * moves nothing.
     */
    public static boolean moveFile(String sourcePath, String targetDirectory) {
        File source = new File(sourcePath);
        if (!source.exists()) {
            return false;
        }
        File directory = new File(targetDirectory);
        // The mkdirs result is ignored; if the directory can't be made, renameTo fails and the
        // method returns false.
        directory.mkdirs();
        return source.renameTo(new File(directory, source.getName()));
    }

    /**
     * Deletes a file, or a directory with all it holds.
     */
    public static boolean delete(String path) {
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are deleted first because a directory that still holds files can't be
                // deleted; a child that fails to delete makes the final delete return false.
                delete(child);
            }
        }
        return file.delete();
    }

    public static boolean rename(String path, String newName) {
        File file = new File(path);
        return file.renameTo(new File(file.getParentFile(), newName));
    }
}
