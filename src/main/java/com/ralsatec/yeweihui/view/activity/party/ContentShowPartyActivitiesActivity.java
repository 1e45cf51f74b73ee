/*
 * Shows one party-building activity in detail and lets the user sign up for it. onCreate reads
 * pba_id and gov_id from the launching intent and the saved ui_token, wires the buttons, then
 * requests Partybuildingactivitie/view. The reply reaches handler, which passes its data to
 * mainLoyout to fill the text views, the picture/video list and the sign-up grid. The sign-up
 * button posts to Onlineapplication/update and its reply goes to handlerHash, while the more
 * button opens ShowPartyOnlineApplicationActivity with the same two ids. Both requests share the
 * token and pba_id read in onCreate.
 */
package com.ralsatec.yeweihui.view.activity.party;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.party.ListActivitiesPmApapter;
import com.ralsatec.yeweihui.adapter.party.ListPicVideoApapter;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.ui.MyListView;
import com.ralsatec.yeweihui.utils.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 党建活动的查看
 * */
public class ContentShowPartyActivitiesActivity extends Activity {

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
    @BindView(R.id.date_show_tv)
    TextView dateShowTv;
    @BindView(R.id.listPm_gv)
    GridView listPmGv;
    @BindView(R.id.online_do_btn)
    Button onlineDoBtn;
    @BindView(R.id.online_more_btn)
    Button onlineMoreBtn;
	@BindView(R.id.payto)
	ImageButton payto;
	@BindView(R.id.content_webview)
	WebView contentWebview;

