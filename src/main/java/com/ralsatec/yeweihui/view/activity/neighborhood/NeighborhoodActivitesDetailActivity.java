/*
 * Shows the detail page for one neighborhood activity and handles the user joining it. onCreate
 * reads the ids from the intent and requests the activity through UtilTools.doThead, which replies
 * to mHandle; messageData then stores the result in content, and mainLayout fills the header, the
 * picture banner and a two-tab pager from it. Joining is a chain: the confirm dialog calls
 * getCheckThread, whose reply goes to mHandleCheck and then checkData; checkData calls
 * doJoinActivites, whose reply goes to mHandleJion and then messageDataJoin. The doSubmit flag and
 * loaddialog are shared by every step of that chain.
 */
package com.ralsatec.yeweihui.view.activity.neighborhood;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.fragment.neighborhood.NeighborhoodActivitesDetailDescFragment;
import com.ralsatec.yeweihui.view.fragment.neighborhood.NeighborhoodActivitesDetailListFragment;
import com.ralsatec.yeweihui.widget.ViewPagerForScrollView;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NeighborhoodActivitesDetailActivity extends BaseActivity {

    Context context;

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
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.author_label_btn)
    TextView authorLabelBtn;
    @BindView(R.id.author_btn)
    TextView authorBtn;
    @BindView(R.id.time_btn)
    TextView timeBtn;
    @BindView(R.id.do_btn)
    TextView doBtn;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.bannerAd)
    BGABanner bannerAd;
    @BindView(R.id.ad_linear)
    LinearLayout adLinear;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPagerForScrollView viewPager;
    @BindView(R.id.contact)
    TextView contact;
    /**
     * getStringExtra returns null for a missing extra, so these "" defaults are replaced by null
     * when the intent lacks the key; getCheckThread then does nothing, because
     * TextUtils.isEmpty(null) is true.
     */
    String village_id = "", village_title = "";
    String na_id = "";
    String token;
    /**
     * Blocks overlapping join requests. getCheckThread and doJoinActivites each set it before
     * sending and refuse while it is set, so checkData must clear it before handing over to
     * doJoinActivites.
     */
    boolean doSubmit=false;

    /**
     * Built in onCreate, shown by getCheckThread and kept open through the membership check, until
     * checkData or mHandleJion dismisses it.
     */
    ZLoadingDialog loaddialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_neighborhood_activites_detail_layout);
        ButterKnife.bind(this);
        context = this;
        Intent intent = getIntent();
        if (intent != null) {
            village_id = intent.getStringExtra("village_id");
            village_title = intent.getStringExtra("village_title");
            na_id = intent.getStringExtra("na_id");
        }
        eventView();

        // This must be read before getViewThread below, because the token is copied into the
        // request map when it is built.
        token = SharedPreferences.getInstance().getString("ui_token", "");

        loaddialog = new ZLoadingDialog(context);
        loaddialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间
                .setDialogBackgroundColor(Color.parseColor("#CC111111"));

        // The retry button on the error view sends the same detail request again.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewThread();
            }
        });

        // The loading view stays up until mHandle hides it on the first reply, whatever its
        // status.
        emptyLayout.showLoading();
        getViewThread();

        topTitle.setText("邻里活动");

    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tel stays null until mainLayout runs, so a tap before the details arrive does
                // nothing; if no dialer can take the intent, the exception is swallowed.
                if (!TextUtils.isEmpty(tel)) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + tel));
                        NeighborhoodActivitesDetailActivity.this.startActivity(intent);
                    } catch (Exception e) {

                    }
                }
            }
        });
        doBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is set only in mainLayout, so the join button does nothing until the
                // details have loaded.
                if (v.getTag() == null) return;
                String tag=v.getTag().toString();
                // mainLayout stores "1" when the end time has passed and "0" otherwise.
                if ("1".equals(tag)){
                    DialogUtils.showMyDialog(context, "提示",
                            "参加时间已经过期，无法提交参与!", "确定", "", null);
                }else {
                    DialogUtils.showMyDialog(context, "提示",
                            "确定要参加吗？", "确定", "取消", new DialogUtils.DialogMessageClick2() {
                                @Override
                                public void onSureClick() {
                                    getCheckThread();
                                }

                                @Override
                                public void onCancleClick() {

                                }
                            });
                }

            }
        });
    }

    /**
     * Posts village_id, na_id and token, wrapped by AppHttpOpenUrl.setHashMap; the reply arrives
     * on mHandle. Note that na_id + "" turns a null id into the text "null".
     */
    private void getViewThread() {
        String path = AppHttpOpenUrl.getUrl("Neighboractivty/view");

        HashMap<String, String> hpmap = new HashMap<>();
        hpmap.put("village_id", village_id);
        hpmap.put("na_id", na_id + "");
        hpmap.put("token", token);
        HashMap<String, String> map = AppHttpOpenUrl.setHashMap(hpmap);
        UtilTools.doThead(mHandle, path, map);

    }

    /**
     * Checks the outer transport status only; the inner JSON status is checked later in
     * messageData. When the transport status is not "0", the layout is hidden and a toast is the
     * only feedback.
     */
    private Handler mHandle = new Handler() {
        public void handleMessage(Message message) {
            super.handleMessage(message);
            emptyLayout.hide();
            Bundle bundle = message.getData();
            String status = bundle.getString("status");
            String msg = bundle.getString("msg");
            if ("0".equals(status)) {
                String result = bundle.getString("data");
                messageData(result);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Receives the member-level reply from getCheckThread. On success the loading dialog stays
     * open, because checkData either dismisses it or passes control to the join request.
     */
    Handler mHandleCheck = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String message = bundle.getString("msg");
            // Only status "0" continues. Other results close the dialog and clear the flag.
            if ("0".equals(status)) {
                String result = bundle.getString("data");
                checkData(result);
            } else {
                loaddialog.dismiss();
                doSubmit=false;
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * An empty result gives only a toast. An inner status of "0" stores the result and builds the
     * page; any other status shows the no-permission error. mainLayout runs inside this try, so
     * any exception it throws, such as a non-numeric end time, shows the parse-error view.
     */
    private void messageData(String result) {
        if (TextUtils.isEmpty(result)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
        } else {
            try {
                JSONObject jo = JSON.parseObject(result);
                String status = jo.getString("status");
                if ("0".equals(status)) {
                    content = jo.getString("result");
                    mainLayout();
                } else {
                    emptyLayout.showError(R.drawable.ic_error,"没有权限!");
                }
            } catch (Exception e) {
                emptyLayout.showError(R.drawable.ic_error,"解析错误无法发布!");
            }
        }
    }

    /**
     * Raw JSON of the detail result, read again by mainLayout and adInit and passed whole to the
     * description tab.
     */
    String content = "";
    private String tel;
    /**
     * Expects content to hold a "vo" object; a missing "vo" makes ja null, and the resulting
     * exception is caught by messageData.
     */
    private void mainLayout() {
        JSONObject jo = JSON.parseObject(content);
        JSONObject ja = jo.getJSONObject("vo");
        titleTv.setText(ja.getString("na_title"));
        authorBtn.setText(ja.getString("users_name"));
        // Formats both timestamps as dates and joins them with "至", for example a start date, then
        // "至", then an end date.
        timeBtn.setText(dateUtils.getDateToString(ja.getString("na_starttime"), "yyyy-MM-dd") + "至" + dateUtils.getDateToString(ja.getString("na_endtime"), "yyyy-MM-dd"));
        // This tag is replaced at once below, so the click listener only ever sees "1" or "0".
        doBtn.setTag(ja.getString("na_id"));

        // The end time is parsed from its string form and compared with
        // dateUtils.getCurTimeLong(). For example, an end value below the current value stores
        // "1", and the join button then shows the expired dialog.
        if (Long.parseLong(ja.getString("na_endtime")) < dateUtils.getCurTimeLong()) {
            doBtn.setTag("1");
        }else {
            doBtn.setTag("0");
        }

         tel = ja.getString("na_tel");

        // Must come after content is set, since adInit parses content again.
        adInit();

        // FragmentPagerAdapter creates each page once, so the pages are made once the description
        // page's content has come.
        viewPager.setAdapter(new MyActivitiesAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);

    }

    /**
     * Builds the banner pages, one Picasso-loaded ImageView for each entry in piclist2.list. A
     * missing piclist2, a count of zero or less, an empty list or any exception each add one
     * no_pic placeholder, so the banner never receives an empty list. An exception partway through
     * the loop keeps the images already added and appends one placeholder.
     */
    private void adInit() {
        List<View> listView = new ArrayList<>();
        JSONObject jo = JSON.parseObject(content);
        try {
            JSONObject piclist = jo.getJSONObject("piclist2");


            if (piclist != null) {
                // count comes as a string; a non-numeric value throws and takes the placeholder
                // path in the catch.
                int count = Integer.parseInt(piclist.getString("count"));

                if (count > 0) {

                    JSONArray jarPic = piclist.getJSONArray("list");

                    if (jarPic.size() > 0) {
                        for (int i = 0; i < jarPic.size(); i++) {

                            JSONObject josPic = jarPic.getJSONObject(i);

                            ImageView imageView = new ImageView(context);
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            Picasso
                                    .with(context)
                                    .load(josPic.getString("file_url"))
                                    .placeholder(R.mipmap.no_pic)
                                    .error(R.mipmap.no_pic)
                                    .into(imageView);
                            listView.add(imageView);
                        }
                    } else {
                        ImageView view = UtilTools.getPageView(R.mipmap.no_pic, context);
                        listView.add(view);
                    }
                } else {
                    ImageView view = UtilTools.getPageView(R.mipmap.no_pic, context);
                    listView.add(view);
                }

            } else {
                ImageView view = UtilTools.getPageView(R.mipmap.no_pic, context);
                listView.add(view);
            }
        } catch (Exception e) {
            ImageView view = UtilTools.getPageView(R.mipmap.no_pic, context);
            listView.add(view);
        }
        // 设置数据
        bannerAd.setData(listView);
        // 点击第三张时停止自动播放
        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                // Positions are zero-based, so 2 is the third page.
                if (position == 2) {
                    banner.stopAutoPlay();
                }

            }
        });

        Utils.bgaBannerChange(bannerAd,context,768,576);

    }

    /**
     * Does nothing when village_id is empty or null. The path carries the token and village id as
     * segments: token "abc" and village "5" give the suffix "/token/abc/village_id/5". The
     * duplicate check runs after the path is built, so a second tap only shows a toast.
     */
    public void getCheckThread() {
        if (!TextUtils.isEmpty(village_id)) {
            String para = "";
            para = "/village_id/" + village_id;
            String path = AppHttpOpenUrl.getUrl("Querylevel/index", "/token/" + token + para);
            if (doSubmit){
                Toast.makeText(context,"请等待提交",Toast.LENGTH_SHORT).show();
                return;
            }
            doSubmit=true;
            loaddialog.show();
            UtilTools.doThead(mHandleCheck, path);

        }
    }

    /**
     * Saves ye and yememberlevel to SharedPreferences before the gate, so they are stored even
     * when joining is refused. Levels "0" and "1" are refused with the owners-only dialog; any
     * other level moves on to the join request. An empty result shows only a toast and leaves the
     * dialog and doSubmit as they were.
     */
    public void checkData(String result) {
        if (TextUtils.isEmpty(result)) {
            Toast.makeText(context, "参数不正确", Toast.LENGTH_SHORT).show();
        } else {
            try {
                JSONObject jo = JSON.parseObject(result);
                JSONObject ja = jo.getJSONObject("result");
                String ye = ja.getString("ye");
                String yememberlevel = ja.getString("yememberlevel");
                String p = ja.getString("p");
                String plevel = ja.getString("plevel");
                SharedPreferences.getInstance().putString("yememberlevel", yememberlevel);
                SharedPreferences.getInstance().putString("ye", ye);
                if ("0".equals(yememberlevel) || "1".equals(yememberlevel)) {

                    doSubmit=false;
                    loaddialog.dismiss();
                    DialogUtils.showMyDialog(context, "提示",
                            "小区业主才能参加!", "确定", "", null);
                } else {
                    doSubmit=false;
                    // doSubmit was cleared on the line above, so the guard in doJoinActivites lets
                    // this call through.
                    doJoinActivites();
                }
            } catch (Exception e) {
                loaddialog.dismiss();
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                doSubmit=false;
            }
        }
    }

    /**
     * Sends the same three parameters as the detail request to the join endpoint. The loading
     * dialog opened in getCheckThread is still showing, and mHandleJion dismisses it.
     */
    private void doJoinActivites() {

        String path = AppHttpOpenUrl.getUrl("Neighboractivtytoin/update");

        HashMap<String, String> hpmap = new HashMap<>();
        hpmap.put("village_id", village_id);
        hpmap.put("na_id", na_id + "");
        hpmap.put("token", token);
        HashMap<String, String> map = AppHttpOpenUrl.setHashMap(hpmap);
        if (doSubmit){
            Toast.makeText(context,"请等待提交",Toast.LENGTH_SHORT).show();
            return;
        }
        doSubmit=true;
        UtilTools.doThead(mHandleJion, path, map);

    }

    /**
     * Dismisses the loading dialog on every reply, before reading the status.
     */
    private Handler mHandleJion = new Handler() {
        public void handleMessage(Message message) {
            super.handleMessage(message);
            loaddialog.dismiss();
            Bundle bundle = message.getData();
            String status = bundle.getString("status");
            String msg = bundle.getString("msg");
            if ("0".equals(status)) {
                String result = bundle.getString("data");
                messageDataJoin(result);
                // doSubmit is cleared on both branches.
                doSubmit=false;
            } else {
                doSubmit=false;
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * An inner status of "0" shows the success dialog; any other status toasts the server's msg
     * text.
     */
    private void messageDataJoin(String result) {
        if (TextUtils.isEmpty(result)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
        } else {
            try {
                JSONObject jo = JSON.parseObject(result);

                String status = jo.getString("status");
                if ("0".equals(status)) {
                    DialogUtils.showMyDialog(context, "提示",
                            "参加成功，请等待发起者联系!", "确定", "", null);
                } else {
                    Toast.makeText(context, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                }


            } catch (Exception e) {
                Toast.makeText(context, "解析错误无法发布", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The length of this array sets the page count at two: index 0 is the description tab and
     * index 1 is the sign-up list.
     */
    private String[] mTitles = {"详情介绍","报名列表"};

    /**
     * Created in mainLayout after content is set, so the description fragment made in getItem gets
     * the loaded JSON rather than "".
     */
    public class MyActivitiesAdapter extends FragmentPagerAdapter {
        public MyActivitiesAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return NeighborhoodActivitesDetailDescFragment.newInstance(content);
            } else {
                return NeighborhoodActivitesDetailListFragment.newInstance(village_id, na_id);
            }
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }
    }
}
