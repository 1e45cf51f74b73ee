/*
 * Builds a village's neighborhood-help home screen from one server request. On activity creation
 * it reads village_id and village_title from the arguments, shows the loading view and sends
 * "Neighborhelp/getHomeIndex" through UtilTools.doThead with mHandle. mHandle reads the reply's
 * status and data from each Message's Bundle. messageData checks a second, inner status and stores
 * the JSON "result" text in content. mainLayout then parses content three times: for the "ad"
 * banner, the horizontal "good_list" family list and the vertical help "list". The more-help
 * button and help items add a list or detail fragment into R.id.content, passing the village id
 * and title on.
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
import com.ralsatec.yeweihui.adapter.neighborhood.GoodFamlyRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.neighborhood.HelpRecyclerAdapter;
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
import java.util.Map;

public class NeighborhoodHelpHomeFragment extends BaseFragment {

    @BindView(R.id.backBtn)
    ImageButton backBtn;//返回
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.top_title)
    Button topTitle;//标题
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.bannerAd)
    BGABanner bannerAd;
    @BindView(R.id.ad_linear)
    LinearLayout adLinear;
    @BindView(R.id.more_family_btn)
    Button moreFamilyBtn;
    @BindView(R.id.recycler_family_recycler)
    RecyclerView recyclerFamilyRecycler;
    @BindView(R.id.bga_family_refresh)
    BGARefreshLayout bgaFamilyRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.recycler_help_recycler)
    RecyclerView recyclerHelpRecycler;
    @BindView(R.id.bga_help_refresh)
    BGARefreshLayout bgaHelpRefresh;
    @BindView(R.id.more_help_btn)
    Button moreHelpBtn;
    Unbinder unbinder;
    View view;

    /**
     * Replaced by the "village_id" argument when arguments exist; Bundle.getString gives null if
     * that key is absent.
     */
    String village_id = "";
    String village_title = "";
    /**
     * Text of the last accepted reply's "result" object; it must be set before mainLayout runs,
     * because all three builders parse it.
     */
    String content = "";


    /**
     * Sent as the "p" request parameter; nothing in this class changes it from 0.
     */
    int p = 0;
    int pagecount = 0;

    /**
     * Added to the request only when non-empty; it starts as "" here, so by default no "keyword"
     * parameter is sent.
     */
    String keyword = "";


    /**
     * Keeps the inflated root in view, which initBind searches, and keeps the Unbinder so
     * onDestroyView can clear the bound fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_neighborhood_help_home_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * context is set first because initBind, eventView and the request code all use it. The
     * arguments are read before getListThread so the request carries the real village id. A retry
     * from the error button sends the request again without calling showLoading.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        initBind();
        eventView();

        Bundle bundle = getArguments();
        if (bundle != null) {
            village_id = bundle.getString("village_id");
            village_title = bundle.getString("village_title");
        }
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getListThread();
            }
        });

        emptyLayout.showLoading();
        getListThread();

        topTitle.setText("互助帮忙");
    }

    /**
     * Looks up again the views that ButterKnife.bind already assigned, writing the same fields
     * with findViewById results from the same root.
     */
    private void initBind() {

        backBtn = view.findViewById(R.id.backBtn);//返回
        topTitle = view.findViewById(R.id.top_title);//标题
        bannerAd = view.findViewById(R.id.bannerAd);//广告

        recyclerFamilyRecycler = view.findViewById(R.id.recycler_family_recycler);
        bgaFamilyRefresh = view.findViewById(R.id.bga_family_refresh);

        recyclerHelpRecycler = view.findViewById(R.id.recycler_help_recycler);
        bgaHelpRefresh = view.findViewById(R.id.bga_help_refresh);

        moreFamilyBtn = view.findViewById(R.id.more_family_btn);
        moreHelpBtn = view.findViewById(R.id.more_help_btn);

        emptyLayout = view.findViewById(R.id.emptyLayout);
    }


    private void eventView() {

        //返回
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes only a fragment registered under the tag "NeighborhoodHelpHomeFragment";
                // if none has that tag, the click does nothing.
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                Fragment fragment = fragmentManager.findFragmentByTag("NeighborhoodHelpHomeFragment");
                if (fragment != null) {
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.remove(fragment);
                    fragmentTransaction.commit();
                }
            }
        });

        moreHelpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickCheck.isFastClick filters out a rapid repeat tap, so a double tap does not
                // stack two list fragments.
                if (ClickCheck.isFastClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("village_id", village_id);
                bundle.putString("village_title", village_title);
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                Fragment fragment = new NeighborhoodHelpListFragment();
                fragment.setArguments(bundle);
                // add, not replace, puts the list fragment over this one in R.id.content, so this
                // fragment and its loaded data stay underneath.
                transaction.add(R.id.content, fragment, "NeighborhoodHelpListFragment");
                transaction.commit();
            }
        });
    }

    //广告
    private void adInit() {
        List<View> views = new ArrayList<>();
        JSONObject jsonObjectAll = JSON.parseObject(content);
        try {

            JSONObject jsonObject = jsonObjectAll.getJSONObject("ad");

            if (Integer.parseInt(jsonObject.getString("count")) > 0) {

                if (jsonObject != null) {
                    JSONArray jsonArray = jsonObject.getJSONArray("list");
                    if (jsonArray.size() > 0) {
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject jsonObjectData = jsonArray.getJSONObject(i);
                            ImageView imageView = new ImageView(context);
                            // The same mipmap is used while the image loads and if loading fails,
                            // so a bad URL still leaves a sized picture.
                            Picasso.with(context).load(jsonObjectData.getString("top_pic")).placeholder(R.mipmap.ad_help_12).error(R.mipmap.ad_help_12).into(imageView);
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            views.add(imageView);
                        }

                    } else {
                        views.add(UtilTools.getPageView(R.mipmap.ad_help_12, context));
                    }
                } else {
                    views.add(UtilTools.getPageView(R.mipmap.ad_help_12, context));
                }
            } else {
                views.add(UtilTools.getPageView(R.mipmap.ad_help_12, context));
            }

        } catch (Exception ex) {
            views.add(UtilTools.getPageView(R.mipmap.ad_help_12, context));
        }
        bannerAd.setData(views);
        // A tap shows the tapped position in a toast, and a tap on position 2 also stops
        // auto-play.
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

    //好家庭列表
    private void subGoodFamliy() {
        DefineBAGRefreshWithLoadView defineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        bgaFamilyRefresh.setRefreshViewHolder(defineBAGRefreshWithLoadView);

        recyclerFamilyRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerFamilyRecycler.setHasFixedSize(true);
        recyclerFamilyRecycler.setNestedScrollingEnabled(false);

        final GoodFamlyRecyclerAdapter goodFamlyRecyclerAdapter = new GoodFamlyRecyclerAdapter(context, new GoodFamlyRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        });

        // The static helper is given this fragment's context before its static converter is
        // called.
        ParentBusiness.context = context;
        String goodList = JSON.parseObject(content).getString("good_list");

        List<JSONObject> getDataList = new ArrayList<>();
        final List<Map<String, String>> finalDataList = ParentBusiness.dataMakeJsonToArray(goodList, "list");

        // Adapter and refresh changes run on the UI thread. Activity.runOnUiThread runs the block
        // at once when it is already on that thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                goodFamlyRecyclerAdapter.setData(finalDataList);
                recyclerFamilyRecycler.setAdapter(goodFamlyRecyclerAdapter);
                // Ends any refresh animation on the family list once the new data is attached.
                bgaFamilyRefresh.endRefreshing();
            }
        });
    }

    //互助列表
    private void subHelp() {

        DefineBAGRefreshWithLoadView defineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        bgaHelpRefresh.setRefreshViewHolder(defineBAGRefreshWithLoadView);

        recyclerHelpRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerHelpRecycler.setHasFixedSize(true);
        recyclerHelpRecycler.setNestedScrollingEnabled(false);

        final HelpRecyclerAdapter helpRecyclerAdapter = new HelpRecyclerAdapter(context, new HelpRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The help item's id is read from the clicked view's tag, so HelpRecyclerAdapter
                // must tag each item view with its nh_id.
                String nh_id = v.getTag().toString();
                Bundle bundle = new Bundle();
                bundle.putString("village_id", village_id);
                bundle.putString("village_title", village_title);
                bundle.putString("nh_id", nh_id);
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                Fragment fragment = new NeighborhoodHelpDetailFragment();
                fragment.setArguments(bundle);
                transaction.add(R.id.content, fragment, "NeighborhoodHelpDetailFragment");
                transaction.commit();
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        });

        ParentBusiness.context = context;
        List<JSONObject> getDataList = new ArrayList<>();
        final List<Map<String, String>> finalDataList = ParentBusiness.dataMakeJsonToArray(content, "list");

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                helpRecyclerAdapter.setData(finalDataList);
                recyclerHelpRecycler.setAdapter(helpRecyclerAdapter);
                bgaHelpRefresh.endRefreshing();
            }
        });
    }


    /**
     * After unbind the bound fields are null; mHandle's emptyLayout check relies on this to drop
     * replies that arrive after the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * Receives the request result; the Bundle carries "status", "msg" and "data".
     */
    private Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (emptyLayout == null) {
                return;
            }
            // The loading view is hidden for every reply while the view exists. On a non-"0"
            // status only a toast appears and the retry button is not shown.
            emptyLayout.hide();
            Bundle bundle = message.getData();
            String status = bundle.getString("status");
            bundle.getString("msg");

            // Outer status "0" only means the request itself succeeded; messageData then checks
            // the status inside the returned JSON.
            if ("0".equals(status)) {
                String resultData = bundle.getString("data");
                messageData(resultData);

            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Request parameters are village_id, p, an optional keyword and the stored "ui_token" (default
     * ""). The map is passed through AppHttpOpenUrl.setHashMap before UtilTools.doThead sends it
     * with mHandle.
     */
    private void getListThread() {
        String uiToken = SharedPreferences.getInstance().getString("ui_token", "");
        String url = AppHttpOpenUrl.getUrl("Neighborhelp/getHomeIndex");
        HashMap<String, String> map = new HashMap<>();
        map.put("village_id", village_id);
        map.put("p", "" + p);
        if (!TextUtils.isEmpty(keyword)) {
            map.put("keyword", keyword);
        }
        map.put("token", uiToken);
        HashMap<String, String> params = AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(mHandle, url, params);
    }

    /**
     * Example: data {"status":"0","result":{…}} sets content to the result text and builds the
     * screen. Any other inner status shows "没有权限!" on the error view. Empty data only shows a
     * toast. mainLayout runs inside the try, so an exception while building the banner or lists
     * also shows the "解析错误无法发布!" error view.
     */
    private void messageData(String message) {
        if (TextUtils.isEmpty(message)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject jsonObjectAll = JSON.parseObject(message);
            if ("0".equals(jsonObjectAll.getString("status"))) {
                content = jsonObjectAll.getString("result");
                mainLayout();

            } else {
                emptyLayout.showError(R.drawable.ic_error, "没有权限!");
            }
        } catch (Exception ex) {
            emptyLayout.showError(R.drawable.ic_error, "解析错误无法发布!");
        }
    }


    /**
     * Each builder parses content on its own, so one reply fills the banner, the family list and
     * the help list in that order.
     */
    private void mainLayout() {

        adInit();
        subGoodFamliy();
        subHelp();
    }
}
