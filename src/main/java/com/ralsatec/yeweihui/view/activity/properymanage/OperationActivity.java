/*
 * Gives property-management list screens a per-item action menu and runs the chosen action.
 * doDialog stores the item id, village and level, then shows three choices whose labels depend on
 * the level. Picking the first or second choice leads to doSelectOperation, which either opens a
 * level-specific detail screen or starts a level-specific delete request. Each delete posts
 * village_id, the id and the stored ui_token through UtilTools.doThead to a Handler. On success
 * the Handler reports a change code through callback and shows the server message.
 * operationContext and callback must be set before doDialog is called, because both are
 * dereferenced without checks.
 */
package com.ralsatec.yeweihui.view.activity.properymanage;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.propery.ConvenienceServiceDetailActivity;
import com.ralsatec.yeweihui.view.activity.propery.OwnersBillActivity;
import com.ralsatec.yeweihui.view.activity.propery.ProperyReportRepairDetailActivity;
import com.ralsatec.yeweihui.view.activity.propery.ReportReleaseActivity;
import com.ralsatec.yeweihui.view.activity.propery.ValueAddServiceViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OperationActivity extends BaseActivity {

	/**
	 * Receives onDataChange with a code after a delete succeeds: level 1 gives "1", levels 2 and 6
	 * give "2", level 3 gives "3", level 4 gives "4", level 5 gives "5". It is called without a
	 * null check.
	 */
	public com.ralsatec.yeweihui.interfaceModel.Callback callback;
	/**
	 * Used as the dialog owner, the toast context and, for most levels, the context that launches
	 * screens.
	 */
	public Context operationContext;
	/**
	 * Selects which item type doSelectOperation acts on. Only 1 to 6 have cases. For example,
	 * level 7 shows the 修改/删除 menu, but picking an entry does nothing.
	 */
	public int operationLevel = 0;
	/**
	 * Set to 0 for the first menu entry (open) or 1 for the second (delete). The cancel entry
	 * leaves it unchanged.
	 */
	public int selectLevel = 0;
	public String village_id = "";
	public String id = "";
	public List<Map<String, String>> dataOperactionList = new ArrayList<Map<String, String>>();

	/**
	 * Replaced on every doDialog call, so it only ever holds the labels of the latest menu.
	 */
	String[] dolist = {};

	// 获取操作者身份信息
	Handler handleQueryLevel = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Bundle b = msg.getData();
			String status = b.getString("status");
			String closeKnock = b.getString("msg");
			if ("0".equals(status)) {
				String result = b.getString("data");
				checkDataBase(result);
			}
		}
	};

	/**
	 * Has no body here, so the level data fetched by doQueryLevel has no effect unless this is
	 * overridden.
	 */
	public void checkDataBase(String result) {
	};

	public com.ralsatec.yeweihui.interfaceModel.Callback getCallback() {
		return callback;
	}

	public void setCallback(com.ralsatec.yeweihui.interfaceModel.Callback callback) {
		this.callback = callback;
	}

	/**
	 * Stores id, village and level even when village_id is empty and no request is sent. The token
	 * and village go into the URL as path segments rather than as posted fields.
	 */
	public void doQueryLevel(String id, String village_id, int level) {
		String ui_token = SharedPreferences.getInstance().getString("ui_token", "");
		this.id = id;
		this.village_id = village_id;
		this.operationLevel = level;
		if (!TextUtils.isEmpty(village_id)) {
			String param = "/village_id/" + village_id;
			String url = AppHttpOpenUrl.getUrl("Querylevel/index", "/token/" + ui_token + param);
			UtilTools.doThead(handleQueryLevel, url);
		}
	}

	/**
	 * id and village_id are kept in fields because the click listener and the delete requests read
	 * them later, after this method has returned.
	 */
	public void doDialog(String id, String village_id, int level) {
		this.id = id;
		this.village_id = village_id;
		this.operationLevel = level;
		AlertDialog.Builder builder = new AlertDialog.Builder(operationContext);
		builder.setTitle("请选择操作");
		// Level 2 labels the first entry 处理, levels 3 and 5 label it 查看, and every other level,
		// including 1, 4 and 6, labels it 修改. Only the label changes; what the entry does is
		// decided by operationLevel.
		if (level == 2) {
			dolist = new String[]{"处理", "删除", "取消"};
		} else if (level == 3) {
			dolist = new String[]{"查看", "删除", "取消"};
		} else if (level == 5) {
			dolist = new String[]{"查看", "删除", "取消"};
		} else {
			dolist = new String[]{"修改", "删除", "取消"};
		}
		builder.setItems(dolist, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Menu indexes map onto selectLevel: 0 opens and 1 deletes.
				if (which == 0) {
					selectLevel = 0;
				} else if (which == 1) {
					selectLevel = 1;
				}
				// Index 2 is the 取消 entry, so it only closes the dialog.
				if (which != 2) {
					doSelectOperation();
				}
				dialog.dismiss();
			}
		});
		builder.show();
	}

	/**
	 * 根据不同级别，进入不同操作界面
	 */
	private void doSelectOperation() {
		// Both branches read the fields set in doDialog, so a second doDialog call before a click
		// would redirect this action to the newer item.
		switch (operationLevel) {
		case 1:
			if (selectLevel == 0) {
				Intent intent = new Intent(operationContext, OwnersBillActivity.class);
				intent.putExtra("village_id", village_id);
				intent.putExtra("pyc_id", id);
				operationContext.startActivity(intent);
			}
			if (selectLevel == 1) {
				deleteProperyannouncementThread();
			}
			break;
		case 2:
			if (selectLevel == 0) {
				Intent intent = new Intent(operationContext, ProperyReportRepairDetailActivity.class);
				intent.putExtra("village_id", village_id);
				intent.putExtra("ps_id", id);
				// ismanage "1" is passed for levels 2 and 6, the only levels that open
				// ProperyReportRepairDetailActivity.
				intent.putExtra("ismanage", "1");
				operationContext.startActivity(intent);
			}
			if (selectLevel == 1) {
				// 删除物业报修
				deleteReportRecyclerThread();
			}
			break;
		case 3:
			if (selectLevel == 0) {
				Intent intent = new Intent(operationContext, ValueAddServiceViewActivity.class);
				intent.putExtra("village_id", village_id);
				intent.putExtra("pva_id", id);
				operationContext.startActivity(intent);
			}
			if (selectLevel == 1) {
				deleteValueAddThread();
			}
			break;
		case 4:
			if (selectLevel == 0) {
				Intent intent = new Intent(operationContext, ReportReleaseActivity.class);
				intent.putExtra("village_id", village_id);
				intent.putExtra("pr_id", id);
				// Levels 4 and 5 launch through this activity's own startActivity, while the other
				// levels use operationContext.
				startActivity(intent);
			}
			if (selectLevel == 1) {
				deleteJobDeleteThread();
			}
			break;
		case 5:
			if (selectLevel == 0) {
				Intent intent = new Intent(operationContext, ConvenienceServiceDetailActivity.class);
				intent.putExtra("village_id", village_id);
				intent.putExtra("pfvs_id", id);
				startActivity(intent);
			}
			if (selectLevel == 1) {
				deleteForvillageserviceThread();
			}
			break;
		case 6:
			if (selectLevel == 0) {
				Intent intent = new Intent(operationContext, ProperyReportRepairDetailActivity.class);
				intent.putExtra("village_id", village_id);
				// Level 6 opens the same screen as level 2 but passes the id under vr_id instead
				// of ps_id.
				intent.putExtra("vr_id", id);
				intent.putExtra("ismanage", "1");
				operationContext.startActivity(intent);
			}
			if (selectLevel == 1) {
				// 删除物业报修
				deleteReportRecyclerThread();
			}
			break;
		}
	}

	// 删除物业公告
	public void deleteProperyannouncementThread() {
		String da_token = SharedPreferences.getInstance().getString("ui_token", "");
		// Level 1 delete; the id is posted as pyc_id and success reports code "1".
		String url = AppHttpOpenUrl.getUrl("Properyannouncement/delete");
		HashMap<String, String> map = new HashMap<>();
		map.put("village_id", village_id);
		map.put("pyc_id", id);
		map.put("token", da_token);
		// The request is sent with the map that setHashMap returns, not with the one built above.
		map = AppHttpOpenUrl.setHashMap(map);
		UtilTools.doThead(handleProperyyAnnounceDelete, url, map);
	}

	/**
	 * The check runs in two layers. The Bundle status covers the request itself, and the JSON in
	 * data holds its own status from the server.
	 */
	private Handler handleProperyyAnnounceDelete = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Bundle b = msg.getData();
			String status = b.getString("status");
			String msgStr = b.getString("msg");
			if ("0".equals(status)) {
				String result = b.getString("data");
				properyAnnounceDataDelete(result);
			} else {
				Toast.makeText(operationContext, "数据返回异常", Toast.LENGTH_SHORT).show();
			}
		}
	};
	/**
	 * A non-"0" status inside the JSON skips both the callback and the toast, so a refused delete
	 * is silent.
	 */
	private void properyAnnounceDataDelete(String result) {
		JSONObject json = JSON.parseObject(result);
		String status = json.getString("status");
		if ("0".equals(status)) {
			callback.onDataChange("1");
			Toast.makeText(operationContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
		}
	}

	// 删除招聘信息
	public void deleteJobDeleteThread() {
		String da_token = SharedPreferences.getInstance().getString("ui_token", "");
		String url = AppHttpOpenUrl.getUrl("Properyreport/delete");
		HashMap<String, String> map = new HashMap<>();
		map.put("village_id", village_id);
		map.put("pr_id", id);
		map.put("token", da_token);
		map = AppHttpOpenUrl.setHashMap(map);
		UtilTools.doThead(deleteProperyHandle, url, map);
	}
	
	private Handler deleteProperyHandle = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Bundle b = msg.getData();
			String status = b.getString("status");
			String msgStr = b.getString("msg");
			if ("0".equals(status)) {
				String result = b.getString("data");
				properyHandleDelete(result);
			} else {
				Toast.makeText(operationContext, "数据返回异常", Toast.LENGTH_SHORT).show();
			}
		}
	};
	private void properyHandleDelete(String result) {
		JSONObject json = JSON.parseObject(result);
		String status = json.getString("status");
		if ("0".equals(status)) {
			callback.onDataChange("4");
			Toast.makeText(operationContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
		}
	}

	// 删除物业报修
	private void deleteReportRecyclerThread() {
		String da_token = SharedPreferences.getInstance().getString("ui_token", "");
		String url = AppHttpOpenUrl.getUrl("Properyservice/delete");
		HashMap<String, String> map = new HashMap<>();
		map.put("village_id", village_id);
		map.put("ps_id", id);
		map.put("token", da_token);
		map = AppHttpOpenUrl.setHashMap(map);
		UtilTools.doThead(deleteReportRecyclerHandle, url, map);
	}
	private Handler deleteReportRecyclerHandle = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Bundle b = msg.getData();
			String status = b.getString("status");
			String msgStr = b.getString("msg");
			if ("0".equals(status)) {
				String result = b.getString("data");
				ReportRecyclerDataDelete(result);
			} else {
				Toast.makeText(operationContext, "数据返回异常", Toast.LENGTH_SHORT).show();
			}
		}
	};
	private void ReportRecyclerDataDelete(String result) {
		JSONObject json = JSON.parseObject(result);
		String status = json.getString("status");
		if ("0".equals(status)) {
			// Code "2" is reported for both levels 2 and 6, so the callback cannot tell them
			// apart.
			callback.onDataChange("2");
			Toast.makeText(operationContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Level 3 delete: the id is posted as pva_id to Properyvalueadd/delete, and success reports
	 * code "3".
	 */
	private void deleteValueAddThread() {
		String da_token = SharedPreferences.getInstance().getString("ui_token", "");
		String url = AppHttpOpenUrl.getUrl("Properyvalueadd/delete");
		HashMap<String, String> map = new HashMap<>();
		map.put("village_id", village_id);
		map.put("pva_id", id);
		map.put("token", da_token);
		map = AppHttpOpenUrl.setHashMap(map);
		UtilTools.doThead(deleteValueAddHandle, url, map);
	}
	private Handler deleteValueAddHandle = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Bundle b = msg.getData();
			String status = b.getString("status");
			String msgStr = b.getString("msg");
			if ("0".equals(status)) {
				String result = b.getString("data");
				valueAddDelete(result);
			} else {
				Toast.makeText(operationContext, "数据返回异常", Toast.LENGTH_SHORT).show();
			}
		}
	};
	private void valueAddDelete(String result) {
		JSONObject json = JSON.parseObject(result);
		String status = json.getString("status");
		if ("0".equals(status)) {
			callback.onDataChange("3");
			Toast.makeText(operationContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
		}
	}

	// 便民服务
	private void deleteForvillageserviceThread() {
		String da_token = SharedPreferences.getInstance().getString("ui_token", "");
		String url = AppHttpOpenUrl.getUrl("Properyforvillageservice/delete");
		HashMap<String, String> map = new HashMap<>();
		map.put("village_id", village_id);
		map.put("pfvs_id", id);
		map.put("token", da_token);
		map = AppHttpOpenUrl.setHashMap(map);
		UtilTools.doThead(deleteForvillageserviceHandle, url, map);
	}
	
	private Handler deleteForvillageserviceHandle = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Bundle b = msg.getData();
			String status = b.getString("status");
			String msgStr = b.getString("msg");
			if ("0".equals(status)) {
				String result = b.getString("data");
				deleteForvillageservice(result);
			} else {
				Toast.makeText(operationContext, "数据返回异常", Toast.LENGTH_SHORT).show();
			}
		}
	};
	/**
	 * As with the other delete handlers, the toast text is the server's own msg field, shown only
	 * when its status is "0".
	 */
	private void deleteForvillageservice(String result) {
		JSONObject json = JSON.parseObject(result);
		String status = json.getString("status");
		if ("0".equals(status)) {
			callback.onDataChange("5");
			Toast.makeText(operationContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
		}
	}
    /**
     * Has no body, so view creation adds no setup to the menu or delete flow.
     */
    public void onViewCreated(View view, Bundle savedInstanceState) {

	}

}
