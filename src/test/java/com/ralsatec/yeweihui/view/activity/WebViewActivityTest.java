/*
 * Starts WebViewActivity with a url and a title extra, as for the sign-up agreement. It checks the
 * title bar, the url the web view loaded, the hidden share button, and that back finishes the
 * screen. Adding ad_title and ad_content must make the share button visible.
 */
package com.ralsatec.yeweihui.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralsatec.yeweihui.JobTestBase;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;

import org.junit.Test;

/**
 * The web page screen as the sign-up's agreement link opens it, and as an ad opens it.
 */
public class WebViewActivityTest extends JobTestBase {
    /**
     * The page is built from the app's H5 base, so the url the web view loads must equal it
     * exactly.
     */
    private static final String PAGE = AppHttpOpenUrl.URLH5 + "Help/agreement_app.html";

    private static Intent page() {
        return new Intent().putExtra("url", PAGE).putExtra("title", "用户协议");
    }

    @Test
    public void showsThePageUnderItsTitleAndBackCloses() {
        WebViewActivity activity = start(WebViewActivity.class, page());
        assertEquals("用户协议", ((TextView) activity.findViewById(R.id.top_title)).getText().toString());
        // The shadow records the last url handed to the web view, so no page has to load for the
        // check.
        assertEquals(PAGE, shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals(View.GONE, activity.findViewById(R.id.top_add).getVisibility());
        click(activity, R.id.backBtn);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anAdPageOffersItsShare() {
        WebViewActivity activity = start(WebViewActivity.class,
                page().putExtra("ad_title", "业主大会").putExtra("ad_content", "投票"));
        // Only the two ad extras differ from the first test, and they alone switch top_add to
        // visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.top_add).getVisibility());
    }
}
