/*
 * Shows the same paged list of party member services, narrowed to one category: the "id" argument
 * is sent as pb_id alongside pm_id, village and page. onActivityCreated reads the arguments and
 * stored village, hides the input button when pm_id is empty, wires events, builds the list in
 * initRefresh and fetches page p through getThread. handler hands a successful payload to
 * mainLayout, which stores pagecount, fills and attaches the adapter, and hides the empty-list
 * text when rows came back. Pull-down resets to page 1 when past it, pull-up advances while pages
 * remain, and onResume reloads after any successful load.
 */
package com.ralsatec.yeweihui.view.fragment.party;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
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
import com.ralsatec.yeweihui.adapter.party.PartyMemberServiceRecycler;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.party.InputPartyActivity;
import com.ralsatec.yeweihui.view.activity.party.ShowPartymemberserviceActivity;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PartymemberserviceListFragment extends BaseFragment {

    /**
     * Empty-list notice; it starts in whatever state the layout gives it and is only ever hidden,
     * after a response with at least one row.
     */
    @BindView(R.id.listempay)
    TextView listempay;
    @BindView(R.id.do_inputbtn)
    Button doInputbtn;
     @BindView(R.id.partyRecyclerMemberView)
    RecyclerView partyRecyclerMemberView;
    @BindView(R.id.partyRefteshlayoutmember)
    BGARefreshLayout partyRefteshlayoutmember;

    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;

    PartyMemberServiceRecycler partyMemberServiceRecycler;
    String gov_id ="";
    String p_catalog ="";
    String pm_id ="";
    /**
     * 1-based page sent as "p"; pull-down, pull-up and onResume change it.
     */
    int p=1;
    /**
     * Page total from the latest successful response; while it is 0, no load-more request is made.
     */
    int pagecount =0;
    String id ="";
    String title ="";
    String village_id = "";
    /**
     * Raised by each successful response so the next onResume starts again from page 1.
     */
    Boolean doSubmit = false;

    View view;
    Unbinder unbinder;

    public PartymemberserviceListFragment() {
    }

    public static PartymemberserviceListFragment newInstance(String pm_id, String id,String gov_id) {
        final PartymemberserviceListFragment myFragment = new PartymemberserviceListFragment();
        final Bundle bdl = new Bundle();
        bdl.putString("pm_id",pm_id);
        bdl.putString("id",id);
        bdl.putString("gov_id",gov_id);
        myFragment.setArguments(bdl);
        return myFragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.party_partymemberservicelist_layout,null);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //获取父上下文参数
        context = getActivity();
        //获取传参
        final Bundle bdl = getArguments();
        // Keys missing from the Bundle come back as null, replacing the "" defaults.
        if(bdl!=null){
            gov_id = bdl.getString("gov_id");
            //分类ID
            id = bdl.getString("id");
            //通过判断pm_id 是否存在  如果为空，则为非党员
            pm_id = bdl.getString("pm_id");
            //分类名称
            title = bdl.getString("title");
        }
        // TextUtils.isEmpty is true for both null and "", and either case removes the button from
        // the layout entirely, because GONE also frees its space.
        if(TextUtils.isEmpty(pm_id) || pm_id == null){
            doInputbtn.setVisibility(View.GONE);
        }
        village_id = SharedPreferences.getInstance().getString("default_village_id", "");
        //加载事件
        eventView();
        // initRefresh creates the adapter that mainLayout fills and attaches, so it must run
        // before any response can arrive from getThread.
        initRefresh();
        getThread();
    }

    private void eventView(){

        doInputbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(context, InputPartyActivity.class);
                Bundle bdl = new Bundle();
                bdl.putString("gov_id",gov_id);
                bdl.putString("pm_id",pm_id);
                it.putExtras(bdl);
                startActivity(it);
            }
        });
    }
    private void getThread(){
        String ui_token = SharedPreferences.getInstance().getString("ui_token", "");//用户身份参数
        String urlTag = "Partymembersservice/index";
        String url = AppHttpOpenUrl.getUrl(urlTag);
        HashMap<String, String> params = new HashMap<String, String>();
        //请求参数
        params.put("pb_id",id);
        params.put("pm_id",pm_id);
        params.put("village_id",village_id);
        params.put("p",String.valueOf(p));
        params.put("token",ui_token);
        params = AppHttpOpenUrl.setHashMap(params);
        // The reply is read by handler, not returned here.
        UtilTools.doThead(handler,url,params);
    }
    private void mainLayout(String data){
        JSONObject jsonObject = JSON.parseObject(data);
        String status = jsonObject.getString("status");
        if("0".equals(status)){
            List<Map<String, String>> listData = new ArrayList<Map<String, String>>();
            listData = ParentBusiness.dataMakeJsonToArray(jsonObject.getString("result"),"list");
            JSONObject resultObject = jsonObject.getJSONObject("result");
            // parseInt throws NumberFormatException when "pagecount" is absent or not an integer.
            pagecount = Integer.parseInt(resultObject.getString("pagecount"));
            partyMemberServiceRecycler.setData(listData);
            // The adapter is attached on each successful response rather than once in initRefresh,
            // so the RecyclerView has no adapter until the first data arrives.
            partyRecyclerMemberView.setAdapter(partyMemberServiceRecycler);
            // An empty page leaves the notice as it was, and once it is hidden nothing here shows
            // it again.
            if(listData.size()>0){
                listempay.setVisibility(View.GONE);
            }
        }

    }
    private void initRefresh() {
        //　添加下拉刷新控件
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(this.context, true, true);
        partyRefteshlayoutmember.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        partyRecyclerMemberView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false));
        //　设置固定大小
        partyRecyclerMemberView.setHasFixedSize(true);
        partyRecyclerMemberView.setNestedScrollingEnabled(false);
        partyMemberServiceRecycler = new PartyMemberServiceRecycler(this.context);
        //　设置刷新动作
        partyRefteshlayoutmember.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                partyRefteshlayoutmember.endRefreshing();
                // The rows are cleared only when p is past 1, just before page 1 is fetched again.
                if (p > 1) {
                    partyMemberServiceRecycler.clear();
                    p = 1;
                    getThread();
                } else {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页了!");
                }
            }
            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Worked case: with pagecount 2 and p 1, one pull fetches page 2 and returns true;
                // the next finds 2 < 2 false and returns false with the last-page text.
                partyRefteshlayoutmember.endLoadingMore();
                if (p < pagecount) {
                    p = p + 1;
                    getThread();
                    return true;
                } else {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                } return false;
            }
        });
        partyMemberServiceRecycler.setOnItemClickLitsener(new PartyMemberServiceRecycler.onItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // The row's tag holds the service id; a row without a tag throws
                // NullPointerException on toString.
                String pms_id = view.getTag().toString();//当前文章标记
                Intent it = new Intent(context, ShowPartymemberserviceActivity.class);
                // Extras are put straight on the Intent, which gives the detail screen the same
                // gov_id and pms_id keys as packing a Bundle would.
                it.putExtra("gov_id",gov_id);
                it.putExtra("pms_id",pms_id);
                startActivity(it);
            }
            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, which is why handler checks the refresh layout and
        // getView before touching views.
        unbinder.unbind();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the fragment once a load has succeeded, so coming back from the
        // input or detail screen reloads from page 1.
        if (doSubmit) {
            p = 1;
            // Clearing first keeps earlier pages from piling up above the reloaded first page.
            partyMemberServiceRecycler.clear();
            getThread();
            doSubmit = false;
        }
    }



    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msg1 = bundle.getString("msg");
            // Load-more is closed for every reply, success or failure, so the footer does not keep
            // spinning.
            if (partyRefteshlayoutmember != null) {
                partyRefteshlayoutmember.endLoadingMore();
            }
            if (!"0".equals(status)) {
                Toast.makeText(context, msg1, Toast.LENGTH_SHORT).show();
            } else {
                // With the view destroyed, mainLayout would touch nulled fields, so the reply is
                // dropped and doSubmit stays unchanged.
                if (getView() == null) {
                    return;
                }
                String data = bundle.getString("data");
                mainLayout(data);
                doSubmit = true;
            }
        }
    };
}
