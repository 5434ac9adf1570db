/*
 * Shows a live camera preview with a zoom slider, a screen-brightness slider, a torch toggle, a
 * lens switch and a shutter. initView sets the slider ranges, bindEvent wires the clicks and
 * sliders, and onResume binds the back lens through startCamera, which the lens switch calls
 * again. startCamera rebuilds the preview and capture use cases and stores camera and
 * imageCapture, which the torch, zoom and shutter then act on. A saved photo plays a shutter sound
 * and its path goes to VTBStringUtils.refreshAlbumOnBitmap.
 */
package com.ralmero.big.ui.mime.camera;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.ListenableFuture;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.LogUtils;
import com.viterbi.common.utils.PermissionUtils;
import com.viterbi.common.utils.ToastUtils;
import com.ralmero.big.databinding.ActivityZoomInBinding;
import com.ralmero.big.utils.BrightUtil;
import com.ralmero.big.utils.VTBStringUtils;
import com.wpfzero.cnsd.R;

import java.io.File;
import java.util.concurrent.ExecutionException;

public class ZoomInActivity extends BaseActivity<ActivityZoomInBinding, BasePresenter> {


    /**
     * Set to the back lens on each resume and replaced by the lens switch; startCamera binds
     * whatever it holds.
     */
    private CameraSelector cameraSelector; //相机选择器
    /**
     * Rebuilt by each startCamera; takePhoto captures through the one from the latest start.
     */
    private ImageCapture imageCapture;
    /**
     * The camera last bound, which the torch and zoom act on; a failed bind leaves the earlier one
     * here.
     */
    private Camera camera;
    private Preview preview;
    /**
     * Whether the torch was last turned on; cleared wherever a rebind turns the torch off.
     */
    private boolean isFlashlamp = false;
    /**
     * Path of the last saved photo, set only once a capture has been written.
     */
    private String savePath;
    private boolean isPhotograph;
    /**
     * Left and right MediaPlayer volume for the shutter sound, 1.0 being full scale.
     */
    private static final float BEEP_VOLUME = 1.0f;
    /**
     * Kept so onDestroy can shut the provider down.
     */
    private ProcessCameraProvider cameraProvider = null;
    /**
     * Brightness on the 0..255 scale of rsb01; the -20 start is replaced in initView by the system
     * reading, and later by each clamped slider value.
     */
    private int systemBrightness = -20;
    /**
     * True from opening the write-settings screen until it returns, whatever its result. Meanwhile
     * setAppScreenBrightness returns at once, so a drag opens that screen only once.
     */
    private boolean  settingsPending =false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_zoom_in);
    }

    @Override
    public void initView() {

        // The zoom slider runs 0..10 and its listener divides by 10 to get CameraX linear zoom
        // 0.0..1.0, so 5 gives 0.5.
        binding.rsb02.setRange(0, 10);
        binding.rsb02.setProgress(0);
        // The brightness slider covers 0..255, the same range setAppScreenBrightness clamps to.
        binding.rsb01.setRange(0, 255);
        systemBrightness = BrightUtil.getSystemBrightness(mContext);
        // A reading of -1 puts the slider at 0 instead of showing that value.
        if (systemBrightness != -1){
            binding.rsb01.setProgress(systemBrightness);
        }else {
            binding.rsb01.setProgress(0);
        }

        CoreManager.getInstance().attach(this);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.iv_kuaimen:
                // A photo is taken only when both storage permissions are held; otherwise they are
                // requested, and since the callback is empty the user must tap again once they are
                // granted.
                if (PermissionUtils.hasPermissions(mContext, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    takePhoto();
                } else {
                    PermissionUtils.requestPermissions(this, true, true,
                            "", "当前功能需要使用存储权限,点击确定获取", true, VTBStringUtils.getPersmissionsPrompt(mContext),
                            new PermissionUtils.PermissionCallback() {
                                @Override
                                public void onResult(boolean isGranted) {
                                }
                            }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                break;
            case R.id.iv_flashlamp:
                // Torch taps do nothing while the front lens is selected, and the flag is left
                // unchanged.
                if (cameraSelector.getLensFacing() == CameraSelector.LENS_FACING_FRONT){
                    return;
                }
                // The flag flips first and the torch follows it, so the two stay in step.
                isFlashlamp = !isFlashlamp;
                if (isFlashlamp) {
                    camera.getCameraControl().enableTorch(true);
                } else {
                    camera.getCameraControl().enableTorch(false);
                }
                break;
            case R.id.iv_switch: //切换
                // Needs a prior resume with camera permission, since that is where cameraSelector
                // is first set.
                if (cameraSelector.getLensFacing() == CameraSelector.LENS_FACING_BACK) { //如果后置
                    cameraSelector = new CameraSelector.Builder() //切换为前置
                            .requireLensFacing(CameraSelector.LENS_FACING_FRONT).build();
                    // The flag is cleared on the way to the front lens; coming back from the front
                    // it is already false, because torch taps are ignored there.
                    isFlashlamp = false;
                } else {
                    cameraSelector = new CameraSelector.Builder()
                            .requireLensFacing(CameraSelector.LENS_FACING_BACK).build();
                }
                // Rebinds with the new selector, then the zoom slider goes back to 0 to match the
                // fresh camera.
                startCamera();
                binding.rsb02.setProgress(0);
                break;

            default:
                break;
        }
    }

    private void takePhoto() {
        isPhotograph = true;
        // Photos go under the base path VTBStringUtils gives for the name dearxy, each named by
        // the current time in milliseconds plus .jpg.
        String externalFilesDir = VTBStringUtils.getBaseFilePath(mContext, "dearxy");
        String name = System.currentTimeMillis()+".jpg";
        File file = new File(externalFilesDir, name);
        ImageCapture.OutputFileOptions options = new ImageCapture.OutputFileOptions.Builder(file)
                //可以添加照片方向，地址，和其它元数据
                .build();

        // Callbacks run on the main thread through the main executor, so the toast, sound and
        // album refresh can run directly.
        imageCapture.takePicture(options, ContextCompat.getMainExecutor(ZoomInActivity.this),
                new ImageCapture.OnImageSavedCallback() {

                    @Override
                    public void onError(@NonNull ImageCaptureException exception) {
                        // Shows the numeric ImageCapture error code, not a message.
                        ToastUtils.show(exception.getImageCaptureError() + "");
                    }

                    @Override
                    public void onImageSaved(@NonNull ImageCapture.OutputFileResults outputFileResults) {
                        // savePath is set only after the file is written, so it never names a
                        // failed capture.
                        savePath = file.getPath();
                        playerScanWav(mContext);
                        isPhotograph = false;
                        VTBStringUtils.refreshAlbumOnBitmap(mContext, savePath);
                    }
                });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The camera is rebound on every resume, always to the back lens, so a front-lens choice
        // does not outlast leaving the screen; rebinding turns the torch off and the zoom to 0, as
        // the flag and slider then say. Without camera permission nothing is bound and camera
        // stays as it was.
        if (PermissionUtils.hasPermissions(mContext, Manifest.permission.CAMERA)) {
            //已经授权了

            cameraSelector = new CameraSelector.Builder()
                    .requireLensFacing(CameraSelector.LENS_FACING_BACK).build();
            startCamera();
            isFlashlamp = false;
            binding.rsb02.setProgress(0);
        }
    }

    private void startCamera() {
        // Blocks on get() until the provider is ready; if that fails, the method returns before
        // any binding is removed.
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture =
                ProcessCameraProvider.getInstance(this);
        try {
            cameraProvider = cameraProviderFuture.get();//获取生命周期相机
            // Fresh use cases each time, so the ones bound to the previous lens are not reused.
            preview = new Preview.Builder() //实时预览
                    .build();

            imageCapture = new ImageCapture.Builder()  //适用于相机拍摄静态图片
                    .build();
        } catch (ExecutionException e) {
            e.printStackTrace();
            return;
        } catch (InterruptedException e) {
            e.printStackTrace();
            return;
        }

        try {
            // Earlier bindings are cleared first so the new selector replaces the old lens rather
            // than adding to it.
            cameraProvider.unbindAll();
            // Bound to this activity's lifecycle, so CameraX starts and stops the camera along
            // with it.
            camera = cameraProvider.bindToLifecycle(this, cameraSelector,
                    preview, imageCapture);

            if (preview != null && binding.surfacePreview != null && camera != null) {
                // The preview draws only once the view's surface provider is attached.
                preview.setSurfaceProvider(binding.surfacePreview.getSurfaceProvider());
            }
        } catch (Exception exception) {
            // Any bind failure is swallowed with a console line, and camera keeps its earlier
            // value.
            System.out.println("Use case绑定失败");
        }
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        binding.rsb02.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                try {
                    // Linear zoom takes 0..1, so slider value 3 gives 0.3; the catch also covers
                    // camera not yet being set.
                    camera.getCameraControl().setLinearZoom(leftValue / 10);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                LogUtils.log("------------------", view.getLeftSeekBar().getProgress());
            }

        });

        binding.rsb01.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                try {
                    setAppScreenBrightness(leftValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                LogUtils.log("------------------", view.getLeftSeekBar().getProgress());
            }

        });

    }
    /**
     * Applies the slider value as this app's brightness. On Android M and later without
     * write-settings access, it opens that settings screen and returns without applying the value,
     * so the user must drag again after granting access.
     */
    private void setAppScreenBrightness(float brightness) {
        if (settingsPending){
            return;
        }
        if (android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.M){
            if (!Settings.System.canWrite(mContext)){
                settingsPending = true;
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:"+this.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                launcher.launch(intent);
                return;
            }
        }
        // Automatic brightness is switched off before a manual value is applied.
        if (BrightUtil.getIsAutoBrightnessMode(mContext)){
            BrightUtil.stopAutoBrightness(mContext);
            systemBrightness = BrightUtil.getSystemBrightness(mContext);
        }

        LogUtils.log("--------------", brightness);

        // Truncates and clamps to 0..255: 127.8 gives 127, 300 gives 255, -0.4 gives 0, and -50
        // gives 50 through the abs.
        int abs = (int)Math.abs(brightness);
        if (abs >= 255){
            systemBrightness = 255;
        }else if (abs<=0){
            systemBrightness = 0;
        }else {
            systemBrightness = abs;
        }
        BrightUtil.setAppBrightness(mContext,systemBrightness);

    }

    /**
     * Registered as a field initializer so it exists before the activity starts, as
     * registerForActivityResult requires.
     */
    private ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult o) {
            settingsPending = false;
        }
    });
    @Override
    @SuppressLint("RestrictedApi")
    protected void onDestroy() {
        super.onDestroy();
        // the provider is only set once the camera was started
        if (cameraProvider != null) {
            cameraProvider.shutdown();
        }
    }
    private void playerScanWav(Context context) {
        // Creates a new player for each photo, released in its own completion listener once the
        // sound ends, so overlapping photos each free their own player.
        MediaPlayer player = MediaPlayer.create(context, R.raw.kuaimen);
        player.setVolume(BEEP_VOLUME, BEEP_VOLUME);
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                player.release();
            }
        });
        player.start();
    }
}
