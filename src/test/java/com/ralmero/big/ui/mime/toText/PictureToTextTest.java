/*
 * Robolectric tests run the picture-to-text flow with native graphics. keyed grants storage, opens
 * the main screen and waits until a translation secret is stored in shared preferences. open picks
 * a picture through home card 3 and gives the started ToTextActivity, and convert checks that the
 * crop frame covers the whole image, then taps commit and confirms. The tests expect recognised
 * and translated text to reach TextShowActivity with one saved JPEG, a toast for a blank picture,
 * presenter results on the main looper, and nothing started for an unreadable file.
 */
package com.ralmero.big.ui.mime.toText;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.ralmero.big.TestHost.await;
import static com.ralmero.big.TestHost.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.ralmero.big.TestHost;
import com.ralmero.big.entitys.ContentDTO;
import com.ralmero.big.entitys.TransResultDTO;
import com.ralmero.big.ui.mime.main.MainActivity;
import com.viterbi.common.utils.SharedPreferencesUtils;
import com.wpfzero.cnsd.R;
import com.xinlan.imageeditlibrary.editimage.view.CropImageView;
import com.xinlan.imageeditlibrary.editimage.view.imagezoom.ImageViewTouch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Home card 3: a picked picture is cropped, read, translated and shown. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureToTextTest {

    /** The main screen, with storage granted and the key queried. */
    private static MainActivity keyed() throws Exception {
        TestHost.grant(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        MainActivity main = TestHost.main();
        // The main screen stores the secret asynchronously. Waiting for it means later translation
        // requests find their credentials already in place.
        await(() -> !"".equals(SharedPreferencesUtils.getString(main, "vtb_baidu_type_translate_recording_secret", "")));
        return main;
    }

    /** From home card 3 with picture picked. */
    private static ToTextActivity open(File picture) throws Exception {
        MainActivity main = keyed();
        TestHost.pick(main, R.id.con_03, picture);
        return TestHost.next(main, ToTextActivity.class);
    }

    /** From home card 3 with the key queried and picture picked, to OK on the confirmation. */
    private static ToTextActivity convert(File picture) throws Exception {
        ToTextActivity toText = open(picture);
        // Idling lets the picked image load and the crop panel lay out before their rectangles are
        // compared.
        TestHost.idle();
        ImageViewTouch image = toText.findViewById(R.id.main_image);
        // Equal rectangles mean the crop starts as the whole picture. The non-empty check shows
        // the bitmap was actually loaded.
        assertEquals(image.getBitmapRect(), ((CropImageView) toText.findViewById(R.id.crop_panel)).getCropRect());
        assertFalse(image.getBitmapRect().isEmpty());
        toText.findViewById(R.id.tv_commit).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        return toText;
    }

    private static File chinese() throws Exception {
        File picture = File.createTempFile("chinese", ".png");
        // The resource is copied to a real file because the picker and the presenter both take a
        // file path.
        try (InputStream in = PictureToTextTest.class.getResourceAsStream("/chinese_text.png")) {
            Files.copy(in, picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return picture;
    }

    @Test
    public void pictureTextIsReadAndTranslated() throws Exception {
        ToTextActivity toText = convert(chinese());
        // Recognition and translation finish off the test's call, so the started intent is polled
        // for.
        await(() -> shadowOf(toText).peekNextStartedActivity() != null);
        Intent shown = shadowOf(toText).getNextStartedActivity();
        assertEquals(TextShowActivity.class.getName(), shown.getComponent().getClassName());
        // Each recognised line, and each translated line, ends with a newline.
        assertEquals("你好世界\n放大镜\n", shown.getStringExtra("from"));
        assertEquals("hello world\nmagnifier\n", shown.getStringExtra("to"));
        // Exactly one file, a JPEG, has been written to dearxy during the flow.
        File[] saved = new File(toText.getExternalFilesDir(null), "dearxy").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
    }

    @Test
    public void aPictureWithoutTextSaysSo() throws Exception {
        File blank = File.createTempFile("blank", ".png");
        // An all-white 300x120 PNG carries no text to recognise.
        Bitmap white = Bitmap.createBitmap(300, 120, Bitmap.Config.ARGB_8888);
        white.eraseColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(blank)) {
            white.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ToTextActivity toText = convert(blank);
        await(() -> "我什么也没识别到....".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(toText).getNextStartedActivity());
    }

    @Test
    public void theResultReachesTheViewOnTheMainThread() throws Exception {
        MainActivity main = keyed();
        // The callback may be written from another thread while the test thread reads the list, so
        // a copy-on-write list is used.
        List<Boolean> onMain = new CopyOnWriteArrayList<>();
        // The presenter is built directly with a view that records only whether
        // getTransBitmapSuccess runs on the main looper; the other callbacks do nothing.
        new TranslatePresenterImpl(new TranslateView() {
            @Override
            public void getTransBitmapSuccess(List<ContentDTO> data) {
                onMain.add(Looper.getMainLooper().isCurrentThread());
            }

            @Override
            public void getTransSuccess(TransResultDTO data) {
            }

            @Override
            public void showLoadingDialog() {
            }

            @Override
            public void hideLoading() {
            }
        }).translateBitmap(main, chinese().getPath(), "zh", "en");
        await(() -> !onMain.isEmpty());
        // A single true entry means the callback ran exactly once and did so on the main thread.
        assertEquals(List.of(true), onMain);
    }

    @Test
    public void aFileThatIsNoPictureIsNotCropped() throws Exception {
        // Runnable::run runs every task body inline on the thread that submits it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // a failing task fails the tap
        // An empty temp file named .png cannot be decoded as a picture.
        ToTextActivity toText = open(File.createTempFile("empty", ".png"));
        toText.findViewById(R.id.tv_commit).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        // The loading dialog is gone again and no text screen was started.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shadowOf(toText).getNextStartedActivity());
    }
}
