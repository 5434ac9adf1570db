/*
 * Holds typed, non-null references to the views of the activity_text_show layout and a single
 * bindable click listener. It also offers static factories that either inflate that layout or
 * attach to a view that is already inflated. Each factory ends in a ViewDataBinding helper keyed
 * on R.layout.activity_text_show, which builds the concrete subclass and fills the final fields
 * through the protected constructor. Callers read views from the fields and hand a listener to
 * setOnClickListener, whose subclass implementation decides which views receive it.
 */
package com.ralmero.big.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.skydoves.powerspinner.PowerSpinnerView;
import com.viterbi.common.widget.view.StatusBarView;
import com.wpfzero.cnsd.R;

/**
 * Abstract so that the layout-specific wiring of the listener lives in the subclass; this class
 * only stores what the subclass constructor passes in.
 */
public abstract class ActivityTextShowBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout con01;

  @NonNull
  public final ConstraintLayout con02;

  @NonNull
  public final ImageView iv01;

  @NonNull
  public final ImageView iv02;

  @NonNull
  public final ImageView iv03;

  @NonNull
  public final ImageView iv04;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCopyOne;

  @NonNull
  public final ImageView ivCopyTwo;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout ll01;

  @NonNull
  public final LinearLayout ll02;

  @NonNull
  public final LinearLayout ll03;

  @NonNull
  public final LinearLayout ll04;

  @NonNull
  public final PowerSpinnerView spinnerOne;

  @NonNull
  public final PowerSpinnerView spinnerTwo;

  @NonNull
  public final StatusBarView statusBarView3;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tv01;

  @NonNull
  public final TextView tv02;

  @NonNull
  public final TextView tv03;

  @NonNull
  public final TextView tv04;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvTo;

  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * Receives views already located in the inflated hierarchy and stores them unchanged;
   * _localFieldCount is the number of observable fields the subclass tracks and goes straight to
   * ViewDataBinding.
   */
  protected ActivityTextShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout con01, ConstraintLayout con02, ImageView iv01, ImageView iv02,
      ImageView iv03, ImageView iv04, ImageView ivBack, ImageView ivCopyOne, ImageView ivCopyTwo,
      ImageView ivSwitch, LinearLayout linearLayout2, LinearLayout ll01, LinearLayout ll02,
      LinearLayout ll03, LinearLayout ll04, PowerSpinnerView spinnerOne,
      PowerSpinnerView spinnerTwo, StatusBarView statusBarView3, TextView textView2, TextView tv01,
      TextView tv02, TextView tv03, TextView tv04, TextView tvCommit, TextView tvFrom,
      TextView tvTo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.con01 = con01;
    this.con02 = con02;
    this.iv01 = iv01;
    this.iv02 = iv02;
    this.iv03 = iv03;
    this.iv04 = iv04;
    this.ivBack = ivBack;
    this.ivCopyOne = ivCopyOne;
    this.ivCopyTwo = ivCopyTwo;
    this.ivSwitch = ivSwitch;
    this.linearLayout2 = linearLayout2;
    this.ll01 = ll01;
    this.ll02 = ll02;
    this.ll03 = ll03;
    this.ll04 = ll04;
    this.spinnerOne = spinnerOne;
    this.spinnerTwo = spinnerTwo;
    this.statusBarView3 = statusBarView3;
    this.textView2 = textView2;
    this.tv01 = tv01;
    this.tv02 = tv02;
    this.tv03 = tv03;
    this.tv04 = tv04;
    this.tvCommit = tvCommit;
    this.tvFrom = tvFrom;
    this.tvTo = tvTo;
  }

  @NonNull
  public static ActivityTextShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default DataBindingComponent, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTextShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTextShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_text_show and returns its binding; with attachToRoot true the new
    // hierarchy is added to root, otherwise root, if given, only supplies layout parameters.
    return ViewDataBinding.<ActivityTextShowBinding>inflateInternal(inflater, R.layout.activity_text_show, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityTextShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent, so the returned root view gets no layout
    // parameters from a container and is not attached anywhere.
    return ViewDataBinding.<ActivityTextShowBinding>inflateInternal(inflater, R.layout.activity_text_show, null, false, component);
  }

  public static ActivityTextShowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTextShowBinding bind(@NonNull View view, @Nullable Object component) {
    // Maps an existing view hierarchy, inflated from R.layout.activity_text_show, to this binding
    // type through the layout id.
    return (ActivityTextShowBinding)bind(component, view, R.layout.activity_text_show);
  }

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  /**
   * Implementations store the listener, mark it dirty and request a rebind, so the views only
   * receive it once bindings execute.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);
}
