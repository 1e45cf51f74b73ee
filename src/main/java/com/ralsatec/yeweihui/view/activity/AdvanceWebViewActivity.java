/*
 * Shows a document by loading an online office-document viewer page in an AdvancedWebView, with
 * the document's address taken from the launching intent's "url" extra and the "title" extra shown
 * in the header. A progress bar stays visible from creation until the WebViewClient reports a
 * finished page. The top-right button opens the raw address in another app, and the back button
 * finishes the activity. The activity registers itself as the web view's listener, and onDestroy
 * tears the web view down.
 */
package com.ralsatec.yeweihui.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsatec.yeweihui.R;

import im.delight.android.webview.AdvancedWebView;

public class AdvanceWebViewActivity extends BaseActivity implements AdvancedWebView.Listener {
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.pb)
    ProgressBar mPB;
    @BindView(R.id.webview)
    AdvancedWebView mWebView;
    private String targetUrl;
    @BindView(R.id.backBtn)
    ImageButton backBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance_webview);
        ButterKnife.bind(this);
        mPB.setVisibility(View.VISIBLE);
        // getStringExtra returns null when the launching intent carries no "url" extra.
        targetUrl = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        topTitle.setText(title);
        topAdd.setImageResource(R.mipmap.download);
        topAdd.setVisibility(View.VISIBLE);
        mWebView.setListener(this, this);
        mWebView.setMixedContentAllowed(false);
        mWebView.setCookiesEnabled(true);
        mWebView.setThirdPartyCookiesEnabled(true);
        mWebView.setDesktopMode(true);
        mWebView.getSettings().setSupportMultipleWindows(false);
        mWebView.setWebViewClient(new WebViewClient() {
            // Hides the progress bar once any page load finishes; this is the only place it is
            // hidden.
            public void onPageFinished(WebView view, String url) {
                mPB.setVisibility(View.GONE);
            }
        });
        topAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the original, unencoded address rather than the viewer page, so the file
                // goes to whatever app handles ACTION_VIEW for it. startActivity throws
                // ActivityNotFoundException if no app does.
                Uri uri = Uri.parse(targetUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
            @Override
            public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, android.os.Message resultMsg) {
                AdvancedWebView web = new AdvancedWebView(AdvanceWebViewActivity.this);
                ((WebView.WebViewTransport) resultMsg.obj).setWebView(web);
                resultMsg.sendToTarget();
                return true;
            }
        });
        // targetUrl is percent-encoded and appended as the viewer's src parameter.
        mWebView.loadUrl("https://view.officeapps.live.com/op/view.aspx?src=" + Uri.encode(targetUrl));
    }



    /**
     * Delegates straight to BaseActivity's handling; no web history navigation happens here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(String url) {
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        // Page errors are the only listener callback acted on; they are logged at verbose level
        // with the code, description and failing address.
        Log.v("webview", "onPageError(errorCode = " + errorCode + ",  description = " + description + ",  failingUrl = " + failingUrl + ")");
    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType,
                                    long contentLength, String contentDisposition, String userAgent) {
    }

    @Override
    public void onExternalPageRequest(String url) {
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            // Loads an empty HTML page before destroying and detaching the view, and nulls the
            // field afterwards so the view is not used again.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.destroy();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
    }
}
