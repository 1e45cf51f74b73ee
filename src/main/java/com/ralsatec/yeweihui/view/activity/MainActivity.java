/*
 * Runs the app's bottom-tab home screen. The four tab fragments sit in the parallel arrays
 * mFragments and mFragmentName, and every tab change, whether from a button click, selectRadio or
 * a broadcast, goes through the inherited switchFragmentContent with the content container.
 * onCreate sets up the sharing, analytics and crash SDKs, picks tab 0's fragment from the stored
 * token and default village, and registers mainReceiverClick. When a token is known, it also posts
 * to the Users/view endpoint, whose reply reaches mHandleBase and then baseData, which may open a
 * dialog leading to one of two lawyer registration screens. The receiver is unregistered in
 * onDestroy, and getResources pins the font scale to the default.
 */
package com.ralsatec.yeweihui.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.common.AppCommon;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.DatabaseHelper;
import com.ralsatec.yeweihui.include.DbHelper;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.model.SysUser;
import com.ralsatec.yeweihui.utils.Density;
import com.ralsatec.yeweihui.utils.FaceConversionUtil;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.Justice.all.JusticeRuzhuActivity1;
import com.ralsatec.yeweihui.view.activity.Justice.all.JusticeRuzhuAgainActivity;
import com.ralsatec.yeweihui.view.fragment.MyNewsFragment;
import com.ralsatec.yeweihui.view.fragment.Sue.SueListFragment;
import com.ralsatec.yeweihui.view.fragment.VillageListFragment;
import com.ralsatec.yeweihui.view.fragment.VillageViewFragment;
import com.ralsatec.yeweihui.view.fragment.message.MessageFragment;
import com.ralsatec.yeweihui.view.service.BackService;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class MainActivity extends BaseActivity implements View.OnClickListener{
    private List<Fragment> fragmentList;
    private FragmentManager fragmentManager;
    private RadioButton home,commonlyused,chat,my;
    private Fragment mCurrentFrgment;
    private int currentIndex = 0;
    private Fragment mVillageListFragment,mVillageViewFragment;
    private int curIndex = 0;
    public RadioButton rb_input;
    public static int MAIN_INDEX = 0;
    int fragmentPosition;
    public static int MAIN_STATUS=0;
    boolean mBound = false;
    Timer timer = null;
    private BackService mService;
    /**
     * fragment的数组
     */
    private Fragment[] mFragments = new Fragment[4];
    /**
     * Names parallel to mFragments, one index per tab. Slot 0 switches between the two village
     * fragments, and reFreshData looks up the tab-1 fragment by the name stored in slot 1, so the
     * two must stay equal.
     */
    private String[] mFragmentName = new String[4];
    public static String MAIN_INDEX_NEW="";
    Context context;
    private String token="";
    DbHelper dbHelper;
    DatabaseHelper openHelper;
    Button chat_num_btn;
    FrameLayout content;
    Intent intentChat;
    /**
     * 字体大小不跟随系统设置变化
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // getResources resets the resources to a default configuration as a side effect, so
        // calling it here pulls a non-default system font scale back to 1.
        if (newConfig.fontScale != 1)//非默认值  
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        // Each call builds a default Configuration and applies it to the returned Resources, so
        // fontScale is always 1 and text sizes ignore the system font setting. For example, a
        // system scale of 1.3 is replaced by 1.0 on the next call.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }


    protected Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context= this;
        Intent intent = getIntent();
        // A static field, so it is overwritten whenever a new MainActivity is created;
        // getStringExtra yields null when the launching intent lacks the extra.
        MAIN_INDEX_NEW= intent.getStringExtra("MAIN_INDEX_NEW");
        //友盟初始化
        UMConfigure.init(getApplicationContext(),"YOUR_UMENG_APPKEY","umeng", UMConfigure.DEVICE_TYPE_PHONE,"");
        //微信 appid appsecret
        PlatformConfig.setWeixin("YOUR_WEIXIN_APPID", "YOUR_WEIXIN_APPSECRET");
        //QQ appid appsecret
        PlatformConfig.setQQZone("YOUR_QQ_APPID", "YOUR_QQ_APPKEY");
        PlatformConfig.setWXFileProvider("com.ralsatec.yeweihui.provider");
        UMConfigure.setLogEnabled(true);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APPID", false);

        // create a scheduled executor pool
        //表情图的预先获取
        ScheduledExecutorService pool = Executors.newScheduledThreadPool(4);
        //延迟3秒执行
        pool.schedule(new Runnable() {
            @Override
            public void run() {
                // Runs on a pool thread three seconds after onCreate, so loading the face text
                // file stays off the main thread and out of startup.
                FaceConversionUtil.getInstace().getFileText(MainActivity.this);
            }
        }, 3, TimeUnit.SECONDS);
        // Both candidates for tab 0 are created up front, so the receiver can later swap slot 0
        // between them without making new instances.
        mVillageListFragment = new VillageListFragment();
        mVillageViewFragment = new VillageViewFragment();
        // Slots 1 to 3 are fixed; only slot 0 depends on the login state and the stored default
        // village.
        mFragments[1] = new SueListFragment();
        mFragments[2] = new MessageFragment();
        mFragments[3] = new MyNewsFragment();
        mFragmentName[1] = "SueListFragment";
        mFragmentName[2] = "SroceShopFragment";
        mFragmentName[3] = "MyNewsFragment";
        // Both keys default to an empty string, so a missing preference is treated like an empty
        // one.
        String village_id = SharedPreferences.getInstance().getString("default_village_id", "");
        String ui_token = SharedPreferences.getInstance().getString("ui_token", "");
        token = ui_token;
        // With a stored token, tab 0 shows the village view when a default village id exists and
        // the village list otherwise.
        if (ui_token != null && !TextUtils.isEmpty(token)) {
            if (!TextUtils.isEmpty(village_id)) {
                mFragments[0] = mVillageViewFragment;
                mFragmentName[0] = "VillageViewFragment";
            } else {
                mFragments[0] = mVillageListFragment;
                mFragmentName[0] = "VillageListFragment";
            }
        } else {
            // No stored token, so this falls back to the saved login user JSON. A missing user,
            // malformed JSON or any other exception in parsing ends with the village list in slot
            // 0.
            String SysUser = SharedPreferences.getInstance().getString(AppCommon.LoginUsers, "");
            if (!TextUtils.isEmpty(SysUser)) {
                try {
                    // Writes back the same village id that was just read, so the stored value does
                    // not change.
                    SharedPreferences.getInstance().putString("default_village_id", village_id);
                    SysUser user = JSONObject.parseObject(SysUser, SysUser.class);
                    // This local token shadows the field, so the field stays empty for this launch
                    // and getBaseThread below returns without a request; only the preference gets
                    // the parsed token.
                    String token = user.getUi_token();
                    SharedPreferences.getInstance().putString("ui_token", token);
                    if (TextUtils.isEmpty(village_id)) {
                        mFragments[0] = mVillageListFragment;
                        mFragmentName[0] = "VillageListFragment";
                    } else {
                        mFragments[0] = mVillageViewFragment;
                        mFragmentName[0] = "VillageViewFragment";
                    }
                } catch (Exception e) {
                    mFragments[0] = mVillageListFragment;
                    mFragmentName[0] = "VillageListFragment";
                }
            } else {
                mFragments[0] = mVillageListFragment;
                mFragmentName[0] = "VillageListFragment";
            }
        }
        chat_num_btn = (Button) findViewById(R.id.chat_num_btn);
        content=(FrameLayout)findViewById(R.id.content);
        rb_input=(RadioButton)findViewById(R.id.rb_input);
        home=(RadioButton)findViewById(R.id.home);
        commonlyused=(RadioButton)findViewById(R.id.commonlyused);
        chat=(RadioButton)findViewById(R.id.chat);
        my=(RadioButton)findViewById(R.id.my);
        //去除RadioButton默认的圆形按钮图标
        home.setButtonDrawable(new BitmapDrawable((Bitmap) null));
        commonlyused.setButtonDrawable(new BitmapDrawable((Bitmap) null));
        chat.setButtonDrawable(new BitmapDrawable((Bitmap) null));
        my.setButtonDrawable(new BitmapDrawable((Bitmap) null));
        rb_input.setButtonDrawable(new BitmapDrawable((Bitmap) null));

        // All five buttons share onClick. rb_input opens InputActivity instead of switching
        // fragments.
        home.setOnClickListener(this);
        commonlyused.setOnClickListener(this);
        chat.setOnClickListener(this);
        my.setOnClickListener(this);
        rb_input.setOnClickListener(this);
        // Shows tab 0 first. Every branch above fills slot 0 before this point.
        switchFragmentContent(R.id.content,mFragments[0], mFragmentName[0]);

        //注册广播
        IntentFilter intentFilter=new IntentFilter();
        // All three actions switch tabs by their index extra; only FINSH_INDEX_CLICK also sends a
        // delayed tab selection broadcast.
        intentFilter.addAction("android.intent.action.FINSH_INDEX");
        intentFilter.addAction("android.intent.action.FINSH_INDEX_CLICK");
        intentFilter.addAction("android.intent.action.FINSH_EXIT");
        // context is this activity, so the receiver stays registered until onDestroy removes it.
        context.registerReceiver(mainReceiverClick,intentFilter);
        // Depends on the token field set above; with an empty token it sends nothing.
        getBaseThread();
        mainIsRegistered=true;
        // The counter starts at 0 and hidden.
        chat_num_btn.setText("0");
        chat_num_btn.setVisibility(View.GONE);
        second=2;
    }




    int second;
    boolean mainIsRegistered=false;
    private void getBaseThread(){
        String url= AppHttpOpenUrl.getUrl("Users/view");
        HashMap<String,String> datas=new HashMap<>();
        // Returns before any network call when no token is known, so mHandleBase only hears back
        // when a token exists.
        if(TextUtils.isEmpty(token))return;
        String village_id = SharedPreferences.getInstance().getString("default_village_id", "");
        // village_id is sent only when a default village is stored.
        if (!TextUtils.isEmpty(village_id)) {
            datas.put("village_id", village_id);
        }
        datas.put("token",token);
        HashMap<String,String> params=AppHttpOpenUrl.setHashMap(datas);
        // mHandleBase is handed to UtilTools.doThead along with the URL and params; its
        // handleMessage reads status, msg and data from the message Bundle.
        UtilTools.doThead(mHandleBase,url, params);
    }
    /**
     * Built in a field initializer while the activity is created on the main thread, so the
     * no-argument Handler runs handleMessage on the main looper, where it can show toasts. An
     * outer status of "0" means success; any other value toasts the msg text.
     */
    Handler mHandleBase = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String status = data.getString("status");
            String msg_ = data.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(context,msg_,Toast.LENGTH_SHORT).show();
            } else {
                // 返回的数据

                try {
                    // The raw data string is parsed again in baseData, which checks its own inner
                    // status field before reading anything.
                    String datas = data.getString("data");
                    baseData(datas);

                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

            }
        }
    };
    int is_lawyer;//是否是律师 1是，0不是
    String status="",lawyer_can_hand_in="",lawyername;//律师状态
    String is_deleted;
    /**
     * Expects a JSON string with status, msg and a vo object that holds is_lawyer and a lawyer
     * object. For example, status "0", vo.is_lawyer 1, lawyer.status "2" and is_deleted "0" opens
     * the dialog, while lawyer.status "1" or is_deleted "1" opens nothing. A missing vo, lawyer or
     * is_lawyer throws inside the try and ends in the parse error toast.
     */
    private void baseData(String datas) {
        try {
            if(TextUtils.isEmpty(datas)){
                Toast.makeText(context,"返回值失败",Toast.LENGTH_SHORT).show();
                return;
            }
            JSONObject jsStr= JSON.parseObject(datas);
            String msg = jsStr.getString("msg");
            // A non-"0" inner status shows the server message and stops before any lawyer fields
            // change.
            if(!"0".equals(jsStr.getString("status"))){
                RxToast.showToast(msg);
                return;
            }
            JSONObject data = jsStr.getJSONObject("vo");
            is_lawyer=data.getInteger("is_lawyer");//是否是律师 1是，0不是
            JSONObject lawyer =data.getJSONObject("lawyer");
            status=lawyer.getString("status");
            lawyer_can_hand_in=lawyer.getString("lawyer_can_hand_in");
            lawyername = lawyer.getString("name");
            is_deleted=lawyer.getString("is_deleted");
            // Statuses "2" and "3" show the same dialog; its OK button later picks the target
            // screen from the same status field.
            if(is_lawyer == 1 && !"1".equals(is_deleted)){
                if(!"1".equals(status)){
                    if("2".equals(status)){//失败弹框 再次审核
                        showLawyerDialog();
                    }else if ("3".equals(status)){
                        showLawyerDialog();
                    }
                }
            }
            // These are assigned after showLawyerDialog returns, but the dialog reads them only
            // when OK is clicked, by which time this method has finished.
            lawyer_id=lawyer.getString("lawyer_id");
            id_card_pic_ok=lawyer.getString("id_card_pic_ok");//证件照
            license_pic_ok=lawyer.getString("license_pic_ok");//律师证
                }catch (Exception e){
                    Toast t = Toast.makeText(context,"数据解析错误",Toast.LENGTH_SHORT);
                    t.show();
                }
    }
    String lawyer_id="";//律师id

    /**
     * Filled by baseData and passed to JusticeRuzhuAgainActivity when the dialog routes there.
     */
    String id_card_pic_ok,license_pic_ok;
    /**
     * Builds a dialog from dialog_lawyer_layout. OK dismisses it and routes by the current status
     * field: "2" opens JusticeRuzhuAgainActivity with the two picture values and the lawyer id,
     * and "3" opens JusticeRuzhuActivity1 with flag isMy, the lawyer id and the name. Any other
     * status just closes it.
     */
    public void showLawyerDialog(){
        int height = 0;
        final Dialog lawyerDialog = new Dialog(context, R.style.alert_dialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog_lawyer_layout, null);
        TextView ok = (TextView) v.findViewById(R.id.ok);
        ImageView iv_close = (ImageView) v.findViewById(R.id.iv_close);
        lawyerDialog.setContentView(v);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lawyerDialog.dismiss();
                if("2".equals(status)){
                    Intent intent = new Intent(context,JusticeRuzhuAgainActivity.class);
                    intent.putExtra("id_card_pic_ok",id_card_pic_ok);
                    intent.putExtra("license_pic_ok",license_pic_ok);
                    intent.putExtra("lawyer_id",lawyer_id);
                    intent.putExtra("title","律师入驻");
                    startActivity(intent);
                }else if("3".equals(status)){
                    Intent intent = new Intent(context,JusticeRuzhuActivity1.class);
                    intent.putExtra("flag","isMy");
                    intent.putExtra("lawyer_id",lawyer_id);
                    intent.putExtra("title","律师入驻");
                    intent.putExtra("name",lawyername);
                    startActivity(intent);
                }
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lawyerDialog.dismiss();
            }
        });

            // The minimum height is half the app height; for example, 1920 px gives 960.
            height = (int) (Utils.heightApp(context) * 0.5f);

        v.setMinimumHeight(height);
        Window dialogWindow = lawyerDialog.getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is three quarters of the app width, so 1080 px gives 810. The height wraps the
        // content but cannot drop below the view's minimum set above.
        lp.width = (int) (Utils.widthApp(context) * 0.75f); // 宽度
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT; // 高度
        lp.gravity = Gravity.CENTER; // 居中显示
        dialogWindow.setAttributes(lp);
        // Touching outside does not close the dialog, so only OK, the close icon or the default
        // back-key cancel remove it.
        lawyerDialog.setCanceledOnTouchOutside(false);
        lawyerDialog.show();// 显示
    }

    /**
     * Starts cls from the given activity with a slide from the bottom. overridePendingTransition
     * must follow startActivity to apply to that transition.
     */
    public void startActivityAnim(Activity activity, Class cls) {
        Intent intent = new Intent();
        intent.setClass(activity, cls);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }

    @Override
    public void setOrientation() {
        // Overrides the BaseActivity hook by passing the inherited mActivity to
        // Density.setDefault.
        Density.setDefault(mActivity);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Maps 1 to 4 onto tab positions 0 to 3. It checks the matching button, unchecks the other
     * four including rb_input, and shows that slot's fragment; any other value changes nothing. It
     * repeats onClick's steps so broadcasts switch tabs the same way as taps.
     */
    private void selectRadio(int radio_which){
        if(radio_which==1){//首页
            fragmentPosition = 0;
            home.setChecked(true);
            commonlyused.setChecked(false);
            chat.setChecked(false);
            my.setChecked(false);
            rb_input.setChecked(false);
            switchFragmentContent(R.id.content, mFragments[0], mFragmentName[0]);
        }else if(radio_which==2){//诉服务
            fragmentPosition = 1;
            home.setChecked(false);
            commonlyused.setChecked(true);
            chat.setChecked(false);
            my.setChecked(false);
            rb_input.setChecked(false);
            // Refreshes the Sue list fragment, if one is attached, before showing it, then sends
            // the flushdata broadcast.
            reFreshData();
            switchFragmentContent(R.id.content, mFragments[1], mFragmentName[1]);
            Intent intent = new Intent();
            intent.setAction("android.intent.action.flushdata");
            sendBroadcast(intent);
        }else if(radio_which==3){//消息
            fragmentPosition=2;
            home.setChecked(false);
            commonlyused.setChecked(false);
            chat.setChecked(true);
            my.setChecked(false);
            rb_input.setChecked(false);
            switchFragmentContent(R.id.content, mFragments[2],mFragmentName[2]);
        } else if (radio_which==4) {//我的
            fragmentPosition = 3;
            home.setChecked(false);
            commonlyused.setChecked(false);
            chat.setChecked(false);
            my.setChecked(true);
            rb_input.setChecked(false);
            switchFragmentContent(R.id.content, mFragments[3], mFragmentName[3]);
        }
    }
    @Override
    public void onClick(View view) {
        switch(view.getId()){
            //切换首页
            case R.id.home:
                fragmentPosition = 0;
                home.setChecked(true);
                commonlyused.setChecked(false);
                chat.setChecked(false);
                my.setChecked(false);
                rb_input.setChecked(false);
                            switchFragmentContent(R.id.content, mFragments[0], mFragmentName[0]);
                break;
            case R.id.commonlyused:
                fragmentPosition = 1;
                home.setChecked(false);
                commonlyused.setChecked(true);
                chat.setChecked(false);
                my.setChecked(false);
                rb_input.setChecked(false);
                reFreshData();
                    switchFragmentContent(R.id.content, mFragments[1], mFragmentName[1]);
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.flushdata");
                    sendBroadcast(intent);

                break;
            case R.id.chat:
                fragmentPosition = 2;
                home.setChecked(false);
                commonlyused.setChecked(false);
                chat.setChecked(true);
                my.setChecked(false);
                rb_input.setChecked(false);
                switchFragmentContent(R.id.content, mFragments[2], mFragmentName[2]);
                break;
            case R.id.my:
                fragmentPosition = 3;
                home.setChecked(false);
                commonlyused.setChecked(false);
                chat.setChecked(false);
                my.setChecked(true);
                rb_input.setChecked(false);
                switchFragmentContent(R.id.content, mFragments[3],mFragmentName[3]);
                break;
            case R.id.rb_input:
                rb_input.setChecked(true);
                startActivityAnim(this, InputActivity.class);
                break;
        }
    }
    public void reFreshData(){
        // Looks up the fragment by the tag equal to mFragmentName[1]. When no fragment with that
        // tag is attached, the lookup returns null and nothing is refreshed.
        SueListFragment mSueListFragment=(SueListFragment) getSupportFragmentManager().findFragmentByTag("SueListFragment");
        if(mSueListFragment!=null){
            mSueListFragment.reFreshData();
        }
    }

    //切换底部标签的广播
    private BroadcastReceiver mainReceiverClick=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Recomputes slot 0 before switching, so a default village set or cleared elsewhere
            // shows up on the next tab-1 selection. Unlike onCreate, this treats a village id of
            // "0" as none, and it checks the token field rather than the stored preference.
            String village_id = SharedPreferences.getInstance().getString("default_village_id", "");
            if (token != null && !TextUtils.isEmpty(token)) {
                if (!"0".equals(village_id) && !TextUtils.isEmpty(village_id)) {
                    mFragments[0] = mVillageViewFragment;
                    mFragmentName[0]= "VillageViewFragment";
                } else {
                    mFragments[0] = mVillageListFragment;
                    mFragmentName[0]= "VillageListFragment";
                }
            }else{
                String SysUser = SharedPreferences.getInstance().getString(AppCommon.LoginUsers, "");
                if (!TextUtils.isEmpty(SysUser)) {
                    try {
                        // Writes back the unchanged value just read, so only slot 0 is affected.
                        SharedPreferences.getInstance().putString("default_village_id", village_id);
                        if ("0".equals(village_id) || TextUtils.isEmpty(village_id)) {
                            mFragments[0] = mVillageListFragment;
                            mFragmentName[0]= "VillageListFragment";
                        } else {
                            mFragments[0] = mVillageViewFragment;
                            mFragmentName[0]="VillageViewFragment";
                        }
                    } catch (Exception e) {
                        mFragments[0] = mVillageListFragment;
                        mFragmentName[0]= "VillageListFragment";
                    }
                } else {
                    mFragments[0] = mVillageListFragment;
                    mFragmentName[0]= "VillageListFragment";

                }
            }
            // FINSH_INDEX and FINSH_EXIT only switch tabs by the index extra, "1" to "4"; a
            // missing or other value leaves the current tab shown.
            if ("android.intent.action.FINSH_INDEX".equals(intent.getAction())) {
                String index=intent.getStringExtra("index");
                if (!TextUtils.isEmpty(index)) {
                    switch (index) {
                        case "1":
                            selectRadio(1);
                            break;
                        case "2":
                            selectRadio(2);
                            break;
                        case "3":
                            selectRadio(3);
                            break;
                        case "4":
                            selectRadio(4);
                            break;
                        default:
                            break;
                    }
                }
            }else if ("android.intent.action.FINSH_INDEX_CLICK".equals(intent.getAction())) {
                String index=intent.getStringExtra("index");
                final String indexSelect=intent.getStringExtra("indexSelect");
                if (!TextUtils.isEmpty(index)) {
                    switch (index) {
                        case "1":
                            selectRadio(1);
                            break;
                        case "2":
                            selectRadio(2);
                            break;
                        case "3":
                            selectRadio(3);
                            break;
                        case "4":
                            selectRadio(4);
                            break;
                        default:
                            break;
                    }
                }
                // The receiver runs on the main thread, so this Handler posts to the main looper.
                // The selecttab broadcast goes out 200 ms after the tab switch above rather than
                // in the same call. indexSelect is final so the Runnable can capture it, and it is
                // null when the extra is absent.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //需要延迟执行的代码
                        Intent netintent = new Intent();
                        netintent.putExtra("index",indexSelect);
                        netintent.setAction("android.intent.action.selecttab");
                        sendBroadcast(netintent);
                    }
                }, 200);
            }else if ("android.intent.action.FINSH_EXIT".equals(intent.getAction())) {
                String index=intent.getStringExtra("index");
                if (!TextUtils.isEmpty(index)) {
                    switch (index) {
                        case "1":
                            selectRadio(1);
                            break;
                        case "2":
                            selectRadio(2);
                            break;
                        case "3":
                            selectRadio(3);
                            break;
                        case "4":
                            selectRadio(4);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    };
    /**
     * Time of the last back press that did not exit. Starting at 0 means the first press always
     * shows the toast.
     */
    Long temp_back_time=Long.valueOf("0");
    @Override
    public void onBackPressed() {
        // A second press within 1500 ms exits. With 10000 ms stored, a press at 11200 ms gives
        // 1200 and finishes; a press at 12000 ms gives 2000, shows the toast again and restarts
        // the window.
        Long time=System.currentTimeMillis();
        if(time-temp_back_time<1500){
            super.onBackPressed();
        }else{
            Toast.makeText(this,"再次点击退出",Toast.LENGTH_LONG).show();
            temp_back_time=time;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting the field to null after unregistering means the null check blocks a second
        // unregister call.
        if(mainReceiverClick!=null){
            unregisterReceiver(mainReceiverClick);
            mainReceiverClick=null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The tab fragments ask for permissions through this activity, so the answer goes on to the
     * fragment shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mFragmentContent != null) {
            mFragmentContent.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
