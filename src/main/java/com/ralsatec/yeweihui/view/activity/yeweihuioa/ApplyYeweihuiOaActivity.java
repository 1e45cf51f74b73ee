/*
 * Runs a form screen where a user applies for owners' committee office access for one village,
 * then posts the application to the server. onCreate fills location fields from the app's cached
 * village record and starts getBaseThread; its reply goes through mHandleBase and baseData, and
 * then getPayType shows the payment rows the server allows and tags each payment button with its
 * pi_id. Tapping either proof image sets picSelect and opens openDialog. The permission chain
 * leads to the camera or gallery, onActivityResult copies the picture to a local file, and
 * getUploadThread sends it; getDataUpload stores the returned path in the slot picSelect names.
 * The submit button validates the views, copies them into the String fields, and calls getThead,
 * whose reply goes through mHandle to getData.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuioa;

import android.Manifest;
import android.app.Activity;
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
import android.widget.CheckBox;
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
import com.alibaba.fastjson.JSONArray;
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

/**
 * Views are bound by ButterKnife.bind in onCreate, so no bound field may be touched before that
 * call. The plain String fields hold form state: listeners and the submit handler write them, and
 * getThead reads them.
 */
public class ApplyYeweihuiOaActivity extends BaseActivity {




	@BindView(R.id.backBtn)
    ImageButton backBtn;
	@BindView(R.id.top_title)
    Button topTitle;

    private Context context;
	@BindView(R.id.top_bar)
	LinearLayout topBar;
	@BindView(R.id.wexin_img)
	ImageButton wexinImg;
	@BindView(R.id.weixin_text)
	TextView weixinText;
	@BindView(R.id.pay_linear_01)
	LinearLayout payLinear01;
	@BindView(R.id.alipay_img)
	ImageButton alipayImg;
	@BindView(R.id.alipay_text)
	TextView alipayText;
	@BindView(R.id.pay_linear_02)
	LinearLayout payLinear02;
	@BindView(R.id.unionpay_img)
	ImageButton unionpayImg;
	@BindView(R.id.unionpay_text)
	TextView unionpayText;
	@BindView(R.id.pay_linear_03)
	LinearLayout payLinear03;
	@BindView(R.id.paylinear_la)
	LinearLayout paylinearLa;
	@BindView(R.id.content_bar)
	LinearLayout contentBar;
	@BindView(R.id.label_03)
	TextView label03;
	@BindView(R.id.label_04)
	TextView label04;
	@BindView(R.id.label_05)
	TextView label05;
	@BindView(R.id.label_06)
	TextView label06;
	@BindView(R.id.input_area)
	EditText inputArea;
	@BindView(R.id.input_households)
	EditText inputHouseholds;


	@BindView(R.id.input_myname)
	EditText inputMyname;
	@BindView(R.id.input_mytel)
	EditText inputMytel;

	@BindView(R.id.input_myowenername)
	EditText inputMyowenername;
	@BindView(R.id.input_myownertel)
	EditText inputMyownertel;
	@BindView(R.id.agree_cb)
	CheckBox agreeCb;

	@BindView(R.id.area_text_title)
	TextView areaTextTitle;
	@BindView(R.id.households_text_title)
	TextView householdsTextTitle;
	@BindView(R.id.nations_text_title_labe)
	TextView nationsTextTitleLabe;
	@BindView(R.id.partymember_text_title)
	TextView partymemberTextTitle;
	@BindView(R.id.myname_text_title)
	TextView mynameTextTitle;
	@BindView(R.id.building_text_title)
	TextView buildingTextTitle;
	@BindView(R.id.partymemberrg)
	RadioGroup partymemberrg;
	@BindView(R.id.pm_01)
	RadioButton pm01;
	@BindView(R.id.pm_02)
	RadioButton pm02;
	@BindView(R.id.housearea_text_title)
	TextView houseareaTextTitle;
	@BindView(R.id.statusRelativeMember)
	RelativeLayout statusRelativeMember;
	@BindView(R.id.isuenumber_text_title)
	TextView isuenumberTextTitle;
	@BindView(R.id.type1)
	RadioButton type1;
	@BindView(R.id.type2)
	RadioButton type2;
	@BindView(R.id.type3)
	RadioButton type3;
	@BindView(R.id.typeRelative)
	RelativeLayout typeRelative;
	@BindView(R.id.type_text_title)
	TextView typeTextTitle;
	@BindView(R.id.donationsRelative)
	LinearLayout donationsRelative;

	@BindView(R.id.left_bar)
	LinearLayout leftBar;
	@BindView(R.id.right_bar)
	LinearLayout rightBar;


	@BindView(R.id.ok_btn)
	Button okBtn;


