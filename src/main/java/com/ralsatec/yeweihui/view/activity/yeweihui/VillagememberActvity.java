/*
 * Lets the user pick owners to add to a village's preparation group. It loads a paged member list
 * filtered by the typed phone digits, and after a confirmed tap it sends an add request and
 * removes the added row. List requests go from getVillageMemageThread to mHandle, which stores the
 * body in content and passes it through mainLayout to getVillageMemberData. Add requests go from
 * getDoThread to mHandleDo. The search button, the keyboard search key and pull-down all reset p
 * to 1 and clear the adapter before fetching again, while load-more raises p up to pagecount.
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
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.yeweihui.VillageMemberRecyclerAdpter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description: 添加筹备组成员
 */
public class VillagememberActvity extends Activity {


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
    @BindView(R.id.keyword_edit)
    EditText keywordEdit;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    VillageMemberRecyclerAdpter villageMemberRecyclerAdpter;

    String url="";
    String content="";

    /**
     * Starts at 0, so the first list request sends p "0". Search and pull-down set it to 1, and
     * load-more only raises it.
     */
    int p = 0;
    /**
     * Total pages from the last list reply. While it is 0, load-more refuses, because p < 0 never
     * holds.
     */
    int pagecount = 0;

    Context context;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;

    String village_id="";
    String village_title = "";
    String token;
    /**
     * Id of the row last tapped. It is set on click and sent by getDoThread, and it is read again
     * when the add reply arrives to choose which row to remove.
     */
    String cover_vm_id = "";
    /**
     * Search text, sent as vm_tel on every list request including load-more, so paging stays
     * within the current search.
     */
    String keyWord = "";

    ZLoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.village_member_layout);
        ButterKnife.bind(this);
        context = this;

        // eventView's listeners use villageMemberRecyclerAdpter, which initRefresh only creates
        // later in onCreate. This order works because those listeners can only fire after onCreate
        // returns.
        eventView();

        // The token is read once here and reused by both kinds of request.
        token = SharedPreferences.getInstance().getString("ui_token", "");
        Intent mIntent = getIntent();
        if(mIntent!=null){
            village_id = mIntent.getStringExtra("village_id");
            village_title = mIntent.getStringExtra("village_title");
        }

        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背后层背景颜色


        topTitle.setText("添加筹备组成员");

        initRefresh();

        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVillageMemageThread();
            }
        });
        emptyLayout.showLoading();
        getVillageMemageThread();//获取筹备组成员
    }

    private void eventView(){
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VillagememberActvity.this.finish();
            }
        });

        tv_search .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                keyWord = keywordEdit.getText().toString();
                // Resetting p and clearing the adapter before the fetch means rows from the
                // previous keyword are gone before the new page arrives.
                p = 1;
                villageMemberRecyclerAdpter.clear();
                getVillageMemageThread();
                emptyLayout.showLoading();

                InputMethodManager imm = (InputMethodManager)  getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // toggleSoftInput flips the keyboard's state, so it closes the keyboard when
                    // the keyboard is open, as it is after typing.
                    imm.toggleSoftInput(0, 0);
                }
            }
        });

        keywordEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Numeric input limits the keyword to digits, which matches its use as the vm_tel filter.
        keywordEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        keywordEdit.setSingleLine(true);
        keywordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Runs the same steps as the search button. Returning true marks the search action
                // as handled, and other actions fall through with false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    keyWord = keywordEdit.getText().toString();
                    p = 1;
                    villageMemberRecyclerAdpter.clear();
                    getVillageMemageThread();
                    emptyLayout.showLoading();

                    InputMethodManager imm = (InputMethodManager)  getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.toggleSoftInput(0, 0);
                    }

                    return true;
                }
                return false;
            }
        });
    }


    private void initRefresh(){

        mDefineBAGRefreshWithLoadView  = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);//加入此行，嵌套时，RecyclerView不会跟随ScrollerView一起滑动
        villageMemberRecyclerAdpter = new VillageMemberRecyclerAdpter(context);

        villageMemberRecyclerAdpter.setOnItemClickLitsener(new VillageMemberRecyclerAdpter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The row's tag supplies the member id. It is stored now because the confirm
                // callback and the add reply both read it later.
                cover_vm_id = view.getTag().toString();
                DialogUtils.showMyDialog(context, "提示", "是否确定添加该业主加入筹备组？", "确定", "取消", new DialogUtils.DialogMessageClick2() {
                    @Override
                    public void onSureClick() {

                        getDoThread();
                    }

                    @Override
                    public void onCancleClick() {
                    }
                });
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        mRecyclerView.setAdapter(villageMemberRecyclerAdpter);

        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
                // Pull-down reloads page 1 and ends the header immediately, without waiting for
                // the reply.
                villageMemberRecyclerAdpter.clear();
                p = 1;
                getVillageMemageThread();
                bgaRefresh.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {

                // Returning true tells the layout that a page is loading. For example, with
                // pagecount 3 and p at 1, it fetches page 2, then page 3, then returns false.
                if(p<pagecount){
                    p++;
                    getVillageMemageThread();
                    return true;
                }else{
                    return false;
                }
            }
        });
    }


    /**
     * 获取网络数据
     */
    private void getVillageMemageThread(){

        // Each list request sends village_id, the fixed vm_ok and vm_start values, page p, the
        // keyword and the token. Every doThead call in this class is preceded by setDoLoop(true).
        url = AppHttpOpenUrl.getUrl("Villagemember/memberList");
        HashMap<String,String> paramsMap = new HashMap<String,String>();
        paramsMap.put("village_id",village_id);
        paramsMap.put("vm_ok","1");
        paramsMap.put("vm_start","2");
        paramsMap.put("p",""+p);
        paramsMap.put("vm_tel",keyWord);
        paramsMap.put("token",token);

        HashMap<String,String> hashMap = AppHttpOpenUrl.setHashMap(paramsMap);
        UtilTools.setDoLoop(true);
        UtilTools.doThead(mHandle,url,hashMap);
    }

    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The loading view is hidden before the status is checked, so it is off after every
            // reply unless showError replaces it.
            emptyLayout.hide();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String mess = bundle.getString("msg");

            if ("0".equals(status)) {

                // Parsing first makes malformed JSON throw before content is replaced. The empty
                // catch also covers the parseInt in getVillageMemberData, so a bad reply leaves
                // the list and the load-more indicator unchanged.
                try {
                    String dataJson = bundle.getString("data");
                    JSONObject mJson = JSON.parseObject(dataJson);
                    content = dataJson;
                    mainLayout();
                } catch (Exception e) {

                }
            } else {
                // A failed call shows msg in the error view, whose retry button repeats the list
                // request with the current p and keyword.
                emptyLayout.showError(R.drawable.ic_error,mess);
            }
        }
    };

    private void getVillageMemberData(){
        // pagecount is read from the top level of the data body, and the rows come from its "list"
        // array.
        JSONObject mjson3 = JSON.parseObject(content);
        pagecount = Integer.parseInt(mjson3.getString("pagecount"));//获取总页数
        List<Map<String, String>> list = new ArrayList<>();
        list = ParentBusiness.dataMakeJsonToArray(content, "list");
        List<Map<String, String>> finalDataList = list;
        // The handler already runs on the main thread, so this block runs at once. endLoadingMore
        // is called only when a load-more is in progress, because first loads and refreshes never
        // start one.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                villageMemberRecyclerAdpter.setData(finalDataList);
                villageMemberRecyclerAdpter.notifyDataSetChanged();

                if(bgaRefresh.isLoadingMore()){
                    bgaRefresh.endLoadingMore();
                }
            }
        });
    }

    private void mainLayout(){
        getVillageMemberData();
    }


    /**
     *点击添加执行添加
     */
    private void getDoThread(){
        // Sends the stored cover_vm_id with the village id and token. The reply goes to mHandleDo,
        // not mHandle, so it never changes p or pagecount.
        url = AppHttpOpenUrl.getUrl("Invitingvillagemember/addMember");
        HashMap<String,String> paramsMap = new HashMap<String,String>();
        paramsMap.put("village_id",village_id);
        paramsMap.put("vm_id",cover_vm_id);
        paramsMap.put("token",token);

        HashMap<String,String> hashMap = AppHttpOpenUrl.setHashMap(paramsMap);
        UtilTools.setDoLoop(true);
        UtilTools.doThead(mHandleDo,url,hashMap);
    }

    Handler mHandleDo = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dialog is dismissed on every add reply.
            dialog.dismiss();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String mess = bundle.getString("msg");

            // There are two status levels: the bundle status says whether the call went through,
            // and the JSON status says whether the server added the member. Both outcomes toast
            // the server's msg, but only success removes the row.
            if ("0".equals(status)) {

                try {
                    String dataJson = bundle.getString("data");
                    JSONObject mJson = JSON.parseObject(dataJson);
                    String status2= mJson.getString("status");
                    if ("0".equals(status2)) {

                        //删除已经添加的项
                        villageMemberRecyclerAdpter.deleteRefreshData(cover_vm_id);
                        RxToast.showToast(mJson.getString("msg"));

                    }else{
                        RxToast.showToast(mJson.getString("msg"));
                    }

                } catch (Exception e) {

                }

            } else {
                // A failed add call replaces the list with the error view, and that view's retry
                // button reloads the list rather than repeating the add.
                emptyLayout.showError(R.drawable.ic_error,mess);
                }
        }
    };

}
