/*
 * Shows the seal-use publication page: it reads the village id and title from the arguments, loads
 * bundled JSON from the asset chapterCopyHome.json, and keeps its "external", "inside" and "ad"
 * sections as raw strings. Those strings then fill two ListViews through ChapterAdapter and a
 * BGABanner. The "more" buttons and every list row callback call getCheckThread, which sends a
 * permission query over the network. mHandleCheck passes the reply to checkData, which stores the
 * level values and opens a screen chosen by "ye" and "yememberlevel". View fields are usable only
 * between ButterKnife binding in onCreateView and unbind in onDestroyView.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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
import com.ralsatec.yeweihui.view.activity.AddYeweihuiOaMemberActivity;
import com.ralsatec.yeweihui.view.activity.msgActivity.NotOkMemberActivity;
import com.ralsatec.yeweihui.view.activity.yeweihuioa.ApplyYeweihuiOaActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用章公示页
 */
public class OwnersCommitteeChapteCopyrFragment extends BaseFragment {
    /**
     * The view fields below are injected by ButterKnife from
     * fragment_owners_committee_chapter_layout and become null after onDestroyView unbinds them,
     * so handlers that touch views must run while the view exists.
     */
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
     * Read from the "ui_token" preference and defaults to an empty string; it is sent with both
     * server requests.
     */
    private String token;
    Unbinder unbinder;
    View view;
    /**
     * Filled from the arguments; while it is empty, getCheckThread shows the empty state instead
     * of sending a request.
     */
    String village_id = "";
    /**
     * ad, externalContent and insideContent hold raw JSON text; each must carry an integer "count"
     * field before mainLoyout parses it, and a null or malformed value throws inside getData's try
     * block, leaving the loading view shown.
     */
    String ad = "";
    String externalContent = "";
    String insideContent = "";
    String village_title = "";
    int p = 1;
    int pagecount = 0;
    String cType = "0";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        view = inflater.inflate(R.layout.fragment_owners_committee_chapter_layout, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound fields.
        unbinder = ButterKnife.bind(this, view); //绑定ButterKnife
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both are set to the host activity here, before any handler, adapter or banner view uses
        // them.
        context = getActivity();
        activity = getActivity();
        // Listeners are attached before the arguments are checked, because the no-arguments branch
        // relies on backBtn's listener through callOnClick.
        eventView();
        Bundle bundle = getArguments();
        if (bundle != null) {
            village_id = bundle.getString("village_id");
            village_title = bundle.getString("village_title");

        } else {
            // Without arguments the fragment schedules its own removal, but execution continues,
            // so data still loads with an empty village_id.
            backBtn.callOnClick();
        }
        token = SharedPreferences.getInstance().getString("ui_token", "");
        topTitle.setText("用章公示");
        // The retry button shows a network error when offline; otherwise it reloads the data.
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
        // The loading view stays visible until getData hides it after a status of "0".
        emptyLayout.showLoading();
        getData();
    }
    /**
     * 事件
     */
    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal works only if the fragment was added under the tag
                // "OwnersCommitteeChapteCopyrFragment"; otherwise the click does nothing.
                FragmentManager fm = getActivity().getSupportFragmentManager();
                Fragment ofragment = fm.findFragmentByTag("OwnersCommitteeChapteCopyrFragment");
                if (ofragment != null) {
                    FragmentTransaction tran = fm.beginTransaction();
                    tran.remove(ofragment);
                    tran.commit();
                }
            }
        });
        // Both "more" buttons run the same permission check as the list rows, so every entry point
        // leads to checkData's routing.
        moreExternal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCheckThread();
            }
        });
        moreInternal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCheckThread();
            }
        });
    }

    /**
     * 页面数据填充
     */
    private void mainLoyout() {
        // Both steps parse the fields that getData has just set, so this must run only after they
        // are assigned.
        initData();
        adInit();
    }

    /**
     * 广告
     */
    private void adInit() {
        List<View> listUrls = new ArrayList<>();
        List<String> listTitle = new ArrayList<>();
        // When "count" is 0 or the list is empty, the banner gets a single placeholder page; for
        // example, count "0" produces one yongzhang_01 page, so the banner is never given an empty
        // list.
        if (Integer.parseInt(JSON.parseObject(ad).getString("count")) > 0) {
            List<Map<String, String>> adList = ParentBusiness.dataMakeJsonToArray(ad, "list");
            if (adList.size() > 0) {
                for (int i = 0; i < adList.size(); i++) {
                    ImageView imgView = new ImageView(context);
                    // Picasso loads each "path_pic" asynchronously and uses the same placeholder
                    // image while loading and on error.
                    Picasso.with(context).load(adList.get(i).get("path_pic")).placeholder(R.mipmap.yongzhang_01).error(R.mipmap.yongzhang_01).into(imgView);
                    listUrls.add(imgView);
                }
            } else {
                listUrls.add(UtilTools.getPageView(R.mipmap.yongzhang_01, context));
            }
        } else {
            listUrls.add(UtilTools.getPageView(R.mipmap.yongzhang_01, context));
        }

        bannerAd.setData(listUrls);
        // A tapped page shows its index in a toast; tapping index 2, the third page, also stops
        // auto-play.
        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                Toast.makeText(bannerAd.getContext(), "点击了" + position, Toast.LENGTH_SHORT).show();
                if (position == 2) {
                    banner.stopAutoPlay();
                }
            }
        });
        Utils.bgaBannerChange(bannerAd, this.context,768,300);
    }

    /**
     * 初始化数据 适配列表
     */
    private void initData() {
        // The business class needs its static context set before dataList converts the JSON into
        // rows.
        OwnersCommitteeChapterBusiess.context = context;
        List<Map<String, String>> dataList = new ArrayList<>();
        dataList.clear();
        // The internal list is filled from "inside"; when its count is 0, no adapter is set, so
        // the list keeps whatever it showed before.
        if (Integer.parseInt(JSON.parseObject(insideContent).getString("count")) > 0) {
            dataList = OwnersCommitteeChapterBusiess.dataList(context, insideContent);
            ChapterAdapter adapter = new ChapterAdapter(context, dataList, new ViewBtnClickInterface() {
                @Override
                public void clickResult(View view) {
                    getCheckThread();
                }
            });
            internalListview.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

        // A new list is created so the external adapter does not share a backing list with the
        // internal one.
        dataList = new ArrayList<>();
        if (Integer.parseInt(JSON.parseObject(externalContent).getString("count")) > 0) {
            dataList = OwnersCommitteeChapterBusiess.dataList(context, externalContent);
            ChapterAdapter adapter = new ChapterAdapter(context, dataList, new ViewBtnClickInterface() {
                @Override
                public void clickResult(View view) {
                    getCheckThread();
                }
            });
            externalListview.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls every bound view; a second call would throw, because the binding clears its
        // target on the first call.
        unbinder.unbind();  //释放ButterKnife
    }

    /**
     * 获取用章公示首页数据
     */
    private void getThead() {
        // Posts village_id and token to Chapter/getIndex through AppHttpOpenUrl.setHashMap; the
        // reply is delivered to mHandle.
        String URl = AppHttpOpenUrl.getUrl("Chapter/getIndex");
        HashMap<String,String> params = new HashMap<>();
        params.put("village_id",village_id);
        params.put("token",token);
        HashMap<String,String> param = AppHttpOpenUrl.setHashMap(params);
        UtilTools.doThead(mHandle,URl,param);
    }

    private void getData() {
        // Page data comes from a bundled asset file, not the server. Only status "0" fills the
        // page; any other status or a parse error leaves the loading view showing.
        String message = UtilTools.getAssetsFile(context, "chapterCopyHome.json");
        try {
            JSONObject object = JSON.parseObject(message);
            if ("0".equals(object.getString("status"))) {
                JSONObject data = object.getJSONObject("result");
                externalContent = data.getString("external");
                insideContent = data.getString("inside");
                ad = data.getString("ad");
                mainLoyout();
                emptyLayout.hide();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the loading view for every reply and shows a toast when the status is not "0".
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            emptyLayout.hide();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String message = bundle.getString("msg");
            if ("0".equals(status)) {
                String resultData = bundle.getString("data");
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * 检查是否有权限访问
     */
    public void getCheckThread() {
        // Token and village id are appended as path segments; for example, village_id "12" adds
        // "/village_id/12" after "/token/" plus the token.
        if (!TextUtils.isEmpty(village_id)) {
            String params = "/village_id/" + village_id;
            String URl = AppHttpOpenUrl.getUrl("Querylevel/index", "/token/" + token + params);
            UtilTools.doThead(mHandleCheck, URl);
        } else {
            emptyLayout.showEmpty();
        }
    }

    /**
     * 获取模块权限
     */
    Handler mHandleCheck = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String message = bundle.getString("msg");
            if ("0".equals(status)) {
                String resultData = bundle.getString("data");
                checkData(resultData);
            }
        }
    };

    /**
     * 解析处理返回数据
     */
    public void checkData(String resultData) {
        // An empty body shows a toast instead of routing.
        if (TextUtils.isEmpty(resultData)) {
            Toast.makeText(context, "参数不正确", Toast.LENGTH_SHORT).show();
        } else {
            // Parse failures are caught and ignored, so a malformed reply leaves the user on this
            // page.
            try {
                JSONObject data = JSON.parseObject(resultData).getJSONObject("result");
                String ye = data.getString("ye");
                String yeMemberLevel = data.getString("yememberlevel");
                String p = data.getString("p");
                String plevel = data.getString("plevel");
                // Both level values are saved to preferences before routing.
                SharedPreferences.getInstance().putString("yememberlevel", yeMemberLevel);
                SharedPreferences.getInstance().putString("ye", ye);
                // For ye "0" or "1", the apply screen opens. For ye "2", member level "0" or "8"
                // opens the add-member screen, "1" shows a waiting message, and any other level
                // opens the home fragment. Any other ye value shows the disabled message. For
                // example, ye "2" with level "3" adds YeweihuiOaHomeFragment.
                if ("0".equals(ye)) {
                    Intent intent = new Intent(getContext().getApplicationContext(), ApplyYeweihuiOaActivity.class);
                    intent.putExtra("village_id", village_id);
                    intent.putExtra("village_title", village_title);
                    startActivity(intent);
                } else if ("1".equals(ye)) {
                    Intent intent = new Intent(getContext().getApplicationContext(), ApplyYeweihuiOaActivity.class);
                    intent.putExtra("village_id", village_id);
                    intent.putExtra("village_title", village_title);
                    startActivity(intent);
                } else if ("2".equals(ye)) {
                    if ("0".equals(yeMemberLevel) || "8".equals(yeMemberLevel)) {
                        Intent intent = new Intent(getContext().getApplicationContext(), AddYeweihuiOaMemberActivity.class);
                        intent.putExtra("village_id", village_id);
                        intent.putExtra("village_title", village_title);
                        startActivity(intent);
                    } else if ("1".equals(yeMemberLevel)) {//审核中
                        Intent intent = new Intent(getContext().getApplicationContext(), NotOkMemberActivity.class);
                        intent.putExtra("msg", "请等待审核");
                        intent.putExtra("village_id", village_id);
                        startActivity(intent);
                    } else {
                        // add rather than replace keeps this fragment underneath the new one in
                        // R.id.content.
                        YeweihuiOaHomeFragment fragment = new YeweihuiOaHomeFragment();
                        FragmentTransaction tran = getFragmentManager().beginTransaction();
                        Bundle bundle = new Bundle();
                        bundle.putString("village_id", village_id);
                        bundle.putString("village_title", village_title);
                        fragment.setArguments(bundle);
                        tran.add(R.id.content, fragment, "YeweihuiOaHomeFragment");
                        tran.commit();
                    }
                } else {//已被禁用
                    Intent intent = new Intent(getContext().getApplicationContext(), NotOkMemberActivity.class);
                    intent.putExtra("msg", "已经被禁用");
                    intent.putExtra("village_id", village_id);
                    startActivity(intent);
                }
            } catch (Exception e) {

            }

        }
    }
}
