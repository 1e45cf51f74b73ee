/*
 * Shows a public notice screen for seal use: it reads a JSON asset, splits its result into
 * internal, external and banner sections, and fills two list views and a banner from them. Tapping
 * either "more" button or a list item button sends a membership query for the village, and the
 * reply handler chooses which screen to open. village_id and village_title come from the launching
 * intent, and the token comes from shared preferences. The three content strings must be set
 * before mainLoyout runs, because initData and adInit parse them.
 */
package com.ralsatec.yeweihui.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.msgActivity.NotOkMemberActivity;
import com.ralsatec.yeweihui.view.activity.yeweihuioa.ApplyYeweihuiOaActivity;
import com.ralsatec.yeweihui.view.activity.yeweihuioa.YeweihuiOaHomeActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用章首页，公示
 */
public class OwnersCommitteeChapteCopyrActivity extends BaseActivity {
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

    /**
     * Village id from the launching intent. It is sent with every membership query and passed to
     * every screen checkData opens; when it is null or empty, getCheckThread shows the empty state
     * instead of querying.
     */
    String village_id = "";
    /**
     * Raw JSON text of the banner section, filled by getData. It must hold a numeric count field,
     * because adInit parses it with Integer.parseInt.
     */
    String ad = "";
    /**
     * Raw JSON text of the external and internal list sections, filled by getData; like the banner
     * text, each needs a numeric count field for initData.
     */
    String externalContent = "";
    String insideContent = "";
    String village_title = "";
    /**
     * Read in init with an empty-string default, then added to each request.
     */
    String token;
    int p = 1;
    int pagecount = 0;
    String cType = "0";

