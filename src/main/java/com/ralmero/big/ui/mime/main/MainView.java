/*
 * Extends BaseView with one callback that receives the entries queryBaiduKey parsed from a
 * successful response.
 */
package com.ralmero.big.ui.mime.main;

import com.viterbi.common.base.BaseView;
import com.ralmero.big.entitys.BaiDuKeyEntity;

import java.util.List;

public interface MainView extends BaseView {
    void queryBaiduKeySuccess(List<BaiDuKeyEntity> entities);
}
