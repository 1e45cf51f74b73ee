/*
 * Loads one record from the server into five edit fields and sends the edited values back.
 * onCreate reads the ids and the saved token and starts the load. Its reply arrives on
 * mHandleView, which either fills the fields or shows an error with a retry button. The save
 * button checks the required fields and calls saveThread, whose reply arrives on mHandleSave.
 * doSumit stops a second save from starting while one is in flight, and both requests share the
 * parameters built by params().
 */
package com.ralsatec.yeweihui.view.activity.propery;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.BaseActivity;

import java.util.HashMap;

/**
 * Edits one owner's bill of the arrears notice (欠费公示), opened with "village_id" and "pyc_id"
 * from the notice's "修改": loads it (Properyannouncement/view), lets building, room, area, amount
 * and months owed be changed and saves it (Properyannouncement/update).
 */
public class OwnersBillActivity extends BaseActivity {
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.building_no_edit)
    EditText buildingNoEdit;
    @BindView(R.id.room_no_edit)
    EditText roomNoEdit;
    @BindView(R.id.area_edit)
    EditText areaEdit;
    @BindView(R.id.amount_edit)
    EditText amountEdit;
    @BindView(R.id.month_edit)
    EditText monthEdit;
    @BindView(R.id.doBtnOk)
    Button doBtnOk;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    Context context;
    String village_id = "";
    String pyc_id = "";
    String token = "";
    /**
     * True from the moment a save is sent until its reply is handled; it is set and read only on
     * the main thread, through the handlers.
     */
    boolean doSumit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.owners_bill_layout);
        ButterKnife.bind(this);
        context = this;
        topTitle.setText("修改欠费信息");
        if (getIntent().getStringExtra("village_id") != null) {
            village_id = getIntent().getStringExtra("village_id");
        }
        if (getIntent().getStringExtra("pyc_id") != null) {
            pyc_id = getIntent().getStringExtra("pyc_id");
        }
        // Read once at start. An empty token is still sent, and the server decides what to do with
        // it.
        token = SharedPreferences.getInstance().getString("ui_token", "");
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        doBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Building and room are checked first, then amount. Area and months may be left
                // empty and are sent as empty strings.
                if (TextUtils.isEmpty(buildingNoEdit.getText()) || TextUtils.isEmpty(roomNoEdit.getText())) {
                    DialogUtils.showMyDialog(context, "提示", "请输入楼号和房号!", "确定", "", null);
                } else if (TextUtils.isEmpty(amountEdit.getText())) {
                    DialogUtils.showMyDialog(context, "提示", "请输入欠费金额!", "确定", "", null);
                } else {
                    saveThread();
                }
            }
        });
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewThread();
            }
        });
        // The loading state stays until mHandleView replaces it with the filled form or an error.
        emptyLayout.showLoading();
        getViewThread();
    }

    /**
     * Returns a fresh map on each call, so saveThread can add the edited fields without touching
     * the map used for loading.
     */
    private HashMap<String, String> params() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("village_id", village_id);
        params.put("pyc_id", pyc_id);
        params.put("token", token);
        return params;
    }

    private void getViewThread() {
        // The reply comes back to mHandleView as a bundle carrying status, msg and data.
        UtilTools.doThead(mHandleView, AppHttpOpenUrl.getUrl("Properyannouncement/view"), AppHttpOpenUrl.setHashMap(params()));
    }

    Handler mHandleView = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            // There are two levels of status: the bundle's status says whether the request went
            // through, and the JSON status says whether the server accepted it. "0" means success
            // at both.
            if (!"0".equals(bundle.getString("status"))) {
                emptyLayout.showError(R.drawable.ic_error, bundle.getString("msg"));
                return;
            }
            try {
                JSONObject reply = JSON.parseObject(bundle.getString("data"));
                if (!"0".equals(reply.getString("status"))) {
                    emptyLayout.showError(R.drawable.ic_error, "找不到信息");
                    return;
                }
                // A missing result or vo object throws inside the try, and the screen shows the
                // parse error text.
                JSONObject vo = reply.getJSONObject("result").getJSONObject("vo");
                buildingNoEdit.setText(vo.getString("pyc_buildingno"));
                roomNoEdit.setText(vo.getString("pyc_roomno"));
                areaEdit.setText(vo.getString("pyc_area"));
                amountEdit.setText(vo.getString("pyc_amount"));
                monthEdit.setText(vo.getString("pyc_month"));
                emptyLayout.hide();
            } catch (Exception e) {
                emptyLayout.showError(R.drawable.ic_error, "解析数据错误");
            }
        }
    };

    private void saveThread() {
        // A tap while a save is pending only shows a toast, so at most one update request is out
        // at a time.
        if (doSumit) {
            RxToast.showToast("请等待提交");
            return;
        }
        doSumit = true;
        HashMap<String, String> params = params();
        params.put("pyc_buildingno", buildingNoEdit.getText().toString());
        params.put("pyc_roomno", roomNoEdit.getText().toString());
        params.put("pyc_area", areaEdit.getText().toString());
        params.put("pyc_amount", amountEdit.getText().toString());
        params.put("pyc_month", monthEdit.getText().toString());
        // The update sends the three base parameters plus all five fields, including fields the
        // user left as loaded.
        UtilTools.doThead(mHandleSave, AppHttpOpenUrl.getUrl("Properyannouncement/update"), AppHttpOpenUrl.setHashMap(params));
    }

    Handler mHandleSave = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Cleared first, before any early return, so every reply, success or failure, allows
            // another save.
            doSumit = false;
            Bundle bundle = msg.getData();
            // Starts as the bundle's own message, which is shown when the request itself failed.
            String message = bundle.getString("msg");
            if ("0".equals(bundle.getString("status"))) {
                try {
                    JSONObject reply = JSON.parseObject(bundle.getString("data"));
                    // On success the screen closes without setting a result for the opener.
                    if ("0".equals(reply.getString("status"))) {
                        RxToast.showToast("提交成功！");
                        finish();
                        return;
                    }
                    // A server refusal shows the server's msg; an unreadable reply shows a fixed
                    // text instead.
                    message = reply.getString("msg");
                } catch (Exception e) {
                    message = "数据返回异常";
                }
            }
            // Shared by all three failure paths: a failed request, a refusal from the server and
            // an unreadable reply.
            RxToast.showToast(message);
        }
    };
}
