/*
 * Builds a village property-service home screen. On activity creation it reads village_id and
 * village_title from the arguments, shows a loading state and requests Properyvillage/index
 * through UtilTools.doThead, whose reply arrives in mHandle. mHandle stores the network result and
 * its fund value, then loads the bundled propery_service_default.json into properyServiceContent
 * and calls mainLoyout to fill each section. Most sections read properyServiceContent; the
 * magnifier list reads the network result and the digit counter reads fund, and several fall back
 * to other asset files when a count is zero. Taps on section items and "more" buttons go to the
 * inherited doQueryLevel with the same arguments, throttled through ClickCheck.
 */
package com.ralsatec.yeweihui.view.fragment.propery;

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
import com.ralsatec.yeweihui.adapter.propery.ReportRepairRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.propery.ValueAddRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.propery.WorkReportRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.sue.SueAdapter;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.ClickCheck;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.presenter.ProperyBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.fragment.CheckFragment;
import com.ralsatec.yeweihui.view.fragment.properyoamanage.ProperyServiceManageFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends CheckFragment, which supplies the context field and doQueryLevel used throughout. The
 * view fields below are filled by findViewById in initBind, so none of them may be used before
 * onActivityCreated has run it.
 */
public class ProperyServiceHomePageCopyFragment extends CheckFragment {

    ImageButton backBtn;
    Unbinder unbinder;
    View view;
    Button topTitle;
    Button topAdd;

    /**
     * Read from the fragment arguments in onActivityCreated, sent as the village_id request
     * parameter and passed to every doQueryLevel call; it stays empty when no arguments were
     * given.
     */
    String village_id = "";
    /**
     * Taken from result.properyvillage.vo.pv_id of the default asset and handed to the manage
     * screen; if that path is missing the exception is swallowed and the previous value stays.
     */
    String pv_id="";
    String village_title="";
    String url = "";
    /**
     * The result object of propery_service_default.json as a JSON string. The banner, the counter
     * fallback, and the announcement, service, value-add, work-report and convenience lists all
     * parse it.
     */
    String properyServiceContent = "";
    /**
     * fund from the network result. It is null only when a successful reply lacks the key, and it
     * stays at its initial empty value after a failed reply; subCount treats these two cases
     * differently.
     */
    String fund="";
    /**
     * The result object of the network reply. Only properysue reads it, and a reply whose status
     * is not "0" leaves it unchanged.
     */
    String properyServiceContentContent="";
    BGABanner bannerAd;
    LinearLayout adLinear;
    GridView properyMenu;

    RecyclerView mRecyclerViewLackPublic;

    GridView gridviewCount01;

    LinearLayout leftBar;
    LinearLayout topBar;
    LinearLayout rightBar;
    LinearLayout contentBar;
    BGARefreshLayout bgaRefreshLackPulic;
    Button serviceBounsBtn;
    Button incentiveFundBtn;
    LinearLayout villageIcoSueLinear;
    LinearLayout villageListSueLinear;
    LinearLayout villageSue;
    ListView villageSueListView;

    ImageButton sue_propery_ico;
    EmptyLayout emptyLayout;
    RecyclerView mRecyclerViewRepairAdd;
    RecyclerView mRecyclerViewValueAdd;
    RecyclerView mRecyclerViewWork;
    RecyclerView mRecyclerViewConvenienceService;
    BGARefreshLayout bgaRefreshConvenienceService;
    BGARefreshLayout bgaRefreshValueadd;
    BGARefreshLayout bgaRefreshRepairadd;
    Button moreLackBtn;
    Button moreRepairBtn;
    Button moreServiceaddBtn;
    Button moreWorkBtn;
    BGARefreshLayout bgaRefreshWork;
    Button moreConvenienceServiceBtn;

