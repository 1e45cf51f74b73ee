package com.ralsatec.yeweihui.view.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.menu.MenuAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.MyGridView;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.AppYeweihuiStatus;
import com.ralsatec.yeweihui.include.ClickCheck;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.include.VarObj;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.ui.btn.ButtonC1;
import com.ralsatec.yeweihui.utils.DensityUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.AddYeweihuiMemberActivity;
import com.ralsatec.yeweihui.view.activity.AddYeweihuiOaMemberActivity;
import com.ralsatec.yeweihui.view.activity.Justice.all.JusticeAllActivity;
import com.ralsatec.yeweihui.view.activity.Justice.zhengzhou.JusticeActivity;
import com.ralsatec.yeweihui.view.activity.WebViewActivity;
import com.zyao89.view.zloading.ZLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Home page of the followed community: an ad banner, a fixed badge banner and a four-column
 * service menu, plus lookups that lead to house certification or legal-service screens.
 */
public class VillageViewFragment extends BaseFragment {

    VarObj varObj;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    View view;

    //广告
    @BindView(R.id.bannerAd)
    BGABanner bannerAd;
    String adString = "";//广告
    JSONArray arrayAdList = null;
    //小区
    String village_id = "";
    String village_title = "";
    //街道
    String gov_id = "";

    //菜单
    @BindView(R.id.menu_street)
    MyGridView menuStreet;
    private MenuAdapter menuAdapter;

    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    ZLoadingDialog dialogLoading;
    Dialog certDialog;

    @BindView(R.id.bannerAd_biaoshi)
    BGABanner bannerAdBiaoshi;
    @BindView(R.id.tv_biaoshi)
    TextView tv_biaoshi;

    @BindView(R.id.current_input_btn)
    ButtonC1 currentInputBtn;
    @BindView(R.id.current_past_btn)
    ButtonC1 currentPastBtn;
    /**
     * Set by a menu item just before getCheckThread runs. It holds three '|'-separated fields, for
     * example path|业主|path.
     */
    String selectIntent = "";
    private String city_id;
    String token="";
    /**
     * While this is true, neither onResume nor onHiddenChanged reloads the page.
     */
    Boolean doSubmit = false;
    private boolean clickTopTitle = false;

    //房源
    String hs_id = "";
    String hs_building = "";
    String hs_unit = "";
    String hs_no = "";
    String hs_area = "";
    String hs_isuenumber = "";

    /**
     * Filled from the "list" array of the Justice/index result. Only the first entry's j_id is
     * passed on.
     */
    List<Map<String, String>> dataJusticeList = new ArrayList<>();


    /**
     * Posts hs_id and token to Houseresources/isCertification; the reply is handled by
     * mHandleLock.
     */
    private void toLock(String houseId) {
        String url = AppHttpOpenUrl.getUrl("Houseresources/isCertification");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("hs_id", houseId);
        hashMap.put("token", token);
        hashMap = AppHttpOpenUrl.setHashMap(hashMap);
        UtilTools.doThead(mHandleLock, url, hashMap);
    }

