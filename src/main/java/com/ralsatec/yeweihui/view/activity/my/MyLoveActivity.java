/*
 * Shows the user's love balance fetched from the Users/view endpoint and links to the recharge and
 * withdraw screens. onCreate marks a request in flight with doSumit and fetches once. mHandleBase
 * clears the flag when the reply arrives, so later onResume calls fetch again and show the new
 * balance. Such calls come, for example, when returning from MyLoveChangeActivity or
 * MyLoveWithDrawActivity. baseData parses the reply and writes the amount into moneyTv.
 */
package com.ralsatec.yeweihui.view.activity.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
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
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.MainActivity;

import java.util.HashMap;

public class MyLoveActivity extends Activity {

    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.top_add)
    Button topAdd;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.love_btn)
    Button loveBtn;
    @BindView(R.id.money_tv)
    TextView moneyTv;
    @BindView(R.id.top_rechrage_btn)
    Button topRechrageBtn;
    @BindView(R.id.with_draw_btn)
    Button withDrawBtn;

    Context context;
    String token;
    String url = "";
    /**
     * True from the first request until its reply is handled. It stops onResume, which runs right
     * after onCreate, from sending a second request.
     */
    boolean doSumit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appmy_my_love_layout);
        ButterKnife.bind(this);
        context = this;
        eventView();

        token = SharedPreferences.getInstance().getString("ui_token", "");

        doSumit = true;
        getBaseThread();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if(!doSumit){
            getBaseThread();
        }
    }

    private void eventView(){
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set only by this button before finishing; leaving the screen any other way does
                // not touch these MainActivity fields.
                MainActivity.MAIN_INDEX = 4;
                MainActivity.MAIN_STATUS = 1;

                finish();
            }
        });

        topRechrageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MyLoveChangeActivity.class);
                startActivity(intent);
            }
        });

        withDrawBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MyLoveWithDrawActivity.class);
                startActivity(intent);
            }
        });
    }

    private void  getBaseThread(){
        url = AppHttpOpenUrl.getUrl("Users/view");
        HashMap<String, String> params = new HashMap<String,String>();
        params.put("token",token);
        // The token map goes through AppHttpOpenUrl.setHashMap, and the map it returns is what
        // gets sent.
        HashMap<String,String> newrparams = AppHttpOpenUrl.setHashMap(params);
        UtilTools.doThead(mHandleBase,url,newrparams);
    }

    Handler mHandleBase = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String info = bundle.getString("msg");
            if("0".equals(status)){
                String data = bundle.getString("data");
                baseData(data);
            }else{
                Toast.makeText(MyLoveActivity.this.context,"数据返回异常",Toast.LENGTH_SHORT).show();
            }
            // Cleared on both success and failure, so any later resume fetches again.
            doSumit = false;
        }
    };

    private void baseData(String data){
        // An empty body only shows a toast and leaves the balance as it was.
        if(TextUtils.isEmpty(data)){
            Toast.makeText(context,"返回值失败",Toast.LENGTH_SHORT).show();
        }else{
            try {
                JSONObject json = JSON.parseObject(data);
                // The body has its own status; a value other than "0" leaves the balance unchanged
                // without any message.
                if("0".equals(json.getString("status"))){
                    JSONObject vo = json.getJSONObject("vo");
                    JSONObject userslevel = vo.getJSONObject("userslevel");
                    //赋值
                    moneyTv.setText("￥:"+vo.getString("love"));

                }
            }catch (Exception e){
                // Any parse failure, such as a missing vo object, ends up here and shows a toast
                // instead of crashing.
                Toast.makeText(MyLoveActivity.this.context,"解析错误无法发布",Toast.LENGTH_SHORT).show();
            }
        }
    }
}
