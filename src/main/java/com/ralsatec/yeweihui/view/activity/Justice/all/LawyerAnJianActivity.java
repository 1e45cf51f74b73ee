/*
 * Shows a paged, pull-to-refresh list of cases for the lawyer whose id comes from the launching
 * Intent, and lets the user open, edit, delete or publish cases. onCreate binds views, wires the
 * buttons and refresh callbacks, then getThead requests page p. The reply returns through mHandle
 * to getData and mainLayout, which append that page to mdata_list and hand the whole list to the
 * adapter. Deletes run getDeleteThread, then mHandleDelete, then baseData, which drops the row at
 * deletePosition. Whenever the list is rebuilt from page one, the page counter p and the shared
 * mdata_list are reset together.
 */
package com.ralsatec.yeweihui.view.activity.Justice.all;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.ralsatec.yeweihui.adapter.Justice.LawyerAnJianAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LawyerAnJianActivity extends BaseActivity {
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
    @BindView(R.id.iv_add)
    ImageView iv_add;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    LawyerAnJianAdapter lawyerAnJianAdapter;
    /**
     * Current page number sent to the server; it starts at 1 and only grows through load-more.
     */
    int p = 1;
    /**
     * Total page count taken from the last reply's pagecount key; load-more stops once p reaches
     * it.
     */
    int pCount = 1;
    String url = "";
    String village_id = "";
    String lawyer_id = "";
    String token = "";
    Context context;
    /**
     * Id and list position parsed from the tag of the last clicked item view; the edit, delete and
     * detail branches all read them.
     */
    private String deleteid;
    private int deletePosition;//删除项的位置
    /**
     * Receives the delete request's result as a Bundle with status, msg and data keys; status "0"
     * passes data to baseData, and any other status only shows msg.
     */
    Handler mHandleDelete = new Handler() {
        public void handleMessage(Message message) {
            super.handleMessage(message);
            Bundle bundle = message.getData();
            String status = bundle.getString("status");
            String msg = bundle.getString("msg");
            if ("0".equals(status)) {
                String resultData = bundle.getString("data");
                baseData(resultData);
            } else {
                RxToast.showToast(msg);
            }
        }
    };
    /**
     * Same contract as mHandleDelete but for the list request: a "0" status forwards the raw JSON
     * to getData.
     */
    Handler mHandle = new Handler() {
        public void handleMessage(Message message) {
            super.handleMessage(message);
            Bundle bundle = message.getData();
            String status = bundle.getString("status");
            String msg = bundle.getString("msg");
            if ("0".equals(status)) {
                String resultData = bundle.getString("data");
                Log.v("法律", "data==" + resultData);
                getData(resultData);
            } else {
                RxToast.showToast(msg);
            }

        }
    };

    /**
     * Holds every page fetched so far; load-more appends to it, while refresh, reload and delete
     * rewrite it before the adapter gets the list again.
     */
    List<Map<String, String>> mdata_list = new ArrayList<Map<String, String>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_disscus_ayout);
        ButterKnife.bind(this);
        context = this;
        // Only warns when offline; the screen still loads and the first request is still sent.
        if (!UtilTools.isNetworkAvailable(this)) {
            Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();
        }

        topTitle.setText("案例展示");
        token = SharedPreferences.getInstance().getString("ui_token", "");
        iv_add.setVisibility(View.VISIBLE);
        eventView();

        try {
            lawyer_id = getIntent().getStringExtra("lawyer_id");
            village_id = SharedPreferences.getInstance().getString(
                    "default_village_id", "");
        } catch (Exception e) {

        }

        initView();
        p = 1;
        getThead();

    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PublishAnliActivity.class);
                intent.putExtra("title", "发布案例");
                // Request code 102 is shared with editing, so onActivityResult reloads from page 1
                // after either one.
                startActivityForResult(intent, 102);
            }
        });
    }

    public void initView() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");

        bgaRefresh.shouldHandleRecyclerViewLoadingMore(mRecyclerView);
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // The adapter and list are cleared and p reset before fetching, so the reply is
                // appended to an empty list and page one is not shown twice.
                lawyerAnJianAdapter.clear();
                mdata_list.clear();
                p = 1;
                getThead();
                // The refresh indicator ends here, right after the request is issued, rather than
                // in mainLayout.
                bgaRefresh.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

                // Example: with pCount 3, load-more advances p to 2 and then to 3; at p 3 it ends
                // loading and returns false, so no fourth request is sent.
                if (p < pCount) {
                    p++;
                    getThead();
                    return true;
                } else {
                    bgaRefresh.endLoadingMore();
                    return false;
                }
            }
        });
        lawyerAnJianAdapter = new LawyerAnJianAdapter(context, new LawyerAnJianAdapter.InterfaceClick() {
            @Override
            public void itemClick(View view) {


                // Each clickable item view carries a tag "id|position"; for example, "42|3" gives
                // deleteid "42" and deletePosition 3. An empty tag ignores the click.
                String tag = view.getTag().toString();
                if (!TextUtils.isEmpty(tag)) {
                    String[] split = tag.split("\\|");
                    deleteid = split[0];
                    deletePosition = Integer.parseInt(split[1]);
                    Log.v("法律", "id==" + deleteid);
                    switch (view.getId()) {//根据不同的点击 来分贝进行相应的操作
                        case R.id.tv_edit:

                            Intent intent = new Intent(context, PublishAnliActivity.class);
                            intent.putExtra("title", "修改案例");
                            intent.putExtra("id", deleteid);
                            startActivityForResult(intent, 102);
                            break;
                        case R.id.tv_delete:

                            // Deletion starts only after the user confirms; cancel does nothing.
                            DialogUtils.showMyDialog(context, "提示", "确定删除此案例？", "确定", "取消", new DialogUtils.DialogMessageClick2() {
                                @Override
                                public void onSureClick() {

                                    getDeleteThread(deleteid);
                                }

                                @Override
                                public void onCancleClick() {

                                }
                            });

                            break;
                        case R.id.rl_item:

                            Intent intent1 = new Intent(context, AnliDetailActivity.class);
                            intent1.putExtra("id", deleteid);
                            startActivity(intent1);

                            break;
                    }
                }

            }
        });
        mRecyclerView.setAdapter(lawyerAnJianAdapter);
    }

    private void getDeleteThread(String deleteid) {
        // Builds the suffix "/token/<token>/case_id/<id>" for cases/delete; the result comes back
        // through mHandleDelete.
        String a = "/case_id/" + deleteid;
        String token = "/token/" + this.token;
        url = AppHttpOpenUrl.getUrl("cases/delete", token + a);
        UtilTools.doThead(mHandleDelete, url);
    }

    /**
     * Handles the delete reply. An empty reply shows a toast; JSON status "0" removes the row at
     * deletePosition from mdata_list and rebinds the adapter; any other status shows msg; a parse
     * failure shows an error in emptyLayout.
     */
    private void baseData(String resultData) {

        if (TextUtils.isEmpty(resultData)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject object = JSON.parseObject(resultData);
            String msg = object.getString("msg");
            String status = object.getString("status");
            if ("0".equals(status)) {

                mdata_list.remove(mdata_list.get(deletePosition));
                lawyerAnJianAdapter.setData(mdata_list);
                mRecyclerView.setAdapter(lawyerAnJianAdapter);
            } else {
                RxToast.showToast(msg);
            }

        } catch (Exception e) {
            emptyLayout.showError(R.drawable.ic_error, "解析错误无法发布!");

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any result for request 102, including a cancelled one,
        // rebuilds the list from page 1.
        switch (requestCode) {
            case 102:
                lawyerAnJianAdapter.clear();
                mdata_list.clear();
                p = 1;
                getThead();
                break;
        }
    }

    private void getThead() {
        // Despite its name, this local holds the lawyer_id segment; the suffix order is token,
        // lawyer_id, then page, e.g. "/token/T/lawyer_id/7/p/2".
        String village_id = "/lawyer_id/" + lawyer_id;
        String userToken = "/token/" + this.token;
        String p = "/p/" + this.p;
        url = AppHttpOpenUrl.getUrl("cases/index", userToken + village_id + p);
        // the token is left out of the log
        Log.v("url", "url=cases/index" + village_id + p);
        UtilTools.doThead(mHandle, url);
    }

    /**
     * An empty reply shows the empty state, and JSON status "0" passes the result object's text to
     * mainLayout. Because mainLayout runs inside this try, its number-parsing failures also end in
     * the parse-error display.
     */
    private void getData(String resultData) {
        if (TextUtils.isEmpty(resultData)) {
            emptyLayout.showEmpty();
            return;
        }
        try {
            JSONObject object = JSON.parseObject(resultData);
            String msg = object.getString("msg");
            String status = object.getString("status");
            if ("0".equals(status)) {
                String result = object.getString("result");
                mainLayout(result);
            } else {
                RxToast.showToast(msg);
            }

        } catch (Exception e) {
            emptyLayout.showError(R.drawable.ic_error, "数据解析错误!");
        }
    }

    private void mainLayout(String result) {

        // Hides any earlier empty or error state before new rows are shown.
        if (emptyLayout.isShown()) {
            emptyLayout.hide();
        }
        ParentBusiness.context = context;
        List<Map<String, String>> topic_list = new ArrayList<>();
        String data_count = ParentBusiness.getJsonKeyString(context, result,
                "count");


        // Throws if count is missing or not numeric, and getData's catch turns that into the
        // parse-error display.
        int data_countInt = Integer.parseInt(data_count);

        topic_list = ParentBusiness.dataMakeJsonToArray(result, "list");

        pCount = Integer.parseInt(ParentBusiness.getJsonKeyString(context,
                result, "pagecount"));
        // An empty page leaves mdata_list unchanged and shows the empty state.
        if (topic_list.size() > 0) {
            mdata_list.addAll(topic_list);
            lawyerAnJianAdapter.setData(mdata_list);
        } else {
            emptyLayout.showEmpty();
        }
        // Closes the load-more footer once a page has arrived; refresh was already ended in the
        // delegate.
        try {
            if (bgaRefresh.isLoadingMore())
                bgaRefresh.endLoadingMore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
