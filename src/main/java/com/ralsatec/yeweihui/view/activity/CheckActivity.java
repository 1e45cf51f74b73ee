/*
 * Asks the server for the user's levels in a village and routes the user to the next screen from
 * the reply. doQueryLevel stores the village, the title, the operation level and the calling
 * context, then sends a token-bearing request whose reply goes to handleQueryLevel. A "0" status
 * hands the data to checkData, which picks checkOa, checkPropery or checkYeOa by operationLevel 1,
 * 2 or 3. Each checker parses the "result" object, saves "ye" and "yememberlevel" to preferences,
 * then shows the base message box, calls CheckUtils.toCheck or opens another activity. Parse
 * errors in the checkers are swallowed, so a bad reply leads nowhere.
 */
package com.ralsatec.yeweihui.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.Callback;
import com.ralsatec.yeweihui.utils.CheckUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.msgActivity.NotOkMemberActivity;
import com.ralsatec.yeweihui.view.activity.propery.AppProperyOaActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CheckActivity extends BaseActivity {

	public Context operationContext;
	public Callback callback;
	/**
	 * Selects the checker in checkData: 1 for checkOa, 2 for checkPropery, 3 for checkYeOa; any
	 * other value does nothing.
	 */
	public int operationLevel = 0;
	public int selectLevel = 0;
	public String village_id = "";
	public String village_title = "";
	public String id = "";
	public List<Map<String, String>> dataOperactionList = new ArrayList<>();

	public Callback getCallback() {
		return callback;
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}
	
	/**
	 * The token comes from preferences with an empty default; with an empty village_id no request
	 * is made and the fields are only updated.
	 */
	public void doQueryLevel(String id,String village_id,int operationLevel,Context operationContext,String village_title){
		this.id = id;
		this.village_id = village_id;
		this.operationContext = operationContext;
		this.operationLevel = operationLevel;
		this.village_title = village_title;

		String token_string = SharedPreferences.getInstance().getString("ui_token", "");
		if (!TextUtils.isEmpty(village_id)) {
			String villageSegment = "/village_id/" + village_id;

			// Path segments are appended in order, e.g. token t and village 7 give
			// "/token/t/village_id/7" after the "Querylevel/index" path.
			String url = AppHttpOpenUrl.getUrl("Querylevel/index","/token/"+token_string+villageSegment);
			UtilTools.doThead(handleQueryLevel, url);
		}
	}
	String[] dolist = {};
	
	Handler handleQueryLevel = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Bundle data = msg.getData();
			String status = data.getString("status");
			data.getString("msg");
			// Any status other than "0" is dropped with no message shown.
			if ("0".equals(status)) {
				String myData = data.getString("data");
				checkData(myData);
			}
		}
	};
	
	public void checkData(String myData){
		// Empty data shows a toast through the caller's context, since this activity may not be
		// the one on screen.
		if(TextUtils.isEmpty(myData)){
			Toast.makeText(operationContext, "参数不正确", Toast.LENGTH_SHORT).show();
			return ;
		}
		if (this.operationLevel == 1) {
			checkOa(myData);
		}
		if (this.operationLevel == 2) {
			checkPropery(myData);
		}
		if (this.operationLevel == 3) {
			checkYeOa(myData);
		}
	}
	
	/**
	 * Routing for operationLevel 3. ye "0" shows the message box; ye "1" calls toCheck only for
	 * member levels "0" or "8"; ye "2" sends level "1" to the wait-for-review screen and any other
	 * level to toCheck; any other ye, including a missing one, opens the disabled screen.
	 */
	public void checkYeOa(String myData){
		JSONObject result_json;
		try {
			result_json = JSON.parseObject(myData);
			JSONObject result = result_json.getJSONObject("result");
			String ye = result.getString("ye");
			String yememberLevel = result.getString("yememberlevel");
			result.getString("p");
			result.getString("plevel");
			String vy_type = result.getString("vy_type");
			
			SharedPreferences.getInstance().putString("yememberlevel", yememberLevel);
			SharedPreferences.getInstance().putString("ye", ye);
			
			if ("0".equals(ye)) {
				// context is not declared in this class, so it is the one inherited from
				// BaseActivity, unlike operationContext used for the intents.
				showMessageBoxBase(context, this.village_id,
						this.village_title, ye, yememberLevel, vy_type);
				
			}else if("1".equals(ye)){
				if("0".equals(yememberLevel)||"8".equals(yememberLevel)){
					CheckUtils.toCheck(context, this.village_id, this.village_title, ye, yememberLevel, vy_type);
				}
			} else if ("2".equals(ye)) {
				if("0".equals(yememberLevel)||"8".equals(yememberLevel)){
					CheckUtils.toCheck(context, this.village_id, this.village_title, ye, yememberLevel, vy_type);
				}else if("1".equals(yememberLevel)){
					// The intent is built with the caller's context but started through this
					// activity's startActivity.
					Intent intent = new Intent(operationContext, NotOkMemberActivity.class);
					intent.putExtra("msg", "请等待审核");
					intent.putExtra("village_id", this.village_id);
					startActivity(intent);
				}else{
					CheckUtils.toCheck(context, this.village_id, this.village_title, ye, yememberLevel, vy_type);
				}
			} else {
				Intent intent = new Intent(operationContext, NotOkMemberActivity.class);
				intent.putExtra("msg", "已经被禁用");
				intent.putExtra("village_id", this.village_id);
				startActivity(intent);
				
			}
		} catch (Exception e) {
			
		}
	}
	
	/**
	 * Routing for operationLevel 1. Same as checkYeOa except that ye "1" does nothing and, under
	 * ye "2", member levels other than "0", "8" and "1" also do nothing.
	 */
	public void checkOa(String myData){
		JSONObject result_json;
		try {
			result_json = JSON.parseObject(myData);
			JSONObject result = result_json.getJSONObject("result");
			String ye = result.getString("ye");
			String yememberLevel = result.getString("yememberlevel");
			result.getString("p");
			result.getString("plevel");
			String vy_type = result.getString("vy_type");
			
			SharedPreferences.getInstance().putString("yememberlevel", yememberLevel);
			SharedPreferences.getInstance().putString("ye", ye);
			
			if ("0".equals(ye)) {
				showMessageBoxBase(context, this.village_id,
						this.village_title, ye, yememberLevel, vy_type);
				
				
			}else if("1".equals(ye)){
				// nothing to do for ye "1"
			}else if("2".equals(ye)){
				if("0".equals(yememberLevel)||"8".equals(yememberLevel)){
					CheckUtils.toCheck(context, this.village_id, this.village_title, ye, yememberLevel, vy_type);
				}else if("1".equals(yememberLevel)){
					Intent intent = new Intent(operationContext, NotOkMemberActivity.class);
					intent.putExtra("msg", "请等待审核");
					intent.putExtra("village_id", this.village_id);
					startActivity(intent);
				}
			} else {
				Intent intent = new Intent(operationContext, NotOkMemberActivity.class);
				intent.putExtra("msg", "已经被禁用");
				intent.putExtra("village_id", this.village_id);
				startActivity(intent);
				
			}
		} catch (Exception e) {
			
		}
	}
	
	/**
	 * Routing for operationLevel 2, keyed first on "p". p "0" opens AppProperyOaActivity with the
	 * village id and title; p "1" routes on ye like the other checkers, with ye "1" always calling
	 * toCheck; any other p, including a missing one, only saves the preferences.
	 */
	public void checkPropery(String myData){
		JSONObject result_json;
		try {
			result_json = JSON.parseObject(myData);
			JSONObject result = result_json.getJSONObject("result");
			String ye = result.getString("ye");
			String yememberLevel = result.getString("yememberlevel");
			String p = result.getString("p");
			result.getString("plevel");
			String vy_type = result.getString("vy_type");
			
			SharedPreferences.getInstance().putString("yememberlevel", yememberLevel);
			SharedPreferences.getInstance().putString("ye", ye);
			
			if ("0".equals(p)) {
				Intent intent = new Intent(operationContext, AppProperyOaActivity.class);
				intent.putExtra("village_id", this.village_id);
				intent.putExtra("village_title", village_title);
				startActivity(intent);
				
			}else if("1".equals(p)){
				if("0".equals(ye)){
					showMessageBoxBase(context, this.village_id,
							this.village_title, ye, yememberLevel, vy_type);
				}else if("1".equals(ye)){
					CheckUtils.toCheck(context, this.village_id, this.village_title, ye, yememberLevel, vy_type);
				}else  if("2".equals(ye)){
					if("0".equals(yememberLevel)||"8".equals(yememberLevel)){
						CheckUtils.toCheck(context, this.village_id, this.village_title, ye, yememberLevel, vy_type);
					}else if("1".equals(yememberLevel)){
						Intent intent = new Intent(operationContext, NotOkMemberActivity.class);
						intent.putExtra("msg", "请等待审核");
						intent.putExtra("village_id", this.village_id);
						startActivity(intent);
					}
				}else {
					Intent intent = new Intent(operationContext, NotOkMemberActivity.class);
					intent.putExtra("msg", "已经被禁用");
					intent.putExtra("village_id", this.village_id);
					startActivity(intent);
				}
			}
		} catch (Exception e) {
			
		}
	}

	public void onViewCreated(View view, Bundle savedInstanceState) {
		
	}
}
