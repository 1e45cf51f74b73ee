/*
 * Shows a paged list of repair reports for one village and status, fetched one page at a time from
 * the server. onActivityCreated reads the arguments stored by newInstance, builds the list and
 * refresh layout, and calls getThead, whose reply reaches mHandle, then getData, then
 * getRepairData, which hands the rows to the adapter. Pulling up to load more advances p and
 * repeats the request until p reaches pCount, and cancelLoadingMore steps p back when a page
 * fails. Item buttons open the detail screen or, after confirmation, send a delete whose reply on
 * mHandleDelete removes the row whose id is in ps_id.
 */
package com.ralsatec.yeweihui.view.fragment.propery;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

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
import com.ralsatec.yeweihui.adapter.propery.ReportRepairRecycleListAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.presenter.ProperyBusiness;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.propery.ProperyReportRepairDetailActivity;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 业主报修Fragment
 */

public class TabProperyRepairFragment extends BaseFragment {

    public static final String TITLE_TAG = "tabTitle";

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    Unbinder unbinder;
    View view;

    /**
     * Page count from the last "pagecount" reply; starting at 1 blocks load-more until the first
     * page arrives.
     */
    int pCount = 1;

    /**
     * Page number sent as "p": raised by load-more, lowered again by cancelLoadingMore when that
     * page fails.
     */
    int p = 1;//第一页开始

    String ps_status = "";

    String village_id = "";
    String village_title = "";

    ReportRepairRecycleListAdapter reportRepairRecycleListAdapter;

    /**
     * Raw JSON of the reply's "result" field, parsed again by getRepairData.
     */
    String properyRepairContent = "";

    String url = "";
    BGAMoocStyleRefreshViewHolder refreshViewHolder;

    String token;
    String isManage;
    //0不是管理员  1是管理员
    int isManager = 0;
    /**
     * Id of the last tapped item, set before any button branch runs; mHandleDelete removes this id
     * from the adapter.
     */
    String ps_id = "";

    /**
     * Stores each value under the key that onActivityCreated reads back; isManage is a numeric
     * string that becomes isManager.
     */
    public static TabProperyRepairFragment newInstance(String title, String village_id, String ps_status, String village_title, String isManage) {

        Bundle args = new Bundle();
        TabProperyRepairFragment tabProperyRepairFragment = new TabProperyRepairFragment();
        args.putString(TITLE_TAG, title);
        args.putString("village_id", village_id);
        args.putString("ps_status", ps_status);
        args.putString("village_title", village_title);
        args.putString("isManage", isManage);
        tabProperyRepairFragment.setArguments(args);
        return tabProperyRepairFragment;
    }

    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_tab_propery_repair_layout, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        context = getActivity();

        // Looks up by id the same three views that ButterKnife bound in onCreateView.
        initBind();

        token = SharedPreferences.getInstance().getString("ui_token", "");

        Bundle args = getArguments();

        if (args != null) {

            village_id = args.getString("village_id");

            village_title = args.getString("village_title");

            ps_status = args.getString("ps_status");

            isManage = args.getString("isManage");
        }
        // A missing isManage leaves isManager at 0; a non-numeric value makes parseInt throw.
        if (isManage != null) {
            isManager = Integer.parseInt(isManage);
        }

        initRefresh();

