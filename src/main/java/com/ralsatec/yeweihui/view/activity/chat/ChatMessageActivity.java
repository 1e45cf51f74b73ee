/*
 * Shows one chat room's messages from a per-user local database and sends new messages through a
 * bound BackService. onCreate reads the user and village from SharedPreferences and the room id
 * cp_id from the Intent. If a token exists, it binds the service; onServiceConnected then
 * registers this activity as the callback and sends the room login. chatCountS rebuilds the list
 * with the newest page and creates the adapter. Pull-to-refresh moves the offset p back and calls
 * chatRecordsLimit, which prepends an older page to the same mDateArrays. That call relies on
 * chatCountS having set mAdapter. Incoming data reaches onDataChange, which reloads the newest
 * page only while activityFlags is 0.
 */
package com.ralsatec.yeweihui.view.activity.chat;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.chat.ChatMsgViewAdapter;
import com.ralsatec.yeweihui.custom.FaceRelativeLayout;
import com.ralsatec.yeweihui.include.ClickCheck;
import com.ralsatec.yeweihui.include.DatabaseHelper;
import com.ralsatec.yeweihui.include.DbHelper;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.model.ChatMsgEntity;
import com.ralsatec.yeweihui.model.Chatcontent;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.MainActivity;
import com.ralsatec.yeweihui.view.service.BackService;

import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own service connection, BackService callback and refresh listener, so
 * binding, incoming messages and paging all act on the same fields of this instance.
 */
