/*
 * Shows a paged list of work-log entries for one village, with a banner as the list header, and
 * lets the user open, edit or delete an entry. onActivityCreated reads the arguments, builds the
 * refresh layout and adapter, and requests page p. The reply reaches mHandle, and getData parses
 * it, fills the adapter and banner, and stores the page count that load-more checks. Deletion asks
 * for confirmation, then sends a second request whose reply reaches mHandleDel and removes the row
 * by pr_id. The fields p, pagecount, content and pr_id carry state between these steps.
 */
package com.ralsatec.yeweihui.view.fragment.propery;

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
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.propery.WorkReportRecyclerListAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.propery.ReportReleaseActivity;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProperyWorkReportListFragment extends BaseFragment {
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
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    Unbinder unbinder;
    String village_id = "";
    String village_title = "";
    String url = "";
    String token;
    /**
     * Raw JSON of the result object from the last successful list reply. getWorkReportData reads
     * the rows and the page count from it.
     */
    String content = "";
    /**
     * Nonzero when the user may manage entries. The value is passed to the adapter once, at
     * construction, so a later change made in getData does not reach the existing adapter.
     */
    int isManager = 0;
    String isManage = "";
    WorkReportRecyclerListAdapter workReportRecyclerListAdapter;
    /**
     * Page count from the last reply and the current 1-based page number. Load-more requests the
     * next page only while p is below pagecount.
     */
    int pagecount;
    int p;
    BGABanner bannerAd;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    LinearLayout adLinear;
    /**
     * Id of the entry whose row button was last clicked. The delete request uses whatever value
     * this field holds when the dialog is confirmed.
     */
    String pr_id ="";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_propery_work_report_list_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();

        // Listeners are attached before the arguments are read because the missing-arguments
        // branch triggers the back button's click handler.
        initBind();
        eventView();

        token = SharedPreferences.getInstance().getString("ui_token", "");
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            village_id = mBundle.getString("village_id");
            village_title = mBundle.getString("village_title");
            try{
                isManage = mBundle.getString("isManager");
            }catch (Exception e){}

        } else {
            // With no arguments the fragment removes itself through the back handler, but the rest
            // of this method still runs with empty village values.
            backBtn.callOnClick();
        }
        // An absent or empty flag keeps isManager at 0.
        if(!TextUtils.isEmpty(isManage)) {
            isManager = Integer.parseInt(isManage);
        }
        topTitle.setText("工作日志");
        // The adapter built in initRefresh receives isManager, so this call must come after the
        // flag is parsed.
        initRefresh();
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry requests the current page p again.
                getThead();
            }
        });
        // The loading state stays until mHandle receives a reply and hides it.
        emptyLayout.showLoading();
        p = 1;
        getThead();
    }
    private void initBind() {
        backBtn = (ImageButton) view.findViewById(R.id.backBtn);//返回
        topTitle = (Button) view.findViewById(R.id.top_title);//标题
        mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);//列表

    }
    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the fragment registered under this tag, so whatever adds this fragment
                // must use the same tag.
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                Fragment fragment = fragmentManager.findFragmentByTag("ProperyWorkReportListFragment");
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.remove(fragment);
                fragmentTransaction.commit();
            }
        });

    }
    //处理广告
    private void adInit() {
        // Three pages built from the same image resource.
        List<View> views = new ArrayList<>();
        views.add(UtilTools.getPageView(R.mipmap.ad_propery_rz,context));
        views.add(UtilTools.getPageView(R.mipmap.ad_propery_rz,context));
        views.add(UtilTools.getPageView(R.mipmap.ad_propery_rz,context));

        bannerAd.setData(views);
        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                // A tap on the third page stops automatic paging, and taps on other pages do
                // nothing.
                if (position == 2) {
                    banner.stopAutoPlay();
                }
            }
        });
        Utils.bgaBannerChange(bannerAd, context,768,300);
    }

    //获取工作日志列表，填充数据
    private void getWorkReportData() {
        ParentBusiness.context = context;
        List<Map<String, String>> booksAll = new ArrayList<>();
        // Rows come from the list array of the stored result. If pagecount is not numeric,
        // parseInt throws and the catch in getData shows the parse error screen.
        booksAll = ParentBusiness.dataMakeJsonToArray(content, "list");
        pagecount = Integer.parseInt(ParentBusiness.getJsonKeyString(context, content, "pagecount"));
        if (booksAll.size() > 0) {
            // The adapter is re-attached after every successful reply, whether it answered the
            // first page or a load-more request.
            workReportRecyclerListAdapter.setData(booksAll);
            mRecyclerView.setAdapter(workReportRecyclerListAdapter);
        } else {
            // An empty list on any page, including a later one, switches to the empty view.
            emptyLayout.showEmpty();
        }


        //关闭加载更多
        if (bgaRefresh.isLoadingMore()) {
            bgaRefresh.endLoadingMore();
        }
    }

    //初始化刷新和列表
    private void initRefresh() {
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down refresh ends at once without sending a new request.
                bgaRefresh.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Example: with pagecount 3 and p 2, p becomes 3 and page 3 is requested. With p
                // 3, nothing is requested, and returning false tells the layout there is nothing
                // more to load.
                if (p < pagecount) {
                    p++;
                    getThead();
                    return true;
                }
                mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                return false;
            }
        });
        // 初始化下拉刷新和上拉加载更多的样式
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        // 创建垂直布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);

        workReportRecyclerListAdapter = new WorkReportRecyclerListAdapter(context, new WorkReportRecyclerListAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Row buttons carry the entry id as their tag, and a view without a tag throws
                // here.
                pr_id = view.getTag().toString();
                // The detail fragment is added on top of this one in R.id.content, with the entry
                // id and village id in its arguments.
                if (view.getId() == R.id.datail_btn) {

                    FragmentManager fm = getFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ProperyWorkReportListDetailFragment mFragment = new ProperyWorkReportListDetailFragment();
                    Bundle mBundle = new Bundle();
                    mBundle.putString("pr_id", pr_id);
                    mBundle.putString("village_id", village_id);
                    mFragment.setArguments(mBundle);
                    ft.add(R.id.content, mFragment, "ProperyWorkReportListDetailFragment");
                    ft.commit();
                }
                if (view.getId() == R.id.del_btn) {
                    // Deletion starts only after the user confirms, and cancelling does nothing.
                    DialogUtils.showMyDialog(context, "提示", "确定要删除吗？", "确定", "取消", new DialogUtils.DialogMessageClick2() {
                        @Override
                        public void onSureClick() {
                            getDelThead();
                        }

                        @Override
                        public void onCancleClick() {

                        }
                    });


                }
                if (view.getId() == R.id.edit_btn) {
                    // Editing opens the release activity with the same entry id and village id.
                    Intent intent = new Intent(context, ReportReleaseActivity.class);
                    intent.putExtra("village_id", village_id);
                    intent.putExtra("pr_id", pr_id);
                    startActivity(intent);
                }

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }, isManager);
        // The banner lives in the adapter's header row, so bannerAd and adLinear are looked up in
        // the inflated header rather than in the fragment's layout.
        View adHeader = LayoutInflater.from(context).inflate(R.layout.ad_layout, mRecyclerView, false);
        workReportRecyclerListAdapter.setHeaderView(adHeader);
        bannerAd = (BGABanner) adHeader.findViewById(R.id.bannerAd);
        adLinear = (LinearLayout) adHeader.findViewById(R.id.ad_linear);

    }

    //捆绑销毁View
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, which mHandle checks before touching the UI.
        unbinder.unbind();
    }

