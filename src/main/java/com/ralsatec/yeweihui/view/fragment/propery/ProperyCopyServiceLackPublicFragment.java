/*
 * Builds a list of rows from a JSON file bundled in the app's assets, under a fixed title text.
 * onActivityCreated runs the setup in order: initBind fills the view fields, eventView wires the
 * back button, the arguments supply village_id, village_title and isManager, initRefresh prepares
 * the RecyclerView and refresh layout, and getDataDefult loads the asset. A status "0" result
 * string is kept in content, which subProperyAnnouncement turns into adapter rows and a page count
 * that bounds the load-more counter p.
 */
package com.ralsatec.yeweihui.view.fragment.propery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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
import com.ralsatec.yeweihui.adapter.propery.LackPublicRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.ClickCheck;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.presenter.ProperyBusiness;
import com.ralsatec.yeweihui.view.fragment.CheckFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProperyCopyServiceLackPublicFragment extends CheckFragment {

    @BindView(R.id.backBtn)
    ImageButton backBtn;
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

    Unbinder unbinder;
    View view;
    String village_id = "";
    String village_title = "";
    String content = "";
    TextView titleContentTv;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    BGAMoocStyleRefreshViewHolder refreshViewHolder;

    /**
     * Load-more page counter; starts at 0 and is raised by one on each accepted load-more gesture
     * until it equals pageCount.
     */
    int p = 0;
    int pageCount = 0;
    int isManager = 0;
    String pyc_id = "";
    LackPublicRecyclerAdapter lackPublicRecyclerAdapter;
    Boolean subMit = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_propery_service_lack_public_layout, container, false);
        // This overload binds the inflated view as its own target, so the fragment fields used
        // below are filled by initBind with findViewById instead.
        unbinder = ButterKnife.bind(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle saved) {
        super.onActivityCreated(saved);
        context = getActivity();
        activity = getActivity();
        // initBind must run first because eventView and the argument handling use backBtn, and the
        // later steps use topTitle, titleContentTv, bgaRefresh and mRecyclerView.
        initBind();
        eventView();

        Bundle bundle = getArguments();
        if (bundle != null) {
            String village_id = bundle.getString("village_id");
            String village_title = bundle.getString("village_title");
            this.village_id = village_id;
            this.village_title = village_title;
            try {
                // Prefixing "" turns a missing argument into the text "null", which fails to
                // parse; the empty catch then leaves isManager at 0, while "1" gives 1.
                isManager = Integer.parseInt("" + bundle.getString("isManager"));
            } catch (Exception e) {

            }
        } else {
            // Without arguments the back button's handler removes this fragment unless ClickCheck
            // reports a fast click; execution still continues through the setup below.
            backBtn.callOnClick();
        }
        topTitle.setText("欠费公告");
        subMit = true;

        if (isManager == 1) {
            titleContentTv.setVisibility(View.VISIBLE);
        }

        // initRefresh sets the layout manager before getDataDefult attaches the adapter, so the
        // RecyclerView can lay out rows as soon as they arrive.
        initRefresh();
        getDataDefult();
    }

    private void initBind() {
        backBtn = (ImageButton) view.findViewById(R.id.backBtn);
        emptyLayout = (EmptyLayout) view.findViewById(R.id.emptyLayout);
        bgaRefresh = (BGARefreshLayout) view.findViewById(R.id.bga_refresh);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        topTitle = (Button) view.findViewById(R.id.top_title);
        titleContentTv = (TextView) view.findViewById(R.id.title_content_tv);
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickCheck.isFastClick()) {
                    return;
                }

                FragmentManager fm = getActivity().getSupportFragmentManager();
                // The fragment is found by the tag it was added under, so it must have been added
                // with exactly this string; if none is found, nothing is removed.
                Fragment fragment = fm.findFragmentByTag("ProperyCopyServiceLackPublicFragment");
                if (fragment != null) {
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.remove(fragment);

                    transaction.commit();
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            subMit = true;
        }
    }

    private void subProperyAnnouncement() {
        // content is parsed here only to read pagecount; the rows themselves come from
        // ProperyBusiness.dataLackPublic.
        JSONObject o = JSON.parseObject(content);
        ProperyBusiness.context = context;
        List<Map<String, String>> result = new ArrayList<>();
        result = ProperyBusiness.dataLackPublic(content);
        // A missing or non-numeric pagecount makes parseInt throw before any adapter is built; the
        // exception reaches the catch in getDataDefult.
        pageCount = Integer.parseInt(o.getString("pagecount"));
        lackPublicRecyclerAdapter = new LackPublicRecyclerAdapter(context, new LackPublicRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked row view's tag text is stored in pyc_id, then doQueryLevel is called
                // with level argument 2 and the current village.
                pyc_id = view.getTag().toString();
                doQueryLevel("", village_id, 2, context, village_title);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }, isManager);
        lackPublicRecyclerAdapter.setData(result);
        mRecyclerView.setAdapter(lackPublicRecyclerAdapter);
    }

    private void initRefresh() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,
                false));
        bgaRefresh.setDelegate(
                new BGARefreshLayout.BGARefreshLayoutDelegate() {
                    @Override
                    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                        // A pull-down refresh is ended at once without reloading anything.
                        bgaRefresh.endRefreshing();
                    }

                    @Override
                    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                        // The footer is closed first whatever the result; with pageCount 3, three
                        // load-more gestures move p from 0 to 3 and return true, and the fourth
                        // shows the last-page text and returns false.
                        bgaRefresh.endLoadingMore();
                        if (p < pageCount) {
                            p++;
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
        // Releases the binding made in onCreateView.
        unbinder.unbind();
    }

    private void getDataDefult() {
        String assetsFile = UtilTools.getAssetsFile(context, "properyannouncement_defualt.json");
        try {
            JSONObject result = JSON.parseObject(assetsFile);
            // Only status "0" builds the list; any other status leaves content empty and the
            // RecyclerView without an adapter.
            if ("0".equals(result.getString("status"))) {
                content = result.getString("result");
                mainLoyout();
            }
            // Read after mainLoyout, so a level above 0 raises isManager only after the adapter
            // was built with the earlier value; a missing level makes parseInt throw, and the
            // catch just prints the trace.
            int level = Integer.parseInt(result.getString("level"));
            if (level > 0) {
                isManager = 1;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void mainLoyout() {
        subProperyAnnouncement();
    }
}
