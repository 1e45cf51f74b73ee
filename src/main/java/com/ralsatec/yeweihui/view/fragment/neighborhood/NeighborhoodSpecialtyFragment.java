/*
 * Shows a paged, searchable list of neighborhood specialties for one village and opens a detail
 * screen when an item is tapped. After the views are bound, onActivityCreated reads the village
 * from the arguments, sets up the click handlers and the load-more list, then requests page 1.
 * Each request posts village_id, page p, an optional keyword and the stored token through
 * UtilTools.doThead. The reply reaches mHandle, which passes the data string to messageData; that
 * method parses it into content, and getSpecialtyData then fills the adapter. The fields p,
 * pagecount, keyword and content are shared by the handlers and the request, so p must be set
 * before getSpecialyThread is called.
 */
package com.ralsatec.yeweihui.view.fragment.neighborhood;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.neighborhood.SpecialtyListRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.ClickCheck;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 邻家特产界面
 */
public class NeighborhoodSpecialtyFragment extends BaseFragment {

    @BindView(R.id.backBtn)
    ImageButton backBtn;

    @BindView(R.id.recycler_specialty_recycler)
    RecyclerView recyclerSpecialtyRecycler;

    @BindView(R.id.bga_specialty_refresh)
    BGARefreshLayout bgaSpecialtyRefresh;

    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;

    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;

    @BindView(R.id.keyword_edit)
    EditText keywordEdit;

    @BindView(R.id.search_btn)
    Button searchBtn;

    Unbinder unbinder;
    View view;

    /**
     * Current page, counted from 1. When it is 1, the adapter is cleared before the new rows are
     * set.
     */
    int p = 1;
    /**
     * Total number of pages from the last reply. It stays zero until the first reply arrives, so
     * load-more does nothing before then.
     */
    int pagecount = 0;
    SpecialtyListRecyclerAdapter specialtyListRecyclerAdapter;
    String village_id = "";
    String village_title = "";

    /**
     * Raw result JSON from the last successful reply, passed from messageData to getSpecialtyData.
     */
    String content = "";

    /**
     * Search text sent with every request while it is non-empty, including the later load-more
     * pages.
     */
    String keyword = "";

    int count = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_neighborhood_specialty_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Assigns the inherited context field before any handler or toast uses it, so this line
        // must stay ahead of the setup calls.
        context = this.getActivity();

        Bundle bundle = getArguments();
        if (bundle != null) {
            village_id = bundle.getString("village_id");
            village_title = bundle.getString("village_title");
        }

