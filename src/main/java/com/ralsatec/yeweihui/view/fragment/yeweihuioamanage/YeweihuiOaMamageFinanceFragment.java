/*
 * Shows one village's finance records as a paged list, taking the village from the fragment
 * arguments. onActivityCreated wires the back button, list and refresh layout, shows loading and
 * calls getThead. getThead puts the token, village and page number into a URL and hands it to
 * UtilTools.doThead along with mHandle. On status "0", mHandle passes the data through getData and
 * mainLayout to updateFinance, which reads count, list and pagecount and refills the adapter,
 * keeping the earlier rows when p is above 1. Tapping a row stores its id in f_id and opens
 * doDialog, and onDataChange later removes that id from the adapter.
 */
package com.ralsatec.yeweihui.view.fragment.yeweihuioamanage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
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

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.yeweihuioamange.OaFinanceListRecyclerAdpater;
import com.ralsatec.yeweihui.common.AppContext;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself with setCallback in onActivityCreated, so its onDataChange is the hook through
 * which a finished row operation removes that row.
 */
public class YeweihuiOaMamageFinanceFragment extends YeOaOperactionFragment implements com.ralsatec.yeweihui.interfaceModel.Callback {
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
    @BindView(R.id.finance_recycler_view)
    RecyclerView financeRecyclerView;
    @BindView(R.id.finance_bga_refresh)
    BGARefreshLayout financeBgaRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;


    View view;
    Unbinder unbinder;
    /**
     * village_id comes only from the arguments; while it stays empty, getThead shows the empty
     * state and sends no request.
     */
    String village_id = "",village_title = "";
    String url="";
    /**
     * p is the page number sent in the URL, from 1. pagecount comes from the last response with
     * count above 0 and caps load-more.
     */
    int p = 1,pagecount;
    OaFinanceListRecyclerAdpater oaFinanceListRecyclerAdpater;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    /**
     * Raw JSON of the last response that parsed, read by updateFinance.
     */
    String financeContent = "";
    /**
     * Id of the most recently tapped row; onDataChange deletes exactly this id, so a later tap
     * overwrites the target.
     */
    String f_id = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_yeweihui_oa_manage_finance_layout,container,false);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // context must be set before eventView and initRefresh, because the adapter, refresh view
        // and toasts all use it.
        context = getActivity();
        eventView();
        Bundle bundle = getArguments();
        if(bundle != null){
            village_id = bundle.getString("village_id");
            village_title = bundle.getString("village_title");
        }else{
            // Without arguments this removes the fragment, yet the setup below still runs with an
            // empty village_id, so the first getThead only shows the empty state.
            backBtn.callOnClick();
        }
        initRefresh();
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getThead();
            }
        });
        // Loading stays visible until mHandle handles the first response and hides it.
        emptyLayout.showLoading();
        getThead();
        operationContext = context;
        setCallback(this);
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                Fragment fragment = fragmentManager.findFragmentByTag("YeweihuiOaMamageFinanceFragment");
                if(fragment != null) {
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.remove(fragment);
                    ft.commit();

                }

            }
        });
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment;
     * messages must carry "status", "msg" and "data" in their Bundle.
     */
    Handler mHandle = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // unbind in onDestroyView sets emptyLayout to null, so a response that arrives after
            // the view is gone is dropped here.
            if (emptyLayout == null) {
                return;
            }
            emptyLayout.hide();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msgContent = bundle.getString("msg");
            if("0".equals(status)){
                String data = bundle.getString("data");
                getData(data);
            }else{
                // The error view's button calls getThead again with the same p, so a retry reloads
                // the page that failed.
                emptyLayout.showError(R.drawable.ic_error,msgContent);
            }
        }
    };


    private void updateFinance(){
        ParentBusiness.context = context;
        List list = new ArrayList();
        // count arrives as a string; a missing or non-numeric value throws, and getData catches
        // that and shows the parse error.
        int count = Integer.parseInt(JSON.parseObject(financeContent).getString("count"));
        if (count > 0) {
            final List finalDataList = ParentBusiness.dataMakeJsonToArray(this.financeContent, "list");
            // pagecount changes only when count is above 0, so an empty response keeps the
            // previous limit.
            pagecount = Integer.parseInt(ParentBusiness.getJsonKeyString(context,this.financeContent,"pagecount"));
            // A later page goes after the rows of the pages shown before.
            if (p > 1) {
                // Inserting at index 0 puts the current rows first: with 10 shown and 10 fetched
                // for page 2, the new list holds 20, with the old rows at 0–9.
                finalDataList.addAll(0, oaFinanceListRecyclerAdpater.dataList);
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    oaFinanceListRecyclerAdpater.setData(finalDataList);
                    financeRecyclerView.setAdapter(oaFinanceListRecyclerAdpater);
                    // Closes the load-more footer once the new rows are in; the delegate has
                    // already closed it when the request started.
                    financeBgaRefresh.endLoadingMore();
                }
            });
        } else{
            // An empty response shows the empty state on any page, not only the first.
            emptyLayout.showEmpty();
        }

    }



    private void initRefresh(){
        //固定刷新格式
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context,true,true);
        financeBgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        //设置列表布局样式
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        financeRecyclerView.setLayoutManager(linearLayoutManager);
        financeRecyclerView.setHasFixedSize(true);
        financeRecyclerView.setNestedScrollingEnabled(false);
        oaFinanceListRecyclerAdpater = new OaFinanceListRecyclerAdpater(context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
                // Each row view's tag holds the record id that doDialog and onDataChange use.
                f_id = view.getTag().toString();
                String manager = AppContext.getInstance().getManager();
                // A manager value of "-1" blocks the dialog and shows a no-permission toast
                // instead.
                if("-1".equals(manager)){
                    Toast.makeText(context,"没有权限",Toast.LENGTH_LONG).show();
                    return ;
                }
                // Type 1 here, where the chapter list passes 2.
                doDialog(f_id,village_id,1);
            }
        });

        financeBgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down closes at once and never reloads; on the first page it only changes
                // the hint text.
                financeBgaRefresh.endRefreshing();
                if (p <= 1){
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                financeBgaRefresh.endLoadingMore();
                // Each load-more fetches the next page until p reaches pagecount. With pagecount 3
                // and p 1, two load-mores fetch pages 2 and 3, then it returns false.
                if (p < pagecount){
                    p = p +1;
                    getThead();
                    return true;
                }else{
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the bindings nulls every bound view, which the null check in mHandle relies on.
        unbinder.unbind();
    }

    private void getThead(){
        String token = SharedPreferences.getInstance().getString("ui_token","");
        if(!TextUtils.isEmpty(village_id)){
            String villcontent = "/village_id/"+village_id;
            String rdContent = villcontent+"/p/"+p;
            // With village_id 5 and p 2, the path part is "/token/<token>/village_id/5/p/2".
            url = AppHttpOpenUrl.getUrl("Yeweihuioafinancial/index","/token/"+token+rdContent);
            UtilTools.doThead(mHandle,url);
        }else{
            emptyLayout.showEmpty();
        }
    }

    private void getData(String data){
        try {
            // Parsed only as a check; malformed data throws before financeContent is replaced, so
            // the previous content stays.
            JSON.parseObject(data);
            this.financeContent = data;
            mainLayout();
        } catch (Exception e) {
            emptyLayout.showError(R.drawable.ic_error,"数据解析错误!");
        }
    }

    private void mainLayout(){
        updateFinance();
    }

    @Override
    public void onDataChange(String data) {
        // Removes the row whose id was saved at the last tap.
        oaFinanceListRecyclerAdpater.refreshDataDelete(f_id);
    }
}
