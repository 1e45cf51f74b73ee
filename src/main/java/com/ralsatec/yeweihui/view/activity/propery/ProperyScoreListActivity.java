/*
 * Shows a paged list of score records for the user's default village, with a header row holding
 * the unclaimed and claimed score totals. onCreate binds the views, wires the back button, reads
 * the village id from preferences and builds the refresh layout, adapter and header through
 * initRefresh. It then asks for page 1 through getThead. On a "0" status the handler passes the
 * body to getDataContent, which fills the adapter, pagecount and the two totals; each load-more
 * raises p and calls getThead again.
 */
package com.ralsatec.yeweihui.view.activity.propery;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGAMoocStyleRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.propery.ProperyScoreListRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  物业维护积分列表
 */
public class ProperyScoreListActivity extends BaseActivity {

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
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    Context context;
    String url = "";
    String village_id = "";
    /**
     * Page number sent as "p". It is 0 until onCreate sets it to 1 just before the first request,
     * rises with each load-more and drops back by one when that load fails.
     */
    int p = 0;
    /**
     * Total pages from the last response whose count was above 0. While it stays 0 the load-more
     * check p < pagecount fails, so no further page is asked for.
     */
    int pagecount = 0;

    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    ProperyScoreListRecyclerAdapter properyScoreListRecyclerAdapter;
    BGAMoocStyleRefreshViewHolder refreshViewHolder;
    /**
     * Holds the rows parsed from the last response with a count above 0; each such response
     * replaces it rather than adding to it.
     */
    List<Map<String,String>> dataList = new ArrayList<Map<String,String>>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.propery_score_listlayout);
        ButterKnife.bind(this);
        this.context = this;
        eventView();
        topTitle.setText("物业维护积分列表");
        // An empty string is used when no default village is stored, and it is sent as the
        // village_id parameter as it is.
        village_id = SharedPreferences.getInstance().getString("default_village_id","");
        initRefresh();
        // p must be 1 before getThead runs, because the request reads it as the page number.
        p=1;
        getThead();
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initRefresh(){
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true,true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down refresh ends at once without a new request, so the list only changes
                // through load-more.
                bgaRefresh.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Example: with p at 1 and pagecount 3, two load-mores ask for pages 2 and 3. On
                // the third, 3 < 3 is false, the holder's text is changed and returning false
                // tells the layout that no loading has started.
                if(p < pagecount){
                    p++;
                    getThead();
                    return true;
                }else {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
            }
        });
        // Row clicks go to an empty callback, so they have no effect on this screen.
        properyScoreListRecyclerAdapter = new ProperyScoreListRecyclerAdapter(context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {

            }
        });

        // The header is inflated with no parent and handed to the adapter. Its two text views are
        // kept in fields because getDataContent writes the totals into them on every successful
        // response.
        View layout = LayoutInflater.from(context).inflate(R.layout.properyscore_head_layout, null);
        properyScoreListRecyclerAdapter.setHeaderView(layout);
        scoreTv = layout.findViewById(R.id.score_tv);
        receive_score_tv = layout.findViewById(R.id.receive_score_tv);
        mRecyclerView.setAdapter(properyScoreListRecyclerAdapter);
    }

    TextView scoreTv;
    TextView receive_score_tv;
    /***积分的获取*/
    private void getThead(){
        // An empty token is sent when no "ui_token" is stored.
        String token = SharedPreferences.getInstance().getString("ui_token","");
        url = AppHttpOpenUrl.getUrl("Ordersroce/index");
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("token",token);
        hashMap.put("p",""+p);
        hashMap.put("village_id",""+village_id);
        hashMap.put("sp_type","1");
        // The map returned by AppHttpOpenUrl.setHashMap replaces the one built here, and it is the
        // map that is sent.
        hashMap = AppHttpOpenUrl.setHashMap(hashMap);
        UtilTools.doThead(handler,url,hashMap);
    }
    /**
     * Created on the main thread together with the activity, so the results that UtilTools.doThead
     * sends to it are handled on that thread and may touch views. It reads the status, msg and
     * data entries of each message.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msgTip = bundle.getString("msg");
            if("0".equals(status)){
                String result = bundle.getString("data");
                getDataContent(result);
            }else {
                // Any status other than "0", including a missing one, switches to the error state
                // with the message from the bundle, even when rows are already shown.
                emptyLayout.showError(R.drawable.ic_error, msgTip);
                if(bgaRefresh.isLoadingMore()){
                    bgaRefresh.endLoadingMore();
                    // Undoing the increment from the load-more delegate makes the next load-more
                    // ask for the same page again; for example, p goes 2, then back to 1, then 2.
                    p--;
                }
            }
        }
    };
    private void getDataContent(String result) {
        // The body must hold a "result" object whose "count" is an integer string; otherwise
        // parsing throws here.
        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result);
        com.alibaba.fastjson.JSONObject json_obj = jsonObject.getJSONObject("result");
        int count = Integer.parseInt(json_obj.getString("count"));
        if(count > 0){
            // The adapter gets only the rows of this response. With count 0, the adapter and
            // pagecount keep their previous values.
            dataList = ParentBusiness.dataMakeJsonToArray(jsonObject.getString("result"),"list");
            properyScoreListRecyclerAdapter.setData(dataList);
            pagecount = Integer.parseInt(json_obj.getString("pagecount"));
        }

        JSONObject jsonObject1 = jsonObject.getJSONObject("result");
        // The totals are written even when count is 0.
        String score = jsonObject1.getString("score");
        String tscore = jsonObject1.getString("tscore");
        scoreTv.setText("未领取积分"+score);
        receive_score_tv.setText("已领取积分"+tscore);
        // Ends the footer after a successful load-more. A first-page load is not loading more, so
        // nothing ends here.
        if(bgaRefresh.isLoadingMore()){
            bgaRefresh.endLoadingMore();
        }
    }
}
