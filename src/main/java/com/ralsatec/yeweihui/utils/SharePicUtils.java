/*
 * Shows a bottom-sheet share dialog that lists WeChat and WeChat Moments, and sends a prepared
 * picture to the tapped platform through the UMeng share SDK. All state is static. The constructor
 * stores the activity that the image setters and showShareDialog use later, so an instance must be
 * created before any of them is called. One of the image setters must then fill mShareimage, which
 * both entries use as image and thumbnail. The Dialog object is kept and reused between shows
 * until dismisssShareDialog drops it.
 */
package com.ralsatec.yeweihui.utils;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.ShareAdapter;
import com.ralsatec.yeweihui.bean.ShareBean;
import com.ralsatec.yeweihui.listener.mumShareListener;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.widget.MainStaggeredDividerItemDecoration;
import com.ralsatec.yeweihui.widget.RecyclerItemClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 分享入口
 */

public class SharePicUtils {
    /**
     * Set by the constructor and read by every static method; a later constructor call replaces it
     * for all callers.
     */
    private static BaseActivity context;
    /**
     * Grid rows, cleared and refilled on each showShareDialog so that repeated shows never
     * duplicate entries.
     */
    private static List<ShareBean> data = new ArrayList<>();
    /**
     * Icons paired by index with shname: entry i of both arrays becomes grid item i and click
     * position i.
     */
    static int[] image = new int[]{
            R.mipmap.share_weixin,R.mipmap.share_weixin_circle
    };
    static String[] shname = new String[]{
            "微信","朋友圈"
    };
    private static Dialog dialog;
    /**
     * Platform code of the last tap, 0 or 1 here, which is passed to mumShareListener with the
     * share.
     */
    private static int shareType = -1;
    private static UMImage mShareimage;

    public SharePicUtils(BaseActivity baseActivity) {
        context = baseActivity;
    }
    public static void  setImageFile(File f){
        // Wraps the file as the picture for the next share, replacing any image set before.
        mShareimage = new UMImage(context, f);
    }
    public static void  setImageResourse(int r){
        mShareimage = new UMImage(context,  r);
    }
    public static void setImageDrawable(Bitmap mBitmap) {
        mShareimage = new UMImage(context, mBitmap);
    }
    public static void showShareDialog(final String shareTitle, final String shareContent, final String shareurl) {
        // The Dialog is built once and reused; only dismisssShareDialog clears it, so the next
        // show creates a new one on the current context.
        if (dialog == null) {
            dialog = new Dialog(context, R.style.dialog_style);
        }
        data.clear();
        for (int i = 0; i < shname.length; i++) {
            ShareBean shareBean = new ShareBean();
            shareBean.setImage(image[i]);
            shareBean.setName(shname[i]);
            data.add(shareBean);

        }
        // A fresh view is inflated on each show, so decorations and touch listeners go onto a new
        // RecyclerView and do not pile up.
        View contentView = View.inflate(context, R.layout.dialog_share, null);
        RecyclerView rv_share = (RecyclerView) contentView.findViewById(R.id.rv_share);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        MainStaggeredDividerItemDecoration mainStaggeredDividerItemDecoration = new MainStaggeredDividerItemDecoration(context, 5);
        rv_share.addItemDecoration(mainStaggeredDividerItemDecoration);
        // Two columns, so the two entries sit side by side in one row.
        rv_share.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rv_share.setAdapter(new ShareAdapter(R.layout.item_share, data));
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        rv_share.addOnItemTouchListener(new RecyclerItemClickListener(context, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions follow the order of shname: 0 is WeChat, 1 is Moments.
                switch (position) {
                    case 0://微信
                        dialog.dismiss();
                        shareType = 0;

                        // Both the shared image and its thumbnail are mShareimage, the picture set
                        // before showShareDialog.
                        UMImage image = mShareimage;
                        UMImage thumb = mShareimage;
                        image.setThumb(thumb);
                        // The listener is built with shareType 0 so that the result it gets is
                        // tied to WeChat.
                        new ShareAction(context).withMedia(image).withText("业委会").setPlatform(SHARE_MEDIA.WEIXIN).setCallback(new mumShareListener(shareType)).share();
                        break;
                    case 1://朋友圈

                        dialog.dismiss();
                        // Code 1 marks Moments for the listener; the same picture object is sent.
                        shareType = 1;
                        UMImage image1 = mShareimage;
                        UMImage thumb1 = mShareimage;
                        image1.setThumb(thumb1);
                        new ShareAction(context).withText("业委会").setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(new mumShareListener(shareType)).withMedia(image1).share();

                        break;

                }
            }
        }));
        // Window settings are applied after setContentView: full screen width, anchored at the
        // bottom, with the ActionSheetDialogAnimation window animation.
        dialog.setContentView(contentView);
        // Back press and taps outside the sheet close it, as well as the cancel text.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DensityUtils.getScreenWidth(context);
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        dialog.show();

    }

    public static void dismisssShareDialog() {
        // The null check lets this run safely when nothing was shown, and clearing the field makes
        // the next show create a new Dialog.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
