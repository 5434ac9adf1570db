/*
 * Shows the home tab's tool tiles, and each tile first requests its tool's permissions through
 * PermissionUtils and acts only when they are granted. The two image tiles let the user pick one
 * photo with EasyPhotos. When FileSizeUtil reports a size of 10.0 or more, the photo is first
 * compressed with Luban, and the resulting path is passed under "path" to BitmapEnlargeActivity or
 * ToTextActivity. The other tiles open the camera zoom, voice translation, compass and decibel
 * screens; the compass tile goes through the system location settings when GPS is off. initView
 * fills a CoreManager container, and onResume reports the HOME page to CoreManager.
 */
package com.ralmero.big.ui.mime.main.fra;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.viterbi.basecore.CoreManager;
import com.viterbi.basecore.PageType;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.LogUtils;
import com.viterbi.common.utils.PermissionUtils;
import com.viterbi.common.utils.ToastUtils;
import com.ralmero.big.databinding.FraMainOneBinding;
import com.ralmero.big.ui.mime.bitmap.BitmapEnlargeActivity;
import com.ralmero.big.ui.mime.camera.ZoomInActivity;
import com.ralmero.big.ui.mime.main.MainActivity;
import com.ralmero.big.ui.mime.toText.ToTextActivity;
import com.ralmero.big.ui.mime.toText.VoiceTranslateActivity;
import com.ralmero.big.ui.mime.tools.CompassActivity;
import com.ralmero.big.ui.mime.tools.DecibelActivity;
import com.ralmero.big.utils.FileSizeUtil;
import com.ralmero.big.utils.GlideEngine;
import com.ralmero.big.utils.VTBStringUtils;
import com.wpfzero.cnsd.R;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class OneMainFragment extends BaseFragment<FraMainOneBinding, BasePresenter> {

    /**
     * Set in initView and read by the compass tile, so a click must not arrive before initView has
     * run.
     */
    private LocationManager locationManager;

    public static OneMainFragment newInstance() {
        return new OneMainFragment();
    }

    @Override
    public void bindEvent() {
        // Passes onClickCallback to the layout's data-binding variable, so tile clicks reach the
        // switch below.
        binding.setOnClickListener(this::onClickCallback);
    }


    @Override
    public void initView() {
        locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        // Hands binding.container5 to CoreManager.showInContainer once the view is ready.
        CoreManager.getInstance().showInContainer(getActivity(), binding.container5);
    }


    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_one;
    }

    @Override
    public void onClickCallback(View view) {
        // Each case id is a tile in fra_main_one; any id not listed here does nothing.
        switch (view.getId()) {
            case R.id.con_01:
                // Asks for camera permission only, then opens ZoomInActivity inside
                // CoreManager.execute's onAction. MainActivity's floating button opens the same
                // screen but asks for storage permission instead.
                PermissionUtils.requestPermissions(OneMainFragment.this, true, true, "",
                        "当前功能需要使用相机权限,点击确定获取", true,
                        VTBStringUtils.getPersmissionsPrompt(mContext), new PermissionUtils.PermissionCallback() {
                            @Override
                            public void onResult(boolean isGranted) {
                                // Nothing happens in this callback when isGranted is false.
                                if (isGranted) {
                                    CoreManager.getInstance().execute(getActivity(), new CoreManager.ActionCallback() {
                                        @Override
                                        public void onAction() {
                                            skipAct(ZoomInActivity.class);
                                        }
                                    });
                                }
                            }
                        }, Manifest.permission.CAMERA);
                break;
            case R.id.con_02:
                // Read and write storage permissions guard the photo picker.
                PermissionUtils.requestPermissions(OneMainFragment.this, true, true, "",
                        "当前功能需要使用存储权限,点击确定获取", true,
                        VTBStringUtils.getPersmissionsPrompt(mContext), new PermissionUtils.PermissionCallback() {
                            @Override
                            public void onResult(boolean isGranted) {
                                if (isGranted) {
                                    // setCount(1) limits the pick to one photo, which is why only
                                    // index 0 of resultPhotos is read.
                                    EasyPhotos.createAlbum(mContext, false, false, new GlideEngine()).setCount(1).start(new SelectCallback() {
                                        // Cancelling the picker does nothing, so the home tab
                                        // stays as it was.
                                        @Override
                                        public void onCancel() {

                                        }

                                        @Override
                                        public void onResult(ArrayList<Photo> resultPhotos, boolean isOriginal) {
                                            // Unlike the text tile, this tile runs the size check
                                            // and the launch inside CoreManager.execute, so
                                            // nothing opens unless onAction is called.
                                            CoreManager.getInstance().execute(getActivity(), new CoreManager.ActionCallback() {
                                                @Override
                                                public void onAction() {
                                                    String path = resultPhotos.get(0).path;
                                                    // Argument 3 selects the unit FileSizeUtil reports
                                                    // in. A file at 10.0 or above is compressed first,
                                                    // and one below goes straight through with its
                                                    // original path.
                                                    if (FileSizeUtil.getFileOrFilesSize(path, 3) >= 10.0) {
                                                        // The dialog stays up until Luban calls onSuccess or
                                                        // onError, and both of them hide it.
                                                        showLoadingDialog();
                                                        //先压缩
                                                        Luban.with(mContext).load(path).ignoreBy(100)
                                                                .setTargetDir(VTBStringUtils.getBaseFilePath(mContext, "dearxy") + File.separator)
                                                                .setCompressListener(new OnCompressListener() {

                                                                    @Override
                                                                    public void onStart() {
                                                                    }

                                                                    // Luban reports the compressed output file, which
                                                                    // sits in the "dearxy" folder under
                                                                    // VTBStringUtils.getBaseFilePath; its path replaces
                                                                    // the original one passed to BitmapEnlargeActivity.
                                                                    @Override
                                                                    public void onSuccess(int index, File file) {
                                                                        LogUtils.log("----------------", file.getPath());
                                                                        hideLoadingDialog();
                                                                        Bundle bundle = new Bundle();
                                                                        bundle.putString("path", file.getPath());
                                                                        skipAct(BitmapEnlargeActivity.class, bundle);

                                                                    }

                                                                    @Override
                                                                    public void onError(int index, Throwable e) {
                                                                        // On failure only a toast with the exception message
                                                                        // appears and no screen opens, so the user has to
                                                                        // pick again.
                                                                        ToastUtils.show(e.getMessage());
                                                                        hideLoadingDialog();
                                                                    }
                                                                }).launch();
                                                    } else {
                                                        // Images below the threshold skip compression, and
                                                        // no loading dialog is shown.
                                                        Bundle bundle = new Bundle();
                                                        bundle.putString("path", path);
                                                        skipAct(BitmapEnlargeActivity.class, bundle);
                                                    }

                                                }
                                            });
                                        }
                                    });
                                }
                            }
                        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.con_03:
                PermissionUtils.requestPermissions(OneMainFragment.this, true, true, "",
                        "当前功能需要使用存储权限,点击确定获取", true,
                        VTBStringUtils.getPersmissionsPrompt(mContext), new PermissionUtils.PermissionCallback() {
                            @Override
                            public void onResult(boolean isGranted) {
                                if (isGranted) {
                                    // Makes the same single-photo pick as con_02, but the result
                                    // goes to ToTextActivity and is not wrapped in
                                    // CoreManager.execute.
                                    EasyPhotos.createAlbum(mContext, false, false, new GlideEngine()).setCount(1).start(new SelectCallback() {
                                        @Override
                                        public void onCancel() {

                                        }

                                        @Override
                                        public void onResult(ArrayList<Photo> resultPhotos, boolean isOriginal) {
                                            String path = resultPhotos.get(0).path;
                                            // Uses the same threshold rule as con_02: a value of
                                            // 10.0 or more from FileSizeUtil with argument 3
                                            // triggers compression.
                                            if (FileSizeUtil.getFileOrFilesSize(path, 3) >= 10.0) {
                                                showLoadingDialog();
                                                //先压缩
                                                Luban.with(mContext).load(path).ignoreBy(100)
                                                        .setTargetDir(VTBStringUtils.getBaseFilePath(mContext, "dearxy") + File.separator)
                                                        .setCompressListener(new OnCompressListener() {

                                                            @Override
                                                            public void onStart() {
                                                            }

                                                            @Override
                                                            public void onSuccess(int index, File file) {
                                                                LogUtils.log("----------------", file.getPath());
                                                                hideLoadingDialog();
                                                                Bundle bundle = new Bundle();
                                                                bundle.putString("path", file.getPath());
                                                                skipAct(ToTextActivity.class, bundle);
                                                            }

                                                            @Override
                                                            public void onError(int index, Throwable e) {
                                                                ToastUtils.show(e.getMessage());
                                                                hideLoadingDialog();
                                                            }
                                                        }).launch();
                                            } else {
                                                // Below the threshold the original path goes to
                                                // ToTextActivity unchanged.
                                                Bundle bundle = new Bundle();
                                                bundle.putString("path", path);
                                                skipAct(ToTextActivity.class, bundle);
                                            }

                                        }
                                    });
                                }
                            }
                        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.con_04:
                // Voice translation needs both storage permissions plus RECORD_AUDIO, and all
                // three must be granted.
                PermissionUtils.requestPermissions(OneMainFragment.this, true, true, "",
                        "当前功能需要使用存储和录音权限,点击确定获取", true,
                        VTBStringUtils.getPersmissionsPrompt(mContext), new PermissionUtils.PermissionCallback() {
                            @Override
                            public void onResult(boolean isGranted) {
                                if (isGranted) {
                                    Bundle bundle = new Bundle();
                                    // The language pair goes in under the keys "form" and "to",
                                    // with zh as source and en as target; these keys must match
                                    // what VoiceTranslateActivity reads.
                                    bundle.putString("form", "zh");
                                    bundle.putString("to", "en");
                                    skipAct(VoiceTranslateActivity.class, bundle);
                                }
                            }
                        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
                break;
            case R.id.con_05:
                // Fine and coarse location are both requested before GPS is checked.
                PermissionUtils.requestPermissions(OneMainFragment.this, true, true, "",
                        "当前功能需要使用定位权限,点击确定获取", true,
                        VTBStringUtils.getPersmissionsPrompt(mContext), new PermissionUtils.PermissionCallback() {
                            @Override
                            public void onResult(boolean isGranted) {
                                if (isGranted) {
                                    // With GPS off, the user is sent to the system location
                                    // settings through launcher. Its callback does not open
                                    // CompassActivity, so after enabling GPS the user has to tap
                                    // the tile again.
                                    if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                                        Intent intent =
                                                new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        launcher.launch(intent);
                                    } else {
                                        skipAct(CompassActivity.class);
                                    }
                                }
                            }
                        }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
                break;
            case R.id.con_06:
                PermissionUtils.requestPermissions(OneMainFragment.this, true, true, "",
                        "当前功能需要使用录音权限,点击确定获取", true,
                        VTBStringUtils.getPersmissionsPrompt(mContext), new PermissionUtils.PermissionCallback() {
                            @Override
                            public void onResult(boolean isGranted) {
                                if (isGranted) {
                                    // Only RECORD_AUDIO is requested before DecibelActivity opens.
                                    skipAct(DecibelActivity.class);
                                }
                            }
                        }, Manifest.permission.RECORD_AUDIO);
                break;
            // Switches MainActivity's pager to the My tab; the cast requires this fragment to be
            // hosted by MainActivity.
            case R.id.imageView:
                ((MainActivity)mContext).showMy();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the HOME page to CoreManager on each resume, matching MyMainFragment's MINE
        // call.
        CoreManager.getInstance().onPageResume(getActivity(), PageType.HOME);
    }

    /**
     * Registered as a field initializer so that registration happens while the fragment is being
     * created, as AndroidX requires before the fragment starts; only the compass tile launches it.
     */
    private ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent data = result.getData();
            }
        }
    });
}
