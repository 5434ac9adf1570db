package com.viterbi.common.baseUi;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.wpfzero.cnsd.R;

/** Stand-in for the common library's about screen: the app's name and version. */
public class AboutActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setPadding(48, 96, 48, 48);
        text.setText(getString(R.string.app_name) + "\n版本 " + com.ralmero.big.BuildConfig.VERSION_NAME);
        setContentView(text);
    }
}
