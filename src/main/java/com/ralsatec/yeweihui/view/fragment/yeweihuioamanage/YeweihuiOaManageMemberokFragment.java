/*
 * Shows a paged, searchable list of one village's members fetched with vm_ok 1, and lets the user
 * open a member's pictures, approve a member or delete one. Setup in onActivityCreated reads the
 * token and village arguments, builds the loading dialog and the list, then calls getThead.
 * getThead builds the request path from village_id, page p and an optional keyword and hands it to
 * UtilTools.doThead, and mHandle passes the returned data through getData and mainLayout to
 * getMemberRefresh, which fills the adapter. Approve and delete share the vm_id taken from the
 * tapped button and the doSumit flag, which refuses a second request until the pending handler
 * clears it.
 */
package com.ralsatec.yeweihui.view.fragment.yeweihuioamanage;

import android.content.Intent;
import android.graphics.Color;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.yeweihuioamange.OaMemberRecyclerAdapter;
import com.ralsatec.yeweihui.common.AppContext;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.ClickCheck;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.ImageActivity;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YeweihuiOaManageMemberokFragment extends BaseFragment {

    View view;
    String village_id = "";
    String village_title = "";
    /**
     * Current page number, starting at 1; it is reset to 1 for a new search and only raised by
     * load-more while below pagecount.
     */
    int p;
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
    @BindView(R.id.member_recycler_view)
    RecyclerView memberRecyclerView;
    @BindView(R.id.member_bga_refresh)
    BGARefreshLayout memberBgaRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.textEdit)
    EditText textEdit;
    @BindView(R.id.search_btn)
    Button searchBtn;
    @BindView(R.id.view_btn)
    Button viewBtn;
    Unbinder unbinder;
    String token;
    /**
     * Last raw JSON reply from the member list request; getMemberRefresh reads count, list and
     * pagecount from it.
     */
    String memberData = "";
    OaMemberRecyclerAdapter oaMemberRecyclerAdapter;
    /**
     * Id sent by the approve and delete requests; every list button click overwrites it with that
     * button's tag before any branch runs.
     */
    String vm_id = "0";
    // bga刷新
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    /**
     * Total pages reported by the server; it stays 0 until a reply with a count above 0 arrives,
     * so load-more does nothing before then.
     */
    int pagecount;
    /**
     * True while an approve or delete request is pending; both handlers set it back to false
     * whatever the status.
     */
    boolean doSumit = false;
    List<Map<String, String>> dataList = new ArrayList<>();
    String keyWord = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_yeweihui_oa_manage_member_layout, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound views; after that the view
        // fields are null.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        eventView();
        // The token must be read before getThead, since it is placed in the request path.
        token = SharedPreferences.getInstance().getString("ui_token", "");
        Bundle arg = getArguments();
        if (arg != null) {
            village_id = arg.getString("village_id");
            village_title = arg.getString("village_title");
        } else {
            // With no arguments, the back button's handler removes this fragment; setup still
            // continues, and getThead then finds village_id empty and shows the empty state
            // instead of requesting.
            backBtn.callOnClick();
        }
        p = 1;

        // The dialog is shown only by the approve and delete requests, not by list loading.
        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色
        // initRefresh must run before getThead because it creates the adapter that
        // getMemberRefresh and the search button use.
        initRefresh();

        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The error view's retry button repeats the list request for the current page and
                // keyword.
                getThead();
            }
        });
        getThead();

        topAdd.setImageResource(R.mipmap.add_btn_01);
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                // The fragment is found by this tag, so it must have been added under the same tag
                // or the removal has no matching fragment.
                Fragment leftFragment = fragmentManager.findFragmentByTag("YeweihuiOaManageMemberokFragment");
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(leftFragment);
                transaction.commit();
            }
        });
        topAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                // An empty keyword means no vm_tel filter is added to the request path.
                keyWord = textEdit.getText().toString();
                // Old rows are cleared so the search results do not mix with the previous list.
                oaMemberRecyclerAdapter.clear();
                // 新的搜索从第一页开始
                p = 1;
                getThead();

            }
        });
        // This button leaves the screen through the back button's handler rather than opening
        // another list.
        viewBtn.setText("未审核业主");
        viewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backBtn.callOnClick();
            }
        });

    }

    private void getMemberRefresh() {
        ParentBusiness.context = context;
        // count is read as a string and parsed below; a non-numeric value throws, which getData's
        // catch turns into the parse error view.
        String haveRows = ParentBusiness.getJsonKeyString(context, memberData, "count");
        topTitle.setText("已经审核业主(" + haveRows + ")");
        // For example, count "0" shows the empty state and leaves the adapter as it was, while
        // count "12" loads list and pagecount.
        if (Integer.parseInt(haveRows) > 0) {
            dataList = ParentBusiness.dataMakeJsonToArray(memberData, "list");
            pagecount = Integer.parseInt(ParentBusiness.getJsonKeyString(context, memberData, "pagecount"));
            // An effectively final copy is needed for use inside the Runnable.
            List<Map<String, String>> finalDataList = dataList;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    oaMemberRecyclerAdapter.setData(finalDataList);
                }
            });
        } else {
            emptyLayout.showEmpty();

        }
        // Ends the load-more spinner once a page has been handled, whether or not it had rows.
        if (memberBgaRefresh.isLoadingMore()) {
            memberBgaRefresh.endLoadingMore();
        }

    }

    /**
     * 初始化刷新
     */
    private void initRefresh() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        memberBgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        memberRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        memberRecyclerView.setHasFixedSize(true);
        memberRecyclerView.setNestedScrollingEnabled(false);
        oaMemberRecyclerAdapter = new OaMemberRecyclerAdapter(context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View btn) {
                // For the picture buttons the same tag holds the picture string, which then
                // becomes vm_id too.
                vm_id = btn.getTag().toString();
                switch (btn.getId()) {
                    case R.id.img_btn:
                        String imgPic = btn.getTag().toString();
                        Intent imgIntent = new Intent(context, ImageActivity.class);
                        imgIntent.putExtra("pic", imgPic);
                        startActivity(imgIntent);
                        break;
                    case R.id.member_ok_btn: //审核通过
                        // When the manager value is "-1" a no-permission toast is shown and no
                        // dialog or request follows.
                        if("-1".equals(AppContext.getInstance().getManager())){
                            Toast.makeText(context, "没有权限", Toast.LENGTH_LONG).show();
                            return;
                        }
                        DialogUtils.showMyDialog(context, "提示", "确定通过审核？", "确定", "取消", new DialogUtils.DialogMessageClick2() {
                            @Override
                            public void onSureClick() {
                                auditMemberThread();
                            }

                            @Override
                            public void onCancleClick() {

                            }
                        });
                        break;
                    case R.id.member_del_btn: //删除
                        if("-1".equals(AppContext.getInstance().getManager())){
                            Toast.makeText(context, "没有权限", Toast.LENGTH_LONG).show();
                            return;
                        }
                        DialogUtils.showMyDialog(
                                context, "提示", "确定要删除吗？",
                                "确定", "取消",
                                new DialogUtils.DialogMessageClick2() {
                                    @Override
                                    public void onSureClick() {
                                    deleteThread();
                                    }

                                    @Override
                                    public void onCancleClick() {

                                    }
                                });
                        break;
                    case R.id.view_pic:
                        String picStr = btn.getTag().toString();
                        // An empty tag means no proof picture, so a notice dialog is shown instead
                        // of opening the image screen.
                        if (TextUtils.isEmpty(picStr)) {
                            DialogUtils.showMyDialog(context, "提示", "没有上传证明!",
                                    "确定", "", null);
                            return;
                        }
                        Intent picIntent = new Intent(context, ImageActivity.class);
                        picIntent.putExtra("pic", picStr);
                        startActivity(picIntent);
                        break;
                }
            }
        });

        memberBgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down refresh ends at once without reloading the list.
                memberBgaRefresh.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // For example, with p 1 and pagecount 3, the next two load-more gestures fetch
                // pages 2 and 3; at p 3 it returns false and changes the header text.
                if (p < pagecount) {
                    p += 1;
                    getThead();
                    return true;
                } else {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
            }
        });
        memberRecyclerView.setAdapter(oaMemberRecyclerAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    // 1.头部提交
    private void getThead() {
        // Also covers a null village_id, since TextUtils.isEmpty treats null as empty.
        if (TextUtils.isEmpty(village_id)) {
            emptyLayout.showEmpty();
            return;
        }
        String url = "";
        // With village_id 5, page 2 and keyword 138 the path becomes
        // /token/<token>/village_id/5/vm_ok/1/p/2/vm_tel/138; the keyword is appended as typed.
        String str2 = "/village_id/" + village_id + "/vm_ok/1";
        String str3 = str2 + "/p/" + p;
        if (!TextUtils.isEmpty(keyWord))
            str3 += "/vm_tel/" + keyWord;
        url = AppHttpOpenUrl.getUrl("Villagemember/memberlist", "/token/" + token + str3);
        UtilTools.doThead(mHandle, url);
    }

    // 2. 解析数据
    private void getData(String result) {
        // An empty reply shows the empty state rather than clearing the list.
        if (TextUtils.isEmpty(result)) {
            emptyLayout.showEmpty();
            return;
        }
        emptyLayout.hide();
        try {
            memberData = result;
            // Parsing here makes malformed JSON throw before mainLayout runs; the catch also
            // covers a failure inside getMemberRefresh.
            JSON.parseObject(result);
            mainLayout();
        } catch (Exception e) {
            emptyLayout.showError(R.drawable.ic_error, "数据解析错误!");
        }
    }


    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The view fields are nulled on unbind, so a reply that arrives after the view is
            // destroyed is dropped here.
            if (emptyLayout == null) {
                return;
            }
            Bundle b = msg.getData();
            String status = b.getString("status");
            String msgdata = b.getString("msg");
            // Only status "0" counts as success; any other status shows the server message in the
            // error view.
            if (!"0".equals(status)) {
                emptyLayout.showError(R.drawable.ic_error, msgdata);
            } else {
                String data = b.getString("data");
                getData(data);
            }
        }
    };

    // 布局
    private void mainLayout() {
        getMemberRefresh();
    }

    /*========================审核用户开始========================*/
    // loading图
    ZLoadingDialog dialog;
    private void auditMemberThread() {
        String url = AppHttpOpenUrl.getUrl("Villagemember/auditOaMember");
        HashMap<String, String> datamap = new HashMap<String, String>();
        datamap.put("village_id", village_id);
        datamap.put("vm_id", vm_id);
        datamap.put("vm_ok", "1"); // 1通过,2删除
        datamap.put("token", token);
        HashMap<String, String> cs = AppHttpOpenUrl.setHashMap(datamap);
        UtilTools.setDoLoop(true);

        // The guard is checked after the parameters are built, so a tap while a request is pending
        // only shows a wait toast.
        if (doSumit) {
            Toast.makeText(context, "请等待", Toast.LENGTH_SHORT).show();
            return;
        }
        dialog.show();
        doSumit = true;
        UtilTools.doThead(mHandleAuditMember, url, cs);
    }

    Handler mHandleAuditMember = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle b = msg.getData();
            String status = b.getString("status");
            b.getString("msg");
            // The dialog is dismissed before the status check so it closes on failure as well as
            // on success.
            dialog.dismiss();
            if (!"0".equals(status)) {
                Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            } else {
                String data = b.getString("data");
                getAuditData(data);
            }
            doSumit = false;
        }
    };

    private void getAuditData(String result) {
        if (TextUtils.isEmpty(result)) return;
        try {
            // The id to refresh comes from the vo object of the reply, not from the field; a
            // missing vo or id throws and is swallowed, so no toast appears and the list stays
            // unchanged.
            JSONObject resultJsonObject = JSON.parseObject(result).getJSONObject("vo");
            String vm_id = resultJsonObject.getString("vm_id");
            oaMemberRecyclerAdapter.refreshData(vm_id);
            Toast.makeText(context, "审核成功", Toast.LENGTH_SHORT).show();
        } catch (Exception e) { }
    }
    /*========================审核用户结束========================*/

    /*========================删除用户开始========================*/
    private void deleteThread() {
        String url = AppHttpOpenUrl.getUrl("Villagemember/auditOamember");
        HashMap<String, String> datamap = new HashMap<String, String>();
        datamap.put("village_id", village_id);
        datamap.put("vm_id", vm_id);
        // Same parameters as the approve request except vm_ok, which is "2" here.
        datamap.put("vm_ok", "2"); // 删除
        datamap.put("token", token);
        HashMap<String, String> cs = AppHttpOpenUrl.setHashMap(datamap);
        UtilTools.setDoLoop(true);

        if (doSumit) {
            Toast.makeText(context, "请等待", Toast.LENGTH_SHORT).show();
            return;
        }
        dialog.show();
        doSumit = true;
        UtilTools.doThead(mHandleDeleteMember, url, cs);
    }

    Handler mHandleDeleteMember = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle b = msg.getData();
            String status = b.getString("status");
            b.getString("msg");
            dialog.dismiss();
            if (!"0".equals(status)) {
                Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            } else {
                String data = b.getString("data");
                getDeleteData(data);
            }
            doSumit = false;
        }
    };

    private void getDeleteData(String result) {
        if (TextUtils.isEmpty(result)) return;
        try {
            JSON.parseObject(result).getJSONObject("vo");
            // Unlike approval, the row removed is chosen by the vm_id field, the tag of the last
            // tapped list button.
            oaMemberRecyclerAdapter.deleteRefreshData(vm_id);
            Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
        } catch (Exception e) { }
    }
    /*========================删除用户结束========================*/

}
