/*
 * Shows a paged member list for one village in a RecyclerView, with a header that holds an ad
 * banner and two action entries. onActivityCreated reads the token and the "village_id" argument
 * and sets up the list. getThead then asks the server for page p, and mHandle passes the reply to
 * getData, which caches it in consitute and ad and redraws through mainLayout. Loading more raises
 * p and repeats that path, and a page the server rejects rolls p back. A row's action is
 * confirmed, then sent by getTheadSart, and the row is removed on success; the chat entry checks
 * the user's level through getCheckThread before opening another screen.
 */
package com.ralsatec.yeweihui.view.fragment;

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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.yeweihui.MemberConstituteRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.ClickCheck;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.presenter.YeweihuiConstituteBusiness;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.WebViewActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.BuildingVillagememberActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.VillagememberActvity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YeweihuiConstituteFragment extends BaseFragment {

    Unbinder unbinder;
    View view;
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
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    /**
     * Server id of the village. It is replaced by the "village_id" argument and sent with every
     * request and to the screens opened from the header.
     */
    String village_id = "0";
    String token;
    LinearLayout add_building;
    BGABanner bannerAd;
    /**
     * Raw banner JSON, taken from "adlist" of a list reply only while still empty, so later pages
     * keep the first banner.
     */
    String ad = "";
    /**
     * Raw JSON of the latest list reply. getData restores the previous value when a new reply
     * fails to parse, and mainLayout redraws the list from it.
     */
    String consitute = "";
    /**
     * Page number requested next. It is set to 1 before the first load, raised by load-more and
     * lowered again when the server reports failure for that page.
     */
    int p = 0;
    /**
     * Page total from the last reply's "pagecount"; while it is 0 no further page is requested.
     */
    int pagecount = 0;
    MemberConstituteRecyclerAdapter memberConstituteRecyclerAdapter;
    ZLoadingDialog dialog;

    LinearLayout chat_constitute;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;

    String village_title = "";
    /**
     * Tag of the row whose action was last confirmed, used both as the updateStart parameter and
     * as the key for removing that row afterwards.
     */
    String vm_id = "";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_yeweihui_constitute_layout, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // context must be set before the list, the banner pages and the loading dialog are built
        // below.
        this.context = getActivity();
        SharedPreferences instence = SharedPreferences.getInstance();
        token = instence.getString("ui_token", "");

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Removal works only if the fragment was added with its simple class name as tag;
                // otherwise the click does nothing.
                FragmentManager fragmentManager = YeweihuiConstituteFragment.this.getActivity().getSupportFragmentManager();
                Fragment fragment = fragmentManager.findFragmentByTag(YeweihuiConstituteFragment.class.getSimpleName());
                if (fragment != null) {
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.remove(fragment);
                    fragmentTransaction.commit();
                }
            }
        });


        Bundle bundle = getArguments();
        if (bundle != null) {
            village_id = bundle.getString("village_id");
        } else {
            // Without arguments there is no village to load, so the fragment removes itself, but
            // the code below still runs with village_id "0".
            backBtn.callOnClick();
        }

        Utils.emptyLayoutChange(emptyLayout,context,768,1100);
        initRefresh();
        initConstitue();
        topTitle.setText("筹备组");
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新加载
                getThead();
            }
        });
        emptyLayout.showLoading();
        p = 1;
        getThead();

        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色



    }

    /**
     * Redraws banner and list from the cached ad and consitute strings; a banner failure is
     * swallowed so the list is still refreshed.
     */
    private void mainLayout() {
        try {
            adInit();
        } catch (Exception e) {
        }
        constituteData();
    }


    /**
     * Banner
     **/
    JSONArray arrayAdList = null;
    /**
     * Rebuilds every banner page on each call. It makes one ImageView per "list" entry, loaded
     * from its "pic" URL, or a single built-in image when ad is empty, unparsable or lists
     * nothing. arrayAdList keeps the parsed entries so a click position maps back to its ad.
     */
    private void adInit() {

        List<View> pageViews = new ArrayList<>();
        if (!TextUtils.isEmpty(ad)) {
            try {
                JSONObject jsonObject = JSON.parseObject(ad);
                arrayAdList = jsonObject.getJSONArray("list");
                for (int i = 0; i < arrayAdList.size(); i++) {
                    JSONObject adObject = arrayAdList.getJSONObject(i);
                    ImageView pageView = new ImageView(getActivity());
                    pageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    String img_url = adObject.getString("pic");
                    Picasso.with(context).load(img_url).placeholder(R.mipmap.ad_01).error(R.mipmap.ad_01).into(pageView);
                    pageViews.add(pageView);
                }
                // An empty list still needs one page, or the banner would show nothing.
                if (arrayAdList.size() == 0) {
                    pageViews.add(UtilTools.getPageView(R.mipmap.ad_shoubeizhu, context));
                }
            } catch (Exception e) {
                pageViews.add(UtilTools.getPageView(R.mipmap.ad_shoubeizhu, context));
            }
        } else {
            pageViews.add(UtilTools.getPageView(R.mipmap.ad_shoubeizhu, context));
        }
        bannerAd.setData(pageViews);
        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                // the default placeholder page has no ad entry behind it
                if (arrayAdList == null || position >= arrayAdList.size()) {
                    return;
                }
                // Only entries with a non-empty "ad_url" open the in-app web page; other clicks
                // are ignored.
                JSONObject eventObject = arrayAdList.getJSONObject(position);
                if (eventObject.getString("ad_url") == null || TextUtils.isEmpty(eventObject.getString("ad_url"))) {
                    return;
                }

                String actionUrl = eventObject.getString("ad_url");
                Intent browserIntent = new Intent(context, WebViewActivity.class);
                browserIntent.putExtra("url", actionUrl);
                browserIntent.putExtra("title", "详情");
                startActivity(browserIntent);

            }
        });
        Utils.bgaBannerChange(bannerAd, context, 768, 300);


    }

    private void initRefresh() {



        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        LinearLayoutManager layout = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layout);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);


        // Pull-to-refresh does not reload and ends at once; only loading more fetches data.
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                bgaRefresh.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

                // Example: with pagecount 3 and p 3, no request is made, and false tells the
                // layout there is nothing more. With p 2, page 3 is requested, and true keeps the
                // indicator until constituteData or mHandle ends it.
                if (p < pagecount) {
                    p += 1;
                    getThead();
                    return true;
                }

                return false;
            }
        });
    }

    private void initConstitue() {


        memberConstituteRecyclerAdapter = new MemberConstituteRecyclerAdapter(context, "", new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
                // Each row carries its vm_id in the clicked view's tag. It is stored before the
                // dialog because the reply handler reads it later.
                vm_id  = view.getTag().toString();
                DialogUtils.showMyDialog(context, "提示", "确定要退出？", "确定", "取消", new DialogUtils.DialogMessageClick2() {
                    @Override
                    public void onSureClick() {
                        // The loading dialog is dismissed in mHandleStart, whatever the reply.
                        dialog.show();

                        getTheadSart();

                    }

                    @Override
                    public void onCancleClick() {

                    }
                });
            }
        });

        // The header, with banner and both entries, is inflated once and given to the adapter, so
        // bannerAd exists before any reply reaches adInit.
        View headerView = LayoutInflater.from(context).inflate(R.layout.constiture_header, null);
        bannerAd = headerView.findViewById(R.id.bannerAd);
        memberConstituteRecyclerAdapter.setHeaderView(headerView);

        add_building = headerView.findViewById(R.id.add_building);
        add_building.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when ClickCheck.isFastClick reports a repeated tap, so the screen
                // is not opened twice.
                if (ClickCheck.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(context, BuildingVillagememberActivity.class);
                intent.putExtra("village_id", village_id);
                startActivity(intent);
            }
        });

        chat_constitute = headerView.findViewById(R.id.chat_constitute);
        chat_constitute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getCheckThread();
            }
        });

    }

    private void constituteData() {
        // The business class reads a static context, so it is refreshed here before parsing.
        YeweihuiConstituteBusiness.context = context;
        List<Map<String, String>> dataList = new ArrayList<>();
        // An empty reply yields an empty list and leaves pagecount unchanged. A missing
        // "pagecount" makes parseInt throw, which getData catches as a failed reply.
        if (!TextUtils.isEmpty(consitute)) {
            JSONObject resultObject = JSON.parseObject(consitute);
            pagecount = Integer.parseInt(resultObject.getString("pagecount"));
            dataList = ParentBusiness.dataMakeJsonToArray(consitute, "list");
        }
        List finalDataList = dataList;
        // Adapter and load-more state are changed on the UI thread, and the adapter is set on the
        // RecyclerView again on each call.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                memberConstituteRecyclerAdapter.setData(finalDataList);
                mRecyclerView.setAdapter(memberConstituteRecyclerAdapter);
                if (bgaRefresh.isLoadingMore()) {
                    bgaRefresh.endLoadingMore();
                }

            }
        });

    }


    /**
     * Reply handler for the member list. unbind nulls the bound fields after onDestroyView, so a
     * reply arriving later is dropped when emptyLayout is null.
     */
    Handler mHandle = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (emptyLayout == null) {
                return;
            }
            //隐藏等待界面
            emptyLayout.hide();
            Bundle bundle = msg.getData();
            String sub = bundle.getString("status");
            bundle.getString("msg");
            if ("0".equals(sub)) {
                String resultData = bundle.getString("data");
                getData(resultData);
            } else if (bgaRefresh.isLoadingMore()) {
                p -= 1;
                bgaRefresh.endLoadingMore();
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Fetches page p of the member list with fixed vm_ok and vm_start flags; the reply arrives
     * through mHandle.
     */
    private void getThead() {
        String getUrl = AppHttpOpenUrl.getUrl("Villagemember/memberList");
        HashMap<String, String> mapParam = new HashMap<String, String>();
        mapParam.put("village_id", village_id);
        mapParam.put("vm_ok", "1");
        mapParam.put("p", p + "");
        mapParam.put("vm_start", "1");
        mapParam.put("token", token);
        HashMap<String, String> paramResult = AppHttpOpenUrl.setHashMap(mapParam);
        UtilTools.setDoLoop(true);
        UtilTools.doThead(mHandle, getUrl, paramResult);
    }

    private void getData(String result) {
        // Keeps the last good reply so one that fails to parse does not replace the list data.
        String lastConsitute = consitute;
        try {
            consitute = result;
            JSONObject resultObject = JSON.parseObject(consitute);
            if (TextUtils.isEmpty(ad)) {
                ad = resultObject.getString("adlist");
            }
            mainLayout();

        } catch (Exception e) {
            consitute = lastConsitute;
            if (bgaRefresh.isLoadingMore()) {
                bgaRefresh.endLoadingMore();
            }

        }

    }
    /**
     * Reply handler for the row action. The outer status reports the request, and the inner
     * "status" in the data reports the server's result. Only when both are "0" is the server's
     * message shown and the row removed; if the request itself fails, the list is redrawn from the
     * cached reply.
     */
    Handler mHandleStart = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle bundle = msg.getData();
            String sub = bundle.getString("status");
            bundle.getString("msg");
            if ("0".equals(sub)) {
                String resultData = bundle.getString("data");
                try {
                    JSONObject resultObject = JSON.parseObject(resultData);
                        String status = resultObject.getString("status");
                        if("0".equals(status)){
                            Toast.makeText(context, resultObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            memberConstituteRecyclerAdapter.deleteRefreshData(vm_id);
                        }

                } catch (Exception e) {


                }

            }else{
                mainLayout();
            }
        }
    };


    /**
     * Sends the confirmed row's vm_id for the current village; the reply arrives through
     * mHandleStart.
     */
    private void getTheadSart() {
        String getUrl = AppHttpOpenUrl.getUrl("Villagemember/updateStart");
        HashMap<String, String> mapParam = new HashMap<String, String>();
        mapParam.put("village_id", village_id);
        mapParam.put("vm_id", vm_id);
        mapParam.put("token", token);
        HashMap<String, String> paramResult = AppHttpOpenUrl.setHashMap(mapParam);
        UtilTools.setDoLoop(true);
        UtilTools.doThead(mHandleStart, getUrl, paramResult);
    }

    /**
     * Passes the level reply to checkData; failed requests end here without any message.
     */
    Handler mHandleCheck = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String sub = bundle.getString("status");
            bundle.getString("msg");
            if ("0".equals(sub)) {
                String resultData = bundle.getString("data");
                checkData(resultData);
            }
        }
    };

    /**
     * Asks for the user's level in this village, with token and village_id sent as URL path
     * segments rather than parameters. Without a village_id the empty view is shown instead.
     */
    public void getCheckThread() {



        if (!TextUtils.isEmpty(village_id)) {

            //读取接口，
            String urlParam = "/token/" + token
                    + "/village_id/" + village_id;
            String getUrl = AppHttpOpenUrl.getUrl("Querylevel/index", urlParam);
            UtilTools.doThead(mHandleCheck, getUrl);
        } else {
            emptyLayout.showEmpty();
        }

    }

    /**
     * Opens the member screen only when "result" has ye "1" and yememberlevel "4" or "5". Every
     * other parsed answer shows a no-permission toast, and a malformed reply is ignored.
     * village_title is passed as held in its field, which starts empty.
     */
    public void checkData(String result) {
        if (TextUtils.isEmpty(result)) {
            Toast.makeText(context, "参数不正确", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            JSONObject resultObject = JSON.parseObject(result);
            // A missing "result" object leaves resultObject null, so the next call throws into the
            // empty catch.
            resultObject = resultObject.getJSONObject("result");
            String ye = resultObject.getString("ye");
            String yememberlevel = resultObject.getString("yememberlevel");
            resultObject.getString("p");
            resultObject.getString("plevel");
            if ("1".equals(ye)) {//成员身份
                //判断等级
                if ("4".equals(yememberlevel) || "5".equals(yememberlevel)) {
                    Intent intent = new Intent(context, VillagememberActvity.class);
                    intent.putExtra("village_id", village_id);
                    intent.putExtra("village_title", village_title);
                    startActivity(intent);
                } else {
                    Toast.makeText(context, "没有权限", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, "没有权限", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {

        }

    }


}
