/*
 * Runs the screen where a user applies to join the yeweihui office. It prefills house details
 * passed in the intent, loads the community's donation range and payment options from the server,
 * checks the form and posts the application. On create it starts the Village/requestParametes
 * request. That reply sets min, max, the payment-row flags and each payment button's tag, which
 * the amount watcher and the submit checks read later. Two image slots share one path: a button
 * sets picSelect, a dialog asks for permissions, the camera or album fills imageUri, UCrop crops
 * it, and the upload reply stores the server path in vm_pic or vm_usersico for the application.
 * Network calls go through UtilTools.doThead and come back on one of four Handlers, each reading
 * status, msg and data from the message bundle.
 */
package com.ralsatec.yeweihui.view.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.common.CameraTool;
import com.ralsatec.yeweihui.common.PathUtils;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.MiPictureHelper;
import com.ralsatec.yeweihui.include.Tools;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.io.File;
import java.util.HashMap;

public class AddYeweihuiOaMemberActivity extends BaseActivity {


	/**
	 * Sent with both the parameter request and the application. If the intent lacks the extra it
	 * becomes null, because getStringExtra returns null for a missing key and replaces this empty
	 * default.
	 */
	String village_id = "" ;// 加入的小区ID
	String allArea = "" ;// 面积
	String number = "" ;// 资料
	String myName = "" ;// 使用人姓名
	String nations = "" ;// 捐款
	String type = "" ;
	String uploadFileJson = "" ;
	String vm_start = "" ;// 开始时间
	/**
	 * Which image slot the next photo belongs to: 1 for cameraBtn, whose uploaded path goes to
	 * vm_pic, and 2 for cameraBtn1, whose path goes to vm_usersico. It is set before the picker
	 * dialog opens and read again when the upload request is built and when its reply arrives.
	 */
	int picSelect = 0 ;
	String vm_pic = "" ;
	String vm_usersico = "" ;//头像
	int doOpen = 1 ;
	String fileString = "" ;
	File file = null ;
	String village_title = "" ;//小区的title


