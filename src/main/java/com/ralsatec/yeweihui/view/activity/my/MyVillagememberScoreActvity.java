/*
 * Shows a paged score ranking of village members and lets the user pull to refresh or load more.
 * onCreate binds the views, reads the default village id from preferences, sets up the list and
 * refresh delegate, then requests page p through UtilTools.doThead with mHandle as the callback.
 * mHandle checks the status, validates the payload as JSON, stores it in content and hands off
 * through mainLayout to getVillageMemberData. That method reads pagecount and count and either
 * fills the adapter or shows the empty view. The fields p, pagecount and content are shared
 * between the request builder, the handler and the refresh delegate.
 */
package com.ralsatec.yeweihui.view.activity.my;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.yeweihui.VillageMemberScoreRecyclerAdpter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyVillagememberScoreActvity
        extends Activity {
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
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    Context context;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    VillageMemberScoreRecyclerAdpter villageMemberRecyclerAdpter;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    String url = "";
    /**
     * Latest successful payload, set by mHandle once it parses as JSON and read by
     * getVillageMemberData.
     */
    String content = "";
    /**
     * Page number sent as p; starts at 1, is reset to 1 by pull-to-refresh and is raised by
     * load-more.
     */
    int p = 1;
    /**
     * Total pages from the last payload; stays 0 until the first success, so load-more does
     * nothing before then.
     */
    int pagecount = 0;
    ZLoadingDialog dialog;
    String village_id = "";
    String village_title="";
    String cover_vm_id="";
    /**
     * Created as a field initializer on the activity's thread, so the messages sent to it by
     * doThead are handled on that thread's looper.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The empty view is hidden on every response and shown again only on error or a zero
            // count.
            emptyLayout.hide();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msgs = bundle.getString("msg");
            if ("0".equals(status)) {
                // Any exception here, from the JSON check or from the number parsing inside
                // getVillageMemberData, is caught and ignored, so the list and pagecount keep
                // their previous values.
                try {
                    String datas = bundle.getString("data");
                    // 校验返回数据是否为合法JSON
                    JSON.parseObject(datas);
                    content = datas;
                    mainLayout();
                } catch (Exception ex) {
                }
            } else {
                // On a non-zero status the server's message is shown in the error view.
                emptyLayout.showError(R.drawable.ic_error, msgs);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_score_layout);
        ButterKnife.bind(this);
        context = this;
        village_id = SharedPreferences.getInstance().getString("default_village_id", "");
        topTitle.setText("积分榜");
        eventView();
        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色


        initRefresh();
        // The error button reissues the request for the current p, so a failed load-more is
        // retried at the page it had reached.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getVillageMemageThread();
            }
        });
        getVillageMemageThread();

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
     * 下拉刷新
     */
    private void initRefresh() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        mRecyclerView.setHasFixedSize(true);//设置Item的大小固定不变
        mRecyclerView.setNestedScrollingEnabled(false);
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1, and the indicator is ended as soon as the
                // request is issued rather than when the response arrives.
                p = 1;
                getVillageMemageThread();
                bgaRefresh.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

                // Loads the next page only while more remain: with pagecount 3, p goes from 1 to 2
                // to 3, and the next attempt returns false, telling the layout that no
                // loading-more is in progress.
                if (p < pagecount) {
                    p++;
                    getVillageMemageThread();
                    return true;
                }

                return false;

            }
        });

        villageMemberRecyclerAdpter = new VillageMemberScoreRecyclerAdpter(this.context);
        villageMemberRecyclerAdpter.setOnItemClickLitsener(new VillageMemberScoreRecyclerAdpter.onItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // The tapped row's tag is kept as cover_vm_id, and nothing else happens on tap.
                cover_vm_id = v.getTag().toString();
            }

            @Override
            public void onItemLongClick(View v, int pos) {
            }
        });
        mRecyclerView.setAdapter(villageMemberRecyclerAdpter);
    }

    /**
     * 得到数据列表
     */
    private void getVillageMemberData() {
        JSONObject json = JSON.parseObject(content);
        // Both pagecount and count arrive as strings and are parsed as integers; a missing or
        // non-numeric value throws, which mHandle swallows.
        pagecount = Integer.parseInt(json.getString("pagecount"));
        final int count = Integer.parseInt(json.getString("count"));
        final List<Map<String, String>> isArrayList = new ArrayList<Map<String, String>>();
        // The list array inside content is converted by ParentBusiness into one string map per
        // row.
        final List<Map<String, String>> finalDataList = ParentBusiness.dataMakeJsonToArray(content, "list");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A count of 0 shows the empty view and leaves the adapter untouched; otherwise
                // the converted rows go to the adapter and any running load-more animation is
                // ended.
                if (count == 0) {

                    emptyLayout.showEmpty();
                } else {
                    villageMemberRecyclerAdpter.setData(finalDataList);
                    if (bgaRefresh.isLoadingMore()) {
                        bgaRefresh.endLoadingMore();
                    }
                }
            }
        });
    }

    //获取村民列表
    private void getVillageMemageThread() {
        String ui_token = SharedPreferences.getInstance().getString("ui_token", "");
        url = AppHttpOpenUrl.getUrl("Villagemember/memberList");
        HashMap<String, String> map = new HashMap<>();
        map.put("village_id", village_id);
        map.put("vm_ok", "1");
        map.put("vm_score", "1");
        // The page goes out as a string among the form fields, alongside vm_ok and vm_score, which
        // are both always sent as 1.
        map.put("p", p + "");
        map.put("token", ui_token);
        // AppHttpOpenUrl.setHashMap turns the raw fields into the map that doThead sends with the
        // request to the memberList endpoint.
        HashMap<String, String> hashMap = AppHttpOpenUrl.setHashMap(map);
        UtilTools.setDoLoop(true);
        UtilTools.doThead(mHandle, url, hashMap);
    }

    private void mainLayout() {
        getVillageMemberData();
    }
}