	@BindView(R.id.emptyLayout)
	EmptyLayout emptyLayout;
	/**
	 * Replaced from the launching intent and sent as "village_id" both to the parameter request
	 * and to the application request.
	 */
	String village_id = "0";
	String village_title = "";
	@BindView(R.id.input_village_detail_address)
	EditText inputVillageDetailAddress;
	@BindView(R.id.input_building)
	EditText inputBuilding;
	@BindView(R.id.input_unit)
	EditText inputUnit;
	@BindView(R.id.input_house)
	EditText inputHouse;
	@BindView(R.id.input_housearea)
	EditText inputHousearea;
	@BindView(R.id.input_isuenumber)
	EditText inputIsuenumber;
	int doOpen = 1;
	/**
	 * 1 routes the next upload result to the filing certificate (yoa_certfile, yeweihuiPic1); any
	 * other value routes it to the seal proof (yoa_sealfile, yeweihuiPic2). It is set before the
	 * chooser opens and read only when the upload reply arrives, so it must not change in between.
	 */
	int picSelect = 1;
	@BindView(R.id.yeweihui_pic1)
	ImageView yeweihuiPic1;
	@BindView(R.id.yeweihui_pic2)
	ImageView yeweihuiPic2;
	@BindView(R.id.doc_down)
	ImageButton docDown;
	CameraTool cameraTool;
	/**
	 * Shared by the picking steps: first an empty MediaStore row given to the camera or gallery,
	 * then the picked content, and finally the local copy whose file getUploadThread sends.
	 */
	Uri imageUri;
	/**
	 * Server paths returned by the upload; while either one is empty the submit handler stops with
	 * a prompt.
	 */
	String yoa_certfile = "";
	String yoa_sealfile = "";
	private String photoId1;
	private String photoId2;
	String yoa_name = "";
	String yoa_tel = "";
	String yoa_email = "";
	String yoa_content = "";
	String pi_id = "";
	String baseContent = "";
	/**
	 * Set to "wx", "alipay" or "unionpay" by whichever payment button was checked last. It stays
	 * empty if none was chosen and is sent as it is.
	 */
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
	@BindView(R.id.rb_type_01)
	RadioButton rbType01;
	@BindView(R.id.rb_type_02)
	RadioButton rbType02;
	@BindView(R.id.rp_type)
	RadioGroup rpType;
	/**
	 * "1" makes getThead post to addPayV2 and makes getData look for a "code" in the reply; any
	 * other value selects addPay2 and a plain message dialog.
	 */
	String vy_type = "1";
	/**
	 * "0" or "1", kept in step with the partymemberrg radio group; pm01 is checked by default,
	 * which matches "0".
	 */
	String vm_partymember = "0";
	String vm_isuenumber = "";
	String vm_ownername = "";
	String vm_ownertel = "";
	String vm_tel = "";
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
	/**
	 * Read from preferences under "ui_token" in onCreate and sent with every request this screen
	 * makes.
	 */
	String token = "";
	String mmusers_tel = "";


	@BindView(R.id.nations_content)
	TextView nationsContent;
	@BindView(R.id.nations_text_title)
	TextView nationsTextTitle;
	@BindView(R.id.nations_text)
	EditText nationsText;
	@BindView(R.id.rl_province)
	RelativeLayout rlProvince;
	@BindView(R.id.mainScroll)
	ScrollView mainScroll;

	ZLoadingDialog loadingDialog;
	@BindView(R.id.ll_renzheng_item)
	LinearLayout ll_renzheng_item;
	@BindView(R.id.title_gzzm)
	TextView titleGzzm;
	@BindView(R.id.yoa_name)
	EditText yoaName;
	@BindView(R.id.yoa_tel)
	EditText yoaTel;
	@BindView(R.id.yoa_email)
	EditText yoaEmail;
	@BindView(R.id.yoa_content)
	EditText yoaContent;
	@BindView(R.id.oaoffice_btn_01)
	LinearLayout oaofficeBtn01;
	@BindView(R.id.tv_village_address)
	TextView tvVillageAddress;
	@BindView(R.id.tv_village_name)
	TextView tvVillageName;
	@BindView(R.id.tv_street_name)
	TextView tvStreetName;
	@BindView(R.id.tv_communite_name)
	TextView tvCommuniteName;

