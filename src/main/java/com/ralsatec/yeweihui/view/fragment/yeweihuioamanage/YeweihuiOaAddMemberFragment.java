/*
 * Shows a paged, searchable list of community-committee members for one village and lets the user
 * give a chosen member a position through a popup form. onActivityCreated reads the token and
 * village id, builds the popup, and sets up the list before the first page request. getThead sends
 * list requests whose replies arrive in mHandle, which validates the JSON and hands it to
 * getMemberRefresh. A tap on a row button stores that row's vm_id and opens the popup. Its confirm
 * button checks the fields and calls getAddThead, whose reply in mHandleAdd updates the one row in
 * place through the adapter.
 */
package com.ralsatec.yeweihui.view.fragment.yeweihuioamanage;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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
import com.ralsatec.yeweihui.adapter.yeweihuioamange.OaMemberManageAddRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.ClickCheck;
import com.ralsatec.yeweihui.include.Tools;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YeweihuiOaAddMemberFragment extends BaseFragment {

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
    @BindView(R.id.keyword_edit)
    EditText keywordEdit;
    @BindView(R.id.search_btn)
    Button searchBtn;
    @BindView(R.id.ymember_recycler_view)
    RecyclerView ymemberRecyclerView;
    @BindView(R.id.ymember_bga_refresh)
    BGARefreshLayout ymemberBgaRefresh;


    ZLoadingDialog loaddialog;
    String village_id = "";
    String village_title = "";

    String token;
    String memberData = "";
    /**
     * Stays false in this class; nothing here reads it.
     */
    boolean doSumit = false;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;


    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    /**
     * Page number sent to the server, starting at 1; a search resets it to 1 and load-more raises
     * it by one.
     */
    int pageIndex;
    /**
     * Total page count parsed from each list reply; it bounds load-more.
     */
    int pagecount;

    List<Map<String, String>> dataList = new ArrayList<>();

    OaMemberManageAddRecyclerAdapter oaMemberManageAddRecyclerAdapter;

    ImageButton closeBtn;
    Button confirm;
    EditText vom_name_et;
    EditText vom_order_et;
    RadioButton vom_look0_rb;
    RadioButton vom_look1_rb;
    RadioButton vom_ok0_rb;
    RadioButton vom_ok1_rb;
    RadioButton vom_manage0_rb;
    RadioButton vom_manage1_rb;
    RadioButton vom_status0_rb;
    RadioButton vom_status1_rb;
    Dialog dialogReport;
    String vom_name = "";
    String vom_order = "";
    String vom_look = "";
    String vom_ok = "";
    String vom_manage = "";
    String vom_status = "";
    ZLoadingDialog dialog;
    /**
     * Member id of the row last tapped in the list. It is set before the popup opens and sent with
     * the update, so the popup always acts on the most recently tapped row.
     */
    String vm_id = "";
    /**
     * Search text captured when the search button is pressed; it is sent with every later page
     * request until the next search.
     */
    String keyWord = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_yeweihui_oa_manage_addmember_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // context must be assigned before eventView, because eventView builds the popup dialog and
        // measures the screen with it.
        context = getActivity();
        eventView();
        token = SharedPreferences.getInstance().getString("ui_token", "");
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // May leave village_id null when the key is missing; getThead's TextUtils.isEmpty
            // check treats null like empty and shows the empty state.
            village_id = bundle.getString("village_id");
        }
        topTitle.setText("设置主要业委会成员");
        loaddialog = new ZLoadingDialog(context);
        loaddialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)
                .setLoadingColor(Color.WHITE)
                .setHintText("Loading...")
                .setHintTextSize(16)
                .setHintTextColor(Color.GRAY)
                .setDurationTime(0.5)
                .setDialogBackgroundColor(Color.parseColor("#CC111111"));
        // initRefresh creates the adapter, so it must run before the first getThead and before any
        // search click, which clears that adapter.
        initRefresh();
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the request for the current pageIndex and keyword.
                getThead();
            }
        });
        emptyLayout.showLoading();
        pageIndex = 1;
        getThead();
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Removal only works if the fragment was added with this exact tag; otherwise
                // findFragmentByTag returns null and the button does nothing.
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                Fragment fragment = fragmentManager.findFragmentByTag("YeweihuiOaAddMemberFragment");
                if (fragment != null) {
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.remove(fragment);
                    fragmentTransaction.commit();
                }
            }
        });

        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Repeated taps in quick succession are ignored, so one search does not start
                // several overlapping page-1 requests.
                if (ClickCheck.isFastClick()) {
                    return;
                }
                keyWord = keywordEdit.getText().toString();
                pageIndex = 1;
                // Old rows are cleared before page 1 of the new search is requested.
                oaMemberManageAddRecyclerAdapter.clear();
                getThead();
            }
        });
        // The popup is built once per view and reused for every row; its fields keep whatever was
        // last typed or picked between openings.
        dialogReport = new Dialog(context, R.style.alert_dialog);
        LayoutInflater inflaterReport = LayoutInflater.from(context);
        View alertLayoutReport = inflaterReport.inflate(R.layout.change_member_layout, null);
        closeBtn = (ImageButton) alertLayoutReport.findViewById(R.id.closeBtn);
        confirm = (Button) alertLayoutReport.findViewById(R.id.ok_btn);
        vom_name_et = (EditText) alertLayoutReport.findViewById(R.id.vom_name);
        vom_order_et = (EditText) alertLayoutReport.findViewById(R.id.vom_order);
        vom_look0_rb = (RadioButton) alertLayoutReport.findViewById(R.id.vom_look0);
        vom_look1_rb = (RadioButton) alertLayoutReport.findViewById(R.id.vom_look1);
        vom_ok0_rb = (RadioButton) alertLayoutReport.findViewById(R.id.vom_ok0);
        vom_ok1_rb = (RadioButton) alertLayoutReport.findViewById(R.id.vom_ok1);
        vom_manage0_rb = (RadioButton) alertLayoutReport.findViewById(R.id.vom_manage0);
        vom_manage1_rb = (RadioButton) alertLayoutReport.findViewById(R.id.vom_manage1);
        vom_status0_rb = (RadioButton) alertLayoutReport.findViewById(R.id.vom_status0);
        vom_status1_rb = (RadioButton) alertLayoutReport.findViewById(R.id.vom_status1);
        dialogReport.setContentView(alertLayoutReport);
        dialogReport.setCanceledOnTouchOutside(true);
        // The popup is at least 23% of the app height tall and 75% of its width wide, e.g. 810 px
        // wide on a 1080 px screen.
        alertLayoutReport.setMinimumHeight((int) (Utils.heightApp(context) * 0.23f));
        Window windowReport = dialogReport.getWindow();
        WindowManager.LayoutParams paramsReport = windowReport.getAttributes();
        paramsReport.width = (int) (Utils.widthApp(context) * 0.75f);
        paramsReport.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        paramsReport.gravity = Gravity.CENTER;
        windowReport.setAttributes(paramsReport);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogReport.dismiss();
            }
        });


        // Starting selections match what the listeners would record: for look, ok and manage the
        // "1" button stands for the value "0", and status0 stands for "0". The strings are set by
        // hand because setChecked runs before any listener is attached.
        vom_look1_rb.setChecked(true);
        vom_ok1_rb.setChecked(true);
        vom_manage1_rb.setChecked(true);
        vom_status0_rb.setChecked(true);
        vom_look = "0";
        vom_ok = "0";
        vom_manage = "0";
        vom_status = "0";

        // Each pair of radio buttons is kept mutually exclusive by hand: checking one unchecks its
        // partner and stores that option's value string. Unchecking fires the listener with
        // isChecked false, which changes nothing.
        vom_look0_rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    vom_look1_rb.setChecked(false);
                    vom_look = "1";
                }
            }
        });
        vom_look1_rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    vom_look0_rb.setChecked(false);
                    vom_look = "0";
                }
            }
        });
        vom_ok0_rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    vom_ok1_rb.setChecked(false);
                    vom_ok = "1";
                }
            }
        });
        vom_ok1_rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    vom_ok0_rb.setChecked(false);
                    vom_ok = "0";
                }
            }
        });
        vom_manage0_rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    vom_manage1_rb.setChecked(false);
                    vom_manage = "1";
                }
            }
        });
        vom_manage1_rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    vom_manage0_rb.setChecked(false);
                    vom_manage = "0";
                }
            }
        });
        // Unlike the three pairs above, the status buttons store their own digit: status0 gives
        // "0" and status1 gives "1".
        vom_status0_rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    vom_status1_rb.setChecked(false);
                    vom_status = "0";
                }
            }
        });
        vom_status1_rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    vom_status0_rb.setChecked(false);
                    vom_status = "1";
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Name and order are trimmed, so input made only of spaces counts as empty.
                vom_name = vom_name_et.getText().toString().trim();
                vom_order = vom_order_et.getText().toString().trim();
                if (TextUtils.isEmpty(vom_name)) {

                    DialogUtils.showMyDialog(context, "提示", "请输入职位名称!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(vom_order)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入排序!", "确定", "", null);
                    return;
                }
                // Order must be non-empty and pass Tools.isNumeric; each failed check shows its
                // own alert and leaves the popup open.
                if (!Tools.isNumeric(vom_order)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入排序必须是数字!", "确定", "", null);
                    return;
                }

                getAddThead();

            }
        });

    }

    private void getMemberRefresh() {
        ParentBusiness.context = context;
        // Rows come from the "list" array of the reply.
        dataList = ParentBusiness.dataMakeJsonToArray(this.memberData, "list");
        // Integer.parseInt throws if "pagecount" is missing or not a number. Because this runs
        // inside getData's try block, that case shows the parse-error message.
        pagecount = Integer.parseInt(ParentBusiness.getJsonKeyString(context, this.memberData, "pagecount"));
        final List finalDataList = dataList;
        // The adapter and views are updated inside runOnUiThread so that the view changes run on
        // the main thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                oaMemberManageAddRecyclerAdapter.setData(finalDataList);
                ymemberRecyclerView.setAdapter(oaMemberManageAddRecyclerAdapter);
                emptyLayout.hide();
            }
        });


    }

    private void initRefresh() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        ymemberBgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        ymemberRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        ymemberRecyclerView.setHasFixedSize(true);
        ymemberRecyclerView.setNestedScrollingEnabled(false);
        oaMemberManageAddRecyclerAdapter = new OaMemberManageAddRecyclerAdapter(
                context,
                new ViewBtnClickInterface() {
                    @Override
                    public void clickResult(View view) {
                        // Every row click records the clicked view's tag as vm_id. Only the
                        // member_ok_btn view also opens the popup.
                        vm_id = view.getTag().toString();
                        if (view.getId() == R.id.member_ok_btn) {
                            dialogReport.show();
                        }
                    }
                }

        );
        ymemberBgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down ends right away and reloads nothing; on page 1 it only changes the
                // header text.
                ymemberBgaRefresh.endRefreshing();
                if (pageIndex <= 1) {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                ymemberBgaRefresh.endLoadingMore();
                // Example: with pagecount 3, load-more from page 2 fetches page 3, and a further
                // load-more from page 3 returns false and shows the last-page text.
                if (pageIndex < pagecount) {
                    pageIndex += 1;

                    getThead();
                    return true;
                } else {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
            }


        });

    }

    private void getThead() {
        String url = "";
        String url0 = "";
        // With no village id, no request is sent and the empty state is shown.
        if (!TextUtils.isEmpty(village_id)) {
            url0 = "/village_id/" + village_id;
            // The URL is built from path segments, e.g. village 12, page 2, keyword 138 gives
            // "/token/<token>/village_id/12/vm_ok/1/p/2/vm_tel/138". The keyword goes into the
            // vm_tel segment, so search matches on that field.
            url0 += "/vm_ok/1";
            url0 += "/p/" + pageIndex;
            if (!TextUtils.isEmpty(keyWord)) {
                url0 += "/vm_tel/" + keyWord;
            }
            url = AppHttpOpenUrl.getUrl("Villagemember/memberlist", "/token/" + token + url0);
            UtilTools.doThead(mHandle, url);
        } else {
            emptyLayout.showEmpty();
        }
    }

    Handler mHandle = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // After onDestroyView the binder has nulled emptyLayout, so a reply arriving later is
            // dropped here instead of touching views that no longer exist.
            if (emptyLayout == null) {
                return;
            }
            emptyLayout.hide();
            Bundle b = msg.getData();
            String status = b.getString("status");
            String msgs = b.getString("msg");
            // A "status" of "0" in the message bundle means the request succeeded; any other value
            // shows the server's msg text with the error image.
            if ("0".equals(status)) {
                String data = b.getString("data");
                YeweihuiOaAddMemberFragment.this.getData(data);
            } else {
                emptyLayout.showError(R.drawable.ic_error, msgs);
            }
        }
    };

    private void getData(String data) {
        try {
            this.memberData = data;
            // The parse result is thrown away. The call only makes invalid JSON throw, so bad data
            // reaches the catch block and does not reach the adapter.
            JSON.parseObject(data);
            mainLayout();
        } catch (Exception e) {
            emptyLayout.showError(R.drawable.ic_error, "数据解析错误!");
        }

    }

    private void mainLayout() {
        getMemberRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * Closes the popup first, then shows the loader, which mHandleAdd hides when the reply
     * arrives. The request carries the form values, the village id, the tapped vm_id and the token
     * as parameters.
     */
    private void getAddThead() {
        dialogReport.dismiss();
        loaddialog.show();
        String url = AppHttpOpenUrl.getUrl("Villageokmember/update");
        HashMap<String, String> map = new HashMap<>();
        map.put("vom_name", vom_name);
        map.put("vom_order", vom_order);
        map.put("vom_look", vom_look);
        map.put("vom_ok", vom_ok);
        map.put("vom_manage", vom_manage);
        map.put("vom_status", vom_status);
        map.put("village_id", village_id);
        map.put("vm_id", vm_id);
        map.put("token", token);
        // The raw map is wrapped by AppHttpOpenUrl.setHashMap before sending.
        HashMap<String, String> params = AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(mHandleAdd, url, params);
    }

    Handler mHandleAdd = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // The loader is hidden for every reply, success or failure.
            loaddialog.dismiss();
            Bundle b = msg.getData();
            String status = b.getString("status");
            String msgs = b.getString("msg");
            final String data;
            // Two status levels are checked: the bundle's status here, then the "status" field
            // inside the returned JSON in getDataAdd.
            if ("0".equals(status)) {
                data = b.getString("data");
                getDataAdd(data);
            } else {
                Toast.makeText(context, msgs, Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void getDataAdd(String data) {
        try {
            JSONObject json = JSON.parseObject(data);
            if ("0".equals(json.getString("status"))) {
                RxToast.showToast("设置成功!");
                // Only an inner status of "0" marks the row with vm_id using the value "1" through
                // the adapter. The list is updated locally and not fetched again.
                oaMemberManageAddRecyclerAdapter.refreshData(vm_id, "1");
            }

        } catch (Exception e) {
            DialogUtils.showMyDialog(context, "提示", "创建失败!", "确定", "", null);
        }
    }

}
