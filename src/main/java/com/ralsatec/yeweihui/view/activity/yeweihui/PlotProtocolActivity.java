/*
 * Shows a menu with two rows that each open a different list screen, passing on the village_id
 * extra this activity was started with. onCreate lays the window out under a transparent status
 * bar, binds views, then pushes the title bar down by the status bar height so it is not covered.
 */
package com.ralsatec.yeweihui.view.activity.yeweihui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.utils.DensityUtils;
import com.ralsatec.yeweihui.view.activity.BaseActivity;

public class PlotProtocolActivity extends BaseActivity{

    @BindView(R.id.rl_titletop)
    RelativeLayout rl_titletop;

    private Context context;
    @BindView(R.id.backBtn)
    ImageButton backBtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plot_protocol_layout);
        // setStatusBarColor needs API 21, so older devices keep the default status bar and get no
        // fullscreen layout flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // Must run before rl_titletop is read two lines below, or that field is still null.
        ButterKnife.bind(this);//绑定ButterKnife
        this.context = this;
        // The cast holds only while rl_titletop sits inside a RelativeLayout, since its layout
        // params take the parent's type; the added top margin offsets the fullscreen layout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rl_titletop.getLayoutParams();
        lp.topMargin = DensityUtils.getStatusBarHeight(this);
        rl_titletop.setLayoutParams(lp);
        // May be null if the caller sent no extra; it is forwarded unchanged to whichever list is
        // opened.
        village_id = getIntent().getStringExtra("village_id");
        init();
    }
    @BindView(R.id.rl1) RelativeLayout rl1;
    @BindView(R.id.rl2) RelativeLayout rl2;

    private int managePosition = -1;//管理规约
    private int disscusPosition = -1;//议事规则


    public void init(){
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * rl1 opens PlotProtocolYSListActivity and rl2 opens PlotProtocolGLListActivity, each carrying
     * the same village_id.
     */
    @OnClick({R.id.rl1, R.id.rl2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl1:
                Intent intent1 = new Intent(context, PlotProtocolYSListActivity.class);
                intent1.putExtra("village_id", village_id);
                startActivity(intent1);


                break;


            case R.id.rl2: Intent intent3 = new Intent(context, PlotProtocolGLListActivity.class);
                intent3.putExtra("village_id", village_id);
                startActivity(intent3);
                break;
        }
    }

    private String village_id;


}
