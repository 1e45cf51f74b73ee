/*
 * Success screen opened after a submission is handed off: it reads the amount string from the
 * "money" extra and shows it after a currency sign. The back button in its top bar only closes the
 * screen, and the title is fixed to the prompt text.
 */
package com.ralsatec.yeweihui.view.activity.my;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsatec.yeweihui.R;

public class MyLoveChangeSuccessActivity extends Activity {
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.top_add)
    Button topAdd;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.success)
    TextView success;
    @BindView(R.id.money_label_tv)
    TextView moneyLabelTv;
    @BindView(R.id.money_tv)
    TextView moneyTv;
    @BindView(R.id.over_btn)
    Button overBtn;

    /**
     * Amount text from the launching intent, as entered on the previous screen.
     */
    String money = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appmy_my_love_change_success_layout);
        ButterKnife.bind(this);
        eventView();
        topTitle.setText("提示");
        // Read after binding so moneyTv exists; the value is shown unchanged, so "50" appears as
        // "￥:50".
        money = getIntent().getStringExtra("money");
        moneyTv.setText("￥:" + money);
    }

    // 处理点击事件
    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only this screen and returns to whatever lies beneath it on the back
                // stack.
                MyLoveChangeSuccessActivity.this.finish();
            }
        });
    }
}
