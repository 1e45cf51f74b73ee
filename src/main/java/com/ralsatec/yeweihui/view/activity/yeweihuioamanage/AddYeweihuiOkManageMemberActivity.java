/*
 * Shows one village member's details and lets the user give that member a position, then submits
 * it. The position has a title, an introduction, an order number and three yes/no choices.
 * onCreate binds the views, reads the token from SharedPreferences and the ids from the intent,
 * and starts getMemberViewThread; mHandle receives the reply and viewMemberInfo shows it. The OK
 * button checks the form and calls saveThread. mHandleSave receives that reply and hands it to
 * saveData, which closes the screen on success. The form strings and the doSumit flag are state
 * shared by the click listeners, the radio listeners and both handlers.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuioamanage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.HashMap;

public class AddYeweihuiOkManageMemberActivity extends Activity {

    @BindView(R.id.ok_btn)
    Button okBtn;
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
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.left_tv)
    TextView leftTv;
    @BindView(R.id.vm_name)
    TextView vmName;
    @BindView(R.id.left_tv1)
    TextView leftTv1;
    @BindView(R.id.vm_building)
    TextView vmBuilding;
    @BindView(R.id.left_tv2)
    TextView leftTv2;
    @BindView(R.id.vm_no)
    TextView vmNo;
    @BindView(R.id.left_tv3)
    TextView leftTv3;
    @BindView(R.id.vm_tel)
    TextView vmTel;
    @BindView(R.id.left_tv4)
    TextView leftTv4;
    @BindView(R.id.vom_name)
    EditText vomName;
    @BindView(R.id.left_tv5)
    TextView leftTv5;
    @BindView(R.id.vom_content)
    EditText vomContent;
    @BindView(R.id.left_tv6)
    TextView leftTv6;
    @BindView(R.id.vom_order)
    EditText vomOrder;
    @BindView(R.id.left_tv7)
    TextView leftTv7;
    @BindView(R.id.vom_look0)
    RadioButton vomLook0;
    @BindView(R.id.vom_look1)
    RadioButton vomLook1;
    @BindView(R.id.left_tv8)
    TextView leftTv8;
    @BindView(R.id.vom_ok0)
    RadioButton vomOk0;
    @BindView(R.id.vom_ok1)
    RadioButton vomOk1;
    @BindView(R.id.left_tv9)
    TextView leftTv9;
    @BindView(R.id.vom_manage0)
    RadioButton vomManage0;
    @BindView(R.id.vom_manage1)
    RadioButton vomManage1;
    /**
     * Endpoint of the most recent request; each request method overwrites it before sending.
     */
    String url = "";
    Context context;
    String village_id = "";
    String village_title = "";
    String token = "";
    ZLoadingDialog dialog;

    /**
     * Member id taken from the intent; it is sent with both the detail request and the save.
     */
    String vm_id = "";
    //提交效果
    boolean doSumit = false;

    //表单数据
    String vom_name = "";
    String vom_content = "";
    String vom_order = "";
    /**
     * The three choice values are set only by the radio listeners, to "0" or "1". They stay empty
     * until the user picks one in each pair, and the OK check reports that.
     */
    String vom_look = "";
    String vom_ok = "";
    String vom_manage = "";

    /**
     * Receives the detail request's reply as a Bundle of status, msg and data strings, and hides
     * the loading state first on every path.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            emptyLayout.hide();
            Bundle data = msg.getData();
            String status = data.getString("status");
            String msg1 = data.getString("msg");

            // The literal comes first, so a missing status counts as failure instead of throwing.
            // Any status other than "0" shows msg as an error, and the listener set in onCreate
            // can request the data again from there.
            if (!"0".equals(status)) {
                emptyLayout.showError(R.drawable.ic_error, msg1);
                return;
            }


            String str = data.getString("data");
            viewMemberInfo(str);
        }
    };

    /**
     * Receives the save reply. It dismisses the dialog that saveThread showed and clears doSumit
     * on both paths, so the user can submit again.
     */
    Handler mHandleSave = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle data = msg.getData();
            String status = data.getString("status");
            data.getString("msg");

            if (!"0".equals(status)) {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                doSumit = false;
                return;
            }

            String str = data.getString("data");
            // doSumit is cleared after saveData returns. On success saveData has already called
            // finish by then.
            saveData(str);
            doSumit = false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_yeweihui_ok_member_activity_layout);
        // Binding has to come after setContentView, because the ids are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);
        context = AddYeweihuiOkManageMemberActivity.this;
        // Listeners are attached before the intent is read, so the back button's finish listener
        // already exists if the else branch below calls it.
        eventView();
        SharedPreferences ins = SharedPreferences.getInstance();
        token = ins.getString("ui_token", "");
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra gives null here, which replaces the empty-string default.
            vm_id = intent.getStringExtra("vm_id");
            village_id = intent.getStringExtra("village_id");
            village_title = intent.getStringExtra("village_title");
        } else {
            backBtn.callOnClick();
        }

        // The dialog is built before any request starts, so mHandleSave always has a dialog to
        // dismiss.
        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色

        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getMemberViewThread();
            }
        });

        // Shows the loading state until mHandle hides it when the reply arrives.
        emptyLayout.showLoading();
        getMemberViewThread();
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The three text fields are read when the button is clicked. The radio values are
                // already held in fields set by their listeners.
                vom_name = vomName.getText().toString();
                vom_content = vomContent.getText().toString();
                vom_order = vomOrder.getText().toString();

                // Checks run in form order, and only the first empty value is reported. For
                // example, a filled title with an empty introduction shows only the introduction
                // prompt, and nothing is sent.
                if (TextUtils.isEmpty(vom_name)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入职位名称!", "确定", "", null);
                    return;
                }

                if (TextUtils.isEmpty(vom_content)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入简介!", "确定", "", null);
                    return;
                }

                if (TextUtils.isEmpty(vom_order)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入序号!", "确定", "", null);
                    return;
                }

                if (TextUtils.isEmpty(vom_look)) {
                    DialogUtils.showMyDialog(context, "提示", "请选择是否可见!", "确定", "", null);
                    return;
                }

                if (TextUtils.isEmpty(vom_ok)) {
                    DialogUtils.showMyDialog(context, "提示", "请选择是否进入管理!", "确定", "", null);
                    return;
                }

                if (TextUtils.isEmpty(vom_manage)) {
                    DialogUtils.showMyDialog(context, "提示", "请选择是否超级管理!", "确定", "", null);
                    return;
                }
                saveThread();

            }
        });

        // Each pair is kept exclusive by hand: checking one button unchecks its partner.
        vomLook0.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    vomLook1.setChecked(false);
                }
                // This runs after the partner is unchecked. Suppose vomLook1 was checked and the
                // user checks vomLook0. Unchecking vomLook1 fires its listener, which writes "1",
                // and this line then overwrites it with "0", so the value matches the button just
                // checked.
                vom_look = "0";
            }
        });

        vomLook1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    vomLook0.setChecked(false);
                }
                vom_look = "1";
            }
        });

        vomOk0.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    vomOk1.setChecked(false);
                }
                vom_ok = "0";
            }
        });

        vomOk1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    vomOk0.setChecked(false);
                }
                vom_ok = "1";
            }
        });

        vomManage0.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    vomManage1.setChecked(false);
                }
                vom_manage = "0";
            }
        });

        vomManage1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    vomManage0.setChecked(false);
                }
                vom_manage = "1";
            }
        });

    }

    /**
     * 成员详情
     */
    private void getMemberViewThread() {
        // Requests the member's details. The reply goes to mHandle, which is also used by the
        // retry listener set in onCreate.
        url = AppHttpOpenUrl.getUrl("Villagemember/view");
        HashMap<String, String> map = new HashMap<>();
        map.put("village_id", village_id);
        map.put("vm_id", vm_id);
        map.put("token", token);
        HashMap<String, String> sMap = AppHttpOpenUrl.setHashMap(map);
        UtilTools.setDoLoop(true);
        // The parameter map is passed through AppHttpOpenUrl.setHashMap, and the map it returns is
        // what gets sent.
        UtilTools.doThead(mHandle, url, sMap);
    }

    /**
     * 显示成员数据
     *
     * @param str
     */
    private void viewMemberInfo(String str) {
        // Empty data, even with status "0", leaves the layout in its loading state, showing the
        // error icon and message.
        if (TextUtils.isEmpty(str)) {
            emptyLayout.showLoading(R.drawable.ic_error, "错误成员");
            return;
        }

        // Expects a "vo" object inside the data. A parse failure or a missing "vo" lands in the
        // catch, and the text views keep their previous content.
        try {
            JSONObject jb = JSON.parseObject(str);
            JSONObject vo = jb.getJSONObject("vo");

            vmName.setText(vo.getString("vm_name"));//姓名
            vmBuilding.setText(vo.getString("vm_building"));//栋
            vmNo.setText(vo.getString("vm_no"));
            vmTel.setText(vo.getString("vm_tel"));//手机号

        } catch (Exception e) {

        }
    }


    /**
     * 设置为村委会成员
     */
    private void saveThread() {
        // The dialog is shown before the pending check. If a save is already running, the dialog
        // stays up until that save's reply dismisses it.
        dialog.show();
        url = AppHttpOpenUrl.getUrl("Villageokmember/update");
        HashMap<String, String> map = new HashMap<>();
        map.put("vm_id", vm_id);
        map.put("village_id", village_id);
        map.put("vom_name", vom_name);
        map.put("vom_content", vom_content);
        map.put("vom_order", vom_order);
        map.put("vom_look", vom_look);
        map.put("vom_ok", vom_ok);
        map.put("vom_manage", vom_manage);
        map.put("token", token);
        HashMap<String, String> sMap = AppHttpOpenUrl.setHashMap(map);
        // A second tap while a save is pending only shows a toast and sends nothing. Only
        // mHandleSave clears doSumit.
        if (doSumit) {
            Toast.makeText(context, "请等待提交", Toast.LENGTH_SHORT).show();
            return;
        }

        doSumit = true;
        UtilTools.doThead(mHandleSave, url, sMap);
    }

    /**
     * 提交数据效果
     *
     * @param str
     */
    private void saveData(String str) {
        // Empty data counts as a failure even when status was "0", and the screen stays open so
        // the user can try again.
        if (TextUtils.isEmpty(str)){
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }

        RxToast.showToast("提交加入成功！");
        finish();

    }

}
