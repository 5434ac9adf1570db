package com.viterbi.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.viterbi.common.base.VTBApplication;

/** Stand-in for the common library's toast helper; safe from any thread. */
public class ToastUtils {
    public static void show(String message) {
        new Handler(Looper.getMainLooper()).post(
                () -> Toast.makeText(VTBApplication.getInstance(), message, Toast.LENGTH_SHORT).show());
    }
}
