/*
 * Builds the property score screen from a bundled JSON asset. getDataDefault reads the asset and,
 * on status "0", stores its result string in content; mainLoyout then builds the list and the
 * banner from that string. content is the shared state for both steps. getProperyData parses the
 * rows and pagecount and installs the adapter with a banner header, and adInit then fills that
 * banner with images. The banner view exists only after getProperyData runs, so the two must be
 * called in that order. A pull-to-refresh layout and an empty/loading layout wrap the list.
 */
package com.ralsatec.yeweihui.view.fragment.propery;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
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

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.propery.ProperyScoreRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.view.fragment.CheckFragment;

import java.util.ArrayList;
import java.util.List;

public class ProperyScoreCopyFragment extends CheckFragment {

    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.top_add)
    Button topAdd;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;

    /**
     * This field has no ButterKnife binding. getProperyData inflates ad_layout and assigns it, so
     * it is null until then.
     */
    BGABanner bannerAd;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    ProperyScoreRecyclerAdapter properyScoreRecyclerAdapter;
    /**
     * p is the current page and pagecount the total parsed from content. initRefresh compares them
     * to decide whether loading more is allowed, and nothing in this class changes p from 0.
     */
    int p=0;
    int pagecount=0;

    String village_id="";
    String village_title="";

    /**
     * Holds the "result" string from the asset's JSON, which both the list and the banner parse.
     */
    String content="";
    String url="";
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;

    View view;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_propery_score_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        initBind();
        eventView();
        // Missing arguments leave village_id and village_title as empty strings, and those are
        // passed on every item click.
        Bundle data=getArguments();
        if(data!=null){
            this.village_id=data.getString("village_id");
            this.village_title=data.getString("village_title");
        }
        initData();
        initRefresh();
        // The error button retries the same asset read.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {

                getDataDefault();
            }

        });

        // The loading state is shown before the read, and getDataDefault hides it only when
        // parsing completes.
        emptyLayout.showLoading();
        getDataDefault();
        topTitle.setText("物业评分");
    }

    private void initBind() {
        backBtn = view.findViewById(R.id.backBtn);
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        emptyLayout = view.findViewById(R.id.emptyLayout);
        bgaRefresh = view.findViewById(R.id.bga_refresh);
        topTitle = view.findViewById(R.id.top_title);
    }
    private void eventView() {

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回的话退出
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                // The lookup is null-checked, so pressing back does nothing when no fragment
                // carries this tag.
                Fragment preFragment = fragmentManager.findFragmentByTag("ProperyScoreCopyFragment");
                if(preFragment!=null){
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.remove(preFragment);
                    transaction.commit();
                }
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {

        // This holder supplies the refresh header and the loading-more footer, and the refresh
        // delegate later changes its texts.
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);

    }

    private void adInit() {
        List<View> Listad = new ArrayList<>();

        // A single local image page is used when content is empty, when "list" is empty, or when
        // parsing throws. If the exception comes after some items were added, those items stay and
        // the fallback page follows them.
        if(!TextUtils.isEmpty(content)){
            try {
                JSONObject jsonObject = JSON.parseObject(content);
                jsonObject.getJSONObject("adlist");
                JSONArray list = jsonObject.getJSONArray("list");
                for(int i=0;i<list.size();i++){
                    JSONObject jsonObjectChild = list.getJSONObject(i);
                    ImageView imageView = new ImageView(getActivity());
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    // Each banner item loads its "pic" URL asynchronously, showing the local image
                    // while loading and on error.
                    Picasso.with(context)
                            .load(jsonObjectChild.getString("pic"))
                            .placeholder(R.mipmap.ad_01)
                            .error(R.mipmap.ad_01)
                            .into(imageView);
                    Listad.add(imageView);
                }
                if(list.size()==0){
                    Listad.add(UtilTools.getPageView(R.mipmap.ad_propery_pf_06, context));
                }
            } catch (Exception e) {
                Listad.add(UtilTools.getPageView(R.mipmap.ad_propery_pf_06, context));
            }
        }else{

            Listad.add(UtilTools.getPageView(R.mipmap.ad_propery_pf_06, context));
        }

        bannerAd.setData(Listad);
        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                Toast.makeText(bannerAd.getContext(), "点击了" + position, Toast.LENGTH_SHORT).show();
                // A click on the third page (position 2) also stops auto-play. Every click shows a
                // toast with the index.
                if (2 == position) {
                    banner.stopAutoPlay();
                }
            }
        });

        Utils.bgaBannerChange(bannerAd, context, 768, 300);
    }

    public void getProperyData(){

        // The view is inflated with no parent so it can serve as the adapter's header view.
        View bannerView = LayoutInflater.from(context).inflate(R.layout.ad_layout, null);
        bannerAd = bannerView.findViewById(R.id.bannerAd);

        properyScoreRecyclerAdapter= new ProperyScoreRecyclerAdapter(context, new ProperyScoreRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The clicked position is ignored, so every row passes the same village id, title
                // and arguments.
                doQueryLevel("",village_id, 2,context,village_title);
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        });
        properyScoreRecyclerAdapter.setHeaderView(bannerView);

        ParentBusiness.context=context;
        // The static ParentBusiness.context is assigned before dataMakeJsonToList parses content.
        final List data = ParentBusiness.dataMakeJsonToList(content);
        JSONObject JSONObject = com.alibaba.fastjson.JSON.parseObject(content);
        // pagecount arrives as a string. A missing or non-numeric value makes parseInt throw
        // NumberFormatException, which getDataDefault catches, so the loading view stays.
        pagecount = Integer.parseInt(JSONObject.getString("pagecount"));
        // runOnUiThread runs the block at once when already on the UI thread, as on the
        // onActivityCreated path. The adapter is therefore set before adInit fills the banner.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                properyScoreRecyclerAdapter.setData(data);
                mRecyclerView.setAdapter(properyScoreRecyclerAdapter);
                emptyLayout.hide();
                bgaRefresh.endLoadingMore();
            }
        });
        properyScoreRecyclerAdapter.setHeaderView(bannerView);
    }


    private void initRefresh() {
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Refreshing ends at once. With p at most 1, only the pull-down text changes and
                // no data is reloaded.
                bgaRefresh.endRefreshing();
                if(p<=1){
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
                    return;
                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                bgaRefresh.endLoadingMore();
                // Returning true lets the layout load more. For example, p 0 with pagecount 3
                // returns true, while pagecount 0 returns false and sets the last-page text.
                if(p<pagecount){
                    return true;
                }else{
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

    private void getDataDefault(){
        // Data comes from the bundled asset properyScoreCopy_default.json.
        String responseDatas = UtilTools.getAssetsFile(context,"properyScoreCopy_default.json");

        try {
            com.alibaba.fastjson.JSONObject jsonObjectRoot = com.alibaba.fastjson.JSON.parseObject(responseDatas);

            String status = jsonObjectRoot.getString("status");
            // Only status "0" replaces content. Other statuses leave content as it was but still
            // hide the loading view.
            if("0".equals(status)){
                content=jsonObjectRoot.getString("result");
                mainLoyout();
            }
            emptyLayout.hide();
        } catch (Exception e) {
        }
    }

    private void mainLoyout(){
        // getProperyData runs first because it creates bannerAd, which adInit then fills.
        getProperyData();
        adInit();
    }
}
