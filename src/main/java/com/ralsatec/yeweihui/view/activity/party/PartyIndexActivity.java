/*
 * Builds the party culture home screen. onCreate reads village_id and gov_id, fills a four-column
 * menu from a bundled JSON asset and posts a request to "Partybuilding/indexV2" with the stored
 * ui_token. The reply comes back through handler as a Bundle. On status "0" mainLayout parses it,
 * keeps the ad, knowledge, street article and building activity JSON strings plus gov_id and sign,
 * and then fills the banner, knowledge grid, article list and activity list. If it has nothing to
 * show, it shows the empty layout instead. Menu entries, list items and "more" links open other
 * activities, passing gov_id and village_id or an item id read from the clicked view's tag.
 */
package com.ralsatec.yeweihui.view.activity.party;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.ListViewForScrollView;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.ClickCheck;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.WebViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PartyIndexActivity extends BaseActivity {

    @BindView(R.id.left_bar)
    LinearLayout leftBar;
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
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.menu_party)
    GridView menuParty;
    @BindView(R.id.ad_linear)
    LinearLayout adLinear;
    @BindView(R.id.bannerAd)
    BGABanner bannerAd;
    @BindView(R.id.party_articles_list)
    ListViewForScrollView partyArticlesList;
    @BindView(R.id.streetpartyarticles_title)
    TextView streetpartyarticlesTitle;
    @BindView(R.id.activities_title)
    TextView activitiesTitle;
    @BindView(R.id.party_ba_list)
    ListViewForScrollView partyBaList;
    @BindView(R.id.knowledge_gv)
    GridView knowledgeGv;
    @BindView(R.id.bar_knowledge_title)
    TextView barKnowledgeTitle;
    View view;

    /**
     * 小区编号
     */
    String village_id = "0";
    /**
     * 广告
     */
    String adString = "";
    /**
     * 党务知识
     */
    String knowledgepartyString = "";
    /**
     * 街道支部活动文章
     */
    String streetPartyArticlesString = "";

    /**
     * 建设活动
     */
    String partyBuildingActivitiesString = "";

    Context context;

    @BindView(R.id.ba_more)
    TextView baMore;
    @BindView(R.id.ba_streetpartyarticles_more)
    TextView baStreetpartyarticlesMore;
    @BindView(R.id.ba_knowledge_more)
    TextView baKnowledgeMore;

    /**
     * Starts as "0", is replaced by the intent extra and then by the gov_id in a successful server
     * result, so later clicks pass the server value.
     */
    String gov_id = "0";

    /**
     * 签到
     */
    String sign = "0";

    /**
     * 广告列表
     */
    JSONArray arrayAdList = null;

    /**
     * The back listener is set before the extras are read, so the back button can finish the
     * activity; the menu comes from a local asset and does not wait for the network reply.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.party_index_layout);
        ButterKnife.bind(this);
        context = this;
        eventView();

        Intent intentFrom = getIntent();
        if (intentFrom != null) {
            village_id = intentFrom.getStringExtra("village_id");
            gov_id = intentFrom.getStringExtra("gov_id");
        } else {
            Toast.makeText(context, "没有找到小区编号", Toast.LENGTH_SHORT).show();
            backBtn.callOnClick();
        }

        topTitle.setText("党建文化");
        getThread();
        getMenu();
    }


    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Sends village_id and the saved token; UtilTools.doThead is given handler, which must receive
     * the outcome as a Bundle with "status", "msg" and "data" keys.
     */
    private void getThread() {

        String token = SharedPreferences.getInstance().getString("ui_token", "");
        String url = AppHttpOpenUrl.getUrl("Partybuilding/indexV2");

        HashMap<String, String> map = new HashMap<>();
        map.put("village_id", village_id);
        map.put("token", token);
        HashMap<String, String> params = AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(handler, url, params);
    }

    /**
     * 主页面布局
     *
     * @param result 返回的参数
     */
    private void mainLayout(String result) {
        // Parses the full reply; a status other than "0" leaves every stored string unchanged and
        // builds no sections.
        JSONObject jsonObject = JSON.parseObject(result);
        String status = jsonObject.getString("status");
        if ("0".equals(status)) {
            //成功
            JSONObject resultJson = jsonObject.getJSONObject("result");
            adString = resultJson.getString("ad");
            knowledgepartyString = resultJson.getString("knowledgeparty");
            streetPartyArticlesString = resultJson.getString("streetpartyarticles");
            partyBuildingActivitiesString = resultJson.getString("partybuildingactivities");
            gov_id = resultJson.getString("gov_id");
            sign = resultJson.getString("sign");
            //判断是否存在数据,街道党工委文章、知识为空
            List<Map<String, String>> listKnowledge = ParentBusiness
                    .dataMakeJsonToArray(knowledgepartyString, "list");
            List<Map<String, String>> listSpa = ParentBusiness
                    .dataMakeJsonToArray(streetPartyArticlesString, "list");
            // The empty view is shown only when both knowledge and street article lists are empty;
            // if either has one item, all four sections are built, including the banner and
            // activities.
            if (listKnowledge.size() <= 0 && listSpa.size() <= 0) {
                //数据为空
                emptyLayout.showEmpty();
                return;
            } else {
                //内容
                getAd();
                knowledgepartyLayout();
                getStreetParty();
                getPartyBuildingActivities();
            }

        }

        // Runs only if the return above was not taken; for example, sign "1" with a non-empty
        // knowledge list shows the sign-in toast, while sign "1" with both lists empty shows no
        // toast.
        if ("1".equals(sign)) {
            Toast.makeText(context, "签到成功!", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * 获取菜单选项
     */

    private void getMenu() {
        // The asset's "result" field holds JSON whose "list" becomes the menu rows given to
        // PartyMenuBaseAdapter.
        String tjsonData = "partymembermenu1.json";
        JSONObject jsonObjectFrom = JSON.parseObject(UtilTools.getAssetsFile(context, tjsonData));
        List<Map<String, String>> menuList = new ArrayList<>();
        menuList = ParentBusiness.dataMakeJsonToArray(jsonObjectFrom.getString("result"), "list");
        PartyMenuBaseAdapter mbAdapter = new PartyMenuBaseAdapter(menuList, context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View resultView) {

                // The clicked view's tag must match one of the seven names below; any other tag
                // leaves intentFrom null, and the click does nothing.
                String clickTag = resultView.getTag().toString();

                Intent intentFrom = null;
                switch (clickTag) {
                    case "PartyBranchFragment":
                        intentFrom = new Intent(context, PartyBranchActivity.class);
                        break;
                    case "PartybuildingactivitiesTagFragment":
                        intentFrom = new Intent(context, PartybuildingactivitiesTagActivity.class);
                        break;
                    case "PartyArticlesTabFragment":
                        intentFrom = new Intent(context, PartyArticlesTabActivity.class);
                        break;
                    case "KnowledgepartyFragment":
                        intentFrom = new Intent(context, KnowledgepartyActivity.class);
                        break;
                    case "PartyKnowledgeListFragment":
                        intentFrom = new Intent(context, PartyKnowledgeListActivity.class);
                        break;
                    case "PartyMailboxFragment":
                        intentFrom = new Intent(context, PartyMailboxActivity.class);
                        break;
                    case "PartyInfoListFragment":
                        intentFrom = new Intent(context, PartyInfoListActivity.class);
                        break;

                }
                if (intentFrom != null) {
                    intentFrom.putExtra("gov_id", gov_id);
                    intentFrom.putExtra("village_id", village_id);
                    startActivity(intentFrom);
                }

            }
        });
        menuParty.setAdapter(mbAdapter);
        // Four columns, each a quarter of the app width; at a width of 1080 the column width is
        // 270.
        menuParty.setNumColumns(4);
        menuParty.setColumnWidth(Utils.widthApp(context) / 4);

    }


    /**************************************广告*********************************************/
    /**
     * 广告管理
     */
    private void getAd() {
        // Falls back to the single ad_01 image in four cases: empty adString, a count of 0 or
        // less, a positive count with an empty list, or any parsing exception.
        List<View> views = new ArrayList<>();
        if (!TextUtils.isEmpty(adString)) {
            try {
                JSONObject jsonObject = JSON.parseObject(adString);
                // count is parsed as an integer, so a non-numeric value throws and reaches the
                // catch below; a count of "2" with two list entries yields two ImageViews.
                if (Integer.parseInt(jsonObject.getString("count")) > 0) {
                    arrayAdList = jsonObject.getJSONArray("list");
                    for (int k = 0; k < arrayAdList.size(); k++) {
                        JSONObject jsa = arrayAdList.getJSONObject(k);
                        ImageView iv = new ImageView(context);
                        iv.setScaleType(ImageView.ScaleType.FIT_XY);
                        // Each ad image loads from its top_pic URL, with no_pic shown while it
                        // loads and if it fails.
                        Picasso.with(context).load(jsa.getString("top_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(iv);
                        views.add(iv);
                    }
                    if (arrayAdList.size() == 0) {
                        views.add(UtilTools.getPageView(R.mipmap.ad_01, context));
                    }

                } else {
                    //固定图
                    views.add(UtilTools.getPageView(R.mipmap.ad_01, context));
                }
            } catch (Exception e) {
                views.add(UtilTools.getPageView(R.mipmap.ad_01, context));
            }
        } else {
            //固定图
            views.add(UtilTools.getPageView(R.mipmap.ad_01, context));
        }

        bannerAd.setData(views);
        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                // The position check keeps fallback-image clicks from reading ads that are not
                // there, because arrayAdList stays null when no ad list was read.
                if (arrayAdList != null && position < arrayAdList.size()) {
                    JSONObject arrayAdData = arrayAdList.getJSONObject(position);
                    if (arrayAdData.getString("ad_url") != null && !TextUtils.isEmpty(arrayAdData.getString("ad_url"))) {
                        // An ad_url of "#" means the ad has no link, so the tap opens nothing.
                        if (!"#".equals(arrayAdData.getString("ad_url"))) {
                            // ClickCheck.clickFast is shared static state: the click returns early
                            // while it is set, and it is set before the launch so a quick second
                            // tap does not open a second page.
                            if (ClickCheck.clickFast) {
                                return;
                            }
                            ClickCheck.clickFast = true;

                            String adUrl = arrayAdData.getString("ad_url");
                            Intent intentFrom = new Intent(context, WebViewActivity.class);
                            intentFrom.putExtra("url", adUrl);
                            intentFrom.putExtra("title", "详情");

                            startActivity(intentFrom);
                        }
                    }
                }


            }
        });
        /**
         * ImageView itemView, String model, int position
         * itemView 当前item对应的ImageView
         * model  当前item对应的 图片url
         * position item索引
         */

        Utils.bgaBannerChange(bannerAd, context, 768, 300);
    }


    /***********************************************************************************************/
    /**
     * 党务知识
     */
    private void knowledgepartyLayout() {
        // Each item's id comes from the clicked view's tag and is sent as kp_id to the knowledge
        // detail page.
        List<Map<String, String>> list = ParentBusiness.dataMakeJsonToArray(knowledgepartyString, "list");
        KnowledgepartyItemApapter kpAdapter = new KnowledgepartyItemApapter(list, context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View resultView) {
                String kpId = resultView.getTag().toString();
                Intent intentFrom = new Intent(context, ContentShowPartKnowledgepartyActivity.class);
                intentFrom.putExtra("kp_id", kpId);
                intentFrom.putExtra("title", "党务知识");
                startActivity(intentFrom);
            }
        });
        knowledgeGv.setAdapter(kpAdapter);
        // Two columns, each half of the app width.
        knowledgeGv.setNumColumns(2);
        knowledgeGv.setColumnWidth(Utils.widthApp(context) / 2);
        baKnowledgeMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentFrom = new Intent(context, PartyKnowledgeListActivity.class);
                //传递参数
                intentFrom.putExtra("gov_id", gov_id);
                intentFrom.putExtra("village_id", village_id);
                startActivity(intentFrom);
            }
        });
    }


    /**
     * 街道党工委文章
     */
    private void getStreetParty() {

        List<Map<String, String>> list = ParentBusiness.dataMakeJsonToArray(streetPartyArticlesString, "list");
        StreetpartyarticlesItemApapter spaAdapter = new StreetpartyarticlesItemApapter(list, context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View resultView) {
                // The tag of the clicked article view is passed on as spa_id.
                String spaId = resultView.getTag().toString();
                Intent intentFrom = new Intent(context, ContentShowPartArticleActivity.class);

                intentFrom.putExtra("spa_id", spaId);
                startActivity(intentFrom);
            }
        });
        partyArticlesList.setAdapter(spaAdapter);
        spaAdapter.notifyDataSetChanged();
        // The article list is a ListViewForScrollView, and after the adapter is set it is handed
        // with the adapter to Utils.changeList.
        Utils.changeList(partyArticlesList, spaAdapter);
        baStreetpartyarticlesMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentFrom = new Intent(context, PartyArticlesTabActivity.class);
                intentFrom.putExtra("gov_id", gov_id);
                intentFrom.putExtra("village_id", village_id);
                startActivity(intentFrom);

            }
        });
    }


    /**
     * 支部活动
     */

    private void getPartyBuildingActivities() {
        List<Map<String, String>> list = ParentBusiness.dataMakeJsonToArray(partyBuildingActivitiesString, "list");
        BuildingActivitiesBaseAdapter baAdapter = new BuildingActivitiesBaseAdapter(list, context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View resultView) {


            }
        });
        partyBaList.setAdapter(baAdapter);
        baAdapter.notifyDataSetChanged();

    }

    /******************************************************************************************
     *
     *            handler 通用handler
     *            参数：msg
     *
     ********************************************************************************************/
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String result = "";

            String status = data.getString("status");
            String status_message = data.getString("msg");

            // Only status "0" carries usable data; any other status just shows the "msg" text as a
            // toast.
            if ("0".equals(status)) {
                result = data.getString("data");
                // Any exception from parsing or building the layout is printed and swallowed, so
                // the screen keeps whatever it already showed.
                try {
                    mainLayout(result);
                } catch (Exception e) {
                    e.printStackTrace();

                }
            } else {

                RxToast.showToast(status_message);
            }
        }
    };

}
