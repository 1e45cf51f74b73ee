/*
 * Shows the villages a lawyer has chosen, how many more they may join, and sends the batch entry
 * request. onCreate reads the selection and counts from the intent, fills the labels, then wires
 * the buttons and the tag list. The bottom button joins the village ids into one comma string, and
 * getThead posts it with the stored token. The result comes back through mHandle to getData. On
 * server success the activity finishes with result code 122. Tapping the centre area instead sends
 * the current list back to LawyerSearchVillageActivity and closes this screen.
 */
package com.ralsatec.yeweihui.view.activity.Justice.all;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.bean.LawyerVillageBean;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LawyerAddVillageSureActivity extends BaseActivity {

	@BindView(R.id.backBtn)
	ImageButton backBtn;
	@BindView(R.id.top_title)
	Button topTitle;
	@BindView(R.id.tv_address)
	TextView tvAddress;
	@BindView(R.id.id_flowlayout)
	TagFlowLayout idFlowlayout;
	@BindView(R.id.bt_bottom)
	Button btBottom;
	@BindView(R.id.centerLiner)
	LinearLayout centerLiner;
	@BindView(R.id.tv_select_num)
	TextView tv_select_num;
	@BindView(R.id.tv_desc)
	TextView tv_desc;

	/**
	 * This is the selected villages passed in under "data", and the tag adapter, the count label
	 * and the request all read it.
	 */
	private ArrayList<LawyerVillageBean> data;
	private Context context;
	private List<Map<String, String>> dataPic = new ArrayList<>();
	private String lawyer_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lawyer_add_village_sure_layout);
		ButterKnife.bind(this);
		context = LawyerAddVillageSureActivity.this;
		Intent intent = getIntent();
		// Any exception while reading the extras is caught here, so the labels later in this block
		// are then left unset.
		if (intent != null) {
			try {
				data = (ArrayList<LawyerVillageBean>) intent.getSerializableExtra("data");
				String city_name = intent.getStringExtra("city_name");
				lawyer_id = intent.getStringExtra("lawyer_id");
				String can_add_village_num = intent.getStringExtra("can_add_village_num");
				String add_village_num = intent.getStringExtra("add_village_num");
				tvAddress.setText(city_name);
				tv_select_num.setText("已选择小区（" + data.size() + "）");

				// For example, can_add 5 and add 2 give 3 remaining. If either extra is empty,
				// count stays 0, and a non-numeric value is caught by the surrounding catch.
				int count = 0;
				if(!TextUtils.isEmpty(can_add_village_num) && !TextUtils.isEmpty(add_village_num)) {
					count = Integer.parseInt(can_add_village_num) - Integer.parseInt(add_village_num);
				}
				tv_desc.setText("您本次还可以选择入驻"+count+"个小区,总数"+can_add_village_num+"个");
			} catch (Exception e) {

			}
		}
		topTitle.setText("选择入驻小区");
		initEvent();
		initListView();
	}

	/**
	 * Each tag is a ly_village_item view whose tv_name shows the village title. The tags are not
	 * clickable or selectable here.
	 */
	private void initListView() {
		idFlowlayout.setAdapter(new TagAdapter<LawyerVillageBean>(data) {
			@Override
			public View getView(FlowLayout parent, int position, LawyerVillageBean bean) {
				View view = LayoutInflater.from(context).inflate(R.layout.ly_village_item, idFlowlayout, false);
				TextView name = (TextView) view.findViewById(R.id.tv_name);
				name.setText(bean.getVillage_title());
				return view;
			}
		});
	}

	private void initEvent() {
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		// The search screen receives the current selection and lawyer_id so the user can edit the
		// list. This screen finishes rather than waiting for a result.
		centerLiner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, LawyerSearchVillageActivity.class);
				intent.putExtra("lawyer_id",lawyer_id);
				intent.putExtra("data", data);
				startActivity(intent);
				finish();
			}
		});

		btBottom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				List<String> villageIds = new ArrayList<>();
				for (int i = 0; i < data.size(); i++) {
					villageIds.add(data.get(i).getVillage_id());
				}
				// List.toString yields "[12, 34]", and stripping the brackets and spaces turns it
				// into "12,34". An empty selection gives "".
				String villages = villageIds.toString().replace("[", "").replace("]", "").replace(" ", "");
				getThead(villages);
			}
		});
	}

	/**
	 * The handler is built while the activity is constructed on the main thread, so handleMessage
	 * runs there and may show toasts and dialogs. A status of "0" in the bundle only means a
	 * response arrived; the server's own status is checked in getData.
	 */
	Handler mHandle = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Bundle mBundle = msg.getData();
			String status = mBundle.getString("status");
			String message = mBundle.getString("msg");
			if ("0".equals(status)) {
				String data = mBundle.getString("data");
				getData(data);
			} else  {
				Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
			}
		}
	};
	/**
	 * The token comes from the "ui_token" preference and defaults to "". UtilTools.doThead
	 * performs the request and reports back through mHandle.
	 */
	private void getThead(String villages) {
		SharedPreferences mPreferences = SharedPreferences.getInstance();
		String token = mPreferences.getString("ui_token", "");
		String getCommonBasicInfo = AppHttpOpenUrl.getUrl("lawyer/batchEntryVillage");
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("villages",villages);
		hashMap.put("token",token);
		HashMap<String, String> map1 = AppHttpOpenUrl.setHashMap(hashMap);
		UtilTools.doThead(mHandle, getCommonBasicInfo , map1);
	}

	/**
	 * A status of 0 in the response JSON means the entry succeeded. The caller then sees result
	 * code 122 with an intent that carries no extras. Any other status shows the server's msg in a
	 * dialog and keeps the screen open.
	 */
	private void getData(String data) {
		JSONObject jsonObject = JSON.parseObject(data);
		int status = Integer.parseInt(jsonObject.getString("status"));
		if(status == 0){
			Intent intent = new Intent(context, LawyerSearchVillageActivity.class);
			setResult(122, intent);
			finish();
		}else {
			DialogUtils.showMyDialog(context,"提示",jsonObject.getString("msg"),"确定","",null);
		}
	}
}
