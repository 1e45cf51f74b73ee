/*
 * Shows one service record fetched by its pms_id and lets a manager post a reply to it. onCreate
 * reads the stored token and the intent extras, wires the buttons, hides the reply panel and calls
 * getThread. That response reaches handler and then mainLoyout, which fills the views and shows
 * the reply panel when manager is "1". Submitting a reply calls doSubmitThread, whose response
 * reaches handlerSubmit; confirming its dialog calls getThread again so the new reply is loaded.
 * pms_id, token and prs_content are the state these requests share.
 */
package com.ralsatec.yeweihui.view.activity.party;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.party.ListPicVideoApapter;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.ui.MyListView;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务详细
 * 
 */
public class ShowPartymemberserviceActivity extends Activity {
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
	@BindView(R.id.add_villageyeweihui)
	Button addVillageyeweihui;
	@BindView(R.id.right_bar)
	LinearLayout rightBar;
	@BindView(R.id.top_bar)
	LinearLayout topBar;
	@BindView(R.id.title_show_tv)
	TextView titleShowTv;
	@BindView(R.id.time_show_tv)
	TextView timeShowTv;
	@BindView(R.id.content_show_tv)
	TextView contentShowTv;
	@BindView(R.id.picListVideoView)
	MyListView picListVideoView;
	@BindView(R.id.name_show_tv)
	TextView nameShowTv;
	@BindView(R.id.tel_show_tv)
	TextView telShowTv;
	@BindView(R.id.r_content_show_tv)
	TextView rContentShowTv;
	@BindView(R.id.r_time_show_tv)
	TextView rTimeShowTv;
	@BindView(R.id.payto)
	ImageButton payto;
	@BindView(R.id.psr_content_et)
	EditText psrContentEt;
	@BindView(R.id.submit_btn)
	Button submitBtn;
	@BindView(R.id.reply_r)
	RelativeLayout replyR;

	Context context;
	String token;
	/**
	 * Record id from the intent extra; it is sent with both the view request and the reply
	 * request.
	 */
	String pms_id = "";
	String title = "";
	/**
	 * Reply text captured when submit is clicked and read later by doSubmitThread, so the request
	 * carries the text as it was at click time.
	 */
	String prs_content = "";

