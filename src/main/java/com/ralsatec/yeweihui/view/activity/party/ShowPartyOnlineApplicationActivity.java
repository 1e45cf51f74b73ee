/*
 * Lists the sign-ups for one party building activity, one page per request, in a two-column grid
 * with a count line. onCreate reads gov_id and pba_id from the extras, wires the back button, sets
 * up the refresh layout and loads page p = 0 through getThread. doThead passes the outcome to
 * handler, which calls mainLayout on status "0". Each load-more gesture advances p and repeats the
 * request while p is below the pagecount from the last reply, and mainLayout ends the loading
 * indicator.
 */
package com.ralsatec.yeweihui.view.activity.party;

import android.annotation.SuppressLint;
import android.content.Context;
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

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.party.ListActivitiesPmApapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 报名页面
 */
public class ShowPartyOnlineApplicationActivity extends BaseActivity {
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
    @BindView(R.id.gridview_view)
    GridViewWithHeaderAndFooter gridviewView;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    @BindView(R.id.count_tv)
    TextView countTv;

    String gov_id = "";
    Context context;
    String pba_id = "";
    /**
     * Page index sent as the p parameter. It starts at 0 and only grows, by one for each accepted
     * load-more gesture.
     */
    int p = 0;
    /**
     * Upper bound checked before another page is requested, taken from each reply's pagecount.
     * While it is 0, every load-more gesture is refused.
     */
    int pagecount = 0;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_onlineapplication_layout);
        ButterKnife.bind(this);
        context = this;
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            gov_id = bundle.getString("gov_id");
            pba_id = bundle.getString("pba_id");
        }

        eventView();
        initRefresh();
        getThread();
    }

    private void eventView(){
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getThread(){
        // The token is read from storage on every call, so each page request uses the value stored
        // at that moment.
        String token = SharedPreferences.getInstance().getString("ui_token","");
        String url = AppHttpOpenUrl.getUrl("Onlineapplication/index");
        HashMap<String,String> map = new HashMap<String,String>();
        map.put("gov_id",gov_id);
        map.put("pba_id",pba_id);
        // p is sent as decimal text, for example "0" for the first request.
        map.put("p",p + "");
        map.put("token",token);
        HashMap<String,String> parameter = AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(handler,url,parameter);
    }

    /**
     * Each reply builds a new adapter from result.list, so the grid shows only the page just
     * loaded. The count and pagecount come from the same result object.
     */
    private void mainLayout(String result){
        JSONObject json = JSON.parseObject(result);
        if("0".equals(json.getString("status"))){
            List<Map<String,String>> list = new ArrayList<Map<String,String>>();
            // result is passed here as a string for its list member; the same result is read again
            // below as an object for count and pagecount.
            list = ParentBusiness.dataMakeJsonToArray(json.getString("result"),"list");
            ListActivitiesPmApapter parentBusiness = new ListActivitiesPmApapter(list, context, new ViewBtnClickInterface() {
                @Override
                public void clickResult(View view) {

                }
            });
            gridviewView.setAdapter(parentBusiness);
            parentBusiness.notifyDataSetChanged();

            // The column count is set after the adapter, on every reply.
            gridviewView.setNumColumns(2);
            JSONObject json2 = json.getJSONObject("result");
            countTv.setText("参加人数:" + "(" + json2.getString("count") +")");
            // getIntValue yields 0 when pagecount is absent, which refuses any further page.
            pagecount = json2.getIntValue("pagecount");
            // Closes the footer indicator opened by a load-more gesture. On the first load nothing
            // is loading, so the check skips it.
            if (bgaRefresh.isLoadingMore()) {
                bgaRefresh.endLoadingMore();
            }
        }
    }

    private void initRefresh() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, false, false);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        // The holder's loading-more text is what the footer shows while a page request is out.
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-to-refresh is ended at once without a request, so only load-more fetches
                // data.
                bgaRefresh.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // p is raised before getThread so that the request carries the next page. With a
                // pagecount of 3, gestures send p = 1, 2 and 3; at p = 3 the next gesture returns
                // false, which tells BGARefreshLayout not to start loading more.
                if (p < pagecount) {
                    p++;
                    getThread();
                } else {
                    return false;
                }
                return true;
            }
        });
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle =msg.getData();
            String status = bundle.getString("status");
            String msg1 = bundle.getString("msg");
            if ("0".equals(status)) {
                String res = bundle.getString("data");
                mainLayout(res);
            } else {
                Toast.makeText(context, msg1, Toast.LENGTH_SHORT).show();
            }
        }
    };
}
