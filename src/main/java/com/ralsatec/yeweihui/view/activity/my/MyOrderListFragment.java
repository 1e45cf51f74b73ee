/*
 * Shows one tab of the user's purchase orders as a paged load-more list, and lets the user open,
 * delete or re-buy an order. onActivityCreated reads the p_type and po_status arguments and the
 * stored token and village id, sets up the refresh layout and adapter, and calls getThead for page
 * p. The reply arrives in mHandle, which stores the JSON in content and lets getData parse it into
 * rows. Loading more raises p while p < pCount, and a failed page lowers it again. Deletion runs
 * from the confirm dialog through deleteThread to mHandleDelete, which all use the po_id field set
 * on click.
 */
package com.ralsatec.yeweihui.view.activity.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.my.OrderListRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyOrderListFragment extends Fragment {
    /**
     * Argument key under which newInstance stores the tab title.
     */
    public static final String TITLE_TAG = "tabTitle";
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    Context context;
    String token;
    String village_id;
    /**
     * pCount is the page count from the last reply and p is the page last requested, starting at
     * 1; load-more compares the two.
     */
    int pCount = 1;
    int p = 1;
    OrderListRecyclerAdapter orderListRecyclerAdapter;
    String url = "";
    /**
     * Raw JSON of the last successful list reply, set by mHandle and read by getData.
     */
    String content = "";
    String po_status = "";
    String p_type = "";
    String id = "";
    String orderString = "";
    /**
     * True while a list request started from onActivityCreated or the error button is pending;
     * onHiddenChanged skips its reload while it is set, and every mHandle reply clears it.
     * Load-more requests do not set it.
     */
    Boolean doGetSubmit = false;
    /**
     * Id of the order chosen for deletion, kept in a field because the confirm callback,
     * deleteThread and mHandleDelete all read it after the click.
     */
    String po_id = "0";
    ZLoadingDialog loaddialog;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    /**
     * Receives the list reply as a Bundle with status, msg and data. An outer status other than
     * "0" is shown as an error, while an inner status other than "0" in the data JSON is shown as
     * an empty list.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            doGetSubmit = false;
            String status = data.getString("status");
            String msg2 = data.getString("msg");
            if (!"0".equals(status)) {
                if (bgaRefresh.isLoadingMore()) {
                    // A failed load-more undoes the p++ from onBGARefreshLayoutBeginLoadingMore,
                    // so the next attempt asks for the same page: p raised from 2 to 3 goes back
                    // to 2.
                    p--;
                    bgaRefresh.endLoadingMore();
                }
                emptyLayout.showError(R.drawable.ic_error, msg2);
            } else {
                String jsonString = data.getString("data");

                if (TextUtils.isEmpty(jsonString)) {
                    emptyLayout.showError(R.mipmap.ic_empty, "还没有信息，等会再来看看吧!");
                } else {
                    // getData runs inside this try, so a non-numeric pagecount or count, or any
                    // parse error, is only printed and the screen is left as it was.
                    try {
                        com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(jsonString);
                        if ("0".equals(jsonObject.getString("status"))) {
                            content = jsonString;
                            getData();
                        } else {
                            emptyLayout.showEmpty();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };
    /**
     * Handles the delete reply; the loading dialog shown in onSureClick is dismissed first,
     * whatever the outcome.
     */
    Handler mHandleDelete = new Handler() {
        @Override
        public void handleMessage(@NonNull Message messageDelete) {
            super.handleMessage(messageDelete);
            loaddialog.dismiss();

            Bundle data = messageDelete.getData();
            String status = data.getString("status");
            String msg2 = data.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(context, msg2, Toast.LENGTH_LONG).show();
            } else {
                String jsonMsg = data.getString("data");

                // JSON.parseObject gives null for an empty or missing body, and then the outer msg
                // is shown.
                JSONObject jsonObject = JSON.parseObject(jsonMsg);
                if (jsonObject == null) {
                    Toast.makeText(context, msg2, Toast.LENGTH_LONG).show();
                } else if ("0".equals(jsonObject.getString("status"))) {
                    // Only on inner status "0" is the row for po_id removed from the adapter;
                    // otherwise the list stays as it is and only the server's msg is shown.
                    orderListRecyclerAdapter.deleteRefreshData(po_id);
                    Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                }
            }
        }
    };
    Unbinder unbinder;
    View view;
    /**
     * Title, p_type and po_status travel in the arguments Bundle, which the framework restores
     * when it re-creates the fragment; MyOrderActivity passes the tab position as po_status.
     */
    public static MyOrderListFragment newInstance(String title, String p_type, String po_status) {
        Bundle args = new Bundle();
        MyOrderListFragment fragment = new MyOrderListFragment();
        args.putString(TITLE_TAG, title);
        args.putString("p_type", p_type);
        args.putString("po_status", po_status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads when the fragment is shown again, unless a request marked by doGetSubmit is
        // still pending.
        if (!hidden && !doGetSubmit) {
            getThead();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_appmy_my_order_tab_list_layout, container, false);
        // The Unbinder is kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        Bundle args = getArguments();
        // Arguments must be present: without them po_status stays empty and Integer.parseInt in
        // getThead throws NumberFormatException.
        if (args != null) {
            p_type = args.getString("p_type");
            po_status = args.getString("po_status");
        }
        token = SharedPreferences.getInstance().getString("ui_token", "");
        village_id = SharedPreferences.getInstance().getString("default_village_id", "");

        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doGetSubmit = true;
                getThead();
            }
        });
        // Must run before getThead, because the reply path uses orderListRecyclerAdapter and the
        // refresh layout it sets up.
        initRefresh();

        // Marks the first request as pending so that onHiddenChanged does not start a second one.
        doGetSubmit = true;
        getThead();

        // 等待dialog
        loaddialog = new ZLoadingDialog(context);
        // The dialog is only shown around a delete, from onSureClick.
        loaddialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16)
                .setHintTextColor(Color.GRAY)
                .setDurationTime(0.5)
                .setDialogBackgroundColor(Color.parseColor("#CC111111"));
    }

    private void getThead() {
        // Requests page p of the order list; deleteThread later overwrites the same url field.
        url = AppHttpOpenUrl.getUrl("Publicorder/index");
        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("village_id", village_id);
        stringHashMap.put("p", "" + p);
        stringHashMap.put("p_type", p_type);
        // po_status is sent as po_type after a round trip through Integer.parseInt, so "01"
        // becomes "1" and a non-numeric value throws NumberFormatException.
        stringHashMap.put("po_type", "" + Integer.parseInt(po_status));
        stringHashMap.put("token", token);
        HashMap<String, String> setMap = AppHttpOpenUrl.setHashMap(stringHashMap);

        UtilTools.setDoLoop(true);
        UtilTools.doThead(mHandle, url, setMap);
    }

    private void getData() {
        ParentBusiness.context = context;
        List<String> originKeys = new ArrayList<>();
        originKeys.add("result");

        List<Map<String, String>> dataListResult = new ArrayList<>();

        // The reply's result object carries pagecount, count and the rows: pagecount "3" lets
        // load-more go up to p = 3, and count "0" shows the empty view and returns before any row
        // is read.
        String finalString = ParentBusiness.getJsonKeyString(context, content, "result");
        String pCountString = ParentBusiness.getJsonKeyString(context, finalString, "pagecount");
        pCount = Integer.parseInt(pCountString);
        String countString = ParentBusiness.getJsonKeyString(context, finalString, "count");
        if (Integer.parseInt(countString) < 1) {
            emptyLayout.showEmpty();
            return;
        }
        List<Map<String, String>> resultList = ParentBusiness.dataMakeJsonToList(finalString);
        List<Map<String, String>> finalDataList = resultList;

        // The adapter and refresh layout are updated on the UI thread, and any pending load-more
        // is ended there.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                orderListRecyclerAdapter.setData(finalDataList);
                mRecyclerView.setAdapter(orderListRecyclerAdapter);
                if (bgaRefresh.isLoadingMore()) {
                    bgaRefresh.endLoadingMore();
                }
            }
        });
    }

    /**
     * Looks for ownsPropArray[4] among the "activity" values in the list of the
     * buy_confirm_data.json asset and uses the first match. The match's "fragment" is appended to
     * Utils.getPackageNameString to name the activity class, and its "tabileid" becomes the extra
     * key that carries ownsPropArray[5]. With no match, nothing is started.
     */
    private void doAgentBuy(String[] ownsPropArray) {
        Boolean isTranslate = false;

        String jsonString = UtilTools.getAssetsFile(context, "buy_confirm_data.json");
        String nrid_tag = "", nrid_value = "", next_fragment = "";
        List<Map<String, String>> finalList = new ArrayList<>();
        finalList = ParentBusiness.dataMakeJsonToArray(jsonString, "list");
        for (int i = 0; i < finalList.size(); i++) {
            if (finalList.get(i).get("activity").equals(ownsPropArray[4])) {
                nrid_tag = ownsPropArray[5];
                next_fragment = finalList.get(i).get("fragment");
                nrid_value = finalList.get(i).get("tabileid");
                isTranslate = true;
                break;
            }
        }
        if (isTranslate) {
            try {
                // A missing class is only printed, so the tap then does nothing.
                Class forName = Class.forName(Utils.getPackageNameString + next_fragment);
                if (forName != null) {
                    Intent agentBuy_asset_intent = new Intent(context, forName);
                    agentBuy_asset_intent.putExtra("village_id", village_id);
                    agentBuy_asset_intent.putExtra(nrid_value, nrid_tag);
                    startActivity(agentBuy_asset_intent);
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    private void initRefresh() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);

        // Each clickable item view carries a tag of fields joined by "|": index 0 is the po_id,
        // index 2 the nr_id, index 3 a flag, and indexes 4 and 5 hold the values doAgentBuy uses.
        orderListRecyclerAdapter = new OrderListRecyclerAdapter(context, new OrderListRecyclerAdapter.MItemView() {
            @Override
            public void onItemClick(View view) {
                orderString = view.getTag().toString();
                // The bar is escaped because split takes a regex; "12|a|34|1|x|y" gives 12, a, 34,
                // 1, x, y. split drops trailing empty parts, so a tag ending in empty fields
                // yields a shorter array.
                String[] ownsPropArray = orderString.split("\\|");
                Intent intent;
                switch (view.getId()) {
                    case R.id.view_btn:
                        // view_btn and img_btn act alike: flag "1" opens
                        // MyOrderViewTranslateActivity with the nr_id (34 in the example), and any
                        // other flag opens MyOrderViewActivity with the po_id (12).
                        if ("1".equals(ownsPropArray[3])) {
                            intent = new Intent(context, MyOrderViewTranslateActivity.class);
                            intent.putExtra("nr_id", ownsPropArray[2]);
                            startActivity(intent);
                        } else {
                            intent = new Intent(context, MyOrderViewActivity.class);
                            intent.putExtra("po_id", ownsPropArray[0]);
                            startActivity(intent);
                        }
                        break;
                    case R.id.img_btn:
                        if ("1".equals(ownsPropArray[3])) {
                            intent = new Intent(context, MyOrderViewTranslateActivity.class);
                            intent.putExtra("nr_id", ownsPropArray[2]);
                            startActivity(intent);
                        } else {
                            intent = new Intent(context, MyOrderViewActivity.class);
                            intent.putExtra("po_id", ownsPropArray[0]);
                            startActivity(intent);
                        }
                        break;
                    case R.id.delete_btn:
                        po_id = ownsPropArray[0];
                        // Nothing is sent until the user confirms; cancelling leaves po_id set but
                        // starts no request.
                        DialogUtils.showMyDialog(context, "提示", "确定要删除吗？", "确定", "取消", new DialogUtils.DialogMessageClick2() {
                            @Override
                            public void onSureClick() {
                                loaddialog.show();
                                deleteThread();
                            }

                            @Override
                            public void onCancleClick() {

                            }
                        });

                        break;
                    case R.id.agent_buy_btn:
                        doAgentBuy(ownsPropArray);
                        break;
                    default:
                        break;
                }
            }
        });

        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-to-refresh is ended at once, without requesting the data again.
                bgaRefresh.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning false tells the layout there is nothing more to load: with pCount 3,
                // pages 2 and 3 are fetched and later pulls stop.
                if (p < pCount) {
                    p++;
                    getThead();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; the next onCreateView binds new ones.
        unbinder.unbind();
    }

    /**
     * Posts po_id with the village id and token to the delete endpoint; the reply goes to
     * mHandleDelete, which expects loaddialog to be showing.
     */
    public void deleteThread() {
        url = AppHttpOpenUrl.getUrl("Publicorder/delete");
        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("po_id", po_id);
        stringHashMap.put("village_id", village_id);
        stringHashMap.put("token", token);
        HashMap<String, String> setMap = AppHttpOpenUrl.setHashMap(stringHashMap);

        UtilTools.setDoLoop(true);
        UtilTools.doThead(mHandleDelete, url, setMap);
    }

}
