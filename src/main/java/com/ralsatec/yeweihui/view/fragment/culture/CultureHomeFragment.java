/*
 * Shows a village's culture article list with an ad banner as its header, loaded page by page from
 * the Articles/index endpoint. onActivityCreated reads village_id from the arguments, prepares the
 * refresh layout, adapter and banner header, and then calls getThead, which sends the request
 * through UtilTools.doThead; the reply arrives in mHandle. On success getData splits the reply
 * into the article JSON (cultureContent) and the ad JSON (adContent), which getCultureContent and
 * then adInit render in that order. Paging state is shared in p and pagecount: loading more raises
 * p and repeats the request, and the error view's retry button calls the same getThead.
 */
package com.ralsatec.yeweihui.view.fragment.culture;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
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

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.culture.CultureRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.culture.CultureDetailActivity;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/***
 * 党群文化列表页
 */
public class CultureHomeFragment extends BaseFragment {

    /**
     * Set by ButterKnife.bind in onCreateView and used in onDestroyView, where unbinding nulls the
     * bound view fields below.
     */
    Unbinder unbinder;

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

    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    /**
     * Root of the inflated layout, kept so that initBind can look the views up again later.
     */
    View view;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created in initData before the first request, so a reply always has an adapter to fill; it
     * is attached to mRecyclerView only when a reply contains articles.
     */
    CultureRecyclerAdapter cultureRecyclerAdapter;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;

    /**
     * Header and footer holder of the refresh layout; the refresh delegate also changes its text
     * to report the first or last page.
     */
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    /**
     * Found in the separate ad header view rather than in the fragment layout, so ButterKnife does
     * not bind it and unbinding leaves it set; adInit refills it on every successful reply.
     */
    BGABanner bannerAd;
    /***
     * 分页总页数
     */
    int pagecount;
    /**
     * 分页数
     */
    int p;

