/*
 * Lists the current user's invitations for the default village, one page at a time, from the
 * Villagemember/my_Invitation endpoint. It supports pull-down refresh, pull-up paging and deleting
 * a row. onActivityCreated reads the idTag argument, then the token and village id from
 * SharedPreferences, builds the refresh layout and adapter, and calls getThead for page 1. Each
 * request goes out through UtilTools.doThead, and its reply arrives in one of three Handlers;
 * mHandle stores the reply in content, and getData turns it into rows and a page count. The fields
 * p and pCount are shared page state that the refresh delegate, the handlers and getThead all read
 * or change.
 */
package com.ralsatec.yeweihui.view.activity.my;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.my.HomeVerifyRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyHomeVerifyFragment extends Fragment {

    public static final String TITLE_TAG = "tabTitle";
    public static final String Id_TAG = "idTag";
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    Unbinder unbinder;

    Context context;
    View view;

    /**
     * Replaced in onActivityCreated by the idTag argument; "0" only holds until then.
     */
    String id="0";

    //下拉刷新类定义
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;

    HomeVerifyRecyclerAdapter homeRecyclerAdapter;

    /*设定加载到第几页*/
    int pCount = 1;
    /**
     * Current page, sent as "p". It starts at 1, rises by one per load-more, steps back on a
     * failed load-more and returns to 1 on refresh or a successful delete. pCount holds the
     * server's pagecount, which is the upper bound for p.
     */
    int p = 1;

    String token;
    String village_id;
    /**
     * url holds the latest request address; content holds the latest successful list reply, which
     * getData parses.
     */
    String url = "";
    String content = "";
    String po_status="";

    /**
     * Puts title and idTag into the arguments Bundle, which the framework restores with the
     * fragment; in this fragment only idTag is read back, in onActivityCreated.
     */
    public static MyHomeVerifyFragment newInstance(String title, String idTag) {
        Bundle bundle = new Bundle();
        MyHomeVerifyFragment fragment = new MyHomeVerifyFragment();
        bundle.putString(TITLE_TAG, title);
        bundle.putString(Id_TAG, idTag);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 获取小区数据
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The Bundle carries status, msg and data. An outer status "0" means a reply came
            // back, and the JSON's own status "0" means the server accepted it; any other inner
            // status shows the empty view.
            Bundle bundle = null;
            bundle = msg.getData();
            String status = bundle.getString("status");
            String msg0 = bundle.getString("msg");

            if ("0".equals(status)) {
                String data = bundle.getString("data");
                JSONObject parseObject = JSONObject.parseObject(data);
                String status0 = parseObject.getString("status");

                if ("0".equals(status0)) {
                    content = data;
                    getData();
                } else {
                    emptyLayout.showEmpty();
                }

            } else {
                // On a failed request the page is stepped back if this was a load-more, so the
                // next pull asks for the same page again; e.g. p went from 2 to 3, the call
                // failed, and p returns to 2.
                Toast.makeText(context, msg0, Toast.LENGTH_LONG).show();
                emptyLayout.showEmpty();
                if (bgaRefresh.isLoadingMore()) {
                    p = p - 1;
                    bgaRefresh.endLoadingMore();
                }

            }
        }
    };

    /**
     * 删除家庭成员的结果
     */
    Handler mHandleDelete = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            Bundle bundle = null;
            bundle = msg.getData();
            String status = bundle.getString("status");
            String msg0 = bundle.getString("msg");

            if ("0".equals(status)) {
                String data = bundle.getString("data");
                JSONObject parseObject = JSONObject.parseObject(data);
                String status0 = parseObject.getString("status");

                // On success the list is emptied and reloaded from page 1.
                if ("0".equals(status0)) {
                    Toast.makeText(context, parseObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    homeRecyclerAdapter.clear();
                    p = 1;
                    getThead();
                } else {
                    Toast.makeText(context, parseObject.getString("msg"), Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(context, msg0, Toast.LENGTH_LONG).show();
                emptyLayout.showEmpty();

            }
        }
    };
    /**
     * 更新的结果
     */
    Handler mHandleUpdate = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            Bundle bundle = null;
            bundle = msg.getData();
            String status = bundle.getString("status");
            String msg0 = bundle.getString("msg");

            if ("0".equals(status)) {
                String data = bundle.getString("data");
                JSONObject parseObject = JSONObject.parseObject(data);
                String status0 = parseObject.getString("status");

                if ("0".equals(status0)) {
                    Toast.makeText(context, parseObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    // After a successful update the list is cleared and reloaded at the current p,
                    // whereas a deletion restarts at page 1.
                    homeRecyclerAdapter.clear();
                    getThead();
                } else {
                    Toast.makeText(context, parseObject.getString("msg"), Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(context, msg0, Toast.LENGTH_LONG).show();
                emptyLayout.showEmpty();

            }
        }
    };



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife fills the three @BindView fields from this view; unbinder is kept so
        // onDestroyView can release them.
        view = inflater.inflate(R.layout.activity_appmy_my_home_tag_list_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();

        // Precondition: the fragment was given arguments, as newInstance does; otherwise
        // getArguments() is null and this line throws.
        id = (String) getArguments().get(Id_TAG);


        // initBind assigns the same three view fields again by id from the inflated view.
        initBind();

        token = SharedPreferences.getInstance().getString("ui_token", "");
        village_id = SharedPreferences.getInstance().getString("default_village_id", "");

        // Tapping the empty view's error button retries the fetch with the current p.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getThead();
            }
        });
        // The loading state stays until getData hides it or a handler switches to the empty view.
        emptyLayout.showLoading();
        // initRefresh creates homeRecyclerAdapter, which getData and the handlers use, so it runs
        // before the first fetch.
        initRefresh();
        p = 1;
        getThead();
    }

    private void initBind() {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        bgaRefresh = (BGARefreshLayout) view.findViewById(R.id.bga_refresh);
        emptyLayout = (EmptyLayout) view.findViewById(R.id.emptyLayout);
    }

    /**
     * 获取小区数据
     */
    private void getThead() {
        // Every list request sends village_id, page p and token; AppHttpOpenUrl.setHashMap
        // produces the map that is actually posted, and mHandle receives the reply.
        url = AppHttpOpenUrl.getUrl("Villagemember/my_Invitation");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("village_id", village_id);
        hashMap.put("p", p + "");
        hashMap.put("token", token);
        HashMap<String, String> stringHashMap = AppHttpOpenUrl.setHashMap(hashMap);
        UtilTools.doThead(mHandle, url, stringHashMap);
    }

    /**
     * 获取小区信息
     * */
    private void getData() {
        ParentBusiness.context = context;
        List<String> valuesLlist = new ArrayList<String>();
        List<Map<String, String>> mapList = new ArrayList<Map<String, String>>();

        valuesLlist.add("result");

        // content holds the whole reply, and its result object carries pagecount and the rows. A
        // missing or non-numeric pagecount makes parseInt throw. Example: pagecount "3" lets
        // load-more go up to p = 3.
        String result = ParentBusiness.getJsonKeyString(context, content, "result");
        String pageConunt = ParentBusiness.getJsonKeyString(context, result, "pagecount");
        pCount = Integer.parseInt(pageConunt);

        // The rows are parsed before the detach check. If the fragment has lost its activity or
        // view by the time the reply arrives, nothing touches the UI.
        final List<Map<String, String>> finalDataList = ParentBusiness.dataMakeJsonToList(result);
        if (getActivity() == null || getView() == null) {
            return;
        }
        // View changes go through runOnUiThread: the adapter gets the page's rows and is re-set,
        // the empty view is hidden, and a pending load-more is ended so the footer stops.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                homeRecyclerAdapter.setData(finalDataList);
                mRecyclerView.setAdapter(homeRecyclerAdapter);

                emptyLayout.hide();

                if (bgaRefresh.isLoadingMore())
                    bgaRefresh.endLoadingMore();
            }
        });

    }

    /*
     * 设置数据*/
    private void initRefresh() {
        // This one header object shows the loading text and, from the delegate below, the
        // first-page and last-page notices.
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        // 设置正在加载更多时显示的文字
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);

        homeRecyclerAdapter = new HomeVerifyRecyclerAdapter(context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View v) {
               // Each clicked button carries the row's vm_id as its tag. Only delete_btn is
               // handled, and deletion runs only after the dialog is confirmed.
               final String vm_id = v.getTag().toString();
               switch (v.getId()) {
                   case R.id.delete_btn:
                       DialogUtils.showMyDialog(context, "提示", "确定要删除吗？", "确定", "", new DialogUtils.DialogMessageClick2() {

                           @Override
                           public void onSureClick() {
                               deleteThread(vm_id);
                           }

                           @Override
                           public void onCancleClick() {

                           }
                       });

                       break;
               }
            }
        });

        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down reloads only when past page 1: it clears the rows, resets p to 1 and
                // refetches. On page 1 it just shows the first-page notice. endRefreshing is
                // called at once in both cases, not when the reply lands.
                if (p > 1) {
                    homeRecyclerAdapter.clear();
                    p = 1;
                    getThead();
                    bgaRefresh.endRefreshing();
                } else {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
                    bgaRefresh.endRefreshing();
                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Load-more fetches page p+1 while p < pCount and returns true, so the footer
                // stays until getData or the failure branch ends it. At the last page it returns
                // false; e.g. with pCount 3 and p 3, no request is made and the last-page notice
                // is shown.
                if (p < pCount) {
                    p = p + 1;
                    getThead();
                    return true;
                } else {
                    bgaRefresh.endLoadingMore();
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
            }

        });
    }

    /**
     * 删除家庭成员
     */
    private void deleteThread(final String vm_id) {
        // Posts village_id, the row's vm_id and token; mHandleDelete receives the reply.
        url = AppHttpOpenUrl.getUrl("Villagemember/myDeleteHome");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("village_id", village_id);
        hashMap.put("vm_id", vm_id);
        hashMap.put("token", token);
        HashMap<String, String> stringHashMap = AppHttpOpenUrl.setHashMap(hashMap);
        UtilTools.doThead(mHandleDelete, url, stringHashMap);
    }

    /**
     * 更新
     */
    private void doUpdate(final String vm_id) {
        // Posts the same fields to Housevote/update; mHandleUpdate receives the reply.
        url = AppHttpOpenUrl.getUrl("Housevote/update");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("village_id", village_id);
        hashMap.put("vm_id", vm_id);
        hashMap.put("token", token);
        HashMap<String, String> stringHashMap = AppHttpOpenUrl.setHashMap(hashMap);
        UtilTools.doThead(mHandleUpdate, url, stringHashMap);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. Calling unbind a second time throws IllegalStateException,
        // as the binding class shows.
        unbinder.unbind();
    }
}
