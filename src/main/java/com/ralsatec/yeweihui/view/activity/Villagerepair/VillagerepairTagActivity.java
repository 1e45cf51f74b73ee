/*
 * Shows a paged list of one village's repair records. It supports pull-to-refresh, loading more
 * pages, opening a record and publishing a new one. getThead builds the request URL for page p and
 * passes it with mHandle to UtilTools.doThead. The handler checks the reply status and calls
 * getData, which parses the JSON envelope and stores its result. getVillagerepairData then reads
 * the list and page count and fills the adapter. The shared state is p, the current page, and
 * pCount, the total page count from the last reply. cancelLoadingMore moves p back when a
 * load-more request fails.
 */
package com.ralsatec.yeweihui.view.activity.Villagerepair;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGAMoocStyleRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.villagerepair.VillagerepairListRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VillagerepairTagActivity extends BaseActivity {
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.top_title)
    Button topTitle;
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
    @BindView(R.id.partyRecyclerBranch)
    RecyclerView mRecyclerView;
    @BindView(R.id.partyRefteshBranch)
    BGARefreshLayout bgaRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    BGAMoocStyleRefreshViewHolder refreshViewHolder;
    VillagerepairListRecyclerAdapter villagerepairListRecyclerAdapter;

    private Context context;
    String village_id = "";
    String village_title = "";
    String gov_id = "";
    /**
     * Stays 0 until the first reply is parsed, and while it is 0 the check p < pCount blocks
     * loading more.
     */
    int pCount = 0;
    /**
     * The current page, starting at 1. It goes up on load-more, back to 1 on refresh, and down
     * again in cancelLoadingMore.
     */
    int p = 1;
    /**
     * Holds the "result" string from the last successful reply. getVillagerepairData parses it.
     */
    String villagerepairContent = "";
    String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.justice_list_layout);
        ButterKnife.bind(this);
        context = this;
        Intent intent = getIntent();
        if (intent != null) {
            village_id = intent.getStringExtra("village_id");
            village_title = intent.getStringExtra("village_title");
            gov_id = intent.getStringExtra("gov_id");
        } else {
            backBtn.callOnClick();
        }
        initRefresh();
        addVillageyeweihui.setText("发布");
        addVillageyeweihui.setVisibility(View.VISIBLE);
        // Requests page 1 once the refresh layout and adapter are ready, so the reply has an
        // adapter to fill.
        getThead();
        topTitle.setText("小区报修");
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        addVillageyeweihui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The publish screen receives the village id and title from this activity's own
                // intent extras.
                Intent intent = new Intent(context, PublishVillagerepairActivity.class);
                intent.putExtra("village_id",village_id);
                intent.putExtra("village_title",village_title);
                startActivity(intent);
            }
        });
    }

    private void getVillagerepairData() {
        ParentBusiness.context = context;
        List<Map<String, String>> data = new ArrayList<Map<String, String>>();
        // Reads the "list" array of the result as one map per record.
        data = ParentBusiness.dataMakeJsonToArray(villagerepairContent, "list");

        // parseInt throws if "pagecount" is missing or not numeric. This method runs inside
        // getData's try block, so such a reply ends in the "数据解析错误!" error view.
        pCount = Integer.parseInt(ParentBusiness.getJsonKeyString(context, villagerepairContent, "pagecount"));
        // count is only parsed, but that still means a bad "count" value fails the whole reply in
        // the same way.
        int count = Integer.parseInt(ParentBusiness.getJsonKeyString(context, villagerepairContent, "count"));

        // An empty list shows the empty view and leaves the adapter as it was.
        if (data.size() == 0) {
            emptyLayout.showEmpty();
        } else {
            villagerepairListRecyclerAdapter.setData(data);
            villagerepairListRecyclerAdapter.notifyDataSetChanged();
        }

        //数据加载完成
        if (bgaRefresh.isLoadingMore()) {
            bgaRefresh.endLoadingMore();
        }
    }

    private void initRefresh() {
        // 数据 Loading 初始化
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");

        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        // Nested scrolling is turned off so the list's scrolling does not compete with the
        // pull-to-refresh layout around it.
        mRecyclerView.setNestedScrollingEnabled(false);

        villagerepairListRecyclerAdapter = new VillagerepairListRecyclerAdapter(context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View v) {
                // The adapter sets each clickable view's tag to the record id, and that id is sent
                // as vr_id to the detail screen.
                String id = v.getTag().toString();
                Intent intent = new Intent(context, ShowVillagerepairActivity.class);
                intent.putExtra("village_id", village_id);
                intent.putExtra("vr_id", id);
                startActivity(intent);
            }
        }, 0);
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // A refresh reloads only when the user has paged past page 1: it resets p, clears
                // the list and requests page 1. On page 1 it just ends the indicator and changes
                // the hint text. The indicator is ended right after the request is issued, not
                // when the reply arrives.
                if (p > 1) {
                    p = 1;
                    villagerepairListRecyclerAdapter.clear();
                    getThead();
                    bgaRefresh.endRefreshing();
                } else {
                    bgaRefresh.endRefreshing();
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                //还有下一页时加载下一页
                if (p < pCount) {
                    p = p + 1;
                    getThead();
                    return true;
                } else {
                    bgaRefresh.endLoadingMore();
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
            }
        });
        mRecyclerView.setAdapter(villagerepairListRecyclerAdapter);
    }

    private void getThead() {
        // Falls back to an empty token when none is stored.
        String token = SharedPreferences.getInstance().getString("ui_token", "");

        // TextUtils.isEmpty also covers a null village_id, which happens when the intent lacks
        // that extra. No request is made in that case.
        if (!TextUtils.isEmpty(village_id)) {
            // Builds path segments. For example, village_id 12 on page 2 gives
            // "/village_id/12/vr_type/1/p/2", which is placed after "/token/<token>".
            String child = "/village_id/" + village_id;
            child = child + "/vr_type/1";
            child = child + "/p/" + p;
            url = AppHttpOpenUrl.getUrl("Villagerepair/index", "/token/" + token + child);
            UtilTools.doThead(mHandle, url);
        } else {
            emptyLayout.showEmpty();
        }
    }

    /**
     * Created when the activity is constructed on the main thread, so replies are handled on that
     * thread and can touch the views.
     */
    Handler mHandle = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String warn = bundle.getString("msg");
            // "0" means success. The null-safe equals treats a missing status as a failure, which
            // shows the message from the bundle.
            if (!"0".equals(status)) {
                cancelLoadingMore();
                emptyLayout.showError(R.drawable.ic_error, warn);
            }else {
                String data = bundle.getString("data");
                getData(data);
            }
        }
    };

    /**
     * Checks a second, JSON-level status inside the body, on top of the transport status already
     * checked by the handler.
     */
    private void getData(String Content) {
        if (TextUtils.isEmpty(Content)) {
            emptyLayout.showEmpty();
        } else {
            JSONObject mJObject = null;
            try {
                mJObject = JSON.parseObject(Content);
                String head_status = mJObject.getString("status");

                if ("0".equals(head_status)) {
                    villagerepairContent = mJObject.getString("result");
                    mainLayout();
                } else {
                    cancelLoadingMore();
                    // Any exception while showing the server message is swallowed, leaving the
                    // view as it was.
                    try {
                        emptyLayout.showError(R.drawable.ic_error, mJObject.getString("msg"));
                    } catch (Exception e) {

                    }
                }

            } catch (Exception e2) {
                cancelLoadingMore();
                try {
                    emptyLayout.showError(R.drawable.ic_error, "数据解析错误!");
                } catch (Exception e) {

                }
            }

        }
    }

    private void mainLayout() {
        getVillagerepairData();
    }

    /**
     * Moves p back only when a load-more is in progress. Example: load-more raised p from 2 to 3
     * and the request failed, so p returns to 2 and the next load-more asks for page 3 again.
     * Failures of the first load or a refresh leave p unchanged.
     */
    private void cancelLoadingMore() {
        if (bgaRefresh.isLoadingMore()) {
            bgaRefresh.endLoadingMore();
            p = p - 1;
        }
    }
}
