/*
 * Shows a settings screen with the shared header bar, two text views and an FSwitchButton. Only
 * the back button is wired; this class never reads or stores the switch's state.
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

import com.fanwe.lib.switchbutton.FSwitchButton;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.view.activity.MainActivity;

public class MySystemNotActivity extends Activity {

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
    @BindView(R.id.not_btn)
    TextView notBtn;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.drawableSwitch)
    FSwitchButton drawableSwitch;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appmy_my_system_not_layout);
        // Binding must come before eventView, which sets a listener on backBtn.
        ButterKnife.bind(this);
        eventView();
    }

    private void eventView(){
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets MainActivity's static MAIN_INDEX and MAIN_STATUS before finishing, as the
                // other screens in this package do.
                MainActivity.MAIN_INDEX=4;
                MainActivity.MAIN_STATUS=1;
                finish();
            }
        });
    }
}
