/*
 * Shows an image stretched to fill the view, with a 320-pixel circular lens showing the same image
 * enlarged scale times. onDraw builds the stretched bitmap, the enlarged copy, its clamped shader
 * and the oval drawable whenever scaledBitmap is null, which happens before the first draw and
 * after setBitmap or setTimes. Touches move the lens and shift the shader so that the enlarged
 * pixels under the finger appear at the lens centre.
 */
package com.ralmero.big.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.wpfzero.cnsd.R;

public class LoupeView extends View {
    //待放大的bitmap
    private Bitmap sourceBitmap;
    //拉伸后图片
    private Bitmap scaledBitmap;
    //放大圆形
    private ShapeDrawable shapeDrawable;

    //放大的倍数
    private int scale = 3;

    private final Matrix matrix = new Matrix();

    public LoupeView(Context context) {
        super(context);
        init();
    }

    private void init() {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        sourceBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.background);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //创建和该View同样的宽高
        if (scaledBitmap == null) {
            // Nearest-neighbour scaling to the current view size; the shader built next fits this
            // size, and the lens drawable is rebuilt at the top-left corner.
            scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, getWidth(), getHeight(), false);
            //拉伸获取放大后的Bitmap
            Bitmap largeBitmap = Bitmap.createScaledBitmap(scaledBitmap, scaledBitmap.getWidth() * scale, //创建根据位图拉伸后的宽度
                    scaledBitmap.getHeight() * scale, true);
            //将该位图放大到shader的Bitmap中
            BitmapShader bitmapShader = new BitmapShader(largeBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            //创建圆形、并设置shader 截取
            shapeDrawable = new ShapeDrawable(new OvalShape());
            Paint paint = shapeDrawable.getPaint();
            paint.setShader(bitmapShader);
            shapeDrawable.setBounds(0, 0, 320, 320);//需要设置遮罩大小。
        }
        canvas.drawBitmap(scaledBitmap, 0, 0, null);
        shapeDrawable.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        //特别注意这里的值。
        //需要根据View的大小计算，R.drawable.background的宽高和当前View是相同的。
        matrix.setTranslate(160 - x * scale, 160 - y * scale);
        shapeDrawable.getPaint().getShader().setLocalMatrix(matrix);
        shapeDrawable.setBounds(
                x - 160,
                y - 160,
                x + 160,
                y + 160
        );
        //需要手动重绘
        invalidate();
        // Returning true claims the gesture, so move events keep arriving.
        return true;
    }

    /**
     * 设置图片，并重绘
     * @param bitmap 设置的图片
     **/
    public void setBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            sourceBitmap = bitmap;
            //重新生成拉伸后的图片
            scaledBitmap = null;
            invalidate();
        }
    }

    /**
     * 设置图倍数，并重绘
     * @param t 放大的倍数
     **/
    public void setTimes(int t) {
        // A repeated or non-positive factor is ignored.
        if (scale != t) {
            if (t > 0) {
                scale = t;
                //按新倍数重新生成放大图
                scaledBitmap = null;
                invalidate();
            }
        }
    }

    public LoupeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoupeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
