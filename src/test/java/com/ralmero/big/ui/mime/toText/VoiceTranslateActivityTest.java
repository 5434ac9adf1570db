/*
 * Robolectric tests cover the voice translation screen reached from home card 4. open grants
 * storage and audio, waits for the stored translation secret, taps the card and gives the started
 * activity. Holding the button is simulated with raw touch events. speak presses, feeds the latest
 * shadow speech recogniser a result bundle, releases and waits for a translation to appear. Tests
 * cover the default language pair, the texts shown and the text file written under dearxy, the
 * no-match and same-language toasts, and swapping languages and copying each text.
 */
package com.ralmero.big.ui.mime.toText;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.ralmero.big.TestHost.await;
import static com.ralmero.big.TestHost.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ralmero.big.TestHost;
import com.ralmero.big.ui.mime.main.MainActivity;
import com.skydoves.powerspinner.PowerSpinnerView;
import com.viterbi.common.utils.SharedPreferencesUtils;
import com.wpfzero.cnsd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/** Home card 4: hold the button, speak, and see the words and their translation. */
@RunWith(RobolectricTestRunner.class)
public class VoiceTranslateActivityTest {

    private static VoiceTranslateActivity open() throws Exception {
        TestHost.grant(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, RECORD_AUDIO);
        MainActivity main = TestHost.main();
        await(() -> !"".equals(SharedPreferencesUtils.getString(main, "vtb_baidu_type_translate_recording_secret", "")));
        main.findViewById(R.id.con_04).performClick();
        return TestHost.next(main, VoiceTranslateActivity.class);
    }

    private static void touch(View button, int action) {
        // Times and coordinates are all zero; the tests vary only the action.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    private static String text(VoiceTranslateActivity voice, int id) {
        return ((TextView) voice.findViewById(id)).getText().toString();
    }

    /** Holds the button while the recogniser hears words, then lets go. */
    private static void speak(VoiceTranslateActivity voice, String words) {
        touch(voice.findViewById(R.id.iv_button), MotionEvent.ACTION_DOWN);
        Bundle results = new Bundle();
        // A single recognition candidate is delivered under RESULTS_RECOGNITION.
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(words)));
        // The latest recogniser is the one the press started, so results arrive while the button
        // is still held.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        touch(voice.findViewById(R.id.iv_button), MotionEvent.ACTION_UP);
        // The translation arrives asynchronously after release, so the target view is polled.
        await(() -> text(voice, R.id.tv_to).length() > 0);
    }

    private static String hint(VoiceTranslateActivity voice, int id) {
        return ((PowerSpinnerView) voice.findViewById(id)).getHint().toString();
    }

    @Test
    public void opensWithChineseToEnglish() throws Exception {
        VoiceTranslateActivity voice = open();
        assertEquals("中文", hint(voice, R.id.spinner_one));
        assertEquals("英语", hint(voice, R.id.spinner_two));
    }

    @Test
    public void heardWordsAreTranslatedShownAndWritten() throws Exception {
        VoiceTranslateActivity voice = open();
        touch(voice.findViewById(R.id.iv_button), MotionEvent.ACTION_DOWN);
        // While held, the listening animation shows and no source text is set yet.
        assertEquals(View.VISIBLE, voice.findViewById(R.id.animation_view).getVisibility());
        assertEquals("", text(voice, R.id.tv_from));
        speak(voice, "你好世界");
        assertEquals("你好世界", text(voice, R.id.tv_from));
        assertEquals("hello world", text(voice, R.id.tv_to));
        assertEquals(View.GONE, voice.findViewById(R.id.animation_view).getVisibility());
        File[] files = new File(voice.getExternalFilesDir(null), "dearxy").listFiles();
        assertEquals(1, files.length);
        // The file holds the source text, a blank line, then the translation.
        assertEquals("你好世界\n\nhello world", new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void nothingHeardOrOneLanguageTranslatesNothing() throws Exception {
        VoiceTranslateActivity voice = open();
        touch(voice.findViewById(R.id.iv_button), MotionEvent.ACTION_DOWN);
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        // ERROR_NO_MATCH stands for nothing heard; the expected toast text ends with a space.
        shadowOf(recognizer).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        touch(voice.findViewById(R.id.iv_button), MotionEvent.ACTION_UP);
        assertEquals("我什么也听不见.... ", toast());
        assertEquals("", text(voice, R.id.tv_from) + text(voice, R.id.tv_to));

        ((PowerSpinnerView) voice.findViewById(R.id.spinner_two)).selectItemByIndex(0);
        // Both spinners now hold the same language, so the press shows a toast and creates no new
        // recogniser, as the assertSame shows.
        touch(voice.findViewById(R.id.iv_button), MotionEvent.ACTION_DOWN);
        assertEquals("翻译语言类型不能相同", toast());
        assertSame(recognizer, ShadowSpeechRecognizer.getLatestSpeechRecognizer());
    }

    @Test
    public void languagesSwapAndTextsCopy() throws Exception {
        VoiceTranslateActivity voice = open();
        voice.findViewById(R.id.iv_switch).performClick();
        assertEquals("英语", hint(voice, R.id.spinner_one));
        assertEquals("中文", hint(voice, R.id.spinner_two));
        speak(voice, "hello");
        assertEquals("你好", text(voice, R.id.tv_to));
        ClipboardManager clipboard = (ClipboardManager) voice.getSystemService(Context.CLIPBOARD_SERVICE);
        // copy_one copies the recognised text and copy_two the translation.
        voice.findViewById(R.id.iv_copy_one).performClick();
        assertEquals("hello", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        voice.findViewById(R.id.iv_copy_two).performClick();
        assertEquals("你好", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
