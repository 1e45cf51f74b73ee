/*
 * Shows a PDF fetched from the "url" intent extra, with the "title" extra in the top bar. onCreate
 * sets up a loading dialog and shows it. An AsyncTask then opens a GET connection off the main
 * thread and hands the response stream to PDFView in onPostExecute, where the dialog is dismissed.
 * The top_add button, shown with a download icon, passes the same URL to another app through
 * ACTION_VIEW. downFile is a separate blocking routine that saves a URL's bytes under the external
 * storage download folder.
 */
package com.ralsatec.yeweihui.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class PDFReaderActivity extends BaseActivity {

    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.payto)
    ImageButton payto;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.add_villageyeweihui)
    Button addVillageyeweihui;
    @BindView(R.id.pdfView)
    PDFView pdfView;
    /**
     * pdfurl is shared by the background load and the download button, so both use the same
     * address.
     */
    Context context;
    ZLoadingDialog dialog;
    String pdfurl;
    String village_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_layout);
        ButterKnife.bind(this);
        context = this;
        pdfurl = getIntent().getStringExtra("url");
        String pdftitle = getIntent().getStringExtra("title");
        topTitle.setText(pdftitle);

        // 创建加载框对象 设置属性
        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色

        SharedPreferences sharedPreferences = SharedPreferences.getInstance();
        // Read from stored preferences with "" as the default; the code here only stores it.
        village_id = sharedPreferences.getString("default_village_id", "");
        // top_add gets the download icon and is made visible here, so the button is shown on this
        // page.
        topAdd.setImageResource(R.mipmap.download);
        topAdd.setVisibility(View.VISIBLE);
        eventView();
        // The dialog stays up until onPostExecute dismisses it, whether or not the fetch worked.
        dialog.show();

        // The URL is passed through execute as params[0], so doInBackground reads it from there
        // rather than from the field.
        new AsyncTask<String, Void, InputStream>() {
            @Override
            protected InputStream doInBackground(String... params) {
                InputStream inputStream = null;
                String urls = params[0];
                URL url = null;
                try {
                    url = new URL(urls);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    conn.setDoInput(true);
                    // Connect and read timeouts are each 10 * 1000 = 10000 ms.
                    conn.setConnectTimeout(10 * 1000);
                    conn.setReadTimeout(10 * 1000);
                    conn.connect();
                    // Only an HTTP 200 response yields a stream; any other code, a bad URL or an
                    // IO error returns null.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        inputStream = conn.getInputStream();
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return inputStream;
            }

            @Override
            protected void onPostExecute(InputStream inputStream) {
                super.onPostExecute(inputStream);
                dialog.dismiss();
                // The stream may be null here when the fetch failed.
                pdfView.fromStream(inputStream)
                        .enableSwipe(true) // allows to block changing pages using swipe
                        .swipeHorizontal(false)
                        .enableDoubletap(true)
                        //设置默认显示第1页
                        .defaultPage(0)
                        //设置滑动监听
                        .onPageScroll(new OnPageScrollListener() {
                            @Override
                            public void onPageScrolled(int page, float positionOffset) {
                            }
                        })
                        .onError(new OnErrorListener() {
                            @Override
                            public void onError(Throwable t) {
                                // Only a generic "error" toast is shown; the Throwable is not
                                // displayed.
                                RxToast.showToast("error");
                            }
                        })
                        .enableAnnotationRendering(false) // render annotations (such as comments, colors or forms)
                        //设置密码
                        .password(null)
                        .scrollHandle(null)
                        .load();
            }
        }.execute(pdfurl);
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Hands the URL to whatever app handles ACTION_VIEW for it, instead of saving the file
        // here.
        topAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse(pdfurl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
    }

    /**
     * Blocks while it downloads, so it must not run on the main thread. It buffers the whole
     * response in memory, then writes it to a file named after the last path segment. For example,
     * ".../docs/a.pdf" is saved as "a.pdf" in the "download" folder of external storage. Any
     * exception is printed and the completion toast is skipped.
     */
    private void downFile(String path) {
        try {

            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.connect();
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = conn.getInputStream();
                // A one-byte buffer, so each read call moves at most one byte.
                byte[] imgl = new byte[1];
                // 文件下载保存
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                BufferedOutputStream bs = new BufferedOutputStream(bos);
                int i = inputStream.read(imgl);
                // The loop ends when read returns -1 at end of stream; each pass writes the single
                // byte just read.
                while (i > 0) {
                    bs.write(imgl);
                    i = inputStream.read(imgl);
                }

                // Closing the buffered stream flushes its remaining bytes into bos before
                // toByteArray is called.
                bs.close();
                String spath = Environment.getExternalStorageDirectory() + "/download/";
                // Splits on "/" and keeps the last piece, so a URL ending in "/" gives an empty
                // name.
                String[] named = path.split("/");
                String name = named[named.length - 1];
                File file = new File(spath + name);

                FileOutputStream fileOut = new FileOutputStream(file);
                fileOut.write(bos.toByteArray());
                fileOut.close();
                conn.disconnect();
                RxToast.showToast("下载完成");
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }


}
