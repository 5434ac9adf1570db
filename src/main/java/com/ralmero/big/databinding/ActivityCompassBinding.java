/*
 * Holds final references to the compass screen's back button, dial image and three text views,
 * passed in by a subclass that finds them in the layout.
 */
package com.ralmero.big.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the activity_compass layout: the back button, the dial, the heading and direction texts and the position text.
 */
public abstract class ActivityCompassBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDial;

  @NonNull
  public final TextView tvDegrees;

  @NonNull
  public final TextView tvDirection;

  @NonNull
  public final TextView tvLocation;

  /**
   * The subclass passes the views in this order; tvDegrees, tvDirection and tvLocation share a
   * type, so a swapped argument would compile but wire the wrong field.
   */
  protected ActivityCompassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivDial, TextView tvDegrees, TextView tvDirection, TextView tvLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivDial = ivDial;
    this.tvDegrees = tvDegrees;
    this.tvDirection = tvDirection;
    this.tvLocation = tvLocation;
  }
}
