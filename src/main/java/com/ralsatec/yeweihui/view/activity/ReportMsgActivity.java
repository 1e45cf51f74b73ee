/*
 * Shows a screen with a top bar and an empty-state layout whose only behavior is closing itself
 * from the back button. onCreate inflates the layout, binds the annotated views and then wires the
 * listener, in that order, because the fields stay null until binding.
 */
package com.ralsatec.yeweihui.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.zhy.android.percent.support.PercentLinearLayout;

public class ReportMsgActivity extends BaseActivity {

    @BindView(R.id.left_btn)
    ImageButton leftBtn;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    PercentLinearLayout topBar;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    String village_id ="";
    String msg ="";

    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_msg_layout);
        // Fills the @BindView fields from the inflated layout, so it must follow setContentView
        // and precede eventView, which dereferences leftBtn.
        ButterKnife.bind(this);
        context = this;
         eventView();
    }


    private void eventView() {


        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops this screen so the user returns to the previous activity on the back stack.
                finish();
            }
        });

    }


}
