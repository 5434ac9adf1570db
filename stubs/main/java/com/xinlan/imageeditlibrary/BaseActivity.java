/** Stand-in for the image-editing library's BaseActivity: only its loading-dialog factory. */
package com.xinlan.imageeditlibrary;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

public class BaseActivity {

    /** A plain dialog with a spinner and the given message. */
    public static Dialog getLoadingDialog(Context context, int titleResId, boolean canCancel) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(titleResId));
        dialog.setCancelable(canCancel);
        dialog.setCanceledOnTouchOutside(canCancel);
        return dialog;
    }
}
