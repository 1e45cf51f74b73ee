/*
 * Builds a management screen for one village: it fetches a single summary response and fills a
 * banner, several lists and two digit counters from it, then handles audit, status, delete and
 * navigation actions on those rows. onActivityCreated reads the token and village arguments and
 * calls getThead, whose response arrives in mHandle. getData(String) splits that response into raw
 * JSON strings kept in fields, records the manager flag in AppContext, and runs mainLayout to
 * rebuild every section from those strings. Row clicks store the clicked row's id in vm_id, t_id
 * or refreshId first; the request methods and onDataChange then read that shared field, so it must
 * be set before they run. Each request has its own Handler, and replies update the matching
 * adapter in place instead of reloading the whole screen.
 */
package com.ralsatec.yeweihui.view.fragment.yeweihuioamanage;

import android.content.Intent;
import android.graphics.Color;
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

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.yeweihuioamange.OATransactionsRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.yeweihuioamange.OaActivityRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.yeweihuioamange.OaChapterRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.yeweihuioamange.OaFinanceRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.yeweihuioamange.OaMainMemberAdapter;
import com.ralsatec.yeweihui.adapter.yeweihuioamange.OaMemberRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.yeweihuioamange.OaResidentRecyclerAdapter;
import com.ralsatec.yeweihui.common.AppContext;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.ClickCheck;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.ImageActivity;
import com.ralsatec.yeweihui.view.activity.WebViewActivity;
import com.ralsatec.yeweihui.view.activity.village.HomeInstructionsGoodActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.MultipleOrderActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.SingeOrderActivity;
import com.ralsatec.yeweihui.view.activity.yeweihuioamanage.EditYeweihuiOkTransactionsActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Gets context, operationContext and doDialog from YeOaOperactionFragment, and implements Callback
 * so onDataChange can remove a finance, chapter or news row after a dialog action.
 */
public class YeweihuiOaManageFragment extends YeOaOperactionFragment implements com.ralsatec.yeweihui.interfaceModel.Callback {


