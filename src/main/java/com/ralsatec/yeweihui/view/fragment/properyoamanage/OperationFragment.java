/*
 * Shows a pop-up action menu for one record in a property-management list, then either opens that
 * record's screen or asks the server to delete it. doDialog and doQueryLevel first store the
 * record id, village id and operation level in fields. The dialog's choice sets selectLevel, and
 * doSelectOperation reads all of these to pick a screen or a delete request. Each delete hands a
 * Handler to UtilTools.doThead; that Handler reads status, msg and data from the message bundle. A
 * parser then checks the inner JSON status before calling the Callback with a category code and
 * toasting the server's message.
 */
package com.ralsatec.yeweihui.view.fragment.properyoamanage;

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
import com.ralsatec.yeweihui.interfaceModel.Callback;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.propery.ConvenienceServiceDetailActivity;
import com.ralsatec.yeweihui.view.activity.propery.OwnersBillActivity;
import com.ralsatec.yeweihui.view.activity.propery.ProperyReportRepairDetailActivity;
import com.ralsatec.yeweihui.view.activity.propery.ReportReleaseActivity;
import com.ralsatec.yeweihui.view.activity.propery.ValueAddServiceViewActivity;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 物业管理操作fragment
 */
public class OperationFragment extends BaseFragment {
    /**
     * Used for the dialog, most Intents and every Toast; the host must assign it before doDialog
     * runs, since AlertDialog.Builder is built from it.
     */
    public Context operationContext;
    //接口回调
    public Callback callback;
    //操作级别
    public int operationLevel = 0;
    //操作选择级别
    public int selectLevel = 0;
    //小区Id
    public String village_id = "";
    //操作数据Id
    public String id = "";
    //操作数据集
    public List<Map<String, String>> dataOperactionList = new ArrayList<>();
    //操作选择
    String[] Operaction = {};

    public Callback getCallback() {
        return callback;
    }

    /**
     * Must be set before any delete succeeds, because every parser calls callback.onDataChange
     * without checking it.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

    }

    /**
     * 当前用户物业管理等级查询判断
     *
     * @param propertyId
     * @param village_id
     * @param operationLevel
     */
    public void doQueryLevel(String propertyId, String village_id, int operationLevel) {
        // The token comes from shared preferences under "ui_token" and is an empty string when
        // none is stored.
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        this.id = propertyId;
        this.village_id = village_id;
        // Fields are updated before the emptiness check, so they change even when no query is
        // sent.
        this.operationLevel = operationLevel;
        //查询当前用户等级
        if (!TextUtils.isEmpty(village_id)) {
            // Values travel as path segments, not a query string: for village_id "12" the suffix
            // becomes "/token/<token>/village_id/12".
            String parameter = "/village_id/" + village_id;
            String url = AppHttpOpenUrl.getUrl("Querylevel/index", "/token/" + token + parameter);
            // The answer arrives later through handleQueryLevel, not as a return value.
            UtilTools.doThead(handleQueryLevel, url);
        }
    }

