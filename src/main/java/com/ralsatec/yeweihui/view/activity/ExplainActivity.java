/*
 * Shows one of four fixed explanatory texts in a WebView, picked by the "article_id" string extra,
 * and sets the matching title text on the top bar. Each text comes from an asset file through
 * UtilTools.getAssetsFile. It is wrapped in a styled div and loaded as HTML. The back button
 * finishes the screen. An id other than "1" to "4", or a missing one, leaves the page blank.
 */
package com.ralsatec.yeweihui.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.UtilTools;

public class ExplainActivity extends BaseActivity {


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

    @BindView(R.id.webView)
    WebView webView;

    String village_id = "";
    String village_title = "";
    String article_id = "";

    String articleContent = "";

    String picContent = "";

    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explain_layout);

        ButterKnife.bind(this);


        context = this;

        // The back listener is attached before the intent is read, so that callOnClick() in the
        // else branch has a listener to run; without it that call would do nothing and the screen
        // would stay open.
        eventView();

        Intent intent = getIntent();
        if (intent != null) {
            article_id = intent.getStringExtra("article_id");
            village_id = intent.getStringExtra("village_id");

        } else {

            // Simulates a back press, which finishes the activity through the listener from
            // eventView().
            backBtn.callOnClick();
        }

        WebSettings webSetting = webView.getSettings();
        webSetting.setSupportZoom(false);//不支持页面缩放
        webSetting.setDefaultTextEncodingName("utf-8");//设置编码格式
        webSetting.setLoadsImagesAutomatically(true);//支持自动加载图片


        // The constant is compared against article_id, not the other way round, so a missing extra
        // (null) matches no branch and cannot throw. At most one branch runs, because the ids
        // differ.
        if ("1".equals(article_id)) {
            //设置基金说明页面
            defaultData_01();
        }
        if ("2".equals(article_id)) {
            //设置基金说明页面
            defaultData_02();


        }
        if ("3".equals(article_id)) {
            //设置基金说明页面
            defaultData_03();


        }
        if ("4".equals(article_id)) {
            //设置平台协议页面
            defaultData_04();


        }

    }



    private void defaultData_01() {
        topTitle.setText("美好家园基金【专项说明】");
        String text= UtilTools.getAssetsFile(context,"meihaojiayuan_z.txt");
        // The asset text is concatenated into the div without escaping, so any markup in it is
        // rendered as HTML. With a null base URL, the page has no origin for relative links. The
        // style gives 16pt text at double line height in grey.
        webView.loadDataWithBaseURL(null, "<div style='font-size:16pt;line-height:2;color:#555555'>"+text+"</div>", "text/html" ,  "charset=UTF-8", null);
    }

    private void defaultData_02() {
        topTitle.setText("物业激励基金【专项说明】");
        String text= UtilTools.getAssetsFile(context,"wuyezxsm.txt");
        webView.loadDataWithBaseURL(null, "<div style='font-size:16pt;line-height:2;color:#555555'>"+text+"</div>", "text/html" ,  "charset=UTF-8", null);
    }

    private void defaultData_03() {
        String text= UtilTools.getAssetsFile(context,"xqgjzj.txt");
        topTitle.setText("小区共建基金【专项说明】");
        webView.loadDataWithBaseURL(null, "<div style='font-size:16pt;line-height:2;color:#555555'>"+text+"</div>", "text/html" ,  "charset=UTF-8", null);
    }

    private void defaultData_04() {
        String text= UtilTools.getAssetsFile(context,"zcxy.txt");
        topTitle.setText("小区业委会平台协议");
        webView.loadDataWithBaseURL(null, "<div style='font-size:16pt;line-height:2;color:#555555'>"+text+"</div>", "text/html" ,  "charset=UTF-8", null);
    }

    /**
     * Wires the top-bar back button to finish(); onCreate relies on this before its null-intent
     * fallback.
     */
    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
