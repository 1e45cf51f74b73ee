/*
 * Shows one village's convenience-service entries as a paged list, fetched from the
 * "Properyforvillageservice/index" endpoint. onActivityCreated reads the arguments, sets up the
 * refresh layout and adapter, then calls getThead. getThead sends the request through
 * UtilTools.doThead, and the reply reaches mHandle, then getData, mainLayout and
 * getConvenienceServiceData, which fills the adapter or shows the empty view. The list request and
 * the delete request share the doSumit flag: it is set before a request is sent and cleared when
 * the reply is handled. p is the current page and pCount the server's page total; load-more
 * advances p until it reaches pCount.
 */
package com.ralsatec.yeweihui.view.fragment.propery;

import android.annotation.SuppressLint;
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
import com.ralsatec.yeweihui.adapter.propery.ConvenienceServiceListAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.propery.ConvenienceServiceDetailActivity;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 便民服务
 */
public class TabProperyConvenienceServiceFragment extends BaseFragment {
    public final static String TITLE_TAG = "tabTitle";
    View view;
    Unbinder unbinder;
    String village_id;
    String village_title;
    String st_id;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    ConvenienceServiceListAdapter convenienceServiceListAdapter;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Starts at 1 so that, before any reply arrives, load-more sees p equal to pCount and stops.
     */
    int pCount = 1;
    /**
     * The 1-based page number sent as "p". It is only ever incremented, never reset.
     */
    int p = 1;
    ZLoadingDialog loaddialog;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    String token;
    /**
     * True while a request started by getThead or getDelThead is pending. A second call while it
     * is set only shows a toast.
     */
    boolean doSumit = false;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    /**
     * Holds the "result" string of the last list reply whose inner status was "0".
     * getConvenienceServiceData parses it.
     */
    String content = "";
    /**
     * Either 0 or 1. It comes from the argument string, or is raised to 1 when a reply's level is
     * above zero. It is passed as an int when initRefresh builds the adapter, which happens before
     * any reply arrives.
     */
    int isManager = 0;
    /**
     * Id of the last tapped row, read from the row view's tag. getDelThead sends it, and
     * getDataDel removes the row with that id from the adapter.
     */
    String pfvs_id = "";
    BGAMoocStyleRefreshViewHolder refreshViewHolder;

