/*
 * Shows one tab of a paged list of discussion items for the village whose id is stored under
 * default_village_id, fetching each page from the Transactions/index endpoint. onActivityCreated
 * sets up the RecyclerView, adapter and refresh delegate, then getThead builds the URL for page p
 * and hands it to UtilTools.doThead along with mHandle. mHandle passes a successful payload to
 * getData(String), which checks the JSON status, keeps the result string in sueContent and reaches
 * getData() through mainLayout to load the rows and pCount. Pull-down returns to page 1, pull-up
 * advances p up to pCount, and tapping a row opens an activity chosen by the row's tag.
 */
package com.ralsatec.yeweihui.view.fragment.yeweihui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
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
import com.ralsatec.yeweihui.adapter.yeweihuioahome.PastRecyclerAdapter2;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.yeweihui.DiscussConferActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.MultipleChoiceActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.MultipleOrderActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.SingeOrderActivity;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DiscussTagFragment extends BaseFragment {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    PastRecyclerAdapter2 pastRecyclerAdapter;//成员适配器
    BGAMoocStyleRefreshViewHolder refreshViewHolder;//刷新样式
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;//自定义刷新样式
    public static final String TITLE_TAG = "tabTitle";
    Unbinder unbinder;
    /**
     * Page count from the last response's pagecount; it starts at 1, so load-more fetches nothing
     * until a reply reports more pages.
     */
    int pCount = 1;
    /**
     * Current 1-based page number, sent as the /p/ URL segment and changed only by the refresh
     * delegate.
     */
    int p = 1;
    /**
     * Raw JSON text of the last successful response's result object, read by getData().
     */
    String sueContent = "";
    String url = "";
    String cType="";
    String village_id = "";
    /**
     * Receives the request outcome as a Bundle with status, msg and data; only status "0" forwards
     * data to getData(String), and any other status shows msg as a toast, leaving the list and
     * empty view unchanged.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle b = msg.getData();
            String status = b.getString("status");
            String msgStr = b.getString("msg");
            if (!"0".equals(status)) {
                RxToast.showToast(msgStr);
            } else {
                String data = b.getString("data");
                getData(data);
            }
        }
    };
    View view;

    /**
     * Title, type and village id travel as fragment arguments; type becomes cType, which adds the
     * is_last segment to the request URL.
     */
    public static DiscussTagFragment newInstance(String title, String type, String village_id) {
        Bundle bundle = new Bundle();
        DiscussTagFragment fragment = new DiscussTagFragment();
        bundle.putString(TITLE_TAG, title);
        bundle.putString("type", type);
        bundle.putString("village_id", village_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.tag_discuss_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fills the inherited context used by the layout manager, the adapter and ParentBusiness.
        context = getActivity();
        Bundle saveInstanceState = getArguments();
        if (saveInstanceState != null) {
            cType = saveInstanceState.getString("type");
            village_id = saveInstanceState.getString("village_id");
        }
         // The stored default village id overwrites the value just read from the arguments, so
         // requests use only the stored one.
         village_id=SharedPreferences.getInstance().getString("default_village_id","");
        // initRefresh must run before the first request, because the response path calls
        // pastRecyclerAdapter.setData and bgaRefresh, which would fail while the adapter is still
        // null.
        initRefresh();
        getThead();
    }

    private void initBind() {
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        bgaRefresh = view.findViewById(R.id.bga_refresh);
        emptyLayout = view.findViewById(R.id.emptyLayout);
    }

    /**
     * Reads count, list and pagecount from sueContent; a count of 0 shows the empty view,
     * otherwise the list goes to the adapter. If count or pagecount is not an integer string,
     * Integer.parseInt throws, and the catch in getData(String) shows the parse-error text.
     */
    private void getData() {
        ParentBusiness.context = context;
        List<Map<String, String>> list = new ArrayList<>();
        int count = Integer.parseInt(ParentBusiness.getJsonKeyString(context, sueContent, "count"));
         list = ParentBusiness.dataMakeJsonToArray(sueContent, "list");
        pCount = Integer.parseInt(ParentBusiness.getJsonKeyString(context, sueContent, "pagecount"));
        // pCount is already updated at this point, so an empty reply still resets the page limit.
        if (count == 0) {
            emptyLayout.showEmpty();
        } else {
            pastRecyclerAdapter.setData(list);
            // Hiding the empty view and closing the load-more footer are posted to the UI thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    emptyLayout.hide();
                    bgaRefresh.endLoadingMore();
                }
            });
        }
    }

    private void initRefresh() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        pastRecyclerAdapter = new PastRecyclerAdapter2(context, new PastRecyclerAdapter2.InterfaceClick() {

        @Override
        public void itemClick(View view) {
            // Each row's tag has the form t_id|type; for example "35|2" opens
            // MultipleOrderActivity with t_id "35". A type other than 1, 2, 3 or 4 opens nothing,
            // and every target receives t_id, village_id and discuss_type "normal".
            String tag = view.getTag().toString();
            if(!TextUtils.isEmpty(tag)){
                String[] arrTag=tag.split("\\|");
                String t_id = arrTag[0];
                if("1".equals(arrTag[1])){
                    Intent intent = new Intent(getContext().getApplicationContext(),
                            SingeOrderActivity.class);
                    intent.putExtra("t_id", t_id);
                    intent.putExtra("village_id", village_id);
                    intent.putExtra("discuss_type", "normal");
                    startActivity(intent);
                }else if("2".equals(arrTag[1])){
                    Intent intent = new Intent(getContext().getApplicationContext(),
                            MultipleOrderActivity.class);
                    intent.putExtra("t_id", t_id);
                    intent.putExtra("village_id", village_id);
                    intent.putExtra("discuss_type", "normal");
                    startActivity(intent);
                }else if("4".equals(arrTag[1])){
                    Intent intent = new Intent(getContext().getApplicationContext(),
                            MultipleChoiceActivity.class);
                    intent.putExtra("t_id", t_id);
                    intent.putExtra("village_id", village_id);
                    intent.putExtra("discuss_type", "normal");
                    startActivity(intent);
                }else if("3".equals(arrTag[1])){
                    Intent intent = new Intent(getContext().getApplicationContext(),
                            DiscussConferActivity.class);
                    intent.putExtra("t_id", t_id);
                    intent.putExtra("village_id", village_id);
                    intent.putExtra("discuss_type", "normal");
                    startActivity(intent);
                }
            }

            }
        });
        mRecyclerView.setAdapter(pastRecyclerAdapter);
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
                // Pull-down reloads only after paging past page 1: it clears the adapter's rows,
                // resets p to 1 and fetches again. On page 1 it just ends the animation and shows
                // the first-page text.
                if (p > 1) {
                    pastRecyclerAdapter.clear();
                    p = 1;
                    getThead();
                    bgaRefresh.endRefreshing();
                } else {
                    bgaRefresh.endRefreshing();
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
                // Advances only while p < pCount; with pCount 3, pulls on pages 1 and 2 fetch
                // pages 2 and 3, and a pull on page 3 shows the last-page text and returns false.
                mDefineBAGRefreshWithLoadView.hideLoadingMoreImg();
                if (p < pCount) {
                    p++;
                    getThead();
                    bgaRefresh.endLoadingMore();
                    return true;
                } else {
                    bgaRefresh.endLoadingMore();
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                }

                return false;
            }
        });

    }


    /**
     * Builds the request for page p, or shows the empty view when village_id is null or empty. For
     * village 12, cType "1" and page 2, the path after /token/<token> is
     * /village_id/12/is_last/1/t_status/0/p/2, and AppHttpOpenUrl.getUrl joins it with
     * Transactions/index.
     */
    private void getThead() {
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        if(village_id==null){
            emptyLayout.showEmpty();
            return;
        }
        if (!TextUtils.isEmpty(village_id)) {
            //研讨大厅
            url = "/village_id" + "/" + village_id;
            if(!TextUtils.isEmpty(cType)){
                url+="/is_last/" + cType;
            }
            // t_status is fixed at 0 for every request from this tab.
            url+="/t_status/" + 0;
            url+="/p" + "/" + p;
            url = AppHttpOpenUrl.getUrl("Transactions/index", "/token" + "/" + token + url);
            Log.v("url", "url=" + url);
            UtilTools.doThead(mHandle, url);
        } else {
            emptyLayout.showEmpty();
            return;
        }
    }

    /**
     * An empty body shows the empty view. A JSON status of "0" stores result and renders it, and
     * any other status shows the server's msg on the error view. Any exception from parsing or
     * rendering, including a failed parseInt in getData(), shows the parse-error text.
     */
    private void getData(String data) {
        if (TextUtils.isEmpty(data)) {
            // unbind in onDestroyView sets emptyLayout to null, so a reply arriving after the view
            // is gone must not touch it; the empty catch blocks below absorb the same case.
            if (emptyLayout != null) {
                emptyLayout.showEmpty();
            }
            return;
        }
        try {
            emptyLayout.hide();
        } catch (Exception e) {

        }
        JSONObject j = null;
        try {
            j = JSON.parseObject(data);
            String status = j.getString("status");
            if ("0".equals(status)) {
                sueContent = j.getString("result");
                mainLayout();
            } else {
                try {
                    emptyLayout.showError(R.drawable.ic_error, j.getString("msg"));
                } catch (Exception i) {

                }
            }
        } catch (Exception e) {
            try {
                emptyLayout.showError(R.drawable.ic_error, "数据解析错误!");
            } catch (Exception i) {

            }
        }
    }

    private void mainLayout() {
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, which is why the response path null-checks emptyLayout or
        // catches around it.
        unbinder.unbind();
    }
}
