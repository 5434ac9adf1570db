/*
 * Shows the settings tab: a switch forwarded to CoreManager.setPersonalizedEnabled, a persisted
 * on/off toggle for MainActivity's floating button, and rows that open the feedback, about,
 * agreement and privacy pages. The toggle is held in isXuanFu and stored under the preference key
 * "xuanfu". Each change updates the icon and calls MainActivity.setShow, so the fragment must be
 * hosted by MainActivity or the casts fail.
 */
package com.ralmero.big.ui.mime.main.fra;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.viterbi.basecore.CoreManager;
import com.viterbi.basecore.PageType;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.baseUi.AboutActivity;
import com.viterbi.common.baseUi.FeedbackActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.viterbi.common.utils.SharedPreferencesUtils;
import com.ralmero.big.common.App;
import com.ralmero.big.databinding.FraMainMyBinding;
import com.ralmero.big.ui.mime.main.MainActivity;
import com.wpfzero.cnsd.R;

public class MyMainFragment extends BaseFragment<FraMainMyBinding, BasePresenter> {

    /**
     * Mirrors the "xuanfu" preference; it is read in initView, then flipped and written back on
     * each tap of ll_mine_xuanfu.
     */
    private boolean isXuanFu;


    public static MyMainFragment newInstance() {
        return new MyMainFragment();
    }

    @Override
    public void bindEvent() {

        binding.setOnClickListener(this::onClickCallback);
    }


    @Override
    public void initView() {
        binding.stGxh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                CoreManager.getInstance().setPersonalizedEnabled(getActivity(),isChecked);
            }
        });
        // Defaults to false, so on first run the floating button is hidden and the off icon shows.
        isXuanFu=SharedPreferencesUtils.getBoolean(mContext,"xuanfu",false);
        binding.ivXuanfu.setImageResource(isXuanFu?R.mipmap.aa_wode_kai:R.mipmap.aa_wode_guan);
        ((MainActivity)mContext).setShow(isXuanFu);
    }


    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_my;
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ll_mine_message:
                skipAct(FeedbackActivity.class);
                break;
            case R.id.ll_mine_about_us:
                skipAct(AboutActivity.class);
                break;
            case R.id.ll_mine_xuanfu:
                // Example: false becomes true and is saved, the icon switches to aa_wode_kai, and
                // setShow(true) makes the button visible.
                isXuanFu=!isXuanFu;
                SharedPreferencesUtils.putBoolean(mContext,"xuanfu",isXuanFu);
                binding.ivXuanfu.setImageResource(isXuanFu?R.mipmap.aa_wode_kai:R.mipmap.aa_wode_guan);
                ((MainActivity)mContext).setShow(isXuanFu);
                break;

            case R.id.ll_mine_tiaokuan:
                Intent intent = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.Type.agreement.name());
                intent.putExtra("replayCompanyName", "Example Company");
                intent.putExtra("replayAppName", "zero比例助手");
                startActivity(intent);
                break;
            case R.id.ll_mine_yinsi:
                // Unlike the agreement page, the privacy page also receives the channel and the
                // privacy URL held in App.
                Intent intent1 = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
                intent1.putExtra("type", UserPrivacyOrAgreementActivity.Type.privacy.name());
                intent1.putExtra("replayCompanyName", "Example Company");
                intent1.putExtra("replayAppName", "zero比例助手");
                intent1.putExtra("channelType", App.channel);
                intent1.putExtra("app_privacy", App.privacyUrl);
                startActivity(intent1);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tells CoreManager that the mine page is in front each time this fragment resumes.
        CoreManager.getInstance().onPageResume(getActivity(), PageType.MINE);
    }
}
