/*
 * Robolectric tests cover the text screen that picture-to-text opens. show registers a
 * text-to-speech service before building the screen with from and to extras, and clip reads the
 * clipboard's first item. commit clears the translation view, taps commit and waits for either new
 * text or a toast. The tests check copying, reading aloud and saving speech as an mp3 under
 * dearxy, and the failure toasts when no engine is installed. They also check the empty-text guard
 * and the translate panel, including a language swap, chosen languages, empty input and a wrong
 * secret.
 */
package com.ralmero.big.ui.mime.toText;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.ralmero.big.TestHost.await;
import static com.ralmero.big.TestHost.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import com.ralmero.big.TestHost;
import com.skydoves.powerspinner.PowerSpinnerView;
import com.viterbi.common.utils.SharedPreferencesUtils;
import com.wpfzero.cnsd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;

/** The text screen that picture-to-text opens: copy, read aloud, translate and save as audio. */
@RunWith(RobolectricTestRunner.class)
public class TextShowActivityTest {

    /** The screen as ToTextActivity opens it, with one text-to-speech engine installed. */
    private static TextShowActivity show(String from, String to) {
        Context app = RuntimeEnvironment.getApplication();
        // The component is only a name. Registering it with the text-to-speech service intent
        // filter is what makes it count as an installed engine.
        ComponentName engine = new ComponentName("org.example.tts", "org.example.tts.Engine");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(engine);
        shadowOf(app.getPackageManager()).addIntentFilterForService(engine,
                new IntentFilter(TextToSpeech.Engine.INTENT_ACTION_TTS_SERVICE));
        // The extra names "from" and "to" match those that ToTextActivity puts on the intent in
        // the picture flow.
        Intent intent = new Intent(app, TextShowActivity.class).putExtra("from", from).putExtra("to", to);
        return Robolectric.buildActivity(TextShowActivity.class, intent).setup().get();
    }

    private static String clip(Context context) {
        return ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip()
                .getItemAt(0).getText().toString();
    }

    private static String commit(TextShowActivity show) {
        TextView to = show.findViewById(R.id.tv_to);
        // The view is cleared first so that a stale result cannot end the wait. When only a toast
        // appears, the returned text is empty.
        to.setText("");
        show.findViewById(R.id.tv_commit).performClick();
        await(() -> to.length() > 0 || toast() != null);
        return to.getText().toString();
    }

    @Test
    public void copiesReadsAloudAndSavesAudio() {
        TestHost.grant(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        TextShowActivity show = show("你好世界", "hello world");
        show.findViewById(R.id.ll_01).performClick();
        // ll_01 copies both texts joined by a newline and shows a success toast; the two icons
        // copy one text each.
        assertEquals("你好世界\nhello world", clip(show));
        assertEquals("复制成功", toast());
        show.findViewById(R.id.iv_copy_one).performClick();
        assertEquals("你好世界", clip(show));
        show.findViewById(R.id.iv_copy_two).performClick();
        assertEquals("hello world", clip(show));

        show.findViewById(R.id.ll_02).performClick();
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // Reading aloud speaks the same newline-joined pair.
        assertEquals("你好世界\nhello world", tts.getLastSpokenText());

        show.findViewById(R.id.ll_04).performClick();
        // Saving asks for confirmation first, and only the original text is synthesised to a file.
        TestHost.press(DialogInterface.BUTTON_POSITIVE);
        File audio = tts.getLastSynthesizeToFile();
        assertEquals("你好世界", tts.getLastSynthesizeToFileText());
        assertEquals(new File(show.getExternalFilesDir(null), "dearxy"), audio.getParentFile());
        assertTrue(audio.getName().endsWith(".mp3"));
        assertEquals("保存成功", toast());
        show.findViewById(R.id.ll_01).performClick();
        show.findViewById(R.id.ll_04).performClick();
        assertEquals("保存成功", toast());
        // The same File object shows that the second save reported success without synthesising
        // again, even after copying.
        assertSame(audio, tts.getLastSynthesizeToFile());
    }

    @Test
    public void withoutAnEngineNothingIsReadOrSaved() {
        TestHost.grant(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        // No engine is registered and no "to" extra is given, so both speaking and saving end in
        // failure toasts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextShowActivity.class).putExtra("from", "你好");
        TextShowActivity show = Robolectric.buildActivity(TextShowActivity.class, intent).setup().get();
        show.findViewById(R.id.ll_02).performClick();
        assertEquals("朗读异常,请重试", toast());
        show.findViewById(R.id.ll_04).performClick();
        TestHost.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("保存失败", toast());
    }

    @Test
    public void emptyTextsAreNotReadAloud() {
        TextShowActivity show = show("", "");
        show.findViewById(R.id.ll_02).performClick();
        assertEquals("朗读内容不能为空！", toast());
        // Nothing was spoken, so the last spoken text is still null.
        assertNull(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }

    @Test
    public void translatePanelTranslatesBetweenTheChosenLanguages() throws Exception {
        // The key and secret stored next are read when translating. Replacing the secret later is
        // enough to make a request fail.
        TestHost.server();
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtils.putString(app, "vtb_baidu_type_translate_recording_key", "20240101000000001");
        SharedPreferencesUtils.putString(app, "vtb_baidu_type_translate_recording_secret", "standin-secret-0001");
        TextShowActivity show = show("你好世界", "");
        // ll_03 opens the translate panel, whose commit button then becomes visible.
        show.findViewById(R.id.ll_03).performClick();
        assertEquals(android.view.View.VISIBLE, show.findViewById(R.id.tv_commit).getVisibility());
        assertEquals("hello world", commit(show));

        show.findViewById(R.id.iv_switch).performClick();
        // The swap puts English into the first spinner, so "hello" now translates into Chinese.
        assertEquals("英语", ((PowerSpinnerView) show.findViewById(R.id.spinner_one)).getHint().toString());
        ((TextView) show.findViewById(R.id.tv_from)).setText("hello");
        assertEquals("你好", commit(show));
        ((PowerSpinnerView) show.findViewById(R.id.spinner_one)).selectItemByIndex(0);
        ((PowerSpinnerView) show.findViewById(R.id.spinner_two)).selectItemByIndex(1);
        ((TextView) show.findViewById(R.id.tv_from)).setText("世界");
        // Choosing indexes 0 and 1 sets Chinese to English again, so "世界" gives "world".
        assertEquals("world", commit(show));

        ((TextView) show.findViewById(R.id.tv_from)).setText("");
        show.findViewById(R.id.tv_commit).performClick();
        // Empty input starts no request, so no loading dialog is left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        SharedPreferencesUtils.putString(app, "vtb_baidu_type_translate_recording_secret", "wrong");
        ((TextView) show.findViewById(R.id.tv_from)).setText("世界");
        assertEquals("", commit(show));
        // With the wrong secret, commit returns empty text and the screen shows the
        // translation-failure toast.
        assertEquals("翻译失败,请重试", toast());
    }
}
