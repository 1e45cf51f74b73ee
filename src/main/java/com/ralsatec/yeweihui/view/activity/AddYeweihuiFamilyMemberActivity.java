/*
 * Lets the signed-in user join a household in a village as a family member. onCreate reads the
 * village and house values passed in the launching Intent, fills the form and may lock it, then
 * starts a parameter request with getBaseThread, whose reply goes through mHandleBase to baseData.
 * Tapping the OK button checks the form and calls getThead to post the invitation. That reply goes
 * through mHandle to getData, which closes the screen on success. Both requests send token, so it
 * must be loaded from SharedPreferences before either request starts.
 */
package com.ralsatec.yeweihui.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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
import com.ralsatec.yeweihui.include.AppYeweihuiStatus;
import com.ralsatec.yeweihui.include.Tools;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.HashMap;

public class AddYeweihuiFamilyMemberActivity extends BaseActivity {
    @BindView(R.id.left_btn)
    ImageButton leftBtn;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.btn_report)
    Button btnReport;
    @BindView(R.id.myname_text_title)
    TextView mynameTextTitle;
    @BindView(R.id.input_myname)
    EditText inputMyname;
    @BindView(R.id.building_text_title)
    TextView buildingTextTitle;
    @BindView(R.id.input_building)
    EditText inputBuilding;
    @BindView(R.id.house_text_title)
    TextView houseTextTitle;
    @BindView(R.id.input_house)
    EditText inputHouse;
    @BindView(R.id.housearea_text_title)
    TextView houseareaTextTitle;
    @BindView(R.id.input_housearea)
    EditText inputHousearea;
    @BindView(R.id.doBtnOk)
    Button doBtnOk;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.mainScroll)
    ScrollView mainScroll;
    @BindView(R.id.group_btn_01)
    LinearLayout groupBtn01;
    @BindView(R.id.ordinary_btn_01)
    LinearLayout ordinaryBtn01;
    @BindView(R.id.isuenumber_text_title)
    TextView isuenumberTextTitle;
    @BindView(R.id.input_isuenumber)
    EditText inputIsuenumber;
    @BindView(R.id.input_mytel)
    EditText inputMytel;

    /**
     * Set to this in onCreate and used by the handlers, dialogs and toasts, so nothing that uses
     * it may run before onCreate assigns it.
     */
    Context context;
    CameraTool cameraTool;
    Uri imageUri;
    /**
     * Read from the "ui_token" preference in onCreate and sent with both the parameter request and
     * the invitation request.
     */
    private String token;
    /**
     * Replaced by the "village_id" Intent extra when an Intent exists, and it becomes null if that
     * extra is missing; it is set to "0" only when getIntent returns null.
     */
    String village_id = "";
    String village_title = "";
    String vm_pic = "";
    String vm_usersico = "";
    String myName = "";
    String building = "";
    String house = "";
    String houseArea = "";
    String vm_start = "";
    String pi_id = "";
    String baseContent = "";
    String vm_paytype = "";
    /**
     * min and max stay "0" until baseData reads them from the "pricerange" object of a successful
     * parameter reply.
     */
    String min = "0";
    String max = "0";
    /**
     * House id from the Intent. A value that parses to a number above zero makes onCreate lock the
     * isuenumber, building, house and area inputs.
     */
    String hs_id = "";
    String hs_isuenumber;
    String hs_building = "";
    String hs_unit = "";
    String hs_no = "";
    String hs_area = "";
    String vm_id = "";
    String hs_type = "0";
    String vm_partymember = "0";

    /**
     * Filled from the isuenumber input at submit time and normalised so that it ends with exactly
     * one "期".
     */
    String vm_isuenumber = "";

    String vm_tel = "";
    ZLoadingDialog loaddialog;
    /**
     * Receives the invitation reply. The no-argument Handler attaches to the looper of the thread
     * that builds the activity, so handleMessage runs on that thread and may touch views.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissed before any check, so the dialog shown by getThead is also cleared when the
            // status is bad.
            loaddialog.dismiss();
            Bundle data = msg.getData();
            String status = data.getString("status");
            data.getString("msg");
            // A status of "0" in the Bundle only means the request came back; getData then checks
            // the status inside the JSON payload.
            if (!"0".equals(status)) {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                return;
            }
            String myData = data.getString("data");
            getData(myData);
        }
    };
    /**
     * Receives the parameter reply from getBaseThread and hands a good payload to baseData.
     */
    Handler mHandleBase = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs for every reply, including a non-"0" status, so the loading state shown in
            // onCreate always ends here.
            emptyLayout.hide();
            Bundle data = msg.getData();
            String status = data.getString("status");
            data.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                return;
            }
            String myData = data.getString("data");
            baseData(myData);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_yeweihui_family_member_layout);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            try {
                // getStringExtra returns null for any extra the caller did not put, so each of
                // these fields can be null after this block, and later code checks several of them
                // for null.
                village_id = intent.getStringExtra("village_id");
                village_title = intent.getStringExtra("village_title");
                hs_id = intent.getStringExtra("hs_id");
                hs_isuenumber = intent.getStringExtra("hs_isuenumber");
                hs_building = intent.getStringExtra("hs_building");
                hs_unit = intent.getStringExtra("hs_unit");
                hs_no = intent.getStringExtra("hs_no");
                hs_area = intent.getStringExtra("hs_area");
                hs_type = intent.getStringExtra("hs_type");
                vm_id = intent.getStringExtra("vm_id");
            } catch (Exception e) {
            }
        } else {
            village_id = "0";
        }


        context = this;
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddYeweihuiFamilyMemberActivity.this.finish();
            }
        });
        topTitle.setText("加入家人");
        SharedPreferences sp = SharedPreferences.getInstance();
        // The phone number comes from the "users_tel" preference and the input is disabled below,
        // so the number submitted is always the stored one.
        String myTel = sp.getString("users_tel", "");
        token = sp.getString("ui_token", "");
        inputMytel.setText(myTel);
        inputMytel.setEnabled(false);
        cameraTool = new CameraTool();
        loaddialog = new ZLoadingDialog(context);
        // This dialog is shown only by getThead and dismissed only in mHandle.
        loaddialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)
                .setLoadingColor(Color.WHITE)
                .setHintText("Loading...")
                .setHintTextSize(16)
                .setHintTextColor(Color.GRAY)
                .setDurationTime(0.5)
                .setDialogBackgroundColor(Color.parseColor("#CC111111"));

        /**
         * 筹备组使用说明
         */
        groupBtn01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // URLH5 is used as a prefix for a relative page path, and the page opens in
                // WebViewActivity with "url" and "title" extras.
                String h5url = AppHttpOpenUrl.URLH5 +
                        "Public/instruction/preparatory.html";
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", h5url);
                intent.putExtra("title", "筹备组使用说明书");
                startActivity(intent);
            }
        });
        /**
         * 业主使用说明
         */
        ordinaryBtn01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String h5url = AppHttpOpenUrl.URLH5 +
                        "Public/instruction/committeeonline.html ";
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", h5url);
                intent.putExtra("title", "业主使用说明书");
                startActivity(intent);
            }
        });

        //设置hint
        inputBuilding.setHint(setSpanable("例如:一号楼5单元1-5纯数字"));
        inputHouse.setHint(setSpanable("请按门牌号填写"));
        inputHousearea.setHint(setSpanable("请按物业缴费面积填写数字"));

        //==============赋值======================
        if (hs_isuenumber != null) {
            inputIsuenumber.setText(hs_isuenumber);
        }
        if (hs_building != null) {
            // Building and unit are joined with a dash, so hs_building "1" with hs_unit "5" shows
            // as "1-5"; an empty or null unit shows the building alone.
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
            // A prefilled area is shown only when Tools.isNumeric accepts it, which is the same
            // test the submit handler applies.
            if (hs_area != null && Tools.isNumeric(hs_area)) {
                inputHousearea.setText(hs_area);
            }
        } catch (Exception e) {
        }
        //已有房屋id时,房屋信息不可编辑
        if (hs_id != null && Integer.parseInt(hs_id) > 0) {
            //不可编辑
            inputIsuenumber.setCursorVisible(false);//设置输入框中的光标不可见
            inputIsuenumber.setFocusable(false);//无焦点
            inputIsuenumber.setFocusableInTouchMode(false);//触摸时也得不到焦点
            inputBuilding.setCursorVisible(false);//设置输入框中的光标不可见
            inputBuilding.setFocusable(false);//无焦点
            inputBuilding.setFocusableInTouchMode(false);//触摸时也得不到焦点
            inputHouse.setCursorVisible(false);//设置输入框中的光标不可见
            inputHouse.setFocusable(false);//无焦点
            inputHouse.setFocusableInTouchMode(false);//触摸时也得不到焦点
            inputHousearea.setCursorVisible(false);//设置输入框中的光标不可见
            inputHousearea.setFocusable(false);//无焦点
            inputHousearea.setFocusableInTouchMode(false);//触摸时也得不到焦点
        }
        //==================创建===============================================
        doBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //名
                if (inputMyname.getText() == null) {
                    // The checks run in the order name, phone, building, house, area, then a
                    // numeric area. Only the first failure shows a dialog, and a null getText is
                    // handled the same way as empty text.
                    DialogUtils.showMyDialog(context, "提示", "请输入使用人姓名!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(inputMyname.getText().toString())) {
                    DialogUtils.showMyDialog(context, "提示", "请输入使用人姓名!", "确定", "", null);
                    return;
                }
                //手机
                if (inputMytel.getText() == null) {
                    DialogUtils.showMyDialog(context, "提示", "请输入使用人手机!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(inputMytel.getText().toString())) {
                    DialogUtils.showMyDialog(context, "提示", "请输入使用人手机!", "确定", "", null);
                    return;
                }

                //楼号
                if (inputBuilding.getText() == null) {
                    DialogUtils.showMyDialog(context, "提示", "请输入楼号!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(inputBuilding.getText().toString())) {
                    DialogUtils.showMyDialog(context, "提示", "请输入楼号!", "确定", "", null);
                    return;
                }
                //门号
                if (inputHouse.getText() == null) {
                    DialogUtils.showMyDialog(context, "提示", "请输入房号!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(inputHouse.getText().toString())) {
                    DialogUtils.showMyDialog(context, "提示", "请输入房号!", "确定", "", null);
                    return;
                }
                //面积
                if (inputHousearea.getText() == null) {
                    DialogUtils.showMyDialog(context, "提示", "请输入房面积!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(inputHousearea.getText().toString())) {
                    DialogUtils.showMyDialog(context, "提示", "请输入房面积!", "确定", "", null);
                    return;
                }
                //为数字
                if (!Tools.isNumeric(inputHousearea.getText().toString())) {
                    DialogUtils.showMyDialog(context, "提示", "请输入房面积必须是数字!", "确定", "", null);
                    return;
                }

                // The form values are copied into the fields only after every check has passed, so
                // a failed check leaves the earlier values unchanged.
                myName = inputMyname.getText().toString();
                building = inputBuilding.getText().toString();
                house = inputHouse.getText().toString();
                houseArea = inputHousearea.getText().toString();
                //业主期数
                if (inputIsuenumber.getText() != null && !TextUtils.isEmpty(inputIsuenumber.getText().toString())) {
                    vm_isuenumber = inputIsuenumber.getText().toString();
                    // Any "期" is removed before exactly one is added at the end, so both "3" and
                    // "3期" become "3期".
                    vm_isuenumber = vm_isuenumber.replace("期", "");
                    vm_isuenumber = vm_isuenumber + "期";
                }
                //手机
                vm_tel = inputMytel.getText().toString();

                //用户填写的业主信息数据提交

                getThead();


            }
        });


        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry button on the error view sends the same parameter request again.
                getBaseThread();
            }
        });

        emptyLayout.showLoading();
        // This runs last in onCreate, after token and village_id are set, because getBaseThread
        // reads both.
        getBaseThread();
    }

    /**
     * Posts the invitation to Villagemember/invitationVm. The map carries only users_tel,
     * users_nickname, vm_id, village_id, is_self "1" and token. AppHttpOpenUrl.setHashMap builds
     * the final post map, and the reply arrives on mHandle.
     */
    private void getThead() {
        loaddialog.show();
        String url = AppHttpOpenUrl.getUrl("Villagemember/invitationVm");
        HashMap<String, String> map = new HashMap<>();
        map.put("users_tel", vm_tel);
        map.put("users_nickname", myName);
        map.put("vm_id", vm_id);
        map.put("village_id", village_id);
        map.put("is_self", "1");
        map.put("token", token);
        HashMap<String, String> mapPost = AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(mHandle, url, mapPost);
    }

    /**
     * Handles the JSON text that mHandle passes on. Empty text returns without any message, and by
     * then the loading dialog has already been dismissed.
     */
    private void getData(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        // Set for every non-empty reply, before parsing, so the flag becomes true even when the
        // inner status reports a failure.
        AppYeweihuiStatus.doCreateBoolean = true;
        try {
            JSONObject jb = JSON.parseObject(data);
            String Status = jb.getString("status");
            if ("0".equals(Status)) {
                RxToast.showToast("提交成功！");
                finish();
            } else {
                String myMsg = jb.getString("msg");
                // When the inner status is not "0", the server's own "msg" text is shown to the
                // user.
                DialogUtils.showMyDialog(context, "提示", myMsg, "确定", "", null);
            }
        } catch (Exception e) {
            // Any parse failure, such as text that is not JSON, ends here with a fixed message.
            DialogUtils.showMyDialog(context, "提示", "创建失败!", "确定", "", null);
        }
    }


    /**
     * Requests the village parameters for village_id with the token, and the reply goes to
     * mHandleBase.
     */
    private void getBaseThread() {
        String url = AppHttpOpenUrl.getUrl("Village/requestParametes");
        HashMap<String, String> map = new HashMap<>();
        map.put("village_id", village_id);
        map.put("token", token);
        HashMap<String, String> mapPost = AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(mHandleBase, url, mapPost);
    }

    /**
     * Stores values from a successful parameter reply. Empty text, a non-"0" inner status and a
     * parse failure each show a different toast and leave earlier field values unchanged.
     */
    private void baseData(String data) {
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject jb = JSON.parseObject(data);
            String Status = jb.getString("status");
            if ("0".equals(Status)) {
                JSONObject jbResult = jb.getJSONObject("result");
                jbResult.getJSONObject("vy");
                // baseContent keeps the raw text of the whole "result" object, while the lines
                // below pick single values out of it.
                baseContent = jb.getString("result");

                village_title = jbResult.getString("village_title");
                // fastjson returns null for a missing key, so a reply without "pricerange" throws
                // on the next line and reaches the catch block's toast.
                JSONObject jbPricerange = jbResult.getJSONObject("pricerange");
                min = jbPricerange.getString("min");
                max = jbPricerange.getString("max");
            } else {
                Toast.makeText(context, "没有权限", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(context, "解析错误无法发布", Toast.LENGTH_SHORT).show();
        }
    }
}
