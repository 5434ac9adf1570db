/*
 * Launch-screen presenter that sends the view to the main screen once onPermissionsReady is
 * called.
 */
package com.ralmero.big.ui.mime.launcher;

import com.viterbi.common.base.BasePresenterImpl;

public class LauncherPresenterImpl extends BasePresenterImpl<LauncherView> implements LauncherPresenter {

    public LauncherPresenterImpl(LauncherView view) {
        super(view);
    }

    @Override
    public void onPermissionsReady() {
        view.toMain();
    }
}
