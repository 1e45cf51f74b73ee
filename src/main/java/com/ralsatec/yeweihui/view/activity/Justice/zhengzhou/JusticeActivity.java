/*
 * Builds a legal-services page for one village: it requests a record by village_id and j_id, then
 * fills a header with a title, content and a horizontal image strip, a lawyer list and a case
 * list, each showing at most four rows until its "more" view is tapped. onCreate binds views,
 * reads the extras, wires the buttons and the image adapter, adds two tabs tied to the scroll
 * position, and sends the request last. The reply reaches handler, goes to getData, and then to
 * mainLayout, which runs justiceLayout, justiceuserslayout and caseList in that order. The raw
 * JSON strings and j_memberflag are fields shared between these steps, so justiceLayout must run
 * before justiceuserslayout reads the flag.
 */
package com.ralsatec.yeweihui.view.activity.Justice.zhengzhou;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.Justice.AnlizzAdapter;
import com.ralsatec.yeweihui.adapter.Justice.JuZZTopAdapter;
import com.ralsatec.yeweihui.adapter.Justice.LawyerRongyuRecyclerAdapter;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterfaceForPosition;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.ui.MyListView;
import com.ralsatec.yeweihui.utils.DensityUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.bigPic.SpaceImageDetailActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JusticeActivity extends BaseActivity {


    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.top_add)
    Button topAdd;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.jtitle_tv)
    TextView jtitleTv;
    @BindView(R.id.jcontent_tv)
    TextView jcontentTv;
    @BindView(R.id.juTitleTv)
    TextView juTitleTv;
    @BindView(R.id.mlistls)
    MyListView mlistls;
    @BindView(R.id.mlistal)
    MyListView mlistal;
    @BindView(R.id.tabs)
    TabLayout tabsLayout;
    @BindView(R.id.ll_one)
    LinearLayout ll_one;
    @BindView(R.id.ll_two)
    LinearLayout ll_two;
    @BindView(R.id.sv)
    NestedScrollView sv;
    @BindView(R.id.rl_titletop)
    RelativeLayout rl_titletop;
    @BindView(R.id.bt_bottom)
    Button bt_bottom;
    @BindView(R.id.rcv_rongyu)
    RecyclerView rcvRongyu;
    @BindView(R.id.jcontent_all)
    TextView jcontentAll;
    @BindView(R.id.cdl)
    CoordinatorLayout cdl;
    @BindView(R.id.more_lvshi)
    TextView more_lvshi;
    @BindView(R.id.more_anli)
    TextView more_anli;

    private List<Fragment> fragments;

    private Context context;
    private List<Map<String, String>> tabs;

    /**
     * village_id, j_id and gov_id come from the launching intent and are passed on to the consult
     * and lawyer-detail screens; getStringExtra gives null for a missing key, and an empty or null
     * village_id stops getThead from sending any request.
     */
    String gov_id = "";
    String village_id = "";
    String j_id = "";
    /**
     * Raw JSON sub-objects of the reply's "result", stored by getData and parsed separately by the
     * three layout methods.
     */
    String justiceString = "";
    String justiceusersString = "";
    String cases = "";
    /**
     * Set by justiceLayout from the record; only the value "0" lets justiceuserslayout build the
     * lawyer list.
     */
    String j_memberflag = "";


    /**
     * Used as the loop bound over the two tab labels in onCreate, so it must not exceed that
     * array's length.
     */
    private int tabCount = 2;

    public static final int MOVABLE_COUNT = 2;

    private boolean singleFlags = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.justice_fragment_layout);
        //沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets content draw under a transparent status bar; this is why the title bar is
            // pushed down below.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        ButterKnife.bind(this);
        context = JusticeActivity.this;

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_titletop.getLayoutParams();
        // Offsets the title bar by the status bar height so it is not hidden behind the
        // transparent status bar.
        layoutParams.topMargin = DensityUtils.getStatusBarHeight(this);
        rl_titletop.setLayoutParams(layoutParams);

        Intent intent = getIntent();
        if (intent != null) {
            village_id = intent.getStringExtra("village_id");
            j_id = intent.getStringExtra("j_id");
            gov_id = intent.getStringExtra("gov_id");
            singleFlags = intent.getBooleanExtra("singleFlags", false);
        }else{
            backBtn.callOnClick();
        }
        // The image adapter must exist before the reply arrives, because justiceLayout calls
        // setData on it; getThead is therefore called at the end of onCreate.
        eventView();
        initPicListView();
        topTitle.setText("法律在线");
        String[] stringArr = {"在线律师", "以案普法"};
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = tabsLayout.newTab();
            tab.setText(stringArr[i]);
            tabsLayout.addTab(tab);
        }

        /**
         * NestedScrollView的滚动监听
         */
        sv.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The second tab is selected once the scroll offset reaches the top of the case
                // section, e.g. with ll_two at y=900, scrollY 900 or more selects tab 1 and
                // anything smaller selects tab 0.
                if (ll_two.getY() <= scrollY) {
                    tabsLayout.getTabAt(1).select();
                } else {
                    tabsLayout.getTabAt(0).select();
                }
            }
        });

        // Replaces the click on the tab's own view so a tap scrolls the page to its section; the
        // scroll listener then marks the matching tab as selected.
        tabsLayout.getTabAt(0).view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sv.scrollTo(0, (int) ll_one.getY());
            }
        });

        tabsLayout.getTabAt(1).view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sv.scrollTo(0, (int) ll_two.getY());
            }
        });

        getThead();
    }

    private LawyerRongyuRecyclerAdapter lawyerRongyuRecyclerAdapter;

    private void initPicListView() {
        rcvRongyu.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        lawyerRongyuRecyclerAdapter = new LawyerRongyuRecyclerAdapter(context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
                // The adapter puts the clicked item's position in the view's tag, and it is passed
                // on so the viewer opens at that image.
                int position = (int) view.getTag();
                String thumUrlStr = "";
                // Joins every honor path into one string, each prefixed with the image host,
                // separated by "|" with none after the last, e.g. paths a, b and c give
                // host+a|host+b|host+c.
                for (int i = 0; i < honorList.size(); i++) {
                    if (i < honorList.size() - 1) {
                        thumUrlStr += "http://img.app.example" + honorList.get(i) + "|";
                    } else {
                        thumUrlStr += "http://img.app.example" + honorList.get(i);
                    }
                }
                Intent intent = new Intent(context, SpaceImageDetailActivity.class);
                intent.putExtra("img", thumUrlStr);
                // 序号位
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
        rcvRongyu.setAdapter(lawyerRongyuRecyclerAdapter);
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bt_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the consult screen for the whole office; ju_id is empty because no single
                // lawyer is chosen, and j_id is sent under the key "jid".
                Intent intent = new Intent(context, ZZJusticeConsultActivity.class);
                intent.putExtra("village_id", village_id);
                intent.putExtra("jid", j_id);
                intent.putExtra("ju_id", "");
                intent.putExtra("gov_id", gov_id);
                startActivity(intent);
            }
        });
    }

    private void getThead() {
        // The token comes from shared preferences and defaults to empty when none is stored.
        String uiToken = SharedPreferences.getInstance().getString("ui_token", "");
        if (!TextUtils.isEmpty(village_id)) {
            // Builds the path parameters, e.g. village_id 12 and j_id 3 give
            // "/token/<token>/village_id/12/j_id/3" appended to the "Justice/view" endpoint.
            String body = "/village_id/" + village_id;
            body += "/j_id/" + j_id;
            String url = AppHttpOpenUrl.getUrl("Justice/view", "/token/" + uiToken + body);
            //开启线程，处理网络图片和数据
            UtilTools.doThead(handler, url);
        }

    }

    /**
     * Created during construction on the UI thread, so handleMessage runs there and may update
     * views; the result comes in the message's Bundle under "status", "msg" and "data".
     */
    Handler handler = new Handler() {
        public void handleMessage(Message message) {
            super.handleMessage(message);
            Bundle data = message.getData();
            String status = data.getString("status");
            String msg = data.getString("msg");
            if ("0".equals(status)) {//就请求成功
                String data1 = data.getString("data");
                try {
                    // Any parse or layout error from the reply is dropped here, which leaves the
                    // page unfilled without a message.
                    getData(data1);
                } catch (Exception e) {
                }
            } else {
                RxToast.showToast(msg);
            }
        }
    };

    private List<String> honorList = new ArrayList<>();

    /**
     * dataList and caseList hold every row from the reply, while mdataList and mcaseList hold only
     * the rows first shown, at most four.
     */
    List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
    List<Map<String, String>> mdataList = new ArrayList<>();//展示的数据

    List<Map<String, String>> caseList = new ArrayList<Map<String, String>>();
    List<Map<String, String>> mcaseList = new ArrayList<>();//展示的数据

    private void getData(String data) {
        JSONObject obj = null;
        JSONObject resObj = null;
        obj = JSON.parseObject(data);
        // The reply carries its own status inside the JSON; a non-numeric value throws, and the
        // handler's catch drops it.
        if (Integer.parseInt(obj.getString("status")) == 0) {//请求成功
            resObj = obj.getJSONObject("result");
            justiceString = resObj.getString("justice");
            justiceusersString = resObj.getString("justiceusers");
            cases = resObj.getString("cases");
            mainLayout();
        }
    }

    private void mainLayout() {
        // One try covers all three steps, so a failure in one skips the steps after it; the order
        // also matters because justiceuserslayout reads j_memberflag set by justiceLayout.
        try {
            justiceLayout();
            justiceuserslayout();
            caseList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void justiceLayout() {
        JSONObject jobj = JSON.parseObject(justiceString);
        JSONObject vo = null;//里面的实体
        // With a count of zero nothing is filled, and j_memberflag stays empty, so the lawyer
        // section is hidden next.
        if (Integer.parseInt(jobj.getString("count")) > 0) {
            vo = jobj.getJSONObject("vo");
            String urlj = vo.getString("j_image");//资质
            String[] jobs = {};
            if (!TextUtils.isEmpty(urlj)) {
                // The image field is either one path or a comma-separated list, e.g. "a.jpg,b.jpg"
                // splits into two entries, while "a.jpg" leaves jobs empty and is added whole
                // below.
                if (urlj.contains(",")) {
                    jobs = urlj.split(",");
                }
                // Cleared only when a new image value exists, so an empty value keeps the previous
                // images.
                honorList.clear();

                if (jobs.length > 0) {
                    for (int i = 0; i < jobs.length; i++) {
                        honorList.add(jobs[i]);
                    }
                } else {
                    honorList.add(urlj);
                }
                lawyerRongyuRecyclerAdapter.setData(honorList);
                lawyerRongyuRecyclerAdapter.notifyDataSetChanged();
            }
            jtitleTv.setText(vo.getString("j_title"));
            jcontentTv.setText(vo.getString("j_content"));

            j_memberflag = vo.getString("j_memberflag");

            // Copy of vo for the dialog listener, since an anonymous class can only use
            // effectively final locals.
            JSONObject finalVo = vo;
            jcontentAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows the full title and content in a bottom dialog that is as wide as the
                    // app and at least 23% of its height.
                    Dialog dialog = new Dialog(context, R.style.MyDialog2);
                    //显示数据
                    View viewContent = null;
                    viewContent = View.inflate(context, R.layout.dialog_bottom_layout, null);
                    dialog.setContentView(viewContent);
                    dialog.setCancelable(true);
                    TextView tvTitle = viewContent.findViewById(R.id.tv_title);
                    TextView tvCon = viewContent.findViewById(R.id.tv_message);
                    tvTitle.setText(finalVo.getString("j_title"));
                    tvCon.setText(finalVo.getString("j_content"));
                    viewContent.setMinimumHeight((int) (Utils.heightApp(context) * 0.23f));
                    Window dialogWindow = dialog.getWindow();
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    lp.width = Utils.widthApp(context);
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    //设置显示位置
                    dialogWindow.setGravity(Gravity.BOTTOM);
                    dialogWindow.setAttributes(lp);
                    dialog.show();
                }
            });

        }
    }

    private void justiceuserslayout() {
        // Any value other than "0", including the empty default left when no record came back,
        // hides the lawyer section title instead.
        if ("0".equals(j_memberflag)) {//非会员在线咨询
            JSONObject jobj = JSON.parseObject(justiceusersString);
            if (Integer.parseInt(jobj.getString("count")) > 0) {
                int count = Integer.parseInt(jobj.getString("count"));
                dataList = ParentBusiness.dataMakeJsonToArray(justiceusersString, "list");
                // The "count" field, not the list size, decides truncation, e.g. count 7 shows
                // rows 0 to 3 and count 3 shows all rows.
                if (count > 4) {
                    mdataList.clear();
                    for (int i = 0; i < 4; i++) {
                        mdataList.add(dataList.get(i));
                    }
                } else {
                    mdataList.clear();
                    mdataList.addAll(dataList);
                }
                JuZZTopAdapter juTopAdapter = new JuZZTopAdapter(context, mdataList, new ViewBtnClickInterface() {
                    @Override
                    public void clickResult(View view) {

                    }
                });
                mlistls.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Indexes the full dataList, which matches the displayed rows because the
                        // shown list is always a prefix of it or all of it.
                        String j_id = dataList.get(position).get("j_id");
                        String ju_id = dataList.get(position).get("ju_id");
                        String gov_id = dataList.get(position).get("gov_id");

                        Intent intent = new Intent(context, ZZLawyerDetailActivity.class);
                        intent.putExtra("j_id", j_id);
                        intent.putExtra("ju_id", ju_id);
                        intent.putExtra("gov_id", gov_id);
                        intent.putExtra("village_id", village_id);
                        startActivity(intent);
                    }
                });
                mlistls.setAdapter(juTopAdapter);

                more_lvshi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shows every lawyer, resizes the list for the new rows, and hides the
                        // "more" view so it can be used only once.
                        juTopAdapter.setData(dataList);
                        juTopAdapter.notifyDataSetChanged();
                        Utils.changeList(mlistls, juTopAdapter);
                        more_lvshi.setVisibility(View.GONE);
                    }
                });
            }
        } else {//会员在线咨询
            juTitleTv.setVisibility(View.GONE);
        }
    }

    private void caseList() {
        JSONObject jobj = JSON.parseObject(cases);
        if (Integer.parseInt(jobj.getString("count")) > 0) {
            int count = Integer.parseInt(jobj.getString("count"));

            caseList = ParentBusiness.dataMakeJsonToArray(cases, "list");
            // Same rule as the lawyer list: more than four by count shows only the first four
            // cases.
            if (count > 4) {
                mcaseList.clear();
                for (int i = 0; i < 4; i++) {
                    mcaseList.add(caseList.get(i));
                }
            } else {
                mcaseList.clear();
                mcaseList.addAll(caseList);
            }
            AnlizzAdapter anliAdapter = new AnlizzAdapter(context, mcaseList, new ViewBtnClickInterfaceForPosition() {
                @Override
                public void clickResult(View view, int position) {
                    try {
                        // position indexes the full caseList, whose first rows are the ones shown;
                        // an error here is only printed.
                        String mid = caseList.get(position).get("id");

                        Intent intent = new Intent(context, AnliDetailzzActivity.class);
                        intent.putExtra("id", mid);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mlistal.setAdapter(anliAdapter);

            //显示全部，就展示全部，并且更多没了
            more_anli.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows every case, resizes the list and hides the "more" view.
                    anliAdapter.setData(caseList);
                    anliAdapter.notifyDataSetChanged();
                    Utils.changeList(mlistal, anliAdapter);
                    more_anli.setVisibility(View.GONE);
                }
            });
        }
    }
}