	/**
	 * Receives the reply to toLock. A bundle status other than "0" only toasts the message. Status
	 * "0" hands the data string to lockData, which closes the screen only if the status inside
	 * that data is also "0".
	 */
	Handler mHandleLock = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Bundle bundle = msg.getData() ;
			String status = bundle.getString("status") ;
			String hsg_msg = bundle.getString("msg") ;
			if(!"0".equals(status)){
				RxToast.showToast(hsg_msg);
			}else {
				String dataString = bundle.getString("data") ;
				lockData(dataString);

			}
		}
	} ;


	@BindView(R.id.mainScroll)ScrollView mainScroll ;
	@BindView(R.id.statusRelativeMember)RelativeLayout statusRelativeMember ;
	@BindView(R.id.pay_linear_01)LinearLayout payLinear01 ; // 缴费方式
	@BindView(R.id.pay_linear_02)LinearLayout payLinear02 ; // 缴费方式
	@BindView(R.id.pay_linear_03)LinearLayout payLinear03 ; // 缴费方式
	@BindView(R.id.input_myname)EditText inputMyname ;// 使用人姓名
	@BindView(R.id.myname_text_title)TextView mynameTextTitle ;// 使用人姓名labe
	@BindView(R.id.input_mytel)EditText inputMytel ;// 使用人电话
	@BindView(R.id.input_myowenername)EditText inputMyowenername ;// 产权人姓名
	@BindView(R.id.input_myownertel)EditText inputMyownertel ;// 产权人电话
	@BindView(R.id.input_isuenumber)EditText inputIsuenumber ; // 第几期
	@BindView(R.id.input_building)EditText inputBuilding ; // 楼号
	@BindView(R.id.input_unit)EditText inputUnit ; // 单元号
	@BindView(R.id.input_house)EditText inputHouse ; // 房号
	@BindView(R.id.input_housearea)EditText inputHousearea ; // 面积

	@BindView(R.id.cert_text_title)TextView certTextTitle ;// 上传姓名
	@BindView(R.id.input_cert)EditText inputCert ;// 上传姓名
	@BindView(R.id.certRelative)RelativeLayout certRelative ; // 证书的背景容器
	@BindView(R.id.ico_text_title)TextView icoTextTitle ;// 上传ico
	@BindView(R.id.pay_relative)RelativeLayout payRelative ; // 缴费方式
	@BindView(R.id.type1)RadioButton type1 ;//微信
	@BindView(R.id.type2)RadioButton type2 ;//支付宝
	@BindView(R.id.type3)RadioButton type3 ;//银联
	@BindView(R.id.agree_cb)CheckBox agreeCb ; //协议
	@BindView(R.id.picRelative)RelativeLayout picRelative ; // 上传header容器


	// top bar

	Context context ;
	@BindView(R.id.left_btn) ImageButton leftBtn;
	@BindView(R.id.top_title) Button topTitle;
	CameraTool cameraTool ;
	@BindView(R.id.doBtnOk)Button doBtnOk ; // 提交按钮
	// 相机拍照事件
	@BindView(R.id.camera_btn)ImageButton cameraBtn ;// 第一个按钮
	@BindView(R.id.camera_btn1)ImageButton cameraBtn1 ;// 第2个按钮
	@BindView(R.id.pic_close)ImageButton picClose ;// 图片关闭按钮
	@BindView(R.id.pic_ico) ImageButton picIco ;// 头像图片

	@BindView(R.id.left_bar)LinearLayout leftBar ;
	@BindView(R.id.right_bar)LinearLayout rightBar ;
	@BindView(R.id.content_bar)LinearLayout contentBar ;
	@BindView(R.id.oaoffice_btn_01)LinearLayout oaofficeBtn01 ; //业委会办公使用说明书跳转
	@BindView(R.id.oaoffice_btn_02)LinearLayout oaofficeBtn02 ; //业委会办公业主使用说明书跳转

	@BindView(R.id.unionpay_img)ImageButton unionpayImg ;
	@BindView(R.id.unionpay_text)TextView  unionpayText ;
	@BindView(R.id.wexin_img)ImageButton  wexinImg ;
	@BindView(R.id.weixin_text)TextView  weixinText ;
	@BindView(R.id.alipay_img)ImageButton  alipayImg ;
	@BindView(R.id.alipay_text)TextView  alipayText ;
	@BindView(R.id.building_text_title)TextView  buildingTextTitle ;
	@BindView(R.id.house_text_title)TextView  houseTextTitle ;
	@BindView(R.id.housearea_text_title)TextView  houseareaTextTitle ;
	@BindView(R.id.isuenumber_text_title)TextView  isuenumberTextTitle ;

	@BindView(R.id.nations_text_title)TextView  nationsTextTitle ;
	@BindView(R.id.nations_text_title_labe)TextView  nationsTextTitleLabe ;
	@BindView(R.id.nations_text)EditText  nationsText ;
	@BindView(R.id.nations_content)TextView nationsContent;

	@BindView(R.id.ch_volume)CheckBox chVolume ;  //是否邀请码
	@BindView(R.id.et_code_tv)EditText etCodeTv ;
	@BindView(R.id.code_tv)TextView codeTv ;
	@BindView(R.id.paylinear_la)LinearLayout paylinearLa ;
	@BindView(R.id.emptyLayout) EmptyLayout emptyLayout;

	@BindView(R.id.partymemberrg) RadioGroup partymemberrg;
	@BindView(R.id.pm_01) RadioButton pm01;
	@BindView(R.id.pm_02) RadioButton pm02;
	@BindView(R.id.code_linear)LinearLayout codeLinear ;
	@BindView(R.id.donationsRelative)LinearLayout donationsRelative ;

	@BindView(R.id.partymember_text_title)TextView partymemberTextTitle ;

	/**
	 * Kept as strings from the server's pricerange object. min prefills the amount field and is
	 * parsed as a double in the submit check.
	 */
	String min = "0" ;//最小捐助金额
	String max = "0" ;//最大捐助金额
	/**
	 * Each flag becomes "1" once getPayType finds that identifier in the server list. The amount
	 * watcher shows again only the rows whose flag is "1".
	 */
	String wxView = "0" ;//是否显示微信支付
	String alipayView = "0" ;//是否显示支付宝支付
	String unionpayView = "0" ;//是否显示银联支付
	/**
	 * Set to "1" or "0" by the chVolume checkbox. When it is "1" in the paying flow, submit forces
	 * the amount to "0" and getThead sends code and volume.
	 */
	String volume = "0" ; //是否提交volume
	String code = "" ; //邀请码
	/**
	 * Starts as "1". Every amount, payment-method and invite-code branch in submit and in getThead
	 * is guarded by "0".equals(nopay), and getData treats "1" as needing no payment step.
	 */
	String nopay = "1" ; //是否需要缴费
	/**
	 * Id of an existing house record from the intent. When it parses above zero, the period,
	 * building, unit and house fields are locked. A non-empty value that is not "0" selects the V2
	 * endpoint, and any non-empty value sends the left button through toLock.
	 */
	String hs_id = "";  // 是否拥有 id
	String hs_building = "" ;
	String hs_unit = "" ;
	String hs_no = "" ;
	String hs_area = "" ;
	String hs_isuenumber;
	String hs_type = "0" ;
	String vm_partymember = "0" ;//是否党员需要提交

	ZLoadingDialog loaddialog;


	/**
	 * Shared across the photo steps. It first holds a blank MediaStore row made before capture or
	 * picking, then the picked image, then the crop output that getUploadThread resolves to a
	 * file.
	 */
	Uri imageUri;


	String vm_isuenumber = "" ;
	String vm_ownername = "" ;
	String vm_ownertel = "" ;
	/**
	 * Copied from the checked payment button's tag, which getPayType fills with the server's pi_id
	 * for that method.
	 */
	String pi_id = "" ;
	/**
	 * The raw result object kept as a string, which getPayType parses again to read the pay list.
	 */
	String  baseContent = "" ;
	String vm_paytype = "" ; //支付宝或者支付平台
	String vm_tel = "" ; // 手机号
	private String token ;
	private String title;

	/**
	 * Reads the house extras, wires every listener and locks the prefilled address fields when
	 * hs_id is set. It then shows the loading state and starts the parameter request.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_yeweihui_oa_member_layout);
		ButterKnife.bind(this);
		context = this ;
		Intent i = getIntent();
		// All extras are read in one try block. Any missing extra leaves its field null rather
		// than the empty default, and that includes hs_type with its "0" default.
		if(i != null){
			try {
				village_id = i.getStringExtra("village_id") ;//将数据显示
				village_title = i.getStringExtra("village_title") ;//将数据显示
				hs_id = i.getStringExtra("hs_id");
				hs_building = i.getStringExtra("hs_building");
				hs_unit = i.getStringExtra("hs_unit");
				hs_no = i.getStringExtra("hs_no");
				hs_area = i.getStringExtra("hs_area");
				hs_isuenumber = i.getStringExtra("hs_isuenumber");
				hs_type = i.getStringExtra("hs_type");
				title = i.getStringExtra("title");
			}catch (Exception e){

			}
		}

		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// With no house id the screen closes at once. Otherwise it closes only after the
				// server accepts the toLock request.
				if(TextUtils.isEmpty(hs_id)){
					finish();
				}else {
					toLock(hs_id);
				}
			}
		});
		inputHousearea.setText(hs_area);
		topTitle.setText("加入业委会办公") ;
		// The stored token goes with every request below. The phone number comes from the stored
		// users_tel and the field is disabled, so the user cannot edit it.
		token = SharedPreferences.getInstance().getString("ui_token","") ;
		String users_tel = SharedPreferences.getInstance().getString("users_tel","") ;
		inputMytel.setText(users_tel);
		inputMytel.setEnabled(false);
		cameraTool = new CameraTool() ;

		loaddialog = new ZLoadingDialog(context);
		loaddialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
				.setLoadingColor(Color.WHITE)//颜色
				.setHintText("Loading...")
				.setHintTextSize(16) // 设置字体大小 dp
				.setHintTextColor(Color.GRAY)  // 设置字体颜色
				.setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
				.setDialogBackgroundColor(Color.parseColor("#CC111111")) // 设置背景色，默认白色
				;
		agreeCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					// Checking the agreement box copies the user's name and phone into the owner
					// fields, but only when both are non-empty. Unchecking it leaves the copied
					// values in place.
					if(inputMyname.getText() != null && inputMytel.getText() != null &&!TextUtils.isEmpty(inputMyname.getText().toString())
							&& !TextUtils.isEmpty(inputMytel.getText().toString())){
						inputMyowenername.setText(inputMyname.getText()) ;
						inputMyownertel.setText(inputMytel.getText()) ;
					}
				}
			}
		});

		type1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(!isChecked){
					return;
				}
				// The other two buttons are cleared by hand, so checking one unchecks the rest.
				// vm_paytype records the identifier that getData later passes to paySelect.
				type2.setChecked(false);
				type3.setChecked(false);
				pi_id = type1.getTag().toString();
				vm_paytype = "wx" ;
			}
		});


		type2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(!isChecked){
					return;
				}
				type1.setChecked(false);
				type3.setChecked(false);
				pi_id = type2.getTag().toString();
				vm_paytype = "alipay" ;
			}
		});

		type3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(!isChecked){
					return;
				}
				type2.setChecked(false);
				type1.setChecked(false);
				pi_id = type3.getTag().toString();
				vm_paytype = "unionpay" ;
			}
		});

		oaofficeBtn01.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String url = AppHttpOpenUrl.URLH5 + "Public/instruction/members_industry.html";
				Intent i = new Intent(context,WebViewActivity.class);
				i.putExtra("url", url);// 这里是把url地址传入WebViewActivity中
				i.putExtra("title", "业委会办公使用说明书");
				startActivity(i);
			}
		});
		oaofficeBtn02.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String url = AppHttpOpenUrl.URLH5 + "Public/instruction/member_owner.html";
				Intent i = new Intent(context,WebViewActivity.class);
				i.putExtra("url", url);// 这里是把url地址传入WebViewActivity中
				i.putExtra("title", "业委会办公业主使用说明书");
				startActivity(i);
			}
		});

		chVolume.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Checking the invite-code box shows the code input and hides the whole payment
				// area. Unchecking it reverses both.
				if(isChecked){
					etCodeTv.setVisibility(View.VISIBLE);
					paylinearLa.setVisibility(View.GONE);
					volume = "1" ;
				}else {
					etCodeTv.setVisibility(View.GONE);
					volume = "0" ;
					paylinearLa.setVisibility(View.VISIBLE);

				}
			}
		});

		nationsText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				// Only a non-empty numeric amount changes the rows. "0" hides all three payment
				// rows. Any other number shows each row whose flag is "1" and never hides one. For
				// example, if only wx and alipay were loaded, typing "0" hides both rows, and
				// typing "5" shows rows 01 and 02 again while row 03 stays hidden.
				String num = s.toString();
				try {
					if(num.length() > 0){
						boolean isIntum = Tools.isNumeric(num);
						if(isIntum){
							if("0".equals(num)){
								payLinear01.setVisibility(View.GONE);
								payLinear02.setVisibility(View.GONE);
								payLinear03.setVisibility(View.GONE);
							}else {
								if("1".equals(wxView)){
									payLinear01.setVisibility(View.VISIBLE);
								}
								if("1".equals(alipayView)){
									payLinear02.setVisibility(View.VISIBLE);

								}
								if("1".equals(unionpayView)){
									payLinear03.setVisibility(View.VISIBLE);

								}
							}

						}
					}
				}catch (Exception e){
					e.printStackTrace();
				}
			}
		});

		inputHouse.setHint(setSpanable("请按门牌号填写"));
		inputHousearea.setHint(setSpanable("请按物业缴费面积填写数字"));
		// Prefilled values overwrite a field only when present. The area is written again here
		// only if it is numeric, after the earlier unconditional setText.
		if(hs_isuenumber != null){
			inputIsuenumber.setText(hs_isuenumber);
		}
		if(!TextUtils.isEmpty(hs_building)){
			inputBuilding.setText(hs_building);
		}
		if(!TextUtils.isEmpty(hs_unit)){
			inputUnit.setText(hs_unit);
		}

		if(hs_no != null){
			inputHouse.setText(hs_no);
		}
		try {
			if(hs_area != null && Tools.isNumeric(hs_area)){
				inputHousearea.setText(hs_area);
			}
		}catch (Exception e){

		}

		// 禁止输入module
		if(hs_id != null && Integer.parseInt(hs_id) > 0){
			// Making these fields unfocusable keeps the prefilled address of an existing house
			// from being edited. Area and the name and phone fields stay editable.
			inputIsuenumber.setCursorVisible(false);
			inputIsuenumber.setFocusable(false);
			inputIsuenumber.setFocusableInTouchMode(false);

			inputBuilding.setCursorVisible(false);
			inputBuilding.setFocusable(false);
			inputBuilding.setFocusableInTouchMode(false);

			inputUnit.setCursorVisible(false);
			inputUnit.setFocusable(false);
			inputUnit.setFocusableInTouchMode(false);

			inputHouse.setCursorVisible(false);
			inputHouse.setFocusable(false);
			inputHouse.setFocusableInTouchMode(false);
		}
		// pm_01 is checked by default, which matches the initial "0" of vm_partymember. Any other
		// checked id in the group sends "1".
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


		/**
		 *  提交所有的申请
		 */
		doBtnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// In the paying flow an invite code replaces payment: the amount is forced to "0"
				// and an empty code stops submission. Without a code the amount is reset to "1".
				// Setting the text also runs the amount watcher, so "0" hides the payment rows.
				code = etCodeTv.getText().toString();
				if("0".equals(nopay)){ // 需要缴费
					if(volume == "1"){
						nationsText.setText("0");
						if(TextUtils.isEmpty(code)){
							DialogUtils.showMyDialog(context, "提示", "请输入邀请码!", "确定", "", null);
							return;
						}
					}else {
						nationsText.setText("1");
					}
				}


				// 判断使用人姓名
				if(inputMyname.getText().toString() == null){
					DialogUtils.showMyDialog(context, "提示", "请输入使用人姓名!", "确定", "", null);
					return;
				}
				// Required fields are checked in form order, and the first empty one stops
				// submission with its own prompt. Unit and period are optional, and the area must
				// also pass Tools.isNumeric.
				if(TextUtils.isEmpty(inputMyname.getText().toString())){
					DialogUtils.showMyDialog(context, "提示", "请输入使用人姓名!", "确定", "", null);
					return;
				}
				if(TextUtils.isEmpty(inputMyname.getText().toString())){
					DialogUtils.showMyDialog(context, "提示", "请输入使用人姓名!", "确定", "", null);
					return;
				}
				if(inputMytel.getText() == null){
					DialogUtils.showMyDialog(context, "提示", "请输入使用人手机!", "确定", "", null);
					return;
				}
				if(TextUtils.isEmpty(inputMytel.getText().toString())){
					DialogUtils.showMyDialog(context, "提示", "请输入使用人手机!", "确定", "", null);
					return;
				}

				if(inputMyowenername.getText() == null){
					DialogUtils.showMyDialog(context, "提示", "请输入产权人姓名!", "确定", "", null);
					return;
				}
				if(TextUtils.isEmpty(inputMyowenername.getText().toString())){
					DialogUtils.showMyDialog(context, "提示", "请输入产权人姓名!", "确定", "", null);
					return;
				}
				if(inputMyownertel.getText() == null){
					DialogUtils.showMyDialog(context, "提示", "请输入产权人电话!", "确定", "", null);
					return;
				}
				if(TextUtils.isEmpty(inputMyownertel.getText().toString())){
					DialogUtils.showMyDialog(context, "提示", "请输入产权人电话!", "确定", "", null);
					return;
				}

				if(inputBuilding.getText() == null){
					DialogUtils.showMyDialog(context, "提示", "请输入楼号!", "确定", "", null);
					return;
				}
				if(TextUtils.isEmpty(inputBuilding.getText().toString())){
					DialogUtils.showMyDialog(context, "提示", "请输入楼号!", "确定", "", null);
					return;
				}

				if(inputHouse.getText() == null){
					DialogUtils.showMyDialog(context, "提示", "请输入房号!", "确定", "", null);
					return;
				}
				if(TextUtils.isEmpty(inputHouse.getText().toString())){
					DialogUtils.showMyDialog(context, "提示", "请输入房号!", "确定", "", null);
					return;
				}
				if(inputHousearea.getText() == null){
					DialogUtils.showMyDialog(context, "提示", "请输入房面积!", "确定", "", null);
					return;
				}
				if(TextUtils.isEmpty(inputHousearea.getText().toString())){
					DialogUtils.showMyDialog(context, "提示", "请输入房面积!", "确定", "", null);
					return;
				}
				if(!Tools.isNumeric(inputHousearea.getText().toString())){
					DialogUtils.showMyDialog(context, "提示", "请输入房面积必须是数字!", "确定", "", null);
					return;
				}

				// The house values are copied back into the hs_ fields only after all checks pass,
				// so getThead sends what was typed rather than the intent values.
				myName = inputMyname.getText().toString();
				hs_building = inputBuilding.getText().toString();
				hs_unit = inputUnit.getText().toString();
				hs_no = inputHouse.getText().toString();
				hs_area = inputHousearea.getText().toString();

				// Amount rules apply only in the paying flow, and an amount of "0" skips them. Any
				// other value must be numeric, must be at least min, and needs a checked payment
				// method. For example, with min "10" an amount of "5" is rejected with the
				// suggested-amount prompt, while "10" moves on to the payment-method check.
				if("0".equals(nopay)){
					if(TextUtils.isEmpty(nationsText.getText().toString())){
						DialogUtils.showMyDialog(context, "提示", "请输入数字金额!", "确定", "", null);
						return;
					}
					if(!"0".equals(nationsText.getText().toString())){
						if(Tools.isNumeric(nationsText.getText().toString())){
						}else {
							DialogUtils.showMyDialog(context, "提示", "请输入数字金额!", "确定", "", null);
							return;
						}

						// 判断金额是否不少于本小区的最少金额
						if(Double.parseDouble(nationsText.getText().toString().trim()) < Double.parseDouble(min.trim())){
							DialogUtils.showMyDialog(context, "提示", "请输入建议" + min+ "元!", "确定", "", null);
							return;
						}
						// 判断是否选择了支付方式
						if(type1.isChecked() || type2.isChecked()|| type3.isChecked()){

						}else {
							DialogUtils.showMyDialog(context, "提示", "请选择支付方式!", "确定", "", null);
							return;
						}
					}
				}
				// The amount is trimmed here, so both the "0" comparison in getThead and the
				// vm_nationamount value see the trimmed text.
				nations = nationsText.getText().toString().trim() ;

				// The period is normalized to end in exactly one 期. "3期" becomes "3" and then
				// "3期", and "3" also becomes "3期". An empty field leaves vm_isuenumber unchanged.
				if(inputIsuenumber.getText() != null && !TextUtils.isEmpty(inputIsuenumber.getText().toString())){
					vm_isuenumber =inputIsuenumber.getText().toString() ;
					vm_isuenumber = vm_isuenumber.replace("期","");
					vm_isuenumber = vm_isuenumber + "期" ;

				}

				vm_ownername = inputMyowenername.getText().toString();
				vm_ownertel = inputMyownertel.getText().toString();
				vm_tel = inputMytel.getText().toString();

				// getThead reads every field set above, so these assignments must come before the
				// call.
				getThead() ;
			}
		});

		photoCameraEvent() ;
		// The error button retries the parameter request. mHandleBase hides the loading state
		// shown below on any reply.
		emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getBaseThread() ;
			}
		});
		emptyLayout.showLoading();

		getBaseThread() ;

		nationsContent.setText("说明（业主加入可1元加入。此费用100%用于本小区建设，小区共建基金显示总额，每个业主支付总额在热心业主排名中有显示）");


	} // end root



	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// After the default back handling, this also sends toLock with the current hs_id.
		toLock(hs_id);
	}

	private void toLock(String hs_id) {
		// Posts hs_id and the token with status "1" to Houseresources/isCertification. The reply
		// is handled by mHandleLock.
		String url = AppHttpOpenUrl.getUrl("Houseresources/isCertification");
		HashMap<String, String> data = new HashMap<>();
		data.put("hs_id",hs_id) ;
		data.put("token",token) ;
		data.put("status","1") ;
		HashMap<String, String> map = AppHttpOpenUrl.setHashMap(
				data);
		UtilTools.doThead(mHandleLock, url, map);
	}

	private void lockData(String data) {
		JSONObject object = JSON.parseObject(data);
		String msg = object.getString("msg");
		if ("0".equals(object.getString("status"))) {
			finish();
		} else {
			RxToast.showToast(msg);
		}
	}


	/**
	 * 打开相机相册
	 */
	private void photoCameraEvent() {

		// Both buttons share one picker dialog. picSelect is set first so that the upload and its
		// reply know which slot to fill.
		cameraBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				picSelect = 1 ;
				openDialog();
			}
		});
		cameraBtn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				picSelect = 2 ;
				openDialog();
			}
		});

	}

	private void openDialog() {
		// Builds a centered dialog 75% of the app width whose content is at least 23% of the app
		// height. For example, if Utils.widthApp and Utils.heightApp give 1080 and 1920, the
		// dialog is 810 px wide with a 441 px minimum height.
		final Dialog dialog = new Dialog(context, R.style.alert_dialog);
		View root = LayoutInflater.from(context).inflate(R.layout.camera_dialog, null);
		TextView close = (TextView) root.findViewById(R.id.close);
		TextView ok1 = (TextView) root.findViewById(R.id.tv_camera);
		TextView ok2 = (TextView) root.findViewById(R.id.tv_xiangce);

		dialog.setContentView(root);
		dialog.setCanceledOnTouchOutside(true);// true表示点击Dialog外围取消Dialog，false表示点击Dialog外围不能取消Dialog

		// 关闭
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// 拍照
		ok1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				dialog.dismiss();

				// Camera chain: write-storage permission first with code 3, then camera with code
				// 1. A false return lets the next step run at once. A true return leaves the next
				// step to onRequestPermissionsResult under that code.
				boolean result1 = cameraTool.applyWritePermission(AddYeweihuiOaMemberActivity.this,
						Manifest.permission.WRITE_EXTERNAL_STORAGE, 3);
				if (!result1) {
					boolean result2 = cameraTool.applyWritePermission(AddYeweihuiOaMemberActivity.this,
							Manifest.permission.CAMERA, 1);
					if (!result2) {
						openTakePhoto();
					}
				}

			}
		});
		// 相册
		ok2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				dialog.dismiss();

				// Album chain: write-storage permission with code 4, then read-storage with code
				// 2, then choosePhoto.
				boolean result3 = cameraTool.applyWritePermission(AddYeweihuiOaMemberActivity.this,
						Manifest.permission.WRITE_EXTERNAL_STORAGE, 4);
				if (!result3) {
					boolean result4 = cameraTool.applyWritePermission(AddYeweihuiOaMemberActivity.this,
							Manifest.permission.READ_EXTERNAL_STORAGE, 2);
					if (!result4) {
						choosePhoto();
					}
				}

			}
		});

		int height = (int) (Utils.heightApp(context) * 0.23f); //自定义高度， 这里是取的屏幕高度的0.23倍
		root.setMinimumHeight(height);

		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = (int) (Utils.widthApp(context) * 0.75f); //宽高可设置具体大小
		lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		lp.gravity = Gravity.CENTER;            //此处可以设置dialog显示的位置
		dialogWindow.setAttributes(lp);

		dialog.show();
	}

	/**
	 * 启动相机拍照
	 */
	private void openTakePhoto() {
		String state = Environment.getExternalStorageState();

		// A blank MediaStore row is inserted and its URI passed as EXTRA_OUTPUT, so the camera
		// writes the photo into it. Request code 9 routes the result, and that handler deletes the
		// row if capture is cancelled.
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			ContentValues values = new ContentValues();
			imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

			try {
				Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
				takePictureIntent.putExtra("orientation", 0);//横向
				takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
				startActivityForResult(takePictureIntent, 9);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
		} else {
			Toast.makeText(context, "内存卡不存在！", Toast.LENGTH_SHORT).show();
		}
	}


	/**
	 * 打开相册
	 */
	private void choosePhoto() {

		// This also inserts a blank row into imageUri. The code 11 handler deletes that row before
		// switching imageUri to the picked image.
		ContentValues values = new ContentValues();
		imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

		Intent openAlbumIntent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		openAlbumIntent.setType("image/*");
		startActivityForResult(openAlbumIntent, 11);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Codes 3 and 4 mark the storage step. Granting it moves on to the camera or read request,
		// which opens the camera or album directly if already held. A denial at any step only
		// shows a toast naming that permission.
		boolean results = cameraTool.resultPermission(requestCode, permissions, grantResults, this);
		if (results == true) {
			if (requestCode == 1) { // 拍照权限
				openTakePhoto();
			} else if (requestCode == 2) { // 打开相册
				choosePhoto();
			} else if (requestCode == 3) {

				boolean result2 = cameraTool.applyWritePermission(this, Manifest.permission.CAMERA, 1);
				if (!result2) {
					openTakePhoto();
				}

			} else if (requestCode == 4) {

				boolean result3 = cameraTool.applyWritePermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 2);
				if (!result3) {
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
	protected void onActivityResult(int requestCode, int resultCode,final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes: 9 is the camera, 11 the album, 10 goes straight to upload, and
		// UCrop.REQUEST_CROP is the crop. Camera and album results both feed startPhotoZoom, so
		// the crop step normally triggers the upload.
		switch (requestCode) {
			case 9: // 用户点击了相机
				if (resultCode == RESULT_OK) {
					try {
						startPhotoZoom(1000, imageUri);
					} catch (Exception e) {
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
			case 11: // 用户点击了相册
				// The blank row from choosePhoto is deleted whether or not a picture was picked.
				// Only on RESULT_OK does imageUri then point at the picked image.
				if (imageUri != null) {
					getContentResolver().delete(imageUri, null, null);
				}
				if (resultCode == RESULT_OK) {

					imageUri = data.getData();
					try {
						startPhotoZoom(1000, imageUri);
					} catch (Exception e) {
					}
				}
				break;
			case UCrop.REQUEST_CROP:
				if (resultCode == RESULT_OK) {
					// The crop output replaces imageUri. When its string contains the authority
					// checked here, it is turned into a real file path and then into a content URI
					// before getUploadThread resolves it.
					imageUri = UCrop.getOutput(data);
					if(imageUri.toString().contains("com.miui.gallery.open")){
						String filePath = PathUtils.getRealFilePath(context,imageUri);
						File file = new File(filePath);
						imageUri = PathUtils.getImageContentUri(context,file);
					}

					getUploadThread();  // 单图片上传

				} else if(resultCode == UCrop.RESULT_ERROR){
					UCrop.getError(data);
				}
				break;
		}
	}



	/**
	 * Crops the image at the imageUri field into myCroppedImage.jpg in the cache directory, fixed
	 * at 4:3 with the bottom controls hidden. The result returns to onActivityResult under
	 * UCrop.REQUEST_CROP.
	 */
	private void  startPhotoZoom(int aspectRatio,Uri sourceUri) {
		Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "myCroppedImage.jpg"));
		UCrop uCrop = UCrop.of(imageUri, destinationUri);
		UCrop.Options options = new UCrop.Options();
		options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
		// 长宽比设置
		options.withAspectRatio(4,3);
		options.setHideBottomControls(true);
		// 工具栏颜色设置 Toolbar color
		options.setToolbarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
		// 状态栏颜色设置 setStatusBarColor
		options.setStatusBarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
		uCrop = uCrop.withOptions(options);
		uCrop.start(this);
	}

	/**
	 * 提交加入业委会办公的申请，hs_id 为楼房单元的id
	 */
	private void getThead() {

		String url = "" ;
		if("0".equals(nopay)){ // 是需要缴费
			if("0".equals(nations)){
				url = AppHttpOpenUrl.getUrl("Yeweihuioa/addYeweihuimemberPayZero");
			}else {
				url = AppHttpOpenUrl.getUrl("Yeweihuioa/addYeweihuimemberPay");
			}
		}else {
			url = AppHttpOpenUrl.getUrl("Yeweihuioa/addYeweihuimemberPay");
		}

		// Whatever the branch above chose, this assignment sets url again. The request goes to
		// addYeweihuimember when hs_id is empty or "0", and to addYeweihuimemberV2 otherwise.
		if("0".equals(hs_id) || TextUtils.isEmpty(hs_id)){
			url = AppHttpOpenUrl.getUrl("Yeweihuioa/addYeweihuimember");
		}else {
			url = AppHttpOpenUrl.getUrl("Yeweihuioa/addYeweihuimemberV2");
		}

		HashMap<String, String> data = new HashMap<>();
		data.put("village_id",village_id) ;
		data.put("users_nickname",myName) ;
		data.put("vm_tel",vm_tel) ;
		data.put("vm_ownername",vm_ownername) ;
		data.put("vm_ownertel",vm_ownertel) ;
		data.put("vm_isuenumber",vm_isuenumber) ;
		// Building and unit are joined with a dash: "5" and "2" give "5-2", and an empty unit
		// gives "5-".
		data.put("vm_building",hs_building+"-"+hs_unit) ;
		data.put("vm_no",hs_no) ;
		data.put("vm_area",hs_area) ;
		data.put("vm_nationamount",nations) ;
		data.put("vm_paytype",vm_paytype) ;
		data.put("pi_id",pi_id) ;
		data.put("nopay",nopay) ;
		data.put("hs_id",hs_id) ;
		data.put("hs_type",hs_type) ;
		// Image paths are sent only after an upload has set them. Code and volume are sent only in
		// the paying flow with the invite box checked.
		if(vm_pic != null && !TextUtils.isEmpty(vm_pic)){
			data.put("vm_pic",vm_pic) ;
		}
		if(vm_usersico != null && !TextUtils.isEmpty(vm_usersico)){
			data.put("vm_usersico",vm_usersico) ;
		}
		if("0".equals(nopay)){
			if("1".equals(volume)){
				data.put("code",code) ;
				data.put("volume",volume) ;
			}
		}
		data.put("vm_partymember",vm_partymember) ;
		data.put("token", token);

		HashMap<String, String> map = AppHttpOpenUrl.setHashMap(
				data);
		// The loading dialog is shown after the request is handed off, and mHandle dismisses it on
		// any reply.
		UtilTools.doThead(mHandle, url, map);
		loaddialog.show();
	}

	/**
	 * Handles replies to the application. A bundle status other than "0" shows a generic failure
	 * toast instead of the server message.
	 */
	Handler mHandle = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			loaddialog.dismiss();
			Bundle bundle = msg.getData() ;
			String status = bundle.getString("status") ;
			String hsg_msg = bundle.getString("msg") ;
			if(!"0".equals(status)){
				Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
			}else {
				String dataString = bundle.getString("data") ;
				getData(dataString);
			}
		}
	} ;

	/**
	 * 状态对比
	 * @param dataString
	 */
	private void getData(String dataString) {
		// On success with a zero amount or nopay "1", the server message is shown and confirming
		// it closes the screen. Otherwise the server's pay string and the chosen vm_paytype go to
		// paySelect. Any parse exception shows a generic failure dialog.
		if(TextUtils.isEmpty(dataString)){
			return ;
		}
		try {
			JSONObject object = JSON.parseObject(dataString) ;
			if("0".equals(object.getString("status"))){
				if("0".equals(nations) || "1".equals(nopay)){
					DialogUtils.showMyDialog(context, "提示", object.getString("msg"), "确定", "", new DialogUtils.DialogMessageClick2() {
						@Override
						public void onSureClick() {
							finish();
						}
						@Override
						public void onCancleClick() {

						}
					});
				}else {
					paySelect(object.getString("pay"), vm_paytype,context,AddYeweihuiOaMemberActivity.this);
				}
			}else {
				DialogUtils.showMyDialog(context, "提示", object.getString("msg"), "确定", "", null);
			}
		}catch (Exception e){
			DialogUtils.showMyDialog(context, "提示", "加入失败!", "确定", "", null);
		}
	}


	/**
	 * 上传图片
	 */
	public void getUploadThread() {
		loaddialog.show();
		String url = AppHttpOpenUrl.getUrl("Villagemember/upload");
		HashMap<String, String> data = new HashMap<>();
		data.put("token", token);
		// f_id carries the id of the image already uploaded for the same slot, taken from the
		// button tag that getDataUpload set. It is sent only when that id parses above zero.
		if(picSelect == 1){
			if(cameraBtn.getTag() != null){
				if (Integer.parseInt(cameraBtn.getTag().toString()) > 0){
					data.put("f_id", cameraBtn.getTag().toString()) ;
				}
			}
		}
		if(picSelect == 2){
			if(cameraBtn1.getTag() != null){
				if (Integer.parseInt(cameraBtn1.getTag().toString()) > 0){
					data.put("f_id", cameraBtn1.getTag().toString()) ;
				}
			}
		}

		HashMap<String, String> map = AppHttpOpenUrl.setHashMap(
				data);
		// If the resolved path does not exist, the loading dialog is dismissed and nothing is
		// uploaded. The path is resolved again for the file passed to doThead.
		String realFilePath = MiPictureHelper.getRealFilePath(context, imageUri);
		File newFile = new File(realFilePath);
		if(!newFile.exists()){
			loaddialog.dismiss();
			return;
		}
		UtilTools.doThead(mHandleUpload, url, map, new File(MiPictureHelper.getRealFilePath(context, imageUri)));
	}

	/**
	 * Handles upload replies and dismisses the loading dialog shown by getUploadThread on every
	 * reply.
	 */
	Handler mHandleUpload = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			loaddialog.dismiss();
			Bundle bundle = msg.getData() ;
			String status = bundle.getString("status") ;
			String hsg_msg = bundle.getString("msg") ;
			if(!"0".equals(status)){
				Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
			}else {
				String dataString = bundle.getString("data") ;
				getDataUpload(dataString);
			}
		}
	} ;

	private void getDataUpload(String dataString) {
		if(TextUtils.isEmpty(dataString)){
			Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
			return ;
		}
		try {
			JSONObject object = JSON.parseObject(dataString) ;
			// The reply's path is kept for the application, httpurl is shown in the slot's image
			// view, and id is stored as the tag later reused as f_id. Slot 1 loads into cameraBtn.
			// Any other value loads into picIco but stores the id on cameraBtn1.
			if(picSelect == 1){
				vm_pic = object.getString("path") ;
				Picasso.with(context).load(object.getString("httpurl")).into(cameraBtn);
				cameraBtn.setTag(object.getString("id")) ;
			}else {
				vm_usersico = object.getString("path") ;
				Picasso.with(context).load(object.getString("httpurl")).into(picIco);
				cameraBtn1.setTag(object.getString("id")) ;

			}
		}catch (Exception e){

		}
	}

	/**
	 * 获取小区参数
	 */
	private void getBaseThread() {
		// Runs on create and from the error button. The reply in mHandleBase hides the empty
		// layout before checking the status.
		String url = AppHttpOpenUrl.getUrl("Village/requestParametes");
		HashMap<String, String> data = new HashMap<>();
		data.put("village_id",village_id) ;
		data.put("token",token) ;
		HashMap<String, String> map = AppHttpOpenUrl.setHashMap(
				data);
		UtilTools.doThead(mHandleBase, url, map);
	}

	Handler mHandleBase = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			emptyLayout.hide();
			Bundle bundle = msg.getData() ;
			String status = bundle.getString("status") ;
			String hsg_msg = bundle.getString("msg") ;
			if(!"0".equals(status)){
				Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
			}else {
				String dataString = bundle.getString("data") ;
				baseData(dataString);
			}
		}
	} ;

	private void baseData(String dataString) {
		if(TextUtils.isEmpty(dataString)){

			Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();

			return ;
		}
		try {
			JSONObject object = JSON.parseObject(dataString) ;
			// The data string carries its own status. Only "0" reads the result object. Any other
			// value toasts a no-permission message, and a parse exception toasts a parse error.
			if("0".equals(object.getString("status"))){
				JSONObject  result = object.getJSONObject("result") ;
				result.getJSONObject("vy") ;
				baseContent = object.getString("result") ;

				village_title = result.getString("village_title") ;

				JSONObject pricerange = result.getJSONObject("pricerange") ;
				min = pricerange.getString("min") ;
				max = pricerange.getString("max") ;
				// 填入最小捐赠金额
				nationsText.setText(min) ;
				getPayType();
				certRelative.clearAnimation();
				picRelative.clearAnimation();
				// The certificate and header image containers are hidden after every successful
				// load, so the image slots stay out of view.
				certRelative.setVisibility(View.GONE);
				picRelative.setVisibility(View.GONE);
			}else {

				Toast.makeText(context, "没有权限", Toast.LENGTH_SHORT).show();

			}
		}catch (Exception e){

			Toast.makeText(context, "解析错误无法发布", Toast.LENGTH_SHORT).show();

		}
	}


	private String getPayType() {

		// Hides all three rows, then handles each list entry with a known pi_identify. For each
		// one it shows the matching row, stores pi_id on that payment button's tag and sets its
		// flag to "1". Unknown identifiers are skipped, and the empty return value is ignored by
		// the caller.
		JSONObject object = JSON.parseObject(baseContent);
		JSONObject pay = object.getJSONObject("pay") ;
		payLinear01.setVisibility(View.GONE);
		payLinear02.setVisibility(View.GONE);
		payLinear03.setVisibility(View.GONE);
		JSONArray array = pay.getJSONArray("list") ;
		for (int i = 0 ; i < array.size();i++){
			JSONObject temp = array.getJSONObject(i) ;
			String pi_identify = temp.getString("pi_identify") ;
			switch(pi_identify){
				case "unionpay":
					payLinear03.setVisibility(View.VISIBLE);
					type3.setTag(temp.getString("pi_id"));
					unionpayView = "1" ;
					break;
				case "wx":
					payLinear01.setVisibility(View.VISIBLE);
					type1.setTag(temp.getString("pi_id"));
					wxView = "1" ;
					break;
				case "alipay":
					payLinear02.setVisibility(View.VISIBLE);
					type2.setTag(temp.getString("pi_id"));
					alipayView = "1" ;
					break;
			}

		}
		return "";
	}
}
