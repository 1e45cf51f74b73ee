/*
 * Shows a property-management dashboard for one village, built from a single server response.
 * onActivityCreated reads the village arguments, wires the buttons and starts the request through
 * getThead. The reply comes back through mHandle to getData, which stores the "result" object as a
 * JSON string in properyServiceContent. It also sets the manage flag and the app-wide manager
 * state, then calls mainLoyout. mainLoyout fills the banner, member grid, counter digits, five
 * lists, the sue list and the score button, and each section re-parses the stored string. Item
 * clicks record refreshId, and onDataChange later removes that row from the adapter picked by the
 * command code.
 */
package com.ralsatec.yeweihui.view.fragment.properyoamanage;

import android.content.Context;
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
import com.ralsatec.yeweihui.adapter.propery.ConvenienceServiceRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.propery.LackPublicRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.propery.OaMainProperyMemberAdapter;
import com.ralsatec.yeweihui.adapter.propery.ReportRepairRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.propery.ValueAddRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.propery.WorkReportRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.sue.SueAdapter;
import com.ralsatec.yeweihui.adapter.villagerepair.VillagerepairListRecyclerAdapter;
import com.ralsatec.yeweihui.common.AppContext;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.ClickCheck;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.presenter.ProperyBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.WebViewActivity;
import com.ralsatec.yeweihui.view.activity.propery.ProperyScoreListActivity;
import com.ralsatec.yeweihui.view.activity.propery.ProperySueViewActivity;
import com.ralsatec.yeweihui.view.activity.village.ProperyInstructionsActivity;
import com.ralsatec.yeweihui.view.fragment.propery.ProperyConvenienceServiceFragment;
import com.ralsatec.yeweihui.view.fragment.propery.ProperyServiceLackPublicFragment;
import com.ralsatec.yeweihui.view.fragment.propery.ProperyValueAddServiceListFragment;
import com.ralsatec.yeweihui.view.fragment.propery.ProperyWorkReportListFragment;
import com.ralsatec.yeweihui.view.fragment.villagerepair.VillagerepairFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * OA物业管理
 */
