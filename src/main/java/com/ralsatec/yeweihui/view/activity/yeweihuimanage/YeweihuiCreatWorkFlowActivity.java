/*
 * Shows a screen titled 业委会成立流程 whose only action is a back button that closes it. onCreate
 * inflates the layout, binds the views and then runs init. init reads the saved ui_token and the
 * village_id and village_title extras, attaches the back-button listener and sets the title text.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuimanage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.ClickCheck;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;

public class YeweihuiCreatWorkFlowActivity extends BaseActivity {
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

    private Context context;
    String token = "";
    String village_id = "";
    String village_title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_yeweihui_creat_workflow_layout);
        // Views must be bound before init runs, because init touches backBtn and topTitle; calling
        // init earlier would hit null fields.
        ButterKnife.bind(this);
        context = this;
        init();
    }

    public void init() {
        // The token falls back to an empty string when nothing is stored under ui_token.
        token = SharedPreferences.getInstance().getString("ui_token", "");

        Intent mIntent = getIntent();
        if (mIntent != null) {
            village_id = mIntent.getStringExtra("village_id");
            village_title = mIntent.getStringExtra("village_title");
        } else {
            backBtn.callOnClick();
        }
        eventView();
        topTitle.setText("业委会成立流程");

    }

    //点击事件绑定
    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap for which ClickCheck.isFastClick() returns true is dropped, so the screen
                // stays open and finish() is not called for that tap.
                if (ClickCheck.isFastClick()) {
                    return;
                }
                finish();
            }
        });
    }



}
