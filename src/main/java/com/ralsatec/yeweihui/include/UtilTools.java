/*
 * Runs the app's HTTP requests, each on a new thread, through one shared OkHttpClient, and reports
 * the outcome to the caller's Handler as a Bundle. The doThead overloads choose the request: no
 * params and no file gives a GET, params alone a form POST, and a file a multipart POST built by
 * makeBody. execute sends the call and, when polling was turned on with setDoLoop, repeats it
 * after a connect failure. The remaining methods are helpers for asset text, banner pages and the
 * network check.
 */
package com.ralsatec.yeweihui.include;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.ralsatec.yeweihui.common.UtilsFile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's HTTP layer and a few helpers around it.
 * doThead runs one request on a worker thread and sends the handler a Message whose Bundle holds
 * "status" ("0" when the exchange worked, else the HTTP code or "-1" when no answer came),
 * "msg" (the error text, or the server's own "msg" when it answered) and "data" (the response body).
 */
public class UtilTools {

    /**
     * Text put in "msg" when no response arrived at all.
     */
    private static final String NET_ERROR = "网络连接失败";
    /**
     * Prefix of "msg" for a non-2xx reply; the HTTP code follows after a space.
     */
    private static final String SERVER_ERROR = "服务器返回错误";
    // 轮询: with doLoop on, a request that could not connect is tried this many times in all.
    private static final int LOOP_TIMES = 3;
    /**
     * Pause between two tries. With 3 tries, a request that keeps failing pauses 2 s in all before
     * giving up.
     */
    private static final long LOOP_WAIT_MS = 1000;

    /**
     * Shared by all callers. doThead reads it once at the call, so a later change does not affect
     * a request already started.
     */
    private static boolean doLoop = false;

    /**
     * One client serves all requests. The timeouts apply to each try: connect 15 s, read 30 s,
     * write 60 s. LogInterceptor sees every call.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(new LogInterceptor())
            .build();

    /** the "msg" of a JSON reply, or "" when the body is none */
    private static String replyMsg(String body) {
        // Any parse failure, including an empty body or one that is not a JSON object, ends in the
        // catch and gives "".
        try {
            String msg = JSON.parseObject(body).getString("msg");
            return msg == null ? "" : msg;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 是否轮询: whether a request that can't reach the server is tried again.
     */
    public static void setDoLoop(boolean loop) {
        doLoop = loop;
    }

    /**
     * GET of the url; every parameter is in the url itself.
     */
    public static void doThead(Handler handler, String url) {
        doThead(handler, url, null, null);
    }

    /**
     * POST of the map as urlencoded form fields.
     */
    public static void doThead(Handler handler, String url, HashMap<String, String> params) {
        doThead(handler, url, params, null);
    }

    /**
     * Multipart POST of the map's fields and the file (part "file"); with no file, as above.
     */
    public static void doThead(final Handler handler, final String url, final HashMap<String, String> params, final File file) {
        // Copied now, so the worker thread uses the setting in force at the time of the call.
        final boolean loop = doLoop;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                try {
                    // When both are null the request is a GET with no body, since OkHttp needs a
                    // null body for GET and a non-null one for POST.
                    RequestBody requestBody = params == null && file == null ? null : makeBody(params, file);
                    Request request = new Request.Builder().url(url)
                            .method(requestBody == null ? "GET" : "POST", requestBody).build();
                    Response response = execute(request, loop ? LOOP_TIMES : 1);
                    try {
                        // The body is read in full as a string before the response is closed in
                        // finally.
                        String body = response.body() == null ? "" : response.body().string();
                        // Only a 2xx code counts as success. Status "0" means the HTTP exchange
                        // worked; the server's own verdict is left to the caller in msg and data.
                        if (response.isSuccessful()) {
                            bundle.putString("status", "0");
                            bundle.putString("msg", replyMsg(body));
                        } else {
                            bundle.putString("status", String.valueOf(response.code()));
                            // The body of an error reply is still passed on in data.
                            bundle.putString("msg", SERVER_ERROR + " " + response.code());
                        }
                        bundle.putString("data", body);
                    } finally {
                        response.close();
                    }
                } catch (Exception e) {
                    bundle.putString("status", "-1");
                    bundle.putString("msg", NET_ERROR);
                    bundle.putString("data", "");
                }
                // obtainMessage targets this handler, so the Bundle is delivered on the thread of
                // the handler's Looper.
                Message message = handler.obtainMessage();
                message.setData(bundle);
                handler.sendMessage(message);
            }
        }).start();
    }

    /**
     * Tries the call up to times times. Only ConnectException is retried; other IOExceptions go
     * straight to the caller, and with times 1 the first failure is thrown.
     */
    private static Response execute(Request request, int times) throws IOException, InterruptedException {
        // Example: with times 3, tries 1 and 2 sleep after failing and try 3 rethrows.
        for (int i = 1; ; i++) {
            try {
                return client.newCall(request).execute();
            } catch (ConnectException e) {
                if (i >= times) {
                    throw e;
                }
                Thread.sleep(LOOP_WAIT_MS);
            }
        }
    }

    private static RequestBody makeBody(HashMap<String, String> params, File file) {
        // Without a file the params map is non-null here, because doThead calls makeBody only when
        // one of the two is set.
        if (file == null) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // A null value is sent as an empty field rather than passed to the builder.
                form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                multipart.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        // The content type is guessed from the file's extension, so a.jpg gives image/jpeg. An
        // unknown extension falls back to application/octet-stream.
        String type = URLConnection.guessContentTypeFromName(file.getName());
        multipart.addFormDataPart("file", file.getName(),
                RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file));
        return multipart.build();
    }

    /**
     * The whole text of assets/name, or "" when it can't be read.
     */
    public static String getAssetsFile(Context context, String name) {
        // Reads in 4 KB chunks and decodes the bytes as UTF-8. A missing asset gives "" after a
        // stack trace, so callers can't tell it from an empty file.
        try {
            InputStream in = context.getAssets().open(name);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * A banner page showing the image resource.
     */
    public static ImageView getPageView(int resId, Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(resId);
        // CENTER_CROP fills the page and cuts off what overflows, keeping the picture's aspect
        // ratio.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    public static boolean isNetworkAvailable(Context context) {
        return UtilsFile.isNetWorkConnected(context);
    }
}
