/*
 * Receives the text result or the error of each network request.
 */
package com.ralsatec.yeweihui.net;

public interface NetCallBack<T> {
    void requestSuccess(T response, T callBackCode);//网络连接成功

    void requestError(Exception e, int id, T url, T method);//网络连接错误
}
