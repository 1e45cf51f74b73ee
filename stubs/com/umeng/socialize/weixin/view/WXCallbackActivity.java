package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the Umeng share SDK (not served by any registry): the screen WeChat calls back
 * after a share. No share goes out in this build, so there is no answer to take: it closes.
 */
public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishes at once without handling WeChat's reply, unlike Umeng's activity.
        finish();
    }
}
