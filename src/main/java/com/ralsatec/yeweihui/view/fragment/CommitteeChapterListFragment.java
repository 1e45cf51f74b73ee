/*
 * Shows one village's seal-use records as a paged list, titled external when c_type is "2" and
 * internal otherwise. getThead posts village_id, page p, c_type and the token to Chapter/index,
 * and the reply reaches mHandle. getData(String) then keeps the raw result text in chapterContent
 * and the page total in pagecount. When count is positive, getData() turns that text into rows
 * through OwnersCommitteeChapterBusiess. Tapping a row opens ChapterViewActivity.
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

import cn.bingoogolapple.refreshlayout.BGAMoocStyleRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.yeweihuioa.ChapterRecyclerViewAdpater;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.OwnersCommitteeChapterBusiess;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.yeweihui.ChapterViewActivity;

import java.util.HashMap;
import java.util.List;

public class CommitteeChapterListFragment extends BaseFragment {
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
    Unbinder unbinder;
    View view;
    String village_id = "";
    String ad = "";
    /**
     * Raw result object, as JSON text, from the latest reply whose status was "0"; getData()
     * builds the rows from it.
     */
    String chapterContent = "";
    String village_title = "";
    /**
     * p is the 1-based page sent with each request. pagecount stays 0 until a reply is parsed, so
     * load-more is refused before then.
     */
    int p = 1;
    int pagecount = 0;
    /**
     * Replaced by the c_type argument whenever arguments exist; a missing key gives null, which
     * falls to the internal title.
     */
    String cType = "0";
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    BGAMoocStyleRefreshViewHolder refreshViewHolder;
    ChapterRecyclerViewAdpater chapterRecyclerViewAdpater;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_committee_chapter_list_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The views bound in onCreateView must exist before eventView, initRefresh and initData use
     * them. The adapter must be created in initData before any reply can reach getData().
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = this.getActivity();
        activity = this.getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            village_id = bundle.getString("village_id");
            village_title= bundle.getString("village_title");
            cType = bundle.getString("c_type");
        }
        //设置事件
        eventView();
        if ("2".equals(cType)) {
            topTitle.setText("外部用章");

        } else {
            topTitle.setText("内部用章");

        }
        //初始化下拉
        initRefresh();
        //初始化数据加载列表
        initData();
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getThead();
            }
        });
        emptyLayout.showLoading();
        //加载数据
        getThead();
    }

    private void mainLoyout() {
        getData();
    }

    /**
     * Back removes the fragment registered under the tag CommitteeChapterListFragment, or this
     * instance when no fragment carries that tag.
     */
    private void eventView() {

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager manager = getFragmentManager();
                Fragment fragment = manager.findFragmentByTag("CommitteeChapterListFragment");
                FragmentTransaction fragmentTransaction = manager.beginTransaction();
                fragmentTransaction.remove(fragment != null ? fragment : CommitteeChapterListFragment.this);
                fragmentTransaction.commit();
            }
        });
    }

    /**
     * The adapter is created here but is attached to the RecyclerView only when a page with rows
     * arrives. The click handler expects each clicked view's tag to hold the record id, which it
     * reads with toString.
     */
    private void initData() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        chapterRecyclerViewAdpater = new ChapterRecyclerViewAdpater(context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
                Intent intent = new Intent(getContext().getApplicationContext(), ChapterViewActivity.class);
                intent.putExtra("c_id",view.getTag().toString());
                intent.putExtra("village_id", village_id);
                intent.putExtra("village_title",village_title);
                startActivity(intent);

            }
        });
    }

    /**
     * Pull-down sends no request: it ends at once and steps p back by one, or shows the first-page
     * text at page 1. Load-more advances p and fetches only while p is below pagecount. For
     * example, with pagecount 3, p goes from 1 to 2 to 3, and the next load-more returns false
     * with the last-page text.
     */
    private void initRefresh() {
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

                bgaRefresh.endRefreshing();
                if (p > 1)
                    p--;
                else
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                if (p < pagecount) {
                    p++;
                    getThead();
                    return true;
                } else {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }

            }
        });
    }

    /**
     * Sets the static context on OwnersCommitteeChapterBusiess before asking it for rows. On the
     * UI thread it sets the adapter only when rows exist, and it ends any load-more in progress.
     */
    public void getData() {

        getActivity();
        OwnersCommitteeChapterBusiess.context = context;
        final List finalDataList = OwnersCommitteeChapterBusiess.dataList(context, chapterContent);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (finalDataList.size() > 0) {
                    chapterRecyclerViewAdpater.setData(finalDataList);
                    mRecyclerView.setAdapter(chapterRecyclerViewAdpater);
                }
                if (bgaRefresh.isLoadingMore())
                    bgaRefresh.endLoadingMore();
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * emptyLayout is null after onDestroyView unbinds the views, so a reply arriving after that is
     * dropped. A non-zero status shows a toast, and in every case a pending load-more is ended.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (emptyLayout == null) {
                return;
            }
            emptyLayout.hide();
            Bundle nBundle = msg.getData();
            String status = nBundle.getString("status");
            String message = nBundle.getString("msg");
            String strData = "";
            if ("0".equals(status)) {
                strData = nBundle.getString("data");
                //返回数据
                getData(strData);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
            if (bgaRefresh.isLoadingMore())
                bgaRefresh.endLoadingMore();
        }
    };



    /**
     * The parameter map passes through AppHttpOpenUrl.setHashMap before UtilTools.doThead sends
     * the request, with mHandle receiving the result.
     */
    private void getThead() {
        String token= SharedPreferences.getInstance().getString("ui_token", "");
        String url = AppHttpOpenUrl.getUrl("Chapter/index");
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("village_id", village_id);
        hashMap.put("p", p + "");
        hashMap.put("c_type", cType);
        hashMap.put("token", token);
        hashMap = AppHttpOpenUrl.setHashMap(hashMap);
        UtilTools.doThead(mHandle, url, hashMap);
    }

    /**
     * Only a reply whose own status is "0" changes anything. A missing result, or a missing or
     * non-numeric pagecount or count, lands in the catch and shows the parse-error view. A count
     * of 0 shows the empty view.
     */
    private void getData(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        try {
            JSONObject jsonObject = JSON.parseObject(str);
            String status = jsonObject.getString("status");
            if ("0".equals(status)) {
                chapterContent = jsonObject.getString("result");
                JSONObject subJosn = jsonObject.getJSONObject("result");

                pagecount = Integer.parseInt(subJosn.getString("pagecount"));
                if (Integer.parseInt( subJosn.getString("count"))>0) {
                    mainLoyout();
                }else {
                    emptyLayout.showEmpty();

                }
            }

        } catch (Exception e) {
            emptyLayout.showError(R.drawable.ic_error,"解析数据错误");
        }


    }
}
