/*
 * Shows a village fund screen: a header with the fund amount drawn one character per grid cell, a
 * button that opens GoodUseAmountActivity, and a paged list of orders below it. thread() posts
 * village_id and page p to "Love/orderLove". mHandle takes the "result" object from the reply into
 * content, and mainLayout feeds content to getOrderLove for the list and pagecount, then to
 * getYeweihuiOrder for the amount digits. initRefresh must run before the first request, because
 * it creates the adapter and the header grid that both of these use.
 */
package com.ralsatec.yeweihui.view.fragment.yeweihui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;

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
import com.ralsatec.yeweihui.adapter.yeweihui.OrderLoveRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.view.activity.village.GoodUseAmountActivity;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoveOrderFragment extends BaseFragment {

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
    /**
     * Created once in initRefresh and set on the RecyclerView again for every reply; it carries
     * the header view.
     */
    OrderLoveRecyclerAdapter orderLoveRecyclerAdapter;
    View view;
    Unbinder unbinder;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    /**
     * The amount grid inside the adapter's header view, found in initRefresh.
     */
    GridView gridView;
    /**
     * Page sent as "p", starting at 0. pagecount is 0 until the first reply, so load-more returns
     * false before then.
     */
    int p = 0;
    int pagecount = 0;
    String village_id = "0";
    String village_title = "";
    String url = "";
    /**
     * JSON string of the reply's "result" object, read by both getOrderLove and getYeweihuiOrder.
     */
    String content = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_yeweihui_love_order_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        eventView();
        Bundle bundle = getArguments();
        if (bundle != null) {
            village_id = bundle.getString("village_id");
            village_title = bundle.getString("village_title");
            // Must come before thread(), since the reply path uses orderLoveRecyclerAdapter and
            // gridView, which are created here.
            initRefresh();
            emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    thread();
                }
            });
            emptyLayout.showLoading();
            thread();
            topTitle.setText("美好家园基金");
        } else {
            // Without arguments the fragment removes itself through the back button's listener.
            backBtn.callOnClick();
        }
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                FragmentManager fm = getActivity().getSupportFragmentManager();//得到fragment管理器
                Fragment fragment = fm.findFragmentByTag("LoveOrderFragment");//根据标签找到这个fragment
                // If no fragment has this tag, the click does nothing.
                if (fragment != null) {
                    FragmentTransaction ft = fm.beginTransaction();//开始事物
                    ft.remove(fragment);//这个fragment 从堆栈中移除掉
                    ft.commit();//提交事物
                }

            }
        });
    }

    /**
     * Takes the rows under "list" and the "pagecount" value from content. A pagecount that is not
     * an integer throws NumberFormatException before anything is posted. The handler's catch
     * absorbs it, so neither the list nor the digits are updated.
     */
    private void getOrderLove() {
        ParentBusiness.context = context;
        List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
        final List<Map<String, String>> finalDataList = ParentBusiness.dataMakeJsonToArray(content, "list");
        pagecount = Integer.parseInt(ParentBusiness.getJsonKeyString(context, content, "pagecount") + "");
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                // Each reply's rows are handed to setData, and the same adapter is set on the
                // RecyclerView again.
                orderLoveRecyclerAdapter.setData(finalDataList);
                mRecyclerView.setAdapter(orderLoveRecyclerAdapter);
                bgaRefresh.endLoadingMore();
            }
        });
    }

    /**
     * Pads the amount on the left with "0" cells up to six characters, one grid cell per
     * character. For example, amount "1234" has 4 characters, so 2 zero cells come first, giving
     * 0,0,1,2,3,4. An amount longer than six, such as "12345678", gives 8 cells that wrap into a
     * second row of the six-column grid. Every character, including a dot, takes its own cell.
     */
    private void getYeweihuiOrder() {

        String money = ParentBusiness.getJsonKeyString(context, content, "amount");
        int moneyLayout = R.layout.gridview_big_count_layout;
        int[] to = {R.id.text_data};
        String textData = "text_data";
        int intNum = 6;
        char chars[] = money.toCharArray();
        String[] form = {textData};//这里需要注意的就是前面map的key值
        List<Map<String, String>> arrayList = new ArrayList<Map<String, String>>();
        Map<String, String> map;
        if (money.length() < intNum) {
            int moneyNum = intNum - chars.length;
            for (int i = 0; i < moneyNum; i++) {
                map = new HashMap<String, String>();
                map.put("text_data", "0");
                arrayList.add(map);
            }
        }

        for (int i = 0; i < chars.length; i++) {
            map = new HashMap<String, String>();
            map.put("text_data", chars[i] + "");
            arrayList.add(map);
        }

        // Each cell maps the "text_data" value to the R.id.text_data view of
        // gridview_big_count_layout.
        SimpleAdapter sim_adapter = new SimpleAdapter(context, arrayList, moneyLayout, form, to);
        gridView.setAdapter(sim_adapter);
        gridView.setNumColumns(intNum);
        // Column width is the app width divided by 8, which is the six columns plus two.
        gridView.setColumnWidth(Utils.widthApp(context) / (intNum + 2));
    }

    private void initRefresh() {
        // 为BGARefreshLayout 设置代理
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        orderLoveRecyclerAdapter = new OrderLoveRecyclerAdapter(context);
        // Inflated with a null parent, so the root's layout_ attributes from the XML are not
        // applied.
        View headerView = LayoutInflater.from(context).inflate(R.layout.fragment_yeweihui_love_order_header_layout, null);
        orderLoveRecyclerAdapter.setHeaderView(headerView);
        gridView = (GridView) headerView.findViewById(R.id.gridview_count_01);
        Button useBtn = (Button) headerView.findViewById(R.id.use_btn);
        useBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, GoodUseAmountActivity.class);
                intent.putExtra("village_id", village_id);
                // The three ac_ extras are fixed values passed on to GoodUseAmountActivity with
                // the village id.
                intent.putExtra("ac_identity", "2");
                intent.putExtra("ac_tablename", "Iopen");
                intent.putExtra("ac_classtype", "0");
                startActivity(intent);
            }
        });
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down closes at once and reloads nothing; on the first page only the header
                // text changes.
                bgaRefresh.endRefreshing();
                if (p <= 1) {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // The footer is ended at once, before the request; getOrderLove ends it again when
                // the reply is drawn.
                bgaRefresh.endLoadingMore();
                // With pagecount 3, the first request uses p 0; load-more then requests p 1, 2 and
                // 3 and returns false after that.
                if (p < pagecount) {
                    p++;
                    thread();
                    return true;//向上刷新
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
        unbinder.unbind();
    }

    private void thread() {
        url = AppHttpOpenUrl.getUrl("Love/orderLove");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("village_id", village_id);
        params.put("p", p + "");
        // The params are passed through AppHttpOpenUrl.setHashMap before sending, and the map it
        // returns is the one posted.
        params = AppHttpOpenUrl.setHashMap(params);
        // 做耗时操作
        UtilTools.setDoLoop(true);
        UtilTools.doThead(mHandle, url, params);
    }

    Handler mHandle = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // emptyLayout is null after unbind, so a reply that arrives after the view is
            // destroyed is ignored.
            if (emptyLayout == null) {
                return;
            }
            // Hidden before the status check; a failed reply then shows the error view in its
            // place.
            emptyLayout.hide();
            Bundle data = msg.getData();
            String status = data.getString("status");
            String result = data.getString("msg");
            // Only status "0" counts as success; anything else, including null, shows the "msg"
            // text as the error.
            if (!"0".equals(status)) {
                emptyLayout.showError(R.drawable.ic_error, result);
            } else {
                try {
                    String currentDataStr = data.getString("data");
                    JSONObject JSONObject = JSON.parseObject(currentDataStr);
                    // Any parse failure here or in mainLayout is caught and leaves the screen
                    // unchanged.
                    content = JSONObject.getString("result");
                    mainLayout();
                } catch (Exception e) {
                }
            }
        }

    };

    /**
     * The list runs first; if its pagecount parse throws, the amount digits are not drawn for that
     * reply.
     */
    private void mainLayout() {
        getOrderLove();
        getYeweihuiOrder();
    }
}
