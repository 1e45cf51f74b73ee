/*
 * Builds a government-services screen: a top ad banner and a row of six department tabs, each
 * backed by a paged list fragment. onActivityCreated reads village_id from the arguments, wires
 * the back button and calls getThead, which sends the village id and the stored token to
 * "Gov/ywebgovermentList" through UtilTools.doThead. The reply arrives in mHandle. On status "0",
 * getData keeps the reply's "result" JSON in govermentContent and then builds the banner, the tab
 * list with its page fragments, the ViewPager adapter and the tab decoration, in that order. Any
 * other status only shows a toast, and nothing is built.
 */
package com.ralsatec.yeweihui.view.fragment.govrnment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.WebViewActivity;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.util.TextUtils;

public class GovrnmentHomeFragment extends BaseFragment {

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
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    /**
     * Holds one TabGovrnmentContentFragment per entry in tabs, in the same order, and is filled by
     * initDatas. MyPagerAdapter reads this field directly, so it must be filled before
     * initViewPager runs.
     */
    private List<Fragment> fragments;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.bannerAd)
    BGABanner bannerAd;
    @BindView(R.id.ad_linear)
    LinearLayout adLinear;


    View view;
    Unbinder unbinder;

    /**
     * Stays "" when there are no arguments. It is sent with the request here and passed to every
     * child page, which shows its empty state and makes no request when this is empty.
     */
    String village_id = "";

    String url = "";


    /**
     * Each map has the keys "id", "title" and "ico". The id is passed to the child page as its
     * department id, and "ico" is a mipmap resource name.
     */
    private List<Map<String, String>> tabs;


    /**
     * Is not derived from tabs.size(). With 6 here and MOVABLE_COUNT at 6, the test 6 > 6 is
     * false, so the tabs are laid out fixed rather than scrollable.
     */
    private int tabCount = 6;

    // Above this many tabs the TabLayout scrolls instead of being fixed
    public static final int MOVABLE_COUNT = 6;

    /**
     * Holds the reply's "result" object as a JSON string. adInit parses it, and the banner click
     * handler parses it again on each click.
     */
    String govermentContent = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_govrnment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the inherited context that the toast, the tab inflation and the Picasso loads use
        // later.
        context = getActivity();
        initBind();

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getString returns null when the key is absent, and that null then replaces
            // the "" default.
            village_id = bundle.getString("village_id");
        }
        eventView();

        // The request runs asynchronously, so the tabs and the banner exist only after mHandle
        // handles a successful reply.
        getThead();

        topTitle.setText("便民政务");

    }

    private void initBind() {
        backBtn = (ImageButton) view.findViewById(R.id.backBtn);
        topTitle = (Button) view.findViewById(R.id.top_title);
        tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);

    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                // Only finds a fragment that was added under exactly this tag, so whoever adds
                // this screen must use that tag for the back button to close it.
                Fragment fragment = fragmentManager.findFragmentByTag("GovrnmentHomeFragment");

                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.remove(fragment);
                fragmentTransaction.commit();
            }
        });
    }


    /**
     * Must run after initViewPager, because setupWithViewPager creates one tab per adapter page
     * and this method then replaces each tab's view. The loop assumes the adapter has as many
     * pages as tabs has entries, which holds because initDatas builds one fragment per tab.
     */
    private void initTabLayout() {
        tabLayout.setTabMode(tabCount > MOVABLE_COUNT ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(android.R.color.holo_orange_light));
        tabLayout.setSelectedTabIndicatorHeight((int) getResources().getDimension(R.dimen.indicatorHeight));
        // The adapter does not override getPageTitle, so the custom views set below are what
        // supply each tab's title and icon.
        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);

            View view = LayoutInflater.from(context)
                    .inflate(R.layout.tab_fragment_govrnment_home, tabLayout, false);
            ImageButton imgBtn = (ImageButton) view.findViewById(R.id.img_btn);
            TextView textView = (TextView) view.findViewById(R.id.title);

            textView.setText(tabs.get(i).get("title"));

            // Looks up names such as "de_01" among the mipmap resources. getIdentifier returns 0
            // when no resource has that name.
            int icoId = context.getResources().getIdentifier(tabs.get(i).get("ico"), "mipmap", context.getPackageName());

            imgBtn.setBackground(context.getResources().getDrawable(icoId));

            tab.setCustomView(view);
        }


    }

    private void initViewPager() {
        // Uses the child fragment manager so the page fragments are nested inside this fragment.
        viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager(), fragments));
    }

    /**
     * The tab list is fixed in code rather than taken from the reply. Its order sets the page
     * order, and each id is the department id the matching page requests.
     */
    private void initDatas() {


        // 初始化顶部菜单的一级标签
        tabs = new ArrayList<>();

        Map<String, String> map = new HashMap<String, String>();
        map.put("id", "1");
        map.put("title", "消防");
        map.put("ico", "de_01");
        tabs.add(map);

        Map<String, String> map2 = new HashMap<String, String>();
        map2.put("id", "2");
        map2.put("title", "住建");
        map2.put("ico", "de_02");
        tabs.add(map2);


        Map<String, String> map3 = new HashMap<String, String>();
        map3.put("id", "3");
        map3.put("title", "社保");
        map3.put("ico", "de_03");
        tabs.add(map3);

        Map<String, String> map4 = new HashMap<String, String>();
        map4.put("id", "4");
        map4.put("title", "城管");
        map4.put("ico", "de_04");
        tabs.add(map4);

        Map<String, String> map5 = new HashMap<String, String>();
        map5.put("id", "5");
        map5.put("title", "治安");
        map5.put("ico", "de_05");
        tabs.add(map5);

        Map<String, String> map6 = new HashMap<String, String>();
        map6.put("id", "6");
        map6.put("title", "计生");
        map6.put("ico", "de_06");
        tabs.add(map6);


        fragments = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) {
            fragments.add(TabGovrnmentContentFragment.newInstance(tabs.get(i).get("title").toString(), tabs.get(i).get("id"), village_id));
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * The token comes from the stored "ui_token" and falls back to "". The parameter map goes
     * through AppHttpOpenUrl.setHashMap before it is sent.
     */
    private void getThead() {

        String ui_token = SharedPreferences.getInstance().getString("ui_token", "");
        url = AppHttpOpenUrl.getUrl("Gov/ywebgovermentList");
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("village_id", village_id);

        param.put("token", ui_token);


        HashMap<String, String> map1 = AppHttpOpenUrl.setHashMap(param);

        UtilTools.doThead(mHandle, url, map1);
    }

    /**
     * The reply's Bundle carries "status", "msg" and "data". Only the status "0" counts as
     * success.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();

            String status = bundle.getString("status");
            String msgs = bundle.getString("msg");
            if ("0".equals(status)) {
                String data = bundle.getString("data");
                getData(data);

            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };


    /**
     * With empty data, this returns before building anything, so the banner and tabs stay empty.
     * The four init calls depend on their order: initDatas fills fragments before initViewPager
     * reads them, and the adapter must exist before initTabLayout. An exception in any step is
     * caught, which stops the steps after it.
     */
    private void getData(String data) {
        if (TextUtils.isEmpty(data)) {

            return;
        }
        try {
            govermentContent = JSON.parseObject(data).getString("result");

            adInit();
            initDatas();
            initViewPager();
            initTabLayout();
        } catch (Exception e) {

        }

    }

    /**
     * Serves pages straight from the outer fragments field, so getCount is its size (six here).
     * FragmentPagerAdapter keeps each page fragment it has created in memory.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }


    /**
     * Builds one image page per entry in result.ad.list. If "ad" or "list" is missing, the null
     * result throws and the catch adds a single fallback image page. For example, a list of 3
     * entries gives 3 pages, a missing "ad" gives 1 fallback page, and an empty list gives no
     * pages and no fallback.
     */
    private void adInit() {

        List<View> views = new ArrayList<View>();
        JSONObject jsonObject;
        JSONArray jsonArray;


        try {
            jsonObject = JSON.parseObject(govermentContent).getJSONObject("ad");
            jsonArray = jsonObject.getJSONArray("list");

            for (int i = 0; i < jsonArray.size(); i++) {
                jsonObject = jsonArray.getJSONObject(i);
                ImageView iv = new ImageView(context);

                Picasso.with(context)
                        .load(jsonObject.getString("top_pic"))
                        .placeholder(R.mipmap.no_pic)
                        .error(R.mipmap.no_pic)
                        .into(iv);

                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                views.add(iv);
            }

        } catch (Exception err) {
            views.add(UtilTools.getPageView(R.mipmap.ad_juweihui_home_10, context));
        }

        bannerAd.setData(views);
        // Each click parses govermentContent again and uses the clicked position to index ad.list.
        // It opens WebViewActivity only when ad.count parses to more than 0 and that entry has a
        // non-empty "ad_url". Any exception, such as a non-numeric count or a position beyond the
        // list, is caught, and the click then does nothing.
        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {

                try {
                    String adUrl = "";

                    JSONObject jsonObject = JSON.parseObject(govermentContent).getJSONObject("ad");


                    if (Integer.parseInt(jsonObject.getString("count")) > 0) {
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        if (jsonArray != null) {

                            jsonObject = jsonArray.getJSONObject(position);

                            if ((jsonObject.getString("ad_url") != null) && (!TextUtils.isEmpty(jsonObject.getString("ad_url")))) {

                                adUrl = jsonObject.getString("ad_url");
                                Intent intent = new Intent(context, WebViewActivity.class);
                                intent.putExtra("url", adUrl);
                                intent.putExtra("title", "详情");
                                startActivity(intent);
                            }

                        }
                    }

                } catch (Exception err) {

                }
            }
        });

        Utils.bgaBannerChange(bannerAd, context, 768, 327);


    }

}
