/*
 * Shared base for the app's fragments. It keeps the host Activity in context and activity from
 * onAttach until onDetach. It clears ClickCheck.clickFast whenever the fragment resumes or is
 * shown again, and it makes its root view consume touches. It also carries a self-update flow:
 * getVersionThead asks the server through UtilTools.doThead, mHandleVersion receives the reply,
 * and autoUpdate compares the server version with the installed versionCode. downloadApk then
 * starts DownloadApk on a worker thread, which calls installApk to check package and signature
 * before the installer opens. urlUpdate and appContext carry state from the UI thread into that
 * worker thread, so both are set before it starts.
 */
package com.ralsatec.yeweihui.view.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.ClickCheck;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.utils.CheckUtils;
import com.ralsatec.yeweihui.view.activity.yeweihuioa.ApplyYeweihuiOaActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class BaseFragment extends Fragment implements View.OnTouchListener {
    /**
     * Download address for the APK. autoUpdate writes it from the server's ms_androidurl before
     * downloadApk starts the thread that reads it.
     */
    public String urlUpdate = "";
    public Context context;
    public Activity activity;
    /**
     * Application context captured in downloadApk. installApk and isSignedAsThisApp use it because
     * they run after the download, when onDetach may already have cleared context and activity.
     */
    private Context appContext;
    /**
     * Receives the version reply for which getVersionThead passes it to UtilTools.doThead. Built
     * with the no-argument constructor, it handles messages on the looper of the thread that
     * creates the fragment. A status of "0" passes the data string to autoUpdate, and any
     * exception from that path, such as a non-numeric version, is dropped silently. Any other
     * status shows a short failure toast.
     */
    Handler mHandleVersion = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String status = data.getString("status");
            String msgs = data.getString("msg");
            if ("0".equals(status)) {
                String datas = data.getString("data");
                try {
                    autoUpdate(datas);
                } catch (Exception e) {
                }

            } else {
                Toast.makeText(getActivity(), "数据发送返回失败", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            // Showing a hidden fragment again resets the shared fast-click guard, as onResume
            // does, because a hide and show pair does not run onResume.
            ClickCheck.clickFast = false;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity; any other Context throws
        // ClassCastException here before either field is set.
        this.context = (Activity) context;
        this.activity = (Activity) context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Pairs with onTouch below: the root view takes every touch its children leave unhandled,
        // so taps don't fall through to views lying beneath this fragment.
        view.setOnTouchListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        ClickCheck.clickFast = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Refreshes context from getActivity when state is saved; getActivity returns null if the
        // fragment is no longer attached.
        context = getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach. Code that uses context or activity afterwards, such as downloadApk,
        // needs the fragment attached.
        this.context = null;
        this.activity = null;

    }

    /**
     * Requests the "Version/index" endpoint with the common parameters from
     * AppHttpOpenUrl.setHashMap, passing mHandleVersion as the handler for the reply.
     * setDoLoop(true) is set before each request.
     */
    private void getVersionThead() {
        String url = AppHttpOpenUrl.getUrl("Version/index");
        HashMap<String, String> param = AppHttpOpenUrl.setHashMap(new HashMap<String, String>());
        UtilTools.setDoLoop(true);
        UtilTools.doThead(mHandleVersion, url, param);
    }

    /**
     * Builds two dialogs from the version JSON. The store chooser, openDialog, is built first but
     * is shown only from the update dialog's down_shop button. Each store button calls
     * launchAppDetail with a store package and an app package. The update dialog appears only when
     * status is "0" and ms_androidver is greater than the installed versionCode. Unlike
     * autoUpdate, a non-numeric version throws out of this method.
     */
    private void defaultMsg(String datas) {
        final Dialog openDialog = new Dialog(getActivity(), R.style.alert_dialog);
        View openView = LayoutInflater.from(getActivity()).inflate(R.layout.update_user_layout, null);
        Button btn_huawei = (Button) openView.findViewById(R.id.huawei_btn);
        Button btn_tencent = (Button) openView.findViewById(R.id.tencent_btn);
        Button btn_xiaomi = (Button) openView.findViewById(R.id.xiaomi_btn);
        Button btn_oppo = (Button) openView.findViewById(R.id.oppo_btn);
        Button btn_vivo = (Button) openView.findViewById(R.id.vivo_btn);
        Button btn_wangdou = (Button) openView.findViewById(R.id.wandou_btn);
        Button rest_btn = (Button) openView.findViewById(R.id.rest_btn);
        openDialog.setContentView(openView);
        openDialog.setCanceledOnTouchOutside(true);
        // Dialog sizing takes a minimum height of 23% and a width of 75% of the values from Utils,
        // so a width of 1080 gives 810 pixels; the height wraps the content.
        openView.setMinimumHeight((int) (Utils.heightApp(getActivity()) * 0.23f));
        Window dialogWindow = openDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (Utils.widthApp(getActivity()) * 0.75f);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        rest_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialog.dismiss();
            }
        });
        btn_huawei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                launchAppDetail("com.huawei.appmarket", "com.ralsatec.yeweihui");
            }
        });
        btn_tencent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                launchAppDetail("com.tencent.android.qqdownloader", "com.ralsatec.yeweihui");
            }
        });
        btn_xiaomi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                launchAppDetail("com.xiaomi.market", "com.ralsatec.yeweihui");

            }
        });
        btn_wangdou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                launchAppDetail("com.wandoujia.phoenix2", "com.ralsatec.yeweihuis");

            }
        });
        btn_oppo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                launchAppDetail("com.oppo.market", "com.ralsatec.yeweihuishanghai");
            }
        });
        btn_vivo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                launchAppDetail("com.bbk.appstore", "com.ralsatec.yeweihui");
            }
        });
        JSONObject resVersion = JSON.parseObject(datas);
        if ("0".equals(resVersion.getString("status"))) {
            JSONObject result = resVersion.getJSONObject("result");
            // 检查版本号
            Context context = getActivity();
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = null;
            String packageName = context.getPackageName();
            try {
                packageInfo = packageManager.getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (packageInfo != null) {
                int versionCode = packageInfo.versionCode;
                // For example, ms_androidver "42" against an installed versionCode of 41 builds
                // and shows the dialog; "41" or lower shows nothing.
                if (Integer.parseInt(result.getString("ms_androidver")) > versionCode) {
                    final Dialog upDialog = new Dialog(getActivity(), R.style.alert_dialog);
                    View upView = LayoutInflater.from(getActivity()).inflate(R.layout.update_layout, null);
                    Button ok_update = (Button) upView.findViewById(R.id.ok_update);
                    TextView title_tv = (TextView) upView.findViewById(R.id.title_tv);
                    TextView content_tv = (TextView) upView.findViewById(R.id.content_tv);
                    Button rest_btns = (Button) upView.findViewById(R.id.rest_btn);
                    Button down_shop = (Button) upView.findViewById(R.id.down_shop);
                    upDialog.setContentView(upView);
                    upDialog.setCanceledOnTouchOutside(true);
                    upView.setMinimumHeight((int) (Utils.heightApp(getActivity()) * 0.23f));
                    Window upDialogWindow = upDialog.getWindow();
                    WindowManager.LayoutParams upLp = upDialogWindow.getAttributes();
                    upLp.width = (int) (Utils.widthApp(getActivity()) * 0.75f);
                    upLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    upLp.gravity = Gravity.CENTER;
                    upDialogWindow.setAttributes(upLp);
                    title_tv.setText("发现有新版本");
                    content_tv.setText(result.getString("ms_androidvercontent"));
                    ok_update.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            upDialog.dismiss();
                            // Opens ms_androidurl with ACTION_VIEW, leaving the download to
                            // whatever app handles that address rather than the in-app DownloadApk
                            // path.
                            Uri uri = Uri.parse(result.getString("ms_androidurl"));
                            Intent i = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(i);
                        }
                    });
                    upDialog.show();
                    rest_btns.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            upDialog.dismiss();
                        }
                    });
                    down_shop.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            upDialog.dismiss();
                            // Swaps the update dialog for the store chooser built at the top of
                            // the method.
                            openDialog.show();
                        }
                    });
                }
            }
        }
    }

    public void launchAppDetail(String marketPkg, String appPkg) {
        try {
            if (TextUtils.isEmpty(appPkg)) {
                return;
            }
            // Reads the context field, so this needs the fragment attached; after onDetach the
            // field is null and the resulting exception is caught below.
            boolean isInstall = isAvilible(context, marketPkg);
            if (isInstall) {
                Uri uri = Uri.parse("market://details?id=" + appPkg);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                if (!TextUtils.isEmpty(marketPkg)) {
                    intent.setPackage(marketPkg);
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                Uri uri = Uri.parse("market://details?id=" + marketPkg);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();


        }
    }

    /**
     * Collects every installed package name and checks for an exact match. A null list from the
     * package manager leaves the name list empty, which gives false.
     */
    public boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);
    }

    /**
     * Parses the version reply and starts the in-app download only when status is "0" and
     * ms_androidver is numerically greater than the installed versionCode. It needs the fragment
     * attached, because getActivity supplies the package manager and downloadApk uses context.
     * Parse errors propagate to mHandleVersion, which ignores them.
     */
    private void autoUpdate(String s) {
        JSONObject object = JSON.parseObject(s);
        if ("0".equals(object.getString("status"))) {
            JSONObject result = object.getJSONObject("result");
            // 检查版本号
            Context context = getActivity();
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = null;
            String packageName = context.getPackageName();
            try {
                packageInfo = packageManager.getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (packageInfo != null) {
                int versionCode = packageInfo.versionCode;
                if (Integer.parseInt(result.getString("ms_androidver")) > versionCode) {
                    // Must be stored before downloadApk runs, because the worker thread reads
                    // urlUpdate instead of receiving the address as an argument.
                    urlUpdate = result.getString("ms_androidurl");
                    downloadApk(result.getString("ms_androidvercontent"));
                }
            }

        }
    }

    /**
     * 显示更新进度对话框并开始下载
     *
     * @param versioncontent
     */
    private void downloadApk(String versioncontent) {

        // The dialog cannot be cancelled, so it stays up until DownloadApk dismisses it after the
        // download ends or fails.
        final ProgressDialog progressDialog = new ProgressDialog(context);
        // Captured here, before the worker thread starts, so the install step still has a context
        // if the fragment detaches mid-download.
        appContext = context.getApplicationContext();
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);//进度条横跨屏幕
        progressDialog.setCancelable(false);//不能取消显示
        progressDialog.setTitle("发现新版本");//更新的标题
        progressDialog.setMessage("更新内容:\n" + versioncontent);//更新的内容
        progressDialog.show();
        new Thread(new DownloadApk(progressDialog)).start();
    }

    /**
     * 下载apk
     */
    private class DownloadApk implements Runnable {
        /**
         * Shared with downloadApk; run sets its maximum, progress and size label from the worker
         * thread, then dismisses it.
         */
        private ProgressDialog progressDialog;
        //定义输入流
        InputStream is;
        //定义文件输出流
        FileOutputStream fos;

        public DownloadApk(ProgressDialog progressDialog) {
            this.progressDialog = progressDialog;
        }

        /**
         * Downloads urlUpdate with a blocking OkHttp call on this worker thread and writes it to a
         * file whose name carries dateUtils.getCurTimeLong. The progress maximum is the response's
         * content length cast to int, and OkHttp reports -1 when that length is unknown. Only a
         * successful response is written and then installed. An IOException ends the download
         * without notice, and the streams are closed in finally either way.
         */
        public void run() {
            //构造一个OKhttp对象
            OkHttpClient client = new OkHttpClient();
            //获取更新的服务器地址
            String url = urlUpdate;
            //创建一个请求对象
            Request request = new Request.Builder().get().url(url).build();
            try {
                //执行请求、获取响应对象
                Response response = client.newCall(request).execute();
                //判断是否访问成功
                if (response.isSuccessful()) {
                    //获取请求数据的长度，用于设置进度条最大值
                    final long total = response.body().contentLength();
                    //设置进度条最大值
                    progressDialog.setMax((int) total);
                    //在SD卡上创建一个APK文件
                    File file = new File("mnt/sdcard", "yeweihuiv4" + dateUtils.getCurTimeLong() + ".apk");
                    //创建文件输出流
                    fos = new FileOutputStream(file);
                    //获取输入流
                    is = response.body().byteStream();
                    int len = 0;
                    // Running byte count, kept as an int because setProgress takes one.
                    int sum = 0;
                    byte[] bys = new byte[1024];
                    // Total size in megabytes: 5,242,880 bytes gives 5.00, and after 2,621,440
                    // bytes the label reads "2.50M/5.00M".
                    float sumsize = total * 1.0f / 1024 / 1024;
                    // Reads up to 1024 bytes per pass until read returns -1 at end of stream. Each
                    // chunk is written and flushed before progress is updated, so the shown count
                    // never runs ahead of the file.
                    while ((len = is.read(bys)) != -1) {
                        try {
                            Thread.sleep(1);
                            //向文件中写入内容
                            fos.write(bys, 0, len);
                            //刷新文件输出流，让文件刷新到磁盘中
                            fos.flush();
                            //计算文件的大小
                            sum += len;
                            //设置当前进度条具体
                            progressDialog.setProgress(sum);
                            progressDialog.setProgressNumberFormat(String.format("%.2fM/%.2fM", sum * 1.0f / 1024 / 1024, sumsize));
                        } catch (InterruptedException e) {

                        }
                    }
                    //自动安装
                    installApk(file);
                }
            } catch (IOException e) {
                //下载失败时不提示，仅关闭流和对话框
            } finally {
                //关闭输入流、文件输出流
                if (is != null) {
                    // Close errors are only printed; each stream field is then set to null.
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    is = null;
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    fos = null;
                }
            }
            // Runs after the try whether the download succeeded, got a failed response or hit an
            // IOException.
            progressDialog.dismiss();
        }
    }

    /**
     * 安装apk
     */
    private void installApk(File file) {
        // A file that fails the package or signature check is deleted and never handed to the
        // installer.
        if (!isSignedAsThisApp(file)) {
            file.delete();
            return;
        }
        Intent intent = new Intent();
        //执行动作
        intent.setAction(Intent.ACTION_VIEW);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //7.0及以上
            Uri contentUri = FileProvider.getUriForFile(appContext, "com.ralsatec.yeweihui" + ".fileProvider", file);
            // NEW_TASK is required because the activity is started from the application context,
            // not from an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            Log.i("lxl  update->", ">>>==Build.VERSION_CODES.N");
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            Log.i("lxl  update->", "<<<<<  Build.VERSION_CODES.N");
        }
        // The application context stays valid after the fragment is detached, and this runs after
        // a download on a worker thread.
        appContext.startActivity(intent);

    }

    /**
     * 校验apk的包名和签名与当前应用一致
     */
    private boolean isSignedAsThisApp(File file) {
        // Accepts the file only when it parses as a package, carries this app's package name, and
        // has the same signature array, in the same order, as the installed app. An installed app
        // that reports no signatures also fails.
        PackageManager pm = appContext.getPackageManager();
        String ownPackage = appContext.getPackageName();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // A file the package manager cannot parse gives null archive info and is rejected here.
        if (archiveInfo == null || !ownPackage.equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo installedInfo = pm.getPackageInfo(ownPackage, PackageManager.GET_SIGNATURES);
            return installedInfo.signatures != null && archiveInfo.signatures != null
                    && installedInfo.signatures.length > 0
                    && Arrays.equals(installedInfo.signatures, archiveInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Offers three choices. Cancel only dismisses. "创建成立" passes all five values on to
     * CheckUtils.toCheck. "申请办公" opens ApplyYeweihuiOaActivity with only village_id and
     * village_title.
     */
    public void showMessageBoxBase(Context context, String village_id, String village_title, String ye, String yememberlevel, String vy_type) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("本小区尚未创建业委会成立和申请开通业委会办公,请选择操作!")
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })

                .setNeutralButton("创建成立", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CheckUtils.toCheck(context, village_id, village_title, ye, yememberlevel, vy_type);
                    }
                })
                .setNegativeButton("申请办公", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The intent is built from getContext rather than the context parameter,
                        // so the fragment must still be attached when the button is pressed.
                        Intent intent3 = new Intent(getContext().getApplicationContext(), ApplyYeweihuiOaActivity.class);
                        intent3.putExtra("village_id", village_id);
                        intent3.putExtra("village_title", village_title);
                        startActivity(intent3);
                    }
                })
                .show();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Returning true consumes the event, which keeps touches on empty areas from reaching
        // views behind the fragment.
        return true;
    }
}
