/*
 * Landing screen for a tapped push notification. onMessage receives the message body and parses
 * its JSON extra block. If the user is logged in and the message targets the stored default
 * village, it opens the matching property-issue or order screen by type and class. Any other case
 * finishes this screen and returns to SplashActivity. The doView flag is shared with onResume, so
 * coming back here after a handled push also leaves for SplashActivity, as the back button does.
 */
package com.ralsatec.yeweihui.huawei;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.umeng.message.UmengNotifyClickActivity;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.ui.MyListView;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.SplashActivity;
import com.ralsatec.yeweihui.view.activity.propery.ContentProperySueViewActivity;
import com.ralsatec.yeweihui.view.activity.propery.ProperySueViewActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.DiscussConferActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.MultipleOrderActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.SingeOrderActivity;

/**
 * Relies on UmengNotifyClickActivity to call onMessage with the notification intent; of the bound
 * views only backBtn gets a handler here.
 */
public class NewActivity extends UmengNotifyClickActivity {
    private static String TAG = "com.ralsatec.yeweihui.huawei.NewActivity";

    /**
     * Bound by ButterKnife.bind in onCreate from activity_propery_sue_view; each id must exist in
     * that layout or binding fails.
     */
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.payto)
    ImageButton payto;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.add_villageyeweihui)
    Button addVillageyeweihui;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.time_btn)
    Button timeBtn;
    @BindView(R.id.chat_btn)
    Button chatBtn;
    @BindView(R.id.content_btn)
    TextView contentBtn;
    @BindView(R.id.listView)
    MyListView listView;
    @BindView(R.id.content_webview)
    WebView contentWebview;
    @BindView(R.id.click_btn)
    Button clickBtn;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    @BindView(R.id.comment_content)
    EditText commentContent;
    @BindView(R.id.comment_btn)
    Button commentBtn;
    @BindView(R.id.comment_count)
    Button commentCount;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    /**
     * Stays 1 until onMessage reaches its logged-in branch, which sets 0; onResume treats 0 as a
     * signal to leave for SplashActivity.
     */
    int doView = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because binding looks the ids up
        // in this window's views.
        setContentView(R.layout.activity_propery_sue_view);
        ButterKnife.bind(this);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //正常退出
                finish();
                // finish only marks the activity to close, so the splash screen is still started
                // after it.
                Intent intent = new Intent(NewActivity.this, SplashActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a push handled in onMessage has set doView to 0, the next resume closes this
        // screen instead of staying on it.
        if (doView == 0) {
            finish();
            startActivity(new Intent(this, SplashActivity.class));
        }
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        String body = intent.getStringExtra("body");
        Log.i(TAG, body);
        // The body is read as a JSON object holding an extra object with village_id, id, type and
        // class string fields.
        JSONObject bodyJson = JSON.parseObject(body);
        JSONObject extra = bodyJson.getJSONObject("extra");
        if (SharedPreferences.getInstance().getString("gov_id", "") != null) {//如果已登录
            // Set before the village check, so even a push for another village leads to
            // SplashActivity on the next resume.
            doView = 0;
            String gov_id = extra.getString("gov_id");
            String gov_ids = SharedPreferences.getInstance().getString("gov_id", "");
            String villageId = SharedPreferences.getInstance().getString("default_village_id", "");
            // Only a push for the stored default_village_id opens content; otherwise no screen is
            // started here.
            if (extra.getString("village_id").equals(villageId)) {//只有在消息推送给你的小区才能查看消息内容，否则弹回登录界面
                String id = extra.getString("id");
                String type = extra.getString("type");
                // type picks the feature and class picks the screen; for example type "1" with
                // class "3" opens ContentProperySueViewActivity with ps_id set to id.
                switch (type) {
                    case "1":
                        if ("2".equals(extra.getString("class")) || "3".equals(extra.getString("class"))) {
                            Intent intent1 = new Intent(this, ContentProperySueViewActivity.class);
                            intent1.putExtra("village_id", villageId);
                            intent1.putExtra("ps_id", id);
                            startActivity(intent1);
                        } else {
                            // Any other class, including a missing one, falls back to the plain
                            // issue view.
                            Intent intent1 = new Intent(this, ProperySueViewActivity.class);
                            intent1.putExtra("village_id", villageId);
                            intent1.putExtra("ps_id", id);
                            startActivity(intent1);
                        }
                        break;
                    // Order screens receive the id under t_id instead of ps_id; class "1" is
                    // single, "2" multiple, and anything else opens the discussion screen.
                    case "2":
                        if ("1".equals(extra.getString("class"))) {//单报
                            Intent intent1 = new Intent(this, SingeOrderActivity.class);
                            intent1.putExtra("village_id", villageId);
                            intent1.putExtra("t_id", id);
                            startActivity(intent1);
                        } else if ("2".equals(extra.getString("class"))) {
                            Intent intent1 = new Intent(this, MultipleOrderActivity.class);
                            intent1.putExtra("village_id", villageId);
                            intent1.putExtra("t_id", id);
                            startActivity(intent1);
                        } else {
                            Intent intent1 = new Intent(this, DiscussConferActivity.class);
                            intent1.putExtra("village_id", villageId);
                            intent1.putExtra("t_id", id);
                            startActivity(intent1);
                        }
                        break;
                    // An unrecognised type closes this screen and restarts from the splash screen.
                    default:
                        finish();
                        startActivity(new Intent(this, SplashActivity.class));
                        break;

                }
            }
        } else {
            finish();
            startActivity(new Intent(this, SplashActivity.class));
        }
    }
}
