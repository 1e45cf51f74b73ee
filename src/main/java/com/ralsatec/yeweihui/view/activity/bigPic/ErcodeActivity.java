/*
 * Builds a screen whose tappable image downloads a fixed PNG over HTTP on a background AsyncTask
 * and then opens a share dialog with that bitmap, a fixed title and text, and a link ending in the
 * stored "gov_id". Before downloading, the tap asks CameraTool about write-storage permission. If
 * applyWritePermission returns true, the download instead waits for onRequestPermissionsResult
 * with request code 1, which repeats the same download-and-share steps when permission is granted
 * or shows a toast when it is denied. Both paths share the shareUtils field that the tap creates.
 * onDestroy dismisses the share dialog through a static ShareUtils call.
 */
package com.ralsatec.yeweihui.view.activity.bigPic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.common.CameraTool;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.utils.ShareUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.BaseActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ErcodeActivity extends BaseActivity {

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
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.mainScroll)
    ScrollView mainScroll;
    @BindView(R.id.qrcode_btn)
    ImageView qrcodeBtn;
    /**
     * Set to this activity in onCreate; it is not read elsewhere in the activity.
     */
    Context context;
    CameraTool cameraTool;
    /**
     * A new instance is made on each tap and then read in onPostExecute of whichever task runs,
     * including the one started from the permission callback.
     */
    private ShareUtils shareUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ercode_layout);
        // Binding must follow setContentView, because the bound views are looked up in the
        // inflated layout; topTitle would still be null before it.
        ButterKnife.bind(this);
        context=this;
        topTitle.setText("扫描二维码");
        cameraTool=new CameraTool();

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        qrcodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // It is created before the permission check, so the permission-result path finds
                // it already set when its task completes.
                shareUtils = new ShareUtils(ErcodeActivity.this);
                // The download starts here only when applyWritePermission returns false; a true
                // result leaves the work to onRequestPermissionsResult, matched by the same
                // request code 1.
                if (!cameraTool.applyWritePermission(ErcodeActivity.this,android.Manifest.permission.WRITE_EXTERNAL_STORAGE,1)){
                    new AsyncTask<Void, Void, Bitmap>() {
                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                        }

                        @Override
                        protected Bitmap doInBackground(Void... avoid) {
                            URL picurl = null;
                            try {
                                String imgurl="http://img.community.example/Public/shanghai.png";
                                picurl = new URL(imgurl);
                                HttpURLConnection conn = (HttpURLConnection) picurl.openConnection();
                                conn.setRequestMethod("GET");
                                // Both timeouts are in milliseconds: 8 * 1024 = 8192 ms, a little
                                // over eight seconds each.
                                conn.setConnectTimeout(8 * 1024);
                                conn.setReadTimeout(8 * 1024);
                                // A non-200 status falls through to return null, as does any
                                // exception, so onPostExecute can receive a null bitmap.
                                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                                    InputStream is = conn.getInputStream();
                                    // decodeStream yields null when the body cannot be decoded as
                                    // an image.
                                    return BitmapFactory.decodeStream(is);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Bitmap bitmap) {
                            // Runs on the main thread after the download. A screen left meanwhile
                            // gets no dialog; otherwise it opens even when the bitmap is null.
                            if (ErcodeActivity.this.isFinishing()) {
                                return;
                            }
                            shareUtils.setImageDrawable(bitmap);
                            // The link is the fixed prefix plus the stored gov_id; when the key is
                            // absent, the default "" leaves the link ending in "gov_id/".
                            shareUtils.showShareDialog("业委会", "邀请您加入业委会App，实现美好居住生活，全面化解小区多方问题，实现邻里和睦小区和谐！", "http://h5.community.example/Down/indexArea/gov_id/" + SharedPreferences.getInstance().getString("gov_id", ""));
                            super.onPostExecute(bitmap);
                        }
                    }.execute();
                }
            }
        });

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This is a static call, so it runs on every destroy, whether or not a dialog was ever
        // shown.
        ShareUtils.dismisssShareDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 1, the code passed to applyWritePermission on tap, is handled; other codes are
        // ignored.
        if (requestCode == 1) {
            // CameraTool decides from the permission and result arrays whether storage access was
            // granted.
            if (cameraTool.resultPermission(requestCode, permissions, grantResults,this)){
                //分享
                new AsyncTask<Void, Void, Bitmap>() {
                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                    }

                    @Override
                    protected Bitmap doInBackground(Void... avoid) {
                        URL picurl = null;
                        try {
                            String imgurl="http://img.community.example/Public/shanghai.png";
                            picurl = new URL(imgurl);
                            HttpURLConnection conn = (HttpURLConnection) picurl.openConnection();
                            conn.setRequestMethod("GET");
                            conn.setConnectTimeout(8 * 1024);
                            conn.setReadTimeout(8 * 1024);
                            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                                InputStream is = conn.getInputStream();
                                return BitmapFactory.decodeStream(is);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Bitmap bitmap) {
                        // As on the tap path, no dialog is opened for a screen that is already
                        // finishing.
                        if (ErcodeActivity.this.isFinishing()) {
                            return;
                        }
                        // shareUtils was assigned by the tap that requested permission, before the
                        // request was made.
                        shareUtils.setImageDrawable(bitmap);
                        shareUtils.showShareDialog("业委会","邀请您加入业委会App，实现美好居住生活，全面化解小区多方问题，实现邻里和睦小区和谐！","http://h5.community.example/Down/indexArea/gov_id/" + SharedPreferences.getInstance().getString("gov_id",""));
                        super.onPostExecute(bitmap);
                    }
                }.execute();
            }else {
                // Denial ends the attempt with a toast and no download.
                RxToast.showToast("你禁止了储存权限，无法进行分享");
            }
        }
    }
}
