/*
 * Callbacks through which the presenter delivers image content lists or a single text translation
 * result.
 */
package com.ralmero.big.ui.mime.toText;

import com.viterbi.common.base.BaseView;
import com.ralmero.big.entitys.ContentDTO;
import com.ralmero.big.entitys.TransResultDTO;

import java.util.List;

public interface TranslateView extends BaseView {

    void getTransBitmapSuccess(List<ContentDTO> data);

    void getTransSuccess(TransResultDTO data);
}
