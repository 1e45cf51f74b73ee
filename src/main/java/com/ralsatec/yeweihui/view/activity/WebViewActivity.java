package com.ralsatec.yeweihui.view.activity;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * The app's web page screen, opened with the extras "url" and "title" (agreements, help pages,
 * service pages). A page opened from an ad also gets "ad_title" and "ad_content", and then the
 * share button shares the page under them.
 */
public class WebViewActivity extends PublicWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String adTitle = getIntent().getStringExtra("ad_title");
        if (!TextUtils.isEmpty(adTitle)) {
            showShare(adTitle, getIntent().getStringExtra("ad_content"), url);
        }
    }
}
