/*
 * Shows the upload code passed in the intent's "code" extra inside a fixed message, with a fixed
 * title, and closes when the back button is pressed. onCreate binds the views, reads the extra,
 * swaps the top-right icon, sets the title, and renders the message through Html.fromHtml into
 * tv_code before initEvent attaches the back-button listener.
 */
package com.ralsatec.yeweihui.view.activity.yeweihui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;

public class HourseCodeActivity extends BaseActivity {

    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.top_add)
    ImageButton top_add;
    @BindView(R.id.tv_code)
    TextView tv_code;

    private Context context;

    /**
     * Starts as "0" and is replaced by the intent extra; getStringExtra returns null when the
     * extra is absent, so the value is "0" only when there is no intent at all.
     */
    String code="0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hourse_code_layout);
        ButterKnife.bind(this);
        context=this;

        Intent intent = getIntent();
        if (intent != null) {
            // The read is wrapped in try/catch, and any exception is swallowed, leaving code as it
            // was.
            try {
                code = intent.getStringExtra("code");
            } catch (Exception e) {
            }
        }

        // The top-right button shows the ly_xuzhi_close image instead of the layout's default
        // image.
        top_add.setImageResource(R.mipmap.ly_xuzhi_close);

        topTitle.setText("资料审核");
        // Html.fromHtml turns the font tags into colored text spans, so the code and the second
        // tagged phrase appear in color, and the code is concatenated straight into the markup.
        tv_code.setText(Html.fromHtml("您的房源认证上传码为<font color='#ff5d12'>"+code+"</font>,请登陆到电脑端业委会官网<font color='#ff5d12'>www.portal.example工作台</font>填写相关资料并上传房源表！"));

        //----点击事件设置
        initEvent();

    }



    /**
     * The back button finishes the activity, which returns to whatever screen started it.
     */
    private void initEvent() {
        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                    finish();

            }
        });



    }

    /**
     * =====================================网络请求部分=====================================================================
     */
    Handler handlerBase = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String status = data.getString("status");
            String msg_err = data.getString("msg");

            if (!"0".equals(status)) {
                Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    String content = data.getString("data");


                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }
    };

    private void getBaseThread() {
        String ui_token = SharedPreferences.getInstance().getString("ui_token", "");

        String op = "/token/" + ui_token;

        String url = AppHttpOpenUrl.getUrl("Justice/view", op);

        UtilTools.doThead(handlerBase, url);
    }
}
