/*
 * Shows a detail page for one unit, chosen by the village_id and j_id intent extras: onCreate
 * sends an HTTP request, and the reply comes back through the Handler as a Bundle that getData
 * parses. getData keeps the justice, justiceusers and cases JSON strings, then mainLayout fills
 * the introduction text and image strip (justiceLayout), and then a member list of at most four
 * rows (justiceuserslayout). Both RecyclerView adapters are built in onCreate before the request
 * is sent, because the reply path pushes data into them. Taps open the image viewer, consult, map,
 * item-detail and member-detail screens.
 */
package com.ralsatec.yeweihui.view.activity.Streetservice;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.Justice.LawyerRongyuRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.streetservice.MedicineDocTeamAdapter;
import com.ralsatec.yeweihui.adapter.streetservice.MedicineSpeItemRecyclerAdapter;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.ui.MyListView;
import com.ralsatec.yeweihui.utils.DensityUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.Justice.zhengzhou.ZZJusticeConsultActivity;
import com.ralsatec.yeweihui.view.activity.Justice.zhengzhou.ZZLawyerDetailActivity;
import com.ralsatec.yeweihui.view.activity.bigPic.SpaceImageDetailActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MedicineServiceDetailActivity extends BaseActivity {
	@BindView(R.id.backBtn)
	ImageButton backBtn;
	@BindView(R.id.top_title)
	Button topTitle;
	@BindView(R.id.content_bar)
	LinearLayout contentBar;
	@BindView(R.id.top_add)
	Button topAdd;
	@BindView(R.id.right_bar)
	LinearLayout rightBar;
	@BindView(R.id.jtitle_tv)
	TextView jtitleTv;
	@BindView(R.id.jcontent_tv)
	TextView jcontentTv;
	@BindView(R.id.juTitleTv)
	TextView juTitleTv;
	@BindView(R.id.mlistls)
	MyListView mlistls;
	@BindView(R.id.rcv_spe_item)
	RecyclerView rcv_spe_item;
	@BindView(R.id.sv)
	NestedScrollView sv;
	@BindView(R.id.rl_titletop)
	RelativeLayout rl_titletop;
	@BindView(R.id.bt_bottom)
	Button bt_bottom;
	@BindView(R.id.rcv_rongyu)
	RecyclerView rcvRongyu;
	@BindView(R.id.jcontent_all)
	TextView jcontentAll;
	@BindView(R.id.more_lvshi)
	TextView more_lvshi;

	@BindView(R.id.iv_glide)
	ImageView iv_glide;

	private MedicineSpeItemRecyclerAdapter medicineSpeItemRecyclerAdapter;
	private LawyerRongyuRecyclerAdapter lawyerRongyuRecyclerAdapter;

	private Context context;

	/**
	 * Defaults are empty strings, but the intent values read in onCreate replace them.
	 * j_memberflag is written by justiceLayout and then read by justiceuserslayout, so the two
	 * must run in that order.
	 */
	String gov_id = "",village_id="",j_id="",justiceString="",justiceusersString="",cases="",j_memberflag="";

	private boolean singleFlags=false;
	/**
	 * Created with no Looper argument, so it posts to the thread that builds the activity, which
	 * is the main thread; that makes it safe for handleMessage to touch views. It expects a Bundle
	 * with the keys status, msg and data.
	 */
	Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Bundle data=msg.getData();
			String status=data.getString("status");
			String msgStr=data.getString("msg");
			// Only the string "0" counts as success; any other status, including a missing one
			// (null), shows msg as a toast.
			if("0".equals(status)){
				String dataStr = data.getString("data");
				try {
					// Any parse exception is caught and dropped here, so a malformed reply just
					// leaves the views as they were.
					getData(dataStr);
				} catch (Exception ex) {
				}
			} else {
				RxToast.showToast( msgStr);
			}



		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_medicineservice_layout);
		// On Lollipop and later, content is laid out under a transparent status bar, so the title
		// bar gets a top margin equal to the status bar height below.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			getWindow().setStatusBarColor(Color.TRANSPARENT);  //状态栏透明
		}


		// Must run before any bound field is used, including rl_titletop on the next lines.
		ButterKnife.bind(this);
		context = this;
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rl_titletop.getLayoutParams();                      //根据设备获取状态栏高度并设置toptitle的边距
		lp.topMargin = DensityUtils.getStatusBarHeight(this);
		rl_titletop.setLayoutParams(lp);

		Intent intent = this.getIntent();
		if (intent != null) {
			// getStringExtra returns null for a missing key, so a missing extra replaces the ""
			// default with null; an absent village_id then stops getThead from sending a request.
			village_id = intent.getStringExtra("village_id");
			j_id = intent.getStringExtra("j_id");
			gov_id=intent.getStringExtra("gov_id");
			singleFlags=intent.getBooleanExtra("singleFlags",false);
		} else {
			backBtn.callOnClick();
		}

		// Listeners and adapters are set up before getThead, so a fast reply always finds its
		// adapters ready.
		eventView();
		initListView();
		initPicListView();
		topTitle.setText("单位简介");
		getThead();                                     //接口请求
	}

	/**
	 * Filled by justiceLayout from the reply and read by the image-strip click handler; it holds
	 * the relative image paths, without the host.
	 */
	private List<String> honorList = new ArrayList<>();
	private void initPicListView() {
		//初始化recyclerview并初始化数据源adapter
		rcvRongyu.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
		lawyerRongyuRecyclerAdapter = new LawyerRongyuRecyclerAdapter(context, new ViewBtnClickInterface() {
			@Override
			public void clickResult(View v) {
				// The tag must hold an Integer (the tapped image's index), or this cast throws.
				int index = (int) v.getTag();
				String pic = "";
				// Joins every path, with the fixed host prefix added to each, into one string with
				// "|" between entries. For example, ["/a.jpg", "/b.jpg"] becomes two full URLs
				// with a "|" between them and none at the end.
				for (int i = 0; i < honorList.size(); i++) {
					if (i < honorList.size() - 1) {
						pic += "http://img.sample.example" + honorList.get(i) + "|";
					} else {
						pic += "http://img.sample.example" + honorList.get(i);
					}
				}
				Intent intent = new Intent(context, SpaceImageDetailActivity.class);
				intent.putExtra("img", pic);
				// Tells the viewer which entry of the joined list to show first.
				intent.putExtra("position", index);
				startActivity(intent);
			}
		});
		rcvRongyu.setAdapter(lawyerRongyuRecyclerAdapter);
	}

	private void eventView() {                             //title左上角按钮的点击事件返回
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		bt_bottom.setOnClickListener(new View.OnClickListener() {                                    //底部咨询按钮
			@Override
			public void onClick(View v) {
				// Opens the consult screen for this unit. ju_id is sent empty because no single
				// member is chosen.
				Intent intent = new Intent(context, ZZJusticeConsultActivity.class);
				intent.putExtra("village_id", village_id);
				intent.putExtra("jid",j_id);
				intent.putExtra("ju_id","");
				intent.putExtra("gov_id",gov_id);
				startActivity(intent);
			}
		});

		iv_glide.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Passes the same ids as the consult button.
				Intent intent=new Intent(context, MapNavigationActivity.class);
				intent.putExtra("village_id", village_id);
				intent.putExtra("jid",j_id);
				intent.putExtra("ju_id","");
				intent.putExtra("gov_id",gov_id);
				startActivity(intent);
			}
		});

	}

	private void initListView() {                    //初始化list列表

		rcv_spe_item.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
		medicineSpeItemRecyclerAdapter = new MedicineSpeItemRecyclerAdapter(context, new ViewBtnClickInterface() {
			@Override
			public void clickResult(View view) {
				// The tag must hold an Integer, which is sent under the article_content key as an
				// int extra.
				int position = (int) view.getTag();
				Intent intent=new Intent(context, MedicineSpeItemDetailActivity.class);
				intent.putExtra("article_title","");
				intent.putExtra("article_content",position);
				startActivity(intent);

			}
		});
		rcv_spe_item.setAdapter(medicineSpeItemRecyclerAdapter);

	}

	private void getThead() {                  //接口请求
		SharedPreferences sharedPreferences = SharedPreferences.getInstance();
		final String ui_token = sharedPreferences.getString("ui_token", "");
		// With no village_id, no request is sent and the page stays empty.
		if (!TextUtils.isEmpty(village_id)) {
			String urlStr = "/village_id/" + village_id;
			urlStr = urlStr + "/j_id/" + j_id;
			// Builds path-style parameters. For example, token T, village_id 12 and j_id 3 give
			// "/token/T/village_id/12/j_id/3", appended to the "Justice/view" endpoint.
			urlStr = AppHttpOpenUrl.getUrl("Justice/view", "/token/" + ui_token + urlStr);
			UtilTools.doThead(handler,urlStr);
		}
	}

	private void getData(String dataStr) {                 //解析接口数据，代入view中
		JSONObject object = JSONObject.parseObject(dataStr);
		// This is the status inside the reply body, separate from the Bundle status checked in the
		// Handler. A non-numeric value throws, and the Handler swallows the exception.
		int status = Integer.parseInt(object.getString("status"));
		if (status == 0) {
			JSONObject object1=object.getJSONObject("result");
			justiceString=object1.getString("justice");
			justiceusersString=object1.getString("justiceusers");
			cases=object1.getString("cases");

			// Called only on a body status of 0; otherwise the three fields keep their earlier
			// values.
			mainLayout();
		}

	}

	List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
	List<Map<String, String>> mdataList=new ArrayList<>();
	private void mainLayout() {  //将view的内容赋值
		// justiceLayout runs first because it sets j_memberflag. If it throws, the member list is
		// skipped as well.
		try {
			justiceLayout();
			justiceuserslayout();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void justiceLayout() {
	//单位简介赋值
		JSONObject object = JSONObject.parseObject(justiceString);
		// With a count of 0 or less, the text, images and "view all" tap are all left unchanged.
		int count = Integer.parseInt(object.getString("count"));
		String pic[]={};
		if (count > 0) {
			JSONObject vo = object.getJSONObject("vo");

			String honorStr = vo.getString("j_image");
			if (!TextUtils.isEmpty(honorStr)) {
				// "a.jpg,b.jpg" splits into two entries. Text without a comma leaves pic empty, so
				// the whole string is added as one entry. String.split drops trailing empty
				// pieces, so "a.jpg," yields just one.
				if (honorStr.contains(",")) {
					pic = honorStr.split(",");
				}
				honorList.clear();
				if (pic.length > 0) {
					for (int i = 0; i < pic.length; i++) {
						honorList.add(pic[i]);
					}
				} else {
					honorList.add(honorStr);
				}
			// Updated only when j_image is non-empty; otherwise the strip keeps whatever it showed
			// before.
			lawyerRongyuRecyclerAdapter.setData(honorList);
			lawyerRongyuRecyclerAdapter.notifyDataSetChanged();
			}
			jtitleTv.setText(vo.getString("j_title"));  //单位简介标题
			jcontentTv.setText(vo.getString("j_content"));//单位简介内容
			// Read right after by justiceuserslayout to decide whether the member list is shown.
			j_memberflag=vo.getString("j_memberflag");
			// The listener captures this reply's vo, so the dialog shows the title and content
			// from the latest reply. Each reply replaces the listener.
			jcontentAll.setOnClickListener(new View.OnClickListener() {          //查看全部
				@Override
				public void onClick(View view) {
					// 加载悬浮页dialog布局
					Dialog dialog = new Dialog(context, R.style.MyDialog2);
					View view1 = View.inflate(context, R.layout.dialog_bottom_layout, null);
					dialog.setContentView(view1);
					dialog.setCancelable(true);
					TextView tv_title = view1.findViewById(R.id.tv_title);
					TextView tv_message = view1.findViewById(R.id.tv_message);
					tv_title.setText(vo.getString("j_title"));
					tv_message.setText(vo.getString("j_content"));

					// Sets a minimum height of 23% of the app height, so a 2000 px tall app gives
					// a dialog at least 460 px tall.
					view1.setMinimumHeight((int) (Utils.heightApp(context) * 0.23f));
					//获取dialog所在的窗体
					Window dialogWindow = dialog.getWindow();
					//设置Dialog从窗体底部弹出
					dialogWindow.setGravity(Gravity.BOTTOM);
					//获得窗体的属性
					WindowManager.LayoutParams lp = dialogWindow.getAttributes();
					// Full app width with wrapped height, shown as a bottom sheet.
					lp.width = Utils.widthApp(context);
					lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
					dialogWindow.setAttributes(lp);
					dialog.show();

				}
			});
		}
	}

	private void justiceuserslayout() {
//		主任医生赋值
		if("0".equals(j_memberflag)){
			JSONObject object1 = JSONObject.parseObject(justiceusersString);
			int count1 = Integer.parseInt(object1.getString("count"));
			int ss=1;
			if (count1 > 0) {
				ss = Integer.parseInt(object1.getString("count"));
				dataList = ParentBusiness.dataMakeJsonToArray(justiceusersString, "list");
				// With a count of 7, only the first four members are copied into mdataList; with a
				// count of 3, all three are shown.
				if (ss > 4) {
					mdataList.clear();
					for(int i=0;i<4;i++){
						mdataList.add(dataList.get(i));
					}
				}else {
					mdataList.clear();
					mdataList.addAll(dataList);
				}
				MedicineDocTeamAdapter lvshiTeamAdapter=new MedicineDocTeamAdapter(context, mdataList, new ViewBtnClickInterface() {
					@Override
					public void clickResult(View view) {
					}}
				);
				// Indexes dataList rather than mdataList. This works because the shown rows are
				// the first entries of dataList, so the two indices match.
				mlistls.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
						String jid = dataList.get(i).get("j_id");
						String ju_id = dataList.get(i).get("ju_id");
						String gov_id=dataList.get(i).get("gov_id");
						Intent intent = new Intent(context, ZZLawyerDetailActivity.class);
						intent.putExtra("j_id", jid);
						intent.putExtra("ju_id", ju_id);
						intent.putExtra("gov_id",gov_id);
						intent.putExtra("village_id", village_id);
						startActivity(intent);
					}
				});
				mlistls.setAdapter(lvshiTeamAdapter);
				more_lvshi.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Opens the full team screen with no extras.
						Intent intent=new Intent(MedicineServiceDetailActivity.this,DoctorTeamActivity.class);
						startActivity(intent);
					}
				});
			}
		}else{
			juTitleTv.setVisibility(View.GONE);
		}


	}

}
