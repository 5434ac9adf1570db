/*
 * Robolectric tests drive the camera zoom screen on a faked two-camera device. Setup registers
 * shadow camera characteristics, grants the camera permission, waits for CameraX's provider,
 * builds the activity and waits until its bound camera is open. The tests tap views by id and read
 * the activity's private camera, preview and imageCapture fields by reflection. They then poll
 * with TestHost's await until CameraX reports the expected lens, zoom or torch state. After each
 * test the provider is shut down and awaited before the next setup runs.
 */
package com.ralmero.big.ui.mime.camera;

import static android.Manifest.permission.*;
import static android.hardware.camera2.CameraCharacteristics.*;
import static com.ralmero.big.TestHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowMediaPlayer.*;
import static org.robolectric.util.ReflectionHelpers.*;

import android.app.*;
import android.hardware.camera2.*;
import android.net.Uri;
import android.provider.Settings;
import android.util.Size;
import android.view.View;

import androidx.camera.core.*;
import androidx.camera.core.imagecapture.*;
import androidx.camera.lifecycle.ProcessCameraProvider;

import com.jaygoo.widget.RangeSeekBar;
import com.wpfzero.cnsd.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ZoomInActivityTest {
    /**
     * The screen under test, built fresh by setup for every test.
     */
    private ZoomInActivity a;

    /** Host: back camera "0" (flash), front "1", CAMERA granted, CameraX ready. */
    @Before
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        // back is stored as LENS_FACING, so back = 0 gives the front lens and back = 1 the back
        // lens. With id "" + (1 - back), the first pass registers front camera "1" without flash
        // and the second registers back camera "0" with flash.
        for (int back = 0; back < 2; back++) {
            CameraCharacteristics c = ShadowCameraCharacteristics.newCameraCharacteristics();
            ShadowCameraCharacteristics s = shadowOf(c);
            s.set(LENS_FACING, back);
            s.set(INFO_SUPPORTED_HARDWARE_LEVEL, 1); // FULL
            s.set(REQUEST_AVAILABLE_CAPABILITIES, new int[1]); // BACKWARD_COMPATIBLE
            s.set(SENSOR_ORIENTATION, 90);
            s.set(FLASH_INFO_AVAILABLE, back == 1);
            // A maximum digital zoom above 1 gives CameraX a zoom range, so the zoom slider has
            // room to move.
            s.set(SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 4f);
            s.set(SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder() // JPEG, PRIVATE
                    .addOutputSize(0x21, new Size(320, 240)).addOutputSize(0x22, new Size(320, 240)).build());
            shadowOf(app.getSystemService(CameraManager.class)).addCamera("" + (1 - back), c);
        }
        grant(CAMERA);
        // The brightness slider starts from this system value, which slidersSetZoomAndBrightness
        // expects to read back as 100.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 100);
        // Waiting before the activity is built means the provider future is already complete when
        // the activity asks for it.
        await(ProcessCameraProvider.getInstance(app)::isDone); // so get() in onResume returns at once
        a = Robolectric.buildActivity(ZoomInActivity.class).setup().get();
        // A predicate that is always true waits only for the bound camera to reach OPEN.
        camera(c -> true);
    }

    @After
    public void stop() {
        // The shutdown future is awaited so the cameras are released before the next setup
        // registers new ones.
        await(ProcessCameraProvider.shutdown()::isDone);
    }

    /** Awaits the bound camera open and meeting the test. */
    private void camera(java.util.function.Predicate<CameraInfo> test) {
        // The field is read again on every call, so after a lens switch the check targets
        // whichever camera the activity holds then. The lambda re-checks both the OPEN state and
        // the predicate until both hold.
        CameraInfo c = ((Camera) getField(a, "camera")).getCameraInfo();
        await(() -> c.getCameraState().getValue().getType() == CameraState.Type.OPEN && test.test(c));
    }

    @Test
    public void bindsBackCamera() {
        camera(c -> c.getLensFacing() == LENS_FACING_BACK);
        // A use case reports a camera only once it is bound, so these checks show that preview and
        // capture were both bound to the back camera.
        assertNotNull(((UseCase) getField(a, "preview")).getCamera());
        assertNotNull(((UseCase) getField(a, "imageCapture")).getCamera());
    }

    @Test
    public void slidersSetZoomAndBrightness() {
        ((RangeSeekBar) a.findViewById(R.id.rsb_02)).setProgress(5);
        // The test expects slider progress 5 to become linear zoom 0.5.
        camera(c -> c.getZoomState().getValue().getLinearZoom() == 0.5f);
        RangeSeekBar bright = a.findViewById(R.id.rsb_01);
        assertEquals(100, bright.getLeftSeekBar().getProgress(), 0);
        // MODE_DEFAULT leaves the app without write-settings access, so moving the brightness
        // slider should open the system settings screen instead of changing brightness.
        shadowOf(a.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                android.os.Process.myUid(), a.getPackageName(), AppOpsManager.MODE_DEFAULT);
        bright.setProgress(200);
        var settings = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        // -1 is the window's no-override brightness, so nothing has been applied yet.
        assertEquals(-1f, a.getWindow().getAttributes().screenBrightness, 0);
        grant(WRITE_SETTINGS);
        // After the grant, the activity receives RESULT_OK for the settings request, and the same
        // slider move then applies 200 / 255 ≈ 0.784 to the window.
        shadowOf(a).receiveResult(settings, Activity.RESULT_OK, new android.content.Intent());
        bright.setProgress(200);
        assertEquals(200 / 255f, a.getWindow().getAttributes().screenBrightness, 1e-6f);
    }

    @Test
    public void torchAndLensSwitch() {
        View torch = a.findViewById(R.id.iv_flashlamp), lens = a.findViewById(R.id.iv_switch);
        RangeSeekBar zoom = a.findViewById(R.id.rsb_02);
        // Zoom is moved first so that the later check can show that switching lens resets it to 0.
        zoom.setProgress(5);
        lens.performClick();
        camera(c -> c.getLensFacing() == LENS_FACING_FRONT);
        assertEquals(0, zoom.getLeftSeekBar().getProgress(), 0);
        // The front camera "1" was registered without flash.
        torch.performClick(); // ignored, else the next tap turns it off
        lens.performClick();
        camera(c -> c.getLensFacing() == LENS_FACING_BACK);
        torch.performClick();
        // Back camera "0" has flash, so this single tap turns the torch on.
        camera(c -> c.getTorchState().getValue() == TorchState.ON);
    }

    @Test
    public void shutterAsksForStorageThenShoots() {
        View shutter = a.findViewById(R.id.iv_kuaimen);
        shutter.performClick();
        // -1 is DialogInterface.BUTTON_POSITIVE.
        press(-1); // OK
        String[] storage = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
        assertArrayEquals(storage, shadowOf(a).getLastRequestedPermission().requestedPermissions);
        TakePictureManager shots = callInstanceMethod(getField(a, "imageCapture"), "getTakePictureManager");
        grant(storage);
        // The shutter sound resource is given a 300 ms media info so that the shadow player can
        // prepare it. The create listener keeps its shadow so the test can check its state.
        addMediaInfo(DataSource.toDataSource("android.resource://" + a.getPackageName() + "/" + R.raw.kuaimen), new MediaInfo(300, 0));
        ShadowMediaPlayer[] tone = new ShadowMediaPlayer[1];
        setCreateListener((p, s) -> tone[0] = s);
        shutter.performClick();
        RequestWithCallback shot = shots.getCapturingRequest();
        File jpeg = shot.getTakePictureRequest().getOutputFileOptions().getFile();
        // The picture goes to a digits-only .jpg name inside dearxy under the app's external files
        // directory.
        assertTrue(jpeg.getPath().matches(a.getExternalFilesDir(null) + "/dearxy/\\d+\\.jpg"));
        // no frame comes: finish as the camera would
        shot.onImageCaptured();
        shot.onFinalResult(new ImageCapture.OutputFileResults(Uri.fromFile(jpeg)));
        // Idling runs the main-thread callbacks that follow a finished capture. The test expects
        // the shutter tone to have started and the JPEG path to have been passed to the media
        // scanner.
        idle();
        assertEquals(State.STARTED, tone[0].getState());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(jpeg.getPath()));
    }
}