        // The retry button on the error view asks again for the current page p.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getThead();
            }
        });

        emptyLayout.showLoading();

        getThead();

    }

    private void initBind() {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        bgaRefresh = (BGARefreshLayout) view.findViewById(R.id.bga_refresh);
        emptyLayout = (EmptyLayout) view.findViewById(R.id.emptyLayout);

    }

    private void getRepairData() {

        // Expects "count" and "pagecount" as numeric strings: for count "25" and pagecount "3",
        // pCount becomes 3 and load-more is allowed while p is below 3.
        JSONObject jb = JSON.parseObject(properyRepairContent);

        ProperyBusiness.context = context;

        List<Map<String, String>> listMaps = new ArrayList<>();

        // Runs inside getData's try, so a missing or non-numeric count ends in the parse-error
        // view.
        if (Integer.parseInt(jb.getString("count")) > 0) {

            listMaps = ProperyBusiness.dataReportRepair(properyRepairContent);

            pCount = Integer.parseInt(jb.getString("pagecount"));

            reportRepairRecycleListAdapter.setData(listMaps);

            // The adapter is set again on every page that has rows.
            mRecyclerView.setAdapter(reportRepairRecycleListAdapter);

        } else {
            emptyLayout.showEmpty();
        }

        // Ends the load-more spinner once a reply has been handled, with or without rows, so the
        // next pull-up can start.
        if (bgaRefresh.isLoadingMore()) {
            bgaRefresh.endLoadingMore();
        }


    }

    private void initRefresh() {
        /**
         * BGARefreshLayout的Delegate回调方法有下拉刷新和上拉加载更多
         */

        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);

        //设置mRecyclerView
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);


        reportRepairRecycleListAdapter = new ReportRepairRecycleListAdapter(context,
                new ReportRepairRecycleListAdapter.onItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {


                        // Relies on the clicked view carrying the item id as its tag.
                        final String id = v.getTag().toString();

                        ps_id = id;

                        // Detail, handle and any other view all open the same detail screen with
                        // the same extras; only the delete button acts differently.
                        if (v.getId() == R.id.detail_btn) {

                            // 详情

                            Intent i = new Intent(getContext().getApplicationContext(), ProperyReportRepairDetailActivity.class);
                            i.putExtra("village_id", village_id);
                            i.putExtra("ps_id", id);
                            i.putExtra("ismanage", isManage);
                            startActivity(i);
                        } else if (v.getId() == R.id.hande_r_btn) {

                            //点击处理
                            Intent i = new Intent(getContext().getApplicationContext(), ProperyReportRepairDetailActivity.class);
                            i.putExtra("village_id", village_id);
                            i.putExtra("ps_id", id);
                            i.putExtra("ismanage", isManage);
                            startActivity(i);

                        } else if (v.getId() == R.id.del_r_btn) {

                            // 点击删除
                            DialogUtils.showMyDialog(context, "提示",
                                    "确定要删除吗？",
                                    "确定",
                                    "取消", new DialogUtils.DialogMessageClick2() {
                                        @Override
                                        public void onSureClick() {
                                            deleteThread(id);
                                        }

                                        @Override
                                        public void onCancleClick() {
                                        }
                                    });

                        } else {
                            Intent i = new Intent(getContext().getApplicationContext(), ProperyReportRepairDetailActivity.class);
                            i.putExtra("village_id", village_id);
                            i.putExtra("ps_id", id);
                            i.putExtra("ismanage", isManage);
                            startActivity(i);

                        }

                    }

                    @Override
                    public void onItemLongClick(View v, int position) {
                    }
                }, isManager);

        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

                // Pull-down ends at once and reloads nothing; on the first page it only changes
                // the hint text.
                bgaRefresh.endRefreshing();

                if (p <= 1) {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

                // With pCount 3 and p 1, p becomes 2 and that page is requested; returning true
                // keeps the layout in loading-more until getRepairData or cancelLoadingMore ends
                // it. At p 3 it returns false and no request is made.
                if (p < pCount) {
                    p = p + 1;
                    getThead();
                    return true;
                } else {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields to null, which is why mHandle checks emptyLayout before
        // touching views.
        unbinder.unbind();
    }

    private void getThead() {

        // Requests page p of the reports for this village and status; the reply arrives in mHandle
        // as a Message whose data holds "status", "msg" and "data".
        url = AppHttpOpenUrl.getUrl("Properyservice/index");


        HashMap<String, String> param = new HashMap<>();

        param.put("village_id", this.village_id);
        param.put("ps_status", ps_status);
        param.put("p", p + "");
        param.put("token", token);
        HashMap<String, String> hashMap = AppHttpOpenUrl.setHashMap(param);

        UtilTools.doThead(mHandle, url, hashMap);

    }

    /**
     * * 获取数据
     */

    private void getData(String data) {

        // An empty body returns without ending load-more or changing p.
        if (TextUtils.isEmpty(data)) {
            return;
        }

        try {

            JSONObject jb = JSON.parseObject(data);

            properyRepairContent = jb.getString("result");

            // Any exception from parsing here or from the list step below is caught, shows the
            // error view and undoes a pending load-more.
            mainLoyout();

        } catch (Exception e) {
            emptyLayout.showError(R.drawable.ic_error, "解析数据错误");
            cancelLoadingMore();
        }


    }

    /**
     * Acts only while a load-more is running: it stops it and steps p back, for example from 2 to
     * 1, so the next pull-up asks for the failed page again.
     */
    private void cancelLoadingMore() {
        if (bgaRefresh.isLoadingMore()) {
            bgaRefresh.endLoadingMore();
            p = p - 1;
        }
    }

    /**
     * 加载报修数据
     */

    private void mainLoyout() {


        getRepairData();


    }

    /**
     * Sends the id passed in, which shadows the ps_id field; the reply goes to mHandleDelete.
     */
    private void deleteThread(String ps_id) {
        url = AppHttpOpenUrl.getUrl("Properyservice/delete");

        HashMap<String, String> param = new HashMap<>();

        param.put("village_id", this.village_id);
        param.put("ps_id", ps_id);
        param.put("token", token);
        HashMap<String, String> hashMap = AppHttpOpenUrl.setHashMap(param);


        UtilTools.doThead(mHandleDelete, url, hashMap);

    }

    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // After onDestroyView the bound views are null, so a reply that arrives late is
            // dropped.
            if (emptyLayout == null) {
                return;
            }
            // Any response hides the loading view, including a failed one. On a non-"0" status
            // a toast is shown and a pending load-more is undone, so the list keeps whatever it
            // showed before.
            emptyLayout.hide();
            Bundle b = msg.getData();
            String status = b.getString("status");
            b.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                cancelLoadingMore();
            } else {
                String data = b.getString("data");
                getData(data);
            }
        }
    };


    /**
     * Success needs two checks: the outer message status and the "status" inside the data JSON
     * must both be "0".
     */
    Handler mHandleDelete = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);


            Bundle b = msg.getData();
            String status = b.getString("status");
            b.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            } else {
                String data = b.getString("data");
                try {

                    JSONObject jb = JSON.parseObject(data);

                    String statu = jb.getString("status");

                    if ("0".equals(statu)) {
                        Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();

                        // The row removed is found by the ps_id field, not by the id passed to
                        // deleteThread.
                        reportRepairRecycleListAdapter.refreshDataDelete(ps_id);

                    }
                } catch (Exception e) {

                }
            }
        }
    };
}
