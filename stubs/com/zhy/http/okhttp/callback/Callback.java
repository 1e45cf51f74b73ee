package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Stand-in for okhttputils (not served by any registry): turns a reply into T on the network
 * thread (parseNetworkResponse), then gets onResponse or onError on the main thread.
 */
public abstract class Callback<T> {

    /**
     * Unlike okhttputils, there are no onBefore, onAfter or inProgress hooks here.
     */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
