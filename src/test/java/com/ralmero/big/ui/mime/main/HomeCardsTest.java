/*
 * Robolectric tests tap the home screen's cards and check which intent each one starts. With
 * permissions granted, the camera, voice, compass, decibel and two picture cards each open their
 * screen, and the compass card opens location settings when GPS is off. A picture of 10 MiB or
 * more is replaced by a compressed copy, and a refused permission starts only the permission
 * request. open and pick return the next started intent after idling or polling. picture writes a
 * small JPEG padded with zero bytes to a chosen size.
 */
package com.ralmero.big.ui.mime.main;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.ralmero.big.TestHost.await;
import static com.ralmero.big.TestHost.grant;
import static com.ralmero.big.TestHost.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.provider.Settings;

import com.ralmero.big.TestHost;
import com.ralmero.big.ui.mime.bitmap.BitmapEnlargeActivity;
import com.ralmero.big.ui.mime.camera.ZoomInActivity;
import com.ralmero.big.ui.mime.toText.ToTextActivity;
import com.ralmero.big.ui.mime.toText.VoiceTranslateActivity;
import com.ralmero.big.ui.mime.tools.CompassActivity;
import com.ralmero.big.ui.mime.tools.DecibelActivity;
import com.wpfzero.cnsd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/** The home page's cards: each asks for its permissions and opens its screen only when granted. */
@RunWith(RobolectricTestRunner.class)
public class HomeCardsTest {

    /**
     * getNextStartedActivity consumes the intent it returns, so successive calls see later
     * launches; it gives null when nothing was started.
     */
    private static Intent open(Activity main, int card) {
        main.findViewById(card).performClick();
        TestHost.idle();
        return shadowOf(main).getNextStartedActivity();
    }

    /** Clicks a picture card, answers the system picker with file, and gives what opens then. */
    private static Intent pick(Activity main, int card, File file) {
        TestHost.pick(main, card, file);
        // The picker answer arrives asynchronously. peek polls without consuming, so the get that
        // follows still returns the same intent.
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Writes a 40x30 JPEG at quality 90, then appends padding zero bytes. The name is fixed, so
     * each call overwrites the same cache file; padding 10 * 1024 * 1024 puts the file just past
     * 10 MiB.
     */
    private static File picture(Context context, int padding) throws Exception {
        File file = new File(context.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.write(new byte[padding]);
        }
        return file;
    }

    @Test
    public void grantedCardsOpenTheirScreens() throws Exception {
        // Every card's permissions are granted up front, so no card stops at a request dialog.
        grant(CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, RECORD_AUDIO, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        MainActivity main = TestHost.main();
        assertEquals(ZoomInActivity.class.getName(), open(main, R.id.con_01).getComponent().getClassName());
        Intent voice = open(main, R.id.con_04);
        assertEquals(VoiceTranslateActivity.class.getName(), voice.getComponent().getClassName());
        // The voice screen is started with extras "form" = zh and "to" = en.
        assertEquals("zh", voice.getStringExtra("form"));
        assertEquals("en", voice.getStringExtra("to"));
        LocationManager location = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        // With the GPS provider enabled the compass card opens its screen; once it is disabled,
        // the same card opens the location source settings instead.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        assertEquals(CompassActivity.class.getName(), open(main, R.id.con_05).getComponent().getClassName());
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, open(main, R.id.con_05).getAction());
        assertEquals(DecibelActivity.class.getName(), open(main, R.id.con_06).getComponent().getClassName());

        // Padding 0 keeps the file small, so it is passed on unchanged as the "path" extra.
        File file = picture(main, 0);
        Intent enlarge = pick(main, R.id.con_02, file);
        assertEquals(BitmapEnlargeActivity.class.getName(), enlarge.getComponent().getClassName());
        assertEquals(file.getPath(), enlarge.getStringExtra("path"));
        Intent toText = pick(main, R.id.con_03, file);
        assertEquals(ToTextActivity.class.getName(), toText.getComponent().getClassName());
        assertEquals(file.getPath(), toText.getStringExtra("path"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPictureOf10MbOrMoreIsCompressedFirst() throws Exception {
        grant(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        MainActivity main = TestHost.main();
        File big = picture(main, 10 * 1024 * 1024);
        String path = pick(main, R.id.con_02, big).getStringExtra("path");
        // The extra now names a different file inside dearxy, under 1 MiB, instead of the picked
        // one.
        assertNotEquals(big.getPath(), path);
        assertTrue(path.startsWith(new File(main.getExternalFilesDir(null), "dearxy").getPath()));
        assertTrue(new File(path).length() < 1024 * 1024);
    }

    @Test
    public void aRefusalOpensNothing() throws Exception {
        MainActivity main = TestHost.main();
        // No permission is granted here, so the decibel card first shows a dialog, and its
        // positive button leads to the runtime request.
        main.findViewById(R.id.con_06).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(RECORD_AUDIO, request.requestedPermissions[0]);
        // The denial is delivered straight to the activity, as the system would deliver it.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        TestHost.idle();
        // Robolectric records the permission request as a started activity, so that intent comes
        // first. The null that follows shows the decibel screen was never opened.
        assertTrue(shadowOf(main).getNextStartedActivity().getAction().endsWith("REQUEST_PERMISSIONS"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
