/*
 * Reuses the shared web page screen to show a page and makes its agree button visible and active.
 */
package com.ralsatec.yeweihui.view.activity.Justice.all;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.view.activity.PublicWebActivity;

/**
 * The lawyer sign-up agreement page, opened with the extras "url" and "title" from the sign-up
 * screens. Its agree button closes it with result 101, which the sign-up screens take as agreement.
 */
public class LawyerWebViewActivity extends PublicWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, because the layout that holds agree_btn is set there.
        Button agreeBtn = (Button) findViewById(R.id.agree_btn);
        agreeBtn.setVisibility(View.VISIBLE);
        agreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(101); // 同意协议
                // The back and close buttons leave without setting 101, so only this path reports
                // agreement to the caller.
                finish();
            }
        });
    }
}
