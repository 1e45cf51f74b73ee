/*
 * Shows one paged list of party members for a learning item, selected by kp_type, kp_id and the
 * stored default village. onActivityCreated reads the arguments, resets p to 1, builds the refresh
 * layout, list and adapter in initRefresh, and then calls getThread. getThread starts the request,
 * and its result comes back through handler. handler ends the load-more state and passes a
 * successful payload to mainLayout, which fills the adapter and records pagecount. The refresh
 * delegate's load-more raises p and repeats the request, so p and pagecount are the paging state
 * these steps share.
 */
package com.ralsatec.yeweihui.view.fragment.party;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.party.LearningknowledagetagRecycler;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LearningknowledageTagFragment extends BaseFragment {
    View view;
    @BindView(R.id.partyRecyclerBranch)
    RecyclerView partyRecyclerBranch;
    @BindView(R.id.partyRefteshBranch)
    BGARefreshLayout partyRefteshBranch;
    Unbinder unbinder;//依赖注入

    String gov_id = "";
    String p_catalog = "";
    String kp_id = "";
    String village_id = "";
    /**
     * Either "1" or "2", as passed in by the parent pager.
     */
    String kp_type = "";

    LearningknowledagetagRecycler learningknowledagetagRecycler;//适配器
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;

    //分页
    int p = 1;//第j页
    /**
     * Stays 0 until a successful response is parsed, so load-more is refused before the first page
     * arrives (1 < 0 is false).
     */
    int pagecount = 0;//总共多少页

    /**
     * The values go into the arguments Bundle rather than into fields, so onActivityCreated can
     * read them back when the fragment is set up.
     */
    public static LearningknowledageTagFragment newInstance(String kp_type, String kp_id, String gov_id){
        LearningknowledageTagFragment learningknowledageTagFragment = new LearningknowledageTagFragment();

        Bundle bundle = new Bundle();
        bundle.putString("kp_type",kp_type);
        bundle.putString("kp_id",kp_id);
        bundle.putString("gov_id",gov_id);

        learningknowledageTagFragment.setArguments(bundle);

        return learningknowledageTagFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.learningknowledagetag_fragmentlayout, null);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        context = getActivity();
        //取得有用值
        Bundle bundle = getArguments();
        if (bundle != null) {
            gov_id = bundle.getString("gov_id");
            kp_id = bundle.getString("kp_id");
            kp_type = bundle.getString("kp_type");
        }


        // Read from preferences on every setup; it is sent as an empty string if nothing is
        // stored.
        village_id = SharedPreferences.getInstance().getString("default_village_id","");


        //具体排版
        p = 1;
        initRefresh();
        getThread();


    }

    private void getThread(){
        // The request carries an empty token if the user has none stored.
        String token = SharedPreferences.getInstance().getString("ui_token","");

        String url = AppHttpOpenUrl.getUrl("Learningknowledage/index");

        HashMap<String,String> map = new HashMap<String, String>();
        map.put("village_id",this.village_id);
        map.put("kp_type",kp_type);
        map.put("kp_id",kp_id);
        map.put("p",String.valueOf(p));
        map.put("token",token);
        HashMap<String,String> httpmap = AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(handler,url,httpmap);
    }
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String mString = bundle.getString("msg");
            // This can be null when a response arrives after onDestroyView, because unbind clears
            // the field.
            if(partyRefteshBranch != null){
                partyRefteshBranch.endLoadingMore();
            }

            // Any status other than "0", including a missing one, is treated as failure and its
            // message is shown as a toast.
            if(!"0".equals(status)){
                Toast.makeText(context,mString,Toast.LENGTH_SHORT).show();
            }else{
                String data = bundle.getString("data");//返回数据
                mainLayout(data);
            }
        }
    };

    /**
     * Checks the payload's own status a second time and, only on "0", hands the page's list to the
     * adapter and updates pagecount.
     */
    private void mainLayout(String data){
        JSONObject jsonObject = JSON.parseObject(data);
        String status = jsonObject.getString("status");
        List<Map<String,String>> partyList = new ArrayList<Map<String, String>>();

        if("0".equals(status)){
            String sublist = "list";
            partyList = ParentBusiness.dataMakeJsonToArray(jsonObject.getString("result"), sublist);

            //store pagecount
            pagecount = Integer.parseInt(jsonObject.getJSONObject("result").getString("pagecount"));

            learningknowledagetagRecycler.setData(partyList);
        }

    }

    private void initRefresh(){
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context,true,true);
        partyRefteshBranch.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);

        partyRecyclerBranch.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        partyRecyclerBranch.setHasFixedSize(true);
        partyRecyclerBranch.setNestedScrollingEnabled(false);
        learningknowledagetagRecycler = new LearningknowledagetagRecycler(context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View v) {

            }
        });

        partyRefteshBranch.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
                // Pull-down is ended at once and never refetches; on the first page it only
                // updates the header text.
                partyRefteshBranch.endRefreshing();//每次刷新数据前都将停止刷新
                if(p<=1){
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页了!");
                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
                // Worked case: with p = 1 and pagecount = 2, p becomes 2 and page 2 is requested;
                // next time 2 < 2 fails and the last-page text is set.
                if(p<pagecount){
                    p = p + 1;
                    getThread();
                    // Returning true leaves the load-more state active until handler calls
                    // endLoadingMore when the response arrives.
                    return true;
                }else{
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }

            }
        });

        partyRecyclerBranch.setAdapter(learningknowledagetagRecycler);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, which is why handler checks partyRefteshBranch
        // before using it.
        unbinder.unbind();
    }


}