    String url = "";
    String village_id = "";
    String village_title = "";
    /**
     * Raw result and adlist JSON strings from the latest successful reply, read by
     * getCultureContent and adInit.
     */
    String cultureContent = "";
    String adContent = "";
    /**
     * Id of the last tapped article, read from the tag of the clicked item view.
     */
    String articles_id = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_culture_home_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // context must be set before initData and getThead run, because both use it.
        context = getActivity();
        //初始化绑定控件
        initBind();
        // Listeners are attached after initBind so that backBtn is already resolved.
        eventView();
        Bundle arguments = getArguments();
        if (arguments != null) {
            village_id = arguments.getString("village_id");
            village_title = arguments.getString("village_title");
        } else {
            // Without arguments, the back handler removes this fragment, but the setup below still
            // runs. getThead then shows the empty state because village_id stays empty.
            backBtn.callOnClick();
        }
        // The adapter, header and banner must exist before the first reply reaches mHandle.
        initData();
        //初始化刷新
        initRefresh();
        // The retry button on the error view repeats the request with the current page p.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getThead();
            }
        });
        // The loading view stays visible until mHandle hides it when the reply arrives.
        emptyLayout.showLoading();
        getThead();
        topTitle.setText("党群文化");
    }

    private void initBind() {
        // Repeats, for the five views used during setup, the lookups ButterKnife already made in
        // onCreateView.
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
                // Removes the fragment registered under the tag CultureHomeFragment, so this works
                // only if the fragment was added with that tag; commit schedules the removal
                // instead of running it at once.
                FragmentManager fmManager = getActivity().getSupportFragmentManager();
                Fragment currentFragment = fmManager.findFragmentByTag("CultureHomeFragment");
                if (currentFragment.isAdded()) {
                    FragmentTransaction ft = fmManager.beginTransaction();
                    ft.remove(currentFragment);
                    ft.commit();
                }
            }
        });
    }

    private void initData() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        //设置头部广告
        View headerView = LayoutInflater.from(context).inflate(R.layout.ad_layout, null);
        // The banner lives in its own ad_layout view, which is handed to the adapter as its header
        // at the end of this method.
        bannerAd = headerView.findViewById(R.id.bannerAd);
        cultureRecyclerAdapter = new CultureRecyclerAdapter(context, new CultureRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The article id comes from the clicked view's tag and is passed with village_id
                // to CultureDetailActivity as the extras article_id and village_id.
                articles_id = view.getTag().toString();
                Intent exhibitionActivity = new Intent(getContext().getApplicationContext(), CultureDetailActivity.class);
                exhibitionActivity.putExtra("article_id", articles_id);
                exhibitionActivity.putExtra("village_id", village_id);
                startActivity(exhibitionActivity);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        cultureRecyclerAdapter.setHeaderView(headerView);
    }

    /**
     * 初始化广告
     */
    private void adInit() {
        // Every path adds at least one view. Ad images are added when count is positive and the
        // list is not empty; otherwise the ad_village_dzwh_08 placeholder is added, so the banner
        // never receives an empty list.
        List<View> views = new ArrayList<>();
        if (!TextUtils.isEmpty(adContent)) {
            try {
                JSONObject jsonObject = JSON.parseObject(adContent);
                // count arrives as a string, so a missing or non-numeric value throws and ends in
                // the placeholder added by the catch.
                int count = Integer.parseInt(jsonObject.getString("count"));
                if (count > 0) {
                    JSONArray jsonArray = jsonObject.getJSONArray("list");
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        ImageView imageView = new ImageView(getActivity());
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        // Each ad image loads asynchronously through Picasso, showing the
                        // placeholder image while it loads and if it fails.
                        Picasso.with(context).load(jsonObject1.getString("pic")).placeholder(R.mipmap.ad_village_dzwh_08).
                                error(R.mipmap.ad_village_dzwh_08).into(imageView);
                        views.add(imageView);
                    }
                    if (jsonArray.size() == 0)
                        views.add(UtilTools.getPageView(R.mipmap.ad_village_dzwh_08, context));
                } else {
                    views.add(UtilTools.getPageView(R.mipmap.ad_village_dzwh_08, context));
                }
            } catch (Exception e) {
                // Any failure lands here, including a missing list array; views added before the
                // failure are kept, and the placeholder is added after them.
                views.add(UtilTools.getPageView(R.mipmap.ad_village_dzwh_08, context));
            }
        } else {
            views.add(UtilTools.getPageView(R.mipmap.ad_village_dzwh_08, context));
        }
        bannerAd.setData(views);
        // The delegate is set again on every reply. A tap shows its position, and tapping position
        // 2 also stops auto play.
        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                Toast.makeText(bannerAd.getContext(), "点击了" + position, Toast.LENGTH_SHORT).show();
                //在banner里面暂停轮播
                if (position == 2) banner.stopAutoPlay();
            }
        });
        Utils.bgaBannerChange(bannerAd, context, 768, 300);
    }


    /**
     * 获取党群文化列表
     */
    public void getCultureContent() {
        // The ParentBusiness helpers read their context from this static field, so it is set
        // before they are called.
        ParentBusiness.context = context;
        //解析数据
        JSONObject jsonObject = JSON.parseObject(cultureContent);
        // A null or malformed cultureContent, or a missing count, throws here; getData's catch
        // then shows the parse error view, and adInit is skipped.
        int count = Integer.parseInt(jsonObject.getString("count"));
        // With count 0 nothing is changed, so the list shown before stays in place.
        if (count > 0) {
            final List finalDataList = ParentBusiness.dataMakeJsonToArray(cultureContent, "list");
            pagecount = Integer.parseInt(ParentBusiness.getJsonKeyString(context, cultureContent, "pagecount"));
            // Each successful page sets the adapter's data from this reply and attaches the
            // adapter to the list again.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    cultureRecyclerAdapter.setData(finalDataList);
                    mRecyclerView.setAdapter(cultureRecyclerAdapter);
                }
            });
        }
    }

    private void initRefresh() {
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                //下拉刷新
                bgaRefresh.endRefreshing();
                //第一页
                if (p <= 1) mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                //上拉加载更多
                //结束加载
                bgaRefresh.endLoadingMore();
                // p starts at 0. With pagecount 3, three pulls request pages 1, 2 and 3, and a
                // fourth pull returns false and shows the last-page text.
                if (p < pagecount) {
                    p++;
                    getThead();
                    return true;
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
        // After this call the bound fields, emptyLayout among them, are null; mHandle relies on
        // that to ignore replies that arrive late.
        unbinder.unbind();
    }

    /***
     * 网络请求
     */
    private void getThead() {
        //获取用户token
        String userToken = SharedPreferences.getInstance().getString("ui_token", "");
        // Without a village id no request is sent, and the empty view is shown instead.
        if (!TextUtils.isEmpty(village_id)) {
            String query = "/village_id/" + village_id;
            query += "/tag/1";
            query += "/p/" + p;
            // For example, token abc, village_id 12 and p 2 give the path
            // /token/abc/village_id/12/tag/1/p/2 for Articles/index; tag is always 1.
            url = AppHttpOpenUrl.getUrl("Articles/index", "/token/" + userToken + query);
            // The reply comes back through mHandle.
            UtilTools.doThead(mHandle, url);
        } else {
            emptyLayout.showEmpty();
        }
    }

    /**
     * 回调
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // emptyLayout is null once onDestroyView has unbound the views, so replies that arrive
            // after that point are dropped.
            if (emptyLayout == null) return;
            emptyLayout.hide();
            bgaRefresh.endLoadingMore();
            Bundle bundle = msg.getData();
            String status, msgData;
            status = bundle.getString("status");
            msgData = bundle.getString("msg");
            // Only status "0" counts as success; any other value, or a missing status, shows msg
            // on the error view.
            if (!"0".equals(status)) {
                emptyLayout.showError(R.drawable.ic_error, msgData);
            } else {
                String json = bundle.getString("data");
                getData(json);
            }
        }
    };

    /**
     * 获取返回数据
     */
    private void getData(String jsonStr) {
        try {
            // The result and adlist fields are stored before rendering, so mainLayout always works
            // from these two fields.
            JSONObject jsondata = JSON.parseObject(jsonStr);
            cultureContent = jsondata.getString("result");
            adContent = jsondata.getString("adlist");
            mainLayout();
        } catch (Exception e) {
            emptyLayout.showError(R.drawable.ic_error, "数据解析错误!");
        }
    }

    /**
     * Articles render before ads, so a failure in the article JSON also skips the banner update.
     */
    private void mainLayout() {
        //获取党群文化信息
        getCultureContent();
        // 广告
        adInit();
    }


}
