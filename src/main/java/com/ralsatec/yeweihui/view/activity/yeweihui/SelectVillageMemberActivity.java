/*
 * Shows a paged list of village members from Villagemember/memberList that can be searched by
 * phone, and lets the user assign a member to a building unit. onCreate starts two requests. The
 * member page comes back through mHandle to getData(String) and then getData(). The building tree
 * comes back through mAddHandle to getAddData, which fills the parallel picker lists. Tapping a
 * row's add button stores its tag in vm_id and opens the picker; choosing a unit without a leader
 * posts Villagemember/addBuilding, whose reply reaches getBuildMember through handlerBuildMember
 * and removes that vm_id row. Paging state lives in p and pagecount, which search, pull-down
 * refresh and load-more all share.
 */
package com.ralsatec.yeweihui.view.activity.yeweihui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.yeweihui.MemberSelectRecyclerAdapter;
import com.ralsatec.yeweihui.bean.VillageBuildingBean;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.GsonUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectVillageMemberActivity extends Activity {
    /**
     * Current page, sent as the p segment; search and pull-down refresh reset it to 1, and only
     * load-more increments it, while it is below pagecount.
     */
    int p = 1;
    /**
     * Total pages reported by the last member reply with a count of at least 1; load-more stops
     * once p reaches it.
     */
    int pagecount = 1;
    String village_id = "";
    /**
     * Tag of the row whose button was last tapped; it is sent as vm_id in addBuilding and used
     * again to remove that row on success, so it must stay unchanged until the reply arrives.
     */
    String vm_id = "";
    List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
    /**
     * Raw data string of the latest member-list reply, stored by getData(String) and parsed into
     * rows by getData().
     */
    String member = "";
    String token = "";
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
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    MemberSelectRecyclerAdapter memberSelectRecyclerAdapter;
    Context context;

    @BindView(R.id.keyword_edit)
    EditText keywordEdit;
    @BindView(R.id.tv_search)
    TextView tv_search;
    /**
     * Phone filter sent as the vm_tel segment; it is empty until a search, which gives a URL
     * ending in /vm_tel/.
     */
    String keyWord = "";
    /**
     * Picker levels indexed in parallel: options1Items[i] is an issue, options2Items[i][j] a
     * building label ending in 号楼, options3Items[i][j][k] a unit label ending in 单元, and
     * optionsState[i][j][k] that unit's status string, where 1 means it already has a leader.
     */
    private List<VillageBuildingBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> optionsState = new ArrayList<>();
    ZLoadingDialog loadDialog;
    /**
     * Receives member-list replies; status 0 passes the data string on, while any other status
     * ends both refresh and load-more animations and shows the message in the error layout, whose
     * retry button re-requests the current page.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            emptyLayout.hide();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String status_msg = bundle.getString("msg");
            if ("0".equals(status)) {
                String message = bundle.getString("data");
                getData(message);
            } else {
                bgaRefresh.endRefreshing();
                if (bgaRefresh.isLoadingMore()) {
                    bgaRefresh.endLoadingMore();
                }
                emptyLayout.showError(R.drawable.ic_error, status_msg);
            }
        }
    };
    /**
     * Receives the building tree reply; unlike mHandle it touches no refresh state, and on failure
     * it shows the same error layout.
     */
    Handler mAddHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            emptyLayout.hide();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String status_msg = bundle.getString("msg");
            if ("0".equals(status)) {
                String message = bundle.getString("data");
                getAddData(message);
            } else {
                emptyLayout.showError(R.drawable.ic_error, status_msg);
            }
        }
    };
    /**
     * Receives the addBuilding reply and dismisses the dialog shown by getAddBuildingThread on
     * both branches, so a failed request does not leave it open.
     */
    Handler handlerBuildMember = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadDialog.dismiss();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String status_msg = bundle.getString("msg");
            if ("0".equals(status)) {
                String message = bundle.getString("data");
                getBuildMember(message);
            } else {
                Toast.makeText(context, status_msg, Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_villagemember_layout);
        // Binding must come before eventView and initRefresh, because both attach listeners to the
        // bound views.
        ButterKnife.bind(this);
        context = this;
        // eventView wires search listeners that use memberSelectRecyclerAdapter before initRefresh
        // creates it; this works because those listeners run only on user input after onCreate
        // returns.
        eventView();
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra yields null, which getThead treats as empty and answers with the
            // empty layout instead of a request.
            village_id = intent.getStringExtra("village_id");
            token = SharedPreferences.getInstance().getString("ui_token", "");
            initRefresh();
            p = 1;
            emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getThead();
                }
            });
            // The loading state is set before the requests go out; the handlers hide it when
            // replies arrive on the main thread.
            emptyLayout.showLoading();
            getThead();
            getAddThead();
            topTitle.setText("添加楼长");
            // The dialog is built last, but it is shown only by getAddBuildingThread after a user
            // pick, by which time it exists.
            loadDialog = new ZLoadingDialog(context);
            loadDialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                    .setLoadingColor(Color.WHITE)//颜色
                    .setHintText("Loading...")
                    .setHintTextSize(16) // 设置字体大小 dp
                    .setHintTextColor(Color.GRAY)  // 设置字体颜色
                    .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                    .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色
        } else {
            backBtn.callOnClick();
        }
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A search restarts paging at page 1 with the typed phone digits, clears the
                // current rows, sends the request and shows the loading layout, then toggles the
                // soft keyboard.
                keyWord = keywordEdit.getText().toString();
                p = 1;
                memberSelectRecyclerAdapter.clear();
                getThead();
                emptyLayout.showLoading();
                InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (mInputMethodManager != null) {
                    mInputMethodManager.toggleSoftInput(0, 0);
                }
            }
        });
        //初始化输入监听
        keywordEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        //将输入类型设置为数字
        keywordEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        //设置单行输入
        keywordEdit.setSingleLine(true);
        // Handles the keyboard's search action the same way as the search button; returning true
        // consumes it, and other actions fall through to default handling.
        keywordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyWord = keywordEdit.getText().toString();
                    p = 1;
                    memberSelectRecyclerAdapter.clear();
                    getThead();
                    emptyLayout.showLoading();
                    InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (mInputMethodManager != null) {
                        mInputMethodManager.toggleSoftInput(0, 0);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void initRefresh() {
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down refresh reloads page 1 with the current keyword.
                p = 1;
                getThead();
            }
            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Load-more advances one page while p is below pagecount, for example from 2 to 3
                // when pagecount is 3; at p 3 it returns false, so no loading-more starts and only
                // the hint text changes.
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
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, false, false);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        memberSelectRecyclerAdapter = new MemberSelectRecyclerAdapter(context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
                // Every click on a row button stores that row's tag as vm_id before dispatching,
                // so the picker submission and the later row removal refer to this member; only
                // add_btn opens the picker.
                vm_id = view.getTag().toString();
                switch (view.getId()) {
                    case R.id.add_btn:
                        showPickerView();
                        break;
                }
            }
        });
    }

    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String issueUnitPickerText = "";
                // Each level is read only if its list is non-empty, so an empty tree yields empty
                // strings and an empty state, and the selection then does nothing.
                if (options1Items.size() > 0) {
                    issueUnitPickerText = options1Items.get(options1).getPickerViewText();
                }
                String buildingUnitPickerText = "";
                if (options2Items.size() > 0
                        && options2Items.get(options1).size() > 0) {
                    buildingUnitPickerText = options2Items.get(options1).get(option2);
                }
                String unitUnitPickerText = "";
                if (options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(option2).size() > 0) {
                    unitUnitPickerText = options3Items.get(options1).get(option2).get(options3);
                }
                String unitUnitPickerState = "";
                if (options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(option2).size() > 0) {
                    unitUnitPickerState = optionsState.get(options1).get(option2).get(options3);
                }
                // Nothing is sent when no status was found; status 1 blocks the assignment with a
                // toast.
                if (!TextUtils.isEmpty(unitUnitPickerState)) {
                    if ("1".equals(unitUnitPickerState)) { //0未分配楼长/1:有楼长
                        RxToast.showToast("此楼栋单元已经有楼长！");
                    } else {
                        // Display suffixes are stripped so only the numbers are posted; for
                        // example 1期, 3号楼 and 2单元 become 1, 3 and 2.
                        String issueTempText = issueUnitPickerText;
                        if (issueTempText.contains("期")) {
                            issueTempText = issueTempText.replace("期", "").trim();
                        }
                        String buildingTempText = buildingUnitPickerText;
                        if (buildingTempText.contains("号楼")) {
                            buildingTempText = buildingTempText.replace("号楼", "").trim();
                        }
                        String unitTempText = unitUnitPickerText;
                        if (unitTempText.contains("单元")) {
                            unitTempText = unitTempText.replace("单元", "").trim();
                        }
                        getAddBuildingThread(issueTempText, buildingTempText, unitTempText);
                    }
                }
            }
        }).setTitleText("选择区域")
                .setDividerColor(getResources().getColor(R.color.gray2))
                .setTextColorCenter(getResources().getColor(R.color.colorPrimary)).setContentTextSize(20)
                .setCancelColor(getResources().getColor(R.color.black1))
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setTitleBgColor(Color.WHITE).build();

        // Only the three label lists go to the picker; optionsState is kept aside and read by the
        // same positions on selection.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * Turns the stored reply into row maps and hands them to the adapter, setting it on the
     * RecyclerView each time. The caller runs on the main thread, so runOnUiThread runs the block
     * at once. Parse errors are ignored and leave the rows unchanged.
     */
    private void getData() {
        try {
            dataList = ParentBusiness.dataMakeJsonToList(member);
            final List<Map<String, String>> finalDataList = dataList;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    memberSelectRecyclerAdapter.setData(finalDataList);
                    mRecyclerView.setAdapter(memberSelectRecyclerAdapter);
                }
            });
            // Ends a load-more animation started for this request; getData(String) has already
            // ended any pull-down refresh.
            if (bgaRefresh.isLoadingMore()) {
                bgaRefresh.endLoadingMore();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds the path from the fixed filters vm_ok 1 and vm_position 2 plus the page and phone
     * filter. For example, village 7, page 2 and keyword 138 give
     * /village_id/7/vm_ok/1/vm_position/2/p/2/vm_tel/138 after the token segment, and the reply is
     * routed to mHandle.
     */
    private void getThead() {
        if (!TextUtils.isEmpty(village_id)) {
            String param = "/village_id/" + village_id;
            param += "/vm_ok/1";
            param += "/vm_position/2";
            param += "/p/" + p;
            param += "/vm_tel/" + keyWord;
            String url = AppHttpOpenUrl.getUrl("Villagemember/memberList", "/token/" + token + param);
            UtilTools.doThead(mHandle, url);
        } else {
            emptyLayout.showEmpty();
        }
    }

    /**
     * Ends pull-down refresh first, then reads count and pagecount. A count below 1 shows the
     * empty layout and leaves pagecount as it was; otherwise the rows are rebuilt. A missing or
     * non-numeric field is swallowed, which leaves the layout hidden and the list unchanged.
     */
    private void getData(String message) {
        try {
            bgaRefresh.endRefreshing();
            member = message;
            JSONObject object = JSON.parseObject(member);
            int count = Integer.parseInt(object.getString("count"));
            if (count < 1) {
                emptyLayout.showEmpty();
            } else {
                pagecount = Integer.parseInt(object.getString("pagecount"));
                getData();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Requests the building tree for the picker, with the reply routed to mAddHandle.
     */
    private void getAddThead() {
        String param = "/village_id/" + village_id;
        String url = AppHttpOpenUrl.getUrl("Villagemember/listBuliding", "/token/" + token + param);
        UtilTools.doThead(mAddHandle, url);
    }

    /**
     * The data string carries its own status and msg; on status 0 its result array is converted to
     * VillageBuildingBean objects and walked by issue, then building, then unit.
     */
    private void getAddData(String message) {
        try {
            JSONObject object = JSON.parseObject(message);
            String status = object.getString("status");
            String msg = object.getString("msg");
            if ("0".equals(status)) {
                List<VillageBuildingBean> villageBuildingBeans = GsonUtils.getObjectList(object.getString("result"), VillageBuildingBean.class);
                options1Items = villageBuildingBeans;
                // For each issue, one building label list is built, plus one unit label list and
                // one matching status list per building, so position j lines up across
                // options2Items, options3Items and optionsState.
                for (int i = 0; i < villageBuildingBeans.size(); i++) {//遍历期
                    ArrayList<String> buildingList = new ArrayList<String>();//该期楼集合
                    ArrayList<ArrayList<String>> unitList = new ArrayList<ArrayList<String>>();//该期楼单元集合的集合
                    ArrayList<ArrayList<String>> unitStateList = new ArrayList<ArrayList<String>>();//该期楼单元状态集合的集合
                    for (int j = 0; j < villageBuildingBeans.get(i).getHs_building().size(); j++) {//遍历楼
                        buildingList.add(villageBuildingBeans.get(i).getHs_building().get(j).getHs_building() + "号楼");
                        ArrayList<String> eachUnitList = new ArrayList<String>();//一楼单元的集合
                        ArrayList<String> eachUnitStateList = new ArrayList<String>();//一楼单元状态的集合
                        for (int k = 0; k < villageBuildingBeans.get(i).getHs_building().get(j).getHs_unit().size(); k++) {//遍历单元
                            String unit = villageBuildingBeans.get(i).getHs_building().get(j).getHs_unit().get(k).getHs_unit() + "单元";
                            String state = villageBuildingBeans.get(i).getHs_building().get(j).getHs_unit().get(k).getStatus();//0未分配楼长/1:有楼长
                            eachUnitList.add(unit);
                            eachUnitStateList.add(state);
                        }
                        unitList.add(eachUnitList);
                        unitStateList.add(eachUnitStateList);
                    }
                    // These lists are appended to, not reset; the tree is requested once, from
                    // onCreate.
                    options2Items.add(buildingList);
                    options3Items.add(unitList);
                    optionsState.add(unitStateList);
                }
            } else {
                RxToast.showToast(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the chosen issue, building and unit numbers with vm_id and token as form parameters
     * and shows the loading dialog, which handlerBuildMember dismisses.
     */
    private void getAddBuildingThread(String issueTempText, String buildingTempText, String unitTempText) {
        String url = AppHttpOpenUrl.getUrl("Villagemember/addBuilding");
        HashMap<String, String> params = new HashMap<>();
        params.put("village_id", village_id);
        params.put("vm_id", vm_id);
        params.put("lssue_num", issueTempText);
        params.put("floor_num", buildingTempText);
        params.put("unit_num", unitTempText);
        params.put("token", token);
        HashMap<String, String> paramsTemp = AppHttpOpenUrl.setHashMap(params);
        UtilTools.setDoLoop(true);
        loadDialog.show();
        UtilTools.doThead(handlerBuildMember, url, paramsTemp);

    }

    /**
     * An empty reply is ignored without a toast. Status 0 removes the assigned member's row by
     * vm_id, and both branches toast the server's msg. Parse errors are swallowed.
     */
    private void getBuildMember(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        try {
            JSONObject object = JSON.parseObject(message);
            String status = object.getString("status");
            if ("0".equals(status)) {
                memberSelectRecyclerAdapter.deleteRefreshData(vm_id);
                Toast.makeText(context, object.getString("msg"), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, object.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }
    }
}
