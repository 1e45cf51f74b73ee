/*
 * Shows one tab of a paged list of property complaints for the default village, loaded from the
 * Properysue/index endpoint, and opens ProperySueViewActivity when a row is tapped.
 * onActivityCreated reads the type argument and the village id, builds the list and refresh layout
 * in initRefresh, then requests page 1 through getThead. Each reply reaches mHandle, goes through
 * getData and ends in getGovmentData. getGovmentData uses the isFlush and isLoadMore flags to
 * decide whether to replace or append rows and which indicator to stop. p and pCount bound
 * load-more, and endLoading steps p back when a request fails.
 */
package com.ralsatec.yeweihui.view.fragment.Streetservice;

import android.content.Intent;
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

import cn.bingoogolapple.refreshlayout.BGAMoocStyleRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.streetservice.StreetBottomAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.propery.ProperySueViewActivity;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;
import com.ralsatec.yeweihui.widget.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StreetBottomFragment extends BaseFragment {

    View view;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    private StreetBottomAdapter mAdapter;

    public static final String TITLE_TAG = "tabTitle";
    String cType = "";

    /**
     * Packs the tab title, type and village id into the arguments bundle. Only "type" is read back
     * in onActivityCreated; the village id used for requests comes from shared preferences.
     */
    public static StreetBottomFragment newInstance(String s, String t, String vid) {
        Bundle args = new Bundle();
        StreetBottomFragment fragment = new StreetBottomFragment();
        args.putString(TITLE_TAG, s);
        args.putString("type", t);
        args.putString("village_id", vid);
        fragment.setArguments(args);
        return fragment;
    }

    Unbinder unbinder;
    String village_id = "";
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    /**
     * pCount holds the page count from the last reply and p the page last requested. Both start at
     * 1, so load-more is refused until a reply reports more than one page.
     */
    int pCount = 1;
    int p = 1;
    String sueContent = "";
    BGAMoocStyleRefreshViewHolder refreshViewHolder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.sue_list_tagfragment_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    boolean refresh = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            cType = bundle.getString("type");
        }
        SharedPreferences sharedPreferences = SharedPreferences.getInstance();
        village_id = sharedPreferences.getString("default_village_id", "");
        // initRefresh has to run before the clears below because it creates mAdapter; with the
        // calls swapped, mAdapter would still be null here.
        initRefresh();
        p = 1;
        mDatas.clear();
        mAdapter.clear();
        getThead();
    }

    List<Map<String, String>> mDatas = new ArrayList<>();

    /**
     * Reads the list, pagecount and count keys from sueContent. A non-empty page replaces the rows
     * on pull-to-refresh or on first load, and is appended during load-more. An empty page clears
     * the rows, except during load-more, where the rows already shown stay.
     */
    private void getGovmentData() {
        ParentBusiness.context = context;
        List<Map<String, String>> dataList = new ArrayList<>();
        dataList = ParentBusiness.dataMakeJsonToArray(sueContent, "list");
        pCount = Integer.parseInt(ParentBusiness.getJsonKeyString(context, sueContent, "pagecount"));
        int pSize = Integer.parseInt(ParentBusiness.getJsonKeyString(context, sueContent, "count"));
        if (dataList.size() > 0) {
            if (isFlush) {
                isFlush = false;
                mDatas.clear();
                mDatas.addAll(dataList);
                bgaRefresh.endRefreshing();
            } else if (isLoadMore) {
                isLoadMore = false;
                mDatas.addAll(dataList);
                bgaRefresh.endLoadingMore();
            } else {
                mDatas.clear();
                mDatas.addAll(dataList);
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
        // The empty view is resized and shown when no rows remain, and hidden otherwise. Its height
        // is the app height from Utils.heightApp minus 400.
        if (mDatas.size() == 0 || mDatas == null) {
            ViewGroup.LayoutParams linearParams = emptyLayout.getLayoutParams();
            linearParams.height = Utils.heightApp(context) - 400;
            emptyLayout.setLayoutParams(linearParams);
            emptyLayout.showEmpty();
        } else {
            emptyLayout.hide();
        }
    }

    private boolean isLoadMore = false;
    private boolean isFlush = false;

    /**
     * Runs when a request fails. If a load-more was in flight, p is stepped back, for example from
     * 3 to 2, so the next load-more asks for page 3 again. The active indicator is then stopped
     * and both flags are cleared.
     */
    private void endLoading() {
        if (isLoadMore && !isFlush && p > 1) {
            p--;
        }
        if (isFlush) {
            bgaRefresh.endRefreshing();
        }
        if (isLoadMore) {
            bgaRefresh.endLoadingMore();
        }
        isFlush = false;
        isLoadMore = false;
    }

    private void initRefresh() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));// 布局管理器。
        mAdapter = new StreetBottomAdapter(context, R.layout.item_street_bottom, mDatas);
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The bounds check keeps positions outside mDatas from being read. The row's ps_id
                // and ps_class are passed on with the village id.
                if (position >= 0 && mDatas.size() > position) {
                    String ps_id = mDatas.get(position).get("ps_id");
                    String ps_class = mDatas.get(position).get("ps_class");
                    Intent intent;
                    intent = new Intent(getActivity(), ProperySueViewActivity.class);
                    intent.putExtra("village_id", village_id);
                    intent.putExtra("ps_id", ps_id);
                    intent.putExtra("ps_class", ps_class);
                    startActivity(intent);
                }
            }
        }));
        mRecyclerView.setAdapter(mAdapter);

        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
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

    /**
     * Builds the path from the token, village id, type and page. An empty type or type "4" leaves
     * out ps_class. So village 12, type 2 and page 3 give
     * /token/<token>/village_id/12/ps_class/2/p/3, while type 4 gives
     * /token/<token>/village_id/12/p/3.
     */
    private void getThead() {
        SharedPreferences sharedPreferences = SharedPreferences.getInstance();
        String token = sharedPreferences.getString("ui_token", "");
        String village_id_url = "";
        if (!TextUtils.isEmpty(village_id)) {
            village_id_url = "/village_id/" + village_id;
        }
        String thread = village_id_url;
        if (!TextUtils.isEmpty(cType)) {
            if (!"4".equals(cType)) {
                thread = village_id_url + "/ps_class/" + cType;
            }
        }
        thread += "/p/" + p;
        String url = AppHttpOpenUrl.getUrl("Properysue/index", "/token/" + token + thread);
        UtilTools.doThead(mHandle, url);
    }

    /**
     * Reads status, msg and data from the message bundle. Any status other than "0" shows msg as a
     * toast and calls endLoading, so p and the indicators are reset.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle b = msg.getData();
            String status = b.getString("status");
            String message = b.getString("msg");
            if (!"0".equals(status)) {
                RxToast.showToast(message);
                endLoading();
            } else {
                String data = b.getString("data");
                getData(data);
            }
        }
    };

    /**
     * On status "0", keeps the result text in sueContent and builds the list. mainLayout runs
     * inside the try, so a bad page count there also ends in endLoading. A non-zero status here
     * only shows the message.
     */
    private void getData(String data) {
        refresh = true;
        try {
            JSONObject jsonObject = JSON.parseObject(data);
            String status = jsonObject.getString("status");
            if ("0".equals(status)) {
                sueContent = jsonObject.getString("result");
                mainLayout();
            } else {
                String message = jsonObject.getString("msg");
                RxToast.showToast(message);
            }
        } catch (Exception e) {
            endLoading();
        }
    }

    private void mainLayout() {
        getGovmentData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
