/*
 * Lists the signed-in user's transactions page by page and opens the matching detail screen when
 * an item is tapped. onCreate reads the stored village and government ids, sets up the
 * pull-to-refresh list and requests page 1 through getThead. getThead builds the URL and hands it,
 * with mHandle, to UtilTools.doThead. The reply arrives in mHandle, whose bundle status decides
 * between getData and an error view; getData parses the JSON, and mainLayout fills the adapter and
 * updates the page count. The fields p and pCount hold the paging state shared by the refresh
 * delegate, the loaders and endFailedLoadMore.
 */
package com.ralsatec.yeweihui.view.activity.message;

import android.content.Context;
import android.content.Intent;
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

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.message.MessageGonggaoRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.DiscussConferActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.MultipleChoiceActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.MultipleOrderActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.SingeOrderActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MessageGonggaoActivity extends BaseActivity {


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
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;

    MessageGonggaoRecyclerAdapter myPastRecyclerAdapter;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    Context context;
    /**
     * Page to request. It is 0 until onCreate sets it to 1, is raised by load-more and is lowered
     * again when a load-more fails.
     */
    int p = 0;
    /**
     * Total pages from the last reply's pagecount; starting at 1 stops load-more before any reply
     * arrives.
     */
    int pCount = 1;
    String url = "";
    String village_id = "";
    /**
     * Holds the reply's result JSON between getData and mainLayout.
     */
    String sueContent = "";

    String gov_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_disscus_ayout);
        ButterKnife.bind(this);
        context = this;

        if (!UtilTools.isNetworkAvailable(this)) {
            Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();
        }
        topTitle.setText("公告提醒");
        eventView();

        // If reading the preferences fails, both ids stay "" and getThead then leaves out the
        // village segment.
        try {
            village_id = SharedPreferences.getInstance().getString("default_village_id", "");
            gov_id = SharedPreferences.getInstance().getString("gov_id", "");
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
    }

    public void initView() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context,
                true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaRefresh.shouldHandleRecyclerViewLoadingMore(mRecyclerView);
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false));
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {

            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down refresh clears the list and restarts at page 1. The indicator is ended
                // right after getThead returns, not when the reply is handled.
                myPastRecyclerAdapter.clear();
                p = 1;
                getThead();
                bgaRefresh.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

                // Load-more asks for the next page only while pages remain. With pCount 3, p goes
                // from 1 to 2 to 3, and the next pull then ends loading and returns false.
                if (p < pCount) {
                    p = p + 1;
                    getThead();
                } else {
                    bgaRefresh.endLoadingMore();
                    return false;
                }

                return true;
            }
        });

        myPastRecyclerAdapter = new MessageGonggaoRecyclerAdapter(context, new MessageGonggaoRecyclerAdapter.InterfaceClick() {
            @Override
            public void itemClick(View inView) {
                // tag holds "t_id|type"; the type picks the detail screen
                String st = inView.getTag().toString();
                // An empty tag opens nothing. For a tag "35|2" the split gives t_id "35" and type
                // "2", which opens MultipleOrderActivity; types other than 1 to 4 open nothing.
                if (!TextUtils.isEmpty(st)) {
                    Intent intent_t;
                    String[] s = st.split("\\|");
                    String t_id = s[0];
                    if ("1".equals(s[1])) {
                        intent_t = new Intent(context, SingeOrderActivity.class);
                        intent_t.putExtra("t_id", t_id);
                        intent_t.putExtra("village_id", village_id);

                        startActivity(intent_t);
                    } else if ("2".equals(s[1])) {
                        intent_t = new Intent(context, MultipleOrderActivity.class);
                        intent_t.putExtra("t_id", t_id);
                        intent_t.putExtra("village_id", village_id);
                        startActivity(intent_t);
                    } else if ("4".equals(s[1])) {
                        intent_t = new Intent(context, MultipleChoiceActivity.class);
                        intent_t.putExtra("t_id", t_id);
                        intent_t.putExtra("village_id", village_id);
                        startActivity(intent_t);
                    } else if ("3".equals(s[1])) {
                        intent_t = new Intent(context, DiscussConferActivity.class);
                        intent_t.putExtra("t_id", t_id);
                        intent_t.putExtra("village_id", village_id);
                        startActivity(intent_t);
                    }
                }
            }
        });
        mRecyclerView.setAdapter(myPastRecyclerAdapter);

    }


    /**
     * Created without a Looper argument, so it handles messages on the thread that builds the
     * activity. The bundle carries status, msg and data: status "0" passes data on, and any other
     * status shows msg in the error view and undoes a pending load-more.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String modal = bundle.getString("msg");
            if ("0".equals(status)) {
                String data = bundle.getString("data");
                android.util.Log.v("dataquery", "data==" + data);
                getData(data);
            } else {
                endFailedLoadMore();
                emptyLayout.showError(R.drawable.ic_error, modal);
            }

        }

    };


    /**
     * Requests the current page of the user's own transactions.
     */
    private void getThead() {

        // The token comes from preferences, and a blank village id leaves out the /village_id/
        // part.
        String ui_token = SharedPreferences.getInstance().getString("ui_token", "");
        String ustr2 = "";
        if (!TextUtils.isEmpty(village_id)) {
            ustr2 = "/village_id/" + village_id;
        }
        ustr2 += "/t_status/";
        ustr2 += "/mine/1";
        ustr2 += "/p/" + p;
        // With token "abc", village id "12" and p 2, the path argument is
        // "/token/abc/village_id/12/t_status//mine/1/p/2".
        url = AppHttpOpenUrl.getUrl("Transactions/index", "/token/" + ui_token + ustr2);
        UtilTools.doThead(mHandle, url);
    }

    private void getData(String data) {

        // A blank reply body shows the empty view without any parsing.
        if (TextUtils.isEmpty(data)) {
            emptyLayout.showEmpty();
            return;
        }
        try {
            emptyLayout.hide();
        } catch (Exception e) {
        }
        com.alibaba.fastjson.JSONObject jsonObject = null;
        try {
            // Exceptions from parsing and from mainLayout, such as a non-numeric count, land in
            // the outer catch and show the parse-error message.
            jsonObject = com.alibaba.fastjson.JSON.parseObject(data);
            String status = jsonObject.getString("status");
            if ("0".equals(status)) {
                sueContent = jsonObject.getString("result");
                mainLayout();

            } else {
                // A non-zero status in the JSON is handled like a failed reply: load-more is
                // undone and the server's msg is shown.
                endFailedLoadMore();
                try {
                    emptyLayout.showError(R.drawable.ic_error, jsonObject.getString("msg"));
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
            endFailedLoadMore();
            try {
                emptyLayout.showError(R.drawable.ic_error, "数据解析错误!");
            } catch (Exception e1) {
            }
        }


    }

    private void mainLayout() {
        // ParentBusiness receives the context through a static field before its helpers are
        // called.
        ParentBusiness.context = context;
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        // count and pagecount are parsed with Integer.parseInt, so a non-numeric value throws into
        // getData's catch.
        int count = Integer.parseInt(ParentBusiness.getJsonKeyString(context, sueContent, "count"));
        list = ParentBusiness.dataMakeJsonToArray(sueContent, "list");
        pCount = Integer.parseInt(ParentBusiness.getJsonKeyString(context, sueContent, "pagecount"));
        // A count of 0 shows the empty view and adds nothing to the adapter.
        if (count == 0) {
            emptyLayout.showEmpty();
        } else {
            myPastRecyclerAdapter.setData(list);
        }
        // Ends a running load-more after a successful page; a plain refresh or first load skips
        // this step.
        if (bgaRefresh.isLoadingMore()) {
            bgaRefresh.endLoadingMore();
        }

    }

    // Ends a failed load-more and steps p back so the same page is requested again.
    private void endFailedLoadMore() {
        // Only a load-more failure moves p back. If page 3 fails, p returns to 2, so the next pull
        // asks for 3 again. A failed refresh or first load leaves p at 1.
        if (bgaRefresh.isLoadingMore()) {
            bgaRefresh.endLoadingMore();
            p = p - 1;
        }
    }
}
