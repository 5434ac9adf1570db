package com.viterbi.common.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Stand-in for the common library's bitmap saver. */
public class BitmapUtils {
    /**
     * Writes a JPEG named name into folder dir under the app's external files dir and returns its
     * path, or "" on failure. The last argument is not used here.
     */
    public static String saveBitmap(Context context, Bitmap bitmap, String dir, String name, boolean unused) {
        File folder = new File(context.getExternalFilesDir(null), dir);
        File file = new File(folder, name);
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out) ? file.getPath() : "";
        } catch (IOException e) {
            return "";
        }
    }
}
