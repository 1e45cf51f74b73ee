/*
 * Shows one help article: its title goes in the title bar, and its HTML content from the launching
 * intent is rendered in an AdvancedWebView. onCreate makes the status bar transparent on Lollipop
 * and later, pushes the title bar down by the status bar height, and reads the extras. It then
 * configures a loading dialog and the web view before loading the content with
 * loadDataWithBaseURL. onDestroy blanks and tears down the web view, and the
 * AdvancedWebView.Listener callbacks at the end do nothing.
 */
package com.ralsatec.yeweihui.view.activity.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.utils.DensityUtils;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import im.delight.android.webview.AdvancedWebView;

/**
 * 帮助详情页面
 */
public class MyHelpDetailActivity extends BaseActivity implements AdvancedWebView.Listener{

    @BindView(R.id.rl_titletop)
    RelativeLayout rl_titletop;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.webview_word)
    AdvancedWebView webviewWord;

    private Context context;
    String article_title;
    /**
     * These defaults are replaced by getStringExtra, which returns null for any extra the intent
     * does not carry.
     */
    String article_date="";
    String article_content="";
    String article_file="";
    ZLoadingDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_help_detail_layout);
        ButterKnife.bind(this);
        context = this;
        //设置状态栏透明
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            // Layout-fullscreen lets the window draw under the status bar, and layout-stable keeps
            // the content insets from changing when system bars toggle.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        ButterKnife.bind(this);
        //给状态栏预留出空间
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_titletop.getLayoutParams();
        // The top margin equals the height DensityUtils.getStatusBarHeight returns, so the title
        // bar starts just below the transparent status bar; for 72 px the bar moves down 72 px.
        // The cast requires rl_titletop's parent to be a RelativeLayout.
        params.topMargin = DensityUtils.getStatusBarHeight(MyHelpDetailActivity.this);
        rl_titletop.setLayoutParams(params);

        Intent intent = getIntent();
        // A missing extra leaves its field null; a null title makes the TextView show empty text.
        if(intent!=null){
          article_title  = intent.getStringExtra("article_title");
            article_date  = intent.getStringExtra("article_date");
            article_content  = intent.getStringExtra("article_content");
            article_file  = intent.getStringExtra("article_file");
        }
      eventView();
        //创建对象
        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")) // 设置背景色
        ;
        //设值
        webviewWord.setListener(this, this);
        // With mixed content off, a secure page cannot load insecure subresources.
        webviewWord.setMixedContentAllowed(false);
        webviewWord.setCookiesEnabled(true);
        webviewWord.setThirdPartyCookiesEnabled(true);
        webviewWord.setDesktopMode(true);
        // With multiple windows off, a link that targets a new window loads in this same view
        // instead of reaching onCreateWindow below. The following settings also enable JavaScript
        // and DOM storage and render text at 250%, so 16 px text shows at 40 px.
        webviewWord.getSettings().setSupportMultipleWindows(false);
        // 设置是否启用Javascript支持
        webviewWord.getSettings().setJavaScriptEnabled(true);
        //是否启用DOM存储API
        webviewWord.getSettings().setDomStorageEnabled(true);
        // 设置文本缩放百分比
        webviewWord.getSettings().setTextZoom(250);
        //是否启用缩放支持
        webviewWord.getSettings().setSupportZoom(false);
        //设置视图端口 //缩放至屏幕的大小
        webviewWord.getSettings().setUseWideViewPort(true);
        //缩放操作
        webviewWord.getSettings().setLoadWithOverviewMode(true);
        //设置默认的文本编码名称，以使用在解码html的字节时的页面
        webviewWord.getSettings().setDefaultTextEncodingName("utf-8");//设置编码格式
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

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // Creates a fresh view for the popup and hands it back through the transport
                // message; sending the message lets the page load into it, and returning true
                // reports that a window was made. The new view is not added to any layout.
                WebView newWebView = new AdvancedWebView(MyHelpDetailActivity.this);
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
                return true;
            }
        });
        titleTv.setText(article_title);

        // A null base URL gives the content the about:blank origin, so relative links and image
        // paths in article_content do not resolve against any site.
        webviewWord.loadDataWithBaseURL(null, article_content, "text/html", "UTF-8", null);
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁webview
        if (webviewWord != null) {
            // Loading an empty document first stops the current page's scripts and media before
            // the view is torn down.
            webviewWord.loadDataWithBaseURL(null, "", "text/html", "utf-8", null); //加载空内容
            webviewWord.destroy();
            ((ViewGroup)webviewWord.getParent()).removeView(webviewWord);
            webviewWord.destroy();
            // Clearing the field releases the view; the null check above relies on this.
            webviewWord = null;
        }
    }


    /**
     * These callbacks are required by AdvancedWebView.Listener and are empty, so page start,
     * finish, error, download and external-link events have no effect on this screen.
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
