/*
 * Settings screen that shows the app version and cache size and routes each row tap through one
 * onClick switch. The rows open message settings, do-not-disturb and password change, clear the
 * cache, or sign out. The version row sends a request whose reply reaches mHandleVersion and then
 * defaultMsg. defaultMsg compares the server's Android version code with the installed one and
 * either shows an update dialog or a toast. Signing out clears the stored login state and shared
 * preference keys before starting the SMS login screen.
 */
package com.ralsatec.yeweihui.view.activity.my;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.common.AppCommon;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.LoginApp;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.utils.CommonUtils;
import com.ralsatec.yeweihui.utils.CoreUtils;
import com.ralsatec.yeweihui.utils.DataCleanManager;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.ForgetPassActivity;
import com.ralsatec.yeweihui.view.activity.LoginSmsActivity;
import com.ralsatec.yeweihui.view.activity.MainActivity;

import java.util.HashMap;

public class MySystemActivity extends BaseActivity {

    Context context;

    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    @BindView(R.id.rl_wurao)
    RelativeLayout rlWurao;
    @BindView(R.id.rl_pwd)
    RelativeLayout rlPwd;
    @BindView(R.id.rl_version)
    LinearLayout rlVersion;
    @BindView(R.id.rl_clear)
    LinearLayout rlClear;
    @BindView(R.id.do_exit)
    TextView doExit;

    @BindView(R.id.backBtn)
    ImageButton backBtn;

    @BindView(R.id.left_bar)
    LinearLayout leftBar;

    @BindView(R.id.top_title)
    Button topTitle;

    @BindView(R.id.content_bar)
    LinearLayout contentBar;

    @BindView(R.id.top_add)
    Button topAdd;

    @BindView(R.id.right_bar)
    LinearLayout rightBar;

    @BindView(R.id.top_bar)
    LinearLayout topBar;

