/**
 * Stand-in for the speech-translation SDK's client: the device's speech recogniser hears the words,
 * the text-translation endpoint translates them.
 */
package sdk.speech.translate.asr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import com.priteza.baidu.utils.FileUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import sdk.speech.translate.asr.result.RecognizeResult;

public class SpeechTranslateClient {

    private static final OkHttpClient HTTP = new OkHttpClient();

    private final Context context;
    private final SpeechTranslateConfig config;
    private SpeechRecognizer recognizer;
    private RecognizeListener listener;
    private String from, to;

    public SpeechTranslateClient(Context context, SpeechTranslateConfig config) {
        this.context = context;
        this.config = config;
    }

    public void setRecognizeListener(RecognizeListener l) {
        listener = l;
    }

    /** Starts listening in language `from`; the final text is translated into `to`. */
    public void startRecognize(String from, String to) {
        this.from = from;
        this.to = to;
        if (recognizer == null) {
            recognizer = SpeechRecognizer.createSpeechRecognizer(context);
            recognizer.setRecognitionListener(new Heard());
        }
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE, localeTag(from))
                .putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, context.getPackageName());
        recognizer.startListening(intent);
    }

    public void stopRecognize() {
        if (recognizer != null) recognizer.stopListening();
    }

    public void release() {
        if (recognizer != null) recognizer.destroy();
        recognizer = null;
    }

    private static String localeTag(String code) {
        switch (code == null ? "" : code) {
            case "zh": return "zh-CN";
            case "en": return "en-US";
            case "kor": return "ko-KR";
            case "jp": return "ja-JP";
            default: return code;
        }
    }

    /** Delivers on the main thread (at once when already on it). */
    private void deliver(RecognizeResult r) {
        Runnable task = () -> {
            if (listener != null) listener.onRecognized(0, r);
        };
        if (Looper.myLooper() == Looper.getMainLooper()) task.run();
        else new Handler(Looper.getMainLooper()).post(task);
    }

    private void translate(String q) {
        String salt = String.valueOf(new Random().nextInt(Integer.MAX_VALUE));
        HttpUrl url = HttpUrl.get(System.getProperty("api.server", "https://fanyi-api.baidu.com")
                + "/api/trans/vip/translate").newBuilder().addQueryParameter("appid", config.key).addQueryParameter("salt", salt)
                .addQueryParameter("sign", FileUtil.md5(config.key + q + salt + config.secret))
                .addQueryParameter("q", q).addQueryParameter("from", from).addQueryParameter("to", to).build();
        HTTP.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(new RecognizeResult(-1, "network error: " + e.getMessage(), q, null));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    // {"trans_result":[{"src","dst"}]} or {"error_code","error_msg"}
                    JSONObject json = new JSONObject(r.body().string());
                    JSONArray items = json.optJSONArray("trans_result");
                    if (items == null) {
                        int code = json.optInt("error_code", -1);
                        deliver(new RecognizeResult(code == 0 ? -1 : code, json.optString("error_msg"), q, null));
                        return;
                    }
                    StringBuilder dst = new StringBuilder();
                    for (int i = 0; i < items.length(); i++) {
                        dst.append(i > 0 ? "\n" : "").append(items.getJSONObject(i).getString("dst"));
                    }
                    deliver(new RecognizeResult(0, null, q, dst.toString()));
                } catch (Exception e) {
                    deliver(new RecognizeResult(-1, "bad answer (HTTP " + response.code() + "): " + e, q, null));
                }
            }
        });
    }

    private class Heard implements RecognitionListener {
        @Override
        public void onResults(Bundle results) {
            ArrayList<String> texts = results == null ? null
                    : results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            if (texts == null || texts.isEmpty() || texts.get(0) == null || texts.get(0).isEmpty()) {
                onError(SpeechRecognizer.ERROR_NO_MATCH);
            } else {
                translate(texts.get(0));
            }
        }

        @Override
        public void onError(int error) {
            deliver(new RecognizeResult(error == 0 ? -1 : error, "speech recognizer error " + error, null, null));
        }

        @Override public void onReadyForSpeech(Bundle params) { }
        @Override public void onBeginningOfSpeech() { }
        @Override public void onRmsChanged(float rmsdB) { }
        @Override public void onBufferReceived(byte[] buffer) { }
        @Override public void onEndOfSpeech() { }
        @Override public void onPartialResults(Bundle partialResults) { }
        @Override public void onEvent(int eventType, Bundle params) { }
    }
}
