/*
 * Shows a paged list of rows for one village, with a header grid of single digits, and lets a
 * row's button send an update. onActivityCreated wires the back button, reads the arguments and
 * builds the list and header in initRefresh. It then calls getThead, whose reply comes back
 * through mHandle into getData. getData stores the raw reply in content, and mainLayout reads it
 * twice: getStimulateData fills the list and pagecount, and getProperyIncentive fills the digit
 * grid. A row click stores pm_id and ps_monery and posts them through sendSaveThread; on success
 * mHandleSave reloads the current page with getThead.
 */
package com.ralsatec.yeweihui.view.fragment.yeweihuioamanage;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import androidx.annotation.Nullable;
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
import com.ralsatec.yeweihui.adapter.yeweihuioamange.OaProperyStimulateRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YeweihuiOaProperyStimulateFragment extends BaseFragment {
    View view;
    Unbinder unbinder;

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
    @BindView(R.id.propery_stimulate_recycler_view)
    RecyclerView properyStimulateRecyclerView;
    @BindView(R.id.propery_stimulate_bga_refresh)
    BGARefreshLayout properyStimulateBgaRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    OaProperyStimulateRecyclerAdapter oaProperyStimulateRecyclerAdapter;
    /**
     * Page sent as "/p/"; starts at 1 and only grows on load-more while it is below pagecount.
     */
    int page = 1;
    /**
     * Total page count taken from the reply's "pagecount"; it stays 0 until a reply with a count
     * above 0 arrives, so load-more does nothing before that.
     */
    int pagecount;
    /**
     * Shared by both requests: getThead and sendSaveThread each overwrite it just before sending.
     */
    String url = "";
    String village_id = "";
    String village_title = "";
    /**
     * Raw JSON of the last list reply, set in getData and parsed again by both getStimulateData
     * and getProperyIncentive.
     */
    String content = "";
    /**
     * Filled from the clicked row's tag and read by sendSaveThread; the previous values stay until
     * another click with a two-part tag.
     */
    String pm_id = "";
    String ps_monery = "";
    /**
     * Read once from stored preferences under "ui_token", empty when missing, and sent as-is in
     * both requests.
     */
    String token;
    /**
     * Lives inside the list header inflated in initRefresh, so it is null until initRefresh has
     * run.
     */
    GridView gridView;
    /**
     * Shown on a row click and dismissed first thing in mHandleSave, whatever the result.
     */
    ZLoadingDialog dialogLoad;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_yeweihui_oa_manage_propery_stimulate_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        token = SharedPreferences.getInstance().getString("ui_token", "");
        // The listener must be in place before the no-arguments branch below, which fires it
        // through callOnClick.
        this.eventView();
        Bundle bundle = this.getArguments();
        if (null != bundle) {
            this.village_id = bundle.getString("village_id");
            this.village_title = bundle.getString("village_title");
        }else{
            // Without arguments the fragment removes itself, but the setup below still runs;
            // village_id stays empty, so getThead shows the empty state instead of sending a
            // request.
            this.backBtn.callOnClick();
        }
        // Runs before getThead so the adapter and the header grid exist by the time a reply lands.
        this.initRefresh();

        // Retrying after an error reloads the current page, not page 1.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YeweihuiOaProperyStimulateFragment.this.getThead();
            }
        });
        emptyLayout.showLoading();
        this.getThead();
        this.topTitle.setText("物业激励基金");

        //加载对话框
        dialogLoad = new ZLoadingDialog(context);
        dialogLoad.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色
    }

    private void eventView() {
        // Removes the fragment only if it was added under the tag
        // "YeweihuiOaProperyStimulateFragment"; otherwise the click does nothing.
        this.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                Fragment fragment = fragmentManager.findFragmentByTag("YeweihuiOaProperyStimulateFragment");
                if (null != fragment) {
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.remove(fragment);
                    ft.commit();
                }
            }
        });
    }

    /**
     * Reads result.count from content. When it is above 0, the rows and pagecount are taken from
     * result and handed to the adapter on the UI thread; when it is 0, the list and pagecount are
     * left as they were. A non-numeric count or pagecount throws, and the catch in getData turns
     * that into the parse error state.
     */
    private void getStimulateData() {
        ParentBusiness.context = context;
        JSONObject rowsString = JSON.parseObject(this.content);
        List<Map<String, String>> finalDataList = new ArrayList<Map<String, String>>();
        JSONObject info = rowsString.getJSONObject("result");
        int count = Integer.parseInt(info.getString("count"));
        if (count > 0) {
            finalDataList = ParentBusiness.dataMakeJsonToList(rowsString.getString("result"));
            String pagecheck = ParentBusiness.getJsonKeyString(this.context, rowsString.getString("result"), "pagecount");
            this.pagecount = Integer.parseInt(pagecheck + "");
            // Final copy so the Runnable can capture the list.
            final List<Map<String, String>> finalDataList2 = finalDataList;
            this.getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    oaProperyStimulateRecyclerAdapter.setData(finalDataList2);
                    properyStimulateRecyclerView.setAdapter(oaProperyStimulateRecyclerAdapter);
                }
            });
        }
    }

    /**
     * Splits content's propery_num.num_amount into one grid cell per character, adding leading
     * zeros when the value is short.
     */
    private void getProperyIncentive() {
        String responseString1 = this.content;
        String propery_num = ParentBusiness.getJsonKeyString(this.context, responseString1, "propery_num");
        String num_amount = ParentBusiness.getJsonKeyString(this.context, propery_num, "num_amount");
        String[] propery_from = new String[]{"text_data"};
        int[] propery_to = {R.id.text_data};
        char[] s = num_amount.toCharArray();
        List<Map<String, String>> data_propery = new ArrayList<Map<String, String>>();
        if (s.length < 6) {
            // Padding makes the total 7 cells: "123" has 3 characters, so num = 6 - 3 + 1 = 4,
            // giving 0,0,0,0,1,2,3. A 6-character value gets no padding and fills only 6 cells,
            // and longer values wrap onto a second row.
            int num = 6 - s.length + 1;
            for (int i = 0; i < num; i++) {
                Map<String, String> propery_map = new HashMap<>();
                propery_map.put("text_data", "0");
                data_propery.add(propery_map);
            }
        }
        for (int i = 0; i < s.length; i++) {
            Map<String, String> propery_map = new HashMap<>();
            propery_map.put("text_data", s[i] + "");
            data_propery.add(propery_map);
        }
        SimpleAdapter simple_adapter = new SimpleAdapter(this.context, data_propery, R.layout.label_item_gridview2_layout, propery_from, propery_to);
        gridView.setAdapter(simple_adapter);
        //设置列数和列宽
        gridView.setNumColumns(7);
        gridView.setColumnWidth(Utils.widthApp(context) / 7);
    }

    private void initRefresh() {
        this.mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);

        this.properyStimulateBgaRefresh.setRefreshViewHolder(this.mDefineBAGRefreshWithLoadView);

        this.properyStimulateRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        this.properyStimulateRecyclerView.setHasFixedSize(true);
        this.properyStimulateRecyclerView.setNestedScrollingEnabled(false);

        this.oaProperyStimulateRecyclerAdapter = new OaProperyStimulateRecyclerAdapter(new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
                String dataString = view.getTag().toString();
                if (TextUtils.isEmpty(dataString)) {
                } else {
                    // 标签格式：pm_id|ps_monery
                    String[] datalist = dataString.split("\\|");
                    if (datalist.length > 1) {
                        pm_id = datalist[0];
                        ps_monery = datalist[1];
                        dialogLoad.show();
                        sendSaveThread();
                    }
                }
            }
        }, context);
        // Inflated with no parent and set as the adapter's header; gridView is found inside it, so
        // the digit grid scrolls with the list.
        View v = LayoutInflater.from(context).inflate(R.layout.include_yeweihui_oa_mange_member_propery_stimulate_layout, null);
        this.oaProperyStimulateRecyclerAdapter.setHeaderView(v);
        gridView = (GridView) v.findViewById(R.id.incentive_num);


        this.properyStimulateBgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down only closes the refresh indicator; no request is made.
                properyStimulateBgaRefresh.endRefreshing();

                if (page == 0)
                    return;
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Load-more closes the indicator at once and advances page only while page <
                // pagecount: with pagecount 3, pages 2 and 3 are fetched, and a further pull shows
                // the last-page text and returns false.
                properyStimulateBgaRefresh.endLoadingMore();
                if (page < pagecount) {
                    page++;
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
        // Nulls the bound views; replies that arrive afterwards are stopped by mHandle's check on
        // emptyLayout.
        unbinder.unbind();
    }

    @SuppressLint("HandlerLeak")
    Handler mHandle = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply can arrive after onDestroyView has nulled the bound views; this stops the
            // handler in that case.
            if (emptyLayout == null) return;
            emptyLayout.hide();
            Bundle bl = msg.getData();
            String statuslogin = bl.getString("status");
            String msglogin = bl.getString("msg");
            // Only status "0" counts as success; any other value, including a missing one, shows
            // msg in the error state.
            if (!"0".equals(statuslogin)) {
                emptyLayout.showError(R.drawable.ic_error, msglogin);
                return;
            }
            String json = bl.getString("data");
            getData(json);
        }
    };

    /**
     * 读取物业激励列表内容
     */
    private void getThead() {
        // Builds a path such as "/token/<token>/village_id/12/p/2" for page 2 and sends it, with
        // the reply going to mHandle.
        if (!TextUtils.isEmpty(this.village_id)) {
            String param = "/village_id/" + village_id;
            param += "/p/" + this.page;
            url = AppHttpOpenUrl.getUrl("Properymember/index", "/token/" + token + param);
            UtilTools.doThead(mHandle, url);
        } else {
            emptyLayout.showEmpty();
        }
    }

    /**
     * 解析返回的json并填充页面
     */
    private void getData(String json) {
        JSONObject jsonobject;
        try {
            // This parse only checks the text; the raw string is what gets stored. mainLayout runs
            // inside the same try, so any exception while filling the page also ends in this
            // catch.
            jsonobject = JSON.parseObject(json);
            this.content = json;
            mainLayout();
        } catch (Exception e) {
            emptyLayout.showError(R.drawable.ic_error, "数据解析错误!");
        }
    }

    /**
     * 数据处理完成，进行页面填充
     */
    private void mainLayout() {
        this.getStimulateData();
        this.getProperyIncentive();
    }

    @SuppressLint("HandlerLeak")
    Handler mHandleSave = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissed before the status check so the dialog closes on both failure and success.
            dialogLoad.dismiss();
            Bundle bl = msg.getData();

            String statuslogin = bl.getString("status");
            String msglogin = bl.getString("msg");
            if (!"0".equals(statuslogin)) {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                return;
            }
            String json = bl.getString("data");
            saveReturnData(json);
        }
    };

    /**
     * 后台发送保存的数据
     */
    private void sendSaveThread() {
        // Sends village_id, pm_id, ps_monery and token as a parameter map; the reply comes back in
        // mHandleSave.
        url = AppHttpOpenUrl.getUrl("Properystimulate/update");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("village_id", this.village_id);
        params.put("pm_id", this.pm_id);
        params.put("ps_monery", this.ps_monery);
        params.put("token", this.token);
        HashMap<String, String> map = AppHttpOpenUrl.setHashMap(params);
        UtilTools.doThead(mHandleSave, url, map);
    }

    /**
     * 处理保存返回后的数据
     */
    private void saveReturnData(String json) {
        JSONObject jsonobject;
        // The data field is parsed again for its own status. Only "0" gives the success toast and
        // reloads the current page; any other status or a parse failure shows nothing.
        if (TextUtils.isEmpty(json)) {
            Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            jsonobject = JSON.parseObject(json);
            String status = jsonobject.getString("status");
            if ("0".equals(status)) {
                RxToast.showToast("提交成功!");
                this.getThead();
            }
        } catch (Exception e) {
        }
    }

}
