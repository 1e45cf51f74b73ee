/*
 * Shows a paged list of village members fetched from Villagemember/memberList for the village
 * passed in the arguments, under the title 楼长列表. onActivityCreated sets up the back button, the
 * RecyclerView and the BGARefreshLayout, then calls getThead, which builds the request URL for the
 * current page p with mHandle as the reply target. mHandle passes a successful payload to getData.
 * getData keeps the raw JSON in thereList and calls getThereList, which reads count and pagecount
 * and hands the rows to ThereListMemberAdapter. Loading more increments p and repeats the request
 * while p is below pagecount.
 */
package com.ralsatec.yeweihui.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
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
import com.ralsatec.yeweihui.adapter.yeweihuicreate.ThereListMemberAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.presenter.YeweihuiCreateMainBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ThereListFragment extends BaseFragment {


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

    @BindView(R.id.define_bga_refresh_with_load_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;


    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    Unbinder unbinder;

    /**
     * Defaults to "0" and is replaced by the argument value, which is null if the key is absent.
     */
    String village_id = "0";

    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    BGAMoocStyleRefreshViewHolder refreshViewHolder;

    /**
     * p is the page being requested; pagecount is the total from the last non-empty response. Both
     * are reset to 1 in onActivityCreated, so loading more does nothing until a response raises
     * pagecount.
     */
    int p;
    int pagecount;

    /**
     * Raw body of the last successful response; getThereList parses it.
     */
    String thereList = "";

    ThereListMemberAdapter thereListMemberAdapter;

    /**
     * Holds the full URL of the most recent request.
     */
    String url = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(
                R.layout.fragment_there_list_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        context = getActivity();
        Bundle bundle = this.getArguments();//得到从Activity传来的数据
        if (bundle != null) {
            village_id = bundle.getString("village_id");
        } else {
            backBtn.callOnClick();
        }

        eventView();

        p = 1;
        pagecount = 1;

        initData();

        initRefresh();
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.showLoading();
                getThead();
            }
        });

        emptyLayout.showLoading();
        getThead();
        topTitle.setText("楼长列表");
    }


    private void eventView() {

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                Fragment currentFragment = fragmentManager.findFragmentByTag("ThereListFragment");
                if (currentFragment != null) {
                    FragmentTransaction currentTransaction = fragmentManager.beginTransaction();
                    currentTransaction.remove(currentFragment);
                    currentTransaction.commit();
                }
            }
        });


    }


    private void initData() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    private void initRefresh() {
        // Pull-down ends immediately without reloading and only changes the header text while p is
        // at most 1. For load-more, returning true keeps the footer showing until getThereList
        // calls endLoadingMore; returning false sends no request. Example: with pagecount 3 and p
        // 1, two load-mores fetch pages 2 and 3, and a third returns false.
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                bgaRefresh.endRefreshing();
                if (p <= 1) {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                if (p < pagecount) {
                    p++;
                    getThead();
                    return true;
                } else {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
            }
        });

        thereListMemberAdapter = new ThereListMemberAdapter(context);
        // Item clicks and long clicks are received but do nothing.
        thereListMemberAdapter.setOnItemClickLitsener(new ThereListMemberAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
            @Override
            public void onItemLongClick(View view, int position) {
            }
        });

    }

    /**
     * When count is 0, shows the empty view and leaves pagecount unchanged. Otherwise it updates
     * pagecount, converts the rows with YeweihuiCreateMainBusiness.dataListYeweihuiPublic and sets
     * the adapter on the UI thread, but only when rows came back. In both cases any running
     * load-more footer is ended.
     */
    public void getThereList() {
        FragmentActivity activity = getActivity();
        // The business helper reads a static context, so it is assigned before
        // dataListYeweihuiPublic runs.
        YeweihuiCreateMainBusiness.context = activity;
        List<Map<String, String>> dataList = new ArrayList<>();
        JSONObject JSON_Result_Count = JSON.parseObject(thereList);
        // parseInt throws on a missing or non-numeric count; getData's catch turns that into the
        // error view.
        int listCount = Integer.parseInt(JSON_Result_Count.getString("count"));
        if (listCount > 0) {
            pagecount = Integer.parseInt(JSON_Result_Count.getString("pagecount"));
            final List<Map<String, String>> finalDataList = YeweihuiCreateMainBusiness.dataListYeweihuiPublic(activity, thereList);
            // this.activity is the BaseFragment field set in onActivityCreated, not the local
            // variable above; both come from getActivity().
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (finalDataList.size() > 0) {
                        thereListMemberAdapter.setData(finalDataList);
                        mRecyclerView.setAdapter(thereListMemberAdapter);
                    }
                }
            });
        } else {
            emptyLayout.showEmpty();
        }
        if (bgaRefresh.isLoadingMore()) {
            bgaRefresh.endLoadingMore();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Reads the reply bundle from UtilTools.doThead. Status "0" passes data to getData; any other
     * status shows the error view, whose retry button requests again. The emptyLayout null check
     * drops replies that arrive after onDestroyView.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (emptyLayout == null) {
                return;
            }
            emptyLayout.hide();
            Bundle data = msg.getData();
            String status = data.getString("status");
            String msg_txt = data.getString("msg");
            if ("0".equals(status)) {
                String result = data.getString("data");
                getData(result);
            } else {
                emptyLayout.showError(R.drawable.ic_error, "数据返回异常");
            }
        }
    };


    /**
     * 请求 Villagemember/memberList，筛选 vm_position 为 1 且 vm_ok 为 1 的成员
     */
    private void getThead() {
        String ui_token = SharedPreferences.getInstance().getString("ui_token", "");
        String urlFix = "";
        // TextUtils.isEmpty is also true for null, so a missing village id simply leaves the
        // village segment out of the URL.
        if (!TextUtils.isEmpty(village_id)) {
            urlFix = urlFix + "/village_id/" + village_id;
        }
        urlFix = urlFix + "/vm_position/1";
        urlFix = urlFix + "/vm_ok/1";
        urlFix = urlFix + "/p/" + p;
        // Example: village_id "12", p 2 and token T give urlFix
        // "/village_id/12/vm_position/1/vm_ok/1/p/2", so the path argument becomes
        // "/token/T/p/2/village_id/12/vm_position/1/vm_ok/1/p/2".
        String fullUrl = AppHttpOpenUrl.getUrl("Villagemember/memberList", "/token/"+ui_token+"/p/"+p + urlFix);
        url = fullUrl;
        UtilTools.doThead(mHandle, fullUrl);
    }


    /**
     * Checks the status inside the response body. "0" stores the whole body in thereList and calls
     * getThereList; any other status shows the server's msg in the error view. Any exception,
     * including one from parsing inside getThereList, shows 数据返回异常.
     */
    private void getData(String result) {
        try {
            JSONObject resultJson = JSON.parseObject(result);
            String status = resultJson.getString("status");
            if ("0".equals(status)) {
                thereList = result;
                getThereList();
            } else {
                emptyLayout.showError(R.drawable.ic_error, resultJson.getString("msg"));
            }
        } catch (Exception je) {
            emptyLayout.showError(R.drawable.ic_error, "数据返回异常");
        }
    }
}