    /**
     * 弹出修改删除选择框
     *
     * @param propertyId
     * @param village_id
     * @param operationLevel
     */
    public void doDialog(String propertyId, String village_id, final int operationLevel) {
        this.id = propertyId;
        this.village_id = village_id;
        this.operationLevel = operationLevel;

        AlertDialog.Builder builder = new AlertDialog.Builder(operationContext);
        builder.setTitle("请选择操作");
        // Only the first label varies: level 2 shows 处理, levels 3 and 5 show 查看, and every other
        // level, including 1, 4 and 6, shows 修改; positions 1 and 2 are always delete and cancel.
        if (operationLevel == 2) {
            Operaction = new String[]{"处理", "删除", "取消"};
        } else if (operationLevel == 3) {
            Operaction = new String[]{"查看", "删除", "取消"};
        } else if (operationLevel == 5) {
            Operaction = new String[]{"查看", "删除", "取消"};
        } else {
            Operaction = new String[]{"修改", "删除", "取消"};
        }
        builder.setItems(Operaction, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Example: with level 3, tapping 删除 gives which 1, so selectLevel becomes 1 and
                // doSelectOperation runs deleteValueAddThread.
                if (which == 0) {
                    selectLevel = 0;
                } else if (which == 1) {
                    selectLevel = 1;
                }
                // Index 2 is cancel: it skips doSelectOperation and only closes the dialog,
                // leaving selectLevel at its previous value.
                if (which != 2) {
                    doSelectOperation();
                }
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * 查询当前用户等级
     */
    Handler handleQueryLevel = new Handler() {
        // Runs on the looper of the thread that created the fragment; every Handler in this class
        // reads the same bundle keys: status, msg and data.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msgs = bundle.getString("msg");
            // Only a status of "0" reaches checkDataBase; any other status, including a missing
            // one, is dropped without telling the user.
            if ("0".equals(status)) {
                String data = bundle.getString("data");
                checkDataBase(data);
            }
        }
    };

    /**
     * Empty here, so a successful level query changes nothing unless a subclass overrides this
     * method.
     */
    public void checkDataBase(String data) {

    }

    /**
     * 根据列表中选择的操作等级进行页面跳转
     */
    private void doSelectOperation() {
        // Both the branch and the id key come from fields, so doDialog or doQueryLevel must have
        // stored them before the menu click.
        switch (operationLevel) {
            //业主账单
            case 1:
                // The two checks are independent, but since selectLevel is only ever 0 or 1, at
                // most one of them runs.
                if (selectLevel == 0) {
                    Intent intent1 = new Intent(operationContext, OwnersBillActivity.class);
                    intent1.putExtra("village_id", village_id);
                    intent1.putExtra("pyc_id", id);
                    operationContext.startActivity(intent1);
                }
                // Level 1 deletes through the announcement endpoint, using the same pyc_id key the
                // bill screen receives.
                if (selectLevel == 1) {
                    deleteProperyannouncementThread();
                }
                break;
            //报修建议
            case 2:
                if (selectLevel == 0) {
                    Intent intent1 = new Intent(operationContext, ProperyReportRepairDetailActivity.class);
                    intent1.putExtra("village_id", village_id);
                    intent1.putExtra("ps_id", id);
                    // "ismanage" set to "1" goes to the same detail screen for levels 2 and 6; the
                    // two differ only in the id key, ps_id versus vr_id.
                    intent1.putExtra("ismanage","1");
                    operationContext.startActivity(intent1);
                }
                if (selectLevel == 1) {
                    deleteReportRecyclerThread();
                }
                break;
            //增值服务
            case 3:
                if (selectLevel == 0) {
                    Intent intent3 = new Intent(operationContext, ValueAddServiceViewActivity.class);
                    intent3.putExtra("village_id", village_id);
                    intent3.putExtra("pva_id", id);
                    operationContext.startActivity(intent3);
                }
                if (selectLevel == 1) {
                    deleteValueAddThread();
                }
                break;
            //业主应聘
            case 4:
                if (selectLevel == 0) {
                    Intent intent4 = new Intent(operationContext, ReportReleaseActivity.class);
                    intent4.putExtra("village_id", village_id);
                    intent4.putExtra("pr_id", id);
                    // Unlike levels 1 to 3 and 6, levels 4 and 5 launch through the fragment's own
                    // startActivity, so the fragment must be attached to an activity at that
                    // moment.
                    startActivity(intent4);
                }
                if (selectLevel == 1) {
                    deleteJobDeleteThread();
                }
                break;
            //便民信息
            case 5:
                if (selectLevel == 0) {
                    Intent intent5 = new Intent(operationContext, ConvenienceServiceDetailActivity.class);
                    intent5.putExtra("village_id", village_id);
                    intent5.putExtra("pfvs_id", id);
                    startActivity(intent5);
                }
                if (selectLevel == 1) {
                    deleteForvillageserviceThread();
                }
                break;
            //业主提议
            case 6:
                if (selectLevel == 0) {
                    Intent intent5 = new Intent(operationContext, ProperyReportRepairDetailActivity.class);
                    intent5.putExtra("village_id", village_id);
                    intent5.putExtra("vr_id", id);
                    intent5.putExtra("ismanage","1");
                    operationContext.startActivity(intent5);
                }
                // Level 6 shares level 2's delete path, so the record id is sent under ps_id here
                // and the callback reports code "2".
                if (selectLevel == 1) {
                    deleteReportRecyclerThread();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 删除物业公告表
     */
    public void deleteProperyannouncementThread() {
        // Same token lookup as doQueryLevel; an absent token is sent as an empty string.
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        // This delete posts a parameter map instead of encoding values into the path as the level
        // query does.
        String urlLogin = AppHttpOpenUrl.getUrl("Properyannouncement/delete");
        HashMap<String, String> params = new HashMap<>();
        params.put("village_id", village_id);
        params.put("pyc_id", id);
        params.put("token", token);
        // The map goes through AppHttpOpenUrl.setHashMap first, and its result, not params, is
        // what doThead receives.
        HashMap<String, String> hashMap = AppHttpOpenUrl.setHashMap(params);
        //提交
        UtilTools.doThead(handleProperyyAnnounceDelete, urlLogin, hashMap);
    }

    /**
     * A non-"0" outer status shows a fixed error toast. A "0" status still depends on the inner
     * JSON status, which properyAnnounceDataDelete checks.
     */
    private Handler handleProperyyAnnounceDelete = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msgs = bundle.getString("msg");
            if ("0".equals(status)) {
                //数据
                String data = bundle.getString("data");
                //解析并更新页面展示
                properyAnnounceDataDelete(data);
            } else {
                Toast.makeText(operationContext, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * The data string is JSON with its own status and msg; only an inner status of "0" fires the
     * callback with code "1" and toasts the server's msg, and any other status shows nothing.
     */
    private void properyAnnounceDataDelete(String dataJson) {
        JSONObject jsonObject = JSON.parseObject(dataJson);
        String status = jsonObject.getString("status");
        if ("0".equals(status)) {
            // The code tells the host which list to refresh: "1" for this path, "2" repair or
            // proposal, "3" value-added, "4" job, "5" convenience service.
            callback.onDataChange("1");
            Toast.makeText(operationContext, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 删除业主应聘
     */
    public void deleteJobDeleteThread() {
        // Same request shape as the announcement delete, but the id travels as pr_id to the
        // Properyreport endpoint.
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        String urlLogin = AppHttpOpenUrl.getUrl("Properyreport/delete");
        HashMap<String, String> params = new HashMap<>();
        params.put("village_id", village_id);
        params.put("pr_id", id);
        params.put("token", token);
        HashMap<String, String> hashMap = AppHttpOpenUrl.setHashMap(params);
        //提交
        UtilTools.doThead(deleteProperyHandle, urlLogin, hashMap);
    }

    /**
     * Uses the same two-level status check as the other delete handlers; success leads to
     * properyHandleDelete.
     */
    private Handler deleteProperyHandle = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msgs = bundle.getString("msg");
            if ("0".equals(status)) {
                //数据
                String data = bundle.getString("data");
                //解析并更新页面展示
                properyHandleDelete(data);
            } else {
                Toast.makeText(operationContext, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Reports code "4" to the host only when the inner status is "0".
     */
    private void properyHandleDelete(String dataJson) {
        JSONObject jsonObject = JSON.parseObject(dataJson);
        String status = jsonObject.getString("status");
        if ("0".equals(status)) {
            callback.onDataChange("4");
            Toast.makeText(operationContext, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 删除报修建议/业主提议
     */
    private void deleteReportRecyclerThread() {
        // Called from both level 2 and level 6, always sending the record id as ps_id.
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        String urlLogin = AppHttpOpenUrl.getUrl("Properyservice/delete");
        HashMap<String, String> params = new HashMap<>();
        params.put("village_id", village_id);
        params.put("ps_id", id);
        params.put("token", token);
        HashMap<String, String> hashMap = AppHttpOpenUrl.setHashMap(params);
        //提交
        UtilTools.doThead(deleteReportRecyclerHandle, urlLogin, hashMap);
    }

    /**
     * Repair and proposal deletions both come back through this one Handler.
     */
    private Handler deleteReportRecyclerHandle = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msgs = bundle.getString("msg");
            if ("0".equals(status)) {
                //数据
                String data = bundle.getString("data");
                //解析并更新页面展示
                ReportRecyclerDataDelete(data);
            } else {
                Toast.makeText(operationContext, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Reports code "2" for either source level, so the host cannot tell repair from proposal
     * deletions by the code alone.
     */
    private void ReportRecyclerDataDelete(String dataJson) {
        JSONObject jsonObject = JSON.parseObject(dataJson);
        String status = jsonObject.getString("status");
        if ("0".equals(status)) {
            callback.onDataChange("2");
            Toast.makeText(operationContext, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 删除增值服务
     */
    private void deleteValueAddThread() {
        // Sends the record id as pva_id, the same key the value-added view screen receives.
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        String urlLogin = AppHttpOpenUrl.getUrl("Properyvalueadd/delete");
        HashMap<String, String> params = new HashMap<>();
        params.put("village_id", village_id);
        params.put("pva_id", id);
        params.put("token", token);
        HashMap<String, String> hashMap = AppHttpOpenUrl.setHashMap(params);
        //提交
        UtilTools.doThead(deleteValueAddHandle, urlLogin, hashMap);
    }

    /**
     * A failed outer status toasts the fixed error; success passes data to valueAddDelete.
     */
    private Handler deleteValueAddHandle = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msgs = bundle.getString("msg");
            if ("0".equals(status)) {
                //数据
                String data = bundle.getString("data");
                //解析并更新页面展示
                valueAddDelete(data);
            } else {
                Toast.makeText(operationContext, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Reports code "3" only when the inner status is "0".
     */
    private void valueAddDelete(String dataJson) {
        JSONObject jsonObject = JSON.parseObject(dataJson);
        String status = jsonObject.getString("status");
        if ("0".equals(status)) {
            callback.onDataChange("3");
            Toast.makeText(operationContext, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 删除便民服务备案表
     */
    private void deleteForvillageserviceThread() {
        // Sends the record id as pfvs_id, matching the extra given to the convenience-service
        // detail screen.
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        String urlLogin = AppHttpOpenUrl.getUrl("Properyforvillageservice/delete");
        HashMap<String, String> params = new HashMap<>();
        params.put("village_id", village_id);
        params.put("pfvs_id", id);
        params.put("token", token);
        HashMap<String, String> hashMap = AppHttpOpenUrl.setHashMap(params);
        //提交
        UtilTools.doThead(deleteForvillageserviceHandle, urlLogin, hashMap);
    }

    /**
     * Same outer-status handling as the other deletes; success passes data to
     * deleteForvillageservice.
     */
    private Handler deleteForvillageserviceHandle = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msgs = bundle.getString("msg");
            if ("0".equals(status)) {
                //数据
                String data = bundle.getString("data");
                //解析并更新页面展示
                deleteForvillageservice(data);
            } else {
                Toast.makeText(operationContext, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Reports code "5" and toasts the server's msg only when the inner status is "0".
     */
    private void deleteForvillageservice(String dataJson) {
        JSONObject jsonObject = JSON.parseObject(dataJson);
        String status = jsonObject.getString("status");
        if ("0".equals(status)) {
            callback.onDataChange("5");
            Toast.makeText(operationContext, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
        }
    }
}
