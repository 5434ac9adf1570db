/*
 * Declares the typed view fields of the mine page (one image, five setting rows and a switch) and
 * the click-listener variable that the generated subclass applies to the rows.
 */
package com.ralmero.big.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the fra_main_my layout: the settings rows and switches, with one bindable click listener.
 */
public abstract class FraMainMyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivXuanfu;

  @NonNull
  public final LinearLayout llMineAboutUs;

  @NonNull
  public final LinearLayout llMineMessage;

  @NonNull
  public final LinearLayout llMineTiaokuan;

  @NonNull
  public final LinearLayout llMineXuanfu;

  @NonNull
  public final LinearLayout llMineYinsi;

  @NonNull
  public final SwitchCompat stGxh;

  /**
   * Read by the subclass's binding pass, which gives it to the five rows; the image and the switch
   * do not receive it.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  protected FraMainMyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivXuanfu, LinearLayout llMineAboutUs, LinearLayout llMineMessage, LinearLayout llMineTiaokuan, LinearLayout llMineXuanfu, LinearLayout llMineYinsi, SwitchCompat stGxh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivXuanfu = ivXuanfu;
    this.llMineAboutUs = llMineAboutUs;
    this.llMineMessage = llMineMessage;
    this.llMineTiaokuan = llMineTiaokuan;
    this.llMineXuanfu = llMineXuanfu;
    this.llMineYinsi = llMineYinsi;
    this.stGxh = stGxh;
  }

  /**
   * The subclass stores the listener, raises its dirty bit and requests a rebind, so the rows get
   * it on the next pass.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);
}
