/*
 * Shows the closing screen of a multi-step sign-up, with the title taken from the intent, and
 * routes both the back arrow and the done button into onBackPressed. That method sets the result
 * code from the flag extra and then finishes, so every way out of the screen reports the same
 * result to the opener.
 */
package com.ralsatec.yeweihui.view.activity.Justice.all;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.view.activity.BaseActivity;

/**
 * Last step of the lawyer sign-up: the application is in and waits for review. Opened with the
 * extras "flag" (who opened it) and "title". Opened from the second step ("JusticeRuzhuActivity2"),
 * leaving answers 104, so that the sign-up steps behind it close as well.
 */
public class JusticeRuzhuActivity3 extends BaseActivity {
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.doBtn)
    Button doBtn;

    /**
     * Stays empty when the extra is missing, and onBackPressed then finishes without setting any
     * result.
     */
    String flag = "";
    String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.justice_ruzhu_layout3);
        ButterKnife.bind(this);
        if (getIntent().getStringExtra("flag") != null) {
            flag = getIntent().getStringExtra("flag");
        }
        if (getIntent().getStringExtra("title") != null) {
            title = getIntent().getStringExtra("title");
        }
        topTitle.setText(title);
        // Both buttons share this one listener, so pressing either behaves exactly like the system
        // back key.
        View.OnClickListener done = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        };
        backBtn.setOnClickListener(done);
        doBtn.setOnClickListener(done);
    }

    @Override
    public void onBackPressed() {
        // Any other flag, including the empty default, finishes with no result set.
        if ("JusticeRuzhuActivity2".equals(flag)) {
            setResult(104);
        }
        finish();
    }
}
