/*
 * Runs text and image translation for the picture screen. Both paths read the app id and secret
 * from shared preferences under the recording-translation type prefix. Text goes through the
 * common API wrapper as a signed GET whose JSON is remapped to InputResult. Images go through
 * PicTranslate, whose callback can arrive on a worker thread, so view updates are posted to the
 * main looper.
 */
package com.ralmero.big.ui.mime.toText;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.StringUtils;
import com.priteza.baidu.data.Config;
import com.priteza.baidu.http.HttpStringCallback;
import com.priteza.baidu.pic.PicTranslate;
import com.viterbi.common.api.SimpleMyCallBack;
import com.viterbi.common.base.BaseCommonPresenter;
import com.viterbi.common.entitys.APIException;
import com.viterbi.common.utils.SharedPreferencesUtil;
import com.viterbi.common.utils.ToastUtils;
import com.ralmero.big.entitys.BaiduBitmapRespone;
import com.ralmero.big.entitys.InputResult;
import com.ralmero.big.entitys.TransResultDTO;
import com.ralmero.big.utils.MD5;
import com.ralmero.big.utils.VTBTimeUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import static com.ralmero.big.common.VtbConstants.VTB_BAIDU_TYPE_TRANSLATE_RECORDING;
import static com.ralmero.big.common.VtbConstants.VTB_KEY;
import static com.ralmero.big.common.VtbConstants.VTB_SECRET;

public class PicturePresenter extends BaseCommonPresenter<PictureContract.View> implements PictureContract.Presenter {

    public PicturePresenter(PictureContract.View v) {
        super(v);
    }

    @Override
    public void getTrans(Context context,String text,String from,String to) {
        view.showLoadingDialog();
        // The same salt string is sent as a query parameter and hashed into the sign, so both must
        // come from this one value.
        String salt = VTBTimeUtils.currentDateParserLong().toString();
        // The sign is MD5 of app id + raw text + salt + secret. It uses the unencoded text, while
        // the URL carries the encoded text, so encoding belongs only in the query string.
        String sign = MD5.md5(SharedPreferencesUtil.getString(context,VTB_BAIDU_TYPE_TRANSLATE_RECORDING+VTB_KEY,"")+text+salt+SharedPreferencesUtil.getString(context,VTB_BAIDU_TYPE_TRANSLATE_RECORDING+VTB_SECRET,""));
        // Only q is percent-encoded; from and to are inserted as given, as plain codes such as
        // "zh" or "en".
        String url = "https://api.fanyi.baidu.com/api/trans/vip/translate?appid="+SharedPreferencesUtil.getString(context,VTB_BAIDU_TYPE_TRANSLATE_RECORDING+VTB_KEY,"")+"&salt="+salt+"&sign="+sign+"&q="+encode(text)+"&from="+from+"&to="+to;
        newMyConsumer(mApiWrapper.commonRequest_get_object(url), new SimpleMyCallBack() {
            @Override
            public void onNext(Object data) {
                // The wrapper delivers an untyped object, so it is serialized back to JSON and
                // parsed into InputResult.
                InputResult inputResult = mGson.fromJson(mGson.toJson(data), InputResult.class);
                // Only the first translation entry reaches the view; a null or empty list shows a
                // retry toast instead.
                if (inputResult.getTrans_result() != null && inputResult.getTrans_result().size() > 0){
                    view.getTransSuccess(inputResult.getTrans_result().get(0));
                }else {
                    ToastUtils.showShort("翻译失败,请重试");
                }
            }

            @Override
            public void onError(APIException e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void getTransBitmap(Activity context,String path,String from,String to) {
        view.showLoadingDialog();
        // Uses the same stored id and secret as the text path, which are empty strings when
        // nothing is saved.
        Config config = new Config(SharedPreferencesUtil.getString(context,VTB_BAIDU_TYPE_TRANSLATE_RECORDING+VTB_KEY,""), SharedPreferencesUtil.getString(context,VTB_BAIDU_TYPE_TRANSLATE_RECORDING+VTB_SECRET,""));
        config.lang(from, to);// 设置翻译语言
        config.pic(path);// 设置图片路径
        config.erase(0);// 设置是否擦除原文
        config.paste(1);// 设置是否贴合原文
        PicTranslate tr = new PicTranslate();
        tr.setConfig(config);
        // The callback may run off the main thread, so toasts use showToastOnUiThread and the
        // result and hideLoading are posted to the main looper.
        tr.trans(new HttpStringCallback() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                if (!StringUtils.isEmpty(s)){
                    BaiduBitmapRespone baiduBitmapRespone = mGson.fromJson(s,BaiduBitmapRespone.class);
                    // Success needs error_code equal to the string "0". A null response or any
                    // other code gets the same toast as a response with no content.
                    if (baiduBitmapRespone != null && "0".equals(baiduBitmapRespone.getError_code())){
                        if (baiduBitmapRespone.getData() != null && baiduBitmapRespone.getData().getContent() != null && baiduBitmapRespone.getData().getContent().size() > 0){
                            // The view callback touches UI, so it is posted to the main looper
                            // instead of running on the HTTP thread.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    view.getTransBitmapSuccess(baiduBitmapRespone.getData().getContent());
                                }
                            });
                        }else {
                            ToastUtils.showToastOnUiThread(context,"我什么也没识别到....");
                        }

                    }else {
                        ToastUtils.showToastOnUiThread(context,"我什么也没识别到....");
                    }
                }else {
                    ToastUtils.showToastOnUiThread(context,"我什么也没识别到....");
                }
                // hideLoading is posted on every success path after any result post, so the result
                // is delivered first and the dialog then closes whether or not content was found.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        view.hideLoading();
                    }
                });
            }

            @Override
            protected void onFailure(Throwable error) {
                super.onFailure(error);
                // On failure the dialog is closed on the main thread, but no message is shown.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        view.hideLoading();
                    }
                });
            }
        });
    }

    /**
     * Percent-encodes text as UTF-8 for a query value. Null becomes an empty string, and if the
     * charset lookup fails the raw text is returned.
     */
    public static String encode(String url){
        if (url == null){
            return "";
        }
        try {
            return URLEncoder.encode(url,"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return url;
        }
    }
}
