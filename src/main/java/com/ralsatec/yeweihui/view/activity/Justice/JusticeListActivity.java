/*
 * Shows a paged list of Justice entries for one village and opens an entry's detail screen on tap.
 * getThread sends village_id, token and the page number p to the Justice/index endpoint through
 * UtilTools.doThead. The reply returns through handler to mainLayout, which appends the page to
 * dataList, hands it to the adapter and records pagecount. Pull-down refresh goes back to page 1
 * and load-more moves to the next page; isFlush and isLoadMore tell the reply handling which
 * indicator to stop. The tap listener reads the tapped entry's j_id from dataList by position.
 */
package com.ralsatec.yeweihui.view.activity.Justice;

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
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.Justice.JusticeListRecycler;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.Justice.zhengzhou.JusticeActivity;
import com.ralsatec.yeweihui.widget.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JusticeListActivity extends BaseActivity {


    /**
     * Not bound by ButterKnife; eventView looks both views up with findViewById.
     */
    ImageButton backBtn;
    Button topTitle;

    String gov_id = "";
    /**
     * Current page, starting at 1. pagecount is the last page the server reported and stays 0
     * until the first reply.
     */
    int p = 1;
    int pagecount = 0;
    String village_id = "";

    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.partyRecyclerBranch)
    RecyclerView partyRecyclerBranch;
    @BindView(R.id.partyRefteshBranch)
    BGARefreshLayout partyRefteshBranch;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    Unbinder unbinder;

    JusticeListRecycler justiceListRecycler;

    /**
     * Passed to JusticeActivity as an extra. mainLayout sets it to false each time a non-empty
     * page arrives.
     */
    private boolean singleFlags = false;


    /**
     * Set by the refresh delegate. They decide whether a reply stops the refresh indicator or the
     * load-more indicator, or, when neither is set, clears the adapter for the first load.
     */
    private boolean isLoadMore = false;
    private boolean isFlush = false;
    Context context;
    DefineBAGRefreshWithLoadView defineBAGRefreshWithLoadView;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.add_villageyeweihui)
    Button addVillageyeweihui;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.justice_list_layout);
        ButterKnife.bind(this);
        context = this;
        Intent intent = getIntent();
        if (intent != null) {
            village_id = intent.getStringExtra("village_id");
            gov_id = intent.getStringExtra("gov_id");
        } else {
            backBtn.callOnClick();
        }
        // eventView fills backBtn and topTitle, so the title can only be set after it has run.
        eventView();
        initRefresh();
        // The first load starts from an empty list with p still at 1.
        dataList.clear();
        getThread();
        topTitle.setText("法律在线列表");

    }

    private void eventView() {
        backBtn = (ImageButton) this.findViewById(R.id.backBtn);
        topTitle = (Button) this.findViewById(R.id.top_title);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * For the first page the map holds village_id, the stored ui_token (an empty string if none)
     * and p "1". AppHttpOpenUrl.setHashMap returns the map that is actually sent.
     */
    private void getThread() {
        SharedPreferences sharedPreferences = SharedPreferences.getInstance();
        String token = sharedPreferences.getString("ui_token", "");

        String url = AppHttpOpenUrl.getUrl("Justice/index");

        HashMap<String, String> map = new HashMap<>();
        map.put("village_id", village_id);
        map.put("token", token);
        map.put("p", "" + p);
        map = AppHttpOpenUrl.setHashMap(map);

        UtilTools.doThead(handler, url, map);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String message = bundle.getString("msg");
            if ("0".equals(status)) {
                String data = bundle.getString("data");
                mainLayout(data);
            } else {
                // A non-"0" status ends the active indicator and shows a toast. A failed
                // load-more steps p back so the page is asked for again.
                if (isFlush) {
                    isFlush = false;
                    partyRefteshBranch.endRefreshing();
                } else if (isLoadMore) {
                    isLoadMore = false;
                    p--;
                    partyRefteshBranch.endLoadingMore();
                }
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        }
    };

    List<Map<String, String>> dataList = new ArrayList<>();

    /**
     * Handles a reply whose transport status was "0". The JSON carries its own status, and only
     * "0" there changes the list.
     */
    private void mainLayout(String data) {
        if (!TextUtils.isEmpty(data)) {
            JSONObject jsonObject = JSON.parseObject(data);
            if (jsonObject == null) {
                emptyLayout.showEmpty();
            } else {
                String status = jsonObject.getString("status");
                if ("0".equals(status)) {
                    //正确
                    String result = jsonObject.getString("result");
                    // An empty or "[]" result means there are no rows at all.
                    if (TextUtils.isEmpty(result) || "[]".equals(result)) {
                        emptyLayout.showEmpty();
                    } else {
                        JSONObject object = JSON.parseObject(result);
                        if (object == null) {
                            emptyLayout.showEmpty();
                        } else {
                            // The items of this response are appended to dataList.
                            List<Map<String, String>> pageList = ParentBusiness.dataMakeJsonToArray(result, "list");
                            dataList.addAll(pageList);
                            // pagecount limits load-more. For example, with pagecount 3, load-more
                            // steps p from 1 to 2 to 3 and then stops.
                            pagecount = Integer.parseInt(object.getString("pagecount"));
                            if (pageList.size() > 0) {
                                if (isFlush) {
                                    isFlush = false;
                                    partyRefteshBranch.endRefreshing();
                                } else if (isLoadMore) {
                                    isLoadMore = false;
                                    partyRefteshBranch.endLoadingMore();
                                } else {
                                    // Neither indicator was active, so this is the first load from
                                    // onCreate, and the adapter is emptied before the page is
                                    // added.
                                    justiceListRecycler.clear();
                                }
                                singleFlags = false;
                                // Only the new page goes to the adapter, while dataList already
                                // holds every loaded page.
                                justiceListRecycler.setData(pageList);
                            } else {
                                if (isFlush) {
                                    isFlush = false;
                                    partyRefteshBranch.endRefreshing();
                                } else if (isLoadMore) {
                                    isLoadMore = false;
                                    partyRefteshBranch.endLoadingMore();
                                } else {
                                    justiceListRecycler.clear();
                                }
                                // An empty page also shows the empty view, even when earlier pages
                                // were already loaded.
                                emptyLayout.showEmpty();
                            }

                        }
                    }
                }
            }

        } else {
            emptyLayout.showEmpty();
        }
    }


    private void initRefresh() {

        defineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        defineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        partyRefteshBranch.setRefreshViewHolder(defineBAGRefreshWithLoadView);

        partyRecyclerBranch.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Lets RecyclerView skip re-measuring the list's own size when its items change.
        partyRecyclerBranch.setHasFixedSize(true);
        partyRecyclerBranch.setNestedScrollingEnabled(true);

        justiceListRecycler = new JusticeListRecycler(context);
        partyRefteshBranch.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {//下拉刷新
                // Refresh reloads only after the user has moved past page 1; on page 1 it just
                // stops the indicator and shows a notice. Example: after pages 1 to 3 are loaded p
                // is 3, so p goes back to 1 and both the adapter and dataList are emptied before
                // page 1 is requested again, keeping tap positions in step with dataList.
                if (p > 1) {
                    isFlush = true;
                    partyRefteshBranch.beginRefreshing();
                    p = 1;
                    justiceListRecycler.clear();
                    dataList.clear();
                    getThread();
                } else {
                    partyRefteshBranch.endRefreshing();
                    defineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页了!");
                }

            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {//上拉加载
                // Set before the page check. The reply handling uses it to stop the load-more
                // indicator and, on failure, to step p back one page.
                isLoadMore = true;
                if (p < pagecount) {
                    p++;
                    getThread();
                    // Returning true tells BGARefreshLayout that loading has begun. false means
                    // there is no further page, for example p 3 with pagecount 3.
                    return true;
                } else {
                    partyRefteshBranch.endLoadingMore();
                    defineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }

            }
        });
        partyRecyclerBranch.setAdapter(justiceListRecycler);
        partyRecyclerBranch.addOnItemTouchListener(
                new RecyclerItemClickListener(context, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent itt = new Intent(context, JusticeActivity.class);
                        itt.putExtra("village_id", village_id);
                        // position indexes dataList, which holds the items of all loaded pages.
                        itt.putExtra("j_id", dataList.get(position).get("j_id"));
                        itt.putExtra("gov_id", gov_id);
                        itt.putExtra("singleFlags", singleFlags);
                        startActivity(itt);
                    }
                }));

    }

}
