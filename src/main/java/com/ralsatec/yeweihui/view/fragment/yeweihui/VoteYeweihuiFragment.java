/*
 * Lists vote items of one type for a village, page by page. newInstance stores the type and
 * village id as arguments, and onActivityCreated reads them and requests page 1. getThread builds
 * a path-style URL whose reply reaches mHandle, which passes successful replies to getData.
 * getData updates pagecount, appends the page's rows to dataList and hands the adapter a copy. The
 * refresh delegate drives paging through the shared p and pagecount fields: pulling down restarts
 * at page 1, and load-more asks for the next page while any remain.
 */
package com.ralsatec.yeweihui.view.fragment.yeweihui;

import android.content.Context;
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

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.yeweihui.VoteYeweihuiRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VoteYeweihuiFragment extends BaseFragment {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    /**
     * Sent as the "/isvote/" path segment and passed to the adapter, which is built once with the
     * value held at that time.
     */
    String type = "1"; // 表决类型，作为 isvote 参数

    /**
     * An empty value means no "/village_id/" segment is added to the request URL.
     */
    String village_id = ""; // 村ID

    // 下拉刷新的控件
    DefineBAGRefreshWithLoadView definBAgRefreshWithLoadView;
    // 列表适配器
    VoteYeweihuiRecyclerAdapter voteYeweihuiRecyclerAdapter = null;

    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    /**
     * Reset to 1 by onActivityCreated and by pull-down. A reply for page 1 replaces dataList
     * instead of appending to it.
     */
    int p = 1; // 当前页码
    // 已加载的列表数据
    private List<Map<String, String>> dataList = new ArrayList<>();
    /**
     * Starts at 0, so load-more requests nothing before the first reply. Replies whose count is 0
     * leave it unchanged.
     */
    int pagecount = 0; // 总页数

    String url = "";

    View view;
    Unbinder unbinder;
    Context context;


    /**
     * Packs type and village_id into the arguments Bundle, which is the only place
     * onActivityCreated reads them from.
     */
    public static VoteYeweihuiFragment newInstance(String type, String village_id) {
        Bundle args = new Bundle();
        VoteYeweihuiFragment fragment = new VoteYeweihuiFragment();
        args.putString("type", type);
        args.putString("village_id", village_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.vote_yeweihui_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 初始化控制器
        context = getActivity();

        // 获取传递过来的参数
        Bundle bundle = this.getArguments();

        // A missing key reads as null and still overwrites the default.
        if (bundle != null) {
            type = bundle.getString("type");
            village_id = bundle.getString("village_id");
        }

        initRefresh();

        p = 1;
        getThread();

    }

    /**
     * 初始化刷新头部
     */
    private void initRefresh() {
        definBAgRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        definBAgRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaRefresh.setRefreshViewHolder(definBAgRefreshWithLoadView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        // The adapter is created and attached once, and later pages only call setData on it. Its
        // button callback does nothing here.
        voteYeweihuiRecyclerAdapter = new VoteYeweihuiRecyclerAdapter(context, this.type,
                new ViewBtnClickInterface() {
                    @Override
                    public void clickResult(View v) {
                    }
                });
        mRecyclerView.setAdapter(voteYeweihuiRecyclerAdapter);

        // 设置监听
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            // The header is closed right after the request is sent, not when the reply arrives.
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                p = 1;
                getThread();
                bgaRefresh.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // With pagecount 2 and p 1, load-more sets p to 2, requests it and returns true,
                // so the indicator stays open until getData closes it. The next load-more returns
                // false.
                if (p < pagecount) {
                    p = p + 1;
                    getThread();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * 处理请求结果
     */
    Handler mHandle = new Handler() {
        // Exceptions from getData are printed and not rethrown, so a failed parse leaves the list
        // and the empty view as they were.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msgs = bundle.getString("msg");
            if ("0".equals(status)) {
                String content = bundle.getString("data");
                try {
                    getData(content);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // A blank message falls back to a generic text; otherwise the server's own message
                // is shown.
                if (TextUtils.isEmpty(msgs.trim())) {
                    RxToast.showToast("数据返回异常");
                } else {
                    RxToast.showToast(msgs);
                }
            }
        }
    };

    /**
     * 获取数据
     */
    private void getThread() {

        // 请求数据
        String ui_token = SharedPreferences.getInstance().getString("ui_token", "");

        String urlParm = "";

        // With village_id "12", type "1" and p 2, the extra path is "/village_id/12/isvote/1/p/2",
        // placed after "/token/" and the saved token. An empty village_id leaves out its segment.
        if (!TextUtils.isEmpty(village_id)) {
            urlParm += "/village_id/" + village_id;
        }

        urlParm += "/isvote/" + type;

        urlParm += "/p/" + p;
        url = AppHttpOpenUrl.getUrl("Voteyeweihui/index", "/token/" + ui_token + urlParm);
        // The reply is delivered to mHandle.
        UtilTools.doThead(mHandle, url);
    }

    /**
     * 分析数据
     */
    private void getData(String content) {
        // 服务器端返回过的数据
        JSONObject jsonObject = JSON.parseObject(content);
        // The "result" object supplies the counts and, as text, the "list" array parsed below. A
        // missing field throws back to mHandle.
        JSONObject resultJson = jsonObject.getJSONObject("result");

        int count = Integer.parseInt(resultJson.getString("count")); // 数据总数
        // With count 0, neither dataList nor the adapter changes and pagecount keeps its old
        // value; only the empty view is shown.
        if (count > 0) {
            pagecount = Integer.parseInt(resultJson.getString("pagecount")); // 总页数
            List<Map<String, String>> listMap = new ArrayList<>();
            listMap = ParentBusiness.dataMakeJsonToArray(jsonObject.getString("result"), "list");

            if (p == 1) {
                dataList.clear();
            }
            dataList.addAll(listMap);
            // The adapter receives a fresh copy, so later changes to dataList do not alter the
            // list it holds until the next setData.
            voteYeweihuiRecyclerAdapter.setData(new ArrayList<>(dataList));
            emptyLayout.hide();
        } else {
            emptyLayout.showEmpty();
        }

        // 关闭正在加载loadmore
        if (bgaRefresh.isLoadingMore()) {
            bgaRefresh.endLoadingMore();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView by setting their fields to null.
        unbinder.unbind();
    }
}
