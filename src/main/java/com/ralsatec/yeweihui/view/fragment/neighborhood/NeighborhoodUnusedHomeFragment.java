/*
 * Shows one village's listings of idle items as a paged list inside a pull-to-refresh layout, with
 * an ad banner as the list header. onActivityCreated reads the village from the arguments, sets up
 * the refresh delegate, adapter and banner, and then getThead requests the current page with
 * mHandle as the reply target. A successful reply goes through getData, which stores the "result"
 * JSON in content, and then through mainLoyout, which builds the list and the banner from it.
 * Loading more raises currentPage and requests again, and dataBind puts the items already shown in
 * front of the new page. Tapping an item opens a detail fragment on top of this one, and the back
 * button removes this fragment by its tag.
 */
package com.ralsatec.yeweihui.view.fragment.neighborhood;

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
import com.ralsatec.yeweihui.adapter.neighborhood.NeighborhoodunusedRecyclerAdaper;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.ClickCheck;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NeighborhoodUnusedHomeFragment extends BaseFragment {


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
    @BindView(R.id.recycler_unused_home_recycler)
    RecyclerView recyclerUnusedHomeRecycler;
    @BindView(R.id.bga_unused_home_refresh)
    BGARefreshLayout bgaUnusedHomeRefresh;


    /**
     * Sent as "village_id" with every request and passed on to the detail fragment; it stays empty
     * if no arguments are given.
     */
    String village_id = "";

    String village_title = "";

    /**
     * Rebuilt on every getThead call.
     */
    String url = "";

    /**
     * The reply's "result" object as a JSON string; dataBind and adInit both parse it, so it must
     * be set before mainLoyout runs.
     */
    String content = "";

    View view;

    Unbinder unbinder;

    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;

    /**
     * One-based page number sent as "p"; only loading more raises it.
     */
    int currentPage = 1;
    /**
     * Total pages from the last reply whose count was above zero; it stays 0 until then, so
     * loading more is refused (1 < 0 is false).
     */
    int pagecount;
    int dFlags = 0; //数据标识


    NeighborhoodunusedRecyclerAdaper neighborhoodunusedRecyclerAdaper;

    BGABanner bannerAd;


    /**
     * The unbinder is kept so that onDestroyView can clear the bound views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_neighborhood_unused_home_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set first, because initData, the adapter and the reply handler all use context.
        context = getActivity();
        initBind();
        eventView();

        // Read before the first getThead, since the request sends village_id.
        Bundle bundle = getArguments();
        if (bundle != null) {
            village_id = bundle.getString("village_id");

            village_title = bundle.getString("village_title");
        }
        // initData must run before any reply arrives, because dataBind needs the adapter and
        // adInit needs bannerAd.
        initRefresh();
        initData();

        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The error button asks again for the same currentPage.
                getThead();
            }
        });

        //获取数据
        emptyLayout.showLoading();
        // The loading view set just above stays until mHandle hides it on any reply.
        getThead();
        topTitle.setText("闲置物品");
    }

    private void initBind() {

        backBtn = (ImageButton) view.findViewById(R.id.backBtn);
        topTitle = (Button) view.findViewById(R.id.top_title);
        emptyLayout = (EmptyLayout) view.findViewById(R.id.emptyLayout);
        recyclerUnusedHomeRecycler = (RecyclerView) view.findViewById(R.id.recycler_unused_home_recycler);
        bgaUnusedHomeRefresh = (BGARefreshLayout) view.findViewById(R.id.bga_unused_home_refresh);
    }

    private void eventView() {

        // Removes only a fragment added under the tag "NeighborhoodUnusedHomeFragment"; with no
        // such tag nothing happens.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

                Fragment fragment = fragmentManager.findFragmentByTag("NeighborhoodUnusedHomeFragment");

                if(fragment!=null){
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.remove(fragment);
                    fragmentTransaction.commit();
                }

            }
        });
    }

    /**
     * Builds the refresh header, the vertical list, the adapter with its click handling and the
     * banner header view.
     */
    private void initData() {

        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaUnusedHomeRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);

        //其他初始化设置
        recyclerUnusedHomeRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerUnusedHomeRecycler.setHasFixedSize(true); //这个让RecyclerView的大小是固定的，这样当RecyclerView Item改变的时候，RecyclerView的大小就不会改变了
        recyclerUnusedHomeRecycler.setNestedScrollingEnabled(false); //这个禁用了RecyclerView的嵌套滑动
        neighborhoodunusedRecyclerAdaper = new NeighborhoodunusedRecyclerAdaper(context, new NeighborhoodunusedRecyclerAdaper.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Taps that ClickCheck counts as too fast are dropped.
                if (ClickCheck.isFastClick()) {
                    return;
                }

                // The adapter must put the item id in the tapped view's tag; toString is called on
                // it, so a null tag throws.
                String nui_id= view.getTag().toString();

                Bundle bundle = new Bundle();
                bundle.putString("nui_id",nui_id);
                bundle.putString("village_id",village_id);
                bundle.putString("village_title",village_title);
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                Fragment fragment = new NeighborhoodUnusedDetailFragment();
                fragment.setArguments(bundle);
                // Uses add rather than replace, so this list stays under the detail fragment in
                // R.id.content.
                fragmentTransaction.add(R.id.content,fragment,"NeighborhoodUnusedDetailFragment");

                fragmentTransaction.commit();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });


        // ParentBusiness keeps the context in a static field, which is set here before any reply
        // is parsed.
        ParentBusiness.context = context;

        // Inflated against the recycler for layout params but not attached; the adapter shows it
        // as the header.
        View viewAd = LayoutInflater.from(context).inflate(R.layout.ad_layout, recyclerUnusedHomeRecycler, false);
        bannerAd = (BGABanner) viewAd.findViewById(R.id.bannerAd);
        neighborhoodunusedRecyclerAdaper.setHeaderView(viewAd); //添加头部

    }

    /**
     * For pages after the first, the adapter's current items are put ahead of the new ones: page 2
     * with 10 new items after 10 shown gives 20, old ones first. Only a count above zero updates
     * pagecount and the adapter, so a count of zero leaves the list unchanged. Loading more is
     * ended either way.
     */
    private void dataBind() {

        List dataList = new ArrayList();
        JSONObject postdata = JSON.parseObject(content);
        final List finalDataList = ParentBusiness.dataMakeJsonToArray(content, "list");
        // A later page goes after the items of the pages shown before.
        if (currentPage > 1) {
            finalDataList.addAll(0, neighborhoodunusedRecyclerAdaper.dataList);
        }

        // A missing or non-numeric count throws here, and getData then shows the parse error
        // layout.
        if (Integer.parseInt(postdata.getString("count")) > 0) {

            pagecount = Integer.parseInt(postdata.getString("pagecount"));
            // The merged list and the adapter are set on the UI thread, and the adapter is set
            // again on each page.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    neighborhoodunusedRecyclerAdaper.setData(finalDataList);
                    recyclerUnusedHomeRecycler.setAdapter(neighborhoodunusedRecyclerAdaper);
                }
            });

            dFlags = 1; //数据ok
        }

        // Runs even when count is zero, so the loading-more indicator always stops.
        if(bgaUnusedHomeRefresh.isLoadingMore()){
            bgaUnusedHomeRefresh.endLoadingMore();
        }

    }

    /**
     * Makes one ImageView per entry of content's "ad.list" and loads its "pic" with Picasso, using
     * a local image as placeholder and on error. An ad count of zero, an empty list or any
     * exception falls back to a single local page, so the banner is never given an empty list.
     */
    private void adInit() {
        List<View> views = new ArrayList<View>();
        JSONObject postdata1 = JSON.parseObject(content);
        try {
            JSONObject dataAd = postdata1.getJSONObject("ad");
            if (Integer.parseInt(dataAd.getString("count")) > 0) {
                if (dataAd != null) {
                    JSONArray list = dataAd.getJSONArray("list");

                    if (list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            JSONObject data = list.getJSONObject(i);
                            ImageView ad1 = new ImageView(context);
                            Picasso.with(context).load(data.getString("pic")).placeholder(R.mipmap.ad_xzwp_18).error(R.mipmap.ad_xzwp_18).into(ad1);
                            ad1.setScaleType(ImageView.ScaleType.FIT_XY);
                            views.add(ad1);
                        }
                    } else {
                        views.add(UtilTools.getPageView(R.mipmap.ad_xzwp_18, context));
                    }
                } else {
                    views.add(UtilTools.getPageView(R.mipmap.ad_xzwp_18, context));
                }
            } else {
                views.add(UtilTools.getPageView(R.mipmap.ad_xzwp_18, context));
            }
        } catch (Exception e) {
            views.add(UtilTools.getPageView(R.mipmap.ad_xzwp_18, context));
        }
        bannerAd.setData(views);
        // A banner tap shows its position, and a tap on position 2 also stops auto play.
        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                Toast.makeText(bannerAd.getContext(), "点击了" + position, Toast.LENGTH_SHORT).show();

                if (position == 2) {
                    banner.stopAutoPlay();
                }
            }
        });
        Utils.bgaBannerChange(bannerAd, context, 768, 300);
    }

    /**
     * Pull-down does not reload; it ends the refresh at once and only changes the hint on the
     * first page. Load-more requests the next page while one is left: with pagecount 3 and
     * currentPage 2 it asks for page 3 and returns true, so the indicator stays until dataBind
     * ends it. At page 3 it returns false.
     */
    private void initRefresh() {
        bgaUnusedHomeRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {

            //刷新
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                bgaUnusedHomeRefresh.endRefreshing();
                if (currentPage <= 1) {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                boolean flag = true;
                if (currentPage < pagecount) {
                    currentPage++;
                    getThead();
                } else {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    flag = false;
                }
                return flag;
            }
        });
    }

    /**
     * After unbind the bound views are null, so mHandle drops any late reply.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * The token comes from SharedPreferences ("" when none is stored), and the parameters go
     * through AppHttpOpenUrl.setHashMap before UtilTools.doThead sends them with mHandle.
     */
    private void getThead() {
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        url = AppHttpOpenUrl.getUrl("Neighborunuseitems/index");
        HashMap<String, String> responseData = new HashMap<>();
        responseData.put("village_id", village_id);
        responseData.put("p", currentPage + "");
        responseData.put("token", token);
        HashMap<String, String> map = AppHttpOpenUrl.setHashMap(responseData);
        //开启线程请求
        UtilTools.doThead(mHandle, url, map);
    }

    /**
     * The no-argument Handler uses the looper of the thread that creates the fragment, so replies
     * are handled there.
     */
    Handler mHandle = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // emptyLayout is null once the views are unbound, so the reply is ignored.
            if (emptyLayout == null) {
                return;
            }
            emptyLayout.hide();
            Bundle b = msg.getData();
            String status = b.getString("status");
            String msgData = b.getString("msg");
            // Bundle status "0" means the request succeeded, and its "data" is passed on; any
            // other status only shows a toast, with the loading view already hidden.
            if ("0".equals(status)) {
                msgData = b.getString("data");
                getData(msgData);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Empty data is ignored. The JSON's own "status" must also be "0" before content is replaced.
     * Any exception from parsing or building the list and banner shows the error layout, whose
     * button retries.
     */
    private void getData(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }

        try {

            JSONObject recomond = JSON.parseObject(data);
            if ("0".equals(recomond.getString("status"))) {
                content = recomond.getString("result");
                mainLoyout();
            }

        } catch (Exception e) {
            emptyLayout.showError(R.drawable.ic_error, "解析数据错误");
        }

    }

    /**
     * The list is built before the banner, and both read the same content.
     */
    private void mainLoyout() {
        dataBind();
        adInit();
    }

}
