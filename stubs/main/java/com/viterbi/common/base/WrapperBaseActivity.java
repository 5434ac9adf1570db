package com.viterbi.common.base;

import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.wpfzero.cnsd.R;

/** Stand-in for the common library's screen with the view_toolbar title bar. */
public abstract class WrapperBaseActivity<VDB extends ViewDataBinding, P extends BasePresenter> extends BaseActivity<VDB, P> {

    /** The toolbar's back button closes the screen and its title shows the text. */
    protected void initToolBar(String title) {
        findViewById(R.id.iv_title_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText(title);
    }
}
