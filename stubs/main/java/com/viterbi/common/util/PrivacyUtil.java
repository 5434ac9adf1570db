package com.viterbi.common.util;

import android.content.Context;

import com.viterbi.common.utils.SharedPreferencesUtils;

/** Stand-in for the common library's privacy-agreement flag. */
public class PrivacyUtil {
    public static boolean isAgreed(Context context) {
        return SharedPreferencesUtils.getBoolean(context, "privacy_agreed", false);
    }

    public static void setAgreed(Context context, boolean agreed) {
        SharedPreferencesUtils.putBoolean(context, "privacy_agreed", agreed);
    }
}
