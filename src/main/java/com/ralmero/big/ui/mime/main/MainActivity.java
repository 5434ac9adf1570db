/*
 * Hosts the two main tabs in a ViewPager2 kept in step with two radio buttons, and shows a
 * floating button that opens ZoomInActivity once storage permission is granted and
 * CoreManager.execute calls back. On start it asks MainPresenterImpl, through queryBaiduKey, for
 * the entries of one type, and queryBaiduKeySuccess stores the matching entry's key and secret in
 * SharedPreferences. MyMainFragment drives setShow to show or hide the floating button, and
 * OneMainFragment calls showMy to jump to the second tab. Pages and radio buttons share an index:
 * position 0 is OneMainFragment with rbOne, and position 1 is MyMainFragment with rbMy.
 */
package com.ralmero.big.ui.mime.main;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.baseUi.baseAdapter.MainPager2Adapter;
import com.viterbi.common.utils.PermissionUtils;
import com.viterbi.common.utils.SharedPreferencesUtils;
import com.ralmero.big.databinding.ActivityMainBinding;
import com.ralmero.big.entitys.BaiDuKeyEntity;
import com.ralmero.big.ui.mime.camera.ZoomInActivity;
import com.ralmero.big.ui.mime.main.fra.MyMainFragment;
import com.ralmero.big.ui.mime.main.fra.OneMainFragment;
import com.ralmero.big.utils.VTBStringUtils;
import com.wpfzero.cnsd.R;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<ActivityMainBinding, MainPresenter> implements MainView {

    private OneMainFragment oneFra;
    private MyMainFragment myFra;

    @Override
    public void bindEvent() {
        binding.conXuanfu.setOnClickListener(this);
    }

    public void getTokenSuccess(String newVersion, String serverTerminalCode) {

    }

    /**
     * Indexed by pager position, so it must keep the same length and order as mFragmentList, or
     * onPageSelected will pick the wrong button or throw IndexOutOfBoundsException.
     */
    List<RadioButton> radiobuttons = new ArrayList<>();
    List<Fragment> mFragmentList = new ArrayList<>();

    @Override
    public void initView() {
        oneFra = OneMainFragment.newInstance();
        myFra = MyMainFragment.newInstance();
        mFragmentList.add(oneFra);
        mFragmentList.add(myFra);
        radiobuttons.add(binding.rbOne);
        radiobuttons.add(binding.rbMy);
        MainPager2Adapter adapter = new MainPager2Adapter(mContext, mFragmentList);
        binding.mainPage.setOffscreenPageLimit(3);
        binding.mainPage.setAdapter(adapter);
        binding.mainPage.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                RadioButton radioButton = radiobuttons.get(position);
                // Detaching the listener before setChecked keeps this programmatic check from
                // running onCheckedChangeListener, which would call setCurrentItem again from
                // inside a page change.
                radioButton.setOnCheckedChangeListener(null);
                radioButton.setChecked(true);
                radioButton.setOnCheckedChangeListener(onCheckedChangeListener);
            }
        });
        binding.rbOne.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbMy.setOnCheckedChangeListener(onCheckedChangeListener);
        // The presenter is created here, so the query on the next line has to stay after this
        // call.
        createPresenter(new MainPresenterImpl(this));
        presenter.queryBaiduKey("vtb_baidu_type_translate_recording");
        CoreManager.getInstance().initMain(this);

    }

    /**
     * 切换
     */
    private final CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Only the newly checked button acts and the unchecked event is ignored, so each
            // switch moves the pager once; for example, tapping rbMy moves the pager to page 1.
            if (isChecked) {
                switch (buttonView.getId()) {
                    case R.id.rb_one:
                        binding.mainPage.setCurrentItem(0);
                        break;
                    case R.id.rb_my:
                        binding.mainPage.setCurrentItem(1);
                        break;
                }

            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_main);

    }

    @Override
    public void queryBaiduKeySuccess(List<BaiDuKeyEntity> entities) {
        // Every entry whose type matches overwrites both preferences, so with duplicates the last
        // match wins; an empty list stores nothing and leaves earlier values in place.
        for (int i = 0; i < entities.size(); i++) {
            if ("vtb_baidu_type_translate_recording".equals(entities.get(i).getType())) {
                SharedPreferencesUtils.putString(mContext, "vtb_baidu_type_translate_recording_key", entities.get(i).getKey());
                SharedPreferencesUtils.putString(mContext, "vtb_baidu_type_translate_recording_secret", entities.get(i).getSecret());
            }
        }
    }

    @Override
    public void networkstateChange(boolean isNetwork) {

    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();

    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.con_xuanfu) {

            // The floating button needs both storage permissions; ZoomInActivity opens only if
            // they are granted and CoreManager then calls onAction.
            PermissionUtils.requestPermissions(MainActivity.this, true, true, "",
                    "当前功能需要使用存储权限,点击确定获取", true,
                    VTBStringUtils.getPersmissionsPrompt(mContext), new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onResult(boolean isGranted) {
                            if (isGranted) {
                                CoreManager.getInstance().execute(MainActivity.this, new CoreManager.ActionCallback() {
                                    @Override
                                    public void onAction() {
                                        skipAct(ZoomInActivity.class);
                                    }
                                });
                            }
                        }
                    }, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    public void setShow(boolean isShowZoomIn) {
        // GONE rather than INVISIBLE also frees the button's space in the layout.
        binding.conXuanfu.setVisibility(isShowZoomIn ? View.VISIBLE : View.GONE);
    }

    public void showMy() {
        // Index 1 is MyMainFragment; selecting it fires onPageSelected, which checks rbMy.
        binding.mainPage.setCurrentItem(1);
    }

}
