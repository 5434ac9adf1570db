package com.viterbi.basecore;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

/**
 * Stand-in for the ad service: it shows no ad and goes straight on, calling every callback at
 * once; isShowing() is always false.
 */
public class CoreManager {
    private static final CoreManager INSTANCE = new CoreManager();

    public interface InitCallback {
        void onInitialized();
    }

    public interface ShowCallback {
        void onFinished();
    }

    public interface ActionCallback {
        void onAction();
    }

    public static CoreManager getInstance() {
        return INSTANCE;
    }

    public boolean isShowing() {
        return false;
    }

    public void init(Activity activity, String channel, InitCallback callback) {
        callback.onInitialized();
    }

    public void showInContainer(Activity activity, ViewGroup container, ShowCallback callback) {
        callback.onFinished();
    }

    public void showInContainer(Activity activity, ViewGroup container) {
    }

    public void initMain(Activity activity) {
    }

    public void attach(Activity activity) {
    }

    public void execute(Activity activity, ActionCallback callback) {
        callback.onAction();
    }

    public void setPersonalizedEnabled(Context context, boolean enabled) {
    }

    public void onPageResume(Activity activity, PageType pageType) {
    }
}
