/*
 * Shows a village's financial records one page at a time in a refreshable list, and opens a
 * record's detail screen when a row is tapped. onActivityCreated reads village_id and f_class from
 * the arguments, wires the views, then calls getThead. getThead requests page p, and the reply
 * arrives in mHandle. mHandle passes a successful reply to getData, which stores the raw JSON in
 * content. Through mainLoyout, listData then builds the rows and updates pagecount. Loading more
 * raises p and goes through the same request path, so p, pagecount and content are shared state
 * across these steps.
 */
package com.ralsatec.yeweihui.view.fragment.yeweihuioa;

import android.content.Context;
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
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.yeweihuioa.FinancialRecyclerAdpater;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.yeweihui.YeweihuiOaFinancialViewActivity;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FinancialYeweihuiOAListFragment extends BaseFragment {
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
    FinancialRecyclerAdpater financialRecyclerAdpater;
    Context context;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    /**
     * village_id and f_class are sent with every request, and content holds the last successful
     * reply body for listData to read. If the arguments exist but lack a key, Bundle.getString
     * returns null and replaces the empty default.
     */
    String village_id = "", f_class = "",ad="",content="";
    /**
     * p is sent as the "p" request parameter and starts at 1. Load-more only advances it while p <
     * pagecount, which each reply sets.
     */
    int p=1,pagecount=0;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_financial_yeweihuioalist_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable  Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        final Bundle bundle = this.getArguments();
        if (bundle != null) {
            village_id = bundle.getString("village_id");
            f_class = bundle.getString("f_class");
        }
        //初始化控件绘制
        initBind();
        //设置点击事件
        eventView();
        // initRefresh must run before the first getThead, because it creates
        // financialRecyclerAdpater and listData reads that adapter when a reply arrives.
        initRefresh();
        // Retrying from the error view requests the current page p again, not page 1.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getThead();
            }
        });
        // The loading view stays up until the first reply; mHandle hides emptyLayout on any reply,
        // successful or not.
        emptyLayout.showLoading();
        getThead();
        // The default title stays only when f_class is neither "1" nor "2".
        topTitle.setText("财务列表");
        if("1".equals(f_class))
        {
            topTitle.setText("财务收入");
        };
        if("2".equals(f_class))
        {
            topTitle.setText("财务支出");
        }
    }

    private void mainLoyout()
    {
        listData();
    };

    private void initBind()
    {
        backBtn = view.findViewById(R.id.backBtn);
        emptyLayout = view.findViewById(R.id.emptyLayout);
        topTitle = view.findViewById(R.id.top_title);
    }
    private void eventView()
    {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes only a fragment added under the tag "FinancialYeweihuiOAListFragment";
                // when none is found, nothing happens.
                FragmentManager manager = getActivity().getSupportFragmentManager();
                Fragment fragment = manager.findFragmentByTag("FinancialYeweihuiOAListFragment");
                if(fragment!=null) {
                    FragmentTransaction ft = manager.beginTransaction();
                    ft.remove(fragment).commit();
                }
            }
        });
    };

    private void initRefresh()
    {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context,false, false);
        financeBgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);


        financeRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        financeRecyclerView.setHasFixedSize(true);
        financeRecyclerView.setNestedScrollingEnabled(false);
        // Each tapped row's tag must be non-null; its string is passed as f_id, together with
        // village_id, to the detail activity. The adapter is only created here; listData attaches
        // it.
        financialRecyclerAdpater = new FinancialRecyclerAdpater(context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View b) {
                String f_id = b.getTag().toString();
                Intent intent = new Intent(context, YeweihuiOaFinancialViewActivity.class);
                intent.putExtra("f_id",f_id);
                intent.putExtra("village_id",village_id);
                startActivity(intent);
            }
        });

        financeBgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // 结束刷新
                financeBgaRefresh.endRefreshing();
                // Pull-down closes the header at once and sends no request, so p and the shown
                // rows stay as they are.
                if (p<=1) {
                    int i=p;
                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // 结束上拉加载
                financeBgaRefresh.endLoadingMore();
                // 如果加载下一页（下翻/上拉），就调用接口，传递一个第几页状态给body
                if (p<pagecount) {
                    // For example, with p=1 and pagecount=3, two load-more pulls request pages 2
                    // and 3. A third pull finds 3<3 false, shows the last-page text and returns
                    // false.
                    p++;
                    getThead();
                    return true;
                } else {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
            }
        });
    };
    private void listData()
    {
        // Sets the shared static ParentBusiness.context to this fragment's context before calling
        // the ParentBusiness helpers.
        ParentBusiness.context = context;
        List finalDataList = new ArrayList<>();
        // A non-numeric count throws NumberFormatException, which reaches the catch in getData and
        // shows the parse error. When count is 0, nothing changes: the earlier rows stay and no
        // empty view is shown.
        if(Integer.parseInt(ParentBusiness.getJsonKeyString(context,content, "count"))>0)
        {
            finalDataList = ParentBusiness.dataMakeJsonToList(content);
            pagecount = Integer.parseInt(ParentBusiness.getJsonKeyString(context, content, "pagecount"));
            // A later page goes after the rows of the pages shown before.
            if (p > 1) {
                // For example, page 2 with 10 rows, and 10 rows already in the adapter, gives 20
                // rows with the page-1 rows first.
                finalDataList.addAll(0, financialRecyclerAdpater.dataList);
            }
            // The Runnable needs a variable that is never reassigned, and finalDataList is
            // reassigned above, so it is copied here.
            List finalDataList2 = finalDataList;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    financialRecyclerAdpater.setData(finalDataList2);
                    // The adapter is attached again after every successful page.
                    financeRecyclerView.setAdapter(financialRecyclerAdpater);
                    financeBgaRefresh.endLoadingMore();
                };
            });
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound field, emptyLayout included; that is why mHandle returns
        // early when emptyLayout is null.
        unbinder.unbind();
    }

    private void getThead()
    {
        SharedPreferences preferences=  SharedPreferences.getInstance();
        String ui_token = preferences.getString("ui_token","");
        String url = AppHttpOpenUrl.getUrl("Yeweihuioafinancial/index");
        HashMap<String, String> mapHash = new HashMap<String, String>();
        mapHash.put("village_id",  village_id);
        mapHash.put("f_class",  f_class);
        mapHash.put("p", p+"");
        mapHash.put("token",ui_token);
        HashMap<String, String> parmas = AppHttpOpenUrl.setHashMap(mapHash);
        // The request goes to UtilTools.doThead with mHandle; the result is read back from the
        // message's status, msg and data keys.
        UtilTools.doThead(mHandle, url, parmas);
    }

    /**
     * Two status levels apply. The Bundle's status tells whether the request itself returned "0";
     * any other value only shows a toast and leaves the list as it was.
     */
    Handler mHandle = new Handler(){
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (emptyLayout == null) return;
            emptyLayout.hide();
            Bundle b = msg.getData();
            String status = b.getString("status");
            String msg1 = b.getString("msg");
            if(!"0".equals(status))
            {
                Toast.makeText(context,"数据返回异常",Toast.LENGTH_SHORT).show();
            }else {
                String data = b.getString("data");
                getData(data);
            }
        };
    };

    /**
     * This is the second status check, on the JSON body. A non-"0" body status shows a dialog with
     * the body's msg. Because listData runs inside this try, its parse failures also end in the
     * error view.
     */
    private void getData(String string) {
        if (TextUtils.isEmpty(string)) return;
        try {
            JSONObject obj = JSON.parseObject(string);
            String status = obj.getString("status");
            if ("0".equals(status)) {
                content = string;
                mainLoyout();
            } else {
                String msg = obj.getString("msg");
                DialogUtils.showMyDialog(context, "提示", msg, "确定", "", null);
            }
        }  catch (Exception e) {
            emptyLayout.showError(R.drawable.ic_error, "解析数据错误");
        }
    }

}
