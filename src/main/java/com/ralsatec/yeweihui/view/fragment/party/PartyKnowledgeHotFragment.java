/*
 * Shows a paged list of party-knowledge items for one catalog and opens a detail screen when an
 * item is tapped. onActivityCreated reads the catalog argument and requests page 1. Each response
 * reaches the handler, which stops the load-more spinner and then either shows the error message
 * or appends the page's list and records the total page count. Loading more increments currentPage
 * and requests again until it reaches pagecount, while pull-down never reloads. The delegate
 * callbacks and the handler share the page counter, the page total and the adapter.
 */
package com.ralsatec.yeweihui.view.fragment.party;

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
import com.ralsatec.yeweihui.adapter.party.HotRecycler;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.party.ShowPartKnowledgepartyActivity;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PartyKnowledgeHotFragment extends BaseFragment {
    Unbinder unbinder;
    Context context;
    View view;
    String gov_id = "";
    String catalog = "";
    String title = "";
    @BindView(R.id.partyRecyclerList)
    RecyclerView partyRecyclerList;
    @BindView(R.id.partyRefteshList)
    BGARefreshLayout partyRefteshList;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    /**
     * Pages are counted from 1, and the request sends this value as "p".
     */
    int currentPage = 1;
    /**
     * This stays zero until the first successful response, so load-more is refused before then
     * because 1 < 0 is false.
     */
    int pagecount;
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
    HotRecycler hotRecycler;

    /**
     * Expects messages whose data bundle carries "status" and "msg", plus "data" on success: the
     * raw JSON text of the response.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msgS = bundle.getString("msg");
            // The bound layout becomes null once onDestroyView unbinds, so a late response skips
            // the spinner call instead of failing.
            if (partyRefteshList != null) {
                partyRefteshList.endLoadingMore();
            }
            // Any status other than "0", including a missing one, is shown as a toast with the
            // returned message and leaves the list unchanged.
            if (!"0".equals(status)) {
                Toast.makeText(context, msgS, Toast.LENGTH_SHORT).show();
            } else {
                String data = bundle.getString("data");
                mainLoyout(data);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.party_knowledgehotlist_layout, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();

        // The listener is set before the argument check so that callOnClick on a missing bundle
        // has a handler to run. Setup continues afterwards either way.
        eventView();
        Bundle bundle = getArguments();
        if (bundle == null) {
            backBtn.callOnClick();
        } else {
            gov_id = bundle.getString("gov_id");
            catalog = bundle.getString("catalog");
        }

        topTitle.setText("热门专辑");
        getThread();
        initRefresh();
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fm = getActivity().getSupportFragmentManager();
                Fragment fragment = fm.findFragmentByTag("PartyKnowledgeListFragment");
                if (fragment != null) {
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.remove(fragment);
                    ft.commit();
                }
            }
        });
    }

    private void getThread() {
        // The token falls back to an empty string when none is stored.
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        String url = AppHttpOpenUrl.getUrl("Knowledgeparty/getList");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("kp_catalog", catalog);
        hashMap.put("p", String.valueOf(currentPage));
        hashMap.put("token", token);
        // The map returned by setHashMap is what gets sent, not the one built above.
        hashMap = AppHttpOpenUrl.setHashMap(hashMap);
        // The outcome is delivered to the handler, and the value of currentPage at call time
        // decides which page is fetched.
        UtilTools.doThead(handler, url, hashMap);
    }


    private void mainLoyout(String data) {
        JSONObject jsonObject = JSON.parseObject(data);
        // The body's own status is checked again, and only "0" inside the JSON triggers the append
        // and the page-count update.
        if ("0".equals(jsonObject.getString("status"))) {
            List<Map<String, String>> listBannerMap = new ArrayList<>();
            listBannerMap = ParentBusiness.dataMakeJsonToArray(jsonObject.getString("result"), "list");
            // Appends result.list to the adapter contents.
            hotRecycler.setData(listBannerMap);
            // pagecount is re-read from result.pagecount on every successful page, and a
            // non-numeric value makes parseInt throw.
            pagecount = Integer.parseInt(jsonObject.getJSONObject("result").getString("pagecount"));
        }
    }

    private void initRefresh() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        partyRefteshList.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        partyRecyclerList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        partyRecyclerList.setHasFixedSize(true);
        partyRecyclerList.setNestedScrollingEnabled(false);
        hotRecycler = new HotRecycler(context);
        hotRecycler.setOnItemClickLitsener(new HotRecycler.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The item id is carried on the clicked view's tag and passed on as kp_id,
                // together with this list's fixed title.
                String id = view.getTag().toString();
                Intent intent = new Intent(context, ShowPartKnowledgepartyActivity.class);
                intent.putExtra("kp_id", id);
                intent.putExtra("title", "热门专辑");
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        partyRefteshList.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down only ends the spinner and never reloads. currentPage starts at 1, so
                // the first-page text shows until a load-more succeeds.
                partyRefteshList.endRefreshing();
                if (currentPage <= 1) {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页了!");
                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // With pagecount 3, load-more is accepted twice (1→2, 2→3), then
                // refused. It returns true only when a request was started.
                partyRefteshList.endLoadingMore();
                if (currentPage < pagecount) {
                    currentPage++;
                    getThread();
                    return true;
                } else {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                }
                return false;
            }
        });
        // The adapter is attached last, after the layout manager, the click listener and the
        // refresh delegate are in place.
        partyRecyclerList.setAdapter(hotRecycler);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
