/*
 * Holds typed references to the views of the activity_to_text layout, including a nested
 * ViewToolbarBinding for an included toolbar layout, plus one bindable click listener. Static
 * inflate and bind overloads route through ViewDataBinding helpers keyed on
 * R.layout.activity_to_text. Those helpers build the concrete subclass and fill the final fields
 * through the protected constructor.
 */
package com.ralmero.big.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.viterbi.common.databinding.ViewToolbarBinding;
import com.wpfzero.cnsd.R;
import com.xinlan.imageeditlibrary.editimage.view.CropImageView;
import com.xinlan.imageeditlibrary.editimage.view.imagezoom.ImageViewTouch;

public abstract class ActivityToTextBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CropImageView cropPanel;

  /**
   * A binding object, not a view: the included layout has its own binding, and its views are
   * reached through this field.
   */
  @NonNull
  public final ViewToolbarBinding include;

  @NonNull
  public final ImageViewTouch mainImage;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final FrameLayout workSpace;

  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * Stores the located views and the included binding as given; the local field count is handed to
   * ViewDataBinding for observable tracking.
   */
  protected ActivityToTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, CropImageView cropPanel, ViewToolbarBinding include,
      ImageViewTouch mainImage, TextView tvCommit, FrameLayout workSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.cropPanel = cropPanel;
    this.include = include;
    this.mainImage = mainImage;
    this.tvCommit = tvCommit;
    this.workSpace = workSpace;
  }

  @NonNull
  public static ActivityToTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityToTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityToTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityToTextBinding>inflateInternal(inflater, R.layout.activity_to_text, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityToTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result is detached and carries no container layout
    // parameters.
    return ViewDataBinding.<ActivityToTextBinding>inflateInternal(inflater, R.layout.activity_to_text, null, false, component);
  }

  public static ActivityToTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityToTextBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was inflated from R.layout.activity_to_text to this type.
    return (ActivityToTextBinding)bind(component, view, R.layout.activity_to_text);
  }

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  /**
   * The concrete class applies the listener only to tvCommit, on the next rebind.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);
}
