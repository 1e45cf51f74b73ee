/*
 * Shows a village's chronicle of news items as a paged list. The village id arrives in the
 * fragment arguments, and getThead posts a page request whose reply reaches mHandle.
 * getData(String) then checks the reply, records the page count and stores the result text for
 * getData() to turn into rows. The fields p and pCount carry the paging state between those calls
 * and the refresh delegate, which asks for the next page on load-more. Rows from all loaded pages
 * build up in newsList, and tapping one opens a detail screen for that item.
 */
package com.ralsatec.yeweihui.view.fragment.yeweihui;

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

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.yeweihui.VillageNewsRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.AppYeweihuiStatus;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.village.VillageNewsDetailActivity;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 大事记
 */
public class VillageNewsFragment extends BaseFragment {

    View view;
    Unbinder unbinder;

    /**
     * Replaced in onActivityCreated by the "village_id" argument, which is null if the arguments
     * lack that key. It is sent with every page request and with each detail screen launch.
     */
    String village_id = "0"; // 村ID
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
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
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;

    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    /**
     * Holds the address of the latest page request; each getThead call rebuilds it.
     */
    String url = "";

    /**
     * Current 1-based page number, sent as the "p" parameter. It is set to 1 before the first
     * request and raised by one for each load-more that finds more pages.
     */
    int p;
    /**
     * Total page count taken from the reply's "pagecount". It stays 0 until the first successful
     * reply, so before then load-more finds p not below it and requests nothing.
     */
    int pCount;

    /**
     * Result object of the latest reply as JSON text. getData(String) writes it just before
     * getData() parses it into rows.
     */
    String villageNewsContent="";

    /**
     * Rows of every page loaded so far, handed to the adapter as one list.
     */
    private List<Map<String, String>> newsList = new ArrayList<>();

    VillageNewsRecyclerAdapter villageNewsRecyclerAdapter; // 大事记适配数据

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_villagenews_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    /**
     * Order matters here. eventView and initRefresh must create the listeners and the adapter
     * before getThead runs, because handling the reply calls the adapter's setData.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 初始化控制器
        context = getActivity();

        initBind(); // 控件初始化

        // 获取传递过来的参数
        Bundle bundle = getArguments();
        // Without arguments, the back button's click is run and setup stops, so no adapter,
        // delegate or request is created.
        if (bundle == null) {
            backBtn.callOnClick();
            return;
        }
        village_id = bundle.getString("village_id");

        eventView();
        initRefresh();

        // The error view's button repeats the request for the current page p without resetting it.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getThead();
            }
        });
        // The loading state stays until mHandle receives a reply and hides it.
        emptyLayout.showLoading();

        p = 1;
        getThead();

        topTitle.setText("大事记");
    }

    /**
     * Looks up the list, refresh layout and empty view again by the same ids in the inflated view,
     * assigning the fields ButterKnife filled in onCreateView.
     */
    private void initBind() {
        mRecyclerView=view.findViewById(R.id.mRecyclerView);
        bgaRefresh=view.findViewById(R.id.bga_refresh);
        emptyLayout=view.findViewById(R.id.emptyLayout);
    }

    /**
     * Forwards to getData(), which parses villageNewsContent into rows.
     */
    private void mainLoyout() {
        getData();
    }

