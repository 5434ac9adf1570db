/*
 * MVP contract for translation. The presenter translates plain text, or an image file at a path,
 * between two language codes. The view receives the first text result or the list of recognized
 * image content blocks.
 */
package com.ralmero.big.ui.mime.toText;

import android.app.Activity;
import android.content.Context;

import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseView;
import com.ralmero.big.entitys.ContentDTO;
import com.ralmero.big.entitys.TransResultDTO;

import java.util.List;

public interface PictureContract {

    interface Presenter extends BasePresenter {

         void getTrans(Context context,String text,String from,String to);

        void getTransBitmap(Activity context,String path,String from,String to);
    }


    interface View extends BaseView {

        void getTransSuccess(TransResultDTO result);//文本翻译成功回调

        void getTransBitmapSuccess(List<ContentDTO> list);//图片翻译成功回调
    }

}
