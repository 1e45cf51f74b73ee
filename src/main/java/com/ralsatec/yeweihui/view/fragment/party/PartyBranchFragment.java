/*
 * Lists the party branches of one village, loading them a page at a time from the
 * Partybranch/index endpoint. onActivityCreated reads gov_id and village_id, wires the back button
 * and title, builds the recycler with its pull-to-refresh layout, and requests page p. The reply
 * comes back to handler as a Message whose data bundle holds status, msg and data. mainLayout
 * parses that data, records pagecount and hands the rows to the adapter. Loading more raises p and
 * requests again until p reaches pagecount. Tapping a row adds a PartyBranchTagFragment for that
 * branch on top of this list.
 */
package com.ralsatec.yeweihui.view.fragment.party;

import android.content.Context;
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
import com.ralsatec.yeweihui.adapter.party.PartyBranchRecycler;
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

public class PartyBranchFragment extends BaseFragment {
    @BindView(R.id.top_add)
    ImageButton topAdd;
    ImageButton backBtn;
    Button topTitle;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.add_villageyeweihui)
    Button addVillageyeweihui;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.partyRecyclerBranch)
    RecyclerView partyRecyclerBranch;
    @BindView(R.id.partyRefteshBranch)
    BGARefreshLayout partyRefteshBranch;

    View view;
    Unbinder unbinder;
    Context context;
    DefineBAGRefreshWithLoadView defineBAGRefreshWithLoadView;
    PartyBranchRecycler partyBranchRecycler;
    String gov_id="";
    String url="";
    /**
     * p is the one-based page to request next. pagecount stays 0 until a reply sets it, so loading
     * more is refused before the first page arrives.
     */
    int p=1;
    int pagecount=0;
    String village_id="";

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.party_branch_layout, null);
        unbinder= ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context=getActivity();
        Bundle bundle=getArguments();
        if (bundle != null) {
            gov_id = bundle.getString("gov_id");
            village_id=bundle.getString("village_id");
        }
        // eventView sets topTitle, and initRefresh creates partyBranchRecycler before getThread
        // starts the request that mainLayout later feeds into that adapter.
        eventView();
        initRefresh();
        getThread();
        topTitle.setText("支部建设列表");
    }

    private void eventView() {
        backBtn=view.findViewById(R.id.backBtn);
        topTitle=view.findViewById(R.id.top_title);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager manager=getActivity().getSupportFragmentManager();
                Fragment fragment=manager.findFragmentByTag("PartyBranchFragment");
                if (fragment!=null){
                    FragmentTransaction transaction=manager.beginTransaction();
                    transaction.remove(fragment);
                    transaction.commit();
                }
            }
        });
    }

    private void getThread() {
        String ui_token = SharedPreferences.getInstance().getString("ui_token", "");
        url= AppHttpOpenUrl.getUrl("Partybranch/index");
        HashMap<String,String> map=new HashMap<>();
        // Each request sends the village, the saved ui_token (empty if none is stored) and the
        // current page number as text; setHashMap then adjusts the map before it is sent.
        map.put("village_id",village_id);
        map.put("token",ui_token);
        map.put("p",p+"");
        map= AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(handler, url, map);
    }
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle=msg.getData();
            String status=bundle.getString("status");
            String msgg=bundle.getString("msg");
            // After onDestroyView the binding sets partyRefteshBranch to null, so a reply that
            // arrives late skips this call.
            if (partyRefteshBranch != null) {
                partyRefteshBranch.endLoadingMore();
            }
            // This is the outer transport status in the message bundle; any other value shows the
            // msg text as a toast.
            if ("0".equals(status)) {
                String data=bundle.getString("data");
                mainLayout(data);
            }
            else{
                Toast.makeText(context, msgg, Toast.LENGTH_SHORT).show();
            }

        }
    };
    private void mainLayout(String data){
        JSONObject jsonObject=JSON.parseObject(data);
        String s=jsonObject.getString("status");
        // The payload carries its own status, and only "0" updates the list; any other value is
        // ignored without a message.
        if ("0".equals(s)){
            List<Map<String,String>> list=new ArrayList<>();
            JSONObject result=jsonObject.getJSONObject("result");
            String partycatalog=result.getString("partycatalog");
            // The partycatalog string is read twice: once for its "list" rows and once as an
            // object for "pagecount".
            list= ParentBusiness.dataMakeJsonToArray(partycatalog,"list");
            JSONObject pagecountJson=JSON.parseObject(result.getString("partycatalog"));
            // Integer.parseInt throws NumberFormatException if pagecount is missing or not a
            // number.
            pagecount=Integer.parseInt(pagecountJson.getString("pagecount"));
            // An empty page leaves the adapter's current rows as they were.
            if (list.size()>0){
                partyBranchRecycler.setData(list);
            }
        }
    }
    private void initRefresh() {
        defineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        partyRefteshBranch.setRefreshViewHolder(defineBAGRefreshWithLoadView);
        partyRecyclerBranch.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL,
                false));
        partyRecyclerBranch.setHasFixedSize(true);
        partyRecyclerBranch.setNestedScrollingEnabled(true);
        partyBranchRecycler=new PartyBranchRecycler(context);
        partyRefteshBranch.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pulling down never reloads; the spinner ends at once and, on page 1, the header
                // text is changed.
                partyRefteshBranch.endRefreshing();
                if (p <= 1) {
                    defineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页了!");
                }
            }
            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                partyRefteshBranch.endLoadingMore();
                // With pagecount 3: p=1 becomes 2 and fetches, p=2 becomes 3 and fetches, then at
                // p=3 the test fails and false is returned.
                if (p < pagecount) {
                    p++;
                    getThread();
                    return true;
                }
                defineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                return false;
            }
        });
        partyRecyclerBranch.setAdapter(partyBranchRecycler);
        partyBranchRecycler.setOnItemClickLitsener(new PartyBranchRecycler.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The row's view tag holds the branch id, which is sent on as pb_id together with
                // gov_id.
                String id=view.getTag().toString();
                FragmentManager manager=getFragmentManager();
                FragmentTransaction transaction=manager.beginTransaction();
                Fragment fragment=new PartyBranchTagFragment();
                Bundle bundle=new Bundle();
                bundle.putString("pb_id",id);
                bundle.putString("gov_id",gov_id);
                fragment.setArguments(bundle);
                // add, not replace, puts the detail screen over this list in the R.id.content
                // container, leaving this fragment and its state in place.
                transaction.add(R.id.content, fragment,
                        "PartyBranchTagFragment");
                transaction.commit();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
