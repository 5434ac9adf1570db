package com.viterbi.common.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Stand-in for the common library's binding of the view_toolbar layout (back button and title). */
public abstract class ViewToolbarBinding extends ViewDataBinding {
    protected ViewToolbarBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
