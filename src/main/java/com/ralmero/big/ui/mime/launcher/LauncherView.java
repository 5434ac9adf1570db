/*
 * View contract through which the splash is told to move to the main screen.
 */
package com.ralmero.big.ui.mime.launcher;

import com.viterbi.common.base.BaseView;

public interface LauncherView extends BaseView {

    void toMain();
}
