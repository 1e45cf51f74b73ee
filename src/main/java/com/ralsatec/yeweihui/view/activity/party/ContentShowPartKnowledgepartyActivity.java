/*
 * Shows one party-knowledge entry. onCreate reads the entry id and the screen title from the
 * Intent, reads the default village id from stored preferences, then starts a background request
 * whose reply returns through handler. The handler checks the transport status and passes the JSON
 * body to mainLoyout, which fills the title, the date and a WebView with the entry HTML. Image
 * tags are restyled to fit the screen, and returnImageUrlsFromHtml collects their URLs for the
 * Java bridge. Once the page has loaded, setWebImageClick injects a script that sends image taps
 * to the bridge registered under method.
 */
package com.ralsatec.yeweihui.view.activity.party;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.interfaceModel.ImageJavascriptInterface;
import com.ralsatec.yeweihui.ui.MyListView;
import com.ralsatec.yeweihui.utils.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContentShowPartKnowledgepartyActivity extends Activity {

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
    @BindView(R.id.title_show_tv)
    TextView titleShowTv;
    @BindView(R.id.time_show_tv)
    TextView timeShowTv;
    @BindView(R.id.picListVideoView)
    MyListView picListVideoView;
    @BindView(R.id.payto)
    ImageButton payto;
    @BindView(R.id.add_villageyeweihui)
    Button addVillageyeweihui;
    @BindView(R.id.content_show_tv)
    TextView contentShowTv;
    @BindView(R.id.content_webview)
    WebView contentWebview;


    /**
     * Entry id sent to the server, taken from the "kp_id" extra.
     */
    String kp_id ="";
    /**
     * Text for the top bar, taken from the "title" extra. No fixed heading replaces it.
     */
    String title ="";
    /**
     * Filled in onCreate from the "default_village_id" preference, and empty when none is stored.
     */
    String village_id = "";
    Context context;
    /**
     * Name shared by addJavascriptInterface and the injected script. Both must use this value for
     * image taps to reach Java.
     */
    String method="partk";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_partyknowledgeparty_layout);
        ButterKnife.bind(this);
        context = this;
        Intent i = getIntent();
        if(i!=null){
            kp_id = i.getStringExtra("kp_id");
            title = i.getStringExtra("title");
        }
        eventView();
        topTitle.setText(title);
        // Must be read before getThread, because the request puts this value in its parameters.
        village_id = SharedPreferences.getInstance().getString("default_village_id","");
        getThread();
    }


    private void eventView(){
        this.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void getThread(){
        // Token stored under "ui_token", or an empty string when none is stored.
        String token = SharedPreferences.getInstance().getString("ui_token","");
        String posturl = AppHttpOpenUrl.getUrl("Knowledgeparty/view");
        HashMap<String,String> hashMap = new HashMap<String, String>();
        hashMap.put("village_id",village_id);
        hashMap.put("kp_id",kp_id);
        hashMap.put("token",token);
        // Parameters go through setHashMap, and only the map it returns is sent.
        HashMap<String,String> hashMapAfter = AppHttpOpenUrl.setHashMap(hashMap);
        // The reply comes back through handler on the main thread, where mainLoyout updates the
        // views.
        UtilTools.doThead(handler,posturl,hashMapAfter);
    }

    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle info = msg.getData();
            String status = info.getString("status");
            String param = info.getString("msg");
            // Outer status from the Bundle. Anything other than "0" only shows the message, and
            // the screen stays open with empty fields.
            if("0".equals(status)==false) {
                Toast.makeText(context, param, Toast.LENGTH_SHORT).show();
            }
            else{
                String data = info.getString("data");
                mainLoyout(data);
            }

        }
    };


    private void mainLoyout(String data){
        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(data);
        String status = jsonObject.getString("status");
        // Status inside the JSON body. A value other than "0" shows the server message and closes
        // the screen.
        if("0".equals(status)){
            com.alibaba.fastjson.JSONObject result = jsonObject.getJSONObject("result");
            com.alibaba.fastjson.JSONObject vo = result.getJSONObject("vo");
            String spaTitle = vo.getString("kp_title");
            titleShowTv.setText(spaTitle);
            contentWebview.getSettings().setDefaultTextEncodingName("UTF-8");

            // Null when kp_content is missing or contains no img tag that the pattern matches.
            final String[] images = vo.getString("kp_content") == null ? null : returnImageUrlsFromHtml(vo.getString("kp_content"));
            if(images!=null){
                int len = images.length;
            }
            // JavaScript must be on for the injected click script and for the calls back into the
            // bridge.
            contentWebview.getSettings().setJavaScriptEnabled(true);
            String content = vo.getString("kp_content");
            String head = "<head><meta name=\"viewport\" " +
                    "content=\"width=device-width, initial-scale=1.0, user-scalable=no\">" +
                    " <style>img{max-width: 100%; width:auto; height:auto;} body{word-break:break-all;}" +
                    "</style></head>";
            if(!TextUtils.isEmpty(content)){
                // Inline width limit on every img, which still applies when no body element is
                // found and the head is not added.
                content = content.replace("<img","<img style=\"max-width:100%;height:auto\" ");
                // Greedy match from the first opening body tag to the last closing one. The
                // matched text includes the body tags, so the result is html, then head, then the
                // original body.
                Pattern p = Pattern.compile("<body[^>]*>([\\s\\S]*)<\\/body>");
                Matcher m = p.matcher(content);
                if (m.find()) {
                    content = "<html>" + head + m.group() + "</html>";
                }
            }
            contentWebview.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
            // Bridge registered under method with the collected image URLs, which may be null.
            contentWebview.addJavascriptInterface(new ImageJavascriptInterface(this,images), method);
            contentWebview.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Runs after loading so that the img elements exist. Each tap passes the image
                    // src and its index in document order.
                    setWebImageClick(view,method);

                }
            });

            String time = vo.getString("kp_date");
            // Passes kp_date to dateUtils with a pattern that includes the time of day.
            timeShowTv.setText(dateUtils.getDateToString(time,"yyyy-MM-dd HH:mm:ss"));
        }else{
            Toast.makeText(context,jsonObject.getString("msg"),Toast.LENGTH_SHORT).show();
            finish();
        }

    }


    /**
     * 注入js函数监听
     * 必须调用这个函数来设置,不然js没法调用java代码
     * * 加载完页面后再注入js代码
     * @param view
     * @param name
     */
    public static void setWebImageClick(WebView view,String name){
// 这段js函数的功能就是，遍历所有的img标签，并添加onClick函数，在还是执行的时候调用本地接口传递url过去
        view.loadUrl("javascript:(function(){" +
                "var imgs=document.getElementsByTagName(\"img\");" +
                "for(var i=0;i<imgs.length;i++){" +
                "imgs[i].pos = i;" +
                "imgs[i].onclick=function(){" +
                "window.alert('00');" +
                "window."+name+".openImage(this.src,this.pos);" +
                "}" +
                "}" +
                "})()");
    }



    /**
     * 识别html文本图片的url
     * @param content
     * @return String[]
     */
    public static String[] returnImageUrlsFromHtml(String content){
        // Collects img src values in document order.
        List<String> imgSrcList = new ArrayList<String>();
        //这个是图片标签的正则表达式
        String patternImg = "<img\\b[^>]*\\bsrc\\b\\s*=\\s*('|\")?([^'\"\n\r\f>]+(\\.jpg|\\.bmp|\\.eps|\\.gif|\\.mif|\\.miff|\\.png|" +
                "\\.tif|\\.tiff|\\.svg|\\.wmf|\\.jpe|\\.jpeg|\\.dib|\\.ico|\\.tga|\\.cut|\\.pic|\\b)\\b)[^>]*>";
        // Case-insensitive match. Group 1 is the optional quote and group 2 is the URL.
        Pattern pimg = Pattern.compile(patternImg, Pattern.CASE_INSENSITIVE);
        Matcher mimg = pimg.matcher(content);
        while (mimg.find()) {
            String temp1 = mimg.group(1);
            // src没有引号时，只取空白之前的部分
            if(temp1 == null || temp1.trim().length()==0){
                // Unquoted src: for <img src=b.jpg height=5> group 2 is "b.jpg height=5", and the
                // split keeps "b.jpg".
                imgSrcList.add(mimg.group(2).split("\\s+")[0]);
            }else{
                // Quoted src ends at the quote, so group 2 is already just the URL.
                imgSrcList.add(mimg.group(2));
            }
        }
        if(imgSrcList.size()==0){
            // No match gives null, not an empty array.
            return null;
        }
        String[] temparr = new String[imgSrcList.size()];
        imgSrcList.toArray(temparr);
        return temparr;
    }

}
