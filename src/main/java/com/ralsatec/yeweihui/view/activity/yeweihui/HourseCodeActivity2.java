/*
 * Shows the hourse_code_layout2 screen with a fixed title and the close image in the top-right
 * button, and finishes when the back button is pressed. onCreate binds the views, reads the
 * intent's "code" extra into a field, sets the icon and title, and then calls initEvent to attach
 * the back-button listener.
 */
package com.ralsatec.yeweihui.view.activity.yeweihui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

public class HourseCodeActivity2 extends BaseActivity {

    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.top_add)
    ImageButton top_add;

    /**
     * Bound from the layout's tv_time view, which must be a TextView.
     */
    @BindView(R.id.tv_time)
    TextView tv_time;

    private Context context;

    /**
     * Defaults to "0"; when an intent exists, getStringExtra replaces it, with null if the extra
     * is absent.
     */
    String code="0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses hourse_code_layout2, so that layout must define backBtn, top_title, top_add and
        // tv_time with these view types for ButterKnife.bind to succeed.
        setContentView(R.layout.hourse_code_layout2);
        ButterKnife.bind(this);
        context=this;

        Intent intent = getIntent();
        if (intent != null) {
            // Any exception while reading the extra is caught and ignored, leaving the default.
            try {
                code = intent.getStringExtra("code");
            } catch (Exception e) {
            }
        }

        // Swaps the top-right button's image to the close icon.
        top_add.setImageResource(R.mipmap.ly_xuzhi_close);

        topTitle.setText("资料审核");

        //----点击事件设置
        initEvent();

    }



    /**
     * Pressing the back button finishes the activity and returns to whatever screen started it.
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
