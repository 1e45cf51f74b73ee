/*
 * Shows a paged list for one village fetched from the Properysue/index endpoint, and lets rows be
 * opened, edited or deleted. onActivityCreated reads village_id and village_title from the
 * arguments, sets up the refresh layout and calls getThead. UtilTools.doThead posts the reply to
 * mHandle, which passes it through getData and mainLoyout to getServiceData, where a new adapter
 * is built and attached. Deletes go through getDelThead, mHandleDel and getDataDel, guarded by the
 * doSumit flag. Paging state lives in p and pagecount, shared by getThead and the load-more
 * delegate.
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
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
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
import com.ralsatec.yeweihui.adapter.sue.ProperySueRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.propery.PropertyAnnouncementActivity;
import com.ralsatec.yeweihui.view.activity.propery.ProperySueViewActivity;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;
import com.zyao89.view.zloading.ZLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProperySueFragment extends BaseFragment {

    Unbinder unbinder;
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
    ProperySueRecyclerAdapter properySueRecyclerAdapter;

    ZLoadingDialog dialog;


    /**
     * Page number sent as p in each list request; it starts at 1 and is only ever raised, by one,
     * in the load-more callback.
     */
    int p = 1;
    /**
     * Total pages taken from the pagecount field of the list result; until the first reply it is
     * 0, so load-more does nothing because p < pagecount fails.
     */
    int pagecount = 0;
    String village_id = "";
    String village_title = "";
    String url = "";
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    String token;
    /**
     * True from the moment a delete request is sent until mHandleDel handles its reply, so a
     * second delete in between only shows a wait toast.
     */
    boolean doSumit = false;
    /**
     * Raw result string of the last list reply, set in getData and parsed again in getServiceData.
     */
    String content = "";
    /**
     * Set to 1 when a list reply has a level above 0, and handed to the adapter each time it is
     * built.
     */
    int isManager = 0;

    /**
     * String form of the tag of the last clicked row view; sent as the ps_id parameter of delete
     * and passed to the opened activities.
     */
    String ps_id = "";

    /**
     * Receives list replies from UtilTools.doThead as a Bundle holding status, msg and data
     * strings.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // emptyLayout is null once onDestroyView has unbound the views, so a reply that
            // arrives after that is dropped.
            if (emptyLayout == null) {
                return;
            }
            emptyLayout.hide();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msgString = bundle.getString("msg");
            // Status "0" means data holds the JSON body; any other status only shows an error
            // toast and the list is not touched.
            if ("0".equals(status)) {
                String data = bundle.getString("data");
                getData(data);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Receives delete replies; it clears doSumit at the end whatever the status, so the next
     * delete can be sent.
     */
    Handler mHandleDel = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (dialog != null) {
                dialog.dismiss();
            }
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msgString = bundle.getString("msg");
            if ("0".equals(status)) {
                String data = bundle.getString("data");
                getDataDel(data);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
            doSumit = false;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_propery_sue_list_layout, container, false);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // context must be set here, before initRefresh and the adapter use it.
        context = getActivity();
        initBind();
        eventView();
        token = SharedPreferences.getInstance().getString("ui_token", "");
        Bundle bundle = getArguments();
        // Without arguments village_id stays empty and the back button's handler removes the
        // fragment, yet the steps below still run.
        if (bundle != null) {
            village_id = bundle.getString("village_id");
            village_title = bundle.getString("village_title");
        } else {
            backBtn.callOnClick();
        }
        topTitle.setText(village_title + "物业公告");

        //下拉刷新
        initRefresh();

        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getThead();
            }
        });
        // The loading state stays until mHandle hides it on the first reply.
        emptyLayout.showLoading();
        getThead();
    }

    private void initBind() {
        backBtn = (ImageButton) view.findViewById(R.id.backBtn);
        topTitle = (Button) view.findViewById(R.id.top_title);
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal looks the fragment up by the tag "ProperySueFragment", so it only works
                // when the fragment was added under that tag.
                FragmentActivity activity = getActivity();
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                Fragment mine = fragmentManager.findFragmentByTag("ProperySueFragment");
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(mine);
                transaction.commit();
            }
        });
    }


    /**
     * Builds a new adapter for each reply from content: the list array becomes the rows and
     * pagecount updates paging. Exceptions here, such as a missing or non-numeric pagecount, reach
     * the catch in getData, which shows the error layout.
     */
    private void getServiceData() {
        JSONObject jsonObject = JSON.parseObject(content);
        ParentBusiness.context = context;
        List<Map<String, String>> entryList = new ArrayList<>();
        List<Map<String, String>> list = ParentBusiness.dataMakeJsonToArray(content, "list");
        pagecount = Integer.parseInt(jsonObject.getString("pagecount"));
        properySueRecyclerAdapter = new ProperySueRecyclerAdapter(context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
                // Every row view reports its tag here, so ps_id is overwritten on any click,
                // whether delete, edit or title.
                ps_id = view.getTag().toString();
                if (view.getId() == R.id.del_btn) {
                    // The delete request is sent only after the confirm button; cancel does
                    // nothing.
                    DialogUtils.showMyDialog(context, "提示", "确定要删除吗？", "确定", "取消", new DialogUtils.DialogMessageClick2() {
                        @Override
                        public void onSureClick() {
                            getDelThead();
                        }

                        @Override
                        public void onCancleClick() {
                        }
                    });
                } else if (view.getId() == R.id.edit_btn) {
                    Intent intent0 = new Intent(getContext().getApplicationContext(), PropertyAnnouncementActivity.class);
                    intent0.putExtra("village_id", village_id);
                    intent0.putExtra("ps_id", ps_id);
                    intent0.putExtra("village_title", village_title);
                    startActivity(intent0);
                }
                // A separate if rather than else if; a title_tv click opens the detail view
                // activity.
                if (view.getId() == R.id.title_tv) {
                    Intent intent0 = new Intent(getContext().getApplicationContext(), ProperySueViewActivity.class);
                    intent0.putExtra("village_id", village_id);
                    intent0.putExtra("ps_id", ps_id);
                    intent0.putExtra("village_title", village_title);
                    startActivity(intent0);
                }
            }
        }, isManager);
        // An empty list array shows the empty layout and leaves the adapter unattached.
        if (list.size() > 0) {
            properySueRecyclerAdapter.setData(list);
            mRecyclerView.setAdapter(properySueRecyclerAdapter);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    emptyLayout.hide();
                }
            });
        } else {
            emptyLayout.showEmpty();
        }
        // Ends the load-more footer started by the delegate below.
        if (bgaRefresh.isLoadingMore()) {
            bgaRefresh.endLoadingMore();
        }
    }


    private void initRefresh() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down refresh fetches nothing; it is ended at once.
                bgaRefresh.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Example: with pagecount 3, load-more requests p = 2 and then p = 3; at p = 3 the
                // check fails, the footer text is set and false tells the layout not to start
                // loading more.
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


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; a second call throws, since the binding drops its target
        // on the first one.
        unbinder.unbind();
    }


    /**
     * Sends village_id, the current p and token to Properysue/index; the map returned by
     * AppHttpOpenUrl.setHashMap is what goes out, and the reply comes back on mHandle.
     */
    private void getThead() {
        url = AppHttpOpenUrl.getUrl("Properysue/index");
        HashMap<String, String> paramSingMap = new HashMap<>();
        paramSingMap.put("village_id", village_id);
        paramSingMap.put("p", p + "");
        paramSingMap.put("token", token);
        HashMap<String, String> paramMap = AppHttpOpenUrl.setHashMap(paramSingMap);
        UtilTools.doThead(mHandle, url, paramMap);
    }


    /**
     * A second status check: the JSON body has its own status field, and only "0" leads on to
     * layout. level is parsed as an integer, so a missing or non-numeric level also ends in the
     * error layout.
     */
    private void getData(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            JSONObject jsonObject = JSON.parseObject(data);
            String status = jsonObject.getString("status");
            if ("0".equals(status)) {
                content = jsonObject.getString("result");
                int level = Integer.parseInt(jsonObject.getString("level"));
                //物业认证管理员
                if (level > 0) {
                    isManager = 1;
                }
                //服务数据
                mainLoyout();
            }
        } catch (Exception err) {
            emptyLayout.showError(R.drawable.ic_error, "解析数据错误");
        }
    }

    private void mainLoyout() {
        getServiceData();
    }


    /**
     * Parameters are built before the doSumit check, but the request is sent only when no delete
     * is pending.
     */
    private void getDelThead() {
        url = AppHttpOpenUrl.getUrl("Properysue/delete");
        HashMap<String, String> paramSingMap = new HashMap<>();
        paramSingMap.put("village_id", village_id);
        paramSingMap.put("ps_id", ps_id);
        paramSingMap.put("token", token);
        HashMap<String, String> paramMap = AppHttpOpenUrl.setHashMap(paramSingMap);
        if (doSumit) {
            Toast.makeText(context, "请等待,上次数据正在提交 .", Toast.LENGTH_SHORT).show();
        } else {
            doSumit = true;
            if (dialog != null) {
                dialog.show();
            }
            UtilTools.doThead(mHandleDel, url, paramMap);
        }
    }


    /**
     * With a body status of "0" the adapter is told through refreshDataDel to drop the current
     * ps_id; any other status shows nothing, and a parse exception shows a failure toast.
     */
    private void getDataDel(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            JSONObject jsonObject = JSON.parseObject(data);
            String status = jsonObject.getString("status");
            if ("0".equals(status)) {
                properySueRecyclerAdapter.refreshDataDel(ps_id);
                Toast.makeText(context, "删除成功!", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception err) {
            Toast.makeText(context, "删除失败!", Toast.LENGTH_SHORT).show();
        }
    }

}
