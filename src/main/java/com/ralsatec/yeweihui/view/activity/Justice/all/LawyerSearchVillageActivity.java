/*
 * Lets a lawyer search for villages and lock or unlock them as work villages. onCreate fires a
 * lawyer/info request, and its reply fills the province, city and quota. baseData then starts the
 * first village/indexLawyer page request, which fills the pull-to-refresh list. Tapping an item's
 * button sends lockVillage or unLockVillage, and a successful reply updates that item's status in
 * the adapter, the mSelectDatas list and the counters. The bottom bar opens a popup of the chosen
 * villages, each of which can be unlocked, and confirming hands the selection and quota to
 * LawyerAddVillageSureActivity. All requests go through UtilTools.doThead, and each of the four
 * Handlers reads status, msg and data from the reply Bundle.
 */
package com.ralsatec.yeweihui.view.activity.Justice.all;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.Justice.AddVillageAdapter;
import com.ralsatec.yeweihui.adapter.Justice.PopSureVillageRecyclerAdapter;
import com.ralsatec.yeweihui.bean.LawyerVillageBean;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.FullyLinearLayoutManager;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.AppYeweihuiStatus;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.utils.DensityUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.LoginSmsActivity;
import com.ralsatec.yeweihui.view.activity.village.AddVillageActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.List;

/**
 * 律师添加工作小区
 */
