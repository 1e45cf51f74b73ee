/*
 * Shows a village's local-specialty list, loaded from the bundled asset
 * Neighborspecialty_default.json rather than from the network. onActivityCreated reads village_id,
 * village_title and islogin from the arguments, looks up the views again and wires the back and
 * search buttons. It then sets up the refresh layout and adapter, and messageDataDefault parses
 * the asset and passes its result through mainLayout to getSpecialtyData. initRefresh has to run
 * before messageDataDefault, because it creates the adapter that getSpecialtyData fills. Tapping
 * an item either opens NeighborSpecialtyActivity for a logged-in user or goes through
 * doQueryLevel, inherited from CheckFragment.
 */
package com.ralsatec.yeweihui.view.fragment.neighborhood;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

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
import com.ralsatec.yeweihui.adapter.neighborhood.SpecialtyListRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.ClickCheck;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.view.activity.neighborhood.NeighborSpecialtyActivity;
import com.ralsatec.yeweihui.view.fragment.CheckFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NeighborhoodSpecialtyCopyFragment extends CheckFragment {
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    Unbinder unbinder;
    @BindView(R.id.recycler_specialty_recycler)
    RecyclerView recyclerSpecialtyRecycler;
    @BindView(R.id.bga_specialty_refresh)
    BGARefreshLayout bgaSpecialtyRefresh;
    @BindView(R.id.keyword_edit)
    EditText keywordEdit;
    @BindView(R.id.search_btn)
    Button searchBtn;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    /**
     * p stays 1 and pagecount comes from the asset; the load-more check compares the two.
     */
    int p = 1;
    int pagecount = 0;
    View view;
    String village_id = "";
    String village_title = "";
    String content = "";
    String keyword = "";
    int count = 0;
    SpecialtyListRecyclerAdapter specialtyListRecyclerAdapter;
    /**
     * Only "1" counts as logged in. An argument bundle without islogin leaves null here, which
     * takes the doQueryLevel path.
     */
    String islogin = "0";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_neighborhood_specialty_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        Bundle bundle = getArguments();
        if(bundle != null){
            village_id = bundle.getString("village_id");
            village_title = bundle.getString("village_title");
            islogin = bundle.getString("islogin");
        }
        initBind();
        eventView();

        // The loading view is shown first, and messageDataDefault hides it when it finishes.
        emptyLayout.showLoading();
        initRefresh();
        messageDataDefault();
        // Runs last, so it replaces the village-prefixed title that initBind set.
        topTitle.setText("邻家特产");

    }
    private void initBind(){
        // These lookups use the same root view and ids as the ButterKnife bindings, so the fields
        // end up pointing at the same views.
        backBtn = (ImageButton)view.findViewById(R.id.backBtn);
        recyclerSpecialtyRecycler = view.findViewById(R.id.recycler_specialty_recycler);
        bgaSpecialtyRefresh = view.findViewById(R.id.bga_specialty_refresh);
        topTitle = view.findViewById(R.id.top_title);
        topTitle.setText(village_title + "邻家特产");
        emptyLayout = view.findViewById(R.id.emptyLayout);
    }
    private void eventView(){
        backBtn.setOnClickListener(new View.OnClickListener() {
            String tag = "NeighborhoodSpecialtyCopyFragment";
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick() == true) {
                    return;
                }
                // The fragment is removed only if it was added under exactly this tag; otherwise
                // the back tap does nothing.
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                Fragment fragment = fragmentManager.findFragmentByTag(tag);
                if(fragment != null){
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.remove(fragment);
                    ft.commit();
                }
            }
        });
        // Search only reads the keyword and warns when it is empty; a non-empty keyword is just
        // stored in the keyword field.
        searchBtn.setOnClickListener(new View.OnClickListener() {//搜索
            @Override
            public void onClick(View v) {
                keyword = keywordEdit.getText().toString();
                if (TextUtils.isEmpty(keyword)) {
                    Toast.makeText(context, "请输入关键字", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    private void getSpecialtyData() {
        final String mData = content;
        ParentBusiness.context = context;
        List<Map<String, String>> dataList = new ArrayList<>();
        // The list is built by ParentBusiness, while pagecount and count are parsed directly. A
        // missing or non-numeric value throws, and the catch in messageDataDefault prints it.
        final List<Map<String, String>> finalDataList = ParentBusiness.dataMakeJsonToArray(mData, "list");
        JSONObject jsonObject =JSON.parseObject(content);
        String pagecount_str = jsonObject.getString("pagecount");
        pagecount = Integer.parseInt(pagecount_str);
        String count_str = jsonObject.getString("count");
        count = Integer.parseInt(count_str);
        // The adapter is attached to the RecyclerView only here, so with a count of 0 the list has
        // no adapter and the empty view is requested instead.
        if(count > 0){
            getActivity().runOnUiThread(new Runnable() {//运行在UI线程
                @Override
                public void run() {
                    specialtyListRecyclerAdapter.setData(finalDataList);
                    recyclerSpecialtyRecycler.setAdapter(specialtyListRecyclerAdapter);
                }
            });
        }else{
            emptyLayout.showEmpty();
        }
    }
    private void initRefresh() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaSpecialtyRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        recyclerSpecialtyRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerSpecialtyRecycler.setHasFixedSize(true);
        recyclerSpecialtyRecycler.setNestedScrollingEnabled(false);
        bgaSpecialtyRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down has nothing to reload, so it is ended immediately.
                bgaSpecialtyRefresh.endRefreshing();
            }
            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Loading is ended right after it begins and p is never incremented. The method
                // therefore returns true whenever pagecount is above 1, without loading anything.
                bgaSpecialtyRefresh.post(new Runnable() {
                    @Override
                    public void run() {
                        bgaSpecialtyRefresh.endLoadingMore();
                    }
                });
                if (p < pagecount) {
                    return true;
                } else {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
            }
        });
        specialtyListRecyclerAdapter = new SpecialtyListRecyclerAdapter(context);
        specialtyListRecyclerAdapter.setOnItemClickLitsener(new SpecialtyListRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (ClickCheck.isFastClick() == true) {
                    return;
                }
                // The tapped position is not passed on. A logged-in user gets
                // NeighborSpecialtyActivity with the village id and empty titles; anyone else goes
                // through doQueryLevel with the village id and title.
                if("1".equals(islogin)){
                    Intent _intent = new Intent(context, NeighborSpecialtyActivity.class);
                    _intent.putExtra("village_id",village_id);
                    _intent.putExtra("village_title","");
                    _intent.putExtra("pv_title","");
                    startActivity(_intent);
                }else {
                    doQueryLevel("", village_id, 3, context, village_title);
                }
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
    private void messageDataDefault() {/*设置默认加载数据*/
        // The same bundled file is read whatever the village is.
        String file = "Neighborspecialty_default.json";
        String str = UtilTools.getAssetsFile(context,file);
        try {
            String content = "";
            JSONObject jsonObject = JSON.parseObject(str);
            String status = jsonObject.getString("status");
            // Only status "0" passes the result on. The local content shadows the field, so
            // this.content is what getSpecialtyData reads.
            if ("0".equals(status)) {
                content = jsonObject.getString("result");
                this.content = content;
                mainLayout();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs on every path, whether after success, a non-zero status or an exception, and clears
        // the loading view shown in onActivityCreated.
        emptyLayout.hide();
    }
    private void mainLayout() {
        getSpecialtyData();
    }
}
