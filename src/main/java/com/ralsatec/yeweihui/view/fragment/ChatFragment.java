package com.ralsatec.yeweihui.view.fragment;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.ChatListAdapter;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.DatabaseHelper;
import com.ralsatec.yeweihui.include.DbHelper;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.Callback;
import com.ralsatec.yeweihui.interfaceModel.LinearLayoutClickInterface;
import com.ralsatec.yeweihui.model.QueryLevel;
import com.ralsatec.yeweihui.presenter.ChatBusiness;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.MainActivity;
import com.ralsatec.yeweihui.view.activity.WebViewActivity;
import com.ralsatec.yeweihui.view.activity.chat.ChatMessageActivity;
import com.ralsatec.yeweihui.view.service.BackService;
import com.zhy.android.percent.support.PercentLinearLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 聊天首页
 *
 * **/
public class ChatFragment extends BaseFragment implements LinearLayoutClickInterface, Callback {
    View view;
    Unbinder unbinder;
    /**
     * An empty village_id means no community is followed, and clickResult refuses every board.
     */
    String village_id = "";
    String content = "";
    String village_title = "";
    QueryLevel queryLevel = null;
    boolean mBound = false;
    boolean doSumit = false;
    String ivm_id = "";
    Intent intentChat;
    /**
     * An empty token means not logged in. Binding, permission parsing and the chat database are
     * all skipped.
     */
    String token;
    DatabaseHelper openHelper;
    DbHelper dbHelper;

    ChatListAdapter chatListAdapter;

