/*
 * Shows the image whose file path arrives in the "path" intent extra and lets the user switch
 * between four bottom tabs: save, magnify, filter and recognise text. The decoded original lives
 * in mBitmap and is never modified, and each filter is applied to a fresh copy of it in a
 * background FilterTask whose result is kept in fliterBit. The MagnifierView built in initView is
 * shared by the slider listener, the tab handlers and the filter code, so initView has to run
 * before any of them fire. Saving renders the whole workSpace view rather than the bitmap, and the
 * text tab hands the same path to ToTextActivity.
 */
package com.ralmero.big.ui.mime.bitmap;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.BitmapUtils;
import com.viterbi.common.utils.LogUtils;
import com.viterbi.common.utils.PermissionUtils;
import com.viterbi.common.utils.ToastUtils;
import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtils;
import com.ralmero.big.databinding.ActivityBitmapEnlargeBinding;
import com.ralmero.big.ui.mime.toText.ToTextActivity;
import com.ralmero.big.utils.VTBStringUtils;
import com.ralmero.big.utils.VTBTimeUtils;
import com.ralmero.big.widget.view.MagnifierView;
import com.wpfzero.cnsd.R;
import com.xinlan.imageeditlibrary.editimage.fliter.PhotoProcessing;
import com.xinlan.imageeditlibrary.editimage.view.imagezoom.ImageViewTouchBase;

public class BitmapEnlargeActivity extends BaseActivity<ActivityBitmapEnlargeBinding, BasePresenter> {
    /**
     * Number of the highlighted tab (1 to 4). It starts at -1 so that the first call to selected
     * always repaints.
     */
    private int tag = -1;

