/*
 * Shows a village's arrears announcements as a paged list with pull-up load-more, and lets
 * managers edit or delete an entry. onActivityCreated reads the token from SharedPreferences and
 * the village id, title and manager flag from the arguments. getThead then posts page p to the
 * list endpoint. mHandle passes the reply to getData, which stores the result in content and
 * rebuilds the adapter through mainLoyout and subProperyAnnouncement. Load-more raises p while it
 * is below the pageCount of the last reply. A manager's tap on a row opens a dialog that either
 * opens OwnersBillActivity or deletes the row through getDelThead and mHandleDel.
 */
package com.ralsatec.yeweihui.view.fragment.propery;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import android.widget.TextView;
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
import com.ralsatec.yeweihui.adapter.propery.LackPublicRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.ClickCheck;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.presenter.ProperyBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.propery.OwnersBillActivity;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 社区——物业——欠费
 */
public class ProperyServiceLackPublicFragment extends BaseFragment {
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;

    String token;
    String village_id = "";
    String village_title = "";
    String content = "";//公告内容

    BGAMoocStyleRefreshViewHolder refreshViewHolder;

    TextView titleContentTv;

    int p = 1;
    int pageCount = 0;


    int isManager = 0;
    @BindView(R.id.top_add)
    Button topAdd;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    String pyc_id = "";

    LackPublicRecyclerAdapter lackPublicRecyclerAdapter;

    Unbinder unbinder;

    View view;

