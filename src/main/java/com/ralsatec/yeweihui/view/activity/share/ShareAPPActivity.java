/*
 * Lets the user share the app or open a poster screen. Tapping share first asks CameraTool about
 * storage write permission with request code 1. When applyWritePermission returns false, an
 * AsyncTask downloads a fixed image in the background. It then gives that image to the ShareUtils
 * dialog along with a title, an invite text and a link that ends in the stored gov_id. Otherwise
 * the same download and share runs later from onRequestPermissionsResult, once resultPermission
 * accepts code 1, or a toast is shown. The ShareUtils instance is built in onCreate and its dialog
 * is dismissed in onPause and onDestroy.
 */
package com.ralsatec.yeweihui.view.activity.share;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.common.CameraTool;
import com.ralsatec.yeweihui.utils.ShareUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.BaseActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ShareAPPActivity extends BaseActivity {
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
    @BindView(R.id.bt_share)
    Button btShare;
    @BindView(R.id.bt_haib)
    Button btHaib;
    Context context;
    CameraTool cameraTool;
    /**
     * Created in onCreate before any click can happen, then used from both onPostExecute bodies
     * and from onPause.
     */
    private ShareUtils uts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_app_layout);
        ButterKnife.bind(this);
        context = this;

        topTitle.setText("分享APP");

        cameraTool = new CameraTool();

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 分享类 传入上下文
        uts = new ShareUtils(this);

        btShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The request code 1 passed here is the only code that onRequestPermissionsResult
                // acts on; when this returns true, nothing more happens on this click.
                if(!cameraTool.applyWritePermission(ShareAPPActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE,1)) {
                    new AsyncTask<Void, Void, Bitmap>() {

                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                        }

                        @Override
                        protected Bitmap doInBackground(Void... params) {
                            Bitmap bitmap = null;
                            URL url = null;
                            try {
                                url = new URL("http://img.share.example/Public/shanghai.png");
                                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                                connection.setRequestMethod("GET");
                                // 8 * 1024 is 8192 milliseconds, about 8.2 seconds, for both
                                // connecting and reading.
                                connection.setConnectTimeout(8 * 1024);
                                connection.setReadTimeout(8 * 1024);
                                // Only an HTTP 200 body is decoded; any other status, or any
                                // exception caught below, leaves bitmap null, and that null is
                                // what reaches onPostExecute.
                                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                                    InputStream inputStream = connection.getInputStream();
                                    bitmap = BitmapFactory.decodeStream(inputStream);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return bitmap;
                        }

                        @Override
                        protected void onPostExecute(Bitmap s) {
                            // The download can finish after the user has left, so no dialog is
                            // shown for a finishing activity.
                            if (ShareAPPActivity.this.isFinishing()) {
                                return;
                            }
                            uts.setImageDrawable(s);
                            // The link is a fixed prefix followed by the gov_id read from the
                            // app's SharedPreferences wrapper, with an empty string when none is
                            // stored.
                            uts.showShareDialog("业委会", "邀请您加入业委会App，实现美好居住生活，全面化解小区多方问题，实现邻里和睦小区和谐！", "http://h5.share.example/Down/indexArea/gov_id/" + SharedPreferences.getInstance().getString("gov_id", ""));
                            super.onPostExecute(s);

                        }
                    }.execute();
                }


            }
        });

        btHaib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(ShareAPPActivity.this,SharePicActivity.class);
                startActivity(it);
            }
        });


    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissing here keeps the share dialog from staying up while the activity is not in the
        // foreground.
        uts.dismisssShareDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ShareUtils.dismisssShareDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Matches the request code given to applyWritePermission in the share click handler.
        if (requestCode == 1){
            if (cameraTool.resultPermission(requestCode, permissions, grantResults, this)){
                // Repeats the click path's download and share, because the click handler did
                // nothing while permission was pending.
                new AsyncTask<Void, Void, Bitmap>() {

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                    }

                    @Override
                    protected Bitmap doInBackground(Void... params) {
                        Bitmap bitmap = null;
                        URL url = null;
                        try {
                            url = new URL("http://img.share.example/Public/shanghai.png");
                            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                            connection.setRequestMethod("GET");
                            connection.setConnectTimeout(8 * 1024);
                            connection.setReadTimeout(8 * 1024);
                            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                                InputStream inputStream = connection.getInputStream();
                                bitmap = BitmapFactory.decodeStream(inputStream);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return bitmap;
                    }

                    @Override
                    protected void onPostExecute(Bitmap s) {
                        if (ShareAPPActivity.this.isFinishing()) {
                            return;
                        }
                        uts.setImageDrawable(s);
                        uts.showShareDialog("业委会", "邀请您加入业委会App，实现美好居住生活，全面化解小区多方问题，实现邻里和睦小区和谐！", "http://h5.share.example/Down/indexArea/gov_id/" + SharedPreferences.getInstance().getString("gov_id", ""));
                        super.onPostExecute(s);

                    }
                }.execute();
            }else {
                // Reached when resultPermission returns false; no share dialog is shown.
                RxToast.showToast("你禁止了储存权限，无法进行分享");
            }
        }


    }
}
