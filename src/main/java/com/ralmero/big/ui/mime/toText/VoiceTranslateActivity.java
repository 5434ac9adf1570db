/*
 * Runs hold-to-talk speech translation. Pressing the button builds a fresh SpeechTranslateClient
 * and starts recognition for the current from and to keys, and releasing it stops recognition. The
 * activity is its own RecognizeListener: a final result fills both text views and writes them to a
 * new .txt file. The fields from and to are shared state, set from the intent in initView and
 * changed by the spinners and the swap button. Each press reads their current values.
 */
package com.ralmero.big.ui.mime.toText;

import sdk.speech.translate.asr.RecognizeListener;
import sdk.speech.translate.asr.SpeechTranslateClient;
import sdk.speech.translate.asr.SpeechTranslateConfig;
import sdk.speech.translate.asr.result.RecognizeResult;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.skydoves.powerspinner.OnSpinnerItemSelectedListener;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.LogUtils;
import com.viterbi.common.utils.SharedPreferencesUtils;
import com.viterbi.common.utils.ToastUtils;
import com.ralmero.big.databinding.ActivityVoiceTranslateBinding;
import com.ralmero.big.utils.FileUtil;
import com.ralmero.big.utils.VTBStringUtils;
import com.ralmero.big.utils.VTBTimeUtils;
import com.wpfzero.cnsd.R;

import java.io.File;

public class VoiceTranslateActivity extends BaseActivity<ActivityVoiceTranslateBinding, BasePresenter> implements RecognizeListener {

    /**
     * Holds the client for the current press. initClient replaces it on every ACTION_DOWN, and it
     * stays null if building failed.
     */
    private SpeechTranslateClient client;
    /**
     * The defaults "zh" and "en" are overwritten in initView with the intent extras "form" and
     * "to".
     */
    private String from = "zh";
    private String to = "en";

    /**
     * A new client is built on every press, using the key and secret stored in shared preferences,
     * with an empty string if either is absent; the one it replaces is released first. A failure
     * here shows a toast with the exception message and leaves client null.
     */
    private void initClient() {
        if (client != null) {
            // The old client is released before the reference is dropped, so two clients are never
            // kept across presses.
            client.release();
            client = null;
        }
        try {
            SpeechTranslateConfig config = new SpeechTranslateConfig(SharedPreferencesUtils.getString(mContext, "vtb_baidu_type_translate_recording_key", ""), SharedPreferencesUtils.getString(mContext, "vtb_baidu_type_translate_recording_secret", ""));
            client = new SpeechTranslateClient(this, config);
            client.setRecognizeListener(this);
        } catch (Exception e) {
            ToastUtils.show(e.getMessage());
        }
    }

    /**
     * Clears both text views at the start of each recording, so text from an earlier result is not
     * shown next to the new one.
     */
    private void onStartReg() {
        binding.animationView.playAnimation();
        binding.animationView.setVisibility(View.VISIBLE);
        binding.tvFrom.setText("");
        binding.tvTo.setText("");
    }

    /**
     * The parameters shadow the fields from and to. The animation is hidden in both outcomes, but
     * the texts are set only when result is true, so after a failure the views stay cleared.
     */
    private void onStopReg(Boolean result, String from, String to) {
        binding.animationView.setVisibility(View.GONE);
        if (result) {
            binding.tvFrom.setText(from);
            binding.tvTo.setText(to);
        }
    }

    private void stopReg() {
        // The null check covers a press whose initClient failed, so ACTION_UP does not reach a
        // missing client.
        if (client != null) {
            client.stopRecognize();
        }
    }

