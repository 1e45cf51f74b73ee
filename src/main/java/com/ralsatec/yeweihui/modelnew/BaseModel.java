/*
 * Sends form requests through OkHttpUtils and turns the server's replies into calls on a
 * NetCallBack. A subclass passes its callback to the constructor and then calls getConnect, which
 * builds a GET or POST request tagged with the method name and hands it to the shared call field.
 * That field parses each body into a ResponseBean and copies the request URL and tag into it.
 * Success codes reach the callback with the data as text, other codes only raise an error toast,
 * and network failures go to requestError.
 */
package com.ralsatec.yeweihui.modelnew;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.net.NetCallBack;
import com.ralsatec.yeweihui.net.ResponseBean;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class BaseModel {
    /**
     * Server code that means success for the main API; onResponse treats CONNECT_SUCCESS_iot the
     * same way, so either code leads to requestSuccess.
     */
    public static String CONNECT_SUCCESS = "10000";//连接成功的标志
    public static String CONNECT_SUCCESS_iot = "0";//连接成功的标志
    /**
     * Receives every result of call; when it is null, successes, errors and error toasts are all
     * skipped.
     */
    public NetCallBack mCallBack;
    /**
     * Only gates the request, response and error logging; it does not change which requests are
     * made.
     */
    private boolean isTest = false;//是否是测试模式，输出日志用的

     /**
      * Package-private, so only classes in this package can create a model; a null callback
      * silences all results.
      */
     BaseModel(NetCallBack callBack) {
        this.mCallBack = callBack;
    }


    /**
     * One callback object serves every request this model sends, so the tag carried on each
     * request is what lets the receiver tell replies apart.
     */
    Callback<ResponseBean> call = new Callback<ResponseBean>() {
        @Override
        public ResponseBean parseNetworkResponse(Response response, int id) throws Exception {
            // The body can be read only once, so the string is kept for both logging and parsing.
            String string = response.body().string();
            if (isTest)
                Log.v("response", "body=" + string);

            ResponseBean bean = JSON.parseObject(string, ResponseBean.class);
            bean.setRequestMethod(response.request().url().toString());
            // The tag is the method name set in getConnect, and it becomes the second argument of
            // requestSuccess.
            bean.setTag((String) response.request().tag()) ;
            return bean;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            if (isTest) {
                if (null != e && null != e.getMessage())
                    Log.e("responseException", e.getMessage());
            }
            // The third argument is the HTTP verb such as POST or GET and the fourth is the tag
            // string, although the interface names those parameters url and method.
            if (mCallBack != null) {
                if (call.request().method() instanceof String)
                    mCallBack.requestError(e, id, call.request().method(), call.request().tag().toString());
                else
                    mCallBack.requestError(e, id, call.request().method(), null);
            }
        }

        @Override
        public void onResponse(ResponseBean response, int id) {
            if (mCallBack != null) {
                // Example: code 10000 with data {"a":1} calls requestSuccess with the text {"a":1}
                // and the request's tag.
                if (CONNECT_SUCCESS.equals(response.getCode())) {
                    //连接成功
                    if (response.getData() != null) {
                        if (response.getData() instanceof JSONObject)
                            mCallBack.requestSuccess(((JSONObject) (response.getData())).toJSONString(), response.getTag());
                        else if (response.getData() instanceof JSONArray)
                            mCallBack.requestSuccess(((JSONArray) (response.getData())).toJSONString(), response.getTag());
                        else
                            mCallBack.requestSuccess(response.getData().toString(), response.getTag());
                    } else {
                        // Missing data still counts as success, so the callback gets an empty
                        // string rather than null.
                        mCallBack.requestSuccess("", response.getTag());
                    }
                }
                else if (CONNECT_SUCCESS_iot.equals(response.getCode())) {
                    //连接成功
                    if (response.getData() != null) {
                        if (response.getData() instanceof JSONObject)
                            mCallBack.requestSuccess(((JSONObject) (response.getData())).toJSONString(), response.getTag());
                        else if (response.getData() instanceof JSONArray)
                            mCallBack.requestSuccess(((JSONArray) (response.getData())).toJSONString(), response.getTag());
                        else
                            mCallBack.requestSuccess(response.getData().toString(), response.getTag());
                    } else {
                        mCallBack.requestSuccess("", response.getTag());
                    }
                }else {
                    // Any other code only shows a toast, preferring info over msg when info is
                    // non-empty; the callback is not told, so a caller waiting on requestSuccess
                    // hears nothing.
                    if(TextUtils.isEmpty(response.getInfo()))RxToast.error(response.getMsg()); else RxToast.error(response.getInfo());
                }
            }
        }
    };

    /**
     * 向服务器发送http请求
     *
     * @param params 参数
     * @param url    网络链接
     * @param method 调用方法名
     * @param type   2：以get方式提交 其他：以post方式提交
     */
    protected void getConnect(Map<String, String> params, String url, String method, int type) {
        // Collects key:value; pairs only for the log line; params a=1 and b=2 give a:1;b:2; in the
        // map's iteration order.
        String body = "";
        // Type 1 and every value other than 2 both send a POST form; only 2 sends a GET.
        if (type == 1) {
            // The tag set here is what parseNetworkResponse copies into the bean, so the callback
            // can match the reply to its request.
            PostFormBuilder builder = OkHttpUtils.post().tag(method).url(url);
            builder.addHeader("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
            for (String key : params.keySet()) {
                builder.addParams(key, params.get(key));

                body += key + ":" + params.get(key) + ";";
            }
            if (isTest)
                Log.v("request", body + ";tag:" + method);
            // Connect, read and write timeouts are each 60 * 1000 = 60000 ms; results arrive
            // through call rather than as a return value.
            builder.build().connTimeOut(60 * 1000).readTimeOut(60 * 1000).writeTimeOut(60 * 1000)

                    .execute(call);
        } else if (type == 2) {
            // Same steps as the POST branch, but the params go through GetBuilder.addParams
            // instead of a form body.
            GetBuilder builder = OkHttpUtils.get().tag(method).url(url);
            builder.addHeader("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
            for (String key : params.keySet()) {
                builder.addParams(key, params.get(key));
                body += key + ":" + params.get(key) + ";";
            }
            if (isTest)
                Log.v("request", body + ";tag:" + method);
            builder.build().connTimeOut(60 * 1000).readTimeOut(60 * 1000).writeTimeOut(60 * 1000)
                    .execute(call);
        } else {
            PostFormBuilder builder = OkHttpUtils.post().tag(method).url(url);
            builder.addHeader("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
            for (String key : params.keySet()) {
                builder.addParams(key, params.get(key));
                body += key + ":" + params.get(key) + ";";
            }
            if (isTest)
                Log.v("request", body + ";tag:" + method);
            builder.build().connTimeOut(60 * 1000).readTimeOut(60 * 1000).writeTimeOut(60 * 1000)
                    .execute(call);
        }
    }


}
