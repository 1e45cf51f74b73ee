/*
 * Form for one shipping address, used both to add and to edit one. onCreate reads sa_id, type and
 * title from the intent, and a non-empty sa_id makes getViewThread fetch the address so
 * mHandleView can fill the fields and the default checkbox. The OK button copies the fields into
 * the sa_* members and checks that name, phone and address are not empty. getSaveThread then posts
 * them to the update endpoint, and mHandleSave finishes the screen when the server reports status
 * "0".
 */
package com.ralsatec.yeweihui.view.activity.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.MainActivity;

import java.util.HashMap;

public class MyAddressEditActivity extends Activity {

	@BindView(R.id.backBtn)
	ImageButton backBtn;
	@BindView(R.id.left_bar)
	LinearLayout leftBar;
	@BindView(R.id.top_title)
	Button topTitle;
	@BindView(R.id.content_bar)
	LinearLayout contentBar;
	@BindView(R.id.top_add)
	Button topAdd;
	@BindView(R.id.right_bar)
	LinearLayout rightBar;
	@BindView(R.id.top_bar)
	LinearLayout topBar;
	@BindView(R.id.name_label_tv)
	TextView nameLabelTv;
	@BindView(R.id.name_edit)
	EditText nameEdit;
	@BindView(R.id.tel_label_tv)
	TextView telLabelTv;
	@BindView(R.id.tel_edit)
	EditText telEdit;
	@BindView(R.id.address_label_tv)
	TextView addressLabelTv;
	@BindView(R.id.address_edit)
	EditText addressEdit;
	@BindView(R.id.select_check)
	CheckBox selectCheck;
	@BindView(R.id.ok_btn)
	Button okBtn;
	@BindView(R.id.emptyLayout)
	EmptyLayout emptyLayout;

	Context context;

