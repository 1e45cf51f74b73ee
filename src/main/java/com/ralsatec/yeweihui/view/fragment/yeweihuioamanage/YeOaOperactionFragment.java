/*
 * Shows an action dialog for one record (a financial entry, a chapter or a village news item) and
 * then either opens that record's edit screen or sends a delete request. Callers set
 * operationContext and callback, then call doDialog with the record id, village_id and
 * operationLevel. The tapped item sets selectLevel, and doSelectOperation dispatches on
 * operationLevel. Each delete method posts a token-bearing parameter map through UtilTools.doThead
 * to its own Handler, which checks the Bundle's status, parses the JSON in data and, when the
 * server's own status is "0", calls callback.onDataChange and shows the server message.
 */
package com.ralsatec.yeweihui.view.fragment.yeweihuioamanage;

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
import com.ralsatec.yeweihui.view.activity.yeweihui.IncomespendingActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.PublishedChapterActivity;
import com.ralsatec.yeweihui.view.activity.yeweihuioamanage.EditYeweihuiNewsActivity;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YeOaOperactionFragment extends BaseFragment {

        /**
         * Receives onDataChange after a successful delete ("1" for financial entries, "2" for
         * chapters and village news). It is dereferenced without a null check, so it must be set
         * before any delete response arrives.
         */
        public Callback callback;

        public Callback getCallback() {

                return callback;

        }

        public void setCallback(Callback callback) {

                this.callback = callback;

        }

        /**
         * Used to build the dialog, start edit activities and show toasts, so it must be set
         * before doDialog is called.
         */
        public Context operationContext;

        /**
         * Chooses the record type in doSelectOperation (1 financial, 2 chapter, 3 village news)
         * and the dialog labels in doDialog.
         */
        public int operationLevel = 0;
        //选择项
        public int selectLevel = 0;
        //根据level区分id含义
        public String village_id = "";
        /**
         * Record id whose request key depends on operationLevel: f_id for 1, c_id for 2, vn_id for
         * 3.
         */
        public String id = "";
        public List<Map<String, String>> dataOperactionList = new ArrayList<>();


        /**
         * Stores the arguments and, only when village_id is non-empty, requests Querylevel/index
         * with the token and village as path segments. For example, village_id "12" appends
         * "/token/<token>/village_id/12". The reply reaches handleQueryLevel.
         */
        public void doQueryLevel(String id,String village_id,int operationLevel){
                String ui_token = SharedPreferences.getInstance().getString("ui_token", "");
                this.id = id;
                this.village_id = village_id;
                this.operationLevel = operationLevel;
                if(!TextUtils.isEmpty(village_id)){
                        String villagePath = "/village_id/"+village_id;
                        String url = AppHttpOpenUrl.getUrl("Querylevel/index", "/token/" + ui_token + villagePath);
                        UtilTools.doThead(handleQueryLevel, url);
                }
        }

        /**
         * Dialog labels; their positions, not their text, decide the action: index 0 opens, index
         * 1 deletes, index 2 cancels.
         */
        String[]  dolist = new String[]{};
        //尝试使用 等级判定
        public void doDialog(String id, String village_id,int operationLevel){
                // These are stored because the click arrives after doDialog returns, and
                // doSelectOperation and the delete methods read the fields rather than parameters.
                this.id = id;
                this.village_id = village_id;
                this.operationLevel = operationLevel;
                AlertDialog.Builder builder = new AlertDialog.Builder(operationContext);
                builder.setTitle("请选择操作");
                // Level 5 gets the view label first; every other level gets the edit label. The
                // three-item order stays the same, so which keeps the same meaning.
                if(operationLevel == 2){
                        dolist = new String[]{"修改","删除","取消"};
                }
                else if(operationLevel == 3){
                        dolist = new String[]{"修改","删除","取消"};
                }else if(operationLevel == 5){
                        dolist = new String[]{"查看","删除","取消"};
                }
                else {
                      dolist = new String[]{"修改","删除","取消"};
                }
                builder.setItems(dolist , new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                                // Maps the tapped index to selectLevel, and anything past 1
                                // becomes 2. doSelectOperation acts only on 0 and 1, so the cancel
                                // item just dismisses the dialog.
                                if( which == 0){
                                        selectLevel = 0;
                                }else if(which == 1){
                                        selectLevel = 1;
                                }else{
                                        selectLevel = 2;
                                }
                                doSelectOperation();
                                dialog.dismiss();
                        }
                });
                builder.show();
        }

        /**
         * Created with the no-argument constructor, so it binds to the looper of the thread that
         * constructs the fragment, and handleMessage runs there. Only a transport status of "0"
         * passes data on. Other statuses are dropped silently.
         */
        Handler handleQueryLevel = new Handler() {
                public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        Bundle b = msg.getData();
                        String status = b.getString("status");
                        String message = b.getString("msg");
                        if ("0".equals(status)) {
                                String dataJson = b.getString("data");
                                checkDataBase(dataJson);
                        }
                }
        };

        public void checkDataBase(String data){

        }

        //执行自定义操作选择
        private void doSelectOperation() {
                // Levels outside 1 to 3 match no case, so nothing happens for them. Within a case,
                // selectLevel 0 opens the editor and 1 deletes.
                switch (operationLevel) {
                        case 1:
                                //收支
                                if(selectLevel == 0){
                                        // Passing the record id is what makes the editor open an
                                        // existing record rather than a new one. The extra key
                                        // must match the one the activity reads.
                                        Intent intent = new Intent(operationContext, IncomespendingActivity.class);
                                        //认定为编辑
                                        intent.putExtra("village_id", village_id);
                                        intent.putExtra("f_id", id);
                                        operationContext.startActivity(intent);
                                }
                                if(selectLevel == 1){
                                        //删除
                                        deleteFinancialThread();
                                }
                                break;
                        case 2:
                                //章
                                if(selectLevel == 0){
                                        Intent intent = new Intent(operationContext, PublishedChapterActivity.class);
                                        //认定为编辑
                                        intent.putExtra("village_id", village_id);
                                        intent.putExtra("c_id", id);
                                        operationContext.startActivity(intent);
                                }
                                if(selectLevel == 1){
                                        //删除
                                        deleteChapterThread();
                                }
                                break;
                        case 3:
                                //村务公开
                                if(selectLevel == 0){
                                        Intent intent = new Intent(operationContext, EditYeweihuiNewsActivity.class);
                                        //认定为编辑
                                        intent.putExtra("village_id", village_id);
                                        intent.putExtra("vn_id", id);
                                        operationContext.startActivity(intent);
                                }
                                if(selectLevel == 1){
                                        //删除
                                        deleteVillagenewsThread();
                                }
                                break;
                }
        }


        /**
         * Builds form parameters (village_id, f_id, token), passes them through
         * AppHttpOpenUrl.setHashMap and posts to Yeweihuioafinancial/delete on a worker. The
         * result comes back through handleFinancailDelete.
         */
        public void deleteFinancialThread() {
                String ui_token = SharedPreferences.getInstance().getString("ui_token", "");
                String url = AppHttpOpenUrl.getUrl("Yeweihuioafinancial/delete");

                HashMap<String, String> map = new HashMap<String, String>();
                map.put("village_id", village_id);
                map.put("f_id", id);
                map.put("token", ui_token);
                HashMap<String, String> parse = AppHttpOpenUrl.setHashMap(map);

                UtilTools.doThead(handleFinancailDelete, url, parse);
        }

        /**
         * A transport status of "0" hands the raw data string on for parsing. Any other status
         * shows a generic error toast without the server's message.
         */
        private Handler handleFinancailDelete = new Handler() {
                public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        Bundle b = msg.getData();
                        String status = b.getString("status");
                        String message = b.getString("msg");
                        if ("0".equals(status)) {

                                String dataJson = b.getString("data");
                                financailDelete(dataJson);
                        } else {
                                Toast.makeText(operationContext, "数据返回异常", Toast.LENGTH_SHORT).show();

                        }
                }
        };

        //删除收支记录后，处理返回数据
        private void financailDelete(String data){
                // The server's verdict is checked a second time inside the data JSON. Only an
                // inner status "0" notifies the owner with "1" and shows its msg. Other inner
                // statuses produce no feedback.
                JSONObject jsonObject = JSON.parseObject(data);
                String status = jsonObject.getString("status");
                if("0".equals(status)){
                        callback.onDataChange("1");
                        Toast.makeText(operationContext, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();

                }
        }


        /**
         * 删除章
         */
        public void deleteChapterThread() {
                // Same request shape as the financial delete, but the id goes under c_id and the
                // endpoint is Chapter/delete.
                String ui_token = SharedPreferences.getInstance().getString("ui_token", "");
                String url = AppHttpOpenUrl.getUrl("Chapter/delete");

                HashMap<String, String> map = new HashMap<String, String>();
                map.put("village_id", village_id);
                map.put("c_id", id);
                map.put("token", ui_token);
                HashMap<String, String> parse = AppHttpOpenUrl.setHashMap(map);
                UtilTools.doThead(handleChapterDelete, url, parse);
        }

        /**
         * Same two-step status handling as handleFinancailDelete, routed to chapterDelete.
         */
        private Handler handleChapterDelete = new Handler() {
                public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        Bundle b = msg.getData();
                        String status = b.getString("status");
                        String message = b.getString("msg");
                        if ("0".equals(status)) {
                                String dataJson = b.getString("data");
                                //删除章
                                chapterDelete(dataJson);
                        } else {
                                Toast.makeText(operationContext, "数据返回异常", Toast.LENGTH_SHORT).show();
                        }
                }
        };

        //删除章后，处理返回数据
        private void chapterDelete(String data) {

                // On an inner status of "0", reports "2" to the callback so the owner can refresh
                // the chapter list, then shows the server's msg.
                JSONObject jsonObject = JSON.parseObject(data);
                String status = jsonObject.getString("status");
                if ("0".equals(status)) {
                        callback.onDataChange("2");
                        Toast.makeText(operationContext, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                }
        }

        /**
         * 删除村务新闻
         */

        public void deleteVillagenewsThread() {
                // Sends the id as vn_id to Villagenews/delete, using the same token and village
                // parameters as the other deletes.
                String ui_token = SharedPreferences.getInstance().getString("ui_token", "");
                String url = AppHttpOpenUrl.getUrl("Villagenews/delete");

                HashMap<String, String> map = new HashMap<String, String>();
                map.put("village_id", village_id);
                map.put("vn_id", id);
                map.put("token", ui_token);
                HashMap<String, String> parse = AppHttpOpenUrl.setHashMap(map);

                UtilTools.doThead(handleVillagenewsDelete, url, parse);
        }

        /**
         * Forwards data on a transport status of "0" and otherwise shows the generic error toast,
         * like the other delete handlers.
         */
        private Handler handleVillagenewsDelete = new Handler() {
                public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        Bundle b = msg.getData();
                        String status = b.getString("status");
                        String message = b.getString("msg");
                        if ("0".equals(status)) {
                                String dataJson = b.getString("data");
                                villageNewsDelete(dataJson);
                        } else {
                                Toast.makeText(operationContext, "数据返回异常", Toast.LENGTH_SHORT).show();

                        }
                }
        };

        //删除村务新闻后，处理返回数据
        private void villageNewsDelete(String data) {
                // Reports the same "2" code as chapterDelete, so the callback receives the same
                // value after either kind of delete.
                JSONObject jsonObject = JSON.parseObject(data);
                String status = jsonObject.getString("status");
                if ("0".equals(status)) {
                        callback.onDataChange("2");
                        Toast.makeText(operationContext, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                }
        }

        /**
         * No view setup happens here. The fragment's work runs through doDialog, doQueryLevel and
         * the delete methods.
         */
        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
        }
}
