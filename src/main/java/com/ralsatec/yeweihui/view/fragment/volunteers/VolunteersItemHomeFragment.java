/*
 * Shows one tab's paged list of volunteer activities for a village. onActivityCreated reads the
 * tab index and village id, sets up the refresh layout, shows loading and calls getThead. getThead
 * builds the request URL and passes it with mHandle to UtilTools.doThead. mHandle receives status,
 * msg and data; on status "0" it hands the data to getData, which keeps the "result" JSON and goes
 * through mainLayout to getVolunteersData, which builds the list and a new adapter. Pull-up
 * loading raises p up to pCount and runs the same chain again, with p, pCount, type, village_id
 * and volunteersContent shared across these steps.
 */
package com.ralsatec.yeweihui.view.fragment.volunteers;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.ralsatec.yeweihui.adapter.Volunteers.VolunteersRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.Volunteers.VolunteersDetailActivity;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VolunteersItemHomeFragment extends BaseFragment {
    View view;
    Unbinder unbinder;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    public static final String TITLE_TAG = "tabTitle";
    /**
     * Total page count from the server's "pagecount"; it starts at 1, so loading more does nothing
     * until a response with a non-zero count arrives.
     */
    int pCount = 1;
    /**
     * Current page, counted from 1 and sent as the "/p/" path segment.
     */
    int p = 1;
    String url = "";

    /**
     * The index is stored as a string under "i" and parsed back to an int in onActivityCreated.
     */
    public static VolunteersItemHomeFragment newInstance(String tabTitle, int i ,String village_id) {
        Bundle bundle = new Bundle();
        VolunteersItemHomeFragment homeFragment = new VolunteersItemHomeFragment();
        bundle.putString(TITLE_TAG, tabTitle);
        bundle.putString("i", i + "");
        bundle.putString("village_id", village_id);
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_volunteers_home_tab_content_layout, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        initBind();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Index plus one gives the server type, for example 1 becomes 2 and is sent as
            // "/type/2"; parseInt throws if "i" is absent, which cannot happen for instances made
            // by newInstance.
            type = Integer.parseInt(bundle.getString("i"));
            type = type + 1;
            village_id = bundle.getString("village_id");
        }
        initRefresh();

        // The error button retries the same page, since p is left unchanged.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getThead();
            }
        });
        emptyLayout.showLoading();

        getThead();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initBind() {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        bgaRefresh = (BGARefreshLayout) view.findViewById(R.id.bga_refresh);
        emptyLayout = (EmptyLayout) view.findViewById(R.id.emptyLayout);
    }

    /**
     * Runs inside getData's try block, so a parse failure here, such as a missing "count", ends in
     * the "数据解析错误!" error view.
     */
    private void getVolunteersData() {
        ParentBusiness.context = context;
        JSONObject jsonObject = JSON.parseObject(volunteersContent);
        List<Map<String, String>> answerList = new ArrayList<Map<String, String>>();
        int count = Integer.parseInt(jsonObject.getString("count"));
        // With a count of 0, the list is read from "volunteers_list.json" under key "result"
        // through ParentBusiness instead of from the response, and pCount keeps its previous
        // value.
        if (count == 0) {
            List<String> keyList = new ArrayList<String>();
            keyList.add("result");
            String data = ParentBusiness.getJsonString(context, keyList, "volunteers_list.json");
            answerList = ParentBusiness.dataMakeJsonToList(data);
        } else {
            answerList = ParentBusiness.dataMakeJsonToArray(volunteersContent, "list");
            pCount = jsonObject.getIntValue("pagecount");
            // A later page goes after the activities of the pages shown before.
            if (p > 1) {
                answerList.addAll(0, ((VolunteersRecyclerAdapter) mRecyclerView.getAdapter()).dataList);
            }
        }

        VolunteersRecyclerAdapter volunteersAdapter = new VolunteersRecyclerAdapter(context, new VolunteersRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked row's tag is taken as the activity id passed to the detail screen.
                String av_id = view.getTag().toString();
                Intent intent = new Intent(getContext().getApplicationContext(), VolunteersDetailActivity.class);
                intent.putExtra("av_id", av_id);
                intent.putExtra("village_id", village_id);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        // A new adapter replaces the old one on every load, holding the pages loaded so far.
        volunteersAdapter.setData(answerList);
        mRecyclerView.setAdapter(volunteersAdapter);

        // Ends the load-more footer started by the pull-up delegate once the new page is on
        // screen.
        if (bgaRefresh.isLoadingMore()) {
            bgaRefresh.endLoadingMore();
        }
    }


    /**
     * Kept as a field so the delegate can change its text after setup.
     */
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;

    BGAMoocStyleRefreshViewHolder refreshViewHolder;

    private void initRefresh() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        // 采用线性布局
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Item size does not change with content; nested scrolling is turned off so the refresh
        // layout handles the scroll gestures.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        // 设置下拉刷新和上拉加载更多的监听
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down refresh ends at once and reloads nothing; it only changes the header
                // text while on the first page.
                bgaRefresh.endRefreshing();
                if (p <= 1) {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(final BGARefreshLayout refreshLayout) {
                // With pCount 3 and p 2, p becomes 3 and page 3 is fetched; at p 3 it returns
                // false, so the layout does not enter the loading-more state.
                if (p < pCount) {
                    p++;
                    getThead();

                } else {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
                return true;
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
//获取数据start-------------------------------------------------------------------------------------------

    String village_id = "";
    /**
     * Last "result" JSON string from the server, read by getVolunteersData.
     */
    String volunteersContent = "";


    /**
     * 0 leaves out the "/type/" segment; arguments from newInstance always set it to 1 or more.
     */
    int type = 0;

    /**
     * The no-argument Handler uses the Looper of the thread that creates the fragment, so
     * handleMessage runs there.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // After onDestroyView the bound views are null, so a response that arrives late is
            // dropped.
            if (emptyLayout == null) {
                return;
            }
            emptyLayout.hide();
            Bundle mBundle = msg.getData();
            String status = mBundle.getString("status");
            String content = mBundle.getString("msg");
            // Any status other than "0", including a missing one, shows the server's msg as an
            // error.
            if (!"0".equals(status)) {
                emptyLayout.showError(R.drawable.ic_error, content);
            } else {
                content = mBundle.getString("data");
                getData(content);
            }
        }
    };

    private void getThead() {
        SharedPreferences spf = SharedPreferences.getInstance();
        String ui_token = spf.getString("ui_token", "");
        // Without a village id no request is made and the empty view is shown instead.
        if (!TextUtils.isEmpty(village_id)) {
            String postString = "";
            if (!TextUtils.isEmpty(village_id)) {
                postString += "/village_id/" + village_id;
            }
            if (type > 0) {
                postString += "/type/" + type;
            }
            // The path ends up as "/token/<token>/village_id/<id>/type/<type>/p/<page>", for
            // example "/village_id/5/type/1/p/2" after the token for page 2 of type 1.
            postString += "/p/" + p;
            url = AppHttpOpenUrl.getUrl("Activityvolunteers/index", "/token/" + ui_token + postString);
            UtilTools.doThead(mHandle, url);
        } else {
            emptyLayout.showEmpty();
        }
    }

    private void getData(String content) {
        try {
            JSONObject jsonObject = JSON.parseObject(content);
            // Only the "result" member is kept; getVolunteersData parses it a second time.
            volunteersContent = jsonObject.getString("result");
            mainLayout();
        } catch (Exception e) {
            emptyLayout.showError(R.drawable.ic_error, "数据解析错误!");
        }
    }
//获取数据end--------------------------------------------------------------------------------------------

    private void mainLayout() {
        getVolunteersData();
    }
}
