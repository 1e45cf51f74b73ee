/*
 * Collects an application to use the owners' committee office for one village. It fills the form
 * from three sources: the app-wide VillageMessage, a village-parameters request (total area and
 * households), and the member's own record request. It uploads two proof images, taken by camera
 * or picked from the gallery, and posts the whole form to one of two endpoints. Every request goes
 * through UtilTools.doThead and replies to its own Handler, which reads status, msg and data from
 * the message Bundle. Listeners, result callbacks and handlers share the plain fields below, and
 * getThead reads them at submit time. picSelect and imageUri carry an image from the dialog click
 * through activity results to the upload reply.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuimanage;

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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.common.AppContext;
import com.ralsatec.yeweihui.common.CameraTool;
import com.ralsatec.yeweihui.common.PathUtils;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.FileTools;
import com.ralsatec.yeweihui.include.MiPictureHelper;
import com.ralsatec.yeweihui.include.Tools;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.model.VillageMessage;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.WebViewActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.HourseCodeActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;

public class ApplyYeweihuiOaActivityNew extends BaseActivity {
    /**
     * Set to this in onCreate and used as the Context for dialogs, toasts, intents and path
     * lookups.
     */
    private Context context;

    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.yeweihui_pic1)
    ImageView yeweihuiPic1;
    @BindView(R.id.yeweihui_pic2)
    ImageView yeweihuiPic2;

    @BindView(R.id.yoa_name)
    EditText yoaName;
    @BindView(R.id.yoa_tel)
    EditText yoaTel;
    @BindView(R.id.yoa_email)
    EditText yoaEmail;
    @BindView(R.id.yoa_content)
    EditText yoaContent;
    @BindView(R.id.ok_btn)
    Button okBtn;
    @BindView(R.id.statusRelativeMember)
    RelativeLayout statusRelativeMember;
    @BindView(R.id.nations_content)
    TextView nationsContent;
    @BindView(R.id.weixin_text)
    TextView weixinText;
    @BindView(R.id.wexin_img)
    ImageButton wexinImg;
    @BindView(R.id.unionpay_text)
    TextView unionpayText;
    @BindView(R.id.unionpay_img)
    ImageButton unionpayImg;
    @BindView(R.id.alipay_text)
    TextView alipayText;
    @BindView(R.id.alipay_img)
    ImageButton alipayImg;
    @BindView(R.id.nations_text_title)
    TextView nationsTextTitle;
    @BindView(R.id.nations_text)
    EditText nationsText;

    @BindView(R.id.paylinear_la)
    LinearLayout paylinearLa;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.nations_text_title_labe)
    TextView nationsTextTitleLabe;
    @BindView(R.id.label_03)
    TextView label03;
    @BindView(R.id.label_04)
    TextView label04;
    @BindView(R.id.label_05)
    TextView label05;
    @BindView(R.id.label_06)
    TextView label06;
    @BindView(R.id.pm_01)
    RadioButton pm01;
    @BindView(R.id.pm_02)
    RadioButton pm02;
    @BindView(R.id.partymemberrg)
    RadioGroup partymemberrg;
    @BindView(R.id.oaoffice_btn_01)
    LinearLayout oaofficeBtn01;
    @BindView(R.id.tv_street_name)
    TextView tvStreetName;
    @BindView(R.id.tv_village_name)
    TextView tvVillageName;
    @BindView(R.id.tv_communite_name)
    TextView tvCommuniteName;
    @BindView(R.id.rl_province)
    RelativeLayout rlProvince;
    @BindView(R.id.tv_village_address)
    TextView tvVillageAddress;
    @BindView(R.id.input_village_detail_address)
    EditText inputVillageDetailAddress;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.rb_type_01)
    RadioButton rbType01;
    @BindView(R.id.rb_type_02)
    RadioButton rbType02;

    @BindView(R.id.donationsRelative)
    LinearLayout donationsRelative;
    @BindView(R.id.typeRelative)
    RelativeLayout typeRelative;
    @BindView(R.id.pay_linear_01)
    LinearLayout payLinear01;
    @BindView(R.id.pay_linear_02)
    LinearLayout payLinear02;
    @BindView(R.id.pay_linear_03)
    LinearLayout payLinear03;

    @BindView(R.id.type1)
    RadioButton type1;
    @BindView(R.id.type2)
    RadioButton type2;
    @BindView(R.id.type3)
    RadioButton type3;

    @BindView(R.id.type_text_title)
    TextView typeTextTitle;
    @BindView(R.id.rp_type)
    RadioGroup rpType;

    @BindView(R.id.housearea_text_title)
    TextView houseareaTextTitle;
    @BindView(R.id.input_housearea)
    EditText inputHousearea;
    @BindView(R.id.house_text_title)
    TextView houseTextTitle;
    @BindView(R.id.input_house)
    EditText inputHouse;
    @BindView(R.id.building_text_title)
    TextView buildingTextTitle;
    @BindView(R.id.input_building)
    EditText inputBuilding;
    @BindView(R.id.input_unit)
    EditText inputUnit;
    @BindView(R.id.isuenumber_text_title)
    TextView isuenumberTextTitle;
    @BindView(R.id.doc_down)
    ImageButton docDown;
    @BindView(R.id.input_myownertel)
    EditText inputMyownertel;
    @BindView(R.id.input_myowenername)
    EditText inputMyowenername;
    @BindView(R.id.mainScroll)
    ScrollView mainScroll;
    @BindView(R.id.partymember_text_title)
    TextView partymemberTextTitle;
    @BindView(R.id.input_isuenumber)
    EditText inputIsuenumber;
    @BindView(R.id.input_area)
    EditText inputArea;
    @BindView(R.id.input_households)
    EditText inputHouseholds;
    @BindView(R.id.input_myname)
    EditText inputMyname;
    @BindView(R.id.input_mytel)
    EditText inputMytel;
    @BindView(R.id.myname_text_title)
    TextView mynameTextTitle;
    @BindView(R.id.ll_renzheng_item)
    LinearLayout ll_renzheng_item;
    @BindView(R.id.title_gzzm)
    TextView titleGzzm;


    ZLoadingDialog loadingDialog;
    /**
     * Overwritten in onCreate by the "village_id" extra, which is null when the launching intent
     * does not carry it.
     */
    String village_id = "0";
    String village_title = "";
    int doOpen = 1;
    /**
     * Image slot for the next upload reply. Each image view's click sets it before the source
     * dialog opens. getDataUpload reads it: 1 fills the filing-proof slot (yeweihuiPic1,
     * yoa_certfile) and any other value fills the seal slot.
     */
    int picSelect = 1;
    /**
     * Server paths taken from the upload replies. An empty value means that image has not been
     * uploaded yet, and submit refuses to proceed while either one is empty.
     */
    String yoa_certfile = "";
    String yoa_sealfile = "";
    String yoa_name = "";
    String yoa_tel = "";
    String yoa_email = "";
    String yoa_content = "";
    /**
     * Written only by the type1–type3 listeners. Both stay empty if no payment option is ever
     * checked, and are then sent empty.
     */
    String pi_id = "";
    String vm_paytype = "";

    String min = "0";
    String max = "0";

    String nations = "";

    String allArea = "";
    String number = "";
    String myName = "";
    String building = "";
    String unit = "";
    String house = "";
    String houseArea = "";
    String xlsfile = "";
    /**
     * "1" selects the addPayV2 endpoint and the code-redirect branch in getData; any other value
     * selects addPay2 and the plain message dialog. onCreate sets it to "1".
     */
    String vy_type = "1";
    /**
     * "0" when pm_01 is checked, "1" for any other check. mainLayoutInfo also overwrites it with
     * the server value.
     */
    String vm_partymember = "0";
    /**
     * Holds the last normalised issue number. It keeps its earlier value when the field is empty
     * at submit.
     */
    String vm_isuenumber = "";
    String vm_ownername = "";
    String vm_ownertel = "";
    String vm_tel = "";
    /**
     * Location fields copied from VillageMessage in onCreate. The broadcast receiver later
     * overwrites province_id and city_id, and the submit click refreshes village_address and
     * street_gov_title from the form.
     */
    String village_address = "";
    String street_gov_title = "";
    String street_gov_id = "";
    String city_id = "";
    String province_id = "";
    String gov_id = "";
    String committee_gov_id = "";
    String committee_gov_title = "";
    String city_name = "";
    String province_name = "";
    String gov_name = "";


    CameraTool cameraTool;
    /**
     * Reused across steps: first the empty MediaStore row made before camera or gallery, then the
     * picked image, then the saved copy from FileTools.takePicRootDir. getUploadThread reads
     * whatever it holds last.
     */
    Uri imageUri;
    private String photoId1;
    private String photoId2;
    /**
     * Read once from preferences key ui_token in onCreate and sent with every request built here.
     */
    String token = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_yeweihui_oa_activity_new_layout);
        ButterKnife.bind(this);
        context = this;

        Intent intent = getIntent();
        if (intent != null) {
            village_id = intent.getStringExtra("village_id");
            village_title = intent.getStringExtra("village_title");
        } else {
            backBtn.callOnClick();
        }
        // The token is read only here, so a change to the stored value is not seen until the
        // activity is created again.
        SharedPreferences sharedPreferences = SharedPreferences.getInstance();
        token = sharedPreferences.getString("ui_token", "");

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topTitle.setText("申请业委会办公");

        // 填充村居信息
        VillageMessage villagemessage = AppContext.getInstance().getVillagemessage();
        // With no VillageMessage held, the location fields keep their empty defaults and
        // village_title keeps the intent value.
        if (villagemessage!=null) {
            village_title = villagemessage.getVillage_title();
            village_address = villagemessage.getVillage_address();
            street_gov_title = villagemessage.getStreet_gov_title();
            street_gov_id = villagemessage.getStreet_gov_id();
            committee_gov_id = villagemessage.getCommittee_id();
            committee_gov_title = villagemessage.getCommittee_title();
            city_id = villagemessage.getCity_id();
            province_id = villagemessage.getProvince_id();
            gov_id = villagemessage.getArea_gov_id();

            city_name = villagemessage.getCity_name();
            province_name = villagemessage.getProvince_name();
            gov_name = villagemessage.getArea_gov_title();
            // Joins the trimmed parts with no separator and skips empty ones. For example,
            // province "A ", city " B" and gov "C" give "ABC".
            String areaAddress = "";
            if (!TextUtils.isEmpty(province_name)) {
                areaAddress = province_name.trim();
            }
            if (!TextUtils.isEmpty(city_name)) {
                areaAddress+=city_name.trim();
            }
            if (!TextUtils.isEmpty(gov_name)) {
                areaAddress+=gov_name.trim();
            }
            tvVillageAddress.setText(areaAddress);
            if (!TextUtils.isEmpty(village_title)) {
                tvVillageName.setText(village_title+"");
            }
            //显示村居地址
            if (!TextUtils.isEmpty(village_address)) {
                inputVillageDetailAddress.setText(village_address+"");
                // Puts the cursor after the prefilled text so typing appends to it.
                inputVillageDetailAddress.setSelection(village_address.length());
            }
            //街道
            if (!TextUtils.isEmpty(street_gov_title)) {
                tvStreetName.setText(street_gov_title+"");
            }
            //居委
            if (!TextUtils.isEmpty(committee_gov_title)) {
                tvCommuniteName.setText(committee_gov_title+"");
            }
        }

        // Listens for the FINISH_SELECT action. RECEIVER_NOT_EXPORTED limits delivery to this
        // app's own broadcasts, and onDestroy unregisters the receiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.FINISH_SELECT");
        ContextCompat.registerReceiver(this, broadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED); //注册广播

        rlProvince.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        oaofficeBtn01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the owner instructions page in WebViewActivity, passing the page url and
                // the screen title as extras.
                String urlApp = AppHttpOpenUrl.URLH5 + "Public/instruction/member_owner.html";
                Intent mi = new Intent(ApplyYeweihuiOaActivityNew.this.context, WebViewActivity.class);
                mi.putExtra("url", urlApp);
                mi.putExtra("title", "业委会办公业主使用说明书");
                startActivity(mi);
            }
        });

        // type1–type3 act as one single choice. Checking one unchecks the other two, and those
        // unchecks fire their own listeners with b false. The early return stops those listeners
        // from overwriting pi_id and vm_paytype. Each button needs a tag in the layout, since
        // getTag().toString() throws on a null tag.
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


        // Starts in type 1, so a default submit goes to addPayV2.
        rbType01.setChecked(true);
        rbType02.setChecked(false);
        vy_type = "1";

        inputArea.setHint(setSpanable("请填写数字，不清楚客服协助"));
        inputArea.setHint(setSpanable("请输入小区产权人总面积"));
        inputHouseholds.setHint(setSpanable("请填写数字，不清楚客服协助"));
        inputBuilding.setHint(setSpanable("例如5-1"));

        inputHouse.setHint(setSpanable("请按门牌号填写数字"));
        inputHousearea.setHint(setSpanable("请按物业缴费面积填写数字"));

        // Any checked id other than pm_01 counts as party member "1".
        partymemberrg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.pm_01) {
                    vm_partymember = "0";
                } else {
                    vm_partymember = "1";
                }
            }
        });

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the form into fields first; the checks below read the widgets again.
                // Checks run in a fixed order and the first failure shows a dialog and returns.
                // Because that return happens before okBtn is disabled, a failed check leaves the
                // button usable.
                yoa_name = yoaName.getText().toString();
                yoa_tel = yoaTel.getText().toString();
                yoa_email = yoaEmail.getText().toString();
                yoa_content = yoaContent.getText().toString();
                village_title = tvVillageName.getText().toString();
                village_address = inputVillageDetailAddress.getText().toString();
                street_gov_title = tvStreetName.getText().toString();

                if (TextUtils.isEmpty(inputVillageDetailAddress.getText().toString())) {
                    DialogUtils.showMyDialog(context, "提示", "请输入小区详细地址!", "确定", "", null);
                    return;
                }

                if (TextUtils.isEmpty(yoa_certfile)) {
                    DialogUtils.showMyDialog(context, "提示", "请上传业委会备案证明!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(yoa_sealfile)) {
                    DialogUtils.showMyDialog(context, "提示", "请上传业委会盖章证明!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(yoaName.getText().toString())) {
                    DialogUtils.showMyDialog(context, "提示", "请输入业委会主任姓名!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(yoaTel.getText().toString())) {
                    DialogUtils.showMyDialog(context, "提示", "请输入业委会主任联系电话!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(yoaEmail.getText().toString())) {
                    DialogUtils.showMyDialog(context, "提示", "请输入输入邮箱!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(yoaContent.getText().toString())) {
                    DialogUtils.showMyDialog(context, "提示", "请输入输入说明!", "确定", "", null);
                    return;
                }

                // Strips every "期" and appends exactly one. For example, "3" becomes "3期", "3期"
                // stays "3期", and "期3" becomes "3期". An empty field leaves vm_isuenumber at its
                // previous value.
                if (inputIsuenumber.getText()!=null&&!TextUtils.isEmpty(inputIsuenumber.getText().toString())) {
                    vm_isuenumber = inputIsuenumber.getText().toString();
                    vm_isuenumber = vm_isuenumber.replace("期", "");
                    vm_isuenumber+="期";
                }

                allArea = inputArea.getText().toString();
                number = inputHouseholds.getText().toString();
                myName = inputMyname.getText().toString();
                building = inputBuilding.getText().toString();
                unit = inputUnit.getText().toString();
                house = inputHouse.getText().toString();
                houseArea = inputHousearea.getText().toString();
                vm_ownername = inputMyowenername.getText().toString();
                vm_ownertel = inputMyownertel.getText().toString();
                vm_tel = inputMytel.getText().toString();

                // Disabled before the request to block a second submit. Its reply enables it
                // again.
                okBtn.setEnabled(false);

                getThead();
            }
        });

        // One loading dialog is shared by the submit and upload requests. Each reply handler
        // dismisses it.
        loadingDialog = new ZLoadingDialog(context);
        loadingDialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色

        cameraTool = new CameraTool();

        photoCameraEvent();

        // The retry button reruns only the village-parameters request. showLoading is undone by
        // mHandleBase on any reply, success or failure.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBaseThread();
            }
        });
        emptyLayout.showLoading();
        getBaseThread();

        // The member-record request runs alongside the parameters request. Neither waits for the
        // other, and handlerInfo does not touch emptyLayout.
        getInfoThread();
    }

    private void photoCameraEvent() {
        yeweihuiPic1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the dialog opens so the later upload reply lands in the matching slot
                // and image view.
                picSelect = 1;
                openDialog();
            }
        });

        yeweihuiPic2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picSelect = 2;
                openDialog();
            }
        });

        docDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the template document in whatever app handles ACTION_VIEW for that URI.
                Uri uri = Uri.parse("http://www.homeowners-portal.example/Public/moban.doc");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);

            }
        });
    }

    private void openDialog() {
        // Source chooser with close, camera and gallery entries. Each entry dismisses the dialog
        // before acting.
        final Dialog dialog = new Dialog(context, R.style.alert_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.camera_dialog, null);

        final TextView close = (TextView) view.findViewById(R.id.close);
        final TextView mCamera = (TextView) view.findViewById(R.id.tv_camera);
        TextView mXiangCe = (TextView) view.findViewById(R.id.tv_xiangce);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        mCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Permission chain: storage first (request code 3), then camera (code 1). The code
                // proceeds when applyWritePermission returns false. On true it waits for
                // onRequestPermissionsResult, which continues the chain under the same request
                // code.
                boolean applyCameraNow = cameraTool.applyWritePermission(ApplyYeweihuiOaActivityNew.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 3);
                if (!applyCameraNow) {
                    boolean applyWriteNow = cameraTool.applyWritePermission(ApplyYeweihuiOaActivityNew.this, Manifest.permission.CAMERA, 1);
                    if (!applyWriteNow) {
                        openTakePhoto();
                    }
                }
            }
        });
        mXiangCe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Gallery chain: storage (code 4), then read storage (code 2), then choosePhoto.
                boolean applyCameraNow = cameraTool.applyWritePermission(ApplyYeweihuiOaActivityNew.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 4);
                if (!applyCameraNow) {
                    boolean applyWriteNow = cameraTool.applyWritePermission(ApplyYeweihuiOaActivityNew.this, Manifest.permission.READ_EXTERNAL_STORAGE, 2);
                    if (!applyWriteNow) {
                        choosePhoto();
                    }
                }
            }
        });
        // Sizes the dialog from the app size: minimum height 23% of height, width 75% of width.
        // For example, a width of 1080 gives 810.
        view.setMinimumHeight((int) (Utils.heightApp(context) * .23f));
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (Utils.widthApp(context) * 0.75f); // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    private void openTakePhoto() {
        // Runs only when external storage reports MEDIA_MOUNTED; otherwise it shows a toast and
        // nothing else.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            ContentValues values = new ContentValues();
            // Inserts an empty MediaStore row so the camera has a target URI. EXTRA_OUTPUT makes
            // the camera write the full image there, and request code 9 brings the result back. If
            // no camera app exists, the exception is printed and nothing more happens.
            imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            try {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
                intent.putExtra("orientation", 0);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, 9);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "内存卡不存在！", Toast.LENGTH_SHORT).show();
        }
    }

    private void choosePhoto() {
        ContentValues values = new ContentValues();
        // Also inserts an empty MediaStore row. The code-11 branch of onActivityResult deletes it
        // whatever the result.
        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent mIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        mIntent.setType("image/*");
        startActivityForResult(mIntent, 11);
    }

    private void chooseFile(){
        ContentValues values = new ContentValues();
        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // Picks any openable file of any MIME type; the result comes back under request code 15.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.setType("*/*");
        i.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(i, 15);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check and the reset stop a second unregister, which Android rejects with
        // IllegalArgumentException.
        if (broadcastReceiver != null) {
            context.unregisterReceiver(broadcastReceiver);  // 将广播删除
            broadcastReceiver = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // cameraTool.resultPermission decides whether the request was granted. On grant, codes 1
        // and 2 open camera and gallery directly, while 3 and 4 continue to the second permission
        // of their chain. On denial, each code shows its own toast.
        if (cameraTool.resultPermission(requestCode, permissions, grantResults, this)) {
            if (requestCode == 1) {
                openTakePhoto();
            } else if (requestCode == 2) {
                choosePhoto();
            } else if (requestCode == 3) {
                boolean applyWriteNow = cameraTool.applyWritePermission(ApplyYeweihuiOaActivityNew.this, Manifest.permission.CAMERA, 1);
                if (!applyWriteNow) {
                    openTakePhoto();
                }
            } else if (requestCode == 4) {
                boolean applyWriteNow = cameraTool.applyWritePermission(ApplyYeweihuiOaActivityNew.this, Manifest.permission.READ_EXTERNAL_STORAGE, 2);
                if (!applyWriteNow) {
                    choosePhoto();
                }
            }
        } else {
            if (requestCode == 1) {
                RxToast.showToast("你禁止了拍照权限，无法进行拍照");
            } else if (requestCode == 2) {
                RxToast.showToast("你禁止了查看相册权限，无法选择图片");
            } else if (requestCode == 3) {
                RxToast.showToast("你禁止了保存照片权限，无法保存上传图片");
            } else if (requestCode == 4) {
                RxToast.showToast("你禁止了保存照片权限，无法保存上传图片");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Crop result branch. It replaces imageUri with the crop output and uploads.
            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    imageUri = UCrop.getOutput(data);
                    // When the output URI contains that provider marker, it is turned into a
                    // MediaStore content URI through its real file path before uploading.
                    if (imageUri.toString().contains("com.miui.gallery.open")) {
                        imageUri = PathUtils.getImageContentUri(context, new File(PathUtils.getRealFilePath(context, imageUri)));
                    }

                    getUploadThread();
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    final Throwable throwable = UCrop.getError(data);
                }
                break;
            // Camera result. The bitmap must be read from the camera's URI before imageUri is
            // replaced by the save location, because getUploadThread resolves the path from
            // imageUri. On cancel the empty row is deleted. Read or save errors are printed and no
            // upload starts.
            case 9:
                if (resultCode == RESULT_OK) {
                    try {
                        Bitmap bitmap = Tools.getBitmapFormUri(this.imageUri, this);
                        this.imageUri = FileTools.takePicRootDir(this);
                        Tools.saveFile(bitmap, MiPictureHelper.getRealFilePath(this, this.imageUri));
                        getUploadThread();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                } else if (imageUri != null) {
                    getContentResolver().delete(imageUri, null, null);
                }
                break;
            case 10:
                if (resultCode == RESULT_OK) {
                    getUploadThread();
                }
                break;
            // Gallery result. The placeholder row goes first, then the picked image is copied to
            // the save location like the camera branch and uploaded.
            case 11:
                if (imageUri != null) {
                    getContentResolver().delete(imageUri, null, null);
                }
                if (resultCode == RESULT_OK) {
                    imageUri = data.getData();
                    try {
                        Bitmap bitmap = Tools.getBitmapFormUri(this.imageUri, this);
                        this.imageUri = FileTools.takePicRootDir(this);
                        Tools.saveFile(bitmap, MiPictureHelper.getRealFilePath(this, this.imageUri));
                        getUploadThread();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
                break;
            // File-chooser result, handled exactly like the gallery branch. The chosen content is
            // decoded as a bitmap, so only images get through.
            case 15:
                if (imageUri != null) {
                    getContentResolver().delete(imageUri, null, null);
                }
                if (resultCode == RESULT_OK) {
                    imageUri = data.getData();
                    try {
                        Bitmap bitmap = Tools.getBitmapFormUri(this.imageUri, this);
                        this.imageUri = FileTools.takePicRootDir(this);
                        Tools.saveFile(bitmap, MiPictureHelper.getRealFilePath(this, this.imageUri));
                        getUploadThread();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 裁剪图片方法实现
     */
    private void startPhotoZoom(int pic, Uri uri) {
        // Fixed cache file name, so each crop overwrites the previous one. The crop source is the
        // current imageUri at a 4:3 ratio, and the result returns under UCrop.REQUEST_CROP.
        String destinationPath = "myCroppedImage.jpg";
        File chacheFloder = getCacheDir();
        Uri destinationUri = Uri.fromFile(new File(chacheFloder, destinationPath));
        UCrop uCrop = UCrop.of(imageUri, destinationUri);
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);//设置手势
        options.withAspectRatio(4, 3);//比例
        options.setHideBottomControls(true);//设置是否显示底部控件
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.colorPrimary));//设置工具栏颜色
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.colorPrimary));//设置状态栏颜色
        uCrop.withOptions(options);
        uCrop.start(ApplyYeweihuiOaActivityNew.this);
    }

    private void getThead() {
        // Shown here and dismissed by mHandle on any reply.
        loadingDialog.show();
        String url;
        // vy_type chooses the endpoint: "1" goes to addPayV2 and any other value to addPay2.
        if ("1".equals(vy_type))
            url = AppHttpOpenUrl.getUrl("Yeweihuioaapply/addPayV2");
        else url = AppHttpOpenUrl.getUrl("Yeweihuioaapply/addPay2");
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("village_id", village_id);
        m.put("yoa_certfile", yoa_certfile);
        m.put("yoa_sealfile", yoa_sealfile);
        m.put("yoa_name", yoa_name);
        m.put("yoa_tel", yoa_tel);
        m.put("yoa_email", yoa_email);
        m.put("yoa_content", yoa_content);

        m.put("vy_allarea", allArea);
        m.put("vy_number", number);
        m.put("users_nickname", myName);
        m.put("vm_tel", vm_tel);
        m.put("vm_ownername", vm_ownername);
        m.put("vm_ownertel", vm_ownertel);
        m.put("vm_isuenumber", vm_isuenumber);
        // Building and unit are joined with "-". For example, "5" and "1" give "5-1", and two
        // empty fields give "-". mainLayoutInfo splits the same format back apart.
        m.put("vm_building", building + "-" + unit);
        m.put("vm_no", house);
        m.put("vm_area", houseArea);
        m.put("vm_nationamount", nations);// 筹款
        m.put("vm_paytype", vm_paytype);
        m.put("pi_id", pi_id);// 付款
        m.put("xlsfile", xlsfile);// 附件

        // 填充村居地址信息
        m.put("province_id", province_id);
        m.put("city_id", city_id);

        // Optional location keys are left out entirely when empty. province_id and city_id are
        // always sent, even as empty strings or null.
        if (!TextUtils.isEmpty(gov_id)) {
            m.put("area_gov_id", gov_id);
        }

        // 街道ID
        if (!TextUtils.isEmpty(street_gov_id)) {
            m.put("street_gov_id", street_gov_id);
        }
        // 街道名字
        if (!TextUtils.isEmpty(street_gov_title)) {
            m.put("street_gov_title", street_gov_title);
        }
        // 居委ID
        if (!TextUtils.isEmpty(committee_gov_id)) {
            m.put("committee_gov_id", committee_gov_id);
        }
        // 居委名字
        if (!TextUtils.isEmpty(committee_gov_title)) {
            m.put("committee_gov_title", committee_gov_title);
        }

        m.put("village_address", village_address);
        m.put("village_title", village_title);
        m.put("vm_partymember", vm_partymember);

        m.put("token", token);
        // The map passes through AppHttpOpenUrl.setHashMap before sending. The reply arrives at
        // mHandle.
        HashMap<String, String> h = AppHttpOpenUrl.setHashMap(m);
        UtilTools.doThead(mHandle, url, h);
    }

    /**
     * Created with the no-argument Handler during construction, so it runs on the main thread. It
     * dismisses the loading dialog and re-enables okBtn on every reply. A Bundle status of "0"
     * only lets the data reach getData, which checks the JSON's own status again.
     */
    Handler mHandle = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.dismiss();
            okBtn.setEnabled(true);
            Bundle b = msg.getData();
            String status = b.getString("status");
            String msgStr = b.getString("msg");
            if ("0".equals(status)) {
                String data = b.getString("data");
                getData(data);
            } else Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
        }
    };

    private void getData(String data) {
        // Empty data returns with no message, after the button is already enabled again.
        if (TextUtils.isEmpty(data)) return;
        try {
            JSONObject job = JSON.parseObject(data);

            String status = job.getString("status");
            if ("0".equals(status)) {
                // In type 1, a non-empty code opens HourseCodeActivity with it and closes this
                // screen. Without a code, or in other types, the server msg is shown and
                // confirming closes the screen. A non-"0" JSON status keeps the form open for
                // another try. A parse failure shows a generic failure dialog.
                if ("1".equals(vy_type)) {
                    if (!TextUtils.isEmpty(job.getString("code"))) {
                        Intent intent = new Intent(ApplyYeweihuiOaActivityNew.this.context, HourseCodeActivity.class);
                        intent.putExtra("code", job.getString("code"));
                        startActivity(intent);
                        finish();
                    } else {
                        DialogUtils.showMyDialog(context, "提示", job.getString("msg"), "确定", "", new DialogUtils.DialogMessageClick2() {
                            @Override
                            public void onSureClick() {
                                finish();
                            }

                            @Override
                            public void onCancleClick() {
                            }
                        });
                    }
                } else {
                    DialogUtils.showMyDialog(context, "提示", job.getString("msg"), "确定", "", new DialogUtils.DialogMessageClick2() {
                        @Override
                        public void onSureClick() {
                            finish();
                        }

                        @Override
                        public void onCancleClick() {
                        }
                    });
                }
            } else {
                DialogUtils.showMyDialog(context, "提示", job.getString("msg"), "确定", "", null);
            }
        } catch (Exception e) {
            DialogUtils.showMyDialog(context, "提示", "创建失败!", "确定", "", null);
        }

    }


    public void getUploadThread() {
        // Shows the loading dialog, then resolves imageUri to a file path. If that file is
        // missing, it hides the dialog and returns with no message.
        loadingDialog.show();
        String url = AppHttpOpenUrl.getUrl("Yeweihuioaapply/upload");
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("token", token);
        HashMap<String, String> h = AppHttpOpenUrl.setHashMap(m);
        File file = new File(MiPictureHelper.getRealFilePath(context, imageUri));
        if (!file.exists()) {
            loadingDialog.dismiss();
            return;
        }
        // Sends the token map together with the image file. The reply arrives at mHandleUpload.
        UtilTools.doThead(mHandleUpload, url, h, new File(MiPictureHelper.getRealFilePath(context, imageUri)));
    }

    /**
     * Unlike mHandle, it leaves okBtn alone. A non-"0" status shows a toast, and the slot keeps
     * its old value.
     */
    Handler mHandleUpload = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.dismiss();
            Bundle b = msg.getData();
            String status = b.getString("status");
            String msgStr = b.getString("msg");
            if ("0".equals(status)) {
                String data = b.getString("data");
                getDataUpload(data);
            } else Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
        }
    };

    private void getDataUpload(String data) {
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject job = JSON.parseObject(data);
            // Stores the server path for submit, loads the returned httpurl into the matching
            // image view with Picasso, and keeps the returned id. Any exception is swallowed, so a
            // malformed reply shows nothing.
            if (picSelect == 1) {
                yoa_certfile = job.getString("path");
                Picasso.with(context).load(job.getString("httpurl")).into(yeweihuiPic1);

                photoId1 = job.getString("id");
            } else {
                yoa_sealfile = job.getString("path");
                Picasso.with(context).load(job.getString("httpurl")).into(yeweihuiPic2);

                photoId2 = job.getString("id");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Fetches the member's own record for this village; the reply arrives at handlerInfo.
     */
    private void getInfoThread() {
        String url = AppHttpOpenUrl.getUrl("Villagemember/viewDo");
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("village_id", village_id);
        m.put("token", token);
        HashMap<String, String> h = AppHttpOpenUrl.setHashMap(m);
        UtilTools.doThead(handlerInfo, url, h);
    }

    /**
     * On a non-"0" status it shows the server msg. Parse errors from mainLayoutInfo are only
     * printed.
     */
    Handler handlerInfo = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle b = msg.getData();
            String status = b.getString("status");
            String msgStr = b.getString("msg");
            if ("0".equals(status)) {
                String data = b.getString("data");
                try {
                    mainLayoutInfo(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else Toast.makeText(context, msgStr, Toast.LENGTH_SHORT).show();
        }
    };

    private void mainLayoutInfo(String data) {
        JSONObject json = JSON.parseObject(data);
        // Integer.parseInt throws on a missing or non-numeric status, and handlerInfo catches it.
        int status = Integer.parseInt(json.getString("status"));
        if (status == 0) {
            json = json.getJSONObject("result");
            json = json.getJSONObject("vo");

            inputMyname.setText(json.getString("vm_name"));
            inputMytel.setText(json.getString("vm_tel"));
            inputMyowenername.setText(json.getString("vm_ownername"));
            inputMyownertel.setText(json.getString("vm_ownertel"));
            inputIsuenumber.setText(json.getString("vm_isuenumber"));

            String building = json.getString("vm_building");
            if (!TextUtils.isEmpty(building)) {
                if (building.contains("-")) {
                    // split drops trailing empty pieces and keeps leading ones. For example,
                    // "5-1-2" gives building "5" and unit "1" with the rest ignored, and "-1"
                    // gives an empty building and unit "1".
                    String[] ss = building.split("-");
                    inputBuilding.setText(ss.length > 0 ? ss[0] : "");
                    // 单元号为空时 "3-" 只拆出一段
                    inputUnit.setText(ss.length > 1 ? ss[1] : "");
                } else {
                    inputBuilding.setText(building);
                    inputUnit.setText("");
                }
            }

            inputHouse.setText(json.getString("vm_no"));
            inputHousearea.setText(json.getString("vm_area"));

            // Checking the radio button fires partymemberrg's listener when the check changes, and
            // that listener rewrites vm_partymember as "0" or "1".
            vm_partymember = json.getString("vm_partymember");
            if ("1".equals(vm_partymember)) {
                pm02.setChecked(true);
            } else {
                pm01.setChecked(true);
            }

            // Locks the fields filled from the record so the stored values go back unchanged.
            // okBtn still reads them at submit.
            inputMyname.setEnabled(false);
            inputMytel.setEnabled(false);
            inputMyowenername.setEnabled(false);
            inputMyownertel.setEnabled(false);
            inputIsuenumber.setEnabled(false);
            inputBuilding.setEnabled(false);
            inputUnit.setEnabled(false);
            inputHouse.setEnabled(false);
            inputHousearea.setEnabled(false);
        }
    }

    /**
     * Fetches village-level parameters; the reply arrives at mHandleBase.
     */
    private void getBaseThread() {
        String url = AppHttpOpenUrl.getUrl("Village/requestParametes");
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("village_id", village_id);
        m.put("token", token);
        HashMap<String, String> h = AppHttpOpenUrl.setHashMap(m);
        UtilTools.doThead(mHandleBase, url, h);
    }

    Handler mHandleBase = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Hides the loading state on every reply, so a failed request leaves the form showing
            // with a toast.
            emptyLayout.hide();
            Bundle b = msg.getData();
            String status = b.getString("status");
            String msgStr = b.getString("msg");
            if ("0".equals(status)) {
                String data = b.getString("data");
                baseData(data);
            } else Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
        }
    };

    private void baseData(String data) {
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject job = JSON.parseObject(data);
            String status = job.getString("status");
            if ("0".equals(status)) {
                // Fills total area and household count from result.vy and locks both fields. A
                // non-"0" status shows a no-permission toast, and a parse error shows its own
                // toast.
                job = job.getJSONObject("result");
                JSONObject vy = job.getJSONObject("vy");
                inputArea.setText(vy.getString("vy_allarea"));
                inputArea.setEnabled(false);
                inputHouseholds.setText(vy.getString("vy_number"));
                inputHouseholds.setEnabled(false);
            } else {
                Toast.makeText(context, "没有权限", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(context, "解析错误无法发布", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Updates province_id and city_id from a selection broadcast. The address text becomes just
     * province plus city, replacing the three-part text set in onCreate. gov_id is left unchanged.
     * The context parameter shadows the field of the same name.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String prov_name = intent.getStringExtra("provName");
            String city_address = intent.getStringExtra("city");
            province_id = intent.getStringExtra("return_province_id");
            city_id = intent.getStringExtra("return_city_id");
            tvVillageAddress.setText(""+(prov_name == null ? "" : prov_name.trim()) + (city_address == null ? "" : city_address.trim()));
        }
    };
}
