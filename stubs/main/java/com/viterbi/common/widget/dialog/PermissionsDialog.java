package com.viterbi.common.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the common library's privacy notice: the notice, links to the user agreement and
 * the privacy policy, and Exit / Agree buttons.
 */
public class PermissionsDialog extends AlertDialog {

    public interface Callback {
        void onUserAgreement();

        void onExit();

        void onPrivacyPolicy();

        void onAgree();
    }

    public PermissionsDialog(Context context, Callback callback) {
        super(context);
        setTitle("用户协议和隐私政策");
        setCancelable(false);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(48, 24, 48, 0);
        TextView notice = new TextView(context);
        notice.setText("请阅读并同意《用户协议》和《隐私政策》后开始使用。");
        content.addView(notice);
        content.addView(link(context, "《用户协议》", callback::onUserAgreement));
        content.addView(link(context, "《隐私政策》", callback::onPrivacyPolicy));
        setView(content);
        setButton(BUTTON_NEGATIVE, "退出", (d, w) -> callback.onExit());
        setButton(BUTTON_POSITIVE, "同意", (d, w) -> callback.onAgree());
    }

    private static TextView link(Context context, String text, Runnable onClick) {
        TextView link = new TextView(context);
        link.setText(text);
        link.setTextColor(0xFF1E88E5);
        link.setPadding(0, 16, 0, 16);
        link.setOnClickListener(v -> onClick.run());
        return link;
    }
}
