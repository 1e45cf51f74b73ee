/*
 * Shows a message screen. It reads the "msg" string extra from the launching intent, shows it in
 * the title text view under a fixed heading, and closes when the left button is tapped.
 */
package com.ralsatec.yeweihui.view.activity.msgActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsatec.yeweihui.R;
import com.zhy.android.percent.support.PercentLinearLayout;

public class NotOkMemberActivity extends Activity {

  @BindView(R.id.left_btn)
  ImageButton leftBtn;
  @BindView(R.id.left_bar)
  LinearLayout leftBar;
  @BindView(R.id.top_title)
  Button topTitle;
  @BindView(R.id.content_bar)
  LinearLayout contentBar;
  @BindView(R.id.top_bar)
  PercentLinearLayout topBar;
  @BindView(R.id.title_tv)
  TextView titleTv;

  String msg = "";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.notokmember_activity_layout);
    // Binding must come after setContentView, so that the annotated fields resolve against this
    // layout. It must also come before eventView and initData, which dereference those fields.
    ButterKnife.bind(this);
    Intent intent = getIntent();
    if (intent != null) {
      // getStringExtra returns null when the sender put no "msg" extra, and that null replaces the
      // empty default.
      msg = intent.getStringExtra("msg");
    }
    eventView();
    initData();

  }

  private void eventView() {
    leftBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

  private void initData() {
    topTitle.setText("提示");
    titleTv.setText(msg);
  }
}
