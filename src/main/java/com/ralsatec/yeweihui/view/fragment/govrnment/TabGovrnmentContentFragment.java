/*
 * Shows one department's paged list inside the government screen. newInstance stores the title,
 * department id and village id as arguments. onActivityCreated reads them, sets up the refresh
 * layout and list, shows the loading state and requests page p of "Gov/ywebgovermentList". On
 * status "0", mHandle passes the reply's "result" to getGovmentData, which reads the "list" rows
 * and "pagecount", then replaces or extends allList. Loading more raises p and requests again
 * until p reaches pCount. An error, or a missing village id, shows through EmptyLayout, whose
 * error button repeats the current request.
 */
package com.ralsatec.yeweihui.view.fragment.govrnment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.govrnmen.GovrnmenRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.util.TextUtils;

public class TabGovrnmentContentFragment extends BaseFragment {

    public static final String TITLE_TAG = "tabTitle";
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    BGAMoocStyleRefreshViewHolder refreshViewHolder;

    View view;
    Unbinder unbinder;
    /**
     * Total page count from the last reply's "pagecount". Starting at 1 means no load-more is
     * allowed before the first reply.
     */
    int pCount = 1;
    /**
     * One-based page number sent as "/p/". It is raised only just before a load-more request.
     */
    int p = 1;


    String adepartment_id = "";

    String govnmentContent = "";

    /**
     * Rows gathered across all loaded pages, handed to the adapter through setData.
     */
    List<Map<String, String>> allList = new ArrayList<Map<String, String>>();

    String village_id = "";
    String url = "";


    /**
     * Fragment arguments survive recreation, so the ids are read back from the Bundle rather than
     * kept in fields set here.
     */
    public static TabGovrnmentContentFragment newInstance(String title, String adepartment_id, String village_id) {
        TabGovrnmentContentFragment mFragment = new TabGovrnmentContentFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_TAG, title);
        bundle.putString("adepartment_id", adepartment_id);
        bundle.putString("village_id", village_id);
        mFragment.setArguments(bundle);
        return mFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.tab_fragment_govrnment_content_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();

        Bundle bundle = getArguments();
        if (bundle != null) {
            adepartment_id = bundle.getString("adepartment_id");
            village_id = bundle.getString("village_id");
        }

        initBind();
        initRefresh();

        // Retries with the current p, so a failed load-more asks for the same page again.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getThead();
            }
        });
        emptyLayout.showLoading();
        getThead();


    }

    private void initBind() {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        bgaRefresh = (BGARefreshLayout) view.findViewById(R.id.bga_refresh);
        emptyLayout = (EmptyLayout) view.findViewById(R.id.emptyLayout);
    }


    /**
     * Page 1 replaces the rows and later pages are appended to the rows already shown.
     */
    private void getGovmentData() {
        ParentBusiness.context = context;
        List<Map<String, String>> arrayList = new ArrayList<Map<String, String>>();
        arrayList = ParentBusiness.dataMakeJsonToArray(govnmentContent, "list");
        // A missing or non-numeric "pagecount" throws here. getData catches it and shows
        // "数据解析错误!".
        pCount = Integer.parseInt(ParentBusiness.getJsonKeyString(context, govnmentContent, "pagecount"));


        // For example, with 10 rows shown and page 2 returning 10 more, allList reaches 20.
        if (p == 1) {
            allList.clear();
        }
        allList.addAll(arrayList);
        // A new adapter is created only for the first reply. Later replies give the same allList
        // to the existing adapter.
        if (mRecyclerView.getAdapter() instanceof GovrnmenRecyclerAdapter) {
            GovrnmenRecyclerAdapter current = (GovrnmenRecyclerAdapter) mRecyclerView.getAdapter();
            current.setData(allList);
        } else {
        GovrnmenRecyclerAdapter adapter = new GovrnmenRecyclerAdapter(context, new GovrnmenRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        });
        adapter.setData(allList);
        mRecyclerView.setAdapter(adapter);
        }


        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                emptyLayout.hide();
                // Closes the load-more footer only when a load-more started this request, because
                // the first load and retries do not enter that state.
                if (bgaRefresh.isLoadingMore()) {
                    bgaRefresh.endLoadingMore();
                }


            }
        });

    }

    private void initRefresh() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // A pull-down ends at once without reloading, and p stays unchanged.
                bgaRefresh.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {


                // With pCount 3: the first pull gives p 2 and a request, the second gives p 3, and
                // the third returns false without a request. Returning true keeps the footer open
                // until getGovmentData ends it.
                if (p < pCount) {

                    p++;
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
        // Unbinding nulls the view fields, which is why mHandle checks emptyLayout for null before
        // using it.
        unbinder.unbind();
    }

    /**
     * Builds the query as path segments. For example, village 12, department 3 and page 2 give
     * "/token/<token>/village_id/12/adepartment_id/3/p/2". An empty department id leaves out its
     * segment, and an empty village id shows the empty state with no request.
     */
    private void getThead() {

        String ui_token = SharedPreferences.getInstance().getString("ui_token", "");

        String param = "";

        if (TextUtils.isEmpty(village_id)) {
            emptyLayout.showEmpty();
            return;
        } else {
            param += "/village_id/" + village_id;
        }
        if (!TextUtils.isEmpty(adepartment_id)) {
            param += "/adepartment_id/" + adepartment_id;
        }


        param += "/p/" + p;

        url = AppHttpOpenUrl.getUrl("Gov/ywebgovermentList", "/token/" + ui_token + param);


        UtilTools.doThead(mHandle, url);
    }

    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops replies that arrive after onDestroyView has nulled the views.
            if (emptyLayout == null) {
                return;
            }
            Bundle bundle = msg.getData();

            String status = bundle.getString("status");
            String msgs = bundle.getString("msg");
            if ("0".equals(status)) {
                String data = bundle.getString("data");
                getData(data);

            } else {
                // Shows the server's "msg" text together with the retry button.
                emptyLayout.showError(R.drawable.ic_error, msgs);
            }
        }
    };

    /**
     * Empty data shows the empty state. Otherwise any exception during parsing or list building
     * shows the parse error.
     */
    private void getData(String data) {

        if (TextUtils.isEmpty(data)) {
            emptyLayout.showEmpty();
            return;
        }
        emptyLayout.hide();
        try {
            govnmentContent = JSON.parseObject(data).getString("result");

            mainLayout();
        } catch (Exception err) {
            emptyLayout.showError(R.drawable.ic_error, "数据解析错误!");
        }
    }

    private void mainLayout() {
        getGovmentData();
    }


}
