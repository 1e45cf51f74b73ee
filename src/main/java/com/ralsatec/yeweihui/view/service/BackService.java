/*
 * Keeps a newline-framed TCP chat connection open in the background and links it to a local
 * database and a UI callback. onCreate reads the stored profile and, if a token and default
 * village exist, opens "Chat<users_id>.db" and starts InitSocketThread on a worker thread.
 * InitSocketThread connects, logs in, starts ReadThread and schedules the heartbeat. Packets are
 * JSON objects with an "s" code and a "result" body, written through sendMsg, and any failed write
 * closes the reader and socket and reconnects. ReadThread parses incoming lines, stores some in
 * the database, and reports each through mHandlerContent.
 */
package com.ralsatec.yeweihui.view.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.include.DatabaseHelper;
import com.ralsatec.yeweihui.include.DbHelper;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.model.Chatcontent;
import com.ralsatec.yeweihui.utils.SharedPreferences;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

public class BackService extends Service {
    private static final String HOST = System.getProperty("yeweihui.chat.host", "203.0.113.1");
    public static final int PORT = Integer.getInteger("yeweihui.chat.port", 8163);
    public static final String MESSAGE_ACTION = "com.yeweihui.message_ACTION";
    public static final String HEART_BEAT_ACTION = "com.yeweihui.heart_beat_ACTION";
    private static final String TAG = "BackService";
    /**
     * Strong reference to the latest connection; mSocket and ReadThread only hold it weakly, so
     * this field is what keeps the Socket object reachable.
     */
    Socket socket;

    DbHelper dbHelper;
    DatabaseHelper openHelper;

    InitSocketThread initSocketThread;
    private ReadThread mReadThread;
    private WeakReference<Socket> mSocket;
    String content = "";
    /**
     * Receives notifications for status changes and incoming lines; it stays null until a bound
     * client calls setCallback.
     */
    com.ralsatec.yeweihui.interfaceModel.Callback callback;

    /**
     * Stores the packet in content and passes non-empty text to sendContent; it returns true in
     * every case, so the result says nothing about whether the write reached the socket.
     */
    public boolean sendMessage(String msg) {
        content = msg;
        if (!TextUtils.isEmpty(content)) {
            sendContent(content);
        }
        return true;
    }

    /**
     * Single binder instance handed out by onBind to every client.
     */
    IBackService iBackService = new IBackService();

    @Override
    public IBinder onBind(Intent intent) {
        return iBackService;
    }

    public void setCallback(com.ralsatec.yeweihui.interfaceModel.Callback callback) {
        this.callback = callback;
    }

