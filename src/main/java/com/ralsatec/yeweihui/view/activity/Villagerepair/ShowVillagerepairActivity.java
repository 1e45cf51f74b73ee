/*
 * Shows one repair record: its title, HTML content, time and a list of its pictures. onCreate
 * reads village_id and vr_id from the intent, and getThead posts them with the saved token. The
 * reply arrives in mHandle, whose bundle holds status, msg and data; getData checks the inner
 * status and stores the result in content. mainLoyout then fills the views from that JSON. Tapping
 * a picture opens SpaceImageDetailActivity with every picture path joined into one string.
 */
package com.ralsatec.yeweihui.view.activity.Villagerepair;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.ralsatec.yeweihui.adapter.photoGridView.PicAdapter;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.ui.MyListView;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.bigPic.SpaceImageDetailActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShowVillagerepairActivity extends BaseActivity {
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
	@BindView(R.id.title_tv)
	TextView titleTv;
	@BindView(R.id.click_btn)
	TextView clickBtn;
	@BindView(R.id.time_btn)
	TextView timeBtn;
	@BindView(R.id.content_btn)
	TextView contentBtn;
	@BindView(R.id.listView)
	MyListView listView;
	@BindView(R.id.emptyLayout)
	EmptyLayout emptyLayout;
	@BindView(R.id.rl_pinglun)
	RelativeLayout rl_pinglun;
	@BindView(R.id.commentLayout)
	RelativeLayout commentLayout;

	Context context;
	String village_id = "";
	String village_title = "";
	String vr_id = "";
	String content = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_propery_sue_view);
		ButterKnife.bind(this);
		context = this;
		// eventView runs before the intent is read because the null-intent branch calls
		// backBtn.callOnClick, which only finishes the activity once the listener is installed.
		eventView();
		Intent intent = getIntent();
		if (intent != null) {
			village_id = intent.getStringExtra("village_id");
			village_title = intent.getStringExtra("village_title");
			vr_id = intent.getStringExtra("vr_id");
		} else {
			backBtn.callOnClick();
		}
		topTitle.setText("保修详情");
		getThead();
		rl_pinglun.setVisibility(View.GONE);
	}

	private void eventView() {
		backBtn.setOnClickListener(v -> {
			ShowVillagerepairActivity.this.finish();
		});

		commentLayout.setVisibility(View.GONE);
	}


	private void getThead() {


		String ui_token = SharedPreferences.getInstance().getString("ui_token", "");
		String url = AppHttpOpenUrl.getUrl("Villagerepair/view");
		HashMap<String, String> params = new HashMap<>();
		params.put("village_id", village_id);
		params.put("vr_id", vr_id);
		params.put("token", ui_token);
		HashMap<String, String> stringStringMap = AppHttpOpenUrl.setHashMap(params);
		// The reply is delivered to mHandle; the parameter map goes through
		// AppHttpOpenUrl.setHashMap before sending.
		UtilTools.doThead(mHandle, url, stringStringMap);
	}

	Handler mHandle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The empty layout is hidden on every reply, success or not, before the status is
			// examined.
			emptyLayout.hide();
			Bundle bundle = msg.getData();
			String status = bundle.getString("status");
			String message = bundle.getString("msg");

			// Any status other than the string "0", including a missing one, only shows a toast
			// and leaves the views unchanged.
			if (!"0".equals(status)) {
				Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
			} else {
				String data = bundle.getString("data");
				getData(data);
			}
		}
	};

	/**
	 * 获取数据进行解析
	 */
	private void getData(String str) {
		if (TextUtils.isEmpty(str)) {
			return;
		}

		// mainLoyout runs inside this try, so a malformed field there also ends in the parse-error
		// view, not only a bad outer JSON.
		try {
			JSONObject jsonObject = JSON.parseObject(str);
			if ("0".equals(jsonObject.getString("status"))) {
				content = jsonObject.getString("result");
				mainLoyout();
			}
		} catch (Exception e) {
			emptyLayout.showError(R.drawable.ic_error, "解析数据错误");

		}
	}

	private void mainLoyout() {
		// The result object holds "vo" with vr_title, vr_content and vr_time, plus "piclist2" with
		// count and list.
		JSONObject jsonObject = JSON.parseObject(content);
		JSONObject jsonObject1 = jsonObject.getJSONObject("vo");
		titleTv.setText(jsonObject1.getString("vr_title"));
		try {
			// vr_content is rendered as HTML; if rendering fails the stack trace is printed and
			// the content view keeps its old text.
			Spanned spanned = Html.fromHtml(jsonObject1.getString("vr_content"));
			contentBtn.setText(spanned);
		} catch (Exception e) {
			e.printStackTrace();
		}
		timeBtn.setText(dateUtils.getDateToString(jsonObject1.getString("vr_time"), "yyyy-MM-dd HH:mm"));
		String pic = jsonObject.getString("piclist2");

		ParentBusiness.context = context;
		JSONObject jsonpic = JSON.parseObject(pic);
		// With a count of 0 no adapter is set, so the picture list stays empty.
		if (Integer.parseInt(jsonpic.getString("count")) > 0) {
			final List finalDataList = ParentBusiness.picFileList(pic, "list", "f_id", "file_url");
			PicAdapter picAdaper = new PicAdapter(finalDataList, context, new PicAdapter.ViewClick() {
				@Override
				public void itemClick(View v) {
					// The clicked view's tag is passed on as the start position.
					String obj = v.getTag().toString();
					String fp = "";
					// Joins each row's top_pic with "|" and adds no separator after the last one;
					// rows a, b, c give "a|b|c".
					for (int j = 0; j < finalDataList.size(); j++) {
						if (j < finalDataList.size() - 1) {
							fp += ((Map<String, String>) finalDataList.get(j)).get("top_pic") + "|";
						} else {
							fp += ((Map<String, String>) finalDataList.get(j)).get("top_pic");
						}
					}
					Intent intent = new Intent(context, SpaceImageDetailActivity.class);
					intent.putExtra("img", fp);
					intent.putExtra("position", obj);
					context.startActivity(intent);
				}
			});
			listView.setAdapter(picAdaper);
			picAdaper.notifyDataSetChanged();
		}
	}
}