    /**
     * Set while a list or delete request is in flight and cleared by its handler. onResume and onHiddenChanged
     * reload only when it is false. Deleting is refused while it is true.
     */
    Boolean subMit = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_propery_service_lack_public_layout, container, false);
        unbinder = ButterKnife.bind(view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // context and activity are set here, before any request, because the handlers and
        // subProperyAnnouncement use them.
        context = getActivity();
        activity = getActivity();
        initBind();


        eventView();

        token = SharedPreferences.getInstance().getString("ui_token", "");
        Bundle bundle = this.getArguments();//得到从Activity传来的数据
        if (bundle != null) {
            village_id = bundle.getString("village_id");
            village_title = bundle.getString("village_title");
            try {
                // When the argument is absent, the concatenation gives "null" and parseInt throws.
                // The empty catch then leaves isManager at 0, so the list is read-only until a
                // reply reports a positive level.
                isManager = Integer.parseInt("" + bundle.getString("isManager"));
            } catch (Exception e) {
            }
        } else {
            // With no arguments, this runs the back listener, which removes this fragment if it
            // was added under its class-name tag.
            backBtn.callOnClick();
        }

        topTitle.setText("欠费公告");

        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry button reloads the current page p rather than resetting to page 1.
                getThead();
            }
        });

        emptyLayout.showLoading();

        // The flag is raised before the first request so that onResume, which follows
        // onActivityCreated, does not send a second one.
        subMit = true;
        if (isManager == 1) {
            // titleContentTv is revealed only from the argument flag; a level found later in a
            // reply does not reveal it.
            titleContentTv.setVisibility(View.VISIBLE);
        }

        initRefresh();
        getThead();

    }

    @Override
    public void onResume() {
        super.onResume();
        if (!subMit) {
            subMit = true;
            // The reload starts again from the first page.
            p = 1;
            emptyLayout.showLoading();
            getThead();
        }
    }

    private void initBind() {

        // These lookups fill the fields from the inflated view by id; titleContentTv is found only
        // here.
        backBtn = view.findViewById(R.id.backBtn);

        emptyLayout = view.findViewById(R.id.emptyLayout);

        bgaRefresh = view.findViewById(R.id.bga_refresh);
        mRecyclerView = view.findViewById(R.id.mRecyclerView);

        topTitle = view.findViewById(R.id.top_title);

        titleContentTv = view.findViewById(R.id.title_content_tv);
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick()) {
                    return;
                }

                // The fragment is located by its class-name tag; if it was added under any other
                // tag, nothing is removed.
                FragmentManager fm = getActivity().getSupportFragmentManager();
                Fragment fragment = fm.findFragmentByTag("ProperyServiceLackPublicFragment");
                if (fragment != null) {
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.remove(fragment);
                    ft.commit();
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (!subMit) {
                subMit = true;
                p = 1;
                emptyLayout.showLoading();
                getThead();
            }
        }
    }

    /**
     * 设置公告列表
     */

    private void subProperyAnnouncement() {
        // Every response builds a new adapter holding the rows shown.
        JSONObject jsonObject = JSON.parseObject(content);
        // dataLackPublic reads the static context, so it must be assigned first.
        ProperyBusiness.context = context;
        List<Map<String, String>> arrayListLackPublic = ProperyBusiness.dataLackPublic(content);

        // A missing or non-numeric pagecount throws into the catch in getData, which shows the
        // error layout.
        pageCount = Integer.parseInt(jsonObject.getString("pagecount"));
        // A later page goes under the rows shown before, without its own header row.
        if (bgaRefresh.isLoadingMore()) {
            // Example: the shown adapter holds a header and 10 rows, and page 2 returns a header
            // and 10 rows. Dropping the new header and prepending the 11 old entries gives 21,
            // with one header on top. An empty page makes remove(0) throw into the catch in
            // getData.
            arrayListLackPublic.remove(0);
            arrayListLackPublic.addAll(0, lackPublicRecyclerAdapter.dataList);
        }
        lackPublicRecyclerAdapter = new LackPublicRecyclerAdapter(context, new LackPublicRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                // Only a tap that opens the dialog sets the row it edits or deletes.
                pyc_id = view.getTag().toString();
                if (isManager == 0) {//管理员可以进入修改
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("请选择操作");
                // Index 0 edits, 1 deletes, and 2 only dismisses.
                final String[] cities = {"修改", "删除", "取消"};
                builder.setItems(cities, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        if (which == 0) {
                            // When the edit screen returns, onResume reloads page 1 if no request
                            // is pending.
                            Intent intent = new Intent(getContext().getApplicationContext(), OwnersBillActivity.class);
                            intent.putExtra("pyc_id", pyc_id);
                            intent.putExtra("village_id", village_id);
                            startActivity(intent);

                        } else if (which == 1) {
                            getDelThead();
                        }
                        dialog.dismiss();
                    }
                });
                builder.show();
            }

            @Override
            public void onItemLongClick(View view, int postion) {

            }
        }, isManager);
        lackPublicRecyclerAdapter.setData(arrayListLackPublic);
        mRecyclerView.setAdapter(lackPublicRecyclerAdapter);

        // The footer ends only after the new adapter is set, so mHandle sees a replaced adapter
        // and leaves p as it is.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                emptyLayout.hide();
                if (bgaRefresh.isLoadingMore()) {
                    bgaRefresh.endLoadingMore();
                }
            }
        });
    }

    private void initRefresh() {
        // The footer view is kept in a field so the load-more callback can change its text on the
        // last page.
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);

        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
                // Pull-down ends at once without reloading; only load-more, resume and re-show
                // fetch data.
                bgaRefresh.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout BGARefreshLayout) {
                // p starts at 1 and grows by one per load-more. With pageCount 3, requests go out
                // for p=2, 3, and the next pull stops.
                if (p < pageCount) {
                    p++;
                    getThead();
                    return true;
                } else {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    // Returning false tells the layout that no load-more began, so no footer stays
                    // spinning.
                    return false;
                }
            }


        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind releases the ButterKnife binding made in onCreateView.
        unbinder.unbind();
    }

    private void getThead() {
        // The request carries village_id, the current page p and the token. The map returned by
        // setHashMap replaces the original, and the reply arrives in mHandle.
        String url = AppHttpOpenUrl.getUrl("Properyannouncement/index");
        HashMap<String, String> parameters = new HashMap<String, String>();
        parameters.put("village_id", village_id);
        parameters.put("p", "" + p);
        parameters.put("token", token);
        parameters = AppHttpOpenUrl.setHashMap(parameters);
        UtilTools.doThead(mHandle, url, parameters);
    }

    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            emptyLayout.hide();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            // The adapter is captured before parsing so that the check below can tell whether this
            // reply rebuilt the list.
            LackPublicRecyclerAdapter shown = lackPublicRecyclerAdapter;
            // A status of "0" here only means the request came back; getData still checks the
            // JSON's own status.
            if (!"0".equals(status)) {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            } else {
                String json = bundle.getString("data");
                getData(json);
            }
            // A load-more that did not rebuild the list returns to the previous page and ends its footer.
            // A rebuilt list has ended the footer itself, which stays loading for a moment after.
            if (bgaRefresh.isLoadingMore() && shown == lackPublicRecyclerAdapter) {
                // Example: a page-2 request fails while p is 2. p returns to 1, so the next pull
                // asks for page 2 again.
                p--;
                bgaRefresh.endLoadingMore();
            }
            subMit = false;
        }
    };

    private void getData(String json) {
        // An empty body leaves the list and content as they were; the handler still clears subMit.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject jsonObject = JSON.parseObject(json);
            if ("0".equals(jsonObject.getString("status"))) {
                content = jsonObject.getString("result");
                mainLoyout();
            }
            // This runs after the adapter is built, so the adapter's isManager argument sees the
            // change only on the next reply. The tap listener reads the field at tap time. A
            // missing level throws into the catch.
            if (Integer.parseInt(jsonObject.getString("level")) > 0) {
                isManager = 1;
            }
        } catch (Exception e) {
            emptyLayout.showError(R.drawable.ic_error, "解析数据错误");
        }

    }

    private void mainLoyout() {
        subProperyAnnouncement();
    }

    private void getDelThead() {
        String url = AppHttpOpenUrl.getUrl("Properyannouncement/delete");
        HashMap<String, String> parameters = new HashMap<String, String>();
        parameters.put("village_id", village_id);
        // pyc_id is whichever row last opened the dialog.
        parameters.put("pyc_id", pyc_id);
        parameters.put("token", token);
        parameters = AppHttpOpenUrl.setHashMap(parameters);
        // The map is built before this check, but when a request is pending nothing is sent.
        if (subMit) {
            Toast.makeText(context, "请等待处理!", Toast.LENGTH_SHORT).show();
            return;
        }
        subMit = true;
        UtilTools.doThead(mHandleDel, url, parameters);
    }

    Handler mHandleDel = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            emptyLayout.hide();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            if (!"0".equals(status)) {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            } else {
                String json = bundle.getString("data");
                try {
                    JSONObject jsonObject = JSON.parseObject(json);
                    // Only a JSON status of "0" removes the row; parse errors and other statuses
                    // leave the list unchanged without a message.
                    if ("0".equals(jsonObject.getString("status"))) {

                        Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();

                        // The row is removed by id from the current adapter without reloading the
                        // page.
                        lackPublicRecyclerAdapter.deleteRefreshData(pyc_id);

                    }
                } catch (Exception e) {
                }
            }
            // The flag is cleared after failures too, so a later delete, resume or show can send again.
            subMit = false;
        }
    };
}
