/*
 * Presenter contract that the splash calls once privacy agreement is settled.
 */
package com.ralmero.big.ui.mime.launcher;

import com.viterbi.common.base.BasePresenter;

public interface LauncherPresenter extends BasePresenter {
    void onPermissionsReady();
}
