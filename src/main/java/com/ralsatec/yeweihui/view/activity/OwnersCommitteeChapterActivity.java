/*
 * Shows the seal-usage notice page for one village, split into an external list, an inside list
 * and an ad banner. init reads village_id and village_title from the intent and shows the loading
 * state. It then calls getThead, which posts a "Chapter/getIndex" request with the stored token
 * through UtilTools.doThead; the reply comes back to mHandle. mHandle hides the loading state and
 * passes the data string to getData, which stores the external, inside and ad JSON strings in
 * fields and only then calls mainLoyout, because initData and adInit parse those fields again.
 * Both "more" buttons and every list item open other activities carrying village_id and
 * village_title.
 */
package com.ralsatec.yeweihui.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.yeweihuioa.ChapterAdapter;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.OwnersCommitteeChapterBusiess;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.committee.CommitteeChapterListActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.ChapterViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用章公示
 */
public class OwnersCommitteeChapterActivity extends BaseActivity {
    /**
     * village_id is sent as the request parameter, and together with village_title it is forwarded
     * to every activity started from this page.
     */
    String village_id = "";
    String ad = "";
    /**
     * Raw JSON strings from the last good response, each expected to hold a numeric "count";
     * getData overwrites them on every successful load.
     */
    String externalContent = "";
    String insideContent = "";
    String village_title = "";
    int p = 1;
    int pagecount = 0;
    /**
     * Holds "0" until a "more" button sets it to "2" (external) or "1" (internal) just before it
     * is sent as the c_type extra.
     */
    String cType = "0";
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
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.more_external)
    Button moreExternal;
    @BindView(R.id.external_listview)
    ListView externalListview;
    @BindView(R.id.internal_title)
    TextView internalTitle;
    @BindView(R.id.more_internal)
    Button moreInternal;
    @BindView(R.id.internal_listview)
    ListView internalListview;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.mainScroll)
    ScrollView mainScroll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_owners_committee_chapter_layout);
        ButterKnife.bind(this);
        context = this;
        init();

    }


    public void init() {
        // eventView runs first so that backBtn already has its finish listener when callOnClick is
        // used below.
        eventView();
        Intent intent = getIntent();
        if (intent != null) {
            village_id = intent.getStringExtra("village_id");
            village_title = intent.getStringExtra("village_title");
        } else {
            // callOnClick runs the listener set in eventView, which finishes the activity.
            backBtn.callOnClick();
        }
        topTitle.setText("用章公示");
        // The error button retries the same request; getData sets the error state when parsing
        // fails.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getThead();
            }
        });
        // Loading stays visible until mHandle receives any reply, success or not.
        emptyLayout.showLoading();
        getThead();
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        moreExternal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cType = "2";
                Intent intent = new Intent(context, CommitteeChapterListActivity.class);
                intent.putExtra("village_id", village_id);
                intent.putExtra("village_title", village_title);
                intent.putExtra("c_type", cType);
                startActivity(intent);
            }
        });
        moreInternal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cType = "1";
                Intent intent = new Intent(context, CommitteeChapterListActivity.class);
                intent.putExtra("village_id", village_id);
                intent.putExtra("village_title", village_title);
                intent.putExtra("c_type", cType);
                startActivity(intent);
            }
        });

    }

    /**
     * 主视图加载
     */
    private void mainLoyout() {
        // Runs inside getData's try block, so a parse or number error in either step ends in the
        // error layout.
        initData();
        adInit();
    }

    /**
     * Builds the banner pages from the ad JSON, for example {"count":"2","list":[...]} gives two
     * ImageViews loaded from each item's path_pic. A count of "0", or a positive count with an
     * empty list, gives one page with the ad_yz_19 image. A missing or non-numeric count makes
     * parseInt throw, which getData turns into the error layout.
     */
    private void adInit() {
        List<View> views = new ArrayList<>();
        List<String> adData = new ArrayList<>();
        JSONObject jsonObject = JSON.parseObject(ad);
        int adCount = Integer.parseInt(jsonObject.getString("count"));
        if (adCount > 0) {
            List<Map<String, String>> list = ParentBusiness.dataMakeJsonToArray(ad, "list");
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    ImageView imageViews = new ImageView(context);
                    // Picasso loads the image in the background; no_pic is shown while loading and
                    // if loading fails.
                    Picasso.with(context).load(list.get(i).get("path_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(imageViews);
                    views.add(imageViews);
                }
            } else {
                views.add(UtilTools.getPageView(R.mipmap.ad_yz_19, context));
            }
        } else {
            views.add(UtilTools.getPageView(R.mipmap.ad_yz_19, context));
        }
        bannerAd.setData(views);
        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                Toast.makeText(bannerAd.getContext(), "点击了" + position, Toast.LENGTH_SHORT).show();
                // Touching the third page (index 2) stops auto-play; other positions only show the
                // toast.
                if (position == 2) {
                    banner.stopAutoPlay();
                }
            }
        });
        Utils.bgaBannerChange(bannerAd, context, 768, 300);
    }

    private void initData() {
        // The business class keeps context in a static field, so it is set before dataList is
        // called.
        OwnersCommitteeChapterBusiess.context = context;
        List<Map<String, String>> interList = new ArrayList<>();
        JSONObject interObject = JSON.parseObject(insideContent);
        int interCount = Integer.parseInt(interObject.getString("count"));
        // Each list gets a new adapter only when its count is above zero; at zero its ListView
        // keeps whatever adapter it already had, which is none on the first load.
        if (interCount > 0) {
            interList = OwnersCommitteeChapterBusiess.dataList(context, insideContent);
            ChapterAdapter adapter = new ChapterAdapter(context, interList, new ViewBtnClickInterface() {
                @Override
                public void clickResult(View view) {
                    Intent intent = new Intent(context, ChapterViewActivity.class);
                    // The c_id comes from the clicked view's tag, so ChapterAdapter must set a tag
                    // on that view or toString throws.
                    intent.putExtra("c_id", view.getTag().toString());
                    intent.putExtra("village_id", village_id);
                    intent.putExtra("village_title", village_title);
                    startActivity(intent);
                }
            });
            internalListview.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
        List<Map<String, String>> exterList = new ArrayList<>();
        JSONObject exterObject = JSON.parseObject(externalContent);
        int exterCount = Integer.parseInt(exterObject.getString("count"));
        if (exterCount > 0) {
            exterList = OwnersCommitteeChapterBusiess.dataList(context, externalContent);
            ChapterAdapter adapter = new ChapterAdapter(context, exterList, new ViewBtnClickInterface() {
                @Override
                public void clickResult(View view) {
                    Intent intent = new Intent(context, ChapterViewActivity.class);
                    intent.putExtra("c_id", view.getTag().toString());
                    intent.putExtra("village_id", village_id);
                    intent.putExtra("village_title", village_title);
                    startActivity(intent);
                }
            });
            externalListview.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Created as a field of the activity, so handleMessage runs on the thread that created the
     * activity. The bundle's "status" reports how the request went, and only "0" goes on to
     * getData; any other value shows a toast. getData then checks a second status inside the JSON
     * body.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            emptyLayout.hide();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msgStr = bundle.getString("msg");
            if ("0".equals(status)) {
                String datas = bundle.getString("data");
                getData(datas);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void getThead() {
        // The token defaults to "" when none is stored; it is still sent as is.
        SharedPreferences sharedPreferences = SharedPreferences.getInstance();
        String ui_token = sharedPreferences.getString("ui_token", "");
        String url = AppHttpOpenUrl.getUrl("Chapter/getIndex");
        HashMap<String, String> postParams = new HashMap<>();
        postParams.put("village_id", village_id);
        postParams.put("token", ui_token);
        // AppHttpOpenUrl.setHashMap builds the final parameter map from postParams, and doThead
        // later delivers the result to mHandle.
        HashMap<String, String> params = AppHttpOpenUrl.setHashMap(postParams);
        UtilTools.doThead(mHandle, url, params);
    }

    private void getData(String datas) {
        try {
            JSONObject datasJson = JSON.parseObject(datas);
            // A non-"0" body status shows the server's msg in a dialog and leaves the lists and
            // banner untouched.
            if ("0".equals(datasJson.getString("status"))) {
                JSONObject dataJson = datasJson.getJSONObject("result");
                externalContent = dataJson.getString("external");
                insideContent = dataJson.getString("inside");
                // ad is read from the top-level object, while external and inside are read from
                // the nested "result" object.
                ad = datasJson.getString("ad");
                mainLoyout();
            } else {
                DialogUtils.showMyDialog(context, "提示", datasJson.getString("msg"), "确定", "", null);
            }
        } catch (Exception e) {
            // Catches errors from parsing and from mainLoyout alike; the error button then retries
            // with getThead.
            emptyLayout.showError(R.drawable.ic_error, "解析数据错误");
        }

    }
}
