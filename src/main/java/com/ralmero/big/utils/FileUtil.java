package com.ralmero.big.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** Writes text files. */
public class FileUtil {
    /** Writes content as UTF-8 to dir/name, making dir if missing; a failure is only printed. */
    public static void writeTxtToFile(String content, String dir, String name) {
        new File(dir).mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
