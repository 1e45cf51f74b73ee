/*
 * Shows one legal-service entry for a village, with a consultation area of two tabs beneath it.
 * onCreate reads village_id, j_id and gov_id from the launching intent, then getThead sends the
 * request. The handler receives the reply and passes the body to getData. getData keeps two JSON
 * strings from the result in fields. mainLayout then fills the entry header, then the commissioner
 * grid, then the tab pager. justiceLayout must run before justiceuserslayout, because it sets
 * j_memberflag, which decides whether the grid is shown at all.
 */
package com.ralsatec.yeweihui.view.activity.Justice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.Justice.JuTopAdapter;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.MyGridView;
import com.ralsatec.yeweihui.custom.WrapContentHeightViewPager;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.Justiceusers.ShowJusticeusersActivity;
import com.ralsatec.yeweihui.view.activity.bigPic.SpaceImageDetailActivity;
import com.ralsatec.yeweihui.view.fragment.Justice.JusticeBookFragment;
import com.ralsatec.yeweihui.view.fragment.Justice.LegalinfoListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OldJusticeActivity extends BaseActivity {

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
    @BindView(R.id.jtitle_tv)
    TextView jtitleTv;
    @BindView(R.id.jcontent_tv)
    TextView jcontentTv;
    @BindView(R.id.juTitleTv)
    TextView juTitleTv;
    @BindView(R.id.ju_move_tv)
    Button juMoveTv;
    @BindView(R.id.picJuGv)
    MyGridView picJuGv;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.j_pic_img)
    ImageView jPicImg;

    /**
     * These two are looked up with findViewById in eventView rather than bound, so they stay null
     * until eventView runs.
     */
    TabLayout tabLayout;
    WrapContentHeightViewPager viewPager;

    private Context context;

    /**
     * Filled from the intent in onCreate. getStringExtra yields null for a missing extra, so these
     * can end up null rather than empty.
     */
    String gov_id = "";
    String village_id = "";
    String j_id = "";
    /**
     * Raw JSON of the result's justice and justiceusers entries. getData stores them and the two
     * layout methods parse them again.
     */
    String justiceString = "";
    String justiceusersString = "";
    /**
     * Set by justiceLayout from vo.j_memberflag. Only "0" makes justiceuserslayout show the
     * commissioner grid; any other value, including this empty default, hides it.
     */
    String j_memberflag = "";

    private List<Map<String, String>> tabs;
    private List<Fragment> fragments;

    /**
     * A tab count up to this value uses fixed tabs and a larger count switches the strip to
     * scrolling. tabCount starts equal to it, so the two tabs built in initDatas are fixed.
     */
    public static final int MOVABLE_COUNT = 2;
    private int tabCount = MOVABLE_COUNT;
    private  boolean singleFlags = false;

    /**
     * Receives the request result as a Bundle with status, msg and data. A status of "0" means the
     * request succeeded and data holds the response body.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bb = msg.getData();
            String status = bb.getString("status");
            String msg1 = bb.getString("msg");

            if ("0".equals(status)) {
                String dataS = bb.getString("data");

                // Any exception thrown while parsing or laying out the body is swallowed here,
                // leaving the screen as it was.
                try {
                getData(dataS);
                } catch (Exception e){

                }

            } else {
                // A status other than "0" shows the error view with the message supplied in msg.
                emptyLayout.showError(R.drawable.ic_error, msg1);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.justice_fragment_layout_old);
        ButterKnife.bind(this);
        context = this;

        Intent intent = getIntent();
        if (intent != null) {
            village_id = intent.getStringExtra("village_id");
            j_id = intent.getStringExtra("j_id");
            gov_id = intent.getStringExtra("gov_id");
            singleFlags = intent.getBooleanExtra("singleFlags",false);
        } else {
            backBtn.callOnClick();
        }

        // Runs before getThead, so the back listener and the tab views are in place before the
        // request is started.
        eventView();


        topTitle.setText("法律在线");


        getThead();


    }


    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (WrapContentHeightViewPager) findViewById(R.id.viewPager);

        juMoveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void getThead() {
        SharedPreferences share = SharedPreferences.getInstance();
        String onLine_token = share.getString("ui_token", "");
        String url = "";
        // Without a village id no request is made and the screen stays unfilled.
        if (!TextUtils.isEmpty(village_id)) {
            url = "Justice/view";
            String ser = "";
            String topUrl = "/token/" + onLine_token;
            String midUrl = "/village_id/" + village_id;
            String endUrl = "/j_id/" + j_id;
            // Builds path-style parameters. For village_id 5 and j_id 9 the suffix is
            // /token/<token>/village_id/5/j_id/9.
            ser = topUrl + midUrl + endUrl;
            url = AppHttpOpenUrl.getUrl(url, ser);
            UtilTools.doThead(handler, url);
        }

    }

    private void getData(String jsonString) {
        JSONObject json = JSON.parseObject(jsonString);
        String status = json.getString("status");
        // The body carries its own status, separate from the one checked in the handler. Only 0
        // leads to mainLayout; any other value shows the empty view.
        if (Integer.parseInt(status) == 0) {
            JSONObject result = json.getJSONObject("result");
            justiceString = result.getString("justice");
            justiceusersString = result.getString("justiceusers");
            mainLayout();
        } else {
            emptyLayout.showEmpty();
        }
    }

    private void mainLayout() {
        justiceLayout();

        // A failure in the commissioner section is logged and does not stop the tabs from being
        // built.
        try {
        justiceuserslayout();
        } catch (Exception e){
            e.printStackTrace();
        }


        // Both fragments receive j_id. initDatas must run first, because initViewPager and the
        // adapter read the fragments and tabs lists it creates.
        if (j_id != null) {
            try {
                initDatas();
                initViewPager();
                initTabLayout();
            }catch (Exception e){
                e.printStackTrace();
            }

        }

    }

    private void justiceLayout() {
        JSONObject json = JSON.parseObject(justiceString);
        // count arrives as a string. When it is 0, the header views and j_memberflag stay
        // unchanged.
        int cou = Integer.parseInt(json.getString("count"));
        if (cou > 0) {
            JSONObject vo = json.getJSONObject("vo");

            try {

                Picasso.with(context).load(vo.getString("j_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(jPicImg);
                // The URL is kept as the view's tag, so the click listener below can hand it to
                // the full-screen image viewer.
                jPicImg.setTag(vo.getString("j_pic"));

            } catch (Exception e) {
            }

            jPicImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String images = (String) v.getTag();
                    Intent userinfointent = new Intent(context, SpaceImageDetailActivity.class);
                    userinfointent.putExtra("img", images);
                    startActivity(userinfointent);
                }
            });

            jtitleTv.setText(vo.getString("j_title"));
            jcontentTv.setText(vo.getString("j_content"));
            j_memberflag = vo.getString("j_memberflag");
        }

    }

    private void justiceuserslayout() {
        if ("0".equals(j_memberflag)) {
            JSONObject json = JSON.parseObject(justiceusersString);
            int cou = Integer.parseInt(json.getString("count"));
            if (cou > 0) {
                // The title shows the count; for example, 4 commissioners give 司法专员(4).
                juTitleTv.setText("司法专员(" + json.getString("count") + ")");
                // Assigned to the field, so the item click listener reads the same list the
                // adapter displays.
                dataList = ParentBusiness.dataMakeJsonToArray(justiceusersString, "list");
                JuTopAdapter adapter = new JuTopAdapter(context, dataList, new ViewBtnClickInterface() {
                    @Override
                    public void clickResult(View view) {

                    }
                });

                picJuGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Each clicked cell opens the commissioner detail with that row's own j_id
                        // and gov_id, which shadow the activity fields of the same name.
                        String j_id = dataList.get(position).get("j_id");
                        String ju_id = dataList.get(position).get("ju_id");
                        String gov_id = dataList.get(position).get("gov_id");
                        Intent allintent = new Intent(context, ShowJusticeusersActivity.class);
                        allintent.putExtra("j_id", j_id);
                        allintent.putExtra("ju_id", ju_id);
                        allintent.putExtra("gov_id", gov_id);
                        allintent.putExtra("village_id", village_id);
                        context.startActivity(allintent);
                    }
                });

                picJuGv.setAdapter(adapter);
                picJuGv.setNumColumns(3);
                // Each of the 3 columns gets a third of the app width; for example, a width of
                // 1080 gives 360 per column.
                picJuGv.setColumnWidth(Utils.widthApp(context) / 3);

            } else {
                juTitleTv.setText("司法专员(0)");
            }
        } else {
            // For any flag other than "0", the whole commissioner section is hidden, including its
            // title and button.
            juTitleTv.setVisibility(View.GONE);
            picJuGv.setVisibility(View.GONE);
            juMoveTv.setVisibility(View.GONE);
        }

    }

    private void initTabLayout() {
        // With tabCount at 2, this yields MODE_FIXED.
        tabLayout.setTabMode(tabCount <= MOVABLE_COUNT ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
        // Linking the strip to the pager makes it take the tab titles from the adapter's
        // getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initViewPager() {
        final MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(myPagerAdapter);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            public void onTabSelected(TabLayout.Tab tab) {
                // Calls the fragment's onResume directly, so its resume code runs again each time
                // its tab is chosen.
                Fragment fragment = myPagerAdapter.getItem(tab.getPosition());
                fragment.onResume();
            }

            public void onTabUnselected(TabLayout.Tab tab) {

            }

            public void onTabReselected(TabLayout.Tab tab) {

            }

        });
    }

    private void initDatas() {
        // Tab entry i and fragment i describe the same page, since getPageTitle indexes tabs by
        // the pager position. Reordering one list without the other mismatches the titles.
        tabs = new ArrayList<>();
        Map<String, String> mapp = new HashMap<>();
        mapp.put("id", "1");
        mapp.put("title", "在线咨询");
        mapp.put("ico", "de_03");
        tabs.add(mapp);

        mapp = new HashMap<>();
        mapp.put("id", "2");
        mapp.put("title", "咨询列表");
        mapp.put("ico", "de_02");
        tabs.add(mapp);

        fragments = new ArrayList<>();

        fragments.add(JusticeBookFragment.newInstance(tabs.get(0).get("title").toString(), "0", gov_id, village_id, j_id));
        fragments.add(LegalinfoListFragment.newInstance(tabs.get(1).get("title").toString(), "", gov_id, village_id, j_id));


    }

    /**
     * Serves the pages from the activity's fragments and tabs fields, so initDatas must have run
     * before the pager asks for items.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {


        public MyPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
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

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).get("title");
        }

    }


    /**
     * Rows of the commissioner list, replaced by justiceuserslayout. It starts as an empty list,
     * so the click listener never sees null.
     */
    List<Map<String, String>> dataList = new ArrayList<>();


}
