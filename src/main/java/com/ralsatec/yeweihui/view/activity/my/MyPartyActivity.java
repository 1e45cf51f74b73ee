/*
 * Shows a paged list of the current user's party-building service entries for the stored default
 * village, and opens a detail screen when a row is tapped. onCreate reads the village id from
 * preferences and gov_id from AppHttpOpenUrl, sets page to 1, wires the views in initView, then
 * calls getThead. getThead sends the request, and its reply arrives on mHandle. Successful replies
 * go to getData, which fills the adapter, records pagecount and ends any load-more animation. The
 * load-more callback raises page and calls getThead again while page is below pagecount.
 */
package com.ralsatec.yeweihui.view.activity.my;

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
import com.ralsatec.yeweihui.adapter.party.PartyMemberServiceRecycler;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.party.ShowPartymemberserviceActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**党建*/
public class MyPartyActivity extends BaseActivity {

    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.top_add)
    Button topAdd;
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

    /**
     * Header and footer view set on bgaRefresh in initView; it is created with the loading-more
     * text shown in the footer.
     */
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    Context context;
    /**
     * page starts at 0 but onCreate sets it to 1 before the first request. pagecount stays 0 until
     * a reply arrives, so load-more is refused until then.
     */
    int page=0;
    int pagecount = 0;
    PartyMemberServiceRecycler partyMemberServiceRecycler;

    String url = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_news_partyayout);
        ButterKnife.bind(this);

        context = this;
        //判断网络
        if (!UtilTools.isNetworkAvailable(this)) {
            Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();
        }

        topTitle.setText("党建咨询");
        eventView();
        // village_id and gov_id must be set before getThead runs and before any row is tapped,
        // because both read them. An unset preference gives an empty village id.
        village_id = SharedPreferences.getInstance().getString("default_village_id", "");
        gov_id = AppHttpOpenUrl.gov_id;
        page=1;
        initView();
        getThead();
    }

    /**
     * 事件
     */
    private void eventView(){

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    /**
     * 界面
     */
    public  void initView(){
        // 为BGARefreshLayout 设置自定义的下拉刷新和加载更多的效果
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        // Lets the layout start load-more when the RecyclerView is scrolled to its end.
        bgaRefresh.shouldHandleRecyclerViewLoadingMore(mRecyclerView);
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        partyMemberServiceRecycler =new  PartyMemberServiceRecycler(context);

        //添加监听
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(final  BGARefreshLayout refreshLayout) {
                // Pull-down refresh is closed at once without requesting data again.
                bgaRefresh.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // 在这里加载更多数据
                if(page<pagecount){
                    page++;
                    getThead();
                    return true;
                }
                return false;
            }

        });
        //添加item点击
        partyMemberServiceRecycler.setOnItemClickLitsener(new PartyMemberServiceRecycler.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped view must carry the entry id as its tag; a null tag throws a
                // NullPointerException here.
                String pms_id = view.getTag().toString();

                Intent it = new Intent(context, ShowPartymemberserviceActivity.class);
                Bundle b= new Bundle();
                // The detail screen receives both the gov_id and the tapped entry's pms_id.
                b.putString("gov_id", gov_id);
                b.putString("pms_id", pms_id);
                it.putExtras(b);
                startActivity(it);
            }
            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    private void getThead(){
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        url = AppHttpOpenUrl.getUrl("Partymembersservice/index");
        HashMap<String,String> map = new HashMap();
        // toMy is always sent as 1, and p carries the current page number as text.
        map.put("toMy","1");
        map.put("p", "" + page);
        map.put("village_id", village_id);
        map.put("token", token);

        // The parameter map is passed through AppHttpOpenUrl.setHashMap before it is sent with the
        // request.
        HashMap<String,String> queryMap = AppHttpOpenUrl.setHashMap(map);
        // The reply comes back as a Message to mHandle, whose Bundle holds status, msg and data.
        UtilTools.doThead(mHandle,url,queryMap);

    }
    String village_id = "";
    String gov_id = "";
    /**
     * Created in a field initializer without a Looper argument, so it handles messages on the
     * thread that builds the activity.
     */
    Handler mHandle = new Handler(){
        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            Bundle bun = msg.getData();
            String status = bun.getString("status");
            String msgg = bun.getString("msg");
            // Only status "0" leads to parsing. Any other value shows the error view with the
            // reply's msg text.
            if("0".equals(status)){
                try {

                    String data = bun.getString("data");
                    getData(data);



                }catch (Exception e){
                    e.printStackTrace();
                }
            } else{
                emptyLayout.showError(R.drawable.ic_error,msgg);
            }
        }
    };
    /**
     * Expects JSON whose result object holds count, pagecount and list.
     */
    public  void getData(String data){
        JSONObject jsonObject = JSON.parseObject(data);
        JSONObject result = jsonObject.getJSONObject("result");
        int count = Integer.parseInt(result.getString("count"));
        if(count>0){
            List<Map<String, String>> listDefault = new ArrayList<>();

            // The result object is read again as a string so ParentBusiness can pull its list
            // array.
            String ptRes = jsonObject.getString("result");
            listDefault = ParentBusiness.dataMakeJsonToArray(ptRes, "list");

            //是否有分页
            pagecount = Integer.parseInt(result.getString("pagecount"));

            partyMemberServiceRecycler.setData(listDefault);
            mRecyclerView.setAdapter(partyMemberServiceRecycler);
        }else{
            // A count of 0 shows the empty view and leaves pagecount as it was.
            emptyLayout.showEmpty();
        }
        // Closes the load-more footer once the reply has been handled.
        if(bgaRefresh.isLoadingMore()){
            bgaRefresh.endLoadingMore();
        }


    }
}