	/**
	 * The order matters: ButterKnife.bind must run before any view is used. The cached
	 * VillageMessage then overrides the intent's village_title. Listeners are wired next, and the
	 * base-parameter request is started last, after the loading dialog and cameraTool exist.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apply_yeweihui_oa_activity_layout);
		ButterKnife.bind(this);
		context = this;

		Intent intent = getIntent();
		// village_id and village_title come from extras; getStringExtra gives null for a missing
		// key.
		if (intent != null) {
			village_id = intent.getStringExtra("village_id");
			village_title = intent.getStringExtra("village_title");
		} else {
			backBtn.callOnClick();
		}

		// Both values default to "" when the preference is absent.
		token = SharedPreferences.getInstance().getString("ui_token", "");
		mmusers_tel = SharedPreferences.getInstance().getString("users_tel", "");

		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		topTitle.setText("申请业委会办公");

		// Without a cached record, the location fields keep their "" defaults and the labels stay
		// unset. With one, the address label joins the non-empty province, city and district names
		// after trimming, with no separator. For example, "Zhejiang " and "Hangzhou" give
		// "ZhejiangHangzhou".
		VillageMessage vm = AppContext.getInstance().getVillagemessage();
		if (vm != null) {
			village_title = vm.getVillage_title();
			village_address = vm.getVillage_address();
			street_gov_title = vm.getStreet_gov_title();
			street_gov_id = vm.getStreet_gov_id();
			committee_gov_id = vm.getCommittee_id();
			committee_gov_title = vm.getCommittee_title();
			city_id = vm.getCity_id();
			province_id = vm.getProvince_id();
			gov_id = vm.getArea_gov_id();
			city_name = vm.getCity_name();
			province_name = vm.getProvince_name();
			gov_name = vm.getArea_gov_title();
			String address = "";
			if (!TextUtils.isEmpty(province_name)){
				address += province_name.trim();
			}
			if (!TextUtils.isEmpty(city_name)){
				address += city_name.trim();
			}
			if (!TextUtils.isEmpty(gov_name)){
				address += gov_name.trim();
			}
			tvVillageAddress.setText(address);
			if (!TextUtils.isEmpty(village_title)){
				tvVillageName.setText(village_title);
			}
			if (!TextUtils.isEmpty(village_address)){
				inputVillageDetailAddress.setText(village_address);
				inputVillageDetailAddress.setSelection(village_address.length());
			}
			if (!TextUtils.isEmpty(street_gov_title)){
				tvStreetName.setText(street_gov_title);
			}
			if (!TextUtils.isEmpty(committee_gov_title)){
				tvCommuniteName.setText(committee_gov_title);
			}
		}

		// The applicant phone is fixed to the logged-in user's number and the field is disabled.
		// The "请输入手机" check can therefore fail only if that preference was empty.
		inputMytel.setText(mmusers_tel);
		inputMytel.setEnabled(false);

		// The receiver updates province_id and city_id, which getThead sends. Because it is
		// registered as not exported, only broadcasts from this app reach it, and onDestroy
		// unregisters it.
		IntentFilter iFilter = new IntentFilter();
		iFilter.addAction("android.intent.action.FINISH_SELECT");
		ContextCompat.registerReceiver(this, broadcastReceiver, iFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

		rlProvince.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		// Opens the owner instructions page, built on the AppHttpOpenUrl.URLH5 base, in the app's
		// WebViewActivity.
		oaofficeBtn01.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String url = AppHttpOpenUrl.URLH5+"Public/instruction/member_owner.html";
				Intent intent = new Intent(context, WebViewActivity.class);
				intent.putExtra("url", url);
				intent.putExtra("title", "业委会办公业主使用说明书");
				startActivity(intent);
			}
		});

		// When the box is checked and both the name and the phone are non-empty, they are copied
		// into the owner fields. Unchecking leaves the owner fields as they are, and they stay
		// editable.
		agreeCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked&&inputMyname.getText()!=null&&inputMytel.getText()!=null&&!TextUtils.isEmpty(inputMyname.getText().toString())&&!TextUtils.isEmpty(inputMytel.getText().toString())){
					inputMyowenername.setText(inputMyname.getText());
					inputMyownertel.setText(inputMytel.getText());
				}
			}
		});

		// The three payment buttons form one exclusive choice by clearing each other by hand. The
		// early return on unchecked stops those setChecked(false) calls from re-running this
		// logic. pi_id is read from the button's tag, which getPayType sets when it shows that
		// payment row.
		type1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (!isChecked) return;
				type2.setChecked(false);
				type3.setChecked(false);
				pi_id = type1.getTag().toString();
				vm_paytype = "wx";
			}
		});
		type2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (!isChecked) return;
				type1.setChecked(false);
				type3.setChecked(false);
				pi_id = type2.getTag().toString();
				vm_paytype = "alipay";
			}
		});
		type3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (!isChecked) return;
				type2.setChecked(false);
				type1.setChecked(false);
				pi_id = type3.getTag().toString();
				vm_paytype = "unionpay";
			}
		});

		// The application type starts as "1", so the addPayV2 endpoint is used.
		rbType01.setChecked(true);
		rbType02.setChecked(false);
		vy_type = "1";


		inputArea.setHint(setSpanable("请输入小区产权人总面积"));
		inputHouseholds.setHint(setSpanable("请填写数字，不清楚客服协助"));
		inputHouse.setHint(setSpanable("请按门牌号填写数字"));
		inputHousearea.setHint(setSpanable("请按物业缴费面积填写数字"));
		pm01.setChecked(true);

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

		// Checks run in a fixed order, and the first failure shows a prompt dialog and stops. All
		// emptiness checks come before the numeric checks on area, households and house area. The
		// unit and phase number are optional. Values are copied into the fields only after every
		// check passes, because getThead reads the fields and not the views.
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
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
				if (TextUtils.isEmpty(inputArea.getText().toString())) {
					DialogUtils.showMyDialog(context, "提示", "请输入小区总面积!", "确定", "", null);
					return;
				}
				if (TextUtils.isEmpty(inputHouseholds.getText().toString())) {
					DialogUtils.showMyDialog(context, "提示", "请输入总户数!", "确定", "", null);
					return;
				}

				if (TextUtils.isEmpty(inputMyname.getText().toString())) {
					DialogUtils.showMyDialog(context, "提示", "请输入姓名!", "确定", "", null);
					return;
				}
				if (TextUtils.isEmpty(inputMytel.getText().toString())) {
					DialogUtils.showMyDialog(context, "提示", "请输入手机!", "确定", "", null);
					return;
				}
				if (TextUtils.isEmpty(inputMyowenername.getText().toString())) {
					DialogUtils.showMyDialog(context, "提示", "请输入产权人姓名!", "确定", "", null);
					return;
				}


				if (TextUtils.isEmpty(inputMyownertel.getText().toString())) {
					DialogUtils.showMyDialog(context, "提示", "请输入产权人电话！", "确定", "", null);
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
				}


				if (!Tools.isNumeric(inputArea.getText().toString())) {
					DialogUtils.showMyDialog(context, "提示", "请输入小区总面积必须是数字!", "确定", "", null);
					return;
				}
				if (!Tools.isNumeric(inputHouseholds.getText().toString())) {
					DialogUtils.showMyDialog(context, "提示", "请输入总户数必须是数字!", "确定", "", null);
					return;
				}

				if (!Tools.isNumeric(inputHousearea.getText().toString())) {
					DialogUtils.showMyDialog(context, "提示", "请输入房面积必须是数字！", "确定", "", null);
					return;
				}

				// Every "期" is removed and exactly one is appended. So "3" and "3期" both become
				// "3期", and "期3" also becomes "3期". An empty field leaves vm_isuenumber at its
				// previous value, which is "" at first.
				if (inputIsuenumber.getText() != null && !TextUtils.isEmpty(inputIsuenumber.getText().toString())) {
					vm_isuenumber = inputIsuenumber.getText().toString();
					vm_isuenumber = vm_isuenumber.replace("期", "");
					vm_isuenumber = vm_isuenumber + "期";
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

				// Disabled until the submission reply arrives, which blocks double submission.
				okBtn.setEnabled(false);
				getThead();
			}
		});


		// Built once here; getThead and getUploadThread show it, and mHandle and mHandleUpload
		// dismiss it.
		loadingDialog = new ZLoadingDialog(context);
		loadingDialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)
				.setLoadingColor(Color.WHITE)
				.setHintText("Loading...")
				.setHintTextSize(16)
				.setHintTextColor(Color.GRAY)
				.setDurationTime(0.5)
				.setDialogBackgroundColor(Color.parseColor("#CC111111"));

		cameraTool = new CameraTool();
		photoCameraEvent();
		// The retry button on the error layout repeats the base-parameter request.
		emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getBaseThread();
			}
		});
		emptyLayout.showLoading();
		getBaseThread();
	}

	/**
	 * Each image sets picSelect before opening the chooser, so the later upload reply lands in the
	 * matching slot.
	 */
	private void photoCameraEvent() {
		yeweihuiPic1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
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
		// Opens a template document in whatever app handles ACTION_VIEW for that address.
		docDown.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Uri uri = Uri.parse("http://www.docs-portal.example/Public/moban.doc");
				Intent i = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(i);
			}
		});
	}

	/**
	 * The camera path asks for storage write (request 3) and then the camera (request 1). The
	 * gallery path asks for storage write (request 4) and then storage read (request 2). When
	 * applyWritePermission returns true, the click stops there and onRequestPermissionsResult
	 * continues the chain under the same request code.
	 */
	private void openDialog() {
		final Dialog dialog = new Dialog(context, R.style.alert_dialog);// 创建自定义样式dialog
		View dialogView = LayoutInflater.from(context).inflate(R.layout.camera_dialog, null);
		final TextView close = (TextView) dialogView.findViewById(R.id.close);
		final TextView camera = (TextView) dialogView.findViewById(R.id.tv_camera);
		final TextView xiangce = (TextView) dialogView.findViewById(R.id.tv_xiangce);

		dialog.setContentView(dialogView);
		dialog.setCanceledOnTouchOutside(true);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		camera.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (cameraTool.applyWritePermission(ApplyYeweihuiOaActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 3)) {
					return;
				}
				if (cameraTool.applyWritePermission(ApplyYeweihuiOaActivity.this, Manifest.permission.CAMERA, 1)) {
					return;
				}
				openTakePhoto();
			}
		});

		xiangce.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (cameraTool.applyWritePermission(ApplyYeweihuiOaActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 4)) {
					return;
				}
				if (cameraTool.applyWritePermission(ApplyYeweihuiOaActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
					return;
				}
				choosePhoto();
			}
		});

		// 调整dialog背景大小
		dialogView.setMinimumHeight((int) (Utils.heightApp(context) * .23f));

		// The dialog window is 75% of the app width, centred, with content at least 23% of the app
		// height. For example, an app width of 1080 px gives 810 px.
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = (int) (Utils.widthApp(context) * .75f); // 宽度
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.gravity = Gravity.CENTER;
		dialogWindow.setAttributes(lp);
		dialog.show();
	}


	/**
	 * Inserts an empty MediaStore image row so the camera has an output Uri, then starts the
	 * camera under request code 9. Without mounted external storage it shows a toast instead.
	 */
	private void openTakePhoto() {
		String state = Environment.getExternalStorageState(); // 拿到sdcard是否可用的状态码
		if (state.equals(Environment.MEDIA_MOUNTED)) { // 如果可用
			// 将拍照获取的图片保存在uir（用户永久路径）里面
			ContentValues values = new ContentValues();
			imageUri = ApplyYeweihuiOaActivity.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			Intent takePhotoIntent = null;
			try {
				takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
				takePhotoIntent.putExtra("orientation", 0);
				takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri); // 图片输出到imageUri里面
				startActivityForResult(takePhotoIntent, 9);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
		} else {
			Toast.makeText(context, "内存卡不存在！", Toast.LENGTH_SHORT).show();
		}
	}

	// 打开相册
	private void choosePhoto() {
		// The placeholder row is made so that imageUri is not null; onActivityResult deletes it
		// under code 11 before reading the picked image's Uri.
		ContentValues values = new ContentValues();
		imageUri = ApplyYeweihuiOaActivity.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

		Intent innerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		innerIntent.setType("image/*");
		startActivityForResult(innerIntent, 11);
	}


	/**
	 * Opens a system picker for any openable file type under request code 15; it also inserts a
	 * placeholder row, which code 15 deletes.
	 */
	private void chooseFile() {
		ContentValues values = new ContentValues();
		imageUri = ApplyYeweihuiOaActivity.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

		Intent innerIntent = new Intent(Intent.ACTION_GET_CONTENT); // "android.intent.action.GET_CONTENT"
		innerIntent.setType("*/*");//设置类型，我这里是任意类型，任意后缀的可以这样写。
		innerIntent.addCategory(Intent.CATEGORY_OPENABLE);
		startActivityForResult(innerIntent, 15);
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
	 * The receiver is unregistered and nulled so that this happens only once.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		if(broadcastReceiver!=null){
			context.unregisterReceiver(broadcastReceiver);
			broadcastReceiver=null;
		}
	}

	/**
	 * Codes 1 and 2 open the camera or gallery once granted. Codes 3 and 4 are the storage steps,
	 * and after them the camera or read permission is requested in turn. Each denial shows a toast
	 * naming the refused permission.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (cameraTool.resultPermission(requestCode, permissions, grantResults, this)) {
			if (requestCode == 1) {
				openTakePhoto();
			} else if (requestCode == 2) {
				choosePhoto();
			} else if (requestCode == 3) {
				// 重新请求摄像头权限
				if (cameraTool.applyWritePermission(this, Manifest.permission.CAMERA, 1)) {
					return;
				}
				openTakePhoto();
			} else if (requestCode == 4) {
				if (cameraTool.applyWritePermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
					return;
				}
				choosePhoto();
			}
		} else { // 申请权限失败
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

	/**
	 * Code 9 is the camera, code 11 the gallery and code 15 the file picker; each decodes the
	 * image, writes a copy to a file under FileTools.takePicRootDir, and uploads it. A cancelled
	 * camera shot deletes the placeholder row. A cancelled gallery or file pick has already
	 * deleted it.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		switch (requestCode) {
			case 9:
				// 拍照后将原始图保存起来并上传
				if (resultCode == Activity.RESULT_OK) {
					try {
						// The image is decoded before imageUri is reassigned, because the same
						// field first names the source and then the local copy that
						// getUploadThread reads.
						Bitmap bm = Tools.getBitmapFormUri(imageUri, context);
						imageUri = FileTools.takePicRootDir(context);
						Tools.saveFile(bm, MiPictureHelper.getRealFilePath(context, imageUri));
						getUploadThread();
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				} else if (imageUri != null) {
					ApplyYeweihuiOaActivity.this.getContentResolver().delete(imageUri, null, null);
				}
				break;
			case 10:
				// 直接上传当前图片
				if (resultCode == Activity.RESULT_OK) {
					getUploadThread();
				}
				break;
			case 11:
				// 从相册选取图片后保存并上传
				if (imageUri != null) {
					ApplyYeweihuiOaActivity.this.getContentResolver().delete(imageUri, null, null);
				}
				if (resultCode == Activity.RESULT_OK) {
					imageUri = intent.getData();
					try {
						Bitmap bm = Tools.getBitmapFormUri(imageUri, context);
						imageUri = FileTools.takePicRootDir(context);
						Tools.saveFile(bm, MiPictureHelper.getRealFilePath(context, imageUri));
						getUploadThread();
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				break;

			case 15:
				// 选择文件后保存并上传
				if (imageUri != null) {
					ApplyYeweihuiOaActivity.this.getContentResolver().delete(imageUri, null, null);
				}
				if (resultCode == Activity.RESULT_OK) {
					imageUri = intent.getData();
					try {
						Bitmap bm = Tools.getBitmapFormUri(imageUri, context);
						imageUri = FileTools.takePicRootDir(context);
						Tools.saveFile(bm, MiPictureHelper.getRealFilePath(context, imageUri));
						getUploadThread();
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				break;

			// The cropped output Uri is uploaded. A MIUI gallery Uri is first turned into a file
			// path and back into a content Uri, so that the upload can resolve a real file.
			case UCrop.REQUEST_CROP:
				if (resultCode == Activity.RESULT_OK) {
					imageUri = UCrop.getOutput(intent);
					if (imageUri.toString().contains("com.miui.gallery.open")) {
						String imagePath = PathUtils.getRealFilePath(context, imageUri);
						File imageFile = new File(imagePath);
						imageUri = PathUtils.getImageContentUri(context, imageFile);
					}
					getUploadThread();
				} else if (resultCode == UCrop.RESULT_ERROR) {
					UCrop.getError(intent);
				}
				break;
		}
	}

	/**
	 * Crops the current imageUri, not its uri argument, to a 4:3 frame. Each crop writes
	 * myCroppedImage.jpg in the cache directory, replacing the previous one, and the result comes
	 * back under UCrop.REQUEST_CROP.
	 */
	private void startPhotoZoom(int pic, Uri uri) {
		Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "myCroppedImage.jpg"));

		UCrop crop = UCrop.of(imageUri, destinationUri);
		UCrop.Options options = new UCrop.Options();
		options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL); // 设置手势
		options.withAspectRatio(4, 3);
		options.setHideBottomControls(true);
		options.setToolbarColor(ActivityCompat.getColor(ApplyYeweihuiOaActivity.this, R.color.colorPrimary));
		options.setStatusBarColor(ActivityCompat.getColor(ApplyYeweihuiOaActivity.this, R.color.colorPrimary));

		crop.withOptions(options);
		crop.start(ApplyYeweihuiOaActivity.this);
	}


	/**
	 * 申请业委会办公
	 */
	private void getThead() {
		// 预加载动画开启
		loadingDialog.show();

		// vy_type "1" selects addPayV2; any other value selects addPay2.
		String urlString = "";
		if("1".equals(vy_type)){
			urlString = AppHttpOpenUrl.getUrl("Yeweihuioaapply/addPayV2");
		}else{
			urlString = AppHttpOpenUrl.getUrl("Yeweihuioaapply/addPay2");
		}



		// Building and unit are joined with "-": "5" and "2" give "5-2", and an empty unit gives
		// "5-". The district, street and committee keys are added only when non-empty.
		// vm_nationamount, xlsfile and pi_id are sent even when they are empty.
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("village_id", village_id);
		hashMap.put("yoa_certfile", yoa_certfile);
		hashMap.put("yoa_sealfile", yoa_sealfile);
		hashMap.put("yoa_name", yoa_name);
		hashMap.put("yoa_tel", yoa_tel);
		hashMap.put("yoa_email", yoa_email);
		hashMap.put("yoa_content", yoa_content);
		hashMap.put("vy_allarea", allArea);
		hashMap.put("vy_number", number);
		hashMap.put("users_nickname", myName);
		hashMap.put("vm_tel", vm_tel);
		hashMap.put("vm_ownername", vm_ownername);
		hashMap.put("vm_ownertel", vm_ownertel);
		hashMap.put("vm_isuenumber", vm_isuenumber);
		hashMap.put("vm_building", building + "-" + unit);
		hashMap.put("vm_no", house);
		hashMap.put("vm_area", houseArea);
		hashMap.put("vm_nationamount", nations);
		hashMap.put("vm_paytype", vm_paytype);
		hashMap.put("pi_id", pi_id);
		hashMap.put("xlsfile", xlsfile);
		hashMap.put("province_id", province_id);
		hashMap.put("city_id", city_id);
		if(!TextUtils.isEmpty(gov_id))hashMap.put("area_gov_id", gov_id);
		if(!TextUtils.isEmpty(street_gov_id))hashMap.put("street_gov_id", street_gov_id);
		if(!TextUtils.isEmpty(street_gov_title))hashMap.put("street_gov_title", street_gov_title);
		if(!TextUtils.isEmpty(committee_gov_id))hashMap.put("committee_gov_id", committee_gov_id);
		if(!TextUtils.isEmpty(committee_gov_title))hashMap.put("committee_gov_title", committee_gov_title);
		hashMap.put("village_address", village_address);
		hashMap.put("village_title", village_title);
		hashMap.put("vm_partymember", vm_partymember);



		hashMap.put("token", token);

		// AppHttpOpenUrl.setHashMap prepares the parameters, and UtilTools.doThead sends them; its
		// reply is delivered to mHandle.
		HashMap<String, String> paramHashMap = AppHttpOpenUrl.setHashMap(hashMap);
		UtilTools.doThead(mHandle, urlString, paramHashMap);
	}

	/**
	 * The outer "status" reports the request itself; the server's own status inside "data" is
	 * checked again in getData. The loading dialog is dismissed and the button re-enabled before
	 * either check.
	 */
	Handler mHandle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// 加载动画停止
			loadingDialog.dismiss();
			okBtn.setEnabled(true);

			Bundle data = msg.getData();
			String status = data.getString("status");
			data.getString("msg");
			if ("0".equals(status)) {
				String data_seting = data.getString("data");
				getData(data_seting);
			} else {
				Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * Server status "0" means accepted; any other status shows the server's "msg".
	 */
	private void getData(String sring) {
		// An empty body returns with no message; the loading dialog is already gone.
		if (TextUtils.isEmpty(sring)) {
			return;
		}

		try {
			JSONObject json = JSON.parseObject(sring);
			String status = json.getString("status");
			if ("0".equals(status)) {
				// For type "1", a non-empty "code" opens HourseCodeActivity with it and closes
				// this screen. Without a code, the server's msg is shown, and confirming it closes
				// the screen.
				if ("1".equals(vy_type)){

                    if (!TextUtils.isEmpty(json.getString("code"))) {
                        Intent intent = new Intent(context, HourseCodeActivity.class);
                        intent.putExtra("code", json.getString("code"));
                        startActivity(intent);
                        finish();
                    }else{
                        DialogUtils.showMyDialog(context, "提示", json.getString("msg"), "确定", "", new DialogUtils.DialogMessageClick2() {
                            @Override
                            public void onSureClick() {
                                finish();
                            }

                            @Override
                            public void onCancleClick() {

                            }
                        });
                    }

				}else{
                    DialogUtils.showMyDialog(context, "提示", json.getString("msg"), "确定", "", new DialogUtils.DialogMessageClick2() {
                        @Override
                        public void onSureClick() {
                            finish();
                        }

                        @Override
                        public void onCancleClick() {

                        }
                    });

				}
			}else{
				DialogUtils.showMyDialog(context, "提示", json.getString("msg"), "确定", "", null);
			}
		} catch (Exception e) {
			DialogUtils.showMyDialog(context, "提示", "创建失败!", "确定", "", null);
			return;
		}
	}

	/**
	 * Uploads the local file that imageUri points to, with the token, and its reply goes to
	 * mHandleUpload. If the resolved file does not exist, it returns without sending.
	 */
	public void getUploadThread() {
		// 预加载动画开启
		loadingDialog.show();
		String urlString = AppHttpOpenUrl.getUrl("Yeweihuioaapply/upload");
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("token", token);
		HashMap<String, String> paramHashMap = AppHttpOpenUrl.setHashMap(hashMap);
		File paramFile = new File(MiPictureHelper.getRealFilePath(context, imageUri));
		if (!paramFile.exists())
			return;
		UtilTools.doThead(mHandleUpload, urlString, paramHashMap, new File(MiPictureHelper.getRealFilePath(context, imageUri)));
	}

	/**
	 * Hides the loading dialog before checking the reply; only status "0" passes the body to
	 * getDataUpload.
	 */
	Handler mHandleUpload = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// 加载动画停止
			loadingDialog.dismiss();

			Bundle data = msg.getData();
			String status = data.getString("status");
			data.getString("msg");
			if ("0".equals(status)) {
				String data_seting = data.getString("data");
				getDataUpload(data_seting);
			} else {
				Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * "path" is stored for submission, "httpurl" is loaded into the matching ImageView with
	 * Picasso, and "id" is kept per slot. The slot chosen depends on picSelect at the time the
	 * reply arrives.
	 */
	private void getDataUpload(String json) {
		if (TextUtils.isEmpty(json)) {
			Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
			return;
		}
		try {
			JSONObject result = JSON.parseObject(json);
			if (picSelect == 1) {
				yoa_certfile = result.getString("path");
				// 载入上传的图片
				Picasso.with(context).load(result.getString("httpurl")).into(yeweihuiPic1);
				photoId1 = result.getString("id");
			} else {
				yoa_sealfile = result.getString("path");
				// 载入上传的图片
				Picasso.with(context).load(result.getString("httpurl")).into(yeweihuiPic2);
				photoId2 = result.getString("id");
			}

		} catch (Exception e) {
		}
	}

	/**
	 * Requests the village's parameters; it runs from onCreate and from the error layout's retry
	 * button, and its reply goes to mHandleBase.
	 */
	private void getBaseThread() {
		String urlString = AppHttpOpenUrl.getUrl("Village/requestParametes");
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("village_id", village_id);
		hashMap.put("token", token);

		HashMap<String, String> paramHashMap = AppHttpOpenUrl.setHashMap(hashMap);
		UtilTools.doThead(mHandleBase, urlString, paramHashMap);
	}

	/**
	 * Hides the empty layout whatever the outcome, so a failed load leaves the form showing with a
	 * toast.
	 */
	Handler mHandleBase = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			emptyLayout.hide();

			Bundle data = msg.getData();
			String status = data.getString("status");
			data.getString("msg");
			if ("0".equals(status)) {
				String data_seting = data.getString("data");
				baseData(data_seting);
			} else {
				Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * Inner status "0" fills the total area and household count from "vy" and then sets up the
	 * payment rows. A missing "result", "vy", "pay" or "list" object throws, and the catch shows a
	 * parse-error toast.
	 */
	private void baseData(String json) {
		if (TextUtils.isEmpty(json)) {
			Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
			return;
		}
		try {
			JSONObject result = JSON.parseObject(json);
			if ("0".equals(result.getString("status"))) {
				JSONObject resultobject = result.getJSONObject("result");

				JSONObject vj = resultobject.getJSONObject("vy");
				inputArea.setText(vj.getString("vy_allarea"));
				inputHouseholds.setText(vj.getString("vy_number"));

				// The raw "result" object is kept as a string, and getPayType reads the "pay"
				// list from it.
				baseContent = result.getString("result");
				resultobject.getJSONObject("pricerange");
				getPayType();

			} else {
				Toast.makeText(context, "没有权限", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			Toast.makeText(context, "解析错误无法发布", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 设置支付方式
	 */
	private String getPayType() {
		// All three payment rows are hidden, and then only the identifiers in the list are shown,
		// each button tagged with its pi_id. Unknown identifiers are skipped, and a repeated
		// identifier leaves the last pi_id as the tag. It always returns "".
		JSONObject resultObject = JSON.parseObject(baseContent);
		JSONObject t = resultObject.getJSONObject("pay");
		payLinear01.setVisibility(View.GONE);
		payLinear02.setVisibility(View.GONE);
		payLinear03.setVisibility(View.GONE);
		JSONArray array = t.getJSONArray("list");
		int len = array.size();

		for (int i = 0; i < len; i++) {
			JSONObject listObject = array.getJSONObject(i);
			String identify = listObject.getString("pi_identify");
			// A null pi_identify makes the string switch throw; since baseData calls this method
			// inside its try, that becomes the parse-error toast.
			switch (identify) {
				case "wx":
					payLinear01.setVisibility(View.VISIBLE);
					type1.setTag(listObject.getString("pi_id"));
					break;
				case "alipay":
					payLinear02.setVisibility(View.VISIBLE);
					type2.setTag(listObject.getString("pi_id"));
					break;
				case "unionpay":
					payLinear03.setVisibility(View.VISIBLE);
					type3.setTag(listObject.getString("pi_id"));
					break;
				default:
					break;
			}
		}
		return "";
	}


	/**
	 * Stores the province and city ids chosen elsewhere in the app for submission, and shows the
	 * trimmed names joined with no separator, treating a null name as "".
	 */
	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String provName = intent.getStringExtra("provName");
			String cityName = intent.getStringExtra("city");
			province_id = intent.getStringExtra("return_province_id");
			city_id = intent.getStringExtra("return_city_id");
			tvVillageAddress.setText((provName == null ? "" : provName.trim()) + (cityName == null ? "" : cityName.trim()));
		}
	};

}
