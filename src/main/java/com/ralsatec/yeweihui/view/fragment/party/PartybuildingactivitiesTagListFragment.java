/*
 * Lists party-building activities for one gov_id, one page at a time. onActivityCreated reads the
 * arguments and sets up the refresh layout, adapter and clicks in initRefresh, then getThread
 * requests page p. The reply reaches handler, which passes good data to mainLoyout to fill the
 * adapter and record pagecount. Pulling up for more raises p and repeats the request until p
 * reaches pagecount. Tapping an item opens ShowPartyActivitiesActivity with that activity's id.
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
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.party.PartyBuildingActivitiesRecycler;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.party.ShowPartyActivitiesActivity;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PartybuildingactivitiesTagListFragment extends BaseFragment {
    @BindView(R.id.partyActivitiesRecyclerList)
    RecyclerView partyActivitiesRecyclerList;
    @BindView(R.id.partyActivitiesRefteshList)
    BGARefreshLayout partyActivitiesRefteshList;
    Unbinder unbinder;

    View view;
    PartyBuildingActivitiesRecycler partyBuildingActivitiesRecycler;

    public static PartybuildingactivitiesTagListFragment newInstance(String gov_id, String id) {
        return null;
    }

    String gov_id = "";
    String id = "";
    String url = "";
    /**
     * p is the 1-based page last requested and pagecount is the total reported by the server;
     * pagecount stays 0 until the first reply is parsed, so loading more before then is refused.
     */
    int p = 1;
    Context context;
    int pagecount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.party_building_activities_listlayout, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        Bundle bundle = getArguments();
        // Missing arguments leave gov_id and id empty; a bundle that lacks a key gives null, which
        // then goes into the request map.
        if (bundle != null) {
            gov_id = bundle.getString("gov_id");
            id = bundle.getString("id");
        }
        // initRefresh must run before getThread, because it creates the adapter that mainLoyout
        // writes to and the view holder the load-more callbacks change.
        initRefresh();
        getThread();
    }

    private void getThread() {
        SharedPreferences instance = SharedPreferences.getInstance();
        String token = instance.getString("ui_token", "");

        // The request sends gov_id, the page and the stored ui_token.
        url = AppHttpOpenUrl.getUrl("Partybuildingactivities/index");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("gov_id", gov_id);
        hashMap.put("p", String.valueOf(p));
        hashMap.put("token", token);
        HashMap<String, String> requestData = AppHttpOpenUrl.setHashMap(hashMap);

        UtilTools.doThead(handler, url, requestData);

    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // unbind sets this field to null in onDestroyView, so a reply that arrives after the
            // view is gone is ignored.
            if (partyActivitiesRefteshList == null) {
                return;
            }
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String message = bundle.getString("msg");

            if ("0".equals(status)) {
                //获取数据成功了
                String data = bundle.getString("data");
                mainLoyout(data);

            } else {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                // On a failed request the load-more footer is stopped here; otherwise it would
                // keep spinning.
                if (partyActivitiesRefteshList.isLoadingMore()) {
                    partyActivitiesRefteshList.endLoadingMore();
                }
            }
        }
    };

    private void mainLoyout(String data) {
        JSONObject jsonObject = JSON.parseObject(data);
        String status = jsonObject.getString("status");
        // This is the body's own status; a value other than "0" changes no data and only stops a
        // pending load-more.
        if ("0".equals(status)) {
            List<Map<String, String>> list = new ArrayList<>();
            // ParentBusiness.dataMakeJsonToArray builds the entries from the list key inside
            // result, and they reach the adapter as string maps.
            list = ParentBusiness.dataMakeJsonToArray(jsonObject.getString("result"), "list");

            partyBuildingActivitiesRecycler.setData(list);

            JSONObject jsonObject2=jsonObject.getJSONObject("result");
            // pagecount must be present and numeric, or parseInt throws a NumberFormatException;
            // with "5", load-more may still fetch pages 2 through 5.
            pagecount = Integer.parseInt(jsonObject2.getString("pagecount"));

            //判断是否在加载更多


            if (partyActivitiesRefteshList.isLoadingMore()) {
                partyActivitiesRefteshList.endLoadingMore();

            }


        } else if (partyActivitiesRefteshList.isLoadingMore()) {
            partyActivitiesRefteshList.endLoadingMore();
        }
    }

    private void initRefresh() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        partyActivitiesRefteshList.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);

        partyActivitiesRecyclerList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        partyActivitiesRecyclerList.setHasFixedSize(true);
        partyActivitiesRecyclerList.setNestedScrollingEnabled(false);
        partyBuildingActivitiesRecycler = new PartyBuildingActivitiesRecycler(context);
        partyBuildingActivitiesRecycler.setOnItemClickLitsener(new PartyBuildingActivitiesRecycler.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter must tag each item view with its activity id, since a view without a
                // tag makes getTag().toString() throw; the id is sent as pba_id along with this
                // list's gov_id.
                String id = view.getTag().toString();
                Intent intent = new Intent(context, ShowPartyActivitiesActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("pba_id", id);
                bundle.putString("gov_id", gov_id);
                intent.putExtras(bundle);
                startActivity(intent);

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        partyActivitiesRefteshList.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down reloads nothing: it ends the refresh at once and, while still on page
                // 1, only changes the header text.
                partyActivitiesRefteshList.endRefreshing();
                if (p <= 1) {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页了!");
                }

            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning true keeps the footer spinning until mainLoyout calls endLoadingMore.
                // Returning false means there are no more pages. For example, with pagecount 3, p
                // goes 1→2→3 and then stops.
                if (p < pagecount) {
                    p++;
                    getThread();
                    return true;
                }
                // This is reached when p is equal to or greater than pagecount, including before
                // the first reply while pagecount is still 0.
                mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                return false;
            }
        });
        partyActivitiesRecyclerList.setAdapter(partyBuildingActivitiesRecycler);


    }

    /**
     * Created in initRefresh; both delegate callbacks change its texts, so it must be set before
     * any refresh gesture.
     */
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
