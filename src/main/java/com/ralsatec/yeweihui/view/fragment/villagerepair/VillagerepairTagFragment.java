/*
 * Shows one paged list of repair records for a village and repair type, loaded from the server a
 * page at a time. getThead builds the request URL for page p, and UtilTools.doThead delivers the
 * reply to mHandle. The handler checks the transport status; getData parses the JSON body and
 * keeps its "result" string; getVillagerepairData pulls out the list and page count and hands the
 * rows to the adapter. Pull-down resets to page 1 and pull-up advances p while it is below pCount,
 * so p and pCount are the state shared between the refresh delegate, the request and the reply
 * handling.
 */
package com.ralsatec.yeweihui.view.fragment.villagerepair;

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
import com.ralsatec.yeweihui.adapter.villagerepair.VillagerepairListRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.Villagerepair.ShowVillagerepairActivity;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VillagerepairTagFragment extends BaseFragment {

    public static final String TITLE_TAG = "tabTitle";
    /**
     * Holds the instance most recently created by newInstance; each call overwrites it and
     * onDestroyView sets it to null.
     */
    private static VillagerepairTagFragment fragment;
    View view;
    Unbinder unbinder;

    String cType = "";
    String village_id = "";

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    /**
     * p is the 1-based page being requested; pCount is the "pagecount" from the last parsed reply
     * and stays 0 until one arrives, which blocks load-more until then.
     */
    int pCount = 0;
    int p = 0;

    VillagerepairListRecyclerAdapter villagerepairListRecyclerAdapter;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    BGAMoocStyleRefreshViewHolder refreshViewHolder;
    String villagerepairContent = "";
    String url = "";

    /**
     * The type string is sent as the vr_type filter; an empty type omits the filter from the URL.
     */
    public static VillagerepairTagFragment newInstance(String tabTitle, String type, String village_id) {

        Bundle bundle = new Bundle();
        fragment = new VillagerepairTagFragment();
        bundle.putString(TITLE_TAG, tabTitle);
        bundle.putString("type", type);
        bundle.putString("village_id", village_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.villagerepair_list_fragmentlayout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        context = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            cType = bundle.getString("type");
            village_id = bundle.getString("village_id");
        }

        initBind();

        // Setting p to 1 before initRefresh and getThead makes the first request ask for page 1
        // and makes pull-down see it is already on the first page.
        p = 1;
        initRefresh();
        getThead();
    }

    private void initBind() {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        bgaRefresh = (BGARefreshLayout) view.findViewById(R.id.bga_refresh);
        emptyLayout = (EmptyLayout) view.findViewById(R.id.emptyLayout);
    }

    private void getVillagerepairData() {
        ParentBusiness.context = context;

        List<Map<String, String>> villagerepairmMap = new ArrayList<Map<String, String>>();
        List<Map<String, String>> villagerepairmList = ParentBusiness.dataMakeJsonToArray(villagerepairContent, "list");
        // parseInt throws if "pagecount" or "count" is missing or not numeric; this method runs
        // from getData's try block, so that surfaces as the parse error message.
        pCount = Integer.parseInt(ParentBusiness.getJsonKeyString(context, villagerepairContent, "pagecount"));
        Integer count = Integer.parseInt(ParentBusiness.getJsonKeyString(context, villagerepairContent, "count"));

        // An empty page shows the empty layout and leaves the adapter's current rows untouched.
        if (villagerepairmList.size() == 0) {
            emptyLayout.showEmpty();
        }else {

            villagerepairmMap = villagerepairmList;
            villagerepairListRecyclerAdapter.setData(villagerepairmMap);
            villagerepairListRecyclerAdapter.notifyDataSetChanged();
        }

        // Stops the load-more indicator that the delegate left running when it returned true.
        if (bgaRefresh.isLoadingMore()) {
            bgaRefresh.endLoadingMore();
        }
    }

    private void initRefresh() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true,
                true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);

        villagerepairListRecyclerAdapter = new VillagerepairListRecyclerAdapter(context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View v) {
                // The clicked row's tag carries the repair id passed to the detail screen; a row
                // without a tag would throw here.
                String id = v.getTag().toString();
                Intent intent = new Intent(getContext().getApplicationContext(), ShowVillagerepairActivity.class);
                intent.putExtra("village_id", village_id);
                intent.putExtra("vr_id", id);
                startActivity(intent);
            }
        }, 0);

        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Example: after loading pages 1 to 3, p is 3, so pull-down sets p to 1, clears
                // the rows and refetches. The request is asynchronous, so endRefreshing runs
                // before the reply arrives.
                if (p > 1) {
                    p = 1;
                    villagerepairListRecyclerAdapter.clear();
                    getThead();
                    bgaRefresh.endRefreshing();
                } else {
                    bgaRefresh.endRefreshing();
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Example: p 2 with pCount 3 becomes 3 and fetches; returning true keeps the
                // load-more state until the reply ends it. At p 3 nothing is fetched and false is
                // returned.
                if (p < pCount) {
                    p++;
                    getThead();
                    return true;
                } else {
                    bgaRefresh.endLoadingMore();
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
            }
        });
        mRecyclerView.setAdapter(villagerepairListRecyclerAdapter);
    }

    private void getThead() {
        SharedPreferences sPreferences = SharedPreferences.getInstance();
        String token = sPreferences.getString("ui_token", "");

        // Without a village id no request is made and the list shows its empty state.
        if (!TextUtils.isEmpty(village_id)) {

            String urlObj = "/village_id/" + village_id;

            if (!TextUtils.isEmpty(cType)) {
                urlObj = urlObj + "/vr_type/" + cType;
            }
            // Example: village 5, type "2", page 1 gives "/village_id/5/vr_type/2/p/1", which is
            // appended after "/token/" plus the stored token.
            urlObj = urlObj + "/p/" + p;

            url = AppHttpOpenUrl.getUrl("Villagerepair/index", "/token/" + token + urlObj);
            UtilTools.doThead(mHandle, url);
        }else {
            emptyLayout.showEmpty();
        }
    }

    /**
     * Created with the no-argument Handler constructor, so messages are handled on the looper of
     * the thread that constructed the fragment.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msgStr = bundle.getString("msg");
            // Any status other than "0" is a failed request. If it was a load-more, p is stepped
            // back so the next pull-up retries the same page, for example from 3 back to 2.
            if (!"0".equals(status)) {
                if (bgaRefresh.isLoadingMore()) {
                    p--;
                    bgaRefresh.endLoadingMore();
                }
                emptyLayout.showError(R.drawable.ic_error, msgStr);
            } else {
                String data = bundle.getString("data");
                getData(data);
            }
        }
    };

    /**
     * The body's own "status" must also be "0"; otherwise its "msg" is shown. Any exception thrown
     * while parsing or building the list shows a generic parse error instead.
     */
    private void getData(String data) {
        if (TextUtils.isEmpty(data)) {
            emptyLayout.showEmpty();
        } else {
            try {
                JSONObject jsonObject = JSON.parseObject(data);
                String status = jsonObject.getString("status");
                if ("0".equals(status)) {
                    villagerepairContent = jsonObject.getString("result");
                    mainLayout();
                } else {
                    try {
                        emptyLayout.showError(R.drawable.ic_error, jsonObject.getString("msg"));
                    } catch (Exception ex) {

                    }
                }

            } catch (Exception ex) {

                try {
                    emptyLayout.showError(R.drawable.ic_error, "数据解析错误!");
                } catch (Exception ex2) {
                }
            }
        }

    }

    private void mainLayout() {
        getVillagerepairData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the static reference so it does not outlive this fragment's view.
        fragment = null;
        unbinder.unbind();
    }
}