    /**
     * 事件初始化
     */
    private void eventView() {
        // The back button removes the fragment found under the tag "VillageNewsFragment" in the
        // activity's fragment manager, so the fragment must have been added under that tag.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                Fragment fragment = fragmentManager.findFragmentByTag("VillageNewsFragment");
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(fragment);
                transaction.commit();
            }
        });
    }

    /**
     * 分析ＪＳＯＮ
     */
    private void getData() {
        // Shares this fragment's context with ParentBusiness through its static field before
        // parsing.
        ParentBusiness.context = context;
        List<Map<String, String>> mapList = new ArrayList<>();
        mapList = ParentBusiness.dataMakeJsonToList(villageNewsContent);

        // Page 1 starts the rows afresh and later pages are appended, and the
        // adapter is set on the list again each time.
        if (p <= 1) newsList.clear();
        newsList.addAll(mapList);
        villageNewsRecyclerAdapter.setData(newsList);
        mRecyclerView.setAdapter(villageNewsRecyclerAdapter);

        // 清除ＬＯＡＤＩＮＧ
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                emptyLayout.hide();
                bgaRefresh.endLoadingMore();
            }
        });

    }

    /**
     * 初始化刷新控件
     */
    private void initRefresh() {
        // The header object is kept in a field so the delegate can change its text later.
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        // A tapped row opens VillageNewsDetailActivity with the village id and with the row view's
        // tag as "vn_id". Each row view therefore needs a tag.
        villageNewsRecyclerAdapter = new VillageNewsRecyclerAdapter(context,new VillageNewsRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View v, int postion) {
                Intent intent = new Intent(VillageNewsFragment.this.getContext().getApplicationContext(), VillageNewsDetailActivity.class);
                intent.putExtra("village_id", village_id);
                intent.putExtra("vn_id", v.getTag().toString());
                VillageNewsFragment.this.startActivity(intent);
            }

            @Override
            public void onItemLongClick(View v, int postion) {

            }
        });
        // Pulling down does not reload anything. The header is closed at once and, on page 1, only
        // its text changes.
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                bgaRefresh.endRefreshing();
                if(p<=1)mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
            }

            // With pCount 3, two load-more gestures request pages 2 and 3. A third finds p equal
            // to pCount, shows the last-page text and returns false, so no loading is started.
            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // The indicator is closed before the request is sent, and getData() closes it
                // again after the rows arrive.
                bgaRefresh.endLoadingMore();
                if (p < pCount){
                    p = p + 1;
                    getThead();
                    return true;
                }else{
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
            }
        });
    }

    /**
     * Unbinding sets the bound view fields to null, which is what mHandle checks to drop late
     * replies.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 获取数据
     */
    private void getThead() {
        // The saved "ui_token" is sent as the "token" parameter, or an empty string when none was
        // saved.
        String ui_token = SharedPreferences.getInstance().getString("ui_token", "");

        url = AppHttpOpenUrl.getUrl("Villagenews/index");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("village_id", village_id);
        params.put("p", "" + p);
        params.put("token", ui_token);
        // The parameters go through AppHttpOpenUrl.setHashMap, and its result is what travels with
        // the request.
        HashMap<String, String> header = AppHttpOpenUrl.setHashMap(params);

        // The reply is delivered to mHandle, which reads "status", "msg" and "data" from the
        // message bundle.
        UtilTools.doThead(mHandle, url, header);
    }

    /**
     * 线程
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The views are gone once unbound, so a late reply is dropped.
            if (emptyLayout == null) return;
            // The loading view is hidden for every reply, before the status is checked.
            emptyLayout.hide();
            Bundle data = msg.getData();
            String status = data.getString("status"); // 接口处理状态
            String msgs = data.getString("msg"); // 消息返回
            // Only status "0" leads to parsing. Any other value, or a missing status, gives a
            // short error toast.
            if ("0".equals(status)) {
                String content = data.getString("data");
                getData(content);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }

    };

    private void getData(String content) {
        // An empty body returns without changing the list or showing the empty view.
        if (TextUtils.isEmpty(content)) return;
        try {
            JSONObject contentJson = JSON.parseObject(content);
            // The body carries its own "status". Only "0" counts as success; otherwise its "msg"
            // is shown in a dialog.
            if ("0".equals(contentJson.getString("status"))) {
                JSONObject resultJson = contentJson.getJSONObject("result");
                // Both counts arrive as strings. A missing or non-numeric value throws and ends in
                // the error view below.
                pCount = Integer.parseInt(resultJson.getString("pagecount"));
                int count = Integer.parseInt(resultJson.getString("count"));
                // Zero items shows the empty view, but the result is still passed on to build rows
                // below.
                if (count == 0) emptyLayout.showEmpty(); // 数据为空
                villageNewsContent=contentJson.getString("result");
                mainLoyout();
            } else {
                DialogUtils.showMyDialog(context, "提示", contentJson.getString("msg"), "确定", "", null);
            }
        } catch (Exception e) {
            // Any exception from parsing or from building the rows in getData() lands here.
            emptyLayout.showError(R.drawable.ic_error, "解析数据错误");
        }
    }

    /**
     * 点击返回数据更新
     */
    @Override
    public void onResume() {
        // Sets the shared AppYeweihuiStatus.doRefresh flag to true each time the fragment resumes.
        super.onResume();
        AppYeweihuiStatus.doRefresh = true;
    }
}
