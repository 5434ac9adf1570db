package com.viterbi.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the common library's permission helper. When every permission is held the
 * callback gets true at once; otherwise the message explains, the system asks, and a refusal
 * shows the settings prompt and reports false.
 */
public class PermissionUtils {
    private static final AtomicInteger keys = new AtomicInteger();

    public interface PermissionCallback {
        void onResult(boolean granted);
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Fragment fragment, boolean explain, boolean showSettingsPrompt, String title,
                                          String message, boolean cancelable, String settingsPrompt,
                                          PermissionCallback callback, String... permissions) {
        requestPermissions(fragment.requireActivity(), explain, showSettingsPrompt, title, message, cancelable,
                settingsPrompt, callback, permissions);
    }

    public static void requestPermissions(Activity activity, boolean explain, boolean showSettingsPrompt, String title,
                                          String message, boolean cancelable, String settingsPrompt,
                                          PermissionCallback callback, String... permissions) {
        if (hasPermissions(activity, permissions)) {
            callback.onResult(true);
            return;
        }
        Runnable ask = () -> ask((ComponentActivity) activity, showSettingsPrompt, settingsPrompt, callback, permissions);
        if (!explain) {
            ask.run();
            return;
        }
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(cancelable)
                .setPositiveButton("确定", (d, w) -> ask.run())
                .setNegativeButton("取消", (d, w) -> callback.onResult(false))
                .show();
    }

    private static void ask(ComponentActivity activity, boolean showSettingsPrompt, String settingsPrompt,
                            PermissionCallback callback, String... permissions) {
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("permissions#" + keys.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                    launcher[0].unregister();
                    boolean granted = !result.isEmpty() && !result.containsValue(false);
                    if (!granted && showSettingsPrompt) {
                        new AlertDialog.Builder(activity).setMessage(settingsPrompt)
                                .setPositiveButton("确定", null).show();
                    }
                    callback.onResult(granted);
                });
        launcher[0].launch(permissions);
    }
}
