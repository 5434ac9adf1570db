/*
 * Draws a single green oval into a fixed rectangle, the same shape on every frame regardless of
 * the view's size.
 */
package com.ralmero.big.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class OvalShapeView extends View {

    private ShapeDrawable shapeDrawable;

    public OvalShapeView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Rendering uses a software layer instead of hardware acceleration.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        shapeDrawable = new ShapeDrawable(new OvalShape());
        // Bounds are absolute pixels from (50, 50) to (200, 100), a 150 by 50 oval; parts outside
        // a smaller view are clipped.
        shapeDrawable.setBounds(new Rect(50, 50, 200, 100));
        shapeDrawable.getPaint().setColor(Color.GREEN);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        shapeDrawable.draw(canvas);
    }

    public OvalShapeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OvalShapeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
