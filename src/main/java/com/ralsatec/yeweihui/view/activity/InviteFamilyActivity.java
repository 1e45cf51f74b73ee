/*
 * Lets the user invite a family member to a village by entering a name and phone number. onCreate
 * reads village_id from the intent extras and the stored token and own phone. It also wires the
 * back and submit buttons and builds the loading dialog. A valid submit shows the dialog and calls
 * getThead, which hands the request to UtilTools.doThead with mHandle as the reply target.
 * handleMessage closes the dialog and either shows the error or passes the response body to
 * getData, which confirms success and may show a score reward before the screen finishes.
 */
package com.ralsatec.yeweihui.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.ScoreLoadMsgView;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.HashMap;

//邀请家人
public class InviteFamilyActivity extends Activity {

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
	@BindView(R.id.uname)
	EditText uname;
	@BindView(R.id.utel)
	EditText utel;
	@BindView(R.id.doOk)
	Button doOk;
	@BindView(R.id.emptyLayout)
	EmptyLayout emptyLayout;
	@BindView(R.id.mainScroll)
	ScrollView mainScroll;
	Context context;
	/**
	 * Starts as "0" and is replaced by the extra; Bundle.getString yields null if extras exist
	 * without this key.
	 */
	String village_id = "0";
	String url = "";
	ZLoadingDialog dialog;
	private String musers_tel;
	private String mtoken;
	String users_nickname = "";
	String users_tel = "";
	ScoreLoadMsgView scoreLoadMsgView;

	/**
	 * Receives the request result as a Bundle with status, msg and data keys. The dialog is
	 * dismissed before branching, so it closes on both success and error.
	 */
	Handler mHandle = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Bundle b = msg.getData();
			String status = b.getString("status");
			String message = b.getString("msg");
			dialog.dismiss();

			// Comparing from the literal side makes a null status count as an error rather than
			// throwing.
			if (!"0".equals(status)) {
				emptyLayout.showError(R.drawable.ic_error, message);
			} else {
				String data = b.getString("data");
				getData(data);
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invite_family_activity_layout);
		ButterKnife.bind(this);
		context=this;
		if (getIntent().getExtras() != null) {
			Bundle bundle = this.getIntent().getExtras();
			village_id = bundle.getString("village_id");
		} else {
			backBtn.callOnClick();
		}
		// Both values default to empty when nothing is stored; the token goes into every request
		// and the phone is used to block self-invites.
		mtoken = SharedPreferences.getInstance().getString("ui_token", "");
		musers_tel = SharedPreferences.getInstance().getString("users_tel", "");

		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Only registers the click listener; the loading dialog is built below, before any click
		// can arrive.
		onSubmit();
		topTitle.setText("家人加入");
		//创建Loading Dialog并设置提示文字显示
		dialog = new ZLoadingDialog(context);
		dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
				.setLoadingColor(Color.WHITE)//颜色
				.setHintText("Loading...")
				.setHintTextSize(16) // 设置字体大小 dp
				.setHintTextColor(Color.GRAY)  // 设置字体颜色
				.setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
				.setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色

		scoreLoadMsgView = new ScoreLoadMsgView(context);
	}

	/**
	 * The checks run in order and stop at the first failure: empty name, then empty phone, then a
	 * phone equal to the user's own. The request is sent only when the stored own phone is
	 * non-empty; otherwise the click does nothing further.
	 */
	private void onSubmit() {
		doOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (TextUtils.isEmpty(uname.getText().toString())) {
					DialogUtils.showMyDialog(context, "提示", "请输入姓名!", "确定", "", null);
					return;
				}
				if (TextUtils.isEmpty(utel.getText().toString())) {
					DialogUtils.showMyDialog(context, "提示", "请输入手机!", "确定", "", null);
					return;
				}
				users_nickname = uname.getText().toString();
				users_tel = utel.getText().toString();
				if (!TextUtils.isEmpty(musers_tel)) {
					if (users_tel.equals(musers_tel)) {
						RxToast.showToast("您已是家长或家人，无法添加自己为家人！");
						return;
					}
					dialog.show();
					getThead();
				}
			}
		});
	}

	/**
	 * Packs the entered name and phone, the village and the token into the parameter map, then
	 * passes it through AppHttpOpenUrl.setHashMap before doThead sends it.
	 */
	private void getThead() {
		url = AppHttpOpenUrl.getUrl("Villagemember/invitationVm");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("users_tel", users_tel);
		params.put("users_nickname", users_nickname);
		params.put("village_id", village_id);
		params.put("token", mtoken);
		HashMap<String, String> map = AppHttpOpenUrl.setHashMap(params);
		UtilTools.doThead(mHandle, url, map);
	}

	/**
	 * An empty body shows the empty state. Otherwise the JSON status decides between the success
	 * dialog and the server's msg. Any parse error is caught and nothing more is shown.
	 */
	private void getData(final String data) {
		if (TextUtils.isEmpty(data)) {
			emptyLayout.showEmpty();
		} else {
			emptyLayout.hide();
			try {
				JSONObject json = JSON.parseObject(data);
				// A missing or non-numeric status makes parseInt throw, which lands in the outer
				// catch with no dialog.
				int status = Integer.parseInt(json.getString("status"));
				if (status == 0) {
					DialogUtils.showMyDialog(context, "提示", "家人加入成功!", "确定", "", new DialogUtils.DialogMessageClick2() {
						@Override
						public void onSureClick() {
							// Parses the captured response again inside the listener to read the
							// score field.
							JSONObject json = JSON.parseObject(data);
							try {
								// For any score other than "0", a reward popup is shown; for
								// example, "10" gives the text "10积分". The return skips the
								// immediate finish below, so the screen closes only when the popup
								// is dismissed.
								if (!"0".equals(json.getString("score"))) {
									scoreLoadMsgView.setBar_title("邀请家人奖励");
									scoreLoadMsgView.setTitle_tv(json.getString("score") + "积分");
									// The screen closes once the reward is dismissed.
									scoreLoadMsgView.setOnDismissListener(new DialogInterface.OnDismissListener() {
										@Override
										public void onDismiss(DialogInterface dialog) {
											finish();
										}
									});
									scoreLoadMsgView.show();
									return;
								}
							} catch (Exception e) {

							}
							// Reached when the score is "0" or reading it throws; the popup was
							// never shown, and the screen finishes at once.
							scoreLoadMsgView.dismiss();
							finish();
						}

						@Override
						public void onCancleClick() {
						}
					});
				} else {
					// A non-zero status shows the server's own message, and the screen stays open
					// so the user can retry.
					DialogUtils.showMyDialog(context, "提示", json.getString("msg"), "确定", "", null);
				}

			} catch (Exception e) {

			}
		}
	}
}
