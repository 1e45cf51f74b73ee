/*
 * Shows a paged list of property incentive fund records under a header whose grid draws the total
 * amount as six digit cells. onActivityCreated wires the back button, reads village_id from the
 * arguments, builds the list and header in initRefresh, then calls getThead. getThead hands the
 * request to UtilTools.doThead with mHandle, whose handleMessage passes the returned data to
 * getData. getData keeps the "result" object in content, which getStimulateView and getStimulate
 * then read for the list and the amount. Loading more bumps the page number p and goes through
 * getThead again.
 */
package com.ralsatec.yeweihui.view.fragment.propery;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.propery.ProperyStimulateViewRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProperyStimulateViewFragment extends BaseFragment{


    /**
     * Set in onCreateView and released in onDestroyView; unbinding nulls the bound views,
     * including emptyLayout, which mHandle checks.
     */
    Unbinder unbinder;

    View view;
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
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    /**
     * Raw JSON text of the last successful "result" object, written by getData and read by
     * getStimulateView and getStimulate.
     */
    String content="";
    int p = 1;
    /**
     * Total page count reported by the server; load-more stops once p reaches it.
     */
    int pagecount;
    ProperyStimulateViewRecyclerAdapter properyStimulateViewRecyclerAdapter;
    GridView gridView;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    /**
     * Sent with every request; stays empty when the fragment has no arguments or no "village_id"
     * key.
     */
    String village_id="";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_propery_stimulate_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Order matters: village_id must be read and initRefresh must build the adapter and gridView
     * before getThead, because the response path uses all three.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        eventView();
        Bundle bundle=this.getArguments();
        if (bundle != null){
            village_id = bundle.getString("village_id");
        }
        initRefresh();
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getThead();
            }
        });
        emptyLayout.showLoading();
        getThead();
        topTitle.setText("物业激励资金");

    }

    /**
     * Only removes the fragment if it was added under the tag "ProperyStimulateViewFragment";
     * otherwise the click does nothing.
     */
    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                Fragment pf = fragmentManager.findFragmentByTag("ProperyStimulateViewFragment");
                if (pf!=null) {
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.remove(pf);
                    fragmentTransaction.commit();
                }

            }
        });
    }
    /**
     * With a "count" of zero or less, the adapter gets no new data but is still attached, so the
     * header stays visible.
     */
    private void getStimulateView() {
        ParentBusiness.context = context;
        List finalDataList = new ArrayList();
        if(Integer.parseInt(ParentBusiness.getJsonKeyString(context,content,"count"))>0) {
            finalDataList = ParentBusiness.dataMakeJsonToArray(content,"list");
            pagecount = Integer.parseInt(ParentBusiness.getJsonKeyString(context, content, "pagecount")+"");
            final List finalDataList2 = finalDataList;
            // The adapter update and the end of the load-more spinner are posted to the UI thread
            // together, so the spinner stops only once the new page is in the adapter.
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    properyStimulateViewRecyclerAdapter.setData(finalDataList2);
                    if(bgaRefresh.isLoadingMore()){
                        bgaRefresh.endLoadingMore();
                    }
                }
            });

        }
        mRecyclerView.setAdapter(properyStimulateViewRecyclerAdapter);

    }
    /**
     * Each character of "amount" becomes one grid cell: for "1234" two "0" cells are added first,
     * then "1","2","3","4", giving six cells in six columns.
     */
    private void getStimulate(){
        String amount=ParentBusiness.getJsonKeyString(context,content,"amount");
        String [] strings = { "text_data" };
        int [] ints = { R.id.text_data };
        char[] chars=amount.toCharArray();

        List<Map<String, String>> digitRows = new ArrayList<Map<String, String>>();
        // Pad with leading zeros up to six digits
        if(amount.length()<6) {
            for (int i = 0; i < 6 - chars.length; i++) {
                Map<String, String> conf = new HashMap<String, String>();
                conf.put("text_data", "0");
                digitRows.add(conf);
            }
        }
        for (int i = 0; i < chars.length; i++) {
            Map<String, String> conf = new HashMap<String, String>();
            conf.put("text_data", chars[i]+"");
            digitRows.add(conf);
        }
        SimpleAdapter sa = new SimpleAdapter(context, digitRows, R.layout.gridview_big_count2_layout, strings, ints);
        gridView.setAdapter(sa);
        gridView.setNumColumns(6);
        // Each column is an eighth of the app width, so six columns fill three quarters of it; for
        // a width of 1080 that is 135 per column.
        gridView.setColumnWidth(Utils.widthApp(context)/8);


    }


    private void initRefresh() {

        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        properyStimulateViewRecyclerAdapter = new ProperyStimulateViewRecyclerAdapter(context);
        // The header inflated here holds gridview_count_01, which getStimulate later fills with
        // the amount digits.
        View todayView = LayoutInflater.from(context).inflate(R.layout.fragment_propery_stimulate_header_layout,null);
        properyStimulateViewRecyclerAdapter.setHeaderView(todayView);
        gridView=(GridView)todayView.findViewById(R.id.gridview_count_01);

        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down ends at once and reloads nothing; it only changes the hint text while
                // still on the first page.
                bgaRefresh.endRefreshing();
                if (p <= 1) {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
                }
            }
            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // p starts at 1, so the first request sends page "1". Each load-more adds one
                // until p reaches pagecount.
                if (p < pagecount) {
                    p++;
                    /*******
                     * 加载下一页数据,请求网络.
                     *******/
                    getThead();
                    return true;
                } else {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    // Returning false tells the layout there is nothing more to load; with
                    // pagecount 3, load-more fires twice (p becomes 2, then 3) before this branch
                    // is reached.
                    return false;
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();

    }
    /**
     * Results arrive here as a Bundle with "status", "msg" and "data" keys.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);


            // Once onDestroyView has unbound the views, emptyLayout is null, so a late reply is
            // dropped here instead of touching views that are gone.
            if (emptyLayout == null) {
                return;
            }
            emptyLayout.hide();
            Bundle bundle= msg.getData();
            String status=bundle.getString("status");
            bundle.getString("msg");
            if("0".equals(status)){
                String data=bundle.getString("data");
                try {
                    // getData catches its own exceptions, so this catch only covers errors thrown
                    // outside its try block.
                    getData(data);
                }catch(Exception e){
                    emptyLayout.showError(R.drawable.ic_error, "解析错误");
                }

            }else{
                emptyLayout.showError(R.drawable.ic_error, "数据返回异常");
            }

        }
    };
    /**
     * Sends the current page p, so load-more only needs to raise p before calling here; the token
     * falls back to an empty string when "ui_token" is not stored.
     */
    private void getThead() {
        SharedPreferences stoken = SharedPreferences.getInstance();
        String token = stoken.getString("ui_token","");
        String url= AppHttpOpenUrl.getUrl("Properystimulate/index");
        HashMap<String,String>param=new HashMap<>();
        param.put("village_id", village_id);
        param.put("ps_status", "1");
        param.put("p", p+"");
        param.put("token",token);

        HashMap<String,String>map= AppHttpOpenUrl.setHashMap(param);
        UtilTools.setDoLoop(true);
        UtilTools.doThead(mHandle, url, map);


    }
    /**
     * The inner "status" is checked separately from the outer one in mHandle; a non-zero inner
     * status shows the server's "msg" text, and any parse failure shows a generic error.
     */
    private void getData(String json){
        JSONObject j=null;

        try {
            j= JSON.parseObject(json);
            String status=j.getString("status");
            if("0".equals(status)){
                JSONObject obj=j.getJSONObject("result");
                content=j.getString("result");
                // pagecount is refreshed on every response, so the load-more limit follows the
                // latest server value.
                pagecount= Integer.parseInt(obj.getString("pagecount"));
                getStimulateView();
                getStimulate();
            }else{
                emptyLayout.showError(R.drawable.ic_error, j.getString("msg"));
            }
        }catch(Exception e){
            emptyLayout.showError(R.drawable.ic_error, "数据返回异常");
        }



    }
}
