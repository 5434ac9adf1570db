/*
 * Exercises BitmapEnlargeActivity, reached the way a user would reach it. open grants storage
 * permissions, builds MainActivity, writes a PNG to the cache dir, picks it through the con_02
 * card and steps into the screen that starts. Native graphics mode lets compressing, decoding and
 * drawing produce real pixels. The default picture is a 2×1 red and blue bitmap scaled to 100×100
 * without filtering, so its left half is red and its right half blue, which later checks rely on.
 * The tests cover fitting the image, the magnifier lens, background filters, saving as JPEG and
 * passing the path to ToTextActivity.
 */
package com.ralmero.big.ui.mime.bitmap;

import static android.Manifest.permission.*;
import static android.graphics.Bitmap.Config.ARGB_8888;
import static android.view.MotionEvent.*;
import static com.ralmero.big.TestHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.view.*;
import android.widget.TextView;

import com.jaygoo.widget.RangeSeekBar;
import com.ralmero.big.ui.mime.toText.ToTextActivity;
import com.ralmero.big.widget.view.MagnifierView;
import com.wpfzero.cnsd.R;
import com.xinlan.imageeditlibrary.editimage.view.CropImageView;
import com.xinlan.imageeditlibrary.editimage.view.imagezoom.ImageViewTouch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapEnlargeActivityTest {
    private File file;
    private BitmapEnlargeActivity a;

    private <T extends View> T v(int id) {
        return a.findViewById(id);
    }

    private void open() throws Exception {
        // Unfiltered scaling keeps the two colours sharp: columns 0–49 are red and columns 50–99
        // blue.
        open(Bitmap.createScaledBitmap(Bitmap.createBitmap(new int[] {Color.RED, Color.BLUE}, 2, 1, ARGB_8888), 100, 100, false));
    }

    /** Opens the screen on a PNG of b, or on an empty file when b is null. */
    private void open(Bitmap b) throws Exception {
        grant(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        var main = main();
        file = new File(main.getCacheDir(), "pic.png");
        try (var out = new FileOutputStream(file)) {
            // When b is null the file stays empty, so there is no picture to decode.
            if (b != null) b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pick(main, R.id.con_02, file);
        a = next(main, BitmapEnlargeActivity.class);
        idle();
    }

    private void click(int id) {
        v(id).performClick();
        idle();
    }

    private View lens() {
        ViewGroup ws = v(R.id.work_space);
        // When the lens is shown it is the last child of work_space; any other last child means
        // there is no lens.
        View last = ws.getChildAt(ws.getChildCount() - 1);
        return last instanceof MagnifierView ? last : null;
    }

    private Bitmap shown() {
        return ((BitmapDrawable) ((ImageViewTouch) v(R.id.main_image)).getDrawable()).getBitmap();
    }

    @Test
    public void imageIsFitted() throws Exception {
        open();
        ImageViewTouch iv = v(R.id.main_image);
        RectF r = iv.getBitmapRect();
        float w = iv.getWidth(), h = iv.getHeight();
        // The image must lie inside the view, with half a pixel of slack for rounding, and fill it
        // along at least one side, as a fit that keeps the aspect ratio does.
        assertTrue(w > 0 && new RectF(-.5f, -.5f, w + .5f, h + .5f).contains(r)
                && (Math.abs(r.width() - w) < .5f || Math.abs(r.height() - h) < .5f));
        // The crop panel's rectangle starts equal to the image's bounds.
        assertEquals(r, ((CropImageView) v(R.id.crop_panel)).getCropRect());
    }

    @Test
    public void magnifyMarksTabAndLensMovesAndScales() throws Exception {
        open();
        click(R.id.ll_02);
        assertEquals(a.getColor(R.color.colorGreenA7F), ((TextView) v(R.id.tv_02)).getCurrentTextColor());
        var lens = lens();
        lens.dispatchTouchEvent(obtain(0, 0, ACTION_DOWN, 150, 250, 0));
        // The pointer moves by (-100, -150), and the lens moves by the same amount.
        lens.dispatchTouchEvent(obtain(0, 0, ACTION_MOVE, 50, 100, 0));
        assertEquals(new PointF(0, 50), new PointF(lens.getX(), lens.getY())); // from 100, 200
        RangeSeekBar bar = v(R.id.rsb_02);
        // The zoom starts at 2.
        assertEquals(2f, bar.getLeftSeekBar().getProgress(), 0f);
        // before and after are separate 320×320 bitmaps, so the lens can be drawn once at each
        // zoom level and the results compared.
        Bitmap before = Bitmap.createBitmap(320, 320, ARGB_8888), after = before.copy(ARGB_8888, true);
        lens.draw(new Canvas(before));
        // A touch at the bar's right end sets it to its maximum, 10; the lens is then marked dirty
        // and draws differently.
        bar.dispatchTouchEvent(obtain(0, 0, ACTION_DOWN, bar.getWidth(), 1, 0));
        assertEquals(10f, bar.getLeftSeekBar().getProgress(), 0f);
        assertTrue(lens.isDirty());
        lens.draw(new Canvas(after));
        assertFalse(before.sameAs(after));
    }

    @Test
    public void filterRunsInBackgroundAndFirstNameRestores() throws Exception {
        open();
        click(R.id.ll_02);
        click(R.id.ll_03);
        // Switching to the filter tab removes the lens.
        assertNull(lens());
        ViewGroup group = v(R.id.filter_group);
        String[] names = a.getResources().getStringArray(R.array.filters);
        // There is one child for each entry of the filters array, in the same order and with the
        // same text.
        assertEquals(names.length, group.getChildCount());
        for (int i = 0; i < names.length; i++) assertEquals(names[i], ((TextView) group.getChildAt(i)).getText().toString());
        var original = shown();
        // The filter runs off the main thread: a loading dialog shows, and the old bitmap stays in
        // place until the filter ends.
        group.getChildAt(2).performClick();
        var loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertSame(original, shown());
        await(() -> !loading.isShowing());
        // After the filter ends, the pixel at (10, 10), red in the source, reads cyan.
        assertEquals(Color.CYAN, shown().getPixel(10, 10));
        // Index 0 restores the very same original bitmap synchronously, without running the
        // looper.
        group.getChildAt(0).performClick();
        assertSame(original, shown());
    }

    @Test
    public void aFileThatIsNoPictureFiltersNothing() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // a failing task fails the tap
        open(null);
        click(R.id.ll_03);
        ((ViewGroup) v(R.id.filter_group)).getChildAt(2).performClick();
        idle();
        // With nothing to decode, the loading dialog is closed again and not left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void saveWritesWorkSpaceAsJpeg() throws Exception {
        open();
        View ws = v(R.id.work_space);
        // top is kept to check that saving leaves work_space where it was.
        int top = ws.getTop();
        click(R.id.ll_01);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("保存成功", toast());
        assertEquals(top, ws.getTop());
        // The saved file is the only one in the dearxy folder of the external files dir.
        var saved = new File(a.getExternalFilesDir(null), "dearxy").listFiles();
        assertEquals(1, saved.length);
        var o = new BitmapFactory.Options();
        var b = BitmapFactory.decodeFile(saved[0].getPath(), o);
        assertEquals("image/jpeg", o.outMimeType);
        // Samples a quarter and three quarters of the way across the middle row; the 200 and 50
        // thresholds allow for JPEG loss while requiring the red and blue halves to survive.
        int w = b.getWidth(), h = b.getHeight(), left = b.getPixel(w / 4, h / 2), right = b.getPixel(w * 3 / 4, h / 2);
        // The JPEG has the size of work_space, so what is saved is the screen's area, not the
        // bitmap at its own size.
        assertEquals(new Point(ws.getWidth(), ws.getHeight()), new Point(w, h));
        assertTrue(Color.red(left) > 200 && Color.blue(left) < 50 && Color.blue(right) > 200 && Color.red(right) < 50);
    }

    @Test
    public void toTextGetsSamePath() throws Exception {
        open();
        click(R.id.ll_04);
        // ToTextActivity receives the picked file's path unchanged in the path extra.
        assertEquals(file.getPath(), next(a, ToTextActivity.class).getIntent().getStringExtra("path"));
    }
}
