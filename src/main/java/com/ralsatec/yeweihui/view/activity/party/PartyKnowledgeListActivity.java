/*
 * Shows a paged list of party knowledge items fetched page by page from Knowledgeparty/getList,
 * and opens either a study screen or a content screen for a tapped item. init reads gov_id,
 * catalog and catalog2, wires the back button, sets the title and starts at page 1. It then builds
 * the refresh layout and adapter, and only after that sends the first request. handler receives
 * each reply and mainLoyout fills pointsRecycler and stores pagecount. The load-more delegate
 * advances currentPage and requests again while pages remain.
 */
package com.ralsatec.yeweihui.view.activity.party;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.party.PointsRecycler;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PartyKnowledgeListActivity extends BaseActivity {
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
    @BindView(R.id.partyRecyclerList)
    RecyclerView partyRecyclerList;
    @BindView(R.id.partyRefteshList)
    BGARefreshLayout partyRefteshList;
    /**
     * Set to this activity in onCreate. Used for toasts, the adapter, the layout manager and the
     * intents that open other screens.
     */
    private Context context;
    String gov_id = "";
    String catalog = "";
    String catalog2 = "";
    String title = "";
    PointsRecycler pointsRecycler;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    /**
     * Has no initializer. init sets it to 1 before the first request, and after that only
     * load-more increases it.
     */
    int currentPage;
    /**
     * Comes from the latest successful reply and is 0 before one arrives, so an early load-more
     * sends nothing.
     */
    int pagecount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.party_knowledgelist_layout);
        ButterKnife.bind(this);
        context = this;
        init();
    }

    public void init() {
        Intent intent = getIntent();
        if (null != intent) {
            // Each extra becomes null when it is missing from the intent.
            gov_id = intent.getStringExtra("gov_id");
            catalog= intent.getStringExtra("catalog") ;
            catalog2=intent.getStringExtra("catalog2");
        } else {
            backBtn.callOnClick();
        }
        eventView();
        topTitle.setText("党务知识");
        // The page is set before the first request so that request asks for page 1, and the
        // pull-down check sees page 1.
        currentPage=1;
        // pointsRecycler is created here, before getThread sends the request that mainLoyout will
        // use to fill it.
        initRefresh();
        getThread();
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 功能：程序内通用网络请求
     */
    private void getThread() {
        // The saved login token, or an empty string when none exists.
        String ui_token = SharedPreferences.getInstance().getString("ui_token", "");
        String url = AppHttpOpenUrl.getUrl("Knowledgeparty/getList");//取出通用的URL地址
        HashMap<String, String> params = new HashMap<String, String>();

            // The request carries the stored login token and the page to fetch.
            params.put("token", ui_token);
            params.put("p", String.valueOf(currentPage));

        // The request uses the map returned by setHashMap, not the one built above.
        params = AppHttpOpenUrl.setHashMap(params);
        UtilTools.doThead(handler, url, params);     //调用封装好的通用网络事件
    }

    /**
     * The reply Bundle holds status, msg and data. A status of "0" means the request succeeded and
     * data holds the JSON body.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message m) {
            super.handleMessage(m);
            Bundle bd = m.getData();
            String status = bd.getString("status");
            String msg = bd.getString("msg");
            // On a missing or non-"0" status, msg is shown and any pending load-more is closed.
            if (!"0".equals(status)) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                if(partyRefteshList.isLoadingMore())
                    partyRefteshList.endLoadingMore();
            } else {
                String respReturn = bd.getString("data");
                mainLoyout(respReturn);
            }
        }
    };

    private void mainLoyout(String respReturn) {
        JSONObject resultObjects = JSON.parseObject(respReturn);
        String getCodeV = resultObjects.getString("status");
        // Starts empty and is replaced by the parsed array only when the body status is "0".
        List<Map<String, String>> list=new ArrayList<>();
        if ("0".equals(getCodeV)) {
                String result = resultObjects.getString("result");
                 // dataMakeJsonToArray is given the result text and the key "list" to pull the
                 // item rows from.
                 list=ParentBusiness.dataMakeJsonToArray(result, "list");
                pointsRecycler.setData(list);
            JSONObject jsonObject=resultObjects.getJSONObject("result");
            // The page count is parsed from text. For example, "2" means one load-more, for page
            // 2, is allowed.
            pagecount= Integer.parseInt(jsonObject.getString("pagecount"));

        }
        // This runs whatever the body status was, so the footer always leaves its loading state
        // once a reply is handled.
        if(partyRefteshList.isLoadingMore())
            partyRefteshList.endLoadingMore();
    }
    private void initRefresh() {

        // Kept in a field so the delegate can later set the first-page and last-page texts on it.
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        partyRefteshList.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        partyRecyclerList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        partyRecyclerList.setHasFixedSize(true);
        partyRecyclerList.setNestedScrollingEnabled(false);

        pointsRecycler = new PointsRecycler(context);
        pointsRecycler.setOnItemClickLitsener(new PointsRecycler.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked view's tag carries the item id, whichever part of the row was
                // tapped.
                String kp_id = view.getTag().toString();
                // A tap on the study button opens the learning screen with kp_id and gov_id. A tap
                // anywhere else opens the content screen with kp_id and a fixed title.
                if(view.getId()==R.id.study_btn){
                    Intent intent = new Intent(context, LearningknowledageActivity.class);
                    intent.putExtra("kp_id", kp_id);
                    intent.putExtra("gov_id", gov_id);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(context, ContentShowPartKnowledgepartyActivity.class);
                    intent.putExtra("kp_id", kp_id);
                    intent.putExtra("title", "党务知识");
                    startActivity(intent);
                }
            }
            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        partyRefteshList.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down only closes the header at once. On page 1 it also sets the "already on
                // the first page" text, and it does not send a request.
                partyRefteshList.endRefreshing();
                if (currentPage <= 1) {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页了!");
                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // True keeps the footer loading until mainLoyout or handler closes it. With
                // pagecount 2, the first attempt fetches page 2 and the next falls through to
                // false with the last-page text.
                if (currentPage < pagecount) {
                    currentPage++;
                    getThread();
                    return true;
                } else {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                }
                return false;
            }
        });
        // The adapter is attached after its click listener and the delegate are set.
        partyRecyclerList.setAdapter(pointsRecycler);
    }
}