    /**
     * Stores each argument in a Bundle under the keys that onActivityCreated reads back. isManager
     * travels as a string and is parsed there.
     */
    public static TabProperyConvenienceServiceFragment newInstance(String title, String id, String village_title, String st_id, String isManager) {
        Bundle args = new Bundle();
        TabProperyConvenienceServiceFragment f = new TabProperyConvenienceServiceFragment();
        args.putString(TITLE_TAG, title);
        args.putString("village_id", id);
        args.putString("village_title", village_title);
        args.putString("st_id", st_id);
        args.putString("isManager", isManager);
        f.setArguments(args);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_tab_propery_repair_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // context must be set before initRefresh and the loading dialog, because both use it.
        context = getActivity();
        // Looks up the same three views again by id, replacing what ButterKnife bound in
        // onCreateView.
        initBind();
        token = SharedPreferences.getInstance().getString("ui_token", "");
        Bundle bundle = getArguments();
        // Without arguments the fragment shows the empty state and never builds the adapter or
        // sends a request.
        if (bundle != null) {
            village_id = bundle.getString("village_id");
            st_id = bundle.getString("st_id");
            village_title = bundle.getString("village_title");
            // If the isManager string is missing or not numeric, the exception is swallowed and
            // isManager stays 0.
            try {
                String isManagerS = bundle.getString("isManager");
                isManager = Integer.parseInt(isManagerS);
            } catch (Exception err) {

            }
        } else {
            emptyLayout.showEmpty();
            return;
        }
        // Must run before getThead, because the reply path uses the adapter that initRefresh
        // creates.
        initRefresh();
        loaddialog = new ZLoadingDialog(context);
        loaddialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色

        // The retry button on the error view sends the same page request again.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getThead();
            }
        });

        // 正在加载
        emptyLayout.showLoading();
        doSumit = false;
        getThead();
    }

    private void initBind() {
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        bgaRefresh = view.findViewById(R.id.bga_refresh);
        emptyLayout = view.findViewById(R.id.emptyLayout);
    }

    /**
     * Parses the "list" array from content, plus the "pagecount" and "count" fields. If either
     * number is missing or not numeric, count stays 0 and the empty view is shown. When count is
     * above 0, the adapter gets the list and is set on the RecyclerView again. Any load-more
     * animation is ended last, so the footer clears in both branches.
     */
    private void getConvenienceServiceData() {
        ParentBusiness.context = context;
        List<Map<String, String>> list = new ArrayList<>();
        list = ParentBusiness.dataMakeJsonToArray(content, "list");
        int count = 0;
        try {
            JSONObject jsonObject = JSON.parseObject(content);
            pCount = Integer.parseInt(jsonObject.getString("pagecount"));
            count = Integer.parseInt(jsonObject.getString("count"));
        } catch (Exception err) {

        }
        if (count > 0) {
            convenienceServiceListAdapter.setData(list);
            mRecyclerView.setAdapter(convenienceServiceListAdapter);
        } else {
            emptyLayout.showEmpty();
        }

        if (bgaRefresh.isLoadingMore()) {
            bgaRefresh.endLoadingMore();
        }
    }


    private void initRefresh() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        convenienceServiceListAdapter = new ConvenienceServiceListAdapter(context, new ConvenienceServiceListAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // The row's tag must hold the service id. The pos argument is not used.
                pfvs_id = view.getTag().toString();
                Intent mIntent = new Intent(context, ConvenienceServiceDetailActivity.class);
                mIntent.putExtra("village_id", village_id);
                mIntent.putExtra("pfvs_id", pfvs_id);
                startActivity(mIntent);
            }

            @Override
            public void onItemLongClick(View view, int pos) {
            }
        }, isManager);

        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // A pull-down refresh ends at once without reloading anything.
                bgaRefresh.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Example: with pagecount 3, pulls at p=1 and p=2 request pages 2 and 3. At p=3
                // the method returns false and shows the last-page text. Returning true keeps the
                // footer visible until getConvenienceServiceData ends it.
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
        // Clears the three ButterKnife-bound view fields. A reply that arrives later finds
        // emptyLayout null in mHandle and is dropped.
        unbinder.unbind();
    }


    /**
     * Sends village_id, st_id, the current page and the token, passed through
     * AppHttpOpenUrl.setHashMap, and routes the reply to mHandle. While doSumit is set, the
     * request is refused with a toast.
     */
    private void getThead() {
        String urls = AppHttpOpenUrl.getUrl("Properyforvillageservice/index");

        HashMap<String, String> map = new HashMap<>();
        map.put("village_id", village_id);
        map.put("st_id", st_id);
        map.put("p", p + "");
        map.put("token", token);
        HashMap<String, String> httpMap = AppHttpOpenUrl.setHashMap(map);

        UtilTools.setDoLoop(true);
        if (doSumit) {
            Toast.makeText(context, "请等待", Toast.LENGTH_SHORT).show();
        } else {
            doSumit = true;
            UtilTools.doThead(mHandle,
                    urls, httpMap);
        }
    }

    @SuppressLint("HandlerLeak")
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // After onDestroyView the bound views are null. The reply is dropped, but doSumit is
            // released so a new view can request again.
            if (emptyLayout == null) {
                doSumit = false;
                return;
            }
            emptyLayout.hide();
            Bundle b = msg.getData();
            String status = b.getString("status");
            String msgs = b.getString("msg");

            // Any outer status other than "0" shows the message from the reply on the error view,
            // with its retry button.
            if (!"0".equals(status)) {
                emptyLayout.showError(R.drawable.ic_error, msgs);
            } else {
                String data = b.getString("data");
                getData(data);
            }
            doSumit = false;
        }
    };

    /**
     * The inner "status" decides whether content is replaced; with any other status, the previous
     * content is parsed again. A missing or non-numeric "level" throws, so the list is not redrawn
     * and the parse-error view is shown instead.
     */
    private void getData(String datas) {
        try {
            JSONObject jsonObject = JSON.parseObject(datas);
            String status = jsonObject.getString("status");

            if ("0".equals(status)) {
                content = jsonObject.getString("result");
            }

            if (Integer.parseInt(jsonObject.getString("level")) > 0) {
                isManager = 1;
            }

            mainLayout();
        } catch (Exception err) {
            emptyLayout.showError(R.drawable.ic_error, "数据解析错误!");
        }
    }

    private void mainLayout() {
        getConvenienceServiceData();
    }


    /**
     * Asks the server to delete the entry with the current pfvs_id, showing the loading dialog
     * meanwhile, and routes the reply to mHandleDel. It shares doSumit with the list request, so
     * it is refused while either request is pending.
     */
    private void getDelThead() {
        String urls = AppHttpOpenUrl.getUrl("Properyforvillageservice/delete");
        HashMap<String, String> map = new HashMap<>();
        map.put("village_id", village_id);
        map.put("pfvs_id", pfvs_id);
        map.put("token", token);
        HashMap<String, String> httpMap = AppHttpOpenUrl.setHashMap(map);
        if (doSumit) {
            Toast.makeText(context, "请等待,上次数据正在提交 .", Toast.LENGTH_SHORT).show();
        } else {
            doSumit = true;
            loaddialog.show();
            UtilTools.doThead(mHandleDel,
                    urls, httpMap);
        }
    }

    @SuppressLint("HandlerLeak")
    Handler mHandleDel = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dialog is dismissed first, so it closes on every outcome.
            loaddialog.dismiss();
            Bundle b = msg.getData();
            String status = b.getString("status");
            String msgs = b.getString("msg");

            if (!"0".equals(status)) {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            } else {
                String data = b.getString("data");
                getDataDel(data);
            }
            doSumit = false;
        }
    };

    /**
     * An empty reply is ignored without a toast. Status "0" removes the row by pfvs_id and
     * confirms. Any other status shows nothing, and a parse failure shows the failure toast.
     */
    private void getDataDel(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        try {
            JSONObject jsonObject = JSON.parseObject(content);
            String status = jsonObject.getString("status");

            if ("0".equals(status)) {
                convenienceServiceListAdapter.deleteRefreshData(pfvs_id);
                Toast.makeText(context, "删除成功!", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception err) {
            Toast.makeText(context, "删除失败!", Toast.LENGTH_SHORT).show();
        }
        // mHandleDel also clears doSumit once this method returns.
        doSumit = false;
    }
}
