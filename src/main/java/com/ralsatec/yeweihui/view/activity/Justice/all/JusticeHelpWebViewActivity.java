/*
 * Builds on PublicWebActivity and, once its onCreate has run, passes the three share extras from
 * the launch intent to showShare.
 */
package com.ralsatec.yeweihui.view.activity.Justice.all;

import android.os.Bundle;

import com.ralsatec.yeweihui.view.activity.PublicWebActivity;

/**
 * The lawyers' tutorial page, opened with the extras "url" and "title"; the share button shares
 * the lawyer's invitation ("share_url", "sharetitle", "shareremark") that the lawyer home loaded.
 */
public class JusticeHelpWebViewActivity extends PublicWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringExtra returns null for any extra the caller did not put in the intent, and that
        // null is handed to showShare.
        showShare(getIntent().getStringExtra("sharetitle"), getIntent().getStringExtra("shareremark"),
                getIntent().getStringExtra("share_url"));
    }
}
