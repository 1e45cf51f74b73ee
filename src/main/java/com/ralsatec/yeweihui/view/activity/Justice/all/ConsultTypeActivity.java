/*
 * Shows a question-type page drawn under the status bar, with a back button and twelve clickable
 * rows. On API 21 and above the window draws behind a transparent status bar, and the title row is
 * pushed down by the status bar height to stay visible. Row clicks reach onClick through the
 * generated binding class.
 */
package com.ralsatec.yeweihui.view.activity.Justice.all;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.utils.DensityUtils;
import com.ralsatec.yeweihui.view.activity.BaseActivity;

public class ConsultTypeActivity extends BaseActivity{
    private Context context;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.rl_titletop)
    RelativeLayout rl_titletop;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.consult_type_activity);
        //设置布局内容全屏显示，会被状态栏遮挡
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        ButterKnife.bind(this);
        context = this;
        //位置下移
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_titletop.getLayoutParams();
        // The margin is set after binding, because rl_titletop is null until ButterKnife.bind
        // runs.
        params.topMargin = DensityUtils.getStatusBarHeight(this);
        rl_titletop.setLayoutParams(params);
        topTitle.setText("问题类型");
        initEvent();
    }


    private void initEvent() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Each listed id gets a debouncing listener in ConsultTypeActivity_ViewBinding that calls this
     * method with the clicked view.
     */
    @OnClick({R.id.rl_11, R.id.rl_12, R.id.rl_13, R.id.rl_21, R.id.rl_22,
            R.id.rl_23, R.id.rl_31, R.id.rl_32, R.id.rl_33, R.id.rl_41,
            R.id.rl_42, R.id.rl_43})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_11:
            case R.id.rl_12:
            case R.id.rl_13:
            case R.id.rl_21:
            case R.id.rl_22:
            case R.id.rl_23:
            case R.id.rl_31:
            case R.id.rl_32:
            case R.id.rl_33:
            case R.id.rl_41:
            case R.id.rl_42:
            case R.id.rl_43:
                break;
        }
    }
}
