/*
 * Lists street party articles for one catalog page by page, and opens an article in
 * ContentShowPartArticleActivity when a row is tapped. onActivityCreated reads the arguments,
 * resets p to 1, starts the request in getThread, and then builds the list, adapter and refresh
 * delegate in initRefresh. The response comes back through handler, which shows failures as a
 * toast and passes successful payloads to mainLoyout to fill the adapter and record pagecount. The
 * load-more callback asks for further pages and shares p and pagecount with that parsing step.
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
import com.ralsatec.yeweihui.adapter.party.PartyArticlesRecycler;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.party.ContentShowPartArticleActivity;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PartyArticlesFragment extends BaseFragment {
    View view;
    /**
     * Set to the activity in onActivityCreated and used for toasts, list setup and the article
     * Intent.
     */
    Context context;
    @BindView(R.id.partyRecycler)
    RecyclerView partyRecycler;
    @BindView(R.id.partyReftesh)
    BGARefreshLayout partyReftesh;

    String gov_id = "";
    String catalog = "";
    String title = "";
    /**
     * Holds the address of the latest request and is rebuilt on every getThread call.
     */
    String url = "";

    PartyArticlesRecycler partyArticlesRecycler;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;//上拉加载类

    //分页
    int p;//第j页
    /**
     * Zero until a response is parsed, so load-more is refused until then.
     */
    int pagecount;//总共多少页

    Unbinder unbinder = null;

    /**
     * title is stored in the arguments, but onActivityCreated reads back only gov_id and catalog.
     */
    public static PartyArticlesFragment newInstance(String title,String catalog,String gov_id){
        PartyArticlesFragment partyArticlesFragment = new PartyArticlesFragment();

        Bundle bundle = new Bundle();
        bundle.putString("gov_id",gov_id);
        bundle.putString("catalog",catalog);
        bundle.putString("title",title);
        partyArticlesFragment.setArguments(bundle);

        return partyArticlesFragment;
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.party_articles_layout,null);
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
            catalog = bundle.getString("catalog");
        }

        // Resetting p means each new setup starts again from the first page.
        p = 1;
        getThread();
        initRefresh();
    }
    private void getThread(){
        String token = SharedPreferences.getInstance().getString("ui_token","");

        this.url = AppHttpOpenUrl.getUrl("Streetpartyarticles/index");

        HashMap<String,String> map = new HashMap<String, String>();
        // catalog is sent under the spa_catalog key and selects which articles the request
        // returns.
        map.put("spa_catalog",this.catalog);
        map.put("p",String.valueOf(p));
        map.put("token",token);
        HashMap<String,String> httpmap = AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(handler,this.url,httpmap);
    }
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String mString = bundle.getString("msg");

            // Any status other than "0", including null, shows the message as a toast and leaves
            // the list unchanged.
            if(!"0".equals(status)){
                Toast.makeText(context,mString,Toast.LENGTH_SHORT).show();
            }else{
                String data = bundle.getString("data");//返回数据
                mainLoyout(data);
            }
        }
    };

    private void mainLoyout(String data){
        // unbind nulls partyReftesh, so a response arriving after the view is destroyed is dropped
        // before it touches the adapter.
        if(partyReftesh == null){
            return;
        }
        JSONObject jsonObject = JSON.parseObject(data);
        String status = jsonObject.getString("status");
        List<Map<String,String>> partyList = new ArrayList<Map<String, String>>();

        if("0".equals(status)){
            JSONObject result = jsonObject.getJSONObject("result");
            // A missing or non-numeric count throws NumberFormatException; a count of 0 skips
            // setData and endLoadingMore, but pagecount is still stored.
            int count = Integer.parseInt(result.getString("count"));
            if(count>0){
                String sublist = "list";
                partyList = ParentBusiness.dataMakeJsonToArray(jsonObject.getString("result"), sublist);
                partyArticlesRecycler.setData(partyList);

                partyReftesh.endLoadingMore();
            }
            //store pagecount
            pagecount = Integer.parseInt(jsonObject.getJSONObject("result").getString("pagecount"));
        }
    }

    private void initRefresh(){
        //初始化刷新
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context,true,true);//初始化future
        partyReftesh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);//进行关联

        partyRecycler.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        partyRecycler.setHasFixedSize(true);
        partyRecycler.setNestedScrollingEnabled(false);//禁止嵌套滚动
        partyArticlesRecycler = new PartyArticlesRecycler(context);
        partyReftesh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
                // Pull-down never refetches; it is ended at once, and on the first page only the
                // header text changes.
                partyReftesh.endRefreshing();//每次刷新数据前都将停止刷新
                if(p<=1){
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页了!");
                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
                // The load-more state is ended here in both branches, before it is decided whether
                // another page exists.
                partyReftesh.endLoadingMore();//加载更多之前先结束加载状态
                // Worked case: with p = 1 and pagecount = 2, p becomes 2 and page 2 is requested;
                // after that 2 < 2 fails and the last-page text is shown.
                if(p<pagecount){
                    p = p + 1;
                    getThread();
                    return true;
                }else{
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
            }
        });
        partyArticlesRecycler.setOnItemClickLitsener(new PartyArticlesRecycler.onItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // This requires the adapter to put the article id in each row view's tag; a null
                // tag would throw here.
                String spa_id = view.getTag().toString();
                Intent intent = new Intent(PartyArticlesFragment.this.context, ContentShowPartArticleActivity.class);
                intent.putExtra("spa_id",spa_id);
                // An empty title is passed along with the article id.
                intent.putExtra("title","");
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int postion) {

            }
        });
        partyRecycler.setAdapter(partyArticlesRecycler);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears partyRecycler and partyReftesh; mainLoyout checks partyReftesh for exactly
        // this state.
        unbinder.unbind();
    }


}
