/*
 * Shows a paged list of building heads for one village, fetched from Villagemember/memberlist with
 * vm_position 1, and lets the user delete a row or open a screen to add more. onActivityCreated
 * reads the token and village arguments, sets up the refresh layout and adapter, then sends the
 * first request. getThead hands the request to UtilTools.doThead, and mHandle takes the reply
 * through getData and mainLayout to getMemberRefresh, which fills the adapter on the UI thread. A
 * delete stores the row tag in vm_id, posts to Villagemember/deleteBuilding, and mHandleToMember
 * removes that row when the reply reports success. The shared doSumit flag refuses a new list or
 * delete request while one is pending, and each handler clears it when its reply arrives.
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
import com.ralsatec.yeweihui.adapter.yeweihuioamange.OaBuildingRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.ClickCheck;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.yeweihuioamanage.OaMemberListToBuildingActivity;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//楼长列表
public class YeweihuiOaBuildingFragment extends BaseFragment {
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
    @BindView(R.id.building_recycler_view)
    RecyclerView buildingRecyclerView;
    @BindView(R.id.building_bga_refresh)
    BGARefreshLayout buildingBgaRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.add_oa_building)
    Button addOaBuilding;
    View view;
    Unbinder unbinder;
    String token;
    /**
     * pagecount is the total page count from the last list reply; p is the page index sent as "p",
     * starting at the int default 0 and raised only by load-more.
     */
    int pagecount, p;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    OaBuildingRecyclerAdapter oaBuildingRecyclerAdapter;
    ZLoadingDialog dialog;
    String village_id = "", village_title = "";
    /**
     * Busy flag shared by both request paths: set just before a request goes out and cleared in
     * the matching handler, so a second request is refused with a toast in the meantime.
     */
    Boolean doSumit = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view = inflater.inflate(R.layout.fragment_yeweihui_oa_manage_building_layout, container, false));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // context must be set before eventView, initRefresh and the dialog are built, since each
        // of them uses it.
        context = this.getActivity();
        eventView();
        token = SharedPreferences.getInstance().getString("ui_token", "");
        Bundle arguments = getArguments();
        // When no arguments are supplied, village_id and village_title keep their empty-string
        // defaults and are still sent with every request.
        if (arguments != null) {
            village_id = arguments.getString("village_id");
            village_title = arguments.getString("village_title");
        }
        initRefresh();
        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getThead();
            }
        });
        // The loading state stays until mHandle calls hide() on the first reply; the error button
        // then retries through getThead.
        emptyLayout.showLoading();
        doSumit=false;
        getThead();
        topTitle.setText("楼长列表");
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal works only if this fragment was added under the tag
                // "YeweihuiOaBuildingFragment"; when no fragment carries that tag, the click does
                // nothing.
                FragmentManager manager = getActivity().getSupportFragmentManager();
                Fragment mFragment = manager.findFragmentByTag("YeweihuiOaBuildingFragment");
                if (mFragment != null) {
                    FragmentTransaction transaction = manager.beginTransaction();
                    transaction.remove(mFragment);
                    transaction.commit();
                }
            }
        });

        topAdd.setImageResource(R.mipmap.add_btn_01);
        topAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


            }
        });
        addOaBuilding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns early when ClickCheck.isFastClick reports true, so a quick second tap
                // does not start the activity twice.
                if (ClickCheck.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(context, OaMemberListToBuildingActivity.class);
                intent.putExtra("village_id", village_id);
                intent.putExtra("village_title", village_title);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads the list each time the fragment becomes visible again, unless a request is still
        // pending.
        if (!hidden) {
            if(!doSumit) {
                getThead();
            }
        }
    }

    private void getMemberRefresh() {
        ParentBusiness.context = context;
        List<Map<String, String>> finalDataList = new ArrayList<>();
        // The rows come from the reply's "list" key; pagecount is read as text and parsed, so a
        // non-numeric value throws NumberFormatException, which reaches the catch in getData and
        // shows the parse-error message.
        finalDataList = ParentBusiness.dataMakeJsonToArray(memberData, "list");
        pagecount = Integer.parseInt(ParentBusiness.getJsonKeyString(context, memberData, "pagecount") + "");
        final List<Map<String, String>> finalDataList1 = finalDataList;

        // Adapter and RecyclerView updates are posted through runOnUiThread, which runs the
        // Runnable at once when the caller is already on the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                oaBuildingRecyclerAdapter.setData(finalDataList1);
                // The adapter appends the response list to the rows it held, and is re-attached
                // every time.
                buildingRecyclerView.setAdapter(oaBuildingRecyclerAdapter);
            }
        });


    }

    private void initRefresh() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        buildingBgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        buildingRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        buildingRecyclerView.setHasFixedSize(true);
        buildingRecyclerView.setNestedScrollingEnabled(false);
        oaBuildingRecyclerAdapter = new OaBuildingRecyclerAdapter(new ViewBtnClickInterface() {

            @Override
            public void clickResult(View view) {
                // The row's view tag holds its vm_id; it is stored in the field before the request
                // is sent because getBuildingData reads it later to remove the matching row.
                vm_id = view.getTag().toString();
                delBuildIinghread();
            }
        }, context);
        buildingBgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down ends straight away without sending a request; only load-more fetches
                // data.
                buildingBgaRefresh.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                buildingBgaRefresh.endLoadingMore();
                // Example: with pagecount 3, load-more asks for pages 1, 2 and 3 in turn; once p
                // equals 3, it returns false and shows the last-page text instead.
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
        // Unbinding nulls every bound view, which is why mHandle checks emptyLayout for null
        // before using it.
        unbinder.unbind();
    }

    private void getThead() {
        String url = AppHttpOpenUrl.getUrl("Villagemember/memberlist");
        HashMap<String, String> map = new HashMap<>();
        map.put("village_id", village_id);
        map.put("p", p + "");
        map.put("vm_position", "1");
        map.put("token", token);
        // The parameters are built before the busy check, so a refused call sends nothing and
        // leaves p unchanged.
        final HashMap<String, String> params = AppHttpOpenUrl.setHashMap(map);
        if(doSumit){
            Toast.makeText(context, "请等待提交", Toast.LENGTH_SHORT).show();
            return;
        }
        doSumit=true;
        UtilTools.doThead(mHandle, url, params);
    }
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            // A reply that arrives after onDestroyView finds the views unbound; the busy flag is
            // still cleared so the next request is not refused.
            if (emptyLayout == null) {
                doSumit=false;
                return;
            }
            emptyLayout.hide();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msg1 = bundle.getString("msg");
            // A status of "0" means success; any other value, null included, shows the error
            // layout with the server's msg.
            if (!"0".equals(status)) {
                emptyLayout.showError(com.ralsatec.yeweihui.R.drawable.ic_error, msg1);
            } else {
                String data = bundle.getString("data");
                getData(data);
            }
            doSumit=false;
        }
    };
    String memberData = "";

    private void getData(String data) {

        try {
            memberData = data;
            // The parsed object is discarded, so this line only rejects malformed text before the
            // list is built; a failure here or in getMemberRefresh shows the parse-error message.
            JSON.parseObject(data);
            mainLayout();
        } catch (Exception e) {

            emptyLayout.showError(com.ralsatec.yeweihui.R.drawable.ic_error, "数据解析错误!");

        }
    }

    private void mainLayout() {

        getMemberRefresh();
    }

    String vm_id = "";

    private void delBuildIinghread() {
        String url = AppHttpOpenUrl.getUrl("Villagemember/deleteBuilding");
        HashMap<String, String> map = new HashMap<>();
        map.put("village_id", village_id);
        map.put("vm_id", vm_id);
        map.put("token",token);
        final HashMap<String, String> params = AppHttpOpenUrl.setHashMap(map);
        UtilTools.setDoLoop(true);
        if(doSumit){
            Toast.makeText(context, "请等待", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog appears only after the busy check passes, so a refused delete shows just the
        // toast.
        dialog.show();
        doSumit=true;
        UtilTools.doThead(mHandleToMember, url, params);
    }

    Handler mHandleToMember = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msg1 = bundle.getString("msg");
            // The dialog is dismissed whatever the status, before the busy flag is cleared.
            dialog.dismiss();
            if (!"0".equals(status)) {
                Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            } else {
                String data = bundle.getString("data");
                getBuildingData(data);
            }
            doSumit=false;
        }
    };

    private void getBuildingData(String data) {
        // Empty reply data ends the delete quietly, with no row removed and no toast.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {

            JSONObject object = JSON.parseObject(data);
            // The data payload carries its own status; only "0" removes the row, yet the success
            // toast shows for any reply that parses, and a parse failure shows nothing.
            String status = object.getString("status");
            if ("0".equals(status)) {
                oaBuildingRecyclerAdapter.deleteRefreshData(vm_id);
            }
            Toast.makeText(context, "操作成功", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {

        }
    }
}
