/*
 * Shows a single-choice vote's detail through the parent, hides its two time fields and keeps the
 * status badge tied to the list's c_type instead of to the vote's times.
 */
package com.ralsatec.yeweihui.view.activity.yeweihui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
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
        // Each load of the vote detail sets the badge from the vote's times; the list's badge is
        // set again after it.
        final Handler load = mHandleView;
        // Replaced before super.onCreate runs, so any request started there already replies
        // through this wrapper.
        mHandleView = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Called directly, so the parent's handling finishes before the badge is set
                // again.
                load.handleMessage(msg);
                showListBadge();
            }
        };
        super.onCreate(savedInstanceState);
        // With no extra, cType stays empty and the badge is vote_end: "0" gives vote_ing, and
        // anything else, even "1" or empty, gives vote_end.
        if (getIntent().getStringExtra("c_type") != null) {
            cType = getIntent().getStringExtra("c_type");
        }
        startTimeTv.setVisibility(View.GONE);
        endTimeTv.setVisibility(View.GONE);
        showListBadge();
    }

    private void showListBadge() {
        if ("0".equals(cType)) {
            voteStatusNumBtn.setImageResource(R.mipmap.vote_ing);
        } else {
            voteStatusNumBtn.setImageResource(R.mipmap.vote_end);
        }
    }
}
