/*
 * Shows one group article fetched from the server. onCreate reads village_id and ga_id from the
 * launching Intent, sets up the header and the AdvancedWebView, then calls getThread. getThread
 * posts those ids plus the stored ui_token to the "Grouparticles/view" endpoint through
 * UtilTools.doThead. The reply arrives as a Message on mHandle, which either toasts the server
 * message or hands the data string to messageData. messageData keeps the inner "result" JSON in
 * content and calls mainLayout, which fills the title, the HTML body and the formatted time.
 */
package com.ralsatec.yeweihui.view.activity.yeweihui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import im.delight.android.webview.AdvancedWebView;

import java.util.HashMap;

/**
 * Implements AdvancedWebView.Listener so the activity itself can be passed to
 * webviewWord.setListener; all five listener callbacks at the end are empty.
 */
public class GroupArticlesDetailActivity extends BaseActivity implements AdvancedWebView.Listener {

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
     * getStringExtra returns null when the extra is absent, so these defaults are replaced by null
     * and that null is what goes into the request map.
     */
    String village_id = "";
    String ga_id = "";
    /**
     * Raw "result" JSON text of the reply; messageData writes it and mainLayout reads it, so it
     * must be set before mainLayout runs.
     */
    String content = "";

    Boolean doSubmit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_articles_detail_layout);
        ButterKnife.bind(this);
        context = this;

        // The extras are read before getThread runs, because the request is built from village_id
        // and ga_id.
        Intent i = getIntent();
        if (i != null) {
            village_id = i.getStringExtra("village_id");//获取Intent传过来的数据
            ga_id = i.getStringExtra("ga_id");//获取Intent传过来的数据
        }

        topTitle.setText("小区公示详情");
        eventView();

        // Builds a loading dialog with a rotating-circle indicator; the setters chain, each
        // configuring the same dialog.
        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色


        // The activity is passed both as the host Activity and as the listener that receives page
        // events.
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
        // JavaScript and DOM storage are enabled so scripts inside the article HTML can run.
        webviewWord.getSettings().setJavaScriptEnabled(true);
        webviewWord.getSettings().setDomStorageEnabled(true);
        // A text zoom of 250 renders text at 250% of its normal size, offsetting the desktop-mode
        // layout set above.
        webviewWord.getSettings().setTextZoom(250);
        //不能放大缩小
        webviewWord.getSettings().setSupportZoom(false);
        // Wide viewport with overview mode scales the page so its full width fits the screen.
        webviewWord.getSettings().setUseWideViewPort(true);
        webviewWord.getSettings().setLoadWithOverviewMode(true);
        webviewWord.getSettings().setDefaultTextEncodingName("utf-8");
        webviewWord.getSettings().setLoadsImagesAutomatically(true);

        webviewWord.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });

        // onReceivedTitle only defers to the default; onCreateWindow does the real work.
        webviewWord.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

            }

            // 新窗口请求交给一个新建的WebView处理
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, android.os.Message resultMsg) {
                // A fresh AdvancedWebView is handed back through the WebViewTransport in
                // resultMsg.obj, and sending the message attaches the popup to it. Returning true
                // reports that a window was created. The new view is not added to any layout here.
                WebView newWebView = new AdvancedWebView(GroupArticlesDetailActivity.this);
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
                return true;
            }
        });

        // Started last, after the views are bound, so mainLayout can write to them when the reply
        // comes in.
        getThread();


    }

    private void eventView() {

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                GroupArticlesDetailActivity.this.finish();
            }
        });
    }

    /**
     * 访问接口
     */
    private void getThread() {

        // Falls back to an empty string when no token has been stored.
        final String ui_token = SharedPreferences.getInstance().getString("ui_token", "");

        final String url = AppHttpOpenUrl.getUrl("Grouparticles/view");
        HashMap<String, String> text = new HashMap<String, String>();
        text.put("village_id", village_id);
        text.put("ga_id", ga_id);
        text.put("token", ui_token);
        // getUrl builds the endpoint address and setHashMap produces the map actually sent;
        // doThead then posts the result back to mHandle.
        final HashMap<String, String> data = AppHttpOpenUrl.setHashMap(text);

        //访问网络
        UtilTools.doThead(mHandle, url, data);

    }

    /**
     * 数据回调
     */
    private Handler mHandle = new Handler() {

        // The no-argument Handler constructor ties mHandle to the looper of the thread that built
        // the activity, which is why this method may touch views. The Bundle carries "status",
        // "msg" and "data". For example, status "1" with msg "x" only toasts "x", and status "0"
        // passes data on.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bd = msg.getData();
            String status = bd.getString("status");
            String message = bd.getString("msg");
            // Writing the constant first sends a null status to the failure branch instead of
            // throwing.
            if (!"0".equals(status)) {//状态是失败
                RxToast.showToast(message);
            } else {
                String datajson = bd.getString("data");
                Log.v("筹备组", "data===" + datajson);
                messageData(datajson);
            }
        }
    };

    /**
     * The data string holds a second JSON layer with its own status. For example,
     * {"status":"0","result":{...}} stores result and builds the layout. Any other status does
     * nothing. Null or empty input shows an error toast. Any exception, including one thrown
     * inside mainLayout, is caught and nothing is shown.
     */
    private void messageData(String message) {

        //如果为空
        if (TextUtils.isEmpty(message)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject jsonObject = JSON.parseObject(message);
            String status = jsonObject.getString("status");
            if ("0".equals(status)) {//判断状态是ok

                // getString on a nested object yields its JSON text, which is why mainLayout
                // parses content a second time.
                content = jsonObject.getString("result");

                mainLayout();
            }
        } catch (Exception e) {

        }

    }

    /**
     * Expects content shaped like {"vo":{"ga_title":..,"ga_content":..,"ga_time":..}}. A missing
     * "vo" leaves jsonObject null, and the NullPointerException ends in messageData's catch.
     */
    private void mainLayout() {

        JSONObject reps=JSON.parseObject(content);
        JSONObject jsonObject=reps.getJSONObject("vo");

        String ga_title = jsonObject.getString("ga_title");
        title_tv.setText(ga_title);
        String ga_content = jsonObject.getString("ga_content");
        // With a null base URL the HTML loads as about:blank, so relative links and images in
        // ga_content have no host to resolve against.
        webviewWord.loadDataWithBaseURL(null, ga_content, "text/html", "UTF-8", null);
        String ga_time = jsonObject.getString("ga_time");
        // The raw ga_time value is converted by dateUtils.getDateToString into the given pattern;
        // how the value is read depends on that helper.
        time_btn.setText(dateUtils.getDateToString(ga_time, "yyyy-MM-dd HH:mm"));

    }

    /**
     * super runs first. The WebView then gets an empty page, is destroyed and detached from its
     * parent, and the field is set to null so the check above skips the block on any later pass.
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
     * Empty implementations required by AdvancedWebView.Listener; page start, finish, error,
     * download and external-link events are ignored.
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
