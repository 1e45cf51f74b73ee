/*
 * Shows a single wallet-record screen. It inflates the record layout, binds the title bar and the
 * paired label and value text views, and gives the back button a listener that closes the screen.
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

public class MySmallDetailViewActivity extends Activity {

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
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.type_tv)
    TextView typeTv;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.orderno_tv)
    TextView ordernoTv;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.amount_tv)
    TextView amountTv;
    @BindView(R.id.tv_5)
    TextView tv5;
    @BindView(R.id.content_tv)
    TextView contentTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appmy_my_small_detailview_layout);
        // Must come after setContentView, because the binding looks up views in the inflated
        // content.
        ButterKnife.bind(this);
        eventView();
    }

    /**
     * 界面控件的事件添加
     */
    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns to whichever screen started this one, without setting any MainActivity
                // state.
                finish();
            }
        });
    }
}
