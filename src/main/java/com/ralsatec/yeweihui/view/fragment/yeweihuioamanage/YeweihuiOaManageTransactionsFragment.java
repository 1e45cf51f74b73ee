/*
 * Shows a paged list of discussion items for one village, fetched from the Transactions/index
 * endpoint, and lets a manager toggle an item's status, delete it, open it or edit it.
 * onActivityCreated reads the token and the village arguments, builds the list and its refresh
 * layout, then calls getThead. The reply comes back to mHandle, which parses it in getData and
 * hands the "list" array to the adapter. Row clicks record the row tag in t_id, and the status and
 * delete requests report to their own handlers, which update the adapter row for that same t_id.
 * Every handler first checks emptyLayout, which unbind sets to null once the view is gone.
 */
package com.ralsatec.yeweihui.view.fragment.yeweihuioamanage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.yeweihuioamange.OAManageTransactionsRecyclerAdapter;
import com.ralsatec.yeweihui.common.AppContext;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.yeweihui.MultipleOrderActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.SingeOrderActivity;
import com.ralsatec.yeweihui.view.activity.yeweihuioamanage.EditYeweihuiOkTransactionsActivity;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YeweihuiOaManageTransactionsFragment extends BaseFragment {

    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.transaction_recycler_view)
    RecyclerView transactionRecyclerView;
    @BindView(R.id.transaction_bga_refresh)
    BGARefreshLayout transactionBgaRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    /**
     * Set by ButterKnife.bind in onCreateView and used in onDestroyView to null the bound views
     * again.
     */
    Unbinder unbinder;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;

    OAManageTransactionsRecyclerAdapter oaTransactionsRecyclerAdapter;
    View view;
    /**
     * Page number sent as the p segment of the list URL; it starts at 0 and only grows through
     * load-more.
     */
    int p;
    /**
     * Total page count taken from the last list reply; load-more stops once p reaches it.
     */
    int pagecount;
    String token;
    String village_id = "";
    String village_title = "";
    /**
     * The "result" JSON of the last list reply, later parsed for "list" and "pagecount".
     */
    String transactionsContent = "";
    boolean doSumit = false;
    /**
     * Tag of the most recently clicked row; the status and delete replies act on whatever it holds
     * when they arrive, so it must still name the clicked row then.
     */
    String t_id = "";
    ZLoadingDialog loaddialog;

    public YeweihuiOaManageTransactionsFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_yeweihui_oa_manage_transaction_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.context = getActivity();
        // Listeners can be attached here because the views were bound in onCreateView.
        eventView();        // 控件事件方法
        // The token must be read before getThead, which puts it into the request URL.
        this.token = SharedPreferences.getInstance().getString("ui_token", "");
        // Without arguments village_id stays "", and getThead then shows the empty view instead of
        // sending a request.
        Bundle data = getArguments();
        if (data != null) {
            this.village_id = data.getString("village_id");
            this.village_title = data.getString("village_title");
        }
        // The adapter must exist before the first reply reaches getTransactionsRefreshData, which
        // calls setData on it.
        initRefresh();

        // Retry from the error view repeats the request for the current page p.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getThead();
            }
        });
        getThead();
        topTitle.setText("议事列表");
        // One dialog is shared by the status and delete requests and is dismissed in their
        // handlers and in onDestroyView.
        loaddialog = new ZLoadingDialog(context);
        loaddialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16)// 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5)// 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes this fragment only if it was added under this exact tag; otherwise the
                // click does nothing.
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                Fragment fragment = fragmentManager.findFragmentByTag("YeweihuiOaManageTransactionsFragment");
                if (fragment != null) {
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.remove(fragment);
                    fragmentTransaction.commit();
                }
            }
        });
    }

    /**
     * Parses the stored result: the "list" array goes to the adapter and "pagecount" bounds
     * load-more. A non-numeric pagecount makes parseInt throw, and since this runs inside
     * getData's try, the parse-error view is shown instead.
     */
    private void getTransactionsRefreshData() {
        ParentBusiness.context = context;
        List dataVoList = new ArrayList();
        dataVoList = ParentBusiness.dataMakeJsonToArray(transactionsContent, "list");
        pagecount = Integer.parseInt(ParentBusiness.getJsonKeyString(context, transactionsContent, "pagecount") + "");
        final List finalDataList = dataVoList;
        // The adapter is updated on the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                oaTransactionsRecyclerAdapter.setData(finalDataList);
            }
        });
    }

    private void initRefresh() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        transactionBgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        transactionRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        transactionRecyclerView.setHasFixedSize(true);             //内容不会改变
        transactionRecyclerView.setNestedScrollingEnabled(false);
        oaTransactionsRecyclerAdapter = new OAManageTransactionsRecyclerAdapter(new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
                // Every clickable view in a row carries the row tag; it is kept in t_id before
                // dispatching on the view id.
                t_id = view.getTag().toString();
                if (view.getId() == R.id.status_btn) {
                    // A manager value of "-1" blocks status changes and deletes with a toast, and
                    // no request is sent.
                    if ("-1".equals(AppContext.getInstance().getManager())) {
                        Toast.makeText(context, "没有权限", Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        loaddialog.show();
                        doStatusThread();
                    }
                } else if (view.getId() == R.id.del_btn) {
                    if ("-1".equals(AppContext.getInstance().getManager())) {
                        Toast.makeText(context, "没有权限", Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        loaddialog.show();
                        deleteThread();
                    }
                } else if (view.getId() == R.id.title_tv) {
                    // For the title the tag holds an id and a type separated by "|", escaped
                    // because split takes a regex; "12|1" gives id "12" and type "1" and opens
                    // SingeOrderActivity, while "12|2" opens MultipleOrderActivity. A tag without
                    // "|" makes s[1] throw.
                    String[] s = t_id.split("\\|");
                    String _tid = s[0];
                    String _type = s[1];
                    if ("1".equals(_type)) {
                        Intent intent = new Intent(context, SingeOrderActivity.class);
                        intent.putExtra("t_id", _tid);
                        intent.putExtra("village_id", village_id);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, MultipleOrderActivity.class);
                        intent.putExtra("t_id", _tid);
                        intent.putExtra("village_id", village_id);
                        startActivity(intent);
                    }
                } else if (view.getId() == R.id.edit_btn) {
                    // The edit screen gets the whole tag as t_id, not only the part before "|".
                    Intent intent = new Intent(context, EditYeweihuiOkTransactionsActivity.class);
                    intent.putExtra("village_id", village_id);
                    intent.putExtra("t_id", t_id);
                    intent.putExtra("village_title", village_title);
                    startActivity(intent);
                }
            }
        }, context);

        transactionBgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down only ends the refresh animation; no request is made.
                transactionBgaRefresh.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                mDefineBAGRefreshWithLoadView.hideLoadingMoreImg();                                 //去掉下拉加载更多图标
                transactionBgaRefresh.endLoadingMore();
                // Example: with p 1 and pagecount 3, p becomes 2 and page 2 is requested; at p 3
                // the last-page text is set and false is returned.
                if (p < pagecount) {
                    p++;
                    getThead();
                    return true;
                } else {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }

            }
        });
        transactionRecyclerView.setAdapter(oaTransactionsRecyclerAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A request may still be in flight with the dialog showing, so the dialog is dismissed
        // together with the view.
        if (loaddialog != null) {
            loaddialog.dismiss();
        }
        // unbind nulls every bound view, including emptyLayout, which the handlers test so they
        // can drop late replies; a second call throws.
        unbinder.unbind();
    }

    /**
     * Requests page p of the village's items, for example ".../village_id/5/p/0" for village 5 on
     * the first load, with the reply going to mHandle. With an empty village_id no request is
     * made.
     */
    private void getThead() {
        if (!TextUtils.isEmpty(village_id)) {
            String url = AppHttpOpenUrl.getUrl("Transactions/index", "/token/" + token + "/village_id/" + village_id + "/p/" + p);
            UtilTools.doThead(mHandle, url);
        } else {
            emptyLayout.showEmpty();
        }
    }


    /**
     * Reads status, msg and data from the reply Bundle; status "0" passes data to getData, and any
     * other value shows msg on the error view.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The view has been destroyed and unbound, so the reply is ignored.
            if (emptyLayout == null) {
                return;
            }
            emptyLayout.hide();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String _msg = bundle.getString("msg");
            if ("0".equals(status)) {
                String json = bundle.getString("data");
                getData(json);
            } else {
                emptyLayout.showError(R.drawable.ic_error, _msg);
            }
        }
    };

    private void getData(String json) {
        try {
            // Only the "result" member is kept; a failure here or in the parsing that follows
            // shows the parse-error message.
            transactionsContent = JSON.parseObject(json).getString("result");
            mainLayout();
        } catch (Exception ex) {
            emptyLayout.showError(R.drawable.ic_error, "数据解析错误!");
        }
    }

    private void mainLayout() {
        getTransactionsRefreshData();
    }

    private void doStatusThread() {
        // Sends village_id, t_id and token, passed through AppHttpOpenUrl.setHashMap, to
        // Transactions/status; the reply goes to mHandleStatus.
        String url = AppHttpOpenUrl.getUrl("Transactions/status");
        HashMap<String, String> m = new HashMap<>();
        m.put("village_id", village_id);
        m.put("t_id", t_id);
        m.put("token", token);
        HashMap<String, String> map = AppHttpOpenUrl.setHashMap(m);
        UtilTools.doThead(mHandleStatus, url, map);
    }

    /**
     * Same checks as mHandle, and it also closes the loading dialog that the click opened.
     */
    Handler mHandleStatus = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (emptyLayout == null) {
                return;
            }
            loaddialog.dismiss();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String _msg = bundle.getString("msg");
            if ("0".equals(status)) {
                String json = bundle.getString("data");
                getDataStatus(json);
            } else {
                emptyLayout.showError(R.drawable.ic_error, _msg);
            }
        }
    };

    /**
     * An inner status of "0" means the change took effect, and the returned t_status picks the
     * toast and the state given to the adapter row for t_id. A t_status of "1" shows the approval
     * toast and passes "0"; any other value shows the cancellation toast and passes "1". Other
     * inner statuses change nothing, and parse errors are swallowed.
     */
    private void getDataStatus(String json) {
        try {
            JSONObject obj = JSON.parseObject(json);
            if ("0".equals(obj.getString("status"))) {
                JSONObject obj0 = obj.getJSONObject("vo");
                if ("1".equals(obj0.getString("t_status"))) {
                    Toast.makeText(context, "通过成功", Toast.LENGTH_SHORT).show();
                    oaTransactionsRecyclerAdapter.refreshData(t_id, "0");
                } else {
                    Toast.makeText(context, "取消成功", Toast.LENGTH_SHORT).show();
                    oaTransactionsRecyclerAdapter.refreshData(t_id, "1");
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Uses the same parameters as doStatusThread but sends them to Transactions/delete, with the
     * reply going to mHandleDelete.
     */
    private void deleteThread() {
        String url = AppHttpOpenUrl.getUrl("Transactions/delete");
        HashMap<String, String> m = new HashMap<>();
        m.put("village_id", village_id);
        m.put("t_id", t_id);
        m.put("token", token);
        HashMap<String, String> map = AppHttpOpenUrl.setHashMap(m);
        UtilTools.doThead(mHandleDelete, url, map);
        // The dialog is dismissed by mHandleDelete when the reply arrives, or in onDestroyView.
        loaddialog.show();
    }

    /**
     * Same checks as mHandleStatus; on success the JSON goes to getDataDelete.
     */
    Handler mHandleDelete = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (emptyLayout == null) {
                return;
            }
            loaddialog.dismiss();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String _msg = bundle.getString("msg");
            if ("0".equals(status)) {
                String json = bundle.getString("data");
                getDataDelete(json);
            } else {
                emptyLayout.showError(R.drawable.ic_error, _msg);
            }
        }
    };

    /**
     * On inner status "0" the row for t_id is removed from the adapter and a toast confirms it;
     * other statuses and parse errors leave the list unchanged.
     */
    private void getDataDelete(String json) {
        try {
            JSONObject obj = JSON.parseObject(json);
            if ("0".equals(obj.getString("status"))) {
                oaTransactionsRecyclerAdapter.refreshDataDelete(t_id);
                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();

            }
        } catch (Exception ex) {

        }
    }

}
