/*
 * Shows one village's chapter-use list (titled "用章列表"), paged through a pull-to-refresh layout,
 * taking the village from the fragment arguments. getChaterListData sends village_id, p, c_type
 * and token as a map built by AppHttpOpenUrl.setHashMap, with mHandleChapterView receiving the
 * reply. On status "0", chapterDataManage takes the reply's "result" string as chapterContent, and
 * getChapterDataUpdate sets that page's list and pagecount on the adapter. Tapping a row stores
 * its id in c_id and opens doDialog with type 2, and onDataChange later removes that id.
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
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.yeweihuioamange.OaChapterListRecyclerAdapter;
import com.ralsatec.yeweihui.common.AppContext;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Registers itself with setCallback, so onDataChange removes the row last chosen through doDialog.
 */
public class YeweihuiOaManageChapterFragment extends YeOaOperactionFragment implements com.ralsatec.yeweihui.interfaceModel.Callback {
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
    @BindView(R.id.chapter_recycler_view)
    RecyclerView chapterRecyclerView;


    View view;
    Unbinder unbinder;
    @BindView(R.id.chapter_bga_refresh)
    BGARefreshLayout chapterBgaRefresh;

    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    /**
     * p has no initializer and starts at 0, so the first request sends p "0". With pagecount 3,
     * load-mores move p to 1, 2 and 3, and the next one returns false.
     */
    int p,pagecount;
    OaChapterListRecyclerAdapter oaChapterListRecyclerAdapter;
    String village_id = "",village_title = "";
    String url="";
    /**
     * Never assigned here, so every request sends c_type as an empty string.
     */
    String c_type = "";
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    /**
     * Holds the "result" string taken from the last response, not the whole response.
     */
    String chapterContent="";
    /**
     * Id of the most recently tapped row; a later tap replaces it before onDataChange uses it.
     */
    String c_id = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_yeweihui_oa_manage_chapter_layout,container,false);
        unbinder = ButterKnife.bind(this,view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        eventView();
        Bundle bundle = getArguments();
        if(bundle != null){
            village_id = bundle.getString("village_id");
            village_title = bundle.getString("village_title");
        }else{
            // Without arguments this removes the fragment, but setup continues and requests with
            // an empty village_id.
            backBtn.callOnClick();
        }
        initRefresh();
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getChaterListData();
            }
        });
        emptyLayout.showLoading();
        getChaterListData();
        topTitle.setText("用章列表");
        operationContext = context;
        setCallback(this);
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                Fragment fragment = fragmentManager.findFragmentByTag("YeweihuiOaManageChapterFragment");
                if(fragment != null) {
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.remove(fragment);
                    ft.commit();

                }
            }
        });
    }

    Handler mHandleChapterView = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // emptyLayout is null after unbind, so replies that arrive after onDestroyView are
            // ignored.
            if (emptyLayout == null) return;
            emptyLayout.hide();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msgContent = bundle.getString("msg");
            if("0".equals(status)){
                String data = bundle.getString("data");
                chapterDataManage(data);
            }else{
                // On failure, emptyLayout is already hidden and only a short toast appears, so no
                // retry button is shown.
                Toast.makeText(context,"数据返回异常",Toast.LENGTH_SHORT).show();
            }
        }
    };




    private void getChapterDataUpdate(){
        ParentBusiness.context = context;
        List list = new ArrayList();
        // A missing or non-numeric count throws here, and chapterDataManage catches it silently.
        int count = Integer.parseInt(JSON.parseObject(chapterContent).getString("count"));
        // When count is 0, nothing changes: the current rows stay and no empty state is shown.
        if (count > 0) {
            final List finalDataList = ParentBusiness.dataMakeJsonToArray(this.chapterContent, "list");
            pagecount = Integer.parseInt(ParentBusiness.getJsonKeyString(context,this.chapterContent,"pagecount"));
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Unlike the finance list, the earlier rows are not placed in front of
                    // finalDataList before setData.
                    oaChapterListRecyclerAdapter.setData(finalDataList);
                    chapterRecyclerView.setAdapter(oaChapterListRecyclerAdapter);
                }
            });
        }

    }



    private void initRefresh(){
        //固定刷新格式
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context,true,true);
        chapterBgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        //设置列表布局样式
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        chapterRecyclerView.setLayoutManager(linearLayoutManager);
        chapterRecyclerView.setHasFixedSize(true);
        chapterRecyclerView.setNestedScrollingEnabled(false);
        oaChapterListRecyclerAdapter = new OaChapterListRecyclerAdapter(new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
                // The row's tag carries the chapter record id.
                c_id = view.getTag().toString();
                String manager = AppContext.getInstance().getManager();
                // A manager value of "-1" stops here with a no-permission toast.
                if("-1".equals(manager)){
                    Toast.makeText(context,"没有权限",Toast.LENGTH_LONG).show();
                    return ;
                }
                // Type 2 marks a chapter record for doDialog, where the finance list uses 1.
                doDialog(c_id,village_id,2);
            }
        },context,"0");
        chapterBgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down ends at once without a reload; only the hint text changes on the first
                // page.
                chapterBgaRefresh.endRefreshing();
                if (p <= 1){
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // The footer is closed before the next request goes out.
                chapterBgaRefresh.endLoadingMore();
                if (p < pagecount){
                    p = p +1;
                    getChaterListData();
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
        unbinder.unbind();
    }

    //获取列表
    private void getChaterListData(){
        String token = SharedPreferences.getInstance().getString("ui_token","");
        // Unlike the finance list, the village and page go in the parameter map, not in the URL
        // path.
        url = AppHttpOpenUrl.getUrl("Chapter/index");
        HashMap<String, String> encryptHashMap =  new HashMap<>();
        encryptHashMap.put("village_id",village_id);
        encryptHashMap.put("p",""+p);
        encryptHashMap.put("c_type",c_type);
        encryptHashMap.put("token",token);
        // The map returned by setHashMap, not encryptHashMap itself, is what doThead sends.
        HashMap<String, String> map = AppHttpOpenUrl.setHashMap(encryptHashMap);
        UtilTools.doThead(mHandleChapterView, url,map);
    }

    private void chapterDataManage(String data){
        // Empty data returns without a message and leaves the list as it is.
        if(TextUtils.isEmpty(data))return;
        try {
            JSONObject jsonObject = JSON.parseObject(data);
            // The list, count and pagecount are read from this nested "result" string, not from
            // the top-level data.
            this.chapterContent = jsonObject.getString("result");
            getChapterDataUpdate();
        } catch (Exception e) {
        }
    }

    @Override
    public void onDataChange(String data) {
        // Drops the row whose id was stored at the last tap.
        oaChapterListRecyclerAdapter.refreshDataDelete(c_id);
    }
}
