/*
 * Declares the two translation requests a presenter serves, one for an image file and one for
 * text, each taking source and target language keys.
 */
package com.ralmero.big.ui.mime.toText;

import android.app.Activity;
import android.content.Context;

import com.viterbi.common.base.BasePresenter;

public interface TranslatePresenter extends BasePresenter {

    void translateBitmap(Activity context, String path, String fromKey, String toKey);

    void translateText(Context context, String text, String fromKey, String toKey);

}
