/*
 * Shows one category of legal articles as a paged list fetched from the server, with
 * pull-to-refresh, load-more and tap-to-open detail. newInstance puts the category id into the
 * arguments. onActivityCreated builds the list via initRefresh, resets paging and calls getThead.
 * mHandle receives the reply, puts transport errors into the error layout and hands the body to
 * getData; on status "0", mainLayout loads the rows and page counts into the adapter. The refresh
 * callbacks, the handler and onHiddenChanged share p, pCount, data_list and the refresh flag.
 */
package com.ralsatec.yeweihui.view.fragment.Justice.all;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGAMoocStyleRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.Justice.AllLegalRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.FullyLinearLayoutManager;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.Justice.all.LegalDetailActivity;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;
import com.ralsatec.yeweihui.widget.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AllLegalListFragment extends BaseFragment {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    Unbinder unbinder;
    View view;
    AllLegalRecyclerAdapter allLegalRecyclerAdapter;
    String cType = "";
    String village_id="";
    /**
     * Total page count from the last successful reply; load-more is allowed only while p is below
     * it.
     */
    int pCount = 1;
    /**
     * Page number for the next request, starting at 1; load-more raises it, and a failed load-more
     * lowers it in mHandle or getData.
     */
    int p = 1;
    String url="";
    /**
     * Set true once a non-empty page has been shown; onHiddenChanged reloads from page 1 when it
     * is set.
     */
    boolean refresh=false;
    String title="",cate_id="";
    /**
     * Rows of the latest reply; the click handler reads the tapped row from here by position.
     */
    private List<Map<String, String>> data_list = new ArrayList<Map<String, String>>();
    /**
     * 顶部刷新样式
     */
    BGAMoocStyleRefreshViewHolder refreshViewHolder;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    /**
     * The values go into the arguments Bundle so the framework restores them on recreation;
     * onActivityCreated reads them back.
     */
    public static AllLegalListFragment newInstance(String label,String cate_id){
        Bundle cArguments = new Bundle();
        AllLegalListFragment cFragment = new AllLegalListFragment();
        cArguments.putString("title", label);
        cArguments.putString("cate_id", cate_id);
        cFragment.setArguments(cArguments);
        return cFragment;
    }
    //    把fragment.fragment中的视图初始化一遍
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the same layout as the case list, which must contain the three ids bound here.
        view = inflater.inflate(R.layout.all_anli_fragment_layout,
                container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        Bundle cBundle = getArguments();
        if (cBundle != null) {
            title = cBundle.getString("title");
            cate_id = cBundle.getString("cate_id");
        }
        village_id = SharedPreferences.getInstance().getString("default_village_id", "");
        initRefresh();
        // Clearing right after initRefresh depends on the adapter created there; paging restarts
        // at page 1 for the first request.
        allLegalRecyclerAdapter.clear();
        data_list.clear();
        p=1;
        getThead();
    }
    private void initRefresh() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        mRecyclerView.setLayoutManager(new FullyLinearLayoutManager(context, 1, false));
        // A fixed size lets RecyclerView skip resizing itself on adapter changes; with nested
        // scrolling off, scrolls are not passed to a scrolling parent.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        allLegalRecyclerAdapter = new AllLegalRecyclerAdapter(context, 0);
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // The indicator closes at once; rows and adapter are emptied and paging restarts
                // at page 1 before the request.
                bgaRefresh.endRefreshing();
                data_list.clear();
                allLegalRecyclerAdapter.clear();
                p = 1;
                getThead();
            }
            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Example: with pCount 3, pulls move p from 1 to 2 to 3; at p 3 the method returns
                // false and sets the last-page text.
                if (p < pCount) {
                    p++;
                    getThead();
                    // Returning true keeps the load-more indicator running until endLoadingMore is
                    // called in mainLayout, getData or mHandle.
                    return true;
                } else {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
            }
        });
        mRecyclerView.setAdapter(allLegalRecyclerAdapter);
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    // Article rows use the key article_id, which is passed to the detail screen as
                    // the extra "id"; a bad position is caught and printed.
                    String id = data_list.get(position).get("article_id");
                    Intent intent = new Intent(context, LegalDetailActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));
    }
    /**
     * 获取服务器数据
     */
    private void getThead() {
        String ui_token = SharedPreferences.getInstance().getString("ui_token", "");
        String par="";
        // TextUtils.isEmpty is true for null or empty, so the category segment is then dropped.
        // Example: cate_id "5" with p 1 gives "/cate_id/5/p/1".
        par += (!TextUtils.isEmpty(cate_id)) ? "/cate_id/" + cate_id : "";
        par += "/p/" + p;
        String cType = "articles/index";
        url = AppHttpOpenUrl.getUrl(cType, "/token/" + ui_token + par);
        // The request runs asynchronously and reports back only through mHandle.
        UtilTools.doThead(mHandle, url);
    }
    /**
     * 设置错误，空状态
     * @param json
     */
    private void getData(String json) {
        try {
            // An empty body shows the empty state; the catch absorbs failures such as emptyLayout
            // already nulled by unbind.
            if (TextUtils.isEmpty(json)) {
                emptyLayout.showEmpty();
                return;
            }
        } catch (Exception e1) {
        }
        try {
            JSONObject json1 = JSON.parseObject(json);
            String msg = json1.getString("msg");
            String status = json1.getString("status");
            // Status "0" passes result to mainLayout. Any exception, including a bad page count
            // thrown there, reaches the catch and shows the parse-error layout.
            if ("0".equals(status)) {
                String result = json1.getString("result");
                mainLayout(result);
            } else {
                RxToast.showToast(msg);
                if (bgaRefresh.isLoadingMore()) {
                    bgaRefresh.endLoadingMore();
                    // A rejected load-more page is undone here too: p 2 falls back to 1, so the
                    // retry asks for page 2 again.
                    p--;
                }
            }
        } catch (Exception e) {
            try {
                emptyLayout.showError(R.drawable.ic_error, "数据解析错误!");
            } catch (Exception e1) {
            }
        }
    }
    /**
     * 拿到数据做业务处理
     * @param result
     */
    private void mainLayout(String result) {
        ParentBusiness.context = context;
        // data_list is reassigned rather than appended to, so it holds only this reply's rows.
        data_list = ParentBusiness.dataMakeJsonToArray(result, "list");
        String strpagecount = ParentBusiness.getJsonKeyString(context, result, "pagecount");//总页数
        // parseInt throws on a missing or non-numeric value, which getData's catch turns into the
        // error layout.
        pCount = Integer.parseInt(strpagecount);
        String strcount = ParentBusiness.getJsonKeyString(context, result, "count");//总记录数
        int total = Integer.parseInt(strcount);
        // A total of 0 shows the empty state and leaves the adapter as it was.
        if (total == 0) {
            emptyLayout.showEmpty();
        } else {
            allLegalRecyclerAdapter.setData(data_list);
            // The view changes run on the UI thread; ending load-more here stops the indicator
            // left running by the load-more callback.
            this.getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        emptyLayout.hide();
                        if (bgaRefresh.isLoadingMore())
                            bgaRefresh.endLoadingMore();
                        refresh=true;
                    } catch (Exception e1) {
                    }
                }
            });
        }
    }

    /**
     * 请求服务器信息应答处理
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle cbundle = msg.getData();
            // The Bundle carries status, msg and data; a status other than "0" means the request
            // itself failed.
            String status = cbundle.getString("status");
            String errmsg = cbundle.getString("msg");
            String result = "";
            if (!"0".equals(status)) {
                try {
                    if (bgaRefresh.isLoadingMore()) {
                        bgaRefresh.endLoadingMore();
                        // Undoes the load-more increment so that the next pull retries the same
                        // page.
                        p--;
                    }
                    // A message of only whitespace counts as blank and gets the generic text; the
                    // surrounding catch absorbs exceptions from views already nulled by unbind.
                    if(TextUtils.isEmpty(errmsg.trim())){
                        emptyLayout.showError(R.drawable.ic_error, "数据返回错误");
                    }else{
                        emptyLayout.showError(R.drawable.ic_error, errmsg);
                    }
                } catch (Exception e1) {
                }
            } else {
                result = cbundle.getString("data");
                Log.v("法律", "data==" + result);
                getData(result);
            }
        }
    };
    @Override
    public void onDestroyView() {
        // unbind nulls the bound views, so late replies land in the try/catch blocks; a second
        // unbind would throw.
        super.onDestroyView();
        //解除绑定
        unbinder.unbind();
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads from page 1 only when becoming visible after data was shown; clearing refresh
        // prevents repeat reloads until another page succeeds.
        if(!hidden&&refresh){
            allLegalRecyclerAdapter.clear();
            data_list.clear();
            p=1;
            getThead();
            refresh=false;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }
}
