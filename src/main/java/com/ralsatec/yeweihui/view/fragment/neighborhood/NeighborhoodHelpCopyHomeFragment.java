/*
 * Builds a mutual-help home screen from a bundled JSON asset instead of a network call.
 * onActivityCreated reads the fragment arguments and shows a loading state. messageDataDefault
 * then parses the asset and, when its status is "0", stores its result text in content and calls
 * mainLayout. mainLayout fills three sections in order from that shared string: an ad banner, a
 * horizontal good-deeds list and a vertical help list. The more-help button and each help item
 * open MutualHelpActivity when islogin is "1", and otherwise call doQueryLevel from the parent
 * class.
 */
package com.ralsatec.yeweihui.view.fragment.neighborhood;

import android.content.Intent;
import android.os.Bundle;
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
import com.ralsatec.yeweihui.include.ClickCheck;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.view.activity.neighborhood.MutualHelpActivity;
import com.ralsatec.yeweihui.view.fragment.CheckFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NeighborhoodHelpCopyHomeFragment extends CheckFragment{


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
     * village_id, village_title and islogin are overwritten from the arguments bundle.
     * Bundle.getString returns null for a missing key, and the login checks then treat a null
     * islogin as not logged in.
     */
    String village_id="";
    String village_title="";
    /**
     * Holds the result JSON text from the asset. adInit, subGoodFamliy and subHelp each parse it
     * again, so it must be set before mainLayout runs.
     */
    String content="";
    int p=0;
    int pagecount=0;
    String url="";

    String keyword="";
    /**
     * Only the exact string "1" counts as logged in. This default of "0" sends clicks to
     * doQueryLevel.
     */
    String islogin="0";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_neighborhood_help_home_layout, container,false);
        // Keeps the Unbinder so onDestroyView can null these bound fields. A second unbind throws.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must be assigned first because messageDataDefault, the banner images and both adapters
        // all read context.
        context= getActivity();
        // initBind runs before eventView, which attaches listeners to backBtn and moreHelpBtn.
        initBind();
        eventView();
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            village_id=bundle.getString("village_id");
            village_title=bundle.getString("village_title");
            islogin=bundle.getString("islogin");
        }
        // messageDataDefault hides this again at its end, whether or not the asset loaded.
        emptyLayout.showLoading();
        messageDataDefault();  //获取默认数据--读取assets中的json文件

        topTitle.setText("互助帮忙");

    }

    /**
     * Looks several views up again by id in the inflated view, assigning the same fields
     * ButterKnife already bound. Fields not listed here keep only their ButterKnife binding.
     */
    private void initBind() {

        backBtn = (ImageButton)view.findViewById(R.id.backBtn);
        topTitle = (Button)view.findViewById(R.id.top_title);

        bannerAd = (BGABanner)view.findViewById(R.id.bannerAd);

        //好人好事
        recyclerFamilyRecycler = (RecyclerView)view.findViewById(R.id.recycler_family_recycler);
        bgaFamilyRefresh = (BGARefreshLayout)view.findViewById(R.id.bga_family_refresh);

        //互助帮忙
        recyclerHelpRecycler = (RecyclerView)view.findViewById(R.id.recycler_help_recycler);
        bgaHelpRefresh = (BGARefreshLayout)view.findViewById(R.id.bga_help_refresh);

        moreFamilyBtn = (Button)view.findViewById(R.id.more_family_btn);
        moreHelpBtn = (Button)view.findViewById(R.id.more_help_btn);

        emptyLayout = (EmptyLayout)view.findViewById(R.id.emptyLayout);

    }

    private void eventView() {

        // Removes only a fragment registered under the tag "NeighborhoodHelpCopyHomeFragment". If
        // this fragment was added without that tag, the lookup returns null and the tap does
        // nothing.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fm = NeighborhoodHelpCopyHomeFragment.this.getActivity().getSupportFragmentManager();
                Fragment f =  fm.findFragmentByTag("NeighborhoodHelpCopyHomeFragment");
                if(f!=null){
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.remove(f);
                    transaction.commit();
                }
            }
        });

        moreHelpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                boolean isLogin="1".equals(islogin);

                // Logged-in users go straight to MutualHelpActivity with empty title extras. Other
                // users go through doQueryLevel with code 3 and the village title.
                if(isLogin) {
                    Intent intent = new Intent(NeighborhoodHelpCopyHomeFragment.this.getContext().getApplicationContext(), MutualHelpActivity.class);
                    intent.putExtra("village_id", village_id);
                    intent.putExtra("village_title", "");
                    intent.putExtra("pv_title","");
                    NeighborhoodHelpCopyHomeFragment.this.startActivity(intent);
                }else{
                    doQueryLevel("", village_id, 3,context,village_title);
                }
            }
        });

    }


    /**
     * Turns each entry of content's ad.list into an ImageView that Picasso loads from its top_pic
     * URL, with no_pic shown while loading and on error. A missing ad object, an empty list or an
     * exception inside the try adds the ad_help_12 page instead. For example, three ads give three
     * pages, while "ad": null gives one fallback page.
     */
    private void adInit(){



        List<View> list = new ArrayList<>();
        // This parse sits outside the try. Malformed content therefore escapes to the catch in
        // messageDataDefault, and the list sections that follow are not built.
        JSONObject josn = JSON.parseObject(content);
        JSONObject aduList = null;
        try {
            aduList = josn.getJSONObject("ad");
            if(aduList !=null) {
                JSONArray jlist = aduList.getJSONArray("list");
                if (jlist.size() > 0) {
                    for (int i = 0; i < jlist.size(); i++) {
                        JSONObject adItem = jlist.getJSONObject(i);
                        ImageView imageView = new ImageView(context);
                        Picasso.with(context).load(adItem.getString("top_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(imageView);
                        list.add(imageView);
                    }
                } else {
                    list.add(UtilTools.getPageView(R.mipmap.ad_help_12, context));
                }
            }else {
                list.add(UtilTools.getPageView(R.mipmap.ad_help_12, context));
            }
        }catch (Exception e){
            list.add(UtilTools.getPageView(R.mipmap.ad_help_12, context));
        }


        bannerAd.setData(list);

        // Shows the tapped index in a toast, and stops autoplay when the page at index 2 is
        // tapped.
        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {

                Toast.makeText(bannerAd.getContext(), "点击了" + position, Toast.LENGTH_SHORT).show();

                if(position == 2){
                    banner.stopAutoPlay();
                }

            }
        });
        // Passes a 768 by 300 picture size to Utils.bgaBannerChange together with the banner.
        Utils.bgaBannerChange(bannerAd,context,768,300);//动态修改图片高度
    }


    /**
     * Sets up the horizontal good-deeds list with a refresh header and an adapter whose click
     * callbacks do nothing. The good_list field of content is read as a string and handed to
     * ParentBusiness.dataMakeJsonToArray with the key "list" to get rows of string maps.
     */
    private void subGoodFamliy(){

        DefineBAGRefreshWithLoadView bgaRefreshViewHolder = new DefineBAGRefreshWithLoadView(context, true,true);
        bgaFamilyRefresh.setRefreshViewHolder(bgaRefreshViewHolder);
        recyclerFamilyRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerFamilyRecycler.setHasFixedSize(true);
        recyclerFamilyRecycler.setNestedScrollingEnabled(false);

        final GoodFamlyRecyclerAdapter adapter = new GoodFamlyRecyclerAdapter(
                context,
                new GoodFamlyRecyclerAdapter.onItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {

                    }

                    @Override
                    public void onItemLongClick(View v, int position) {

                    }

                });
        //读取数据->并赋值到json->然后转值到数组

        ParentBusiness.context=context;
        // Each section re-parses content independently, so this section does not depend on adInit
        // having succeeded.
        JSONObject josn = JSON.parseObject(content);
        String jlist = josn.getString("good_list");
        List<Map<String, String>> dataList= new ArrayList<>();

        dataList = ParentBusiness.dataMakeJsonToArray(jlist, "list");
        final List<Map<String, String>> finalDataList = dataList;
        // getActivity() must be non-null here. Called from onActivityCreated on the UI thread,
        // runOnUiThread runs the block at once, so the adapter is attached before subHelp starts.
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                adapter.setData(finalDataList);
                recyclerFamilyRecycler.setAdapter(adapter);
                bgaFamilyRefresh.endRefreshing();


            }
        });

    }


    /**
     * Uses the same setup as subGoodFamliy, but the list is vertical and "list" is read from the
     * top level of content rather than from a nested field.
     */
    private void subHelp(){

        DefineBAGRefreshWithLoadView bgaRefreshViewHolder = new DefineBAGRefreshWithLoadView(context, true,true);
        bgaHelpRefresh.setRefreshViewHolder(bgaRefreshViewHolder);
        recyclerHelpRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerHelpRecycler.setHasFixedSize(true);
        recyclerHelpRecycler.setNestedScrollingEnabled(false);

        final HelpRecyclerAdapter adapter = new HelpRecyclerAdapter(
                context,
                new HelpRecyclerAdapter.onItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {

                        String type = v.getTag().toString();

                        boolean isLogin="1".equals(islogin);

                        // Uses the same branch as the more-help button. The position is not
                        // consulted, so every item opens the same screen with the same extras.
                        if(isLogin) {
                            Intent intent = new Intent(NeighborhoodHelpCopyHomeFragment.this.getContext().getApplicationContext(), MutualHelpActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("village_title", "");
                            intent.putExtra("pv_title","");
                            NeighborhoodHelpCopyHomeFragment.this.startActivity(intent);
                        }else{
                            doQueryLevel("", village_id, 3,context,village_title);
                        }

                    }

                    @Override
                    public void onItemLongClick(View v, int position) {

                    }

                });
        //读取数据->并赋值到json->然后转值到数组

        ParentBusiness.context=context;
        List<Map<String, String>> dataList= new ArrayList<>();

        dataList = ParentBusiness.dataMakeJsonToArray(content, "list");
        final List<Map<String, String>> finalDataList = dataList;

        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                adapter.setData(finalDataList);
                recyclerHelpRecycler.setAdapter(adapter);
                bgaHelpRefresh.endRefreshing();

            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the ButterKnife-bound fields after the view is destroyed. Any callback that
        // touches them later sees null.
        unbinder.unbind();
    }


    /**
     * Reads neighborhoodnelp_default.json from assets. Sections are built only when its status
     * field equals "0". Any exception thrown while parsing or building is printed and swallowed,
     * so the sections not yet filled stay empty.
     */
    private void messageDataDefault(){
        String jsonStr = UtilTools.getAssetsFile(context, "neighborhoodnelp_default.json");

        try {
            JSONObject josn = JSON.parseObject(jsonStr);
            if("0".equals(josn.getString("status"))){

                content=josn.getString("result");
                mainLayout();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Runs on every path, including a failed parse, so the loading state never stays on
        // screen.
        emptyLayout.hide();
    }

    /**
     * The order matters only for failures: an exception in one builder skips the builders after
     * it.
     */
    private void mainLayout(){
        adInit();
        subGoodFamliy();
        subHelp();
    }



}