    @Override
    public void bindEvent() {
        binding.ivBack.setOnClickListener(this);
        binding.ivSwitch.setOnClickListener(this);
        binding.ivCopyOne.setOnClickListener(this);
        binding.ivCopyTwo.setOnClickListener(this);
        binding.spinnerOne.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int oldIndex, String oldItem, int index, String item) {
                // The displayed item is mapped to a language key, and only the field changes, not
                // the hint text.
                from = VTBStringUtils.getKey(item);
            }
        });
        binding.spinnerTwo.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int oldIndex, String oldItem, int index, String item) {
                to = VTBStringUtils.getKey(item);
            }
        });
        binding.ivButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true on ACTION_DOWN makes this view receive the later ACTION_UP. Other
                // actions match no case and do nothing.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 按下开始录音
                        if (!from.equals(to)) {
                            initClient();
                            if (client == null) {
                                // Leaving here skips onStartReg, so the animation is not shown for
                                // a client that was not built.
                                break;
                            }
                            onStartReg();
                            client.startRecognize(from, to);
                        } else {
                            ToastUtils.show("翻译语言类型不能相同");
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // 离开结束录音
                        if (!from.equals(to)) {
                            stopReg();
                        }
                        break;
                }
                return true;
            }
        });
    }

    @Override
    public void initView() {
        // The extra key "form" is read as it stands. The hints show the names for these keys, not
        // a spinner selection.
        from = getIntent().getStringExtra("form");
        to = getIntent().getStringExtra("to");
        binding.spinnerOne.setHint(VTBStringUtils.getName(from));
        binding.spinnerTwo.setHint(VTBStringUtils.getName(to));
        // The animation is loaded once here. onStartReg plays and shows it, and onStopReg hides
        // it.
        binding.animationView.setAnimation("7085_speech_on.json");
        // Attaches this activity to the CoreManager instance, which the iv_copy_two branch later
        // calls execute on.
        CoreManager.getInstance().attach(this);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_copy_one:
                VTBStringUtils.copyText(this, binding.tvFrom.getText().toString());
                break;
            case R.id.iv_copy_two:
                // Copying the translation runs only through the onAction callback of
                // CoreManager.execute. Copying the source text skips that check.
                CoreManager.getInstance().execute(this, new CoreManager.ActionCallback() {
                    @Override
                    public void onAction() {
                        VTBStringUtils.copyText(VoiceTranslateActivity.this, binding.tvTo.getText().toString());
                    }
                });
                break;
            case R.id.iv_switch:
                // Swapping through temp exchanges the keys and refreshes both hints without a
                // request. For example, zh→en becomes en→zh on the next press.
                String temp = from;
                from = to;
                to = temp;
                binding.spinnerOne.setHint(VTBStringUtils.getName(from));
                binding.spinnerTwo.setHint(VTBStringUtils.getName(to));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_voice_translate);
    }

    @Override
    public void onRecognized(int stage, RecognizeResult result) {
        // only the final stage (0) is handled
        if (stage == 0) {

            // A non-zero error code goes to the else branch, which shows a toast and releases the
            // client.
            if (result.getErrorCode() == 0) {
                LogUtils.log("--------------", "最终识别结果：" + result.getSourceText());
                LogUtils.log("--------------", "翻译结果：" + result.getTranslation());
                onStopReg(true, result.getSourceText(), result.getTranslation());

                String sourceText = result.getSourceText();
                String translation = result.getTranslation();
                // The file holds the source, a blank line, then the translation; "hello" and
                // "bonjour" give "hello\n\nbonjour".
                StringBuffer buffer = new StringBuffer();
                buffer.append(sourceText).append("\n\n").append(translation);

                // The file goes under the "dearxy" folder of the base path, named from
                // currentDateParserLong plus ".txt", so each success writes a new file unless two
                // calls produce the same value.
                String filePath = VTBStringUtils.getBaseFilePath(mContext, "dearxy" + File.separator);
                String name = VTBTimeUtils.currentDateParserLong() + ".txt";

                FileUtil.writeTxtToFile(buffer.toString(), filePath, name);
            } else {
                LogUtils.log("--------------", "语音翻译出错 错误码：" + result.getErrorCode() + " 错误信息：" + result.getErrorMessage());
                ToastUtils.show("我什么也听不见.... ");
                // This hides the animation and leaves both texts empty, as onStartReg left them.
                onStopReg(false, "", "");
                // The client is released at once on this error path; the next press builds a new
                // one.
                client.release();
            }

        }
    }


}
