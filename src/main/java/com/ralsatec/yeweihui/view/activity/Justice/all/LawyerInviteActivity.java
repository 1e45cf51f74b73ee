/*
 * Shows a lawyer's invitation text and opens a share dialog for it. onCreate starts the
 * lawyer/share request; mHandle receives the reply, and getData stores the share title, remark and
 * link and shows the invite text. Tapping share downloads one fixed image off the main thread,
 * then opens the dialog with the stored fields. When the storage permission check does not allow
 * this directly, onRequestPermissionsResult runs the same download once request code 1 is granted.
 * onDestroy closes the dialog.
 */
package com.ralsatec.yeweihui.view.activity.Justice.all;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.common.CameraTool;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.AppYeweihuiStatus;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.utils.ShareUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.BaseActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class LawyerInviteActivity extends BaseActivity {
    Context context;
    CameraTool cameraTool;
    private ShareUtils uts;
    /**
     * title, remark and invite_url stay null until getData runs, so a share before the reply
     * passes nulls to the dialog. lawyer_id starts empty and takes the Intent extra, which may be
     * null.
     */
    String title, remark, invite_url, lawyer_id = "";

    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.backBtn)
    ImageButton backBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lawyer_invite_layout);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //布局延伸到状态栏和导航栏下
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            //状态栏和导航栏透明
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        ButterKnife.bind(this);
        context = LawyerInviteActivity.this;

        Intent it = getIntent();
        if (it != null) {
            lawyer_id = it.getStringExtra("lawyer_id");
        }

        // The request starts before backBtn and cameraTool are set up; its reply comes later
        // through the Handler, and cameraTool exists before any tap can reach onClick.
        getThead();

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LawyerInviteActivity.this.finish();
            }
        });

        cameraTool = new CameraTool();
    }

    private void getThead() {

        String apiName = "lawyer/share";
        // The path carries only the session token from preferences.
        String param = "/token/" + SharedPreferences.getInstance().getString("ui_token", "");
        String mUrl = AppHttpOpenUrl.getUrl(apiName, param);
        UtilTools.setDoLoop(true);
        UtilTools.doThead(mHandle, mUrl);
    }

    /**
     * A status other than "0" shows the server message as a toast. On success, a parse failure in
     * getData is caught and printed, so the screen stays open without the text.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msgStr = bundle.getString("msg");
            if (!"0".equals(status)) {
                RxToast.showToast(msgStr);
            } else {
                try {
                    String dataContent = bundle.getString("data");
                    getData(dataContent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The global refresh flag is cleared after every reply, whether it succeeded or not.
            AppYeweihuiStatus.doRefresh = false;
        }
    };


    public void getData(String dataContent) {
        Log.v("法律", "dataContent=" + dataContent);
        // Expects result holding invite_text, invite_url and an invite_remark object with title
        // and remark. A missing result or invite_remark object throws a NullPointerException,
        // which mHandle catches.
        JSONObject result = JSON.parseObject(dataContent).getJSONObject("result");
        String invite_text = result.getString("invite_text");
        invite_url = result.getString("invite_url");
        JSONObject invite_remark = result.getJSONObject("invite_remark");
        title = invite_remark.getString("title");
        remark = invite_remark.getString("remark");
        tvDesc.setText(invite_text);
    }


    @OnClick({R.id.tv_share})
    public void onClick() {
        // A new ShareUtils is created on each tap, although the dialog calls below are static.
        uts = new ShareUtils(LawyerInviteActivity.this);
        // applyWritePermission receives request code 1, the code that onRequestPermissionsResult
        // checks; only a false return starts the download here.
        if (!cameraTool.applyWritePermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 1)) {
            new AsyncTask<Void, Void, Bitmap>() {

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected Bitmap doInBackground(Void... voids) {
                    try {
                        URL url = new URL("http://img.share-host.example/Public/shanghai.png");
                        //获取连接
                        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                        //使用GET方法访问网络
                        conn.setRequestMethod("GET");
                        //超时时间约为8秒
                        conn.setConnectTimeout(8 * 1024);
                        // Both timeouts are 8 * 1024 = 8192 ms.
                        conn.setReadTimeout(8 * 1024);
                        //获取返回码
                        int code = conn.getResponseCode();
                        // A status other than 200, or any exception, gives null, and decodeStream
                        // also returns null for data it cannot decode.
                        if (code == HttpURLConnection.HTTP_OK) {
                            InputStream inputStream = conn.getInputStream();
                            //使用工厂把网络的输入流生产Bitmap
                            return BitmapFactory.decodeStream(inputStream);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Bitmap bitmap) {
                    // Runs on the main thread. The dialog opens even when the bitmap is null,
                    // using whatever the share fields hold at that moment.
                    ShareUtils.setImageDrawable(bitmap);
                    ShareUtils.showShareDialog(title, remark, invite_url);
                    super.onPostExecute(bitmap);
                }
            }.execute();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1, the storage request made when sharing, is handled here.
        if (requestCode == 1) {
            // Same download-then-share sequence as onClick, started only when resultPermission
            // reports a grant.
            if (cameraTool.resultPermission(requestCode, permissions, grantResults, this)) {

                new AsyncTask<Void, Void, Bitmap>() {

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                    }

                    @Override
                    protected Bitmap doInBackground(Void... voids) {
                        try {
                            URL url = new URL("http://img.share-host.example/Public/shanghai.png");
                            //获取连接
                            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                            //使用GET方法访问网络
                            conn.setRequestMethod("GET");
                            //超时时间约为8秒
                            conn.setConnectTimeout(8 * 1024);
                            conn.setReadTimeout(8 * 1024);
                            //获取返回码
                            int code = conn.getResponseCode();
                            if (code == HttpURLConnection.HTTP_OK) {
                                InputStream inputStream = conn.getInputStream();
                                //使用工厂把网络的输入流生产Bitmap
                                return BitmapFactory.decodeStream(inputStream);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Bitmap bitmap) {
                        ShareUtils.setImageDrawable(bitmap);
                        ShareUtils.showShareDialog(title, remark, invite_url);
                        super.onPostExecute(bitmap);
                    }
                }.execute();
            } else {

                // On denial, a toast says storage permission was refused, so sharing cannot go
                // ahead.
                RxToast.showToast("你禁止了储存权限，无法进行分享");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the share dialog if it is still showing when the activity is destroyed.
        ShareUtils.dismisssShareDialog();
    }
}
