/*
 * Shows the signed-in user's villages as swipeable cards, plus a fixed grid of identity icons.
 * onCreate draws under a transparent status bar, pushes the title bar down by the status bar
 * height, wires the back button, sets the title to the users_tel extra and sends one request to
 * payto/index. The reply reaches mHandle, which passes a successful body to getData; getData fills
 * the summary text and adds each list row as a card. The icon grid is built from the bundled
 * identity.json asset and needs no network.
 */
package com.ralsatec.yeweihui.view.activity.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.my.MyIdentivyAdapter;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.DensityUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.my.card.CardPagerAdapter;
import com.ralsatec.yeweihui.view.activity.my.card.ShadowTransformer;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyIdentityActivity extends BaseActivity {
	@BindView(R.id.left_bar)
	LinearLayout leftBar;
	@BindView(R.id.backBtn)
	ImageButton backBtn;
	@BindView(R.id.title_tv)
	TextView titleTv;
	@BindView(R.id.content_bar)
	LinearLayout contentBar;
	@BindView(R.id.right_bar)
	LinearLayout rightBar;
	@BindView(R.id.viewPager)
	ViewPager mViewPager;
	@BindView(R.id.starGv)
	GridView starGv;

	@BindView(R.id.top_title)
	Button topTitle;
	@BindView(R.id.top_add)
	Button topAdd;
	@BindView(R.id.top_pic)
	CircleImageView topPic;
	@BindView(R.id.desc)
	TextView desc;


	@BindView(R.id.rl_titletop)
	RelativeLayout rl_titletop;

	Context context;
	String village_id = "";
	String url = "";
	String villagememberString = "";
	String identityicoString = "";

	private CardPagerAdapter mCardAdapter;
	private ShadowTransformer mCardShadowTransformer;
	private boolean mShowingFragments = false;

	/**
	 * Only replies whose outer and inner status are both "0" reach getData; every other reply is
	 * dropped without any message to the user.
	 */
	Handler mHandle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			Bundle bundle = null;
			bundle = msg.getData();
			String status = bundle.getString("status");
			bundle.getString("msg");

			if ("0".equals(status)) {
				String data = bundle.getString("data");
				JSONObject parseObject = JSONObject.parseObject(data);
				String status0 = parseObject.getString("status");

				if ("0".equals(status0)) {
					getData(data);
					Log.v("我的关注", "data=" + data);
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_identity_layout);
		// 沉浸式状态栏
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			View decorView = window.getDecorView();
			//两个 flag 要结合使用，表示让应用的主体内容占用系统状态栏的空间
			int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
			decorView.setSystemUiVisibility(option);
			window.setStatusBarColor(Color.TRANSPARENT);
		}

		ButterKnife.bind(this);
		context = this;

		// Because the layout now starts under the status bar, the title bar's top margin is set to
		// that bar's height so the title stays below it.
		RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) rl_titletop.getLayoutParams();
		mParams.topMargin = DensityUtils.getStatusBarHeight(MyIdentityActivity.this);
		rl_titletop.setLayoutParams(mParams);

		eventView();
		// The warning does not stop the request below; getThead is sent either way.
		if (!UtilTools.isNetworkAvailable(context)) {
			Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();
		}

		topTitle.setText("我的小区");
		Intent paymentIntent = getIntent();
		String users_tel = paymentIntent.getStringExtra("users_tel");
		titleTv.setText(users_tel);

		village_id = SharedPreferences.getInstance().getString("default_village_id", "");

		getThead();

		// ShadowTransformer is given both the pager and the card adapter and becomes the page
		// transformer; up to three pages on each side of the current one are kept alive.
		mCardAdapter = new CardPagerAdapter(this);
		mCardShadowTransformer = new ShadowTransformer(mViewPager, mCardAdapter);
		mViewPager.setAdapter(mCardAdapter);
		mViewPager.setPageTransformer(false, mCardShadowTransformer);
		mViewPager.setOffscreenPageLimit(3);
		// 身份图标网格
		initGridview();
	}

	private void initGridview() {
		JSONObject json = null;
		String jsonStr = "";
		List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
		// Reads identity.json from assets, takes its result object and parses the list array into
		// rows of string maps for the grid adapter.
		String contenString = UtilTools.getAssetsFile(context, "identity.json");
		json = JSON.parseObject(contenString);
		jsonStr = json.getString("result");
		dataList = ParentBusiness.dataMakeJsonToArray(jsonStr, "list");

		MyIdentivyAdapter identivyAdapter1 = new MyIdentivyAdapter(this, dataList, new ViewBtnClickInterface() {
			@Override
			public void clickResult(View v) {

			}
		});

		starGv.setAdapter(identivyAdapter1);
		// 设置列数
		starGv.setNumColumns(4);
		// 设置GridView列宽度
		starGv.setColumnWidth((Utils.widthApp(context) / 4));
	}

	private void eventView() {
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void getThead() {
		String token = SharedPreferences.getInstance().getString("ui_token", "");
		// Asks for page 1 with vm_ok set to 1 and the stored token; mHandle handles the reply.
		url = AppHttpOpenUrl.getUrl("payto/index");
		HashMap<String, String> hashMap = new HashMap<>();
		hashMap.put("p", "1");
		hashMap.put("vm_ok", "1");
		hashMap.put("token", token);
		HashMap<String, String> stringHashMap = AppHttpOpenUrl.setHashMap(hashMap);

		UtilTools.doThead(mHandle, url, stringHashMap);

	}

	public void getData(String dataJsonStr) {
		JSONObject json;
		json = JSON.parseObject(dataJsonStr);
		// A status of "-1" stops here. A missing status would make equals throw, though mHandle
		// only calls this method after seeing "0".
		if(json.getString("status").equals("-1") ) {
			return ;
		}

		List<Map<String, String>> mapList = new ArrayList<Map<String, String>>();

		mapList = ParentBusiness.dataMakeJsonToList(dataJsonStr);
		// The summary values sit under default.vo, and the counts under its about object.
		String data= ParentBusiness.getJsonKeyString(context,dataJsonStr,"default");

		data= ParentBusiness.getJsonKeyString(context,data,"vo");
		String village_title= ParentBusiness.getJsonKeyString(context,data,"village_title");
		String village_id= ParentBusiness.getJsonKeyString(context,data,"village_id");

		String about= ParentBusiness.getJsonKeyString(context,data,"about");
		String house_num= ParentBusiness.getJsonKeyString(context,about,"house_num");
		String village_num= ParentBusiness.getJsonKeyString(context,about,"village_num");

		// Example: village_num 2 and house_num 5 give "共2小区5套房子".
		desc.setText("共"+village_num+"小区"+house_num+"套房子");

		// Cards are appended to whatever the adapter already holds, and scaling is turned on only
		// when at least one card was added.
		if (mapList.size() > 0) {
			for (int i = 0; i < mapList.size(); i++) {
				mCardAdapter.addCardItem(mapList.get(i));
			}
			mCardAdapter.notifyDataSetChanged();
			mCardShadowTransformer.enableScaling(true);
		}
	}

}
