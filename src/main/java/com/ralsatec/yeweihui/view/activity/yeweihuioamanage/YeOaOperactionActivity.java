/*
 * Holds the long-press actions for the 业委会 OA lists: a choice dialog, then either opening an
 * editor or sending a delete request. Callers set operationContext and callback first, because the
 * dialog, intents and toasts use the context and every successful delete reports through the
 * callback. doDialog stores the item id, village and operationLevel, then shows three choices. The
 * picked index becomes selectLevel, which doSelectOperation combines with operationLevel to start
 * an edit activity or one of three delete requests. Each delete request has its own Handler, which
 * parses the reply and calls callback.onDataChange with "1", "2" or "3" for the list that changed.
 * doQueryLevel sends a separate level query, and its reply goes to checkDataBase.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuioamanage;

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
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.IncomespendingActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.PublishedChapterActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**业委会OA管理权限
 * 无page
 */

public class YeOaOperactionActivity extends BaseActivity {

    /**
     * Told which list to reload after a successful delete: "1" for finance, "2" for chapters, "3"
     * for news. It must be set before a delete reply arrives, because it is called without a null
     * check.
     */
    public Callback callback;
    /**
     * The context used to build the dialog, to start editor activities and to show toasts, instead
     * of this object itself.
     */
    public Context operationContext;
    /**
     * Chooses both the dialog labels in doDialog and the branch taken in doSelectOperation. Only
     * the values 1, 2 and 3 have branches there.
     */
    public int operationLevel = 0;
    /**
     * The index of the dialog choice: 0 opens the editor, 1 deletes, 2 covers cancel and any other
     * index.
     */
    public int selectLevel = 0;
    public String village_id = "";
    public String id = "";
    public List<Map<String, String>> dataOperactionList = new ArrayList<>();
    String[] dolist= {};

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Stores the id, village and level for later use. No request is sent when village_id is null
     * or empty, because the endpoint needs the village segment.
     */
    public void doQueryLevel( String id, String village_id, int operationLevel) {
        SharedPreferences mSharedPreferences = SharedPreferences.getInstance();
        String uiToken = mSharedPreferences.getString("ui_token", "");

        this.id = id;
        this.village_id = village_id;
        this.operationLevel = operationLevel;
        if (!TextUtils.isEmpty(village_id)) {
            String village_id_var = "/village_id/" + village_id;
            String url = AppHttpOpenUrl.getUrl("Querylevel/index", "/token/" + uiToken + village_id_var);
            UtilTools.doThead(handleQueryLevel, url);
        }
    }

