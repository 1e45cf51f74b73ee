/*
 * Builds the neighborhood home screen: a top ad banner, a three-column menu grid and seven item
 * strips, each leading to list, detail or web screens. On activity creation it reads village_id
 * and village_title from the arguments, shows a loading layout and requests one combined payload
 * through UtilTools.doThead. The reply comes back to mHandle, which passes the data to
 * getDataBase. getDataBase first loads a bundled default payload from assets, then stores the live
 * result and calls mainLoyout, which fills every section in a fixed order. Each strip falls back
 * to the default payload when its live count is zero and records which source it used in an int
 * flag; the menu, the "more" buttons and item clicks read those flags to choose between two
 * targets. Any exception while parsing the reply or building the sections shows the error layout,
 * whose retry button requests the payload again.
 */
package com.ralsatec.yeweihui.view.fragment.neighborhood;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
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
import com.ralsatec.yeweihui.adapter.menu.MenuAdapter;
import com.ralsatec.yeweihui.adapter.neighborhood.ActivitiesRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.neighborhood.AuctioinRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.neighborhood.EnergyRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.neighborhood.HelpRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.neighborhood.SpecialRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.neighborhood.SpecialtyRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.neighborhood.UnusedRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.ClickCheck;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.ui.MyScrollView;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.WebViewActivity;
import com.ralsatec.yeweihui.view.activity.neighborhood.InterestingAutionActivity;
import com.ralsatec.yeweihui.view.activity.neighborhood.MutualHelpActivity;
import com.ralsatec.yeweihui.view.activity.neighborhood.NeighborSpecialtyActivity;
import com.ralsatec.yeweihui.view.activity.neighborhood.NeighborhoodActivitesDetailActivity;
import com.ralsatec.yeweihui.view.activity.neighborhood.NeighborhoodActivities;
import com.ralsatec.yeweihui.view.activity.neighborhood.NeighborhoodenergyActivity;
import com.ralsatec.yeweihui.view.activity.neighborhood.ReleaseIdleArticlesActivity;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A simple {@link Fragment} subclass.
 */
