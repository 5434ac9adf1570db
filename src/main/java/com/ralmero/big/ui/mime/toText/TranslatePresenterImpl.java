/*
 * Sends translation requests to remote services and passes the results back to a TranslateView.
 * Images go through PicTranslate, using a Config built from the stored key and secret. Text goes
 * through a signed GET request to the Baidu translation API, using the inherited api and
 * subscribe. Both paths read the same two shared-preference entries and use an empty string when
 * an entry is absent. Each call shows the loading dialog first. The image path hides it on the
 * main looper after either outcome.
 */
package com.ralmero.big.ui.mime.toText;

import com.priteza.baidu.data.Config;
import com.priteza.baidu.http.HttpStringCallback;
import com.priteza.baidu.pic.PicTranslate;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.priteza.baidu.utils.TextUtils;
import com.viterbi.common.base.BasePresenterImpl;
import com.viterbi.common.error.ApiError;
import com.viterbi.common.net.BaseObserver;
import com.viterbi.common.utils.SharedPreferencesUtils;
import com.viterbi.common.utils.ToastUtils;
import com.ralmero.big.entitys.BaiduBitmapRespone;
import com.ralmero.big.entitys.InputResult;
import com.priteza.baidu.utils.FileUtil;
import com.ralmero.big.utils.VTBTimeUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class TranslatePresenterImpl extends BasePresenterImpl<TranslateView> implements TranslatePresenter {

    public TranslatePresenterImpl(TranslateView view) {
        super(view);
    }

    /**
     * Encodes with URLEncoder form rules in UTF-8, so "a b&c" becomes "a+b%26c". Null gives "",
     * and an encoding error returns the input unchanged.
     */
    public static String urlEncode(String str) {
        if (str == null) {
            return "";
        }
        try {
            return URLEncoder.encode(str, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return str;
        }
    }

    @Override
    public void translateBitmap(Activity context, String path, String fromKey,
                                String toKey) {
        // The callbacks run on an OkHttp thread, so the result and hideLoading are posted to the
        // main looper and the view is changed on the UI thread.
        view.showLoadingDialog();
        // An empty key or secret is passed on to Config as it is, and nothing stops the request
        // from being sent with it.
        String key = SharedPreferencesUtils.getString(context, "vtb_baidu_type_translate_recording_key", "");
        String secret = SharedPreferencesUtils.getString(context, "vtb_baidu_type_translate_recording_secret", "");
        Config config = new Config(key, secret);
        // The language pair and the image path are set on the same Config before it is handed to
        // the client.
        config.lang(fromKey, toKey);
        config.pic(path);
        config.erase(0);
        config.paste(1);
        PicTranslate client = new PicTranslate();
        client.setConfig(config);
        client.trans(new HttpStringCallback() {

            @Override
            protected void onFailure(Throwable e) {
                super.onFailure(e);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        view.hideLoading();
                    }
                });
            }

            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                // An empty body and a response without usable content end in the same toast, and
                // loading is still hidden afterwards.
                if (!TextUtils.isEmpty(s)) {
                    BaiduBitmapRespone response = gson.fromJson(s, BaiduBitmapRespone.class);
                    // Only error_code "0" with a non-empty content list counts as a result.
                    // Because response is never reassigned, the posted Runnable can read it.
                    if (response != null && "0".equals(response.getError_code())
                            && response.getData() != null && response.getData().getContent() != null &&
                            response.getData().getContent().size() > 0) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                view.getTransBitmapSuccess(response.getData().getContent());
                            }
                        });
                    } else {
                        ToastUtils.show("我什么也没识别到....");
                    }
                } else {
                    ToastUtils.show("我什么也没识别到....");
                }
                // This is posted after the result Runnable to the same main looper queue, so the
                // view gets the content before the dialog is hidden.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        view.hideLoading();
                    }
                });
            }
        });
    }

    @Override
    public void translateText(Context context, String text, String fromKey, String toKey) {
        view.showLoadingDialog();

        // The sign is computed over the raw text, while the query carries the encoded text. Key,
        // text, salt and secret are joined in that order before FileUtil.md5.
        String salt = VTBTimeUtils.currentDateParserLong().toString();
        String originSign = SharedPreferencesUtils.getString(context, "vtb_baidu_type_translate_recording_key", "") + text + salt + SharedPreferencesUtils.getString(context, "vtb_baidu_type_translate_recording_secret", "");
        String sign = FileUtil.md5(originSign);

        // Only q goes through urlEncode. The appid, salt, sign and language keys are appended
        // unchanged.
        String url = "https://api.fanyi.baidu.com/api/trans/vip/translate?appid="
                + SharedPreferencesUtils.getString(context, "vtb_baidu_type_translate_recording_key", "") + "&salt=" + salt + "&sign=" + sign + "&q="
                + urlEncode(text) + "&from=" + fromKey + "&to=" + toKey;

        subscribe(api.get(url), new BaseObserver() {

            @Override
            public void onFailure(ApiError error) {
                super.onFailure(error);

            }

            @Override
            public void onSuccess(Object data) {
                // The data is serialized back to JSON and parsed as InputResult, so the observer's
                // payload type is mapped onto InputResult by field names.
                String jsonString = gson.toJson(data);
                InputResult result = gson.fromJson(jsonString, InputResult.class);
                // Only the first trans_result entry reaches the view, and an empty list shows the
                // failure toast.
                if (result.getTrans_result() != null && result.getTrans_result().size() > 0) {
                    view.getTransSuccess(result.getTrans_result().get(0));
                } else {
                    ToastUtils.show("翻译失败,请重试");
                }
            }

        });
    }

}
