/*
 * Shows a decibel dial inflated from decibel_layout. setValue stores a reading and tracks the
 * largest magnitude, and update rotates the pointer image and rewrites the value and maximum texts
 * when the reading has moved by more than 0.1.
 */
package com.ralmero.big.widget.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wpfzero.cnsd.R;

public class PlateView extends RelativeLayout {
    private Context context;
    private ImageView panel;
    private ImageView pointer;
    private TextView valueText;
    private TextView maxValueText;
    private Matrix matrix= new Matrix();
    private double maxValue = 0.0;
    private double previousValue = 50.0;
    private double value = 50.0;

    public PlateView(Context context) {
        this(context, null);
    }

    /**
     * 分贝显示的时候保留小数点后两位
     */
    private String formatValue(double value){
        // A tiny amount is added before the digits after the point are cut to two, so 52.3456
        // becomes "52.34" by truncation, not rounding.
        String format = ""+(value+0.0000001);
        if(format.contains(".")){
            return format.substring(0,format.indexOf(".")+3);
        }
        return format;
    }

    public void update(){
        // Changes of 0.1 or less from the value shown last leave the display as it is. At
        // construction value and previousValue are both 50, so nothing is set.
        if(Math.abs((float) (getValue()-previousValue)) > 0.1 ){
            previousValue = getValue();
            // The dial maps 194 units to a full turn, offset by -60 degrees: 0 gives -60, 97 gives
            // 120 and 194 gives 300.
            pointer.setRotation( (float) (value/194.0)* 360 - 60);
            valueText.setText(formatValue(getValue())+"分贝");
            maxValueText.setText("MAX:"+formatValue(maxValue));
            invalidate();
            requestLayout();
        }
    }

    public double getValue(){ return this.value; }

    public void setValue(double newValue){
        this.value=newValue;
        // The maximum compares magnitudes, so a reading of -80 after 60 becomes the new maximum.
        if(Math.abs(maxValue)<Math.abs(value)){
            maxValue = value;
        }
        update();
    }

    public void setMaxValue(double maxValue){
        // The new maximum appears on screen only at the next update that passes the 0.1 threshold.
        this.maxValue = maxValue;
    }

    public PlateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.decibel_layout, this);
        panel = findViewById(R.id.panel);
        pointer = findViewById(R.id.pointer);
        valueText = findViewById(R.id.value);
        maxValueText = findViewById(R.id.maxvalue);
        update();
    }
}
