/*
 * Shows a paged list for one village, loaded from the Properystimulate/index endpoint, under a
 * header that draws the reply's amount one digit per grid cell. onActivityCreated reads village_id
 * from the arguments, wires up refresh and retry, and calls getThead to request page p. The reply
 * arrives on mHandle, getData checks that it parses as JSON, and mainLayout rebuilds the list and
 * the header. Loading more raises p and repeats the request, while stimulateList, p and pCount
 * carry state between replies.
 */
package com.ralsatec.yeweihui.view.fragment.yeweihuioa;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.yeweihuioa.SimulateProperyMemberRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StimulateProperyMemberFragment extends BaseFragment {

    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    /**
     * Refresh header and footer view given to bgaRefresh; its texts change when paging reaches the
     * first or last page.
     */
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;

    View view;
    Unbinder unbinder;
    GridView gridview;

    /**
     * pCount is the page count the server last reported and p is the page last requested. Both
     * start at 1, so loading more is refused until a reply raises pCount.
     */
    int pCount = 1;
    int p = 1;

    String url = "";
    /**
     * Rows of every page loaded so far; they are cleared only when page 1 is loaded again.
     */
    List<Map<String, String>> stimulateList = new ArrayList<>();
    String village_id = "";
    String content = "";
    String village_title = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_stimulate_properymember_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = this.getActivity();
        initBind();
        eventView();

        // Without arguments there is no village to load, so the back button's handler runs to
        // remove the fragment. The setup below still runs, and getThead shows the empty state
        // because village_id stays empty.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            village_id = bundle.getString("village_id");
            village_title = bundle.getString("village_title");
        } else {
            backBtn.callOnClick();
        }
        initRefresh();
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getThead();
            }
        });
        emptyLayout.showLoading();
        getThead();
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finds this fragment by the tag StimulateProperyMemberFragment, so it must have
                // been added under that tag for the removal to find it.
                FragmentManager fragmentManager = StimulateProperyMemberFragment.this.getActivity().getSupportFragmentManager();
                Fragment fragment = fragmentManager.findFragmentByTag("StimulateProperyMemberFragment");
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.remove(fragment);
                fragmentTransaction.commit();
            }
        });
    }

    private void initBind() {
        backBtn = view.findViewById(R.id.backBtn);
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        bgaRefresh = view.findViewById(R.id.bga_refresh);
        emptyLayout = view.findViewById(R.id.emptyLayout);
    }

    /**
     * Turns the reply's list into rows and gives them to a fresh adapter, then attaches a new
     * header whose grid getProperyStimulate fills afterwards. A pagecount that is not a number
     * throws here, and getData reports that as a parse error.
     */
    private void getStimulateData() {
        ParentBusiness.context = context;
        List<Map<String, String>> mapList = new ArrayList<>();
        mapList = ParentBusiness.dataMakeJsonToArray(content, "list");
        pCount = Integer.parseInt(ParentBusiness.getJsonKeyString(context, content, "pagecount"));
        // A new adapter is built for every response and shows the items of all pages fetched so
        // far.
        if (p <= 1) {
            stimulateList.clear();
        }
        stimulateList.addAll(mapList);
        SimulateProperyMemberRecyclerAdapter simulateProperyMemberRecyclerAdapter = new SimulateProperyMemberRecyclerAdapter(new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
            }
        }, context);
        simulateProperyMemberRecyclerAdapter.setData(stimulateList);
        mRecyclerView.setAdapter(simulateProperyMemberRecyclerAdapter);
        // Clears the loading view and, if this reply answered a load-more, stops the footer
        // spinner.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                emptyLayout.hide();
                if (bgaRefresh.isLoadingMore()) {
                    bgaRefresh.endLoadingMore();
                }
            }
        });
        // The header is inflated anew for each reply, and the gridview field is pointed at its
        // grid. This is why mainLayout must call this method before getProperyStimulate.
        View gv = LayoutInflater.from(context).inflate(R.layout.fragment_stimulate_properymember_header_layout, mRecyclerView, false);
        gridview = gv.findViewById(R.id.gridview_count_01);
        simulateProperyMemberRecyclerAdapter.setHeaderView(gv);
    }

    /**
     * Fills the header grid with one cell per character of amount, padded in front with zeros up
     * to six cells. For example, an amount of 123 gives cells 0,0,0,1,2,3 in six columns, while
     * 1234567 gives seven cells and no padding. Column width is 35 default-width units scaled to
     * the app width.
     */
    private void getProperyStimulate() {
        String amount = ParentBusiness.getJsonKeyString(context, content, "amount");
        String[] Strings = {"text_data",};
        int[] ints = {R.id.text_data,};
        char[] number = amount.toCharArray();

        // Pad the amount with leading zeros to at least six digits
        List<Map<String, String>> mapList = new ArrayList<>();
        if (amount.length() < 6) {
            for (int i = 0; i < 6 - number.length; i++) {
                Map<String, String> map = new HashMap<>();
                map.put("text_data", "0");
                mapList.add(map);
            }
        }

        for (int i = 0; i < number.length; i++) {
            Map<String, String> map = new HashMap<>();
            map.put("text_data", "" + number[i]);
            mapList.add(map);
        }
        SimpleAdapter simpleAdapter = new SimpleAdapter(context, mapList, R.layout.gridview_big_count_layout, Strings, ints);
        gridview.setAdapter(simpleAdapter);
        gridview.setNumColumns(mapList.size());
        gridview.setColumnWidth(Utils.widthApp(context) * 35 / Utils.widthDefault);
    }

    private void initRefresh() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Pull-down reloads nothing: it only ends the refresh and, on page 1, changes the header
        // text.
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
                // Fetches the next page while one remains. For example, with p at 2 and pCount at
                // 2, it returns false and sets the last-page text instead.
                if (p < pCount) {
                    p += 1;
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
        // Nulls the bound view fields, which mHandle checks so it can drop replies that arrive
        // after the views are gone.
        unbinder.unbind();
    }

    /**
     * Builds the path /token/<token>/village_id/<id>/p/<page> for Properystimulate/index and hands
     * it to UtilTools.doThead, whose reply comes back on mHandle. With no village id, no request
     * is made and the empty view is shown.
     */
    private void getThead() {
        SharedPreferences sharedPreferences = SharedPreferences.getInstance();
        String token = sharedPreferences.getString("ui_token", "");
        if (!TextUtils.isEmpty(village_id)) {
            String param = "/village_id/" + village_id;
            param += "/p/" + p;
            url = AppHttpOpenUrl.getUrl("Properystimulate/index", "/token/" + token + param);
            UtilTools.doThead(mHandle, url);
        } else {
            emptyLayout.showEmpty();
        }
    }

    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // emptyLayout is null once unbind has run, so a late reply is ignored instead of
            // touching released views.
            if (emptyLayout == null) {
                return;
            }
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String errorText = bundle.getString("msg");
            // Only a status of 0 counts as success. Anything else, including a missing status,
            // shows the reply's message as an error.
            if (!"0".equals(status)) {
                emptyLayout.showError(R.drawable.ic_error, errorText);
                return;
            } else {
                String result = bundle.getString("data");
                getData(result);
            }
        }
    };

    private void getData(String result) {
        if (TextUtils.isEmpty(result)) {
            emptyLayout.showEmpty();
            return;
        } else {
            emptyLayout.hide();
            // parseObject only checks that the reply is JSON; its result is dropped and the raw
            // text is kept in content. Any exception thrown while building the list and header is
            // also caught here and shown as a parse error.
            try {
                JSON.parseObject(result);
                content = result;
                mainLayout();
            } catch (Exception e) {
                emptyLayout.showError(R.drawable.ic_error, "数据解析错误!");
            }
        }
    }

    private void mainLayout() {
        getStimulateData();
        getProperyStimulate();
    }
}