    /**
     * Both ids stay "" only when the intent has no extras; if extras exist but lack a key,
     * Bundle.getString gives null and that null is what gets sent.
     */
    String pba_id = "";
	String gov_id = "";
	/**
	 * Read once in onCreate and reused by both the view request and the sign-up request.
	 */
	String token;
	Context context;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_partyactivities_layout);
		// Must follow setContentView, since the binding looks the views up in the window's decor
		// view.
		ButterKnife.bind(this);
		context = this;
		token = SharedPreferences.getInstance().getString("ui_token", "");
		//先接受传过来的参数
		Intent i = getIntent();
		if(i != null){
			Bundle bundle = i.getExtras();
			if(bundle != null){
				pba_id = bundle.getString("pba_id");
				gov_id = bundle.getString("gov_id");
			}
		}

		// getThread runs last, after the views are bound and the ids read, because the request
		// sends pba_id and the reply writes into those views.
		eventView();
		topTitle.setText("党建活动");
		getThread();
	}

	private void eventView(){
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		onlineDoBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				doThreadJoin();
			}
		});
		onlineMoreBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes both ids on so the next screen works on the same activity.
				Intent it = new Intent(context, ShowPartyOnlineApplicationActivity.class);
				Bundle b = new Bundle();
				b.putString("gov_id", gov_id);
				b.putString("pba_id", pba_id);
				it.putExtras(b);
				startActivity(it);
			}
		});
	}

	/**
     * 请求数据
     * */
	private void getThread(){
		// Sends pba_id and token; AppHttpOpenUrl.setHashMap builds the final parameters and
		// UtilTools.doThead delivers the outcome to handler as a Message.
		String url = AppHttpOpenUrl.getUrl("Partybuildingactivitie/view");
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("pba_id", pba_id);
		map.put("token", token);
		HashMap<String, String> parm = AppHttpOpenUrl.setHashMap(map);
		UtilTools.doThead(handler, url, parm);
	}
	/**
	 * Created on the main thread with the no-argument constructor, so it binds to that thread's
	 * looper and handleMessage may touch views. The bundle's status is the transport result:
	 * anything but "0" shows msg as a toast, while "0" hands the raw data string to mainLoyout.
	 */
	Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle b = msg.getData();
            String status = b.getString("status");
            String errmsg = b.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(context, errmsg, Toast.LENGTH_SHORT).show();
            } else {
                String dataStr = b.getString("data");
                mainLoyout(dataStr);
            }
        }
    };
    /**
     * The parsed payload carries its own status, and only "0" fills the screen from result.vo,
     * result.piclist2 and result.online. Any other payload status toasts the server msg and closes
     * the activity, so a refused request never leaves an empty page.
     */
    private void mainLoyout(String data){
        JSONObject oj = JSON.parseObject(data);
        if ("0".equals(oj.getString("status"))) {
        	JSONObject oj1 = oj.getJSONObject("result");
			JSONObject ojvo = oj1.getJSONObject("vo");
			titleShowTv.setText(ojvo.getString("pba_title"));
			contentShowTv.setText(ojvo.getString("pba_content"));
			// Shows "活动时间:" followed by the start and end dates, each formatted as yyyy-MM-dd and
			// joined by "-".
			dateShowTv.setText("活动时间:" + dateUtils.getDateToString(ojvo.getString("pba_starttime"), "yyyy-MM-dd") +
					"-" + dateUtils.getDateToString(ojvo.getString("pba_endtime"), "yyyy-MM-dd"));
			timeShowTv.setText(dateUtils.getDateToString(ojvo.getString("pba_time"), "yyyy-MM-dd"));

			List<Map<String, String>> listMap = new ArrayList<>();
			//图片视频信息
			listMap = ParentBusiness.dataMakeJsonToArray(oj1.getString("piclist2"), "list");
			//适配器
			ListPicVideoApapter listPicVAdapter = new ListPicVideoApapter(listMap, context,
					new ViewBtnClickInterface() {
						// Taps reported by the adapter are ignored on this screen.
						@Override
						public void clickResult(View view) {

						}
					});
			// 适配器
			picListVideoView.setAdapter(listPicVAdapter);
			listPicVAdapter.notifyDataSetChanged();


			listMap = new ArrayList<>();
			//在线报名信息
			listMap = ParentBusiness.dataMakeJsonToArray(oj1.getString("online"), "list");
			//适配器
			ListActivitiesPmApapter listActivitiesPmApapter = new ListActivitiesPmApapter(listMap, context,
					new ViewBtnClickInterface() {
						@Override
						public void clickResult(View view) {

						}
					});
			// 适配器
			listPmGv.setAdapter(listActivitiesPmApapter);
			listActivitiesPmApapter.notifyDataSetChanged();
			// Two columns, each half of Utils.widthApp(context); a width of 1080 gives 540 per
			// column.
			listPmGv.setNumColumns(2);
			listPmGv.setColumnWidth(Utils.widthApp(context)/2);
        } else {
            Toast.makeText(context, oj.getString("msg"), Toast.LENGTH_SHORT).show();
            ContentShowPartyActivitiesActivity.this.finish();
        }
    }

    /**
     * Sends the same pba_id and token as the view request, but the reply goes to handlerHash
     * rather than handler, so a sign-up never redraws the page.
     */
    private void doThreadJoin(){
		String url = AppHttpOpenUrl.getUrl("Onlineapplication/update");
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("pba_id", pba_id);
		map.put("token", token);
		HashMap<String, String> parm = AppHttpOpenUrl.setHashMap(map);
		UtilTools.doThead(handlerHash, url, parm);
	}
	Handler handlerHash = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle b = msg.getData();
            String status = b.getString("status");
            String errmsg = b.getString("msg");
            // A transport failure toasts the bundle msg; on success only a payload status "0"
            // shows the server msg, and other payload statuses show nothing.
            if (!"0".equals(status)) {
                Toast.makeText(context, errmsg, Toast.LENGTH_SHORT).show();
            } else {
                String dataStr = b.getString("data");
                JSONObject oj = JSON.parseObject(dataStr);
                if ("0".equals(oj.getString("status"))) {
                    Toast.makeText(context, oj.getString("msg"), Toast.LENGTH_SHORT).show();
                }

            }
        }
    };
}
