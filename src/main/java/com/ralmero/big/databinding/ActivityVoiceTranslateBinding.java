/*
 * Holds typed, non-null references to the views of the activity_voice_translate layout and offers
 * static inflate and bind overloads that return them. Unlike the other bindings here, it declares
 * no bindable variable and no setter. It only gives callers direct access to views such as the
 * LottieAnimationView, the two PowerSpinnerView fields and the copy and switch images. Every
 * factory ends in a ViewDataBinding helper keyed on R.layout.activity_voice_translate, which
 * creates the concrete subclass and fills the fields through the protected constructor.
 */
package com.ralmero.big.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.skydoves.powerspinner.PowerSpinnerView;
import com.viterbi.common.widget.view.StatusBarView;
import com.wpfzero.cnsd.R;

/**
 * Abstract: the concrete subclass does the view lookup and passes the results to the constructor.
 */
public abstract class ActivityVoiceTranslateBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivButton;

  @NonNull
  public final ImageView ivCopyOne;

  @NonNull
  public final ImageView ivCopyTwo;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final PowerSpinnerView spinnerOne;

  @NonNull
  public final PowerSpinnerView spinnerTwo;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvTo;

  /**
   * Takes each view already found in the inflated hierarchy and keeps it in a final field;
   * _localFieldCount goes straight to ViewDataBinding.
   */
  protected ActivityVoiceTranslateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationView, ImageView ivBack, ImageView ivButton, ImageView ivCopyOne,
      ImageView ivCopyTwo, ImageView ivSwitch, PowerSpinnerView spinnerOne,
      PowerSpinnerView spinnerTwo, StatusBarView statusBarView, TextView textView,
      TextView textView2, TextView tvFrom, TextView tvTo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.ivBack = ivBack;
    this.ivButton = ivButton;
    this.ivCopyOne = ivCopyOne;
    this.ivCopyTwo = ivCopyTwo;
    this.ivSwitch = ivSwitch;
    this.spinnerOne = spinnerOne;
    this.spinnerTwo = spinnerTwo;
    this.statusBarView = statusBarView;
    this.textView = textView;
    this.textView2 = textView2;
    this.tvFrom = tvFrom;
    this.tvTo = tvTo;
  }

  @NonNull
  public static ActivityVoiceTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default DataBindingComponent registered with DataBindingUtil, which is null if none
    // was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVoiceTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVoiceTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityVoiceTranslateBinding>inflateInternal(inflater, R.layout.activity_voice_translate, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityVoiceTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned hierarchy is detached.
    return ViewDataBinding.<ActivityVoiceTranslateBinding>inflateInternal(inflater, R.layout.activity_voice_translate, null, false, component);
  }

  public static ActivityVoiceTranslateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVoiceTranslateBinding bind(@NonNull View view, @Nullable Object component) {
    // Maps a view inflated from R.layout.activity_voice_translate onto this binding type.
    return (ActivityVoiceTranslateBinding)bind(component, view, R.layout.activity_voice_translate);
  }
}
