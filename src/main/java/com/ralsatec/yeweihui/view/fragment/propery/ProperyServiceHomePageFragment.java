/*
 * Shows the property-service home page for one village, reading village_id and village_title from
 * the fragment arguments and requesting the Properyvillage/indexArea endpoint with the stored
 * token. The reply arrives on mHandle, and getData keeps its "result" object as the raw string
 * properyServiceContent, takes pv_id and url_share from it, and calls mainLoyout. mainLoyout runs
 * each section builder in turn, and every builder re-parses properyServiceContent, so that string
 * is the state they all share. The "more" buttons and menu cells add child list fragments onto
 * R.id.content with the same village arguments, list items open detail activities, and
 * ClickCheck.isFastClick guards most taps. initBind must run before eventView and before the reply
 * is handled, because both use the fields it fills.
 */
package com.ralsatec.yeweihui.view.fragment.propery;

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
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.ralsatec.yeweihui.adapter.propery.ConvenienceServiceRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.propery.LackPublicRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.propery.ValueAddRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.propery.WorkReportRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.sue.SueAdapter;
import com.ralsatec.yeweihui.adapter.villagerepair.VillagerepairListRecyclerAdapter;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.ClickCheck;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.presenter.ProperyBusiness;
import com.ralsatec.yeweihui.ui.view.DragFloatingActionButton;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.Villagerepair.ShowVillagerepairActivity;
import com.ralsatec.yeweihui.view.activity.WebViewActivity;
import com.ralsatec.yeweihui.view.activity.propery.ConvenienceServiceDetailActivity;
import com.ralsatec.yeweihui.view.activity.propery.ProperySueViewActivity;
import com.ralsatec.yeweihui.view.activity.propery.ReportReleaseDetailActivity;
import com.ralsatec.yeweihui.view.activity.propery.ValueAddServiceViewActivity;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;
import com.ralsatec.yeweihui.view.fragment.properyoamanage.ProperyServiceManageFragment;
import com.ralsatec.yeweihui.view.fragment.villagerepair.VillagerepairFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fields are filled in two stages: views by initBind in onActivityCreated, then the id and content
 * strings by the arguments and by getData once the server reply arrives.
 */
public class ProperyServiceHomePageFragment extends BaseFragment {

    /**
     * Root view from onCreateView; initBind finds every child view through it, so it must be set
     * before onActivityCreated runs.
     */
    View view;

    ImageButton backBtn;
    Button topTitle;

    BGABanner bannerAd;
    LinearLayout adLinear; 

    LinearLayout villageIcoSueLinear;
    
    LinearLayout villageListSueLinear;
    
    /**
     * Filled from the bundled propery_menu.json asset rather than from the server reply.
     */
    GridView properyMenu;
    RecyclerView mRecyclerViewLackPublic;

    /**
     * Seven-column grid that subCount fills with the fund figure, one character per cell.
     */
    GridView gridviewCount01;
 
    RecyclerView mRecyclerViewRepairAdd;
    RecyclerView  mRecyclerViewValueAdd;
    RecyclerView mRecyclerViewWork;
    RecyclerView mRecyclerViewConvenienceService;
    

    ListView villageSueListView;

    /**
     * Hidden on every handler message, switched to the error state when getData fails, and its
     * retry button calls getThead again.
     */
    EmptyLayout emptyLayout;
    /**
     * Left as laid out unless the reply's result.manager is "1", in which case getData relabels it
     * and makes it open the management fragment.
     */
    Button topAdd;

    BGARefreshLayout bgaRefreshRepairadd;
    BGARefreshLayout  bgaRefreshValueadd;
    BGARefreshLayout bgaRefreshWork;
    BGARefreshLayout bgaRefreshConvenienceService;
    BGARefreshLayout bgaRefreshLackPulic;

    /**
     * Each of these opens the full list for its section as a child fragment; eventView sets their
     * listeners.
     */
    TextView moreLackBtn; 
    TextView moreRepairBtn;
    TextView moreServiceaddBtn;
    TextView moreWorkBtn;
    TextView moreConvenienceServiceBtn;
    /**
     * Hidden in initBind, so its click listener has no visible effect.
     */
    DragFloatingActionButton share_btn_village;


