/*
 * Shows the home screen of a village committee office and wires its buttons to sub-screens.
 * onActivityCreated reads the login token and the village id and title, then getThead fetches the
 * index in the background with UtilTools.doThead. The reply comes back through mHandle to getData,
 * which stores the result fields as strings, calls mainLayout to fill each section, and then asks
 * for the member level through getCheckMainThread and checkDataMain. Most click handlers read the
 * shared yememberlevel and gov_class fields to decide whether to open a screen. Screens open
 * either as fragments added over R.id.content or as activities.
 */
package com.ralsatec.yeweihui.view.fragment;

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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.YeweihuiMemberOaHomeAdapter;
import com.ralsatec.yeweihui.adapter.YeweihuiOaHomeOrderTheAdapter;
import com.ralsatec.yeweihui.adapter.yeweihuioamange.OaActivityRecyclerAdapter;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.ClickCheck;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.presenter.YeweihuiOaHomeBusiness;
import com.ralsatec.yeweihui.ui.MyScrollView;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.village.HomeInstructionsGoodActivity;
import com.ralsatec.yeweihui.view.activity.village.OrderLoveActivity;
import com.ralsatec.yeweihui.view.activity.village.VillageNewsDetailActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.DiscussConferActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.MultipleOrderActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.SingeOrderActivity;
import com.ralsatec.yeweihui.view.fragment.yeweihui.DiscussListFragment;
import com.ralsatec.yeweihui.view.fragment.yeweihui.VillageNewsFragment;
import com.ralsatec.yeweihui.view.fragment.yeweihuioa.FinancialYeweihuiOAListFragment;
import com.ralsatec.yeweihui.view.fragment.yeweihuioa.YeweihuiOaChapterFragment;
import com.ralsatec.yeweihui.view.fragment.yeweihuioa.YeweihuiOaOkMemberFragment;
import com.ralsatec.yeweihui.view.fragment.yeweihuioamanage.YeweihuiOaManageFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YeweihuiOaHomeFragment extends BaseFragment {

    /**
     * Root view inflated in onCreateView; onActivityCreated looks up the back button in it, so it
     * must be set before that callback runs.
     */
    View view;
    Unbinder unbinder;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.rankBtn)
    Button rankBtn;
    @BindView(R.id.manage_btn)
    Button manageBtn;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.lineConstiute)
    LinearLayout lineConstiute;
    @BindView(R.id.gridview_center)
    GridView gridviewCenter;
    @BindView(R.id.moveBtnOkMemberConstiute)
    Button moveBtnOkMemberConstiute;
    @BindView(R.id.orderThe)
    ListView orderThe;

    /**
     * Login token read from the "ui_token" preference; both request URLs put it in as a "/token/"
     * path segment.
     */
    String token;
    @BindView(R.id.finance_btn_num1)
    Button financeBtnNum1;
    @BindView(R.id.finance_btn_num2)
    Button financeBtnNum2;
    @BindView(R.id.finance_more_home_btn)
    TextView financeMoreHomeBtn;
    @BindView(R.id.come_financail_linear)
    LinearLayout comeFinancailLinear;
    @BindView(R.id.out_financail_linear)
    LinearLayout outFinancailLinear;
    @BindView(R.id.financial_img01)
    LinearLayout financialImg01;
    @BindView(R.id.financial_img02)
    LinearLayout financialImg02;
    @BindView(R.id.chapter_btn_num1)
    Button chapterBtnNum1;
    @BindView(R.id.chapter_btn_num2)
    Button chapterBtnNum2;
    @BindView(R.id.chater_img01)
    LinearLayout chaterImg01;
    @BindView(R.id.chater_img02)
    LinearLayout chaterImg02;
    @BindView(R.id.chapter_more_home_btn)
    TextView chapterMoreHomeBtn;
    @BindView(R.id.yeweihui_btn)
    TextView yeweihuiBtn;
    @BindView(R.id.mainScroll)
    MyScrollView mainScroll;
    @BindView(R.id.mainScrollHeight)
    LinearLayout mainScrollHeight;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.in_chater_linear)
    LinearLayout inChaterLinear;
    @BindView(R.id.out_chater_linear)
    LinearLayout outChaterLinear;
    @BindView(R.id.orderthe_moreBtn)
    TextView ordertheMoreBtn;
    @BindView(R.id.activity_recycler_view)
    RecyclerView activityRecyclerView;
    @BindView(R.id.activity_add_btn)
    TextView activityAddBtn;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.backBtn)
    ImageButton backBtn;

    /**
     * Stays empty when no arguments were given, and getThead and getCheckMainThread send no
     * request while it is empty.
     */
    String village_id = "";
    String village_title = "";

    /**
     * Filled by getData from the index reply. Most of these hold raw JSON text that the section
     * methods parse later; manager holds a code that mainLayout compares with "0" and "2".
     */
    String manager = "";
    String villageOkMember = "";
    String url_share = "";
    String doNations = "";
    String financialOpen = "";
    String chapterOpen = "";
    String transactionsData = "";
    /**
     * Starts at "0" and changes only when checkDataMain finds a level. Click handlers parse it
     * with Integer.parseInt, so it must hold integer text, and any value below 2 blocks the gated
     * screens.
     */
    String yememberlevel = "0";

    String villageNewsData = "";
    /**
     * Replaced by the reply's "gov_level". A non-zero value lifts the finance and chapter gates,
     * and "2" or "3" shows the manage button. Handlers parse it with Integer.parseInt, so it must
     * hold integer text.
     */
    String gov_class = "0";

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            ClickCheck.clickFast = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout must be inflated and bound here, because onActivityCreated and every later
        // step use the bound fields.
        view = inflater.inflate(R.layout.fragment_yeweihuioahome_index_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        ImageButton backBtn = view.findViewById(R.id.backBtn);
        token = SharedPreferences.getInstance().getString("ui_token", "");


        // Removes whatever fragment this activity's manager holds under the tag
        // "YeweihuiOaHomeFragment". If nothing is found under that tag, the click does nothing.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fm = getActivity().getSupportFragmentManager();
                Fragment frg = null;
                frg = fm.findFragmentByTag("YeweihuiOaHomeFragment");
                if (frg != null) {
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.remove(frg);
                    ft.commit();
                }
            }
        });
        Utils.emptyLayoutChange(this.emptyLayout, context, 768, 1100);

        // With no arguments the back click runs at once to remove this fragment. The code below
        // still runs with village_id empty, so getThead shows the empty layout and sends no
        // request.
        Bundle args = getArguments();
        if (args != null) {
            village_id = args.getString("village_id");
            village_title = args.getString("village_title");
        } else {
            backBtn.callOnClick();
        }
        // Hidden until mainLayout has the reply's manager and gov_level codes and decides whether
        // to show it.
        this.manageBtn.setVisibility(View.GONE);
        getThead();
        this.topTitle.setText(village_title + "业委会办公");

        // Opens OrderLoveActivity and passes the village id and title as extras. A click that
        // ClickCheck.isFastClick reports as fast is ignored.
        rankBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                Intent i = new Intent(context, OrderLoveActivity.class);
                i.putExtra("village_id", village_id);
                i.putExtra("village_title", village_title);
                startActivity(i);
            }
        });
        // This gate checks only yememberlevel and ignores gov_class. For example, level "1" with
        // gov_class "2" is blocked here but is let through by the finance and chapter handlers.
        moveBtnOkMemberConstiute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                if (Integer.parseInt(yememberlevel) < 2) {
                    DialogUtils.showMyDialog(context, "提示", "您还没有通过业主认证,无法查看，请联系业委会主任帮忙审核您的信息!", "确定", "", null);
                    return;
                }

                // The new fragment is added over R.id.content rather than replacing anything, so
                // this home screen stays underneath. It comes back into view when the added
                // fragment is removed.
                YeweihuiOaOkMemberFragment yeweihuiOaOkMemberFragment = new YeweihuiOaOkMemberFragment();
                FragmentManager sfm = getFragmentManager();//用于在Fragment中操作Fragment
                FragmentTransaction transaction = sfm.beginTransaction();//开启一个事务
                Bundle bundle = new Bundle();//用于Fragment之间传送数据
                bundle.putString("village_id", village_id);
                bundle.putString("village_title", village_title);
                yeweihuiOaOkMemberFragment.setArguments(bundle);
                transaction.add(R.id.content, yeweihuiOaOkMemberFragment, "YeweihuiOaOkMemberFragment");
                transaction.commit();//提交事务

            }
        });

        // Opens the discussion list for this village and passes is_last "2" with the id and title.
        // This handler has no member-level gate.
        ordertheMoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                FragmentManager sfm = getFragmentManager();//用于在Fragment中操作Fragment
                FragmentTransaction transaction = sfm.beginTransaction();//开启一个事务
                Fragment scan = new DiscussListFragment();//添加的fragment
                Bundle bundle = new Bundle();//用于Fragment之间传送数据
                bundle.putString("village_id", village_id);
                bundle.putString("village_title", village_title);
                bundle.putString("is_last", "2");
                scan.setArguments(bundle);
                transaction.add(R.id.content, scan, "DiscussListFragment");
                transaction.commit();//提交事务
            }
        });

        // Unlike most handlers here, this one has no fast-click guard. It builds its Intent from
        // the application context and starts the activity through the fragment.
        yeweihuiBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(YeweihuiOaHomeFragment.this.getContext().getApplicationContext(), HomeInstructionsGoodActivity.class);
                i.putExtra("village_id", village_id);
                i.putExtra("village_title", village_title);
                startActivity(i);
            }
        });


        // Adds VillageNewsFragment for this village over R.id.content, with no fast-click guard or
        // level gate.
        activityAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                VillageNewsFragment villageNewsFragment = new VillageNewsFragment();
                FragmentManager sfm = getFragmentManager();//用于在Fragment中操作Fragment
                FragmentTransaction transaction = sfm.beginTransaction();//开启一个事务
                Bundle bundle = new Bundle();//用于Fragment之间传送数据
                bundle.putString("village_id", village_id);
                bundle.putString("village_title", village_title);
                villageNewsFragment.setArguments(bundle);
                transaction.add(R.id.content, villageNewsFragment, "VillageNewsFragment");
                transaction.commit();//提交事务
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the shared fast-click flag on every resume, the same way onHiddenChanged does
        // when the fragment is shown again.
        ClickCheck.clickFast = false;
    }

    /**
     * 执行数据填充
     */
    public void yeweihuiData() {
        // The static context on YeweihuiOaHomeBusiness is set before dataListYeweihui runs, which
        // turns the villageOkMember JSON text into row maps.
        YeweihuiOaHomeBusiness.context = context;
        List<Map<String, String>> dataList = new ArrayList<>();
        dataList = YeweihuiOaHomeBusiness.dataListYeweihui(context, villageOkMember);
        YeweihuiMemberOaHomeAdapter yeweihuiMemberOaHomeAdapter = new YeweihuiMemberOaHomeAdapter(context, dataList, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View v) {
            }
        });
        yeweihuiMemberOaHomeAdapter.notifyDataSetChanged();

    }

    /**
     * Left-pads the donation "sum" with "0" cells to make seven single-character cells, one per
     * grid column. For example, "1234" gives upAdd = 3 and the cells 0,0,0,1,2,3,4. A sum longer
     * than seven characters gets no padding and wraps onto a second row. If this throws, for
     * example when doNations is null, the exception reaches getData's catch and the sections after
     * it are not filled.
     */
    public void countData() {
        String[] from = {"text_data",};
        int[] to = {R.id.text_data};
        JSONObject doNationsObj = JSON.parseObject(doNations);
        String doNationsNum = doNationsObj.getString("sum");
        char doNationsChars[] = doNationsNum.toCharArray();
        List<Map<String, String>> dataList = new ArrayList<>();
        int upAdd = 7 - doNationsNum.length();
        for (int i = 0; i < upAdd; i++) {
            Map<String, String> item = new HashMap<>();
            item.put("text_data", "0");
            dataList.add(item);
        }
        for (int i = 0; i < doNationsChars.length; i++) {
            Map<String, String> item = new HashMap<>();
            item.put("text_data", doNationsChars[i] + "");
            dataList.add(item);
        }
        SimpleAdapter simpleAdapter = new SimpleAdapter(context, dataList, R.layout.fragment_yeweihui_online_count_grid_item_layout, from, to);
        gridviewCenter.setAdapter(simpleAdapter);
        gridviewCenter.setNumColumns(7);
        // Each of the seven columns gets an equal share of the width reported by Utils.widthApp.
        gridviewCenter.setColumnWidth(Utils.widthApp(context) / 7);
    }

    /**
     * Shows two counts from the financialOpen JSON and sets up three entries into the finance
     * list. Note the mapping: the first button shows "num2" and the second shows "num1".
     */
    public void financialOpenData() {
        JSONObject objFinancial = JSON.parseObject(financialOpen);
        financeBtnNum1.setText(objFinancial.getString("num2"));
        financeBtnNum2.setText(objFinancial.getString("num1"));

        comeFinancailLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                // A user is blocked only when both conditions hold: level below 2 and gov_class
                // equal to 0. Level "1" with gov_class "0" gets the dialog; level "1" with
                // gov_class "3", or level "2" with gov_class "0", passes.
                if (Integer.parseInt(yememberlevel) < 2 && Integer.parseInt(gov_class) == 0) {
                    DialogUtils.showMyDialog(context, "提示", "您还没有通过业主认证,无法查看，请联系业委会主任帮忙审核您的信息!", "确定", "", null);
                    return;
                }
                FragmentManager sfm = getFragmentManager();//用于在Fragment中操作Fragment
                FragmentTransaction transaction = sfm.beginTransaction();//开启一个事务
                Fragment scan = new FinancialYeweihuiOAListFragment();//添加的fragment
                Bundle bundle = new Bundle();//用于Fragment之间传送数据
                bundle.putString("village_id", village_id);
                // f_class selects the list shown: "1" for this entry, "2" for the out entry and a
                // single space for the "more" entry.
                bundle.putString("f_class", "1");
                scan.setArguments(bundle);
                transaction.add(R.id.content, scan, "FinancialYeweihuiOAListFragment");
                transaction.commit();//提交事务

            }
        });

        outFinancailLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                if (Integer.parseInt(yememberlevel) < 2 && Integer.parseInt(gov_class) == 0) {
                    DialogUtils.showMyDialog(context, "提示", "您还没有通过业主认证,无法查看，请联系业委会主任帮忙审核您的信息!", "确定", "", null);
                    return;
                }
                FragmentManager sfm = getFragmentManager();//用于在Fragment中操作Fragment
                FragmentTransaction transaction = sfm.beginTransaction();//开启一个事务
                Fragment scan = new FinancialYeweihuiOAListFragment();//添加的fragment
                Bundle bundle = new Bundle();//用于Fragment之间传送数据
                bundle.putString("village_id", village_id);
                bundle.putString("f_class", "2");
                scan.setArguments(bundle);
                transaction.add(R.id.content, scan, "FinancialYeweihuiOAListFragment");
                transaction.commit();//提交事务

            }
        });

        financeMoreHomeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                if (Integer.parseInt(yememberlevel) < 2 && Integer.parseInt(gov_class) == 0) {
                    DialogUtils.showMyDialog(context, "提示", "您还没有通过业主认证,无法查看，请联系业委会主任帮忙审核您的信息!", "确定", "", null);
                    return;
                }
                FragmentManager sfm = getFragmentManager();//用于在Fragment中操作Fragment
                FragmentTransaction transaction = sfm.beginTransaction();//开启一个事务
                Fragment scan = new FinancialYeweihuiOAListFragment();//添加的fragment
                Bundle bundle = new Bundle();//用于Fragment之间传送数据
                bundle.putString("village_id", village_id);
                bundle.putString("f_class", " ");
                scan.setArguments(bundle);
                transaction.add(R.id.content, scan, "FinancialYeweihuiOAListFragment");
                transaction.commit();//提交事务
            }
        });
    }

    /**
     * Works like financialOpenData, but "num1" and "num2" go to the first and second buttons in
     * order. Its three entries open YeweihuiOaChapterFragment with c_type "2" for out, "1" for in
     * and a single space for more, behind the same level and gov_class gate.
     */
    public void chapterOpenData() {
        JSONObject objChapter = JSON.parseObject(chapterOpen);
        chapterBtnNum1.setText(objChapter.getString("num1"));
        chapterBtnNum2.setText(objChapter.getString("num2"));

        outChaterLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                if (Integer.parseInt(yememberlevel) < 2 && Integer.parseInt(gov_class) == 0) {
                    DialogUtils.showMyDialog(context, "提示", "您还没有通过业主认证,无法查看，请联系业委会主任帮忙审核您的信息!", "确定", "", null);
                    return;
                }
                FragmentManager sfm = getFragmentManager();//用于在Fragment中操作Fragment
                FragmentTransaction transaction = sfm.beginTransaction();//开启一个事务
                Fragment scan = new YeweihuiOaChapterFragment();//添加的fragment
                Bundle bundle = new Bundle();//用于Fragment之间传送数据
                bundle.putString("village_id", village_id);
                bundle.putString("c_type", "2");
                scan.setArguments(bundle);
                transaction.add(R.id.content, scan, "YeweihuiOaChapterFragment");
                transaction.commit();//提交事务

            }
        });

        inChaterLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                if (Integer.parseInt(yememberlevel) < 2 && Integer.parseInt(gov_class) == 0) {
                    DialogUtils.showMyDialog(context, "提示", "您还没有通过业主认证,无法查看，请联系业委会主任帮忙审核您的信息!", "确定", "", null);
                    return;
                }
                FragmentManager sfm = getFragmentManager();//用于在Fragment中操作Fragment
                FragmentTransaction transaction = sfm.beginTransaction();//开启一个事务
                Fragment scan = new YeweihuiOaChapterFragment();//添加的fragment
                Bundle bundle = new Bundle();//用于Fragment之间传送数据
                bundle.putString("village_id", village_id);
                bundle.putString("c_type", "1");
                scan.setArguments(bundle);
                transaction.add(R.id.content, scan, "YeweihuiOaChapterFragment");
                transaction.commit();//提交事务

            }
        });

        chapterMoreHomeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                if (Integer.parseInt(yememberlevel) < 2 && Integer.parseInt(gov_class) == 0) {
                    DialogUtils.showMyDialog(context, "提示", "您还没有通过业主认证,无法查看，请联系业委会主任帮忙审核您的信息!", "确定", "", null);
                    return;
                }
                FragmentManager sfm = getFragmentManager();//用于在Fragment中操作Fragment
                FragmentTransaction transaction = sfm.beginTransaction();//开启一个事务
                Fragment scan = new YeweihuiOaChapterFragment();//添加的fragment
                Bundle bundle = new Bundle();//用于Fragment之间传送数据
                bundle.putString("village_id", village_id);
                bundle.putString("c_type", " ");
                scan.setArguments(bundle);
                transaction.add(R.id.content, scan, "YeweihuiOaChapterFragment");
                transaction.commit();//提交事务

            }
        });
    }

    public void transactionsData() {
        YeweihuiOaHomeBusiness.context = context;
        // Converts the transactions JSON through YeweihuiOaHomeBusiness. The result is also held
        // in a final local so the click callback can search the same rows.
        List<Map<String, String>> dataList = new ArrayList<>();
        dataList = YeweihuiOaHomeBusiness.dataListTransactions(context, transactionsData);
        final List<Map<String, String>> finalDataList = dataList;
        YeweihuiOaHomeOrderTheAdapter yeweihuiOaHomeOrderTheAdapter = new YeweihuiOaHomeOrderTheAdapter(context, dataList, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View v) {
                // The clicked view's tag holds the row's t_id. The type is found by a linear
                // search that stops at the first row with that id, and it stays "0" if no row
                // matches. Every row must carry "t_id", because equals is called on the looked-up
                // value.
                String t_id = v.getTag().toString();
                String t_type = "0";
                for (int i = 0; i < finalDataList.size(); i++) {
                    if (finalDataList.get(i).get("t_id").equals(t_id)) {
                        t_type = finalDataList.get(i).get("t_type");
                        break;
                    }
                }
                if (ClickCheck.isFastClick()) {
                    return;
                }
                // t_type "1" opens SingeOrderActivity and "2" opens MultipleOrderActivity. Any
                // other value, including the default "0", opens DiscussConferActivity. Each is
                // given t_id and village_id.
                if ("1".equals(t_type)) {
                    Intent i = new Intent(YeweihuiOaHomeFragment.this.getContext().getApplicationContext(), SingeOrderActivity.class);
                    i.putExtra("t_id", t_id);
                    i.putExtra("village_id", village_id);
                    startActivity(i);
                } else if ("2".equals(t_type)) {
                    Intent i = new Intent(YeweihuiOaHomeFragment.this.getContext().getApplicationContext(), MultipleOrderActivity.class);
                    i.putExtra("t_id", t_id);
                    i.putExtra("village_id", village_id);
                    startActivity(i);
                } else {
                    Intent i = new Intent(YeweihuiOaHomeFragment.this.getContext().getApplicationContext(), DiscussConferActivity.class);
                    i.putExtra("t_id", t_id);
                    i.putExtra("village_id", village_id);
                    startActivity(i);
                }
            }
        });
        orderThe.setAdapter(yeweihuiOaHomeOrderTheAdapter);
        yeweihuiOaHomeOrderTheAdapter.notifyDataSetChanged();
        // Runs after the adapter is attached, so Utils.changeList gets the list together with its
        // filled adapter.
        Utils.changeList(orderThe, yeweihuiOaHomeOrderTheAdapter);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings. From then on the bound fields are null, which is why
        // mHandle checks emptyLayout before using it.
        unbinder.unbind();
    }

    /**
     * Handles the index reply. Replies that arrive after the view is gone are dropped. Status "0"
     * passes the "data" text to getData; any other status shows the reply's "msg" in the error
     * view.
     */
    Handler mHandle = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (emptyLayout == null) {
                return;
            }
            emptyLayout.hide();
            Bundle data = msg.getData();
            String status = data.getString("status");
            String response = data.getString("msg");
            if ("0".equals(status)) {
                String resultData = data.getString("data");
                getData(resultData);
            } else {
                emptyLayout.showError(R.drawable.ic_error,response);
            }
        }
    };

    /**
     * Handles the level reply. Only status "0" reaches checkDataMain; any other status is ignored,
     * so yememberlevel keeps its last value.
     */
    Handler mHandleCheckMain = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String status = data.getString("status");
            String response = data.getString("msg");
            if ("0".equals(status)) {
                String resultData = data.getString("data");
                checkDataMain(resultData);
            }
        }
    };

    private void mainLayout() {
        // The first four calls are not guarded, so an exception in any of them ends mainLayout and
        // the manage button stays hidden. The transactions and news steps each have their own
        // catch, so a failure in one does not stop the other or the manage-button check.
        yeweihuiData();
        countData();
        financialOpenData();
        chapterOpenData();
        try {
            transactionsData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            getVillageNews();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The manage button shows for manager code "0" or "2", or for gov_class "2" or "3"; any
        // other pair hides it. Its fragment goes through the activity's support manager, not
        // getFragmentManager.
        if ("0".equals(manager) || "2".equals(manager) || "2".equals(gov_class) || "3".equals(gov_class)) {
            this.manageBtn.setVisibility(View.VISIBLE);
            manageBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickCheck.isFastClick()) {
                        return;
                    }

                    YeweihuiOaManageFragment yeweihuiOaManageFragment = new YeweihuiOaManageFragment();
                    FragmentManager sfm = getActivity().getSupportFragmentManager();//用于在Fragment中操作Fragment
                    FragmentTransaction transaction = sfm.beginTransaction();//开启一个事务
                    Bundle bundle = new Bundle();//用于Fragment之间传送数据
                    bundle.putString("village_id", village_id);
                    bundle.putString("village_title", village_title);
                    yeweihuiOaManageFragment.setArguments(bundle);
                    transaction.add(R.id.content, yeweihuiOaManageFragment, "YeweihuiOaManageFragment");
                    transaction.commit();//提交事务
                }
            });
        } else {
            this.manageBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the index request for Yeweihuioa/index with path "/token/<token>/village_id/<id>" and
     * mHandle as the reply target. Without a village id it shows the empty view.
     */
    private void getThead() {
        if (!TextUtils.isEmpty(village_id)) {
            String village_id_link = "/village_id/" + village_id;
            String httpHeader = AppHttpOpenUrl.getUrl("Yeweihuioa/index", "/token/" + token + village_id_link);
            UtilTools.doThead(mHandle, httpHeader);
        } else {
            emptyLayout.showEmpty();
        }
    }

    /**
     * Builds the same path for Querylevel/index and sends the reply to mHandleCheckMain. Without a
     * village id nothing is sent.
     */
    public void getCheckMainThread() {
        if (!TextUtils.isEmpty(village_id)) {
            String village_id_link = "/village_id/" + village_id;
            String httpHeader = AppHttpOpenUrl.getUrl("Querylevel/index", "/token/" + token + village_id_link);
            UtilTools.doThead(mHandleCheckMain, httpHeader);
        }
    }


    /**
     * Of the reply fields, only yememberlevel is kept. If parsing fails, the previous value stays.
     * If the "yememberlevel" key is missing, the previous value also stays.
     */
    public void checkDataMain(String requestString) {
        // An empty reply shows a toast and returns without touching yememberlevel.
        if (TextUtils.isEmpty(requestString)) {
            Toast.makeText(context, "参数不正确", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject obj = JSON.parseObject(requestString);
            JSONObject resultObj = obj.getJSONObject("result");
            String ye = resultObj.getString("ye");
            String level = resultObj.getString("yememberlevel");
            if (level != null) {
                yememberlevel = level;
            }
            String p = resultObj.getString("p");
            String plevel = resultObj.getString("plevel");
        } catch (Exception e) {
        }
    }

    /**
     * Copies each result field into its string field and then builds the sections. Any exception,
     * such as a missing "result" object, skips mainLayout without notice. A key that is absent
     * sets its field to null.
     */
    private void getData(String requestString) {
        try {
            JSONObject obj = JSON.parseObject(requestString);
            JSONObject resultObj = obj.getJSONObject("result");
            url_share = resultObj.getString("url_share");
            manager = resultObj.getString("manager");
            villageOkMember = resultObj.getString("villageokmember");
            doNations = resultObj.getString("donation");
            financialOpen = resultObj.getString("financialOpen");
            chapterOpen = resultObj.getString("chapterOpen");
            transactionsData = resultObj.getString("transactions");
            villageNewsData = resultObj.getString("yeweihuinews");
            gov_class = resultObj.getString("gov_level");

            mainLayout();
        } catch (Exception e) {

        }

        // Runs after the try block, so the level request goes out whether or not the index reply
        // could be parsed.
        getCheckMainThread();
    }

    /**
     * Replaced by a new adapter on each getVillageNews call.
     */
    OaActivityRecyclerAdapter oaActivityRecyclerAdapter;

    private void getVillageNews() {
        List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
        // Reads the "list" array from the yeweihuinews JSON as row maps through
        // ParentBusiness.dataMakeJsonToArray.
        dataList = ParentBusiness.dataMakeJsonToArray(villageNewsData, "list");

        oaActivityRecyclerAdapter = new OaActivityRecyclerAdapter(new ViewBtnClickInterface() {
            @Override
            public void clickResult(View v) {
                // Each news row's view tag holds its vn_id, which is passed with village_id to
                // VillageNewsDetailActivity.
                String vn_id = v.getTag().toString();

                Intent i = new Intent(context, VillageNewsDetailActivity.class);
                i.putExtra("vn_id", vn_id);
                i.putExtra("village_id", village_id);
                startActivity(i);

            }
        }, context);
        oaActivityRecyclerAdapter.setData(dataList);
        // A vertical LinearLayoutManager is set before the adapter, so rows lay out top to bottom.
        activityRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        activityRecyclerView.setAdapter(oaActivityRecyclerAdapter);
    }
}
