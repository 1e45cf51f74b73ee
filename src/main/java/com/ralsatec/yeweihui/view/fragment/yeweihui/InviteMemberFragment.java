/*
 * Shows a paged invitation ranking list for one village, read from the server page by page.
 * onActivityCreated reads village_id from the arguments, sets up the refresh layout, and calls
 * getThead, which builds a path-style URL and hands it to UtilTools.doThead with mHandle. The
 * handler checks the reply status and passes the data string to getData, which stores it in
 * member, reads count and pagecount, and calls mainLayout, which fills the RecyclerView on the UI
 * thread. Loading more raises p and repeats the request, so p, pagecount and member are shared by
 * the whole chain.
 */
package com.ralsatec.yeweihui.view.fragment.yeweihui;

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
import com.ralsatec.yeweihui.adapter.yeweihui.InviteMemberRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InviteMemberFragment extends BaseFragment {

    @BindView(R.id.backBtn)
    ImageButton backBtn;
    View view;
    Unbinder unbinder;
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
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    @BindView(R.id.invite_member_mRecyclerView)
    RecyclerView inviteMemberMRecyclerView;
    @BindView(R.id.invite_member_bga_refresh)
    BGARefreshLayout inviteMemberBgaRefresh;
    @BindView(R.id.invite_member_emptyLayout)
    EmptyLayout emptyLayout;
    /**
     * Replaced by the "village_id" argument, which can be null when the key is missing; getThead's
     * TextUtils.isEmpty check then shows the empty state.
     */
    String village_id = "0";
    /**
     * Current page, starting at 1 and sent in the URL; pagecount stays 0 until the first reply is
     * parsed.
     */
    int p = 1;
    int pagecount;
    String url = "";
    /**
     * Raw data string of the last successful reply, read by memberData.
     */
    String member = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_invite_member_layout, container, false);
        // Fills the @BindView fields; the returned unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        // Must run before the argument check, because the no-argument branch relies on the back
        // button's listener set in eventView.
        initBind();
        eventView();
        Bundle bundle = getArguments();
        if (bundle != null) {
            village_id = bundle.getString("village_id");
            topTitle.setText("邀请排行");
            initRefresh();
            emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getThead();
                }
            });
            // The loading view stays until the handler hides it, shows an error, or getData shows
            // the empty state.
            emptyLayout.showLoading();
            getThead();
        } else {
            // Without arguments the fragment removes itself through the back button's click
            // handler.
            backBtn.callOnClick();
        }
    }

    private void initBind() {
        backBtn = (ImageButton) view.findViewById(R.id.backBtn);
        inviteMemberMRecyclerView = (RecyclerView) view.findViewById(R.id.invite_member_mRecyclerView);
        inviteMemberBgaRefresh = (BGARefreshLayout) view.findViewById(R.id.invite_member_bga_refresh);
        emptyLayout = (EmptyLayout) view.findViewById(R.id.invite_member_emptyLayout);
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fm = getActivity().getSupportFragmentManager();//得到fragment管理器
                // Works only when the fragment was added with the tag "InviteMemberFragment".
                Fragment fragment = fm.findFragmentByTag("InviteMemberFragment");//根据标签找到这个fragment
                FragmentTransaction ft = fm.beginTransaction();//开始事物
                ft.remove(fragment);//这个fragment 从堆栈中移除掉
                ft.commit();//提交事物
            }
        });
    }

    private void mainLayout() {
        memberData();
    }

    /**
     * Turns member into a list of row maps with ParentBusiness.dataMakeJsonToList and builds a new
     * adapter with a click callback that does nothing.
     */
    private void memberData() {

        ParentBusiness.context = context;
        List<String> stringList = new ArrayList<String>();
        stringList.add("result");
        List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
        // member holds the whole response body of the page saved by getData, not only its list.
        final List<Map<String, String>> finalDataList = ParentBusiness.dataMakeJsonToList(member);
        final InviteMemberRecyclerAdapter inviteMemberRecyclerAdapter = new InviteMemberRecyclerAdapter(context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
            }
        });

        // All view changes are posted to the activity's UI thread.
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                // A later page goes under the members of the pages shown before.
                if (p > 1) {
                    ((InviteMemberRecyclerAdapter) inviteMemberMRecyclerView.getAdapter()).setData(finalDataList);
                } else {
                    // On the first page a new adapter is created and replaces whatever the
                    // RecyclerView held.
                    inviteMemberRecyclerAdapter.setData(finalDataList);
                    inviteMemberMRecyclerView.setAdapter(inviteMemberRecyclerAdapter);
                }
                emptyLayout.hide();
                // Ends the load-more footer only when one is running, so the first page does not
                // call endLoadingMore.
                if (inviteMemberBgaRefresh.isLoadingMore()) {
                    inviteMemberBgaRefresh.endLoadingMore();
                }
            }
        });
    }

    /**
     * Sets the custom refresh header and footer on the layout, gives the list a vertical
     * LinearLayoutManager, and wires pull-down and load-more to the paging state.
     */
    private void initRefresh() {
        // 为BGARefreshLayout 设置代理
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        inviteMemberBgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        inviteMemberMRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        inviteMemberBgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down closes at once and reloads nothing; it only changes the header text
                // while on the first page.
                inviteMemberBgaRefresh.endRefreshing();
                if (p <= 1) {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // p starts at 1 and only grows while below pagecount. Returning false tells the
                // layout there is nothing more to load.
                if (p < pagecount) {
                    p++;
                    getThead();
                    return true;//向上刷新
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
        unbinder.unbind();
    }

    /**
     * Builds a path-style request. For example, token "abc", village_id "12" and page 2 give para
     * "/token/abc/village_id/12/p/2".
     */
    private void getThead() {
        SharedPreferences mSharedPreferences = SharedPreferences.getInstance();
        String token = mSharedPreferences.getString("ui_token", "");
        // A null or empty village_id shows the empty state and sends no request.
        if (!TextUtils.isEmpty(village_id)) {
            String data = "/village_id/" + village_id + "/p/" + p;
            String para = "/token/" + token + data;
            url = AppHttpOpenUrl.getUrl("Villagemember/invitationList", para);
            // The reply comes back as a Message to mHandle.
            UtilTools.doThead(mHandle, url);
        } else {
            emptyLayout.showEmpty();
        }
    }

    /**
     * A no-argument Handler uses the looper of the thread that created the fragment.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // emptyLayout is null after unbind, so a reply that arrives after onDestroyView is
            // dropped.
            if (emptyLayout == null) {
                return;
            }
            Bundle data = msg.getData();
            String status = data.getString("status");
            String result = data.getString("msg");
            // Only status "0" counts as success; any other value, including null, shows the error
            // view with the "msg" text.
            if (!"0".equals(status)) {
                emptyLayout.showError(R.drawable.ic_error, result);
            } else {
                String str = data.getString("data");
                getData(str);
            }

        }
    };

    /**
     * For example, count "0" shows the empty state, while count "25" and pagecount "3" set
     * pagecount to 3 and draw the page, so load-more may later fetch pages 2 and 3. A missing or
     * non-numeric field throws, is caught, and the screen is left as it was.
     */
    private void getData(String str) {
        if (!TextUtils.isEmpty(str)) {
            try {
                // Saved before parsing, so memberData always reads the latest reply.
                member = str;
                JSONObject JSONObject = JSON.parseObject(str);
                int count = Integer.parseInt(JSONObject.getString("count"));
                if (count < 1) {
                    emptyLayout.showEmpty();
                } else {
                    pagecount = Integer.parseInt(JSONObject.getString("pagecount"));
                    mainLayout();
                }
            } catch (Exception e) {
            }
        } else {
            emptyLayout.showEmpty();
        }
    }
}
