/*
 * Shows a paged list of help requests for one village and opens a detail screen for a tapped row.
 * onActivityCreated reads village_id and village_title from the arguments, sets up the list and
 * its refresh layout, shows the loading view and calls getListThread. getListThread sends
 * village_id, p and the stored token through UtilTools.doThead, and the reply comes back to
 * mHandle. mHandle passes successful data to messageData, which stores the "result" text in
 * content and its pagecount. mainLayout then calls subHelp, which turns content into rows for the
 * adapter. The fields p, pagecount and content link the load-more delegate to this reply path.
 */
package com.ralsatec.yeweihui.view.fragment.neighborhood;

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
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.neighborhood.HelpRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.ClickCheck;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 互助帮忙列表
 */
public class NeighborhoodHelpListFragment extends BaseFragment {

    /**
     * Root view inflated in onCreateView; initBind looks up views from it again, so it must be set
     * before onActivityCreated runs.
     */
    View view;
    /**
     * Returned by ButterKnife.bind; onDestroyView calls unbind on it, which sets the bound view
     * fields back to null.
     */
    Unbinder unbinder;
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
    @BindView(R.id.bannerAd)
    BGABanner bannerAd;
    @BindView(R.id.ad_linear)
    LinearLayout adLinear;
    @BindView(R.id.recycler_family_recycler)
    RecyclerView recyclerFamilyRecycler;
    @BindView(R.id.bga_family_refresh)
    BGARefreshLayout bgaFamilyRefresh;
    @BindView(R.id.recycler_help_recycler)
    RecyclerView recyclerHelpRecycler;
    @BindView(R.id.bga_help_refresh)
    BGARefreshLayout bgaHelpRefresh;
    @BindView(R.id.more_family_btn)
    Button moreFamilyBtn;
    @BindView(R.id.more_help_btn)
    Button moreHelpBtn;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    /**
     *  小区id和标题
     */
    String village_id = "";
    String village_title = "";

    /**
     * Raw "result" JSON text of the latest successful reply, stored by messageData and parsed
     * again by subHelp.
     */
    String content = "";
    /**
     * Page number sent as "p". The first request goes out with 1, and load-more raises it only
     * while it is below pagecount.
     */
    int p = 1;//page mark
    /**
     * Upper bound for load-more, read from each reply. While it stays at 0, no further page is
     * requested.
     */
    int pagecount = 0; // all page count

    String url = "";
    /**
     * Sent as "keyword" only when it is not empty; it starts empty.
     */
    String keyword = "";// 搜索

    /**
     * Created in initRefresh; subHelp calls setData on it, so initRefresh must run before any
     * reply arrives.
     */
    HelpRecyclerAdapter helpRecyclerAdapter;
    /**
     * Header view for bgaHelpRefresh; the delegate writes page-limit hints into its pull-down
     * text.
     */
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView = null;//上下拉刷新控件

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_neighborhood_help_home_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        // initBind runs before eventView because eventView sets a listener on backBtn.
        initBind();
        eventView();
        // Arguments are read before the first request because getListThread sends village_id; with
        // no arguments it stays empty.
        Bundle bundle = getArguments();
        if (bundle != null) {
            village_id = bundle.getString("village_id");
            village_title = bundle.getString("village_title");
        }
        // initRefresh creates the adapter that the reply path fills, so it runs before
        // getListThread.
        initRefresh();

