/*
 * Drives the app under Robolectric from LauncherActivity through MainActivity and the mine page.
 * TestHost runs the main looper, steps into started screens and presses dialog buttons. launch
 * builds the launcher and waits until either the agreement dialog shows or a next screen has
 * started, which is where a first start and a later start differ. The main-screen tests check that
 * the key query stores the key and secret from the server's answer, and stores nothing when the
 * answer's code is 40001. The rest cover switching pages by tab, swipe and image, and the mine
 * page's floating-button choice carrying over to a new MainActivity.
 */
package com.ralmero.big.ui.mime;

import static com.ralmero.big.TestHost.await;
import static com.ralmero.big.TestHost.idle;
import static com.ralmero.big.TestHost.next;
import static com.ralmero.big.TestHost.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.ralmero.big.TestHost;
import com.ralmero.big.common.App;
import com.ralmero.big.ui.mime.camera.ZoomInActivity;
import com.ralmero.big.ui.mime.launcher.LauncherActivity;
import com.ralmero.big.ui.mime.main.MainActivity;
import com.sun.net.httpserver.HttpServer;
import com.viterbi.common.baseUi.AboutActivity;
import com.viterbi.common.baseUi.FeedbackActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.viterbi.common.util.PrivacyUtil;
import com.viterbi.common.utils.SharedPreferencesUtils;
import com.viterbi.common.widget.dialog.PermissionsDialog;
import com.wpfzero.cnsd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;

