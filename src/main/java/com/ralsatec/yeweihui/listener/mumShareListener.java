/*
 * Reports the outcome of a Umeng share to the user as toasts. Success and cancel each show a fixed
 * Chinese message. An error shows the throwable's own message through RxToast instead.
 */
package com.ralsatec.yeweihui.listener;

import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ralsatec.yeweihui.common.AppContext;
import com.ralsatec.yeweihui.utils.toast.RxToast;

public class mumShareListener implements UMShareListener {
     private int shareType;
    public mumShareListener(int shareType){
     this.shareType=shareType;
    }
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {

        // The toast is built on the context returned by AppContext.getInstance(), not on any
        // Activity.
        Toast.makeText(AppContext.getInstance(), "分享成功", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        // The text is whatever getMessage returns, so the wording comes from the failing share
        // call.
        RxToast.showToast(throwable.getMessage());


    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

        Toast.makeText(AppContext.getInstance(), "分享取消", Toast.LENGTH_SHORT).show();
    }
}
