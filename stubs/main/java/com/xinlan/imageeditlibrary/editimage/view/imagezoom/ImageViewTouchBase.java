/** Stand-in for the image-editing library's ImageViewTouchBase: an image view placed by its own matrix. */
package com.xinlan.imageeditlibrary.editimage.view.imagezoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ImageViewTouchBase extends AppCompatImageView {

    public enum DisplayType { NONE, FIT_TO_SCREEN }

    private DisplayType displayType = DisplayType.FIT_TO_SCREEN;
    private Bitmap bitmap;
    /** Bitmap pixels to content-box coordinates (no padding). */
    private final Matrix baseMatrix = new Matrix();

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setDisplayType(DisplayType type) {
        displayType = type == null ? DisplayType.FIT_TO_SCREEN : type;
        fit();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
        fit();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        fit();
    }

    /** Maps bitmap pixels to view coordinates. */
    public Matrix getImageViewMatrix() {
        Matrix m = new Matrix(baseMatrix);
        m.postTranslate(getPaddingLeft(), getPaddingTop());
        return m;
    }

    /** The bitmap's rectangle as drawn, in view coordinates; null without a bitmap. */
    public RectF getBitmapRect() {
        if (bitmap == null) return null;
        RectF r = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        getImageViewMatrix().mapRect(r);
        return r;
    }

    private void fit() {
        baseMatrix.reset();
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        Drawable d = getDrawable();
        if (bitmap == null || d == null || w <= 0 || h <= 0) return;
        float bw = bitmap.getWidth(), bh = bitmap.getHeight();
        float scale = displayType == DisplayType.NONE ? 1f : Math.min(w / bw, h / bh);
        baseMatrix.setScale(scale, scale);
        baseMatrix.postTranslate((w - bw * scale) / 2f, (h - bh * scale) / 2f);
        // the drawable may report a density-scaled size: map its bounds onto bitmap pixels first
        Matrix draw = new Matrix(baseMatrix);
        if (d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            draw.preScale(bw / d.getIntrinsicWidth(), bh / d.getIntrinsicHeight());
        }
        setImageMatrix(draw);
    }
}
