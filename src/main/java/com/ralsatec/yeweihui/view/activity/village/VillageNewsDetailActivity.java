/*
 * Shows one village news entry: onCreate reads the vn_id and village_id extras, binds the views
 * and calls getThead, whose reply reaches mHandle. mHandle checks the outer status and passes the
 * data string to getData. getData checks an inner status, stores the "vo" and "piclist2" JSON
 * strings in fields and calls mainLoyout to fill the text views and the picture list. The empty
 * layout shows loading first, then an error whose retry button calls getThead again.
 */
package com.ralsatec.yeweihui.view.activity.village;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
import com.ralsatec.yeweihui.include.AppYeweihuiStatus;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.ui.MyListView;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.bigPic.SpaceImageDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VillageNewsDetailActivity extends Activity{
	
    Context context;
	
	@BindView(R.id.backBtn) ImageButton backBtn;
	@BindView(R.id.left_bar) LinearLayout leftBar;
	@BindView(R.id.top_title)android.widget.Button topTitle;
	@BindView(R.id.content_bar) LinearLayout contentBar;
	@BindView(R.id.top_add)ImageButton topAdd;
	@BindView(R.id.right_bar)LinearLayout rightBar;
	@BindView(R.id.top_bar)LinearLayout topBar;
	
	@BindView(R.id.title_tv) TextView titleTv;//标题
	@BindView(R.id.edit_tv) TextView editTv;//编辑
	@BindView(R.id.time_tv) TextView timeTv;//时间
	@BindView(R.id.villagenews_pic) MyListView villagenewsPic;//图片列表
	@BindView(R.id.content_tv)TextView contentTv;//内容

    @BindView(R.id.emptyLayout) EmptyLayout emptyLayout; //emptylayout
    @BindView(R.id.mainScroll) ScrollView mainScroll;
    
    /**
     * getStringExtra returns null for a missing extra, so this field and vn_id keep "" only when
     * there is no intent; an intent without the extra sets them to null.
     */
    String village_id = "";
    
	String villageNewsContent  = "";
	String picList  = "";
	
	String vn_id = "";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_villagenews_detail_layout);
		ButterKnife.bind(this);
		
		context=this;
		Intent intent = getIntent();
		if(intent != null){
			vn_id = intent.getStringExtra("vn_id");
			village_id = intent.getStringExtra("village_id");
		}
	
		eventView();
		emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				getThead();

			}
		});
		emptyLayout.showLoading();
		getThead();
		topTitle.setText("大事记");
		// Clears the shared static flag each time this screen is created.
		AppYeweihuiStatus.doRefresh=false;
	}

	
	private void eventView(){
		backBtn.setOnClickListener(new View.OnClickListener(){
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	private void mainLoyout(){
		// Parses the "vo" string saved by getData; any exception here or further down (bad JSON, a
		// non-numeric count) is caught by the try in getData, which then shows the parse error.
		JSONObject villageNews = JSON.parseObject(villageNewsContent);;
		titleTv.setText(villageNews.getString("vn_title"));
		timeTv.setText(dateUtils.getDateToString(villageNews.getString("vn_time"), "yyyy-MM-dd"));
		editTv.setText(villageNews.getString("vn_name"));
		contentTv.setText(villageNews.getString("vn_content"));
		
		final List<Map<String,Object>> finalDataList = new ArrayList<Map<String,Object>>();
		// A non-numeric count makes parseInt throw; a count of 0 sets no adapter, so the picture
		// list stays empty.
		int spaceTotal = Integer.parseInt(ParentBusiness.getJsonKeyString(context,picList, "count"));
		if(spaceTotal>0){
			final List<Map<String,String>> dataList = ParentBusiness.dataMakeJsonToArray(picList, "list");
			//填充数据
			final PicAdapter spaceDataAdapter = new PicAdapter(dataList,context,new PicAdapter.ViewClick() {
				@Override
				public void itemClick(View v) {
					// The clicked item's tag holds its position as text, which is passed on
					// unchanged.
					String position = v.getTag().toString();
					String picString = "";
					// Joins every top_pic with "|" and no trailing separator, so entries a, b and
					// c give "a|b|c".
					for(int i=0 ; i < dataList.size() ; i++){
						if(i<dataList.size()-1){
							picString += dataList.get(i).get("top_pic")+"|";
						}else{
							picString += dataList.get(i).get("top_pic");
						}
					}
					Intent intent=new Intent(context, SpaceImageDetailActivity.class);
			        intent.putExtra("img", picString);
			        intent.putExtra("position", position);
					context.startActivity(intent);
				}
			});
			villagenewsPic.setAdapter(spaceDataAdapter);
			spaceDataAdapter.notifyDataSetChanged();
			// 延迟调整列表高度
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					Utils.changeList(villagenewsPic, spaceDataAdapter);
				}
			}, 1000L);
		}
		
	}
	
	private void getThead(){
		//发送请求
		String token = SharedPreferences.getInstance().getString("ui_token","");
		
		String url = AppHttpOpenUrl.getUrl("Villagenews/view");
		HashMap<String,String> map = new HashMap<String,String>();	
		map.put("village_id", village_id);
		map.put("vn_id", vn_id);
		map.put("token", token);
		// Parameters must be put before this call, because the map it returns is the one that is
		// sent.
		map = AppHttpOpenUrl.setHashMap(map);
		
		// The reply reaches mHandle, whose handleMessage reads status, msg and data from the
		// message bundle.
		UtilTools.doThead(mHandle, url, map);		
	}

	/**
	 * Created as a field while the activity is built on the main thread, so handleMessage runs on
	 * the main thread and may touch views.
	 */
	Handler mHandle = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The error view is hidden for every reply, and a non-"0" status shows it again with
			// a toast.
			emptyLayout.hide();//隐藏网络错误提示
			
			Bundle b = msg.getData();
			String status = b.getString("status");
			String message = b.getString("msg");
			if("0".equals(status)){
				String thisData = b.getString("data");			
				
				getData(thisData);	
			}else{
				emptyLayout.showError(R.drawable.ic_error, "数据返回异常");
				Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
			}
		}
	};

	private void getData(String data){
		// An empty data string returns with the error view already hidden, which leaves the page
		// with neither content nor error.
		if (TextUtils.isEmpty(data)) {
			return;
		}

		try{

			JSONObject infoMap = JSON.parseObject(data);
			// The data string carries its own status, separate from the bundle status; both must
			// be "0" for the page to render.
			if("0".equals(infoMap.getString("status"))){
				JSONObject infoData = infoMap.getJSONObject("result");

				villageNewsContent = infoData.getString("vo");
				picList = infoData.getString("piclist2");

				mainLoyout();
			}else{
				emptyLayout.showError(R.drawable.ic_error,"找不到信息");
			}
		}catch (Exception e){
			emptyLayout.showError(R.drawable.ic_error, "解析数据错误");
		}
		

	}
}
