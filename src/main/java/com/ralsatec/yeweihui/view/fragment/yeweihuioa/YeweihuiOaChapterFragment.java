/*
 * Shows a paged list of seal-use records for the village passed in the fragment arguments.
 * onActivityCreated reads village_id, village_title and c_type, wires the back button, list and
 * refresh layout, and asks for page p. getChaterListData sends the request, and mHandleChapterView
 * receives the reply. On success the reply goes through chapterDataManage into chapterContent, and
 * getChapterDataUpdate hands that page to the adapter. Each load-more pull raises the shared page
 * counter p until it reaches pagecount, and a failed reply steps it back so the same page is asked
 * for again.
 */
package com.ralsatec.yeweihui.view.fragment.yeweihuioa;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.yeweihui.ChapterViewActivity;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YeweihuiOaChapterFragment extends BaseFragment {
    /**
     * Filled from the fragment arguments and sent with every list request; c_type also picks the
     * title.
     */
    String village_id = "";
    String village_title = "";
    String c_type = "";
    View view;
    Unbinder unbinder;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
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
    @BindView(R.id.chapter_bga_refresh)
    BGARefreshLayout chapterBgaRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    /**
     * The "result" string of the last successful reply, which getChapterDataUpdate parses.
     */
    String chapterContent = "";

    /**
     * p is the page index sent as "p" and starts at 0; pagecount is read from each successful
     * reply and caps how far load-more can go.
     */
    int p = 0;
    int pagecount = 0;
    OaChapterListRecyclerAdapter oaChapterListRecyclerAdapter;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_yeweihui_oa_manage_chapter_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initRefresh builds its views with context, so context must be set before it runs.
        context = getActivity();
        eventView();

        Bundle params = getArguments();//获取携带过来的参数
        if (null != params) {
            village_id = params.getString("village_id");
            village_title = params.getString("village_title");
            c_type = params.getString("c_type");
        } else {
            //有毛病直接返回来
            backBtn.callOnClick();
        }

        initRefresh();

        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getChaterListData();
            }
        });

        // The loading view stays until the first reply reaches mHandleChapterView, which hides it
        // whether the request worked or not.
        emptyLayout.showLoading();
        getChaterListData();

        topTitle.setText("用章列表");
        if ("2".equals(c_type)) {
            topTitle.setText("外部用章");
        }
        if("2".equals(c_type)) {
            topTitle.setText("用章列表");

        }


    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm = getActivity().getSupportFragmentManager();
                // Only a fragment added under this exact tag is found, so without it the click
                // does nothing.
                Fragment itemFragment = fm.findFragmentByTag("YeweihuiOaChapterFragment");
                if (itemFragment != null) {
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.remove(itemFragment);
                    transaction.commit();
                }
            }
        });
    }


    private void getChapterDataUpdate() {
        // ParentBusiness keeps a static context, which is set here before its JSON helpers run.
        ParentBusiness.context=context;
        List<Map<String,Object>> finalDataList =  new ArrayList<Map<String,Object>>();

        JSONObject jstr = JSON.parseObject(chapterContent);
        // Integer.parseInt throws NumberFormatException if "count" is missing or not a number;
        // with a count of zero the adapter and any open load-more are left as they were.
        int videoCount =  Integer.parseInt(jstr.getString("count"));
        if(videoCount>0) {
            // Only the list from the page just received is passed on, not a merge with earlier
            // pages.
            finalDataList = ParentBusiness.dataMakeJsonToArray(chapterContent, "list");
            // For example, with pagecount 3 and p at 0, load-more can ask for pages 1, 2 and 3
            // before it stops.
            pagecount = Integer.parseInt(ParentBusiness.getJsonKeyString(context,chapterContent, "pagecount"));

            final List finalDataList1 = finalDataList;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    oaChapterListRecyclerAdapter.setData(finalDataList1);
                    // The adapter is set again after every update.
                    chapterRecyclerView.setAdapter(oaChapterListRecyclerAdapter);
                    // Closes the indicator that onBGARefreshLayoutBeginLoadingMore left open by
                    // returning true.
                    if (chapterBgaRefresh.isLoadingMore()) {
                        chapterBgaRefresh.endLoadingMore();
                    }

                }
            });
        }

    }



        private void initRefresh(){
        // The two true flags go to DefineBAGRefreshWithLoadView, whose meaning is not shown here.
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        chapterBgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        chapterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        chapterRecyclerView.setHasFixedSize(true);
        chapterRecyclerView.setNestedScrollingEnabled(false);
        oaChapterListRecyclerAdapter = new OaChapterListRecyclerAdapter(new ViewBtnClickInterface() {
            @Override
            public void clickResult(View V) {
                // The clicked view's tag must hold the record id; a missing tag makes toString
                // throw.
                String c_id = V.getTag().toString();
                Intent intent= new Intent(context, ChapterViewActivity.class);
                intent.putExtra("c_id", c_id);
                intent.putExtra("village_id", village_id);
                startActivity(intent);
            }
        }, context, "0");
        chapterBgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down ends at once and does not reload or reset p.
                chapterBgaRefresh.endRefreshing();
                int fp = p;
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning true keeps the load-more state open until a reply ends it; returning
                // false leaves p unchanged and only changes the header text.
                if (p < pagecount) {
                    // 在这里加载更多数据
                    p++;
                    getChaterListData();

                    return true;
                } else {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }

            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so a reply that comes back after this sees a null
        // emptyLayout.
        unbinder.unbind();
    }

    private void getChaterListData() {
        String ui_token = SharedPreferences.getInstance().getString("ui_token", "");
        String url = AppHttpOpenUrl.getUrl("Chapter/index");
        HashMap<String, String> paramsDo = new HashMap<String, String>();
        paramsDo.put("village_id", village_id);
        // p is sent as a decimal string, so the first request asks for page "0".
        paramsDo.put("p", p + "");
        paramsDo.put("c_type", c_type);
        paramsDo.put("token", ui_token);
        HashMap<String, String> params = AppHttpOpenUrl.setHashMap(paramsDo);
        // The reply comes back as a Message to mHandleChapterView, whose data holds "status",
        // "msg" and "data".
        UtilTools.doThead(mHandleChapterView, url, params);
    }

    Handler mHandleChapterView = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // After onDestroyView the bound views are null, so a late reply is dropped here.
            if (emptyLayout == null) {
                return;
            }
            emptyLayout.hide();
            Bundle data = msg.getData();
            String status = data.getString("status");
            String message = data.getString("msg");
            // A status of "0" means success. Any other value, including a missing status, shows
            // the toast and closes any open load-more, whose page the next pull asks for again.
            if ("0".equals(status)) {
                String result = data.getString("data");
                // On success the reply's "data" string is passed on; on failure "msg" is read but
                // not shown.
                chapterDataManage(result);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                if (chapterBgaRefresh.isLoadingMore()) {
                    p--;
                    chapterBgaRefresh.endLoadingMore();
                }
            }
        }
    };

    private void chapterDataManage(String result) {
        JSONObject jstr = JSON.parseObject(result);
        // Only the nested "result" string is kept; it must carry "count", "list" and "pagecount"
        // for getChapterDataUpdate.
        chapterContent = jstr.getString("result");
        getChapterDataUpdate();
    }



}
