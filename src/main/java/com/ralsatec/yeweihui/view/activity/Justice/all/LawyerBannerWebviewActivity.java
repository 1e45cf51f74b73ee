/*
 * Reuses the shared web page screen and adds a share button that sends the shareUrl extra, using
 * the page title as both the share title and the share text.
 */
package com.ralsatec.yeweihui.view.activity.Justice.all;

import android.os.Bundle;

import com.ralsatec.yeweihui.view.activity.PublicWebActivity;

/**
 * The page behind the legal services banner, opened with the extras "url", "title" and
 * "shareUrl"; the share button shares shareUrl under the title.
 */
public class LawyerBannerWebviewActivity extends PublicWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        // showShare returns without showing the button when shareUrl is missing or empty.
        showShare(title, title, getIntent().getStringExtra("shareUrl"));
    }
}
