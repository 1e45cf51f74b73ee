/*
 * Shows a paged list of knowledge entries fetched from the server, and lets the user open an entry
 * or start a study screen for it. onCreateView inflates and binds the views. onActivityCreated
 * then wires the back button, reads the arguments, sets up the list and refresh layout, and
 * requests page 1. getThread sends the stored token and currentPage, and the handler passes a
 * successful reply to mainLoyout, which fills the adapter and records the page count. Each
 * load-more gesture raises currentPage and repeats the request until it reaches pagecount.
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
import com.ralsatec.yeweihui.adapter.party.PointsRecycler;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.party.ContentShowPartKnowledgepartyActivity;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PartyKnowledgeListFragment extends BaseFragment{

    /**
     * Set in onCreateView and released in onDestroyView; once unbound, the bound view fields are
     * null.
     */
    Unbinder unbinder;
    View view;
    @BindView(R.id.partyRecyclerList)
    RecyclerView partyRecyclerList;
    @BindView(R.id.partyRefteshList)
    BGARefreshLayout partyRefteshList;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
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
    Context context;
    PointsRecycler pointsRecycler;
    /**
     * pagecount stays 0 until the first reply is parsed, so load-more does nothing before then;
     * currentPage is the page last requested and starts at 1.
     */
    int pagecount,currentPage;
    String gov_id = "";
    String catalog = "";
    String catalog2 = "";
    String title = "";
    /**
     * 绑定布局
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.party_knowledgelist_layout, null);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = PartyKnowledgeListFragment.this.getActivity();
        // Must run before the missing-arguments branch below, because callOnClick only removes the
        // fragment if the back listener is already set.
        eventView();
        Bundle bundle = getArguments();
        if(bundle != null) {
            gov_id = bundle.getString("gov_id");
            catalog = bundle.getString("catalog");
            catalog2 = bundle.getString("catalog2");
        } else {
            // With no arguments the fragment removes itself through the back listener, but the
            // rest of this method still runs and still sends the first request.
            backBtn.callOnClick();
        }
        topTitle.setText("党务知识");
        currentPage = 1;
        // The adapter is created here, so this must come before getThread, because the reply path
        // calls setData on it.
        initRefresh();
        getThread();
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal works only if the fragment was added under this exact tag; if no
                // fragment has that tag, the click does nothing.
                FragmentManager fm = getActivity().getSupportFragmentManager();
                Fragment currentFragment = fm.findFragmentByTag("PartyKnowledgeListFragment");
                if (currentFragment != null) {
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.remove(currentFragment);
                    transaction.commit();
                }
            }
        });
    }

    /**
     * Requests page currentPage of the list; the network work is handed to UtilTools.doThead
     * together with the handler below.
     */
    private void getThread() {
        SharedPreferences sharedPre = SharedPreferences.getInstance();
        String ui_token = sharedPre.getString("ui_token", "");
        String path = AppHttpOpenUrl.getUrl("Knowledgeparty/getList");
        HashMap<String, String> map = new HashMap<>();
        map.put("token",ui_token);
        map.put("p", String.valueOf(currentPage));
        map = AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(handler,path,map);
    }

    /**
     * Reads status, msg and data from the message bundle; a status of "0" sends the body to
     * mainLoyout, and any other status shows msg as a toast.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msgs = bundle.getString("msg");
            // The refresh layout is null once the view is unbound, so a reply arriving after
            // onDestroyView skips this call.
            if (partyRefteshList != null) {
                partyRefteshList.endLoadingMore();
            }
            if ("0".equals(status)) {
                String data = bundle.getString("data");
                mainLoyout(data);
            }else{
                Toast.makeText(context, msgs, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Parses the body and checks the server's own status field; when it is "0", it hands
     * result.list to the adapter and stores result.pagecount. A body status other than "0" is
     * ignored with no message, and a pagecount that is not a whole number makes parseInt throw
     * NumberFormatException.
     */
    private void mainLoyout(String str) {
        JSONObject jsonObjec = JSON.parseObject(str);
        String status = jsonObjec.getString("status");
        if("0".equals(status)){
            List<Map<String, String>> list = new ArrayList<>();
            list = ParentBusiness.dataMakeJsonToArray(jsonObjec.getString("result"), "list");
            pointsRecycler.setData(list);
            JSONObject resultObjec = jsonObjec.getJSONObject("result");
            String pagecount2 = resultObjec.getString("pagecount");
            pagecount = Integer.parseInt(pagecount2);
        }
    }

    private void initRefresh() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        partyRefteshList.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        partyRecyclerList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        partyRecyclerList.setHasFixedSize(true);
        partyRecyclerList.setNestedScrollingEnabled(false);

        pointsRecycler = new PointsRecycler(context);
        pointsRecycler.setOnItemClickLitsener(new PointsRecycler.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked view must carry a tag, and its string form is the kp_id passed on; a
                // null tag would throw here.
                String strTag = view.getTag().toString();
                if(R.id.study_btn == view.getId()){
                    // The study screen is added on top in the content container, and this fragment
                    // stays in place underneath.
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    Fragment fragment = new LearningknowledageFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("kp_id", strTag);
                    bundle.putString("gov_id", gov_id);
                    fragment.setArguments(bundle);
                    transaction.add(R.id.content, fragment, "LearningknowledageFragment");
                    transaction.commit();
                }else{
                    Intent it = new Intent(context, ContentShowPartKnowledgepartyActivity.class);
                    it.putExtra("kp_id", strTag);
                    it.putExtra("title", "党务知识");
                    startActivity(it);
                }
            }
            @Override
            public void onItemLongClick(View view, int position) {
            }
        });

        partyRefteshList.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down never reloads; it ends at once and only changes the header text when
                // on the first page.
                partyRefteshList.endRefreshing();
                if(currentPage <= 1){
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页了!");
                }
            }
            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                partyRefteshList.endLoadingMore();
                // For example, with pagecount 3 and currentPage 1, two load-more gestures fetch
                // pages 2 and 3; a third returns false and shows the last-page text.
                if(currentPage < pagecount){
                    currentPage ++;
                    getThread();
                    return true;
                }else{
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
            }
        });
        partyRecyclerList.setAdapter(pointsRecycler);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();//取消Butterknife注册
    }
}
