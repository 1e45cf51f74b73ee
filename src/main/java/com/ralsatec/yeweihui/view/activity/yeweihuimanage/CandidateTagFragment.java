/*
 * Shows one village's candidates in a paged, pull-to-refresh RecyclerView and lets the user filter
 * them by phone text. Every fetch goes through getThead, which builds a path-style query from
 * village_id, the optional keyTel, type and the page p, and sends it with UtilTools.doThead. The
 * reply comes back to mHandle, which passes its data to getData to read the page count and fill
 * the adapter. Search, pull-down refresh and load-more all share p, keyTel and the adapter:
 * refresh and search set p back to 1 and clear the adapter before fetching, while load-more only
 * raises p. onCreateView reads the arguments before onActivityCreated builds the adapter, which
 * takes type and yememberlevel when it is created.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuimanage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.yeweihui.CandidateRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.yeweihui.TurnMemberViewActivity;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CandidateTagFragment extends BaseFragment {
    View view;
    Unbinder unbinder;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.textEdit)
    EditText textEdit;

    private String type;

    /**
     * Page number sent as "/p/". Refresh and search reset it to 1, and only load-more raises it.
     */
    int p = 1;
    /**
     * Total pages from the last parsed response. Load-more stops once p reaches this value.
     */
    int pagecount;
    /**
     * village_id starts as "0", but onCreateView overwrites it with the argument, which can be
     * null; getThead treats null or empty as "no village". vm_id holds the id of the row the user
     * last tapped.
     */
    String token, village_id = "0", member = "", vm_id = "0";
    CandidateRecyclerAdapter candidateRecyclerAdapter;
    List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    /**
     * keyTel is the search text sent as the vm_tel filter, and an empty value sends no filter.
     * yememberlevel is passed to the adapter when it is built.
     */
    String village_title = "", keyTel = "", certPic = "", yememberlevel = "";

    ZLoadingDialog loadDialog;

    /**
     * Stores the three values under the same keys that onCreateView reads back.
     */
    public static Fragment newInstance(String type, String villageId, String yememberlevel) {
        Bundle args = new Bundle();
        CandidateTagFragment fragment = new CandidateTagFragment();
        args.putString("type", type);
        args.putString("village_id", villageId);
        args.putString("yememberlevel", yememberlevel);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_member_layout, container, false);
        unbinder = ButterKnife.bind(this, view);

        // These values must be set here, before onActivityCreated runs initRefresh and the first
        // getThead.
        Bundle bundle = getArguments();
        if (bundle != null) {
            village_id = bundle.getString("village_id");
            type = bundle.getString("type");
            yememberlevel = bundle.getString("yememberlevel");
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        eventView();
        initRefresh();

        // The token has to be loaded before the first getThead below, because it goes into the
        // request path.
        token = SharedPreferences.getInstance().getString("ui_token", "");
        p = 1;
        // Retry from the error view repeats the request with the current p and keyTel.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                getThead();
            }
        });
        getThead();

        // mHandle dismisses this dialog after every response, whether it succeeded or failed.
        loadDialog = new ZLoadingDialog(context);
        loadDialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色

    }

    private void eventView() {
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A search starts again at page 1 with the typed text. The adapter is cleared
                // before the new request is sent.
                keyTel = textEdit.getText().toString();
                p = 1;
                candidateRecyclerAdapter.clear();
                getThead();
                emptyLayout.showLoading();

                InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // 该方法是切换软键盘(显示,隐藏)
                    imm.toggleSoftInput(0, 0);
                }
            }
        });

        textEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        textEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        textEdit.setSingleLine(true);
        textEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed (true). Any other action returns false, so
                // the EditText keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyTel = textEdit.getText().toString();
                    p = 1;
                    candidateRecyclerAdapter.clear();
                    getThead();
                    emptyLayout.showLoading();
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        // 该方法是切换软键盘(显示,隐藏)
                        imm.toggleSoftInput(0, 0);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * This must run before any search or refresh fires, because those handlers call
     * candidateRecyclerAdapter.clear().
     */
    private void initRefresh() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        candidateRecyclerAdapter = new CandidateRecyclerAdapter(context, type, yememberlevel, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View t) {
                // The row tag has the form "vm_id|is_vote". The pipe is escaped because split
                // takes a regex, so "12|1" gives vm_id "12" and is_vote "1". A tag without a pipe
                // makes nameValue[1] throw.
                String data = t.getTag().toString();
                String[] nameValue = data.split("\\|");
                vm_id = nameValue[0];
                String is_vote = nameValue[1];
                Intent intent = new Intent(getActivity(), TurnMemberViewActivity.class);
                intent.putExtra("village_id", village_id);
                intent.putExtra("vm_id", vm_id);
                intent.putExtra("type", "");
                intent.putExtra("is_vote", is_vote);
                startActivity(intent);
            }
        });
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down resets to page 1 and clears the list. endRefreshing is called right
                // away instead of when the response arrives.
                p = 1;
                candidateRecyclerAdapter.clear();
                getThead();
                bgaRefresh.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // With pagecount 3, load-more takes p from 1 to 2 and then to 3. The next attempt
                // fails the 3 < 3 test, so it shows the last-page text, ends loading and returns
                // false.
                if (p < pagecount) {
                    p++;
                    getThead();
                    return true;
                }
                mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                bgaRefresh.endLoadingMore();
                return false;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view fields bound in onCreateView; afterwards they are null.
        unbinder.unbind();
    }

    /**
     * With village_id "5", keyTel "138", type "1" and p 2, condition becomes
     * "/village_id/5/vm_tel/138/vm_competitor/1/p/2". The URL path then starts with "/token/" plus
     * the token.
     */
    private void getThead() {
        String condition = "";
        if (!TextUtils.isEmpty(village_id)) {
            condition += "/village_id/" + village_id;
            if (!TextUtils.isEmpty(keyTel)) {
                condition = condition + "/vm_tel/" + keyTel;
            }
            condition = condition + "/vm_competitor/" + type;
            condition = condition + "/p/" + p;
        } else {
            // When there is no village, no request is sent and only the empty view is shown.
            emptyLayout.showEmpty();
            return;
        }

        String url = AppHttpOpenUrl.getUrl("villagemember/MemberManagement", "/token/" + token + condition);
        // The response arrives later as a Message to mHandle, whose bundle holds status, msg and
        // data.
        UtilTools.doThead(mHandle, url);
    }

    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message info) {
            super.handleMessage(info);
            Bundle bundle = info.getData();
            String status = bundle.getString("status");
            String msg = bundle.getString("msg");
            // Status "0" passes the data on. Any other status only shows msg as a toast.
            if ("0".equals(status)) {
                String data = bundle.getString("data");
                Log.v("筹备组", "data==" + data);
                getData(data);
            } else {
                RxToast.showToast(msg);
            }
            loadDialog.dismiss();
        }
    };

    // 村委会成员Data数据的获取
    private void getData(String data) {
        if (TextUtils.isEmpty(data)) {
            emptyLayout.showEmpty();
            return;
        }
        try {
            member = data;
            // pagecount and count are read as strings and parsed. A missing or non-numeric value
            // throws and lands in the catch below, which leaves the list as it was.
            JSONObject jsobj = JSON.parseObject(data);
            pagecount = Integer.parseInt(jsobj.getString("pagecount"));
            int count = Integer.parseInt(jsobj.getString("count"));
            // A count below 1 shows the empty view, but pagecount has already been stored.
            if (count < 1) {
                emptyLayout.showEmpty();
                return;
            }
            ParentBusiness.context = context;
            // The whole response, kept in member, is turned into row maps and given to the
            // adapter. The adapter is attached to the RecyclerView again on every successful
            // response.
            dataList = ParentBusiness.dataMakeJsonToList(member);
            candidateRecyclerAdapter.setData(dataList);
            mRecyclerView.setAdapter(candidateRecyclerAdapter);
            // The load-more footer is ended only if a load-more was in progress.
            if (bgaRefresh.isLoadingMore())
                bgaRefresh.endLoadingMore();
        } catch (Exception e) {
        }
    }
}
