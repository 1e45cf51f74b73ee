/*
 * Shows the user's published items for the default village as a paged list, with pull-to-refresh,
 * load-more, view, republish and delete actions. onCreate reads the token and village id and wires
 * the list and refresh callbacks; then getThead requests page p. The reply arrives in mHandle,
 * which hands a valid payload to getData; getData replaces or appends rows in mDatas depending on
 * the isFlush and isLoadMore flags that the refresh callbacks set. Item buttons carry a
 * "|"-separated tag. View and republish look up a target screen in the public_input.json asset;
 * delete asks for confirmation, posts the tag and removes the row through the adapter on success.
 */
package com.ralsatec.yeweihui.view.activity.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.my.InputListRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.MainActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的 - 我的发布
 */
public class MyInputActivity extends Activity {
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
    /**
     * Header and footer holder for the refresh layout; its text is also changed to tell the user
     * that no further page exists in that direction.
     */
    private DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;

    //适配器
    InputListRecyclerAdapter inputListRecyclerAdapter;
    Context context;
    String token;
    /**
     * p is the page to request next and starts at 1; pCount comes from the server's pagecount and
     * bounds load-more. Both are shared by the refresh callbacks and the response handlers.
     */
    int p = 1, pCount;//页数 ,总页数
    ZLoadingDialog dialog;
    /**
     * Endpoint of the last request; overwritten by both the list request and the delete request.
     */
    String url = "";
    /**
     * Raw JSON of the last successful list reply, stored by mHandle and parsed by getData.
     */
    String content = "";
    /**
     * Tag of the last clicked item button. The delete request sends it whole, and it is matched
     * again when the delete reply arrives, so it must still hold that item's tag at that point.
     */
    String idSting = "";
    String village_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appmy__my_input_layout);
        ButterKnife.bind(this);
        context = this;
        eventView();
        topTitle.setText("我的发布");
        // Empty string when no token is stored; it is sent as is with each request.
        token = SharedPreferences.getInstance().getString("ui_token", "");
        // 创建加载对话框
        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)
                .setLoadingColor(Color.WHITE).setHintText("Loading...")
                .setHintTextSize(16).setHintTextColor(Color.GRAY)
                .setDurationTime(0.5).setDialogBackgroundColor(Color.parseColor("#CC111111"));
        // Read once here and sent with every list and delete request, as well as with the view
        // action.
        village_id = SharedPreferences.getInstance().getString("default_village_id", "");
        // Retry re-requests the current page p, which is not always page 1.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getThead();
            }
        });
        // The loading state stays until mHandle receives any reply and hides it.
        emptyLayout.showLoading();
        // The adapter and refresh delegate must exist before getThead runs, because the reply
        // handlers call the adapter.
        initRefresh();
        getThead();
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves 4 and 1 in MainActivity's static MAIN_INDEX and MAIN_STATUS, then closes
                // this screen.
                MainActivity.MAIN_INDEX = 4;
                MainActivity.MAIN_STATUS = 1;
                MyInputActivity.this.finish();
            }
        });
    }


    /**
     * Requests page p of the list for the stored village and token. The parameters pass through
     * AppHttpOpenUrl.setHashMap before sending, and the reply is delivered to mHandle rather than
     * returned. Callers set p and any isFlush or isLoadMore flag first.
     */
    private void getThead() {
        url = AppHttpOpenUrl.getUrl("Publicinput/index");
        HashMap<String, String> parm = new HashMap<>();
        parm.put("p", p + "");
        parm.put("village_id", village_id + "");
        parm.put("token", token);
        HashMap<String, String> serParm = AppHttpOpenUrl.setHashMap(parm);
        UtilTools.setDoLoop(true);
        UtilTools.doThead(mHandle, url, serParm);
    }

    /**
     * Handles list replies. A reply has two status levels, the bundle's status and the status
     * inside the JSON in data; rows are used only when both are "0".
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Hidden first so that each branch below chooses the empty, error or list state.
            emptyLayout.hide();
            Bundle b = msg.getData();
            String status = b.getString("status");
            String msgInfo = b.getString("msg");
            if ("0".equals(status)) {
                String dataInfo = b.getString("data");
                // Empty data with a success status shows the error view, whose button retries.
                if (!TextUtils.isEmpty(dataInfo)) {
                    JSONObject dataObject = JSONObject.parseObject(dataInfo);
                    String status1 = dataObject.getString("status");
                    if ("0".equals(status1)) {
                        content = dataInfo;
                        getData();
                    } else {
                        emptyLayout.showEmpty();
                    }
                } else {
                    emptyLayout.showError(R.mipmap.ic_empty, "无数据返回!");
                }
            } else {
                // On request failure the pending refresh or load-more is closed. For load-more, p
                // is stepped back so the same page is asked for again: p moved from 2 to 3, the
                // request fails, and p returns to 2.
                Toast.makeText(context, msgInfo, Toast.LENGTH_LONG).show();
                if (isFlush) {
                    isFlush = false;//关闭
                    bgaRefresh.endRefreshing();
                } else if (isLoadMore) {
                    isLoadMore = false;//关闭
                    if (p > 1) {
                        p--;
                    }
                    bgaRefresh.endLoadingMore();
                }
                emptyLayout.showEmpty();
            }
        }
    };

    /**
     * Reads result.count and result.pagecount from the stored reply, turns result's rows into maps
     * and merges them into mDatas by mode. Refresh replaces the rows, load-more appends them, and
     * the initial load or a retry replaces them. count and pagecount must be numeric strings,
     * since Integer.parseInt throws otherwise.
     */
    private void getData() {
        ParentBusiness.context = context;
        List<String> keyList = new ArrayList<>();
        keyList.add("result");
        String dataInfo = ParentBusiness.getJsonKeyString(context, content, keyList.get(0));
        int count = Integer.parseInt(ParentBusiness.getJsonKeyString(context, dataInfo, "count"));
        // With no items, a pending refresh shows the list the refresh callback already cleared.
        // pCount keeps its previous value, because it is only read further down.
        if (count < 1) {
            if (isFlush) {
                isFlush = false;//关闭
                bgaRefresh.endRefreshing();
                inputListRecyclerAdapter.setData(mDatas);
                inputListRecyclerAdapter.notifyDataSetChanged();
            }
            emptyLayout.showEmpty();
            return;
        }
        pCount = Integer.parseInt(ParentBusiness.getJsonKeyString(context, dataInfo, "pagecount"));
        List<Map<String, String>> listD = ParentBusiness.dataMakeJsonToList(dataInfo);
        if (null != listD && listD.size() > 0) {
            if (isFlush) {
                isFlush = false;//关闭
                mDatas.clear();
                mDatas.addAll(listD);
                bgaRefresh.endRefreshing();
            } else if (isLoadMore) {
                isLoadMore = false;//关闭
                // Appends the new page after the rows already shown; for example 10 rows held plus
                // 10 from page 2 gives 20.
                mDatas.addAll(listD);
                bgaRefresh.endLoadingMore();
            } else {
                mDatas.clear();
                mDatas.addAll(listD);
            }
            inputListRecyclerAdapter.setData(mDatas);
            inputListRecyclerAdapter.notifyDataSetChanged();
        } else {
            // An empty row list clears the list, except during load-more, where the rows already
            // shown stay.
            if (isFlush) {
                isFlush = false;//关闭
                mDatas.clear();
                bgaRefresh.endRefreshing();
            } else if (isLoadMore) {
                isLoadMore = false;//关闭
                bgaRefresh.endLoadingMore();
            } else {
                mDatas.clear();
            }
            inputListRecyclerAdapter.setData(mDatas);
            inputListRecyclerAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Mode flags for the reply in flight: pull-down refresh sets isFlush and load-more sets
     * isLoadMore, and the reply handlers clear the flag they act on.
     */
    private boolean isLoadMore = false, isFlush = false;
    /**
     * Rows of all pages loaded so far, handed to the adapter after each change.
     */
    private List<Map<String, String>> mDatas = new ArrayList<>();

    /**
     * 初始化刷新
     */
    private void initRefresh() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        // Vertical list with a fixed size and nested scrolling turned off.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        //下拉刷新loadMore
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down reloads only after paging beyond page 1: p returns to 1 and rows are
                // cleared before the request. On page 1 it stops at once, fetches nothing and
                // shows a first-page notice.
                if (p > 1) {
                    isFlush = true;
                    bgaRefresh.beginRefreshing();
                    p = 1;
                    mDatas.clear();
                    getThead();
                } else {
                    bgaRefresh.endRefreshing();
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                isLoadMore = true;
                // Load-more asks for the next page only while p < pCount. For example, with pCount
                // 3 and p at 3 it ends the footer and returns false, and no request is made.
                // Returning true keeps the footer running until a reply ends it.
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

        //设置适配器
        inputListRecyclerAdapter = new InputListRecyclerAdapter(context, new InputListRecyclerAdapter.MItemView() {
            @Override
            public void onItemClick(View view) {
                // The tag is split on "|". Index 0 is the detail id, index 1 the table key in
                // public_input.json, and index 2 the village id passed to republish. Republish
                // needs three parts and view needs two.
                idSting = view.getTag().toString();
                String[] idCode = idSting.split("\\|");
                switch (view.getId()) {
                    case R.id.again_btn: //重新发布
                        doExecuteInput(idCode[1], idCode[2], "");
                        break;
                    case R.id.view_btn: //查看
                        doView(idCode, village_id);
                        break;
                    case R.id.delete_btn: //删除
                        // Delete runs only after the user confirms; cancel does nothing.
                        DialogUtils.showMyDialog(context, "提示", "确定要删除吗？", "确定", "取消", new DialogUtils.DialogMessageClick2() {
                            @Override
                            public void onSureClick() {
                                getTDelhead();
                            }

                            @Override
                            public void onCancleClick() {

                            }
                        });
                        break;
                }
            }
        });
        mRecyclerView.setAdapter(inputListRecyclerAdapter);
    }

    /**
     * Sends the whole clicked tag as idString, with the village id and token; the reply goes to
     * mHandleDel.
     */
    private void getTDelhead() {
        url = AppHttpOpenUrl.getUrl("Publicinput/delete");
        HashMap<String, String> parm = new HashMap<>();
        parm.put("idString", idSting + "");
        parm.put("village_id", village_id);
        parm.put("token", token);
        HashMap<String, String> serParm = AppHttpOpenUrl.setHashMap(parm);
        UtilTools.setDoLoop(true);
        UtilTools.doThead(mHandleDel, url, serParm);
    }

    Handler mHandleDel = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle b = msg.getData();
            String status = b.getString("status");
            String msgInfo = b.getString("msg");
            if ("0".equals(status)) {
                String dataInfo = b.getString("data");
                JSONObject dataObject = JSONObject.parseObject(dataInfo);
                // A data string that parses to null is reported as no data returned.
                if (dataObject == null) {
                    Toast.makeText(context, "无数据返回!", Toast.LENGTH_LONG).show();
                    return;
                }
                String status1 = dataObject.getString("status");
                // On success the server message is shown and the adapter removes the row whose tag
                // equals idSting; otherwise only the message is shown.
                if ("0".equals(status1)) {
                    Toast.makeText(context, dataObject.getString("msg"), Toast.LENGTH_LONG).show();
                    inputListRecyclerAdapter.deleteRefreshData(idSting);
                } else {
                    Toast.makeText(context, dataObject.getString("msg"), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(context, msgInfo, Toast.LENGTH_LONG).show();
            }
        }
    };


    /**
     * 重新发布
     *
     * @param type         配置文件中的table
     * @param village_id   小区id
     * @param village_name 小区名称
     */
    public void doExecuteInput(String type, String village_id, String village_name) {
        // Loads the table-to-screen mapping from the public_input.json asset; result.list holds
        // one entry per table.
        String data = UtilTools.getAssetsFile(context, "public_input.json");
        List<String> keyList = new ArrayList<>();
        keyList.add("result");
        String dataInfo = ParentBusiness.getJsonKeyString(context, data, keyList.get(0));
        List<Map<String, String>> dataList = ParentBusiness.dataMakeJsonToArray(dataInfo, "list");
        // The first entry whose table equals type wins. Its activity name, prefixed with
        // Utils.getPackageNameString, is loaded by reflection and started with the village id and
        // a blank title. An unknown class is ignored, so the click then does nothing; village_name
        // is not used.
        for (int i = 0; i < dataList.size(); i++) {
            if (type.equals(dataList.get(i).get("table"))) {
                try {
                    // 获取Activity名称
                    String activityName = Utils.getPackageNameString + dataList.get(i).get("activity");
                    Class<?> class1 = Class.forName(activityName);
                    if (class1 != null) {
                        Intent intent = new Intent(MyInputActivity.this, class1);
                        intent.putExtra("village_id", village_id);
                        intent.putExtra("village_title", " ");
                        startActivity(intent);
                    }
                } catch (ClassNotFoundException e) {
                }
                break;
            }
        }
    }

    /**
     * 查看详情
     *
     * @param idCode
     * @param villageId
     */
    private void doView(String[] idCode, String villageId) {
        Boolean okString = false;
        String detailID = "";
        String data = UtilTools.getAssetsFile(context, "public_input.json");
        // Same mapping as republish, but here each entry's class and classfield choose the detail
        // screen and the extra key.
        List<Map<String, String>> dataList = ParentBusiness.dataMakeJsonToArray(JSON.parseObject(data).getString("result"), "list");
        String classString = "";//跳转类名
        String classfield = "";
        // Every list entry needs a table value here, because equals is called on it. A tag such as
        // 42|news|7 matches the entry whose table is news and passes 42 under the extra key named
        // by that entry's classfield.
        for (int l = 0; l < dataList.size(); l++) {
            if (dataList.get(l).get("table").equals(idCode[1])) {
                detailID = idCode[0];
                classString = dataList.get(l).get("class");
                classfield = dataList.get(l).get("classfield");
                okString = true;
                break;
            }
        }
        if (okString) {
            // A matched entry without a class opens nothing.
            if (TextUtils.isEmpty(classString)) {
                return;
            }

            try {
                // The class name is built and loaded the same way as in republish; a missing class
                // only prints the stack trace.
                String packgeName = Utils.getPackageNameString + classString;
                Class<?> class1 = Class.forName(packgeName);
                if (class1 != null) {
                    Intent intent;
                    intent = new Intent(MyInputActivity.this, class1);
                    intent.putExtra("village_id", villageId);
                    intent.putExtra(classfield, detailID);
                    startActivity(intent);
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }


}
