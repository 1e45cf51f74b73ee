/*
 * Lists a village's party branches page by page and opens a detail screen when a branch is tapped.
 * init reads village_id and gov_id from the intent, wires the back button, and sets up the refresh
 * layout, the list and its adapter. It then calls getThread, which sends a request for page p
 * through UtilTools.doThead, and the reply arrives on handler. The handler passes successful data
 * to mainLayout, which reads the branch list and pagecount into the adapter. Loading more raises p
 * and asks again while p is below pagecount, and a failed load-more steps p back, so p and
 * pagecount are shared by the request, the reply and the refresh delegate.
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
import com.ralsatec.yeweihui.adapter.party.PartyBranchRecycler;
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

public class PartyBranchActivity extends BaseActivity {

    private Context context;

    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.add_villageyeweihui)
    Button addVillageyeweihui;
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
    DefineBAGRefreshWithLoadView defineBAGRefreshWithLoadView;
    PartyBranchRecycler partyBranchRecycler;


    String gov_id = "";
    String url = "";
    /**
     * The current page, counting from 1. It is raised before each load-more request and lowered
     * again if that request fails.
     */
    int p = 1;
    /**
     * Stays 0 until the first reply is read, so before then p < pagecount is false and load-more
     * makes no request.
     */
    int pagecount = 0;
    String village_id="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.party_branch_layout);
        ButterKnife.bind(this);
        context = this;
        init();
    }

    public void init() {
        Intent intent = getIntent();
        if (intent != null) {
            village_id = intent.getStringExtra("village_id");
            gov_id=intent.getStringExtra("gov_id");
        } else {
            backBtn.callOnClick();
        }
        eventView();
        // Has to run before getThread, because the reply handler writes into partyBranchRecycler,
        // which is created here.
        initRefresh();
        getThread();
        topTitle.setText("支部建设列表");
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 初始化数据采用线程
     */
    private void getThread() {
        // Falls back to an empty token if none has been stored.
        String ui_token = SharedPreferences.getInstance().getString("ui_token", "");
        url = AppHttpOpenUrl.getUrl("Partybranch/index");
        HashMap<String, String> params = new HashMap<>();
        params.put("village_id", village_id);
        params.put("token", ui_token);
        // Sends the page number as a string, so p = 2 is sent as "2".
        params.put("p", p + "");
        HashMap<String, String> setHashMap = AppHttpOpenUrl.setHashMap(params);
        // The request runs through UtilTools.doThead, and its outcome comes back as a Message to
        // handler.
        UtilTools.doThead(handler, url, setHashMap);
    }

    /**
     * A Handler built without a Looper is tied to the thread that creates it; the activity is
     * created on the main thread, so handleMessage can update views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String statusMessage = bundle.getString("msg");
            // A status of "0" means success. Any other value, or a missing one, shows the message
            // as a toast and undoes a pending load-more; comparing with "0".equals also copes with
            // a null status.
            if ("0".equals(status)) {
                String data = bundle.getString("data");
                mainLayout(data);
            } else {
                Toast.makeText(context, statusMessage, Toast.LENGTH_SHORT).show();
                endFailedLoadingMore();
            }
        }
    };

    /**
     * 数据实体类渲染
     *
     * @param json
     */
    private void mainLayout(final String json) {
        // The data string carries its own status, which is checked apart from the bundle's status.
        JSONObject parseObject = JSON.parseObject(json);
        String status = parseObject.getString("status");
        if ("0".equals(status)) {
            List<Map<String, String>> lists = new ArrayList<Map<String, String>>();
            JSONObject result = parseObject.getJSONObject("result");
            // partycatalog is itself a JSON string; the rows come from its list key, and the page
            // count is read from the same object.
            lists = ParentBusiness.dataMakeJsonToArray(result.getString("partycatalog"), "list");
            // pagecount must be digits here; for example "3" lets load-more fetch pages 2 and 3.
            pagecount = Integer.parseInt(JSON.parseObject(result.getString("partycatalog")).getString("pagecount"));
            // An empty page leaves the adapter as it was.
            if (lists.size() > 0) {
                partyBranchRecycler.setData(lists);
            }
            // Only a load-more shows a loading indicator; the first request does not, so there may
            // be nothing to end.
            if (partyRefteshBranch.isLoadingMore()) {
                partyRefteshBranch.endLoadingMore();
            }
        } else {
            endFailedLoadingMore();
        }
    }

    /**
     * Undoes the increment made before the request. For example, if loading page 2 fails, p goes
     * back to 1 and the next load-more asks for page 2 again. The first request is not a
     * load-more, so its failure leaves p at 1.
     */
    private void endFailedLoadingMore() {
        if (partyRefteshBranch.isLoadingMore()) {
            p--;
            partyRefteshBranch.endLoadingMore();
        }
    }

    private void initRefresh() {
        defineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        defineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        partyRefteshBranch.setRefreshViewHolder(defineBAGRefreshWithLoadView);

        //创建布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        partyRecyclerBranch.setLayoutManager(linearLayoutManager);
        // Tells RecyclerView that changes to the items do not change its own size.
        partyRecyclerBranch.setHasFixedSize(true);
        partyRecyclerBranch.setNestedScrollingEnabled(true);

        partyBranchRecycler = new PartyBranchRecycler(context);
        partyRefteshBranch.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pulling down ends at once and reloads nothing; when p is 1 or less, only the
                // pull-down text changes.
                partyRefteshBranch.endRefreshing();
                if (p <= 1) {
                    defineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页了!");
                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // With pagecount 3, the first two load-mores raise p to 2 and then 3 and each
                // sends a request; at p = 3 the method returns false, which tells the layout that
                // no load was started.
                if (p < pagecount) {
                    p++;
                    getThread();
                } else {
                    defineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
                return true;
            }
        });
        partyRecyclerBranch.setAdapter(partyBranchRecycler);
        partyBranchRecycler.setOnItemClickLitsener(new PartyBranchRecycler.onItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The tapped item's view tag holds the branch id, which is passed on as pb_id
                // along with gov_id.
                String valueOf=v.getTag().toString();
                Intent i = new Intent(context, PartyBranchTagActivity.class);
                i.putExtra("pb_id",valueOf);
                i.putExtra("gov_id",gov_id);
                startActivity(i);
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        });
    }
}