    /**
     * Built with the no-argument constructor while the service is constructed, so it is bound to
     * the main looper and worker threads' messages are handled there. It ignores msg.obj and
     * always reports the fixed string "ok".
     */
    Handler mHandlerContent = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (callback != null) {
                callback.onDataChange("ok");
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("Mira", "TestTwoService - onStartCommand - startId = " + startId + ", Thread = " + Thread.currentThread().getName());
        // START_NOT_STICKY stops the system from recreating the service after killing it; the
        // connection itself is started only from onCreate.
        return START_NOT_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // These profile values are read once and reused by login, loginsend and the heartbeat, so
        // changed preferences take effect only when the service is recreated.
        token = SharedPreferences.getInstance().getString("ui_token", "");
        users_id = SharedPreferences.getInstance().getString("users_id", "");
        users_tel = SharedPreferences.getInstance().getString("users_tel", "");
        users_name = SharedPreferences.getInstance().getString("users_name", "");
        users_ico = SharedPreferences.getInstance().getString("users_ico", "");
        String getvillageid = SharedPreferences.getInstance().getString("default_village_id", "");

        // Without both a token and a default village no connection is made, mSocket stays null,
        // and sendMsg returns false.
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(getvillageid)) {
            // Runs on a new thread because the Socket constructor in initSocket blocks while it
            // connects.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    openHelper = DatabaseHelper.getInstance(getApplicationContext(), "Chat" + users_id + ".db", 2);
                    dbHelper = new DbHelper(openHelper);
                    initSocketThread = new InitSocketThread();
                    initSocketThread.start();
                }
            }).start();
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Returning false means onRebind is not called when a client binds again after all clients
        // have unbound.
        return false;
    }

    //服务销毁
    @Override
    public void onDestroy() {
        try {
            // Cancels the pending heartbeat first, so it cannot start a reconnect after the socket
            // is closed below.
            mHandler.removeCallbacks(heartBeatRunnable);
            if (mReadThread != null)
                mReadThread.release();
            releaseLastSocket(mSocket);
            mReadThread.interrupt();
            initSocketThread.interrupt();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Also bound to the main looper; it only schedules heartBeatRunnable, which moves the network
     * work onto its own thread.
     */
    private Handler mHandler = new Handler();

    //线程类
    class InitSocketThread extends Thread {
        @Override
        public void run() {
            super.run();
            // Reports the outcome of initSocket as a status message: an unknown host and other I/O
            // failures get different texts, but mHandlerContent turns both into the same "ok"
            // notification.
            try {
                initSocket();
                Message msg = new Message();
                msg.obj = "连接成功";
                mHandlerContent.sendMessage(msg);
            } catch (UnknownHostException e) {
                Message msg = new Message();
                msg.obj = "找不到主机";
                mHandlerContent.sendMessage(msg);
            } catch (IOException e) {
                Message msg = new Message();
                msg.obj = "失败";
                mHandlerContent.sendMessage(msg);
            }

        }
    }

    public boolean checkIsAlive() {
        if (socket == null)
            return false;
        try {
            socket.sendUrgentData(0xFF);
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * Wall-clock milliseconds of the last successful write, starting at 0; any outgoing packet
     * delays the next heartbeat.
     */
    private long sendTime = 0L;
    private Boolean myflags = false;

    //发送信息
    public boolean sendMsg(String data) {
        // Lifts StrictMode limits on the calling thread, so the blocking write is allowed even
        // when sendMessage is called on the main thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // False when no connection was ever made or the weak reference was cleared; callers treat
        // false as the signal to reconnect.
        if (mSocket == null || mSocket.get() == null) {
            Log.i(TAG, "关闭socket " + "：" + data);
            return false;
        }
        try {
            Socket so = mSocket.get();
            if (so.isClosed() || so.isOutputShutdown() || !so.isConnected()) {
                return false;
            }
            OutputStream os = so.getOutputStream();
            if (data != null) {
                try {
                    // The newline ends the packet, matching the line-by-line readLine framing used
                    // by ReadThread; getBytes uses the platform default charset, which is UTF-8 on
                    // Android.
                    os.write((data + "\n").getBytes());
                    os.flush();
                    Log.i(TAG, "发送成功的：" + data);
                } catch (Exception e) {
                    System.err.print("错误信息：" + e.getMessage());
                    Log.i(TAG, "发送成功的错误 ：" + data);
                    return false;

                }
            }
            // Also reached when data is null: nothing is written, yet sendTime is refreshed and
            // true is returned.
            sendTime = System.currentTimeMillis();

            Log.i(TAG, "发送成功的时间：" + dateUtils.getDateToString((sendTime / 1000) + "", "yyyy-MM-dd HH:mm:ss"));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Re-sends every record that dbHelper.readData returns for the packet, each wrapped as an "s"
     * = "1" packet with the current token, then hands the original text to the callback.
     */
    private void sendContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            //发送消息
            JSONObject jsonObject = null;
            jsonObject = JSON.parseObject(content);
            // The local users_id, read from the packet, hides the field and selects the per-user
            // database file "Chat<users_id>.db".
            String users_id = jsonObject.getString("users_id");
            String getvillageid = SharedPreferences.getInstance().getString("default_village_id", "");
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(getvillageid)) {
                openHelper = DatabaseHelper.getInstance(getApplicationContext(), "Chat" + users_id + ".db", 2);

                dbHelper = new DbHelper(openHelper);

                //读取数据信息，去通讯
                List<Chatcontent> chatcontentnotsendlist = dbHelper.readData(content);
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
                        // On the first failed write the reader and socket are released and a new
                        // InitSocketThread starts; break leaves the remaining records unsent in
                        // this call.
                        if (!sendMsg(text)) {
                            //释放资源
                            mHandler.removeCallbacks(heartBeatRunnable);
                            if (mReadThread != null)
                                mReadThread.release();
                            releaseLastSocket(mSocket);
                            InitSocketThread initSocketThread = new InitSocketThread();
                            initSocketThread.start();
                            break;
                        }
                        try {
                            // Short pause between consecutive writes.
                            Thread.sleep(1);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            //返回到聊天界面
            new Handler().post(new Runnable() {

                @Override
                public void run() {
                    // Runs on the looper of the thread that called sendContent, because the
                    // Handler above was created there with no explicit looper.
                    callback.onDataChange(content);
                }
            });

        }
    }

    /**
     * Token from "ui_token"; while it is empty, login, loginsend, sendContent and the heartbeat
     * send nothing.
     */
    private String token = "";
    private String users_id = "";
    private String users_tel = "";
    private String users_name = "";
    private String users_ico = "";

    //    用户登录
    public void login() {
        // Sends the "s" = "0" packet with the profile, the default village and the token, but only
        // when the token and village are both non-empty. The status message is posted whatever
        // sendMsg returns.
        try {
            if (!TextUtils.isEmpty(token)) {
                String getvillageid = SharedPreferences.getInstance().getString("default_village_id", "");
                if (!TextUtils.isEmpty(getvillageid)) {

                    openHelper = DatabaseHelper.getInstance(getApplicationContext(), "Chat" + users_id + ".db", 2);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("s", "0");
                    JSONObject jsonObjectresult = new JSONObject();
                    jsonObjectresult.put("users_id", users_id);
                    jsonObjectresult.put("users_name", users_name);
                    jsonObjectresult.put("users_ico", users_ico);
                    jsonObjectresult.put("village_id", getvillageid);
                    jsonObjectresult.put("token", token);
                    jsonObject.put("result", jsonObjectresult);
                    String text = jsonObject.toJSONString();
                    sendMsg(text);
                    Message msg = new Message();
                    msg.obj = "登录发送成功!";
                    mHandlerContent.sendMessage(msg);
                }
            }
        } catch (Exception e) {
            Message msg = new Message();
            msg.obj = "登录失败";
            mHandlerContent.sendMessage(msg);
        }

    }

    /**
     * Sends the login packet first, then an "s" = "11" packet with empty content, the current
     * time, type "0" and the given id as cp_id. Only a failure of this second write triggers the
     * reconnect below, and every exception is silently dropped.
     */
    public void loginsend(String id) {
        try {
            if (!TextUtils.isEmpty(token)) {
                String getvillageid = SharedPreferences.getInstance().getString("default_village_id", "");
                if (!TextUtils.isEmpty(getvillageid)) {
                    openHelper = DatabaseHelper.getInstance(getApplicationContext(), "Chat" + users_id + ".db", 2);
                    login();
                    JSONObject object = new JSONObject();
                    object.put("s", "11");
                    JSONObject loginjson = new JSONObject();
                    loginjson.put("users_id", users_id);
                    loginjson.put("users_name", users_name);
                    loginjson.put("users_ico", users_ico);
                    loginjson.put("content", "");
                    loginjson.put("time", dateUtils.getCurTimeLong());
                    loginjson.put("village_id", getvillageid);
                    loginjson.put("type", "0");
                    loginjson.put("cp_id", id);
                    loginjson.put("token", token);
                    object.put("result", loginjson);
                    String text = object.toJSONString();
                    if (!sendMsg(text)) {
                        //释放资源
                        mHandler.removeCallbacks(heartBeatRunnable);
                        if (mReadThread != null)
                            mReadThread.release();
                        releaseLastSocket(mSocket);
                        InitSocketThread initSocketThread = new InitSocketThread();
                        initSocketThread.start();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 3 * 60 * 1000 = 180000 ms, used both as the check interval and as the idle threshold.
     */
    private static final long HEART_BEAT_RATE = 3 * 60 * 1000;
    //每隔3分钟进行一次对长连接的心跳检测
    private Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            // Example: if the last successful write was 100 s ago, 100000 < 180000, so nothing is
            // sent; the next check comes 180 s later, when the gap is 280 s.
            if (System.currentTimeMillis() - sendTime >= HEART_BEAT_RATE) {
                //发心跳
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(token)) {
                            login();
                            String getvillageid = SharedPreferences.getInstance().getString("default_village_id", "");
                            JSONObject object = new JSONObject();
                            object.put("s", "2");
                            JSONObject loginjson = new JSONObject();
                            loginjson.put("users_id", users_id);
                            loginjson.put("users_name", users_name);
                            loginjson.put("village_id", getvillageid);
                            loginjson.put("token", token);
                            object.put("result", loginjson);
                            String text = object.toJSONString();
                            if (!sendMsg(text)) {
                                //释放资源
                                mHandler.removeCallbacks(heartBeatRunnable);
                                mReadThread.release();
                                releaseLastSocket(mSocket);
                                InitSocketThread initSocketThread = new InitSocketThread();
                                initSocketThread.start();
                            }
                        }
                    }
                }).start();
            }
            // Always reschedules itself, whether or not a heartbeat was sent this round.
            mHandler.postDelayed(this, HEART_BEAT_RATE);
        }
    };

    //初始化socket
    private void initSocket() throws UnknownHostException, IOException {
        // Blocks until connected, or throws UnknownHostException or IOException, which
        // InitSocketThread reports; HOST and PORT come from system properties with built-in
        // defaults.
        socket = new Socket(HOST, PORT);
        socket.setKeepAlive(true);
        // A read blocks for at most 13000 ms, and ReadThread absorbs the resulting
        // SocketTimeoutException by restarting its read loop.
        socket.setSoTimeout(13000);
        // Turns off Nagle's algorithm, so each short line is sent without waiting to be merged
        // with later data.
        socket.setTcpNoDelay(true);

        Message msg = new Message();
        msg.obj = "连接...";
        mHandlerContent.sendMessage(msg);
        if (socket.isConnected()) {
            // mSocket must be set before login, otherwise sendMsg would find no connection.
            mSocket = new WeakReference<Socket>(socket);

            login();
            //开启接收数据的线程
            mReadThread = new ReadThread(socket);
            mReadThread.start();
            //心跳检测
            mHandler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);
            Message send = new Message();
            send.obj = "发送登录";
            mHandlerContent.sendMessage(send);
        } else {
            Message msgs = new Message();
            msgs.obj = "连接失败";
            mHandlerContent.sendMessage(msgs);
        }
    }

    //释放资源
    private void releaseLastSocket(WeakReference<Socket> mSocket) {
        // A null reference is skipped; closing the socket also makes a readLine blocked on it
        // throw, which ends ReadThread's loops.
        if (null != mSocket) {
            try {
                Socket sk = mSocket.get();
                if (!sk.isClosed()) {
                    sk.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Log.v("serviceback", "stop"
        );
    }

    //读取socket信息
    public class ReadThread extends Thread {
        /**
         * Weak reference to the socket this thread reads, so release closes exactly that socket
         * even after mSocket has moved to a newer one.
         */
        private WeakReference<Socket> mWeakSocket;
        private boolean isStart = true;

        public ReadThread(Socket socket) {
            mWeakSocket = new WeakReference<Socket>(socket);
        }

        /**
         * Clears the flag and closes the socket together: the close ends a pending readLine, and
         * the flag keeps the outer loop from starting again.
         */
        public void release() {
            isStart = false;
            releaseLastSocket(mWeakSocket);
        }

        public void run() {
            super.run();
            // 调用 release() 后结束读取
            while (isStart) {
                Socket sockets = mWeakSocket.get();
                if (!sockets.isClosed() && sockets.isConnected()) {
                    try {
                        sockets.getInputStream();
                    } catch (Exception e) {
                    }
                }
                try {
                    // Decodes as UTF-8; a new reader is built each time the outer loop restarts
                    // after a read timeout.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(sockets.getInputStream(), "utf-8"));
                    while (!sockets.isClosed() && isStart) {
                        String line = reader.readLine();
                        // A null line means the stream has ended, which stops the thread for good.
                        if (line == null) {
                            isStart = false;
                            break;
                        }

                        Log.i(TAG, "收到服务器发送来的消息：" + line);

                        // 接收消息
                        try {
                            if (!TextUtils.isEmpty(line)) {
                                JSONObject jsonObject = JSON.parseObject(line);
                                String s = jsonObject.getString("s");
                                if ("3".equals(s)) {
                                }
                                // Every parsed line waits 500 ms before it is handled.
                                this.sleep(500);
                                // For "s" values "8" and "5", the "result" text marks an existing
                                // record as "1" when readWhereOneDataBool finds it; otherwise it
                                // is written as a received record.
                                if ("8".equals(s) || "5".equals(s)) {
                                    String result = jsonObject.getString("result");
                                    //更新
                                    if (dbHelper.readWhereOneDataBool(result)) {
                                        dbHelper.updateDataOk(result, "1");
                                    } else {
                                        //不存在信息写
                                        dbHelper.writeDataRevice(result);
                                    }


                                }

                                // Every non-empty line, whatever its code, is posted to
                                // mHandlerContent.
                                Message msgs = new Message();
                                msgs.obj = line;
                                mHandlerContent.sendMessage(msgs);
                            }
                            this.sleep(2);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (SocketTimeoutException e) {
                } catch (Exception e) {
                    // Any failure other than a read timeout stops the thread, including a JSON
                    // parse error, which the inner catch does not handle.
                    isStart = false;
                }
            }
        }
    }

    /**
     * Same-process binder; getBackService gives the client this instance directly, which is how
     * ChatDbService calls sendMessage.
     */
    public class IBackService extends Binder {
        public BackService getBackService() {
            return BackService.this;
        }
    }
}
