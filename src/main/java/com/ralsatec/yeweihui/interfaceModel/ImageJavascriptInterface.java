/*
 * Bridges JavaScript in a web page to the native image viewer. The constructor keeps a context and
 * the page's array of image URLs. When openImage is called, it joins that array into one string
 * and starts SpaceImageDetailActivity with it and the tapped position.
 */
package com.ralsatec.yeweihui.interfaceModel;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.ralsatec.yeweihui.view.activity.bigPic.SpaceImageDetailActivity;

public class ImageJavascriptInterface {
    private Context context;
    private String[] imageUrls;

    public ImageJavascriptInterface(Context context, String[] imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    /**
     * The annotation is what makes this method callable from page JavaScript once the object is
     * registered with a WebView.
     */
    @JavascriptInterface
    public void openImage(String imgValue, int position) {
        String url = "";
        // Join all image URLs with "|" for the detail screen
        for (int i = 0; i < imageUrls.length; i++) {
            // Only entries before the last get a trailing separator, so ["a","b"] becomes "a|b";
            // an empty array leaves url as "".
            if (i < (imageUrls.length - 1)) {
                url += imageUrls[i] + "|";
            } else {
                url += imageUrls[i];
            }
        }
        Intent intent = new Intent(context, SpaceImageDetailActivity.class);
        intent.putExtra("img", url);
        // Position goes in as a String extra, so the receiver must read it with getStringExtra,
        // not getIntExtra.
        intent.putExtra("position", "" + position);
        context.startActivity(intent);
    }
}
