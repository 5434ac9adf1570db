/*
 * Declares the single request MainActivity's presenter must offer, queryBaiduKey.
 */
package com.ralmero.big.ui.mime.main;

import com.viterbi.common.base.BasePresenter;

public interface MainPresenter extends BasePresenter {

    /**
     * 获取百度账号信息
     * @param types
     */
    void queryBaiduKey(String types);

}
