/*
 * Login screen that checks the phone and password fields, posts them to the "Login/index" endpoint
 * through UtilTools.doThead, and handles the reply in mHandle. On success mHandle stores the
 * token, user fields, default village id and isGrid flag in SharedPreferences, sets static login
 * flags, sends two broadcasts and opens the home screen. onCreate also requests a service phone
 * number; mHandleService makes the service text dial that number. getTheadShare posts a
 * third-party uid and type; mHandleShare either stores a token and finishes, or forwards the
 * profile fields to RegActivity. The loading dialog is shared: it is shown before a login request
 * and dismissed by whichever handler receives the reply.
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
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.common.AppCommon;
import com.ralsatec.yeweihui.common.AppContext;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.LoginApp;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.model.SysUser;
import com.ralsatec.yeweihui.model.Users;
import com.ralsatec.yeweihui.ui.UIHelper;
import com.ralsatec.yeweihui.utils.LogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.HashMap;
import java.util.Timer;

/**
 * 登录页
 */
public class LoginActivity extends BaseActivity {

	/**
	 * Assigned in onCreate after eventView, which is fine because the listeners only read it when
	 * clicked, and by then onCreate has returned.
	 */
	private Context context;
	String type = "";
	String loginType = "";
	/**
	 * uid, name, gender, iconurl and loginType are sent by getTheadShare as "uid" and "type" and
	 * forwarded to RegActivity when the share login is not accepted.
	 */
	String uid = "";
	String name = "";
	String gender = "";
	String iconurl = "";
	Timer timer = null;
	@BindView(R.id.login_back)
	ImageButton loginBack;
	@BindView(R.id.login_close_btn)
	ImageButton loginCloseBtn;
	@BindView(R.id.usersname)
	EditText usersname;
	@BindView(R.id.password)
	EditText password;
	@BindView(R.id.login_sub_btn)
	Button loginSubBtn;
	@BindView(R.id.iv_delete)
	ImageView ivDelete;
	@BindView(R.id.iv_pwd)
	ImageView iv_pwd;
	@BindView(R.id.reg_btn)
	Button regBtn;

	@BindView(R.id.forget_btn)
	Button forgetBtn;
	@BindView(R.id.service_tel_tv)
	TextView serviceTelTv;

	private static final int MSG_ACTION_CCALLBACK = 0;

