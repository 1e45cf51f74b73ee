/*
 * Shows a page with four sections: an ad banner, a horizontal "hot" list, a two-column grid and a
 * horizontal "points" list, all filled from one network response. onCreateView inflates and binds
 * the views. onActivityCreated then wires the button listeners and starts the request through
 * UtilTools.doThead, whose result comes back to the handler. The handler hands the data string to
 * mainLayout, which stores four JSON strings in fields; getAd, getHot, getColumn and getPoints
 * each build one section from its string. The "more" buttons add list fragments into R.id.content,
 * passing village_id, gov_id and a catalog value of 1, 2 or 3.
 */
package com.ralsatec.yeweihui.view.fragment.party;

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
import com.ralsatec.yeweihui.adapter.party.ColumnAdapter;
import com.ralsatec.yeweihui.adapter.party.HotRecycler;
import com.ralsatec.yeweihui.adapter.party.PointsRecycler;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.ClickCheck;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.WebViewActivity;
import com.ralsatec.yeweihui.view.activity.party.ShowPartKnowledgepartyActivity;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * View fields are filled by ButterKnife.bind in onCreateView and nulled again by unbind in
 * onDestroyView, so they are only usable between those two calls.
 */
public class KnowledgepartyFragment extends BaseFragment {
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
    @BindView(R.id.add_villageyeweihui)
    Button addVillageyeweihui;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.bannerAd)
    BGABanner bannerAd;
    @BindView(R.id.ad_linear)
    LinearLayout adLinear;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.btn_more)
    Button btnMore;
    @BindView(R.id.bga_knowledgeparty_refresh)
    BGARefreshLayout bgaKnowledgepartyRefresh;
    @BindView(R.id.title_columu_tv)
    TextView titleColumuTv;
    @BindView(R.id.btn_columu_more)
    Button btnColumuMore;
    @BindView(R.id.columu_gridview)
    GridView columuGridview;
    @BindView(R.id.title_points_tv)
    TextView titlePointsTv;
    @BindView(R.id.btn_points_more)
    Button btnPointsMore;
    @BindView(R.id.recycler_knowledgepartyhot_recycler)
    RecyclerView recyclerKnowledgepartyhotRecycler;
    @BindView(R.id.pointsKnowledgeparty_Recycler)
    RecyclerView pointsKnowledgepartyRecycler;

    /**
     * Holds the binding returned in onCreateView so onDestroyView can release the same views.
     */
    Unbinder unbinder;
    /**
     * Assigned in onActivityCreated before the request starts, so the handler's toasts and the
     * adapters always receive a non-null context.
     */
    Context context;
    String gov_id = "";
    String village_id = "";
    /**
     * The four section strings are written by mainLayout before the matching get method reads
     * them; each stays empty until a successful response arrives.
     */
    String adString = "";
    String hotString = "";
    String columnString = "";
    String pointsString = "";
    /**
     * Stays null unless an ad object with a positive count is parsed; the banner click handler
     * reads it to map a page position to its ad entry.
     */
    JSONArray arrayAdList = null;
    @BindView(R.id.pointsKnowledgepartyReftesh)
    BGARefreshLayout pointsKnowledgepartyReftesh;
    View view;

    public KnowledgepartyFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // With a null parent the root's layout_ attributes are not resolved against the container,
        // and nothing is attached here.
        view = inflater.inflate(R.layout.knowledgeparty_layout, null);
        // Must run before eventView, because every listener is set on a bound field.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters: context first, then listeners, then the request whose reply uses
        // context.
        context = getActivity();
        eventView();
        getThread();
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes this fragment only if it was added under the tag
                // "KnowledgepartyFragment"; otherwise the tap does nothing.
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                Fragment fragment =  fragmentManager.findFragmentByTag("KnowledgepartyFragment");
                if (fragment != null) {
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.remove(fragment);
                    fragmentTransaction.commit();
                }

            }
        });

        btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is added on top rather than replacing this fragment, so this page stays
                // underneath, and no back stack entry is recorded.
                PartyKnowledgeHotFragment partyKnowledgeHotFragment = new PartyKnowledgeHotFragment();
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                Bundle bundle = new Bundle();
                bundle.putString("village_id",village_id);
                bundle.putString("gov_id",gov_id);
                bundle.putString("catalog","1");
                partyKnowledgeHotFragment.setArguments(bundle);
                fragmentTransaction.add(R.id.content, partyKnowledgeHotFragment, "PartyKnowledgeHotFragment");
                fragmentTransaction.commit();
            }
        });

        btnColumuMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PartyKnowledgeListFragment partyKnowledgeListFragment = new PartyKnowledgeListFragment();
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                Bundle bundle = new Bundle();
                bundle.putString("village_id",village_id);
                bundle.putString("gov_id",gov_id);
                // Catalog "2" and catalog "3" open the same fragment class under the same tag;
                // only the catalog value tells them apart.
                bundle.putString("catalog","2");
                partyKnowledgeListFragment.setArguments(bundle);
                fragmentTransaction.add(R.id.content, partyKnowledgeListFragment, "PartyKnowledgeListFragment");
                fragmentTransaction.commit();
            }
        });

        btnPointsMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PartyKnowledgeListFragment partyKnowledgeListFragment = new PartyKnowledgeListFragment();
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                Bundle bundle = new Bundle();
                bundle.putString("village_id",village_id);
                bundle.putString("gov_id",gov_id);
                bundle.putString("catalog","3");
                partyKnowledgeListFragment.setArguments(bundle);
                fragmentTransaction.add(R.id.content, partyKnowledgeListFragment, "PartyKnowledgeListFragment");
                fragmentTransaction.commit();
            }
        });
    }

    private void getThread() {
        // Falls back to an empty token when none is stored.
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        String url = AppHttpOpenUrl.getUrl("Knowledgeparty/index");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("village_id", village_id);
        map.put("token", token);
        HashMap<String, String> reqWebsite = AppHttpOpenUrl.setHashMap(map);

        UtilTools.doThead(handler, url, reqWebsite);
    }

    /**
     * Built with the no-argument constructor, so it runs on the Looper of the thread that
     * constructs the fragment.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String returnMsg = bundle.getString("msg");
            // Status "0" at this outer level means the request itself succeeded; mainLayout checks
            // a second status inside the payload.
            if ("0".equals(status)) {

                String returnJsonData = bundle.getString("data");
                // Any exception from bad JSON or a missing "result" object is printed here and
                // leaves all four sections unbuilt.
                try {
                    mainLayout(returnJsonData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(context, returnMsg, Toast.LENGTH_SHORT).show();
            }

        }
    };

    // 主体部分数据加载和adapter的创建调用
    private void mainLayout(String returnJsonData) {
        // Status "0" inside the payload is required before the "result" object is read; any other
        // value shows that payload's own msg.
        JSONObject jsonObject3 = JSON.parseObject(returnJsonData);
        String status = jsonObject3.getString("status");
        if ("0".equals(status)) {

            JSONObject jsonData = jsonObject3.getJSONObject("result");
            adString = jsonData.getString("ad");
            hotString = jsonData.getString("knowledgepartyhot");
            columnString = jsonData.getString("knowledgepartycolumu");
            pointsString = jsonData.getString("knowledgepartypoints");
            // Each section parses only its own string, so a section whose key is absent gets a
            // null string and falls back to its empty handling.
            getAd();
            getHot();
            getColumn();
            getPoints();
        } else {
            Toast.makeText(context, jsonObject3.getString("msg"), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Builds the banner pages. It loads one ImageView per ad item from top_pic, using no_pic as
     * both placeholder and error image. The single ad_01 page is used when the string is empty,
     * count is not positive, the list is empty, or parsing throws. For example, count "3" with
     * three items gives three pages, while count "0" gives one default page. A non-numeric count
     * makes parseInt throw, and the default page is used. If a throw happens partway through the
     * loop, the default page is appended after the images already added.
     */
    private void getAd() {

        List<View> views = new ArrayList<>();
        if (!TextUtils.isEmpty(adString)) {
            try {
                JSONObject adJson=JSON.parseObject(adString);
                if (Integer.parseInt(adJson.getString("count"))>0) {
                    arrayAdList = adJson.getJSONArray("list");
                    for (int i = 0; i < arrayAdList.size(); i++) {
                        JSONObject adItem = arrayAdList.getJSONObject(i);
                        ImageView iv = new ImageView(getActivity());
                        iv.setScaleType(ImageView.ScaleType.FIT_XY);
                        Picasso.with(context).load(adItem.getString("top_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(iv);
                        views.add(iv);
                    }
                    if (arrayAdList.size()==0) {
                        views.add(UtilTools.getPageView(R.mipmap.ad_01, context));
                    }
                } else {
                    views.add(UtilTools.getPageView(R.mipmap.ad_01, context));
                }
            } catch (Exception e) {
                views.add(UtilTools.getPageView(R.mipmap.ad_01, context));
            }
        } else {
            views.add(UtilTools.getPageView(R.mipmap.ad_01, context));
        }

        bannerAd.setData(views);
        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                // The bounds check makes taps on the default page do nothing, because arrayAdList
                // is then null or shorter than the position.
                if (arrayAdList != null && position < arrayAdList.size()) {
                    //跳转网页
                    JSONObject jsonObject1 = arrayAdList.getJSONObject(position);

                    // Entries whose ad_url is null, empty or "#" are not linked, so tapping them
                    // does nothing.
                    if (jsonObject1.getString("ad_url")==null || TextUtils.isEmpty(jsonObject1.getString("ad_url")) ||"#".equals(jsonObject1.getString("ad_url"))) {
                        return;
                    }
                    // While the shared ClickCheck.clickFast flag is true, taps are ignored.
                    // Setting it before startActivity makes a quick second tap return early
                    // instead of opening a second page.
                    if (ClickCheck.clickFast) {
                        return;
                    }
                    ClickCheck.clickFast = true;
                    String hrefUrl = jsonObject1.getString("ad_url");

                    Intent intent1 = new Intent(getContext().getApplicationContext(), WebViewActivity.class);
                    intent1.putExtra("url", hrefUrl);
                    intent1.putExtra("title", "详情");
                    startActivity(intent1);
                }
            }
        });

        // Called after setData so it acts on the banner that already holds its pages.
        Utils.bgaBannerChange(bannerAd,context,768,300);

    }

    private void getHot() {
        List<Map<String, String>> list = new ArrayList<>();
        // Extracts the "list" array of hotString as maps; the empty ArrayList above is replaced by
        // this result.
        list = ParentBusiness.dataMakeJsonToArray(hotString, "list");

        // 创建一个线性布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL, false);
        recyclerKnowledgepartyhotRecycler.setLayoutManager(layoutManager);
        recyclerKnowledgepartyhotRecycler.setHasFixedSize(true);
        // Nested scrolling is disabled so this horizontal list does not take part in the enclosing
        // refresh layout's scrolling.
        recyclerKnowledgepartyhotRecycler.setNestedScrollingEnabled(false);
        // 创建Adapter，并指定数据集
        HotRecycler adapter = new HotRecycler(context);
        // Unlike the grid and points sections, the adapter is attached even when the list is
        // empty; it just receives no data.
        if (list.size() > 0) {
            adapter.setData(list);
        }

        // 设置Adapter
        recyclerKnowledgepartyhotRecycler.setAdapter(adapter);
        adapter.setOnItemClickLitsener(new HotRecycler.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked item's view tag carries the kp_id that the detail activity loads.
                String kp_id = view.getTag().toString();
                Intent intent = new Intent(context, ShowPartKnowledgepartyActivity.class);
                intent.putExtra("kp_id", kp_id);
                intent.putExtra("title", "热门专辑");
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

        });
    }

    private void getColumn() {

        List<Map<String, String>> list = new ArrayList<>();
        list = ParentBusiness.dataMakeJsonToArray(columnString, "list");
        // With an empty list no adapter is set, so the grid keeps whatever it showed before, or
        // nothing.
        if (list.size() > 0) {
            ColumnAdapter columnAdapter = new ColumnAdapter(list, context, new ViewBtnClickInterface() {
                @Override
                public void clickResult(View view) {

                }
            });
            columuGridview.setAdapter(columnAdapter);
            columuGridview.setNumColumns(2);
            // Each of the two columns is half the width from Utils.widthApp; for example, 1080
            // gives 540 per column.
            columuGridview.setColumnWidth(Utils.widthApp(context) / 2);
        }

    }

    private void getPoints() {

        List<Map<String, String>> list = new ArrayList<>();
        list = ParentBusiness.dataMakeJsonToArray(pointsString, "list");
        // Same horizontal setup as the hot list, but the whole section is skipped when the list is
        // empty.
        if (list.size() > 0) {
            // 创建一个线性布局管理器
            LinearLayoutManager layoutManager = new LinearLayoutManager(context,
                    LinearLayoutManager.HORIZONTAL, false);
            pointsKnowledgepartyRecycler.setLayoutManager(layoutManager);
            pointsKnowledgepartyRecycler.setHasFixedSize(true);
            pointsKnowledgepartyRecycler.setNestedScrollingEnabled(false);
            // 创建Adapter，并指定数据集
            PointsRecycler adapter = new PointsRecycler(context);
            adapter.setData(list);
            // 设置Adapter
            pointsKnowledgepartyRecycler.setAdapter(adapter);
            adapter.setOnItemClickLitsener(new PointsRecycler.onItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The title differs from the hot list so the shared detail activity can label
                    // its page.
                    String kp_id = view.getTag().toString();
                    Intent intent = new Intent(context, ShowPartKnowledgepartyActivity.class);
                    intent.putExtra("kp_id", kp_id);
                    intent.putExtra("title", "知识点");
                    startActivity(intent);
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }

            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field; calling it a second time would throw, which is why it
        // runs only once per view lifecycle.
        unbinder.unbind();
    }
}
