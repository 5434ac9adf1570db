package com.viterbi.common.base;

/** Stand-in for the common library's view contract: the loading dialog a presenter drives. */
public interface BaseView {
    void showLoadingDialog();

    void hideLoading();
}
