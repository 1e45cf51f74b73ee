/*
 * A screen that fills itself from the bundled asset "yeweihuioa_default.json" rather than from
 * live data, and routes every tappable area to the inherited doQueryLevel call. onCreateView
 * inflates the layout and binds the views. onActivityCreated reads village_id and village_title
 * from the arguments, wires the back and manage buttons, then calls getDataDefault. getDataDefault
 * splits the asset's "result" object into six JSON text fields and calls mainLayout, which feeds
 * each field to its own section filler. The section fillers run in a fixed order, and then
 * mainLayout decides whether the manage button is shown.
 */
package com.ralsatec.yeweihui.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.YeweihuiMemberOaHomeAdapter;
import com.ralsatec.yeweihui.adapter.YeweihuiOaHomeOrderTheAdapter;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.ClickCheck;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.YeweihuiOaHomeBusiness;
import com.ralsatec.yeweihui.ui.MyScrollView;
import com.ralsatec.yeweihui.view.fragment.yeweihuioamanage.YeweihuiOaManageFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YeweihuiCopyOaHomeFragment extends CheckFragment {

    @BindView(R.id.left_bar)
    LinearLayout leftBar;

    @BindView(R.id.top_title)
    Button topTitle;

    @BindView(R.id.content_bar)
    LinearLayout contentBar;

    @BindView(R.id.right_bar)
    LinearLayout rightBar;

    @BindView(R.id.top_bar)
    LinearLayout topBar;

    @BindView(R.id.lineConstiute)
    LinearLayout lineConstiute;

    @BindView(R.id.gridview_center)
    GridView gridviewCenter;

    @BindView(R.id.rankBtn)
    Button rankBtn;

    @BindView(R.id.mainScrollHeight)
    LinearLayout mainScrollHeight;

    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    @BindView(R.id.mainScroll)
    MyScrollView mainScroll;

    @BindView(R.id.financial_img01)
    LinearLayout financialImg01;

    @BindView(R.id.financial_img02)
    LinearLayout financialImg02;

    @BindView(R.id.chater_img01)
    LinearLayout chaterImg01;

    @BindView(R.id.chater_img02)
    LinearLayout chaterImg02;

    @BindView(R.id.orderThe)
    ListView orderThe;
    @BindView(R.id.backBtn)
    ImageButton backBtn;

    @BindView(R.id.manage_btn)
    Button manageBtn;

    @BindView(R.id.finance_btn_num1)
    Button financeBtnNum1;

    @BindView(R.id.finance_btn_num2)
    Button financeBtnNum2;

    @BindView(R.id.chapter_btn_num1)
    Button chapterBtnNum1;

    @BindView(R.id.chapter_btn_num2)
    Button chapterBtnNum2;

    @BindView(R.id.moveBtnOkMemberConstiute)
    Button moveBtnOkMemberConstiute;

    @BindView(R.id.come_financail_linear)
    LinearLayout comeFinancailLinear;

    @BindView(R.id.out_financail_linear)
    LinearLayout outFinancailLinear;

    @BindView(R.id.out_chater_linear)
    LinearLayout outChaterLinear;

    @BindView(R.id.in_chater_linear)
    LinearLayout inChaterLinear;

    @BindView(R.id.finance_more_home_btn)
    Button financeMoreHomeBtn;

    @BindView(R.id.chapter_more_home_btn)
    Button chapterMoreHomeBtn;

    @BindView(R.id.orderthe_moreBtn)
    Button ordertheMoreBtn;

    /**
     * Both stay "" unless the arguments bundle supplies them; they are passed on to the manage
     * screen and to every doQueryLevel call.
     */
    String village_id = "";
    String village_title = "";


    Unbinder unbinder;
    View view;

    /**
     * Raw JSON text for each section, copied out of the asset's "result" object by getDataDefault;
     * each filler method parses its own field again.
     */
    String manager = "";
    String villageOkMember = "";
    String doNations = "";
    String financialOpen = "";
    String chapterOpen = "";
    String transactionsData = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_yeweihuioahome_index_layout, container, false);

        //绑定到butterknife
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The inherited context is set first, because the helpers, adapters and asset read below all
     * take it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();

        // Re-reads the same id that ButterKnife already bound, so backBtn points at the same view
        // either way.
        backBtn = view.findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                // Removal only works if this fragment was added under exactly this tag; with any
                // other tag the back button does nothing.
                Fragment prev = fragmentManager.findFragmentByTag("YeweihuiCopyOaHomeFragment");
                if (prev != null) {
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.remove(prev);
                    ft.commit();
                }
            }
        });


        Utils.emptyLayoutChange(emptyLayout,context,768,1100);


        Bundle bundle = getArguments();
        if(bundle!=null){
            village_id = getArguments().getString("village_id");
            village_title = getArguments().getString("village_title");

        }
        else {
            // With no arguments the fragment removes itself, but this method still runs to the end
            // with empty village_id and village_title.
            backBtn.callOnClick();
        }
        manageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                YeweihuiOaManageFragment manageFragment = new YeweihuiOaManageFragment();
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                Bundle bundle = new Bundle();
                bundle.putString("village_id", village_id);
                bundle.putString("village_title", village_title);
                manageFragment.setArguments(bundle);
                // The manage screen is added on top into R.id.content rather than replacing this
                // one, and it gets the same village_id and village_title.
                ft.add(R.id.content, manageFragment,"YeweihuiOaManageFragment");
                ft.commit();

            }
        });

        // It is hidden before getDataDefault runs so it stays hidden if loading fails; mainLayout
        // only reveals it when the data allows.
        manageBtn.setVisibility(View.GONE);		//缺省隐藏管理按钮

        // The title is set after this call, so it does not depend on whether loading succeeded.
        getDataDefault();		//默认值显示即可


        //设置默认值
        topTitle.setText(village_title+"业委会办公");


        //rankBtn的点击事件
        rankBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap handler in this class drops taps that ClickCheck reports as too fast,
                // then makes the same doQueryLevel("1", village_id, 1, context, village_title)
                // call.
                if (ClickCheck.isFastClick()) {//是否快速点击
                    return;
                }
                doQueryLevel("1", village_id,1,context,village_title);

            }
        });



        moveBtnOkMemberConstiute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick()) {//是否快速点击
                    return;
                }
                doQueryLevel("1", village_id,1,context,village_title);

            }
        });

        ordertheMoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick()) {//是否快速点击
                    return;
                }
                doQueryLevel("1", village_id,1,context,village_title);

            }
        });


    }


    public void yeweihuiData(){
        // The business helper keeps context in a static field, which is set before each list is
        // built.
        YeweihuiOaHomeBusiness.context = context;
        List<Map<String, String>> dataList = new ArrayList<>();
        dataList = YeweihuiOaHomeBusiness.dataListYeweihui(context,villageOkMember);
        YeweihuiMemberOaHomeAdapter yeweihuiMemberOaHomeAdapter = new YeweihuiMemberOaHomeAdapter(context,dataList, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View v) {
            }
        });
        yeweihuiMemberOaHomeAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the "sum" value from doNations one character per cell, in a grid seven columns wide.
     */
    public void countData(){

        //1 绑定数据  这里为自定义视图，所以下面from和to
        String[] from = new String[]{"text_data"};
        int[] to = new int[]{R.id.text_data};


        // If "sum" is absent, fastjson returns null and the str.length() call below throws; that
        // exception reaches getDataDefault's catch and skips the later sections.
        String str = JSON.parseObject(doNations).getString("sum");

        char[] cr = str.toCharArray();
        //2 适配器
        List<Map<String,String>> dataList = new ArrayList<Map<String,String>>();
        // Left-pads to seven cells with "0": a sum of "1234" gives space 3, so the cells read
        // 0,0,0,1,2,3,4. A sum longer than seven characters makes space negative, which is clamped
        // to 0, so every character is shown and the grid runs on to a second row.
        int space = 7 - str.length();
        for (int i=0;i<(space<0?0:space);i++) {
            Map<String,String> map = new HashMap<String, String>();
            map.put("text_data", "0");
            dataList.add(map);
        }
        for (int i=0;i<cr.length;i++) {
            Map<String,String> map = new HashMap<String, String>();
            map.put("text_data", cr[i]+"");
            dataList.add(map);
        }

        SimpleAdapter adapter = new SimpleAdapter(context, dataList, R.layout.fragment_yeweihui_online_count_grid_item_layout, from, to);
        gridviewCenter.setAdapter(adapter);
        gridviewCenter.setNumColumns(7);
        // Each column gets one seventh of Utils.widthApp(context), so seven cells fill that width.
        gridviewCenter.setColumnWidth(Utils.widthApp(context)/7);

    }

    public void financialOpenData(){


        JSONObject jsonObjectFinancial = JSON.parseObject(financialOpen);
        // The keys map crosswise here: the first button shows "num2" and the second shows "num1",
        // whereas the chapter section maps num1 and num2 straight.
        financeBtnNum1.setText(jsonObjectFinancial.getString("num2"));
        financeBtnNum2.setText(jsonObjectFinancial.getString("num1"));

        //进账
        comeFinancailLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick()) {//是否快速点击
                    return;
                }
                doQueryLevel("1", village_id,1,context,village_title);

            }
        });
        //出账
        outFinancailLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick()) {//是否快速点击
                    return;
                }
                doQueryLevel("1", village_id,1,context,village_title);

            }
        });


        //财务更多
        financeMoreHomeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick()) {//是否快速点击
                    return;
                }
                doQueryLevel("1", village_id,1,context,village_title);

            }
        });

    }

    /**
     * Writes the "num1" and "num2" values from chapterOpen onto the two chapter buttons, then
     * attaches the tap handlers for the in, out and more areas.
     */
    public void chapterOpenData(){

        JSONObject jsonObjectChapter = JSON.parseObject(chapterOpen);
        chapterBtnNum1.setText(jsonObjectChapter.getString("num1"));
        chapterBtnNum2.setText(jsonObjectChapter.getString("num2"));

        //出
        outChaterLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick()) {//是否快速点击
                    return;
                }
                doQueryLevel("1", village_id,1,context,village_title);

            }
        });
        //入
        inChaterLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick()) {//是否快速点击
                    return;
                }
                doQueryLevel("1", village_id,1,context,village_title);

            }
        });

        //更多
        chapterMoreHomeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick()) {//是否快速点击
                    return;
                }
                doQueryLevel("1", village_id,1,context,village_title);

            }
        });

    }

    /**
     * Builds the transaction rows from the transactions JSON and attaches the adapter to the
     * orderThe list; the click callback receives the tapped row view.
     */
    public void transactionsData(){

        YeweihuiOaHomeBusiness.context = context;
        List<Map<String, String>> finalDataList = YeweihuiOaHomeBusiness.dataListTransactions(context,transactionsData);
        YeweihuiOaHomeOrderTheAdapter yeweihuiOaHomeOrderTheAdapter = new YeweihuiOaHomeOrderTheAdapter(context,finalDataList, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View v) {
                //点击事件响应
                String click_id = v.getTag().toString();
                String auditType = "";
                for (int j=0; j<finalDataList.size(); j++) {
                    if (finalDataList.get(j).get("t_id").equals(click_id)) {
                        auditType = finalDataList.get(j).get("t_type");
                        break;
                    }
                }

                // The row lookup above runs before the fast-click check, so it happens even for
                // taps that are then dropped.
                if (ClickCheck.isFastClick()) {//是否快速点击
                    return;
                }
                doQueryLevel("1", village_id,1,context,village_title);


            }
        });
        orderThe.setAdapter(yeweihuiOaHomeOrderTheAdapter);
        yeweihuiOaHomeOrderTheAdapter.notifyDataSetChanged();

    }

    /**
     * Unbinding nulls every bound view field, so none of them may be touched after this point.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * An exception in any of the first four fillers leaves this method at once, so the later
     * sections and the manager check are skipped and manageBtn stays hidden.
     */
    private void mainLayout() {
        yeweihuiData();

        countData();
        //财务公开
        financialOpenData();
        chapterOpenData();
        // Only this section is guarded here, so a failure in it is swallowed silently and the
        // manager check still runs.
        try {
           transactionsData();
        } catch (Exception e) {
        }

        // Only a manager value of "0" or "2" shows the button; anything else, including null,
        // hides it.
        if("0".equals(manager) || "2".equals(manager)) {
            manageBtn.setVisibility(View.VISIBLE);
        } else {
            manageBtn.setVisibility(View.GONE);		//缺省隐藏管理按钮
        }

    }


    /**
     * Reads the asset as text, takes its "result" object and copies the six section values into
     * fields. Any parse failure or missing key is caught and printed, which leaves the screen with
     * the default values set in onActivityCreated.
     */
    private void getDataDefault() {

        String jsonData = UtilTools.getAssetsFile(context, "yeweihuioa_default.json");
        JSONObject jsonObject;
        try {
            jsonObject = JSON.parseObject(jsonData);
            jsonObject = jsonObject.getJSONObject("result");
            manager = jsonObject.getString("manager");
            villageOkMember = jsonObject.getString("villageokmember");
            doNations = jsonObject.getString("donation");
            financialOpen = jsonObject.getString("financialOpen");
            chapterOpen = jsonObject.getString("chapterOpen");
            transactionsData = jsonObject.getString("transactions");

            // This is called only after all six fields are assigned, because every filler reads
            // its own field.
            mainLayout();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
