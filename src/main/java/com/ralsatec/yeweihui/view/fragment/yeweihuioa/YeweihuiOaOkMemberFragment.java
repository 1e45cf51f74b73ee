/*
 * Shows one village's committee members page by page. onActivityCreated reads village_id and
 * village_title from the arguments, sets up the refresh layout and adapter, then getThead requests
 * page p through UtilTools.doThead with mHandle as the reply target. The handler checks the reply
 * status and passes its data to getData, which keeps the "result" JSON in memberData.
 * getMemberRefresh then parses that JSON's "list" and "pagecount" and hands the list to the
 * adapter on the UI thread. Loading more raises p until it reaches pagecount, so p, pagecount and
 * memberData form the paging state shared by these steps.
 */
package com.ralsatec.yeweihui.view.fragment.yeweihuioa;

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
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.yeweihuioa.OaOkMemberRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class YeweihuiOaOkMemberFragment extends BaseFragment {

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
    Unbinder unbinder;
    View view;
    /**
     * Page number sent in the request URL; set to 1 on start and raised only by load-more.
     */
    int p;
    /**
     * Total page count from the latest reply; load-more stops asking once p reaches it.
     */
    int pagecount;
    String village_id = "";
    String village_title = "";
    /**
     * The "result" JSON string of the most recent reply, parsed again by getMemberRefresh.
     */
    String memberData = "";
    String vm_id = "0";
    boolean doSumit = false;
    List<Map<String, String>> dataList = new ArrayList<>();
    OaOkMemberRecyclerAdapter oaOkMemberRecyclerAdapter;
    ZLoadingDialog dialog;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_yeweihui_oa_okmember_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        // eventView must run before the arguments are read, because the no-arguments branch relies
        // on backBtn already having its listener when callOnClick fires.
        eventView();
        Bundle bundle = getArguments();
        // Without arguments the back click removes the fragment, but this method keeps going;
        // village_id stays "" so getThead only shows the empty state.
        if (bundle != null) {
            village_id = bundle.getString("village_id");
            village_title = bundle.getString("village_title");
        } else
            backBtn.callOnClick();
        p = 1;
        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色
        // initRefresh has to come before the first getThead, since getMemberRefresh uses the
        // adapter created there.
        initRefresh();
        // Retrying asks for the same page p again, because p is not changed on failure.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getThead();
            }
        });
        emptyLayout.showLoading();
        getThead();
        topAdd.setImageResource(R.mipmap.add_btn_01);
        topTitle.setText("业主委员会成员");
    }

    private void eventView() {

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Removes this fragment only if it was added under the tag
                // "YeweihuiOaOkMemberFragment"; otherwise the click does nothing.
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

                Fragment dialogFragment = fragmentManager.findFragmentByTag("YeweihuiOaOkMemberFragment");
                if (dialogFragment != null) {
                    FragmentTransaction dialogFragmentTransaction = fragmentManager.beginTransaction();
                    dialogFragmentTransaction.remove(dialogFragment);
                    dialogFragmentTransaction.commit();
                }

            }
        });
    }

    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // emptyLayout is null once onDestroyView has unbound the views, so a reply that
            // arrives later is dropped here.
            if (emptyLayout == null) {
                return;
            }
            emptyLayout.hide();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msg_string = bundle.getString("msg");
            // Any status other than "0", including a missing one, is treated as failure and shows
            // the reply's msg.
            if (!"0".equals(status)) {
                //失败
                emptyLayout.showError(R.drawable.ic_error, msg_string);
            } else {
                String data = bundle.getString("data");
                getData(data);
            }
        }
    };

    private void getMemberRefresh() {
        ParentBusiness.context = context;
        // Each reply replaces dataList with its own "list"; the adapter appends it to the members
        // of the earlier pages.
        dataList = ParentBusiness.dataMakeJsonToArray(memberData, "list");
        // If pagecount is not an integer string, parseInt throws and the catch in getData shows
        // the parse error.
        pagecount = Integer.parseInt(ParentBusiness.getJsonKeyString(context, memberData, "pagecount"));
        // The list is copied to a final local for the Runnable, because dataList is replaced on
        // every reply.
        final List finalDataList = dataList;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                oaOkMemberRecyclerAdapter.setData(finalDataList);
                // The adapter is set again on each reply after setData has given it the new page.
                memberRecyclerView.setAdapter(oaOkMemberRecyclerAdapter);
                emptyLayout.hide();
                // Closes the loading footer opened by onBGARefreshLayoutBeginLoadingMore once the
                // new page is in the adapter.
                if (memberBgaRefresh.isLoadingMore()) {
                    memberBgaRefresh.endLoadingMore();
                }
            }
        });
    }

    private void initRefresh() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        memberBgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        memberRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        memberRecyclerView.setHasFixedSize(true);
        memberRecyclerView.setNestedScrollingEnabled(false);
        oaOkMemberRecyclerAdapter = new OaOkMemberRecyclerAdapter(context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View v) {
            }
        });

        memberBgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {

            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down never reloads: it ends at once and, on the first page, only changes
                // the hint text.
                memberBgaRefresh.endRefreshing();
                if (p <= 1) {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // With pagecount 3: at p = 1, p becomes 2 and page 2 is requested; at p = 3 it
                // returns false and no request is sent.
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
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the bound views here is what makes mHandle's emptyLayout check stop late
        // replies.
        unbinder.unbind();
    }

    private void getThead() {
        // Falls back to "" when no token is stored, and the request is still sent.
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        if (!TextUtils.isEmpty(village_id)) {
            String url;
            // For village_id 12 and p 2 the path becomes
            // "/token/<token>/village_id/12/vom_look/1/p/2", appended to the
            // "Villageokmember/index" endpoint by AppHttpOpenUrl.getUrl.
            String p1 = "/village_id/" + village_id;
            String v_t = p1 + "/vom_look/1";
            String p2 = v_t + "/p/" + p;

            url = AppHttpOpenUrl.getUrl("Villageokmember/index", "/token/" + token + p2);
            UtilTools.doThead(mHandle, url);
        } else {
            // With no village there is nothing to fetch, so only the empty state is shown.
            emptyLayout.showEmpty();
        }
    }

    private void getData(String data) {
        // The catch covers invalid JSON, a missing "result" and any exception thrown later in
        // getMemberRefresh, all shown as one parse error.
        try {
            memberData = JSON.parseObject(data).getString("result");
            mainLayout();
        } catch (Exception e) {
            emptyLayout.showError(R.drawable.ic_error, "数据解析错误!");
        }
    }

    /**
     * Only forwards to getMemberRefresh.
     */
    private void mainLayout() {
        getMemberRefresh();
    }
}
