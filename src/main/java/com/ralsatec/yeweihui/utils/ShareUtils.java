/*
 * Shows a bottom-sheet share dialog and shares a web link card built from the title, text and URL
 * passed to showShareDialog, with mShareimage as the card thumbnail. All state is static. The
 * constructor stores the activity used by the setters, the dialog and each ShareAction, so it must
 * run before them. A thumbnail should be set through setImageFile or setImageDrawable before an
 * entry is tapped. The Dialog is reused between shows until dismisssShareDialog clears it.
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
import com.umeng.socialize.media.UMWeb;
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

public class ShareUtils {
    /**
     * Activity from the constructor, shared by all static methods; each new instance replaces it.
     */
    private static BaseActivity context;
    private static List<ShareBean> data = new ArrayList<>();
    /**
     * Four icons are listed, but the grid size comes from shname, which has two names, so the grid
     * shows only the first two icons.
     */
    static int[] image = new int[]{
            R.mipmap.share_weixin,R.mipmap.share_weixin_circle,R.mipmap.share_qq,R.mipmap.share_qq_zone
    };
    static String[] shname = new String[]{
            "微信","朋友圈"
    };
    /**
     * Kept across shows; dismisssShareDialog sets it to null so that a new one is built next time.
     */
    private static Dialog dialog;
    private static int shareType = -1;
    private static UMImage mShareimage;

    public ShareUtils(BaseActivity baseActivity) {
        context = baseActivity;
    }

    public static void  setImageFile(File f){
        // The wrapped file becomes the thumbnail of every link card until another setter replaces
        // it.
        mShareimage = new UMImage(context, f);
    }
    public static void setImageDrawable(Bitmap mBitmap) {
        mShareimage = new UMImage(context, mBitmap);

    }
    public static void showShareDialog(final String shareTitle, final String shareContent, final String shareurl) {
        if (dialog == null) {
            // Created only when absent, so a dialog built on an earlier activity is reused until
            // it is dismissed through dismisssShareDialog.
            dialog = new Dialog(context, R.style.dialog_style);
        }
        data.clear();
        // Runs shname.length times, which is twice here; image must hold at least as many entries,
        // or image[i] throws.
        for (int i = 0; i < shname.length; i++) {
            ShareBean shareBean = new ShareBean();
            shareBean.setImage(image[i]);
            shareBean.setName(shname[i]);
            data.add(shareBean);

        }
        // A new view and RecyclerView are made on each show, so listeners added below attach only
        // once per view.
        View contentView = View.inflate(context, R.layout.dialog_share, null);
        RecyclerView rv_share = (RecyclerView) contentView.findViewById(R.id.rv_share);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        MainStaggeredDividerItemDecoration mainStaggeredDividerItemDecoration = new MainStaggeredDividerItemDecoration(context, 5);
        rv_share.addItemDecoration(mainStaggeredDividerItemDecoration);
        // Two columns, so WeChat and Moments sit side by side.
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
                // A new UMWeb is built on each tap from the URL, title and text captured from the
                // showShareDialog call that created this listener, which is why those parameters
                // are final.
                UMWeb web;
                switch (position) {
                    case 0://微信
                        dialog.dismiss();
                        shareType = 0;
                        // WeChat gets the title and text as separate fields.
                        web = new UMWeb(shareurl);
                        web.setTitle(shareTitle);//标题
                        web.setThumb(mShareimage);  //缩略图
                        web.setDescription(shareContent);//描述
                        new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN)
                                .setCallback(new mumShareListener(shareType))
                                .withMedia(web)
                                .share();
                        break;
                    case 1://朋友圈

                        dialog.dismiss();
                        shareType = 1;
                        web = new UMWeb(shareurl);
                        // For Moments, the title and text are joined with a newline into both the
                        // title and the description; title "A" and text "B" give "A\nB".
                        web.setTitle(shareTitle+"\n"+shareContent);//标题
                        web.setThumb(mShareimage);  //缩略图
                        web.setDescription(shareTitle+"\n"+shareContent);//描述
                        new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .setCallback(new mumShareListener(shareType))
                                .withMedia(web)
                                .share();

                        break;
                    case 2://QQ

                        dialog.dismiss();
                        // Codes 2 and 3 carry QQ and QZone shares and are built the same way as
                        // the WeChat card.
                        shareType = 2;
                        web = new UMWeb(shareurl);
                        web.setTitle(shareTitle);//标题
                        web.setThumb(mShareimage);  //缩略图
                        web.setDescription(shareContent);//描述
                           new ShareAction(context).setPlatform(SHARE_MEDIA.QQ)
                                .setCallback(new mumShareListener(shareType))
                                .withMedia(web)
                                .share();


                        break;
                   case 3://空间

                dialog.dismiss();
                shareType = 3;
                web = new UMWeb(shareurl);
                web.setTitle(shareTitle);//标题
                web.setThumb(mShareimage);  //缩略图
                web.setDescription(shareContent);//描述
                new ShareAction(context).setPlatform(SHARE_MEDIA.QZONE)
                        .setCallback(new mumShareListener(shareType))
                        .withMedia(web)
                        .share();


                break;


                }
            }
        }));
        // Full screen width, anchored at the bottom, with the ActionSheetDialogAnimation window
        // animation; it closes on back press or an outside tap.
        dialog.setContentView(contentView);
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
        // Safe to call with no dialog shown; clearing the field makes the next show build a fresh
        // Dialog.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
