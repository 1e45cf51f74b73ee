/*
 * Logs each OkHttp call's URL, form-encoded POST parameters, response body and duration, then
 * returns the response with a rebuilt body, since reading the original body consumes it.
 */
package com.ralsatec.yeweihui.include;

import android.util.Log;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LogInterceptor implements Interceptor {
    private static final String TAG = "LogInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Wall-clock milliseconds; the difference taken after proceed covers the network call and
        // any later interceptors.
        long startNs = System.currentTimeMillis();

        // 打印请求链接
        Log.d(TAG, "Request URL: " + request.url());

        // 打印POST参数
        if ("POST".equalsIgnoreCase(request.method()) && request.body() instanceof FormBody) {
            FormBody body = (FormBody) request.body();
            StringBuilder params = new StringBuilder("Request Params: { ");
            for (int i = 0; i < body.size(); i++) {
                // Names and values are logged in their URL-encoded form as held by FormBody.
                params.append(body.encodedName(i)).append(": ").append(body.encodedValue(i)).append(", ");
            }
            if (body.size() > 0) {
                // With pairs a=1 and b=2 this yields "Request Params: { a: 1, b: 2 }"; an empty
                // form skips the trim and logs "Request Params: {  }".
                params.setLength(params.length() - 2); // 删除最后的 ", "
            }
            params.append(" }");
            Log.d(TAG, params.toString());
        }

        Response response = chain.proceed(request);

        // 打印响应时间
        long tookMs = System.currentTimeMillis() - startNs;

        // 读取响应体
        MediaType contentType = response.body().contentType();
        // string() buffers the whole body in memory and closes the source, so the body can be read
        // only once.
        String responseBody = response.body().string();
        // 打印响应体
        Log.d(TAG, "Response: " + responseBody);

        // 打印请求耗时
        Log.d(TAG, "Duration: " + tookMs + " ms");

        // 打印请求结束
        Log.d(TAG, "---------- End ----------");

        // 由于响应体已被读取，需重新构建响应体
        ResponseBody newResponseBody = ResponseBody.create(contentType, responseBody);

        // 构建新的响应对象
        return response.newBuilder().body(newResponseBody).build();
    }
}
