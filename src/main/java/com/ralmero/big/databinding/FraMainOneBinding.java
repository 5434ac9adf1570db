/*
 * Declares the typed view fields of the home page (six ConstraintLayout cards, a FrameLayout and
 * an ImageView) and the click-listener variable that the generated subclass applies to them.
 */
package com.ralmero.big.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the fra_main_one layout: the six feature cards, the avatar and the container, with one bindable click listener.
 */
public abstract class FraMainOneBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout con01;

  @NonNull
  public final ConstraintLayout con02;

  @NonNull
  public final ConstraintLayout con03;

  @NonNull
  public final ConstraintLayout con04;

  @NonNull
  public final ConstraintLayout con05;

  @NonNull
  public final ConstraintLayout con06;

  @NonNull
  public final FrameLayout container5;

  @NonNull
  public final ImageView imageView;

  /**
   * Given in the binding pass to the six cards and to imageView, but not to container5.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * Arguments come in the declared field order; the subclass therefore passes container5 from slot
   * 8 before imageView from slot 7.
   */
  protected FraMainOneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout con01, ConstraintLayout con02, ConstraintLayout con03, ConstraintLayout con04, ConstraintLayout con05, ConstraintLayout con06, FrameLayout container5, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.con01 = con01;
    this.con02 = con02;
    this.con03 = con03;
    this.con04 = con04;
    this.con05 = con05;
    this.con06 = con06;
    this.container5 = container5;
    this.imageView = imageView;
  }

  /**
   * The subclass stores the listener and schedules a pass that sets it on the seven clickable
   * views, or clears it there when it is null.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);
}
