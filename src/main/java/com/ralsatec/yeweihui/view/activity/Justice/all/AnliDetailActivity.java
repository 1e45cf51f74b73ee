/*
 * Shows one case record fetched from the server using the id passed in the launching Intent.
 * onCreate binds the views, wires the back button, reads the id and configures a loading dialog.
 * getBaseThread then builds a URL from the token and the id and hands it, with mHandleBase, to
 * UtilTools.doThead. The result comes back as a Message whose Bundle carries status, msg and data.
 * mHandleBase checks that outer status and passes data to baseData, which checks the server's own
 * status inside the JSON before filling the title, type, time and content views.
 */
package com.ralsatec.yeweihui.view.activity.Justice.all;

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
import com.ralsatec.yeweihui.utils.Base64Utils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

public class AnliDetailActivity extends BaseActivity {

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
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    /**
     * Case id from the Intent extra "id"; getStringExtra yields null when the extra is absent, and
     * string concatenation then turns that into the text "null" in the request URL.
     */
    String id = "";
    @BindView(R.id.listView)
    MyListView listView;
    String fileidcollection = "";
    boolean doSumit = false;
    Context context;


    ZLoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.anli_detail_layout);
        // Binding must come before eventView and every later view access, because the annotated
        // fields stay null until this call.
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
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色


        // Called last so that id has already been read and the views are bound before any reply
        // can be shown.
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
     * Hides emptyLayout on every reply, success or not, then treats any status other than "0",
     * including a missing one, as a failure and toasts msg.
     */
    Handler mHandleBase = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            emptyLayout.hide();
            Bundle bd = msg.getData();
            String status = bd.getString("status");
            String message = bd.getString("msg");
            if (!"0".equals(status)) {
                RxToast.showToast(message);
                return;
            } else {
                String data = bd.getString("data");
                baseData(data);
                Log.v("法律", "data==" + data);
            }
        }
    };

    private void getBaseThread() {
        String ui_token = SharedPreferences.getInstance().getString("ui_token", "");
        // Path segments are joined in order: token abc and id 12 give "/token/abc/case_id/12",
        // which is passed with "cases/view" to AppHttpOpenUrl.getUrl.
        String paramValue = "/case_id/" + id;
        String url = AppHttpOpenUrl.getUrl("cases/view", "/token/" + ui_token + paramValue);
        UtilTools.doThead(mHandleBase, url);
    }

    private void baseData(String data) {
        // TextUtils.isEmpty covers both null and "", so a missing data key ends here with a toast.
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            JSONObject jsonObject = JSON.parseObject(data);
            String mss = jsonObject.getString("msg");
            String status = jsonObject.getString("status");
            // The JSON body carries its own status, separate from the Bundle's; only "0" fills the
            // views, and anything else toasts the server's msg.
            if ("0".equals(status)) {
                JSONObject resultObject = jsonObject.getJSONObject("result");
                JSONObject vo = resultObject.getJSONObject("vo");
                // title and content arrive Base64-encoded and are decoded for display, create_at
                // is formatted with pattern yyyy-MM-dd HH:mm, and catalog_title is read from the
                // nested vo object.
                titleTv.setText(Base64Utils.getDecodeBase64(resultObject.getString("title")));
                tvType.setText("案件类型：" + vo.getString("catalog_title"));
                timeBtn.setText(dateUtils.getDateToString(resultObject.getString("create_at"), "yyyy-MM-dd HH:mm"));
                tvContent.setText(Base64Utils.getDecodeBase64(resultObject.getString("content")));

            } else {
                RxToast.showToast(mss);
            }
        } catch (Exception e) {
            emptyLayout.showError(R.drawable.ic_error, "解析错误无法发布!");
        }
    }


}