public class LawyerSearchVillageActivity extends BaseActivity {
    @BindView(R.id.top_add)
    ImageButton topAdd;

    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    private AddVillageAdapter addVillageAdapter;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.rl_bottom11)
    RelativeLayout rlBottom11;
    @BindView(R.id.add_villageyeweihui)
    Button addVillageyeweihui;
    @BindView(R.id.tv_select_num)
    TextView tvSelectNum;
    @BindView(R.id.tv_select_num_circle)
    TextView tvSelectNumCircle;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;
    @BindView(R.id.add_village_btn)
    TextView add_village_btn;
    @BindView(R.id.view_transparent)
    View view_transparent;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_can_invite_num)
    TextView tvCanInviteNum;


    /**
     * pCount holds the page count from the last list reply and p is the 1-based page sent as /p/;
     * load more only advances while p is below pCount.
     */
    int pCount = 1;
    int p = 1;
    String content = "";
    /**
     * Backing list of AddVillageAdapter; the adapter gets this same instance, so it is always
     * cleared and refilled in place and then notified, never reassigned.
     */
    private ArrayList<LawyerVillageBean> mDatas = new ArrayList<LawyerVillageBean>();
    /**
     * Villages locked in this session, seeded from the "data" extra; it is null when that extra is
     * absent, which is why defaultMsg creates it on demand.
     */
    private ArrayList<LawyerVillageBean> mSelectDatas = new ArrayList<LawyerVillageBean>();
    private String token, lawyer_id = "";
    /**
     * Marks an unlock request sent on leaving, so that a successful reply finishes the screen
     * instead of updating the lists; any failed reply clears it again.
     */
    private boolean isBack = false;

    /**
     * Index into mSelectDatas of the entry tapped in the popup, parsed from the tag of the popup
     * row.
     */
    int unLockposition = -1;
    /**
     * keyWord comes from the search box and is sent as /village_title/; province_id and city_id
     * are filled by baseData; each is appended to the query only when non-empty.
     */
    private String keyWord = "", ipString = "", province_id = "", city_id = "";
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lawyer_search_village_layout);
        ButterKnife.bind(this);
        context = this;
        lawyer_id = getIntent().getStringExtra("lawyer_id");
        // The caller's already selected villages; the counters below show them only when the list
        // has at least one entry, otherwise the layout's own text stays.
        mSelectDatas = (ArrayList<LawyerVillageBean>) getIntent().getSerializableExtra("data");
        topTitle.setText("选择小区");
        if (mSelectDatas != null && mSelectDatas.size() > 0) {
            tvSelectNum.setText("已选" + mSelectDatas.size() + "个");
            tvSelectNumCircle.setText(mSelectDatas.size() + "");
        }
        // An empty token stands for a signed-out user; the add-village and lock paths check it
        // before sending.
        token = SharedPreferences.getInstance().getString("ui_token", "");
        // Listeners and the list adapter are set up before any request is sent, so replies always
        // find addVillageAdapter in place.
        eventView();
        initRefresh();
        // The dialog must exist before getBaseThread, because its reply leads to getThead and
        // mHandle dismisses the dialog on every list reply.
        loadingDialog = new ZLoadingDialog(context);
        loadingDialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16)//设置字体大小 ,dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5)//设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111"));
        // Nothing is requested when no default_village_id is stored, so the list then stays empty
        // until the user searches.
        getBaseThread();

    }

    @Override
    public void onBackPressed() {
        // super already closes the activity; the unlock call with an empty village id is still
        // sent, and isBack makes a successful reply call finish.
        super.onBackPressed();
        isBack = true;
        getUnLockVillage("");
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The top back button does not finish directly: it sends an unlock with an empty
                // village id, and defaultUnlockMsg finishes only when status is "0"; on failure
                // the screen stays and a toast shows.
                isBack = true;
                getUnLockVillage("");
            }
        });
        // Opens the confirm screen without checking the selection, unlike tvSure; the quota and
        // city extras are null until baseData has succeeded. Request code 111 is matched in
        // onActivityResult.
        addVillageyeweihui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, LawyerAddVillageSureActivity.class);
                intent.putExtra("data", mSelectDatas);
                intent.putExtra("city_name", city_name);
                intent.putExtra("lawyer_id", lawyer_id);
                intent.putExtra("can_add_village_num", can_add_village_num);
                intent.putExtra("add_village_num", add_village_num);
                startActivityForResult(intent, 111);

            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming requires at least one locked village; a null or empty list only shows
                // a toast.
                if (mSelectDatas != null && mSelectDatas.size() > 0) {
                    Intent intent = new Intent(context, LawyerAddVillageSureActivity.class);
                    intent.putExtra("data", mSelectDatas);
                    intent.putExtra("city_name", city_name);
                    intent.putExtra("lawyer_id", lawyer_id); intent.putExtra("can_add_village_num", can_add_village_num);
                    intent.putExtra("add_village_num", add_village_num);
                    startActivityForResult(intent, 111);
                } else {
                    RxToast.showToast("您还没有选择小区，请选择！");
                }

            }
        });
        // Only empties the box; the list is not re-queried until the next search.
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etContent.setText("");
            }
        });
        // A signed-out user is sent to the SMS login screen instead of the add-village form.
        add_village_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(token)) {
                    Intent intent = new Intent(context, LoginSmsActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, AddVillageActivity.class);
                    startActivity(intent);
                }

            }
        });
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new search restarts at page 1 with isFlush set, so getData replaces the list
                // instead of appending. The loading dialog is dismissed by mHandle, and
                // toggleSoftInput hides the keyboard that is open while typing.
                keyWord = etContent.getText().toString();
                p = 1;
                isFlush = true;
                getThead();
                loadingDialog.show();
                InputMethodManager imm = (InputMethodManager) LawyerSearchVillageActivity.this
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.toggleSoftInput(0, 0);
                }

            }
        });

        // Single-line text input turns the keyboard's enter key into a search action, handled by
        // the listener below.
        etContent.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etContent.setInputType(InputType.TYPE_CLASS_TEXT);
        etContent.setSingleLine(true);
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Runs the same steps as tv_search; true consumes only the search action, and any
                // other action returns false for default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyWord = etContent.getText().toString();
                    isFlush = true;
                    p = 1;
                    getThead();
                    loadingDialog.show();
                    InputMethodManager imm = (InputMethodManager) LawyerSearchVillageActivity.this
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.toggleSoftInput(0, 0);
                    }
                    return true;
                }
                return false;
            }
        });
        rlBottom11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPopuptWindow();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the confirm screen's result code 122 for request 111 ends this screen, passing
        // result 105 back to the caller; any other result keeps the screen open.
        if (requestCode == 111 && resultCode == 122) {
            setResult(105, new Intent(context, LawyerVillageManageActivity.class));
            finish();
        }
    }

    /**
     * These are reset on each popup opening; defaultUnlockMsg refreshes sureVillageAdapter only
     * when a popup has been created.
     */
    private PopSureVillageRecyclerAdapter sureVillageAdapter;
    RecyclerView myPopList;
    int popupHeight;
    int[] location;

    /**
     * Builds a new popup each time the bottom bar is tapped, listing mSelectDatas above the bar
     * with a dimming view behind it.
     */
    private void initPopuptWindow() {
        int width = getWindowManager().getDefaultDisplay().getWidth();
        int height = getWindowManager().getDefaultDisplay().getHeight();

        // 获取弹窗布局的视图
        View popupWindow_view = View.inflate(context, R.layout.pop_layout,
                null);
        // 创建PopupWindow实例
        PopupWindow popupWindow = new PopupWindow();
        popupWindow.setContentView(popupWindow_view);
        popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        // Fixed 260dp height, converted to px; this height, not the measured one, sets the
        // vertical position below.
        popupWindow.setHeight(DensityUtils.dp2px(context, 260));
        // A background drawable together with outside touch and focus lets a tap outside, or the
        // back key, close the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        //设置PopupWindow可获得焦点
        popupWindow.setFocusable(true);
        // 设置动画
        popupWindow.setAnimationStyle(R.style.AnimTheme);
        // view_transparent is shown when the popup opens and hidden here on every dismissal,
        // whatever the cause.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                view_transparent.setVisibility(View.GONE);
            }
        });
        myPopList = popupWindow_view.findViewById(R.id.pop_list);
        myPopList.setLayoutManager(new FullyLinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false));
        sureVillageAdapter = new PopSureVillageRecyclerAdapter(context, mSelectDatas, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View v) {
                // tag 格式：位置|小区id
                String[] type_data = v.getTag().toString().split("\\|");
                // Example: tag "2|57" gives unLockposition 2 and selectUnlockVillageId "57";
                // unLockBean is the object at that index, so defaultUnlockMsg can remove it from
                // mSelectDatas after the server confirms.
                unLockposition = Integer.parseInt(type_data[0]);
                unLockBean = mSelectDatas.get(unLockposition);
                selectUnlockVillageId = type_data[1];
                getUnLockVillage(selectUnlockVillageId);
            }
        });
        sureVillageAdapter.setData(mSelectDatas);
        myPopList.setAdapter(sureVillageAdapter);
        // 测量弹窗视图的宽高
        popupWindow_view.measure(0, 0);
        int mPopupWindowWidth = popupWindow_view.getMeasuredWidth();
        popupHeight = popupWindow_view.getMeasuredHeight();
        int mPopupWindowHeight = popupWindow.getHeight();
        location = new int[2];
        rlBottom11.getLocationOnScreen(location);
        Log.v("popwindow", "rlBottom11.height==" + location[1]);
        Log.v("popwindow", "popupHeight==" + popupHeight);
        Log.v("popwindow", "mPopupWindowHeight==" + mPopupWindowHeight);
        // The popup's top is the bar's screen top minus the popup height, so its bottom edge meets
        // the bar; e.g. bar top 1800px, 260dp at density 3 is 780px, so y is 1020.
        popupWindow.showAtLocation(rlBottom11, Gravity.NO_GRAVITY, 0, location[1] - mPopupWindowHeight);
        view_transparent.setVisibility(View.VISIBLE);
    }


    /**
     * Sends /token/<token>/village_id/<default village>/lawyer_id/<lawyer_id> to lawyer/info, and
     * the reply goes to mHandleBase.
     */
    private void getBaseThread() {
        String doctor_id = SharedPreferences.getInstance().getString("default_village_id", "");
        if (!TextUtils.isEmpty(doctor_id)) {
            String param = "/village_id/" + doctor_id;
            param = param + "/lawyer_id/" + lawyer_id;
            String requestParam = "/token/" + token + param;
            String url = AppHttpOpenUrl.getUrl("lawyer/info", requestParam);
            UtilTools.doThead(mHandleBase, url);
        }

    }

    /**
     * Quota values and city name kept as server strings and passed on to the confirm screen as
     * extras.
     */
    private String add_village_num, can_add_village_num, city_name;

    /**
     * The Bundle status was already "0" in mHandleBase; this checks the JSON body's own status.
     * Only "0" loads the data, and any other value shows msg in emptyLayout.
     */
    private void baseData(String dataContent) {
        if (TextUtils.isEmpty(dataContent)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
        } else {
            try {
                JSONObject jsonObject = JSON.parseObject(dataContent);
                String msg = jsonObject.getString("msg");
                String status = jsonObject.getString("status");
                if ("0".equals(status)) { //成功返回
                    JSONObject result = jsonObject.getJSONObject("result");
                    province_id = result.getString("province_id");
                    city_id = result.getString("city_id");
                    city_name = result.getString("city_name");
                    tvAddress.setText(city_name);
                    can_add_village_num = result.getString("can_add_village_num");
                    add_village_num = result.getString("add_village_num");
                    // Remaining quota: e.g. can_add_village_num "10" and add_village_num "3" give
                    // "可选7个"; if either is empty it stays 0, and a non-numeric value throws into
                    // the catch below.
                    int canInviteNum = 0;
                    if (!TextUtils.isEmpty(can_add_village_num) && !TextUtils.isEmpty(add_village_num)) {
                        canInviteNum = Integer.parseInt(can_add_village_num) - Integer.parseInt(add_village_num);
                    }
                    tvCanInviteNum.setText("可选" + canInviteNum + "个");
                    // The first list request waits for this reply, so it already carries the
                    // lawyer's province and city filters.
                    getThead();
                } else {
                    emptyLayout.showError(R.drawable.ic_error, msg);
                }
            } catch (Exception e) {
                emptyLayout.showError(R.drawable.ic_error, "解析错误无法发布!");
            }

        }

    }

    /**
     * Example: token "abc", p 2, no keyword, province "11", city "22" gives
     * "/token/abc/p/2/province_id/11/city_id/22"; the reply goes to mHandle.
     */
    private void getThead() {
        StringBuilder params = new StringBuilder();
        if (!TextUtils.isEmpty(keyWord)) {
            params.append("/village_title/" + keyWord);
        }
        if (!TextUtils.isEmpty(province_id)) {
            params.append("/province_id/" + province_id);
        }
        if (!TextUtils.isEmpty(city_id)) {
            params.append("/city_id/" + city_id);
        }
        if (!TextUtils.isEmpty(ipString)) {
            params.append("/ip/" + ipString);
        }
        String requestParam = "/token/" + token + "/p/" + p + params.toString();
        String url = AppHttpOpenUrl.getUrl("village/indexLawyer", requestParam);
        UtilTools.setDoLoop(true);
        UtilTools.doThead(mHandle, url);
    }

    /**
     * Reads result.count, pagecount and list; isFlush (search or pull-down) replaces mDatas,
     * isLoadMore appends, and neither replaces; each flag is cleared once used.
     */
    public void getData(String dataContent) {
        Log.v("法律", "dataContent=" + dataContent);
        JSONObject jsonObject = JSON.parseObject(dataContent);
        JSONObject result = jsonObject.getJSONObject("result");
        // A count of 0 leaves pCount at 0, so later load-more attempts make no request.
        pCount = 0;
        if (Integer.parseInt(result.getString("count")) > 0) {
            pCount = Integer.parseInt(result.getString("pagecount"));
            List<LawyerVillageBean> list = JSONArray.parseArray(result.getString("list"), LawyerVillageBean.class);
            if (list != null && list.size() > 0) {
                mRecyclerView.setVisibility(View.VISIBLE);
                bgaRefresh.setVisibility(View.VISIBLE);
                ll_nodata.setVisibility(View.GONE);
                if (isFlush) {
                    isFlush = false;
                    mDatas.clear();
                    mDatas.addAll(list);
                    bgaRefresh.endRefreshing();
                } else if (isLoadMore) {
                    isLoadMore = false;
                    mDatas.addAll(list);
                    bgaRefresh.endLoadingMore();
                } else {
                    mDatas.clear();
                    mDatas.addAll(list);
                }
                addVillageAdapter.notifyDataSetChanged();
            } else {
                // With an empty page, the list is cleared only on refresh or plain load; on load
                // more the earlier items stay in mDatas while the no-data view is shown.
                if (isFlush) {
                    isFlush = false;
                    mDatas.clear();
                    bgaRefresh.endRefreshing();
                } else if (isLoadMore) {
                    isLoadMore = false;
                    bgaRefresh.endLoadingMore();
                } else {
                    mDatas.clear();

                }
                addVillageAdapter.notifyDataSetChanged();
                mRecyclerView.setVisibility(View.GONE);
                bgaRefresh.setVisibility(View.GONE);
                ll_nodata.setVisibility(View.VISIBLE);
            }
        } else {
            // A count of 0 switches to the no-data view without touching mDatas.
            mRecyclerView.setVisibility(View.GONE);
            bgaRefresh.setVisibility(View.GONE);
            ll_nodata.setVisibility(View.VISIBLE);
        }
    }

    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;//刷新交互
    boolean requestFlags = false;

    private boolean isLoadMore = false;//刷新加载
    private boolean isFlush = false;//下拉刷新
    /**
     * One lock or unlock at a time: a tap sets this false, and every reply or early-exit path sets
     * it back to true.
     */
    private boolean enableclick = true;//是否可点击

    private void initRefresh() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        // Lets the refresh layout detect scrolling to the end of mRecyclerView and start load
        // more.
        bgaRefresh.shouldHandleRecyclerViewLoadingMore(mRecyclerView);
        //设置刷新控件的样式
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        mRecyclerView.setLayoutManager(new FullyLinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false));
        mDatas.clear();
        addVillageAdapter = new AddVillageAdapter(context, mDatas);
        addVillageAdapter.setOnItemClickLitsener(new AddVillageAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the item's btnGoPay child reacts, and its tag holds the village id. Entry
                // status "0" locks, "1" only shows a toast, and "2" unlocks. Both beans are set to
                // the tapped item so whichever reply arrives has it.
                if (view.getId() == R.id.btnGoPay) {
                    if (enableclick) {
                        enableclick = false;
                        selectVillageBean = mDatas.get(position);
                        unLockBean = mDatas.get(position);
                        String entry_status = selectVillageBean.getLawyer_entry_status();
                        payVillage_id = view.getTag().toString();
                        selectUnlockVillageId = view.getTag().toString();
                        if ("0".equals(entry_status)) {//添加
                            getPtVillage(payVillage_id);
                        } else if ("1".equals(entry_status)) {
                            // Status "1" sends no request, so clicks are enabled again at once.
                            enableclick = true;
                            RxToast.showToast("该小区已经被入驻或者被别人锁定");
                        } else if ("2".equals(entry_status)) {//移除
                            getUnLockVillage(payVillage_id);
                        }
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        mRecyclerView.setAdapter(addVillageAdapter);

        //设置下拉刷新和上拉加载更多的回调
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                //下拉刷新，从第一页开始请求数据
                if (p > 1) {
                    isFlush = true;
                    bgaRefresh.beginRefreshing();
                    p = 1;
                    mDatas.clear();
                    addVillageAdapter.notifyDataSetChanged();
                    getThead();
                } else {
                    bgaRefresh.endRefreshing();
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                //加载更多
                isLoadMore = true;
                if (p < pCount) {
                    p++;
                    getThead();
                    return true;
                } else {
                    bgaRefresh.endLoadingMore();
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
            }
        });

    }


    private String payVillage_id;
    String selectUnlockVillageId;
    private LawyerVillageBean selectVillageBean;//添加
    LawyerVillageBean unLockBean;//移除

    /**
     * Sends lockVillage for the village; an empty id or a missing token resets enableclick and
     * skips the request, and a missing token also opens login.
     */
    public void getPtVillage(String item_id) {

        if (TextUtils.isEmpty(item_id)) {
            Toast.makeText(context, "没有选择小区", Toast.LENGTH_SHORT).show();
            enableclick = true;
        } else {
            if (!TextUtils.isEmpty(token)) {
                String param = "/village_id/" + item_id;
                String requestParam = "/token/" + token + param;
                String url = AppHttpOpenUrl.getUrl("lawyer/lockVillage", requestParam);
                UtilTools.doThead(payHandle, url);
            } else {
                Toast.makeText(context, "请登录", Toast.LENGTH_SHORT).show();
                enableclick = true;
                Intent intent = new Intent(context, LoginSmsActivity.class);
                startActivityForResult(intent, 100);
            }
        }
    }

    /**
     * On status "0" the item is marked "2" (locked) in the adapter, selectVillageBean is appended
     * and both counters are updated; any other status resets the item to "0" and toasts msg.
     */
    public void defaultMsg(String dataContent) {
        JSONObject jsonObject = JSON.parseObject(dataContent);
        String status = jsonObject.getString("status");
        String msg = jsonObject.getString("msg");
        if ("0".equals(status)) {
            enableclick = true;
            addVillageAdapter.refreshData(payVillage_id, "2");
            if (mSelectDatas == null) {
                mSelectDatas = new ArrayList<>();
            }
            mSelectDatas.add(selectVillageBean);
            tvSelectNum.setText("已选" + mSelectDatas.size() + "个");
            tvSelectNumCircle.setText(mSelectDatas.size() + "");
        } else {
            addVillageAdapter.refreshData(payVillage_id, "0");
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            enableclick = true;
        }
    }

    /**
     * Sends /token/<token>/village_id/<id> to unLockVillage with no token check; leaving the
     * screen passes an empty id.
     */
    public void getUnLockVillage(String item_id) {
        String param = "/village_id/" + item_id;
        String requestParam = "/token/" + token + param;
        String url = AppHttpOpenUrl.getUrl("lawyer/unLockVillage", requestParam);
        UtilTools.doThead(unlockHandle, url);
    }

    /**
     * When isBack is set, success only finishes the screen; otherwise it removes unLockBean from
     * mSelectDatas, refreshes the open popup, resets the item to "0" and updates the counters.
     */
    public void defaultUnlockMsg(String dataContent) {
        JSONObject jsonObject = JSON.parseObject(dataContent);
        String status = jsonObject.getString("status");
        String msg = jsonObject.getString("msg");
        if ("0".equals(status)) {
            enableclick = true;
            if (isBack) {
                isBack = false;
                finish();
            } else {
                // Removal goes by equals, so it works for a bean taken from either mDatas or the
                // popup row when the same object was added to mSelectDatas at lock time.
                mSelectDatas.remove(unLockBean);
                if (sureVillageAdapter != null) {
                    sureVillageAdapter.setData(mSelectDatas);
                    sureVillageAdapter.notifyDataSetChanged();
                    myPopList.setAdapter(sureVillageAdapter);
                }
                addVillageAdapter.refreshData(selectUnlockVillageId, "0");
                tvSelectNum.setText("已选" + mSelectDatas.size() + "个");
                tvSelectNumCircle.setText(mSelectDatas.size() + "");
            }
        } else {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            enableclick = true;
            isBack = false;
        }

    }

    ZLoadingDialog loadingDialog;
    /**
     * Reply to lawyer/info; a Bundle status other than "0" only shows a toast, so the list is
     * never loaded in that case.
     */
    Handler mHandleBase = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String code = bundle.getString("status");
            String message = bundle.getString("msg");
            if (!"0".equals(code)) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            } else {
                // 请求成功后解析
                String dataContent = bundle.getString("data");
                baseData(dataContent);
                Log.v("法律", "basedata=" + dataContent);
            }
        }
    };
    /**
     * Reply to each list request; the loading dialog is dismissed and AppYeweihuiStatus.doRefresh
     * cleared on both success and failure.
     */
    Handler mHandle = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.dismiss();
            Bundle bundle = msg.getData();
            String code = bundle.getString("status");
            String message = bundle.getString("msg");
            if (!"0".equals(code)) {
                RxToast.showToast(message);
            } else {
                // 请求成功后解析
                String dataContent = bundle.getString("data");
                getData(dataContent);
            }
            AppYeweihuiStatus.doRefresh = false;
        }


    };

    /**
     * Reply to lockVillage; a failed status re-enables clicks here, while success leaves that to
     * defaultMsg.
     */
    Handler payHandle = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String code = bundle.getString("status");
            String message = bundle.getString("msg");
            if (!"0".equals(code)) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                enableclick = true;
            } else {
                // 请求成功后解析
                String dataContent = bundle.getString("data");
                defaultMsg(dataContent);
            }
        }


    };

    /**
     * Reply to unLockVillage; a failure clears isBack so the screen stays open, and a parse
     * exception re-enables clicks and shows a toast instead of crashing.
     */
    Handler unlockHandle = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String code = bundle.getString("status");
            String message = bundle.getString("msg");
            if (!"0".equals(code)) {
                enableclick = true;
                isBack = false;
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            } else {
                // 请求成功后解析
                try {
                    String dataContent = bundle.getString("data");
                    Log.v("法律", "解锁data=" + dataContent);
                    defaultUnlockMsg(dataContent);
                } catch (Exception e) {
                    enableclick = true;
                    e.printStackTrace();
                    RxToast.showToast("数据解析错误");
                }

            }
        }

    };
}
