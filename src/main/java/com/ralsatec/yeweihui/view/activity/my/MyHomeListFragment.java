/*
 * Shows a paged, pull-to-refresh swipe list of village members fetched from
 * "Villagemember/my_Invitation" with the stored village id and token. Each request goes through
 * UtilTools.doThead and comes back to a Handler, which reads "status", "msg" and "data" from the
 * message Bundle. The fields p and pCount drive load-more. After a successful audit, removal or
 * update, the handler resets p to 1, clears dataList and the adapter, and fetches again.
 * onActivityCreated must call initRefresh before the first getThead, because the list response
 * path uses the adapter that initRefresh creates.
 */
package com.ralsatec.yeweihui.view.activity.my;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSONObject;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.my.HomeSwipeListAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.DensityUtils;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyHomeListFragment extends Fragment {


    /**
     * Argument keys written by newInstance; only Id_TAG is read back, in onActivityCreated.
     */
    public static final String TITLE_TAG = "tabTitle";
    public static final String Id_TAG = "idTag";

    public static MyHomeListFragment newInstance(String title, String id) {
        Bundle bundle = new Bundle();
        MyHomeListFragment fragment = new MyHomeListFragment();
        bundle.putString(TITLE_TAG, title);
        bundle.putString(Id_TAG, id);
        fragment.setArguments(bundle);
        return fragment;
    }


    @BindView(R.id.listView)
    SwipeMenuListView listView;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    /**
     * Kept as a field so load-more can change its text once the last page is reached.
     */
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    Unbinder unbinder;
    Context context;

    HomeSwipeListAdapter homeRecyclerAdapter;
    View view;
    SwipeMenuCreator creator;

    String id = "0";
    /**
     * Total page count from the last list response; starting at 1 means load-more is refused (1 <
     * 1 is false) until a response arrives.
     */
    int pCount = 1;
    /**
     * One-based page index sent as "p" on every list request.
     */
    int p = 1;
    /**
     * Raw JSON of the last successful list response, parsed by getData.
     */
    String content ="";

    String po_status = "";
    /**
     * Passed to the adapter constructor, so it must be read from preferences before initRefresh
     * runs.
     */
    String yememberlevel = "0";
    private String token, village_id;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_appmy_my_home_tag_list_layout, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();

        // getArguments() is non-null only when the fragment was built through newInstance.
        id = (String) getArguments().get(Id_TAG);

        // Both values default to "" when nothing is stored and are sent as-is on every request.
        village_id = SharedPreferences.getInstance().getString("default_village_id", "");
        token = SharedPreferences.getInstance().getString("ui_token", "");

        // The error button retries with the current p rather than resetting it to page 1.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getThead();
            }
        });
        // Stays visible until a handler hides it or switches to the empty state.
        emptyLayout.showLoading();

        yememberlevel = SharedPreferences.getInstance().getString("yememberlevel", "");

        initRefresh();

        p = 1;
        getThead();


        // Only rows whose adapter view type is 1 get a menu item; menus of other types receive no
        // items. The one item added here is index 0 in the click listener below.
        creator = new SwipeMenuCreator() {
            @Override
            public void create(com.baoyz.swipemenulistview.SwipeMenu menu) {
                int menuViewType = menu.getViewType();

                if (menuViewType == 1) {
                    // create "删除" item
                    com.baoyz.swipemenulistview.SwipeMenuItem item1 = new com.baoyz.swipemenulistview.SwipeMenuItem(context);
                    //删除颜色
                    item1.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));
                    //        		删除宽度
                    item1.setWidth(DensityUtils.dp2px(context, 90));
                    //        		删除按钮文本
                    item1.setTitle("移除成员");
                    //        		删除按钮文本大小
                    item1.setTitleSize(15);
                    //        		删除按钮文本颜色
                    item1.setTitleColor(Color.WHITE);
                    //        	添加删除
                    menu.addMenuItem(item1);

                }

            }
        };
        listView.setMenuCreator(creator);

        swipeEvent();

    }

    private void swipeEvent() {
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {

                // The position indexes dataList, so dataList must stay in step with the rows the
                // list displays.
                final String vm_id = dataList.get(position).get("vm_id");


                // Index 0 is the only item the creator ever adds; the request is sent only after
                // the user confirms the dialog.
                switch (index) {
                    case 0:
                        DialogUtils.showMyDialog(context,"提示","确定要删除吗？","确定","取消",new DialogUtils.DialogMessageClick2(){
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
                // In this library, returning false lets the menu close after the click.
                return false;
            }
        });
        listView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

            @Override
            public void onSwipeStart(int position) {
                // swipe start
                vm_pid  = dataList.get(position).get("vm_pid");

            }

            @Override
            public void onSwipeEnd(int position) {
                // swipe end
            }
        });
        listView.setOnMenuStateChangeListener(new SwipeMenuListView.OnMenuStateChangeListener() {
            @Override
            public void onMenuOpen(int position) {
            }

            @Override
            public void onMenuClose(int position) {
            }
        });
    }

    /**
     * Builds the list request for page p; setHashMap's result replaces the map, and the response
     * is delivered to mHandle.
     */
    private void getThead() {

        String url = AppHttpOpenUrl.getUrl("Villagemember/my_Invitation");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("village_id", village_id);
        map.put("p", p + "");
        map.put("token", token);


        map = AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(mHandle, url, map);


    }

    /**
     * The outer "status" of "0" means the call itself succeeded; the inner JSON "status" of "0"
     * means the server accepted it. Only then is the body saved and getData run. Because getData
     * runs inside the try, its parse errors are caught here as well.
     */
    Handler mHandle = new Handler() {

        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            Bundle data = msg.getData();
            String status = data.getString("status");
            String msg2 = data.getString("msg");
            try {
                if ("0".equals(status)) {
                    String jsonStr = data.getString("data");
                    JSONObject json = JSONObject.parseObject(jsonStr);
                    String status2 = json.getString("status");
                    if ("0".equals(status2)) {
                        content = jsonStr;
                        getData();
                    } else {
                        // When the server rejects the call, the empty view is shown with no toast;
                        // a transport failure below also shows its message.
                        emptyLayout.showEmpty();
                    }

                } else {
                    Toast.makeText(context, msg2, Toast.LENGTH_LONG).show();
                    emptyLayout.showEmpty();
                }
            } catch (Exception e) {

            }
        }
    };

    /**
     * Rows from every page loaded so far, one map of string fields per row, read by the swipe
     * listeners by position.
     */
    private List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();

    /**
     * Reads the "result" object from content, then reads "pagecount" from it. For example, if
     * pagecount is "3", load-more is allowed while p is 1 or 2. A missing or non-numeric count
     * makes parseInt throw before any view changes.
     */
    private void getData() {
        ParentBusiness.context = context;
        String jsonArray = ParentBusiness.getJsonKeyString(context, content, "result");
        pCount = Integer.parseInt(ParentBusiness.getJsonKeyString(context, jsonArray, "pagecount"));
        // Page 1 replaces dataList; later pages are appended to it. Swipe positions index
        // into it, so it must match what the adapter shows.
        if (p == 1) {
            dataList = new ArrayList<Map<String, String>>();
        }
        // Holds only the rows of this response's page.
        final List<Map<String, String>> pageList = ParentBusiness.dataMakeJsonToList(jsonArray);
        dataList.addAll(pageList);
        // View updates are posted to the activity's UI thread; getActivity() must still be
        // attached when the response arrives.
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                // The adapter receives only the current page and is set on the list again; whether
                // earlier pages stay visible depends on how HomeSwipeListAdapter.setData treats
                // its data.
                homeRecyclerAdapter.setData(pageList);
                listView.setAdapter(homeRecyclerAdapter);

                emptyLayout.hide();
                // Stops the load-more indicator started by the delegate once the new page is
                // shown.
                if (bgaRefresh.isLoadingMore()) {
                    bgaRefresh.endLoadingMore();
                }
            }
        });
    }

    /**
     * 刷新布局
     */
    private void initRefresh() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);

        // The adapter reports button taps through this callback; the tapped view's tag carries the
        // vm_id that is sent for audit.
        homeRecyclerAdapter = new HomeSwipeListAdapter(getActivity(), yememberlevel, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View v) {
                String vmId = v.getTag().toString();
                getShenThread(vmId);
            }
        });

        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Clears both the row list and the adapter so page 1 starts fresh. endRefreshing
                // is called right away, without waiting for the response.
                dataList.clear();
                homeRecyclerAdapter.clear();
                p = 1;
                getThead();
                bgaRefresh.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Example: with pCount 3, p 1 becomes 2 and 2 becomes 3, each with a fetch; at p 3
                // loading stops and false tells the layout nothing is loading.
                if (p < pCount) {
                    p++;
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
     * 申请审核
     *
     */
    private void getShenThread(String vmId) {
        // Sends the audit request for one member row; the result is handled by mHandleShenhe.
        String url = AppHttpOpenUrl.getUrl("Villagemember/auditInvitation");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("village_id", village_id);
        map.put("vm_id", vmId);
        map.put("token", token);

        map = AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(mHandleShenhe, url, map);
    }
    /**
     * On success, reloads from page 1; on failure, shows the server's inner "msg" or the outer
     * transport "msg".
     */
    Handler mHandleShenhe = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            Bundle data = msg.getData();
            String status = data.getString("status");
            String msg2 = data.getString("msg");
            if ("0".equals(status)) {
                String jsonStr = data.getString("data");
                JSONObject json = JSONObject.parseObject(jsonStr);
                String status2 = json.getString("status");
                if ("0".equals(status2)) {
                    dataList.clear();
                    homeRecyclerAdapter.clear();
                    p = 1;
                    getThead();

                } else {
                    RxToast.showToast(json.getString("msg"));
                }

            } else {
                RxToast.showToast(msg2);
            }

        }
    };
    /**
     * Set by onSwipeStart to the vm_pid of the row being swiped.
     */
    String vm_pid;
    /**
     * 移除成员
     *
     */
    private void deleteThread(String vmId) {
        // Sends the removal request for the confirmed row's vm_id; the result goes to
        // mHandleDelete.
        String url = AppHttpOpenUrl.getUrl("Villagemember/myDeleteHome");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("village_id", village_id);
        map.put("vm_id", vmId);
        map.put("token", token);

        map = AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(mHandleDelete, url, map);
    }

    /**
     * Toasts the server message whether it accepted or rejected the removal, and reloads page 1
     * only on acceptance.
     */
    Handler mHandleDelete = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            Bundle data = msg.getData();
            String status = data.getString("status");
            String msg2 = data.getString("msg");
            if ("0".equals(status)) {
                String jsonStr = data.getString("data");
                JSONObject json = JSONObject.parseObject(jsonStr);
                String status2 = json.getString("status");
                if ("0".equals(status2)) {
                    Toast.makeText(context, json.getString("msg"), Toast.LENGTH_SHORT).show();
                    dataList.clear();
                    homeRecyclerAdapter.clear();
                    p = 1;
                    getThead();
                } else {
                    Toast.makeText(context, json.getString("msg"), Toast.LENGTH_SHORT).show();

                }

            } else {
                Toast.makeText(context, msg2, Toast.LENGTH_LONG).show();
                // emptyLayout is null once onDestroyView has unbound the views, so a late response
                // skips the empty state.
                if (emptyLayout != null) {
                    emptyLayout.showEmpty();
                }
            }

        }
    };

    /**
     * 更新投票结果
     *
     */
    private void doUpdate(String vmId) {
        // Posts the same village_id, vm_id and token fields to "Housevote/update"; the result goes
        // to mHandleUpdate.
        String url = AppHttpOpenUrl.getUrl("Housevote/update");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("village_id", village_id);
        map.put("vm_id", vmId);
        map.put("token", token);

        map = AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(mHandleUpdate, url, map);
    }

    /**
     * Handles responses the same way as mHandleDelete, but touches emptyLayout without a null
     * check on transport failure.
     */
    Handler mHandleUpdate = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            Bundle data = msg.getData();
            String status = data.getString("status");
            String msg2 = data.getString("msg");
            if ("0".equals(status)) {
                String jsonStr = data.getString("data");
                JSONObject json = JSONObject.parseObject(jsonStr);
                String status2 = json.getString("status");
                if ("0".equals(status2)) {
                    Toast.makeText(context, json.getString("msg"), Toast.LENGTH_SHORT).show();
                    dataList.clear();
                    homeRecyclerAdapter.clear();
                    p = 1;
                    getThead();
                } else {
                    Toast.makeText(context, json.getString("msg"), Toast.LENGTH_SHORT).show();

                }

            } else {
                Toast.makeText(context, msg2, Toast.LENGTH_LONG).show();
                emptyLayout.showEmpty();
            }

        }
    };


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields to null; a second unbind would throw.
        unbinder.unbind();
    }

}
