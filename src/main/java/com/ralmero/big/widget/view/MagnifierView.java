/*
 * Provides a draggable circular magnifier built by MagnifierBuilder and added to a parent
 * ViewGroup, either the given one or the activity's work_space view. After attachToParent, the
 * first global layout with no cached snapshot places the lens at its initial position, captures
 * the parent's drawing cache into a bitmap and wraps it in a shader. onDraw then paints a white
 * disc, the part of the snapshot under the lens scaled about its centre, and a tinted translucent
 * overlay. The snapshot is not refreshed while it exists; releaseBitmap clears it so the next
 * layout pass recaptures it and resets the position.
 */
package com.ralmero.big.widget.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.wpfzero.cnsd.R;

/**
 * 放大镜工具类
 **/
public class MagnifierView extends View {

    /**
     * ViewTreeObserver
     **/
    private ViewTreeObserver treeObserver = null;

    /*父容器*/
    private ViewGroup parentGroup;

    //按下时放大镜的位置
    private float startX = 0f;
    private float startY = 0f;

    //用于记录点按下屏幕时手指在屏幕上的位置
    private float touchDownRawX = 0f;
    private float touchDownRawY = 0f;

    //bitmap用于缓存当前的截图
    private Bitmap cachedBitmap;

    //Shader
    private BitmapShader shader;

    //放大倍数
    private float scaleX, scaleY;

    private int width, height;

    //初始坐标
    private int initialX, initialY;

    //直径
    private float diameter;

    //蒙层颜色(十六进制)
    private String borderColor;

    //蒙层透明度
    private int alpha;

    //Activity
    private Activity activity;

    /**
     * Views made from XML get no builder values and no activity, so attachToParent returns at once
     * and nothing is drawn.
     */
    public MagnifierView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MagnifierView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MagnifierView(MagnifierBuilder builder, Context context) {
        super(context);

        // The context has to be an Activity; any other context makes this cast throw
        // ClassCastException.
        activity = (Activity) context;

        //parent
        parentGroup = builder.parent == null ? activity.findViewById(R.id.work_space) : builder.parent;

        //基础设置
        height = builder.height;
        width = builder.width;
        scaleX = builder.scaleX;
        scaleY = builder.scaleY;
        borderColor = builder.borderColor;
        alpha = builder.alpha;
        initialX = builder.startX;
        initialY = builder.startY;

        //设置大小
        setLayoutParams(new ViewGroup.LayoutParams(width, height));
        // The lens uses the shorter side, so a 300 by 200 view gives a 200-pixel circle in its
        // top-left square.
        diameter = height > width ? width : height;
    }