	/**
	 * Receives the view request result as a Bundle with status, msg and data. Any status other
	 * than "0", including a missing one, only toasts msg; otherwise the data string goes to
	 * mainLoyout.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			Bundle data = msg.getData();
			String status = data.getString("status");
			String description = data.getString("msg");
			if (!"0".equals(status)) {
				Toast.makeText(context, description, Toast.LENGTH_SHORT).show();
			} else {
				String datas = data.getString("data");
				mainLoyout(datas);
			}
		};
	};
	/**
	 * Receives the reply result with the same status check. On "0" it parses data and shows its
	 * msg in a dialog whose confirm button reloads the record; a parse failure is swallowed, so no
	 * dialog appears.
	 */
	Handler handlerSubmit = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			Bundle data = msg.getData();
			String status = data.getString("status");
			String description = data.getString("msg");
			if (!"0".equals(status)) {
				Toast.makeText(context, description, Toast.LENGTH_SHORT).show();
			} else {
				String datas = data.getString("data");
				try {
					JSONObject result = JSON.parseObject(datas);
					DialogUtils.showMyDialog(context, "提示",
							result.getString("msg"), "确定", "", new DialogUtils.DialogMessageClick2() {

								@Override
								public void onSureClick() {
									getThread();
								}

								@Override
								public void onCancleClick() {

								}
							});
				} catch (Exception e) {
				}
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_partymemberservice_layout);
		ButterKnife.bind(this);
		context = this;
		// Empty string when no token is stored, and it is still sent as is with each request.
		token = SharedPreferences.getInstance().getString("ui_token", "");
		Intent intent = getIntent();
		if (intent != null) {
			pms_id = intent.getStringExtra("pms_id");
			title = intent.getStringExtra("title");
		} else {
			finish();
		}
		eventView();
		topTitle.setText("服务详细");
		getThread();
	}

	private void eventView() {
		backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		submitBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				prs_content = psrContentEt.getText().toString();
				if (TextUtils.isEmpty(prs_content)) {
					DialogUtils.showMyDialog(context, "提示", "请输入内容!", "确定", "",
							null);
				} else {
					doSubmitThread();
				}
			}
		});

		// The reply panel starts hidden; only mainLoyout can show it, after the server marks the
		// user as manager.
		replyR.setVisibility(View.GONE);
	}

	/**
	 * Requests the record detail. AppHttpOpenUrl.setHashMap turns the pms_id and token map into
	 * the map actually sent, and the result comes back through handler.
	 */
	private void getThread() {
		String url = AppHttpOpenUrl.getUrl("Partymembersservice/view");
		HashMap<String, String> map = new HashMap<>();
		map.put("pms_id", pms_id);
		map.put("token", token);
		HashMap<String, String> map1 = AppHttpOpenUrl.setHashMap(map);
		UtilTools.doThead(handler, url, map1);
	}

	/**
	 * The data string carries its own status: "0" fills the views, and anything else toasts msg
	 * and closes the screen.
	 */
	private void mainLoyout(String datas) {
		JSONObject result = JSON.parseObject(datas);
		String status = result.getString("status");
		if ("0".equals(status)) {
			result = result.getJSONObject("result");
			JSONObject jsonObject = result.getJSONObject("partymembersservice");
			JSONObject vo = jsonObject.getJSONObject("vo");
			titleShowTv.setText(vo.getString("pms_title"));
			contentShowTv.setText(vo.getString("pms_content"));
			timeShowTv.setText(dateUtils.getDateToString(
					vo.getString("pms_time"), "yyyy-MM-dd"));
			nameShowTv.setText("提交者:" + vo.getString("vm_name"));
			telShowTv.setText("手机:" + vo.getString("vm_tel"));
			List<Map<String, String>> lstString = new ArrayList<Map<String, String>>();
			// count arrives as a string, so a missing or non-numeric value makes parseInt throw.
			// For example "2" builds the adapter from the list array of piclist2, while "0" leaves
			// the picture list empty.
			int picCount = Integer.parseInt(jsonObject.getJSONObject("piclist2")
					.getString("count"));
			if (picCount > 0) {
				lstString = ParentBusiness.dataMakeJsonToArray(
						jsonObject.getString("piclist2"), "list");
				ListPicVideoApapter coImgApapter = new ListPicVideoApapter(
						lstString, context, new ViewBtnClickInterface() {

							public void clickResult(View v) {

							}
						});
				picListVideoView.setAdapter(coImgApapter);
				coImgApapter.notifyDataSetChanged();
			}
			JSONObject jsonObject2 = result.getJSONObject("partyservicereply");
			// Only the single vo of the reply block is shown, and only when count is above zero;
			// with "0" the reply fields keep their layout text.
			int c = Integer.parseInt(jsonObject2.getString("count"));
			if (c > 0) {
				JSONObject vo2 = jsonObject2.getJSONObject("vo");
				rContentShowTv.setText("回复:" + vo2.getString("psr_content"));
				rTimeShowTv.setText("时间:"
						+ dateUtils.getDateToString(vo2.getString("psr_time"),
								"yyyy-MM-dd"));
			}
			// Any value other than "1" leaves the panel hidden as set in eventView.
			String manager = result.getString("manager");
			if ("1".equals(manager)) {
				replyR.setVisibility(View.VISIBLE);
			}
		} else {
			Toast.makeText(context, result.getString("msg"), Toast.LENGTH_SHORT)
					.show();
			finish();
		}
	}

	/**
	 * Posts the reply text for this pms_id; the result arrives at handlerSubmit.
	 */
	private void doSubmitThread() {
		String url = AppHttpOpenUrl.getUrl("Partyservicereply/update");
		HashMap<String, String> map = new HashMap<>();
		map.put("pms_id", pms_id);
		map.put("psr_content", prs_content);
		map.put("token", token);
		HashMap<String, String> map1 = AppHttpOpenUrl.setHashMap(map);
		UtilTools.doThead(handlerSubmit, url, map1);
	}
}
