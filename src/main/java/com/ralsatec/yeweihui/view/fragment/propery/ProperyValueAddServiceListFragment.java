/*
 * Shows a village's value-added service list as a paged RecyclerView with a banner header, and
 * lets the user open or delete items. onActivityCreated reads village_id, village_title and
 * ismanage from the arguments, builds the list and refresh layout, then calls getThead. The reply
 * comes back on mHandle and flows through getData and getServiceData into the adapter. Load-more
 * raises p and repeats the same request until pagecount is reached. Deleting goes through a
 * confirm dialog, getDelThead and mHandleDel; the shared pva_id field names the item, and doSumit
 * blocks a second delete while one is pending.
 */
package com.ralsatec.yeweihui.view.fragment.propery;

import android.app.Activity;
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
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.propery.ValueAddRecyclerListAdaper;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.propery.ValueAddServiceViewActivity;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProperyValueAddServiceListFragment extends BaseFragment {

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
    Button topAdd;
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
     * Returned by ButterKnife.bind; onDestroyView calls unbind, which sets the bound view fields
     * back to null.
     */
    Unbinder unbinder;
    Activity activity;
    /**
     * Shared by the list and delete requests and overwritten by each call.
     */
    String url = "";
    String village_id = "";
    String village_title = "";
    /**
     * Holds the "result" JSON string from the latest list reply; getServiceData reads "list" and
     * "pagecount" from it.
     */
    String content = "";
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    ValueAddRecyclerListAdaper valueAddRecyclerListAdaper;
    /**
     * Total pages reported by the server; load-more stops once p reaches it.
     */
    int pagecount;
    /**
     * Id of the item last clicked, taken from its view tag; both the delete request and the delete
     * reply read it, so it names whichever item was clicked last.
     */
    String pva_id = "";
    String token;
    /**
     * Page requested by getThead, starting at 1 and raised only by load-more.
     */
    int p = 1;
    int isManager = 0;
    ZLoadingDialog dialog;
    /**
     * True from the moment a delete request is sent until mHandleDel has handled its reply.
     */
    Boolean doSumit = false;
    LinearLayout adLinear;
    BGABanner bannerAd;
    /**
     * Kept as a string from the arguments and parsed to an int when the adapter is built; "0" when
     * absent.
     */
    String ismanage = "0";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        //绑定到butterknife
        view = inflater.inflate(R.layout.fragment_propery_value_add_service_list_layout, container, false);
        unbinder = ButterKnife.bind(this, view);

        //返回view
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        activity=getActivity();
        // initBind and eventView run before the arguments are read, so backBtn already has its
        // remove listener when the missing-arguments branch clicks it.
        this.initBind();
        this.eventView();

        token = SharedPreferences.getInstance().getString("ui_token", "");
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            village_id = bundle.getString("village_id");
            village_title = bundle.getString("village_title");
            ismanage = bundle.getString("ismanage");
        } else {
            // With no arguments, clicking back removes this fragment by its tag; the code below
            // still runs with the empty ids.
            backBtn.callOnClick();
        }
        // getString returns null when the key is missing, and initRefresh parses ismanage with
        // Integer.parseInt, so it is set to "0" before that call.
        if (ismanage==null){
            ismanage="0";
        }
        initRefresh();


        topTitle.setText("增值服务");
        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色

        // The error view's retry button reissues the list request for the current page p.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getThead();
            }
        });

        emptyLayout.showLoading();
        getThead();
    }


    private void initBind() {
        backBtn = view.findViewById(R.id.backBtn);
        topTitle = view.findViewById(R.id.top_title);
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
    }

    private void eventView() {

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager manager = ProperyValueAddServiceListFragment.this.getActivity().getSupportFragmentManager();

                Fragment fragment = manager.findFragmentByTag("ProperyValueAddServiceListFragment");

                FragmentTransaction transaction = manager.beginTransaction();

                transaction.remove(fragment);
                transaction.commit();
            }
        });

    }

    /**
     * Receives the list request's result. After onDestroyView, unbind has set emptyLayout to null,
     * so a late reply is dropped. The bundle's status must be "0"; otherwise only a toast shows,
     * with the loading view already hidden.
     */
    Handler mHandle = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (emptyLayout == null) {
                return;
            }
            emptyLayout.hide();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            bundle.getString("msg");

            if (!"0".equals(status)) {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            } else {
                String data = bundle.getString("data");

                getData(data);
            }
        }
    };

    /**
     * Fills the banner with three pages built from the same image resource; clicking the third
     * page (position 2) stops auto play.
     */
    private void adInit() {
        //广告
        List<View> ad = new ArrayList<>();
        View adview = UtilTools.getPageView(R.mipmap.ad_propery_zz_07, context);
        ad.add(adview);
        adview = UtilTools.getPageView(R.mipmap.ad_propery_zz_07, context);
        ad.add(adview);
        adview = UtilTools.getPageView(R.mipmap.ad_propery_zz_07, context);
        ad.add(adview);
        bannerAd.setData(ad);
        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {

                if (position == 2) {
                    banner.stopAutoPlay();
                }

            }
        });
        Utils.bgaBannerChange(bannerAd, context, 768, 300);
    }

    private void getServiceData() {

        JSONObject jsonObject = JSON.parseObject(content);
        ParentBusiness.context = context;

        List<Map<String, String>> listMap = new ArrayList<Map<String, String>>();
        // Rows come from the "list" array of content; pagecount is parsed as an int, and a parse
        // failure here propagates up to getData's catch, which shows the error view.
        listMap = ParentBusiness.dataMakeJsonToArray(content, "list");

        pagecount = Integer.parseInt(ParentBusiness.getJsonKeyString(context, content, "pagecount"));
        // When the list has rows the adapter gets them and is attached; otherwise the empty view
        // is shown.
        if (listMap.size() > 0) {
            valueAddRecyclerListAdaper.setData(listMap);
            mRecyclerView.setAdapter(valueAddRecyclerListAdaper);
        } else {
            emptyLayout.showEmpty();
        }

        // Closes the load-more footer that onBGARefreshLayoutBeginLoadingMore opened by returning
        // true.
        if (bgaRefresh.isLoadingMore()) {
            bgaRefresh.endLoadingMore();
        }

    }

    private void initRefresh() {


        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down refresh is ended at once and issues no request, so the list only
                // changes through load-more or retry.
                bgaRefresh.endRefreshing();
                int maxP = p;
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {


                // p starts at 1. With pagecount 3, load-more raises p to 2 and 3, then stops.
                // Returning false keeps the layout out of the loading-more state.
                if (p < pagecount) {
                    p++;
                    getThead();
                    return true;
                }
                // At the last page only the footer text changes; p stays equal to pagecount.
                mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                return false;

            }
        });

        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");

        // 为BGARefreshLayout 设置自定义的下拉刷新和上拉加载更多的样式
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);

        LinearLayoutManager layoutManager =
                new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);

        //禁止嵌套滚动
        mRecyclerView.setNestedScrollingEnabled(false);

        // Item clicks arrive with the clicked view, whose tag holds the item id. The last
        // constructor argument is ismanage as an int, which is why it must be numeric by this
        // point.
        valueAddRecyclerListAdaper = new ValueAddRecyclerListAdaper(context, new ValueAddRecyclerListAdaper.onItemClickListener() {
            @Override
            public void onItemClick(View itemView, int postion) {

                pva_id = itemView.getTag().toString();
                // A click on the delete button asks for confirmation first; any other clicked view
                // opens ValueAddServiceViewActivity for that item with village_id and pva_id.
                if (itemView.getId() == R.id.del_btn) {
                    DialogUtils.showMyDialog(context, "提示", "确定要删除吗？", "确定", "取消", new DialogUtils.DialogMessageClick2() {
                        @Override
                        public void onSureClick() {
                            getDelThead();
                        }

                        @Override
                        public void onCancleClick() {

                        }
                    });
                } else {
                    Intent intent = new Intent(getContext().getApplicationContext(),
                            ValueAddServiceViewActivity.class);
                    intent.putExtra("village_id", village_id);
                    intent.putExtra("pva_id", pva_id);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(View itemView, int postion) {

            }
        }, Integer.parseInt(ismanage));


        // The banner header is inflated with the RecyclerView as parent only for layout params
        // (attach false) and handed to the adapter as its header; bannerAd and adLinear are found
        // inside it.
        View v = LayoutInflater.from(context).inflate(R.layout.ad_layout, (ViewGroup) mRecyclerView, false);
        valueAddRecyclerListAdaper.setHeaderView(v);
        bannerAd = v.findViewById(R.id.bannerAd);
        adLinear = v.findViewById(R.id.ad_linear);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which mHandle detects through emptyLayout.
        unbinder.unbind();
    }

    /**
     * Requests page p of the list and hands the result to mHandle; each load-more call reuses this
     * with the raised p.
     */
    private void getThead() {
        url = AppHttpOpenUrl.getUrl("Properyvalueadd/index");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("village_id", village_id);
        params.put("p", String.valueOf(p));
        params.put("token", token);

        // AppHttpOpenUrl.setHashMap returns the map that is actually sent, so its result replaces
        // params.
        params = AppHttpOpenUrl.setHashMap(params);
        UtilTools.doThead(mHandle, url, params);
    }

    private void getData(String data) {

        // An empty payload returns without changing the view, which mHandle has already hidden.
        if (TextUtils.isEmpty(data)) {
            return;
        }

        try {
            JSONObject jsonObject = JSON.parseObject(data);

            // The payload carries its own status; only "0" leads to layout, and anything thrown
            // while parsing or laying out lands in the catch and shows the error view with its
            // retry button.
            if ("0".equals(jsonObject.getString("status"))) {
                content = jsonObject.getString("result");
                mainLoyout();
            }
        } catch (Exception e) {
            e.printStackTrace();
            emptyLayout.showError(R.drawable.ic_error, "解析数据错误");
        }
    }

    private void mainLoyout() {
        getServiceData();
    }

    /**
     * Deletes the item named by pva_id; the params are built before the doSumit check, so a
     * rejected second tap only shows the wait toast.
     */
    private void getDelThead() {
        url = AppHttpOpenUrl.getUrl("Properyvalueadd/delete");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("village_id", village_id);
        params.put("pva_id", pva_id);
        params.put("token", token);

        params = AppHttpOpenUrl.setHashMap(params);


        if (doSumit) {
            Toast.makeText(context, "请等待,上次数据正在提交 .", Toast.LENGTH_SHORT).show();
            return;
        }

        // Set before the request starts and cleared at the end of mHandleDel, whatever the reply
        // was.
        doSumit = true;

        dialog.show();

        UtilTools.doThead(mHandleDel, url, params);
    }

    /**
     * Handles the delete reply: the loading dialog is dismissed and doSumit reset in every case,
     * so the next delete is allowed even after a failed one.
     */
    Handler mHandleDel = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();

            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            bundle.getString("msg");

            if (!"0".equals(status)) {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            } else {
                String data = bundle.getString("data");

                getDataDel(data);
            }

            doSumit = false;
        }
    };

    private void getDataDel(String data) {

        if (TextUtils.isEmpty(data)) {
            return;
        }

        try {
            JSONObject jsonObject = JSON.parseObject(data);

            // On a "0" status the adapter is asked to drop the row with pva_id; a non-"0" status
            // gives no toast, and a parse error shows the failure toast.
            if ("0".equals(jsonObject.getString("status"))) {
                valueAddRecyclerListAdaper.refreshDataDel(pva_id);
                Toast.makeText(context, "删除成功!", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(context, "删除失败!", Toast.LENGTH_SHORT).show();
        }
    }
}
