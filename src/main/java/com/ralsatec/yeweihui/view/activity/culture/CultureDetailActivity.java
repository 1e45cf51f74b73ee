/*
 * Shows one article: title, author, date, click count and an HTML body in a WebView. onCreate
 * reads article_id and village_id from the intent. The id "-1" fills the page from the bundled
 * culture.json asset; any other id goes to getThead. Its reply on mHandle is split by getData into
 * the vo and piclist2 strings, and mainLayout then renders vo. The title bar always shows the same
 * fixed text.
 */
package com.ralsatec.yeweihui.view.activity.culture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//文化
public class CultureDetailActivity extends Activity {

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
    @BindView(R.id.author_label_btn)
    Button authorLabelBtn;
    @BindView(R.id.author_btn)
    Button authorBtn;
    @BindView(R.id.time_label_btn)
    Button timeLabelBtn;
    @BindView(R.id.time_btn)
    Button timeBtn;
    @BindView(R.id.chat_btn)
    Button chatBtn;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.click_btn)
    Button clickBtn;
    Context context;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    String village_id = "";
    String village_title = "";
    String article_id = "";
    String articleContent = "";
    String picContent = "";
    /**
     * Created on the main thread, so handleMessage runs there. A status other than "0" shows the
     * server's msg text in the error view, whose retry button calls getThead again.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msgContent = bundle.getString("msg");
            if ("0".equals(status)) {
                String dataResult = bundle.getString("data");
                getData(dataResult);
            } else {
                emptyLayout.showError(R.drawable.ic_error, msgContent);
            }
        }


    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_culture_detail_layout);
        ButterKnife.bind(this);
        context = this;
        // Wired before the intent check, so the back click used when the intent is null already
        // has a listener that finishes the activity.
        eventView();
        //网页内容显示
        Intent intent = this.getIntent();
        if (intent != null) {
            article_id = intent.getStringExtra("article_id");
            village_id = intent.getStringExtra("village_id");
        } else {
            backBtn.callOnClick();
        }
        // Zoom is off and pages decode as UTF-8; images load automatically, so pictures inside
        // article_content appear.
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(false);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLoadsImagesAutomatically(true);
        // The id "-1" skips the network entirely: no loading view or retry listener is set up, and
        // the asset content is shown at once.
        if("-1".equals(article_id)) {
            defaultData();
        }else {
            //设置网络异常
            emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getThead();
                }
            });
            //处理加载
            emptyLayout.showLoading();
            getThead();
        }
        topTitle.setText("党建文化");
    }

    private void defaultData() {
        // Reads result.vo from the asset, the same shape that mainLayout reads from the server,
        // but it uses a larger 16pt font and puts a label before the click count.
        String resultText = UtilTools.getAssetsFile(context,"culture.json");
        JSONObject jsonObject = JSON.parseObject(resultText);
        JSONObject resultObject = jsonObject.getJSONObject("result");
        JSONObject voObject = resultObject.getJSONObject("vo");
        titleTv.setText(voObject.getString("article_title"));
        authorBtn.setText(voObject.getString("article_anthor"));
        timeBtn.setText(voObject.getString("article_date"));
        String html = "<div style='font-size:16pt;line-height:2;color:#555555'>" + voObject.getString("article_content") + "</div>";
        webView.loadDataWithBaseURL(null, html, "text/html", "charset=UTF-8", null);
        clickBtn.setText("点击:" + voObject.getString("article_click")); //点击量
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CultureDetailActivity.this.finish();
            }
        });

    }

    //获取数据方法
    private void getThead() {
        SharedPreferences sp = SharedPreferences.getInstance();
        String token = sp.getString("ui_token", "");
        // The URL carries its parameters as path segments: for token T and id 42, the suffix
        // passed to getUrl is "/token/T/article_id/42". An empty id shows the empty view without
        // sending any request.
        String build = "";
        if (!TextUtils.isEmpty(article_id)) {
            build += "/article_id" + "/" + article_id;
            String webServiceStringUrl = AppHttpOpenUrl.getUrl("Articles/view", "/token" + "/" + token + build);
            UtilTools.doThead(mHandle, webServiceStringUrl);
        } else {
            emptyLayout.showEmpty();
        }
    }


    //公用的获取数据，处理存储
    private void getData(String dataResult) {
        try {
            // The loading view is hidden before parsing. Any exception here, including one thrown
            // from mainLayout, replaces it with the parse-error view.
            emptyLayout.hide();
            JSONObject jsonObject = JSON.parseObject(dataResult);
            JSONObject jsonResult = jsonObject.getJSONObject("result");
            // Both parts are kept as JSON strings, and mainLayout parses articleContent again.
            articleContent = jsonResult.getString("vo");
            picContent = jsonResult.getString("piclist2");
            mainLayout();

        } catch (Exception e) {
            emptyLayout.showError(R.drawable.ic_error, "数据解析错误!");
        }

    }

    private void mainLayout() {
        JSONObject voObject = JSON.parseObject(articleContent);
        titleTv.setText(voObject.getString("article_title"));
        authorBtn.setText(voObject.getString("article_anthor"));
        timeBtn.setText(voObject.getString("article_date"));
        // Shows the raw click value, without the label that defaultData adds.
        clickBtn.setText(voObject.getString("article_click"));
        // The style rule scales every image to the WebView width; the null base URL means the page
        // loads with about:blank as its base.
        String html = "<style>img{width:100%;}</style><div style='font-size:14pt;line-height:20px;color:#555555'>" + voObject.getString("article_content") + "</div>";
        webView.loadDataWithBaseURL(null, html, "text/html;charset=UTF-8", "UTF-8", null);
        ParentBusiness.context = this.context;
        List<HashMap<String, String>> mDataPicList = new ArrayList<>();
        JSON.parseObject(picContent);
    }


}
