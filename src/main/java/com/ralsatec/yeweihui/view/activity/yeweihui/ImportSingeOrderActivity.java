package com.ralsatec.yeweihui.view.activity.yeweihui;

import android.os.Bundle;
import android.view.View;

import com.ralsatec.yeweihui.R;

/**
 * Detail of a single-choice major issue (重大议事), opened from the major issue list with the
 * extras "t_id", "village_id" and "c_type". It is the single-choice vote detail, except that a
 * major issue has no public or closing time, and its badge follows the list it came from: c_type
 * "0" is the list of issues being voted on, any other the list of ended ones.
 */
public class ImportSingeOrderActivity extends SingeOrderActivity {
    String cType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getStringExtra("c_type") != null) {
            cType = getIntent().getStringExtra("c_type");
        }
        startTimeTv.setVisibility(View.GONE);
        endTimeTv.setVisibility(View.GONE);
        if ("0".equals(cType)) {
            voteStatusNumBtn.setImageResource(R.mipmap.vote_ing);
        } else {
            voteStatusNumBtn.setImageResource(R.mipmap.vote_end);
        }
    }
}