    @BindView(R.id.tv_clear_num)
    TextView tvClearNum;
    @BindView(R.id.tv_version_num)
    TextView tvVersionNum;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appmy_my_system_layout);
        ButterKnife.bind(this);
        context = this;
        eventView();
        topTitle.setText("系统设置");
        // Prefixes "V" to the version string from CommonUtils.getVersion.
        tvVersionNum.setText("V" + CommonUtils.getVersion());
        // If measuring the cache throws, the stack trace is printed and the label keeps its layout
        // text.
        try {
            String totalCacheSize = DataCleanManager.getTotalCacheSize(this);
            tvClearNum.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Button按钮的响应
    private void eventView() {
        //左边返回键的点击事件
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets MainActivity's static MAIN_INDEX to 4 and MAIN_STATUS to 1 before closing;
                // only this button does that here.
                MainActivity.MAIN_INDEX = 4;
                MainActivity.MAIN_STATUS =1;
                finish();
            }
        });
    }

    /**
     * One handler for seven ids; do_delete has no bound field in this class and shares the
     * sign-out branch with do_exit.
     */
    @OnClick({R.id.rl_message, R.id.rl_wurao, R.id.rl_pwd, R.id.rl_version, R.id.rl_clear, R.id.do_exit, R.id.do_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_message:
                startActivity(new Intent(context,MySystemNewMessageActivity.class));
                break;
            case R.id.rl_wurao:
                startActivity(new Intent(context,MySystemNotActivity.class));
                break;
            case R.id.rl_pwd:
                // The password change reuses ForgetPassActivity, passing its heading and
                // description text as title and desc extras.
                Intent intent = new Intent(context,ForgetPassActivity.class);
                intent.putExtra("title","修改密码");
                intent.putExtra("desc","重置新密码");
                startActivity(intent);
                break;
            case R.id.rl_version:
                getVersionThead();
                break;
            case R.id.rl_clear:
                // After clearing, the size label is set straight to "0M" instead of being measured
                // again.
                DataCleanManager.clearAllCache(context);
                RxToast.showToast("清除缓存成功");
                tvClearNum.setText("0M");
                break;
            case R.id.do_exit:
            case R.id.do_delete:
                // Sign-out resets the three LoginApp flags and blanks the token, default village
                // and stored login user. It then calls CoreUtils.exitApp, opens the SMS login
                // screen and finishes this activity, in that order.
                LoginApp.loginCheck = false;
                LoginApp.isLoginView = false;
                LoginApp.isAgent = true;
                SharedPreferences.getInstance().putString("ui_token", "");
                SharedPreferences.getInstance().putString("default_village_id", "");
                SharedPreferences.getInstance().putString(AppCommon.LoginUsers, "");
                CoreUtils.exitApp(MySystemActivity.this);
                startActivity(new Intent(this, LoginSmsActivity.class));
                finish();
                break;
        }
    }

    /**
     * Version request with no parameters of its own beyond what setHashMap returns;
     * UtilTools.setDoLoop(true) is set before each send, and the reply goes to mHandleVersion.
     */
    private void getVersionThead() {
        String url = AppHttpOpenUrl.getUrl("Version/index");
        HashMap<String, String> params = new HashMap<>();
        params = AppHttpOpenUrl.setHashMap(params);
        UtilTools.setDoLoop(true);
        UtilTools.doThead(mHandleVersion, url, params);
    }

    /**
     * A Bundle status other than "0" only shows a send-failed toast. Otherwise any exception
     * thrown while parsing or displaying the reply is swallowed, so a malformed reply shows
     * nothing.
     */
    Handler mHandleVersion = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String cw_msg = bundle.getString("msg");
            if (("0").equals(status) == false) {
                Toast.makeText(MySystemActivity.this, "数据发送返回失败", Toast.LENGTH_SHORT).show();
                return;
            }
            String cwData = bundle.getString("data");
            try {
                defaultMsg(cwData);
            } catch (Exception ex) {
            }
        }
    };

    /**
     * Acts only when the reply status is "0"; any other status returns silently.
     */
    private void defaultMsg(String data) {
        JSONObject jsonData = JSON.parseObject(data);
        String status = jsonData.getString("status");
        if ("0".equals(status)) {
            JSONObject jsonResult = jsonData.getJSONObject("result");
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = null;
            String packageName = getPackageName();
            try {
                // If the package lookup fails, packageInfo stays null and neither the dialog nor
                // the toast appears.
                packageInfo = packageManager.getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (packageInfo != null) {
                int versionCode = packageInfo.versionCode;
                // ms_androidver must parse as an integer; an installed versionCode of 10 and a
                // server value of 12 open the dialog, while 10 or less gives the up-to-date toast.
                int ms_androidver = Integer.parseInt(jsonResult.getString("ms_androidver"));
                if (ms_androidver > versionCode) {
                    final Dialog upDialog = new Dialog(MySystemActivity.this, R.style.alert_dialog);
                    View convertView = LayoutInflater.from(MySystemActivity.this).inflate(R.layout.update_layout2, null);
                    TextView okUpdateTv = (TextView) convertView.findViewById(R.id.ok_update);
                    ImageView closeIv = (ImageView) convertView.findViewById(R.id.iv_close);
                    TextView content_tv = (TextView) convertView.findViewById(R.id.content_tv);
                    upDialog.setContentView(convertView);
                    // Tapping outside the dialog dismisses it, like the close icon.
                    upDialog.setCanceledOnTouchOutside(true);
                    // The dialog is 75% of Utils.widthApp wide and at least 23% of Utils.heightApp
                    // tall; for example, a width of 1080 gives 810 pixels.
                    int screenWidth = (int) (Utils.widthApp(MySystemActivity.this) * 0.75F);
                    int screenHeigh = (int) (Utils.heightApp(MySystemActivity.this) * 0.23F);
                    convertView.setMinimumHeight(screenHeigh);
                    Window dialogWindow = upDialog.getWindow();
                    WindowManager.LayoutParams p = dialogWindow.getAttributes();
                    p.width = screenWidth;
                    p.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    p.gravity = Gravity.CENTER;
                    dialogWindow.setAttributes(p);
                    content_tv.setText(jsonResult.getString("ms_androidvercontent"));
                    okUpdateTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            upDialog.dismiss();
                            // The download URL is read from the reply when the button is tapped
                            // and opened with ACTION_VIEW, so whichever app handles the link takes
                            // over.
                            Uri uri = Uri.parse(jsonResult.getString("ms_androidurl"));
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }
                    });
                    closeIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            upDialog.dismiss();
                        }
                    });
                    upDialog.show();
                } else {
                    Toast.makeText(context, "已经是最新版本,无法更新", Toast.LENGTH_SHORT).show();
                }

            }
        }

    }
}
