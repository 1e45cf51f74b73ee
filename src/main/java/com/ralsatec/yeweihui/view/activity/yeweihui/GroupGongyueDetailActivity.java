/*
 * Shows one article whose title, date and HTML body all arrive as Intent extras, so no network
 * request is made. onCreate reads the extras, binds the same group_articles_detail_layout used by
 * GroupArticlesDetailActivity and puts title and date into the header text views. It then
 * configures the AdvancedWebView and loads article_content into it as HTML. onDestroy clears and
 * releases the WebView.
 */
package com.ralsatec.yeweihui.view.activity.yeweihui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import im.delight.android.webview.AdvancedWebView;

/**
 * Implements AdvancedWebView.Listener so the activity can register itself on the WebView; all five
 * callbacks below are empty.
 */
public class GroupGongyueDetailActivity extends BaseActivity  implements AdvancedWebView.Listener{

    private Context context;
    ZLoadingDialog dialog;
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
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.time_btn)
    TextView time_btn;
    @BindView(R.id.webview_word)
    AdvancedWebView webviewWord;

    /**
     * The "" defaults are overwritten by getStringExtra, which gives null for any missing extra.
     */
    String article_title="";
    String article_date="";
    String article_content="";
    String article_file="";

    Boolean doSubmit=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares its layout with GroupArticlesDetailActivity, which is why both binding classes
        // look up the same ids.
        setContentView(R.layout.group_articles_detail_layout);
        ButterKnife.bind(this);
        context=this;

        Intent i=getIntent();
        if (i!= null){
             article_title=i.getStringExtra("article_title");//获取Intent传过来的数据
             article_date=i.getStringExtra("article_date");//获取Intent传过来的数据
             article_content=i.getStringExtra("article_content");//获取Intent传过来的数据
             article_file=i.getStringExtra("article_file");//获取Intent传过来的数据
        }

        topTitle.setText("详情");
        eventView();

        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色


        // Title and date are shown exactly as passed, with no date formatting.
        // TextView.setText(null) shows empty text when an extra was missing.
        title_tv.setText(article_title);
        time_btn.setText(article_date);


        // The activity serves as both host Activity and page-event listener.
        webviewWord.setListener(this, this);
        //disallow mixed content
        webviewWord.setMixedContentAllowed(false);

        //enable cookies in general
        webviewWord.setCookiesEnabled(true);

        //enable cookies for third-party content
        webviewWord.setThirdPartyCookiesEnabled(true);

        //activate desktop mode
        webviewWord.setDesktopMode(true);

        //customize webview settings
        webviewWord.getSettings().setSupportMultipleWindows(false);
        // JavaScript and DOM storage are on so scripts inside the passed HTML can run.
        webviewWord.getSettings().setJavaScriptEnabled(true);
        webviewWord.getSettings().setDomStorageEnabled(true);
        // Text is drawn at 250% of normal size, offsetting the desktop-mode layout enabled above.
        webviewWord.getSettings().setTextZoom(250);
        //不能放大缩小
        webviewWord.getSettings().setSupportZoom(false);
        // Wide viewport with overview mode fits the page width to the screen.
        webviewWord.getSettings().setUseWideViewPort(true);
        webviewWord.getSettings().setLoadWithOverviewMode(true);
        webviewWord.getSettings().setDefaultTextEncodingName("utf-8");
        webviewWord.getSettings().setLoadsImagesAutomatically(true);

        webviewWord.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });

        webviewWord.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

            }

            // 新窗口请求交给一个新建的WebView处理
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, android.os.Message resultMsg) {
                // A new AdvancedWebView receives popup windows through the WebViewTransport in
                // resultMsg.obj. Sending the message completes the hand-off, and returning true
                // reports that a window was created. The new view is not attached to any layout.
                WebView newWebView = new AdvancedWebView(GroupGongyueDetailActivity.this);
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
                return true;
            }
        });


        // Loaded only after every setting above is applied, so scripts in article_content already
        // run with JavaScript enabled. The null base URL makes the page load as about:blank.
        webviewWord.loadDataWithBaseURL(null, article_content, "text/html", "UTF-8", null);
    }

    private void eventView() {

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                GroupGongyueDetailActivity.this.finish();
            }
        });
    }

    /**
     * super runs first, then the WebView is emptied, destroyed and detached. The field is then set
     * to null so the null check skips this block on any later pass.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 清空内容并从父布局移除后释放WebView
        if (webviewWord!=null){
            webviewWord.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webviewWord.destroy();
            ((ViewGroup)webviewWord.getParent()).removeView(webviewWord);
            webviewWord.destroy();
            webviewWord=null;
        }
    }


    /**
     * Empty implementations required by AdvancedWebView.Listener; these page events are ignored.
     */
    @Override
    public void onPageStarted(String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(String url) {

    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {

    }

    @Override
    public void onExternalPageRequest(String url) {

    }

}
