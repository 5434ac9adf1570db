package com.viterbi.common.baseUi;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the common library's agreement and privacy screen: the text for the app and
 * company names it is given, and the privacy address when there is one.
 */
public class UserPrivacyOrAgreementActivity extends AppCompatActivity {

    public enum Type {
        agreement, privacy
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String app = getIntent().getStringExtra("replayAppName");
        String company = getIntent().getStringExtra("replayCompanyName");
        boolean privacy = Type.privacy.name().equals(getIntent().getStringExtra("type"));
        String text = privacy
                ? "《" + app + "隐私政策》\n" + company + "重视您的个人信息，仅在提供功能所需时使用相机、麦克风、存储和位置权限。"
                : "《" + app + "用户协议》\n本协议是您与" + company + "之间关于使用" + app + "的约定。";
        String address = getIntent().getStringExtra("app_privacy");
        if (privacy && address != null) {
            text += "\n" + address;
        }
        TextView view = new TextView(this);
        view.setPadding(48, 96, 48, 48);
        view.setText(text);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(view);
        setContentView(scroll);
    }
}
