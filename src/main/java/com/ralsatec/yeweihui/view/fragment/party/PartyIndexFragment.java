/*
 * Builds the party-building home page inside a host activity: it shows a back bar, a fixed menu
 * grid read from a local asset file, and four sections (ad banner, knowledge grid, street articles
 * list, activities list) filled from one server request. onActivityCreated reads the village id
 * from the arguments, starts the request through UtilTools.doThead and builds the menu at once.
 * The reply reaches the Handler, whose mainLayout stores each section's JSON text and gov_id in
 * fields and then builds the sections from them. Menu taps and "more" links stack child fragments
 * into R.id.content with village_id and gov_id as arguments.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.party.BuildingActivitiesBaseAdapter;
import com.ralsatec.yeweihui.adapter.party.KnowledgepartyItemApapter;
import com.ralsatec.yeweihui.adapter.party.PartyMenuBaseAdapter;
import com.ralsatec.yeweihui.adapter.party.StreetpartyarticlesItemApapter;
import com.ralsatec.yeweihui.custom.ListViewForScrollView;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.ClickCheck;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.WebViewActivity;
import com.ralsatec.yeweihui.view.activity.party.ContentShowPartArticleActivity;
import com.ralsatec.yeweihui.view.activity.party.ContentShowPartKnowledgepartyActivity;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PartyIndexFragment extends BaseFragment {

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
    @BindView(R.id.menu_party)
    GridView menuParty;
    @BindView(R.id.party_articles_list)
    ListViewForScrollView partyArticlesList;
    @BindView(R.id.activities_title)
    TextView activitiesTitle;
    @BindView(R.id.ba_more)
    Button baMore;
    @BindView(R.id.party_ba_list)
    ListViewForScrollView partyBaList;
    @BindView(R.id.bar_knowledge_title)
    TextView barKnowledgeTitle;
    @BindView(R.id.ba_knowledge_more)
    TextView baKnowledgeMore;
    @BindView(R.id.knowledge_gv)
    GridView knowledgeGv;
    @BindView(R.id.streetpartyarticles_title)
    TextView streetpartyarticlesTitle;
    @BindView(R.id.ba_streetpartyarticles_more)
    TextView baStreetpartyarticlesMore;


    /**
     * Root view returned by onCreateView; ButterKnife binds the annotated fields against it.
     */
    View view;
    Context context;
    /**
     * Defaults to "0" and is replaced from the "village_id" argument; Bundle.getString yields null
     * if the key is absent.
     */
    String village_id = "0";
    /**
     * The four section strings hold raw JSON sub-objects from the reply and stay empty until
     * mainLayout runs.
     */
    String adString = "";
    String knowledgepartyString = "";
    String streetPartyArticlesString = "";
    String partyBuildingActivitiesString = "";
    /**
     * Stays "0" until a reply arrives, so a menu tap made before then passes "0" to the child
     * fragment.
     */
    String gov_id = "0";
    /**
     * Set from the reply's "sign" field; "1" makes mainLayout show a check-in success toast.
     */
    String sign = "0";
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.party_index_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        eventView();
        // Without arguments this shows a toast and runs the back button's listener, which removes
        // the fragment tagged "PartyIndexFragment"; the code below still runs, so the request goes
        // out with village_id "0".
        Bundle bundle = this.getArguments();//得到从Activity传来的数据
        if (bundle != null) {
            village_id = bundle.getString("village_id");
        } else {
            Toast.makeText(context, "没有找到小区编号", Toast.LENGTH_SHORT).show();
            backBtn.callOnClick();
        }
        topTitle.setText("党建文化");
        // The request runs asynchronously and fills the sections later, while getMenu needs no
        // network data and builds the grid right away.
        getThread();
        getMenu();

    }

    private void eventView() {
        // Removal only works if the fragment was added under the tag "PartyIndexFragment"; if it
        // was added under another tag, the tap does nothing.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                Fragment myFragment = fragmentManager.findFragmentByTag("PartyIndexFragment");
                if (myFragment != null) {
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.remove(myFragment);
                    ft.commit();
                }
            }
        });

    }


    /**
     * Sends the village id and the stored "ui_token" (empty if none was saved), passes the map
     * through AppHttpOpenUrl.setHashMap and uses the map it returns; the reply is delivered to
     * handler.
     */
    private void getThread() {
        SharedPreferences sharedPreferences = SharedPreferences.getInstance();
        String token = sharedPreferences.getString("ui_token", "");
        String url = AppHttpOpenUrl.getUrl("Partybuilding/indexV2");
        HashMap<String, String> map = new HashMap<>();
        map.put("village_id", village_id);
        map.put("token", token);
        map = AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(handler, url, map);
    }


    /**
     * Reads "status", "msg" and "data" from the message bundle. A status other than "0" only shows
     * msg; otherwise the JSON text goes to mainLayout. Any parse or layout exception is printed
     * and swallowed, which leaves the sections as they were.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            Bundle data = message.getData();
            String status = data.getString("status");
            String msg = data.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            } else {
                String result = data.getString("data");
                try {
                    mainLayout(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * A second status check runs on the JSON body. All six fields must be assigned before the four
     * builders run, because each builder reads its own field. The sign check sits outside that
     * block, so if the body status is not "0", sign keeps its earlier value.
     */
    private void mainLayout(String result) {
        JSONObject obj = JSON.parseObject(result);
        if ("0".equals(obj.getString("status"))) {
            JSONObject resultObj = obj.getJSONObject("result");
            adString = resultObj.getString("ad");
            knowledgepartyString = resultObj.getString("knowledgeparty");
            streetPartyArticlesString = resultObj.getString("streetpartyarticles");
            partyBuildingActivitiesString = resultObj.getString("partybuildingactivities");
            gov_id = resultObj.getString("gov_id");
            sign = resultObj.getString("sign");
            getAd();
            knowledgepartyLayout();
            getStreetParty();
            getPartyBuildingActivities();
        }
        if ("1".equals(sign)) {
            Toast.makeText(context, "签到成功!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Menu entries come from the "list" inside "result" of partymembermenu1.json. Each tapped
     * cell's tag names the fragment to open, and the same string becomes that fragment's
     * transaction tag, so a later findFragmentByTag with that name can locate it.
     */
    private void getMenu() {
        String menu = UtilTools.getAssetsFile(context, "partymembermenu1.json");
        JSONObject jsonObject1 = JSON.parseObject(menu);
        List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
        dataList = ParentBusiness.dataMakeJsonToArray(jsonObject1.getString("result"), "list");
        PartyMenuBaseAdapter bpa = new PartyMenuBaseAdapter(dataList, context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
                String tag_type = view.getTag().toString();
                Fragment f = null;
                switch (tag_type) {
                    case "PartyInfoListFragment":
                        f = new PartyInfoListFragment();
                        break;
                    case "PartyMailboxFragment":
                        f = new PartyMailboxFragment();
                        break;
                    case "PartyKnowledgeListFragment":
                        f = new PartyKnowledgeListFragment();
                        break;
                    case "PartybuildingactivitiesTagFragment":
                        f = new PartybuildingactivitiesTagFragment();
                        break;
                    case "KnowledgepartyFragment":
                        f = new KnowledgepartyFragment();
                        break;
                    case "PartyBranchFragment":
                        f = new PartyBranchFragment();
                        break;
                    case "PartyArticlesTabFragment":
                        f = new PartyArticlesTabFragment();
                        break;
                }
                // The child is added over this fragment, not in its place, so it stays underneath.
                // gov_id is read at tap time, which is why a tap made before the reply arrives
                // sends "0".
                if (!TextUtils.isEmpty(tag_type)) {
                    FragmentManager fm2 = getFragmentManager();
                    FragmentTransaction ft2 = fm2.beginTransaction();
                    Bundle b2 = new Bundle();
                    b2.putString("village_id", village_id);//传入村委id
                    b2.putString("gov_id", gov_id);//传入乡镇id
                    f.setArguments(b2);
                    ft2.add(R.id.content, f, tag_type);
                    ft2.commit();
                }
            }
        });
        menuParty.setAdapter(bpa);
        // Four columns, each a quarter of Utils.widthApp(context); a width of 1080 gives columns
        // of 270.
        menuParty.setNumColumns(4);
        menuParty.setColumnWidth(Utils.widthApp(context) / 4);


    }


    /**
     * 获取广告图片
     */
    JSONArray arrayAdList = null;

    /**
     * Shows the single local ad_01 page when adString is empty, when "count" is 0 or less, when
     * the list is empty, or when any exception is thrown (a non-numeric count, for example).
     * Otherwise each list item becomes an ImageView that loads "top_pic" and shows no_pic while
     * loading or on error.
     */
    private void getAd() {
        List<View> views = new ArrayList<View>();
        if (!TextUtils.isEmpty(adString)) {
            try {
                JSONObject adJson = JSON.parseObject(adString);
                if (Integer.parseInt(adJson.getString("count")) > 0) {
                    arrayAdList = adJson.getJSONArray("list");
                    for (int i = 0; i < arrayAdList.size(); i++) {
                        JSONObject aditem = arrayAdList.getJSONObject(i);
                        ImageView imageView = new ImageView(getActivity());
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        Picasso.with(context).load(aditem.getString("top_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(imageView);
                        views.add(imageView);
                    }
                    if (arrayAdList.size() == 0) {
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
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, final int position) {
                // The bounds check ignores taps on a fallback page. An ad_url that is null, empty
                // or "#" means the ad has no link.
                if (arrayAdList != null && position < arrayAdList.size()) {
                    JSONObject item = arrayAdList.getJSONObject(position);
                    if (item.getString("ad_url") != null && !TextUtils.isEmpty(item.getString("ad_url")) && !"#".equals(item.getString("ad_url"))) {
                        // Once the shared ClickCheck.clickFast flag is set, later taps return here
                        // until other code clears it.
                        if (ClickCheck.clickFast) {
                            return;
                        }
                        ClickCheck.clickFast = true;
                        String url = item.getString("ad_url");
                        Intent intent = new Intent(getContext().getApplicationContext(), WebViewActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("title", "详情");
                        startActivity(intent);
                    }
                }
            }
        });
        Utils.bgaBannerChange(bannerAd, context, 768, 300);
    }

    /**
     * Shows the knowledge items from the "list" key in two columns of half the app width each. A
     * cell's tag is its kp_id, which is passed to the detail activity.
     */
    private void knowledgepartyLayout() {
        List<Map<String, String>> data = ParentBusiness.dataMakeJsonToArray(knowledgepartyString, "list");
        KnowledgepartyItemApapter pa = new KnowledgepartyItemApapter(data, context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
                String kp_id = view.getTag().toString();
                Intent intent = new Intent(context, ContentShowPartKnowledgepartyActivity.class);
                intent.putExtra("kp_id", kp_id);
                intent.putExtra("title", "党务知识");
                startActivity(intent);
            }
        });
        knowledgeGv.setAdapter(pa);
        knowledgeGv.setNumColumns(2);
        knowledgeGv.setColumnWidth(Utils.widthApp(context) / 2);
        baKnowledgeMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment f = new PartyKnowledgeListFragment();
                FragmentManager fm2 = getFragmentManager();
                FragmentTransaction ft2 = fm2.beginTransaction();
                Bundle b2 = new Bundle();
                b2.putString("village_id", village_id);//传入村委id
                b2.putString("gov_id", gov_id);//传入乡镇id
                f.setArguments(b2);
                ft2.add(R.id.content, f, "PartyKnowledgeListFragment");
                ft2.commit();
            }
        });
    }


    /**
     * Each row's tag is its spa_id, which is passed to the article activity. Utils.changeList runs
     * after setAdapter so it works with the filled adapter.
     */
    private void getStreetParty() {
        List<Map<String, String>> data = ParentBusiness.dataMakeJsonToArray(streetPartyArticlesString, "list");
        StreetpartyarticlesItemApapter pa = new StreetpartyarticlesItemApapter(data, context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
                String spa_id = view.getTag().toString();
                Intent intent = new Intent(context, ContentShowPartArticleActivity.class);
                intent.putExtra("spa_id", spa_id);
                startActivity(intent);
            }
        });
        partyArticlesList.setAdapter(pa);
        pa.notifyDataSetChanged();
        Utils.changeList(partyArticlesList, pa);
        baStreetpartyarticlesMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment f = new PartyArticlesTabFragment();
                FragmentManager fm2 = getFragmentManager();
                FragmentTransaction ft2 = fm2.beginTransaction();
                Bundle b2 = new Bundle();
                b2.putString("village_id", village_id);//传入村委id
                b2.putString("gov_id", gov_id);//传入乡镇id
                f.setArguments(b2);
                ft2.add(R.id.content, f, "PartyArticlesTabFragment");
                ft2.commit();
            }
        });
    }

    /**
     * Activity rows get a click callback that does nothing.
     */
    private void getPartyBuildingActivities() {
        List<Map<String, String>> data = ParentBusiness.dataMakeJsonToArray(partyBuildingActivitiesString, "list");
        BuildingActivitiesBaseAdapter pa = new BuildingActivitiesBaseAdapter(data, context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
            }
        });
        partyBaList.setAdapter(pa);
        pa.notifyDataSetChanged();
    }

    /**
     * 销毁Fragment中的布局
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
