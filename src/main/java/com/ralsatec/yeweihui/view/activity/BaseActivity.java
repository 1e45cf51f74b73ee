/*
 * Base activity that the app's screens extend. It pins the font scale to defaults, and on create
 * it adds each instance to CoreUtils, a local refresh broadcast receiver and EventBus; on destroy
 * it removes all three. It routes payment JSON to UnionPay, WeChat or Alipay. Each completion path
 * (the WeChat event, the Alipay handler, the UnionPay activity result and the refreshFriend
 * broadcast) ends the same way: call myCallBack if a subclass set one, otherwise toast and finish.
 * It also provides helpers for fragment switching, status bar translucency, image URI lookup, a
 * neighborhood-type popup and a committee setup dialog.
 */
package com.ralsatec.yeweihui.view.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.neighborhood.ListTypeAdapter;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.Constants;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.MyCallBack;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.CheckUtils;
import com.ralsatec.yeweihui.utils.CoreUtils;
import com.ralsatec.yeweihui.utils.Density;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.UpVersionUtil;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.neighborhood.InterestingAutionActivity;
import com.ralsatec.yeweihui.view.activity.neighborhood.MutualHelpActivity;
import com.ralsatec.yeweihui.view.activity.neighborhood.NeighborSpecialtyActivity;
import com.ralsatec.yeweihui.view.activity.neighborhood.NeighborhoodActivities;
import com.ralsatec.yeweihui.view.activity.neighborhood.NeighborhoodenergyActivity;
import com.ralsatec.yeweihui.view.activity.neighborhood.ReleaseIdleArticlesActivity;
import com.ralsatec.yeweihui.view.activity.yeweihuioa.ApplyYeweihuiOaActivity;
import com.ralsatec.yeweihui.wxapi.FirstEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends AppCompatActivity {

    //支付宝支付成功后返回码
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Set to 1 in onActivityResult when a UnionPay result of success, fail or cancel arrives, and
     * never reset; only ypay 1 together with n 1 triggers completion.
     */
    int ypay = 0;
    /**
     * Gates onActivityResult: only when this is 1 are returned intents read as UnionPay results,
     * so a subclass must set it before starting that payment.
     */
    public int payStatus = 0;
    //页面
    protected Activity mActivity;
    //微信支付的api
    public IWXAPI api;
    public String urlUpdate = "";
    /**
     * When non-null, this replaces the default toast-and-finish in every payment and broadcast
     * completion path; subclasses install it through the setter.
     */
    MyCallBack myCallBack = null;
    /**
     * JSON source for typeShowDialogNew; while it is empty that method binds its views and returns
     * without building the popup.
     */
    public String neighborhoodtypeString = "";
    public Button neighborhoodTypeBtn;
    public RelativeLayout rl_type;
    public TextView tv_type;
    /**
     * Reassigned on every typeShowDialogNew call; the click listeners read this field, so they
     * always dismiss the most recently built popup.
     */
    PopupWindow popupWindowType = null;
    /**
     * Fragment last passed to switchFragmentContent; null means no fragment has been added to the
     * container yet.
     */
    protected Fragment mFragmentContent;
    /**
     * Null until paySelect stores a context here; the version handler's failure toast uses it.
     */
    Context context;

    public MyCallBack getMyCallBack() {
        return myCallBack;
    }

    public void setMyCallBack(MyCallBack myCallBack) {
        this.myCallBack = myCallBack;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calling getResources here reapplies the default configuration as soon as the user
        // changes the system font scale.
        if (newConfig.fontScale != 1)
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();    //使用默认配置，忽略系统字体缩放
        // setToDefaults gives a fontScale of 1, and updateConfiguration writes it into the shared
        // Resources on every call, so sp sizes follow only screen density; for example a user
        // scale of 1.3 still renders 14sp at its unscaled size.
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeAppActivity in onDestroy, so subclasses must call both super methods
        // to keep the CoreUtils activity list accurate.
        CoreUtils.addAppActivity(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.refreshFriend");
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app; the receiver is
        // unregistered in onDestroy.
        ContextCompat.registerReceiver(this, mRefreshBroadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        // Registration is what delivers FirstEvent to onEventMainThread; EventBus accepts it
        // because this class declares a @Subscribe method.
        EventBus.getDefault().register(this);
        mActivity = this;
    }

    /**
     * Builds the Version/index request with the common parameters from AppHttpOpenUrl;
     * UtilTools.doThead posts the reply as a message to mHandleVersion.
     */
    private void getVersionThead() {
        String url = AppHttpOpenUrl.getUrl("Version/index");
        HashMap<String, String> map = AppHttpOpenUrl.setHashMap(new HashMap<>());
        UtilTools.setDoLoop(true);
        UtilTools.doThead(mHandleVersion, url, map);
    }
    /**
     * Reads status, msg and data from the message bundle. Status "0" passes the data JSON to
     * autoUpdate, and any exception it throws is swallowed, so a malformed reply does nothing. Any
     * other status shows a failure toast using the context field.
     */
    Handler mHandleVersion = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data;
            data = msg.getData();
            String status = data.getString("status");
            String msg1 = data.getString("msg");
            if ("0".equals(status)) {
                String dataJson = data.getString("data");
                try {
                    autoUpdate(dataJson);
                } catch (Exception e) {

                }
            } else {
                Toast.makeText(context, "数据发送返回失败", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * The data JSON has its own status, which must also be "0". The server's ms_androidver is
     * parsed as an integer and compared with the installed versionCode: server 12 against
     * installed 11 opens the UpVersionUtil prompt with the content text and download URL, while an
     * equal or lower value does nothing. If the package lookup fails, info stays null and the
     * check is skipped.
     */
    private void autoUpdate(String dataJson) {
        JSONObject jo = JSON.parseObject(dataJson);

        String return_status = jo.getString("status");
        if ("0".equals(return_status)) {
            JSONObject resultobject = jo.getJSONObject("result");
            PackageManager manager = getPackageManager();
            String appName = getPackageName();
            PackageInfo info = null;
            try {
                info = manager.getPackageInfo(appName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (info != null) {
                int VersionCode = info.versionCode;
                if (Integer.parseInt(resultobject.getString("ms_androidver")) > VersionCode) {
                    UpVersionUtil.setTransparent(BaseActivity.this, resultobject.getString("ms_androidvercontent"), resultobject.getString("ms_androidurl"), true);
                }
            }
        }

    }
    /**
     * On API 21 and above this sets translucent navigation and a transparent status bar color; on
     * 19 and 20 it sets translucent status and navigation flags; below 19 nothing changes. It
     * needs the window, so call it from onCreate or later.
     */
    protected void setStatusBar(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //21版本以上
                Window window = getWindow();
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
                window.setAttributes(layoutParams);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                //设置透明状态栏
            } else {
                Window window = getWindow();
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.flags |= (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.setAttributes(layoutParams);
            }
        }
    }

    /**
     * fragment 工具
     *
     * @param containerId 替换的布局
     * @param fragment    要显示的fragment
     * @param fragtag     fragment的tag
     */
    protected void switchFragmentContent(int containerId, Fragment fragment,String fragtag) {
        // Hides the current fragment, then adds the new one if it is not yet added or shows it if
        // it is. Example: A is shown and B was never added, so hide A and add B; switching back
        // hides B and shows A. The same fragment commits an empty transaction.
        // commitAllowingStateLoss permits calls after state is saved, but such a change can be
        // lost on restore.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if(mFragmentContent != null) {
            if (mFragmentContent != fragment) {
                if (!fragment.isAdded()) {
                    // 隐藏当前的fragment，add下一个到Activity中
                    transaction.hide(mFragmentContent).add(containerId, fragment,fragtag);
                } else {
                    // 隐藏当前的fragment，显示下一个
                    transaction.hide(mFragmentContent).show(fragment);
                }
            }
        }else{
            // 首次add fragment到Activity中
            transaction.add(containerId, fragment, fragtag);
        }
        transaction.commitAllowingStateLoss();
        // Updated even when nothing changed, so this always names the fragment from the latest
        // call.
        mFragmentContent = fragment;
    }

    /**
     * Passes mActivity, which is assigned in onCreate, so this must be called only after
     * super.onCreate.
     */
    public void setOrientation() {
        Density.setDefault(mActivity);
    }

    /**
     * AbsoluteSizeSpan with dip=true makes the whole string 14dp regardless of the font
     * configuration; an empty string gets a zero-length span.
     */
    public SpannableString setSpanable(String str) {
        SpannableString spanString = new SpannableString(str);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(14, true);
        spanString.setSpan(sizeSpan, 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    protected void paySelect(String resultSetPay, String outpayselect, Context context, Activity mActivity) {
        // Stored so mHandleVersion's toast has a context.
        this.context = context;
        // A type that matches no case does nothing, and a null type throws, because a switch on a
        // String dereferences it.
        switch (outpayselect) {
            case "unionpay":
                //联合支付
                processUpmpPayRequest(resultSetPay, context);
                break;
            case "wx":
                //微信支付
                processWeixinPayRequest(resultSetPay, mActivity);
                break;
            case "alipay":
                //支付宝支付
                processAliPayRequest(resultSetPay, mActivity);
                break;
        }
    }

    //微信支付
    protected void processWeixinPayRequest(String resultPay, final Activity mActivity) {
        if (resultPay.length() < 0) {
            return;
        }
        final JSONObject wxObj = JSON.parseObject(resultPay);
        Constants.APP_ID = wxObj.getString("appid");
        api = WXAPIFactory.createWXAPI(mActivity, Constants.APP_ID, true);
        api.registerApp(Constants.APP_ID);
        DialogUtils.showMyDialog(mActivity, "提示", "调起打开微信支付？", "是", "否", new DialogUtils.DialogMessageClick2() {
            @Override
            public void onSureClick() {
                try {
                    PayReq req = new PayReq();
                    req.appId = wxObj.getString("appid");
                    req.partnerId = wxObj.getString("partnerid");
                    req.prepayId = wxObj.getString("prepayid");
                    req.nonceStr = wxObj.getString("noncestr");
                    req.timeStamp = wxObj.getString("timestamp");
                    req.packageValue = wxObj.getString("packageValue");
                    req.sign = wxObj.getString("sign");
                    req.extData = "app data"; // optional

                    api.sendReq(req);
                } catch (Exception e) {
                    Toast.makeText(mActivity, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancleClick() {

            }
        });
    }


    /**
     * 微信支付通知返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FirstEvent event) {
        if (event.getStatus() == 1) {
            if (myCallBack != null) {
                myCallBack.myBack("");
            } else {
                RxToast.showToast("提交成功！");
                finish();//关闭当前activity
            }

        }
    }

    //支付宝支付
    public void processAliPayRequest(String resultPay, Activity mActivity) {
        JSONObject aliPay = JSON.parseObject(resultPay);
        final String orderInfo = aliPay.getString("orderString");   // 订单信息

        if (TextUtils.isEmpty(orderInfo)) {
            return;
        }
        final Activity finalMActivity = mActivity;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(finalMActivity);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    //银联支付
    public void processUpmpPayRequest(String resultPay, Context context) {
        JSONObject upmPay = JSON.parseObject(resultPay);
        String tn = upmPay.getString("tn");
        if (TextUtils.isEmpty(tn)) {
            return;
        }
        // 通过银联工具类启动支付插件
        UPPayAssistEx.startPayByJAR(context, PayActivity.class, null, null, tn, "00");
    }

    //处理返回数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int n = 0;
        if (payStatus == 1) {
            if (data == null) {
                return;
            }
            String str = data.getExtras().getString("pay_result");


            if (str.equalsIgnoreCase("success")) {
                //支付成功的情况
                if (data.hasExtra("result_data")) {
                    String result = data.getExtras().getString("result_data");
                    ypay = 1;
                    n = 1;
                }

            } else if (str.equalsIgnoreCase("fail")) {
                ypay = 1;
                n = 2;

            } else if (str.equalsIgnoreCase("cancel")) {
                ypay = 1;
                n = 3;
            }

            if (ypay == 1 && n == 1) {
                if (myCallBack != null) {
                    myCallBack.myBack("");
                } else {
                    RxToast.showToast("提交成功！");
                    finish();//关闭当前activity
                }
            }
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        // Undoes the three registrations from onCreate; this depends on super.onCreate having run
        // for this instance.
        unregisterReceiver(mRefreshBroadcastReceiver);
        EventBus.getDefault().unregister(this);
        CoreUtils.removeAppActivity(this);
    }

    /*
     * 支付宝异步返回数据
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            String result = (String) msg.obj;
            if (result.indexOf("9000") > 0) {
                if (myCallBack != null) {
                    myCallBack.myBack("");
                } else {
                    RxToast.showToast("提交成功！");
                    finish();//关闭当前activity
                }
            }
        }
    };

    /**
     * An app-internal "action.refreshFriend" broadcast triggers the same completion as a
     * successful payment: myCallBack, or a toast and finish.
     */
    private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("action.refreshFriend".equals(action)) {
                if (myCallBack != null) {
                    myCallBack.myBack("");
                } else {
                    RxToast.showToast("提交成功！");
                    finish();//关闭当前activity
                }
            }
        }
    };

    /**
     * managedQuery ties the cursor's lifecycle to this activity. The method reads the DATA column
     * of the first row, so the URI must resolve to at least one row.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    public Uri getUri(Intent data) {
        Uri imageUri = data.getData();
        String type = data.getType();
        if ("file".equals(imageUri.getScheme()) && type.contains("image/")) {
            String filePath = imageUri.getEncodedPath();
            if (filePath != null) {
                String imagePath = Uri.decode(filePath);
                ContentResolver cr = this.getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(").append(MediaStore.Images.ImageColumns.DATA).append("=")
                        .append("?").append(")");
                Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns._ID},
                        buff.toString(), new String[]{imagePath}, null);
                int index = 0;
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                }
                if (index != 0) {
                    Uri uri_temp = Uri.parse("content://media/external/images/media/"
                            + index);
                    if (uri_temp != null) {
                        imageUri = uri_temp;
                    }
                }

            }
        }
        return imageUri;
    }
    /**
     * Binds rl_type and tv_type, then builds the item list from the "list" key of
     * neighborhoodtypeString. The popup opens only when rl_type is tapped. Any exception is
     * printed and swallowed, so a bad layout or bad JSON leaves the screen without a popup.
     */
    public void typeShowDialogNew(Context context, String title, final String village_id, final String village_title){
        try {
            rl_type = (RelativeLayout) findViewById(R.id.rl_type);
            tv_type = (TextView) findViewById(R.id.tv_type);
            if (TextUtils.isEmpty(neighborhoodtypeString)) {
                return;
            }
            tv_type.setText(title);

            // 利用layoutInflater获得View
            View typeView = LayoutInflater.from(context).inflate(R.layout.listtype_dailog_layout, null);
            ListView listView_lv;
            listView_lv = (ListView) typeView.findViewById(R.id.listview_lv);
            View view_transparent = typeView.findViewById(R.id.view_transparent);
            List<Map<String, String>> typebannerList = new ArrayList<>();
            List<Map<String, String>> typebanner_list =
                    ParentBusiness.dataMakeJsonToArray(neighborhoodtypeString, "list");
            ListTypeAdapter typeAdapter = new ListTypeAdapter(typebanner_list, context, title, new ViewBtnClickInterface() {
                @Override
                public void clickResult(View view) {
                    // Every item click dismisses first. A tag matching no case just closes the
                    // popup; each matching tag opens its screen with village_id and village_title
                    // and finishes this one, so the list replaces the current screen rather than
                    // stacking on it.
                    popupWindowType.dismiss();
                    String tag = view.getTag().toString();
                    Intent intent;
                    switch (tag) {
                        case "Neighborenergy":
                            intent = new Intent(context, NeighborhoodenergyActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            startActivity(intent);
                            BaseActivity.this.finish();
                            break;
                        case "Neighborspecialty":
                            intent = new Intent(context, NeighborSpecialtyActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            startActivity(intent);
                            BaseActivity.this.finish();
                            break;
                        case "Neighborunuseitems":
                            intent = new Intent(context, ReleaseIdleArticlesActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            startActivity(intent);
                            BaseActivity.this.finish();
                            break;
                        case "Neighborauction":
                            intent = new Intent(context, InterestingAutionActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            startActivity(intent);
                            BaseActivity.this.finish();
                            break;
                        case "Neighborhelp":
                            intent = new Intent(context, MutualHelpActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            startActivity(intent);
                            BaseActivity.this.finish();
                            break;
                        case "Neighboractivty":
                            intent = new Intent(context, NeighborhoodActivities.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", village_title);
                            startActivity(intent);
                            BaseActivity.this.finish();
                            break;

                    }

                }
            });
            // Taps on the transparent area inside the popup layout close it, because the popup
            // spans the full width.
            view_transparent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindowType.dismiss();

                }
            });
            listView_lv.setAdapter(typeAdapter);
            // 创建一个PopuWidow对象
            popupWindowType = new PopupWindow(typeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

            popupWindowType.setContentView(typeView);

            //让点击popupwindow外部时消失的关键
            popupWindowType.setOutsideTouchable(true);
            popupWindowType.setBackgroundDrawable(new BitmapDrawable());//这行代码需要添加
            // Each call replaces this listener, so the latest popup is the one shown below
            // rl_type.
            rl_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindowType.showAsDropDown(rl_type);

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Sets the window alpha, for example 0.5f for half opacity, and adds FLAG_DIM_BEHIND to the
     * window flags.
     */
    private void bgAlpha(float bgAlpha) {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(attributes);
    }

    public void findInput(Context context) {
        Intent intent = new Intent(context, InputActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, an InputActivity already in the task is reused and the
        // activities above it are closed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Three buttons: the positive one, labelled as cancel, only dismisses; the neutral one passes
     * every argument to CheckUtils.toCheck; the negative one opens ApplyYeweihuiOaActivity with
     * only village_id and village_title. The dialog is built on the given context, but
     * startActivity runs on this activity.
     */
    public void showMessageBoxBase(final Context context, final String village_id, final String village_title, final String ye, final String yememberlevel, final String vy_type){
        new AlertDialog.Builder(context).setTitle("提示").setMessage("本小区尚未创建业委会成立和申请开通业委会办公,请选择操作!")
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setNeutralButton("创建成立",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        CheckUtils.toCheck(context, village_id, village_title, ye, yememberlevel, vy_type);

                    }
                }).setNegativeButton("申请办公", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                Intent intent = new Intent(context, ApplyYeweihuiOaActivity.class);
                intent.putExtra("village_id", village_id);
                intent.putExtra("village_title", village_title);
                startActivity(intent);

            }
        }).show();
    }

}
