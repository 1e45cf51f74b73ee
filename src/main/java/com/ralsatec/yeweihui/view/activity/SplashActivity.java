/*
 * Runs the app's launch screen: on first use it shows a consent dialog with links to the privacy
 * and user-agreement pages, and after consent it asks the server for the latest version.
 * UtilTools.doThead delivers the server reply to mHandleVersion, which passes it to autoUpdate. If
 * the server's version code is higher than the installed one, an update dialog offers a download.
 * The download runs on a worker thread, checks that the APK is signed like this app and then hands
 * it to the system installer. Every other path ends in toMain, which shows either the guide pager
 * or the logo and then routes to login or home.
 */
package com.ralsatec.yeweihui.view.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.common.AppCommon;
import com.ralsatec.yeweihui.common.CameraTool;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.ui.UIHelper;
import com.ralsatec.yeweihui.ui.viewpagerindicator.CirclePageIndicator;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.PermissionPageUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SplashActivity extends BaseActivity {
    /**
     * Holds the last bitmap decoded by getBitmapForImgResourse; each call overwrites it, and
     * onDestroy recycles and clears it.
     */
    public static Bitmap btp;
    private Button btnHome;
    private ViewPager pager;
    private CirclePageIndicator indicator;
    private GalleryPagerAdapter adapter;
    private ImageView mMImageView;
    CameraTool cameraTool;
    /**
     * Guide pages in display order; its length drives both the adapter's page count and the
     * last-page check that reveals btnHome.
     */
    private int[] images = new int[] { R.mipmap.guide_01, R.mipmap.guide_02, R.mipmap.guide_03 };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The layout flags let the content draw under the status bar, which is then made
        // transparent so the splash image fills the screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {// >=5.0操作状态栏（电池栏）透明
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        ButterKnife.bind(this);//绑定当前活动，在oncreat或者onviewcreated（fragment）绑定
        context=this;
        cameraTool=new CameraTool();
        // The consent flag starts out false, so the dialog shows until the user taps agree; only
        // then is the version check started.
        if (SharedPreferences.getInstance().getBoolean("first-time-use_main", false) == false){
            final Dialog dialog = new Dialog(context, R.style.alert_dialog);
            View mNetErrorView = LayoutInflater.from(context).inflate(R.layout.dialog_yinsi_layout, null);
            TextView cancel = (TextView) mNetErrorView.findViewById(R.id.close);
            TextView ok = (TextView) mNetErrorView.findViewById(R.id.ok);
            TextView tv_message = (TextView) mNetErrorView.findViewById(R.id.tv_message);
            dialog.setContentView(mNetErrorView);
            SpannableStringBuilder style = new SpannableStringBuilder("欢迎您使用业委会APP！业委会是由示例云帆数字服务研究院开发和运营的业委会成立与办公服务平台。您在使用之前，请仔细阅读《隐私权政策》和《用户协议》，了解我们对您个人信息的处理规则及申请权限的目的。我们深知个人隐私的重要性，在您使用我们的产品和服务时所提供的个人信息将只用于本《隐私权政策》和《用户协议》中规定的用途。\n" +
                    "\n" +
                    "如您同意《隐私权政策》和《用户协议》，请点击“同意”开始使用我们的产品和服务。");
            ForegroundColorSpan linkColorSpan = new ForegroundColorSpan(Color.parseColor("#0083FF"));
            ForegroundColorSpan linkColorSpan2 = new ForegroundColorSpan(Color.parseColor("#0083FF"));

            // The tag picks the page that onClick opens (1 for privacy, 3 for the agreement); the
            // string passed here goes into the span's own field, which onClick does not read.
            MyClickableSpan clickableSpan = new MyClickableSpan("http://profile.example/users/demo",1);
            MyClickableSpan clickableSpan2 = new MyClickableSpan("http://profile.example/users/demo",3);

            // Offsets 59–66 and 67–73 are fixed character indexes into the text above, with the
            // end exclusive, so any change to the wording must move them too.
            style.setSpan(clickableSpan,59,66,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            style.setSpan(linkColorSpan,59,66,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            style.setSpan(clickableSpan2,67,73,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            style.setSpan(linkColorSpan2,67,73,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod the ClickableSpans get no taps; the transparent highlight
            // stops a colored box from flashing over a link when it is tapped.
            tv_message.setMovementMethod(LinkMovementMethod.getInstance());
            tv_message.setHighlightColor(Color.parseColor("#00000000"));
            tv_message.setText(style);
            // Declining closes the activity without storing consent, so the dialog comes back on
            // the next launch.
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                }
            });
            // Consent is stored before the version check so that later launches go straight to
            // getVersionThead.
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferences.getInstance().putBoolean("first-time-use_main", true);
                    dialog.dismiss();
                    getVersionThead();
                }
            });
            // For example, on a 1080×1920 app area the dialog is 810 px wide and at least 960 px
            // tall.
            mNetErrorView.setMinimumHeight((int) (Utils.heightApp(context) * 0.5f));
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            p.width = (int) (Utils.widthApp(context) * 0.75f);
            p.height = WindowManager.LayoutParams.WRAP_CONTENT;
            p.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(p);
            // Touches outside are ignored, so the only ways out are the two buttons.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }else{
            /**
             * 预检升级
             */
            getVersionThead();
        }
    }
    /**
     * Builds the version URL and the common parameter map, then lets UtilTools.doThead post its
     * result to mHandleVersion; nothing else in the screen moves until that message arrives.
     */
    private void getVersionThead(){
        String url = AppHttpOpenUrl.getUrl("Version/index");
        HashMap<String, String> paramsMap = AppHttpOpenUrl.setHashMap(new HashMap<String, String>());
        UtilTools.doThead(mHandleVersion,url,paramsMap);
    }
    /**
     * Created as a field, it binds to the thread that builds the activity, so handleMessage and
     * everything it calls run on the UI thread, where the dialogs need to be.
     */
    Handler mHandleVersion = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            bundle.getString("msg");
            // Only status "0" carries data; any exception from autoUpdate, such as malformed JSON,
            // is swallowed, and nothing further runs from here.
            if ("0".equals(status)){
                String data = bundle.getString("data");
                try {
                    autoUpdate(data);
                }catch (Exception e){

                }
            }else{
                // A failed request only shows this toast; the screen does not move on to the guide
                // or login.
                Toast.makeText(context, "数据发送返回失败", Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Reads the inner "status" and "result" from the reply, compares result.ms_androidver with the
     * installed versionCode and either shows the update dialog or calls toMain. If the package
     * info can't be read, neither happens.
     */
    private void autoUpdate(String json){
        JSONObject jsObj = JSON.parseObject(json);
        String status = jsObj.getString("status");
        if ("0".equals(status)){
            JSONObject result = jsObj.getJSONObject("result");
            PackageManager pManager = getPackageManager();
            String packageName = getPackageName();
            PackageInfo pInfo = null;
            try {
                pInfo = pManager.getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (pInfo!=null) {
                int curVersionCodes = pInfo.versionCode;
                String curMs_androidver=result.getString("ms_androidver");
                // The server value must parse as an int; for example, "12" against an installed
                // versionCode of 10 shows the dialog, while "10" or "9" goes straight to toMain.
                if (Integer.parseInt(curMs_androidver)>curVersionCodes){
                    // Both values are kept in fields because the download thread and the
                    // permission callback read them later, after this method has returned.
                    content=result.getString("ms_androidvercontent");
                    this.urlUpdate =result.getString("ms_androidurl");
                    final Dialog upDialog = new Dialog(context, R.style.alert_dialog);
                    View mNetErrorView = LayoutInflater.from(context).inflate(R.layout.update_layout2, null);
                    TextView cancel = (TextView) mNetErrorView.findViewById(R.id.ok_update);
                    ImageView close = (ImageView) mNetErrorView.findViewById(R.id.iv_close);
                    TextView content_tv = (TextView) mNetErrorView.findViewById(R.id.content_tv);
                    upDialog.setContentView(mNetErrorView);
                    upDialog.setCanceledOnTouchOutside(true);
                    // A tap outside (or back) cancels the dialog and goes on as its close does.
                    upDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            toMain();
                        }
                    });
                    // The update dialog is at least 23% of the app height, e.g. 441 px on a 1920
                    // px area, and 75% of its width.
                    mNetErrorView.setMinimumHeight((int) (Utils.heightApp(context) * 0.23f));
                    Window dialogWindow = upDialog.getWindow();
                    WindowManager.LayoutParams p = dialogWindow.getAttributes();
                    p.width = (int) (Utils.widthApp(context) * 0.75f);
                    p.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    p.gravity = Gravity.CENTER;
                    dialogWindow.setAttributes(p);
                    content_tv.setText(result.getString("ms_androidvercontent"));
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            upDialog.dismiss();
                            //初始化登录检测
                            toMain();
                        }
                    });
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            upDialog.dismiss();
                            // Request code 3 ties this call to onRequestPermissionsResult. The
                            // download starts here only when the call returns false; otherwise it
                            // waits for that callback.
                            boolean bl_write = cameraTool.applyWritePermission(SplashActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 3);
                            if (!bl_write) {
                                downloadApk(content);
                            }
                        }
                    });
                    upDialog.show();
                }else{
                    //初始化登录检测
                    toMain();
                }
            }
        }else{
            // The server gave no version, so the check is skipped and the start goes on.
            toMain();
        }
    }
    /**
     * Set to true once the user opens the privacy or agreement page from the consent text.
     */
    private boolean lookYinsi=false;
    private boolean lookYonghu=false;
    /**
     * The "first-time-use" flag chooses the guide pager while it is false and the logo screen
     * otherwise.
     */
    private void toMain(){
        if (SharedPreferences.getInstance().getBoolean("first-time-use", false) == false) {
            // The guide is built after a 50 ms post rather than inline, so it runs in a later pass
            // of the UI thread once any dialog has been dismissed.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    initGuideGallery();
                }
            }, 50);
        } else {
            initLaunchLogo();
        }
    }
    /**
     * Shows a horizontal progress dialog with the update notes as its message and starts
     * DownloadApk on a new thread; the dialog cannot be cancelled, so it stays up until the
     * download ends or fails.
     */
    private void downloadApk(String content){
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(content);
        progressDialog.show();
        new Thread(new DownloadApk(progressDialog)).start();
    }
    /**
     * Streams the APK at urlUpdate to a file and then calls installApk. The streams are fields so
     * that the finally block can close whichever of them got opened.
     */
    private class DownloadApk implements Runnable {
        private ProgressDialog progressDialog;
        InputStream is;
        FileOutputStream fos;

        public DownloadApk(ProgressDialog progressDialog) {
            this.progressDialog = progressDialog;
        }

        @Override
        public void run() {
            OkHttpClient client = new OkHttpClient();
            // The URL is read from the outer field when the thread runs, so it is whatever
            // autoUpdate stored last.
            String url = SplashActivity.this.urlUpdate;
            Request request = new Request.Builder().get().url(url).build();
            try {
                Response response = client.newCall(request).execute();
                if (response.isSuccessful()) {
                    // The body length sets the bar's maximum in bytes; it is cast to int, so it
                    // only fits sizes below about 2 GB.
                    long contentLength = response.body().contentLength();
                    progressDialog.setMax((int) contentLength);
                    // Appending the current time value to the name gives each download a new file
                    // instead of overwriting an earlier one.
                    File file = new File("mnt/sdcard", "yeweihuiv4" + dateUtils.getCurTimeLong() + ".apk");
                    fos = new FileOutputStream(file);
                    is = response.body().byteStream();

                    byte[] buf = new byte[1024];
                    int len;
                    int max = 0;
                    // Total size in megabytes for the label; a 5,242,880-byte body gives m = 5.00.
                    float m = 1f * contentLength / 1024 / 1024;
                    while ((len = is.read(buf)) != -1) {//如果读取的长度不等于-1，表示还没读完
                        try {
                            Thread.sleep(1);//延时1ms，让数据流针对多点操作，界面缓存
                            //写入文件操作
                            fos.write(buf, 0, len);
                            fos.flush();
                            max = max + len;

                            progressDialog.setProgress(max);
                            // After the first 1024-byte chunk of that 5 MB body the label reads
                            // "0.00M/5.00M", and it reaches "5.00M/5.00M" after the last chunk.
                            progressDialog.setProgressNumberFormat(String.format("%.2fM/%.2fM", 1f * max / 1024 / 1024, m));
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    progressDialog.dismiss();
                    // The install is reached only after the whole body has been read. A failed
                    // response, or an IOException, skips it and goes on below the finally block.
                    installApk(file);
                    return;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // This finally block runs on the success path as well, after installApk and before
                // the return takes effect, so the streams are always closed and cleared here.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        is = null;
                    }
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        fos = null;
                    }
                }
            }
            // A failed response or an IOException ends here: the progress dialog closes and the
            // start goes on to the guide or login, as the update dialog's close does.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                    toMain();
                }
            });
        }
    }
    /**
     * Returns true only when the downloaded archive parses, declares this app's package name, has
     * at least one signature and has a signature array equal to the installed app's.
     */
    private boolean isSignedLikeThisApp(File file) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return archive != null && getPackageName().equals(archive.packageName)
                    && archive.signatures != null && archive.signatures.length > 0
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // If the installed package can't be found, the archive is treated as not matching.
            return false;
        }
    }
    /**
     * A file that fails the signature check is deleted and the installer never opens. A file that
     * passes is handed to the system package installer through a VIEW intent with the APK MIME
     * type.
     */
    private void installApk(File file) {
        if (!isSignedLikeThisApp(file)) {
            file.delete();
            return;
        }
        Intent installIntent = new Intent();
        installIntent.setAction(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //适配7.0
            Uri contentUri = FileProvider.getUriForFile(context, "com.ralsatec.yeweihui.provider", file);
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //授予安装程序读取该文件的权限
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            installIntent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            Log.i("lxl  update->",">>>==Build.VERSION_CODES.N");
        } else {
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            installIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            Log.i("lxl  update->","<<<<<  Build.VERSION_CODES.N");
        }
        // FLAG_ACTIVITY_NEW_TASK is set in both branches because this can be reached while the
        // download thread is finishing.
        startActivity(installIntent);
    }

    /**
     * 请求权限返回结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // CameraTool decides whether the request was granted; only request code 3, the storage
        // request from the update dialog, is handled here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = cameraTool.resultPermission(requestCode, permissions, grantResults, SplashActivity.this);
        if (granted) {
            // Once storage is granted, the download starts with the update notes stored by
            // autoUpdate.
            if (requestCode == 3) {
                downloadApk(content);
            }
        }else{
            if (requestCode == 3) {
                // If storage is denied, both dialog buttons close the splash screen; the confirm
                // button first opens the app's permission settings page.
                DialogUtils.showMyDialog(this.context, "提示", "你禁止了储存权限，无法保存下载新版本,去设置中打开权限？", "确定", "", new DialogUtils.DialogMessageClick2() {
                    @Override
                    public void onSureClick() {
                        PermissionPageUtils permissionPageUtils = new PermissionPageUtils(context);
                        permissionPageUtils.jumpPermissionPage(); //跳转设置页
                        finish();
                    }

                    @Override
                    public void onCancleClick() {
                        finish();
                    }
                });
            }
        }
    }
    /**
     * Shows the default logo full screen, then routes. With no token and no saved login user it
     * opens SMS login and finishes this activity; in both other cases UIHelper.showHome is called
     * and the activity itself is not finished here.
     */
    private void initLaunchLogo() {
        String token= SharedPreferences.getInstance().getString("ui_token","");
        ImageView imageViewlogo = (ImageView) findViewById(R.id.guideImage);
        imageViewlogo.setVisibility(View.VISIBLE);
        getBitmapForImgResourse(context, R.mipmap.ywh_default, imageViewlogo);

        if(TextUtils.isEmpty(token)){
            if(!TextUtils.isEmpty(SharedPreferences.getInstance().getString(AppCommon.LoginUsers,""))){
                UIHelper.showHome(SplashActivity.this);
            }else{
                Intent i = new Intent(context, LoginSmsActivity.class);
                startActivity(i);
                finish();
            }
        }else {
            UIHelper.showHome(SplashActivity.this);
        }
    }

    /**
     * Sets up the guide pager and its dots. btnHome, which leads to SMS login, stays hidden until
     * the user reaches the last page.
     */
    private void initGuideGallery(){
        final Animation fadein = AnimationUtils.loadAnimation(this,R.anim.fadein);
        btnHome = (Button) findViewById(R.id.btnHome);
        btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent i = new Intent(context, LoginSmsActivity.class);
                    startActivity(i);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        indicator = (CirclePageIndicator) findViewById(R.id.indicator);

        pager = (ViewPager) findViewById(R.id.pager);
        pager.setVisibility( View.VISIBLE);

        adapter = new GalleryPagerAdapter();
        pager.setAdapter(adapter);
        indicator.setViewPager(pager);
        // Page changes are watched through the indicator, which was just bound to the pager.
        indicator
                .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageSelected(int positon) {

                        // With three images the button appears with a fade-in on position 2, and
                        // swiping back hides it again.
                        if(positon==images.length-1){
                            btnHome.setVisibility(View.VISIBLE);
                            btnHome.startAnimation(fadein);
                        }else{
                            btnHome.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onPageScrolled(int arg0, float arg1, int arg2) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int pos) {

                    }
                });
    }


    /**
     * 获取位图
     */
    public void getBitmapForImgResourse(Context context, int mBitmapId, ImageView imageView) {
        // Decodes a raw resource into a bitmap and sets it on the view; any failure, including a
        // failed close, is swallowed, so the view is left empty.
        Bitmap bp;
        try {
            mMImageView = imageView;
            InputStream is = context.getResources().openRawResource(mBitmapId);
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inJustDecodeBounds = false;
            // RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888, which halves memory at
            // the cost of alpha.
            opt.inPreferredConfig = Bitmap.Config.RGB_565;
            opt.inPurgeable = true;
            opt.inInputShareable = true;
            // A sample size of 1 decodes at full resolution; 2 would halve each side.
            opt.inSampleSize = 1;// 表示缩放inSampleSize倍
            bp = BitmapFactory.decodeStream(is, null, opt);
            // Each call overwrites the shared static, so when onDestroy runs it recycles only the
            // bitmap decoded most recently.
            btp=bp;
            if (bp!=null && imageView!=null){
                imageView.setImageBitmap(bp);
            }
            is.close();
        } catch (Exception e) {
        }
    }

    /**
     * Serves one full-size ImageView for each entry of images, decoding it from the resource on
     * demand.
     */
    public class GalleryPagerAdapter extends PagerAdapter{

        @Override
        public int getCount() {
            return images.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView view = new ImageView(SplashActivity.this);
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            int imageSource = images[position];
            try {
                // getBitmapForImgResourse catches its own exceptions, so the Glide fallback below
                // runs only if an exception still gets out of that call.
                getBitmapForImgResourse(context,imageSource, view);
            }catch (Exception e){
                Glide.with(context).load(imageSource).into(view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object removed is the view that instantiateItem added for this position.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // its key.
            return view==object;
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (btp != null) {
            btp.recycle();
            btp = null;
        }
        if (cameraTool !=null){
            cameraTool =null;
        }
        if (mMImageView != null) {
            try {
                mMImageView.setBackground(null);
            } catch (Exception e) {
            }
        }
        System.gc();
    }
    public static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.SEND_SMS,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };
    public static final int RC_PERMISSION = 100;
    /**
     * Set to this activity in onCreate and used by the dialogs, intents and inner classes.
     */
    private Context context;
    /**
     * Update notes from the version reply, used later as the message of the download progress
     * dialog.
     */
    String content;
    /**
     * A link span for the consent text that turns off the underline and opens the policy page in
     * WebViewActivity, chosen by tag.
     */
    class MyClickableSpan extends ClickableSpan {
        /**
         * Its own field, which shadows the activity's content field inside this class.
         */
        private String content;
        private int tag;

        public MyClickableSpan(String content, int tag) {
            this.content = content;
            this.tag = tag;
        }

        /**
         * 更改文本的样式
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            //是否设置下划线
            ds.setUnderlineText(false);
        }

        /**
         * 点击文本执行的动作
         */
        @Override
        public void onClick(View widget) {
            // Tag 1 opens the privacy policy page and tag 3 the user agreement; any other tag does
            // nothing when tapped.
            if(this.tag==1){
                Intent intent=new Intent(context,WebViewActivity.class);
                intent.putExtra("url",AppHttpOpenUrl.URLH5+"Public/instruction/privacypolicy.html");
                intent.putExtra("title","隐私政策");
                startActivity(intent);
                lookYinsi=true;
            }else if(this.tag==3){
                Intent intent=new Intent(context,WebViewActivity.class);
                intent.putExtra("url",AppHttpOpenUrl.URLH5+"Help/agreement_app.html");
                intent.putExtra("title","用户协议");
                startActivity(intent);
                lookYonghu=true;
            }
        }
    }

}
