/*
 * Shows confirm dialogs, progress and loading dialogs, and toasts. The AlertDialog helpers build a
 * fresh dialog per call and keep no reference; create, showMyDialog and showMyYelDialog share the
 * static mDialog, which closeMessageDialog also reads, and each ignores a call while that dialog
 * is showing. showDialogForLoading, showDialogForTime and hideDialogForLoading share a separate
 * static mLoadingDialog, so a message dialog and a loading dialog can be up together. Exceptions
 * in the custom message dialogs are caught and logged through LogUtils.
 */
package com.ralsatec.yeweihui.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.common.AppContext;
import com.ralsatec.yeweihui.include.Utils;

public class DialogUtils {

      /**
       * Holds the last custom message dialog even after dismissal; a new one is built only when it
       * is null or not showing, so these methods show at most one at a time.
       */
      private static Dialog mDialog=null;

    /**
     * The four showDialog overloads differ only in whether the message and button labels are
     * strings or resource ids; no reference is kept or returned.
     */
    public static void showDialog(Context context, String message, String positiveBtn, String negativeBtn,
                                  DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener,boolean cancelble) {
        new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(positiveBtn, positiveListener)
                .setNegativeButton(negativeBtn, negativeListener)
                .setCancelable(cancelble)
                .show();
    }

    public static void showDialog(Context context, int msgId, int positiveBtn, int negativeBtn,
                                  DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener,boolean cancelble) {
        new AlertDialog.Builder(context).setMessage(msgId)
                .setPositiveButton(positiveBtn, positiveListener)
                .setNegativeButton(negativeBtn, negativeListener)
                .setCancelable(cancelble)
                .show();
    }

    public static void showDialog(Context context, int msgId, String positiveBtn, String negativeBtn,
                                  DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener,boolean cancelble) {
        new AlertDialog.Builder(context).setMessage(msgId)
                .setPositiveButton(positiveBtn, positiveListener)
                .setNegativeButton(negativeBtn, negativeListener)
                .setCancelable(cancelble)
                .show();
    }

    public static void showDialog(Context context, String message, int positiveBtn, int negativeBtn,
                                  DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener,boolean cancelble) {
        new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(positiveBtn, positiveListener)
                .setNegativeButton(negativeBtn, negativeListener)
                .setCancelable(cancelble)
                .show();
    }

    /**
     * Returned so the caller can dismiss it; being cancelable, the back key also closes it.
     */
    public static ProgressDialog showProgressDialog(Context context,String msg) {
        ProgressDialog pd = new ProgressDialog(context);
        pd.setMessage(msg);
        pd.setCancelable(true);
        pd.show();
        return pd;
    }

