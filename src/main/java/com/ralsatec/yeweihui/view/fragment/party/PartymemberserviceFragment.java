/*
 * Shows a paged list of party member service entries for the pm_id and gov_id given to
 * newInstance, with a button that opens the input screen and rows that open a detail screen.
 * onActivityCreated reads the arguments and the stored village, wires the button, builds the list
 * in initRefresh, then calls getThread for page p. getThread sends the request with handler as its
 * callback, and handler passes a successful payload to mainLayout, which stores pagecount and
 * fills the adapter. Pulling up advances p while pages remain, and after any successful load the
 * next onResume starts again from page 1.
 */
package com.ralsatec.yeweihui.view.fragment.party;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public class PartymemberserviceFragment extends BaseFragment {

    @BindView(R.id.do_inputbtn)
    Button doInputbtn;
     @BindView(R.id.partyRecyclerMemberView)
    RecyclerView partyRecyclerMemberView;
    @BindView(R.id.partyRefteshlayoutmember)
    BGARefreshLayout partyRefteshlayoutmember;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    PartyMemberServiceRecycler partyMemberServiceRecycler;
    String pm_id ="";
    String gov_id ="";
    /**
     * Current page, 1-based; it is sent as the "p" request parameter, and only load-more and
     * onResume change it.
     */
    int p=1;
    /**
     * Total pages from the last successful response; while it is 0, load-more never fetches
     * because p < 0 is false.
     */
    int pagecount =0;
    String village_id = "";
    /**
     * Set after each successful response and read in onResume, so returning from the input or
     * detail screen reloads page 1; it stays false until a load succeeds.
     */
    Boolean doSubmit = false;

    View view;
    Unbinder unbinder;
    Context context;
    public PartymemberserviceFragment() {
    }

    /**
     * 新建实例，传参
     * @param pm_id
     * @param gov_id
     * @return
     */
    public static PartymemberserviceFragment newInstance(String pm_id,String gov_id) {
        // Arguments go through a Bundle so they survive the fragment being recreated;
        // onActivityCreated reads them back under the same keys.
        final PartymemberserviceFragment myFragment = new PartymemberserviceFragment();
        final Bundle bdl = new Bundle();
        bdl.putString("pm_id",pm_id);
        bdl.putString("gov_id",gov_id);
        myFragment.setArguments(bdl);
        return myFragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.party_partymemberservice_layout,null);
        // Fills the @BindView fields from the inflated view; the returned unbinder is released in
        // onDestroyView.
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
        // Without arguments both ids stay "", and "" is then what getThread and the intents send.
        if(bdl!=null){
            gov_id = bdl.getString("gov_id");
            pm_id = bdl.getString("pm_id");
        }
        village_id = SharedPreferences.getInstance().getString("default_village_id", "");
        //加载事件
        eventView();
        // initRefresh must come before getThread, because it creates the adapter that mainLayout
        // fills when the response arrives, and it reads context, which is set above.
        initRefresh();
        getThread();
    }

    private void eventView(){

        doInputbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The input screen receives the same gov_id and pm_id this fragment was created
                // with.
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
        //　请求参数
        params.put("pm_id",pm_id);
        params.put("village_id",village_id);
        // Page number sent as text; with p = 2 the request asks for the second page.
        params.put("p",String.valueOf(p));
        params.put("token",ui_token);
        //调用URL组装方法
        params = AppHttpOpenUrl.setHashMap(params);
        // The outcome is read in handler's handleMessage, not here, so this method returns before
        // any data arrives.
        UtilTools.doThead(handler,url,params);
    }
    private void mainLayout(String data){
        JSONObject jsonObject = JSON.parseObject(data);
        String status = jsonObject.getString("status");
        // The JSON body carries its own status besides the one handler already checked; anything
        // other than "0" leaves the list and pagecount as they were.
        if("0".equals(status)){
            List<Map<String, String>> listData = new ArrayList<Map<String, String>>();
            listData = ParentBusiness.dataMakeJsonToArray(jsonObject.getString("result"),"list");
            JSONObject resultObject = jsonObject.getJSONObject("result");
            // Integer.parseInt throws NumberFormatException if "pagecount" is missing or not a
            // whole number.
            pagecount = Integer.parseInt(resultObject.getString("pagecount"));
            partyMemberServiceRecycler.setData(listData);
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
                // Pull-down here only closes the spinner and does not fetch; on page 1 it also
                // sets the first-page message.
                partyRefteshlayoutmember.endRefreshing();
                if (p <= 1) {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页了!");
                }
            }
            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                partyRefteshlayoutmember.endLoadingMore();
                // Worked case: with pagecount 3, pulls from p = 1 fetch pages 2 and 3; the third
                // pull finds 3 < 3 false, shows the last-page text and returns false.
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
                // The service id is read from the clicked row's tag, so every row view needs a
                // tag; a null tag throws NullPointerException here.
                String pms_id = view.getTag().toString();//当前文章标记
                Intent it = new Intent(context, ShowPartymemberserviceActivity.class);
                Bundle bdl = new Bundle();
                bdl.putString("gov_id",gov_id);
                bdl.putString("pms_id",pms_id);
                it.putExtras(bdl);
                startActivity(it);
            }
            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        partyRecyclerMemberView.setAdapter(partyMemberServiceRecycler);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; handler checks partyRefteshlayoutmember for null because a
        // response can still arrive after this.
        unbinder.unbind();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Clearing before getThread keeps rows from earlier pages from staying above the fresh
        // page 1.
        if (doSubmit) {
            p = 1;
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
            if (partyRefteshlayoutmember != null) {
                partyRefteshlayoutmember.endLoadingMore();
            }
            // Status, msg and data come from the message's Bundle; a non-"0" status shows msg as a
            // toast and leaves the list and doSubmit unchanged.
            if (!"0".equals(status)) {
                Toast.makeText(context, msg1, Toast.LENGTH_SHORT).show();
            } else {
                String data = bundle.getString("data");
                mainLayout(data);
                doSubmit = true;
            }
        }
    };
}
