/*
 * Shows a list of rows loaded from a JSON file bundled in the app's assets, with a banner header
 * above the rows. onActivityCreated binds views, wires the back button, reads village_id,
 * village_title and isManager from the arguments, prepares the RecyclerView through initRefresh
 * and then loads the asset in getDataDefault. A status "0" response stores the result string in
 * content, and mainLoyout first builds the adapter and its header in getWorkReportData, then fills
 * the header's banner in adInit.
 */
package com.ralsatec.yeweihui.view.fragment.propery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.ralsatec.yeweihui.adapter.propery.WorkReportRecyclerListAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.view.fragment.CheckFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProperyCopyWorkReportListFragment extends CheckFragment {

    @BindView(R.id.backBtn)
    ImageButton backBtn;
    View view;
    Unbinder unbinder;
    String village_id = "";
    String village_title = "";
    String url = "";
    String content = "";
    int p;
    int pagecount;
    int isManager = 0;
    String isManage = "";
    String pr_id = "";
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.top_add)
    Button topAdd;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    BGABanner bannerAd;
    LinearLayout adLinear;
    WorkReportRecyclerListAdapter workReportRecyclerListAdapter;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_propery_work_report_list_layout, container, false);
        // Fills this fragment's @BindView fields from the inflated layout; initBind later assigns
        // three of them again through findViewById with the same ids.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle saved) {
        super.onActivityCreated(saved);
        context = getActivity();
        initBind();
        eventView();
        Bundle bundle = getArguments();
        if (bundle != null) {
            String village_id = bundle.getString("village_id");
            String village_title = bundle.getString("village_title");
            this.village_id = village_id;
            this.village_title = village_title;
            this.isManage = bundle.getString("isManager");
        } else {
            // Without arguments the back button removes this fragment; setup still continues
            // below.
            backBtn.callOnClick();
        }
        // Parsing is unguarded here, so an isManager argument that is present must be plain
        // decimal text such as "1", or NumberFormatException leaves onActivityCreated.
        if (this.isManage != null) {
            isManager = Integer.parseInt(this.isManage);
        }
        topTitle.setText("工作日志");
        // initRefresh must run before getDataDefault because it sets the layout manager that the
        // adapter attached in getWorkReportData relies on.
        initRefresh();
        getDataDefault();
    }

    private void initBind() {
        backBtn = (ImageButton) view.findViewById(R.id.backBtn);
        topTitle = (Button) view.findViewById(R.id.top_title);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fm = getActivity().getSupportFragmentManager();
                // Finds this fragment by the tag it was added under and removes it in a new
                // transaction.
                Fragment fragment = fm.findFragmentByTag("ProperyCopyWorkReportListFragment");
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.remove(fragment);
                transaction.commit();
            }
        });
    }

    /**
     * Must run after getWorkReportData, which assigns bannerAd from the inflated header view;
     * before that bannerAd is null.
     */
    private void adInit() {
        List<View> views = new ArrayList<>();
        views.add(UtilTools.getPageView(R.mipmap.ad_propery_rz, context));
        views.add(UtilTools.getPageView(R.mipmap.ad_propery_rz, context));
        views.add(UtilTools.getPageView(R.mipmap.ad_propery_rz, context));
        bannerAd.setData(views);
        // Clicking the third page (index 2) stops automatic paging; clicks on the other pages do
        // nothing.
        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                if (position == 2) {
                    banner.stopAutoPlay();
                }
            }
        });
        Utils.bgaBannerChange(bannerAd, context, 768, 300);
    }

    private void getWorkReportData() {
        ParentBusiness.context = context;
        List<Map<String, String>> result = new ArrayList<>();
        result = ParentBusiness.dataMakeJsonToArray(content, "list");
        workReportRecyclerListAdapter = new WorkReportRecyclerListAdapter(context, new WorkReportRecyclerListAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked row view's tag text is stored in pr_id, then doQueryLevel is called
                // with level argument 2 and the current village.
                pr_id = view.getTag().toString();
                doQueryLevel("", village_id, 2, context, village_title);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }, isManager);
        // The adapter is attached only when there is at least one row; with an empty list nothing
        // is attached, though the header is still created below.
        if (result.size() > 0) {
            workReportRecyclerListAdapter.setData(result);
            mRecyclerView.setAdapter(workReportRecyclerListAdapter);
        }
        // Inflating with the RecyclerView as parent but attachToRoot false gives the header layout
        // params from that parent without adding it; the adapter then holds it as its header.
        View headerView = LayoutInflater.from(context).inflate(R.layout.ad_layout, mRecyclerView, false);
        workReportRecyclerListAdapter.setHeaderView(headerView);
        bannerAd = (BGABanner) headerView.findViewById(R.id.bannerAd);
        adLinear = (LinearLayout) headerView.findViewById(R.id.ad_linear);
    }

    private void initRefresh() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,
                false));
        // Fixed size lets RecyclerView skip a full relayout when adapter contents change, and
        // disabled nested scrolling leaves scrolling to an enclosing container.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        bgaRefresh.setDelegate(
                new BGARefreshLayout.BGARefreshLayoutDelegate() {
                    @Override
                    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                        bgaRefresh.endRefreshing();
                    }

                    @Override
                    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                        // Closes the footer first, then reports more pages only while p is below
                        // pagecount; p is not changed here, so the answer depends only on those
                        // two fields.
                        bgaRefresh.endLoadingMore();
                        if (p < pagecount) {
                            return true;
                        } else {
                            mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                            return false;
                        }
                    }
                }
        );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void getDataDefault() {
        String assetsFile = UtilTools.getAssetsFile(context, "properyreport_default.json");
        try {
            JSONObject result = JSON.parseObject(assetsFile);
            // Only status "0" builds the list and banner; any other status leaves content empty
            // and nothing attached.
            if ("0".equals(result.getString("status"))) {
                content = result.getString("result");
                mainLoyout();
            }
            // Read after mainLoyout, so a positive level sets isManager to 1 only after the
            // adapter was given the earlier value; a missing level throws from parseInt and is
            // caught and printed.
            int level = Integer.parseInt(result.getString("level"));
            if (level > 0) {
                isManager = 1;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void mainLoyout() {
        getWorkReportData();
        adInit();
    }
}
