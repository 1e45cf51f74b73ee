/*
 * Shows a menu of four rows, each of which opens TemplateListActivity with its own title and
 * catalog id; the back button closes the screen. onCreate sets the layout and, on API 21 and
 * above, lets content draw under a transparent status bar. It then binds views and pushes the
 * title bar down by the status bar height so the bar is not covered. ButterKnife.bind must run
 * before rl_titletop is read and before init, because both use bound fields.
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

public class TemplateActivity extends BaseActivity {

    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.rl_titletop)
    RelativeLayout rl_titletop;

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.template_layout);
        // These layout flags let the content extend under the status bar. Without the top margin
        // added below, the title bar would sit underneath it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        ButterKnife.bind(this);
        // Kept so that onClick can build its intents.
        context = this;

        // The cast assumes the parent of rl_titletop is a RelativeLayout. Any other parent type
        // would throw ClassCastException here.
        RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) rl_titletop.getLayoutParams();

        rl.topMargin = DensityUtils.getStatusBarHeight(this);

        // Setting the params back is what makes the new top margin take effect in layout.
        rl_titletop.setLayoutParams(rl);

        init();
    }

    public void init() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Called through the binding class's debounced listeners. Each case sends its own title and a
     * catalog id string, which TemplateListActivity appends to its request URL as a path segment.
     */
    @OnClick({R.id.rl1, R.id.rl2, R.id.rl3, R.id.rl4})
    public void onClick(View v) {
        Intent intent;
        // A view id not listed among the four cases falls through and starts nothing.
        switch (v.getId()) {
            case R.id.rl1:
                intent=new Intent(context,TemplateListActivity.class);
                intent.putExtra("title","法律法规");
                intent.putExtra("catalog_id","31");
                startActivity(intent);
                break;
            case R.id.rl2:
                intent=new Intent(context,TemplateListActivity.class);
                intent.putExtra("title","业主大会");
                intent.putExtra("catalog_id","32");
                startActivity(intent);
                break;
            case R.id.rl3:
                intent=new Intent(context,TemplateListActivity.class);
                intent.putExtra("title","小区规章");
                intent.putExtra("catalog_id","33");
                startActivity(intent);
                break;
            case R.id.rl4:
                intent=new Intent(context,TemplateListActivity.class);
                intent.putExtra("title","日常工作");
                intent.putExtra("catalog_id","34");
                startActivity(intent);
                break;
        }
    }
}
