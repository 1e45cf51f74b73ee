/*
 * Lets a user fill in and share an invitation for an election (adi_class "1") or a meeting
 * (adi_class "2" or "3"), where adi_class comes from the starting intent. onCreate picks the
 * layout, wires the listeners and calls getCheckThread, which requests the saved invitation and
 * village data; mHandleCheck hands the reply to checkData, which fills the form. Pressing the
 * share button checks the three text fields, sets doTrue and posts the form through getTheadSave.
 * When the save succeeds, mHandleSave reloads through getCheckThread, and checkData, seeing
 * doTrue, opens the share dialog with the returned URL. If a storage permission request is needed
 * first, onRequestPermissionsResult opens the dialog once the user answers it.
 */
package com.ralsatec.yeweihui.view.activity.ad;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.common.CameraTool;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.MyScrollView;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.ShareUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.HashMap;

public class AdiActivity extends BaseActivity {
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
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.adi_title)
    TextView adiTitle;
    @BindView(R.id.title_d1)
    TextView titleD1;
    @BindView(R.id.title_d2)
    TextView titleD2;
    @BindView(R.id.adi_content)
    EditText adiContent;
    @BindView(R.id.title_d3)
    TextView titleD3;
    @BindView(R.id.title_d4)
    TextView titleD4;
    @BindView(R.id.share_btn_adi)
    Button shareBtnAdi;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.adi_linear01)
    LinearLayout adiLinear01;
    @BindView(R.id.adi_village_title)
    TextView adiVillageTitle;
    @BindView(R.id.adi_instr)
    EditText adiInstr;
    @BindView(R.id.adi_date_title)
    TextView adiDateTitle;
    @BindView(R.id.adi_village_title2)
    TextView adiVillageTitle2;
    @BindView(R.id.adi_linear02)
    LinearLayout adiLinear02;
    @BindView(R.id.pointBtn)
    ImageView pointBtn;
    @BindView(R.id.myScrollview)
    MyScrollView myScrollview;
    @BindView(R.id.radioa)
    RadioButton radioa;
    @BindView(R.id.radiob)
    RadioButton radiob;
    @BindView(R.id.radioc)
    RadioButton radioc;
    @BindView(R.id.radiod)
    RadioButton radiod;
    @BindView(R.id.r_group)
    RadioGroup rGroup;
    Context context;
    ZLoadingDialog loadingDialog;

    /**
     * Read from the intent extra. It picks the layout, is sent with both requests, and chooses the
     * share title and the permission request code (1 for "1", 2 for "2" and "3").
     */
    public String adi_class = "";
    private String token;
    String village_id = "";
    /**
     * Filled from result.url on every successful load and used as the link in every share dialog.
     */
    String shareUrl = "";
    /**
     * Marks that the next load follows a share press, so checkData should open the share dialog.
     * It is set only after the fields pass validation and cleared only by checkData after a load
     * that returned a saved invitation.
     */
    boolean doTrue = false;
    /**
     * This field and adi_content_string are captured when the share button is pressed, then reused
     * in share titles and text, including the deferred share in onRequestPermissionsResult.
     */
    String adi_title_string;
    String adi_content_string;
    String adi_instr_string = "";
    /**
     * Sent as adi_type on save. It starts at "0" and is kept in step with the radio group by the
     * listener set in onCreate.
     */
    String adiType = "0";
    private ShareUtils shareUtils ;
    CameraTool cameraTool;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = AdiActivity.this;
        Intent intent = getIntent();
        if (intent != null) {
            adi_class = intent.getStringExtra("adi_class");
            village_id = intent.getStringExtra("village_id");
        } else {
            Toast.makeText(context, "参数错误!", Toast.LENGTH_SHORT).show();
            finish();
        }
        // Falls back to an empty string when no token is stored. It becomes part of the view URL
        // path and is sent as a field in the save body.
        token = SharedPreferences.getInstance().getString("ui_token", "");
        cameraTool = new CameraTool();
        // A layout is set and bound only for classes "1", "2" and "3". ButterKnife.bind must run
        // after setContentView, because it looks the views up in the content that was just set.
        if (!TextUtils.isEmpty(adi_class)) {
            switch (adi_class) {
                case "1":
                    setContentView(R.layout.adi_layout);
                    ButterKnife.bind(this);
                    topTitle.setText("邀请选举");
                    break;
                case "2":
                    setContentView(R.layout.adi_t_layout);
                    ButterKnife.bind(this);
                    topTitle.setText("邀请议事");
                    break;
                case "3":
                    setContentView(R.layout.adi_t_layout);
                    ButterKnife.bind(this);
                    topTitle.setText("邀请议事");
                    break;
            }
        }
        // Shown by getTheadSave and dismissed by mHandleSave, so it covers only the save request,
        // not the initial load.
        loadingDialog = new ZLoadingDialog(context);
        loadingDialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Cleared before the first load so that opening the screen fills the form without sharing.
        doTrue = false;
        shareBtnAdi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adi_title_string = adiTitle.getText().toString();
                adi_content_string = adiContent.getText().toString();
                adi_instr_string = adiInstr.getText().toString();
                // The checks run in order; the first empty field shows a dialog and returns, so
                // nothing is saved and doTrue stays false.
                if (TextUtils.isEmpty(adi_title_string)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入小区名称!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(adi_content_string)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入口号!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(adi_instr_string)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入邀请说明!", "确定", "", null);
                    return;
                }
                // Set before saving so that the reload started by a successful save goes on to
                // share.
                doTrue = true;
                getTheadSave();
            }
        });
        getCheckThread();
        // Height is heightApp − heightApp·300/heightDefault with integer division. For example,
        // heightApp 1000 and heightDefault 2000 give 1000 − 150 = 850.
        Utils.linerChange(adiLinear01, context, 0, Utils.heightApp(context) - ((Utils.heightApp(context) * 300) / Utils.heightDefault));
        Utils.linerChange(adiLinear02, context, 0, Utils.heightApp(context) - ((Utils.heightApp(context) * 300) / Utils.heightDefault));

        // Uses twice the height of the two blocks above. With the same numbers, 2000 − 300 = 1700.
        Utils.linerChange(emptyLayout, context, 0, (Utils.heightApp(context) * 2) - ((Utils.heightApp(context) * 600) / Utils.heightDefault));
        myScrollview.setOnScrollChanged(new MyScrollView.OnScrollChanged() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                // Hides pointBtn once the vertical scroll offset passes 100 and shows it again at
                // 100 or less.
                if (t > 100) {
                    pointBtn.setVisibility(View.GONE);
                } else {
                    pointBtn.setVisibility(View.VISIBLE);
                }
            }
        });

        rGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Maps the four buttons to "0" to "3". Any other id, including −1 when the
                // selection is cleared, gives "4".
                if (i == R.id.radioa) {
                    adiType = "0";
                } else if (i == R.id.radiob) {
                    adiType = "1";
                } else if (i == R.id.radioc) {
                    adiType = "2";
                } else if (i == R.id.radiod) {
                    adiType = "3";
                } else {
                    adiType = "4";
                }
            }
        });
    }

    /**
     * Sends nothing unless both village_id and adi_class are non-empty. For example, village_id
     * "7" and adi_class "1" append "/token/" + token + "/village_id/7/adi_class/1" to the
     * Adi/viewV2 URL.
     */
    public void getCheckThread() {
        if (!TextUtils.isEmpty(village_id)) {
            String params = "/village_id/" + village_id;
            if (!TextUtils.isEmpty(adi_class)) {
                params = params +
                        "/adi_class/" + adi_class;
                String url = AppHttpOpenUrl.getUrl("Adi/viewV2", "/token/" + token + params);
                UtilTools.doThead(mHandleCheck, url);
            }
        }
    }

    Handler mHandleCheck = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String showMsg = bundle.getString("msg");
            // Only a status of "0" reaches checkData; any other status leaves the screen
            // unchanged.
            if ("0".equals(status)) {
                String data = bundle.getString("data");
                checkData(data);
            }
        }
    };

    /**
     * Expects the result object to hold village and adi, each with a count and a vo, plus a url.
     * The invitation fields are written first and the village fields afterwards, so when the
     * village count is above 0 its title overwrites the adi_title just placed in adiTitle and
     * adiVillageTitle.
     */
    public void checkData(String data) {
        JSONObject jsonObject = JSON.parseObject(data);
        String status = jsonObject.getString("status");
        if ("0".equals(status)) {
            JSONObject resultObject = jsonObject.getJSONObject("result");
            JSONObject villageObject = resultObject.getJSONObject("village");
            JSONObject villageVoObject = villageObject.getJSONObject("vo");
            JSONObject adiObject = resultObject.getJSONObject("adi");
            shareUrl = resultObject.getString("url");
            JSONObject adiVoObject = adiObject.getJSONObject("vo");
            // Integer.parseInt throws NumberFormatException if count is missing or not a number.
            if (Integer.parseInt(adiObject.getString("count")) > 0) {
                adiTitle.setText(adiVoObject.getString("adi_title"));
                adiVillageTitle.setText(adiVoObject.getString("adi_title"));
                adiContent.setText(adiVoObject.getString("adi_content"));
                adiInstr.setText(adiVoObject.getString("adi_instr"));
                if (doTrue) {
                    switch (adi_class) {
                        case "1":
                            shareUtils = new ShareUtils(this);
                            // A false return shares at once. Otherwise no share happens here, and
                            // the request codes 1 and 2 match the branches in
                            // onRequestPermissionsResult that finish the share.
                            if (!cameraTool.applyWritePermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 1)) {
                                ShareUtils.setImageDrawable(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
                                ShareUtils.showShareDialog("邀请" + adi_title_string + "业主选举投票", adi_content_string, shareUrl);
                            }
                            break;
                        case "2":
                            shareUtils = new ShareUtils(this);
                            if (!cameraTool.applyWritePermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 2)) {
                                ShareUtils.setImageDrawable(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
                                ShareUtils.showShareDialog("邀请" + adi_title_string + "业主议事投票", adi_content_string, shareUrl);
                            }
                            break;
                        case "3":
                            shareUtils = new ShareUtils(this);
                            if (!cameraTool.applyWritePermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 2)) {
                                ShareUtils.setImageDrawable(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
                                ShareUtils.showShareDialog("邀请" + adi_title_string + "业主议事投票", adi_content_string, shareUrl);
                            }
                            break;
                    }
                }
                // Values "0" to "3" check the matching button. Any other value, including the "4"
                // the listener can send, leaves the current selection as it is.
                switch (adiVoObject.getString("adi_type")) {
                    case "0":
                        radioa.setChecked(true);
                        break;
                    case "1":
                        radiob.setChecked(true);
                        break;
                    case "2":
                        radioc.setChecked(true);
                        break;
                    case "3":
                        radiod.setChecked(true);
                        break;
                }
                doTrue = false;
            } else {
                // When no invitation is saved, the first option is checked, which through the
                // listener sets adiType to "0".
                radioa.setChecked(true);
            }
            if (Integer.parseInt(villageObject.getString("count")) > 0) {
                adiTitle.setText(villageVoObject.getString("village_title"));
                adiVillageTitle.setText(villageVoObject.getString("village_title"));
                // Both date views show today, in two formats, for example 2.5 written as
                // "yyyy.MM.dd" and as "yyyy年MM月dd日".
                titleD4.setText(dateUtils.getDateToString("" + dateUtils.getCurTimeLong(), "yyyy.MM.dd"));
                adiDateTitle.setText("时间:" + dateUtils.getDateToString("" + dateUtils.getCurTimeLong(), "yyyy年MM月dd日"));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 uses the election wording and code 2 the meeting wording. If permission
        // is refused, a toast says sharing can't proceed.
        if (requestCode == 1) {
            if (cameraTool.resultPermission(requestCode, permissions, grantResults, this)) {
                //分享
                ShareUtils.setImageDrawable(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
                ShareUtils.showShareDialog("邀请" + adi_title_string + "业主选举投票", adi_content_string, shareUrl);
            } else {
                RxToast.showToast("你禁止了储存权限，无法进行分享");
            }
        } else if (requestCode == 2) {
            if (cameraTool.resultPermission(requestCode, permissions, grantResults, this)) {
                //分享
                ShareUtils.setImageDrawable(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
                ShareUtils.showShareDialog("邀请" + adi_title_string + "业主议事投票", adi_content_string, shareUrl);
            } else {
                RxToast.showToast("你禁止了储存权限，无法进行分享");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a share dialog that is still showing, so it does not outlive the activity.
        ShareUtils.dismisssShareDialog();
    }

    /**
     * Posts every form field with the token as a map passed through AppHttpOpenUrl.setHashMap. The
     * loading dialog stays up until mHandleSave runs.
     */
    private void getTheadSave() {
        loadingDialog.show();
        String url = AppHttpOpenUrl.getUrl("Adi/update");
        HashMap<String, String> optionsMap = new HashMap<>();
        optionsMap.put("village_id", village_id);
        optionsMap.put("adi_class", adi_class);
        optionsMap.put("adi_title", adi_title_string);
        optionsMap.put("adi_content", adi_content_string);
        optionsMap.put("adi_instr", adi_instr_string);
        optionsMap.put("adi_type", adiType);
        optionsMap.put("token", token);
        HashMap<String, String> params = AppHttpOpenUrl.setHashMap(optionsMap);
        UtilTools.setDoLoop(true);
        UtilTools.doThead(mHandleSave, url, params);
    }

    Handler mHandleSave = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.dismiss();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String showMsg = bundle.getString("msg");
            // A transport status other than "0" shows the transport message. Otherwise the body's
            // own status decides: "0" reloads, which with doTrue set opens the share dialog, and
            // any other value shows the body's msg.
            if (!"0".equals(status)) {
                Toast.makeText(context, showMsg, Toast.LENGTH_LONG).show();
            } else {
                String data = bundle.getString("data");
                try {
                    JSONObject jsonObject = JSONObject.parseObject(data);
                    String status1 = jsonObject.getString("status");
                    String msg1 = jsonObject.getString("msg");
                    if ("0".equals(status1)) {
                        getCheckThread();
                    } else {
                        Toast.makeText(context, msg1, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };
}
