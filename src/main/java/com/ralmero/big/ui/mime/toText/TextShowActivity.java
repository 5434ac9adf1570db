/*
 * Shows a recognized source text and its translation, and lets the user copy both, read them
 * aloud, translate again with a chosen language pair, or synthesize the source text to an MP3
 * file. The two texts arrive as intent extras and fill tvFrom and tvTo in initView, which also
 * sets up a text-to-speech engine and creates the translation presenter. The four bottom buttons
 * share one highlight state through selected, and only the translate button reveals the language
 * row and commit button. Translation results come back through getTransSuccess and replace tvTo,
 * while the spinners and the swap button change the language codes.
 */
package com.ralmero.big.ui.mime.toText;

import android.Manifest;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.priteza.baidu.utils.TextUtils;
import com.skydoves.powerspinner.OnSpinnerItemSelectedListener;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.utils.PermissionUtils;
import com.viterbi.common.utils.ToastUtils;
import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtils;
import com.ralmero.big.databinding.ActivityTextShowBinding;
import com.ralmero.big.entitys.ContentDTO;
import com.ralmero.big.entitys.TransResultDTO;
import com.ralmero.big.utils.AudioUtil;
import com.ralmero.big.utils.VTBStringUtils;
import com.ralmero.big.utils.VTBTimeUtils;
import com.wpfzero.cnsd.R;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TextShowActivity extends BaseActivity<ActivityTextShowBinding, TranslatePresenter> implements TranslateView {
    /**
     * Maps each engine label to its engine name; a later engine with the same label overwrites the
     * earlier entry.
     */
    private Map tts_map = new HashMap();
    /**
     * Pitch and speech rate are applied before each read-aloud; 1.0f is the normal value and
     * nothing here changes them.
     */
    private float pitchNum = 1.0f;
    private float speechRateNum = 1.0f;

    /**
     * Null until getTtsListData succeeds, and it stays null if no engine is found or setup throws.
     */
    private TextToSpeech tts;
    /**
     * Language codes passed to the presenter; the spinners set them through VTBStringUtils.getKey
     * and the swap button exchanges them.
     */
    private String from = "zh";
    private String to = "en";

    /**
     * Set after the first accepted synthesis; once it is non-empty, later save taps only show the
     * success toast and no new file is requested.
     */
    private String savePath;
    /**
     * Number of the highlighted bottom button; -1 means none, so the first call to selected always
     * restyles.
     */
    private int tag = -1;

    @Override
    public void onClickCallback(View v) {

        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Copies both texts joined by a newline and hides the translation controls that ll_03
            // shows.
            case R.id.ll_01:
                selected(1);
                binding.con01.setVisibility(View.INVISIBLE);
                binding.con02.setVisibility(View.INVISIBLE);
                binding.tvCommit.setVisibility(View.INVISIBLE);
                VTBStringUtils.copyText(this, binding.tvFrom.getText().toString() + "\n" +
                        binding.tvTo.getText().toString());
                ToastUtils.show("复制成功");
                break;
            case R.id.ll_04:
                selected(4);
                binding.con01.setVisibility(View.INVISIBLE);
                binding.con02.setVisibility(View.INVISIBLE);
                binding.tvCommit.setVisibility(View.INVISIBLE);
                if (!TextUtils.isEmpty(savePath)) {
                    ToastUtils.show("保存成功");
                } else {
                    // Storage permission is requested first, and saving only goes ahead when it is
                    // granted and the user confirms the dialog.
                    PermissionUtils.requestPermissions(this, true, true, "", "当前功能需要使用存储权限,点击确定获取", true,
                            VTBStringUtils.getPersmissionsPrompt(mContext),
                            new PermissionUtils.PermissionCallback() {
                                @Override
                                public void onResult(boolean isGranted) {
                                    if (isGranted) {
                                        DialogUtils.showConfirmDialog(mContext, "", "点击确定开始保存", new ConfirmDialog.OnConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                // The file goes in the dearxy folder under the app's
                                                // base path, named with the current time from
                                                // VTBTimeUtils plus .mp3.
                                                String path = VTBStringUtils.getBaseFilePath(mContext, "dearxy" + File.separator);
                                                String name = VTBTimeUtils.currentDateParserLong() + ".mp3";
                                                Bundle myBundle = new Bundle();
                                                myBundle.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, binding.tvFrom.getText().toString());
                                                // The source text is both what is spoken and the
                                                // utterance id. SUCCESS here means the engine
                                                // accepted the request; the file is written
                                                // asynchronously afterwards. With no engine set up
                                                // the save fails.
                                                int r = tts == null ? TextToSpeech.ERROR : tts.synthesizeToFile(binding.tvFrom.getText().toString(), myBundle, new File(path + name),
                                                        binding.tvFrom.getText().toString());
                                                if (r == TextToSpeech.SUCCESS) {
                                                    ToastUtils.show("保存成功");
                                                    savePath = path + name;
                                                } else {
                                                    ToastUtils.show("保存失败");
                                                }
                                            }

                                            @Override
                                            public void cancel() {

                                            }
                                        });
                                    }
                                }
                            }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                break;
            case R.id.ll_02:
                try {
                    selected(2);
                    binding.con01.setVisibility(View.INVISIBLE);
                    binding.con02.setVisibility(View.INVISIBLE);
                    binding.tvCommit.setVisibility(View.INVISIBLE);
                    // Pitch and rate are set again before every speak call; if tts is null this
                    // throws and the catch shows the error toast.
                    tts.setPitch(pitchNum);
                    tts.setSpeechRate(speechRateNum);
                    String str_tts = binding.tvFrom.getText().toString() + "\n" +
                            binding.tvTo.getText().toString();
                    // Whitespace-only content, such as the bare newline produced when both views
                    // are empty, is rejected before speaking.
                    if (str_tts.trim().equals("")) {
                        ToastUtils.show("朗读内容不能为空！");
                    } else {
                        // QUEUE_FLUSH drops anything still queued or playing, so a repeated tap
                        // restarts reading from the beginning; the app name serves as the
                        // utterance id.
                        tts.speak(str_tts, TextToSpeech.QUEUE_FLUSH, null, getString(R.string.app_name));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show("朗读异常,请重试");
                }

                break;
            case R.id.ll_03:
                selected(3);
                // Only this button shows the language row and commit button; each of the other
                // bottom buttons hides them again.
                binding.con01.setVisibility(View.VISIBLE);
                binding.con02.setVisibility(View.VISIBLE);
                binding.tvCommit.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_commit:
                String text = binding.tvFrom.getText().toString();
                // An empty source text returns without calling the presenter; otherwise the reply
                // arrives in getTransSuccess.
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                presenter.translateText(mContext, text, from, to);
                break;
            case R.id.iv_switch:
                // Only the codes and the spinner hints change; the spinners' selected items are
                // left as they were.
                String sTemp = from;
                from = to;
                to = sTemp;
                binding.spinnerOne.setHint(VTBStringUtils.getName(from));
                binding.spinnerTwo.setHint(VTBStringUtils.getName(to));
                break;
            case R.id.iv_copy_one:
                VTBStringUtils.copyText(this, binding.tvFrom.getText().toString());
                break;
            case R.id.iv_copy_two:
                VTBStringUtils.copyText(this, binding.tvTo.getText().toString());
                break;
        }
    }

    /**
     * Recolors the four icons and labels so that only button f is highlighted, and does nothing
     * when f is already the current tag. Example: after selected(2), calling selected(2) again
     * returns at once, while selected(3) gives icon 3 its highlighted image, turns label 3 green
     * and sets the other labels white.
     */
    private void selected(int f) {
        if (tag == f) {
            return;
        }
        tag = f;
        switch (f) {
            case 1:
                binding.iv01.setImageResource(R.mipmap.aa_tpfd_fz1);
                binding.iv02.setImageResource(R.mipmap.aa_tpfd_ld);
                binding.iv03.setImageResource(R.mipmap.aa_tpfd_fy);
                binding.iv04.setImageResource(R.mipmap.aa_tpfd_zzyy);

                binding.tv01.setTextColor(ContextCompat.getColor(mContext, R.color.colorGreenA7F));
                binding.tv02.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhiteFFF));
                binding.tv03.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhiteFFF));
                binding.tv04.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhiteFFF));
                break;
            case 2:
                binding.iv01.setImageResource(R.mipmap.aa_tpfd_fz);
                binding.iv02.setImageResource(R.mipmap.aa_tpfd_ld1);
                binding.iv03.setImageResource(R.mipmap.aa_tpfd_fy);
                binding.iv04.setImageResource(R.mipmap.aa_tpfd_zzyy);

                binding.tv01.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhiteFFF));
                binding.tv02.setTextColor(ContextCompat.getColor(mContext, R.color.colorGreenA7F));
                binding.tv03.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhiteFFF));
                binding.tv04.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhiteFFF));
                break;
            case 3:
                binding.iv01.setImageResource(R.mipmap.aa_tpfd_fz);
                binding.iv02.setImageResource(R.mipmap.aa_tpfd_ld);
                binding.iv03.setImageResource(R.mipmap.aa_tpfd_fy1);
                binding.iv04.setImageResource(R.mipmap.aa_tpfd_zzyy);

                binding.tv01.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhiteFFF));
                binding.tv02.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhiteFFF));
                binding.tv03.setTextColor(ContextCompat.getColor(mContext, R.color.colorGreenA7F));
                binding.tv04.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhiteFFF));
                break;
            case 4:
                binding.iv01.setImageResource(R.mipmap.aa_tpfd_fz);
                binding.iv02.setImageResource(R.mipmap.aa_tpfd_ld);
                binding.iv03.setImageResource(R.mipmap.aa_tpfd_fy);
                binding.iv04.setImageResource(R.mipmap.aa_tpfd_zzyy1);

                binding.tv01.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhiteFFF));
                binding.tv02.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhiteFFF));
                binding.tv03.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhiteFFF));
                binding.tv04.setTextColor(ContextCompat.getColor(mContext, R.color.colorGreenA7F));
                break;
        }
    }


    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        binding.ivSwitch.setOnClickListener(this);

        binding.spinnerOne.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int oldIndex, String oldItem, int newIndex, String newItem) {
                // newItem is the display name, and getKey maps it back to a language code.
                from = VTBStringUtils.getKey(newItem);
            }
        });
        binding.spinnerTwo.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int oldIndex, String oldItem, int newIndex, String newItem) {
                to = VTBStringUtils.getKey(newItem);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_text_show);
    }

    @Override
    public void initView() {

        // The "from" and "to" extras hold texts rather than language codes; a missing extra leaves
        // that view empty.
        String str_from = getIntent().getStringExtra("from");
        String str_to = getIntent().getStringExtra("to");
        binding.tvFrom.setText(str_from);
        binding.tvTo.setText(str_to);

        // Any failure inside is caught there, so the screen still opens with tts left null.
        getTtsListData();

        createPresenter(new TranslatePresenterImpl(this));

    }

    @Override
    public void getTransSuccess(TransResultDTO dto) {
        // A null result leaves the current translation on screen.
        if (dto != null) {
            binding.tvTo.setText(dto.getDst());
        }
    }

    @Override
    public void getTransBitmapSuccess(List<ContentDTO> result) {

    }

    /**
     * Lists the installed engines, reverses their order and initializes the first one in the
     * reversed list, so the last engine returned by AudioUtil.getTtsList becomes the default.
     * Example: engines [A, B] become [B, A], and B is initialized. With no engines, reading
     * ttsNames[0] throws, the exception is caught and tts stays null.
     */
    public void getTtsListData() {
        try {
            List<TextToSpeech.EngineInfo> engines = AudioUtil.getTtsList(mContext);
            Collections.reverse(engines);
            String[] ttsNames = new String[engines.size()];
            for (int i = 0; i < engines.size(); i++) {
                ttsNames[i] = engines.get(i).label;
                tts_map.put(engines.get(i).label, engines.get(i).name);
            }
            // 第一个引擎作为默认引擎
            tts = AudioUtil.initTTS(mContext, tts_map.get(ttsNames[0]).toString());
            tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String s) {
                }

                @Override
                public void onDone(String s) {
                    // Each finished utterance stops the engine, which also discards anything still
                    // queued.
                    tts.stop();
                }

                @Override
                public void onError(String s) {
                }

                @Override
                public void onError(String utteranceId, int errorCode) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the engine's service connection; tts is null when no engine was set up.
        if (tts != null) {
            tts.shutdown();
        }
    }
}
