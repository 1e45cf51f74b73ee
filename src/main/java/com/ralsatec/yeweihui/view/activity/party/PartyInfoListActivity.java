/*
 * Shows a paged list of party members for the user's default village and opens a member's detail
 * tabs when an item is tapped. onCreate binds the views and calls init, which reads the launch
 * extras, wires the back button, sends the first request through getThread and then sets up the
 * list and refresh layout in initRefresh. Each reply reaches handler, which passes successful data
 * to mainLoyout to fill the adapter and record the page count. Pull-up loading raises p and
 * requests the next page until p reaches pagecount; pull-down only ends the refresh.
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
import com.ralsatec.yeweihui.adapter.party.PartyMemberRecycler;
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

public class PartyInfoListActivity extends BaseActivity {

    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.partyRefteshList)
    BGARefreshLayout partyRefteshList;
    @BindView(R.id.partyRecyclerList)
    RecyclerView partyRecyclerList;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.add_villageyeweihui)
    Button addVillageyeweihui;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;

    /**
     * Government id from the launch intent, forwarded unchanged to the member detail screen.
     */
    String gov_id = "";
    String catalog = "";
    String catalog2 = "";
    /**
     * p is the page requested next, starting at 1 and only ever increased; pagecount stays 0 until
     * the first successful reply, so any load-more attempted before that is refused.
     */
    int p = 1,pagecount;
    String p_catalog = "";
    String id = "";
    String title = "";
    private Context context;
    View view;

    PartyMemberRecycler partyMemberRecycler;

    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;

    /**
     * Read from shared preferences in init, falling back to an empty string when no default
     * village is stored.
     */
    String village_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.party_infolist_layout);
        ButterKnife.bind(PartyInfoListActivity.this);
        context = this;
        init();
    }

    /**
     * 数据初始化
     */
    public void init() {
        Intent it = getIntent();
        if (it != null) {
            // getStringExtra returns null for a missing extra, so id, title and gov_id can become
            // null and lose their empty-string defaults.
            id = it.getStringExtra("id");
            title = it.getStringExtra("title");
            gov_id = it.getStringExtra("gov_id");
        } else {
            backBtn.callOnClick();
        }

        eventView();
        // Must be read before getThread, which sends it as the village_id parameter.
        village_id = SharedPreferences.getInstance().getString("default_village_id","");
        topTitle.setText("党员家庭");

        // Any title extra, even an empty one, hides the whole top bar, back button included.
        if (title != null) {
            topBar.setVisibility(View.GONE);
        }

        // The request goes out before initRefresh creates partyMemberRecycler; mainLoyout writes
        // into that adapter, so this order relies on the reply being handled after init returns.
        getThread();

        initRefresh();

    }

    /**
     * 事件初始化
     */

    private void eventView() {

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 请求API接口
     */

    private void getThread() {
        // Parameters are village_id, the page number p as text and the stored ui_token;
        // AppHttpOpenUrl.setHashMap builds the final map that is sent.
        String Url = AppHttpOpenUrl.getUrl("Partymember/index");
        String ui_token = SharedPreferences.getInstance().getString("ui_token","");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("village_id", village_id);
        hashMap.put("p", String.valueOf(p));
        hashMap.put("token", ui_token);
        HashMap<String, String> setHashMap = AppHttpOpenUrl.setHashMap(hashMap);
        UtilTools.doThead(handler, Url, setHashMap);
    }

    /**
     * Created in a field initializer, so it is bound to the looper of the thread that constructs
     * the activity, the main thread, and handleMessage may touch views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String status = data.getString("status");
            String code = data.getString("msg");
            // status "0" marks success; any other value shows the msg text from the same bundle as
            // a short toast.
            if ("0".equals(status)) {
                String Data = data.getString("data");
                mainLoyout(Data);
            } else {
                Toast.makeText(context, code, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * json解析
     * */

    private void mainLoyout(String data){

        // The data string carries its own status; a value other than "0" here is dropped without
        // any message.
        JSONObject jsonObject = JSON.parseObject(data);

        if ("0".equals(jsonObject.getString("status"))){

            List<Map<String,String>> list = new ArrayList<>();
            // The rows come from the "list" array inside "result", converted to string maps.
            list = ParentBusiness.  dataMakeJsonToArray(jsonObject.getString("result"),"list");
            partyMemberRecycler.setData(list);
            // Integer.parseInt throws NumberFormatException if pagecount is missing or not
            // numeric; for example "3" allows loading up to page 3.
            pagecount = Integer.parseInt(jsonObject.getJSONObject("result").getString("pagecount"));
            // Ends the footer spinner that onBGARefreshLayoutBeginLoadingMore left running by
            // returning true.
            if (partyRefteshList.isLoadingMore()) {
                partyRefteshList.endLoadingMore();
            }
        }

    }

    private void initRefresh(){
        this.mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context,true,true);
        this.mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        this.partyRefteshList.setRefreshViewHolder(this.mDefineBAGRefreshWithLoadView);
        // Vertical, non-reversed list; nested scrolling is turned off for the RecyclerView.
        partyRecyclerList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        partyRecyclerList.setHasFixedSize(true);
        partyRecyclerList.setNestedScrollingEnabled(false);

        /**
         * 党员列表适配器
         * */
        partyMemberRecycler = new PartyMemberRecycler(context);
        partyMemberRecycler.setOnItemClickLitsener(new PartyMemberRecycler.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Each item view's tag must hold the member id; a missing tag makes toString throw
                // NullPointerException.
                String pm_id = view.getTag().toString();
                Intent it = new Intent(context, PartyInfoTabActivity.class);
                it.putExtra("pm_id",pm_id).putExtra("gov_id",gov_id);
                startActivity(it);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        //刷新监听
        partyRefteshList.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down reloads nothing: the refresh ends at once, and the first-page text is
                // set only while p is still 1.
                partyRefteshList.endRefreshing();
                if (p<=1){
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页了!");
                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Worked case: with pagecount 3 and p 1, two pulls request pages 2 and 3; the
                // third finds p equal to pagecount and returns false, so no loading state starts.
                if (p < pagecount){
                    p += 1;
                    getThread();
                    return true;
                }
                // The end-of-list message is stored as the pull-down refresh text.
                mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                return false;
            }
        });

        // The adapter is attached only after its click listener has been set.
        partyRecyclerList.setAdapter(partyMemberRecycler);

    }

}