/** The app from its launcher: privacy agreement, key query, the two pages and the mine page. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    private static LauncherActivity launch() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // A first start shows a PermissionsDialog holding the agreement links, while a later start
        // starts the next screen, so waiting on either condition covers both cases.
        await(() -> ShadowDialog.getLatestDialog() instanceof PermissionsDialog && ShadowDialog.getLatestDialog().isShowing()
                || shadowOf(launcher).peekNextStartedActivity() != null);
        return launcher;
    }

    /**
     * Searches the view tree depth first and clicks every TextView whose text matches, not only
     * the first one.
     */
    private static void clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                clickText(((android.view.ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    @Test
    public void firstStartAsksForAgreementAndALaterStartGoesStraightOn() {
        LauncherActivity launcher = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's decor view is searched because the links are text views inside the dialog;
        // this one starts the agreement screen with type "agreement".
        clickText(dialog.getWindow().getDecorView(), "《用户协议》");
        Intent agreement = shadowOf(launcher).getNextStartedActivity();
        assertEquals(UserPrivacyOrAgreementActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("agreement", agreement.getStringExtra("type"));
        clickText(dialog.getWindow().getDecorView(), "《隐私政策》");
        Intent privacy = shadowOf(launcher).getNextStartedActivity();
        assertEquals("privacy", privacy.getStringExtra("type"));
        // The privacy link also carries App.privacyUrl under the app_privacy extra.
        assertEquals(App.privacyUrl, privacy.getStringExtra("app_privacy"));

        // Agreeing records the agreement, starts MainActivity and finishes the launcher.
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(PrivacyUtil.isAgreed(launcher));
        next(launcher, MainActivity.class);
        assertTrue(launcher.isFinishing());

        // A second launch after agreeing goes straight on to MainActivity.
        LauncherActivity again = launch();
        assertFalse(ShadowDialog.getLatestDialog() instanceof PermissionsDialog);
        next(again, MainActivity.class);
    }

    @Test
    public void aSplashLeftDuringItsCountdownGoesNoFurther() {
        // The launcher is paused, stopped and destroyed right after setup, before its countdown
        // can finish.
        Robolectric.buildActivity(LauncherActivity.class).setup().pause().stop().destroy();
        long end = System.currentTimeMillis() + 2500;
        // Runs the main looper for 2.5 s so that any delayed work left by the destroyed launcher
        // would have fired.
        await(() -> System.currentTimeMillis() > end);
        // The result must be null, not merely hidden: no dialog was shown at any point in this
        // test.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void exitClosesTheApp() {
        LauncherActivity launcher = launch();
        // Declining finishes the launcher and leaves the agreement unrecorded.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(launcher.isFinishing());
        assertFalse(PrivacyUtil.isAgreed(launcher));
    }

    @Test
    public void mainScreenStoresTheKeyServersKeyAndSecret() throws Exception {
        MainActivity main = TestHost.main();
        // The query answer arrives asynchronously, so the test waits until the secret is non-empty
        // before checking the key.
        await(() -> !"".equals(SharedPreferencesUtils.getString(main, "vtb_baidu_type_translate_recording_secret", "")));
        // These are the values the StandInServer hands out, the same pair PicTranslateTest signs
        // with.
        assertEquals("20240101000000001", SharedPreferencesUtils.getString(main, "vtb_baidu_type_translate_recording_key", ""));
        assertEquals("standin-secret-0001", SharedPreferencesUtils.getString(main, "vtb_baidu_type_translate_recording_secret", ""));
    }

    @Test
    public void anotherCodeThan10000StoresNothing() throws Exception {
        // A separate server answers every path with code 40001 and takes the StandInServer's place
        // for this test.
        HttpServer bad = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        bad.createContext("/", exchange -> {
            byte[] body = "{\"code\":40001,\"data\":[]}".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        bad.start();
        // api.server is set directly because TestHost.server would point it back at the
        // StandInServer.
        System.setProperty("api.server", "http://127.0.0.1:" + bad.getAddress().getPort());
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The failure toast is the only sign that the answer was handled, so the test waits
            // for it before checking that the key stayed empty.
            await(() -> "百度账号信息查询失败".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("", SharedPreferencesUtils.getString(main, "vtb_baidu_type_translate_recording_key", ""));
        } finally {
            // Stopping in finally keeps a failed assertion from leaving this server running.
            bad.stop(0);
        }
    }

    @Test
    public void tabsAndSwipesSwitchPagesInStep() throws Exception {
        MainActivity main = TestHost.main();
        ViewPager2 pager = main.findViewById(R.id.main_page);
        // rb_my selects page 1, and moving the pager to 0 checks rb_one, so tabs and pager keep in
        // step both ways.
        main.findViewById(R.id.rb_my).performClick();
        idle();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        idle();
        assertTrue(((RadioButton) main.findViewById(R.id.rb_one)).isChecked());
        // imageView also leads to page 1 and checks rb_my.
        main.findViewById(R.id.imageView).performClick();
        idle();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(((RadioButton) main.findViewById(R.id.rb_my)).isChecked());
    }

    @Test
    public void minePageRemembersTheFloatingButtonAndOpensItsScreens() throws Exception {
        MainActivity main = TestHost.main();
        // The floating button starts hidden, and tapping ll_mine_xuanfu shows it at once.
        assertEquals(View.GONE, main.findViewById(R.id.con_xuanfu).getVisibility());
        main.findViewById(R.id.ll_mine_xuanfu).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.con_xuanfu).getVisibility());
        // A new MainActivity shows the button too, so the choice outlives the activity instance; a
        // non-zero size shows the button was laid out.
        MainActivity later = TestHost.main();
        View button = later.findViewById(R.id.con_xuanfu);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertTrue(button.getWidth() > 0 && button.getHeight() > 0);
        // Storage permissions are granted before the click, which then starts ZoomInActivity.
        TestHost.grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        button.performClick();
        assertEquals(ZoomInActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());

        // Each row opens its screen; next asserts the class and clears the started intents, so
        // each check sees only the latest row's intent.
        later.findViewById(R.id.ll_mine_message).performClick();
        next(later, FeedbackActivity.class);
        later.findViewById(R.id.ll_mine_about_us).performClick();
        next(later, AboutActivity.class);
        later.findViewById(R.id.ll_mine_tiaokuan).performClick();
        // The terms row and the privacy row open the same screen, told apart by the type extra.
        assertEquals("agreement", next(later, UserPrivacyOrAgreementActivity.class).getIntent().getStringExtra("type"));
        later.findViewById(R.id.ll_mine_yinsi).performClick();
        assertEquals("privacy", next(later, UserPrivacyOrAgreementActivity.class).getIntent().getStringExtra("type"));
    }
}
