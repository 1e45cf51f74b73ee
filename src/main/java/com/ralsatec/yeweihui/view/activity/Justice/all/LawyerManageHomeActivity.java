/*
 * Acts as the lawyer's home menu. It opens the management screens and a help page, and fetches
 * sharing details for that page. onCreate reads lawyer_id and lawyer_can_hand_in from the intent,
 * and onClick passes them on to whichever screen is chosen. getThead requests the share info, and
 * mHandle passes the reply to getData, which fills share_url, sharetitle and shareremark. Until
 * that reply arrives, these three fields are null, so the help button passes null sharing extras
 * if it is tapped early.
 */
package com.ralsatec.yeweihui.view.activity.Justice.all;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.AppYeweihuiStatus;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.BaseActivity;

public class LawyerManageHomeActivity extends BaseActivity {

    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.add_villageyeweihui)
    Button add_villageyeweihui;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;


    Context context;
    /**
     * This field and the two after it are filled only by getData. The help-page intent reads them
     * when the button is tapped.
     */
    String share_url;
    String sharetitle;
    String shareremark;
    String lawyer_id="";
    String lawyer_can_hand_in="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lawyer_manage_home_layout);
        ButterKnife.bind(this);
        context=this;
        eventView();
        Intent intent = getIntent();
        // If the extras are absent, getStringExtra replaces the "" defaults with null, and that
        // null is passed on to every screen.
        if (intent!=null){
            lawyer_id = intent.getStringExtra("lawyer_id");
            lawyer_can_hand_in=intent.getStringExtra("lawyer_can_hand_in");
        }

        topTitle.setText("律师管理");
        add_villageyeweihui.setText("使用教程");
        add_villageyeweihui.setVisibility(View.VISIBLE);
        getThead();
    }
    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        add_villageyeweihui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,JusticeHelpWebViewActivity.class);
                intent.putExtra("url","http://h5.example/Public/instruction/lawyerhelp.html");
                intent.putExtra("title","使用教程");
                intent.putExtra("share_url",share_url);
                intent.putExtra("sharetitle",sharetitle);
                intent.putExtra("shareremark",shareremark);
                startActivity(intent);
            }
        });
    }

    /**
     * Every destination gets the same lawyer_id. The consultation screen also gets
     * lawyer_can_hand_in.
     */
    @OnClick({R.id.rl_lvshi, R.id.rl_ziliao, R.id.rl_zixun, R.id.rl_yaoqing, R.id.rl_anjian, R.id.rl_xiaoqu})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rl_lvshi:
                intent=new Intent(context,LawyerManageActivity.class);
                intent.putExtra("lawyer_id",lawyer_id);
                startActivity(intent);
                break;
            case R.id.rl_xiaoqu:
                intent=new Intent(context,LawyerVillageManageActivity.class);
                intent.putExtra("lawyer_id",lawyer_id);
                startActivity(intent);
                break;
            case R.id.rl_ziliao:
                intent=new Intent(context,LawyerInfoActivity.class);
                intent.putExtra("lawyer_id",lawyer_id);
                startActivity(intent);
                break;
            case R.id.rl_anjian:
                intent=new Intent(context,LawyerAnJianActivity.class);
                intent.putExtra("lawyer_id",lawyer_id);
                startActivity(intent);
                break;
            case R.id.rl_zixun://咨询
                intent=new Intent(context,AskManageActivity.class);
                intent.putExtra("lawyer_id",lawyer_id);
                intent.putExtra("lawyer_can_hand_in",lawyer_can_hand_in);
                startActivity(intent);
                break;
            case R.id.rl_yaoqing:
                intent=new Intent(context,LawyerShareActivity.class);
                intent.putExtra("lawyer_id",lawyer_id);
                startActivity(intent);
                break;
        }
    }

    private void getThead() {
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        String url_token = "/token/" + token;
        String url = "lawyer/share";
        url = AppHttpOpenUrl.getUrl(url, url_token);
        // UtilTools.setDoLoop(true) is set before this request, and this request alone, before it
        // is sent. The reply goes to mHandle.
        UtilTools.setDoLoop(true);
        UtilTools.doThead(mHandle, url);
    }

    /**
     * A status other than "0" shows the msg as a toast. Otherwise getData runs, and any exception
     * from parsing is printed instead of being passed on. Either way, AppYeweihuiStatus.doRefresh
     * is reset to false on every reply.
     */
    Handler mHandle = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String errorMsg = bundle.getString("msg");
            if (!"0".equals(status)) {
                RxToast.showToast(errorMsg);
            } else {
                String data = bundle.getString("data");
                try {
                    getData(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            AppYeweihuiStatus.doRefresh = false;
        }
    };

    /**
     * Expects result.share_help_rul, plus an object result.share_help_remark holding title and
     * remark. A missing "result" or "share_help_remark" throws a NullPointerException here, and
     * mHandle catches it. Fields set before the failure keep their new values.
     */
    public void getData(final String data) {
        Log.v("法律", "dataContent=" + data);
        JSONObject jsonData = JSON.parseObject(data);
        JSONObject jsonObject = jsonData.getJSONObject("result");
        share_url=jsonObject.getString("share_help_rul");
        JSONObject jsonShare = jsonObject.getJSONObject("share_help_remark");
        sharetitle = jsonShare.getString("title");
        shareremark = jsonShare.getString("remark");
    }
}
