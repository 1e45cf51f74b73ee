/*
 * Runs a form screen that collects an estate's location, areas, household count and one owner's
 * unit details, then submits them to create a committee record. On creation it fetches base
 * parameters for the estate; their price range prefills the amount field and their payment list
 * decides which payment rows are shown. Province, city and district arrive through a broadcast,
 * while street and community come back through activity results. The submit button validates the
 * fields in screen order, copies them into instance strings and posts them, and the reply either
 * shows a message, starts payment or opens the house-code screen. A separate path captures or
 * picks a photo, crops it and uploads it. All network replies come back through three Handlers
 * that read status, msg and data from the message's Bundle.
 */
package com.ralsatec.yeweihui.view.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.common.AppContext;
import com.ralsatec.yeweihui.common.CameraTool;
import com.ralsatec.yeweihui.common.PathUtils;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.AppYeweihuiStatus;
import com.ralsatec.yeweihui.include.ClickCheck;
import com.ralsatec.yeweihui.include.FileTools;
import com.ralsatec.yeweihui.include.MiPictureHelper;
import com.ralsatec.yeweihui.include.Tools;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.model.VillageMessage;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.village.ChooseCommunityActivity;
import com.ralsatec.yeweihui.view.activity.village.ChooseStreetActivity;
import com.ralsatec.yeweihui.view.activity.village.OrderLoveActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.HourseCodeActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;

/**
 * Form state lives in package-private String fields, most of them starting as empty strings.
 * Several are read back only when the create request is built, so they must be assigned before
 * getThead runs.
 */
