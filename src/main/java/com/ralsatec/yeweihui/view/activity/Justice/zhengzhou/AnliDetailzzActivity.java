/*
 * Shows the details of one case. onCreate reads the case id from the launching Intent, builds the
 * request URL and hands it to UtilTools.doThead together with mHandleBase, which receives the
 * result as a Bundle. The handler checks the outer status, then baseData parses the JSON body and
 * fills the title, type, time and content views. ButterKnife.bind must run before eventView or any
 * handler callback, since both use the bound view fields.
 */
package com.ralsatec.yeweihui.view.activity.Justice.zhengzhou;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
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
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.ui.MyListView;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

public class AnliDetailzzActivity extends BaseActivity {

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
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.time_btn)
    TextView timeBtn;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.listView)
    MyListView listView;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    Context context;
    ZLoadingDialog dialog;

    /**
     * Case id taken from the Intent extra "id". It stays empty only when there is no Intent, and
     * becomes null if the extra is absent.
     */
    String id = "";
    String fileidcollection = "";
    boolean doSumit= false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.anli_detail_layout);
        // Binding has to come before eventView, which sets a listener on backBtn.
        ButterKnife.bind(this);
        context = this;
        eventView();
        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getStringExtra("id");
        }
        topTitle.setText("详情");
        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色

        // Started last so that the views and id are ready before any response can reach
        // mHandleBase.
        getBaseThread();
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Created with the constructing thread's Looper, so handleMessage runs on that thread and may
     * touch views. The Bundle carries status, msg and data keys. Only status "0" passes data on,
     * and any other value shows msg as a toast. The empty layout is hidden first so that a later
     * parse error in baseData can still show it.
     */
    Handler mHandleBase = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            emptyLayout.hide();
            Bundle data = msg.getData();
            String status = data.getString("status");
            String message = data.getString("msg");
            if ("0".equals(status)) {
                String data2 = data.getString("data");
                baseData(data2);
                Log.v("法律", "data==" + data2);
            } else {
                RxToast.showToast(message);
            }
        }
    };

    private void getBaseThread() {
        String ui_token = SharedPreferences.getInstance().getString("ui_token", "");
        // With token abc and id 12 the path suffix is /token/abc/case_id/12. AppHttpOpenUrl.getUrl
        // joins it to the cases/view endpoint.
        String public_token = "/token/" + ui_token;
        String public_historyid = "/case_id/" + id;
        String url = AppHttpOpenUrl.getUrl("cases/view", public_token + public_historyid);
        UtilTools.doThead(mHandleBase, url);
    }

    /**
     * data is itself a JSON object with its own status and msg, checked separately from the Bundle
     * status the handler already tested. Null or empty data shows a failure toast and stops here.
     */
    private void baseData(String data) {
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject object = JSON.parseObject(data);
            String msg = object.getString("msg");
            String status = object.getString("status");
            if ("0".equals(status)) {
                // result and vo must both be present. If either is missing, a later getString call
                // throws and control lands in the catch below.
                JSONObject result = object.getJSONObject("result");
                JSONObject vo = result.getJSONObject("vo");
                titleTv.setText(result.getString("title"));
                tvType.setText("案件类型："+vo.getString("catalog_title"));
                // create_at is turned by dateUtils into text of the form year-month-day
                // hours:minutes.
                timeBtn.setText(dateUtils.getDateToString(result.getString("create_at"), "yyyy-MM-dd HH:mm"));
                tvContent.setText(result.getString("content"));
            } else {
                RxToast.showToast(msg);
            }
        } catch (Exception e) {
            // Any parse error or missing field replaces the screen with the error layout instead
            // of letting the exception escape.
            emptyLayout.showError(R.drawable.ic_error, "解析错误无法发布!");
        }

    }
}
