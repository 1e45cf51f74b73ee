/*
 * Shows a pull-to-refresh, paged vertical list of legal info items and opens ShowLegalinfoActivity
 * for a tapped item. The list is filtered by village and gov ids, plus j_id and an optional ju_id.
 * newInstance stores these ids as arguments, and onActivityCreated reads them, sets up the refresh
 * layout and adapter in initRefresh, then calls getThead. Replies reach the handler, which routes
 * successful ones through getData, mainLayout and legalinfoLayout into the adapter. The submit
 * flag, set on every reply, makes the next onResume reload from page 1.
 */
package com.ralsatec.yeweihui.view.fragment.Justice;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGAMoocStyleRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.Justice.LegalinfoListRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.FullyLinearLayoutManager;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.Justice.ShowLegalinfoActivity;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LegalinfoListFragment extends BaseFragment {
    /**
     * Argument key for the tab title; newInstance stores it, but this class never reads it back.
     */
    public static final String TITLE_TAG = "tabTitle";

    View view;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    LegalinfoListRecyclerAdapter legalinfoListRecyclerAdapter;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    Unbinder unbinder;

    String village_id="";
    String gov_id="";
    String ju_id="";
    String j_id="";
    String url="";
    int pageNum=1;
    int pagecount=0;
    String legalinfoString="";
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    BGAMoocStyleRefreshViewHolder refreshViewHolder;
    boolean submit=false;
    /**
     * The keys match those read in onActivityCreated, so each id passed here becomes the matching
     * field there.
     */
    public static LegalinfoListFragment newInstance(String tabTitle,String juId,String govId,String villageId,String jId){
        Bundle argumentsF=new Bundle();
        LegalinfoListFragment fragment=new LegalinfoListFragment( );
        argumentsF.putString(TITLE_TAG, tabTitle);
        argumentsF.putString("ju_id", juId);
        argumentsF.putString("gov_id", govId);
        argumentsF.putString("village_id", villageId);
        argumentsF.putString("j_id", jId);
        fragment.setArguments(argumentsF);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.justice_legalinfo_layout, container, false);
        unbinder = ButterKnife.bind(this,view);
        return view;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = this.getActivity();
        Bundle argumentsF = this.getArguments();
        if (argumentsF != null) {
            village_id = argumentsF.getString("village_id");
            gov_id = argumentsF.getString("gov_id");
            ju_id = argumentsF.getString("ju_id");
            j_id = argumentsF.getString("j_id");
        }
        // initRefresh must run before getThead, because the reply path writes into
        // legalinfoListRecyclerAdapter, which initRefresh creates.
        initRefresh();
        getThead();
    }
    /**
     * Empties the adapter and requests the current pageNum; the refresh callback sets pageNum to 1
     * before calling this.
     */
    public void doRefresh(){
        legalinfoListRecyclerAdapter.clear();
        getThead();
    }
    private void initRefresh(){
        // 设置下拉刷新和上拉加载更多的风格
        mDefineBAGRefreshWithLoadView=new DefineBAGRefreshWithLoadView(context,true,true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        mRecyclerView.setLayoutManager(new FullyLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {

            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Resets to page 1, clears and reloads, and closes the header right away instead
                // of waiting for the reply.
                pageNum=1;
                doRefresh();
                refreshLayout.endRefreshing();
            }

            @Override public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Example: with pagecount 4 and pageNum 4, it returns false and tells the layout
                // there is nothing more to load.
                if (pageNum<pagecount){
                    pageNum++;
                    getThead();
                    return true;
                }else {
                    return false;
                }
            }


        });
        legalinfoListRecyclerAdapter = new LegalinfoListRecyclerAdapter(context, new ViewBtnClickInterface() {
                @Override
                public void clickResult(View v) {
                    // The tag carries the item's li_id as text.
                    String li_id = v.getTag().toString();
                    Intent intent = new Intent(context,  ShowLegalinfoActivity.class);
                    intent.putExtra("li_id", li_id);
                    startActivity(intent);
                }

            }
        );

        mRecyclerView.setAdapter(legalinfoListRecyclerAdapter);
    }
    private void getThead(){//调取接口读取数据
        String  token = SharedPreferences.getInstance().getString("ui_token", "");
        // A request is sent only when both village_id and gov_id are non-empty; ju_id is added
        // only when present. Example: village 5, gov 3, empty ju, j 7, page 2 gives
        // "/village_id/5/gov_id/3/j_id/7/p/2".
        if(!TextUtils.isEmpty(village_id)){
            String  attr = "/village_id/" +  village_id ;
            if(TextUtils.isEmpty(gov_id) == false){
                attr += "/gov_id/" +  gov_id ;
                if(TextUtils.isEmpty(ju_id) == false){
                    attr += "/ju_id/" +  ju_id ;
                }
                attr += "/j_id/" +  j_id;
                attr += "/p/" +  pageNum ;
                url = AppHttpOpenUrl.getUrl("Legalinfo/index", "/token/"+ token +attr);
                UtilTools.doThead(handler, url);
            }

        }

    }
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String mSg = bundle.getString("msg");
            // Parse errors are caught and printed, so a malformed reply leaves the list unchanged.
            // A status other than "0" is ignored without a message.
            if ("0".equals(status)) {
                String res = bundle.getString("data");

                try {
                    getData(res);
                }catch (Exception e){
                    e.printStackTrace();
                }


            }
            // Set after every reply, successful or not, so the next onResume clears the list and
            // reloads page 1. The reply to that reload sets it again.
            submit=true;
        }
    };

    private void getData(String res){//将回传的数据初始化显示
        JSONObject respObj = JSON.parseObject(res);
        // Keeps the raw "result" JSON text, which legalinfoLayout parses a second time.
        legalinfoString= respObj.getString("result");
        mainLayout();

    }
    private void mainLayout(){
        legalinfoLayout();

    }

    private void legalinfoLayout(){
        JSONObject result = JSON.parseObject(legalinfoString);
        int total =  Integer.parseInt(result.getString("count"));
        // When count is 0, pagecount keeps its previous value and the adapter is not touched.
        if(total > 0 ){
            List<Map<String, String>> items = new ArrayList<>();
            items =  ParentBusiness.dataMakeJsonToArray(legalinfoString, "list");
            pagecount= Integer.parseInt(result.getString("pagecount"));
            // Each page's items are passed to setData; the refresh and resume paths call clear
            // before asking for page 1.
            legalinfoListRecyclerAdapter.setData(items);
        }
        // Stops the load-more indicator whether or not items came back.
        if(bgaRefresh.isLoadingMore()) bgaRefresh.endLoadingMore();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 only if a reply has arrived since the last reload, then resets the
        // flag until the next reply.
        if(submit){
            legalinfoListRecyclerAdapter.clear();
            pageNum=1;
            getThead();
            submit=false;

        }
    }

}
