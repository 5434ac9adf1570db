package com.viterbi.common.widget.dialog;

import android.content.Context;

/** Stand-in for the common library's dialog helper. */
public class DialogUtils {
    public static void showConfirmDialog(Context context, String title, String message,
                                         ConfirmDialog.OnConfirmListener listener) {
        new ConfirmDialog(context, title, message, listener).show();
    }
}
