/*
 * Hosts a WebView screen that subclasses extend with share or agree buttons. onCreate reads url
 * and title, wires the bar buttons and the empty layout's retry button, configures the WebView and
 * then starts loadPage. loadPage, the WebViewClient callbacks and the loadFailed flag together
 * drive the empty layout: loading while a page loads, hidden when it finishes cleanly, error when
 * the main frame fails, and empty when there is no url. Subclasses must call super.onCreate first,
 * because it sets the layout and binds the views they use.
 */
package com.ralsatec.yeweihui.view.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.utils.ShareUtils;

/**
 * Shows the web page given by the extra "url" under the title given by "title". Links open in the
 * same view; the back button goes back through the pages seen and closes the screen at the first,
 * the close button closes it at once. While a page loads the empty layout shows the loading state,
 * and a failed load shows the error state, whose button loads the page again.
 */
public class PublicWebActivity extends BaseActivity {
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.closetn)
    ImageButton closetn;

    /**
     * Both default to empty, so a missing extra never leaves a null. An empty url makes loadPage
     * show the empty state, and an empty title lets the page's own title show.
     */
    String url = "";
    String title = "";
    /**
     * Set by onReceivedError for the page being loaded, so that onPageFinished keeps the error shown.
     */
    private boolean loadFailed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.public_web_layout);
        ButterKnife.bind(this);
        if (getIntent().getStringExtra("url") != null) {
            url = getIntent().getStringExtra("url");
        }
        if (getIntent().getStringExtra("title") != null) {
            title = getIntent().getStringExtra("title");
        }
        topTitle.setText(title);
        // The share button stays hidden unless a subclass calls showShare.
        topAdd.setVisibility(View.GONE);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        closetn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Retry goes through loadPage, so the failure flag is reset before the page reloads.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPage();
            }
        });

        // Scripts and DOM storage are enabled for pages that rely on them. Wide viewport together
        // with overview mode fits wide pages to the screen width.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // Setting a WebViewClient keeps link clicks inside this view instead of handing them to a
        // browser.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // onPageFinished still fires after a failed load, so without this flag the error
                // would be hidden right after it appears.
                if (!loadFailed) {
                    emptyLayout.hide();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Errors from images, scripts or frames inside the page are ignored; only a
                // failure of the main document switches to the error state.
                if (request.isForMainFrame()) {
                    loadFailed = true;
                    emptyLayout.showError();
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // The caller's title stays; a page title shows only where none was given.
                if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(pageTitle)) {
                    topTitle.setText(pageTitle);
                }
            }
        });
        // Runs last, after both clients are set, so even the first load reports to them.
        loadPage();
    }

    private void loadPage() {
        // With no url nothing is requested, and the empty state replaces the loading state.
        if (TextUtils.isEmpty(url)) {
            emptyLayout.showEmpty();
            return;
        }
        // Cleared before every load, retries included, so an earlier failure cannot keep a later
        // successful page hidden behind the error.
        loadFailed = false;
        emptyLayout.showLoading();
        webView.loadUrl(url);
    }

    /**
     * Shows the share button, which shares shareUrl with shareTitle and shareContent through the
     * share sheet.
     */
    protected void showShare(final String shareTitle, final String shareContent, final String shareUrl) {
        // Without a url there is nothing to share, so the button keeps its current visibility,
        // which is hidden after onCreate.
        if (TextUtils.isEmpty(shareUrl)) {
            return;
        }
        topAdd.setImageResource(R.mipmap.main_share);
        topAdd.setVisibility(View.VISIBLE);
        topAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A ShareUtils is built with this activity before its static setters and dialog
                // are used; the app icon goes along as the share image.
                new ShareUtils(PublicWebActivity.this);
                ShareUtils.setImageDrawable(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
                ShareUtils.showShareDialog(shareTitle, shareContent, shareUrl);
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is stopped and destroyed before super, so its resources go with the screen;
        // after destroy the view must not be used again.
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }
}
