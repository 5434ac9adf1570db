package com.ralmero.big.utils;

import java.io.File;

/** Size of a file or folder in the unit asked: 1 B, 2 KB, 3 MB, 4 GB. */
public class FileSizeUtil {
    public static double getFileOrFilesSize(String path, int sizeType) {
        return getSize(new File(path)) / Math.pow(1024, sizeType - 1);
    }

    private static long getSize(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getSize(child);
        }
        return size;
    }
}