    /**
     * Handles the reply to the Chapter/getIndex request from getThead. Any reply hides the loading
     * layout, and a toast is shown unless the status is "0".
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            emptyLayout.hide();
            Bundle bd = msg.getData();
            String status = bd.getString("status");
            String message = bd.getString("msg");
            if ("0".equals(status)) {
                String data = bd.getString("data");

            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Handles the reply to the membership query from getCheckThread. Only status "0" reaches
     * checkData; other statuses end here without any message to the user.
     */
    Handler mHandleCheck = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bd = msg.getData();
            String status = bd.getString("status");
            String msg2 = bd.getString("msg");
            if ("0".equals(status)) {
                String data = bd.getString("data");
                checkData(data);
            }
        }
    };

    /**
     * Views are bound and context is set before init runs, because init, eventView and the
     * handlers all use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_owners_committee_chapter_layout);
        ButterKnife.bind(this);
        context = this;
        init();
    }

    /**
     * Reads the token, wires the buttons, takes the village from the intent, sets the retry
     * action, then shows the loading state and loads the content.
     */
    public void init() {
        token = SharedPreferences.getInstance().getString("ui_token", "");
        eventView();
        Intent i = getIntent();
        // With no intent, the back button's click finishes the screen; this works only because
        // eventView has already attached that listener.
        if (i != null) {
            village_id = i.getStringExtra("village_id");
            village_title = i.getStringExtra("village_title");
        } else {
            backBtn.callOnClick();
        }
        topTitle.setText("用章公示");
        // The retry button shows a network error when no connection is available; otherwise it
        // reloads the content through getData.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UtilTools.isNetworkAvailable(context)) {
                    emptyLayout.showError(R.drawable.ic_error, "网络连接失败");
                } else {
                    getData();
                }
            }
        });
        // Loading stays visible until getData succeeds and hides it, so a bad asset or a non-zero
        // status leaves the loading view on screen.
        emptyLayout.showLoading();
        getData();
    }

    /**
     * Both "more" buttons start the membership check rather than opening a list, so where the user
     * goes depends on their committee status.
     */
    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        moreExternal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCheckThread();
            }
        });
        moreInternal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCheckThread();
            }
        });
    }

    /**
     * Fills the two lists before building the banner.
     */
    private void mainLoyout() {
        initData();
        adInit();
    }

    /**
     * Builds one ImageView per entry in the banner list, each loading its path_pic with a default
     * image as placeholder and error image. For example, count 3 with three entries gives three
     * pages, while a count of 0 or an empty list gives one default page. A non-numeric count
     * throws, and getData catches it.
     */
    private void adInit() {
        List<View> adImages = new ArrayList<View>();
        List<Map<String, String>> dates = new ArrayList<Map<String, String>>();
        int count = Integer.parseInt(JSON.parseObject(ad).getString("count"));
        if (count > 0) {
            dates = ParentBusiness.dataMakeJsonToArray(ad, "list");
            if (dates.size() > 0) {
                for (int i = 0; i < dates.size(); i++) {
                    ImageView iv = new ImageView(context);
                    Picasso.with(context).load(dates.get(i).get("path_pic")).
                            placeholder(R.mipmap.yongzhang_01)
                            .error(R.mipmap.yongzhang_01).into(iv);
                    adImages.add(iv);
                }
            } else {
                adImages.add(UtilTools.getPageView(R.mipmap.yongzhang_01, context));
            }
        } else {
            adImages.add(UtilTools.getPageView(R.mipmap.yongzhang_01, context));
        }
        bannerAd.setData(adImages);
        // A tap shows a toast with the page position; a tap on the page at index 2 also stops auto
        // play.
        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                Toast.makeText(bannerAd.getContext(), "点击了" + position, Toast.LENGTH_SHORT).show();
                if (position == 2) {
                    banner.stopAutoPlay();
                }
            }
        });
        Utils.bgaBannerChange(bannerAd, context, 768, 300);
    }

    /**
     * Fills the internal list and then the external list from their JSON. The business class gets
     * the static context before dataList runs. A section whose count is 0 leaves its list view's
     * adapter unchanged, and each adapter's button callback runs the membership check.
     */
    private void initData() {
        OwnersCommitteeChapterBusiess.context = context;
        ChapterAdapter adapter;
        List<Map<String, String>> dates = new ArrayList<Map<String, String>>();
        int count = Integer.parseInt(JSON.parseObject(insideContent).getString("count"));
        if (count > 0) {
            dates = OwnersCommitteeChapterBusiess.dataList(context, insideContent);
            adapter = new ChapterAdapter(context, dates, new ViewBtnClickInterface() {
                @Override
                public void clickResult(View v) {
                    getCheckThread();
                }
            });
            internalListview.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

        // Resets count and dates before the external section is parsed, so no internal entries
        // carry over.
        count = 0;
        dates = new ArrayList<Map<String, String>>();
        count = Integer.parseInt(JSON.parseObject(externalContent).getString("count"));
        if (count > 0) {
            dates = OwnersCommitteeChapterBusiess.dataList(context, externalContent);
            adapter = new ChapterAdapter(context, dates, new ViewBtnClickInterface() {
                @Override
                public void clickResult(View v) {
                    getCheckThread();
                }
            });
            externalListview.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Wraps village_id and token with setHashMap and sends them to Chapter/getIndex; the reply
     * goes to mHandle.
     */
    private void getThead() {
        String url = AppHttpOpenUrl.getUrl("Chapter/getIndex");
        HashMap<String, String> map = new HashMap<>();
        map.put("village_id", village_id);
        map.put("token", token);
        HashMap<String, String> tmap = AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(mHandle, url, tmap);
    }

    /**
     * Loads the content from the bundled chapterCopyHome.json, not from the network. A missing
     * file, malformed JSON or a non-numeric count is printed and caught, and the screen keeps its
     * loading state.
     */
    private void getData() {
        String strContent = UtilTools.getAssetsFile(context, "chapterCopyHome.json");
        try {
            JSONObject jsonObj = JSON.parseObject(strContent);
            String status = jsonObj.getString("status");
            if ("0".equals(status)) {
                JSONObject jsonResult = jsonObj.getJSONObject("result");
                externalContent = jsonResult.getString("external");
                insideContent = jsonResult.getString("inside");
                ad = jsonResult.getString("ad");
                mainLoyout();
                // Hidden only after the layout is built, so a failure while building leaves the
                // loading view in place.
                emptyLayout.hide();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Sends the query as path segments: token "abc" and village "12" give
     * "/token/abc/village_id/12", which AppHttpOpenUrl.getUrl appends to Querylevel/index. The
     * reply goes to mHandleCheck.
     */
    public void getCheckThread() {
        if (!TextUtils.isEmpty(village_id)) {
            String url = "";
            String param = "";
            param += "/token/" + token;
            param += "/village_id/" + village_id;
            url = AppHttpOpenUrl.getUrl("Querylevel/index", param);
            UtilTools.doThead(mHandleCheck, url);
        } else {
            emptyLayout.showEmpty();
        }
    }

    /**
     * 检查注册状态
     *
     * @param data
     */
    public void checkData(String data) {
        // Empty or null data gives a parameter-error toast and opens nothing.
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(context, "参数不正确", Toast.LENGTH_SHORT).show();
        } else {
            // If data is not JSON or has no result object, the exception is caught and no screen
            // opens.
            try {
                JSONObject json = JSON.parseObject(data).getJSONObject("result");
                String ye = json.getString("ye");
                String level = json.getString("yememberlevel");
                String p1 = json.getString("p");
                String plevel = json.getString("plevel");
                // Both values are saved before any branch runs, so they are stored whichever
                // screen opens.
                SharedPreferences.getInstance().putString("yememberlevel", level);
                SharedPreferences.getInstance().putString("ye", ye);
                // ye "0" or "1" opens the application form; ye "2" branches on the member level;
                // any other ye value, including null, opens the message screen with the disabled
                // text.
                if ("0".equals(ye)) {
                    Intent i = new Intent(context, ApplyYeweihuiOaActivity.class);
                    i.putExtra("village_id", village_id);
                    i.putExtra("village_title", village_title);
                    startActivity(i);
                } else if ("1".equals(ye)) {
                    Intent i = new Intent(context, ApplyYeweihuiOaActivity.class);
                    i.putExtra("village_id", village_id);
                    i.putExtra("village_title", village_title);
                    startActivity(i);
                } else if ("2".equals(ye)) {
                    // Level "0" or "8" opens the add-member screen with hs_type "0", level "1"
                    // shows the waiting message, and any other level, including null, opens the OA
                    // home.
                    if ("0".equals(level) || "8".equals(level)) {
                        Intent i = new Intent(context, AddYeweihuiOaMemberActivity.class);
                        i.putExtra("village_id", village_id);
                        i.putExtra("village_title", village_title);
                        i.putExtra("hs_type", "0");
                        startActivity(i);
                    } else if ("1".equals(level)) {//未审核
                        Intent i = new Intent(context, NotOkMemberActivity.class);
                        i.putExtra("msg", "请等待审核");
                        i.putExtra("village_id", village_id);
                        startActivity(i);
                    } else {//审核
                        Intent i = new Intent(context, YeweihuiOaHomeActivity.class);
                        i.putExtra("village_id", village_id);
                        i.putExtra("village_title", village_title);
                        startActivity(i);
                    }
                } else {
                    Intent i = new Intent(context, NotOkMemberActivity.class);
                    i.putExtra("msg", "已经被禁用");
                    i.putExtra("village_id", village_id);
                    startActivity(i);
                }

            } catch (Exception e) {

            }
        }
    }

}
