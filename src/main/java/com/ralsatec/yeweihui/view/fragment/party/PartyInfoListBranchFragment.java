/*
 * Shows a paged list of party members for one branch, requested from the Partymember/index
 * endpoint with the branch id sent as pb_id. onActivityCreated reads the arguments, sends the
 * first request through getThread and then sets up the refresh layout and adapter in initRefresh.
 * Replies come back through handler, which passes a successful payload to mainLoyout to fill the
 * adapter and store pagecount. The page counter p is shared by the load-more callback, the request
 * builder and the failure paths that step it back. Tapping a row broadcasts that row's tag and
 * opens no screen.
 */
package com.ralsatec.yeweihui.view.fragment.party;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.ralsatec.yeweihui.adapter.party.PartyMemberRecycler;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Uses the same layout and refresh logic as PartyInfoListFragment, but filters by branch id
 * instead of village id and broadcasts clicks instead of adding a fragment.
 */
public class PartyInfoListBranchFragment extends BaseFragment {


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
    @BindView(R.id.add_villageyeweihui)
    Button addVillageyeweihui;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.partyRecyclerList)
    RecyclerView partyRecyclerList;
    @BindView(R.id.partyRefteshList)
    BGARefreshLayout partyRefteshList;
    Unbinder unbinder;
    String gov_id = "";
    String catalog = "";
    String catalog2 = "";
    /**
     * p is the 1-based page to request next and starts at 1. pagecount stays 0 until the first
     * successful reply, so load-more is refused until then.
     */
    int p = 1, pagecount;
    String p_catalog = "";
    /**
     * Filled from the arguments. When there are no arguments, id stays "" and title stays "".
     */
    String id = "", title = "";
    View view;

    Context context;
    PartyMemberRecycler partyMemberRecycler;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;


    public PartyInfoListBranchFragment() {

    }

    /**
     * param1 is not stored. title is always stored as the literal "title", so a fragment built
     * here always hides its top bar in onActivityCreated.
     */
    static public PartyInfoListBranchFragment newInstance(String param1, String id, String gov_id) {
        PartyInfoListBranchFragment fragment = new PartyInfoListBranchFragment();
        Bundle args = new Bundle();
        args.putString("title", "title");
        args.putString("id", id);
        args.putString("gov_id", gov_id);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's root layout params are not applied against the
        // container.
        view = inflater.inflate(R.layout.party_infolist_layout, null);
        // The Unbinder is kept so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Stored for the toast, the refresh view holder and the adapter. It is the hosting
        // activity at this point.
        context = getActivity();
        // Wires the back button before the arguments are read, so the callOnClick below has a
        // listener to run.
        eventView();
        Bundle bundle = getArguments();
        if (bundle != null) {
            gov_id = bundle.getString("gov_id");
            id = bundle.getString("id");
            title = bundle.getString("title");
        } else {
            // With no arguments this runs the back handler, which removes the fragment tagged
            // "PartyInfoListFragment". Execution still goes on and requests with pb_id "".
            backBtn.callOnClick();
        }

        topTitle.setText("党员信息");
        // Bundle.getString gives null only for a missing key, so any stored title, even an empty
        // one, hides the top bar.
        if (title != null) {
            topBar.setVisibility(View.GONE);
        }

        // The request goes out before initRefresh creates partyMemberRecycler. mainLoyout depends
        // on the reply being handled later through the handler, after the adapter exists.
        getThread();
        initRefresh();

    }

    /**
     * 初始化绑定事件
     */
    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the tag "PartyInfoListFragment", not this fragment's own instance. If
                // nothing carries that tag, the click does nothing.
                FragmentManager fm = PartyInfoListBranchFragment.this.getActivity().getSupportFragmentManager();
                Fragment fragment = fm.findFragmentByTag("PartyInfoListFragment");
                if (fragment != null) {
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.remove(fragment);
                    ft.commit();
                }
            }
        });
    }


    private void getThread() {
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        final String classify_url = AppHttpOpenUrl.getUrl("Partymember"+"/"+"index");
        final HashMap<String, String> classify_map = new HashMap<>();
        // The branch id from the arguments selects which members are returned. The current page
        // goes in p.
        classify_map.put("pb_id", id);
        classify_map.put("p", String.valueOf(p));
        // The token is read from preferences on every call, so a changed login applies to the next
        // page request.
        classify_map.put("token", token);
        final HashMap<String, String> classify_map2 = AppHttpOpenUrl.setHashMap(classify_map);
        // The reply arrives as a Message whose data Bundle holds the status, msg and data strings
        // read in handleMessage.
        UtilTools.doThead(handler, classify_url, classify_map2);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            Bundle message = msg.getData();
            String status = message.getString("status");
            String msgInfo = message.getString("msg");
            // Only the transport status "0" reaches mainLoyout, which checks its own status inside
            // the payload.
            if ("0".equals(status)) {
                String resultData = message.getString("data");
                mainLoyout(resultData);
            } else {
                // The bound views are null after onDestroyView unbinds them, so a late reply does
                // not touch them.
                if (partyRefteshList != null && partyRefteshList.isLoadingMore()) {
                    partyRefteshList.endLoadingMore();
                    // Steps back the increment made by load-more, so the same page is tried again.
                    // Example: p goes 1 to 2 on load-more, the request fails, and p returns to 1.
                    p--;
                }
                Toast.makeText(context, msgInfo, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * 主体内容初始化
     *
     * @param result 网络返回数据源
     */
    private void mainLoyout(String result) {
        // The payload carries its own status. Anything other than "0" only ends a load-more and
        // the list stays as it was.
        JSONObject obj = JSON.parseObject(result);
        String sta = obj.getString("status");
        if ("0".equals(sta)) {
            List<Map<String, String>> data = new ArrayList<>();
            result = obj.getString("result");
            // Turns the "list" array inside result into rows of string maps for the adapter.
            data = ParentBusiness.dataMakeJsonToArray(result, "list");
            partyMemberRecycler.setData(data);
            // Read after every successful page. A missing or non-numeric pagecount makes
            // Integer.parseInt throw.
            pagecount = Integer.parseInt(obj.getJSONObject("result").getString("pagecount"));
            if (partyRefteshList != null && partyRefteshList.isLoadingMore()) {
                partyRefteshList.endLoadingMore();
            }

        } else if (partyRefteshList != null && partyRefteshList.isLoadingMore()) {
            partyRefteshList.endLoadingMore();
            p--;
        }
    }

    /**
     * 初始化刷新器
     */
    private void initRefresh() {
        // The holder is kept in a field so the refresh callbacks can change its pull-down text
        // later.
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        partyRefteshList.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        partyRecyclerList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        partyRecyclerList.setHasFixedSize(true);
        partyRecyclerList.setNestedScrollingEnabled(false);
        partyMemberRecycler = new PartyMemberRecycler(context);
        partyMemberRecycler.setOnItemClickLitsener(new PartyMemberRecycler.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Depends on the adapter having set a tag on the clicked item view. A missing tag
                // throws here.
                String tag = view.getTag().toString();
                Intent intent = new Intent();
                intent.putExtra("tag", tag);
                intent.setAction("android.intent.action.partybranchtag");
                // Receivers registered for this action get the row tag under the "tag" extra.
                getActivity().sendBroadcast(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        partyRefteshList.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down refresh is ended at once and never reloads data. It only shows a
                // first-page notice while p is 1 or less.
                partyRefteshList.endRefreshing();
                if (p <= 1) {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页了!");
                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Example: with pagecount 3 and p 1, two load-mores fetch pages 2 and 3, and a
                // third is refused.
                if (p < pagecount) {
                    p++;
                    getThread();
                    // Returning true keeps the layout in its loading-more state until
                    // handleMessage or mainLoyout calls endLoadingMore.
                    return true;
                } else {
                    // Returning false stops the layout from entering the loading state. The
                    // last-page notice goes on the pull-down label.
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
            }
        });
        partyRecyclerList.setAdapter(partyMemberRecycler);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, which is why the handler checks partyRefteshList for null.
        unbinder.unbind();
    }


}
