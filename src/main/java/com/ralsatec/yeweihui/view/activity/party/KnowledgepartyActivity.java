/*
 * Loads one village's party-knowledge page. A single request sends the village id and the stored
 * token, and the reply fills four sections: a picture banner, a horizontal hot list, a two-column
 * grid and a horizontal points list. init reads the village id, wires the header buttons and then
 * starts the request. The reply arrives through handler, which calls mainLayout; mainLayout stores
 * four JSON fragments in fields and builds each section from them in turn. The "more" buttons and
 * item taps open other party screens, passing ids and a catalog code.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.WebViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KnowledgepartyActivity extends BaseActivity {

    /**
     * Sent with each "more" button; nothing in this class assigns it, so it goes out as the empty
     * string.
     */
    String gov_id = "";
    /**
     * Taken from the launching intent and sent both in the request and to the screens opened from
     * here; it is null if the extra was not supplied.
     */
    String village_id = "";

    /**
     * Raw JSON text of each section, copied out of the response's result object by mainLayout and
     * parsed again by the matching get method.
     */
    String adString = "";
    String hotString = "";
    String columnString = "";
    String pointsString = "";

    /**
     * Ad list from the last parse, kept so the banner click callback can look up each slide's
     * link. It stays null until an ad block with a positive count is read, so taps on the fallback
     * image find nothing.
     */
    JSONArray arrayAdList = null;

    private Context context;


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
    @BindView(R.id.pointsKnowledgepartyReftesh)
    BGARefreshLayout pointsKnowledgepartyReftesh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.knowledgeparty_layout);

        // Binding must come before init, because init and the methods it calls use the bound
        // views.
        ButterKnife.bind(this);
        this.context = this;

        init();
    }

    public void init(){
        Intent intent = getIntent();
        if(null != intent){
            this.village_id = intent.getStringExtra("village_id");
        }else{
            backBtn.callOnClick();
        }
        // Listeners are attached before the request starts, so the buttons work even if the reply
        // never arrives or fails.
        eventView();

        // The request runs through UtilTools.doThead and its result comes back later through
        // handler, so nothing after this call can rely on the data.
        getThread();
    }


    /**
     * Created while the activity is built, so it delivers on the main thread and may touch views.
     * It expects a Bundle with "status", "msg" and "data". Status "0" passes the body on; any
     * other status shows "msg" as a toast.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();

            String statusMsg = bundle.getString("status");
            String prompt = bundle.getString("msg");

            if("0".equals(statusMsg)){
                String data = bundle.getString("data");

                // A body that is not JSON, or that lacks the expected objects, throws here; the
                // error is only printed and the page stays unfilled.
                try {
                    mainLayout(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }else{
                Toast.makeText(context, prompt, Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void eventView(){

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each "more" button passes the same ids and differs only in the catalog code. "1" opens
        // the hot list screen, while "2" and "3" open the general list screen for the column and
        // points sections.
        btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PartyKnowledgeHotActivity.class);
                intent.putExtra("gov_id", gov_id);
                intent.putExtra("village_id", village_id);
                intent.putExtra("catalog", "1");
                startActivity(intent);
            }
        });

        btnColumuMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PartyKnowledgeListActivity.class);
                intent.putExtra("gov_id", gov_id);
                intent.putExtra("village_id", village_id);
                intent.putExtra("catalog", "2");
                startActivity(intent);
            }
        });

        btnPointsMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PartyKnowledgeListActivity.class);
                intent.putExtra("gov_id", gov_id);
                intent.putExtra("village_id", village_id);
                intent.putExtra("catalog", "3");
                startActivity(intent);
            }
        });


    }

    /**
     * The token is read from the shared preference "ui_token" and is empty when absent. The
     * parameter map passes through AppHttpOpenUrl.setHashMap before it is sent, and the response
     * goes to handler.
     */
    private void getThread(){

        SharedPreferences preferences  = SharedPreferences.getInstance();
        String token  = preferences.getString("ui_token", "");

        String url = AppHttpOpenUrl.getUrl("Knowledgeparty/index");

        HashMap<String, String> maps = new HashMap<>();
        maps.put("village_id", village_id);
        maps.put("token", token);

        HashMap<String, String> mapResult = AppHttpOpenUrl.setHashMap(maps);

        UtilTools.doThead(handler, url, mapResult);

    }

    /**
     * The body carries its own status, which is checked separately from the one in the message
     * bundle; only "0" proceeds. A successful body must contain a "result" object. Its four
     * sub-values are kept as text, for example result.ad becomes adString, and each section is
     * then rebuilt from them.
     */
    private void mainLayout(String data){
        JSONObject jsonObject = JSON.parseObject(data);

        String status = jsonObject.getString("status");

        if("0".equals(status)){
            JSONObject jsonObject1 = jsonObject.getJSONObject("result");

            this.adString = jsonObject1.getString("ad");
            this.hotString = jsonObject1.getString("knowledgepartyhot");
            this.columnString = jsonObject1.getString("knowledgepartycolumu");
            this.pointsString = jsonObject1.getString("knowledgepartypoints");

            // The four builders do not depend on each other's output. An exception in one still
            // stops the later ones, because they all run inside handler's try.
            getAd();
            getHot();
            getColumn();
            getPoints();

        }else{
            Toast.makeText(this.context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Builds the banner pages: one ImageView per entry in ad.list, loaded from its "top_pic" URL,
     * with no_pic shown as placeholder and on error. A single ad_01 page is used instead when
     * adString is empty, when "count" is zero or negative, when the list is empty, or when parsing
     * throws. Example: count "2" with two entries gives two pages, while count "abc" makes
     * parseInt throw NumberFormatException and yields the one fallback page.
     */
    private void getAd(){

        List<View> views = new ArrayList<>();
        if(!TextUtils.isEmpty(adString)){
            try {
                JSONObject jsonObjectAd = JSON.parseObject(adString);
                // "count" decides whether the list is read at all; a missing count hands null to
                // parseInt, which throws, so control lands in the fallback.
                int count = Integer.parseInt(jsonObjectAd.getString("count"));

                if( count > 0){
                    arrayAdList = jsonObjectAd.getJSONArray("list");

                    for(int i=0; i < arrayAdList.size(); i++){
                        JSONObject jsonObjectBanner = arrayAdList.getJSONObject(i);

                        ImageView imageView = new ImageView(context);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        Picasso.with(context)
                                .load(jsonObjectBanner.getString("top_pic"))
                                .placeholder(R.mipmap.no_pic)
                                .error(R.mipmap.no_pic)
                                .into(imageView);

                        views.add(imageView);
                    }

                    // Count may be positive while the list is empty; this keeps the banner from
                    // getting no pages.
                    if(arrayAdList.size() == 0){
                        views.add(UtilTools.getPageView(R.mipmap.ad_01, context));
                    }
                }else{
                    views.add(UtilTools.getPageView(R.mipmap.ad_01, context));
                }

            } catch (Exception e) {
                views.add(UtilTools.getPageView(R.mipmap.ad_01, context));
            }
        }else{
            views.add(UtilTools.getPageView(R.mipmap.ad_01, context));
        }

        // Every path above adds at least one view, so setData never receives an empty list.
        bannerAd.setData(views);
        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {

                // Position is checked against the stored list, so taps on the fallback page, or
                // taps before any list was parsed, do nothing.
                if(null != arrayAdList && position < arrayAdList.size()){
                    JSONObject jsonObjectBanner = arrayAdList.getJSONObject(position);

                    if(null != jsonObjectBanner.getString("ad_url")){
                        // An empty link or "#" means no target. Any other value opens
                        // WebViewActivity with the URL and the title "详情".
                        if(!TextUtils.isEmpty(jsonObjectBanner.getString("ad_url")) && !"#".equals(jsonObjectBanner.getString("ad_url"))){


                            // ClickCheck.clickFast is a shared static flag. Once it is set here,
                            // later banner taps return early until other code clears it.
                            if(ClickCheck.clickFast){
                                return;
                            }
                            ClickCheck.clickFast = true;

                            String url = jsonObjectBanner.getString("ad_url");

                            Intent intent = new Intent(context, WebViewActivity.class);
                            intent.putExtra("url", url);
                            intent.putExtra("title", "详情");
                            startActivity(intent);

                        }else{
                            return;
                        }
                    }
                }

            }
        });
        // Called after the pages are set, with 768 and 300 passed as given.
        Utils.bgaBannerChange(bannerAd, context, 768, 300);

    }

    /**
     * The adapter is always attached but receives data only when the list is non-empty, so an
     * empty hot section still has an adapter, just without items.
     */
    private void getHot(){
        List<Map<String, String>> hotList = new ArrayList<>();
        hotList = ParentBusiness.dataMakeJsonToArray(this.hotString, "list");

        recyclerKnowledgepartyhotRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyclerKnowledgepartyhotRecycler.setHasFixedSize(true);
        recyclerKnowledgepartyhotRecycler.setNestedScrollingEnabled(false);

        HotRecycler initAdapter = new HotRecycler(context);

        if(hotList.size() > 0){
            initAdapter.setData(hotList);
        }
        recyclerKnowledgepartyhotRecycler.setAdapter(initAdapter);

        initAdapter.setOnItemClickLitsener(new HotRecycler.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // kp_id comes from the item view's tag, which the adapter must set; a null tag
                // would throw NullPointerException here.
                String kpid = view.getTag().toString();

                Intent intent = new Intent(context, ShowPartKnowledgepartyActivity.class);
                intent.putExtra("kp_id", kpid);
                intent.putExtra("title", "热门专辑");
                startActivity(intent);

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * Unlike the hot list, the grid is left untouched when the column list is empty. When filled,
     * it uses two columns, each half the width returned by Utils.widthApp: 1080 gives 540, and
     * 1081 also gives 540 by integer division. The click callback does nothing.
     */
    private void getColumn(){

        List<Map<String, String>> columns = new ArrayList<>();
        columns = ParentBusiness.dataMakeJsonToArray(this.columnString, "list");

        if(columns.size() > 0){

            ColumnAdapter initAdapter = new ColumnAdapter(columns, context, new ViewBtnClickInterface() {
                @Override
                public void clickResult(View view) {
                }
            });

            columuGridview.setAdapter(initAdapter);
            columuGridview.setNumColumns(2);
            columuGridview.setColumnWidth(Utils.widthApp(context) /2);
        }

    }

    /**
     * Configures and fills the points list only when it has entries; otherwise the recycler keeps
     * no adapter. Taps open the same detail screen as the hot list, titled "知识点" instead of
     * "热门专辑", and rely on the same item tag for kp_id.
     */
    private void getPoints(){
        List<Map<String, String>> pointsList = new ArrayList<>();
        pointsList = ParentBusiness.dataMakeJsonToArray(this.pointsString, "list");

        if(pointsList.size() > 0){
            pointsKnowledgepartyRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            pointsKnowledgepartyRecycler.setHasFixedSize(true);
            pointsKnowledgepartyRecycler.setNestedScrollingEnabled(false);

            PointsRecycler initAdapter = new PointsRecycler(context);

            initAdapter.setData(pointsList);
            pointsKnowledgepartyRecycler.setAdapter(initAdapter);

            initAdapter.setOnItemClickLitsener(new PointsRecycler.onItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                    String kpid = view.getTag().toString();

                    Intent intent = new Intent(context, ShowPartKnowledgepartyActivity.class);
                    intent.putExtra("kp_id", kpid);
                    intent.putExtra("title", "知识点");
                    startActivity(intent);
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
        }
    }


}
