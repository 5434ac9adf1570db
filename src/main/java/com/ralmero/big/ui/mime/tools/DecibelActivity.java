package com.ralmero.big.ui.mime.tools;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.View;

import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.ralmero.big.databinding.ActivityDecibelBinding;
import com.wpfzero.cnsd.R;

/**
 * Sound level screen. While it is shown a background thread reads the microphone and every buffer's
 * level in dB goes to the PlateView on the main thread. The record permission is granted before
 * this screen opens.
 */
public class DecibelActivity extends BaseActivity<ActivityDecibelBinding, BasePresenter> {

    private static final int SAMPLE_RATE = 44100;

    /** Cleared in onPause; the reading thread then stops and releases the recorder. */
    private volatile boolean recording;

    @Override
    public void bindEvent() {
        binding.ivBack.setOnClickListener(this);
    }

    @Override
    public void initView() {
    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_decibel);
    }

    @Override
    protected void onResume() {
        super.onResume();
        recording = true;
        new Thread(this::record).start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        recording = false;
    }

    private void record() {
        int size = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        if (size <= 0) {
            return;
        }
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            return;
        }
        short[] buffer = new short[size / 2];
        audioRecord.startRecording();
        while (recording) {
            int read = audioRecord.read(buffer, 0, buffer.length);
            double sum = 0;
            for (int i = 0; i < read; i++) {
                sum += (double) buffer[i] * buffer[i];
            }
            // Empty reads and pure silence (log10(0) is -Infinity) are skipped.
            if (read <= 0 || sum == 0) {
                continue;
            }
            double db = 10 * Math.log10(sum / read);
            runOnUiThread(() -> binding.plateView.setValue(db));
        }
        audioRecord.stop();
        audioRecord.release();
    }
}