    /**
     * @param view 需要截图的view
     * @return 截取当前屏幕的一张bitmap图片
     **/
    private Bitmap captureView(View view) {
        // 缓存当前视图所在的屏幕截图
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * 从当前父控件里移除该放大镜
     **/
    public void removeFromParent() {
        // removeView is only called while the lens has a parent.
        if (parentGroup != null && getParent() != null) {
            parentGroup.removeView(this);
        }
    }

    /**
     * 释放bitmap
     **/
    public void releaseBitmap() {
        // Dropping the snapshot makes the next global layout recapture the parent and move the
        // lens back to its initial position.
        cachedBitmap = null;
    }

    /**
     * 添加到当前父控件里
     **/
    public void attachToParent() {
        // Without an activity or a parent group there is nothing to attach to.
        if (activity == null || parentGroup == null) {
            return;
        }
        //判断当前是否已有这个放大镜
        if (getParent() == null) {
            parentGroup.addView(this);
            treeObserver = parentGroup.getViewTreeObserver();
            /*添加全局布局监听*/
            treeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Once the lens is removed, its listener goes too; the next attach adds one.
                    if (getParent() == null) {
                        parentGroup.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        return;
                    }
                    if (cachedBitmap == null) {
                        //if cache is null, initialize the position
                        //初始化放大镜位置信息
                        setX(initialX);
                        setY(initialY);
                        //初始化截图，等待渲染
                        cachedBitmap = captureView(parentGroup);
                        //初始化Shader
                        shader = new BitmapShader(cachedBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                        invalidate();
                    }
                }
            });
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cachedBitmap != null) {
            //画1个白色圆底
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(Color.parseColor("#ffffff"));
            canvas.drawCircle(diameter / 2, diameter / 2, diameter / 2, paint);

            //画带缩放效果的背景
            Paint paint1 = new Paint();
            paint1.setAntiAlias(true);
            paint1.setShader(shader);
            Matrix matrix = new Matrix();
            //设定放大倍数
            matrix.setScale(scaleX, scaleY);

            //将screen上的那一块放大并进行绘制
            //保证中心点不变
            //plus 当前的位置和放大因子
            matrix.postTranslate(-(getX() * scaleX + (scaleX - 1) * diameter / 2), -(getY() * scaleY + (scaleY - 1) * diameter / 2));
            shader.setLocalMatrix(matrix);
            canvas.drawCircle(diameter / 2, diameter / 2, diameter / 2, paint1);

            //画alpha色蒙层
            Paint paint2 = new Paint();
            paint2.setAntiAlias(true);
            // parseColor throws IllegalArgumentException on a malformed colour string, and
            // setAlpha then replaces that colour's own alpha with the 0 to 200 value.
            paint2.setColor(Color.parseColor(borderColor));
            paint2.setAlpha(alpha);
            canvas.drawCircle(diameter / 2, diameter / 2, diameter / 2, paint2);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                //获得放大镜当前位置
                startX = this.getX();
                startY = this.getY();

                //记录手指位置
                touchDownRawX = event.getRawX();
                touchDownRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                //计算手指移动了多少
                float dx = event.getRawX() - touchDownRawX;
                float dy = event.getRawY() - touchDownRawY;

                //移动view跟随手指移动
                setX(startX + dx);
                setY(startY + dy);
                //刷新绘制画面
                invalidate();
                break;
        }
        // Every event is consumed, so the down event is followed by the move events of the same
        // gesture.
        return true;
    }

    public void setScale(float scale) {
        // The lens is redrawn at once with the new factor.
        this.scaleX = scale;
        this.scaleY = scale;
        invalidate();
    }

    public static class MagnifierBuilder {
        //起始坐标
        private int startX = 0;
        private int startY = 0;

        //放大镜大小
        private int width = 300, height = 300;

        //放大倍数
        private float scaleX = 1.5f, scaleY = 1.5f;

        //蒙层颜色
        private String borderColor = "#ff0000";

        //透明度
        private int alpha = 32;

        //Context
        private Context context;

        //ParentGroup
        private ViewGroup parent;

        public MagnifierBuilder(Context context) {
            super();
            this.context = context;
        }

        //设置蒙层透明度(0-200)
        public MagnifierBuilder setAlpha(int num) {
            // Values are clamped to 0..200, so 250 becomes 200 and -5 becomes 0.
            if (num >= 200) {
                this.alpha = 200;
            } else if (num < 0) {
                this.alpha = 0;
            } else {
                this.alpha = num;
            }
            return this;
        }

        //创建Magnifier
        public MagnifierView build() {
            return new MagnifierView(this, context);
        }

        //设置蒙层颜色
        public MagnifierBuilder setBorderColor(String color) {
            this.borderColor = color;
            return this;
        }

        //设置初始位置
        public MagnifierBuilder setStartPosition(int x, int y) {
            // Only positive coordinates are taken; zero or negative ones keep the earlier value, 0
            // by default.
            if (x > 0) {
                this.startX = x;
            }
            if (y > 0) {
                this.startY = y;
            }
            return this;
        }

        //设置放大倍数
        public MagnifierBuilder setScale(float s) {
            this.scaleX = s;
            this.scaleY = s;
            return this;
        }

        //设置MagnifierSize
        public MagnifierBuilder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }
    }

}
