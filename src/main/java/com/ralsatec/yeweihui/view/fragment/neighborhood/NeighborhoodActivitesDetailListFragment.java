/*
 * Shows the paged list of entries for one activity (na_id) in a village, fetched from the
 * Neighboractivtytoin/index endpoint. getThead builds the request for the current page p and hands
 * it to UtilTools.doThead with mHandle. mHandle's handleMessage checks the transport status and
 * then the JSON status before getData appends the page to mDatas. Load-more raises p and requests
 * again until pCount is reached, and a failed load-more lowers p back. initRefresh must run before
 * the first request because it creates the adapter that getData notifies.
 */
package com.ralsatec.yeweihui.view.fragment.neighborhood;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.neighborhood.FragmentActivityListAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NeighborhoodActivitesDetailListFragment extends BaseFragment {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    /**
     * Created in initRefresh; the delegate's callbacks use it, and they fire only after
     * initRefresh has finished.
     */
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    Unbinder unbinder;
    View view;
    private FragmentActivityListAdapter myActivitesListRecyclerAdapter;
    private String village_id;
    private String na_id;
    /**
     * pCount comes from each reply's pagecount; starting both pCount and p at 1 means 1 < 1 is
     * false, so load-more requests nothing before the first reply arrives.
     */
    int pCount = 1;
    int p = 1;
    String id = "0";
    String url = "";
    String content  = "";
    /**
     * Receives each reply as a Bundle with status, msg and, on success, data holding the raw JSON
     * text.
     */
    Handler mHandle = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // bgaRefresh is set to null by unbind in onDestroyView, so a reply arriving after the
            // view is gone is dropped here instead of touching released views.
            if (bgaRefresh == null) {
                return;
            }
            Bundle b = msg.getData();
            String status = b.getString("status");
            String message = b.getString("msg");
            // A transport status other than "0" shows msg as a long toast, while a reply whose own
            // status is not "0" fails without a message. Both undo a pending load-more and show
            // the empty layout.
            if (!"0".equals(status)) {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                endLoadingMoreOnFailure();
                emptyLayout.showEmpty();
            } else {
                String object = b.getString("data");
                JSONObject jsonObject = JSONObject.parseObject(object);
                if ("0".equals(jsonObject.getString("status"))) {
                    content = object;
                    getData();
                } else {
                    endLoadingMoreOnFailure();
                    emptyLayout.showEmpty();
                }
            }
        }
    };

    /**
     * Handed to the adapter in initRefresh and only ever appended to, so pages accumulate: after
     * page 1 and page 2 both are shown in order.
     */
    private List<Map<String, String>> mDatas = new ArrayList();

    public NeighborhoodActivitesDetailListFragment() {
    }

    public static NeighborhoodActivitesDetailListFragment newInstance(String village_id, String na_id) {
        Bundle args = new Bundle();
        NeighborhoodActivitesDetailListFragment fragment = new NeighborhoodActivitesDetailListFragment();
        args.putString("village_id", village_id);
        args.putString("na_id",na_id);
        fragment.setArguments(args);
        return fragment;
    }

    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_activity_activites_list_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @SuppressLint("WrongConstant")
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.context = this.getActivity();

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            this.village_id = bundle.getString("village_id");
            this.na_id = bundle.getString("na_id");
        }


        this.initRefresh();

        this.getThead();
    }

    private void getThead() {
        String ui_token = SharedPreferences.getInstance().getString("ui_token", "");
        this.url = AppHttpOpenUrl.getUrl("Neighboractivtytoin/index");
        HashMap<String, String> map = new HashMap();
        // Sent as the page number: 1 for the first request, then raised by load-more before each
        // later one.
        map.put("p", "" + this.p);
        map.put("na_id", na_id);
        map.put("is_my", "0");
        map.put("village_id",this.village_id);
        // When no ui_token is stored, an empty string is sent.
        map.put("token", ui_token);
        HashMap<String, String> listparams = AppHttpOpenUrl.setHashMap(map);
        UtilTools.setDoLoop(true);
        UtilTools.doThead(this.mHandle, this.url, listparams);
    }

    private void getData() {
        List<Map<String,String>> data = new ArrayList<>();
        String result =	ParentBusiness.getJsonKeyString(context,content, "result");
        String message = ParentBusiness.getJsonKeyString(context,result, "pagecount");
        // parseInt throws for a missing or non-numeric pagecount, and nothing in this class
        // catches it.
        this.pCount = Integer.parseInt(message);
        message = ParentBusiness.getJsonKeyString(context,result, "count");
        // A count below one shows the empty layout and leaves mDatas and the load-more footer as
        // they are.
        if (Integer.parseInt(message) < 1) {
            this.emptyLayout.showEmpty();
        } else {
            List<Map<String,String>>	data2 = ParentBusiness.dataMakeJsonToList(result);
            this.mDatas.addAll(data2);
            this.myActivitesListRecyclerAdapter .notifyDataSetChanged();

            if (this.bgaRefresh.isLoadingMore()) {
                this.bgaRefresh.endLoadingMore();
            }
        }
    }

    /**
     * p is lowered only when a load-more was running, because only load-more raised it. For
     * example, a failed request for page 3 returns p to 2, so the next load-more asks for page 3
     * again.
     */
    private void endLoadingMoreOnFailure() {
        if (this.bgaRefresh.isLoadingMore()) {
            this.bgaRefresh.endLoadingMore();
            --this.p;
        }
    }

    private void initRefresh() {
        this.bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            // Pull-down never reloads: the indicator closes at once and, while p is 1, the header
            // shows the first-page text.
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                NeighborhoodActivitesDetailListFragment.this.bgaRefresh.endRefreshing();
                if (NeighborhoodActivitesDetailListFragment.this.p <= 1) {
                    NeighborhoodActivitesDetailListFragment.this.mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
                }

            }

            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // With pCount 3, two load-mores request pages 2 and 3, and the third sets the
                // last-page text and returns false. Returning true keeps the footer loading until
                // getData or endLoadingMoreOnFailure ends it.
                if (NeighborhoodActivitesDetailListFragment.this.p < NeighborhoodActivitesDetailListFragment.this.pCount) {
                    ++NeighborhoodActivitesDetailListFragment.this.p;
                    NeighborhoodActivitesDetailListFragment.this.getThead();
                } else {
                    NeighborhoodActivitesDetailListFragment.this.mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }

                return true;
            }
        });
        this.mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(this.context, true, true);
        this.mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        this.bgaRefresh.setRefreshViewHolder(this.mDefineBAGRefreshWithLoadView);
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false));
        this.mRecyclerView.setHasFixedSize(true);
        this.mRecyclerView.setNestedScrollingEnabled(false);// 禁用嵌套滚动
        // The adapter receives mDatas at construction, which is why getData only adds to that list
        // and then notifies.
        this.myActivitesListRecyclerAdapter = new FragmentActivityListAdapter(context, R.layout.fragment_activity_list_item_layout, mDatas);
        this.mRecyclerView.setAdapter(this.myActivitesListRecyclerAdapter);
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here sets bgaRefresh to null, which mHandle checks so that late replies are
        // ignored.
        this.unbinder.unbind();
    }
}
