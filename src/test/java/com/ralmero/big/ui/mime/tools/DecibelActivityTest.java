/*
 * Checks the sound-level screen and its dial view. The first test swaps the microphone for a
 * ShadowAudioRecord source that returns constant samples. It starts DecibelActivity and polls the
 * main looper until the level text appears, then compares the level and maximum labels. The second
 * test builds a PlateView in code and checks that it formats a value the same way. The audio
 * source is static, so it is cleared after each test.
 */
package com.ralmero.big.ui.mime.tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.ralmero.big.widget.view.PlateView;
import com.wpfzero.cnsd.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DecibelActivityTest {

    @After
    public void clearSource() {
        // The source provider lives in a static on ShadowAudioRecord, so without this it would
        // carry over into later tests.
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void showsLevelOfConstantSamples() throws InterruptedException {
        // Every sample 1000: 10 * log10(1000 * 1000) = 60 dB.
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                // Every read fills exactly the requested window and reports it full, so the reader
                // never sees a short read.
                Arrays.fill(data, offset, offset + size, (short) 1000);
                // Each read takes about 5 ms, like real capture, so the reading loop does not
                // spin.
                SystemClock.sleep(5);
                return size;
            }
        });
        ActivityController<DecibelActivity> controller =
                Robolectric.buildActivity(DecibelActivity.class).setup();
        TextView value = controller.get().findViewById(R.id.value);
        long end = System.currentTimeMillis() + 5000;
        // The loop runs the work queued on the main looper and waits 10 ms between checks, until
        // the text is non-empty or 5 s pass. On timeout, the assertion below fails on the empty
        // text.
        while (value.length() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The activity is torn down before asserting, so it ends even if an assertion fails. The
        // views keep their text afterwards.
        controller.pause().stop().destroy();

        assertEquals("60.00分贝", value.getText().toString());
        TextView max = controller.get().findViewById(R.id.maxvalue);
        // All samples are equal, so the maximum equals the level, 60.00.
        assertEquals("MAX:60.00", max.getText().toString());
    }

    @Test
    public void aPlateMadeInCodeShowsItsValue() {
        // The view is made with only a context, so its value child must exist without any layout
        // attributes.
        PlateView plate = new PlateView(RuntimeEnvironment.getApplication());
        plate.setValue(60);
        assertEquals("60.00分贝", ((TextView) plate.findViewById(R.id.value)).getText().toString());
    }
}
