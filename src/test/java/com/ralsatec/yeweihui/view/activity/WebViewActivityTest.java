package com.ralsatec.yeweihui.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The web page screen as the agreement link of the sign-up opens it, and as an ad opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    private static final String PAGE = AppHttpOpenUrl.URLH5 + "Help/agreement_app.html";

    private WebViewActivity open(Intent intent) {
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    private Intent page() {
        return new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", PAGE).putExtra("title", "用户协议");
    }

    @Test
    public void showsThePageUnderItsTitleAndBackCloses() {
        WebViewActivity activity = open(page());
        assertEquals("用户协议", ((TextView) activity.findViewById(R.id.top_title)).getText().toString());
        assertEquals(PAGE, shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals(View.GONE, activity.findViewById(R.id.top_add).getVisibility());
        activity.findViewById(R.id.backBtn).performClick();
        assertEquals(true, activity.isFinishing());
    }

    @Test
    public void anAdPageOffersItsShare() {
        WebViewActivity activity = open(page().putExtra("ad_title", "业主大会").putExtra("ad_content", "投票"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.top_add).getVisibility());
    }
}