    /**
     * Kept only so onDestroyView can release the ButterKnife binding.
     */
    Unbinder unbinder;
    /**
     * Taken from the arguments, sent with the request, and passed to every child fragment and
     * detail activity; it stays "" when no arguments are given.
     */
    String village_id="";
    /**
     * Set by getData from result.properyvillage.vo.pv_id; it stays "" (or keeps the last value) if
     * that path is missing, and a child fragment opened before the reply gets the empty value.
     */
    String pv_id="";
    String village_title = "";
    String url = "";
    /**
     * Raw JSON text of the reply's "result" object, empty until getData succeeds; each section
     * builder parses it again on its own.
     */
    String properyServiceContent = "";
    /**
     * Set from result.url_share; the share listener reads it only after an emptiness check.
     */
    String url_share= "";

    LinearLayout  contentBar,leftBar,topBar,rightBar;
    Button serviceBounsBtn,incentiveFundBtn;
    ImageButton sue_propery_ico;
    /**
     * Clears the shared ClickCheck.clickFast flag each time the fragment is shown again, as
     * onResume does.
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
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_propery_service_home_page_layout, container, false);
        // All fields are assigned by hand in initBind; the Unbinder is kept so onDestroyView can
        // call unbind.
        unbinder = ButterKnife.bind(view);
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // context is set here before any builder, adapter or listener uses it.
        context = getActivity();

        // initBind must come first, because eventView and the emptyLayout and topTitle calls below
        // dereference the fields it fills.
        initBind();
        eventView();
        Bundle arguments = getArguments();
        if(arguments!=null){
            village_id =  arguments.getString("village_id");
            village_title =  arguments.getString("village_title");
        }else {
            // With no arguments, the back button's listener is triggered to remove this fragment;
            // the code below still runs, and getThead then sends an empty village_id.
            backBtn.callOnClick();
        }

        topTitle .setText("物业服务");
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry sends the same request again; the reply comes back through mHandle as
                // before.
                getThead();
            }
        });

        // Starts the first load; nothing on the page is filled from the server until mHandle
        // receives the reply.
        getThead();
    }

    @Override
    public void onResume() {
        super.onResume();
        ClickCheck.clickFast = false;
    }

    /**
     * Looks up every view used later by id from the inflated root view; an id that is absent from
     * the layout leaves its field null.
     */
    private void initBind(){
        backBtn = (ImageButton)view.findViewById(R.id.backBtn);
        topTitle = (Button)view.findViewById(R.id.top_title);
        bannerAd= (BGABanner) view.findViewById(R.id.bannerAd);
        adLinear = (LinearLayout)view.findViewById(R.id.ad_linear);
        properyMenu = (GridView)view.findViewById(R.id.propery_menu);
        mRecyclerViewLackPublic= (RecyclerView)view.findViewById(R.id.mRecyclerView_lack_public);
        gridviewCount01=(GridView)view.findViewById(R.id.gridview_count_01);
        mRecyclerViewRepairAdd = (RecyclerView)view.findViewById(R.id.mRecyclerViewRepairAdd);
        mRecyclerViewValueAdd= (RecyclerView)view.findViewById(R.id.mRecyclerViewValueAdd);
        mRecyclerViewWork= (RecyclerView)view.findViewById(R.id.mRecyclerViewWork);
        mRecyclerViewConvenienceService= (RecyclerView)view.findViewById(R.id.mRecyclerViewConvenienceService);

        moreLackBtn  = (TextView)view.findViewById(R.id.more_lack_btn);
        moreRepairBtn  = (TextView)view.findViewById(R.id.more_repair_btn);
        moreServiceaddBtn = (TextView)view.findViewById(R.id.more_serviceadd_btn);
        moreWorkBtn = (TextView)view.findViewById(R.id.more_work_btn);
        moreConvenienceServiceBtn  = (TextView)view.findViewById(R.id.more_convenience_service_btn);
        emptyLayout = (EmptyLayout)view.findViewById(R.id.emptyLayout);
        topAdd = (Button) view.findViewById(R.id.top_add);
        villageSueListView = (ListView)  view.findViewById(R.id.village_sue_listView);

        share_btn_village=(DragFloatingActionButton) view.findViewById(R.id.share_btn_village);
        share_btn_village.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!TextUtils.isEmpty(url_share)){

                }
            }
        });
        // The share button is always hidden once initBind has run.
        share_btn_village.setVisibility(View.GONE);

    }

    /**
     * 广告轮播
     */
    private void  adInit(){
        //轮播图上的显示图片加载位置
        List<View> advertPics = new ArrayList<View>();
        // Any parse failure falls into the empty catch, so the banner still gets whatever views
        // were added before the failure, which may be none.
        try {
            JSONObject result = JSON.parseObject(properyServiceContent);
            JSONObject volageAdList = result.getJSONObject("ad");
            // A count of 0 gives a single local placeholder page; for example, count "2" with two
            // list entries gives two ImageViews, one per entry.
            if (Integer.parseInt(volageAdList.getString("count")) > 0) {
                if (volageAdList != null) {
                    JSONArray jsonArray = volageAdList.getJSONArray("list");
                    if (jsonArray.size() > 0) {
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject VolageAd = jsonArray.getJSONObject(i);
                            ImageView imageView = new ImageView(context);
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            // Picasso loads path_pic asynchronously; no_pic is shown while loading
                            // and if the load fails.
                            Picasso.with(context)
                                    .load(VolageAd.getString("path_pic"))
                                    .placeholder(R.mipmap.no_pic)   //加载过程中显示的图片
                                    .error(R.mipmap.no_pic)//加载失败时显示的图片
                                    .into(imageView);
                            advertPics.add(imageView);
                        }
                    } else {
                        advertPics.add(UtilTools.getPageView(R.mipmap.ad_propery_home_05,context));
                    }
                } else {
                    advertPics.add(UtilTools.getPageView(R.mipmap.ad_propery_home_05,context));
                }
            }else {
                advertPics.add(UtilTools.getPageView(R.mipmap.ad_propery_home_05,context));
            }
        }catch (Exception e){

        }
        bannerAd.setData(advertPics); //载入图片

        // Each click parses properyServiceContent again and uses position as an index into
        // ad.list, so a click only does something when the banner was built from that list.
        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {

                try{
                    JSONObject result = JSON.parseObject(properyServiceContent);
                    JSONObject volageAdList = result.getJSONObject("ad");
                    if(Integer.parseInt(volageAdList.getString("count"))>0){
                        JSONArray jsonArray = volageAdList.getJSONArray("list");
                        JSONObject VolageAd =jsonArray.getJSONObject(position);
                        // Only an entry with a non-empty ad_url opens the web view, and the
                        // fast-click check is applied only after that test passes.
                        if(VolageAd.getString("ad_url")!=null&&!TextUtils.isEmpty(VolageAd.getString("ad_url"))){
                            if (ClickCheck.isFastClick()) {
                                return;
                            }
                            String ad_url = VolageAd.getString("ad_url");

                            Intent intent = new Intent(context, WebViewActivity.class);
                            intent.putExtra("url", ad_url);
                            intent.putExtra("title", "详情");
                            startActivity(intent);
                        }
                    }
                }catch (Exception e){

                }
            }
        });
        Utils.bgaBannerChange(bannerAd,context,768,300);
    }

    /**
     * Wires the back button and the five "more" buttons; it runs before the reply arrives, so each
     * listener reads village_id and pv_id at click time rather than at setup.
     */
    private void eventView(){


        // Removes this fragment by looking it up under its class simple name, so it only works
        // when the fragment was added with that tag; otherwise the click does nothing.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick())return;

                FragmentManager fm = getActivity().getSupportFragmentManager();
                Fragment fragment=fm.findFragmentByTag(ProperyServiceHomePageFragment.class.getSimpleName());
                if (fragment!=null) {
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.remove(fragment);
                    transaction.commit();
                }


            }
        });

        // Each "more" button adds, rather than replaces, a list fragment on R.id.content, tagged
        // with its class simple name, so this page stays underneath; isManage "0" is passed to
        // every list opened from here.
        moreLackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickCheck.isFastClick())return;
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                Fragment fragment= new ProperyServiceLackPublicFragment();
                Bundle bundle=new Bundle();
                bundle.putString("village_id",village_id);
                bundle.putString("pv_id",pv_id);
                bundle.putString("village_title",village_title);
                bundle.putString("isManage","0");
                fragment.setArguments(bundle);
                transaction.add(R.id.content, fragment,ProperyServiceLackPublicFragment.class.getSimpleName());
                transaction.commit();
            }
        });

        // The repair list is VillagerepairFragment, tagged by that class name, the same tag the
        // menu's repair entry uses.
        moreRepairBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickCheck.isFastClick())return;
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                Fragment fragment= new VillagerepairFragment();
                Bundle bundle=new Bundle();
                bundle.putString("village_id",village_id);
                bundle.putString("pv_id",pv_id);
                bundle.putString("village_title",village_title);
                bundle.putString("isManage","0");
                fragment.setArguments(bundle);
                transaction.add(R.id.content, fragment,VillagerepairFragment.class.getSimpleName());
                transaction.commit();
            }
        });

        // Opens the value-added service list with the same four arguments.
        moreServiceaddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickCheck.isFastClick())return;
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                Fragment fragment= new ProperyValueAddServiceListFragment();
                Bundle bundle=new Bundle();
                bundle.putString("village_id",village_id);
                bundle.putString("pv_id",pv_id);
                bundle.putString("village_title",village_title);
                bundle.putString("isManage","0");
                fragment.setArguments(bundle);
                transaction.add(R.id.content, fragment,ProperyValueAddServiceListFragment.class.getSimpleName());
                transaction.commit();
            }
        });

        // Opens the work report list with the same four arguments.
        moreWorkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickCheck.isFastClick())return;
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                Fragment fragment= new ProperyWorkReportListFragment();
                Bundle bundle=new Bundle();
                bundle.putString("village_id",village_id);
                bundle.putString("pv_id",pv_id);
                bundle.putString("village_title",village_title);
                bundle.putString("isManage","0");
                fragment.setArguments(bundle);
                transaction.add(R.id.content, fragment,ProperyWorkReportListFragment.class.getSimpleName());
                transaction.commit();
            }
        });
        
        // Opens the convenience service list with the same four arguments.
        moreConvenienceServiceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickCheck.isFastClick())return;
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                Fragment fragment= new ProperyConvenienceServiceFragment();
                Bundle bundle=new Bundle();
                bundle.putString("village_id",village_id);
                bundle.putString("pv_id",pv_id);
                bundle.putString("village_title",village_title);
                bundle.putString("isManage","0");
                fragment.setArguments(bundle);
                transaction.add(R.id.content, fragment, ProperyConvenienceServiceFragment.class.getSimpleName());
                transaction.commit();
            }
        });
    }

    /**
     * 物业投诉，无数据时使用本地示例数据
     */
    private void  properysue(){
        // When properysue.count is 0, the list is read instead from the bundled
        // village_detail.json asset (result.properysue.list), so the section always shows rows.
        List<Map<String,String>> data = new ArrayList<Map<String,String>>();
        JSONObject result = JSON.parseObject(properyServiceContent);
        // ProperyBusiness keeps its context in a static field, so it is set before any of its
        // helpers are called.
        ProperyBusiness.context =context;
        // A missing properysue object throws here; mainLoyout catches that and goes on with the
        // other sections.
        if(Integer.parseInt(result.getJSONObject("properysue").getString("count")) > 0 ){
            data =  ProperyBusiness.properySueAdd( ParentBusiness.dataMakeJsonToArray(result.getString("properysue"),"list"));
        }else {

            String json = UtilTools.getAssetsFile(context,"village_detail.json");
            JSONObject jsonObject = JSON.parseObject(json);
            JSONObject resultTest= jsonObject.getJSONObject("result");
            data = ParentBusiness.dataMakeJsonToArray(resultTest.getString("properysue"),"list");

        }

        SueAdapter sueAdapter= new SueAdapter(context,data, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
                // The clicked view's tag carries the complaint id, which is read before the
                // fast-click check.
                String ps_id = view.getTag().toString();
                if (ClickCheck.isFastClick()) return;
                Intent intent = new Intent(getContext().getApplicationContext(), ProperySueViewActivity.class);
                intent.putExtra("village_id",village_id);
                intent.putExtra("ps_id",ps_id);
                startActivity(intent);
            }
        });
        // The adapter is created again on every load, so a reload replaces the previous rows
        // instead of appending to them.
        villageSueListView.setAdapter(sueAdapter);
        sueAdapter.notifyDataSetChanged();
        Utils.changeList(villageSueListView,sueAdapter);
    }
    /**
     * 物业服务菜单
     */
    private void subProperyMenu(){
        // The menu comes from the local propery_menu.json asset under "result", not from the
        // server reply, so it appears even if the rest of the page fails to load.
        List<Map<String,String>> data = new ArrayList<Map<String,String>>();
        ParentBusiness.context=context;
        List<String> childTag = new ArrayList<>();
        childTag.add("result");
        String result = ParentBusiness.getJsonString(context,childTag,"propery_menu.json");
        data = ParentBusiness.dataListMenu(result);

        MenuAdapter adapter = new MenuAdapter(context,data, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
                if (ClickCheck.isFastClick())return;
                Fragment fragment = null;
                // The view's tag names the fragment to open and is also used as its transaction
                // tag.
                String fragmentTag = (String)view.getTag();
                if(!TextUtils.isEmpty(fragmentTag)){
                    switch (fragmentTag) {
                        case "ProperyScoreFragment":
                            fragment = new ProperyScoreFragment();
                            break;
                        case "ProperyServiceLackPublicFragment":
                            fragment = new ProperyServiceLackPublicFragment();
                            break;
                        case "ProperyReportRepairFragment":
                            fragment = new VillagerepairFragment();
                            // The repair entry opens VillagerepairFragment, and its tag is
                            // rewritten so it matches the tag the "more repair" button uses.
                            fragmentTag="VillagerepairFragment";
                            break;
                        case "ProperyValueAddServiceListFragment":
                            fragment = new ProperyValueAddServiceListFragment();
                            break;
                        case "ProperyWorkReportListFragment":
                            fragment = new ProperyWorkReportListFragment();
                            break;
                        case "ProperyConvenienceServiceFragment":
                            fragment = new ProperyConvenienceServiceFragment();
                            break;
                    }
                    // Every menu fragment gets the same four arguments as the "more" buttons, with
                    // isManage "0".
                    Bundle bundle = new Bundle();
                    bundle.putString("village_id", village_id);
                    bundle.putString("pv_id", pv_id);
                    bundle.putString("village_title", village_title);
                    bundle.putString("isManage", "0");
                    fragment.setArguments(bundle);

                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.add(R.id.content, fragment, fragmentTag);
                    transaction.commit();
                }
            }
        });
        properyMenu.setAdapter(adapter);
        // Three columns, each a third of Utils.widthApp.
        properyMenu.setNumColumns(3);
        properyMenu.setColumnWidth(Utils.widthApp(context)/3);
    }

    /**
     * 资金数额按位显示，不足7位前补0
     */
    private void subCount() {

        // Splits the fund string into characters and pads on the left with "0" cells up to seven;
        // for example, "3520" has 4 characters, so count_default is 3 and the cells read
        // 0,0,0,3,5,2,0.
        JSONObject result = JSON.parseObject(properyServiceContent);

        // SimpleAdapter copies each map's "text_data" value into the R.id.text_data view of its
        // cell.
        String[] from = {"text_data"};
        int[] to = {R.id.text_data};

        char[] mcount= result.getString("fund").toCharArray();
        List<Map<String, String>> l = new ArrayList<Map<String, String>>();



        int post_length = mcount.length;
        // A figure of seven or more characters gets no padding and every character becomes a cell,
        // so an eight-character figure wraps onto a second row of the seven-column grid.
        int count_default = 7-post_length;
        if(count_default>0){
            for (int i = 0; i < count_default; i++) {
                Map<String, String> ss = new HashMap<String, String>();
                ss.put("text_data", "0");
                l.add(ss);
            }
        }

        for (int i = 0; i < mcount.length; i++) {
            Map<String, String> ss = new HashMap<String, String>();
            // Characters are copied as they stand, so a figure such as "12.5" gives the cells
            // 0,0,0,1,2,.,5.
            ss.put("text_data", mcount[i]+"");
            l.add(ss);
        }

        SimpleAdapter simpleAdapter = new SimpleAdapter(context,l, R.layout.label_item_gridview2_layout,from,to);
        gridviewCount01.setAdapter(simpleAdapter);
        gridviewCount01.setNumColumns(7);
        // Column width is widthApp times Utils.widthDefault divided by the seven columns.
        gridviewCount01.setColumnWidth(Utils.widthApp(context) * Utils.widthDefault / 7);
        Utils.gridviewChange(gridviewCount01,context,350,1);
    }

    /**
     * 物业公告
     */
    private void subProperyAnnouncement(){
        // Builds the announcement list from result.properyannouncement; a tap on an item only runs
        // the fast-click check and opens nothing.
        JSONObject result = JSON.parseObject(properyServiceContent);
        ProperyBusiness.context =context;
        List<Map<String,String>> data = new ArrayList<Map<String,String>>();
        mRecyclerViewLackPublic.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false));
        // Nested scrolling is turned off so the list does not run its own nested scroll inside the
        // page.
        mRecyclerViewLackPublic.setHasFixedSize(true);
        mRecyclerViewLackPublic.setNestedScrollingEnabled(false);

        LackPublicRecyclerAdapter lackPublicRecyclerAdapter = new LackPublicRecyclerAdapter(context,new LackPublicRecyclerAdapter.onItemClickListener(){
            @Override
            public void onItemClick(View view, int position) {
                if (ClickCheck.isFastClick())return;
            }
            @Override
            public void onItemLongClick(View view, int position) {
            }
        },0);
        // The adapter is attached only when count is above 0 and the parsed list is not empty;
        // otherwise the list keeps whatever adapter it already had, which is none on the first
        // load.
        if(Integer.parseInt(result.getJSONObject("properyannouncement").getString("count"))>0){
            data =  ProperyBusiness.dataLackPublic(result.getString("properyannouncement"));

            if(data.size()>0){
                lackPublicRecyclerAdapter.setData(data);
                mRecyclerViewLackPublic.setAdapter(lackPublicRecyclerAdapter);
            }
        }
    }

    /**
     * 报修
     */
    private void subReportRepair(){

        // Builds the repair list from result.properyservice; a tap opens ShowVillagerepairActivity
        // with the village id and the repair id stored in the item view's tag.
        JSONObject result = JSON.parseObject(properyServiceContent);
        ProperyBusiness.context =context;
        List<Map<String,String>> data = new ArrayList<Map<String,String>>();


        mRecyclerViewRepairAdd.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false));
        mRecyclerViewRepairAdd.setHasFixedSize(true);
        mRecyclerViewRepairAdd.setNestedScrollingEnabled(false);

        VillagerepairListRecyclerAdapter villagerepairListRecyclerAdapter = new VillagerepairListRecyclerAdapter(context,new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
                String vr_id = view.getTag().toString();
                Intent intent = new Intent(getContext().getApplicationContext(), ShowVillagerepairActivity.class);
                intent.putExtra("village_id", village_id);
                intent.putExtra("vr_id", vr_id);
                startActivity(intent);
            }
        },0);
        // As with announcements, the adapter is attached only when both the count and the parsed
        // list are non-zero.
        if(Integer.parseInt(result.getJSONObject("properyservice").getString("count"))>0){
            data =  ProperyBusiness.dataReportRepair(result.getString("properyservice"));

            if(data.size()>0){
                villagerepairListRecyclerAdapter.setData(data);
                mRecyclerViewRepairAdd.setAdapter(villagerepairListRecyclerAdapter);
            }
        }
    }

    /**
     * 增值服务
     */
    private void subValueAdd(){
        // Builds a horizontal list from result.properyvalueadd; a tap opens
        // ValueAddServiceViewActivity with the item's pva_id tag.
        ProperyBusiness.context =context;
        List<Map<String,String>> data = new ArrayList<Map<String,String>>();
        List<String> childTag = new ArrayList<>();
        childTag.add("result");
        childTag.add("properyvalueadd");
        ProperyBusiness.getJsonString(context,childTag,"propery_service_home.json");

        JSONObject resultJson = JSON.parseObject(properyServiceContent);
        // A count of 0 reads the "list" array directly with the generic ParentBusiness helper; any
        // other count goes through ProperyBusiness.dataValueAddList.
        if(Integer.parseInt(resultJson.getJSONObject("properyvalueadd").getString("count"))==0){
            data = ParentBusiness.dataMakeJsonToArray(resultJson.getString("properyvalueadd"),"list");
        }else {
            data = ProperyBusiness.dataValueAddList(resultJson.getString("properyvalueadd"));
        }


        mRecyclerViewValueAdd.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false));
        mRecyclerViewValueAdd.setHasFixedSize(true);
        mRecyclerViewValueAdd.setNestedScrollingEnabled(false);

        ValueAddRecyclerAdapter valueAddRecyclerAdapter = new ValueAddRecyclerAdapter(context,new ValueAddRecyclerAdapter.onItemClickListener(){
            @Override
            public void onItemClick(View view, int position) {
                String pva_id = view.getTag().toString();
                Intent intent = new Intent(getContext().getApplicationContext(), ValueAddServiceViewActivity.class);
                intent.putExtra("village_id",village_id);
                intent.putExtra("pva_id",pva_id);
                startActivity(intent);
            }
            @Override
            public void onItemLongClick(View view, int position) {
            }
        });


        // Unlike the other sections, the adapter is always attached here, even when data is empty.
        valueAddRecyclerAdapter.setData(data);
        mRecyclerViewValueAdd.setAdapter(valueAddRecyclerAdapter);

    }

    /**
     * 工作汇报
     */
    private void subReportWork(){

        // Builds the work report list from result.properyreport; a tap opens
        // ReportReleaseDetailActivity with the pr_id carried in the item view's tag.
        JSONObject result = JSON.parseObject(properyServiceContent);
        ProperyBusiness.context =context;
        List<Map<String,String>> data = new ArrayList<Map<String,String>>();


        mRecyclerViewWork.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false));
        mRecyclerViewWork.setHasFixedSize(true);
        mRecyclerViewWork.setNestedScrollingEnabled(false);

        WorkReportRecyclerAdapter workReportRecyclerAdapter = new WorkReportRecyclerAdapter(context,new WorkReportRecyclerAdapter.onItemClickListener(){
            @Override
            public void onItemClick(View view, int position) {
                if (ClickCheck.isFastClick())return;

                String pr_id = view.getTag().toString();

                Intent intent = new Intent(getContext().getApplicationContext(), ReportReleaseDetailActivity.class);
                intent.putExtra("village_id", village_id);
                intent.putExtra("pr_id", pr_id);
                startActivity(intent);

            }
            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        // The adapter is attached only for a positive count and a non-empty list.
        if(Integer.parseInt(result.getJSONObject("properyreport").getString("count"))>0){
            data =  ProperyBusiness.dataWorkReportList(result.getString("properyreport"));

            if(data.size()>0){
                workReportRecyclerAdapter.setData(data);
                mRecyclerViewWork.setAdapter(workReportRecyclerAdapter);
            }
        }
    }

    /**
     * 便民服务
     */
    private void subConvenienceService(){

        // Builds the convenience service list from result.properyforvillageservice; a tap opens
        // ConvenienceServiceDetailActivity with the pfvs_id tag.
        JSONObject result = JSON.parseObject(properyServiceContent);
        ProperyBusiness.context =context;
        List<Map<String,String>> data = new ArrayList<Map<String,String>>();


        mRecyclerViewConvenienceService.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false));
        mRecyclerViewConvenienceService.setHasFixedSize(true);
        mRecyclerViewConvenienceService.setNestedScrollingEnabled(false);

        ConvenienceServiceRecyclerAdapter convenienceServiceRecyclerAdapter = new ConvenienceServiceRecyclerAdapter(context,new ConvenienceServiceRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (ClickCheck.isFastClick())return;

                String pfvs_id = view.getTag().toString();

                Intent intent = new Intent(getContext().getApplicationContext(), ConvenienceServiceDetailActivity.class);
                intent.putExtra("village_id", village_id);
                intent.putExtra("pfvs_id", pfvs_id);
                startActivity(intent);

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        // As in the other vertical lists, nothing is attached when the count is 0 or the parsed
        // list is empty.
        if(Integer.parseInt(result.getJSONObject("properyforvillageservice").getString("count"))>0){
            data =  ProperyBusiness.dataConvenienceServiceList(result.getString("properyforvillageservice"));

            if(data.size()>0){
                convenienceServiceRecyclerAdapter.setData(data);
                mRecyclerViewConvenienceService.setAdapter(convenienceServiceRecyclerAdapter);
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made in onCreateView.
        unbinder.unbind();
    }

    /**
     * 请求物业服务首页数据
     */
    private void getThead(){

        // The stored ui_token, or "" if none has been saved, is sent as "token" next to
        // village_id.
        String ui_token=SharedPreferences.getInstance().getString("ui_token","");
        url= AppHttpOpenUrl.getUrl("Properyvillage/indexArea");
        HashMap<String,String> data  = new HashMap<String,String>();
        data.put("village_id",village_id);
        data.put("token",ui_token);
        // AppHttpOpenUrl.setHashMap turns the raw fields into the request parameters passed on.
        HashMap<String, String> param = AppHttpOpenUrl.setHashMap(data);

        // UtilTools.doThead sends the request and delivers its outcome as a Message to mHandle,
        // which holds status, msg and data in its Bundle.
        UtilTools.doThead(mHandle,url,param);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the fragment, so
     * handleMessage runs on that thread and changes views directly.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The empty layout is hidden for every message, whether or not the request succeeded.
            emptyLayout.hide();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            bundle.getString("msg");

            // Transport status "0" passes the body string to getData; any other status only shows
            // a toast and leaves the page as it was.
            if ("0".equals(status)) {
                String data = bundle.getString("data");
                getData(data);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }

        }
    };

    /**
     * Parses the reply body, and on inner status "0" stores the result, reads the ids, sets up the
     * manage button and builds the page; an empty body returns with nothing changed.
     */
    private void getData(String data) {
        if(TextUtils.isEmpty(data)){
            return ;
        }


        try {
            JSONObject jsonObject;
            JSONObject result;
            jsonObject = JSON.parseObject(data);
            // Any status other than "0" leaves properyServiceContent and the page unchanged and
            // shows no error.
            if ("0".equals(jsonObject.getString("status"))) {
                properyServiceContent = jsonObject.getString("result");
                result = jsonObject.getJSONObject("result");

                // url_share and pv_id are read in their own try so that a missing properyvillage
                // or vo object does not stop the page from being built; pv_id then keeps its
                // previous value.
                try {
                    url_share= result.getString("url_share");
                    JSONObject properyvillage = result.getJSONObject("properyvillage");
                    JSONObject vo = properyvillage.getJSONObject("vo");
                    pv_id = vo.getString("pv_id");
                }catch (Exception e){

                }
                // Only a manager flag of exactly "1" enables the manage button; any other value
                // leaves topAdd untouched.
                if("1".equals(result.getString("manager"))){
                    topAdd.setText("管理");
                    topAdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (ClickCheck.isFastClick())return;
                            FragmentTransaction transaction = getFragmentManager().beginTransaction();
                            Fragment fragment= new ProperyServiceManageFragment();
                            // The management fragment gets village_id, pv_id and village_title but
                            // no isManage value.
                            Bundle bundle=new Bundle();
                            bundle.putString("village_id",village_id);
                            bundle.putString("pv_id",pv_id);
                            bundle.putString("village_title",village_title);
                            fragment.setArguments(bundle);
                            transaction.add(R.id.content, fragment, ProperyServiceManageFragment.class.getSimpleName());
                            transaction.commit();
                        }
                    });
                }

                // Runs after pv_id is set, and builds every section from the freshly stored
                // properyServiceContent.
                mainLoyout();
            }
        } catch (Exception e){
            // A malformed body, or a failure while setting up the manage button, switches to the
            // error view, whose retry button calls getThead again.
            emptyLayout.showError(R.drawable.ic_error,"解析数据错误");
        }

    }

    private void mainLoyout(){

        // Each builder runs in its own try, so a section whose key is missing from the reply, for
        // example a reply with no properyreport, throws only inside its own call and the sections
        // after it are still built.
        try {
            adInit();
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            properysue();
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            subProperyMenu();
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            subCount();
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            // Failures while building the announcement list are caught without printing a stack
            // trace.
            subProperyAnnouncement();
        }catch (Exception e){
        }
        try {
            subReportRepair();
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            subValueAdd();
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            subReportWork();
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            // The convenience service list is built last; a failure here leaves every earlier
            // section in place.
            subConvenienceService();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