    /**
     * ButterKnife fills these fields in onCreateView; after unbinder.unbind() in onDestroyView
     * they are no longer bound, so code that runs after that point must not assume they are valid.
     */
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.bannerAd)
    BGABanner bannerAd;
    @BindView(R.id.ad_linear)
    LinearLayout adLinear;
    @BindView(R.id.more_member_btn)
    Button moreMemberBtn;
    @BindView(R.id.member_recycler_view)
    RecyclerView memberRecyclerView;
    @BindView(R.id.propery_stimulate_btn)
    Button properyStimulateBtn;
    @BindView(R.id.incentive_num)
    GridView incentive_num;
    @BindView(R.id.main_member_btn)
    Button mainMemberBtn;
    @BindView(R.id.gridview)
    GridView gridview;
    @BindView(R.id.more_finance_btn)
    Button moreFinanceBtn;
    @BindView(R.id.finance_recycler_view)
    RecyclerView financeRecyclerView;
    @BindView(R.id.yeweihui_fund_btn)
    Button yeweihuiFundBtn;
    @BindView(R.id.yeweihui_num)
    GridView yeweihuiNum;
    @BindView(R.id.more_chapter_btn)
    TextView moreChapterBtn;
    @BindView(R.id.chapter_recycler_view)
    RecyclerView chapterRecyclerView;
    @BindView(R.id.activity_add_btn)
    TextView activityAddBtn;
    @BindView(R.id.activity_recycler_view)
    RecyclerView activityRecyclerView;
    @BindView(R.id.apply_yeweihui_btn)
    TextView applyYeweihuiBtn;
    @BindView(R.id.discuss_recycler_view)
    RecyclerView discussRecyclerView;
    @BindView(R.id.disuss_add_btn)
    Button disussAddBtn;
    @BindView(R.id.building_btn)
    Button buildingBtn;
    @BindView(R.id.building_recycler_view)
    RecyclerView buildingRecyclerView;
    @BindView(R.id.building_add_btn)
    Button buildingAddBtn;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;


    View view;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; it must not be
     * null when onDestroyView runs.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_yeweihui_oa_manage_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Runs after onCreateView, so every bound view exists here; this is where the fragment's state
     * is set up and the first load starts.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = this.getActivity();
        // Listeners are attached before the arguments are read because the missing-arguments
        // branch below relies on backBtn's click listener already being in place.
        eventView();
        // An empty string is the fallback when no token is stored; getThead still sends the
        // request with that empty value in the URL path.
        token = SharedPreferences.getInstance().getString("ui_token", "");
        Bundle bundle = getArguments();
        // village_id and village_title come only from the arguments Bundle, and every child screen
        // and request reuses them.
        if (bundle != null) {
            village_id = bundle.getString("village_id");
            village_title = bundle.getString("village_title");
        } else {
            // With no arguments the back listener removes this fragment, but the method keeps
            // going; village_id stays "" so getThead shows the empty state and sends no request.
            backBtn.callOnClick();
        }
        Utils.emptyLayoutChange(emptyLayout, context, 0, Utils.distanceHeightApp(context));
        // The retry button in the error state repeats the whole summary request.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getThead();
            }
        });
        operationContext = this.getActivity();
        // The first load starts here, before loaddialog is built; loaddialog is used only by
        // deleteThread and mHandleDelete, which can run only after a row click, so the order is
        // safe for them.
        getThead();
        topTitle.setText("业委会管理中心");
        // The rotating-circle dialog is shown while a transaction delete request is running.
        loaddialog = new ZLoadingDialog(context);
        loaddialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)
                .setLoadingColor(Color.WHITE)
                .setHintText("Loading...")
                .setHintTextSize(16)
                .setHintTextColor(Color.GRAY)
                .setDurationTime(0.5)
                .setDialogBackgroundColor(Color.parseColor("#CC111111"));
    }

    /**
     * Rebuilds every section from the stored JSON strings, each in its own try block, so a section
     * whose data is missing or malformed stays unfilled while the other sections still render.
     */
    private void mainLayout() {
        try {
            getAd();
        } catch (Exception ex) {
        }
        try {
            getMember();
        } catch (Exception ex) {
        }
        try {
            getProperyIncentive();
        } catch (Exception ex) {
        }
        try {
            getMainMember();
        } catch (Exception ex) {
        }
        try {
            getFinance();
        } catch (Exception ex) {
        }

        try {
            getDonate();
        } catch (Exception ex) {
        }
        try {
            getChapter();
        } catch (Exception ex) {
        }
        try {
            getVillageNews();
        } catch (Exception ex) {
        }
        try {
            getDisscus();
        } catch (Exception ex) {
        }
        try {
            getBuilding();
        } catch (Exception ex) {
        }

    }

    private void eventView() {
        // Removes the fragment found under the tag "YeweihuiOaManageFragment"; if this fragment
        // was added under a different tag, the lookup returns null and the button does nothing.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager manager = getActivity().getSupportFragmentManager();
                Fragment fragment = manager.findFragmentByTag("YeweihuiOaManageFragment");
                if (fragment != null) {
                    FragmentTransaction fragmentTransaction = manager.beginTransaction();
                    fragmentTransaction.remove(fragment);
                    fragmentTransaction.commit();
                }
            }
        });
        // Each navigation button follows the same pattern: a new child fragment gets village_id
        // and village_title in a Bundle and is added to R.id.content under its own class-name tag.
        moreMemberBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ClickCheck.isFastClick decides whether a repeated tap is ignored, which keeps
                // one tap burst from stacking duplicate child fragments.
                if (ClickCheck.isFastClick()) {
                    return;
                }
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                Fragment fragment = new YeweihuiOaManageMemberFragment();
                Bundle bundle = new Bundle();
                bundle.putString("village_id", village_id);
                bundle.putString("village_title", village_title);
                fragment.setArguments(bundle);
                // add rather than replace keeps this fragment underneath the child, so its state
                // and adapters survive until the child is removed.
                fragmentTransaction.add(R.id.content, fragment, "YeweihuiOaManageMemberFragment");
                fragmentTransaction.commit();
            }
        });

        mainMemberBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                Fragment fragment = new YeweihuiOaManageYeweihuiMemberFragment();
                Bundle bundle = new Bundle();
                bundle.putString("village_id", village_id);
                bundle.putString("village_title", village_title);
                fragment.setArguments(bundle);
                fragmentTransaction.add(R.id.content, fragment, "YeweihuiOaManageYeweihuiMemberFragment");
                fragmentTransaction.commit();
            }
        });

        moreFinanceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                Fragment fragment = new YeweihuiOaMamageFinanceFragment();
                Bundle bundle = new Bundle();
                bundle.putString("village_id", village_id);
                bundle.putString("village_title", village_title);
                fragment.setArguments(bundle);
                fragmentTransaction.add(R.id.content, fragment, "YeweihuiOaMamageFinanceFragment");
                fragmentTransaction.commit();
            }
        });

        moreChapterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                Fragment fragment = new YeweihuiOaManageChapterFragment();
                Bundle bundle = new Bundle();
                bundle.putString("village_id", village_id);
                bundle.putString("village_title", village_title);
                fragment.setArguments(bundle);
                fragmentTransaction.add(R.id.content, fragment, "YeweihuiOaManageChapterFragment");
                fragmentTransaction.commit();
            }
        });
        activityAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                Fragment fragment = new YeweihuiOaManageYeweihuiNewsFragment();
                Bundle bundle = new Bundle();
                bundle.putString("village_id", village_id);
                bundle.putString("village_title", village_title);
                fragment.setArguments(bundle);
                fragmentTransaction.add(R.id.content, fragment, "YeweihuiOaManageYeweihuiNewsFragment");
                fragmentTransaction.commit();
            }
        });
        // Opens the transactions child screen with the same village arguments as the other
        // buttons.
        disussAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                Fragment fragment = new YeweihuiOaManageTransactionsFragment();
                Bundle bundle = new Bundle();
                bundle.putString("village_id", village_id);
                bundle.putString("village_title", village_title);
                fragment.setArguments(bundle);
                fragmentTransaction.add(R.id.content, fragment, "YeweihuiOaManageTransactionsFragment");
                fragmentTransaction.commit();
            }
        });
        buildingAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                Fragment fragment = new YeweihuiOaBuildingFragment();
                Bundle bundle = new Bundle();
                bundle.putString("village_id", village_id);
                bundle.putString("village_title", village_title);
                fragment.setArguments(bundle);
                fragmentTransaction.add(R.id.content, fragment, "YeweihuiOaBuildingFragment");
                fragmentTransaction.commit();
            }
        });
        properyStimulateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                Fragment fragment = new YeweihuiOaProperyStimulateFragment();
                Bundle bundle = new Bundle();
                bundle.putString("village_id", village_id);
                bundle.putString("village_title", village_title);
                fragment.setArguments(bundle);
                fragmentTransaction.add(R.id.content, fragment, "YeweihuiOaProperyStimulateFragment");
                fragmentTransaction.commit();
            }
        });
        // Starts a separate Activity instead of a child fragment, passing the village id and title
        // as Intent extras.
        applyYeweihuiBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(context, HomeInstructionsGoodActivity.class);
                intent.putExtra("village_id", village_id);
                intent.putExtra("village_title", village_title);
                startActivity(intent);
            }
        });

    }

    private void getData() {
        ParentBusiness.context = context;
        String keys = "result";
        List<String> keysList = new ArrayList<>();
        keysList.add(keys);
    }

    private String content = "";
    String village_id = "";
    String village_title = "";
    /**
     * The fields from ad down to yeweihui_num hold raw JSON substrings from the last summary
     * response; the section builders re-parse them each time mainLayout runs, and all of them
     * start as "" before the first load.
     */
    String ad = "";
    String memberData = "";
    String financialData = "";
    String chapterData = "";
    String villageNewsData = "";
    String disscusData = "";
    String buildingData = "";
    String yeweihui_member = "";
    String propery_num = "";
    String yeweihui_num = "";
    /**
     * Read from SharedPreferences under "ui_token" and sent with every request, in the URL path
     * for the summary and in the form map for the actions.
     */
    String token;
    ZLoadingDialog loaddialog;
    /**
     * Handlers created in a field initializer use the looper of the thread that built the
     * fragment, so these replies run where view updates are allowed.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // emptyLayout is null once the view has been unbound, so a reply arriving after
            // onDestroyView is dropped instead of touching views that are no longer bound.
            if (emptyLayout == null) {
                return;
            }
            emptyLayout.hide();
            Bundle data = msg.getData();
            String status = data.getString("status");
            String message = data.getString("msg");
            // A status of "0" means the request succeeded and carries its body under "data"; any
            // other value shows the message from "msg" in the error layout.
            if ("0".equals(status)) {
                String values = data.getString("data");
                getData(values);
            } else {
                emptyLayout.showError(R.drawable.ic_error, message);
            }
        }
    };

    /**
     * Builds the banner pages from ad's "list" array, loading each item's "top_pic" with Picasso
     * and using R.mipmap.guanli_01 both as its placeholder and as its error image.
     */
    private void getAd() {
        List<View> viewList = new ArrayList<>();
        // There are three fallbacks, each showing a single placeholder page: an empty ad string,
        // an empty list, and any parse exception.
        if (!TextUtils.isEmpty(ad)) {
            try {
                JSONObject json = JSON.parseObject(ad);
                JSONArray array = json.getJSONArray("list");
                for (int j = 0; j < array.size(); j++) {
                    JSONObject jsonObject = array.getJSONObject(j);
                    ImageView imageView = new ImageView(getActivity());
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    Picasso.with(context)
                            .load(jsonObject.getString("top_pic"))
                            .placeholder(R.mipmap.guanli_01)
                            .error(R.mipmap.guanli_01)
                            .into(imageView);
                    viewList.add(imageView);
                }
                // A list with zero entries would leave the banner with no pages, so one
                // placeholder page is added.
                if (array.size() == 0) {
                    viewList.add(UtilTools.getPageView(R.mipmap.guanli_01, context));
                }
            } catch (Exception ex) {
                viewList.add(UtilTools.getPageView(R.mipmap.guanli_01, context));
            }
        } else {
            viewList.add(UtilTools.getPageView(R.mipmap.guanli_01, context));
        }
        bannerAd.setData(viewList);
        // The click delegate parses ad again and uses the banner position as the list index; for
        // example, position 2 reads list[2], and only a non-empty "ad_url" opens WebViewActivity.
        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                try {
                    if (!TextUtils.isEmpty(ad)) {
                        JSONObject json = JSON.parseObject(ad);
                        JSONArray array = json.getJSONArray("list");
                        // When only the placeholder is showing there is no list entry at that
                        // position, and the exception is swallowed by the catch below, so the
                        // click does nothing.
                        JSONObject jsonObject = array.getJSONObject(position);
                        if (jsonObject.getString("ad_url") != null && !TextUtils.isEmpty(jsonObject.getString("ad_url"))) {
                            String url = jsonObject.getString("ad_url");
                            Intent intent = new Intent(context, WebViewActivity.class);
                            intent.putExtra("url", url);
                            intent.putExtra("title", "详情");
                            startActivity(intent);
                        }
                    }

                } catch (Exception ex) {
                }
            }
        });
        // Utils.bgaBannerChange receives the banner together with 768 and 300; this runs after the
        // pages and delegate are set.
        Utils.bgaBannerChange(bannerAd, context, 768, 300);
    }


    /**
     * Builds the member list; the click interface passes back the tapped view, and its id selects
     * image preview, approve, reject or avatar preview.
     */
    private void getMember() {
        oaMemberRecyclerAdapter = new OaMemberRecyclerAdapter(context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
                // Every click overwrites vm_id with the tapped view's tag, so the tags on the
                // approve and reject buttons must carry the member id that auditMemberThread and
                // deleteMemberThread later send.
                vm_id = view.getTag().toString();
                switch (view.getId()) {
                    case R.id.view_pic:
                        String imgUrl = view.getTag().toString();
                        if (TextUtils.isEmpty(imgUrl)) {
                            DialogUtils.showMyDialog(context, "提示", "没有上传证明!", "确定", "", null);
                        } else {
                            Intent intent = new Intent(context, ImageActivity.class);
                            intent.putExtra("pic", imgUrl);
                            startActivity(intent);
                        }
                        break;
                    case R.id.member_ok_btn:
                        // AppContext's manager value comes from the "manager" field set in
                        // getData; "-1" blocks approve and reject before any dialog appears.
                        if ("-1".equals(AppContext.getInstance().getManager())) {
                            Toast.makeText(context, "没有权限", Toast.LENGTH_LONG).show();
                            return;
                        }
                        // The request starts only from the dialog's confirm callback, by which
                        // time vm_id already holds this row's tag.
                        DialogUtils.showMyDialog(context, "提示", "确定通过审核?", "确定", "取消", new DialogUtils.DialogMessageClick2() {
                            @Override
                            public void onSureClick() {
                                auditMemberThread();
                            }

                            @Override
                            public void onCancleClick() {
                            }
                        });
                        break;
                    case R.id.member_del_btn:
                        if ("-1".equals(AppContext.getInstance().getManager())) {
                            Toast.makeText(context, "没有权限", Toast.LENGTH_LONG).show();
                            return;
                        }
                        DialogUtils.showMyDialog(context, "提示", "确定要删除吗?", "确定", "取消", new DialogUtils.DialogMessageClick2() {
                            @Override
                            public void onSureClick() {
                                deleteMemberThread();
                            }

                            @Override
                            public void onCancleClick() {
                            }
                        });

                        break;

                    case R.id.img_btn:
                        String imgIcon = view.getTag().toString();
                        Intent intent = new Intent(context, ImageActivity.class);
                        intent.putExtra("pic", imgIcon);
                        startActivity(intent);
                        break;

                }
            }
        });
        // With no member data the adapter gets an empty list instead of a parse result.
        List<Map<String, String>> memberList = new ArrayList<>();
        if (!TextUtils.isEmpty(memberData)) {
            memberList = ParentBusiness.dataMakeJsonToArray(memberData, "list");
        }
        oaMemberRecyclerAdapter.setData(memberList);
        // Each list uses a vertical LinearLayoutManager and turns nested scrolling off, so the
        // RecyclerView does not take part in nested scrolling and its scroll is left to the
        // surrounding layout.
        memberRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        memberRecyclerView.setHasFixedSize(true);
        memberRecyclerView.setNestedScrollingEnabled(false);
        memberRecyclerView.setAdapter(oaMemberRecyclerAdapter);
    }

    /**
     * Shows the "num_amount" value as seven digit cells, left-padded with "0".
     */
    private void getProperyIncentive() {
        String string = ParentBusiness.getJsonKeyString(context, propery_num, "num_amount");

        String[] from = {"text_data"};
        int[] to = {R.id.text_data};
        char[] stringArray = string.toCharArray();
        List<Map<String, String>> listData = new ArrayList<Map<String, String>>();
        // Example: "1234" has length 4, so 7 - 4 = 3 cells of "0" come first, followed by
        // "1","2","3","4", for 7 cells; a value longer than 7 gives a negative count, skips the
        // padding, and wraps into extra rows.
        int number = 7 - string.length();
        for (int j = 0; j < number; j++) {
            Map<String, String> dataMap = new HashMap<String, String>();
            dataMap.put("text_data", "0");
            listData.add(dataMap);
        }
        for (int i = 0; i < stringArray.length; i++) {
            Map<String, String> dataMap = new HashMap<String, String>();
            dataMap.put("text_data", stringArray[i] + "");
            listData.add(dataMap);
        }
        SimpleAdapter simpleAdapter = new SimpleAdapter(context, listData, R.layout.label_item_gridview2_layout, from, to);
        incentive_num.setAdapter(simpleAdapter);
        // Seven columns to match the padded length, each one-seventh of Utils.widthApp times
        // Utils.widthDefault wide.
        incentive_num.setNumColumns(7);
        incentive_num.setColumnWidth((Utils.widthApp(context) * Utils.widthDefault / 7));
    }

    /**
     * Reply for doStatusThread; a non-"0" status goes to the shared error layout, while success is
     * handled row by row in getDataStatus.
     */
    Handler mHandleStatus = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String status = data.getString("status");
            String message = data.getString("msg");
            if ("0".equals(status)) {
                String values = data.getString("data");
                getDataStatus(values);
            } else {
                emptyLayout.showError(R.drawable.ic_error, message);
            }
        }
    };

    /**
     * Fills a five-column grid from "list" inside yeweihui_member; its click callback is empty, so
     * taps on these cells do nothing here.
     */
    private void getMainMember() {
        List<Map<String, String>> listData = new ArrayList<Map<String, String>>();
        listData = ParentBusiness.dataMakeJsonToArray(yeweihui_member, "list");
        OaMainMemberAdapter oaMainMemberAdapter = new OaMainMemberAdapter(context, listData, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {

            }
        });
        gridview.setAdapter(oaMainMemberAdapter);
        gridview.setNumColumns(5);
        // The column width is one-sixth of Utils.widthApp even though there are five columns.
        gridview.setColumnWidth((Utils.widthApp(context) / 6));
    }

    /**
     * Kept as fields, unlike the building adapter, because the reply handlers and onDataChange
     * update these adapters after they are created.
     */
    OaMemberRecyclerAdapter oaMemberRecyclerAdapter;
    OaFinanceRecyclerAdapter oaFinanceRecyclerAdapter;
    OaChapterRecyclerAdapter oaChapterRecyclerAdapter;
    OaActivityRecyclerAdapter oaActivityRecyclerAdapter;

    /**
     * Fills the finance list; clicks on a row's title record refreshId and call doDialog with type
     * 1.
     */
    private void getFinance() {
        oaFinanceRecyclerAdapter = new OaFinanceRecyclerAdapter(context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
                // refreshId is set from the tag on every click, before the permission check, so
                // onDataChange later removes the row with this id when it receives type "1".
                String refreshIds = view.getTag().toString();
                refreshId = refreshIds;
                if (view.getId() == R.id.title_tv) {
                    if ("-1".equals(AppContext.getInstance().getManager())) {
                        Toast.makeText(context, "没有权限", Toast.LENGTH_LONG).show();
                        return;
                    }
                    doDialog(refreshIds, village_id, 1);
                }
            }
        });
        List<Map<String, String>> listData = new ArrayList<Map<String, String>>();
        listData = ParentBusiness.dataMakeJsonToArray(financialData, "list");
        oaFinanceRecyclerAdapter.setData(listData);
        financeRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        financeRecyclerView.setHasFixedSize(true);
        financeRecyclerView.setNestedScrollingEnabled(false);
        financeRecyclerView.setAdapter(oaFinanceRecyclerAdapter);
    }

    /**
     * Same digit-cell layout as getProperyIncentive, but it uses "yeweihui_amount" from
     * yeweihui_num and a different item layout.
     */
    private void getDonate() {
        String string = ParentBusiness.getJsonKeyString(context, yeweihui_num, "yeweihui_amount");

        String[] from = {"text_data"};
        int[] to = {R.id.text_data};
        char[] stringArray = string.toCharArray();
        List<Map<String, String>> listData = new ArrayList<Map<String, String>>();
        int number = 7 - string.length();
        for (int j = 0; j < number; j++) {
            Map<String, String> dataMap = new HashMap<String, String>();
            dataMap.put("text_data", "0");
            listData.add(dataMap);
        }
        for (int i = 0; i < stringArray.length; i++) {
            Map<String, String> dataMap = new HashMap<String, String>();
            dataMap.put("text_data", stringArray[i] + "");
            listData.add(dataMap);
        }
        SimpleAdapter simpleAdapter = new SimpleAdapter(context, listData, R.layout.label_item_gridview_layout, from, to);
        yeweihuiNum.setAdapter(simpleAdapter);
        yeweihuiNum.setNumColumns(7);
        yeweihuiNum.setColumnWidth((Utils.widthApp(context) * Utils.widthDefault / 7));
        // Utils.gridviewChange then receives the grid together with 0 and 95.
        Utils.gridviewChange(yeweihuiNum, context, 0, 95);
    }


    /**
     * Fills the chapter list; a click on line_click records refreshId and calls doDialog with type
     * 2, which onDataChange matches with case "2".
     */
    private void getChapter() {
        oaChapterRecyclerAdapter = new OaChapterRecyclerAdapter(new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
                String refreshIds = view.getTag().toString();
                refreshId = refreshIds;
                if (view.getId() == R.id.line_click) {
                    if ("-1".equals(AppContext.getInstance().getManager())) {
                        Toast.makeText(context, "没有权限", Toast.LENGTH_LONG).show();
                        return;
                    }
                    doDialog(refreshIds, village_id, 2);
                }
            }
        }, context);
        List<Map<String, String>> listData = new ArrayList<Map<String, String>>();
        listData = ParentBusiness.dataMakeJsonToArray(chapterData, "list");
        oaChapterRecyclerAdapter.setData(listData);
        chapterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        chapterRecyclerView.setHasFixedSize(true);
        chapterRecyclerView.setNestedScrollingEnabled(false);
        chapterRecyclerView.setAdapter(oaChapterRecyclerAdapter);
    }

    /**
     * Fills the news list; a click on img_btn records refreshId and calls doDialog with type 3,
     * which onDataChange matches with case "3".
     */
    private void getVillageNews() {
        oaActivityRecyclerAdapter = new OaActivityRecyclerAdapter(new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
                String refreshIds = view.getTag().toString();
                refreshId = refreshIds;
                if (view.getId() == R.id.img_btn) {
                    if ("-1".equals(AppContext.getInstance().getManager())) {
                        Toast.makeText(context, "没有权限", Toast.LENGTH_LONG).show();
                        return;
                    }
                    doDialog(refreshIds, village_id, 3);
                }
            }
        }, context);
        List<Map<String, String>> listData = new ArrayList<Map<String, String>>();
        listData = ParentBusiness.dataMakeJsonToArray(villageNewsData, "list");
        oaActivityRecyclerAdapter.setData(listData);
        activityRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        activityRecyclerView.setHasFixedSize(true);
        activityRecyclerView.setNestedScrollingEnabled(false);
        activityRecyclerView.setAdapter(oaActivityRecyclerAdapter);
    }

    /**
     * Held as a field because getDataStatus and getDataDelete change its rows by t_id after their
     * replies arrive.
     */
    OATransactionsRecyclerAdapter oaTransactionsRecyclerAdapter;

    /**
     * The transaction rows have four actions, all keyed on the tag stored in t_id: status toggle,
     * delete, open detail and edit.
     */
    private void getDisscus() {
        discussRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        discussRecyclerView.setHasFixedSize(true);
        discussRecyclerView.setNestedScrollingEnabled(false);

        oaTransactionsRecyclerAdapter = new OATransactionsRecyclerAdapter(new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
                // t_id keeps the raw tag; for title clicks that tag is "id|type", and only the
                // split copy tIds drops the type part.
                t_id = view.getTag().toString();
                if (view.getId() == R.id.status_btn) {
                    if ("-1".equals(AppContext.getInstance().getManager())) {
                        Toast.makeText(context, "没有权限", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // There is no confirmation dialog; the status request is sent as soon as the
                    // manager check passes.
                    doStatusThread();
                } else if (view.getId() == R.id.del_btn) {
                    if ("-1".equals(AppContext.getInstance().getManager())) {
                        Toast.makeText(context, "没有权限", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // The delete is also sent without a confirmation dialog, and deleteThread
                    // shows the loading dialog while it runs.
                    deleteThread();
                } else if (view.getId() == R.id.title_tv) {
                    // tag holds "id|type"; type "1" opens the single-order screen
                    String[] arr = t_id.split("\\|");
                    String tIds = arr[0];
                    // Example: tag "15|2" gives tIds "15" and type "2", so MultipleOrderActivity
                    // opens; a tag with no "|" leaves arr with one element, and arr[1] then
                    // throws.
                    if (arr[1].equals("1")) {
                        Intent intent = new Intent(context, SingeOrderActivity.class);
                        intent.putExtra("t_id", tIds);
                        intent.putExtra("village_id", village_id);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, MultipleOrderActivity.class);
                        intent.putExtra("t_id", tIds);
                        intent.putExtra("village_id", village_id);
                        startActivity(intent);
                    }

                } else if (view.getId() == R.id.edit_btn) {
                    if ("-1".equals(AppContext.getInstance().getManager())) {
                        Toast.makeText(context, "没有权限", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // The edit screen receives t_id exactly as tagged, not split like the title
                    // branch.
                    Intent intent = new Intent(context, EditYeweihuiOkTransactionsActivity.class);
                    intent.putExtra("village_id", village_id);
                    intent.putExtra("t_id", t_id);
                    intent.putExtra("village_title", village_title);
                    startActivity(intent);
                }
            }
        }, context);
        // The transactions are parsed from "list" inside disscusData, and the adapter is attached
        // after the layout manager set up above.
        List<Map<String, String>> listData = new ArrayList<Map<String, String>>();
        listData = ParentBusiness.dataMakeJsonToArray(disscusData, "list");
        oaTransactionsRecyclerAdapter.setData(listData);
        discussRecyclerView.setAdapter(oaTransactionsRecyclerAdapter);
    }

    /**
     * The resident adapter is local with an empty click callback, so these rows are display-only
     * and are never updated after being built.
     */
    private void getBuilding() {
        OaResidentRecyclerAdapter adapter = new OaResidentRecyclerAdapter(new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {

            }
        }, context);
        List<Map<String, String>> listData = new ArrayList<Map<String, String>>();
        listData = ParentBusiness.dataMakeJsonToArray(buildingData, "list");
        adapter.setData(listData);
        buildingRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        buildingRecyclerView.setHasFixedSize(true);
        buildingRecyclerView.setNestedScrollingEnabled(false);
        buildingRecyclerView.setAdapter(adapter);
    }

    /**
     * Releases the ButterKnife bindings; replies that arrive later must not rely on bound views,
     * which is why mHandle checks emptyLayout first.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Requests the summary with a GET-style URL, sending no request at all when village_id is
     * empty.
     */
    private void getThead() {
        if (!TextUtils.isEmpty(village_id)) {
            // Example: village_id "12" gives "/village_id/12", appended after "/token/" plus the
            // token to the "Yeweihuioamanage/manageindex" path.
            String valuesStr = "/village_id/" + village_id;
            String url = AppHttpOpenUrl.getUrl("Yeweihuioamanage/manageindex", "/token/" + token + valuesStr);
            UtilTools.doThead(mHandle, url);
        } else {
            emptyLayout.showEmpty();
        }
    }

    /**
     * Starts as "1" and is replaced by each summary response's "manager" value.
     */
    String isManager = "1";

    /**
     * Reads each section's raw string from "result"; if the body lacks "result", or any step
     * throws, no fields after that point change and the error layout shows instead.
     */
    private void getData(String jsonStr) {
        try {
            JSONObject json = JSON.parseObject(jsonStr);
            JSONObject result = json.getJSONObject("result");
            ad = result.getString("ad");
            memberData = result.getString("member");
            financialData = result.getString("finance");
            chapterData = result.getString("chapter");
            villageNewsData = result.getString("yeweihuinews");
            disscusData = result.getString("disscus");
            buildingData = result.getString("building");
            propery_num = result.getString("propery_num");
            yeweihui_num = result.getString("yeweihui_num");
            yeweihui_member = result.getString("yeweihui_member");
            // The manager value is stored in AppContext before mainLayout, so the "-1" checks in
            // row clicks see the value from this response.
            isManager = result.getString("manager");
            AppContext.getInstance().setManager(isManager);
            mainLayout();
        } catch (Exception ex) {
            emptyLayout.showError(R.drawable.ic_error, "数据解析错误!");
        }
    }

    /**
     * Member id for the pending approve or reject, taken from the last clicked view's tag.
     */
    String vm_id = "";
    /**
     * Shared guard across approve and reject: set before a member request and cleared in both
     * member handlers whatever the result, so only one member request runs at a time.
     */
    Boolean doSumit = false;

    /**
     * Reply for the approve request; doSumit is cleared at the end in both branches, so a failed
     * request does not block the next tap.
     */
    Handler mHandleAuditMember = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String status = data.getString("status");
            String message = data.getString("msg");
            if ("0".equals(status)) {
                String values = data.getString("data");
                getAuditData(values);
            } else {
                Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            }
            doSumit = false;
        }
    };

    /**
     * Posts to "Villagemember/auditOaMember" with vm_ok "1"; deleteMemberThread uses the same
     * endpoint with vm_ok "2".
     */
    private void auditMemberThread() {
        String url = AppHttpOpenUrl.getUrl("Villagemember/auditOaMember");
        HashMap<String, String> map = new HashMap<>();
        map.put("village_id", village_id);
        map.put("vm_id", vm_id);
        map.put("vm_ok", "1");
        map.put("token", token);
        map = AppHttpOpenUrl.setHashMap(map);
        UtilTools.setDoLoop(true);
        // If a member request is already running, the user gets a wait toast and nothing is sent;
        // the map and setDoLoop call above have still run.
        if (doSumit) {
            Toast.makeText(context, "请等待", Toast.LENGTH_SHORT).show();
            return;
        }
        // Set immediately before the request starts so a second confirm cannot send a duplicate.
        doSumit = true;
        UtilTools.doThead(mHandleAuditMember, url, map);
    }

    /**
     * On success the member row is removed from the list instead of reloading the page; an empty
     * body leaves the list unchanged.
     */
    private void getAuditData(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return;
        }
        try {
            JSONObject json = JSON.parseObject(jsonStr);
            JSONObject vo = json.getJSONObject("vo");
            // Removes the row whose id is in vm_id, so vm_id must not change between the confirm
            // and the reply.
            oaMemberRecyclerAdapter.deleteRefreshData(vm_id);
            Toast.makeText(context, "审核成功", Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
        }
    }

    /**
     * Reply for transaction delete; the loading dialog is dismissed first so it closes on failure
     * too.
     */
    Handler mHandleDelete = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loaddialog.dismiss();
            Bundle data = msg.getData();
            String status = data.getString("status");
            String message = data.getString("msg");
            if ("0".equals(status)) {
                String values = data.getString("data");
                getDataDelete(values);
            } else {
                emptyLayout.showError(R.drawable.ic_error, message);
            }
        }
    };


    /**
     * Reply for member reject; like the approve handler, it clears doSumit in both branches.
     */
    Handler mHandleDeleteMember = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String status = data.getString("status");
            String message = data.getString("msg");
            if ("0".equals(status)) {
                String values = data.getString("data");
                getDeleteData(values);
            } else {
                Toast.makeText(context, "", Toast.LENGTH_SHORT).show();

            }
            doSumit = false;
        }
    };

    private void deleteMemberThread() {
        String url = AppHttpOpenUrl.getUrl("Villagemember/auditOaMember");
        HashMap<String, String> map = new HashMap<>();
        map.put("village_id", village_id);
        map.put("vm_id", vm_id);
        // "2" marks the reject case on the same endpoint that approve uses with "1".
        map.put("vm_ok", "2");
        map.put("token", token);
        map = AppHttpOpenUrl.setHashMap(map);
        UtilTools.setDoLoop(true);
        if (doSumit) {
            Toast.makeText(context, "请等待", Toast.LENGTH_SHORT).show();
            return;
        }
        doSumit = true;
        UtilTools.doThead(mHandleDeleteMember, url, map);
    }

    /**
     * A reject that succeeds also removes the member row from the list through deleteRefreshData.
     */
    private void getDeleteData(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return;
        }
        try {
            JSONObject json = JSON.parseObject(jsonStr);
            JSONObject vo = json.getJSONObject("vo");
            oaMemberRecyclerAdapter.deleteRefreshData(vm_id);
            Toast.makeText(context, "取消成功", Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
        }
    }

    /**
     * Transaction tag from the last clicked row, used by doStatusThread, deleteThread and the
     * reply handlers.
     */
    String t_id = "";

    /**
     * Posts to "Transactions/status" with the current t_id; the handler cannot tell which row it
     * was for, so t_id must stay unchanged until the reply arrives.
     */
    private void doStatusThread() {
        String url = AppHttpOpenUrl.getUrl("Transactions/status");
        HashMap<String, String> map = new HashMap<>();
        map.put("village_id", village_id);
        map.put("t_id", t_id);
        map.put("token", token);
        map = AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(mHandleStatus, url, map);
    }

    /**
     * The handler checks the transport status, and this method then checks the body's own "status"
     * before reading the new value.
     */
    private void getDataStatus(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return;
        }
        try {
            JSONObject json = JSON.parseObject(jsonStr);
            String status = json.getString("status");
            if ("0".equals(status)) {
                JSONObject vo = json.getJSONObject("vo");
                String t_satus = vo.getString("t_satus");
                // Example: "t_satus" of "1" marks the row "1"; any other value, including a
                // missing one, marks it "0".
                if ("1".equals(t_satus)) {
                    Toast.makeText(context, "通过成功", Toast.LENGTH_SHORT).show();
                    oaTransactionsRecyclerAdapter.refreshData(t_id, "1");

                } else {
                    Toast.makeText(context, "取消成功", Toast.LENGTH_SHORT).show();
                    oaTransactionsRecyclerAdapter.refreshData(t_id, "0");
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * The loading dialog is shown right after the request starts and is closed by mHandleDelete.
     */
    private void deleteThread() {
        String url = AppHttpOpenUrl.getUrl("Transactions/delete");
        HashMap<String, String> map = new HashMap<>();
        map.put("village_id", village_id);
        map.put("t_id", t_id);
        map.put("token", token);
        map = AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(mHandleDelete, url, map);
        loaddialog.show();
    }

    /**
     * The row is removed only when the body's status is "0" and vo's "t_status" is "1"; any other
     * reply leaves the list as it is.
     */
    private void getDataDelete(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return;
        }
        try {
            JSONObject json = JSON.parseObject(jsonStr);
            String status = json.getString("status");
            if ("0".equals(status)) {
                JSONObject vo = json.getJSONObject("vo");
                String intStatus = vo.getString("t_status");
                if ("1".equals(intStatus)) {
                    Toast.makeText(context, "删除", Toast.LENGTH_SHORT).show();
                    oaTransactionsRecyclerAdapter.refreshDataDelete(t_id);
                }
            }

        } catch (Exception ex) {
        }
    }

    /**
     * Id of the finance, chapter or news row last clicked, read by onDataChange; the default "0"
     * is used if onDataChange runs before any click.
     */
    String refreshId = "0";

    /**
     * Callback entry whose type codes "1", "2" and "3" match the third argument given to doDialog;
     * it removes the refreshId row from that adapter, and any other code is ignored.
     */
    @Override
    public void onDataChange(String type) {
        switch (type) {
            case "1":
                oaFinanceRecyclerAdapter.deleteRefreshData(refreshId);
                break;
            case "2":
                oaChapterRecyclerAdapter.deleteRefreshData(refreshId);
                break;
            case "3":
                oaActivityRecyclerAdapter.deleteRefreshData(refreshId);
                break;
        }
    }
}
