/*
 * Loads and shows a paged grid of participants for the entry passed in as bp_id. onCreate reads
 * bp_id from the launching intent and village_id from shared preferences, binds the views, hooks
 * up the back button and the refresh layout, then requests page 1. getThread hands the request to
 * UtilTools.doThead together with mHandle, whose handleMessage forwards a successful payload to
 * messageData. messageData appends the rows to dataList, which the adapter reads directly, and
 * stores pagecount. Pulling up to load more raises p and repeats the request while p is below
 * pagecount.
 */
package com.ralsatec.yeweihui.view.activity.neighborhood;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.neighborhood.BaseprizesmemberAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 参与列表
 */
public class PartcipantslotteryActivity extends BaseActivity {
    @BindView(R.id.backBtn)
    ImageButton backBtn;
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

    @BindView(R.id.member_gv)
    GridView memberGv;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    /**
     * Set to this activity in onCreate and used for the toasts and for building the adapter.
     */
    Context context;
    String url = "";
    DefineBAGRefreshWithLoadView defineBAGRefreshWithLoadView;
    /**
     * Read from the intent extra "bp_id"; if the intent lacks that extra the field becomes null
     * and getThread sends the text "null", since "" + null yields it.
     */
    String bp_id = "";

    /**
     * Starts as "0" and is overwritten in onCreate with the stored default_village_id, or "" when
     * none is stored; it stays "0" only if that lookup throws, because the exception is swallowed.
     */
    String village_id = "0";
    /**
     * Same list instance the adapter displays, so appending here and then calling
     * notifyDataSetChanged is how new rows appear; nothing clears it, so each loaded page adds to
     * the earlier ones.
     */
    List<Map<String, String>> dataList = new ArrayList<>();
    BaseprizesmemberAdapter baseprizesmemberAdapter = null;

    /**
     * 页面号码
     */
    int p = 1;

    /**
     * Total page count from the latest response with a positive count. It stays 0 until then, so a
     * load-more pull before the first page arrives fails the p < pagecount test and returns false.
     */
    int pagecount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.partcipantslottery_activity_layout);
        // Must follow setContentView so the annotated views exist to be found.
        ButterKnife.bind(this);
        context = this;
        Intent intent = getIntent();
        if (intent != null) {
            bp_id = intent.getStringExtra("bp_id");
        }
        try {
            village_id = SharedPreferences.getInstance().getString("default_village_id", "");
        } catch (Exception e) {
        }
        // initRefresh has to create the adapter before any reply reaches messageData, which calls
        // notifyDataSetChanged on it.
        eventView();
        initRefresh();
        getThread();

        topTitle.setText("参与列表");
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 得到当前参与 列表用户
     */
    private void getThread() {
        // Sends the current page number p, which starts at 1. Loading more raises p before calling
        // this again.
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        url = AppHttpOpenUrl.getUrl("Partcipantslottery/index");
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("village_id", village_id);
        mHashMap.put("bp_id", "" + bp_id);
        mHashMap.put("p", "" + p);
        mHashMap.put("token", token);
        // The map that setHashMap returns replaces the one built above and is what gets sent.
        mHashMap = AppHttpOpenUrl.setHashMap(mHashMap);
        // The reply comes back later as a Message to mHandle, not as a return value.
        UtilTools.doThead(mHandle, url, mHashMap);
    }

    /**
     * Created without a Looper argument, so it uses the looper of the thread that constructs the
     * activity; handleMessage therefore runs on that thread and can update the views.
     */
    private Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msgStr = bundle.getString("msg");
            // Any status other than "0", including a missing one, shows a toast, ends any running
            // load-more and leaves the list as it was.
            if (!"0".equals(status)) {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                if (bgaRefresh.isLoadingMore()) {
                    bgaRefresh.endLoadingMore();
                }
            } else {
                String data = bundle.getString("data");
                messageData(data);
            }
        }
    };

    private void messageData(String str) {
        JSONObject jsonObject = JSON.parseObject(str);
        String status = jsonObject.getString("status");
        // A status of "-1" shows a toast, ends any running load-more and returns here, so nothing
        // below it runs.
        if (status.equals("-1")) {
            Toast.makeText(context, "没有查找到数据!", Toast.LENGTH_LONG).show();
            if (bgaRefresh.isLoadingMore()) {
                bgaRefresh.endLoadingMore();
            }
            return;
        } else {
            JSONObject result = jsonObject.getJSONObject("result");
            // count and pagecount arrive as strings and are parsed, and a non-numeric value throws
            // NumberFormatException. Example: count 25 with pagecount 3 appends that page's list
            // and sets pagecount to 3.
            int count = Integer.parseInt(result.getString("count"));
            if (count > 0) {
                pagecount = Integer.parseInt(result.getString("pagecount"));
                dataList.addAll(ParentBusiness.dataMakeJsonToArray(jsonObject.getString("result"), "list"));
                baseprizesmemberAdapter.notifyDataSetChanged();
            } else {
                // A count of 0 on any page shows the empty layout and leaves dataList untouched.
                emptyLayout.showEmpty();
            }
        }
        // Runs after both the populated and the empty case, so the load-more footer is released in
        // either case.
        if (bgaRefresh.isLoadingMore()) {
            bgaRefresh.endLoadingMore();
        }
    }

    private void initRefresh() {
        defineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        defineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaRefresh.setRefreshViewHolder(defineBAGRefreshWithLoadView);
        // The adapter holds dataList itself, which messageData fills later.
        baseprizesmemberAdapter = new BaseprizesmemberAdapter(dataList, context);
        memberGv.setAdapter(baseprizesmemberAdapter);
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

            }

            // Returning true tells the layout a load is under way, and endLoadingMore must end it
            // later. Returning false stops it. Example: with pagecount 3 and p starting at 1,
            // pulls fetch p = 2 and 3, and the next pull returns false.
            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                if (p < pagecount) {
                    p++;
                    getThread();
                    return true;
                } else {
                    defineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
            }
        });
    }
}
