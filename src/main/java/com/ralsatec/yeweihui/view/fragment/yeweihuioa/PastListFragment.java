/*
 * Shows a village's items from the Transactions/index endpoint as a paged list. Tapping a row
 * opens one of four detail screens, chosen by the type carried in the row's tag. onActivityCreated
 * reads village_id and is_last, sets up the views, the refresh layout and the adapter, then
 * getThead requests page p. The reply passes through mHandle to getData(String), which keeps the
 * reply's result object as text in content. Through mainLoyout, getData() then fills the list and
 * sets pagecount. Load-more raises p and repeats the request; is_last also sets the title and is
 * sent with every request.
 */
package com.ralsatec.yeweihui.view.fragment.yeweihuioa;

import android.content.Intent;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.ralsatec.yeweihui.adapter.yeweihuioahome.PastRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.yeweihui.DiscussConferActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.MultipleChoiceActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.MultipleOrderActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.SingeOrderActivity;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import java.util.HashMap;
import java.util.List;

public class PastListFragment extends BaseFragment {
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
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    View view;
    Unbinder unbinder;
    /**
     * is_last stays null when the arguments exist but lack the key, and the title logic treats
     * null as its own case.
     */
    String village_id = "", is_last = "";
    int p = 1, pagecount = 0;
    PastRecyclerAdapter pastRecyclerAdapter;
    RecyclerView mRecyclerView;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_past_list_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // context must be set before initRefresh, which uses it for the layout manager and the
        // adapter.
        context = getActivity();
        final Bundle bundle = this.getArguments();
        if (bundle != null) {
            village_id = bundle.getString("village_id");
            is_last = bundle.getString("is_last");
        }
        //初始化控件绘制
        initBind();
        //设置点击事件
        eventView();
        initRefresh();
        // For example, is_last "1" shows the first title, "0" the second, and a missing value the
        // generic list title.
        if (is_last != null) {
            if ("1".equals(is_last)) {
                topTitle.setText("议事公示");
            } else {
                topTitle.setText("往期议事");
            }
        } else {
            topTitle.setText("议事列表");
        }
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getThead();
            }
        });
        // The first request is for page 1. emptyLayout is not put into a loading state here, and
        // mHandle hides it when the reply comes.
        getThead();

    }

    private void initBind() {
        backBtn = view.findViewById(R.id.backBtn);
        // mRecyclerView is not a ButterKnife field, so this lookup is its only assignment.
        // initBind must therefore run before initRefresh.
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        bgaRefresh = view.findViewById(R.id.bga_refresh);
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager manager = getActivity().getSupportFragmentManager();
                // The fragment must have been added under the tag "PastListFragment", because its
                // result is passed to remove without a check.
                Fragment fragment = manager.findFragmentByTag("PastListFragment");
                FragmentTransaction ft = manager.beginTransaction();
                ft.remove(fragment).commit();
            }

        });
    }

    String content = "";

    private void getData() {
        ParentBusiness.context = context;
        // Rows come from the "list" key of the stored result object. pagecount is read before the
        // count check, so it is updated even when the page is empty.
        List finalDataList = ParentBusiness.dataMakeJsonToArray(content,"list");
        pagecount =  Integer.parseInt(ParentBusiness.getJsonKeyString(context,content, "pagecount"));
        // When count is 0, the empty view appears and the adapter keeps what it had. A non-numeric
        // count or pagecount throws NumberFormatException, which getData(String) catches and shows
        // as a parse error.
        if (Integer.parseInt(ParentBusiness.getJsonKeyString(context,content, "count")) == 0) {
            emptyLayout.showEmpty();
            return;
        }
        // The adapter was attached once in initRefresh, so here the page's rows are added under
        // the ones shown and the load-more footer stopped.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pastRecyclerAdapter.setData(finalDataList);
                bgaRefresh.endLoadingMore();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initRefresh() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, false, false);
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        pastRecyclerAdapter = new PastRecyclerAdapter(context, new PastRecyclerAdapter.InterfaceClick() {
            @Override
            public void itemClick(View e) {
                // tag 格式为 "t_id|类型"
                String t_id = e.getTag().toString();
                // The pipe is escaped because split takes a regular expression. For example, the
                // tag "15|3" gives t_id "15" and opens DiscussConferActivity. The tag needs a type
                // after the pipe, and a type other than "1" to "4" opens nothing.
                String[] arrTag = t_id.split("\\|");
                t_id = arrTag[0];
                if ("1".equals(arrTag[1])) {
                    Intent intent = new Intent(getContext().getApplicationContext(), SingeOrderActivity.class);
                    intent.putExtra("t_id", t_id);
                    intent.putExtra("village_id", village_id);
                    startActivity(intent);
                } else if ("2".equals(arrTag[1])) {
                    Intent intent = new Intent(getContext().getApplicationContext(), MultipleOrderActivity.class);
                    intent.putExtra("t_id", t_id);
                    intent.putExtra("village_id", village_id);
                    startActivity(intent);
                } else if ("3".equals(arrTag[1])) {
                    Intent intent = new Intent(getContext().getApplicationContext(), DiscussConferActivity.class);
                    intent.putExtra("t_id", t_id);
                    intent.putExtra("village_id", village_id);
                    startActivity(intent);
                } else if ("4".equals(arrTag[1])) {
                    Intent intent = new Intent(getContext().getApplicationContext(), MultipleChoiceActivity.class);
                    intent.putExtra("t_id", t_id);
                    intent.putExtra("village_id", village_id);
                    startActivity(intent);
                }
            }
        });

        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // 结束刷新
                bgaRefresh.endRefreshing();
                // Pull-down closes at once and sends no request; on the first page it only changes
                // the header text.
                if (p <= 1) {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // 结束上拉加载
                bgaRefresh.endLoadingMore();
                // 如果加载下一页（下翻/上拉），就调用接口
                if (p < pagecount) {
                    // For example, with p=2 and pagecount=2, 2<2 is false, so no request is sent
                    // and the last-page text is set.
                    p++;
                    getThead();
                    return true;
                } else {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
            }
        });
        // The adapter is attached once, after its click handler and the refresh delegate are set;
        // later pages only call setData on it.
        mRecyclerView.setAdapter(pastRecyclerAdapter);
    }

    private void getThead() {
        SharedPreferences preferences = SharedPreferences.getInstance();
        String ui_token = preferences.getString("ui_token", "");
        String url = AppHttpOpenUrl.getUrl("Transactions/index");
        HashMap<String, String> mapHash = new HashMap<String, String>();
        mapHash.put("village_id", village_id);
        // The status filter is fixed at "0". Only village_id, is_last and p vary between requests.
        mapHash.put("t_status", "0");
        mapHash.put("is_last", is_last);
        mapHash.put("p", String.valueOf(p));
        mapHash.put("token", ui_token);
        HashMap<String, String> parmas = AppHttpOpenUrl.setHashMap(mapHash);
        // The result comes back in mHandle as a Bundle with status, msg and data keys.
        UtilTools.doThead(mHandle, url, parmas);

    }

    /**
     * A Bundle status other than "0" shows a toast and leaves the list and empty view as they
     * were, apart from hiding emptyLayout. The method returns early once onDestroyView has unbound
     * the views.
     */
    Handler mHandle = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (emptyLayout == null) {
                return;
            }
            emptyLayout.hide();
            Bundle b = msg.getData();
            String status = b.getString("status");
            String msg1 = b.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            } else {
                String data = b.getString("data");
                getData(data);
            }
        }

    };

    /**
     * A non-"0" body status shows the empty view. On "0", content becomes the JSON text of
     * "result", so the keys getData() reads must lie inside that object. Because getData() runs
     * inside this try, its exceptions show the error view.
     */
    private void getData(String data) {
        if (TextUtils.isEmpty(data)) return;
        try {
            JSONObject obj = JSON.parseObject(data);
            String status = obj.getString("status");
            if ("0".equals(status)) {
                JSONObject jsonObjecttransaction = obj.getJSONObject("result");
                content = obj.getString("result");
                mainLoyout();
            } else {
                emptyLayout.showEmpty();
            }
        } catch (Exception e) {
            emptyLayout.showError(R.drawable.ic_error, "解析数据错误");
        }
    }

    /**
     * Only forwards to the no-argument getData, which reads content.
     */
    private void mainLoyout() {
        getData();
    }

    ;
}