public class ProperyServiceManageFragment extends OperationFragment implements com.ralsatec.yeweihui.interfaceModel.Callback {
    /**
     * The root view inflated in onCreateView; initBind looks its children up again from it.
     */
    View view;
    /**
     * The hosting activity, set in onActivityCreated and used for adapters, toasts, intents and
     * image loading.
     */
    Context context;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView, after which the bound view
     * fields are null.
     */
    Unbinder unbinder;

    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_content_tv)
    TextView titleContentTv;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.top_add)
    Button topAdd;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.tv_title_v1)
    TextView tvTitleV1;
    @BindView(R.id.tv_title_v2)
    TextView tvTitleV2;


    @BindView(R.id.bannerAd)
    BGABanner bannerAd;
    @BindView(R.id.ad_linear)
    LinearLayout adLinear;
    @BindView(R.id.mRecyclerView_lack_public)
    RecyclerView mRecyclerViewLackPublic;
    @BindView(R.id.mRecyclerViewRepairAdd)
    RecyclerView mRecyclerViewRepairAdd;
    @BindView(R.id.mRecyclerViewValueAdd)
    RecyclerView mRecyclerViewValueAdd;
    @BindView(R.id.mRecyclerViewWork)
    RecyclerView mRecyclerViewWork;
    @BindView(R.id.mRecyclerViewConvenienceService)
    RecyclerView mRecyclerViewConvenienceService;
    @BindView(R.id.more_lack_btn)
    TextView moreLackBtn;
    @BindView(R.id.more_repair_btn)
    TextView moreRepairBtn;
    @BindView(R.id.more_serviceadd_btn)
    TextView moreServiceaddBtn;
    @BindView(R.id.more_work_btn)
    TextView moreWorkBtn;
    @BindView(R.id.more_convenience_service_btn)
    TextView moreConvenienceServiceBtn;

    /**
     * Only these adapter fields are reached by onDataChange; each is assigned when its section is
     * built in mainLoyout.
     */
    LackPublicRecyclerAdapter lackPublicRecyclerAdapter;
    ReportRepairRecyclerAdapter reportRepairRecyclerAdapter;
    ValueAddRecyclerAdapter valueAddRecyclerAdapter;
    WorkReportRecyclerAdapter workReportRecyclerAdapter;
    ConvenienceServiceRecyclerAdapter convenienceServiceRecyclerAdapter;


    /**
     * Village identity from the fragment arguments. It is sent with the request and passed on to
     * every child screen and activity opened from here.
     */
    String village_id = "";
    String village_title = "";
    String pv_id = "";

    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    @BindView(R.id.village_list_sue_linear)
    LinearLayout villageListSueLinear;
    @BindView(R.id.village_sue_listView)
    ListView villageSueListView;
    @BindView(R.id.village_ico_sue_linear)
    LinearLayout villageIcoSueLinear;
    @BindView(R.id.village_sue)
    LinearLayout villageSue;


    /**
     * The "result" object of the last successful reply, kept as a JSON string; every section
     * method parses it again on its own.
     */
    String properyServiceContent = "";
    /**
     * True while a request is in flight. onHiddenChanged reads it so showing the fragment again
     * does not start a second request; the handler and getData clear it.
     */
    boolean doRequest = false;
    @BindView(R.id.bga_refresh_Repairadd)
    BGARefreshLayout bgaRefreshRepairadd;


    @BindView(R.id.gridview_manage_member_propery)
    GridView gridviewManage;
    @BindView(R.id.more_propery_member_btn)
    TextView moreProperyMemberBtn;
    @BindView(R.id.score_btn)
    Button scoreBtn;
    @BindView(R.id.apply_btn)
    Button applyBtn;


    @BindView(R.id.gridview_amount_propery_count)
    GridView gridviewAmountProperyCount;

    /**
     * "1" when the reply's result.manager is "1", else "0"; forwarded to the child list screens.
     */
    String isManage="0";
    /**
     * Id of the item last clicked in the value-add, work-report or convenience lists. onDataChange
     * deletes the row with this id.
     */
    String refreshId="0";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Layout is inflated without attaching; the fragment manager attaches the returned view.
        view = inflater.inflate(R.layout.propery_service_manage_layout, container, false);
        // Binds every @BindView field to the inflated view; onDestroyView undoes this through
        // unbinder.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The same activity is stored both locally and in operationContext, which belongs to the
        // parent fragment type.
        context=getActivity();
        operationContext=getActivity();
        Bundle bundle = getArguments();
        // Without arguments the three ids keep their "" defaults. If a key is absent from a
        // present bundle, getString returns null and the field becomes null.
        if (bundle != null) {
            village_id=bundle.getString("village_id");
            pv_id=bundle.getString("pv_id");
            village_title=bundle.getString("village_title");
        }

        initBind();
        eventView();
        // The retry button on the error layout sends the same request again.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getThead();
            }
        });

        // Shows the loading state until mHandle hides it on any reply. The flag is raised before
        // the first request so an early onHiddenChanged does not send a duplicate.
        emptyLayout.showLoading();
        doRequest=true;
        getThead();

        topTitle.setText("物业管理中心");
        //注册回调
        setCallback(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            if(!doRequest){
                doRequest=true;
                getThead();
            }
        }
    }

    private void eventView(){
        backBtn.setOnClickListener(new View.OnClickListener() {//返回
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                // Removal looks the fragment up by tag in the activity's manager, so it only takes
                // effect if this fragment was added under exactly this tag.
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                Fragment fragment = fragmentManager.findFragmentByTag("ProperyServiceManageFragment");
                if(fragment!=null){
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.remove(fragment);
                    transaction.commit();
                }

            }
        });

        //更多欠缺公示列表
        moreLackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                // Each "more" button adds, rather than replaces, a full-screen child into the
                // content container, so this dashboard stays underneath with its state.
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                Fragment fragment = new ProperyServiceLackPublicFragment();
                Bundle bundle = new Bundle();
                bundle.putString("village_id", village_id);
                bundle.putString("pv_id", pv_id);
                bundle.putString("village_title", village_title);
                // Each target screen receives the manage flag under its own key spelling
                // ("isManager", "isManage", "ismanage"); keep each spelling as it is when editing.
                bundle.putString("isManager", isManage);
                fragment.setArguments(bundle);
                transaction.add(com.ralsatec.yeweihui.R.id.content, fragment, "ProperyServiceLackPublicFragment");
                transaction.commit();
            }
        });

        //更多报修
        moreRepairBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                Fragment fragment = new VillagerepairFragment();
                Bundle bundle = new Bundle();
                bundle.putString("village_id", village_id);
                bundle.putString("pv_id", pv_id);
                bundle.putString("village_title", village_title);
                bundle.putString("isManage", isManage);
                fragment.setArguments(bundle);
                transaction.add(com.ralsatec.yeweihui.R.id.content, fragment, "VillagerepairFragment");
                transaction.commit();
            }
        });

        //更多增值服务
        moreServiceaddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                Fragment fragment = new ProperyValueAddServiceListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("village_id", village_id);
                bundle.putString("pv_id", pv_id);
                bundle.putString("village_title", village_title);
                bundle.putString("ismanage", isManage);
                fragment.setArguments(bundle);
                transaction.add(com.ralsatec.yeweihui.R.id.content, fragment, "ProperyValueAddServiceListFragment");
                transaction.commit();
            }
        });


        //更多工作汇报
        moreWorkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                Fragment fragment = new ProperyWorkReportListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("village_id", village_id);
                bundle.putString("pv_id", pv_id);
                bundle.putString("village_title", village_title);
                bundle.putString("isManager", isManage);
                fragment.setArguments(bundle);
                transaction.add(com.ralsatec.yeweihui.R.id.content, fragment, "ProperyWorkReportListFragment");
                transaction.commit();
            }
        });

        //更多便民服务
        moreConvenienceServiceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                Fragment fragment = new ProperyConvenienceServiceFragment();
                Bundle bundle = new Bundle();
                bundle.putString("village_id", village_id);
                bundle.putString("pv_id", pv_id);
                bundle.putString("village_title", village_title);
                bundle.putString("isManage", isManage);

                fragment.setArguments(bundle);
                transaction.add(com.ralsatec.yeweihui.R.id.content, fragment, "ProperyConvenienceServiceFragment");
                transaction.commit();

            }
        });

        //更多物业成员
        moreProperyMemberBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                Fragment fragment = new POaManageMemberFragment();
                Bundle bundle = new Bundle();
                bundle.putString("village_id", village_id);
                bundle.putString("pv_id", pv_id);
                bundle.putString("village_title", village_title);
                // The member screen gets only the village identity, without the manage flag.
                fragment.setArguments(bundle);
                transaction.add(com.ralsatec.yeweihui.R.id.content, fragment, "POaManageMemberFragment");
                transaction.commit();
            }
        });

        // Opens the instructions screen; unlike the other buttons there is no fast-click guard.
        applyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, ProperyInstructionsActivity.class);
                intent.putExtra("village_id",village_id);
                intent.putExtra("village_title",village_title);
                startActivity(intent);
            }
        });
    }



    private void initBind(){
        // Looks up a subset of the views again by the same ids ButterKnife already bound, so these
        // fields point at the same widgets from the inflated layout.
        backBtn = (ImageButton) view.findViewById(R.id.backBtn);
        topTitle = (Button) view.findViewById(R.id.top_title);
        bannerAd= (BGABanner) view.findViewById(R.id.bannerAd);
        adLinear= (LinearLayout) view.findViewById(R.id.ad_linear);
        mRecyclerViewLackPublic= (RecyclerView) view.findViewById(R.id.mRecyclerView_lack_public);
        mRecyclerViewRepairAdd= (RecyclerView) view.findViewById(R.id.mRecyclerViewRepairAdd);
        mRecyclerViewValueAdd= (RecyclerView) view.findViewById(R.id.mRecyclerViewValueAdd);
        mRecyclerViewWork= (RecyclerView) view.findViewById(R.id.mRecyclerViewWork);
        mRecyclerViewConvenienceService= (RecyclerView) view.findViewById(R.id.mRecyclerViewConvenienceService);
        moreLackBtn= (TextView) view.findViewById(R.id.more_lack_btn);
        moreRepairBtn= (TextView) view.findViewById(R.id.more_repair_btn);
        moreServiceaddBtn= (TextView) view.findViewById(R.id.more_serviceadd_btn);
        moreWorkBtn= (TextView) view.findViewById(R.id.more_work_btn);
        moreConvenienceServiceBtn= (TextView) view.findViewById(R.id.more_convenience_service_btn);
        emptyLayout= (EmptyLayout) view.findViewById(R.id.emptyLayout);
    }

    /**
     * Fills the banner from result.ad.list, one image per entry loaded by Picasso with a
     * placeholder. Any failure (missing "ad", a non-numeric or absent count, a bad list) falls
     * into the catch and leaves a single built-in image, as do a zero count and an empty list.
     */
    private void adInit(){
        //初始化视图集合
        List<View> viewList=new ArrayList<>();
        try{
            JSONObject jsonObject= JSON.parseObject(properyServiceContent).getJSONObject("ad");
            // parseInt(null) throws NumberFormatException, so a missing count is handled by the
            // catch below.
            if(Integer.parseInt(jsonObject.getString("count"))>0){
                if(jsonObject!=null){
                    JSONArray adlist=jsonObject.getJSONArray("list");
                    if(adlist.size()>0){
                        for (int i = 0; i < adlist.size(); i++) {
                            JSONObject obj=adlist.getJSONObject(i);
                            ImageView adImg=new ImageView(context);
                            // Picasso loads asynchronously into the new ImageView; no_pic shows
                            // while loading and on failure.
                            Picasso.with(context).load(obj.getString("path_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(adImg);
                            adImg.setScaleType(ImageView.ScaleType.FIT_XY);
                            viewList.add(adImg);
                        }
                    }else{
                        viewList.add(UtilTools.getPageView(R.mipmap.ad_propery_home_05,context));
                    }
                }else{
                    viewList.add(UtilTools.getPageView(R.mipmap.ad_propery_home_05,context));
                }
            }else{
                viewList.add(UtilTools.getPageView(R.mipmap.ad_propery_home_05,context));
            }
        }catch (Exception e){
            viewList.add(UtilTools.getPageView(R.mipmap.ad_propery_home_05,context));
        }
        // The view list is never empty here: every branch adds at least one page.
        bannerAd.setData(viewList);
        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                JSONObject jsonObject= JSON.parseObject(properyServiceContent).getJSONObject("ad");
                String imgUrl="";
                JSONArray adlist=jsonObject==null?null:jsonObject.getJSONArray("list");
                if(adlist!=null&&position<adlist.size()){
                    //获取对象
                    JSONObject obj=adlist.getJSONObject(position);
                    // Only a present, non-empty ad_url opens the web view; otherwise the click is
                    // ignored.
                    if(obj.getString("ad_url")!=null){
                        if(!TextUtils.isEmpty(obj.getString("ad_url"))){
                            imgUrl=obj.getString("ad_url");
                            //展示详情界面
                            Intent intent=new Intent(context, WebViewActivity.class);
                            intent.putExtra("url",imgUrl);
                            intent.putExtra("title","详情");
                            startActivity(intent);
                        }
                    }
                }
            }
        });
        //android组件重设大小
        Utils.bgaBannerChange(bannerAd,context,768,300);
    }

    /**
     * Builds the member grid from result.properymember. A missing section makes getJSONObject
     * return null and throws, which ends mainLoyout early. With count 0 the adapter still gets an
     * empty list, so the grid is cleared.
     */
    private void getMainMember(){
        JSONObject pVillage = JSON.parseObject(properyServiceContent);
        JSONObject jsonObject=pVillage.getJSONObject("properymember");
        List<Map<String, String>> data=new ArrayList<>();
        if(Integer.parseInt(jsonObject.getString("count"))>0){
            // Converts the "list" array of the member section into rows of string maps.
            data=ParentBusiness.dataMakeJsonToArray(pVillage.getString("properymember"),"list");
        }
        OaMainProperyMemberAdapter properyMemberAdapter = new OaMainProperyMemberAdapter(context, data, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {

            }
        });
        gridviewManage.setAdapter(properyMemberAdapter);
        gridviewManage.setNumColumns(5);//设置每行列数
        // Five equal columns: for a 1080-pixel app width each column is 216 pixels.
        gridviewManage.setColumnWidth(Utils.widthApp(context)/5);//设置列宽
        properyMemberAdapter.notifyDataSetChanged();
    }

    /**
     * Shows result.fund as one digit per grid cell, left-padded with zeros to seven cells.
     */
    private void subCount(){
        JSONObject properyObj=JSON.parseObject(properyServiceContent);
        //通过SimpleAdapter设置gridview元素格式：
        String[] from={"text_data"};
        int[] to={R.id.text_data};
        String fund=properyObj.getString("fund");
        // A null fund throws here and ends the remaining sections of mainLoyout.
        char[] countArray = fund.toCharArray(); // 将字符串转换成字符数组
        // 声明一个集合，集合的元素类型是Map<String，String>
        List<Map<String, String>> data = new ArrayList<Map<String, String>>();
        //不足7位时前面补0
        int maxSize=7-countArray.length;
        if(maxSize>0){
            for(int j=0;j<maxSize;j++){
                Map<String, String> icoMap = new HashMap<String, String>();
                icoMap.put("text_data", "0");
                data.add(icoMap);
            }
        }
        for (int i = 0; i < countArray.length; i++) {
            Map<String, String> icoMap = new HashMap<String, String>();
            // Each cell holds one character as-is, so a decimal point or minus sign gets its own
            // cell.
            icoMap.put("text_data", countArray[i]+"");
            data.add(icoMap);
        }

        SimpleAdapter adapter=new SimpleAdapter(context, data,R.layout.label_item_gridview2_layout, from, to);
        gridviewAmountProperyCount.setAdapter(adapter);
        //设置列数量
        gridviewAmountProperyCount.setNumColumns(7);

        //设置列宽等
        gridviewAmountProperyCount.setColumnWidth(Utils.widthApp(context)/10);
        //android组件重设大小
        Utils.gridviewChange(gridviewAmountProperyCount,context,Utils.widthApp(context),80);
    }

    /**
     * Builds the announcement list from result.properyannouncement. The adapter is attached only
     * when count is positive and the parsed list is non-empty, so an empty section leaves the
     * RecyclerView with no adapter.
     */
    private void subProperyAnnouncement(){
        JSONObject properyObj=JSON.parseObject(properyServiceContent);
        // The shared static context on ProperyBusiness is set before its parsing helpers are
        // called; every section that uses ProperyBusiness does this first.
        ProperyBusiness.context=context;
        List<Map<String, String>> data=new ArrayList<Map<String, String>>();
        mRecyclerViewLackPublic.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL, false));
        mRecyclerViewLackPublic.setHasFixedSize(true);
        // Nested scrolling is off so these lists scroll with the surrounding page rather than on
        // their own.
        mRecyclerViewLackPublic.setNestedScrollingEnabled(false);
        // 加载适配器
        lackPublicRecyclerAdapter=new LackPublicRecyclerAdapter(context, new LackPublicRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Announcement clicks only pass the fast-click guard and perform no action.
                if (ClickCheck.isFastClick()) {
                    return;
                }
            }
            @Override
            public void onItemLongClick(View view, int position) {
            }
        },0);
        JSONObject jsonObject=properyObj.getJSONObject("properyannouncement");
        if(Integer.parseInt(jsonObject.getString("count"))>0){
            data= ProperyBusiness.dataLackPublic(properyObj.getString("properyannouncement"));
            if(data.size()>0){
                lackPublicRecyclerAdapter.setData(data);
                mRecyclerViewLackPublic.setAdapter(lackPublicRecyclerAdapter);
            }
        }
    }

    /**
     * Builds the repair list from result.properyservice, attaching the adapter only for a positive
     * count and a non-empty parsed list.
     */
    private void subReportRepair(){
        JSONObject properyObj=JSON.parseObject(properyServiceContent);
        ProperyBusiness.context=context;
        List<Map<String, String>> data=new ArrayList<Map<String, String>>();
        mRecyclerViewRepairAdd.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL, false));
        mRecyclerViewRepairAdd.setHasFixedSize(true);
        mRecyclerViewRepairAdd.setNestedScrollingEnabled(false);
        // 加载适配器
        VillagerepairListRecyclerAdapter reportRepairRecyclerAdapter=new VillagerepairListRecyclerAdapter(context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
                // Reading the tag requires the clicked view to carry one; the click then only
                // shows a fixed toast.
                String vp_id_n=view.getTag().toString();
                Toast.makeText(context, "只支持pc端操作", Toast.LENGTH_SHORT).show();
            }
        },0);
        JSONObject jsonObject=properyObj.getJSONObject("properyservice");
        if(Integer.parseInt(jsonObject.getString("count"))>0){
            data= ProperyBusiness.dataReportRepair(properyObj.getString("properyservice"));
            if(data.size()>0){
                reportRepairRecyclerAdapter.setData(data);
                mRecyclerViewRepairAdd.setAdapter(reportRepairRecyclerAdapter);
            }
        }
    }

    /**
     * Builds the horizontal value-add list from result.properyvalueadd. Unlike the other lists,
     * the adapter is attached whenever count is positive, even if the parsed list is empty.
     */
    private void subValueAdd(){
        ProperyBusiness.context=context;
        List<Map<String, String>> data=new ArrayList<Map<String, String>>();
        JSONObject properyObj=JSON.parseObject(properyServiceContent);
        JSONObject jsonObject=properyObj.getJSONObject("properyvalueadd");
        mRecyclerViewValueAdd.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL, false));
        mRecyclerViewValueAdd.setHasFixedSize(true);
        mRecyclerViewValueAdd.setNestedScrollingEnabled(false);
        // 加载适配器
        valueAddRecyclerAdapter=new ValueAddRecyclerAdapter(context, new ValueAddRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                // A manager state of "-1", set by getData for non-managers, blocks the action with
                // a toast before any id is recorded.
                if("-1".equals(AppContext.getInstance().getManager())){
                    Toast.makeText(context,"没有权限",Toast.LENGTH_LONG).show();
                    return;
                }
                String vmanage_id_n=view.getTag().toString();
                // refreshId is recorded before the operation so onDataChange with code "3" can
                // remove this row.
                refreshId=vmanage_id_n;
                // Type code 3 matches the "3" case in onDataChange, which targets this list's
                // adapter.
                doDialog(vmanage_id_n,village_id,3);
            }
            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        if(Integer.parseInt(jsonObject.getString("count"))>0){
            data= ParentBusiness.dataMakeJsonToArray(properyObj.getString("properyvalueadd"),"list");
            valueAddRecyclerAdapter.setData(data);
            mRecyclerViewValueAdd.setAdapter(valueAddRecyclerAdapter);
        }

    }

    /**
     * Builds the work-report list from result.properyreport, attaching the adapter only for a
     * positive count and a non-empty list.
     */
    private void subReportWork(){
        JSONObject properyObj=JSON.parseObject(properyServiceContent);
        ProperyBusiness.context=context;
        List<Map<String, String>> data=new ArrayList<Map<String, String>>();
        mRecyclerViewWork.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL, false));
        mRecyclerViewWork.setHasFixedSize(true);
        mRecyclerViewWork.setNestedScrollingEnabled(false);
        // 加载适配器
        workReportRecyclerAdapter=new WorkReportRecyclerAdapter(context, new WorkReportRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String pr_id_n=view.getTag().toString();
                // Here refreshId is recorded before the permission check, so a denied click still
                // changes it.
                refreshId=pr_id_n;
                if("-1".equals(AppContext.getInstance().getManager())){
                    Toast.makeText(context,"没有权限",Toast.LENGTH_LONG).show();
                    return;
                }
                // Only clicks on the line_click view open the operation, with type code 4 (case
                // "4" in onDataChange); other tagged views in the row just update refreshId.
                if(view.getId()==R.id.line_click){
                    doDialog(pr_id_n,village_id,4);
                }
            }
            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        JSONObject jsonObject=properyObj.getJSONObject("properyreport");
        if(Integer.parseInt(jsonObject.getString("count"))>0){
            data= ProperyBusiness.dataWorkReportList(properyObj.getString("properyreport"));
            if(data.size()>0){
                workReportRecyclerAdapter.setData(data);
                mRecyclerViewWork.setAdapter(workReportRecyclerAdapter);
            }
        }
    }



    /**
     * Builds the convenience-service list from result.properyforvillageservice, with the same
     * count and non-empty rule as the other vertical lists.
     */
    private void subConvenienceService(){
        JSONObject properyObj=JSON.parseObject(properyServiceContent);
        ProperyBusiness.context=context;
        List<Map<String, String>> data=new ArrayList<Map<String, String>>();
        mRecyclerViewConvenienceService.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL, false));
        mRecyclerViewConvenienceService.setHasFixedSize(true);
        mRecyclerViewConvenienceService.setNestedScrollingEnabled(false);
        // 加载适配器
        convenienceServiceRecyclerAdapter=new ConvenienceServiceRecyclerAdapter(context, new ConvenienceServiceRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                String vd_id_n=view.getTag().toString();
                // The id is recorded for every click, before both the view check and the
                // permission check.
                refreshId=vd_id_n;
                if(view.getId()==R.id.line_click){
                    if("-1".equals(AppContext.getInstance().getManager())){
                        Toast.makeText(context,"没有权限",Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Type code 5 pairs with the "5" case in onDataChange.
                    doDialog(vd_id_n,village_id,5);
                }
            }
            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        JSONObject jsonObject=properyObj.getJSONObject("properyforvillageservice");
        if(Integer.parseInt(jsonObject.getString("count"))>0){
            data= ProperyBusiness.dataConvenienceServiceList(properyObj.getString("properyforvillageservice"));
            if(data.size()>0){
                convenienceServiceRecyclerAdapter.setData(data);
                mRecyclerViewConvenienceService.setAdapter(convenienceServiceRecyclerAdapter);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife clears the bound fields here. A reply arriving afterwards finds emptyLayout
        // null, and the handler stops there.
        unbinder.unbind();
    }






    //请求数据
    private void getThead(){
        // An absent token is sent as an empty string.
        String ui_token= SharedPreferences.getInstance().getString("ui_token","");
        String url= AppHttpOpenUrl.getUrl("ProperyvillageManage/indexArea");
        HashMap<String, String> api = new HashMap<>();
        api.put("village_id", village_id);
        api.put("token", ui_token);
        // The parameter map is passed through the project helper before sending, and the reply is
        // delivered to mHandle.
        HashMap<String, String> apiC = AppHttpOpenUrl.setHashMap(api);
        UtilTools.doThead(mHandle, url, apiC);
    }


    /**
     * This Handler is bound to the looper of the thread that constructs the fragment, and it
     * receives the request result as a Bundle.
     */
    Handler mHandle = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The fragment's views are gone, so the reply is dropped and only the pending flag is
            // cleared.
            if(emptyLayout==null){
                doRequest=false;
                return;
            }
            // Loading is hidden for every reply. On a failed transport status only a toast is
            // shown, and the page keeps whatever it showed before.
            emptyLayout.hide();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            // Transport status "0" means a body was received in "data". The server's own status is
            // checked separately in getData.
            if("0".equals(status)){
                String json = bundle.getString("data");
                getData(json);
            }else{
                Toast.makeText(context,  "数据返回异常", Toast.LENGTH_SHORT).show();
            }
            doRequest=false;
        }
    };


    /**
     * Parses the reply body. Only a server status of "0" stores the result and rebuilds the page.
     * Any exception, including one thrown by a section inside mainLoyout, shows the error layout
     * with a retry button.
     */
    private void getData(String content){
        // An empty body returns before the flag reset at the end; the handler clears the flag
        // anyway.
        if(TextUtils.isEmpty(content)){
            return;
        }
        try {
            JSONObject obj = JSON.parseObject(content);
            if("0".equals(obj.getString("status"))){
                // The "result" object is kept as a string because every section method parses it
                // again.
                properyServiceContent=obj.getString("result");
                //根据manager设置权限
                if("1".equals(obj.getJSONObject("result").getString("manager"))){
                    isManage="1";
                    AppContext.getInstance().setManager("0");
                }else{
                    isManage="0";
                    AppContext.getInstance().setManager("-1");
                }
                //执行业务
                mainLoyout();

            }
        }catch (Exception e){
            emptyLayout.showError(R.drawable.ic_error, "解析数据错误");
        }
        doRequest=false;
    }


    /**
     * Builds the sue list from result.properysue. The rows pass through
     * ProperyBusiness.properySueAdd after conversion, and the adapter is set even when the list is
     * empty.
     */
    private void properysue(){
        //实例化集合
        List<Map<String, String>> data=new ArrayList<Map<String, String>>();
        JSONObject propery = JSON.parseObject(properyServiceContent);
        JSONObject jsonObject=propery.getJSONObject("properysue");
        if(Integer.parseInt(jsonObject.getString("count"))>0){
            data= ParentBusiness.dataMakeJsonToArray(propery.getString("properysue"),"list");
            data=ProperyBusiness.properySueAdd(data);
        }
        SueAdapter adapter = new SueAdapter(context, data, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
                // The tag is read as the record id before the fast-click guard, so every clickable
                // view in a row must carry a tag.
                String key_id=view.getTag().toString();
                if(ClickCheck.isFastClick()){
                    return;
                }

                Intent intent=new Intent(context, ProperySueViewActivity.class);
                intent.putExtra("village_id",village_id);
                intent.putExtra("ps_id",key_id);
                startActivity(intent);
            }
        });
        villageSueListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The project helper receives both the list and its adapter, so it runs only after the
        // adapter is set.
        Utils.changeList(villageSueListView,adapter);
    }



    /**
     * Runs the sections in a fixed order on the stored content. Only the banner is isolated by its
     * own try; an exception in any later section propagates to getData's catch, and the sections
     * after it stay unbuilt.
     */
    private void mainLoyout(){
        //初始化广告
        try{
            adInit();
        }catch (Exception e){

        }

        //物业成员列表
        getMainMember();
        //统计数字
        subCount();
        //执行欠缺
        subProperyAnnouncement();
        //执行报修
        subReportRepair();
        //执行增值服务
        subValueAdd();
        //执行工作汇报
        subReportWork();
        //执行便民服务
        subConvenienceService();
        properysue();
        scoreLayout();
    }

    /**
     * Sets the score button text from result.properyvillage.vo.score. A missing properyvillage or
     * vo throws, which lands in getData's catch.
     */
    private void scoreLayout(){
        JSONObject pVillage = JSON.parseObject(properyServiceContent);
        JSONObject properyVillageJSONObject=pVillage.getJSONObject("properyvillage");
        JSONObject jsonObject=properyVillageJSONObject.getJSONObject("vo");
        // A missing score is concatenated as the text "null".
        scoreBtn.setText("总得到积分"+jsonObject.getString("score"));
        scoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, ProperyScoreListActivity.class);
                intent.putExtra("village_id",village_id);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDataChange(String cmd) {
        switch (cmd){
            case "1":
                // This adapter is assigned in subProperyAnnouncement, so this case needs that
                // section to have been built first.
                lackPublicRecyclerAdapter.deleteRefreshData(refreshId);
                break;

            case "2":
                reportRepairRecyclerAdapter.deleteRefreshData(refreshId);
                break;

            case "3":
                // Codes "3", "4" and "5" match the type codes that the value-add, work-report and
                // convenience click handlers pass along with refreshId.
                valueAddRecyclerAdapter.deleteRefreshData(refreshId);
                break;
            case "4":
                workReportRecyclerAdapter.deleteRefreshData(refreshId);
                break;
            case "5":
                convenienceServiceRecyclerAdapter.deleteRefreshData(refreshId);
                break;
        }

    }
}
