/*
 * Stores outgoing chat messages in a local database and hands them to BackService for sending.
 * onCreate reads the stored profile, opens "chat<users_id>.db" when a token and village exist, and
 * binds to BackService. When the binding connects, onStartCommand is called by hand to send the
 * login packet. setData writes a message once, then polls every second until BackService is bound,
 * and resends the unsent records as "s" = "1" packets. Clients bind through MessageBinder and
 * register a Callback, which is told about each written message.
 */
package com.ralsatec.yeweihui.view.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.include.DatabaseHelper;
import com.ralsatec.yeweihui.include.DbHelper;
import com.ralsatec.yeweihui.interfaceModel.Callback;
import com.ralsatec.yeweihui.model.Chatcontent;
import com.ralsatec.yeweihui.utils.SharedPreferences;

import java.util.List;

public class ChatDbService extends Service {
    /**
     * Set when the BackService binding connects and cleared when it disconnects; the setData
     * worker waits for it to be set before sending.
     */
    private BackService backService;
    private Intent mServiceIntent;
    DbHelper dbHelper;
    DatabaseHelper openHelper;
    String users_id = "";
    String village_id;
    String dataContent = "";
    /**
     * Loop flag for the setData worker, cleared after a send pass or in onDestroy.
     */
    private Boolean myflags = false;
    String token = "";
    String musers_id = "";
    String users_ico = "";
    String users_name = "";

    private Callback callback;

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public class MessageBinder extends Binder {

        public ChatDbService getChatDbService() {

            return ChatDbService.this;
        }
    }

    MessageBinder messageBinder = new MessageBinder();

    /**
     * Keeps the worker's loop going only until one pass finds backService bound; until then it
     * retries every second, and the written flag keeps the payload from being stored twice.
     */
    public void setData(String s) {
        dataContent = s;
        myflags = true;
        new Thread() {
            boolean written = false;

            @Override
            public void run() {
                super.run();
                while (myflags) {
                    try {
                        if (!TextUtils.isEmpty(dataContent)) {


                            //写库部分
                            JSONObject jsonObject = JSON.parseObject(dataContent);
                            users_id = jsonObject.getString("users_id");

                            // Rebuilt on every pass around openHelper, which onCreate opens only
                            // when a token and village were stored.
                            dbHelper = new DbHelper(openHelper);
                            if (!written) {
                                dbHelper.writeData(dataContent);
                                if (callback != null) {
                                    callback.onDataChange(dataContent);
                                }
                                written = true;
                            }
                            //写完库后读取数据
                            try {
                                if (backService != null) {
                                    if (!TextUtils.isEmpty(token)) {
                                        //发送消息
                                        //读取数据信息，去通讯
                                        List<Chatcontent> chatcontentnotsendlist = dbHelper.readData(dataContent);
                                        if (chatcontentnotsendlist.size() > 0) {
                                            for (int i = 0; i < chatcontentnotsendlist.size(); i++) {
                                                JSONObject object = new JSONObject();
                                                object.put("s", "1");
                                                JSONObject loginjson = new JSONObject();
                                                loginjson.put("users_id", chatcontentnotsendlist.get(i).getUsers_id());
                                                loginjson.put("users_name", chatcontentnotsendlist.get(i).getUsers_name());
                                                loginjson.put("users_ico", chatcontentnotsendlist.get(i).getUsers_ico());
                                                loginjson.put("content", chatcontentnotsendlist.get(i).getCc_content());
                                                loginjson.put("time", chatcontentnotsendlist.get(i).getCc_time());
                                                loginjson.put("village_id", chatcontentnotsendlist.get(i).getVillage_id());
                                                loginjson.put("type", chatcontentnotsendlist.get(i).getCc_type());
                                                loginjson.put("cp_id", chatcontentnotsendlist.get(i).getCp_id());


                                                loginjson.put("token", token);
                                                object.put("result", loginjson);
                                                String text = object.toJSONString();
                                                backService.sendMessage(text);
                                            }
                                        }
                                    }
                                    // Also reached when the token is empty, so that pass ends the
                                    // loop without sending anything.
                                    dataContent = "";
                                    myflags = false;

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // One-second poll interval between passes.
                        this.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }


    //    创建服务
    @Override
    public void onCreate() {
        super.onCreate();
        village_id = SharedPreferences.getInstance().getString("default_village_id", "");
        token = SharedPreferences.getInstance().getString("ui_token", "");
        users_ico = SharedPreferences.getInstance().getString("users_ico", "");
        musers_id = SharedPreferences.getInstance().getString("users_id", "");
        users_name = SharedPreferences.getInstance().getString("users_name", "");

        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(village_id)) {
            // The database is opened only when both the token and the default village exist.
            openHelper = new DatabaseHelper(getApplicationContext(), "chat" + musers_id + ".db");
        }

        dbHelper = new DbHelper(openHelper);
        mServiceIntent = new Intent(this, BackService.class);
        // BIND_AUTO_CREATE creates BackService if it is not running, and its own onCreate then
        // starts connecting.
        bindService(mServiceIntent, conn, BIND_AUTO_CREATE);
    }

    //    服务开始启动
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Sends the "s" = "0" login packet through BackService, but does nothing before the
        // binding connects; onServiceConnected therefore calls this method again.
        if (backService != null) {
            try {
                if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(village_id)) {
                    openHelper = new DatabaseHelper(getApplicationContext(), "chat" + musers_id + ".db");

                    JSONObject object = new JSONObject();
                    object.put("s", "0");
                    JSONObject loginjson = new JSONObject();
                    loginjson.put("users_id", musers_id);
                    loginjson.put("users_name", users_name);
                    loginjson.put("users_ico", users_ico);
                    loginjson.put("village_id", village_id);
                    loginjson.put("token", token);
                    object.put("result", loginjson);
                    String text = object.toJSONString();
                    backService.sendMessage(text);

                }
            } catch (Exception e) {

            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    //    服务被销毁
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the setData worker once its current sleep ends.
        myflags = false;
        //解绑BackService

        unbindService(conn);
        // Also stops a started BackService, so it can be destroyed once the binding is gone.
        stopService(mServiceIntent);
    }

    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            backService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast works only because BackService runs in this process and returns its
            // IBackService binder.
            BackService.IBackService iBackService = (BackService.IBackService) service;
            backService = iBackService.getBackService();
            // Sends the login now that backService is available.
            onStartCommand(null, 0, 0);
        }
    };

    private BackService.IBackService iBackService;

    /**
     * Clients cast the returned binder to MessageBinder to reach this instance and call
     * setCallback or setData.
     */
    @Override
    public IBinder onBind(Intent intent) {


        //返回操作对象
        return messageBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
}
