/*
 * Shows one property or committee notice in detail and lets the user share it. The ps_id passed in
 * the intent picks the source: "01" and "02" are read from bundled JSON assets and shown at once,
 * and any other id is fetched from the server. For a server fetch, getThead sends the request with
 * mHandle as the receiver, handleMessage checks the outer status, getData checks the inner status
 * and keeps the result, and mainLoyout renders it in a WebView. After each page load, script is
 * injected that sends clicks on images and links to the Java interfaces registered under method
 * and methodUrl.
 */
package com.ralsatec.yeweihui.view.activity.propery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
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
import com.ralsatec.yeweihui.common.CameraTool;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.interfaceModel.ImageJavascriptInterface;
import com.ralsatec.yeweihui.interfaceModel.UrlJavascriptInterface;
import com.ralsatec.yeweihui.ui.MyListView;
import com.ralsatec.yeweihui.utils.ShareUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContentProperySueViewActivity extends BaseActivity {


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
    TextView titleTv;
    @BindView(R.id.time_label_btn)
    Button timeLabelBtn;
    @BindView(R.id.time_btn)
    TextView timeBtn;
    @BindView(R.id.chat_btn)
    Button chatBtn;
    @BindView(R.id.content_btn)
    TextView contentBtn;
    @BindView(R.id.listView)
    MyListView listView;
    @BindView(R.id.click_btn)
    Button clickBtn;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    /**
     * Held so the anonymous Handler can show toasts with the activity as context.
     */
    Context context;
    @BindView(R.id.payto)
    ImageButton payto;
    /**
     * These defaults are replaced by the intent extras in onCreate; getStringExtra gives null for
     * a missing extra, so they can end up null.
     */
    String village_id = "";
    String village_title = "";
    String ps_id = "";
    /**
     * Raw "result" JSON string that getData stores and mainLoyout then parses, so getData must set
     * it before mainLoyout runs.
     */
    String content = "";
    @BindView(R.id.add_villageyeweihui)
    Button addVillageyeweihui;
    @BindView(R.id.content_webview)
    WebView contentWebview;
    CameraTool cameraTool;
    /**
     * Names under which the two JavaScript interfaces are registered; the injected click scripts
     * call window.<name>, so each name must match on both sides.
     */
    String method = "properysue";
    String methodUrl = "properysueurl";
    /**
     * Created fresh on every tap of the share button.
     */
    private ShareUtils uts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contentpropery_sue_view);
        ButterKnife.bind(this);
        context = this;
        cameraTool = new CameraTool();
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // When there is no intent, the back button's handler finishes the activity, but onCreate
        // keeps running with the default empty ids and so takes the server branch below.
        Intent intent = getIntent();
        if (null != intent) {
            village_id = intent.getStringExtra("village_id");
            village_title = intent.getStringExtra("village_title");
            ps_id = intent.getStringExtra("ps_id");
        } else {
            //出错！
            backBtn.callOnClick();
        }
        topTitle.setText("公告详情");
        // Local notice: the title and HTML body come from the asset's "result" object and go into
        // the TextView through Html.fromHtml. No request is made and the loading view is never
        // shown.
        if ("01".equals(ps_id)) {
            String sueStr = UtilTools.getAssetsFile(context, "sue_01.json");
            JSONObject jsonObject = JSON.parseObject(sueStr).getJSONObject("result");
            titleTv.setText(jsonObject.getString("ps_title"));

            Spanned spanned = Html.fromHtml(jsonObject.getString("ps_content"));
            contentBtn.setText(spanned);
            // Asset notices carry no time of their own, so the current time is shown, formatted
            // like "2024-03-05 14:07".
            timeBtn.setText(dateUtils.getDateToString(dateUtils.getCurTimeLong() + "", "yyyy-MM-dd HH:mm"));
        } else if ("02".equals(ps_id)) {
            String sueStr = UtilTools.getAssetsFile(context, "sue_02.json");
            JSONObject jsonObject = JSON.parseObject(sueStr).getJSONObject("result");
            titleTv.setText(jsonObject.getString("ps_title"));

            Spanned spanned = Html.fromHtml(jsonObject.getString("ps_content"));
            contentBtn.setText(spanned);
            timeBtn.setText(dateUtils.getDateToString(dateUtils.getCurTimeLong() + "", "yyyy-MM-dd HH:mm"));
        } else {
            // Server notice: the error view's retry button repeats the same request, and the
            // loading state stays visible until mHandle gets a reply.
            emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getThead();
                }
            });
            emptyLayout.showLoading();
            getThead();
        }
        topAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uts = new ShareUtils(ContentProperySueViewActivity.this);
                // If applyWritePermission returns false the share dialog opens straight away;
                // otherwise the share is finished in onRequestPermissionsResult under request code
                // 1. The shared link is built from ps_id, the stored gov_id and village_id.
                if (!cameraTool.applyWritePermission(ContentProperySueViewActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE", 1)) {
                    uts.setImageDrawable(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
                    uts.showShareDialog("" + titleTv.getText().toString(), "公告", "http://h5.notice-share.example/Down/viewsue/ps_id/" + ps_id + "/gov_id/" + SharedPreferences.getInstance().getString("gov_id", "") + "/village_id/" + village_id);
                }
            }
        });
    }

    /**
     * Finishes a share that had to wait for storage permission, using the same title and link as
     * the button handler, or shows a toast if permission was refused.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {// 储存权限
            if (cameraTool.resultPermission(requestCode, permissions, grantResults, ContentProperySueViewActivity.this)) {
                ShareUtils.setImageDrawable(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
                ShareUtils.showShareDialog("" + titleTv.getText().toString(), "公告", "http://h5.notice-share.example/Down/viewsue/ps_id/" + ps_id + "/gov_id/" + SharedPreferences.getInstance().getString("gov_id", "") + "/village_id/" + village_id);
            } else {
                RxToast.showToast("你禁止了储存权限，无法进行分享");
            }
        }
    }

    /**
     * Closes any share dialog that is still open so it does not outlive the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ShareUtils.dismisssShareDialog();
    }

    /**
     * Sends the detail request with the village id, notice id and the stored ui_token; the reply
     * comes back through mHandle.
     */
    private void getThead() {
        String ui_token = SharedPreferences.getInstance().getString("ui_token", "");
        String url = AppHttpOpenUrl.getUrl("Properysue/view");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("village_id", village_id);
        hashMap.put("ps_id", ps_id);
        hashMap.put("token", ui_token);
        // The map is replaced by whatever setHashMap returns, so the request carries that returned
        // map rather than just the three keys put in above.
        hashMap = AppHttpOpenUrl.setHashMap(hashMap);
        UtilTools.doThead(mHandle, url, hashMap);
    }

    /**
     * 请求结果
     */
    Handler mHandle = new Handler() {
        // Reads the reply from the message's Bundle: "status" says whether the request worked and
        // "data" holds the response body.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Hidden on every reply, so a failure leaves a toast on an empty page instead of a
            // spinner.
            emptyLayout.hide();
            Bundle b = msg.getData();
            String status = b.getString("status");
            String message = b.getString("msg");
            // Only "0" counts as success; any other value, including a missing status, gives the
            // generic error toast.
            if ("0".equals(status)) {
                String str = b.getString("data");
                getData(str);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Second check of the reply: the body's own "status" must also be "0" before its "result"
     * string is kept and rendered.
     */
    private void getData(String str) {
        if (TextUtils.isEmpty(str)) {
            // An empty body is ignored with no message and no error view.
            return;
        }
        try {
            JSONObject object = JSON.parseObject(str);
            if ("0".equals(object.getString("status"))) {
                content = object.getString("result");
                mainLoyout();
            }
        } catch (Exception e) {
            // mainLoyout runs inside this try, so a parse failure there, such as missing "vo" or
            // null "ps_content", also ends up in the error view.
            e.printStackTrace();
            emptyLayout.showError(R.drawable.ic_error, "解析数据错误");
        }
    }

    /**
     * Fills the header from the "vo" object, then renders "ps_content" in the WebView with images
     * fitted to the screen width and clicks on images and links routed to Java.
     */
    @SuppressLint("JavascriptInterface")
    private void mainLoyout() {
        JSONObject jsonVo = JSON.parseObject(content).getJSONObject("vo");
        titleTv.setText(jsonVo.getString("ps_title"));
        chatBtn.setText("点击:(" + jsonVo.getString("ps_click") + ")");

        contentWebview.getSettings().setDefaultTextEncodingName("UTF-8");
        String[] urls = returnImageUrlsFromHtml(jsonVo.getString("ps_content"));
        if (null != urls) {
            int len = urls.length;

        }
        String[] aUrls = returnImageUrlsFromHtml(jsonVo.getString("ps_content"));
        contentWebview.getSettings().setJavaScriptEnabled(true);
        contentWebview.getSettings().setSupportMultipleWindows(true);
        String body = jsonVo.getString("ps_content");
        if (!TextUtils.isEmpty(body)) {
            // Adds an inline style to every img tag so wide images shrink to the view width.
            body = body.replace("<img", "<img style=\"max-width:100%;height:auto\" ");
            // Greedy match from the first body tag to the last closing body tag. When it matches,
            // that whole span, tags included, is wrapped in a fresh document with a viewport meta
            // and CSS. When it does not, the fragment is loaded as it is.
            String regEx = "<body[^>]*>([\\s\\S]*)<\\/body>";
            Pattern p = Pattern.compile(regEx);
            Matcher matcher = p.matcher(body);
            if (matcher.find()) {
                body = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;} body{word-break:break-all;}</style></head>" + matcher.group() + "</html>";
            }
        }
        // With a null base URL, relative links in the content have nothing to resolve against.
        contentWebview.loadDataWithBaseURL(null, body, "text/html", "utf-8", null);
        // urls is null when the content has no matching img tags; it is passed on as it is.
        contentWebview.addJavascriptInterface(new ImageJavascriptInterface(this, urls), method);//添加js监听 这样html就能调用客户端
        contentWebview.addJavascriptInterface(new UrlJavascriptInterface(this, aUrls), methodUrl);//添加js监听 这样html就能调用客户端

        // Replaced on every render; the injected scripts depend on it running after each page
        // load.
        contentWebview.setWebViewClient(new WebViewClient() {
            //不在当前页面内跳转新页面
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from navigating away from the notice itself;
                // link taps are meant to reach Java through the injected openUrl handler.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {  //页面加载完成
                super.onPageFinished(view, url);
                // html加载完成之后，添加监听图片的点击js函数
                setWebImageClick(view, method);
                // Both scripts run after the page has finished loading, because the img and a
                // elements must already exist in the document before handlers can be attached to
                // them.
                setWebUrlClick(view, methodUrl);
            }

        });
        // ps_time is passed to the same formatter used for the asset branch, giving "yyyy-MM-dd
        // HH:mm".
        timeBtn.setText(dateUtils.getDateToString(jsonVo.getString("ps_time"), "yyyy-MM-dd HH:mm"));
        // ps_class chooses the header title: "0" property, "1" owners' committee, "2" street, "3"
        // residents' committee. "4" and any other value keep the title set in onCreate.
        if ("0".equals(jsonVo.getString("ps_class"))) {
            topTitle.setText("物业公告");
        } else if ("1".equals(jsonVo.getString("ps_class"))) {
            topTitle.setText("业委会公告");
        } else if ("3".equals(jsonVo.getString("ps_class"))) {
            topTitle.setText("居委会公告");
        } else if ("2".equals(jsonVo.getString("ps_class"))) {
            topTitle.setText("街道公告");
        } else if ("4".equals(jsonVo.getString("ps_class"))) {

        }
    }

    // 注入js函数监听
    public static void setWebImageClick(WebView webView, String method) {
        // Gives every img an index pos and an onclick that calls window.<method>.openImage(src,
        // pos). pos counts every img in the document, so it matches the index in
        // returnImageUrlsFromHtml's array only when every img matched that regex.
        webView.loadUrl("javascript:(function(){" +
                "var imgs=document.getElementsByTagName(\"img\");" +
                "for(var i=0;i<imgs.length;i++){" +
                "imgs[i].pos = i;" +
                "imgs[i].onclick=function(){" +
                "window." + method + ".openImage(this.src,this.pos);" +
                "}" +
                "}" +
                "})()");
    }

    //正则表达式取出H5页面中图像并返回数组的实现代码
    public static String[] returnImageUrlsFromHtml(String htmlCode) {
        // Collects the src of each img tag, in document order. A null htmlCode throws
        // NullPointerException from Pattern.matcher.
        List<String> imageSrcList = new ArrayList<String>();
        Pattern p = Pattern.compile("<img\\b[^>]*\\bsrc\\b\\s*=\\s*('|\")?([^'\"\n\r\f>]+(\\.jpg|\\.bmp|\\.eps|\\.gif|\\.mif|\\.miff|\\.png|\\.tif|\\.tiff|\\.svg|\\.wmf|\\.jpe|\\.jpeg|\\.dib|\\.ico|\\.tga|\\.cut|\\.pic|\\b)\\b)[^>]*>", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(htmlCode);
        String quote = null;
        String src = null;
        while (m.find()) {
            quote = m.group(1);
            // A quoted value is used whole, so src="a b.png" gives "a b.png". An unquoted value is
            // cut at the first whitespace, so src=a.png alt=x gives "a.png".
            src = (quote == null || quote.trim().length() == 0) ? m.group(2).split("\\s+")[0] : m.group(2);
            imageSrcList.add(src);
        }
        // Returns null instead of an empty array when nothing matched, so callers must check for
        // null.
        if (imageSrcList.size() == 0) return null;
        else return imageSrcList.toArray(new String[imageSrcList.size()]);
    }

    // 注入js函数监听
    public static void setWebUrlClick(WebView webView, String methodUrl) {
        // Same scheme as the image script, but for a elements: the onclick passes href and index
        // to window.<methodUrl>.openUrl.
        webView.loadUrl("javascript:(function(){" +
                "var as=document.getElementsByTagName(\"a\");" +
                "for(var i=0;i<as.length;i++){" +
                "as[i].pos = i;" +
                "as[i].onclick=function(){" +
                "window." + methodUrl + ".openUrl(this.href,this.pos);" +
                "}" +
                "}" +
                "})()");
    }

    //正则表达式取出H5页面中a标签的地址并返回数组的实现代码
    public static String[] returnAUrlsFromHtml(String htmlCode) {
        // Uses the image pattern's src-attribute rule, but on a tags, so it only finds anchors
        // that have a src attribute, not href.
        List<String> imageSrcList = new ArrayList<String>();
        Pattern p = Pattern.compile("<a\\b[^>]*\\bsrc\\b\\s*=\\s*('|\")?([^'\"\n\r\f>]+(\\.jpg|\\.bmp|\\.eps|\\.gif|\\.mif|\\.miff|\\.png|\\.tif|\\.tiff|\\.svg|\\.wmf|\\.jpe|\\.jpeg|\\.dib|\\.ico|\\.tga|\\.cut|\\.pic|\\b)\\b)[^>]*>", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(htmlCode);
        String quote = null;
        String src = null;
        while (m.find()) {
            quote = m.group(1);
            // Quoted values are kept whole and unquoted values are cut at the first whitespace,
            // the same as in returnImageUrlsFromHtml.
            src = (quote == null || quote.trim().length() == 0) ? m.group(2).split("\\s+")[0] : m.group(2);
            imageSrcList.add(src);
        }
        // Returns null when nothing matched, never an empty array.
        if (imageSrcList.size() == 0) return null;
        else return imageSrcList.toArray(new String[imageSrcList.size()]);
    }


}
