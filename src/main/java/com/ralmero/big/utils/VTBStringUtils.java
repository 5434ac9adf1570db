package com.ralmero.big.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.media.MediaScannerConnection;

import com.priteza.baidu.data.Language;
import com.wpfzero.cnsd.R;

import java.io.File;

/** String, path and clipboard helpers shared by the screens. */
public class VTBStringUtils {
    /** Language codes and the names the spinners show (array language_names), index for index. */
    private static final String[] CODES = {Language.ZH, Language.EN, Language.KOR, Language.JP};
    private static final String[] NAMES = {"中文", "英语", "韩语", "日语"};

    public static String getPersmissionsPrompt(Context context) {
        return "权限被拒绝，请到 设置-应用-" + context.getString(R.string.app_name) + "-权限 中开启相关权限";
    }

    /** The app's external files dir plus name, made if missing; a trailing separator is kept. */
    public static String getBaseFilePath(Context context, String name) {
        File dir = new File(context.getExternalFilesDir(null), name);
        dir.mkdirs();
        return context.getExternalFilesDir(null).getPath() + File.separator + name;
    }

    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static String getName(String code) {
        for (int i = 0; i < CODES.length; i++) {
            if (CODES[i].equals(code)) {
                return NAMES[i];
            }
        }
        return code;
    }

    public static String getKey(String name) {
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equals(name)) {
                return CODES[i];
            }
        }
        return name;
    }

    /** Asks the media scanner to add the file to the album. */
    public static void refreshAlbumOnBitmap(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
