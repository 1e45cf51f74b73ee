/*
 * Shows a paged list of members for the village whose village_id and village_title arrive as
 * intent extras. onCreate wires the back button, loading dialog, refresh layout and empty-state
 * retry, then getThead posts a request for page p of Villagemember/index through
 * UtilTools.doThead, which reports back to mHandle. On status "0" the handler passes the data
 * string to getData, which checks that it is JSON and, via mainLayout and getMemberRefresh, reads
 * "list" and "pagecount" and gives the rows to the adapter. Load-more raises p while it is below
 * pagecount, and the doSumit flag stops a second request from starting while one is in flight.
 * Tapping a row's ok button opens AddYeweihuiOkManageMemberActivity for that row's vm_id.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuioamanage;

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
import com.ralsatec.yeweihui.adapter.yeweihuioamange.OaManageMemberRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YeweihuiMemberActivity extends Activity
{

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
    @BindView(R.id.member_recycler_view)
    RecyclerView memberRecyclerView;
    @BindView(R.id.member_bga_refresh)
    BGARefreshLayout memberBgaRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    Context context;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    /**
     * url is rebuilt on every getThead call; the village values come from the launching intent and
     * are passed on to the detail screen.
     */
    String village_id = "", village_title = "", url = "";
    ZLoadingDialog dialog;
    OaManageMemberRecyclerAdapter oaManageMemberRecyclerAdapter;
    /**
     * Raw JSON of the latest successful response; getMemberRefresh reads "list" and "pagecount"
     * from it.
     */
    String memberData = "";
    /**
     * p is the 1-based page to request next; pagecount is the total page count the server last
     * reported.
     */
    int p = 0, pagecount = 0;
    /**
     * True from the moment a request is sent until mHandle receives its reply.
     */
    boolean doSumit = false;
    /**
     * Set from the tapped button's tag just before the detail screen is opened.
     */
    String vm_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yeweihui_member_activity);
        ButterKnife.bind(this);
        // Must come after ButterKnife.bind, because it uses the bound backBtn.
        this.eventView();
        context = this;
        Intent intent = getIntent();
        if (intent != null)
        {
            village_id = intent.getStringExtra("village_id");
            village_title = intent.getStringExtra("village_title");
        } else
        {
            backBtn.callOnClick();
        }
        // The first request asks for page 1; load-more moves forward from here.
        p = 1;
        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16)
                .setHintTextColor(Color.GRAY)
                .setDurationTime(0.5)
                .setDialogBackgroundColor(Color.parseColor("#CC111111"));
        // Runs after context is assigned, because initRefresh builds its views with it.
        initRefresh();
        // The retry button sends the request again for the current value of p.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                getThead();
            }
        });
        // The placeholder stays up until the reply either hides it or replaces it with an error or
        // empty view.
        emptyLayout.showLoading();
        getThead();
    }

    private void eventView()
    {
        backBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                YeweihuiMemberActivity.this.finish();
            }
        });

    }

    private void initRefresh()
    {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        memberBgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        memberRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        memberBgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate()
        {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout)
            {
                // Pull-down never fetches data: the refresh closes at once, and on page 1 only the
                // header text changes.
                YeweihuiMemberActivity.this.memberBgaRefresh.endRefreshing();
                if (p <= 1)
                {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout)
            {
                // For example, with pagecount 3 and p 1, p becomes 2 and page 2 is requested; once
                // p reaches 3, false is returned and no load starts. Returning true leaves the
                // layout in its loading-more state until getMemberRefresh ends it.
                if (p < pagecount)
                {
                    p++;
                    getThead();
                    return true;
                } else
                {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
            }
        });

    }

    private void getMemberRefresh()
    {
        // Assigns the static context on ParentBusiness before its parsing helpers are called.
        ParentBusiness.context = context;
        List<Map<String, String>> dataList = new ArrayList<>();
        dataList = ParentBusiness.dataMakeJsonToArray(memberData, "list");
        // A final copy is needed so the Runnable below can capture the list.
        final List<Map<String, String>> finalDataList = dataList;
        // A non-numeric pagecount throws here; getData's catch turns that into the parse-error
        // view.
        pagecount = Integer.parseInt(ParentBusiness.getJsonKeyString(context, memberData, "pagecount"));
        // The adapter is built with the first response; setData appends each later page to it.
        if (oaManageMemberRecyclerAdapter == null)
        {
            oaManageMemberRecyclerAdapter = new OaManageMemberRecyclerAdapter(context, new ViewBtnClickInterface()
            {
                @Override
                public void clickResult(View view)
                {
                    if (view.getId() == R.id.member_ok_btn)
                    {
                        // The adapter puts the row's vm_id on the button as its tag.
                        vm_id = view.getTag().toString();
                        Intent intent = new Intent(context, AddYeweihuiOkManageMemberActivity.class);
                        intent.putExtra("village_id", village_id);
                        intent.putExtra("village_title", village_title);
                        intent.putExtra("vm_id", vm_id);
                        startActivity(intent);
                    }
                }
            });
        }
        // mHandle runs on the main thread, so this Runnable executes immediately and inside
        // getData's try block.
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                oaManageMemberRecyclerAdapter.setData(finalDataList);
                // The adapter is attached only once, so later pages do not reset the list.
                if (memberRecyclerView.getAdapter() != oaManageMemberRecyclerAdapter)
                {
                    memberRecyclerView.setAdapter(oaManageMemberRecyclerAdapter);
                }
                emptyLayout.hide();
                // Closes the loading-more state that a successful
                // onBGARefreshLayoutBeginLoadingMore left open.
                if (memberBgaRefresh.isLoadingMore())
                {
                    memberBgaRefresh.endLoadingMore();
                }
            }
        });
    }

    private void mainLayout()
    {
        getMemberRefresh();
    }

    private void getThead()
    {
        // Falls back to an empty token when none is stored.
        String ui_token = SharedPreferences.getInstance().getString("ui_token", "");
        url = AppHttpOpenUrl.getUrl("Villagemember/index");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("village_id", village_id);
        params.put("token", ui_token);
        params.put("p", String.valueOf(p));
        HashMap<String, String> parameters = AppHttpOpenUrl.setHashMap(params);
        UtilTools.setDoLoop(true);
        // While a request is pending, a second call only shows a "please wait" toast and sends
        // nothing.
        if (doSumit == true)
        {
            Toast.makeText(context, "请等待", Toast.LENGTH_SHORT).show();
        } else
        {
            dialog.show();
            doSumit = true;
            UtilTools.doThead(mHandle, url, parameters);
        }

    }


    /**
     * A no-argument Handler created with the activity runs on the main thread; each message's
     * bundle carries status, msg and data strings.
     */
    Handler mHandle = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            // 请求结束，允许下一次请求
            dialog.dismiss();
            // The flag is cleared whatever the outcome, so a retry or the next page can be sent.
            doSumit = false;
            Bundle b = msg.getData();
            String status = b.getString("status");
            String str = b.getString("msg");
            // Only "0" counts as success; any other status, including a missing one, shows the
            // error view with the server's msg.
            if ("0".equals(status))
            {
                String data = b.getString("data");
                getData(data);
            } else
            {
                emptyLayout.showError(R.drawable.ic_error, str);
            }
        }
    };

    private void getData(String str)
    {
        // Null or empty data shows the empty view and leaves memberData and the list unchanged.
        if (TextUtils.isEmpty(str))
        {
            emptyLayout.showEmpty();
            return;
        } else
        {
            emptyLayout.hide();
        }

        try
        {
            memberData = str;
            // 校验返回内容是否为合法 JSON
            JSON.parseObject(str);
            this.mainLayout();
        } catch (Exception e)
        {
            emptyLayout.showError(R.drawable.ic_error, "数据解析错误!");
            return;
        }
    }

}
