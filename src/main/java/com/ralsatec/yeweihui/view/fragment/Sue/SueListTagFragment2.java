/*
 * Shows a paged list from "Properysue/index" for the village id stored in preferences, under a
 * fixed header, with no class filter because cType is "4". onActivityCreated sets up the header
 * and list, then getThead requests a page through UtilTools.doThead with mHandle. mHandle passes
 * the reply to getData, which stores "result" in sueContent and calls mainLayout, which runs
 * getGovmentData to merge the page into mDatas by the isFlush and isLoadMore flags. mHandle sets
 * refresh after every reply, so the next onResume, or the next time the fragment is shown again,
 * reloads page 1.
 */
package com.ralsatec.yeweihui.view.fragment.Sue;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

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
import com.ralsatec.yeweihui.view.activity.propery.ContentProperySueViewActivity;
import com.ralsatec.yeweihui.view.activity.propery.ProperySueViewActivity;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;
import com.ralsatec.yeweihui.widget.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SueListTagFragment2 extends BaseFragment {

    Unbinder unbinder;
    View view;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    /**
     * Fixed at "4", which getThead treats as "no ps_class filter".
     */
    String cType = "4";
    String village_id = "";
    int pCount = 1;
    /**
     * Page number sent as "/p/"; reset to 1 on refresh, resume or reshow, and incremented by
     * load-more.
     */
    int p = 1;
    String sueContent = "";
    BGAMoocStyleRefreshViewHolder refreshViewHolder;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    /**
     * When true, onResume and onHiddenChanged(false) clear the adapter and reload page 1. It is
     * set by mHandle after every reply and by getThead when no village is known.
     */
    boolean refresh = false;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.sue_list_tagfragment_layout2, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        // The back button is hidden and the header text is set here, before the list is built.
        backBtn.setVisibility(View.GONE);
        topTitle.setText("公告列表");

        village_id = SharedPreferences.getInstance().getString("default_village_id", "");
        // initRefresh creates mAdapter, which the delegate, onResume and onHiddenChanged all use.
        initRefresh();
        mDatas.clear();
        p = 1;
        getThead();

    }

    /**
     * 解析列表数据并更新界面
     */
    private void getGovmentData() {
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        list = ParentBusiness.dataMakeJsonToArray(sueContent, "list");
        // Integer.parseInt throws on a missing or non-numeric value. The exception is caught in
        // getData, which shows the parse-error view.
        pCount = Integer.parseInt(ParentBusiness.getJsonKeyString(context, sueContent, "pagecount"));
        int count = Integer.parseInt(ParentBusiness.getJsonKeyString(context, sueContent, "count"));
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
            mAdapter.setData(mDatas);
        } else {
            // An empty page clears mDatas in every case, including load-more, so an empty later
            // page leaves the list blank and shows the empty view.
            mDatas.clear();
            if (isFlush) {
                isFlush = false;
                bgaRefresh.endRefreshing();
            } else if (isLoadMore) {
                isLoadMore = false;
                bgaRefresh.endLoadingMore();
            }
            mAdapter.setData(mDatas);
            ViewGroup.LayoutParams layoutParams = emptyLayout.getLayoutParams();
            // Sized to the app height minus 400 before the empty view is shown.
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
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter = new SueListAdapter(context, R.layout.sue_list_item2_layout, mDatas);
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // No membership or bounds check here. Classes "2" and "3" open
                // ContentProperySueViewActivity; others open ProperySueViewActivity without a
                // ps_class extra.
                String ps_id = mDatas.get(position).get("ps_id");
                String ps_class = mDatas.get(position).get("ps_class");
                if ("2".equals(ps_class)||"3".equals(ps_class)) {
                    Intent intent = new Intent(getContext().getApplicationContext(), ContentProperySueViewActivity.class);
                    intent.putExtra("village_id", village_id);
                    intent.putExtra("ps_id", ps_id);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext().getApplicationContext(), ProperySueViewActivity.class);
                    intent.putExtra("village_id", village_id);
                    intent.putExtra("ps_id", ps_id);
                    startActivity(intent);
                }

            }
        }));
        mRecyclerView.setAdapter(mAdapter);
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Reloads only when past page 1. With p 3, refresh sets isFlush, clears the
                // adapter and asks for page 1, and getGovmentData then replaces mDatas. On page 1
                // it just stops the animation.
                if (p > 1) {
                    isFlush = true;
                    mAdapter.clear();
                    bgaRefresh.beginRefreshing();
                    p = 1;
                    getThead();
                } else {
                    bgaRefresh.endRefreshing();
                    isFlush = false;
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                isLoadMore = true;
                // With pCount 2, the first pull asks for page 2. The next pull finds 2 < 2 false,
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
        // A null village, the literal string "null" and an empty string all show the same error
        // view and set refresh, so the next resume retries.
        if (village_id != null) {
            if ("null".equals(village_id)) {
                showEmpltyMsg(2, "请关注小区,查看公告");
                refresh = true;
            } else {
                if (!TextUtils.isEmpty(village_id)) {
                    String cHttpUrl = "";
                    cHttpUrl += "/village_id/" + village_id;
                    // Because cType is "4", this segment is skipped: village "12" on page 1 gives
                    // "/token/<ui_token>/village_id/12/p/1".
                    if ((!TextUtils.isEmpty(cType))&&!"4".equals(cType)) {
                        cHttpUrl += "/ps_class/" + cType;
                    }
                    cHttpUrl += "/p/" + p;
                    String _url = AppHttpOpenUrl.getUrl("Properysue/index", "/token/" + cToken + cHttpUrl);
                    UtilTools.doThead(mHandle, _url);
                } else {
                    showEmpltyMsg(2, "请关注小区,查看公告");
                    refresh = true;
                }
            }
        } else {
            showEmpltyMsg(2, "请关注小区,查看公告");
            refresh = true;

        }
    }

    private void getData(String data) {
        try {
            if (TextUtils.isEmpty(data)) {
                showEmpltyMsg(1, "");
                return;
            } else {
                // Hides any earlier empty or error view before the reply is parsed.
                emptyLayout.hide();
            }
        } catch (Exception e) {
        }
        try {
            JSONObject object = JSON.parseObject(data);
            String status = object.getString("status");
            // A non-"0" status shows the error view. Unlike SueListTagFragment, no pull animation
            // is ended here.
            if ("0".equals(status)) {
                sueContent = object.getString("result");
                mainLayout();
            } else {
                showEmpltyMsg(2, "请关注小区,查看公告");
            }
        } catch (Exception e) {
            showEmpltyMsg(2, "数据解析错误");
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
        unbinder.unbind();
    }

    /**
     * Overridden with an empty body, so super.setUserVisibleHint is not called.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

    }

    /*
    重新显示时,如需要则重新加载第一页
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (refresh) {
                emptyLayout.hide();
                p = 1;
                // Only the adapter is cleared. mDatas is replaced when the page-1 reply reaches
                // the plain branch of getGovmentData.
                mAdapter.clear();
                refresh = false;
                getThead();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because mHandle sets refresh after each reply, returning to this screen after any
        // completed request reloads page 1.
        if (refresh) {
            p = 1;
            mAdapter.clear();
            refresh = false;
            getThead();
        }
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
                // Any non-"0" status shows the plain empty view, and the "msg" value is not
                // displayed.
                showEmpltyMsg(1, "");
            }
            // Set whether or not the request succeeded, which arms the page-1 reload in onResume
            // and onHiddenChanged.
            refresh = true;

        }
    };

}