public class ChatMessageActivity extends Activity implements ServiceConnection,
        com.ralsatec.yeweihui.interfaceModel.Callback, SwipeRefreshLayout.OnRefreshListener {

    Context context;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.rl_layout)
    RelativeLayout rlLayout;
    @BindView(R.id.btn_face)
    ImageButton btnFace;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.btn_photo)
    ImageView btnPhoto;
    @BindView(R.id.et_sendmessage)
    EditText etSendmessage;
    @BindView(R.id.btn_bottom)
    RelativeLayout btnBottom;
    @BindView(R.id.btn_rcd)
    TextView btnRcd;
    @BindView(R.id.rl_input)
    RelativeLayout rlInput;
    @BindView(R.id.vp_contains)
    ViewPager vpContains;
    @BindView(R.id.iv_image)
    LinearLayout ivImage;
    @BindView(R.id.ll_facechoose)
    RelativeLayout llFacechoose;
    @BindView(R.id.FaceRelativeLayout)
    FaceRelativeLayout FaceRelativeLayout;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout Refresh;
    @BindView(R.id.ivPopUp)
    ImageView ivPopUp;
    /**
     * Created only in chatCountS when at least one row exists. chatRecordsLimit reuses it and
     * assumes it is already set.
     */
    private ChatMsgViewAdapter mAdapter;// 消息视图的Adapter
    private RelativeLayout mBottom;
    private TextView mBtnRcd;
    private BackService mService;
    private Socket socket;
    private boolean isRefresh = false;
    private ImageView chatting_mode_btn, volume;
    private boolean btn_vocie = false;
    /**
     * Room id taken from the Intent. It picks the title, filters the database query and is sent
     * with every message and with the login.
     */
    String cp_id = "";
    private String village_id;
    String village_title = "";

    DbHelper dbHelper;

    Intent intentChat;

    private List<ChatMsgEntity> mDateArrays = new ArrayList<>();

    /**
     * 0 lets onDataChange reload the newest page; onRefresh sets it to 1 while older pages are
     * shown, so incoming data does not reset the list, and sending sets it back to 0.
     */
    int activityFlags=0;
    //分页相关
    int p=0;
    /**
     * Total row count for this village and room, refreshed from the database on each load.
     */
    int pagecount=1; //总条数
    int pagesize=10;
    /**
     * Number of rows fetched by the last older-page load. onRefresh sets it to at most pagesize
     * and at most the rows left before p.
     */
    int pagelimit=pagesize;

    /**
     * Read from SharedPreferences in onCreate. An empty token disables the service bind and every
     * database load.
     */
    private String token = "", users_id = "", users_tel = "", users_name = "", users_ico = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_message_layout);
        ButterKnife.bind(this);
        context = this;
        // Village id filters the database queries and is written into each outgoing message.
        village_id = SharedPreferences.getInstance().getString("default_village_id", "");
        Intent intent=getIntent();
        if (intent!=null){
            cp_id=intent.getStringExtra("cp_id");
            village_title =intent.getStringExtra("village_title");
        }
        token = SharedPreferences.getInstance().getString("ui_token", "");
        users_id = SharedPreferences.getInstance().getString("users_id", "");
        users_tel = SharedPreferences.getInstance().getString("users_tel", "");
        users_name = SharedPreferences.getInstance().getString("users_name", "");
        users_ico = SharedPreferences.getInstance().getString("users_ico", "");
        // The bind happens only with a non-empty token; without it mService stays null, so no
        // login or send ever runs. Any exception from binding is ignored.
        try {
            if (!TextUtils.isEmpty(token)) {
                intentChat = new Intent(context, BackService.class);

                bindService(intentChat, this, Context.BIND_AUTO_CREATE);
            }
        } catch (Exception e) {
        }

        eventView();

        // Only cp_id values "1" to "4" set a room title; any other value leaves the layout's
        // default text.
        switch (cp_id){
            case "1":
                topTitle.setText("小区聊天室");
                break;
            case "2":
                topTitle.setText("认证业主聊天室");
                break;
            case "3":
                topTitle.setText("筹备组网上会议室");
                break;
            case "4":
                topTitle.setText("业主委员会办公网上会议室");
                break;
        }

        // With no stored user id, a dialog is shown and confirming it closes the activity.
        if (TextUtils.isEmpty(users_id)){
            DialogUtils.showMyDialog(context,"提示","没有找到此此账户!","确定", "", new DialogUtils.DialogMessageClick2() {
                @Override
                public void onSureClick() {
                    finish();
                }
                @Override
                public void onCancleClick() {
                }
            });
        }
        // Deferred past onCreate. sendDefault acts only once onServiceConnected has set mService;
        // if the bind has not completed yet, onServiceConnected sends it instead.
        new Handler().postDelayed(new Runnable(){
            public void run() {
                sendDefault();
            }
        }, 1);
    }

    /**
     * Does nothing until mService is set; onServiceConnected calls it again, so the login is sent
     * once the bind completes.
     */
    private void sendDefault() {
        if (mService != null) {
            new android.os.Handler().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // On an exception the same login call is made once more.
                        mService.loginsend(cp_id);
                    } catch (Exception e) {
                        mService.loginsend(cp_id);
                    }
                }
            });
        }
    }

    /**
     * 设置控件的点击事件
     */
    private void eventView() {
        // Pull-to-refresh goes to onRefresh, which loads older pages.
        Refresh.setOnRefreshListener(this);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets MainActivity's static index and status before finishing, so MainActivity
                // can read them when it returns.
                MainActivity.MAIN_INDEX = 3;
                MainActivity.MAIN_STATUS = 1;
                finish();
            }
        });
        // Only the text send button is offered; the photo button is hidden.
        btnPhoto.setVisibility(View.GONE);
        btnSend.setVisibility(View.VISIBLE);
        btnSend.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String getEtSendmessage = etSendmessage.getText().toString();
                // An empty input shows a toast and sends nothing.
                if (TextUtils.isEmpty(getEtSendmessage)) {
                    Toast.makeText(context, "请输入内容!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Builds the message record that is both stored locally and sent through the
                // service, so the local copy matches what is transmitted.
                JSONObject jo = new JSONObject();
                jo.put("users_id", users_id);
                jo.put("users_ico", users_ico);
                jo.put("users_name", users_name);
                jo.put("cp_id", cp_id);
                jo.put("cc_content", getEtSendmessage);
                jo.put("cc_type", "0");
                jo.put("village_id",village_id);
                jo.put("cc_ok", "0");
                jo.put("cc_view", "0");
                // The current time from dateUtils is stored as a string. The loaders later parse
                // it with Integer.parseInt and use it as the message key in updateDataClick.
                jo.put("cc_time", "" + dateUtils.getCurTimeLong());
                final String dataContent = jo.toJSONString();
                    // With no bound service, the click has no effect and the typed text stays in
                    // the field.
                    if (mService != null) {
                        new android.os.Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Each user has a separate database file named "Chat" plus
                                    // users_id plus ".db", opened with version 2.
                                    openHelper = DatabaseHelper
                                            .getInstance(getApplicationContext(), "Chat" + users_id + ".db", 2);
                                    dbHelper = new DbHelper(openHelper);
                                    dbHelper.writeData(dataContent);
                                    // The list reloads from the database before the network send,
                                    // so the new message shows even if sendMessage fails; any
                                    // failure shows "发送失败".
                                    chatCountS();
                                    mService.sendMessage(dataContent);
                                } catch (Exception e) {
                                    Toast.makeText(context, "发送失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        // These run right away, before the posted runnable. Clearing activityFlags
                        // lets later incoming data reload the newest page again.
                        activityFlags=0;
                        etSendmessage.setText("");
                }
            }
        });
        topAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeated taps are ignored, so the member list is not opened twice.
                if (ClickCheck.isFastClick()) return;
                Intent intent=new Intent(context, ChatMemberListActivity.class);
                intent.putExtra("village_id",village_id);
                intent.putExtra("cp_id",cp_id);
                startActivity(intent);
            }
        });
    }

    /**
     * Shared by the send handler and both loaders. Each use reassigns it from
     * DatabaseHelper.getInstance.
     */
    DatabaseHelper openHelper;

    /**
     * Replaces mDateArrays with the newest pagesize rows for this village and room and builds a
     * new adapter. Any exception, such as a non-numeric count or time, shows a generic error
     * toast.
     */
    public void chatCountS() {
        try {
            if (!TextUtils.isEmpty(token)) {
                openHelper = DatabaseHelper.getInstance(getApplicationContext(), "Chat" + users_id + ".db", 2);
                dbHelper = new DbHelper(openHelper);
                JSONObject js = new JSONObject();
                js.put("village_id", village_id);
                js.put("cp_id", cp_id);

                final String str = js.toJSONString();
                List<Chatcontent> dList = new ArrayList<>();

                mDateArrays.clear();

                // Example: 25 rows with pagesize 10 gives p = 15, the start offset passed to
                // readDatalist; 7 rows gives p = 0.
                pagecount = Integer.parseInt(dbHelper.readCount(str)); //总条数
                if (pagecount>pagesize){
                    p=pagecount-pagesize;  //起始条数
                }else {
                    p=0;
                }

                dList = dbHelper.readDatalist(str, p, pagesize);
                String mDate = "";
                int tiem=0;
                boolean witch=false;

                // With no rows, the list and adapter are left untouched, and mDateArrays stays
                // cleared.
                if (dList.size() > 0) {
                    for (int i = 0; i < dList.size(); i++) {
                        ChatMsgEntity entity = new ChatMsgEntity();
                        entity.setName(dList.get(i).getUsers_name());
                        entity.setImg(dList.get(i).getUsers_ico());
                        entity.setText(dList.get(i).getCc_content());
                        entity.setTime(dateUtils.getDateToString(dList.get(i).getCc_time(), "HH:mm"));

                        // The first row sets the reference time. A later row whose
                        // reference-minus-own time exceeds 1800 records its time in mDate and
                        // makes the next row the new reference. Example: reference 5000, row 3000
                        // gives 2000 > 1800.
                        if (witch==false){
                            tiem=Integer.parseInt(dList.get(i).getCc_time());
                            witch=true;
                        }else {
                            int msg=tiem-Integer.parseInt(dList.get(i).getCc_time());
                            if (msg>1800){
                                mDate=dList.get(i).getCc_time();
                                witch=false;
                            }
                        }
                        // Once a gap row has been seen, every later row's date comes from mDate
                        // instead of its own time.
                        if (!TextUtils.isEmpty(mDate)){
                            entity.setDate(dateUtils.getDateToString(mDate, "yyyy-MM-dd"));
                        }else {
                            entity.setDate(dateUtils.getDateToString(dList.get(i).getCc_time(), "yyyy-MM-dd"));
                        }

                        // The own-user flag: false marks the current user's messages, true marks
                        // everyone else's.
                        if (users_id.equals(dList.get(i).getUsers_id())) {
                            entity.setMsgType(false);
                        } else {
                            entity.setMsgType(true);
                        }
                        entity.setOk(dList.get(i).getCc_ok());
                        JSONObject js2 = new JSONObject();
                        js2.put("users_id", users_id);
                        js2.put("cp_id", dList.get(i).getCp_id());
                        js2.put("time", dList.get(i).getCc_time());
                        js2.put("village_id", village_id);
                        // Each loaded row is updated through updateDataClick with value "1". The
                        // update is keyed by user, room, message time and village.
                        dbHelper.updateDataClick(js2.toJSONString(), "1");

                        mDateArrays.add(entity);
                    }

                    // Tapping an item copies that view's tag text into the input field when the
                    // tag is non-empty.
                    mAdapter = new ChatMsgViewAdapter(context, mDateArrays, new ViewBtnClickInterface() {
                        @Override
                        public void clickResult(View v) {
                            if (!TextUtils.isEmpty(v.getTag().toString()))
                                etSendmessage.setText(v.getTag().toString());
                        }
                    });
                    listview.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                    // Scrolls to the last item so the newest message is visible.
                    listview.setSelection(listview.getCount() - 1);
                }
            }
        } catch (Exception e) {
            Toast.makeText(context, "错误信息", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 用于分页
     */
    public void chatRecordsLimit() {
        // Used only by the refresh path. It reads pagelimit rows starting at p, which onRefresh
        // has already moved back. The existing entries are kept, and the adapter from chatCountS
        // is reused.
        try {
            if (!TextUtils.isEmpty(token)) {
                openHelper = DatabaseHelper.getInstance(getApplicationContext(), "Chat" + users_id + ".db", 2);
                dbHelper = new DbHelper(openHelper);
                JSONObject js = new JSONObject();
                js.put("village_id", village_id);
                js.put("cp_id", cp_id);
                final String str = js.toJSONString();
                List<Chatcontent> dList = new ArrayList<>();

                dList = dbHelper.readDatalist(str, p, pagelimit);
                pagecount = Integer.parseInt(dbHelper.readCount(str)); //总条数

                String mDate = "";
                int tiem=0;
                boolean witch=false;

                if (dList.size() > 0) {
                    for (int i = 0; i < dList.size(); i++) {
                        ChatMsgEntity entity = new ChatMsgEntity();
                        entity.setName(dList.get(i).getUsers_name());
                        entity.setImg(dList.get(i).getUsers_ico());
                        entity.setText(dList.get(i).getCc_content());
                        entity.setTime(dateUtils.getDateToString(dList.get(i).getCc_time(), "HH:mm"));

                        if (witch==false){
                            tiem=Integer.parseInt(dList.get(i).getCc_time());
                            witch=true;
                        }else {
                            int msg=tiem-Integer.parseInt(dList.get(i).getCc_time());
                            if (msg>1800){
                                mDate=dList.get(i).getCc_time();
                                witch=false;
                            }
                        }

                        // Unlike chatCountS, the date always comes from mDate and includes hours
                        // and minutes.
                        entity.setDate(dateUtils.getDateToString(mDate, "yyyy-MM-dd HH:mm"));

                        if (users_id.equals(dList.get(i).getUsers_id())) {
                            entity.setMsgType(false);
                        } else {
                            entity.setMsgType(true);
                        }
                        entity.setOk(dList.get(i).getCc_ok());
                        String end2 = dateUtils.getDateToString("1533378171000", "yyyy-MM-dd HH:mm:ss");
                        // Inserting at index i puts the older page, in its own order, ahead of the
                        // rows already shown. Example: 5 rows go to positions 0 to 4, before the
                        // 10 existing ones.
                        mDateArrays.add(i, entity);
                    }
                    mAdapter.notifyDataSetChanged();
                    listview.setSelection(listview.getCount() - 1);
                }
            }
        } catch (Exception e) {
            Toast.makeText(context, "错误信息", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Posted to run after onStart returns, so the list reloads from the database every time the
     * activity becomes visible.
     */
    protected void onStart() {
        super.onStart();
        new Handler().post(new Runnable() {
            public void run() {
                chatCountS();
            }
        });
    }


    /**
     * Stops the service and unbinds only if a bind was attempted; exceptions here are ignored.
     */
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (intentChat != null) {
                mService.onDestroy();
                unbindService(this);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Stores the service, registers this activity for onDataChange and sends the room login.
        mService = ((BackService.IBackService) service).getBackService();
        mService.setCallback(this);
        sendDefault();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        mService = null;
    }

    @Override
    public void onDataChange(String data) {
        // Reloads only when the data is non-empty and older pages are not being viewed.
        if(activityFlags==0){
            if (data != null&&!TextUtils.isEmpty(data)) chatCountS();
        }
    }


    @Override
    public void onRefresh() {
        // isRefresh stops a second gesture from starting another load while one is pending.
        if (!isRefresh){
            isRefresh = true;
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // Example: p = 15 gives pagelimit 10 and p 5; the next pull gives pagelimit 5
                    // and p 0; after that, p = 0 and nothing loads.
                    if (p>0){
                        pagelimit=Math.min(p, pagesize);
                        p=p-pagelimit;
                        mHandler.sendEmptyMessage(1);
                        // While older rows are shown, p < pagecount holds and activityFlags
                        // becomes 1, which pauses live reloads.
                        if (p<pagecount){
                            activityFlags=1;
                        }else {
                            activityFlags=0;
                        }
                    }
                    isRefresh = false;
                }
            }, 5);
        }
    }

    /**
     * Message 1 posts chatRecordsLimit to run later on the main thread and stops the refresh
     * spinner at once.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            chatRecordsLimit();
                        }
                    });
                    Refresh.setRefreshing(false);
                    break;
            }
        }
    };
}
