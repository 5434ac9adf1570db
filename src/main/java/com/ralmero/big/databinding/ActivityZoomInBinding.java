/*
 * Declares the typed view fields of the zoom-in screen and the click-listener variable. The
 * generated subclass fills the fields from the inflated layout and applies the listener in its
 * binding pass.
 */
package com.ralmero.big.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.jaygoo.widget.RangeSeekBar;

/**
 * Binding for the activity_zoom_in layout: the camera preview, the brightness and zoom sliders and the camera buttons, with one bindable click listener.
 */
public abstract class ActivityZoomInBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFlashlamp;

  @NonNull
  public final ImageView ivKuaimen;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final RangeSeekBar rsb01;

  @NonNull
  public final RangeSeekBar rsb02;

  @NonNull
  public final PreviewView surfacePreview;

  /**
   * Read by the subclass in executeBindings. It is set through setOnClickListener, which also
   * marks the binding dirty so the new listener reaches the buttons.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  protected ActivityZoomInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivFlashlamp, ImageView ivKuaimen, ImageView ivSwitch, RangeSeekBar rsb01, RangeSeekBar rsb02, PreviewView surfacePreview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivFlashlamp = ivFlashlamp;
    this.ivKuaimen = ivKuaimen;
    this.ivSwitch = ivSwitch;
    this.rsb01 = rsb01;
    this.rsb02 = rsb02;
    this.surfacePreview = surfacePreview;
  }

  /**
   * The subclass stores the listener and schedules a rebind; passing null clears the listeners
   * from the four buttons on the next pass.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);
}