    //房源认证结果，成功后按级别进入对应的认证页面
    private void lockData(String responseString) {
        // Only a status of "0" counts as success. Any other status shows the server's msg and
        // leaves certDialog open.
        JSONObject object = JSON.parseObject(responseString);
        String msg = object.getString("msg");
        if ("0".equals(object.getString("status"))) {
            certDialog.dismiss();
            // Both targets get the same extras. Only the activity differs: level "2" opens the OA
            // form, and any other value opens the member form.
            if ("2".equals(level)) {
                Intent intent = new Intent(getActivity(), AddYeweihuiOaMemberActivity.class);
                intent.putExtra("hs_id", hs_id);
                intent.putExtra("hs_isuenumber", hs_isuenumber);
                intent.putExtra("hs_building", hs_building);
                intent.putExtra("hs_unit", hs_unit);
                intent.putExtra("hs_no", hs_no);
                intent.putExtra("hs_area", hs_area);
                intent.putExtra("village_id", village_id);
                intent.putExtra("village_title", village_title);
                intent.putExtra("hs_type", "0");
                intent.putExtra("title", "房源认证");
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), AddYeweihuiMemberActivity.class);
                intent.putExtra("hs_id", hs_id);
                intent.putExtra("hs_isuenumber", hs_isuenumber);
                intent.putExtra("hs_building", hs_building);
                intent.putExtra("hs_unit", hs_unit);
                intent.putExtra("hs_no", hs_no);
                intent.putExtra("hs_area", hs_area);
                intent.putExtra("village_id", village_id);
                intent.putExtra("village_title", village_title);
                intent.putExtra("hs_type", "0");
                intent.putExtra("title", "房源认证");
                startActivity(intent);
            }
        } else {
            RxToast.showToast(msg);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
//        根据标记选择刷新
        if (!hidden) {
            if (!TextUtils.isEmpty(token)) {
                village_id = SharedPreferences.getInstance().getString("default_village_id", "");

                if (!doSubmit) {
                    clickTopTitle = false;
                    getThead();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!TextUtils.isEmpty(token)) {
            village_id = SharedPreferences.getInstance().getString("default_village_id", "");
        }

        // doRefresh2 works as a one-shot skip. Setting it to false before coming back here
        // suppresses exactly one reload, because it is set back to true right after.
        if (!doSubmit && AppYeweihuiStatus.doRefresh2) {
            clickTopTitle = false;
            getThead();
        }
        AppYeweihuiStatus.doRefresh2 = true;
    }


    /**
     * Defaults to "0", which sends certification to AddYeweihuiMemberActivity.
     */
    String level = "0";

    private void adInit() {
        // 将BannerData中的图片资源转换为List<View>类型
        List<View> views = new ArrayList<>();
        // Any path without a usable ad ends with a single placeholder page, so the banner is never
        // empty. That covers an empty string, a count of 0 or less, an empty list, and any parse
        // error, including a missing or non-numeric count.
        if (!TextUtils.isEmpty(adString)) {
            try {
                JSONObject objItem = JSON.parseObject(adString);

                int count = Integer.parseInt(objItem.getString("count"));
                if (count > 0) {
                    arrayAdList = objItem.getJSONArray("list");
                    for (int j = 0; j < arrayAdList.size(); j++) {
                        JSONObject objImg = arrayAdList.getJSONObject(j);
                        ImageView iv = new ImageView(getActivity());
                        iv.setScaleType(ImageView.ScaleType.FIT_XY);
                        Picasso.with(getActivity()).load(objImg.getString("top_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(iv);
                        views.add(iv);
                    }
                    if (arrayAdList.size() == 0) {
                        views.add(UtilTools.getPageView(R.mipmap.no_pic, getActivity()));
                    }
                } else {
                    views.add(UtilTools.getPageView(R.mipmap.no_pic, getActivity()));
                }
            } catch (Exception e) {
                views.add(UtilTools.getPageView(R.mipmap.no_pic, getActivity()));
            }
        } else {
            views.add(UtilTools.getPageView(R.mipmap.no_pic, getActivity()));
        }
        bannerAd.setData(views);

        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                // Clicks before any ad list has been parsed are ignored. The position indexes
                // arrayAdList directly, which relies on one page per list entry.
                if (arrayAdList == null) {
                    return;
                }
                JSONObject objImg = arrayAdList.getJSONObject(position);
                // An ad_url that is null, empty or "#" means the ad has no target, so the click
                // does nothing.
                if (objImg.getString("ad_url") != null && !TextUtils.isEmpty(objImg.getString("ad_url")) && !"#".equals(objImg.getString("ad_url"))) {
                    // The click is dropped while clickFast is set. This method only sets the flag;
                    // later clicks open again only after it is cleared.
                    if (ClickCheck.clickFast) {
                        return;
                    }
                    ClickCheck.clickFast = true;
                    Intent intent;
                    String url = objImg.getString("ad_url");
                    intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("title", "详情");
                    intent.putExtra("url", url);
                    intent.putExtra("ad_content", objImg.getString("ad_content"));
                    intent.putExtra("ad_title", objImg.getString("ad_title"));
                    startActivity(intent);
                }
            }
        });
//        修改高宽比
        Utils.bgaBannerChange(bannerAd, getActivity(), 768, 384);
    }

    private void adHonorInit() {

        int[] banner = new int[]{
                R.mipmap.biaoshi_banner1,
                R.mipmap.biaoshi_banner2};
        // 将BannerData中的图片资源转换为List<View>类型
        List<View> views = new ArrayList<>();
        // Only a failure while building the pages adds the placeholder. Any pages already built
        // stay in front of it.
        try {
            for (int i = 0; i < banner.length; i++) {
                ImageView iv = new ImageView(getActivity());
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                Picasso.with(getActivity()).load(banner[i]).into(iv);
                views.add(iv);
            }
        } catch (Exception e) {
            views.add(UtilTools.getPageView(R.mipmap.no_pic, getActivity()));
        }
        bannerAdBiaoshi.setData(views);
        bannerAdBiaoshi.setAutoPlayAble(true);
        // Pages advance every 3000 ms.
        bannerAdBiaoshi.setAutoPlayInterval(3000);

        // The height is one ninth of the width left beside tv_biaoshi after a 20dp margin.
        // Example: a 1080px screen, a 200px label and 20dp = 60px at density 3 give a width of 820
        // and a height of 91 (integer division). Before layout, getWidth() returns 0, so the label
        // takes nothing off the width.
        int width = DensityUtils.getScreenWidth(getActivity()) - tv_biaoshi.getWidth() - DensityUtils.dp2px(getActivity(), 20.0F);
        Utils.bgaBannerChange(bannerAdBiaoshi, getActivity(), width, width / 9);
    }

    private void initView() {

        //刷新
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(getActivity(), true, true);
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        // Pull-to-refresh reloads both the getPaytoThead data and the page data.
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                getPaytoThead();
                getThead();
            }

            // Returning false refuses load-more, so the page only supports pull-down refresh.
            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                //无加载状态
                return false;
            }
        });

        //普通议事
        currentInputBtn.setButton_title("普通议事");
        currentInputBtn.setBottom_title("普通议事投票");
        currentInputBtn.setLeft_ico(R.mipmap.main_yishi11);
        currentInputBtn.setBackgroundResource(R.drawable.roundbtn_main_yishi1);

        //重大议事
        currentPastBtn.setButton_title("重大议事");
        currentPastBtn.setBottom_title("重要议事投票");
        currentPastBtn.setLeft_ico(R.mipmap.main_yishi12);
        currentPastBtn.setBackgroundResource(R.drawable.roundbtn_main_yishi2);

    }

    private void main_menu() {

        List<Map<String, String>> dataMain = new ArrayList<>();
        ParentBusiness.context = getActivity();
        // The menu entries come from the bundled asset view_s.json, under result.menu.
        dataMain = ParentBusiness.dataMakeJsonToList(JSON.parseObject(UtilTools.getAssetsFile(getActivity(), "view_s.json")).getJSONObject("result").getString("menu"));
        menuAdapter = new MenuAdapter(getActivity(), dataMain, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
                String tag = (String) view.getTag();
                if (!TextUtils.isEmpty(tag)) {
                    // Tags "1" and "5" work without a followed community and go through
                    // getCheckMainThread. The other tags refuse a village_id of "0"; an empty
                    // village_id passes that check. Only "2", "3" and "4" show dialogLoading
                    // before the check.
                    switch (tag) {
                        case "2":
//                          报事报修
                            if ("0".equals(village_id)) {
                                RxToast.showToast("请关注本小区!");
                                return;
                            }
                            selectIntent = ".view.activity.Villagerepair.VillagerepairTagActivity|业主|.view.activity.Villagerepair.VillagerepairTagActivity";
                            dialogLoading.show();
                            getCheckThread();
                            break;
                        case "3":
                            if ("0".equals(village_id)) {
                                RxToast.showToast("请关注本小区!");
                                return;
                            }
                            selectIntent = ".view.activity.Streetservice.StreetserviceActivity|业主|.view.activity.Streetservice.StreetserviceActivity";
                            dialogLoading.show();
                            getCheckThread();
                            break;
                        case "4":
//                      邻里服务
                            if ("0".equals(village_id)) {
                                RxToast.showToast("请关注本小区!");
                                return;
                            }
                            selectIntent = ".view.activity.neighborhood.NeighborhoodTagHomeActivity|业主|.view.activity.neighborhood.NeighborhoodTagHomeActivity";
                            dialogLoading.show();
                            getCheckThread();
                            break;
                        case "5":
                            varObj.btnKnowledge = 7;
                            dialogLoading.show();
                            getCheckMainThread();
                            break;
                        case "6":
//                          智慧物业
                            if ("0".equals(village_id)) {
                                RxToast.showToast("请关注本小区!");
                                return;
                            }
                            selectIntent = ".view.activity.propery.ProperyServiceHomePageActivity|物业|.view.activity.propery.ProperyServiceHomePageCopyActivity";
                            getCheckThread();
                            break;

                        case "7":
//                          在线法律
                            if ("0".equals(village_id)) {
                                RxToast.showToast("请关注本小区!");
                                return;
                            }
                            getJusticeThread();
                            break;
                        case "8":
//                          基层党建
                            if ("0".equals(village_id)) {
                                RxToast.showToast("请关注本小区!");
                                return;
                            }
                            selectIntent = ".view.activity.party.PartyIndexActivity|业主|.view.activity.party.PartyIndexActivity";
                            getCheckThread();
                            break;
                        case "1":
                            varObj.btnKnowledge = 4;
                            dialogLoading.show();
                            getCheckMainThread();
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        menuStreet.setAdapter(menuAdapter);
        // Four equal columns across the app width.
        menuStreet.setColumnWidth(Utils.widthApp(getActivity()) / 4);
        menuStreet.setNumColumns(4);

    }

    /**
     * Always asks for page 1 of Justice/index for the current village.
     */
    private void getJusticeThread() {
        String url = AppHttpOpenUrl.getUrl("Justice/index");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("village_id", village_id);
        hashMap.put("token",token);
        hashMap.put("p","1");
        hashMap = AppHttpOpenUrl.setHashMap(hashMap);
        UtilTools.doThead(handlerJustice, url, hashMap);
    }


    //律师事务所查询结果：253 城市进入本小区律师事务所，其他城市进入律师事务所列表
    private void mainLayoutLegel(String responnseString) {
        // An empty reply does nothing, and a reply that parses to null shows the not-available
        // toast.
        if (!TextUtils.isEmpty(responnseString)) {

            JSONObject object = JSON.parseObject(responnseString);
            if (object == null) {
                RxToast.showToast("本小区暂未开通律师事务所");
            } else {
                // Every outcome except a non-empty list follows one rule: city "253" shows the
                // not-available toast, and any other city opens JusticeAllActivity.
                if ("0".equals(object.getString("status"))) {
                    String result=object.getString("result");
                    if (!TextUtils.isEmpty(result)&& !"[]".equals(result)) {
                             JSONObject result_ = JSON.parseObject(result);
                        if (result_  == null) {
                            if ("253".equals(city_id)) {
                                RxToast.showToast("本小区暂未开通律师事务所！");
                            } else {
                                Intent intent = new Intent(getActivity(), JusticeAllActivity.class);
                                intent.putExtra("village_id", village_id);
                                intent.putExtra("flag", "首页");
                                startActivity(intent);
                            }
                        } else {
                                dataJusticeList = ParentBusiness.dataMakeJsonToArray(result, "list");
                            if (dataJusticeList.size() > 0) {
                                // Only a non-empty list together with city "253" sends the user
                                // straight to the first office through JusticeActivity.
                                if ("253".equals(city_id)) {
                                    Intent intent = new Intent(getActivity(), JusticeActivity.class);
                                    intent.putExtra("village_id", village_id);
                                    intent.putExtra("j_id", dataJusticeList.get(0).get("j_id"));
                                    intent.putExtra("gov_id", gov_id);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(getActivity(), JusticeAllActivity.class);
                                    intent.putExtra("village_id", village_id);
                                    intent.putExtra("flag", "首页");
                                    startActivity(intent);
                                }
                            } else {
                                if ("253".equals(city_id)) {
                                    RxToast.showToast("本小区暂未开通律师事务所！");
                                } else {
                                    Intent intent = new Intent(getActivity(), JusticeAllActivity.class);
                                    intent.putExtra("village_id", village_id);
                                    intent.putExtra("flag", "首页");
                                    startActivity(intent);
                                }
                            }
                        }
                    } else {
                        if ("253".equals(city_id)) {
                            RxToast.showToast("本小区暂未开通律师事务所！");
                        } else {
                            Intent intent = new Intent(getActivity(), JusticeAllActivity.class);
                            intent.putExtra("village_id", village_id);
                            intent.putExtra("flag", "首页");
                            startActivity(intent);
                        }
                    }
                } else {
                    if ("253".equals(city_id)) {
                        RxToast.showToast("本小区暂未开通律师事务所！");
                    } else {
                        Intent intent = new Intent(getActivity(), JusticeAllActivity.class);
                        intent.putExtra("village_id", village_id);
                        intent.putExtra("flag", "首页");
                        startActivity(intent);
                    }
                }
            }
        }
    }

    //    首页数据获取
    private void getThead() {
        // village_id is always read again here, so callers need not refresh it first. With no
        // stored id, no request is sent.
        village_id = SharedPreferences.getInstance().getString("default_village_id", "");
        if (!TextUtils.isEmpty(village_id)) {
            // Parameters travel as path segments. For example, token "abc" and village 12 give
            // "/token/abc/village_id/12", appended to Village/viewV4.
            String url = "/village_id/" + village_id;
            url ="/token/"+token+url;
            url = AppHttpOpenUrl.getUrl("Village/viewV4", url);
            Log.v("首页", "url==" + url);
            UtilTools.doThead(mHandle, url);
        }
    }

    private void getThreadGuiyue() {
        String url = AppHttpOpenUrl.getUrl("Articles/indexList");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("village_id", village_id);
        hashMap.put("p", "1");
        // Two catalogs are sent as one comma-separated value, and only page 1 is requested.
        hashMap.put("catalog_id", "12,29");
        hashMap.put("token",token);
        hashMap = AppHttpOpenUrl.setHashMap(hashMap);
        UtilTools.doThead(handlerGuiyueList, url, hashMap);
    }

}
