/*
 * Splash screen that waits through a short countdown, then makes start-up depend on privacy
 * agreement. When the countdown completes, it either shows the agreement dialog or goes straight
 * to presenter.onPermissionsReady. Agreeing runs the app's post-agreement init, tells the
 * presenter and records the agreement. toMain initialises CoreManager with the app channel and
 * shows its content in the container; when that finishes, it opens MainActivity and closes this
 * screen.
 */
package com.ralmero.big.ui.mime.launcher;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.VTBApplication;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.viterbi.common.util.PrivacyUtil;
import com.viterbi.common.widget.dialog.PermissionsDialog;
import com.ralmero.big.common.App;
import com.ralmero.big.databinding.ActivityLauncherBinding;
import com.ralmero.big.ui.mime.main.MainActivity;
import com.wpfzero.cnsd.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class LauncherActivity extends BaseActivity<ActivityLauncherBinding, LauncherPresenter> implements LauncherView {
    /** The countdown, disposed when the splash is destroyed so that it goes no further. */
    private Disposable countdown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_launcher);
        createPresenter(new LauncherPresenterImpl(this));
        // interval emits 0, 1, 2 at 0 s, 1 s and 2 s, the map turns them into 2, 1, 0, and take(3)
        // completes after the third, so permissionsCheck runs about two seconds after creation.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Integer>() {
                    @androidx.annotation.NonNull
                    @Override
                    public Integer apply(@androidx.annotation.NonNull Long tick) throws Exception {
                        return 2 - tick.intValue();

                    }
                })
                .take(3)
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(@androidx.annotation.NonNull Disposable d) {
                        countdown = d;
                    }

                    @Override
                    public void onNext(@androidx.annotation.NonNull Integer integer) {

                    }

                    @Override
                    public void onError(@androidx.annotation.NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        //获取权限
                        permissionsCheck();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Relies on onSubscribe having run, which RxJava does synchronously inside subscribe in
        // onCreate.
        countdown.dispose();
    }

    @Override
    public void initView() {
    }

    @Override
    public void bindEvent() {
        binding.masker.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // Returning true consumes the touch, so the masker blocks taps beneath it only
                // while CoreManager reports it is showing.
                return CoreManager.getInstance().isShowing();
            }
        });

    }

    @Override
    public void onClickCallback(View view) {

    }

    //==================================presenterView=========================================
    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }




    private void permissionsCheck() {
        // A stored agreement skips the dialog, so only launches before agreement show it.
        if (!PrivacyUtil.isAgreed(this)) {
            showPermissionsDialog();
        } else {
            presenter.onPermissionsReady();
        }
    }

    private void showPermissionsDialog() {
        new PermissionsDialog(this, new PermissionsDialog.Callback() {
            @Override
            public void onUserAgreement() {
                // Both links open the same activity, told apart by the type extra; the privacy
                // link also passes the channel and privacy URL.
                Intent urlIntent = new Intent(LauncherActivity.this,
                        UserPrivacyOrAgreementActivity.class);
                urlIntent.putExtra("type", UserPrivacyOrAgreementActivity.Type.agreement.name());
                urlIntent.putExtra("replayCompanyName", "Example Company");
                urlIntent.putExtra("replayAppName", "zero比例助手");
                startActivity(urlIntent);
            }

            @Override
            public void onExit() {
                // Declining exits the whole app.
                VTBApplication.getInstance().exitApp();
            }

            @Override
            public void onPrivacyPolicy() {
                Intent urlIntent = new Intent(LauncherActivity.this,
                        UserPrivacyOrAgreementActivity.class);
                urlIntent.putExtra("type", UserPrivacyOrAgreementActivity.Type.privacy.name());
                urlIntent.putExtra("replayCompanyName", "Example Company");
                urlIntent.putExtra("replayAppName", "zero比例助手");
                urlIntent.putExtra("channelType", App.channel);
                urlIntent.putExtra("app_privacy", App.privacyUrl);
                startActivity(urlIntent);
            }

            @Override
            public void onAgree() {
                // Post-agreement init runs first, then the presenter is told, and only then is the
                // flag stored so later launches skip the dialog.
                VTBApplication.getInstance().initAfterAgree();
                presenter.onPermissionsReady();
                PrivacyUtil.setAgreed(LauncherActivity.this, true);
            }
        }).show();
    }


    /**
     * 跳转页面
     */
    @Override
    public void toMain() {
        // MainActivity opens only after CoreManager finishes initialising and then finishes its
        // display in the container.
        CoreManager.getInstance().init(this, App.channel, new CoreManager.InitCallback() {
            @Override
            public void onInitialized() {
                start();
            }
        });
    }


    private void start() {
        CoreManager.getInstance().showInContainer(this, binding.container, new CoreManager.ShowCallback() {
            @Override
            public void onFinished() {
                Intent intent = new Intent(mContext, MainActivity.class);
                startActivity(intent);
                // Finishing removes the splash from the back stack, so pressing back in
                // MainActivity does not return here.
                finish();
            }
        });
    }


}