	private String token;
	/**
	 * Address id from the intent; a missing or empty value skips the initial load.
	 */
	String sa_id = "";
	private String sa_name = "";
	private String sa_tel = "";
	private String sa_address = "";
	/**
	 * "1" when the default checkbox is ticked, else "0"; sent as sa_status.
	 */
	private String sa_status = "";
	private String type = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_appmy_my_address_edit_layout);
		// Binding must follow setContentView so the annotated views are found.
		ButterKnife.bind(this);
		context = this;
		token = SharedPreferences.getInstance().getString("ui_token", "");
		eventView();
		Intent intent = getIntent();
		if (intent != null) {
			// getStringExtra gives null for a missing extra, and TextUtils.isEmpty treats null as
			// empty below.
			sa_id = intent.getStringExtra("sa_id");
			type = intent.getStringExtra("type");
			String title = intent.getStringExtra("title");
			topTitle.setText(title);
		}

		// Only a non-empty id loads the saved address, and the error button retries that same
		// request.
		if (!TextUtils.isEmpty(sa_id)) {
			emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getViewThread();
				}
			});
			emptyLayout.showLoading();
			getViewThread();
		}
	}

	/**
	 * 控件各项操作
	 */
	private void eventView() {
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MainActivity.MAIN_INDEX = 4;//返回至我的模块
				MainActivity.MAIN_STATUS = 1;
				finish();
			}
		});

		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The fields are copied before validation, so the members hold the typed text even
				// when a check below stops the save.
				sa_name = nameEdit.getText().toString();
				sa_tel = telEdit.getText().toString();
				sa_address = addressEdit.getText().toString();
				if (selectCheck.isChecked()) {
					sa_status = "1";
				} else {
					sa_status = "0";
				}
				// Checks run in the order name, phone, address, and only the first empty one is
				// reported. Only zero length counts as empty, so a single space passes.
				if (TextUtils.isEmpty(sa_name)) {
					DialogUtils.showMyDialog(context, "提示", "请输入姓名!", "确定", "", null);
					return;
				}
				if (TextUtils.isEmpty(sa_tel)) {
					DialogUtils.showMyDialog(context, "提示", "请输入手机!", "确定", "", null);
					return;
				}
				if (TextUtils.isEmpty(sa_address)) {
					DialogUtils.showMyDialog(context, "提示", "请输入地址!", "确定", "", null);
					return;
				}
				getSaveThread();
			}
		});
	}

	/**
	 * 按地址id获取地址数据
	 */
	private void getViewThread() {
		// Fetches one address by sa_id with the token; mHandleView receives the reply.
		String url = AppHttpOpenUrl.getUrl("Shopingaddress/view");
		HashMap<String,String> params = new HashMap<>();
		params.put("sa_id",sa_id);
		params.put("token",token);
		HashMap<String,String> tempParams = AppHttpOpenUrl.setHashMap(params);
		UtilTools.setDoLoop(true);
		UtilTools.doThead(mHandleView,url,tempParams);
	}

	/**
	 * Runs on the main thread, since it was built there with no Looper argument. On status "0" it
	 * fills the form from result.vo and ticks the checkbox only when vo.sa_status is exactly "1".
	 * Any exception while parsing or reading is caught and ignored, so filling stops wherever it
	 * was thrown.
	 */
	Handler mHandleView = new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			Bundle bundle = msg.getData();
			String status = bundle.getString("status");
			String strMsg = bundle.getString("msg");

			emptyLayout.hide();
			if ("0".equals(status)) {
				String strData = bundle.getString("data");
				
				try {
					JSONObject jsonObject = JSONObject.parseObject(strData);
					String strDateStatus = jsonObject.getString("status");
	
					if ("0".equals(strDateStatus)) {
						JSONObject result = jsonObject.getJSONObject("result");
						JSONObject vo = result.getJSONObject("vo");
						nameEdit.setText(vo.getString("sa_name"));
						telEdit.setText(vo.getString("sa_tel"));
						addressEdit.setText(vo.getString("sa_address"));
						if ("1".equals(vo.getString("sa_status"))) {
							selectCheck.setChecked(true);
						} else {
							selectCheck.setChecked(false);
						}
					}else{
						emptyLayout.showEmpty();
					}
				}catch (Exception e){

				}
			}else{
				Toast.makeText(context,strMsg, Toast.LENGTH_LONG).show();
				emptyLayout.showEmpty();
			}
		};
	};

	/**
	 * 用于保存修改及添加地址
	 */
	private void getSaveThread() {
		// Add and edit both post to this endpoint and differ only in the sa_id sent.
		String url = AppHttpOpenUrl.getUrl("Shopingaddress/update");
		HashMap<String, String> params = new HashMap<>();
		params.put("sa_id", sa_id);
		params.put("sa_name", sa_name);
		params.put("sa_tel", sa_tel);
		params.put("sa_address", sa_address);
		params.put("sa_status", sa_status);
		params.put("token", token);
		HashMap<String, String> tempParams = AppHttpOpenUrl.setHashMap(params);
		UtilTools.setDoLoop(true);
		UtilTools.doThead(mHandleSave, url, tempParams);
	}

	/**
	 * On data status "0" it finishes the screen, which makes MyAddressActivity reload its list,
	 * since both flows start this screen with request code 100. A nonzero status shows the empty
	 * view and keeps the form open.
	 */
	Handler mHandleSave = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			Bundle bundle = msg.getData();
			String status = bundle.getString("status");
			String strMsg = bundle.getString("msg");

			emptyLayout.hide();
			if ("0".equals(status)) {
				String strData = bundle.getString("data");
				try {
					JSONObject jsonObject = JSONObject.parseObject(strData);
					String strDateStatus = jsonObject.getString("status");
					if ("0".equals(strDateStatus)) {
						// The form is cleared before finishing only when no id was given.
						if (TextUtils.isEmpty(sa_id)) {
							nameEdit.setText("");
							telEdit.setText("");
							addressEdit.setText("");
							selectCheck.setChecked(false);
						}
						finish();
					} else {
						emptyLayout.showEmpty();
					}
				} catch (Exception e) {

				}
			} else {
				Toast.makeText(context, strMsg, Toast.LENGTH_LONG).show();
				emptyLayout.showEmpty();
			}
		}

		;
	};

}
