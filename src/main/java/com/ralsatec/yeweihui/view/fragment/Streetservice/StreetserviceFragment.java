/*
 * Shows street services for the default village as a paged list with an ad banner as its header.
 * onActivityCreated reads gov_id and the village id from shared preferences, wires the back
 * button, builds the list and banner in initRefresh, and requests page 1 through getThead. Each
 * reply reaches handler and then getData, which splits the result into its ad and streetservice
 * parts. adInit rebuilds the banner from the first part, and streetserviceData fills the list and
 * pagecount from the second. Load-more raises p while it is below pagecount, and
 * endLoadingMoreFailed lowers it again when a load-more reply fails.
 */
package com.ralsatec.yeweihui.view.fragment.Streetservice;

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
import cn.bingoogolapple.refreshlayout.BGAMoocStyleRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.streetservice.StreetServiceListRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.ClickCheck;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.Streetservice.ShowStreetserviceActivity;
import com.ralsatec.yeweihui.view.activity.WebViewActivity;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StreetserviceFragment extends BaseFragment {

    View view;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.add_villageyeweihui)
    Button addVillageyeweihui;
    /**
     * Holds the ads behind the banner pages so that a click position can be mapped back to an ad.
     * It is replaced only when a reply has a positive ad count.
     */
    JSONArray arrayAdList = null;
    Unbinder unbinder;
    String village_id = "";
    String gov_id = "";
    StreetServiceListRecyclerAdapter streetServiceListRecyclerAdapter;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    BGAMoocStyleRefreshViewHolder refreshViewHolder;
    BGABanner bannerAd;
    /**
     * pagecount stays 0 until a reply with a positive count arrives, so load-more is refused until
     * then.
     */
    int p = 0;
    int pagecount = 0;
    String url = "";
    String adString = "";
    String streetserviceString = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.streetservice_fragment_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        try {
            SharedPreferences sharedPreferences = SharedPreferences.getInstance();
            gov_id = sharedPreferences.getString("gov_id", "");
            // The toast appears only when getString returns null; an empty gov_id passes this
            // check.
            if (gov_id == null) {
                Toast.makeText(context, "请求不到街道办信息", Toast.LENGTH_SHORT).show();
            }
            village_id = sharedPreferences.getString("default_village_id", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        eventView();
        // initRefresh must run before getThead because it creates the adapter and finds bannerAd,
        // and both are used when the reply arrives.
        initRefresh();
        p = 1;
        getThead();
        topTitle.setText("街道服务");
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the fragment that the activity's fragment manager holds under the tag
                // StreetserviceFragment. If no fragment has that tag, nothing happens.
                FragmentManager fm = getActivity().getSupportFragmentManager();
                Fragment fragment = fm.findFragmentByTag("StreetserviceFragment");
                if (fragment != null) {
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.remove(fragment);
                    transaction.commit();
                }
            }
        });
    }

    /**
     * Without a village id, no request is sent and handler is never called. Otherwise village 12
     * and page 2 give /token/<token>/village_id/12/p/2/isMy/0, and the URL is also kept in the url
     * field.
     */
    private void getThead() {
        SharedPreferences sharedPreferences = SharedPreferences.getInstance();
        String token = sharedPreferences.getString("ui_token", "");
        String village_id_url = "";
        if (!TextUtils.isEmpty(village_id)) {
            village_id_url = "/village_id/" + village_id;
        } else {
            return;
        }
        String thread = village_id_url;
        thread += "/p/" + p + "/isMy/0";
        url = AppHttpOpenUrl.getUrl("Streetservice/index", "/token/" + token + thread);
        UtilTools.doThead(handler, url);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // After onDestroyView the bound views are null, so a reply that arrives later is
            // dropped here.
            if (bgaRefresh == null) return;
            Bundle b = msg.getData();
            String status = b.getString("status");
            String message = b.getString("msg");
            if ("0".equals(status)) {
                String data = b.getString("data");
                getData(data);
            } else {
                // A failed status shows msg in the error view and, if a load-more is running,
                // steps p back.
                emptyLayout.showError(R.drawable.ic_error, message);
                endLoadingMoreFailed();
            }
        }
    };

    private void getData(String data) {
        // The status is compared as a number, so a status that is not an integer throws
        // NumberFormatException out of this method. Status 0 stores the ad and streetservice texts
        // of result and builds both parts; any other value shows the empty view.
        JSONObject jsonObject = JSON.parseObject(data);
        String status = jsonObject.getString("status");

        if (Integer.parseInt(status) == 0) {
            JSONObject resultObj = jsonObject.getJSONObject("result");
            adString = resultObj.getString("ad");
            streetserviceString = resultObj.getString("streetservice");
            mainLayout();
        } else {
            emptyLayout.showEmpty();
            endLoadingMoreFailed();
        }
    }

    private void endLoadingMoreFailed() {
        // Acts only while a load-more is running. It stops the indicator and lowers p, for example
        // from 3 to 2, so the next pull asks for page 3 again.
        if (bgaRefresh.isLoadingMore()) {
            bgaRefresh.endLoadingMore();
            p--;
        }
    }

    private void mainLayout() {
        // Both run on every successful reply, so the banner is rebuilt on each load-more page as
        // well.
        adInit();
        streetserviceData();

    }

    /**
     * Builds one ImageView per ad, each loaded by Picasso from its top_pic URL, with no_pic as
     * placeholder and error image. An empty ad text, a count of 0 or an empty list each give a
     * single no_pic page. A parse error is only printed, and whatever pages were built before it
     * are kept.
     */
    private void adInit() {
        List<View> mlistView = new ArrayList<>();
        if (!TextUtils.isEmpty(adString)) {
            JSONObject jsb = null;
            try {
                jsb = JSON.parseObject(adString);
                if (Integer.parseInt(jsb.getString("count")) > 0) {
                    arrayAdList = jsb.getJSONArray("list");
                    for (int i = 0; i < arrayAdList.size(); i++) {
                        JSONObject object = arrayAdList.getJSONObject(i);
                        ImageView imageSrc = new ImageView(getActivity());
                        imageSrc.setScaleType(ImageView.ScaleType.FIT_XY);
                        Picasso.with(context).load(object.getString("top_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(imageSrc);
                        mlistView.add(imageSrc);
                    }

                    if (arrayAdList.size() == 0) {
                        ImageView view = UtilTools.getPageView(R.mipmap.no_pic, context);
                        mlistView.add(view);
                    }
                } else {
                    ImageView view = UtilTools.getPageView(R.mipmap.no_pic, context);
                    mlistView.add(view);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ImageView view = UtilTools.getPageView(R.mipmap.no_pic, context);
            mlistView.add(view);
        }
        bannerAd.setData(mlistView);
        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                // The position is checked against the stored ad list before an ad is read from it.
                if (arrayAdList != null && position < arrayAdList.size()) {
                    JSONObject object = arrayAdList.getJSONObject(position);
                    /*跳转广告链接*/
                    if (object.getString("ad_url") != null && !TextUtils.isEmpty(object.getString("ad_url")) && !"#".equals(object.getString("ad_url"))) {
                        if (ClickCheck.clickFast) return;
                        ClickCheck.clickFast = true;
                        String url = object.getString("ad_url");
                        Intent intent = new Intent(getContext().getApplicationContext(), WebViewActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("title", "详情");
                        startActivity(intent);
                    }
                }
            }
        });
        Utils.bgaBannerChange(bannerAd, context, 768, 300);
    }


    private void initRefresh() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));// 布局管理器。
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-to-refresh is stopped at once; no request is made and p is not reset.
                bgaRefresh.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // With pagecount 3, p goes from 1 to 2 to 3 over two pulls. At 3 the last-page
                // text is set and false is returned without a request.
                if (p < pagecount) {
                    p++;
                    getThead();
                } else {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
                return true;
            }
        });

        streetServiceListRecyclerAdapter = new StreetServiceListRecyclerAdapter(context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View v) {
                // The service id comes from the clicked view's tag, so the adapter has to set that
                // tag. The id is sent along with gov_id and village_id.
                String ssId = v.getTag().toString();
                Intent intent = new Intent(context, ShowStreetserviceActivity.class);
                intent.putExtra("ss_id", ssId);
                intent.putExtra("gov_id", gov_id);
                intent.putExtra("village_id", village_id);
                startActivity(intent);
            }
        });

        // The banner lives in the header view, so bannerAd is taken from it here for adInit to
        // fill later.
        View headView = LayoutInflater.from(context).inflate(R.layout.ad_layout, null);
        streetServiceListRecyclerAdapter.setHeaderView(headView);
        bannerAd = (BGABanner) headView.findViewById(R.id.bannerAd);

        mRecyclerView.setAdapter(streetServiceListRecyclerAdapter);
    }

    private void streetserviceData() {
        // The list and pagecount change only when count is positive; with count 0, the rows and
        // page count from earlier replies stay. In both cases a running load-more indicator is
        // stopped.
        JSONObject jsb = JSON.parseObject(streetserviceString);
        if (Integer.parseInt(jsb.getString("count")) > 0) {
            List<Map<String, String>> data_new = new ArrayList<>();
            data_new = ParentBusiness.dataMakeJsonToArray(streetserviceString, "list");
            streetServiceListRecyclerAdapter.setData(data_new);
            pagecount = Integer.parseInt(jsb.getString("pagecount"));
        }
        if (bgaRefresh.isLoadingMore()) {
            bgaRefresh.endLoadingMore();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
