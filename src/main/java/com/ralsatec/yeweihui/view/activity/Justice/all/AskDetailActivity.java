/*
 * Shows one legal consultation and its reply, looked up by the li_id and village_id extras of the
 * launching Intent. onCreate reads the extras, picks the reply heading from flag, wires the back
 * button and calls getThead. getThead sends village_id, li_id and the stored token through
 * AppHttpOpenUrl.setHashMap to UtilTools.doThead. mHandle receives the result Bundle, checks its
 * status and passes data to getData. getData checks the JSON status and gives the result string to
 * mainLayout, which fills the views.
 */
package com.ralsatec.yeweihui.view.activity.Justice.all;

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
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.utils.Base64Utils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.BaseActivity;

import java.util.HashMap;

public class AskDetailActivity extends BaseActivity {

    @BindView(R.id.backBtn)
    ImageButton backBtn;

    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_village)
    TextView tvVillage;
    @BindView(R.id.tv_huifu)
    TextView tvHuifu;
    @BindView(R.id.tv_my_desc)
    TextView tvMyDesc;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    String li_id = "";
    String village_id = "";
    /**
     * Caller-supplied label that only decides the heading above the reply text; it stays "" when
     * there is no Intent and becomes null when the extra is absent.
     */
    String flag = "";

    private Context context;
    @BindView(R.id.ll_reply)
    LinearLayout ll_reply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ask_detail_layout);
        ButterKnife.bind(this);
        context = this;
        Intent intent = getIntent();
        if (intent != null) {
            try {
                li_id = intent.getStringExtra("li_id");
                village_id = intent.getStringExtra("village_id");
                flag = intent.getStringExtra("flag");
            } catch (Exception e) {

            }

        }
        topTitle.setText("咨询详情");

        // The constant comes first, so a null flag falls to the else branch instead of throwing;
        // only the legal-help value shows the lawyer-reply heading.
        if ("司法求助".equals(flag)) {
            tvMyDesc.setText("律师回复");

        } else {
            tvMyDesc.setText("我的回复");
        }
        initEvent();
        getThead();
    }

    private void initEvent() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getThead() {
        String ui_token = SharedPreferences.getInstance().getString("ui_token", "");
        String url = AppHttpOpenUrl.getUrl("Legalinfo/view");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("village_id", village_id);
        map.put("li_id", li_id);
        map.put("token", ui_token);
        // Parameters travel as a map rather than in the URL path; missing extras go in as null
        // values, which HashMap accepts.
        HashMap<String, String> dataMap = AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(mHandle, url, dataMap);
    }

    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bd = msg.getData();
            String status = bd.getString("status");
            String message = bd.getString("msg");
            // Any Bundle status other than "0", including null, ends with a toast of msg and
            // leaves the views unchanged.
            if (!"0".equals(status)) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                return;
            } else {
                String data = bd.getString("data");
                Log.v("法律", "data==" + data);

                getData(data);

            }
        }
    };

    private void getData(String data) {
        // Null or empty data returns silently, unlike the status failure in mHandle, which toasts.
        if (TextUtils.isEmpty(data)) {
            return;
        }

        try {
            JSONObject jsonObject = JSON.parseObject(data);
            String mss = jsonObject.getString("msg");
            String status = jsonObject.getString("status");
            // The result is passed on as a string and parsed again in mainLayout; exceptions
            // thrown there are caught by this same try.
            if ("0".equals(status)) {
                mainLayout(jsonObject.getString("result"));
            } else {
                RxToast.showToast(mss);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void mainLayout(String result) {
        Log.v("法律", "result ==" + result);
        System.out.println(result);
        JSONObject resultObj = JSON.parseObject(result);
        JSONObject legalinfo = resultObj.getJSONObject("legalinfo");
        JSONObject legalinforeply = resultObj.getJSONObject("legalinforeply");

        // Both vo objects are read before any view is set, so a missing legalinfo or
        // legalinforeply throws here and leaves every field unchanged.
        JSONObject re_vo = legalinforeply.getJSONObject("vo");
        JSONObject vo = legalinfo.getJSONObject("vo");

        tvName.setText(vo.getString("name"));

        tvPhone.setText(vo.getString("mobile"));

        // li_time is shown without a year using pattern MM-dd HH:mm, while li_content and
        // lir_content are Base64-decoded for display.
        tvTime.setText(dateUtils.getDateToString(vo.getString("li_time"), "MM-dd HH:mm"));

        tvType.setText(vo.getString("lc_name"));

        tvVillage.setText(vo.getString("village_name"));

        tvDesc.setText(Base64Utils.getDecodeBase64(vo.getString("li_content")));

        // An absent or empty reply hides the whole reply block instead of showing an empty
        // heading; otherwise the block is made visible and filled.
        if (TextUtils.isEmpty(re_vo.getString("lir_content"))) {

            ll_reply.setVisibility(View.GONE);
        } else {

            ll_reply.setVisibility(View.VISIBLE);

            tvHuifu.setText(Base64Utils.getDecodeBase64(re_vo.getString("lir_content")));

        }


    }
}
