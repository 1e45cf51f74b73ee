/*
 * Shows an about screen with four rows. One opens a call dialog, one starts
 * ComplaintsSuggestionsActivity, and two open WebViewActivity with a page address and a title. Row
 * clicks arrive through the single onClick method, which dispatches on the clicked view's id. The
 * back button is wired separately in eventView and just finishes the activity. The Context field
 * holds this activity so inner listeners and intents can use it.
 */
package com.ralsatec.yeweihui.view.activity.my;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.WebViewActivity;
import com.ralsatec.yeweihui.view.activity.propery.ComplaintsSuggestionsActivity;

public class MyAboutActivity extends BaseActivity {

  @BindView(R.id.backBtn)
  ImageButton backBtn;
  @BindView(R.id.left_bar)
  LinearLayout leftBar;
  @BindView(R.id.top_title)
  Button topTitle;
  @BindView(R.id.content_bar)
  LinearLayout contentBar;
  @BindView(R.id.top_add)
  ImageButton topAdd;
  @BindView(R.id.right_bar)
  LinearLayout rightBar;
  @BindView(R.id.top_bar)
  LinearLayout topBar;
  @BindView(R.id.ll_tel)
  LinearLayout llTel;
  @BindView(R.id.ll_shengming)
  LinearLayout llShengming;
  @BindView(R.id.ll_yinsi)
  LinearLayout llYinsi;
  @BindView(R.id.ll_qq)
  LinearLayout ll_qq;

  Context context;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_about_layout);
    // Fields must be bound before eventView and the title update below use them.
    ButterKnife.bind(this);
    context = this;
    getIntent();
    eventView();
    topTitle.setText("关于我们");
  }

  private void eventView() {
    backBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

  /**
   * Every id listed here has a case below, and views are told apart only by getId.
   */
  @OnClick({R.id.ll_tel, R.id.ll_shengming, R.id.ll_yinsi, R.id.ll_qq})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.ll_tel:
        final String number = "0100000000";
        // Builds a dialog from dialog_call_layout that shows the number. Its close action
        // dismisses the dialog, and its ok action dismisses it and then opens the dialer.
        final Dialog mDialog = new Dialog(context, R.style.alert_dialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.dialog_call_layout, null);
        TextView close = (TextView) root.findViewById(R.id.close);
        TextView ok = (TextView) root.findViewById(R.id.ok);
        TextView tv_msg = (TextView) root.findViewById(R.id.tv_message);
        tv_msg.setText(number);
        close.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            mDialog.dismiss();
          }
        });
        mDialog.setContentView(root);
        ok.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            mDialog.dismiss();
            // An empty number gives a toast instead of a dial intent.
            if (!TextUtils.isEmpty(number)) {
              try {
                // ACTION_DIAL opens the dialer with the number filled in through a tel: URI and
                // does not place the call itself. A failure to start it is caught and ignored.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + number);
                intent.setData(data);
                startActivity(intent);
              } catch (Exception e) {
              }
            } else {
              RxToast.showToast("暂无客服电话");
            }
          }
        });
        // Sizes come from the app dimensions: the minimum height is 23% of Utils.heightApp and the
        // width is 75% of Utils.widthApp, both truncated to int. For example, a width of 1080
        // gives 810. Height wraps the content, and the dialog is centred.
        root.setMinimumHeight((int) (Utils.heightApp(context) * 0.23f));
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (Utils.widthApp(context) * 0.75f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        mDialog.show();
        break;
      case R.id.ll_qq:
        Intent intent = new Intent(context, ComplaintsSuggestionsActivity.class);
        startActivity(intent);
        break;
      case R.id.ll_shengming:

        Intent intents = new Intent(context, WebViewActivity.class);
        // The page address is built by appending a relative path to AppHttpOpenUrl.URLH5. It is
        // passed as the "url" extra, with the heading as "title".
        intents.putExtra("url", AppHttpOpenUrl.URLH5 + "Help/agreement_app.html");
        intents.putExtra("title", "用户协议");

        startActivity(intents);
        break;
      case R.id.ll_yinsi:

        Intent intent5 = new Intent(context, WebViewActivity.class);
        intent5.putExtra("url", AppHttpOpenUrl.URLH5 + "Public/instruction/privacypolicy.html");
        intent5.putExtra("title", "隐私政策");
        startActivity(intent5);

        break;
    }
  }
}
