/*
 * Lets the user crop an image and sends the cropped part to the presenter for text recognition and
 * translation, then opens TextShowActivity with the results. initView decodes the file named by
 * the "path" extra and, once the view is laid out, sizes the crop panel to the displayed bitmap.
 * The commit button passes through a storage permission request, a confirm dialog and
 * CoreManager.execute before CropImageTask crops off the main thread, saves a JPEG and calls
 * translateBitmap. getTransBitmapSuccess joins the returned source and translated lines into the
 * two texts passed on.
 */
package com.ralmero.big.ui.mime.toText;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.priteza.baidu.utils.TextUtils;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.utils.BitmapUtils;
import com.viterbi.common.utils.PermissionUtils;
import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtils;
import com.ralmero.big.databinding.ActivityToTextBinding;
import com.ralmero.big.entitys.ContentDTO;
import com.ralmero.big.entitys.TransResultDTO;
import com.ralmero.big.utils.VTBStringUtils;
import com.ralmero.big.utils.VTBTimeUtils;
import com.wpfzero.cnsd.R;
import com.xinlan.imageeditlibrary.BaseActivity;
import com.xinlan.imageeditlibrary.editimage.utils.Matrix3;
import com.xinlan.imageeditlibrary.editimage.view.imagezoom.ImageViewTouchBase;

import java.util.List;

public class ToTextActivity extends WrapperBaseActivity<ActivityToTextBinding, TranslatePresenter>
        implements TranslateView {

    /**
     * Language codes sent along with the image; nothing in this screen changes them.
     */
    private String from = "zh";
    private String to = "en";

    /**
     * Decoded once in initView; it is null when the file cannot be decoded, and then nothing is
     * shown and the crop task returns null.
     */
    private Bitmap mBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_to_text);
    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.tv_commit) {
            PermissionUtils.requestPermissions(this, true, true, "", "当前功能需要使用存储权限,点击确定获取", true,
                    VTBStringUtils.getPersmissionsPrompt(mContext),
                    new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onResult(boolean isGranted) {
                            if (isGranted) {
                                DialogUtils.showConfirmDialog(mContext, "", "点击确定开始转换", new ConfirmDialog.OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // Cropping starts only from onAction, so whatever
                                        // CoreManager.execute decides controls whether the
                                        // conversion runs.
                                        CoreManager.getInstance().execute(ToTextActivity.this, new CoreManager.ActionCallback() {
                                            @Override
                                            public void onAction() {
                                                applyCropImage();
                                            }
                                        });
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                });
                            }
                        }
                    }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        }
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void initView() {
        initToolBar("");
        createPresenter(new TranslatePresenterImpl(this));

        mBitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("path"));
        if (mBitmap != null) {
            onShow();
        }
        CoreManager.getInstance().attach(this);
    }

    public void onShow() {
        binding.mainImage.setImageBitmap(mBitmap);
        // Zoom is turned off, so the view's matrix stays the fit-to-screen one that the crop panel
        // was sized from.
        binding.mainImage.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        binding.mainImage.setScaleEnabled(false);
        // The bitmap rectangle on screen is known only after layout, so it is read in a posted
        // runnable.
        binding.mainImage.post(new Runnable() {
            @Override
            public void run() {
                RectF rect = binding.mainImage.getBitmapRect();
                binding.cropPanel.setCropRect(rect);
            }
        });
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }


    public void applyCropImage() {
        new CropImageTask().execute(mBitmap);
    }

    private final class CropImageTask extends AsyncTask<Bitmap, Void, Bitmap> {
        private Dialog loadingDialog;

        @Override
        protected Bitmap doInBackground(Bitmap... params) {
            // No decoded image means no crop rectangle either; a null crop skips the rest.
            if (params[0] == null) {
                return null;
            }
            // Example: if the image matrix scales by 0.5 and shifts by (10, 20), a crop rectangle
            // of (10, 20, 110, 220) on screen maps back to (0, 0, 200, 400) in the bitmap.
            RectF rect = binding.cropPanel.getCropRect();
            Matrix m = binding.mainImage.getImageViewMatrix();
            float[] data = new float[9];
            m.getValues(data);
            // map the crop rectangle from view coordinates back into bitmap coordinates
            Matrix3 inverse = new Matrix3(data).inverseMatrix();
            Matrix cropMatrix = new Matrix();
            cropMatrix.setValues(inverse.getValues());

            cropMatrix.mapRect(rect);

            // The casts to int truncate fractions, and the rectangle has to lie within the bitmap
            // for createBitmap to succeed.
            return Bitmap.createBitmap(params[0], (int) rect.left, (int) rect.top, (int) rect.width(),
                    (int) rect.height());
        }

        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        protected void onCancelled(Bitmap result) {
            super.onCancelled(result);
            loadingDialog.dismiss();
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            loadingDialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The loading dialog stays up from here until onPostExecute or a cancel callback
            // dismisses it.
            loadingDialog = BaseActivity.getLoadingDialog(mContext, R.string.saving_image, false);
            loadingDialog.show();
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);

            loadingDialog.dismiss();

            if (result == null) {
                return;
            }
            // The crop is saved under dearxy with a time-based .jpg name; an empty returned path
            // skips translation.
            String path = BitmapUtils.saveBitmap(mContext, result, "dearxy", VTBTimeUtils.currentDateParserLong() + ".jpg",
                    true);
            if (!TextUtils.isEmpty(path)) {
                presenter.translateBitmap(mContext, path, from, to);
            }
        }
    }

    /**
     * These values become the "from" and "to" extras that TextShowActivity.initView shows as its
     * two texts.
     */
    private void onOcrSuccess(String from, String to) {
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        bundle.putString("to", to);
        skipAct(TextShowActivity.class, bundle);
    }

    @Override
    public void getTransSuccess(TransResultDTO dto) {
    }

    @Override
    public void getTransBitmapSuccess(List<ContentDTO> result) {
        // Each entry adds one line to each text. Example: entries (src "a", dst "b") and (src "c",
        // dst "d") give from "a\nc\n" and to "b\nd\n". An empty list still opens the next screen
        // with two empty texts.
        String from = "";
        String to = "";
        for (int i = 0; i < result.size(); i++) {
            ContentDTO dto = result.get(i);
            to = to + dto.getDst() + "\n";
            from = from + dto.getSrc() + "\n";
        }
        onOcrSuccess(from, to);
    }

}