    /**
     * Acts only on a status of "0" and passes the body to checkDataBase. Other statuses are
     * dropped without any message.
     */
    Handler handleQueryLevel = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msgString = bundle.getString("msg");
            if ("0".equals(status)) {
                String data = bundle.getString("data");
                checkDataBase(data);
            }
        }

    };
    /**
     * The labels depend on the level. For example, operationLevel 5 gives "查看", "删除", "取消", and
     * every other level gives "修改", "删除", "取消". Only the first label differs, so the
     * index-to-action mapping stays the same.
     */
    public void doDialog( final String id, final String village_id, final int operationLevel) {
        this.id = id;
        this.village_id = village_id;
        this.operationLevel = operationLevel;
        AlertDialog.Builder builder = new AlertDialog.Builder(operationContext);

        builder.setTitle("请选择操作");
        if (operationLevel == 2) {//收支章程
            dolist = new String[]{ "修改", "删除", "取消"};
        } else if (operationLevel == 3) {//资讯公示
            dolist = new String[]{"修改", "删除", "取消"};
        } else if (operationLevel == 5) {
            dolist = new String[]{"查看", "删除", "取消"};
        } else {
            dolist = new String[]{ "修改", "删除", "取消"};
        }
        builder.setItems(dolist, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (i == 0) {
                    selectLevel = 0;
                } else if (i == 1) {
                    selectLevel = 1;
                } else {
                    selectLevel = 2;
                }
                // doSelectOperation reads the id, village_id and operationLevel fields stored
                // above, so it has to run inside this click, before another doDialog call
                // overwrites them.
                doSelectOperation();
                dialogInterface.dismiss();

            }
        });
        builder.show();
    }

    /**
     * For levels 1 to 3, choice 0 starts the matching editor with the item id under that screen's
     * key (f_id, c_id or vn_id), and choice 1 sends the matching delete. Choice 2 and any other
     * level fall through without doing anything.
     */
    private void doSelectOperation() {
        switch (operationLevel) {
            case 1://收支摊款公示
                if (selectLevel == 0) {
                    Intent financialEdit = new Intent(operationContext, IncomespendingActivity.class);
                    financialEdit.putExtra("village_id", village_id);
                    financialEdit.putExtra("f_id", id);
                    operationContext.startActivity(financialEdit);
                }
                if (selectLevel == 1) {
                    deleteFinancialThread();
                }
                break;
            case 2://收支章程
                if (selectLevel == 0) {
                    Intent chapterEdit = new Intent(operationContext, PublishedChapterActivity.class);
                    chapterEdit.putExtra("village_id", village_id);
                    chapterEdit.putExtra("c_id", id);
                    operationContext.startActivity(chapterEdit);
                }
                if (selectLevel == 1) {
                    deleteChapterThread();
                }
                break;
            case 3://资讯公示
                if (selectLevel == 0) {
                    Intent villageNewsEdit = new Intent(operationContext, EditYeweihuiNewsActivity.class);
                    villageNewsEdit.putExtra("village_id", village_id);
                    villageNewsEdit.putExtra("vn_id", id);
                    operationContext.startActivity(villageNewsEdit);
                }
                if (selectLevel == 1) {
                    deleteVillagenewsThread();
                }
                break;
        }
    }

    /**
     * Sends village_id, f_id and token, after passing the map through AppHttpOpenUrl.setHashMap.
     * The reply goes to handleFinancailDelete. The chapter and news deletes below follow the same
     * pattern with c_id and vn_id.
     */
    public void deleteFinancialThread() {
        SharedPreferences mSharedPreferences = SharedPreferences.getInstance();
        String token = mSharedPreferences.getString("ui_token", "");
        String url = AppHttpOpenUrl.getUrl("Yeweihuioafinancial/delete");
        HashMap<String, String> params = new HashMap<>();
        params.put("village_id", village_id);
        params.put("f_id", id);
        params.put("token", token);
        params = AppHttpOpenUrl.setHashMap(params);
        UtilTools.doThead(handleFinancailDelete, url, params);
    }

    /**
     * A status other than "0" here means the request itself failed, and a generic toast is shown.
     * Otherwise the body is checked by financailDelete.
     */
    private Handler handleFinancailDelete = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msgString = bundle.getString("msg");
            if ("0".equals(status)) {
                String data = bundle.getString("data");
                financailDelete(data);
            } else {
                Toast.makeText(operationContext, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Only a body status of "0" triggers the list reload and the server's message toast. Any other
     * body status gives the user no feedback.
     */
    private void financailDelete(String data) {
        JSONObject jsonObject = JSON.parseObject(data);
        if ("0".equals(jsonObject.getString("status"))) {
            callback.onDataChange("1");
            Toast.makeText(operationContext, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
        }
    }


    public void deleteChapterThread() {
        SharedPreferences mSharedPreferences = SharedPreferences.getInstance();
        String token = mSharedPreferences.getString("ui_token", "");
        String url = AppHttpOpenUrl.getUrl("Chapter/delete");
        HashMap<String, String> params = new HashMap<>();
        params.put("village_id", village_id);
        params.put("c_id", id);
        params.put("token", token);
        params = AppHttpOpenUrl.setHashMap(params);
        UtilTools.doThead(handleChapterDelete, url, params);
    }

    private Handler handleChapterDelete = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msgString = bundle.getString("msg");
            if ("0".equals(status)) {
                String data = bundle.getString("data");
                chapterDelete(data);
            } else {
                Toast.makeText(operationContext, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Same as the finance case, but reports "2" so that the chapter list reloads.
     */
    private void chapterDelete(String data) {
        JSONObject jsonObject = JSON.parseObject(data);
        if ("0".equals(jsonObject.getString("status"))) {
            callback.onDataChange("2");
            Toast.makeText(operationContext, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
        }
    }


    public void deleteVillagenewsThread() {
        SharedPreferences mSharedPreferences = SharedPreferences.getInstance();
        String token = mSharedPreferences.getString("ui_token", "");
        String url = AppHttpOpenUrl.getUrl("Villagenews/delete");
        HashMap<String, String> params = new HashMap<>();
        params.put("village_id", village_id);
        params.put("vn_id", id);
        params.put("token", token);
        params = AppHttpOpenUrl.setHashMap(params);
        UtilTools.doThead(handleVillagenewsDelete, url, params);
    }

    private Handler handleVillagenewsDelete = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msgString = bundle.getString("msg");
            if ("0".equals(status)) {
                String data = bundle.getString("data");
                villageNewsDelete(data);
            } else {
                Toast.makeText(operationContext, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Same as the finance case, but reports "3" so that the news list reloads.
     */
    private void villageNewsDelete(String data) {
        JSONObject jsonObject = JSON.parseObject(data);
        if ("0".equals(jsonObject.getString("status"))) {
            callback.onDataChange("3");
            Toast.makeText(operationContext, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Receives the body of a successful level query from handleQueryLevel.
     */
    public void checkDataBase(String data) {
    }


    public void onViewCreated(View view, Bundle savedInstanceState) {
    }
}