public class YeweihuiCreateJionActivity extends BaseActivity {
    private Context context;
    /**
     * Taken from the launching intent's extra. It is sent with both the base-parameter request and
     * the create request, and passed on to OrderLoveActivity.
     */
    String village_id = "";
    String allArea = "";
    String number = "";
    String myName = "";
    String building = "";
    String unit = "";
    String house = "";
    String houseArea = "";
    String type = "";
    String uploadFileJson = "";
    String vm_start = "";
    /**
     * Starts at 0 and is compared with 3 in getDataUpload to decide whether the uploaded path is
     * kept in xlsfile.
     */
    int picSelect = 0;
    String vm_pic = "";
    String vm_usersico = "";
    String vm_ownername = "";
    String vm_ownertel = "";
    /**
     * doOpen starts at 1 and is not read by any shown method.
     */
    int doOpen = 1;
    String fileString = "";
    File file = null;
    String village_title = "";
    String pi_id = "";
    String baseContent = "";
    String vm_paytype = "";
    /**
     * min and max hold the price range strings from baseData. The "0" defaults parse to 0.0 if the
     * amount check runs before base data arrives.
     */
    String min = "0";
    String max = "0";
    String nations = "";
    /**
     * "0" means an amount must be paid. When this is "1", getData only shows the server message
     * and closes the screen after confirmation. It is also sent as the nopay parameter.
     */
    String nopay = "0";
    String xlsfile = "";
    /**
     * Selects the flow. "1" posts to the createV2 endpoint and, on success, opens
     * HourseCodeActivity. Any other value posts to create and, on success, goes to payment. The
     * amount checks on submit also depend on this being "0".
     */
    String vy_type = "1";
    /**
     * "0" or "1", set by the partymemberrg listener and sent as vm_partymember.
     */
    String vm_partymember = "0";
    String vm_isuenumber = "";
    String vm_tel = "";
    boolean agreeBool = false;
    String village_address = "";
    String street_gov_title = "";
    String street_gov_id = "";
    String city_id = "";
    String gov_id = "";
    String committee_gov_id = "";
    String committee_gov_title = "";
    String province_id = "";
    String city_name = "";
    String province_name = "";
    String gov_name = "";
    /**
     * The district name from the last location broadcast. It is forwarded to the street chooser as
     * gov_title only when gov_id is non-empty.
     */
    private String mDistrictName;
    /**
     * Both codes differ from the literal codes 9, 10, 11 and 15 used for the camera, picker and
     * file results, so the onActivityResult switch can tell the cases apart.
     */
    public static final int CHOOSE_STREET_REQUEST_CODE = 1111;
    public static final int CHOOSE_COMMUNITE_REQUEST_CODE = 1112;
    /**
     * Receives the province/city/district choice made in ProvActivity, since that screen is
     * started with startActivity rather than for a result. It expects the provName and city extras
     * to be present, because both are trimmed unconditionally.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String provName = intent.getStringExtra("provName");
            String city = intent.getStringExtra("city");

            province_id = intent.getStringExtra("return_province_id");
            city_id = intent.getStringExtra("return_city_id");
            // A non-empty return_gov_id means a district was chosen, so its name is appended to
            // the address label. Example: extras "A ", "B" and district "C" give the label "ABC".
            if (!TextUtils.isEmpty(intent.getStringExtra("return_gov_id"))) {
                mDistrictName = intent.getStringExtra("districtName");
                gov_id = intent.getStringExtra("return_gov_id");
                tvVillageAddress.setText(provName.trim() + city.trim() + mDistrictName.trim());
            } else {
                // Clearing the district stops an earlier choice from reaching the street chooser
                // or the create request, where area_gov_id is only added when gov_id is non-empty.
                gov_id = "";
                mDistrictName = "";
                tvVillageAddress.setText(provName.trim() + city.trim());
            }
        }
    };
    @BindView(R.id.left_btn)
    ImageButton leftBtn;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.input_community_name)
    EditText inputCommunityName;
    @BindView(R.id.input_street_name)
    EditText inputStreetName;
    @BindView(R.id.input_area)
    EditText inputArea;
    @BindView(R.id.input_households)
    EditText inputHouseholds;
    @BindView(R.id.input_myowenername)
    EditText inputMyowenername;
    @BindView(R.id.input_myownertel)
    EditText inputMyownertel;
    @BindView(R.id.input_house)
    EditText inputHouse;
    @BindView(R.id.input_housearea)
    EditText inputHousearea;
    @BindView(R.id.ch_volume)
    CheckBox chVolume;
    @BindView(R.id.code_tv)
    TextView codeTv;
    @BindView(R.id.code_linear)
    LinearLayout codeLinear;
    @BindView(R.id.pm_01)
    RadioButton pm01;
    @BindView(R.id.pm_02)
    RadioButton pm02;
    @BindView(R.id.partymemberrg)
    RadioGroup partymemberrg;
    @BindView(R.id.et_code_tv)
    EditText etCodeTv;
    @BindView(R.id.rb_01)
    RadioButton rb01;
    @BindView(R.id.rp)
    RadioGroup rp;
    @BindView(R.id.rb_type_01)
    RadioButton rbType01;
    @BindView(R.id.rb_type_02)
    RadioButton rbType02;
    @BindView(R.id.rp_type)
    RadioGroup rpType;
    @BindView(R.id.type1)
    RadioButton type1;
    @BindView(R.id.type2)
    RadioButton type2;
    @BindView(R.id.type3)
    RadioButton type3;
    Uri imageUri;
    @BindView(R.id.statusRelative)
    RelativeLayout statusRelative;
    @BindView(R.id.input_isuenumber)
    EditText inputIsuenumber;
    @BindView(R.id.mainScroll)
    ScrollView mainScroll;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.nations_content)
    TextView nationsContent;
    @BindView(R.id.about_equity)
    Button aboutEquity;
    @BindView(R.id.nations_text)
    EditText nationsText;
    @BindView(R.id.alipay_img)
    ImageButton alipayImg;
    @BindView(R.id.wexin_img)
    ImageButton wexinImg;
    @BindView(R.id.unionpay_img)
    ImageButton unionpayImg;
    @BindView(R.id.pay_relative)
    RelativeLayout payRelative;
    @BindView(R.id.doBtnOk)
    Button doBtnOk;
    @BindView(R.id.alipay_text)
    TextView alipayText;
    @BindView(R.id.weixin_text)
    TextView weixinText;
    @BindView(R.id.unionpay_text)
    TextView unionpayText;
    @BindView(R.id.pay_linear_01)
    LinearLayout payLinear01;
    @BindView(R.id.pay_linear_02)
    LinearLayout payLinear02;
    @BindView(R.id.pay_linear_03)
    LinearLayout payLinear03;
    @BindView(R.id.statusRelativeMember)
    RelativeLayout statusRelativeMember;
    @BindView(R.id.nations_text_title)
    TextView nationsTextTitle;
    @BindView(R.id.nations_text_title_labe)
    TextView nationsTextTitleLabe;
    @BindView(R.id.status_text_title)
    TextView statusTextTitle;
    @BindView(R.id.area_text_title)
    TextView areaTextTitle;
    @BindView(R.id.households_text_title)
    TextView householdsTextTitle;
    @BindView(R.id.house_text_title)
    TextView houseTextTitle;
    @BindView(R.id.housearea_text_title)
    TextView houseareaTextTitle;
    @BindView(R.id.type_text_title)
    TextView typeTextTitle;
    @BindView(R.id.partymember_text_title)
    TextView partymemberTextTitle;
    @BindView(R.id.isuenumber_text_title)
    TextView isuenumberTextTitle;
    @BindView(R.id.group_btn_01)
    LinearLayout groupBtn01;
    @BindView(R.id.ordinary_btn_01)
    LinearLayout ordinaryBtn01;
    @BindView(R.id.input_village_name)
    EditText inputVillageName;
    @BindView(R.id.input_village_detail_address)
    EditText inputVillageDetailAddress;
    @BindView(R.id.tv_village_address)
    TextView tvVillageAddress;
    @BindView(R.id.look_member_tv)
    LinearLayout lookMemberTv;
    @BindView(R.id.input_building)
    EditText inputBuilding;
    @BindView(R.id.input_unit)
    EditText inputUnit;
    @BindView(R.id.rl_province)
    RelativeLayout rlProvince;
    @BindView(R.id.rl_street)
    RelativeLayout rlStreet;
    @BindView(R.id.rl_community)
    RelativeLayout rlCommunity;
    /**
     * Handles the create request's reply. The loading dialog shown by getThead is dismissed before
     * status is checked, so it closes on failure as well as success. A status of "0" only means
     * the call itself returned; getData then checks the status inside the JSON.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle data = msg.getData();
            String status = data.getString("status");
            String msgError = data.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            } else {
                String result = data.getString("data");
                Log.v("创建成立", "data=" + result);
                getData(result);
            }
        }
    };
    /**
     * Handles the photo upload reply with the same Bundle keys as mHandle. No loading dialog is
     * involved here.
     */
    Handler mHandleUpload = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String status = data.getString("status");
            String msgError = data.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            } else {
                String result = data.getString("data");
                getDataUpload(result);
            }
        }
    };
    /**
     * Handles the base-parameter reply. The loading layout is hidden first so either outcome
     * replaces it. Any exception while updating views is caught and ignored, which leaves the
     * screen as it is.
     */
    Handler mHandleBase = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String status = data.getString("status");
            String msgError = data.getString("msg");
            try {
                emptyLayout.hide();
                if (!"0".equals(status)) {
                    Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                } else {
                    String result = data.getString("data");
                    baseData(result);
                }

            } catch (Exception e) {

            }
        }
    };
    /**
     * Performs the runtime permission requests used by the photo flows; its result is also checked
     * in onRequestPermissionsResult.
     */
    CameraTool cameraTool;
    /**
     * The loading dialog, shown in getThead and dismissed in mHandle.
     */
    ZLoadingDialog dialog;
    /**
     * Read once in onCreate from preferences and sent as the token parameter with every request.
     */
    String token = "";
    private String musers_tel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView has to run before ButterKnife.bind so the bound views exist. context is
        // assigned before the dialog and handlers use it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yeweihui_create_jion_layout);
        ButterKnife.bind(this);
        context = this;
        Intent intent = getIntent();
        // village_title from the intent is replaced below whenever AppContext holds a
        // VillageMessage.
        if (intent != null) {
            village_id = intent.getStringExtra("village_id");
            village_title = intent.getStringExtra("village_title");
        }
        SharedPreferences preferences = SharedPreferences.getInstance();
        token = preferences.getString("ui_token", "");
        // Prefills the owner phone from the saved user phone, if there is one.
        musers_tel=SharedPreferences.getInstance().getString("users_tel","");
        if(!TextUtils.isEmpty(musers_tel)){
            inputMyownertel.setText(musers_tel);
        }
        topTitle.setText("创建成立");
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // codeLinear is hidden at start and nothing shown makes it visible again.
        cameraTool = new CameraTool();
        codeLinear.setVisibility(View.GONE);
        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)
                .setLoadingColor(Color.WHITE)
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色

        // Prefills location ids and names from the app-wide VillageMessage, when one exists. The
        // street and community chooser checks depend on the ids copied here.
        VillageMessage villageMessage = AppContext.getInstance().getVillagemessage();

        if(villageMessage != null){
            village_title = villageMessage.getVillage_title();
            village_address = villageMessage.getVillage_address();
            street_gov_title = villageMessage.getStreet_gov_title();
            street_gov_id = villageMessage.getStreet_gov_id();
            committee_gov_id = villageMessage.getCommittee_id();
            committee_gov_title = villageMessage.getCommittee_title();
            city_id = villageMessage.getCity_id();
            province_id = villageMessage.getProvince_id();
            gov_id = villageMessage.getArea_gov_id();
            city_name = villageMessage.getCity_name();
            province_name = villageMessage.getProvince_name();
            gov_name = villageMessage.getArea_gov_title();

            // Builds the address label from the non-empty, trimmed province, city and district
            // names. Example: "P ", "C" and an empty district give "PC".
            String allAddress = "";
            if (!TextUtils.isEmpty(province_name)){
                allAddress = province_name.trim();
            }
            if (!TextUtils.isEmpty(city_name)){
                allAddress = allAddress + city_name.trim();
            }
            if (!TextUtils.isEmpty(gov_name)){
                allAddress = allAddress + gov_name.trim();
            }
            tvVillageAddress.setText(allAddress);
            // setSelection places the cursor at the end of each prefilled text.
            if (!TextUtils.isEmpty(village_title)){
                inputVillageName.setText(village_title);
                inputVillageName.setSelection(village_title.length());
            }
            if (!TextUtils.isEmpty(village_address)){
                inputVillageDetailAddress.setText(village_address);
                inputVillageDetailAddress.setSelection(village_address.length());
            }
            if (!TextUtils.isEmpty(street_gov_title)){
                inputStreetName.setText(street_gov_title);
                inputStreetName.setSelection(street_gov_title.length());
            }
            if (!TextUtils.isEmpty(committee_gov_title)){
                inputCommunityName.setText(committee_gov_title);
                inputCommunityName.setSelection(committee_gov_title.length());
            }
        }

        // The receiver registered here is unregistered in onDestroy. Registration has to happen
        // before the province screen can be opened, or its broadcast would be missed.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.FINISH_SELECT");

        registerReceiver(broadcastReceiver, intentFilter);

        // Province selection is returned by broadcast, not through onActivityResult.
        rlProvince.setOnClickListener(new View.OnClickListener() {
            //地址
            @Override
            public void onClick(View v) {
                //选择省份
                Intent intentMsg = new Intent(context, ProvActivity.class);
                intentMsg.putExtra("tag", "select");
                startActivity(intentMsg);
            }
        });

        rlStreet.setOnClickListener(new View.OnClickListener() {
            //街道办
            @Override
            public void onClick(View v) {
                // The street chooser needs a region first, so it is blocked while the address
                // label is empty. The label is filled by the prefill or by the broadcast.
                if(TextUtils.isEmpty(tvVillageAddress.getText().toString())){
                    Toast.makeText(context, "请选择区域", Toast.LENGTH_LONG).show();
                    return;
                }
                Intent intent1 = new Intent(context, ChooseStreetActivity.class);
                intent1.putExtra("province_id",province_id);
                intent1.putExtra("city_id",city_id);
                // gov_id and the district name are forwarded only when a district is known, so the
                // chooser is not handed an empty id.
                if (!TextUtils.isEmpty(gov_id)){
                    intent1.putExtra("gov_id",gov_id);
                    intent1.putExtra("gov_title",mDistrictName);
                }
                startActivityForResult(intent1, CHOOSE_STREET_REQUEST_CODE);
            }
        });

        rlCommunity.setOnClickListener(new View.OnClickListener() {
            //社区
            @Override
            public void onClick(View v) {
                // The community chooser needs a street id, which comes from the VillageMessage
                // prefill or from the street chooser's result.
                if(TextUtils.isEmpty(street_gov_id)){
                    Toast.makeText(context, "请选择街道", Toast.LENGTH_LONG).show();
                    return;
                }
                Intent intent1 = new Intent(context, ChooseCommunityActivity.class);
                intent1.putExtra("province_id",province_id);
                intent1.putExtra("city_id",city_id);
                intent1.putExtra("street_gov_id",street_gov_id);
                startActivityForResult(intent1, CHOOSE_COMMUNITE_REQUEST_CODE);
            }
        });


        aboutEquity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The help URL appends the gov_id saved in preferences, not this screen's gov_id
                // field.
                String url = AppHttpOpenUrl.URLH5+"About/equityYeweihuiV4"+"/gov_id/"+SharedPreferences.getInstance().getString("gov_id","");
                Intent intent = new Intent(context.getApplicationContext(),WebViewActivity.class);
                intent.putExtra("url",url);
                intent.putExtra("title","帮助");
                startActivity(intent);
            }
        });

        lookMemberTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastClick drops repeated taps, so a double tap does not open OrderLoveActivity
                // twice.
                if(ClickCheck.isFastClick()){
                    return;
                }
                Intent intent = new Intent(context, OrderLoveActivity.class);
                intent.putExtra("village_id", village_id);
                startActivity(intent);
            }
        });

        // The member-list entry gets a listener but is hidden straight away.
        lookMemberTv.setVisibility(View.GONE);



        // The three payment checkboxes are made to act as a single choice. Checking one unchecks
        // the other two. Uncheck events return early, so the cascade does not overwrite pi_id or
        // vm_paytype. The tag read here is the pi_id stored by getPayType for that option.
        type1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!b) return;
                type2.setChecked(false);
                type3.setChecked(false);
                pi_id = type1.getTag().toString();
                vm_paytype = "wx";

            }
        });
        type2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!b) return;
                type1.setChecked(false);
                type3.setChecked(false);
                pi_id = type2.getTag().toString();
                vm_paytype = "alipay";
            }
        });
        type3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!b) return;
                type2.setChecked(false);
                type1.setChecked(false);
                pi_id = type3.getTag().toString();
                vm_paytype = "unionpay";
            }
        });


        // The first type option is checked by default, and vy_type is set to "1" to match.
        rbType01.setChecked(true);
        rbType02.setChecked(false);
        vy_type = "1";

        //是否党员发起 单选事件
        partymemberrg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (pm01.getId() == i) {
                    vm_partymember = "0";
                } else {
                    vm_partymember = "1";
                }
            }
        });

        groupBtn01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = AppHttpOpenUrl.URLH5 + "Public/instruction/preparatory.html";
                Intent it = new Intent(context, WebViewActivity.class);
                it.putExtra("url", url);
                it.putExtra("title", "筹备组使用说明书");
                startActivity(it);
            }
        });

        ordinaryBtn01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = AppHttpOpenUrl.URLH5 + "Public/instruction/committeeonline.html ";
                Intent it = new Intent(context, WebViewActivity.class);
                it.putExtra("url", url);
                it.putExtra("title", "业主使用说明书");
                startActivity(it);
            }
        });
        //设置Hint内容
        inputArea.setHint(setSpanable("请输入小区产权人总面积"));
        inputHouseholds.setHint(setSpanable("请填写数字，不清楚客服协助"));
        inputHouse.setHint(setSpanable("请按门牌号填写"));
        inputHousearea.setHint(setSpanable("请按物业缴费面积填写数字"));

        // Validation runs in screen order and stops at the first failure with a dialog. The name,
        // address and street values are copied into fields before validation, even if a later
        // check fails.
        doBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                nations = nationsText.getText().toString();
                village_title = inputVillageName.getText().toString();
                village_address = inputVillageDetailAddress.getText().toString();
                street_gov_title = inputStreetName.getText().toString();

                if(TextUtils.isEmpty(inputVillageName.getText().toString())){
                    DialogUtils.showMyDialog(context, "提示", "请输入小区名称!", "确定", "", null);
                    return;
                }

                // Location passes if either province_id or city_id is non-empty. Both are needed
                // for the request only as far as the server requires them.
                if(TextUtils.isEmpty(province_id)&&TextUtils.isEmpty(city_id)){
                    DialogUtils.showMyDialog(context, "提示", "请选择小区位置!", "确定", "", null);
                    return;
                }

                if(TextUtils.isEmpty(inputVillageDetailAddress.getText().toString())){
                    DialogUtils.showMyDialog(context, "提示", "请输入小区详细地址!", "确定", "", null);
                    return;
                }

                if(TextUtils.isEmpty(inputStreetName.getText().toString())){
                    DialogUtils.showMyDialog(context, "提示", "请输入小区所属街道办!", "确定", "", null);
                    return;
                }

                //小区总面积
                if (TextUtils.isEmpty(inputArea.getText().toString())) {
                    DialogUtils.showMyDialog(context, "提示", "请输入小区总面积!", "确定", "", null);
                    return;
                } else {
                    // Area, households and house area must pass Tools.isNumeric. Building and
                    // house number only need to be non-empty, and unit is optional.
                    if (!Tools.isNumeric(inputArea.getText().toString())) {
                        DialogUtils.showMyDialog(context, "提示", "请输入小区总面积必须数字类型!", "确定", "", null);
                        return;
                    }
                }
                if (TextUtils.isEmpty(inputHouseholds.getText().toString())) {
                    DialogUtils.showMyDialog(context, "提示", "请输入总户数!", "确定", "", null);
                    return;
                } else {
                    if (!Tools.isNumeric(inputHouseholds.getText().toString())) {
                        DialogUtils.showMyDialog(context, "提示", "请输入总户数必须是数字!", "确定", "", null);
                        return;
                    }
                }
                if (TextUtils.isEmpty(inputMyowenername.getText().toString())) {
                    DialogUtils.showMyDialog(context, "提示", "请输入产权人姓名!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(inputMyownertel.getText().toString())) {
                    DialogUtils.showMyDialog(context, "提示", "请输入产权人电话!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(inputBuilding.getText().toString())) {
                    DialogUtils.showMyDialog(context, "提示", "请输入楼号!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(inputHouse.getText().toString())) {
                    DialogUtils.showMyDialog(context, "提示", "请输入房号!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(inputHousearea.getText().toString())) {
                    DialogUtils.showMyDialog(context, "提示", "请输入房面积!", "确定", "", null);
                    return;
                } else {
                    if (!Tools.isNumeric(inputHousearea.getText().toString())) {
                        DialogUtils.showMyDialog(context, "提示", "请输入房面积必须是数字!", "确定", "", null);
                        return;
                    }
                }

                // The amount rules apply only when payment is required and vy_type is "0".
                // Example: min "10" and input "5" fails because 5.0 < 10.0, and the dialog quotes
                // the minimum. max is not checked here.
                if ("0".equals(nopay) && "0".equals(vy_type)) {
                    if (TextUtils.isEmpty(nationsText.getText().toString())) {
                        DialogUtils.showMyDialog(context, "提示", "请输入金额!", "确定", "", null);
                        return;
                    } else {
                        if (!Tools.isNumeric(nations)) {
                            DialogUtils.showMyDialog(context, "提示", "请输入数字金额!", "确定", "", null);
                            return;
                        } else {
                            if (Double.parseDouble(nations) < Double.parseDouble(min.trim())) {
                                DialogUtils.showMyDialog(context, "提示", "请输入建议" + min + "元!", "确定", "", null);
                                return;
                            }
                            // A payment method must be checked; the amount value alone is not
                            // enough.
                            if (!(type1.isChecked() || type2.isChecked() || type3.isChecked())) {
                                DialogUtils.showMyDialog(context, "提示", "请选择支付方式!", "确定", "", null);
                                return;
                            }
                        }
                    }
                }

                // The remaining inputs are copied only after every check has passed, so getThead
                // sends values that were just validated.
                allArea = inputArea.getText().toString();
                number = inputHouseholds.getText().toString();
                building = inputBuilding.getText().toString();
                unit = inputUnit.getText().toString();
                house = inputHouse.getText().toString();
                houseArea = inputHousearea.getText().toString();
                vm_ownername = inputMyowenername.getText().toString();
                vm_ownertel = inputMyownertel.getText().toString();
                // vm_start is "1" when rb01 is checked, otherwise "0".
                if (rb01.isChecked()) {
                    vm_start = "1";
                } else {
                    vm_start = "0";
                }
                // Normalises the issue number so it ends with exactly one suffix character: every
                // occurrence is removed, then one is appended. If the input is left empty,
                // vm_isuenumber keeps whatever value it held before.
                if (inputIsuenumber.getText()!=null&&!TextUtils.isEmpty(inputIsuenumber.getText().toString())) {
                    vm_isuenumber = inputIsuenumber.getText().toString();
                    vm_isuenumber=vm_isuenumber.replace("期", "");
                    vm_isuenumber = vm_isuenumber + "期";
                }
                getThead();

            }
        });

        // The error view's button retries the base-parameter request.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBaseThread();
            }
        });
        // The loading state is shown before the request starts; mHandleBase hides it when the
        // reply arrives.
        emptyLayout.showLoading();
        getBaseThread();
        nationsContent.setText("说明：此费用反馈给小区，用于小区建设。支付1元获得5元邻里抵用券，可在邻里互动发布使用。区块链记账：小区共建基金显示总额，业主排名记录个人总额。分享邀请获得2元邻里抵用卷，被邀请人以邀请码登录无需支付金额，可连续分享邀请。");
    }

    /**
     * Builds a photo-source chooser dialog. Both paths go ahead only when applyWritePermission
     * returns false for each permission in turn. When a request is raised instead, codes 3 and 4
     * continue the chain in onRequestPermissionsResult.
     */
    private void openDialog() {
        final Dialog dialog = new Dialog(context, R.style.alert_dialog);
        View view = LayoutInflater.from(context).
                inflate(R.layout.camera_dialog, null);
        // 设置布局文件
        TextView cancle = (TextView) view.findViewById(R.id.close);
        TextView camera = (TextView) view.findViewById(R.id.tv_camera);
        TextView caina = (TextView) view.findViewById(R.id.tv_xiangce);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (!cameraTool.applyWritePermission(YeweihuiCreateJionActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 3)) {
                    if (!cameraTool.applyWritePermission(YeweihuiCreateJionActivity.this, Manifest.permission.CAMERA, 1)) {
                        openTakePhoto();
                    }
                }
            }
        });

        caina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (!cameraTool.applyWritePermission(YeweihuiCreateJionActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 4)) {
                    if (!cameraTool.applyWritePermission(YeweihuiCreateJionActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
                        choosePhoto();
                    }
                }
            }
        });
        // The dialog is sized from the app dimensions: at least 23% of the height, and 75% of the
        // width, centred.
        view.setMinimumHeight((int) (Utils.heightApp(context) * .23f));
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (Utils.widthApp(context) * .75f); // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Needs external storage in the "mounted" state. An empty MediaStore row is inserted to get a
     * content URI that the camera writes to, and that same imageUri is cropped when result code 9
     * arrives. ActivityNotFoundException is caught for the case where no app can handle the
     * capture intent.
     */
    private void openTakePhoto() {
        if ("mounted".equals(Environment.getExternalStorageState())) {
            ContentValues values = new ContentValues();
            imageUri = this.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try {
                Intent cameraintent = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE, null);
                cameraintent.putExtra("orientation", 0);
                cameraintent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(cameraintent, 9);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "内存卡不存在！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The picker's result replaces imageUri in onActivityResult case 11, so the row inserted here
     * is not the image that gets used.
     */
    private void choosePhoto() {
        ContentValues values = new ContentValues();
        imageUri = this.getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, 11);
    }

    /**
     * Opens any openable document type under code 15. Case 15 then decodes it as a bitmap and
     * saves a copy before uploading.
     */
    private void chooseFile() {
        ContentValues values = new ContentValues();
        imageUri = this.getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        startActivityForResult(intent, 15);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * The null check and reset ensure the receiver is unregistered only once.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }
    }

    /**
     * Continues the permission chains started in openDialog. Granting 3 (storage for the camera
     * path) moves on to camera permission 1, and granting 4 moves on to read permission 2.
     * Granting 1 or 2 opens the camera or the picker. A denial shows a toast for that code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean isAllGranted = cameraTool.resultPermission(requestCode, permissions, grantResults, this);
        if (isAllGranted) {
            if (requestCode == 1) {
                openTakePhoto();
            } else if (requestCode == 2) {
                choosePhoto();
            } else if (requestCode == 3) {
                if (!cameraTool.applyWritePermission(this, Manifest.permission.CAMERA, 1)) {
                    openTakePhoto();
                }
            } else if (requestCode == 4) {
                if (!cameraTool.applyWritePermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
                    choosePhoto();
                }
            }
        } else if (requestCode == 1) {
            RxToast.showToast("你禁止了拍照权限，无法进行拍照");
        } else if (requestCode == 2) {
            RxToast.showToast("你禁止了查看相册权限，无法选择图片");
        } else if (requestCode == 3) {
            RxToast.showToast("你禁止了保存照片权限，无法保存上传图片");
        } else if (requestCode == 4) {
            RxToast.showToast("你禁止了保存照片权限，无法保存上传图片");
        }
    }


    /**
     * Routes results by request code. Every case acts only on RESULT_OK, except that a crop error
     * is read from the data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // startPhotoZoom crops the imageUri field, which here still holds the capture target
            // inserted in openTakePhoto.
            case 9: //拍
                if (resultCode == RESULT_OK) {
                    try {
                        //裁剪大小
                        startPhotoZoom(1000, imageUri);
                    } catch (Exception e) {
                    }
                }
                break;
            // Code 10 uploads the current imageUri without cropping.
            case 10:
                if (resultCode == RESULT_OK) {

                    getUploadThread();
                }
                break;
            // The picked image's URI becomes imageUri, so startPhotoZoom crops that image.
            case 11: //选
                if (resultCode == RESULT_OK) {
                    //选
                    imageUri = data.getData();

                    try {
                        //裁剪大小
                        startPhotoZoom(1000, imageUri);
                    } catch (Exception e) {
                    }
                }
                break;
            // The chosen content is decoded to a bitmap and saved under a new URI from
            // FileTools.takePicRootDir. getUploadThread can then resolve a real file path. IO
            // failures only print a stack trace, and nothing is uploaded.
            case 15: //选文件
                if (resultCode == RESULT_OK) {
                    //选
                    imageUri = data.getData();

                    try {
                        Bitmap bitmap = Tools.getBitmapFormUri(imageUri, context);
                        imageUri = FileTools.takePicRootDir(context);

                        Tools.saveFile(bitmap, MiPictureHelper.getRealFilePath(context, imageUri));

                        getUploadThread();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            // The cropped file's URI becomes imageUri for upload.
            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    final Uri resultUri = UCrop.getOutput(data);

                    imageUri = resultUri;

                    // URIs from this gallery authority are resolved to a file path and converted
                    // back to a media content URI. getUploadThread can then find the file.
                    if (imageUri.toString().contains("com.miui.gallery.open")) {
                        String PathUtil = PathUtils.getRealFilePath(context, imageUri);
                        imageUri = PathUtils.getImageContentUri(context, new File(PathUtil));
                    }
                    getUploadThread();

                } else if (resultCode == UCrop.RESULT_ERROR) {
                    final Throwable cropError = UCrop.getError(data);
                }
                break;

            // The street chooser's id and title replace the prefilled ones. The title is written
            // into the editable street field, which getThead sends.
            case CHOOSE_STREET_REQUEST_CODE:
                if (resultCode == RESULT_OK){
                    street_gov_id = data.getStringExtra("street_gov_id");
                    street_gov_title = data.getStringExtra("street_gov_title");
                    inputStreetName.setText(street_gov_title);
                }
                break;

            // The community id and title are stored the same way, and the title is shown in the
            // community field.
            case CHOOSE_COMMUNITE_REQUEST_CODE:
                if (resultCode == RESULT_OK){
                    committee_gov_id = data.getStringExtra("committee_gov_id");
                    committee_gov_title = data.getStringExtra("committee_gov_title");
                    inputCommunityName.setText(committee_gov_title);
                }
                break;
        }
    }

    /**
     * The destination is a fixed file in the cache directory, so each crop overwrites the last
     * one. The crop box is locked to 4:3 and the bottom controls are hidden.
     */
    private void startPhotoZoom(int size, Uri uri) {
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "myCroppedImage.jpg"));

        UCrop uCrop = UCrop.of(imageUri, destinationUri);//源图片, 剪切后的图片

        UCrop.Options options = new UCrop.Options();

        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);

        options.withAspectRatio(4,3);//固定选择框的比例
        options.setHideBottomControls(true);//隐藏下面详细设置的按钮

        options.setToolbarColor(ActivityCompat.getColor(this, R.color.colorPrimary)); //顶部导航栏背景
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.colorPrimary));//状态栏背景
        uCrop = uCrop.withOptions(options);

        uCrop.start(YeweihuiCreateJionActivity.this);

    }

    /**
     * Builds and sends the create request. The loading dialog shown here is dismissed in mHandle.
     * The endpoint follows vy_type: "1" uses createV2, anything else uses create.
     */
    private void getThead() {
        //显示
        dialog.show();
        //提交数据
        String path = "";
        if ("1".equals(vy_type)) {
            path = AppHttpOpenUrl.getUrl("Yeweihui/createV2");
        } else {
            path = AppHttpOpenUrl.getUrl("Yeweihui/create");
        }

        HashMap<String, String> param = new HashMap<String, String>();
        param.put("village_id", village_id);// 小区id
        param.put("vy_allarea", allArea);// 小区总面积： 实际填写的数据
        param.put("vy_number", number);// 总户数： 实际填写的数据
        param.put("vm_ownername", vm_ownername);// 业主： 实际填写的数据
        param.put("vm_ownertel", vm_ownertel);// 手机号：    实际填写的数据
        param.put("vm_isuenumber", vm_isuenumber);// 期号：    实际填写的数据
        // Building and unit are joined with a hyphen, so building "5" with an empty unit is sent
        // as "5-".
        param.put("vm_building", building + "-" + unit);// 楼号-单元：    实际填写的数据
        param.put("vm_no", house);// 户号：    实际填写的数据
        param.put("vm_area", houseArea);// 房产面积：实际填写的数据
        param.put("vm_nationamount", nations);// 产权费：  实际填写的金额
        param.put("vm_paytype", vm_paytype);// 支付方式：wx、alipay、unionpay
        param.put("pi_id", pi_id);// 支付方式id
        param.put("vm_start", vm_start);//  业主状态
        param.put("vm_pic", vm_pic);
        param.put("vm_usersico", vm_usersico);
        param.put("nopay", nopay);
        param.put("xlsfile", "");//表格
        param.put("province_id", province_id);
        param.put("city_id", city_id);
        // Optional ids are added only when non-empty, so the server never receives them as blank
        // keys.
        if (!TextUtils.isEmpty(gov_id)){
            param.put("area_gov_id", gov_id);//所属区域
        }
        if (!TextUtils.isEmpty(street_gov_id)){
            param.put("street_gov_id", street_gov_id);//所属街道
        }
        // The street and community titles are taken from the editable fields. A typed name is
        // therefore sent even when no id was chosen.
        if (!TextUtils.isEmpty(inputStreetName.getText().toString())){
            param.put("street_gov_title", inputStreetName.getText().toString());//自输街道名称
        }
        if (!TextUtils.isEmpty(committee_gov_id)){
            param.put("committee_gov_id", committee_gov_id);//所属居委会
        }

        if (!TextUtils.isEmpty(inputCommunityName.getText().toString())){
            param.put("committee_gov_title", inputCommunityName.getText().toString());//社区名称
        }

        param.put("village_address", village_address);//详细地址
        param.put("village_title", village_title);//小区名字

        param.put("vm_partymember", vm_partymember);//是否党员发起
        param.put("token", token);
        // AppHttpOpenUrl.setHashMap produces the map that is actually sent. UtilTools.doThead
        // delivers the reply to mHandle.
        HashMap<String, String> map = AppHttpOpenUrl.setHashMap(param);
        UtilTools.doThead(mHandle, path, map);
    }


    /**
     * Parses the create reply. A JSON status of "0" sets AppYeweihuiStatus.doCreateBoolean and
     * then picks one of three outcomes. With nopay "1", it shows the message and closes on
     * confirm. With vy_type "0", it hands the pay payload to paySelect. Otherwise it opens
     * HourseCodeActivity with the returned code and closes this screen. Any other status shows the
     * server message.
     */
    private void getData(String datas) {

        if (TextUtils.isEmpty(datas)) {
            return;
        }

        com.alibaba.fastjson.JSONObject object = JSON.parseObject(datas);
        String status = object.getString("status");
        if ("0".equals(status)) {
            AppYeweihuiStatus.doCreateBoolean = true;

            if ("1".equals(nopay)) {
                DialogUtils.showMyDialog(context, "提示", object.getString("msg"), "确定", "", new DialogUtils.DialogMessageClick2() {
                    @Override
                    public void onSureClick() {
                        finish();
                    }

                    @Override
                    public void onCancleClick() {

                    }
                });
            } else {
                if ("0".equals(vy_type)) {
                    paySelect(object.getString("pay"), vm_paytype, context, YeweihuiCreateJionActivity.this);

                }else{
                    Intent intent = new Intent(context,HourseCodeActivity.class);
                    intent.putExtra("code",object.getString("code"));
                    startActivity(intent);
                    finish();
                }

            }
        } else {
            DialogUtils.showMyDialog(context, "提示", object.getString("msg"), "确定", "", null);
        }
    }

    /**
     * Uploads the file behind imageUri together with the token. If the resolved path does not
     * exist, it returns without a request, so no upload reply arrives.
     */
    public void getUploadThread() {
        //提交数据
        String path = AppHttpOpenUrl.getUrl( "Villagemember/upload");
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("token", token);
        HashMap<String, String> map = AppHttpOpenUrl.setHashMap(param);

        File oldFile = new File(MiPictureHelper.getRealFilePath(context, imageUri));

        boolean oldFileExists = oldFile.exists();

        if (!oldFileExists) {
            return;
        }

        UtilTools.doThead(mHandleUpload, path, map, (new File(MiPictureHelper.getRealFilePath(context, imageUri))));
    }

    /**
     * An empty reply shows an empty toast. A parsed reply keeps its path in xlsfile only when
     * picSelect is 3, and parse errors are ignored.
     */
    private void getDataUpload(String datas) {

        if (TextUtils.isEmpty(datas)) {
            Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            com.alibaba.fastjson.JSONObject object = JSON.parseObject(datas);
            if (picSelect == 3) {
                xlsfile = object.getString("path");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Requests the estate's base parameters for village_id. The reply goes to mHandleBase and then
     * baseData.
     */
    private void getBaseThread() {
        //提交数据
        String path = AppHttpOpenUrl.getUrl("Village/requestParametes");
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("village_id", village_id); // 小区ID
        param.put("token", token);


        HashMap<String, String> map = AppHttpOpenUrl.setHashMap(param);

        UtilTools.doThead(mHandleBase, path, map);

    }

    /**
     * Reads the base-parameter reply. A non-"0" status shows the permission error, and any parse
     * or number error shows the parse error in the empty layout.
     */
    private void baseData(String datas) {

        if (TextUtils.isEmpty(datas)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }

        try {

            com.alibaba.fastjson.JSONObject object = JSON.parseObject(datas);


            String status = object.getString("status");
            if ("0".equals(status)) {
                JSONObject dataObject = object.getJSONObject("result");
                JSONObject bugObject = dataObject.getJSONObject("vy");

                // The raw result string is kept so getPayType can parse the pay section again.
                baseContent = object.getString("result");

                village_title = dataObject.getString("village_title");

                JSONObject jsonObject = dataObject.getJSONObject("pricerange");

                min = jsonObject.getString("min1");
                max = jsonObject.getString("max1");

                // Equal bounds make the amount fixed. Example: min "10" and max "10" prefill "10"
                // and set nations to "10". Unequal bounds, such as "5" and "50", prefill "5" as a
                // suggestion but clear nations; submit rereads it from the field anyway.
                if (Double.parseDouble(min) == Double.parseDouble(max)) {
                    nationsText.setText(min);
                    nations = min;
                } else {
                    nationsText.setText(min);
                    nations = "";
                }

                getPayType();
            } else {
                emptyLayout.showError(R.drawable.ic_error, "没有权限!");
            }

        } catch (Exception e) {
            emptyLayout.showError(R.drawable.ic_error, "解析错误无法发布!");
        }
    }


    /**
     * Re-parses baseContent and hides all three payment rows. It then shows only the rows whose
     * pi_identify appears in pay.list and stores each pi_id as the tag of the matching checkbox.
     * Unknown identifiers are skipped, and a repeated identifier keeps the last pi_id. It returns
     * an empty string in every case.
     */
    private String getPayType() {
        com.alibaba.fastjson.JSONObject object = JSON.parseObject(baseContent);

        JSONObject result = object.getJSONObject("pay");

        payLinear01.setVisibility(View.GONE);
        payLinear02.setVisibility(View.GONE);
        payLinear03.setVisibility(View.GONE);

        JSONArray list = result.getJSONArray("list");

        for (int i = 0; i < list.size(); i++) {
            JSONObject item = list.getJSONObject(i);
            switch (item.getString("pi_identify")) {
                case "wx":
                    payLinear01.setVisibility(View.VISIBLE);
                    type1.setTag(item.getString("pi_id"));

                    break;
                case "alipay":
                    payLinear02.setVisibility(View.VISIBLE);
                    type2.setTag(item.getString("pi_id"));

                    break;
                case "unionpay":
                    payLinear03.setVisibility(View.VISIBLE);
                    type3.setTag(item.getString("pi_id"));

                    break;
            }
        }

        return "";
    }


    private void photoCameraEvent() {
    }



}