    /**
     * Receives the reply posted by UtilTools.doThead. getDataDefult must run before
     * getDataDefault, because it sets properyServiceContentContent and fund, which the rebuild
     * then reads. The page is rebuilt and the loading view hidden even after the error toast, so a
     * failed reply still shows the asset-based sections.
     */
    Handler mHandle = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle= msg.getData();
            String status=bundle.getString("status");
            String message=bundle.getString("msg");
            if("0".equals(status)) {
                String data=bundle.getString("data");
                getDataDefult(data);
            } else {
                Toast.makeText(context,"数据返回异常",Toast.LENGTH_SHORT).show();
            }
            getDataDefault();
            emptyLayout.hide();
        }
    };

    /**
     * 重新可见时重置快速点击标记
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The work-report list sets ClickCheck.clickFast itself and ignores taps until this reset
        // or the one in onResume runs.
        if (!hidden) {
            //fragment 可见
            ClickCheck.clickFast = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_propery_service_home_page_layout, container, false);
        // ButterKnife binds against the inflated view, and the Unbinder is released in
        // onDestroyView. The widgets themselves are looked up by hand in initBind.
        unbinder = ButterKnife.bind(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.context = getActivity();
        // initBind must run before eventView, because eventView attaches listeners to the fields
        // initBind assigns. Both must also come before backBtn.callOnClick below, or the call
        // would find no listener.
        initBind();
        eventView();
        Bundle bundle = getArguments();
        if(bundle != null){
            village_id = bundle.getString("village_id");
            village_title = bundle.getString("village_title");
        }else{
            // With no arguments the fragment tries to remove itself through the back handler,
            // which still passes the ClickCheck.isFastClick guard. Execution continues below with
            // village_id empty, so a request is still sent.
            backBtn.callOnClick();
        }
        topTitle.setText("物业服务");
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry sends a new request only when a connection is available; otherwise it
                // redraws the error state.
                if (!UtilTools.isNetworkAvailable(context)) {
                    emptyLayout.showError(R.drawable.ic_error, "网络连接失败");
                } else {
                    getThead();
                }
            }
        });
        // The loading view stays until mHandle hides it after a reply.
        emptyLayout.showLoading();
        getThead();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag here lets the work-report list accept taps again after the user
        // returns to this screen.
        ClickCheck.clickFast = false;
    }

    /**
     * Assigns every view the other methods use by looking it up in the inflated layout. It must
     * run after onCreateView has set view.
     */
    private void initBind() {
        backBtn = (ImageButton) view.findViewById(R.id.backBtn);
        topTitle = (Button) view.findViewById(R.id.top_title);
        bannerAd = (BGABanner) view.findViewById(R.id.bannerAd);
        adLinear = (LinearLayout) view.findViewById(R.id.ad_linear);
        properyMenu = (GridView) view.findViewById(R.id.propery_menu);
        mRecyclerViewLackPublic = (RecyclerView) view.findViewById(R.id.mRecyclerView_lack_public);
        gridviewCount01 = (GridView) view.findViewById(R.id.gridview_count_01);
        mRecyclerViewRepairAdd = (RecyclerView) view.findViewById(R.id.mRecyclerViewRepairAdd);
        mRecyclerViewValueAdd = (RecyclerView) view.findViewById(R.id.mRecyclerViewValueAdd);
        mRecyclerViewWork = (RecyclerView) view.findViewById(R.id.mRecyclerViewWork);
        mRecyclerViewConvenienceService = (RecyclerView) view.findViewById(R.id.mRecyclerViewConvenienceService);
        moreLackBtn = (Button) view.findViewById(R.id.more_lack_btn);
        moreRepairBtn = (Button) view.findViewById(R.id.more_repair_btn);
        moreServiceaddBtn = (Button) view.findViewById(R.id.more_serviceadd_btn);
        moreWorkBtn = (Button) view.findViewById(R.id.more_work_btn);
        moreConvenienceServiceBtn = (Button) view.findViewById(R.id.more_convenience_service_btn);
        emptyLayout = (EmptyLayout) view.findViewById(R.id.emptyLayout);
        topAdd = (Button) view.findViewById(R.id.top_add);
        villageSueListView = (ListView) view.findViewById(R.id.village_sue_listView);
    }

    /**
     * 轮播广告
     */
    private void adInit(){
        // Builds the banner pages from the ad object of properyServiceContent. There is one
        // ImageView per list entry when count is above zero and the list is non-empty, and a
        // single fallback page otherwise. For example, count "2" with two entries gives two
        // Picasso-loaded pages, each showing no_pic while loading or on a load error.
        List<View> imgs = new ArrayList<View>();
        try {
            JSONObject jsonObject = JSON.parseObject(properyServiceContent);
            JSONObject ad = jsonObject.getJSONObject("ad");
            // A missing ad object, a non-numeric count or a missing list throws here. The
            // exception is swallowed below, so the banner receives whatever pages were built so
            // far, possibly none.
            if((Integer.parseInt(ad.getString("count")) > 0)) {
                if(ad!=null) {
                    JSONArray adList=ad.getJSONArray("list");
                    if(adList.size()>0) {
                        for(int i=0;i<adList.size();i++) {
                            JSONObject adItem = adList.getJSONObject(i);
                            ImageView imgview = new ImageView(context);
                            imgview.setScaleType(ImageView.ScaleType.FIT_XY);
                            Picasso.with(context).load(adItem.getString("path_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(imgview);
                            imgs.add(imgview);
                        }
                    } else {
                        imgs.add(UtilTools.getPageView(R.mipmap.ad_propery_home_05,context));
                    }
                } else {
                    imgs.add(UtilTools.getPageView(R.mipmap.ad_propery_home_05,context));
                }
            } else {
                imgs.add(UtilTools.getPageView(R.mipmap.ad_propery_home_05,context));
            }
        } catch (Exception e) {
        }
        //初始化banner
        bannerAd.setData(imgs);
        // Tapping the third page (position 2) stops automatic scrolling; taps on other pages do
        // nothing.
        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>(){
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                if(position==2) {
                    banner.stopAutoPlay();
                }
            }
        });
        Utils.bgaBannerChange(bannerAd, context, 768, 300);
    }


    /**
     * 按钮
     */
    private void eventView(){
        // Removes the fragment registered under the tag ProperyServiceHomePageCopyFragment from
        // the activity's support fragment manager. If no fragment holds that tag, the tap has no
        // effect.
        backBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick())return;
                FragmentManager fm = getActivity().getSupportFragmentManager();
                Fragment fragment = fm.findFragmentByTag("ProperyServiceHomePageCopyFragment");
                if( fragment!=null){
                    FragmentTransaction tx = fm.beginTransaction();
                    tx.remove(fragment);
                    tx.commit();
                }
            }
        });

        /**
         * 推荐物业公告 更多按钮
         */
        moreLackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick())return;
                // All five "more" buttons make this same call with identical arguments, so the
                // only difference between them is which section they sit under.
                doQueryLevel("",village_id,2,context,village_title);
            }
        });

        /**
         * 服务客人 更多按钮
         */
        moreRepairBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick())return;
                doQueryLevel("",village_id,2,context,village_title);
            }
        });

        /**
         * 增值服务 更多按钮
         */
        moreServiceaddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick())return;
                doQueryLevel("",village_id,2,context,village_title);
            }
        });

        /**
         * 物业员工作汇报 更多按钮
         */
        moreWorkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick())return;
                doQueryLevel("",village_id,2,context,village_title);
            }
        });

        /**
         * 小区便民服务 更多按钮
         */
        moreConvenienceServiceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick())return;
                doQueryLevel("",village_id,2,context,village_title);
            }
        });

    }

    /**
     * Fills the magnifier list from the network result's properysue. When its count is above zero,
     * the list is converted and passed through ProperyBusiness.properySueAdd; otherwise it comes
     * from result.properysue in the bundled village_detail.json. If the network result is absent
     * or malformed, the exception is caught by mainLoyout and no adapter is set in this call.
     */
    private void properysue(){ //  物业放大镜 添加事件
        List<Map<String, String>> properysue = new ArrayList<Map<String, String>>();
        JSONObject jsonObject = JSON.parseObject(properyServiceContentContent);

            JSONObject ad=jsonObject.getJSONObject("properysue");
        if(Integer.parseInt(ad.getString("count")) > 0){
            properysue = ParentBusiness.dataMakeJsonToArray(jsonObject.getString("properysue"),"list");
            properysue = ProperyBusiness.properySueAdd(properysue);
        }else{
            String url="village_detail.json";
            jsonObject= JSON.parseObject(UtilTools.getAssetsFile(context, url));
            jsonObject=jsonObject.getJSONObject("result");
             properysue = ParentBusiness.dataMakeJsonToArray(jsonObject.getString("properysue"),"list");
        }
        // Row taps are throttled and routed to doQueryLevel with the same arguments as the section
        // buttons.
        SueAdapter sueadapter = new SueAdapter(context, properysue , new ViewBtnClickInterface() {
            @Override
            public void clickResult(View b) {
                String point_id=b.getTag().toString();
                if (ClickCheck.isFastClick())return;
                doQueryLevel("",village_id,2,context,village_title);
            }
        });
        villageSueListView.setAdapter(sueadapter);
        sueadapter.notifyDataSetChanged();
        Utils.changeList(villageSueListView,sueadapter);
    }

    /**
     * 物业菜单
     */
    private void subProperyMenu(){
        List<Map<String, String>> menus = new ArrayList<Map<String, String>>();
        // ParentBusiness keeps its context in a static field, so the context must be set before
        // any ParentBusiness helper runs.
        ParentBusiness.context = context;
        List<String> paths=new ArrayList<String>();
        paths.add("result");
        String properyMenuJson="propery_menu.json";
        // Reads the result node of the bundled propery_menu.json, so the menu never depends on the
        // server reply.
        String jsonString = ParentBusiness.getJsonString(context,paths,properyMenuJson);
        menus = ParentBusiness.dataListMenu(jsonString);
        MenuAdapter menuAdapter = new MenuAdapter(context, menus, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
                if (ClickCheck.isFastClick())return;
                doQueryLevel("",village_id,2,context,village_title);
            }
        });
        properyMenu.setAdapter(menuAdapter);
        properyMenu.setNumColumns(3);
        // Each of the three columns gets a third of the app width; for example, 1080 gives 360,
        // and integer division drops any remainder.
        int width = Utils.widthApp(context) / 3;
        properyMenu.setColumnWidth(width);
    }

    /**
     * 收益 公告
     */
    private void subCount(){
        JSONObject jsonObject = JSON.parseObject(properyServiceContent);
        String code = "";
        String[] keys = new String[]{"text_data"};
        int[] viewIds = new int[]{R.id.text_data};
        // Picks the counter value. A null fund, from a successful reply that lacked the key, falls
        // back to the asset's fund. Any non-null fund, including the empty initial value kept
        // after a failed reply, is used as it is.
        if(fund==null){
            if (TextUtils.isEmpty(fund)) {
                code = jsonObject.getString("fund");
            }else{
                code = fund;
            }
        }else{
            code=fund;
        }
        // If the asset has no fund either, code is null here and the exception skips the whole
        // counter.
        char[] c = code.toCharArray();
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        // 不足7位时前面补0
        int i7=7-c.length;
        if(i7>0){
            for(int i=0;i<i7;i++){
                Map<String, String> map = new HashMap<String, String>();
                map.put("text_data", "0");
                list.add(map);
            }
        }
        for (int i = 0; i < c.length; i++) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("text_data", c[i] + "");
            list.add(map);
        }
        SimpleAdapter msimpleAdapte = new SimpleAdapter(context, list, R.layout.label_item_gridview2_layout,
                keys, viewIds);
        gridviewCount01.setAdapter(msimpleAdapte);
        gridviewCount01.setNumColumns(7);
        int width = Utils.widthApp(context);
        // Each cell width is the app width scaled by Utils.widthDefault and then divided by seven.
        width = width * Utils.widthDefault / 7;
        gridviewCount01.setColumnWidth(width);
        int height = 80;
        Utils.gridviewChange(gridviewCount01,context,0,height);
    }

    /**
     * 推荐物业公告
     */
    private void subProperyAnnouncement(){
        // Lists properyannouncement from the default content. The RecyclerView and its adapter are
        // set up first, but the adapter is attached only when count is above zero and
        // ProperyBusiness.dataLackPublic returns rows. Otherwise the list has no adapter and shows
        // nothing.
        JSONObject jsonObject = JSON.parseObject(properyServiceContent);
        // ProperyBusiness also holds its context statically, so the context is set before its
        // parsers run.
        ProperyBusiness.context = context;
        List<Map<String, String>> properyAnnouncementList = new ArrayList<Map<String, String>>();
        mRecyclerViewLackPublic.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewLackPublic.setHasFixedSize(true);
        mRecyclerViewLackPublic.setNestedScrollingEnabled(false);
        LackPublicRecyclerAdapter mLackPublicRecyclerAdapter = new LackPublicRecyclerAdapter(context, new LackPublicRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                if (ClickCheck.isFastClick())return;
                doQueryLevel("",village_id,2,context,village_title);
            }

            @Override
            public void onItemLongClick(View view, int postion) {
            }
        },0);
        // A missing properyannouncement object or a non-numeric count throws here and ends this
        // section.
        int count = Integer.parseInt(jsonObject.getJSONObject("properyannouncement").getString("count"));
        if(count >0 ) {
            properyAnnouncementList = ProperyBusiness.dataLackPublic(jsonObject.getString("properyannouncement"));
            if(properyAnnouncementList.size() > 0) {
                mLackPublicRecyclerAdapter.setData(properyAnnouncementList);
                mRecyclerViewLackPublic.setAdapter(mLackPublicRecyclerAdapter);
            }
        }

    }

    /**
     * 服务客人
     */
    private void subReportRepair(){
        // Follows the same steps as the announcement list but reads properyservice. Both click
        // handlers are empty, so these rows do nothing when tapped.
        JSONObject jsonObject = JSON.parseObject(properyServiceContent);
        ProperyBusiness.context = context;
        List<Map<String, String>> properyReportRepair = new ArrayList<Map<String, String>>();
        mRecyclerViewRepairAdd.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewRepairAdd.setHasFixedSize(true);
        mRecyclerViewRepairAdd.setNestedScrollingEnabled(false);
        ReportRepairRecyclerAdapter mReportRepairRecyclerAdapter = new ReportRepairRecyclerAdapter(context, new ReportRepairRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
            }

            @Override
            public void onItemLongClick(View view, int postion) {
            }
        });
        int count = Integer.parseInt(jsonObject.getJSONObject("properyservice").getString("count"));
        if(count >0 ) {
            properyReportRepair = ProperyBusiness.dataReportRepair(jsonObject.getString("properyservice"));
            if(properyReportRepair.size() > 0) {
                mReportRepairRecyclerAdapter.setData(properyReportRepair);
                mRecyclerViewRepairAdd.setAdapter(mReportRepairRecyclerAdapter);
            }
        }
    }

    /**
     * 增值服务
     */
    private void subValueAdd(){
        // Unlike the other lists, this one always attaches an adapter. When Properyvalueadd
        // (capital P) in the default content has count 0, the rows come from
        // result.properyvalueadd in propery_service_home.json; otherwise they come from the
        // content itself.
        ProperyBusiness.context = context;
        List<String> paths=new ArrayList<String>();
        List<Map<String, String>> properyValueAddList = new ArrayList<Map<String, String>>();
        paths.add("result");
        paths.add("properyvalueadd");
        String propertyServiceHomeJson="propery_service_home.json";
        String jsonString = ProperyBusiness.getJsonString(context,paths,propertyServiceHomeJson);
        JSONObject jsonObject = JSON.parseObject(properyServiceContent);
        int count = Integer.parseInt(jsonObject.getJSONObject("Properyvalueadd").getString("count"));
        if(count == 0 ) {
            properyValueAddList = ProperyBusiness.dataValueAddList(jsonString);
        } else {
            properyValueAddList = ProperyBusiness.dataValueAddList(jsonObject.getString("Properyvalueadd"));
        }
        // This is the only horizontal list on the page; all the others are vertical.
        mRecyclerViewValueAdd.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerViewValueAdd.setHasFixedSize(true);
        mRecyclerViewValueAdd.setNestedScrollingEnabled(false);
        ValueAddRecyclerAdapter mValueAddRecyclerAdapter = new ValueAddRecyclerAdapter(context, new ValueAddRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
            }

            @Override
            public void onItemLongClick(View view, int postion) {

            }
        });
        mValueAddRecyclerAdapter.setData(properyValueAddList);
        mRecyclerViewValueAdd.setAdapter(mValueAddRecyclerAdapter);
    }

    /**
     * 物业员工作汇报
     */
    private void subReportWork(){
        // Follows the same steps as the announcement list but reads properyreport.
        JSONObject jsonObject = JSON.parseObject(properyServiceContent);
        ProperyBusiness.context = context;
        List<Map<String, String>> properyReportWork = new ArrayList<Map<String, String>>();
        mRecyclerViewWork.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewWork.setHasFixedSize(true);
        mRecyclerViewWork.setNestedScrollingEnabled(false);
        WorkReportRecyclerAdapter mWorkReportRecyclerAdapter = new WorkReportRecyclerAdapter(context, new WorkReportRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Uses the shared clickFast flag directly instead of isFastClick. The first tap
                // sets it, and every later tap is ignored until onResume or onHiddenChanged(false)
                // clears it.
                if (ClickCheck.clickFast)return;
                ClickCheck.clickFast = true;
                doQueryLevel("",village_id,2,context,village_title);
            }

            @Override
            public void onItemLongClick(View view, int postion) {
            }
        });
        int count = Integer.parseInt(jsonObject.getJSONObject("properyreport").getString("count"));
        if(count >0 ) {
            properyReportWork = ProperyBusiness.dataWorkReportList(jsonObject.getString("properyreport"));
            if(properyReportWork.size() > 0) {
                mWorkReportRecyclerAdapter.setData(properyReportWork);
                mRecyclerViewWork.setAdapter(mWorkReportRecyclerAdapter);
            }
        }

    }

    /**
     * 小区便民服务公告
     */
    private void subConvenienceService(){
        // Follows the same steps as the announcement list but reads properyforvillageservice. Row
        // taps are throttled by ClickCheck.isFastClick and go to doQueryLevel.
        JSONObject jsonObject = JSON.parseObject(properyServiceContent);
        ProperyBusiness.context = context;
        List<Map<String, String>> convenienceServiceList = new ArrayList<Map<String, String>>();
        mRecyclerViewConvenienceService.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewConvenienceService.setHasFixedSize(true);
        mRecyclerViewConvenienceService.setNestedScrollingEnabled(false);
        ConvenienceServiceRecyclerAdapter mConvenienceServiceRecyclerAdapter = new ConvenienceServiceRecyclerAdapter(context, new ConvenienceServiceRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                if (ClickCheck.isFastClick())return;
                doQueryLevel("",village_id,2,context,village_title);
            }

            @Override
            public void onItemLongClick(View view, int postion) {
            }
        });
        int count = Integer.parseInt(jsonObject.getJSONObject("properyforvillageservice").getString("count"));
        if(count >0 ) {
            convenienceServiceList = ProperyBusiness.dataConvenienceServiceList(jsonObject.getString("properyforvillageservice"));
            if(convenienceServiceList.size() > 0) {
                mConvenienceServiceRecyclerAdapter.setData(convenienceServiceList);
                mRecyclerViewConvenienceService.setAdapter(mConvenienceServiceRecyclerAdapter);
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made in onCreateView. The fields filled in initBind are not
        // cleared.
        unbinder.unbind();
    }



    /**
     * Loads propery_service_default.json from assets. When its status is "0", it stores the result
     * as properyServiceContent, picks up pv_id, enables the manage button when manager is "1", and
     * renders every section. It runs after each reply, so the page is rebuilt every time.
     */
    private void getDataDefault(){
        String path="propery_service_default.json";
        String jsonString = UtilTools.getAssetsFile(context, path);
        try {
            JSONObject jsonObject = JSON.parseObject(jsonString);
            if("0".equals(jsonObject.getString("status"))) {
                properyServiceContent=jsonObject.getString("result");
                jsonObject = jsonObject.getJSONObject("result");
                try {
                    // A missing properyvillage or vo only leaves pv_id unchanged; the code after
                    // this block still runs.
                    JSONObject properyvillage = jsonObject.getJSONObject("properyvillage");
                    properyvillage = properyvillage.getJSONObject("vo");
                    pv_id = properyvillage.getString("pv_id");
                } catch (Exception e) {
                }
                // Manager access comes from the bundled asset, not from the server reply. When the
                // value is not "1", the button keeps whatever text and listener it already had.
                if("1".equals(jsonObject.getString("manager"))) {
                    topAdd.setText("管理");
                    topAdd.setOnClickListener(new View.OnClickListener(){
                        @Override
                        public void onClick(View v) {
                            if (ClickCheck.isFastClick())return;
                            // Adds the manage screen over R.id.content and passes it village_id,
                            // pv_id and village_title, leaving this fragment in place. It uses
                            // getFragmentManager, while the back button uses the activity's
                            // support manager.
                            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                            Fragment fragment=null;
                            fragment=new ProperyServiceManageFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("village_id",village_id);
                            bundle.putString("pv_id",pv_id);
                            bundle.putString("village_title",village_title);
                            fragment.setArguments(bundle);
                            fragmentTransaction.add(R.id.content,fragment,"ProperyServiceManageFragment");
                            fragmentTransaction.commit();
                        }
                    });
                }
                mainLoyout();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders each section inside its own try block, so a malformed or missing part of the JSON
     * skips only that section. Each section parses the stored strings on its own; they share only
     * those fields and the static contexts on the business classes.
     */
    private void mainLoyout(){
        try {
            adInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            properysue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            subProperyMenu();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            subCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A failure in this section is dropped without a stack trace, unlike the other
            // sections.
            subProperyAnnouncement();
        } catch (Exception e) {
        }
        try {
            subReportRepair();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            subValueAdd();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            subReportWork();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            subConvenienceService();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }








    /**
     * Sends the saved ui_token (empty if none) and village_id to the Properyvillage/index
     * endpoint. The parameters pass through AppHttpOpenUrl.setHashMap before UtilTools.doThead
     * makes the call and reports back through mHandle. It runs both at start-up and on retry.
     */
    private void getThead() {
        String token= SharedPreferences.getInstance().getString("ui_token","");
        url= AppHttpOpenUrl.getUrl("Properyvillage/index");
        HashMap<String, String> hashMap=new HashMap<String, String>();
        hashMap.put("village_id",village_id);
        hashMap.put("token",token);
        HashMap<String, String> choice= AppHttpOpenUrl.setHashMap(hashMap);
        //开启子线程
        UtilTools.doThead(mHandle,url,choice);
    }


    /**
     * Parses the reply data. On status "0" it keeps the result object as
     * properyServiceContentContent and reads fund from it. Any other status, or a parse failure,
     * leaves both fields as they were, so properysue and subCount then see the previous or initial
     * values.
     */
    private void getDataDefult(String dataStr){
        try {
            JSONObject jsonObject = JSON.parseObject(dataStr);
            if("0".equals(jsonObject.getString("status"))) {
                properyServiceContentContent=jsonObject.getString("result");
                jsonObject = jsonObject.getJSONObject("result");
                fund=jsonObject.getString("fund");
            }
        } catch (Exception e) {
        }
    }

}
