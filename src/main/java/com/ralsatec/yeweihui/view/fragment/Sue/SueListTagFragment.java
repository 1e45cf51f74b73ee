/*
 * Shows one tab of a paged list fetched from "Properysue/index" for the village id stored in
 * preferences, filtered by the "type" argument. onActivityCreated builds the list in initRefresh
 * and requests page 1 through getThead, which hands the URL to UtilTools.doThead with mHandle.
 * mHandle passes the reply to getData, which checks its status and stores "result" in sueContent;
 * mainLayout then runs getGovmentData, which merges the page into mDatas according to the isFlush
 * and isLoadMore flags. A broadcast with action "android.intent.action.flushdata" reloads page 1;
 * its receiver is registered in onActivityCreated and unregistered in onDestroyView.
 */
package com.ralsatec.yeweihui.view.fragment.Sue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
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
import com.ralsatec.yeweihui.adapter.sue.SueListAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.propery.ContentProperySueViewActivity;
import com.ralsatec.yeweihui.view.activity.propery.ProperySueViewActivity;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;
import com.ralsatec.yeweihui.widget.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SueListTagFragment extends BaseFragment {

    /**
     * Argument key under which newInstance stores the tab title.
     */
    public static final String TITLE_TAG = "tabTitle";
    Unbinder unbinder;
    View view;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;

    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    /**
     * Filter taken from the "type" argument; getThead appends it as ps_class unless it is empty or
     * "4".
     */
    String cType = "";
    String village_id = "";
    /**
     * Page count from the last parsed response. Starting at 1 makes load-more stop at once (1 < 1
     * is false) until a reply arrives.
     */
    int pCount = 1;
    /**
     * Page number sent as "/p/". Refresh and the broadcast reset it to 1, load-more increments it,
     * and endPullOnError steps it back.
     */
    int p = 1;
    /**
     * The "result" JSON string of the last reply whose status was "0", read by getGovmentData.
     */
    String sueContent = "";
    BGAMoocStyleRefreshViewHolder refreshViewHolder;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    boolean refresh = false;
    /**
     * Resets to page 1 and refetches. isFlush and isLoadMore are left unchanged, so when neither
     * is set getGovmentData takes its plain replace branch.
     */
    private BroadcastReceiver mainReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
                mDatas.clear();
                mAdapter.clear();
                p = 1;
                getThead();

        }
    };

    /**
     * Packs the tab title, type and village id into arguments. onActivityCreated reads only "type"
     * and takes the village id from preferences.
     */
    public static SueListTagFragment newInstance(String tabTitle,String type,String villageId) {

        Bundle args = new Bundle();
        SueListTagFragment fragment = new SueListTagFragment();
        args.putString(TITLE_TAG, tabTitle);
        args.putString("type", type);
        args.putString("village_id",villageId);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.sue_list_tagfragment_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getString returns null if no "type" was passed; the TextUtils.isEmpty check in
            // getThead accepts null.
            cType = bundle.getString("type");
        }
        village_id = SharedPreferences.getInstance().getString("default_village_id", "");
        // initRefresh creates mAdapter, so it must run before the receiver is registered and
        // before mAdapter.clear below, both of which use the adapter.
        initRefresh();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.flushdata");
        // Must stay paired with unregisterReceiver in onDestroyView, or the activity context keeps
        // a receiver that touches a destroyed view.
        context.registerReceiver(mainReceiver, filter);

        p = 1;
        mDatas.clear();
        mAdapter.clear();
        getThead();

    }

    /**
     * 解析列表数据并更新界面
     */
    private void getGovmentData() {
        ParentBusiness.context = context;
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        list = ParentBusiness.dataMakeJsonToArray(sueContent, "list");
        // Both counts go through Integer.parseInt. A missing or non-numeric value throws
        // NumberFormatException, which reaches the catch in getData and shows the parse-error
        // view.
        pCount = Integer.parseInt(ParentBusiness.getJsonKeyString(context, sueContent, "pagecount"));
        int count = Integer.parseInt(ParentBusiness.getJsonKeyString(context, sueContent, "count"));
        // Pull-to-refresh replaces the rows, load-more appends them, and a plain load replaces
        // them. Each branch ends its own animation and clears its flag.
        if (list.size() > 0) {
            if (isFlush) {
                isFlush = false;
                mDatas.clear();
                mDatas.addAll(list);
                bgaRefresh.endRefreshing();
            } else if (isLoadMore) {
                isLoadMore = false;
                mDatas.addAll(list);
                bgaRefresh.endLoadingMore();
            } else {
                mDatas.clear();
                mDatas.addAll(list);
            }
        } else {
            if (isFlush) {
                mDatas.clear();
                isFlush = false;
                bgaRefresh.endRefreshing();
            } else if (isLoadMore) {
                isLoadMore = false;
                bgaRefresh.endLoadingMore();
            } else {
                mDatas.clear();
            }
        }
        mAdapter.setData(mDatas);
        // When no rows remain, the empty view is sized to the app height minus 400 and shown.
        if (mDatas.size() == 0 || mDatas == null) {
            ViewGroup.LayoutParams layoutParams = emptyLayout.getLayoutParams();
            layoutParams.height = Utils.heightApp(context) - 400;
            emptyLayout.setLayoutParams(layoutParams);
            emptyLayout.showEmpty();
        }
    }

    /**
     * 初始化刷新控件
     */
    private void initRefresh() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mAdapter = new SueListAdapter(context, R.layout.sue_list_item2_layout, mDatas);
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A member level of "0" or "1" shows a notice instead of opening the item. An
                // empty level does nothing, and any other value opens the detail screen.
                String isMember = SharedPreferences.getInstance().getString("yememberlevel", "");
                if (!TextUtils.isEmpty(isMember)) {
                    if ("0".equals(isMember)) {
                        RxToast.showToast("请先认证业主，再进行查看！");
                    } else if ("1".equals(isMember)) {
                        RxToast.showToast("您的认证正在审核中，暂不能查看！");
                    } else {
                        // Guards against taps that arrive after mDatas was cleared by a refresh or
                        // the broadcast.
                        if (position >= 0 && mDatas.size() > position) {
                            String ps_id = mDatas.get(position).get("ps_id");
                            String ps_class = mDatas.get(position).get("ps_class");
                            // Classes "2" and "3" open ContentProperySueViewActivity. Every other
                            // class, including null, opens ProperySueViewActivity and also passes
                            // ps_class.
                            if ("2".equals(ps_class) || "3".equals(ps_class)) {
                                Intent intent = new Intent(getContext().getApplicationContext(), ContentProperySueViewActivity.class);
                                intent.putExtra("village_id", village_id);
                                intent.putExtra("ps_id", ps_id);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(getContext().getApplicationContext(), ProperySueViewActivity.class);
                                intent.putExtra("village_id", village_id);
                                intent.putExtra("ps_id", ps_id);
                                intent.putExtra("ps_class",ps_class);
                                startActivity(intent);
                            }
                        }
                    }
                }

            }
        }));
        mRecyclerView.setAdapter(mAdapter);
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Marks the request as a refresh so getGovmentData replaces the rows and calls
                // endRefreshing.
                isFlush = true;
                mDatas.clear();
                mAdapter.clear();
                bgaRefresh.beginRefreshing();
                p = 1;
                getThead();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                isLoadMore = true;
                // With pCount 3, p goes 1→2→3 across two pulls. A third pull finds 3 < 3 false,
                // ends loading and returns false.
                if (p < pCount) {
                    p++;
                    getThead();
                } else {
                    bgaRefresh.endLoadingMore();
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
                return true;
            }
        });

    }

    private void getThead() {
        String cToken = SharedPreferences.getInstance().getString("ui_token", "");
        // With village "12", type "1" and p 2, the path part becomes
        // "/token/<ui_token>/village_id/12/ps_class/1/p/2". With no village, the error view is
        // shown and no request is made.
        if (!TextUtils.isEmpty(village_id)) {
            String cHttpUrl = "";
            cHttpUrl += "/village_id/" + village_id;
            if ((!TextUtils.isEmpty(cType))&&!"4".equals(cType)) {
                cHttpUrl += "/ps_class/" + cType;
            }
            cHttpUrl += "/p/" + p;
            String _url = AppHttpOpenUrl.getUrl("Properysue/index", "/token/" + cToken + cHttpUrl);
            Log.d("flag", "url==" + _url);
            UtilTools.doThead(mHandle, _url);
        } else {
            showEmpltyMsg(2, "请关注小区,查看公告");
            refresh = true;
        }
    }

    private void getData(String data) {
        // Set on every reply before parsing.
        refresh = true;
        try {
            if (TextUtils.isEmpty(data)) {
                showEmpltyMsg(1, "");
                return;
            }
        } catch (Exception e) {
        }
        try {
            JSONObject object = JSON.parseObject(data);
            String status = object.getString("status");
            // Only status "0" is read as success. Any other status ends the pull animations and
            // shows the error view.
            if ("0".equals(status)) {
                sueContent = object.getString("result");
                mainLayout();
            } else {
                endPullOnError();
                showEmpltyMsg(2, "请关注小区,查看公告");
            }
        } catch (Exception e) {
            endPullOnError();
            showEmpltyMsg(2, "数据解析错误");
        }
    }

    /**
     * Ends whichever pull animation is active. After a failed load-more it decrements p, so p 3
     * goes back to 2 and the next pull asks for page 3 again.
     */
    private void endPullOnError() {
        if (isFlush) {
            isFlush = false;
            bgaRefresh.endRefreshing();
        }
        if (isLoadMore) {
            isLoadMore = false;
            if (p > 1) {
                p--;
            }
            bgaRefresh.endLoadingMore();
        }
    }

    /**
     * 加载页面
     */
    private void mainLayout() {
        getGovmentData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        context.unregisterReceiver(mainReceiver);
        unbinder.unbind();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * 设置缺省显示
     *
     * @param Type 1,暂无数据 其他,显示错误信息
     */
    private void showEmpltyMsg(int Type, String errMsg) {
        try {
            ViewGroup.LayoutParams layoutParams = emptyLayout.getLayoutParams();
            layoutParams.height = Utils.heightApp(context) - 500;
            emptyLayout.setLayoutParams(layoutParams);
            if (Type == 1) {
                emptyLayout.showEmpty();
            } else {
                emptyLayout.showError(R.drawable.ic_error, errMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private SueListAdapter mAdapter;
    List<Map<String, String>> mDatas = new ArrayList<>();
    private boolean isLoadMore = false;
    private boolean isFlush = false;
    /**
     * Reads "status", "msg" and "data" from the message bundle. On a non-"0" status it calls
     * showEmpltyMsg with type 1, so message is not displayed.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle b = msg.getData();
            String status = b.getString("status");
            String message = b.getString("msg");
            if ("0".equals(status)) {
                String data = b.getString("data");
                getData(data);
            } else {
                showEmpltyMsg(1, message);

            }

        }
    };

}
