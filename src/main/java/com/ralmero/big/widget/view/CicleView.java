/*
 * Draws a filled circle centred in the view. Its colour and radius come from the Cicle_View styled
 * attributes when the view is built, and setColor later changes the colour and asks for a redraw.
 */
package com.ralmero.big.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.wpfzero.cnsd.R;

public class CicleView extends View {
    private Paint paint;
    private int color = Color.WHITE;
    private int radius = 10;

    public CicleView(Context context) {
        this(context, null);
        initAttributes(context, null);
    }


    private void initAttributes(Context context, AttributeSet attrs) {
        // Below API level 18 the view is drawn in a software layer instead of with hardware
        // acceleration.
        if (Build.VERSION.SDK_INT < 18) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Cicle_View);
        // index 0: color, index 1: radius
        color = typedArray.getColor(0,color);
        // getDimensionPixelOffset truncates the dimension to whole pixels; without the attribute
        // the radius stays at 10 pixels.
        radius = typedArray.getDimensionPixelOffset(1,radius);
        // The TypedArray goes back to the system pool here, so it must not be read after this
        // line.
        typedArray.recycle();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(8);
        // The centre uses integer division, so a 101-pixel-wide view puts it at x = 50.
        canvas.drawCircle(getWidth() / 2,getHeight() / 2,radius,paint);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public CicleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        initAttributes(context,attrs);
    }

    public CicleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context,attrs);
    }
}