	/**
	 * Filled by the login click just before getThead reads them, so getThead must only be called
	 * from that click path.
	 */
	String usernameSting;
	String passwordString;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// Binding has to happen after setContentView and before eventView, because eventView
		// attaches listeners to the bound views.
		ButterKnife.bind(this);
		eventView();
		context = this;
		dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色
		// mHandleService never touches the dialog, so this request is not wrapped in dialog.show.
		getTheadService();  //得到微信客服号

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Any non-empty stored token closes this screen on resume, so returning here after a
		// successful login finishes it.
		String tocken = SharedPreferences.getInstance().getString("ui_token", "");
		if(tocken!=null && !TextUtils.isEmpty(tocken)) {
			LoginActivity.this.finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * True while the password is masked; each tap on iv_pwd swaps the icon and transformation,
	 * then flips this flag.
	 */
	private Boolean PWD_OFF=true;
	private void eventView() {
		// Start masked, matching PWD_OFF's initial value of true.
		password.setTransformationMethod(PasswordTransformationMethod.getInstance());
		loginCloseBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LoginActivity.this.finish();
			}
		});
		loginBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LoginActivity.this.finish();
			}
		});
		ivDelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//点击删除按钮清空用户名
				usersname.setText("");
			}
		});
		iv_pwd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(PWD_OFF){
					iv_pwd.setImageResource(R.mipmap.login_pwd_on);
					password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				}else{
					iv_pwd.setImageResource(R.mipmap.login_pwd_off);
					password.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
				// Changing the transformation method can move the caret, so it is put back at the
				// end of the text.
				password.setSelection(password.getText().length());
				PWD_OFF=!PWD_OFF;
			}
		});
		loginSubBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				usernameSting = usersname.getText().toString();
				passwordString = password.getText().toString();
				// Trimming is only used for the empty check; getThead sends the untrimmed text, so
				// " 123 " is sent with its spaces.
				if (TextUtils.isEmpty(usernameSting.trim())) {
					Toast.makeText(context, "请输入手机号码", Toast.LENGTH_LONG).show();
					usersname.requestFocus();
					return;
				}
				if (TextUtils.isEmpty(passwordString.trim())) {
					Toast.makeText(context, "请输入密码", Toast.LENGTH_LONG).show();
					password.requestFocus();
					return;
				}
				// mHandle dismisses this dialog whether the request succeeds or fails.
				dialog.show();
				getThead();
			}
		});
		regBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LoginActivity.this, RegActivity.class);
				startActivity(intent);
			}
		});
		forgetBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LoginActivity.this, ForgetPassActivity.class);
				intent.putExtra("title", "忘记密码");
				intent.putExtra("desc", "找回密码");
				startActivity(intent);
			}
		});

	}

	/**
	 * 登录
	 */
	private void getThead() {
		// The two credentials go through AppHttpOpenUrl.setHashMap before sending, and the reply
		// arrives in mHandle as a Bundle.
		String url = AppHttpOpenUrl.getUrl("Login/index");
		HashMap<String, String> hashMap = new HashMap<>();
		hashMap.put("users_tel", usernameSting);
		hashMap.put("users_pass", passwordString);
		HashMap<String, String> map1 = AppHttpOpenUrl.setHashMap(hashMap);
		UtilTools.setDoLoop(true);
		UtilTools.doThead(mHandle, url, map1);
	}

	/**
	 * Created in onCreate and shared by all three handlers.
	 */
	ZLoadingDialog dialog;
	Handler mHandle = new Handler() {

		public void handleMessage(Message message) {

			super.handleMessage(message);

			// Success needs two checks: the Bundle's "status" must be "0", then the JSON body's
			// own "status" must be "0". Otherwise the matching "msg" is toasted.
			Bundle bundle = message.getData();
			String status = bundle.getString("status");
			String msg = bundle.getString("msg");
			try {
				// Guarded so that a dismiss failure cannot stop the reply from being processed.
				dialog.dismiss();
			}catch (Exception e){
				e.printStackTrace();
			}
			if (!"0".equals(status)) {
				Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
			} else {
				String data = bundle.getString("data");
				try {
					JSONObject json = JSONObject.parseObject(data);
					String status1 = json.getString("status");
					String msg1 = json.getString("msg");
					LogUtils.v("login","status=="+status1);
					if ("0".equals(status1)) {
						// payto, result and result.gov are each nested JSON strings parsed in
						// turn; for example, isGrid is read from result → gov.
						String payto = json.getString("payto");
						JSONObject pay_json = JSONObject.parseObject(payto);
						String result = json.getString("result");
						JSONObject json_result = JSONObject.parseObject(result);
						String temp_s = json_result.getString("gov");
						JSONObject json_gov = JSONObject.parseObject(temp_s);
						String isGrid = json_gov.getString("isGrid");
						SharedPreferences.getInstance().putString("isGrid", isGrid);
						LogUtils.v("dataquery", "Loginpayto==" + json.getString("payto"));
						LogUtils.v("dataquery", "LoginisGrid==" + json_gov.getString("isGrid"));

						// "result" is parsed again, this time as a SysUser, to read the token,
						// update time and Users.
						SysUser sys_user = JSONObject.parseObject(json.getString("result"), SysUser.class);
						String ui_token = sys_user.getUi_token();
						String updateTime = sys_user.getUpdateTime();
						Users users = sys_user.getUsers();
						// When users is null these four keys keep whatever values were stored
						// earlier.
						if(users!=null){
							String users_id = users.getUsers_id();
							String users_name = users.getUsers_name();
							String users_tel = users.getUsers_tel();
							String users_ico = users.getUsers_ico();
							SharedPreferences.getInstance().putString("users_id", users_id);
							SharedPreferences.getInstance().putString("users_tel", users_tel);
							SharedPreferences.getInstance().putString("users_ico", users_ico);
							SharedPreferences.getInstance().putString("users_name", users_name);
						}


						SharedPreferences.getInstance().putString("ui_token", ui_token);
						SharedPreferences.getInstance().putString("updateTime", updateTime);
						SharedPreferences.getInstance().putString("default_village_id", pay_json.getString("village_id"));
						// The raw result JSON is kept under AppCommon.LoginUsers along with the
						// individual fields.
						SharedPreferences.getInstance().putString(AppCommon.LoginUsers, json.getString("result"));
						SharedPreferences.getInstance().putBoolean("first-time-use", true);
						Toast.makeText(context, "登录成功", Toast.LENGTH_LONG).show();

						// These static flags and MainActivity's index and status are set before
						// home is shown, so the next screens see the logged-in state.
						LoginApp.loginCheck = true;
						LoginApp.isLoginView = false;
						MainActivity.MAIN_INDEX=1;//恢复首页
						MainActivity.MAIN_STATUS = 1;

						// Any receiver registered for FINISH_ACTIVITY gets empty city and id
						// extras. The second broadcast uses FINSH_INDEX with index "1" and
						// removeBool "0". This activity is not finished here; onResume closes it
						// later because of the stored token.
						Intent intent2 = new Intent();
						intent2.putExtra("city", "");
						intent2.putExtra("return_province_id", "");
						intent2.putExtra("return_city_id", "");
						intent2.setAction("android.intent.action.FINISH_ACTIVITY");//关闭
						sendBroadcast(intent2);
						Intent intent3 = new Intent();
						intent3.putExtra("index", "1");
						intent3.putExtra("removeBool", "0");
						intent3.setAction("android.intent.action.FINSH_INDEX");//关闭
						sendBroadcast(intent3);
						UIHelper.showHome(LoginActivity.this);
					} else {
						Toast.makeText(context, msg1, Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	};


	/**
	 * 第三方登录
	 */
	private void getTheadShare() {
		// Unlike the password login, the dialog is shown after the request starts. Only the token
		// and village id are stored on success.
		String url = AppHttpOpenUrl.getUrl("Login/loginShare");
		HashMap<String, String> hashMap = new HashMap<>();
		hashMap.put("uid", uid);
		hashMap.put("type", loginType);
		HashMap<String, String> map1 = AppHttpOpenUrl.setHashMap(hashMap);
		UtilTools.setDoLoop(true);
		UtilTools.doThead(mHandleShare, url, map1);
		dialog.show();
	}

	Handler mHandleShare = new Handler() {
		public void handleMessage(Message message) {
			super.handleMessage(message);
			Bundle bundle = message.getData();
			String status = bundle.getString("status");
			String msg = bundle.getString("msg");
			dialog.dismiss();
			if (!"0".equals(status)) {
				Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
			} else {
				String data = bundle.getString("data");
				try {
					JSONObject json = JSON.parseObject(data);
					// A non-"0" status here is not an error toast: it sends the user to
					// RegActivity with the third-party profile fields.
					if ("0".equals(json.getString("status"))) {
						String payto = json.getString("payto");
						JSONObject pay_json = JSONObject.parseObject(payto);
						String sys_user = json.getString("result");
						SysUser json_sys_user = JSONObject.parseObject(sys_user, SysUser.class);
						String ui_token = json_sys_user.getUi_token();
						SharedPreferences.getInstance().putString("ui_token", ui_token);
						SharedPreferences.getInstance().putString("default_village_id", pay_json.getString("village_id"));

						LoginApp.loginCheck = true;
						LoginApp.isLoginView = false;
						MainActivity.MAIN_INDEX=1;//恢复首页
						MainActivity.MAIN_STATUS = 1;
						Intent intent2 = new Intent();
						intent2.putExtra("city", "");
						intent2.putExtra("return_province_id", "");
						intent2.putExtra("return_city_id", "");
						// This path broadcasts FINISH_BROADCAST, not the two actions the password
						// login uses, and finishes directly.
						intent2.setAction("android.intent.action.FINISH_BROADCAST");//关闭
						sendBroadcast(intent2);
						LoginActivity.this.finish();
					} else {
						Intent intent = new Intent(LoginActivity.this, RegActivity.class);
						intent.putExtra("uid", uid);
						intent.putExtra("name", name);
						intent.putExtra("gender", gender);
						intent.putExtra("iconurl", iconurl);
						intent.putExtra("type", loginType);
						startActivity(intent);
					}
				} catch (Exception e) {
				}
			}
		}
	};


	/**
	 * 得到微信客服号
	 */
	private void getTheadService() {
		// Takes no parameters, but the empty map still goes through setHashMap.
		String url = AppHttpOpenUrl.getUrl("Login/defaultView");
		HashMap<String, String> hashMap = new HashMap<>();
		HashMap<String, String> map1 = AppHttpOpenUrl.setHashMap(hashMap);
		UtilTools.setDoLoop(true);
		UtilTools.doThead(mHandleService, url, map1);
	}

	Handler mHandleService = new Handler() {
		public void handleMessage(Message message) {
			super.handleMessage(message);
			Bundle bundle = message.getData();
			String status = bundle.getString("status");
			String msg = bundle.getString("msg");

			if (!"0".equals(status)) {
				Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
			} else {
				String data = bundle.getString("data");
				JSONObject json = JSON.parseObject(data);;
				if (Integer.parseInt(json.getString("status")) == 0) {
					// The number is saved in AppContext and as the view's tag; the click listener
					// reads it back from the tag.
					JSONObject result = json.getJSONObject("result");
					AppContext.getInstance().setKefu_tel(result.getString("tel"));
					serviceTelTv.setText("微信客服号：yeweihuikefu");
					serviceTelTv.setTag(result.getString("tel"));
					serviceTelTv.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							String number = view.getTag().toString();
							try {
								// ACTION_DIAL only opens the dialer with the number filled in; it
								// does not place the call.
								Intent phoneintent = new Intent("android.intent.action.DIAL");
								phoneintent.setData(Uri.parse("tel:" + number));
								LoginActivity.this.startActivity(phoneintent);
							} catch (Exception e) {
							}
						}
					});
				}
			}
		}
	};

}
