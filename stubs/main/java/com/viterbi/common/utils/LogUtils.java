package com.viterbi.common.utils;

import android.util.Log;

/** Stand-in for the common library's logger. */
public class LogUtils {
    public static void log(String tag, Object message) {
        Log.d(tag, String.valueOf(message));
    }
}