    public static void showText(String s){
        // Uses the application instance from AppContext, so no activity is needed.
        Toast.makeText(AppContext.getInstance(),s,Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示一个确定弹窗返回
     * @param context 上下文
     * @param message 提示语
     * @param click 确定点击
     */
    public static void showMessageSureDialog(Context context, String message,
                                             final DialogMessageClick click) {
        // The empty cancel label makes create hide the cancel button and the view_dialog view,
        // leaving a single button.
        create(context,message,"确定",click,"",null);
    }

    /**
     * Callback for one button of create, run from the view click without dismissing the dialog.
     */
    public interface DialogMessageClick {
        void onClick();
    }

    //创建一个弹窗
    private static void create(Context context,String strWarning,String strOk,final DialogMessageClick sureClick,String strCancel,final DialogMessageClick cancelClick) {
        // Drops the request while a message dialog is already showing, without queuing it.
        if (mDialog != null) {
            if (mDialog.isShowing())
                return;
        }
        try{
            mDialog = new Dialog(context, R.style.MyDialog);
            View view = View.inflate(context, R.layout.custome_dialog, null);

            mDialog.setContentView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mDialog.setCancelable(false);		//设置点击窗口外部是否关闭

            TextView textViewMsg=(TextView)view.findViewById(R.id.textview_dialog_msg);
            // Scrolling movement lets a long message scroll inside the text view.
            textViewMsg.setMovementMethod(ScrollingMovementMethod.getInstance());
            textViewMsg.setText(strWarning);
            //确定
            TextView textViewSure=(TextView)view.findViewById(R.id.textview_dialog_sure);
            textViewSure.setText(strOk);
            // These buttons never dismiss the dialog, so the callback or closeMessageDialog must
            // close it; a null click leaves the button with no listener.
            if (sureClick!=null) {
                textViewSure.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        sureClick.onClick();
                    }
                });
            }

            //取消
            TextView textViewCancel=(TextView)view.findViewById(R.id.textview_dialog_cancel);
            // Only an exact empty string hides the cancel side; null takes the else branch.
            if ("".equals(strCancel)){
                textViewCancel.setVisibility(View.GONE);
                view.findViewById(R.id.view_dialog).setVisibility(View.GONE);
            }else{
                textViewCancel.setText(strCancel);
                if (cancelClick!=null) {
                    textViewCancel.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            cancelClick.onClick();
                        }
                    });
                }
            }
            // If inflating or finding views throws, the catch below logs it and mDialog holds a
            // dialog that was never shown, which does not block later calls.
            mDialog.show();
        }catch (Exception e){
            LogUtils.e(e.getMessage());
        }
    }


    /**
     * Two callbacks for showMyDialog and showMyYelDialog, each run after the dialog is dismissed.
     */
    public interface DialogMessageClick2 {
        void onSureClick();
        void onCancleClick();
    }

    /**
     *
     * @param context
     * @param title
     * @param strWarning
     * @param strOk
     * @param strCancel
     * @param sureAndCancleClick   确定和取消事件
     */
    public static void showMyDialog(Context context,String title,String strWarning,String strOk,String strCancel,final DialogMessageClick2 sureAndCancleClick) {
        // Same single-dialog guard as create.
        if (mDialog != null) {
            if (mDialog.isShowing())
                return;
        }
        try{
            mDialog = new Dialog(context, R.style.MyDialog);
            View view = View.inflate(context, R.layout.dialog_message_layout, null);
            mDialog.setContentView(view);
            mDialog.setCancelable(false);		//设置点击窗口外部是否关闭
            TextView tv_title=(TextView)view.findViewById(R.id.tv_title);
            TextView tv_message=(TextView)view.findViewById(R.id.tv_message);
            TextView tv_cancle=(TextView)view.findViewById(R.id.close);
            TextView tv_sure=(TextView)view.findViewById(R.id.ok);
            tv_title.setText(title);
            tv_message.setText(strWarning);
            // An empty label keeps the layout's own button text; a null or empty cancel label
            // hides the cancel button.
            if (!TextUtils.isEmpty(strOk)){
                tv_sure.setText(strOk);
            }

            if (TextUtils.isEmpty(strCancel)){
                tv_cancle.setVisibility(View.GONE);
            }else {
                tv_cancle.setText(strCancel);
            }
            // With a callback, both buttons dismiss first and then run it, reading the static
            // mDialog at click time; without one, each button only dismisses.
            if (sureAndCancleClick != null) {
                tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                        sureAndCancleClick.onSureClick();
                    }
                });
                tv_cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                        sureAndCancleClick.onCancleClick();
                    }
                });
            }else{
                tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mDialog.dismiss();
                    }
                });
                tv_cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mDialog.dismiss();
                    }
                });
            }

            // Minimum height is 23% and window width 75% of the sizes from Utils; 2000 and 1080
            // give a 460 px minimum height and an 810 px width, while height wraps content.
            int dialogHeight=(int) (Utils.heightApp(context) * 0.23f);
            view.setMinimumHeight(dialogHeight);
            //设置对话框初始大小
            Window dialogWindow=mDialog.getWindow();
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            p.width = (int) (Utils.widthApp(context) * 0.75f); // 宽度为手机屏幕的0.75（可根据需求改变）
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            //设置居中 对话框大小是view的高度
            p.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(p);
            mDialog.show();
        }catch (Exception e){
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * Same as showMyDialog except that the message text takes the colorAccent color.
     */
    public static void showMyYelDialog(Context context,String title,String strWarning,String strOk,String strCancel,final DialogMessageClick2 sureAndCancleClick) {
        if (mDialog != null) {
            if (mDialog.isShowing())
                return;
        }
        try{
            mDialog = new Dialog(context, R.style.MyDialog);
            View view = View.inflate(context, R.layout.dialog_message_layout, null);
            mDialog.setContentView(view);
            mDialog.setCancelable(false);		//设置点击窗口外部是否关闭
            TextView tv_title=(TextView)view.findViewById(R.id.tv_title);
            TextView tv_message=(TextView)view.findViewById(R.id.tv_message);
            TextView tv_cancle=(TextView)view.findViewById(R.id.close);
            TextView tv_sure=(TextView)view.findViewById(R.id.ok);
            tv_title.setText(title);
            tv_message.setTextColor(context.getResources().getColor(R.color.colorAccent));
            tv_message.setText(strWarning);
            if (!TextUtils.isEmpty(strOk)){
                tv_sure.setText(strOk);
            }

            if (TextUtils.isEmpty(strCancel)){
                tv_cancle.setVisibility(View.GONE);
            }else {
                tv_cancle.setText(strCancel);
            }
            if (sureAndCancleClick != null) {
                tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                        sureAndCancleClick.onSureClick();
                    }
                });
                tv_cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                        sureAndCancleClick.onCancleClick();
                    }
                });
            }else{
                tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mDialog.dismiss();
                    }
                });
                tv_cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mDialog.dismiss();
                    }
                });
            }

            int dialogHeight=(int) (Utils.heightApp(context) * 0.23f);
            view.setMinimumHeight(dialogHeight);
            //设置对话框初始大小
            Window dialogWindow=mDialog.getWindow();
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            p.width = (int) (Utils.widthApp(context) * 0.75f); // 宽度为手机屏幕的0.75（可根据需求改变）
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            //设置居中 对话框大小是view的高度
            p.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(p);
            mDialog.show();
        }catch (Exception e){
            LogUtils.e(e.getMessage());
        }
    }

    //关闭弹窗
    public static void closeMessageDialog() {
        // Only dismisses; the reference stays, and the next show call replaces it because it is no
        // longer showing.
        try{
            if (mDialog != null) {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        }catch (Exception e){
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * Last loading dialog built by showDialogForLoading or showDialogForTime; hideDialogForLoading
     * closes it.
     */
    private static Dialog mLoadingDialog;

    /**
     * @describe - 显示加载数据框
     */
    public static void showDialogForLoading(Activity activity, String message, boolean isCanceledOnTouchOutside) {

        // The view is inflated on every call, but it is used only when no loading dialog is
        // showing. A showing instance is left as it is, and its text is not changed.
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_loading_dialog, null);
        TextView loadingText = (TextView) view.findViewById(R.id.id_tv_loading_dialog_text);
        loadingText.setText(message);

        // A new dialog is built only when none is showing, so repeated calls leave one loading
        // dialog; the flag is passed to setCancelable.
        if (mLoadingDialog == null || !mLoadingDialog.isShowing()) {
            mLoadingDialog = new Dialog(activity, R.style.loading_dialog_style);
            mLoadingDialog.setCancelable(isCanceledOnTouchOutside);
            mLoadingDialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));

            mLoadingDialog.show();
        }
    }

    /**
     * 显示带倒计时的加载数据框
     * @param activity
     * @param time 倒计时毫秒数
     * @param isCanceledOnTouchOutside
     */
    public static void showDialogForTime(Activity activity, int time, boolean isCanceledOnTouchOutside) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_loading_dialog, null);
        final TextView loadingText = (TextView) view.findViewById(R.id.id_tv_loading_dialog_text);
        // Shows whole seconds by integer division, so 5500 ms shows 5, and each tick then shows
        // the remaining seconds.
        loadingText.setText(String.valueOf(time / 1000));

        // The timer is not tied to the dialog: it keeps updating the text after the dialog is
        // hidden, and onFinish does nothing, so the dialog stays until hideDialogForLoading or a
        // cancel.
        CountDownTimer countDownTimer=new CountDownTimer(time,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                loadingText.setText(String.valueOf(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {

            }
        };
        countDownTimer.start();

        // Always builds a new dialog and replaces the mLoadingDialog reference, closing any
        // loading dialog still showing.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        mLoadingDialog = new Dialog(activity, R.style.loading_dialog_style);
        mLoadingDialog.setCancelable(isCanceledOnTouchOutside);
        mLoadingDialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        mLoadingDialog.show();
    }

    /**
     * @describe - 隐藏加载数据框
     */
    public static void hideDialogForLoading() {
        // cancel also dismisses; the reference is kept and replaced by the next show call.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.cancel();
        }
    }

    /**
     * Same as the string showDialog with an added title.
     */
    public static void showCustomDialog(Context context, String title, String message, String positiveBtn, String negativeBtn,
                                        DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener,boolean cancelble) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveBtn, positiveListener)
                .setNegativeButton(negativeBtn, negativeListener)
                .setCancelable(cancelble)
                .show();
    }
}