    /**
     * Source for every filter and the image shown again for filter 0. It is null when the file
     * could not be decoded.
     */
    private Bitmap mBitmap;
    /**
     * Latest filter result on screen. It is recycled when a newer result replaces it.
     */
    private Bitmap fliterBit;
    private MagnifierView mv;
    private MagnifierView.MagnifierBuilder mvBuilder;
    private String mUrl;
    /**
     * 加载view生成bitmap
     */
    private Bitmap loadBitmapFromView(View view) {
        // Both sizes come from the laid-out view. Before layout they are 0, and
        // Bitmap.createBitmap throws for a zero width or height, so this must only run on a
        // measured view.
        int w = view.getWidth();
        int h = view.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888); //创建一个相同宽高的bitmap
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE); //在绘制view内容前，先绘制白色底色
        // Draws the view with its children in their current state, so the captured image holds
        // whatever workSpace shows at that moment, including the current filter.
        view.draw(c);
        return bmp;
    }

    private void saveImage(){
        // The capture is at on-screen view size, not the source image resolution. The file name is
        // the time value from VTBTimeUtils plus ".jpg". The save result is only logged, and the
        // toast is shown either way.
        Bitmap save = loadBitmapFromView(binding.workSpace);      //透明填充为白色
        if (save != null){
            LogUtils.log("-------------",BitmapUtils.saveBitmap(mContext,save,"dearxy", VTBTimeUtils.currentDateParserLong()+".jpg",true)+"");
            ToastUtils.show("保存成功");
        }

    }

    /**
     * Highlights tab i: its icon switches to the "1" variant and its text turns green, while the
     * other three go back to white. Calling again with the current tab returns early, and a value
     * outside 1 to 4 updates tag but repaints nothing.
     */
    private void selected(int i){
        if (tag == i){
            return;
        }
        tag = i;
        switch (i){
            case 1:
                binding.iv01.setImageResource(R.mipmap.aa_tpfd_xz1);
                binding.iv02.setImageResource(R.mipmap.aa_tpfd_fd);
                binding.iv03.setImageResource(R.mipmap.aa_tpfd_lj);
                binding.iv04.setImageResource(R.mipmap.aa_tpfd_sbwz);
                binding.tv01.setTextColor(ContextCompat.getColor(mContext,R.color.colorGreenA7F));
                binding.tv02.setTextColor(ContextCompat.getColor(mContext,R.color.colorWhiteFFF));
                binding.tv03.setTextColor(ContextCompat.getColor(mContext,R.color.colorWhiteFFF));
                binding.tv04.setTextColor(ContextCompat.getColor(mContext,R.color.colorWhiteFFF));
                break;
            case 2:
                binding.iv01.setImageResource(R.mipmap.aa_tpfd_xz);
                binding.iv02.setImageResource(R.mipmap.aa_tpfd_fd1);
                binding.iv03.setImageResource(R.mipmap.aa_tpfd_lj);
                binding.iv04.setImageResource(R.mipmap.aa_tpfd_sbwz);
                binding.tv01.setTextColor(ContextCompat.getColor(mContext,R.color.colorWhiteFFF));
                binding.tv02.setTextColor(ContextCompat.getColor(mContext,R.color.colorGreenA7F));
                binding.tv03.setTextColor(ContextCompat.getColor(mContext,R.color.colorWhiteFFF));
                binding.tv04.setTextColor(ContextCompat.getColor(mContext,R.color.colorWhiteFFF));
                break;
            case 3:
                binding.iv01.setImageResource(R.mipmap.aa_tpfd_xz);
                binding.iv02.setImageResource(R.mipmap.aa_tpfd_fd);
                binding.iv03.setImageResource(R.mipmap.aa_tpfd_lj1);
                binding.iv04.setImageResource(R.mipmap.aa_tpfd_sbwz);
                binding.tv01.setTextColor(ContextCompat.getColor(mContext,R.color.colorWhiteFFF));
                binding.tv02.setTextColor(ContextCompat.getColor(mContext,R.color.colorWhiteFFF));
                binding.tv03.setTextColor(ContextCompat.getColor(mContext,R.color.colorGreenA7F));
                binding.tv04.setTextColor(ContextCompat.getColor(mContext,R.color.colorWhiteFFF));
                break;
            case 4:
                binding.iv01.setImageResource(R.mipmap.aa_tpfd_xz);
                binding.iv02.setImageResource(R.mipmap.aa_tpfd_fd);
                binding.iv03.setImageResource(R.mipmap.aa_tpfd_lj);
                binding.iv04.setImageResource(R.mipmap.aa_tpfd_sbwz1);
                binding.tv01.setTextColor(ContextCompat.getColor(mContext,R.color.colorWhiteFFF));
                binding.tv02.setTextColor(ContextCompat.getColor(mContext,R.color.colorWhiteFFF));
                binding.tv03.setTextColor(ContextCompat.getColor(mContext,R.color.colorWhiteFFF));
                binding.tv04.setTextColor(ContextCompat.getColor(mContext,R.color.colorGreenA7F));
                break;
        }
    }

    private String []fliters;
    /**
     * Adds one TextView to filterGroup for each entry in R.array.filters. The entry's index
     * becomes the filter position: index 0 is the unfiltered original, and index 3 is passed as 3
     * to PhotoProcessing.filterPhoto.
     */
    private void setUpFliters(){
        fliters = getResources().getStringArray(R.array.filters);
        if(fliters == null)return;

        // The same LayoutParams instance is shared by every item. The margins are in pixels.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp.leftMargin = 20;
        lp.rightMargin = 20;

        // Clearing first means a repeated call rebuilds the list instead of appending duplicates.
        binding.filterGroup.removeAllViews();

        int len = fliters.length;
        for(int i = 0; i < len; i++){
            TextView item = new TextView(mContext);
            item.setTextColor(Color.BLACK);
            item.setTextSize(20);
            String name = fliters[i];
            item.setText(name);
            binding.filterGroup.addView(item, lp);
            // The index is boxed to an Integer here and cast back in FilterClickListener.onClick.
            item.setTag(i);

            item.setOnClickListener(new FilterClickListener());
        }
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        binding.rsb02.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                try {
                    // The left thumb value becomes the magnifier scale. The range is 1 to 10 from
                    // initView, so dragging to 5 sets scale 5. Exceptions are only printed, which
                    // keeps the slider responsive.
                    mv.setScale(leftValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                // Logs the final progress only; it changes no state.
                LogUtils.log("------------------", view.getLeftSeekBar().getProgress());
            }
        });

    }

    @Override
    public void initView() {
        mUrl = getIntent().getStringExtra("path");
        // decodeFile returns null for a missing or undecodable file. In that case onShow is
        // skipped, the image stays empty and every filter task returns null.
        mBitmap = BitmapFactory.decodeFile(mUrl);
        if(mBitmap != null){
            onShow();
        }
        setUpFliters();
        // Built once here and reused. The ll_02 and ll_03 handlers attach and detach the same
        // instance.
        mvBuilder = new MagnifierView.MagnifierBuilder(mContext);

        mv = mvBuilder.setStartPosition(100, 200)
                .setSize(320, 320)
                .setScale(2f)
                .setAlpha(6)
                .setBorderColor("#ff00ff")
                .build();
        // Bounds the scale the slider can pass to mv.setScale.
        binding.rsb02.setRange(1,10);
        // The slider starts at 2, the same value passed to setScale above.
        binding.rsb02.setProgress(2);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_01:
                // Saving needs both storage permissions granted and then a confirmation before
                // saveImage runs inside CoreManager.execute.
                PermissionUtils.requestPermissions(this, true, true, "", "当前功能需要使用存储权限,点击确定获取", true, VTBStringUtils.getPersmissionsPrompt(mContext), new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onResult(boolean isAllGranted) {
                        if (isAllGranted) {
                            // Cancelling the dialog does nothing. A refused permission also does
                            // nothing and shows no message.
                            DialogUtils.showConfirmDialog(mContext, "", "点击确定开始保存", new ConfirmDialog.OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    CoreManager.getInstance().execute(BitmapEnlargeActivity.this, new CoreManager.ActionCallback() {
                                        @Override
                                        public void onAction() {
                                            saveImage();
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

                break;
            // ll_02 and ll_03 are mutually exclusive. Each attaches or removes the magnifier and
            // shows only its own panel, con02 or con03, with the crop panel hidden in both.
            case R.id.ll_02:
                selected(2);
                mv.attachToParent();
                binding.cropPanel.setVisibility(View.GONE);
                binding.con02.setVisibility(View.VISIBLE);
                binding.con03.setVisibility(View.GONE);
                break;
            case R.id.ll_03:
                selected(3);
                mv.removeFromParent();
                binding.cropPanel.setVisibility(View.GONE);
                binding.con02.setVisibility(View.GONE);
                binding.con03.setVisibility(View.VISIBLE);

                break;
            // Last case, so it needs no break. It does not call selected, so the highlighted tab
            // stays as it was.
            case R.id.ll_04:
                Bundle bundle = new Bundle();
                bundle.putString("path",mUrl);
                skipAct(ToTextActivity.class,bundle);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_bitmap_enlarge);
    }

    /**
     * Position 0 restores the original on the UI thread without a task. Any other position starts
     * a new FilterTask on every tap, so several can run at once, and the one that finishes last
     * sets what is displayed.
     */
    private final class FilterClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            int pos = (Integer) v.getTag();
            if(pos == 0){
                binding.mainImage.setImageBitmap(mBitmap);
                // Called whenever the displayed bitmap changes, here and in onPostExecute.
                mv.releaseBitmap();
                return;
            }
            FilterTask task = new FilterTask();
            task.execute(pos);
        }

    }

    /**
     * Runs in order: onPreExecute shows a loading dialog on the UI thread, doInBackground filters
     * a copy off the UI thread, and onPostExecute or either onCancelled closes the dialog. The
     * dialog is a field so those later callbacks can reach it.
     */
    private final class FilterTask extends AsyncTask<Integer, Void, Bitmap>{
        private Bitmap previewBitmap;
        private Dialog progressDialog;
        @Override
        protected Bitmap doInBackground(Integer... params) {
            int pos = params[0];
            // No decoded image: a null result leaves the screen as it is and closes the dialog.
            if(mBitmap == null)return null;
            if(previewBitmap != null && !previewBitmap.isRecycled())previewBitmap.recycle();

            // Filtering a mutable ARGB_8888 copy leaves mBitmap untouched, so position 0 can still
            // show the original.
            previewBitmap = Bitmap.createBitmap(mBitmap.copy(Bitmap.Config.ARGB_8888, true));
            return PhotoProcessing.filterPhoto(previewBitmap, pos);
        }

        @Override
        @TargetApi(11)
        protected void onCancelled(Bitmap result) {
            // This is the API 11 variant that receives the result. Both onCancelled overrides only
            // close the dialog.
            super.onCancelled(result);
            progressDialog.dismiss();
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // With a null result the dialog still closes, and the displayed image and fliterBit
            // stay as they were.
            if(result == null)return;
            // Frees the previous result before replacing it. For example, applying filter 2 and
            // then filter 3 recycles the bitmap filter 2 produced.
            if(fliterBit != null && !fliterBit.isRecycled())fliterBit.recycle();
            fliterBit = result;
            binding.mainImage.setImageBitmap(fliterBit);
            mv.releaseBitmap();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is created fresh for each task, so every task dismisses only its own
            // dialog.
            progressDialog =  com.xinlan.imageeditlibrary.BaseActivity.getLoadingDialog(mContext, R.string.handing, false);
            progressDialog.show();
        }

        @Override
        protected void onCancelled(){
            super.onCancelled();
            this.progressDialog.dismiss();
        }
    }

    /**
     * Only called after a successful decode. The image is fitted to the screen with user zoom
     * turned off, so its on-screen bounds stay fixed.
     */
    public void onShow() {
        binding.mainImage.setImageBitmap(mBitmap);
        binding.mainImage.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        binding.mainImage.setScaleEnabled(false);

        // getBitmapRect is read after layout through post. At that point the fitted image bounds
        // are known, and the crop rectangle can match the picture's on-screen area.
        binding.mainImage.post(new Runnable() {
            @Override
            public void run() {
                RectF rectF = binding.mainImage.getBitmapRect();
                binding.cropPanel.setCropRect(rectF);
            }
        });
    }

}
