/*
 * Shows a lawyer the residential compounds they are linked to, split between two tabs, and lets
 * them add more through a search screen. Creation reads the stored token and builds the tabs. It
 * then sends two requests whose handlers fill the fragments and the notice text. Records with
 * follow_type "1" or "2" go to the first tab; every other record goes to the second. Returning
 * from the search screen with request code 101 reloads the list, so the tabs and the empty view
 * follow the latest server state.
 */
package com.ralsatec.yeweihui.view.activity.Justice.all;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.AppYeweihuiStatus;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.fragment.Justice.all.LawyerManageCanyuFragment;
import com.ralsatec.yeweihui.view.fragment.Justice.all.LawyerManageZhanshiFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LawyerVillageManageActivity extends BaseActivity {

	@BindView(R.id.backBtn)
	ImageButton backBtn;
	@BindView(R.id.left_bar)
	LinearLayout leftBar;
	@BindView(R.id.top_title)
	Button topTitle;
	@BindView(R.id.payto)
	ImageButton payto;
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
	@BindView(R.id.tv_add_village)
	TextView tv_add_village;
	@BindView(R.id.tabLayout)
	TabLayout tabLayout;
	@BindView(R.id.viewPager)
	ViewPager viewPager;
	@BindView(R.id.rl_hasdata)
	LinearLayout rl_hasdata;
	@BindView(R.id.rl_nodata)
	RelativeLayout rl_nodata;
	@BindView(R.id.iv_xuzhi)
	ImageView iv_xuzhi;
	@BindView(R.id.iv_close)
	ImageView iv_close;

	/**
	 * Both getThead and getNoticeThead overwrite this shared field; it only keeps the URL of the
	 * most recent request.
	 */
	String url = "";
	private Context context;
	private LawyerManageCanyuFragment lawyerManageCanyuFragment;
	private LawyerManageZhanshiFragment lawyerManageZhanshiFragment;

	/**
	 * Each tab is a map with "id", "title" and "ico" keys; the adapter reads only "title", and the
	 * list size sets the page count.
	 */
	private List<Map<String, String>> tabs;
	private int tabCount = 2;
	String lawyer_id = "";
	String token = "";
	/**
	 * With tabCount at 2 and this threshold at 2, the check in initTabLayout (2 <= 2) picks
	 * MODE_FIXED; a third tab would switch to MODE_SCROLLABLE.
	 */
	public static final int MOVABLE_COUNT = 2;
	int indexpage = 0;
	/**
	 * Set only when the notice response arrives; until then it stays null and the notice dialog
	 * opens with no text.
	 */
	String notice;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lawyer_village_manage_tab_layout);
		ButterKnife.bind(this);
		context = this;
		token = SharedPreferences.getInstance().getString("ui_token", "");
		init();
	}

	/**
	 * Order matters here: initDatas must run before initViewPager, because the adapter's getCount
	 * reads tabs and getItem returns the fragments created there. initTabLayout comes after the
	 * adapter is set so setupWithViewPager can take the page titles.
	 */
	public void init() {
		SpannableStringBuilder builder = new SpannableStringBuilder("暂无入驻信息，赶快选择小区吧！");
		ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#ff5d12"));
		// Indices 9 to 13 with INCLUSIVE_EXCLUSIVE cover the four characters at positions 9 to 12
		// ("选择小区"). Those characters become the tappable, coloured part of the empty-state
		// message.
		builder.setSpan(new MyClickableSpan("http://blog.example/users/sample",1), 9, 13, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		builder.setSpan(redSpan, 9, 13, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		// Without LinkMovementMethod the TextView does not route taps to ClickableSpan. The
		// transparent highlight stops a coloured box from flashing over the span when it is
		// pressed.
		tv_add_village.setMovementMethod(LinkMovementMethod.getInstance());
		tv_add_village.setHighlightColor(Color.parseColor("#00000000"));
		tv_add_village.setText(builder);

		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		Intent intent = getIntent();
		if (intent != null) {
			// lawyer_id stays null if the extra is absent and is forwarded as-is to the search
			// screen.
			lawyer_id = intent.getStringExtra("lawyer_id");
		} else {
			backBtn.callOnClick();
		}
		topTitle.setText("入驻小区管理");
		topAdd.setImageResource(R.mipmap.lawyer_add);
		topAdd.setVisibility(View.VISIBLE);
		
		initDatas();
		initViewPager();
		initTabLayout();
		getThead();
		getNoticeThead();
		topAdd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, LawyerSearchVillageActivity.class);
				intent.putExtra("lawyer_id", lawyer_id);
				startActivityForResult(intent, 101);
			}
		});
		iv_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				iv_close.setVisibility(View.GONE);
				iv_xuzhi.setVisibility(View.GONE);
			}
		});
		iv_xuzhi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new dialog is built on every tap. Its width is 0.8 and its minimum content
				// height is 0.23 of what Utils.widthApp and Utils.heightApp return.
				final Dialog dialog = new Dialog(context, R.style.alert_dialog);
				View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_lawyer_xuzhi, null);
				TextView tvContent = (TextView) contentView.findViewById(R.id.tv_content);
				TextView sureBtn = (TextView) contentView.findViewById(R.id.sure);
				dialog.setContentView(contentView);
				dialog.setCanceledOnTouchOutside(true);
				tvContent.setText(notice);
				sureBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				contentView.setMinimumHeight((int) (Utils.heightApp(context) * 0.23f));
				Window dialogWindow = dialog.getWindow();
				WindowManager.LayoutParams m = dialogWindow.getAttributes();
				m.width = (int) (Utils.widthApp(context) * 0.8f);
				m.height = WindowManager.LayoutParams.WRAP_CONTENT;
				m.gravity = Gravity.CENTER;// 居中
				dialogWindow.setAttributes(m);
				dialog.show();

			}
		});
	}

	/**
	 * Fetches the notice text shown by iv_xuzhi; the response arrives through mHandleNotice.
	 */
	private void getNoticeThead() {
		url = AppHttpOpenUrl.getUrl("lawyer/share", "/token/" + token);
		UtilTools.setDoLoop(true);
		UtilTools.doThead(mHandleNotice, url);
	}

	Handler mHandleNotice = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Bundle bundle = msg.getData();
			String status = bundle.getString("status");
			String msgcontent = bundle.getString("msg");
			// Only status "0" is parsed. A malformed payload, such as a missing "result" object,
			// throws inside getDataNotice, and the catch here absorbs it so the handler still
			// resets doRefresh.
			if ("0".equals(status)) {
				try {
					String dataContent = bundle.getString("data");
					getDataNotice(dataContent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				RxToast.showToast(msgcontent);
			}
			AppYeweihuiStatus.doRefresh = false;
		}
	};

	/**
	 * Expects data shaped as {"result":{"notice":...}} and keeps only the notice string.
	 */
	public void getDataNotice(String dataContent) {
		Log.v("法律", "dataContent=" + dataContent);
		JSONObject json = JSON.parseObject(dataContent);
		json = json.getJSONObject("result");
		notice = json.getString("notice");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any return from request 101 reloads the list, whatever the result code, so a cancelled
		// search also triggers a reload.
		if (requestCode == 101) {
			getThead();
		}
	}

	/**
	 * Fetches the lawyer's compound list; the reply is handled by mHandle and then getData.
	 */
	private void getThead() {
		url = AppHttpOpenUrl.getUrl("lawyer/myvillage", "/token/" + token);
		UtilTools.doThead(mHandle, url);
	}

	Handler mHandle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			final Bundle bundle = msg.getData();
			String status = bundle.getString("status");
			String msgcontent = bundle.getString("msg");
			if ("0".equals(status)) {
				String dataContent = bundle.getString("data");
				Log.v("法律", "data=" + dataContent);
				getData(dataContent);
			} else {
				RxToast.showToast(msgcontent);
			}
		}
	};

	/**
	 * The handler has already checked the bundle's status; this checks the status field inside the
	 * JSON body as a second level. "count" must be a numeric string, because parseInt throws
	 * otherwise, and nothing here catches it.
	 */
	private void getData(String dataContent) {
		JSONObject json = JSON.parseObject(dataContent);
		String msg = json.getString("msg");
		String status = json.getString("status");
		if ("0".equals(status)) {
			String result = json.getString("result");
			ParentBusiness.context = context;
			List<Map<String, String>> data = new ArrayList<>();
			String count = ParentBusiness.getJsonKeyString(context, result, "count");
			int total = Integer.parseInt(count);
			data = ParentBusiness.dataMakeJsonToArray(result, "list");
			// Both lists are emptied before sorting, so a reload replaces rather than appends
			// records.
			data_canyu.clear();
			data_zhanshi.clear();
			// A count of 0 swaps to the no-data layout, whose span opens the same search screen as
			// topAdd.
			if (total == 0) {
				rl_hasdata.setVisibility(View.GONE);
				rl_nodata.setVisibility(View.VISIBLE);
			} else {
				rl_hasdata.setVisibility(View.VISIBLE);
				rl_nodata.setVisibility(View.GONE);
				// Example: three records with follow_type "1", "2" and "3" put two into data_canyu
				// and one into data_zhanshi. A missing follow_type also lands in data_zhanshi.
				for (int i = 0; i < data.size(); i++) {
					String follow_type = data.get(i).get("follow_type");
					// 参与中的
					if ("1".equals(follow_type)) {
						data_canyu.add(data.get(i));
					} else if ("2".equals(follow_type)) {
						data_canyu.add(data.get(i));
					} else {// 展示中的
						data_zhanshi.add(data.get(i));
					}
				}
				if (data_canyu.size() > 0) {
					lawyerManageCanyuFragment.setData(data_canyu);
				}
				if (data_zhanshi.size() > 0) {
					lawyerManageZhanshiFragment.setData(data_zhanshi);
				}

			}
		} else {
			RxToast.showToast(msg);
		}
	}

	private List<Map<String, String>> data_canyu = new ArrayList<>();
	private List<Map<String, String>> data_zhanshi = new ArrayList<>();

	private void initTabLayout() {
		tabLayout.setTabMode(tabCount <= MOVABLE_COUNT ? TabLayout.MODE_FIXED
				: TabLayout.MODE_SCROLLABLE);
		tabLayout.setupWithViewPager(viewPager);
	}

	private void initViewPager() {
		viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
	}

	/**
	 * The adapter hands out the two fragment instances created in initDatas, or the ones the
	 * fragment manager restored, and keeps the fields pointing at them. Position 0 is
	 * the participating tab and every other position is the showcase tab.
	 */
	private class MyPagerAdapter extends FragmentPagerAdapter{

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Position 0 returns the participating fragment and every other position returns the
			// showcase fragment, matching the two entries in tabs.
			return position == 0 ? lawyerManageCanyuFragment : lawyerManageZhanshiFragment;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// After a restore, FragmentPagerAdapter may hand back fragments the FragmentManager
			// recreated instead of calling getItem. Reassigning the fields here keeps later
			// setData calls aimed at the fragments actually on screen.
			Fragment fragment = (Fragment) super.instantiateItem(container, position);
			if (position == 0) {
				lawyerManageCanyuFragment = (LawyerManageCanyuFragment) fragment;
			} else {
				lawyerManageZhanshiFragment = (LawyerManageZhanshiFragment) fragment;
			}
			return fragment;
		}

		@Override
		public int getCount() {
			return tabs.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return tabs.get(position).get("title");
		}
	}

	/**
	 * Two tabs are built in display order; their index must match the position branching in
	 * MyPagerAdapter.
	 */
	private void initDatas() {
		tabs = new ArrayList<>();
		Map<String, String> tab = new HashMap<>();
		tab.put("id", "1");
		tab.put("title", "我参与的小区");
		tab.put("ico", "de_03");
		tabs.add(tab);
		Map<String, String> tab1 = new HashMap<>();
		tab1.put("id", "2");
		tab1.put("title", "展示我的小区");
		tab1.put("ico", "de_02");
		tabs.add(tab1);
		lawyerManageCanyuFragment = LawyerManageCanyuFragment.newInstance("");
		lawyerManageZhanshiFragment = LawyerManageZhanshiFragment.newInstance("");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * On tap it opens the search screen with request code 101, the same path as topAdd, so the
	 * list reloads on return.
	 */
	class MyClickableSpan extends  ClickableSpan {
		private  String content;
		private int tag;
		public MyClickableSpan(String content,int tag) {
			this.content = content;
			this.tag = tag;
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			// Only the underline is removed; the span keeps the colour set by the
			// ForegroundColorSpan over the same range.
			ds.setUnderlineText(false); //去除超链接的下划线
		}

		@Override
		public void onClick(View widget) {
			Intent intent = new Intent(context, LawyerSearchVillageActivity.class);
			intent.putExtra("lawyer_id", lawyer_id);
			startActivityForResult(intent, 101);
		}
	}

}
