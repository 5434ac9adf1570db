package com.ralmero.big.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the fra_main_two layout, which has no views of its own.
 */
public abstract class FraMainTwoBinding extends ViewDataBinding {
  protected FraMainTwoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
