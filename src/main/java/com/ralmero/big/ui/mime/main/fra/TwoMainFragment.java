/*
 * Defines a fragment with no behaviour of its own: it inflates fra_main_two, binds no events, does
 * no setup, and its click handler matches no view id.
 */
package com.ralmero.big.ui.mime.main.fra;

import android.view.View;

import com.viterbi.common.base.BaseFragment;
import com.wpfzero.cnsd.R;

public class TwoMainFragment extends BaseFragment {


    public static TwoMainFragment newInstance() {
        return new TwoMainFragment();
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void initView() {

    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_two;
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {

        }
    }
}
