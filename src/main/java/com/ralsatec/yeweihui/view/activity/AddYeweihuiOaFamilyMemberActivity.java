/*
 * Screen that submits a request to join a household in a village, using house and village details
 * passed in by the launching Intent. onCreate reads those extras and pre-fills the house fields,
 * locking them when a house id is given. It fills the phone from stored preferences and starts
 * loading the village parameters, with the empty layout showing a loading state until that reply
 * arrives. The confirm button checks the form, copies the inputs into fields and sends the
 * invitation request. Both requests go through UtilTools.doThead and come back to a Handler as a
 * Bundle holding status and data, which getData or baseData then parse.
 */
package com.ralsatec.yeweihui.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.common.CameraTool;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.Tools;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.HashMap;

/**
 * Form state lives in fields: the hs_* values come from the Intent and seed the form, while
 * myName, building, house, houseArea, vm_isuenumber and vm_tel are set only once every check in
 * the confirm handler passes.
 */
public class AddYeweihuiOaFamilyMemberActivity extends BaseActivity {
    @BindView(R.id.left_btn)
    ImageButton leftBtn;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.mainScroll)
    ScrollView mainScroll;
    @BindView(R.id.doBtnOk)
    Button doBtnOk;
    @BindView(R.id.oaoffice_btn_01)
    LinearLayout oaofficeBtn01;
    @BindView(R.id.oaoffice_btn_02)
    LinearLayout oaofficeBtn02;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    /**
     * Set to this in onCreate; the handlers use it for dialogs and toasts after a reply arrives.
     */
    Context context;
    private String title;


    /**
     * Read from the ui_token preference, defaulting to an empty string, and sent with both
     * requests.
     */
    private String token;
    /**
     * Shown just before the invitation request and dismissed in mHandle when its reply arrives,
     * whatever the status.
     */
    ZLoadingDialog loaddialog;

    @BindView(R.id.left_bar)
    LinearLayout leftBar;

    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;


    /**
     * Sent with both requests; getStringExtra returns null for a missing extra, so this can become
     * null even though it starts as an empty string.
     */
    String village_id = "";

    @BindView(R.id.input_myname)
    EditText inputMyname;

    @BindView(R.id.myname_text_title)
    TextView mynameTextTitle;
    @BindView(R.id.building_text_title)
    TextView buildingTextTitle;

    @BindView(R.id.input_building)
    EditText inputBuilding;
    @BindView(R.id.house_text_title)
    TextView houseTextTitle;

    @BindView(R.id.input_house)
    EditText inputHouse;

    @BindView(R.id.input_isuenumber)
    EditText inputIsuenumber;

    @BindView(R.id.isuenumber_text_title)
    TextView isuenumberTextTitle;

    @BindView(R.id.housearea_text_title)
    TextView houseareaTextTitle;
    @BindView(R.id.input_housearea)
    EditText inputHousearea;

    @BindView(R.id.input_mytel)
    EditText inputMytel;

    String allArea = "";

    String number = "";
    String myName = "";
    String building = "";

    String house = "";

    String houseArea = "";

    CameraTool cameraTool;

    String nations = "";
    String vm_pic = "";


    String vm_usersico = "";
    String village_title = "";
    String pi_id = "";
    String baseContent = "";

    String vm_paytype = "";
    /**
     * Both start as "0" and are overwritten with the pricerange bounds when baseData parses a
     * successful reply.
     */
    String min = "0";
    String max = "0";


    String hs_id = "";
    String hs_building = "";
    String hs_unit = "";
    String hs_no = "";
    String hs_area = "";
    String hs_isuenumber;
    String vm_id = "";
    /**
     * The default "0" is replaced by the hs_type extra in onCreate, which is null if that extra is
     * absent.
     */
    String hs_type = "0";
    String vm_partymember = "0";
    String vm_isuenumber = "";
    String vm_tel = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_yeweihui_oa_family_member_layout);
        ButterKnife.bind(this);
        context = this;
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddYeweihuiOaFamilyMemberActivity.this.finish();
            }
        });
        // Each extra replaces its field's initial value; an exception inside the block is
        // swallowed, so any fields not yet read keep their earlier values.
        Intent it = getIntent();
        if (it != null) {
            try {
                village_id = it.getStringExtra("village_id");
                village_title = it.getStringExtra("village_title");
                hs_id = it.getStringExtra("hs_id");
                hs_building = it.getStringExtra("hs_building");
                hs_unit = it.getStringExtra("hs_unit");
                hs_no = it.getStringExtra("hs_no");
                hs_area = it.getStringExtra("hs_area");
                hs_isuenumber = it.getStringExtra("hs_isuenumber");
                hs_type = it.getStringExtra("hs_type");
                vm_id = it.getStringExtra("vm_id");


                title = it.getStringExtra("title");
            } catch (Exception e) {
            }
        }
        // The area is set here even when it is null; the block further down sets it again only
        // when the text is numeric.
        inputHousearea.setText(hs_area);
        if (TextUtils.isEmpty(title)) {
            topTitle.setText("加入家人");
        } else {
            topTitle.setText(title);
        }
        // Both preference reads fall back to an empty string, so the token and phone are never
        // null.
        token = SharedPreferences.getInstance().getString("ui_token", "");
        String phone = SharedPreferences.getInstance().getString("users_tel", "");
        inputMytel.setText(phone);
        // The phone field is disabled, so the phone that is submitted is the stored users_tel
        // value, not something the user typed.
        inputMytel.setEnabled(false);
        cameraTool = new CameraTool();
        loaddialog = new ZLoadingDialog(context);
        // Builder calls return the builder, so the whole loading-dialog style is set in one chain
        // before the dialog is first shown.
        loaddialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色

        // Both instruction buttons open WebViewActivity with a page under AppHttpOpenUrl.URLH5 and
        // a title extra; they differ only in the page and the title.
        oaofficeBtn01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = AppHttpOpenUrl.URLH5 + "Public/instruction/members_industry.html";
                Intent it = new Intent(context, WebViewActivity.class);
                it.putExtra("url", url);
                it.putExtra("title", "业委会办公使用说明书");
                startActivity(it);
            }
        });
        oaofficeBtn02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = AppHttpOpenUrl.URLH5 + "Public/instruction/member_owner.html";
                Intent it = new Intent(context, WebViewActivity.class);
                it.putExtra("url", url);
                it.putExtra("title", "业委会办公业主使用说明书");
                startActivity(it);
            }
        });
        // The hints pass through setSpanable before being set, so they show the text that method
        // returns.
        inputBuilding.setHint(setSpanable("例如:一号楼5单元1-5纯数字"));

        inputHouse.setHint(setSpanable("请按门牌号填写"));
        inputHousearea.setHint(setSpanable("请按物业缴费面积填写数字"));
        // Each pre-fill runs only when its extra was present, leaving the field empty for manual
        // entry otherwise.
        if (hs_isuenumber != null) {
            inputIsuenumber.setText(hs_isuenumber);
        }
        if (hs_building != null) {
            // Building and unit are joined with a hyphen, e.g. building "3" and unit "2" give
            // "3-2"; a missing or empty unit gives just "3".
            if (hs_unit != null && !TextUtils.isEmpty(hs_unit)) {
                inputBuilding.setText(hs_building + "-" + hs_unit);
            } else {
                inputBuilding.setText(hs_building);
            }
        }
        if (hs_no != null) {
            inputHouse.setText(hs_no);
        }
        try {
            // A non-numeric area is not copied into the field, and any exception from the check is
            // ignored.
            if (hs_area != null && com.ralsatec.yeweihui.include.Tools.isNumeric(hs_area)) {
                inputHousearea.setText(hs_area);
            }
        } catch (Exception e) {
        }

        // An existing house record locks the house fields
        if (hs_id != null && Integer.parseInt(hs_id) > 0) {
            // Turning off focus and the cursor keeps the pre-filled text visible but blocks
            // editing; the same three calls repeat for each house field.
            inputIsuenumber.setCursorVisible(false);
            inputIsuenumber.setFocusable(false);
            inputIsuenumber.setFocusableInTouchMode(false);

            inputBuilding.setCursorVisible(false);
            inputBuilding.setFocusable(false);
            inputBuilding.setFocusableInTouchMode(false);

            inputHouse.setCursorVisible(false);
            inputHouse.setFocusable(false);
            inputHouse.setFocusableInTouchMode(false);

            inputHousearea.setCursorVisible(false);
            inputHousearea.setFocusable(false);
            inputHousearea.setFocusableInTouchMode(false);
        }
        // Checks run in a fixed order: name, phone, building, house, then area (first non-empty,
        // then numeric). The first failure shows a dialog and returns, so nothing is sent.
        doBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (inputMyname.getText().toString() == null) {
                    DialogUtils.showMyDialog(AddYeweihuiOaFamilyMemberActivity.this.context, "提示",
                            "请输入使用人姓名!",
                            "确定", "", null);
                    return;
                } else {
                    // An empty name stops the submit here.
                    if (TextUtils.isEmpty(inputMyname.getText().toString())) {
                        DialogUtils.showMyDialog(AddYeweihuiOaFamilyMemberActivity.this.context, "提示",
                                "请输入使用人姓名!",
                                "确定", "", null);
                        return;
                    }
                }
                if (inputMytel.getText() == null) {
                    DialogUtils.showMyDialog(AddYeweihuiOaFamilyMemberActivity.this.context, "提示",
                            "请输入使用人手机!",
                            "确定", "", null);
                    return;
                } else {
                    if (TextUtils.isEmpty(inputMytel.getText().toString())) {
                        DialogUtils.showMyDialog(AddYeweihuiOaFamilyMemberActivity.this.context, "提示",
                                "请输入使用人手机!",
                                "确定", "", null);
                        return;
                    }
                }
                if (inputBuilding.getText() == null) {
                    DialogUtils.showMyDialog(AddYeweihuiOaFamilyMemberActivity.this.context, "提示",
                            "请输入楼号!",
                            "确定", "", null);
                    return;
                } else {
                    if (TextUtils.isEmpty(inputBuilding.getText().toString())) {
                        DialogUtils.showMyDialog(AddYeweihuiOaFamilyMemberActivity.this.context, "提示",
                                "请输入楼号!",
                                "确定", "", null);
                        return;
                    }
                }
                if (inputHouse.getText() == null) {
                    DialogUtils.showMyDialog(AddYeweihuiOaFamilyMemberActivity.this.context, "提示",
                            "请输入房号!",
                            "确定", "", null);
                    return;
                } else {
                    if (TextUtils.isEmpty(inputHouse.getText().toString())) {
                        DialogUtils.showMyDialog(AddYeweihuiOaFamilyMemberActivity.this.context, "提示",
                                "请输入房号!",
                                "确定", "", null);
                        return;
                    }
                }

                if (inputHousearea.getText() == null) {
                    DialogUtils.showMyDialog(AddYeweihuiOaFamilyMemberActivity.this.context, "提示",
                            "请输入房面积!",
                            "确定", "", null);
                    return;
                } else {
                    if (TextUtils.isEmpty(inputHousearea.getText().toString())) {
                        DialogUtils.showMyDialog(AddYeweihuiOaFamilyMemberActivity.this.context, "提示",
                                "请输入房面积!",
                                "确定", "", null);
                        return;
                    } else {
                        // A non-empty area such as "abc" fails Tools.isNumeric and is rejected
                        // with its own dialog.
                        if (com.ralsatec.yeweihui.include.Tools.isNumeric(inputHousearea.getText().toString())) {

                        } else {
                            DialogUtils.showMyDialog(AddYeweihuiOaFamilyMemberActivity.this.context, "提示",
                                    "请输入房面积必须是数字!",
                                    "确定", "", null);
                            return;
                        }
                    }
                }
                myName = inputMyname.getText().toString();
                building = inputBuilding.getText().toString();
                house = inputHouse.getText().toString();
                houseArea = inputHousearea.getText().toString();
                // The issue number is normalised by removing every "期" and appending exactly one,
                // so "3" and "3期" both become "3期"; an empty field leaves vm_isuenumber at its
                // earlier value.
                if (inputIsuenumber.getText() != null && !TextUtils.isEmpty(inputIsuenumber.getText().toString())) {
                    vm_isuenumber = inputIsuenumber.getText().toString();
                    vm_isuenumber = vm_isuenumber.replace("期", "");
                    vm_isuenumber = vm_isuenumber + "期";
                }
                vm_tel = inputMytel.getText().toString();
                // The request starts only after every check above has passed, so the fields it
                // reads are filled.
                getThead();
            }
        });

        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getBaseThread();
            }
        });
        emptyLayout.showLoading();
        getBaseThread();
    }

    /**
     * Posts to Villagemember/invitationVm; the loading dialog is shown first so that mHandle's
     * dismiss always has an open dialog to close.
     */
    private void getThead() {
        loaddialog.show();
        String url = AppHttpOpenUrl.getUrl("Villagemember/invitationVm");
        HashMap<String, String> family = new HashMap<String, String>();

        family.put("users_tel", vm_tel);
        family.put("users_nickname", myName);
        family.put("village_id", village_id);

        family.put("vm_id", vm_id);
        // The request is sent as the user's own join (is_self "1"), identified by phone, nickname,
        // village_id and vm_id.
        family.put("is_self", "1");


        family.put("token", token);
        // setHashMap returns the map that is actually sent, so its result replaces the local map
        // before the request starts.
        family = com.ralsatec.yeweihui.include.AppHttpOpenUrl.setHashMap(family);

        UtilTools.doThead(mHandle, url, family);
    }


    /**
     * Dismissing the dialog before checking status closes it on both success and failure. A Bundle
     * status of "0" passes data on to getData; any other status shows a toast.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loaddialog.dismiss();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            bundle.getString("msg");
            if ("0".equals(status)) {
                String data = bundle.getString("data");
                getData(data);
            } else {
                Toast.makeText(AddYeweihuiOaFamilyMemberActivity.this.context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Two statuses apply: the Bundle status checked in mHandle and this JSON status. Empty data
     * returns without any message; JSON status "0" shows a success toast and closes the screen;
     * another status shows the server's msg; a parse error shows a generic failure dialog.
     */
    private void getData(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            JSONObject json = JSON.parseObject(data);
            String status = json.getString("status");
            if ("0".equals(status)) {
                RxToast.showToast("提交成功！");
                finish();
            } else {
                DialogUtils.showMyDialog(context, "提示", json.getString("msg"),
                        "确定", "", null);
            }
        } catch (Exception e) {
            DialogUtils.showMyDialog(context, "提示", "加入失败!",
                    "确定", "", null);
        }
    }

    /**
     * Called from onCreate right after emptyLayout.showLoading and again from the empty layout's
     * error button; it sends only village_id and the token to Village/requestParametes.
     */
    private void getBaseThread() {
        String url = AppHttpOpenUrl.getUrl("Village/requestParametes");
        HashMap<String, String> family = new HashMap<String, String>();
        family.put("village_id", village_id);
        family.put("token", token);
        family = com.ralsatec.yeweihui.include.AppHttpOpenUrl.setHashMap(family);
        UtilTools.doThead(mHandleBase, url, family);
    }

    /**
     * Hides the empty layout on every reply, including failures, then hands successful data to
     * baseData.
     */
    Handler mHandleBase = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            emptyLayout.hide();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            bundle.getString("msg");
            if ("0".equals(status)) {
                String data = bundle.getString("data");
                baseData(data);
            } else {
                Toast.makeText(AddYeweihuiOaFamilyMemberActivity.this.context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Empty data gets its own toast. A JSON status other than "0" is reported as missing
     * permission. A missing result or pricerange object makes the chained calls throw, which the
     * catch reports as a parse error.
     */
    private void baseData(String data) {
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject base = JSON.parseObject(data);
            String status = base.getString("status");
            if ("0".equals(status)) {
                JSONObject result = base.getJSONObject("result");
                result.getJSONObject("vy");
                // Keeps the raw text of the result object, while village_title below replaces the
                // value from the Intent.
                baseContent = base.getString("result");
                village_title = result.getString("village_title");

                // Fields are assigned in order, so if pricerange is missing, baseContent and
                // village_title are already updated while min and max stay at their previous
                // values.
                JSONObject pricerange = result.getJSONObject("pricerange");
                min = pricerange.getString("min");
                max = pricerange.getString("max");

            } else {
                Toast.makeText(context, "没有权限", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(context, "解析错误无法发布", Toast.LENGTH_SHORT).show();
        }
    }


}
