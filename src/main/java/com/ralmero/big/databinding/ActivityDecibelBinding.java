/*
 * Holds final references to the decibel screen's back button and its PlateView dial, supplied by a
 * subclass.
 */
package com.ralmero.big.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.ralmero.big.widget.view.PlateView;

/**
 * Binding for the activity_decibel layout: the back button and the decibel dial.
 */
public abstract class ActivityDecibelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final PlateView plateView;

  /**
   * The subclass passes the back button first and the dial second.
   */
  protected ActivityDecibelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, PlateView plateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.plateView = plateView;
  }
}