    ChatBusiness chatBusiness;
    @BindView(R.id.chat_listView)
    GridView chatListView;
    @BindView(R.id.problem_ico)
    CircleImageView problemIco;
    @BindView(R.id.problem_title)
    TextView problemTitle;
    @BindView(R.id.not_read_tv)
    TextView notReadTv;
    @BindView(R.id.problem_tv)
    LinearLayout problemTv;
    @BindView(R.id.top_bar)
    PercentLinearLayout topBar;
    @BindView(R.id.left_btn)
    ImageButton leftBtn;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.mainScroll)
    ScrollView mainScroll;
    @BindView(R.id.chat_linear)
    LinearLayout chatLinear;
    @BindView(R.id.mainheight)
    LinearLayout mainheight;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    private List<Map<String, String>> listChatData;
    boolean mainIsRegistered;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.char_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        context = getActivity();
        queryLevel = new QueryLevel();
        village_id = SharedPreferences.getInstance().getString("default_village_id", "");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.yeweihui.message_ACTION");
        context.registerReceiver(mainReceiver, intentFilter);
        mainIsRegistered = true;
        token = SharedPreferences.getInstance().getString("ui_token", "");
        problemTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the H5 page in WebViewActivity.
                String url = AppHttpOpenUrl.URLH5 + "Technicalalliance/add";
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });
        // The retry button shows loading again and repeats the board list request.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emptyLayout.showLoading();
                getListThread();

            }
        });

        emptyLayout.showLoading();
        // The worker thread only posts back. getListThread itself runs on the thread that created
        // handler, here the main thread.
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        getListThread();
                    }
                });
            }
        }).start();
        leftBtn.setVisibility(View.GONE);
        topTitle.setText("聊天");
    }

    /**
     * Hiding releases the service and the receiver; showing re-registers and reloads.
     * MainActivity's static index and status are set to 3 and 1 whenever this tab becomes visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {

            try {
                // mBound is cleared even when mService is null, so the next initTopView binds
                // again.
                if (mBound) {
                    if (mService != null) {
                        mService.onDestroy();
                        context.unbindService(connection);
                    }
                    mBound = false;
                }
                // The flag keeps register and unregister paired. unregisterReceiver throws for a
                // receiver that is not registered.
                if (mainIsRegistered) {
                    context.unregisterReceiver(mainReceiver);
                    mainIsRegistered = false;
                }
            } catch (Exception e) {
            }
        } else {
            if (!mainIsRegistered) {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("com.yeweihui.message_ACTION");
                context.registerReceiver(mainReceiver, intentFilter);
                mainIsRegistered = true;
            }


            MainActivity.MAIN_INDEX = 3;
            MainActivity.MAIN_STATUS = 1;
            emptyLayout.showLoading();
            // Same reload as on first creation. Binding happens again through initTopView once the
            // reply arrives, because hiding cleared mBound.
            final Handler handler = new Handler();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    handler.post(new Runnable() {
                        public void run() {
                            getListThread();
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * 填充聊天版块列表，已登录时绑定聊天服务
     */
    public void initTopView() {
        try {
            // ChatBusiness reads this static context, so it must be set before myMenuContent.
            ChatBusiness.context = getActivity();
            listChatData = ChatBusiness.myMenuContent(content, "list");
            chatListAdapter = new ChatListAdapter(getActivity(), listChatData, this);
            chatListView.setAdapter(chatListAdapter);
            chatListAdapter.notifyDataSetChanged();
            chatListAdapter.notifyDataSetChanged();
            // The grid has two columns, each half the app width.
            chatListView.setColumnWidth(Utils.widthApp(context) / 2);
            chatListView.setNumColumns(2);
            // Height is scaled by 540 against heightDefault, multiplying before dividing in int.
            // For example, 1920 * 540 / 1334 = 777.
            Utils.gridviewChange(chatListView, context, 0, Utils.heightApp(context) * 540 / Utils.heightDefault);

            Utils.linerChange(chatLinear, context, 0, Utils.heightApp(context) * 540 / Utils.heightDefault);

            // Binds only when logged in and not already bound. mBound is set when the bind is
            // posted, not when it connects, so a second call in between does not bind twice.
            if (TextUtils.isEmpty(token) || mBound) {
                return;
            }
            Handler handler = new Handler();
            handler.post(new Runnable() {
                public void run() {
                    intentChat = new Intent(context, BackService.class);
                    context.bindService(intentChat, connection, Context.BIND_AUTO_CREATE);
                    mBound = true;
                }
            });

        } catch (Exception e) {
        }
    }

    /**
     * Gatekeeping before opening a board. A community must be followed and cpId must be non-empty.
     * Boards "1" to "4" are checked against ye and yememberlevel; any other id is not restricted.
     */
    @Override
    public void clickResult(String cpId) {
        if (TextUtils.isEmpty(village_id)) {
            DialogUtils.showMyDialog(context, "提示", "请关注小区!", "确定", "", null);
            return;
        }
        if (TextUtils.isEmpty(cpId)) {
            DialogUtils.showMyDialog(context, "提示", "编号错误!", "确定", "", null);
            return;
        }
        if (queryLevel == null) {
            DialogUtils.showMyDialog(context, "提示", "没有权限!", "确定", "", null);
            return;
        }

        // Board "1" is blocked only when ye is "1" or "2" and yememberlevel is "0".
        if ("1".equals(cpId)) {
            if ("1".equals(queryLevel.getYe()) || "2".equals(queryLevel.getYe())) {
                if ("0".equals(queryLevel.getYememberlevel())) {
                    DialogUtils.showMyDialog(context, "提示", "小区业主才能进入!", "确定", "", null);

                    return;
                }
            }
        }

        // Board "2" is blocked for yememberlevel "0" or "1".
        if ("2".equals(cpId)) {
            if ("1".equals(queryLevel.getYememberlevel())) {
                DialogUtils.showMyDialog(context, "提示", "认证业主才能进入!", "确定", "", null);
                return;
            }
            if ("0".equals(queryLevel.getYememberlevel())) {
                DialogUtils.showMyDialog(context, "提示", "认证业主才能进入!", "确定", "", null);
                return;
            }
        }

        // Board "3" needs ye "1" and yememberlevel "1" or "5".
        if ("3".equals(cpId)) {
            if (!"1".equals(queryLevel.getYe())) {
                DialogUtils.showMyDialog(context, "提示", "筹备组才能进入!", "确定", "", null);
                return;
            }
            if (!"1".equals(queryLevel.getYememberlevel())) {
                if (!"5".equals(queryLevel.getYememberlevel())) {
                    DialogUtils.showMyDialog(context, "提示", "筹备组才能进入!", "确定", "", null);
                    return;
                }
            }

        }

        // Board "4" needs ye "2" and yememberlevel "6" or "7".
        if ("4".equals(cpId)) {
            if (!"2".equals(queryLevel.getYe())) {
                DialogUtils.showMyDialog(context, "提示", "业委会办公人员才能进入!", "确定", "", null);
                return;
            }
            if (!"6".equals(queryLevel.getYememberlevel())) {
                if (!"7".equals(queryLevel.getYememberlevel())) {
                    DialogUtils.showMyDialog(context, "提示", "业委会办公人员才能进入!", "确定", "", null);
                    return;
                }
            }

        }

        // The background service is unbound and stopped before the chat screen opens, whatever the
        // login state. A logged-out user was never bound, because initTopView skips binding when
        // token is empty.
        if (mBound) {
            if (mService != null) {
                mService.onDestroy();
                context.unbindService(connection);
                context.stopService(intentChat);
            }
            mBound = false;
        }
        if (TextUtils.isEmpty(token)) {
            Toast.makeText(context, "请登录", Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent(getActivity(), ChatMessageActivity.class);
        intent.putExtra("cp_id", cpId);
        intent.putExtra("village_id", village_id);
        intent.putExtra("village_title", village_title);
        startActivity(intent);
    }

    /**
     * Handles the pending-invitation reply. Status "0" means success; its "result" string is
     * passed on to mainInviting.
     */
    Handler mHandleInviting = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msg_info = bundle.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(context, msg_info, Toast.LENGTH_LONG).show();
            } else {
                String resultStr = bundle.getString("data");
                try {
                    JSONObject jsonObject = JSON.parseObject(resultStr);
                    mainInviting(jsonObject.getString("result"));
                } catch (Exception e) {
                }
            }

        }
    };


    private void getListDoThread() {
        String url = AppHttpOpenUrl.getUrl("Invitingvillagemember/index");
        HashMap<String, String> params = new HashMap<>();
        params.put("village_id", village_id);
        params.put("token", token);
        params = AppHttpOpenUrl.setHashMap(params);
        UtilTools.setDoLoop(true);
        UtilTools.doThead(mHandleInviting, url, params);
    }

    private void mainInviting(String string) {
        JSONObject jsonfrom = JSON.parseObject(string);
        // A non-numeric or missing "count" throws here, and the caller's catch swallows it. For
        // example, count "3" marks board "5" with 3 and the invite text, while "0" resets it to
        // "暂无提醒".
        if (Integer.parseInt(jsonfrom.getString("count")) > 0) {
            chatListAdapter.refreshData("5", jsonfrom.getString("count"), "有新的邀请加入筹备组");
        } else {
            chatListAdapter.refreshData("5", "0", "暂无提醒");
        }
    }

    /**
     * Handles the board list reply. Status "0" means success; any other status shows the server
     * message instead. content keeps the raw "result" JSON, which initTopView turns into the board
     * list.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msg_info = bundle.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(context, msg_info, Toast.LENGTH_LONG).show();
            } else {
                String resultStr = bundle.getString("data");
                JSONObject jsonObjectResult;
                try {
                    JSONObject jsonObject = JSON.parseObject(resultStr);
                    content = jsonObject.getString("result");
                    jsonObjectResult = jsonObject.getJSONObject("result");
                    village_title = jsonObjectResult.getString("village_title");
                } catch (Exception e) {
                    Toast.makeText(context, "解析错误!", Toast.LENGTH_LONG).show();
                    jsonObjectResult = null;
                }

                // 解析失败时跳过权限信息，仍然刷新列表
                if (jsonObjectResult != null) {
                    try {
                        // Permissions are read only when logged in and when queryLevel's own
                        // status is "0". Otherwise queryLevel keeps its earlier values, which is
                        // the empty object from onActivityCreated on first load.
                        if (!TextUtils.isEmpty(token)) {
                            JSONObject queryLevelJSON = jsonObjectResult.getJSONObject("queryLevel");
                            if ("0".equals(queryLevelJSON.getString("status"))) {
                                JSONObject resultJSON = queryLevelJSON.getJSONObject("result");
                                queryLevel.setP(resultJSON.getString("p"));
                                queryLevel.setYe(resultJSON.getString("ye"));
                                queryLevel.setPlevel(resultJSON.getString("plevel"));
                                queryLevel.setYememberlevel(resultJSON.getString("yememberlevel"));
                                queryLevel.setPv_title(resultJSON.getString("pv_title"));
                                queryLevel.setVillage_title((resultJSON.getString("village_title")));

                            }
                        }

                    } catch (Exception e) {

                    }
                }

                // This must run before getListDoThread. mainInviting writes into chatListAdapter,
                // which is only created inside initTopView.
                mainLayout();

                getListDoThread();
            }


            // Reached on both success and failure, so the loading view never stays up after a
            // reply.
            emptyLayout.hide();
        }
    };
    /**
     * On connect, this fragment becomes the service's callback, which is how onDataChange is
     * reached. On disconnect only mBound is cleared, and mService keeps the old reference.
     */
    private ServiceConnection connection = new ServiceConnection() {

        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            BackService.IBackService binder = (BackService.IBackService) service;
            mService = binder.getBackService();
            mService.setCallback(ChatFragment.this);
            mBound = true;

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mBound = false;
        }
    };
    private BackService mService;

    private void getListThread() {
        String host = "Chatplate/index";
        // Produces the path "Chatplate/index/key/" followed by AppHttpOpenUrl.key.
        String param = "key/" + AppHttpOpenUrl.key;
        String url = AppHttpOpenUrl.getUrl(host + "/" + param);
        HashMap<String, String> params = new HashMap<>();
        params.put("village_id", village_id);
        params.put("token", token);
        params = AppHttpOpenUrl.setHashMap(params);
        UtilTools.setDoLoop(true);
        UtilTools.doThead(mHandle, url, params);
    }

    private void mainLayout() {
        try {
            initTopView();
        } catch (Exception e) {
        }
    }

    private BroadcastReceiver mainReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("message");
        }
    };


    /**
     * Called through the callback set in onServiceConnected. It recounts unread messages per
     * board.
     */
    @Override
    public void onDataChange(String result) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Handler handler = new Handler();
                handler.post(new Runnable() {
                    public void run() {
                        chatRecords();
                    }
                });
            }
        }).start();
    }

    /**
     * Opens a per-user database named "Chat" + users_id + ".db" at version 2, only when logged in.
     * An earlier openHelper is reused if the token is now empty.
     */
    public void chatRecords() {
        String userId = SharedPreferences.getInstance().getString("users_id", "");
        try {
            if (!TextUtils.isEmpty(token)) {
                openHelper = DatabaseHelper.getInstance(context, "Chat" + userId + ".db", 2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (openHelper != null) {
                dbHelper = new DbHelper(openHelper);
                JSONObject jsonChat;
                String countNumMes;
                for (int i = 0; i < listChatData.size(); i++) {
                    // Query keys per board, for example
                    // {"village_id":"12","cp_id":"3","cc_view":"0"}.
                    jsonChat = new JSONObject();
                    jsonChat.put("village_id", village_id);
                    jsonChat.put("cp_id", listChatData.get(i).get("id"));
                    jsonChat.put("cc_view", "0");
                    String params = jsonChat.toJSONString();
                    countNumMes = dbHelper.readCountData(params);
                    chatListAdapter.refreshData(listChatData.get(i).get("id"), countNumMes, "新信息");
                }
                // The adapter is rebuilt over the same listChatData, and the grid sizing from
                // initTopView is reapplied.
                chatListAdapter = new ChatListAdapter(getActivity(), listChatData, this);
                chatListView.setAdapter(chatListAdapter);
                chatListAdapter.notifyDataSetChanged();
                chatListView.setColumnWidth(Utils.widthApp(context) / 2);
                chatListView.setNumColumns(2);
                Utils.gridviewChange(chatListView, context, 0, Utils.heightApp(context) * 540 / Utils.heightDefault);
                Utils.linerChange(chatLinear, context, 0, Utils.heightApp(context) * 540 / Utils.heightDefault);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Views are unbound first. The cleanup after that touches only the service and receiver,
     * matching what hiding does.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        try {
            if (mBound) {
                if (mService != null) {
                    mService.onDestroy();
                    context.unbindService(connection);
                }
                mBound = false;
            }
            if (mainIsRegistered) {
                context.unregisterReceiver(mainReceiver);
                mainIsRegistered = false;
            }
        } catch (Exception e) {
        }
    }
}