/************************************封装消息机制*******开始封装*************************************************************************************/
    //接收子线程消息
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply that arrives after onDestroyView finds emptyLayout null and is dropped.
            if (emptyLayout == null) {
                return;
            }

            emptyLayout.hide();
            Bundle mess =  msg.getData();
            // The network helper puts status, msg and data into the message bundle. Here status
            // "0" only means a body arrived, and getData checks the body's own status separately.
            String status = mess.getString(("status"));
            String msgGet = mess.getString(("msg"));
            if ("0".equals(status)){//成功拿到服务器返回数据
                String data = "";
                data = mess.getString(("data"));
                getData(data);//解析数据
            } else {
                // A failed load-more rolls p back, so the next attempt asks for the same page
                // again. For example, p goes from 3 back to 2.
                if (bgaRefresh.isLoadingMore()) {
                    bgaRefresh.endLoadingMore();
                    p--;
                }
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    }  ;
    Handler mHandleDel = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle mess =  msg.getData();
            String status = mess.getString(("status"));
            String msgGet = mess.getString(("msg"));
            if ("0".equals(status)){//成功拿到服务器返回数据
                String data = "";
                data = mess.getString(("data"));
                getDataDel(data);//解析数据
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * 网络请求
     */
    private void getThead() {
        // Requests page p of the village's reports, so p must already hold the wanted page number
        // when this is called.
        url = AppHttpOpenUrl.getUrl("Properyreport/index");
        HashMap<String,String> paramsMap = new HashMap<>();
        paramsMap.put("village_id",village_id);
        paramsMap.put("p",p+"");
        paramsMap.put("token",token);

        HashMap<String, String> params = AppHttpOpenUrl.setHashMap(paramsMap);
        UtilTools.doThead( mHandle,url,params);
    }
    //解析数据
    private void getData(String data) {
        // An empty body is ignored, and the view stays hidden with no new content.
        if (TextUtils.isEmpty(data)) {
            return;
        }else {
            try{
                JSONObject pareJson =  JSON.parseObject(data);
                // Only an inner status of "0" updates content and the list, and any other value
                // keeps the previous content.
                if ("0".equals(pareJson.getString("status"))) {
                    content = pareJson.getString("result");
                    mainLoyout();

                }
                // level is read even when the status is not "0". A missing or non-numeric level
                // throws into the catch, and any positive level sets isManager to 1.
                int level = Integer.parseInt(pareJson.getString("level"));
                if(level>0){
                    isManager = 1;
                }
            }catch (Exception e){
                emptyLayout.showError(R.drawable.ic_error, "解析数据错误");
            }
        }
    }
    //处理布局
    private void mainLoyout() {
        // The list is filled first, then the banner, so an exception in the list step skips the
        // banner update.
        getWorkReportData();
        adInit();
    }
    //刪除
    private void getDelThead() {
        // Deletes the entry held in pr_id, and the reply goes to mHandleDel.
        url = AppHttpOpenUrl.getUrl("Properyreport/delete");
        HashMap<String,String> paramsMap = new HashMap<>();
        paramsMap.put("village_id",village_id);
        paramsMap.put("pr_id",pr_id);
        paramsMap.put("token",token);

        HashMap<String, String> params = AppHttpOpenUrl.setHashMap(paramsMap);
        UtilTools.doThead( mHandleDel,url,params);

    }
    private void getDataDel(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }else {
            try{
                JSONObject pareJson =  JSON.parseObject(data);
                if ("0".equals(pareJson.getString("status"))) {
                    //更新数据
                    workReportRecyclerListAdapter.deleteRefreshData(pr_id);
                    Toast.makeText(context, "删除成功!", Toast.LENGTH_SHORT).show();

                }
            }catch (Exception e){
                // A parse failure here replaces the list with the error screen, whose retry
                // reloads page p.
                emptyLayout.showError(R.drawable.ic_error, "解析数据错误");
            }
        }
    }


}