public class NeighborhoodHomeFragment extends BaseFragment {
    /**
     * Views in this block are bound by ButterKnife in onCreateView, and many are looked up again
     * by id in initBind. The unbind call in onDestroyView sets them back to null.
     */
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.menu_bar)
    GridView menuBar;
    @BindView(R.id.bannerAd)
    BGABanner bannerAd;
    @BindView(R.id.ad_linear)
    LinearLayout adLinear;
    /**
     * Each strip pairs a BGARefreshLayout with a RecyclerView. The matching sub* method gives each
     * layout its own refresh holder and begins refreshing before any data is set.
     */
    @BindView(R.id.bga_unsed_refresh)
    BGARefreshLayout bgaUnsedRefresh;
    @BindView(R.id.recycler_unsed_recycler)
    RecyclerView recyclerUnsedRecycler;
    @BindView(R.id.bga_auction_refresh)
    BGARefreshLayout bgaAuctionRefresh;
    @BindView(R.id.recycler_auction_recycler)
    RecyclerView recyclerAuctionRecycler;
    @BindView(R.id.bga_specialty_refresh)
    BGARefreshLayout bgaSpecialtyRefresh;
    @BindView(R.id.recycler_specialty_recycler)
    RecyclerView recyclerSpecialtyRecycler;
    @BindView(R.id.bga_energy_refresh)
    BGARefreshLayout bgaEnergyRefresh;
    @BindView(R.id.recycler_energy_recycler)
    RecyclerView recyclerEnergyRecycler;
    @BindView(R.id.bga_help_refresh)
    BGARefreshLayout bgaHelpRefresh;
    @BindView(R.id.recycler_help_recycler)
    RecyclerView recyclerHelpRecycler;
    @BindView(R.id.bga_activities_refresh)
    BGARefreshLayout bgaActivitiesRefresh;
    @BindView(R.id.recycler_activities_recycler)
    RecyclerView recyclerActivitiesRecycler;
    @BindView(R.id.bga_special_refresh)
    BGARefreshLayout bgaSpecialRefresh;
    @BindView(R.id.recycler_special_recycler)
    RecyclerView recyclerSpecialRecycler;
    /**
     * Each "more" button adds a full-list fragment to R.id.content. It picks the Copy variant when
     * that section's flag is 2.
     */
    @BindView(R.id.more_unsed_btn)
    Button moreUnsedBtn;
    @BindView(R.id.more_auction_btn)
    Button moreAuctionBtn;
    @BindView(R.id.more_specialty_btn)
    Button moreSpecialtyBtn;
    @BindView(R.id.more_energy_btn)
    Button moreEnergyBtn;
    @BindView(R.id.more_help_btn)
    Button moreHelpBtn;
    @BindView(R.id.more_activites_btn)
    Button moreActivitesBtn;
    @BindView(R.id.more_special_btn)
    Button moreSpecialBtn;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.mainScroll)
    MyScrollView mainScroll;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView. It is set before
     * onDestroyView can run, because onCreateView always runs first.
     */
    Unbinder unbinder;
    @BindView(R.id.bannerAdSpecial)
    BGABanner bannerAdSpecial;
    @BindView(R.id.menuList)
    LinearLayout menuList;
    /**
     * Root view inflated in onCreateView. initBind looks up children in it, so it must be set
     * before onActivityCreated runs.
     */
    View view;
    /**
     * Both values come from the arguments bundle and are forwarded to the fragments and activities
     * this screen opens. They stay empty strings when no arguments are set, and village_id is then
     * sent as an empty request parameter.
     */
    String village_id = "";
    String village_title = "";

    /**
     * Live "result" object from the Interaction/view reply, held as a JSON string. Every sub*
     * method parses it again on its own.
     */
    String neighborhoodContent = "";
    /**
     * "result" object from the bundled neighborhood_default.json, loaded in getDataBase before the
     * live result. Sections read it when their live count is zero, so it must be filled before
     * mainLoyout runs.
     */
    String neighborhoodContentContent = "";
    /**
     * Looked up in initBind from the same id as menuBar and used only for the Utils.gridviewChange
     * sizing call. The adapter is set on menuBar.
     */
    GridView menu_bar;

    /**
     * Ad entries kept after adInit so the banner click delegate can look up ad_url by page
     * position. It is not assigned when the ad block has a zero count.
     */
    JSONArray arrayAdList = null;

    /**
     * Per-section source flags. Each starts at 0, becomes 1 when the live payload has items and 2
     * when the default payload is shown instead; clicks, menu taps and "more" buttons test only
     * for 2. Example: a live auction count of 0 and a default count of 4 set auctionflag to 2, so
     * the auction "more" button opens NeighborhoodAuctionCopyHomeFragment.
     */
    int energyflag = 0;//0没数据显示默认1有数据，2界面
    int sunused = 0;
    int auctionflag = 0;
    int activities = 0;
    int special = 0;
    /**
     * Set by subSpecialy and read by the specialty strip, the specialty and special "more"
     * buttons, and the menu. The field special is read only by the special strip's item click.
     */
    int specialyflags = 0;
    int help = 0;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them. Village
     * data arrives through setArguments instead.
     */
    public NeighborhoodHomeFragment() {
        // Required empty public constructor
    }

    /**
     * Clears the shared static ClickCheck.clickFast flag each time this fragment becomes visible
     * again after being hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            ClickCheck.clickFast = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_neighborhood_home_layout, container, false);

        // Binding happens here because the annotated views exist only after inflation. The
        // returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both fields are set here and used by every later step, including the runOnUiThread calls
        // in the sub* methods.
        context = getActivity();
        activity = getActivity();
        // initBind and eventView run before the request is sent, so every view and listener is
        // ready when mHandle delivers the reply.
        initBind();
        eventView();

        // The arguments supply the village shown. Without them the back button's handler runs at
        // once and removes this fragment by tag, yet the lines below still run with village_id
        // left as an empty string.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            village_id = bundle.getString("village_id");
            village_title = bundle.getString("village_title");
        } else {
            backBtn.callOnClick();
        }

        // The error layout's retry button reissues the same request. The loading layout is shown
        // once, before the first request.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getThead();
            }
        });
        emptyLayout.showLoading();
        getThead();
        // Fixed title text for this screen, set after the request is started.
        topTitle.setText("邻里互动");
    }

    /**
     * Clears the click throttle flag again when the host resumes, as onHiddenChanged does when the
     * fragment is shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        ClickCheck.clickFast = false;
    }

    /**
     * Reassigns the section views from the inflated root by id; these are the same views
     * ButterKnife already bound. It also sizes the menu grid, which needs context, so it must run
     * after context is set in onActivityCreated.
     */
    private void initBind() {
        backBtn = view.findViewById(R.id.backBtn);//标题区域返回按钮
        topTitle = view.findViewById(R.id.top_title);//标题

        bannerAd = view.findViewById(R.id.bannerAd);
        adLinear = view.findViewById(R.id.ad_linear);

        bgaUnsedRefresh = view.findViewById(R.id.bga_unsed_refresh);
        recyclerUnsedRecycler = view.findViewById(R.id.recycler_unsed_recycler);

        bgaAuctionRefresh = view.findViewById(R.id.bga_auction_refresh);
        recyclerAuctionRecycler = view.findViewById(R.id.recycler_auction_recycler);

        bgaSpecialtyRefresh = view.findViewById(R.id.bga_specialty_refresh);
        recyclerSpecialtyRecycler = view.findViewById(R.id.recycler_specialty_recycler);

        bgaEnergyRefresh = view.findViewById(R.id.bga_energy_refresh);
        recyclerEnergyRecycler = view.findViewById(R.id.recycler_energy_recycler);

        bgaHelpRefresh = view.findViewById(R.id.bga_help_refresh);
        recyclerHelpRecycler = view.findViewById(R.id.recycler_help_recycler);

        bgaActivitiesRefresh = view.findViewById(R.id.bga_activities_refresh);
        recyclerActivitiesRecycler = view.findViewById(R.id.recycler_activities_recycler);

        bgaSpecialRefresh = view.findViewById(R.id.bga_special_refresh);
        recyclerSpecialRecycler = view.findViewById(R.id.recycler_special_recycler);

        moreUnsedBtn = view.findViewById(R.id.more_unsed_btn);
        moreAuctionBtn = view.findViewById(R.id.more_auction_btn);
        moreSpecialtyBtn = view.findViewById(R.id.more_specialty_btn);
        moreEnergyBtn = view.findViewById(R.id.more_energy_btn);
        moreHelpBtn = view.findViewById(R.id.more_help_btn);
        moreActivitesBtn = view.findViewById(R.id.more_activites_btn);
        moreSpecialBtn = view.findViewById(R.id.more_special_btn);


        emptyLayout = view.findViewById(R.id.emptyLayout);//加载loading


        menu_bar = view.findViewById(R.id.menu_bar);
        // Resizes the menu grid through Utils.gridviewChange. context must be non-null at this
        // point.
        Utils.gridviewChange(menu_bar, context, 0, 340);

    }


    /**
     * Attaches the back and "more" listeners. Each "more" handler first drops rapid repeat taps
     * through ClickCheck.isFastClick. It then adds a new fragment on top of R.id.content, with
     * village_id, village_title and islogin "1" as arguments and the class name as the transaction
     * tag.
     */
    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Removal targets the fragment tagged NeighborhoodHomeFragment, so it works only
                // if the host added this fragment under that tag. When nothing has the tag, the
                // tap does nothing.
                FragmentManager fragment = getActivity().getSupportFragmentManager();

                Fragment fragmentList = fragment.findFragmentByTag("NeighborhoodHomeFragment");
                if (fragmentList != null) {
                    FragmentTransaction transaction = fragment.beginTransaction();
                    transaction.remove(fragmentList);
                    transaction.commit();
                }
            }
        });

        //特色服务更多
        moreSpecialBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick()) return;
                // Both branches add NeighborhoodCharacteristicHomeFragment with the same
                // arguments, so specialyflags does not change the outcome of this button.
                if (specialyflags == 2) {

                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    Fragment fragment = new NeighborhoodCharacteristicHomeFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("village_id", village_id);
                    bundle.putString("village_title", village_title);
                    bundle.putString("islogin", "1");

                    fragment.setArguments(bundle);
                    // transaction.add keeps this fragment underneath rather than replacing it, so
                    // its views and loaded strips are still there when the added fragment is
                    // removed.
                    transaction.add(R.id.content, fragment, "NeighborhoodCharacteristicHomeFragment");
                    transaction.commit();

                } else {
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    Fragment fragment = new NeighborhoodCharacteristicHomeFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("village_id", village_id);
                    bundle.putString("village_title", village_title);
                    bundle.putString("islogin", "1");

                    fragment.setArguments(bundle);
                    transaction.add(R.id.content, fragment, "NeighborhoodCharacteristicHomeFragment");
                    transaction.commit();
                }

            }
        });

        //闲置更多
        moreUnsedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick()) return;
                // Flag 2 means the idle strip shows default items, so the Copy variant opens. With
                // flag 0 or 1 the regular list fragment opens.
                if (sunused == 2) {

                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    Fragment fragment = new NeighborhoodUnusedCopyHomeFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("village_id", village_id);
                    bundle.putString("village_title", village_title);
                    bundle.putString("islogin", "1");

                    fragment.setArguments(bundle);
                    transaction.add(R.id.content, fragment, "NeighborhoodUnusedCopyHomeFragment");
                    transaction.commit();

                } else {

                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    Fragment fragment = new NeighborhoodUnusedHomeFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("village_id", village_id);
                    bundle.putString("village_title", village_title);
                    bundle.putString("islogin", "1");

                    fragment.setArguments(bundle);
                    transaction.add(R.id.content, fragment, "NeighborhoodUnusedHomeFragment");
                    transaction.commit();

                }

            }
        });

        //拍卖更多
        moreAuctionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick()) return;
                if (auctionflag == 2) {

                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    Fragment fragment = new NeighborhoodAuctionCopyHomeFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("village_id", village_id);
                    bundle.putString("village_title", village_title);
                    bundle.putString("islogin", "1");

                    fragment.setArguments(bundle);
                    // The tag passed to add matches the class that was chosen, so it always names
                    // the variant actually added.
                    transaction.add(R.id.content, fragment, "NeighborhoodAuctionCopyHomeFragment");
                    transaction.commit();

                } else {

                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    Fragment fragment = new NeighborhoodAuctionHomeFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("village_id", village_id);
                    bundle.putString("village_title", village_title);
                    bundle.putString("islogin", "1");

                    fragment.setArguments(bundle);
                    transaction.add(R.id.content, fragment, "NeighborhoodAuctionHomeFragment");
                    transaction.commit();

                }

            }
        });

        //好物更多
        moreSpecialtyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick()) return;
                // specialyflags is 2 only after subSpecialy found a live count of zero and a
                // default count above zero.
                if (specialyflags == 2) {

                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    Fragment fragment = new NeighborhoodSpecialtyCopyFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("village_id", village_id);
                    bundle.putString("village_title", village_title);
                    bundle.putString("islogin", "1");

                    fragment.setArguments(bundle);
                    transaction.add(R.id.content, fragment, "NeighborhoodSpecialtyCopyFragment");
                    transaction.commit();

                } else {

                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    Fragment fragment = new NeighborhoodSpecialtyFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("village_id", village_id);
                    bundle.putString("village_title", village_title);
                    bundle.putString("islogin", "1");

                    fragment.setArguments(bundle);
                    transaction.add(R.id.content, fragment, "NeighborhoodSpecialtyFragment");
                    transaction.commit();

                }

            }
        });

        //节能环保更多
        moreEnergyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick()) return;
                // subEnergy sets energyflag to 2 whenever the live energy count is zero, even if
                // the default payload has no items either. So this branch can open the Copy
                // variant while the strip is empty.
                if (energyflag == 2) {

                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    Fragment fragment = new NeighborhoodEnergyCopyHomeFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("village_id", village_id);
                    bundle.putString("village_title", village_title);
                    bundle.putString("islogin", "1");

                    fragment.setArguments(bundle);
                    transaction.add(R.id.content, fragment, "NeighborhoodEnergyCopyHomeFragment");
                    transaction.commit();

                } else {

                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    Fragment fragment = new NeighborhoodEnergyHomeFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("village_id", village_id);
                    bundle.putString("village_title", village_title);
                    bundle.putString("islogin", "1");

                    fragment.setArguments(bundle);
                    transaction.add(R.id.content, fragment, "NeighborhoodEnergyHomeFragment");
                    transaction.commit();

                }

            }
        });

        //目望更多
        moreHelpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick()) return;
                // help is 2 only after subHelp found a live count of zero and a default count
                // above zero.
                if (help == 2) {

                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    Fragment fragment = new NeighborhoodHelpCopyHomeFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("village_id", village_id);
                    bundle.putString("village_title", village_title);
                    bundle.putString("islogin", "1");

                    fragment.setArguments(bundle);
                    transaction.add(R.id.content, fragment, "NeighborhoodHelpCopyHomeFragment");
                    transaction.commit();

                } else {

                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    Fragment fragment = new NeighborhoodHelpHomeFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("village_id", village_id);
                    bundle.putString("village_title", village_title);
                    bundle.putString("islogin", "1");

                    fragment.setArguments(bundle);
                    transaction.add(R.id.content, fragment, "NeighborhoodHelpHomeFragment");
                    transaction.commit();

                }

            }
        });

        //热闹更多
        moreActivitesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick()) return;
                // activities follows the same rule, set by subActivities from the
                // neighboractivty_top counts.
                if (activities == 2) {

                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    Fragment fragment = new NeighborhoodActivitesCopyHomeFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("village_id", village_id);
                    bundle.putString("village_title", village_title);
                    bundle.putString("islogin", "1");

                    fragment.setArguments(bundle);
                    transaction.add(R.id.content, fragment, "NeighborhoodActivitesCopyHomeFragment");
                    transaction.commit();

                } else {

                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    Fragment fragment = new NeighborhoodActivitesHomeFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("village_id", village_id);
                    bundle.putString("village_title", village_title);
                    bundle.putString("islogin", "1");

                    fragment.setArguments(bundle);
                    transaction.add(R.id.content, fragment, "NeighborhoodActivitesHomeFragment");
                    transaction.commit();

                }

            }
        });

    }

    /**
     * Builds banner pages from the ad_top block of the live payload: one Picasso-loaded ImageView
     * per list entry, or a single llhd_01 placeholder page when count is zero or the list is
     * empty. Example: count "3" with three entries gives three pages in list order. Any exception,
     * such as a missing ad_top or a non-numeric count, is swallowed, and the banner gets whatever
     * pages were built so far, possibly none.
     */
    private void adInit() {
        List<View> views = new ArrayList<>();
        try {
            JSONObject resultJson = JSON.parseObject(neighborhoodContent);
            JSONObject obj = resultJson.getJSONObject("ad_top");
            // count arrives as a string and goes through Integer.parseInt, so a missing or
            // non-numeric value throws and lands in the empty catch below.
            if (Integer.parseInt(obj.getString("count")) > 0) {
                if (obj != null) {
                    arrayAdList = obj.getJSONArray("list");
                    if (arrayAdList.size() > 0) {
                        for (int i = 0; i < arrayAdList.size(); i++) {
                            JSONObject arrayObj = arrayAdList.getJSONObject(i);
                            ImageView imageView = new ImageView(context);
                            // FIT_XY stretches each image to the page size. The same llhd_01
                            // resource stands in while the image loads and when loading fails.
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            Picasso.with(context).load(arrayObj.getString("path_pic")).placeholder(R.mipmap.llhd_01).error(R.mipmap.llhd_01).into(imageView);
                            views.add(imageView);
                        }
                    } else {
                        views.add(UtilTools.getPageView(R.mipmap.llhd_01, context));
                    }
                } else {
                    views.add(UtilTools.getPageView(R.mipmap.llhd_01, context));
                }
            } else {
                views.add(UtilTools.getPageView(R.mipmap.llhd_01, context));
            }


        } catch (Exception ex) {

        }

        bannerAd.setData(views);
        // Clicks look up the entry at the page position in arrayAdList. If the placeholder shows
        // because the list is empty, position 0 fails the size check. If count is zero,
        // arrayAdList keeps its earlier value, which is null on the first load. Entries with a
        // missing or empty ad_url open nothing.
        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {

                if (arrayAdList != null && position < arrayAdList.size()) {
                    JSONObject arrayObj = arrayAdList.getJSONObject(position);
                    if (arrayObj.getString("ad_url") != null) {
                        if (!TextUtils.isEmpty(arrayObj.getString("ad_url"))) {
                            String adUrl = arrayObj.getString("ad_url");
                            // Builds the intent from the application context and passes the ad URL
                            // with a fixed title to WebViewActivity.
                            Intent intent = new Intent(getContext().getApplicationContext(), WebViewActivity.class);
                            intent.putExtra("url", adUrl);
                            intent.putExtra("title", "详情");
                            startActivity(intent);
                        }
                    }
                }
            }
        });
        Utils.bgaBannerChange(bannerAd, context, 768, 300);

    }

    /**
     * Fills the menu grid from the bundled neighborhood_menu_list.json, reading its "result" node
     * through ParentBusiness, whose static context must be set first. Each item's view tag holds a
     * fragment class name. The click handler swaps in the Copy variant when the matching section
     * flag is 2, and it also rewrites classTag so the transaction tag names the fragment actually
     * added.
     */
    private void subHeighborhoodMenu() {
        List<Map<String, String>> menuListData = new ArrayList<Map<String, String>>();
        ParentBusiness.context = context;
        List<String> dataNode = new ArrayList<>();
        dataNode.add("result");
        // getJsonString receives the node path ["result"] and the asset name. dataMakeJsonToList
        // then turns that text into one map per menu item for MenuAdapter.
        String menuListString = ParentBusiness.getJsonString(context, dataNode, "neighborhood_menu_list.json");
        menuListData = ParentBusiness.dataMakeJsonToList(menuListString);

        MenuAdapter menuAdapter = new MenuAdapter(context, menuListData, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View v) {
                if (ClickCheck.isFastClick()) return;
                // The tag set by MenuAdapter is the lookup key. An empty or null tag ignores the
                // tap.
                String classTag = (String) v.getTag();
                if (!TextUtils.isEmpty(classTag)) {
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    Fragment fragment = null;
                    Bundle bundle;
                    // Flags are read at tap time, not when the menu is built, so the values that
                    // mainLoyout sets later in the sub* methods are already in place.
                    switch (classTag) {
                        case "NeighborhoodEnergyHomeFragment":
                            if (energyflag == 2) {//显示界面
                                fragment = new NeighborhoodEnergyCopyHomeFragment();
                                classTag = "NeighborhoodEnergyCopyHomeFragment";
                            } else {
                                fragment = new NeighborhoodEnergyHomeFragment();
                            }
                            break;
                        case "NeighborhoodSpecialtyFragment":
                            if (specialyflags == 2) {//显示界面
                                fragment = new NeighborhoodSpecialtyCopyFragment();
                                classTag = "NeighborhoodSpecialtyCopyFragment";
                            } else {
                                fragment = new NeighborhoodSpecialtyFragment();
                            }
                            break;
                        case "NeighborhoodUnusedHomeFragment":
                            if (sunused == 2) {//显示界面
                                fragment = new NeighborhoodUnusedCopyHomeFragment();
                                classTag = "NeighborhoodUnusedCopyHomeFragment";
                            } else {
                                fragment = new NeighborhoodUnusedHomeFragment();
                            }
                            break;
                        case "NeighborhoodActivitesHomeFragment":
                            if (activities == 2) {//显示界面
                                fragment = new NeighborhoodActivitesCopyHomeFragment();
                                classTag = "NeighborhoodActivitesCopyHomeFragment";
                            } else {
                                fragment = new NeighborhoodActivitesHomeFragment();
                            }
                            break;
                        case "NeighborhoodHelpHomeFragment":
                            if (help == 2) {//显示界面
                                fragment = new NeighborhoodHelpCopyHomeFragment();
                                classTag = "NeighborhoodHelpCopyHomeFragment";
                            } else {
                                fragment = new NeighborhoodHelpHomeFragment();
                            }
                            break;
                        case "NeighborhoodAuctionHomeFragment":
                            if (auctionflag == 2) {//显示界面
                                fragment = new NeighborhoodAuctionCopyHomeFragment();
                                classTag = "NeighborhoodAuctionCopyHomeFragment";
                            } else {
                                fragment = new NeighborhoodAuctionHomeFragment();
                            }
                            break;
                    }
                    // Every menu target gets the same three arguments as the "more" buttons.
                    bundle = new Bundle();
                    bundle.putString("village_id", village_id);
                    bundle.putString("village_title", village_title);
                    bundle.putString("islogin", "1");
                    fragment.setArguments(bundle);
                    transaction.add(R.id.content, fragment, classTag);
                    transaction.commit();

                }
            }
        });

        menuBar.setAdapter(menuAdapter);
        // Three columns, each a third of Utils.widthApp(context) with integer division. For
        // example, 1080 gives 360 and 1000 gives 333.
        menuBar.setNumColumns(3);
        menuBar.setColumnWidth(Utils.widthApp(context) / 3);

    }

    /**
     * Shows the idle-items strip. After setting up the refresh holder and a horizontal layout, it
     * reads neighborunuseitems_top from the live payload. A positive count sets sunused to 1 and
     * binds that list. Otherwise the same key is read from the default payload, and a positive
     * count there sets sunused to 2. When both counts are zero, no adapter is set and sunused
     * keeps its earlier value.
     */
    private void subUnused() {
        JSONObject resultJson = JSON.parseObject(neighborhoodContent);

        final DefineBAGRefreshWithLoadView bgaUnusedRefreshViewHolder = new DefineBAGRefreshWithLoadView(context, true, true);
        bgaUnsedRefresh.setRefreshViewHolder(bgaUnusedRefreshViewHolder);
        recyclerUnsedRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // beginRefreshing shows the refresh header before any data arrives. endLoadingMore is
        // called only after a non-empty list is bound.
        bgaUnsedRefresh.beginRefreshing();
        final UnusedRecyclerAdapter unusedRecyclerAdapter = new UnusedRecyclerAdapter(context, new UnusedRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (ClickCheck.isFastClick()) return;

                // While default items are shown, a tap opens ReleaseIdleArticlesActivity with
                // village_id and empty title extras instead of a detail screen.
                if (sunused == 2) {
                    Intent intent = new Intent(getContext().getApplicationContext(), ReleaseIdleArticlesActivity.class);
                    intent.putExtra("village_id", village_id);
                    intent.putExtra("village_title", "");
                    intent.putExtra("pv_title", "");
                    startActivity(intent);
                } else {
                    // The item view's tag holds the record id, passed on as nui_id. A view without
                    // a tag would throw on toString.
                    String id = view.getTag().toString();

                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    Fragment fragment = new NeighborhoodUnusedDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("nui_id", id);
                    bundle.putString("village_id", village_id);
                    bundle.putString("village_title", village_title);

                    fragment.setArguments(bundle);
                    transaction.add(R.id.content, fragment, "NeighborhoodUnusedDetailFragment");
                    transaction.commit();

                }

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        ParentBusiness.context = context;

        // The section value is itself a JSON string, so it is parsed again to read count. A
        // missing key or a non-numeric count throws, and getDataBase turns that into the error
        // layout.
        String neighborunuseitemsTop = resultJson.getString("neighborunuseitems_top");
        if (Integer.parseInt(JSON.parseObject(neighborunuseitemsTop).getString("count")) > 0) {
            sunused = 1;
            List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
            final List<Map<String, String>> finalDataList = ParentBusiness.dataMakeJsonToArray(neighborunuseitemsTop, "list");
            // runOnUiThread runs the binding at once when already on the UI thread and posts it
            // otherwise. The adapter is attached only for a non-empty list, so a positive count
            // with an empty list leaves the strip without an adapter.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (finalDataList.size() > 0) {
                        unusedRecyclerAdapter.setData(finalDataList);
                        recyclerUnsedRecycler.setAdapter(unusedRecyclerAdapter);
                        bgaUnsedRefresh.endLoadingMore();
                    }
                }
            });

        } else {
            //加载默认数据
            JSONObject resultJsonContent = JSON.parseObject(neighborhoodContentContent);
            String neighborunuseitemsTopContent = resultJsonContent.getString("neighborunuseitems_top");
            if (Integer.parseInt(JSON.parseObject(neighborunuseitemsTopContent).getString("count")) > 0) {
                // Fallback source: sunused becomes 2 only when the default payload has items for
                // this key.
                sunused = 2;
                List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
                final List<Map<String, String>> finalDataList = ParentBusiness.dataMakeJsonToArray(neighborunuseitemsTopContent, "list");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (finalDataList.size() > 0) {
                            unusedRecyclerAdapter.setData(finalDataList);
                            recyclerUnsedRecycler.setAdapter(unusedRecyclerAdapter);
                            bgaUnsedRefresh.endLoadingMore();
                        }
                    }
                });
            }

        }
    }


    /**
     * Same two-source flow as subUnused for the neighborauction_top key. It sets auctionflag to 1
     * for live items and to 2 for default items.
     */
    private void subAuction() {
        JSONObject resultJson = JSON.parseObject(neighborhoodContent);
        final DefineBAGRefreshWithLoadView bgaAuctionRefreshViewHolder = new DefineBAGRefreshWithLoadView(context, true, true);
        bgaAuctionRefresh.setRefreshViewHolder(bgaAuctionRefreshViewHolder);
        recyclerAuctionRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        bgaAuctionRefresh.beginRefreshing();
        final AuctioinRecyclerAdapter auctioinRecyclerAdapter = new AuctioinRecyclerAdapter(context, new AuctioinRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (ClickCheck.isFastClick()) return;
                // Default items open InterestingAutionActivity. Live items open
                // NeighborhoodAuctionHomeDetailFragment with the tag id as na_id.
                if (auctionflag == 2) {
                    Intent intent = new Intent(getContext().getApplicationContext(), InterestingAutionActivity.class);
                    intent.putExtra("village_id", village_id);
                    intent.putExtra("village_title", "");
                    intent.putExtra("pv_title", "");
                    startActivity(intent);
                } else {
                    String id = view.getTag().toString();

                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    Fragment fragment = new NeighborhoodAuctionHomeDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("na_id", id);
                    bundle.putString("village_id", village_id);
                    bundle.putString("village_title", village_title);

                    fragment.setArguments(bundle);
                    transaction.add(R.id.content, fragment, "NeighborhoodAuctionHomeDetailFragment");
                    transaction.commit();

                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        ParentBusiness.context = context;

        String neighborauctionTop = resultJson.getString("neighborauction_top");
        if (Integer.parseInt(JSON.parseObject(neighborauctionTop).getString("count")) > 0) {
            auctionflag = 1;
            List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
            final List<Map<String, String>> finalDataList = ParentBusiness.dataMakeJsonToArray(neighborauctionTop, "list");
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (finalDataList.size() > 0) {
                        auctioinRecyclerAdapter.setData(finalDataList);
                        recyclerAuctionRecycler.setAdapter(auctioinRecyclerAdapter);
                        bgaAuctionRefresh.endLoadingMore();
                    }
                }
            });

        } else {
            //加载默认数据
            JSONObject resultJsonContent = JSON.parseObject(neighborhoodContentContent);
            String neighborauctionTopContent = resultJsonContent.getString("neighborauction_top");
            if (Integer.parseInt(JSON.parseObject(neighborauctionTopContent).getString("count")) > 0) {
                auctionflag = 2;
                List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
                final List<Map<String, String>> finalDataList = ParentBusiness.dataMakeJsonToArray(neighborauctionTopContent, "list");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (finalDataList.size() > 0) {
                            auctioinRecyclerAdapter.setData(finalDataList);
                            recyclerAuctionRecycler.setAdapter(auctioinRecyclerAdapter);
                            bgaAuctionRefresh.endLoadingMore();
                        }
                    }
                });
            }

        }


    }

    /**
     * Same two-source flow for neighborspecialty_top, in a horizontal strip. It drives
     * specialyflags, which several other handlers also read.
     */
    private void subSpecialy() {
        JSONObject resultJson = JSON.parseObject(neighborhoodContent);
        final DefineBAGRefreshWithLoadView bgaSpecialtyRefreshViewHolder = new DefineBAGRefreshWithLoadView(context, true, true);
        bgaSpecialtyRefresh.setRefreshViewHolder(bgaSpecialtyRefreshViewHolder);
        recyclerSpecialtyRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        bgaSpecialtyRefresh.beginRefreshing();
        final SpecialtyRecyclerAdapter specialtyRecyclerAdapter = new SpecialtyRecyclerAdapter(context, new SpecialtyRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (ClickCheck.isFastClick()) return;

                // Default items open NeighborSpecialtyActivity. Live items pass the tag id as
                // np_id to NeighborhoodSpecialtyDetailFragment.
                if (specialyflags == 2) {
                    Intent intent = new Intent(getContext().getApplicationContext(), NeighborSpecialtyActivity.class);
                    intent.putExtra("village_id", village_id);
                    intent.putExtra("village_title", "");
                    intent.putExtra("pv_title", "");
                    startActivity(intent);

                } else {
                    String id = view.getTag().toString();

                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    Fragment fragment = new NeighborhoodSpecialtyDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("np_id", id);
                    bundle.putString("village_id", village_id);
                    bundle.putString("village_title", village_title);

                    fragment.setArguments(bundle);
                    transaction.add(R.id.content, fragment, "NeighborhoodSpecialtyDetailFragment");
                    transaction.commit();

                }

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        ParentBusiness.context = context;

        String neighborspecialtyTop = resultJson.getString("neighborspecialty_top");
        if (Integer.parseInt(JSON.parseObject(neighborspecialtyTop).getString("count")) > 0) {
            specialyflags = 1;
            List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
            final List<Map<String, String>> finalDataList = ParentBusiness.dataMakeJsonToArray(neighborspecialtyTop, "list");
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (finalDataList.size() > 0) {
                        specialtyRecyclerAdapter.setData(finalDataList);
                        recyclerSpecialtyRecycler.setAdapter(specialtyRecyclerAdapter);
                        bgaSpecialtyRefresh.endLoadingMore();
                    }
                }
            });

        } else {
            //加载默认数据
            JSONObject resultJsonContent = JSON.parseObject(neighborhoodContentContent);
            String neighborspecialtyTopContent = resultJsonContent.getString("neighborspecialty_top");
            if (Integer.parseInt(JSON.parseObject(neighborspecialtyTopContent).getString("count")) > 0) {
                specialyflags = 2;
                List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
                final List<Map<String, String>> finalDataList = ParentBusiness.dataMakeJsonToArray(neighborspecialtyTopContent, "list");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (finalDataList.size() > 0) {
                            specialtyRecyclerAdapter.setData(finalDataList);
                            recyclerSpecialtyRecycler.setAdapter(specialtyRecyclerAdapter);
                            bgaSpecialtyRefresh.endLoadingMore();
                        }
                    }
                });
            }

        }

    }

    /**
     * Same two-source flow for neighborenergy_top, with one difference: energyflag becomes 2 as
     * soon as the live count is zero, before the default count is checked. Example: a live count
     * of 0 and a default count of 0 still leave energyflag at 2, with nothing bound.
     */
    private void subEnergy() {
        JSONObject resultJson = JSON.parseObject(neighborhoodContent);
        final DefineBAGRefreshWithLoadView bgaEnergyRefreshViewHolder = new DefineBAGRefreshWithLoadView(context, true, true);
        bgaEnergyRefresh.setRefreshViewHolder(bgaEnergyRefreshViewHolder);
        recyclerEnergyRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        bgaEnergyRefresh.beginRefreshing();
        final EnergyRecyclerAdapter energyRecyclerAdapter = new EnergyRecyclerAdapter(context, new EnergyRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                if (ClickCheck.isFastClick()) return;
                if (energyflag == 2) {
                    Intent intent = new Intent(getContext().getApplicationContext(), NeighborhoodenergyActivity.class);
                    intent.putExtra("village_id", village_id);
                    intent.putExtra("village_title", "");
                    intent.putExtra("pv_title", "");
                    startActivity(intent);
                } else {
                    // Live items open NeighborhoodEnergyHomeDetailFragment without arguments, so
                    // no id or village reaches it from this handler.
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    Fragment fragment = new NeighborhoodEnergyHomeDetailFragment();
                    transaction.add(R.id.content, fragment, "NeighborhoodEnergyHomeDetailFragment");
                    transaction.commit();
                }

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        ParentBusiness.context = context;

        String neighborenergyTop = resultJson.getString("neighborenergy_top");
        if (Integer.parseInt(JSON.parseObject(neighborenergyTop).getString("count")) > 0) {
            energyflag = 1;
            List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
            final List<Map<String, String>> finalDataList = ParentBusiness.dataMakeJsonToArray(neighborenergyTop, "list");
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (finalDataList.size() > 0) {
                        energyRecyclerAdapter.setData(finalDataList);
                        recyclerEnergyRecycler.setAdapter(energyRecyclerAdapter);
                        bgaEnergyRefresh.endLoadingMore();
                    }
                }
            });

        } else {
            energyflag = 2;
            //加载默认数据
            JSONObject resultJsonContent = JSON.parseObject(neighborhoodContentContent);
            String neighborenergyTopContent = resultJsonContent.getString("neighborenergy_top");
            if (Integer.parseInt(JSON.parseObject(neighborenergyTopContent).getString("count")) > 0) {
                List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
                final List<Map<String, String>> finalDataList = ParentBusiness.dataMakeJsonToArray(neighborenergyTopContent, "list");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (finalDataList.size() > 0) {
                            energyRecyclerAdapter.setData(finalDataList);
                            recyclerEnergyRecycler.setAdapter(energyRecyclerAdapter);
                            bgaEnergyRefresh.endLoadingMore();
                        }
                    }
                });
            }

        }

    }

    /**
     * Same two-source flow for neighborhelp_top, laid out vertically. help becomes 1 for live
     * items and 2 for default items.
     */
    private void subHelp() {
        JSONObject resultJson = JSON.parseObject(neighborhoodContent);
        final DefineBAGRefreshWithLoadView bgaHelpRefreshViewHolder = new DefineBAGRefreshWithLoadView(context, true, true);
        bgaHelpRefresh.setRefreshViewHolder(bgaHelpRefreshViewHolder);
        recyclerHelpRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        bgaHelpRefresh.beginRefreshing();
        final HelpRecyclerAdapter helpRecyclerAdapter = new HelpRecyclerAdapter(context, new HelpRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                if (ClickCheck.isFastClick()) return;

                if (help == 2) {
                    Intent intent = new Intent(getContext().getApplicationContext(), MutualHelpActivity.class);
                    intent.putExtra("village_id", village_id);
                    intent.putExtra("village_title", "");
                    intent.putExtra("pv_title", "");
                    startActivity(intent);
                } else {
                    // Live items pass the tag id as nh_id to NeighborhoodHelpDetailFragment.
                    // Default items open MutualHelpActivity instead.
                    String id = view.getTag().toString();
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    Fragment fragment = new NeighborhoodHelpDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("nh_id", id);
                    bundle.putString("village_id", village_id);
                    bundle.putString("village_title", village_title);

                    fragment.setArguments(bundle);
                    transaction.add(R.id.content, fragment, "NeighborhoodHelpDetailFragment");
                    transaction.commit();
                }

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        ParentBusiness.context = context;

        String neighborhelpTop = resultJson.getString("neighborhelp_top");
        if (Integer.parseInt(JSON.parseObject(neighborhelpTop).getString("count")) > 0) {
            help = 1;
            List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
            final List<Map<String, String>> finalDataList = ParentBusiness.dataMakeJsonToArray(neighborhelpTop, "list");
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (finalDataList.size() > 0) {
                        helpRecyclerAdapter.setData(finalDataList);
                        recyclerHelpRecycler.setAdapter(helpRecyclerAdapter);
                        bgaHelpRefresh.endLoadingMore();
                    }
                }
            });

        } else {
            //加载默认数据
            JSONObject resultJsonContent = JSON.parseObject(neighborhoodContentContent);
            String neighborhelpTopContent = resultJsonContent.getString("neighborhelp_top");
            if (Integer.parseInt(JSON.parseObject(neighborhelpTopContent).getString("count")) > 0) {
                help = 2;
                List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
                final List<Map<String, String>> finalDataList = ParentBusiness.dataMakeJsonToArray(neighborhelpTopContent, "list");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (finalDataList.size() > 0) {
                            helpRecyclerAdapter.setData(finalDataList);
                            recyclerHelpRecycler.setAdapter(helpRecyclerAdapter);
                            bgaHelpRefresh.endLoadingMore();
                        }
                    }
                });
            }

        }

    }

    /**
     * Same two-source flow for neighboractivty_top, in a vertical list. It is capped at two items
     * from either source, and clicks open activities rather than fragments.
     */
    private void subActivities() {
        JSONObject resultJson = JSON.parseObject(neighborhoodContent);
        final DefineBAGRefreshWithLoadView bgaActivitiesRefreshViewHolder = new DefineBAGRefreshWithLoadView(context, true, true);
        bgaActivitiesRefresh.setRefreshViewHolder(bgaActivitiesRefreshViewHolder);
        recyclerActivitiesRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        bgaActivitiesRefresh.beginRefreshing();
        final ActivitiesRecyclerAdapter activitiesRecyclerAdapter = new ActivitiesRecyclerAdapter(context, new ActivitiesRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                if (ClickCheck.isFastClick()) return;
                if (activities == 2) {
                    Intent intent = new Intent(getContext().getApplicationContext(), NeighborhoodActivities.class);
                    intent.putExtra("village_id", village_id);
                    intent.putExtra("village_title", "");
                    intent.putExtra("pv_title", "");
                    startActivity(intent);
                } else {

                    String id = view.getTag().toString();

                    // Live items open NeighborhoodActivitesDetailActivity with the tag id as
                    // na_id, the same key name the auction detail uses for its own id.
                    Intent intent = new Intent(getContext().getApplicationContext(), NeighborhoodActivitesDetailActivity.class);
                    intent.putExtra("na_id", id);
                    intent.putExtra("village_id", village_id);
                    intent.putExtra("village_title", village_title);

                    startActivity(intent);

                }

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        ParentBusiness.context = context;
        String neighboractivtyTop = resultJson.getString("neighboractivty_top");
        if (Integer.parseInt(JSON.parseObject(neighboractivtyTop).getString("count")) > 0) {
            activities = 1;
            List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
            List<Map<String, String>> temDataList = ParentBusiness.dataMakeJsonToArray(neighboractivtyTop, "list");
            // subList(0, 2) keeps the first two entries as a view over temDataList. For example,
            // five entries show only the first two, while one or two entries show unchanged.
            final List<Map<String, String>> finalDataList = temDataList.size() > 2 ? temDataList.subList(0, 2) : temDataList;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (finalDataList.size() > 0) {
                        activitiesRecyclerAdapter.setData(finalDataList);
                        recyclerActivitiesRecycler.setAdapter(activitiesRecyclerAdapter);
                        bgaActivitiesRefresh.endLoadingMore();
                    }
                }
            });

        } else {
            //加载默认数据
            JSONObject resultJsonContent = JSON.parseObject(neighborhoodContentContent);
            String neighboractivtyTopContent = resultJsonContent.getString("neighboractivty_top");
            if (Integer.parseInt(JSON.parseObject(neighboractivtyTopContent).getString("count")) > 0) {
                activities = 2;
                List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
                List<Map<String, String>> temDataList = ParentBusiness.dataMakeJsonToArray(neighboractivtyTopContent, "list");
                final List<Map<String, String>> finalDataList = temDataList.size() > 2 ? temDataList.subList(0, 2) : temDataList;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (finalDataList.size() > 0) {
                            activitiesRecyclerAdapter.setData(finalDataList);
                            recyclerActivitiesRecycler.setAdapter(activitiesRecyclerAdapter);
                            bgaActivitiesRefresh.endLoadingMore();
                        }
                    }
                });
            }

        }
    }

    /**
     * Same two-source flow for neighborspecial_top, in a horizontal strip. Items open
     * WebViewActivity rather than a fragment.
     */
    private void subSpecial() {

        JSONObject resultJson = JSON.parseObject(neighborhoodContent);
        final DefineBAGRefreshWithLoadView bgaSpecialRefreshViewHolder = new DefineBAGRefreshWithLoadView(context, true, true);
        bgaSpecialRefresh.setRefreshViewHolder(bgaSpecialRefreshViewHolder);
        recyclerSpecialRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        bgaSpecialRefresh.beginRefreshing();
        final SpecialRecyclerAdapter specialRecyclerAdapter = new SpecialRecyclerAdapter(context, new SpecialRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (ClickCheck.isFastClick()) return;

                // With default items, every tap opens the fixed special.html page under
                // AppHttpOpenUrl.URLH5. With live items, the view tag itself is the URL to load.
                if (special == 2) {
                    String id = view.getTag().toString();
                    Intent intent = new Intent(getContext().getApplicationContext(), WebViewActivity.class);
                    intent.putExtra("url", AppHttpOpenUrl.URLH5 + "Public/instruction/special.html");
                    startActivity(intent);
                } else {
                    String url = view.getTag().toString();
                    Intent intent = new Intent(getContext().getApplicationContext(), WebViewActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        ParentBusiness.context = context;

        String neighborspecialTop = resultJson.getString("neighborspecial_top");
        if (Integer.parseInt(JSON.parseObject(neighborspecialTop).getString("count")) > 0) {
            special = 1;
            List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
            final List<Map<String, String>> finalDataList = ParentBusiness.dataMakeJsonToArray(neighborspecialTop, "list");
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (finalDataList.size() > 0) {
                        specialRecyclerAdapter.setData(finalDataList);
                        recyclerSpecialRecycler.setAdapter(specialRecyclerAdapter);
                        bgaSpecialRefresh.endLoadingMore();
                    }
                }
            });

        } else {
            //加载默认数据
            JSONObject resultJsonContent = JSON.parseObject(neighborhoodContentContent);
            String neighborspecialTopContent = resultJsonContent.getString("neighborspecial_top");
            if (Integer.parseInt(JSON.parseObject(neighborspecialTopContent).getString("count")) > 0) {
                special = 2;
                List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
                final List<Map<String, String>> finalDataList = ParentBusiness.dataMakeJsonToArray(neighborspecialTopContent, "list");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (finalDataList.size() > 0) {
                            specialRecyclerAdapter.setData(finalDataList);
                            recyclerSpecialRecycler.setAdapter(specialRecyclerAdapter);
                            bgaSpecialRefresh.endLoadingMore();
                        }
                    }
                });
            }

        }


    }


    /**
     * Unbinding sets the ButterKnife fields to null. mHandle checks emptyLayout for null, so a
     * reply that arrives after this point is dropped.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * 首页接口
     */
    private void getThead() {
        // Requests the combined neighborhood payload for village_id with the stored ui_token,
        // which is an empty string when none is stored. AppHttpOpenUrl.setHashMap wraps the two
        // parameters, and UtilTools.doThead delivers the reply to mHandle. The error layout's
        // retry button calls this method as well.
        String ui_token = SharedPreferences.getInstance().getString("ui_token", "");
        String headview1Url = AppHttpOpenUrl.getUrl("Interaction/view");
        HashMap<String, String> aParams = new HashMap<String, String>();
        aParams.put("village_id", village_id);
        aParams.put("token", ui_token);
        HashMap<String, String> params = AppHttpOpenUrl.setHashMap(aParams);
        UtilTools.doThead(mHandle, headview1Url, params);
    }


    /**
     * Receives the request reply as a Bundle carrying "status", "msg" and "data". It hides the
     * loading layout every time, then passes data on only when status is "0". Any other status,
     * including null, shows a short toast and leaves the sections as they were.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A null emptyLayout means the view was destroyed and unbound, so the reply is
            // ignored.
            if (emptyLayout == null) return;
            emptyLayout.hide();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msgInfo = bundle.getString("msg");
            if ("0".equals(status)) {
                String data = bundle.getString("data");
                getDataBase(data);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Loads the default payload first so sections can fall back to it, then parses the live reply.
     * Only a reply with status "0" stores its result and builds the screen.
     */
    private void getDataBase(String data) {

        //加载默认数据
        String defaultFileName = "neighborhood_default.json";
        String jsonSting = UtilTools.getAssetsFile(context, defaultFileName);
        // A missing or unparsable default file is only logged. neighborhoodContentContent then
        // keeps its earlier value, and any section that needs the fallback has no valid payload to
        // read.
        try {
            JSONObject jsonObject = JSON.parseObject(jsonSting);
            if ("0".equals(jsonObject.getString("status"))) {
                String result = jsonObject.getString("result");
                neighborhoodContentContent = result;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // mainLoyout runs inside this try, so an exception in any section, not only in parsing,
        // shows the error layout and skips the sections after it. A status other than "0" leaves
        // the screen unchanged, with loading already hidden.
        try {
            JSONObject jsonObject = JSON.parseObject(data);
            if ("0".equals(jsonObject.getString("status"))) {
                String result = jsonObject.getString("result");
                neighborhoodContent = result;
                mainLoyout();
            }
        } catch (Exception ex) {
            emptyLayout.showError(R.drawable.ic_error, "解析数据错误"); //显示错误界面
        }
    }

    /**
     * Fills the sections in a fixed order: banner, menu, then the seven strips. Because each step
     * can throw into getDataBase's catch, a failure in an early step leaves the later strips and
     * their flags unset.
     */
    private void mainLoyout() {
        adInit();
        subHeighborhoodMenu();
        subUnused();
        subAuction();
        subSpecialy();
        subEnergy();
        subHelp();
        subActivities();
        subSpecial();
    }

}