        // Retry from the error view requests the current page p again.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getListThread();
            }
        });
        // The loading view stays until mHandle hides it on any reply.
        emptyLayout.showLoading();
        getListThread();

        topTitle.setText("互助帮忙");

    }


    /**
     * Assigns these fields again by id from view; fields not listed here keep what
     * ButterKnife.bind set.
     */
    private void initBind() {
        backBtn = view.findViewById(R.id.backBtn);
        topTitle = view.findViewById(R.id.top_title);
        bannerAd = view.findViewById(R.id.bannerAd);
        recyclerFamilyRecycler = view.findViewById(R.id.recycler_family_recycler);
        bgaFamilyRefresh = view.findViewById(R.id.bga_family_refresh);
        recyclerHelpRecycler = view.findViewById(R.id.recycler_help_recycler);
        bgaHelpRefresh = view.findViewById(R.id.bga_help_refresh);
        moreFamilyBtn = view.findViewById(R.id.more_family_btn);
        moreHelpBtn = view.findViewById(R.id.more_help_btn);
        emptyLayout=view.findViewById(R.id.emptyLayout);

    }

    private void eventView() {

        // Removes only a fragment that was added under the tag "NeighborhoodHelpListFragment"; a
        // click that ClickCheck.isFastClick flags does nothing.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick()) return;
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                Fragment search = fragmentManager.findFragmentByTag("NeighborhoodHelpListFragment");
                if (search != null) {
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.remove(search);
                    fragmentTransaction.commit();
                }
            }
        });

    }


    /**
     * 初始化下拉刷新组件
     */
    private void initRefresh() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);

        bgaHelpRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        recyclerHelpRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerHelpRecycler.setHasFixedSize(true);
        recyclerHelpRecycler.setNestedScrollingEnabled(false);

        bgaHelpRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
                bgaHelpRefresh.endRefreshing();
                if (p <= 1) {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
                bgaHelpRefresh.endLoadingMore();
                if (p < pagecount) {
                    p += 1;
                    getListThread();
                    return true;
                } else {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                }
                return false;
            }
        });
        helpRecyclerAdapter = new HelpRecyclerAdapter(context, new HelpRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked row's tag is the help id sent as "nh_id"; toString throws if the row
                // has no tag, and this lookup runs before the fast-click check.
                String id = view.getTag().toString();
                if (ClickCheck.isFastClick()) return;
                //跳转到详情页
                Bundle data = new Bundle();
                data.putString("village_id", village_id);
                data.putString("village_title", village_title);
                data.putString("nh_id", id);//帮忙id
                FragmentManager manager = getFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                Fragment fragment = new NeighborhoodHelpDetailFragment();
                fragment.setArguments(data);
                // add, not replace, puts the detail fragment in R.id.content on top of this one,
                // so this list and its loaded pages stay in place.
                transaction.add(R.id.content, fragment, "NeighborhoodHelpDetailFragment");
                transaction.commit();
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }

    private void subHelp() {

        // dataMakeJsonToArray gets the context through this static field, so the field is set
        // before that call.
        ParentBusiness.context = context;
        List<HashMap<String, String>> dataList = new ArrayList<>();
        // Reads the "list" array from the last stored result. A later page goes after the rows
        // of the pages shown before.
        final List<Map<String, String>> finalDataList = ParentBusiness.dataMakeJsonToArray(content, "list");
        // Example: with 10 rows shown from page 1 and 10 new rows from page 2, the list holds 20
        // rows, with the page-1 rows at index 0 to 9.
        if (p > 1) {
            finalDataList.addAll(0, helpRecyclerAdapter.dataList);
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The adapter is attached again on every reply; this also covers the first reply,
                // when the RecyclerView has no adapter yet.
                helpRecyclerAdapter.setData(finalDataList);
                recyclerHelpRecycler.setAdapter(helpRecyclerAdapter);
                bgaHelpRefresh.endRefreshing();
                // Ends the load-more that returned true, so the next pull can ask for a later page.
                bgaHelpRefresh.endLoadingMore();
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call emptyLayout is null, and mHandle drops any reply that arrives later.
        unbinder.unbind();
    }


    private void getListThread() {

        // An empty token is sent when none is stored.
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        url = AppHttpOpenUrl.getUrl("Neighborhelp/index");

        HashMap<String, String> value = new HashMap<>();
        value.put("village_id", village_id);
        value.put("p", p + "");

        if (!TextUtils.isEmpty(keyword)) {
            value.put("keyword", keyword);
        }

        value.put("token", token);
        // The map sent is the one returned by AppHttpOpenUrl.setHashMap, not value itself.
        HashMap<String, String> setHashMap = AppHttpOpenUrl.setHashMap(value);
        // mHandle is handed over here and receives the reply as a Message whose data holds status,
        // msg and data.
        UtilTools.doThead(mHandle, url, setHashMap);
    }

    /**
     * Uses the no-argument Handler constructor, so it is bound to the looper of the thread that
     * creates the fragment.
     */
    private Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (emptyLayout == null) return;
            // Hides the loading or error view on every reply, before the status is checked.
            emptyLayout.hide();
            Bundle obj = msg.getData();
            String status = obj.getString("status");
            String msg_info = obj.getString("msg");
            // Only status "0" passes the data string on; any other status shows a toast and leaves
            // the list as it is.
            if ("0".equals(status)) {
                String data = obj.getString("data");
                messageData(data);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * A second status check runs here, on the "status" inside the data JSON, separate from the
     * Bundle status that mHandle checked.
     */
    private void messageData(String data) {
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
        } else {
            try {
                JSONObject jsonObject = JSON.parseObject(data);
                if("0".equals(jsonObject.getString("status"))){
                    // result is kept as text for subHelp and read as an object for pagecount;
                    // getIntValue gives 0 when pagecount is absent, and a pagecount of 0 stops
                    // load-more.
                    content = jsonObject.getString("result");
                    pagecount = jsonObject.getJSONObject("result").getIntValue("pagecount");
                    mainLayout();
                }else{
                    emptyLayout.showError(R.drawable.ic_error,"没有权限!");
                }
            } catch (Exception e) {
                emptyLayout.showError(R.drawable.ic_error,"解析错误无法发布!");
            }
        }
    }

    /**
     * Sole step between parsing and display; it calls subHelp.
     */
    private void mainLayout() {
        subHelp();
    }


}
