/*
 * Gives a WebView's scripts one method, openUrl, which hands a tapped link to whatever app handles
 * ACTION_VIEW for it. An empty or null link is ignored.
 */
package com.ralsatec.yeweihui.interfaceModel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

/**
 * Exposed to page scripts in a WebView; opens a link the user taps on the page.
 */
public class UrlJavascriptInterface {
    private Context context;

    /**
     * urls: what the screen read from the page; the tapped link itself comes with openUrl.
     */
    public UrlJavascriptInterface(Context context, String[] urls) {
        this.context = context;
    }

    /**
     * Only methods with this annotation can be called from the page's JavaScript.
     */
    @JavascriptInterface
    public void openUrl(String url, int position) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK is needed because context need not be an activity, and starting an activity
        // from another context without this flag throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
