/*
 * Shows one candidate's vote summary for a village vote and lets the user submit a vote for it.
 * onCreate copies the candidate and vote identifiers from the launching Intent into string fields,
 * fills the text views and disables the submit button when the Intent flags say it cannot be used.
 * A tap on submit shows the loading dialog and posts the request through UtilTools.doThead,
 * handing over mHandleViewVote. That handler dismisses the dialog, reads the reply and, on
 * success, returns RESULT_OK and closes the screen after a short delay.
 */
package com.ralsatec.yeweihui.view.activity.yeweihui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.HashMap;

/**
 * 参与投票详情类
 */

public class ImportVoteDetailActivity extends BaseActivity {
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.closetn)
    ImageButton closetn;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.payto)
    ImageButton payto;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.add_villageyeweihui)
    Button addVillageyeweihui;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.tvCompanyName)
    TextView tvCompanyName;
    @BindView(R.id.tvPvName)
    TextView tvPvName;
    @BindView(R.id.tvVoteNum)
    TextView tvVoteNum;
    @BindView(R.id.tvAreaNum)
    TextView tvAreaNum;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    /**
     * Each of these is overwritten in onCreate with the matching Intent extra, so the empty-string
     * defaults hold only until then.
     */
    String companyName = "";
    String pvName = "";
    String voteNum = "";
    String voteArea = "";
    String village_id = "";
    String ts_id = "";
    String t_id = "";
    String is_selected = "";
    String is_tou = "";
    String token = "";

    /**
     * Loading overlay, created in onCreate; shown on submit and dismissed when the reply reaches
     * mHandleViewVote.
     */
    ZLoadingDialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import_vote_detail);
        ButterKnife.bind(this);
        companyName = getIntent().getStringExtra("companyName");
        pvName = getIntent().getStringExtra("pvName");
        voteNum = getIntent().getStringExtra("voteNum");
        voteArea = getIntent().getStringExtra("voteArea");
        village_id = getIntent().getStringExtra("village_id");
        ts_id = getIntent().getStringExtra("ts_id");
        t_id = getIntent().getStringExtra("t_id");
        token = getIntent().getStringExtra("token");
        is_selected = getIntent().getStringExtra("is_selected");
        is_tou = getIntent().getStringExtra("is_tou");
        topTitle.setText("详情");
        dialog = new ZLoadingDialog(this);
        dialog.
                setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)
                .setLoadingColor(Color.WHITE)
                .setHintText("Loading...")
                .setHintTextSize(16)
                .setHintTextColor(Color.GRAY)
                .setDurationTime(0.5)
                .setDialogBackgroundColor(Color.parseColor("#CC111111"));

        tvCompanyName.setText(companyName);
        tvPvName.setText(pvName);
        tvVoteNum.setText("得票数："+voteNum);
        tvAreaNum.setText("得票面积："+voteArea);
        // The two flags are checked on their own. is_selected "1" only grays out and disables
        // submit, while is_tou "1" also changes its label, so with both set the button reads
        // "已投票".
        if(is_selected.equals("1")){
            tvSubmit.setBackground(getResources().getDrawable(R.drawable.round_border_gray_30));
            tvSubmit.setEnabled(false);
        }
        if(is_tou.equals("1")){
            tvSubmit.setBackground(getResources().getDrawable(R.drawable.round_border_gray_30));
            tvSubmit.setText("已投票");
            tvSubmit.setEnabled(false);
        }
    }

    /**
     * Receives the request outcome as a Bundle. An outer "status" of "0" means a reply body
     * arrived in "data", and that JSON carries its own "status" and "msg". Any other outer status,
     * or a body that fails to parse, gives the same generic error toast.
     */
    Handler mHandleViewVote = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissed first so the overlay closes on every branch, success or error.
            dialog.dismiss();
            Bundle b = msg.getData();
            String status = b.getString("status");
            if ("0".equals(status)) {
                String tesponseJsonStr = b.getString("data");
                try {
                    JSONObject result = JSON.parseObject(tesponseJsonStr);
                    if ("0".equals(result.getString("status"))) {
                        Toast.makeText(ImportVoteDetailActivity.this, "参与成功", Toast.LENGTH_SHORT).show();
                        // The 500 ms delay lets the success toast appear before the screen closes.
                        // RESULT_OK tells the caller the vote went through.
                        tvCompanyName.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setResult(RESULT_OK);
                                finish();
                            }
                        }, 500);

                    } else {
                        // On a server-side refusal the screen stays open and submit stays enabled,
                        // so the user can try again.
                        Toast.makeText(ImportVoteDetailActivity.this,  result.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(ImportVoteDetailActivity.this, "数据返回异常", Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(ImportVoteDetailActivity.this, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * 点击提交
     */
    public void doVoteSumit(){
        // The identifiers come straight from the Intent extras. "ok" and "t_type" are always sent
        // as "2" from this screen.
        String tblock_url = AppHttpOpenUrl.getUrl("Transactions/voteIssues");
        HashMap<String, String> map2 = new HashMap<String, String>();
        map2.put("village_id", village_id);
        map2.put("ts_id", ts_id);
        map2.put("t_id", t_id);
        map2.put("ok", "2");
        map2.put("t_type", "2");
        map2.put("token", token);
        HashMap<String, String> hashMap = AppHttpOpenUrl.setHashMap(map2);
        // The reply is delivered to mHandleViewVote, which also dismisses the dialog that
        // onViewClicked showed before calling here.
        UtilTools.doThead(mHandleViewVote, tblock_url, hashMap);
    }

    @OnClick({R.id.backBtn, R.id.tvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.tvSubmit:
                // The dialog must be shown before the request starts because the handler dismisses
                // it unconditionally.
                dialog.show();
                doVoteSumit();
                break;
        }
    }
}