        initBind();
        eventView();
        initRefresh();
        // The error view's retry button sends the request again for the current page and keyword.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSpecialyThread();
            }
        });
        emptyLayout.showLoading();
        getSpecialyThread();
        // This runs after initBind, so the title that stays on screen is this fixed label rather
        // than the one prefixed with the village title.
        topTitle.setText("邻家特产");

    }

    private void initBind() {
        // Looks the views up again by id, replacing the references ButterKnife already bound with
        // the same views from the inflated layout.
        backBtn = (ImageButton) view.findViewById(R.id.backBtn);
        recyclerSpecialtyRecycler = (RecyclerView) view.findViewById(R.id.recycler_specialty_recycler);
        bgaSpecialtyRefresh = (BGARefreshLayout) view.findViewById(R.id.bga_specialty_refresh);

        topTitle = (Button) view.findViewById(R.id.top_title);
        topTitle.setText(village_title+"邻家特产");
        emptyLayout = (EmptyLayout) view.findViewById(R.id.emptyLayout);
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickCheck.isFastClick()) {
                    return;
                }

                // Removes this list only when it was added to the activity's manager under the tag
                // NeighborhoodSpecialtyFragment; otherwise the click does nothing.
                FragmentManager manager = getActivity().getSupportFragmentManager();
                Fragment neighborhoodSpecialtyFragment = manager.findFragmentByTag("NeighborhoodSpecialtyFragment");
                if (neighborhoodSpecialtyFragment != null) {
                    FragmentTransaction transaction = manager.beginTransaction();
                    transaction.remove(neighborhoodSpecialtyFragment);
                    transaction.commit();
                }
            }
        });

        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // keyword is overwritten before the empty check. An empty search therefore clears
                // the filter for later requests, even though no new request is sent.
                keyword = keywordEdit.getText().toString();
                if(TextUtils.isEmpty(keyword)){
                    Toast.makeText(context,"请输入关键字",Toast.LENGTH_SHORT).show();
                    return;
                }

                // A new search restarts at page 1 so that the reply replaces the list instead of
                // adding to it.
                p = 1;
                getSpecialyThread();
            }
        });
    }

    /**
     * 刷新事件
     */
    private void initRefresh() {
        // 设置下拉刷新和上拉加载更多的风格
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaSpecialtyRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);

        recyclerSpecialtyRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerSpecialtyRecycler.setHasFixedSize(true);
        recyclerSpecialtyRecycler.setNestedScrollingEnabled(false);

        bgaSpecialtyRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down refresh ends at once without sending a request. The list is reloaded
                // only through search, retry or load-more.
                bgaSpecialtyRefresh.endRefreshing();
                int p = NeighborhoodSpecialtyFragment.this.p;
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Example: with pagecount 3, load-more moves p from 1 to 2 and then to 3. At p
                // equal to 3 the test fails, and returning false tells the layout not to start
                // loading.
                if (p < pagecount) {
                    p++;
                    getSpecialyThread();
                    return true;
                } else {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
            }
        });


        specialtyListRecyclerAdapter = new SpecialtyListRecyclerAdapter(context);
        specialtyListRecyclerAdapter.setOnItemClickLitsener(new SpecialtyListRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (ClickCheck.isFastClick()) {
                    return;
                }

                // The item view's tag is expected to hold the specialty id as a String; a tag of
                // any other type would throw ClassCastException here.
                String np_id = (String) view.getTag();
                Bundle bundle = new Bundle();
                bundle.putString("np_id", np_id);
                bundle.putString("village_id", village_id);

                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                Fragment neighborhoodSpecialtyDetailFragment = new NeighborhoodSpecialtyDetailFragment();
                neighborhoodSpecialtyDetailFragment.setArguments(bundle);
                // The detail screen is added on top of this one in the content container rather
                // than swapped in, so this list stays underneath it.
                transaction.add(R.id.content, neighborhoodSpecialtyDetailFragment, "NeighborhoodSpecialtyDetailFragment");
                transaction.commit();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound fields are null, which is why mHandle checks emptyLayout before
        // touching any view.
        unbinder.unbind();
    }

    /**
     * 请求
     */
    private void getSpecialyThread() {
        // The token is read on every call, so a token stored after this screen opened is still
        // sent.
        SharedPreferences sharedPreferences = SharedPreferences.getInstance();
        String token = sharedPreferences.getString("ui_token", "");
        String url = AppHttpOpenUrl.getUrl("Neighborspecialty/index");
        HashMap<String, String> map = new HashMap<>();
        map.put("village_id", village_id);
        map.put("p", p + "");
        if(!TextUtils.isEmpty(keyword)){
            map.put("keyword", keyword);
        }
        map.put("token", token);
        HashMap<String, String> postdata = AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(mHandle, url, postdata);

    }

    /**
     * Built with the no-argument Handler constructor, so its messages are handled on the thread
     * that created the fragment, normally the main thread.
     */
    private Handler mHandle = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Replies that arrive after the views are unbound or the fragment is detached are
            // dropped.
            if (emptyLayout == null || getActivity() == null) {
                return;
            }
            emptyLayout.hide();
            Bundle b = msg.getData();

            String status = b.getString("status");
            String message = b.getString("msg");
            // The outer status comes from the message bundle. Only "0" counts as success; any
            // other value, including null, shows a toast and leaves the loading view hidden.
            if ("0".equals(status)) {
                String data = b.getString("data");
                messageData(data);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }

        }
    };

    private void messageData(String data) {
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            JSONObject jsonObject = JSONObject.parseObject(data);
            String status = jsonObject.getString("status");
            // The data string carries its own status, which is checked separately; any value other
            // than "0" shows the error view.
            if ("0".equals(status)) {
                content = jsonObject.getString("result");
                mainLayout();
            } else {
                emptyLayout.showError(R.drawable.ic_error, "没有权限!");
            }

        } catch (Exception e) {
            emptyLayout.showError(R.drawable.ic_error, "解析错误无法发布!");
        }

    }


    /**
     * 内容填充
     */
    private void mainLayout() {
        getSpecialtyData();
    }


    private void getSpecialtyData() {
        ParentBusiness.context = context;
        List<Map<String, String>> finalDataList = new ArrayList<>();
        finalDataList = ParentBusiness.dataMakeJsonToArray(content, "list");
        final List<Map<String, String>> finalDataList1 = finalDataList;
        JSONObject jsonObject = JSONObject.parseObject(content);
        String pagecount_str = jsonObject.getString("pagecount");
        // pagecount and count must be integer strings, because Integer.parseInt throws on null or
        // on any other text.
        pagecount = Integer.parseInt(pagecount_str);

        String count_str = jsonObject.getString("count");
        count = Integer.parseInt(count_str);

        // A count of zero shows the empty view and leaves the adapter and page state as they were.
        if (count > 0) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only page 1 clears the old rows; for later pages the existing rows are kept
                    // when setData is called.
                    if (p <= 1) {
                        specialtyListRecyclerAdapter.clear();
                    }
                    specialtyListRecyclerAdapter.setData(finalDataList1);
                    // The adapter is attached once, on the first reply that has items.
                    if (recyclerSpecialtyRecycler.getAdapter() == null) {
                        recyclerSpecialtyRecycler.setAdapter(specialtyListRecyclerAdapter);
                    }
                }
            });
        } else {
            emptyLayout.showEmpty();
        }
        // Ends the load-more spinner that the delegate started. This line is reached only after a
        // reply has been parsed.
        if (bgaSpecialtyRefresh.isLoadingMore()) {
            bgaSpecialtyRefresh.endLoadingMore();
        }


    }

}
