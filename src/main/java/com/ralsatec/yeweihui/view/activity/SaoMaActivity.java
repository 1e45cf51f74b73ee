/*
 * Shows a scan-code login screen that reads village, government and code identifiers from its
 * launching intent, and closes from the back button. getBaseThread builds a "Justice/view" request
 * from the stored token and the village_id set in onCreate, then passes it to UtilTools.doThead
 * together with handlerBase. handlerBase receives the reply as a Bundle of status, msg and data
 * strings.
 */
package com.ralsatec.yeweihui.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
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

public class SaoMaActivity extends BaseActivity {


    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.tv_sure)
    TextView tv_sure;
    @BindView(R.id.tv_cancle)
    TextView tv_cancle;

    String village_id = "";
    String gov_id = "";

    /**
     * Starts as "0", but onCreate replaces it with the intent extra, which is null when that extra
     * is absent.
     */
    String code = "0";

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.saoma_layout);
        ButterKnife.bind(this);
        context = this;

        Intent intent = getIntent();
        if (intent != null) {
            // If one read throws, the fields after it keep their previous values.
            try {
                village_id = intent.getStringExtra("village_id");
                gov_id = intent.getStringExtra("gov_id");
                code = intent.getStringExtra("code");
            } catch (Exception e) {
            }
        }

        topTitle.setText("扫码登陆");

        initEvent();


    }

    private void initEvent() {

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getBaseThread() {
        String ui_token = SharedPreferences.getInstance().getString("ui_token", "");
        // TextUtils.isEmpty covers both null and "", so with no village id no request is sent and
        // handlerBase never fires.
        if(!TextUtils.isEmpty(village_id)) {


            String urlContent = "/village_id/" + village_id;
            // Example: token "t1" and village "42" give the suffix "/token/t1/village_id/42",
            // passed with the "Justice/view" endpoint to AppHttpOpenUrl.getUrl.
            String url = AppHttpOpenUrl.getUrl("Justice/view", "/token/" + ui_token + urlContent);

            UtilTools.doThead(handlerBase, url);
        }
    }


    Handler handlerBase = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            Bundle data = msg.getData();
            String status = data.getString("status");
            String message = data.getString("msg");
            // Any status other than "0", including a missing one, takes this failure branch.
            if(!"0".equals(status)){
                Toast.makeText(context, "", Toast.LENGTH_SHORT).show();

            }else {
                try {
                    String dataStr = data.getString("data");
                    Log.v("法律", "data==" + dataStr);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

}
