/*
 * Shows a paged list of hot knowledge items for the catalog passed in the intent, fetching each
 * page from the Knowledgeparty/getList endpoint. init reads the extras, wires the back button,
 * sets the title, sends the first request and then builds the refresh layout and adapter. Each
 * reply arrives as a Message on handler, which checks the transport status and passes the JSON
 * body to mainLoyout. mainLoyout fills hotRecycler and records pagecount. The load-more delegate
 * raises currentPage and repeats the request, so currentPage, pagecount and the adapter are shared
 * by these callbacks.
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
import com.ralsatec.yeweihui.adapter.party.HotRecycler;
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

public class PartyKnowledgeHotActivity extends BaseActivity {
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
     * Set to this activity in onCreate before init runs. Used for toasts, the adapter, the layout
     * manager and the intents that open detail screens.
     */
    private Context context;
    /**
     * These start empty, but init overwrites them with getStringExtra, which gives null when the
     * extra is absent.
     */
    String gov_id = "";
    String catalog = "";
    String title = "";
    HotRecycler hotRecycler;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    /**
     * Load-more paging state. pagecount is taken from the latest reply. currentPage starts at 1
     * here and is only ever increased.
     */
    int currentPage = 1;
    /**
     * Stays 0 until the first successful reply. Before that, a load-more finds currentPage (1) not
     * below it and sends no request.
     */
    int pagecount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, because binding looks up every
        // annotated view in it.
        setContentView(R.layout.party_knowledgehotlist_layout);
        ButterKnife.bind(this);
        context = this;
        init();
    }

    public void init() {
        Intent intent = getIntent();
        if (null != intent) {
            catalog = intent.getStringExtra("catalog");
            gov_id = intent.getStringExtra("gov_id");
        } else {
            backBtn.callOnClick();
        }
        eventView();
        topTitle.setText("热门专辑");
        getThread();
        initRefresh();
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
        // The stored login token, or an empty string when none has been saved.
        String ui_token = SharedPreferences.getInstance().getString("ui_token", "");
        String url = AppHttpOpenUrl.getUrl("Knowledgeparty/getList");//取出通用的URL地址
        HashMap<String, String> params = new HashMap<String, String>();

        params.put("kp_catalog", catalog);
        // The page number is sent as text, for example "2" after the first load-more.
        params.put("p", String.valueOf(currentPage));
        params.put("token", ui_token);
        // The map returned by setHashMap replaces the local one, so whatever it adds or changes is
        // what doThead sends.
        params = AppHttpOpenUrl.setHashMap(params);
        UtilTools.doThead(handler, url, params);     //调用封装好的通用网络事件
    }

    /**
     * The reply Bundle carries status, msg and data strings. A status of "0" means the request
     * went through and data holds the JSON body.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message m) {
            super.handleMessage(m);
            Bundle bd = m.getData();
            String status = bd.getString("status");
            String msg = bd.getString("msg");
            // Any other status, including a missing one, shows msg and closes a pending load-more
            // so the footer stops its loading state.
            if (!"0".equals(status)) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                if (partyRefteshList.isLoadingMore())
                    partyRefteshList.endLoadingMore();
            } else {
                String respReturn = bd.getString("data");
                mainLoyout(respReturn);
            }
        }
    };

    private void mainLoyout(String respReturn) {
        // The body has its own status, and only "0" fills the list. result is read twice: as a
        // string so dataMakeJsonToArray can pull its "list" array, and as an object to read
        // pagecount.
        JSONObject resultObjects = JSON.parseObject(respReturn);
        String getCodeV = resultObjects.getString("status");
        if ("0".equals(getCodeV)) {
            List<Map<String, String>> list = new ArrayList<>();
            String result = resultObjects.getString("result");
            list = ParentBusiness.dataMakeJsonToArray(result, "list");
            hotRecycler.setData(list);
            JSONObject jsonObject = resultObjects.getJSONObject("result");
            // pagecount arrives as a string and is parsed. For example, "3" allows two more
            // load-more requests, for pages 2 and 3.
            pagecount = Integer.parseInt(jsonObject.getString("pagecount"));
            // The footer is closed in both branches, whether or not page data came back.
            if (partyRefteshList.isLoadingMore())
                partyRefteshList.endLoadingMore();
        } else if (partyRefteshList.isLoadingMore()) {
            partyRefteshList.endLoadingMore();
        }
    }

    private void initRefresh() {

        // The view holder is kept in a field so the refresh delegate can change its texts later.
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        partyRefteshList.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        partyRecyclerList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        partyRecyclerList.setHasFixedSize(true);
        partyRecyclerList.setNestedScrollingEnabled(false);

        hotRecycler = new HotRecycler(context);
        hotRecycler.setOnItemClickLitsener(new HotRecycler.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tag of the clicked view is taken as the item id, so the adapter must tag
                // each clickable item view.
                String kp_id = view.getTag().toString();
                Intent intent=new Intent(context,ShowPartKnowledgepartyActivity.class);
                intent.putExtra("kp_id",kp_id);
                intent.putExtra("title","热门专辑");
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        partyRefteshList.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down does not reload anything. It ends at once, and on page 1 it only
                // changes the header text.
                partyRefteshList.endRefreshing();
                if (currentPage <= 1) {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页了!");
                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning true keeps the layout in its loading state until the reply is handled
                // and endLoadingMore is called. Returning false means no request is sent.
                if (currentPage < pagecount) {
                    currentPage++;
                    getThread();
                    return true;
                } else {
                    // With pagecount 3, pages 2 and 3 have already been requested when currentPage
                    // reaches 3. The next attempt lands here and returns false.
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                }
                return false;
            }
        });
        // The adapter is attached only after its click listener and the refresh delegate are in
        // place.
        partyRecyclerList.setAdapter(hotRecycler);
    }

}
