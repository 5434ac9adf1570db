/*
 * Holds final references to the twenty views of the bitmap enlarge screen plus a bindable click
 * listener. A subclass finds the views and passes them to the constructor, then implements
 * setOnClickListener to store the listener and apply it on the next binding pass. Callers reach
 * the views through the public fields once construction is done.
 */
package com.ralmero.big.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.jaygoo.widget.RangeSeekBar;
import com.xinlan.imageeditlibrary.editimage.view.CropImageView;
import com.xinlan.imageeditlibrary.editimage.view.imagezoom.ImageViewTouch;

/**
 * Binding for the activity_bitmap_enlarge layout: the work space with the image and crop views, the magnifier slider, the filter list and the four-tab bar, with one bindable click listener.
 */
public abstract class ActivityBitmapEnlargeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout con02;

  @NonNull
  public final ConstraintLayout con03;

  @NonNull
  public final CropImageView cropPanel;

  @NonNull
  public final LinearLayout filterGroup;

  @NonNull
  public final ImageView iv01;

  @NonNull
  public final ImageView iv02;

  @NonNull
  public final ImageView iv03;

  @NonNull
  public final ImageView iv04;

  /**
   * One of the five views (with ll01 to ll04) that receive mOnClickListener during a binding pass.
   */
  @NonNull
  public final ImageView ivBack;

  /**
   * ll01 to ll04 also receive the shared listener, so a single handler must tell them apart, for
   * example by view id.
   */
  @NonNull
  public final LinearLayout ll01;

  @NonNull
  public final LinearLayout ll02;

  @NonNull
  public final LinearLayout ll03;

  @NonNull
  public final LinearLayout ll04;

  /**
   * mainImage, cropPanel and rsb02 get no listener or value from the binding; code using the
   * binding sets them up.
   */
  @NonNull
  public final ImageViewTouch mainImage;

  @NonNull
  public final RangeSeekBar rsb02;

  @NonNull
  public final TextView tv01;

  @NonNull
  public final TextView tv02;

  @NonNull
  public final TextView tv03;

  @NonNull
  public final TextView tv04;

  @NonNull
  public final FrameLayout workSpace;

  /**
   * Written only by the subclass setter and read in its binding pass; null until a listener is
   * set.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * The subclass passes the views in exactly this parameter order; swapping two of the same type
   * would compile but wire the wrong view to a field.
   */
  protected ActivityBitmapEnlargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout con02, ConstraintLayout con03, CropImageView cropPanel, LinearLayout filterGroup, ImageView iv01, ImageView iv02, ImageView iv03, ImageView iv04, ImageView ivBack, LinearLayout ll01, LinearLayout ll02, LinearLayout ll03, LinearLayout ll04, ImageViewTouch mainImage, RangeSeekBar rsb02, TextView tv01, TextView tv02, TextView tv03, TextView tv04, FrameLayout workSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.con02 = con02;
    this.con03 = con03;
    this.cropPanel = cropPanel;
    this.filterGroup = filterGroup;
    this.iv01 = iv01;
    this.iv02 = iv02;
    this.iv03 = iv03;
    this.iv04 = iv04;
    this.ivBack = ivBack;
    this.ll01 = ll01;
    this.ll02 = ll02;
    this.ll03 = ll03;
    this.ll04 = ll04;
    this.mainImage = mainImage;
    this.rsb02 = rsb02;
    this.tv01 = tv01;
    this.tv02 = tv02;
    this.tv03 = tv03;
    this.tv04 = tv04;
    this.workSpace = workSpace;
  }

  /**
   * Implementations store the listener and request a rebind; the views get it only when bindings
   * next execute.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);
}
