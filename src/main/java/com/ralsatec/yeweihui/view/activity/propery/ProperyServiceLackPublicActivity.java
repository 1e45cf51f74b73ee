/*
 * Lists the arrears notices of the village named in the intent, page by page, from
 * "Properyannouncement/index", and lets managers delete a notice. init reads the token and the
 * intent extras, shows the loading view and requests page 1. mHandle passes a good body to
 * getData, which saves its "result" and rebuilds the list through mainLoyout and
 * subProperyAnnouncement. A delete goes from a row's delete button through getDelThead to
 * mHandleDel, which removes the row from the adapter by pyc_id. The subMit flag is true while a
 * list or delete request is pending: onResume reloads only when it is false, and getDelThead
 * refuses while it is true.
 */
package com.ralsatec.yeweihui.view.activity.propery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.ralsatec.yeweihui.view.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProperyServiceLackPublicActivity extends BaseActivity {
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.top_add)
    Button topAdd;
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
    @BindView(R.id.title_content_tv)
    TextView titleContentTv;
    private Context context;

    /**
     * Read once in init and sent with both list and delete requests.
     */
    String token;
    String village_id = "";
    String village_title = "";
    String content = "";
    /**
     * Page to ask for next. It starts at 1 and is reset to 1 when onResume reloads.
     */
    int p = 1;
    /**
     * Set from the "pagecount" of each rebuilt page. At 0 the load-more check 1 < 0 fails, so no
     * second page is asked for before the first has arrived.
     */
    int pageCount = 0;
    int isManager = 0;  //是否管理员   0不是管理员  1是管理员
    /**
     * Id of the notice whose delete button was pressed last; mHandleDel passes it to the adapter.
     */
    String pyc_id = "";
    LackPublicRecyclerAdapter lackPublicRecyclerAdapter;
    BGAMoocStyleRefreshViewHolder refreshViewHolder;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    /**
     * Guards against overlapping requests. It is set to true before a list load or delete starts
     * and cleared by both handlers.
     */
    Boolean subMit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_propery_service_lack_public_layout);
        ButterKnife.bind(this);
        this.context = this;
        init();
    }

    public void init() {
        token = SharedPreferences.getInstance().getString("ui_token", "");
        Intent intent = getIntent();
        if(intent != null){
            // Extras are taken as they come, so a missing extra gives null.
            village_id = intent.getStringExtra("village_id");
            village_title = intent.getStringExtra("village_title");
            // A missing or non-numeric "isManager" extra makes parseInt throw, and the catch
            // leaves isManager at 0.
            try {
                isManager = Integer.parseInt(intent.getStringExtra("isManager"));
            }catch (Exception e){

            }
        }else {
            backBtn.callOnClick();
        }
        eventView();
        topTitle.setText("欠费公告");
        // The error view's button repeats the request for the current page p.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getThead();
            }
        });
        emptyLayout.showLoading();
        // Set before the first load so that the onResume that follows onCreate does not start a
        // second load; mHandle clears it.
        subMit = true;
        // Only the intent's value decides this. A "level" in a later response raises isManager but
        // does not show this view.
        if(isManager == 1){
             titleContentTv.setVisibility(View.VISIBLE);
        }
        initRefresh();
        getThead();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: coming back after the first load has ended finds subMit false and reloads page
        // 1. Coming back while a request is pending does nothing.
        if(!subMit) {
            subMit = true;
            // The reload starts again from the first page.
            p = 1;
            emptyLayout.showLoading();
            getThead();
        }
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a tap that ClickCheck.isFastClick reports as too soon after the last
                // one.
                if (ClickCheck.isFastClick()) {
                    return;
                }
                finish();
            }
        });
    }


    private void  subProperyAnnouncement(){
        // content is the "result" string saved by getData. It must hold "pagecount" as an integer
        // string; otherwise this throws and the catch in getData shows its error view.
        JSONObject jsonObject = JSON.parseObject(content);
        // ProperyBusiness.dataLackPublic works with a static context, so that context is set
        // before the call.
        ProperyBusiness.context = context;
        List<Map<String,String>> dataProperyAnouncement = new ArrayList<Map<String,String>>();
        dataProperyAnouncement = ProperyBusiness.dataLackPublic(content);
        pageCount = Integer.parseInt(jsonObject.getString("pagecount"));
        Log.v("dataProperyAnouncement","dataProperyAnouncement==="+dataProperyAnouncement.toString());
        // A later page goes under the rows shown before, without its own header row.
        if(bgaRefresh.isLoadingMore()){
            // Example: rows [header, a, b] on screen and a new page [header, c, d] give [header,
            // a, b, c, d]. The old adapter always exists here, because load-more can start only
            // after pageCount is set, and this same method creates the first adapter.
            dataProperyAnouncement.remove(0);
            dataProperyAnouncement.addAll(0, lackPublicRecyclerAdapter.dataList);
        }
        // A new adapter is built and attached on every response, with isManager as it stands now.
        lackPublicRecyclerAdapter = new LackPublicRecyclerAdapter(context, new LackPublicRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The header row has no buttons; a data row's delete button carries its pyc_id.
                if (view.getId() == R.id.del_btn) {
                    pyc_id = (String) view.getTag();
                    getDelThead();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        },isManager);
        // The new adapter holds every row from page 1 on, so replacing the old adapter loses none.
        lackPublicRecyclerAdapter.setData(dataProperyAnouncement);
        mRecyclerView.setAdapter(lackPublicRecyclerAdapter);

        // mHandle already runs on the main thread, so runOnUiThread runs this block at once,
        // before mHandle's own load-more check.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                emptyLayout.hide();
                if(bgaRefresh.isLoadingMore()){
                    bgaRefresh.endLoadingMore();
                }
            }
        });
    }

    private void initRefresh(){
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true,true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                bgaRefresh.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                if(p < pageCount){
                    p++;
                    getThead();
                    return true;
                }else {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
            }
        });
    }
    private void getThead(){
        String url = AppHttpOpenUrl.getUrl("Properyannouncement/index");
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("village_id", village_id);
        hashMap.put("p",""+p);
        hashMap.put("token",token);
        hashMap = AppHttpOpenUrl.setHashMap(hashMap);
        UtilTools.doThead(mHandle, url, hashMap);
    }
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            emptyLayout.hide();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msgTip = bundle.getString("msg");
            // The adapter is noted before parsing so that afterwards the handler can tell whether
            // this response rebuilt the list.
            LackPublicRecyclerAdapter shown = lackPublicRecyclerAdapter;
            if("0".equals(status)) {
                String content = bundle.getString("data");
                getData(content);
            }else {
                // A failed request leaves the list and pageCount as they were.
                Toast.makeText(context,"数据返回异常",Toast.LENGTH_SHORT).show();
            }
            // A load-more that did not rebuild the list returns to the previous page and ends its footer.
            // A rebuilt list has ended the footer itself, which stays loading for a moment after.
            if(bgaRefresh.isLoadingMore() && shown == lackPublicRecyclerAdapter){
                // Example: a load-more for page 2 that does not rebuild the list sets p back to 1,
                // so the next load-more asks for page 2 again.
                p--;
                bgaRefresh.endLoadingMore();
            }
            // Cleared after every list response, good or bad, so that onResume and deletes can
            // send again.
            subMit = false;
        }
    };

    private void  getData(String content){
        // An empty or null body leaves the list alone, and mHandle then treats a pending load-more
        // as failed.
        if(TextUtils.isEmpty(content)){
            return;
        }
        try {
            JSONObject jsonObject = JSON.parseObject(content);
            // A body status other than "0" skips the rebuild but still reads level.
            if ("0".equals(jsonObject.getString("status"))) {
                this.content = jsonObject.getString("result");
                // The list is rebuilt before level is read, so a level above 0 reaches an adapter
                // only at the next rebuild.
                mainLoyout();
            }
            // A missing or non-numeric "level" throws here, and the catch shows the error view
            // even though the list has already been rebuilt.
            int level = Integer.parseInt(jsonObject.getString("level"));
            if(level > 0) isManager = 1;
        } catch (Exception e) {
            emptyLayout.showError(R.drawable.ic_error, "解析数据错误");
        }
    }
    private void mainLoyout(){
        subProperyAnnouncement();
    }

    private void getDelThead() {
        String url = AppHttpOpenUrl.getUrl("Properyannouncement/delete");
        HashMap<String, String> hashMap = new HashMap<String, String>();
        // The map is built before the subMit check, but a refused delete sends nothing.
        hashMap.put("village_id", village_id);
        hashMap.put("pyc_id", pyc_id);
        hashMap.put("token",token);
        hashMap = AppHttpOpenUrl.setHashMap(hashMap);
        // Refused with a toast while any list load or earlier delete is pending; otherwise subMit
        // is set before sending.
        if(subMit){
            Toast.makeText(context, "请等待处理!", Toast.LENGTH_SHORT).show();
            return;
        }else {
            subMit = true;
            UtilTools.doThead(mHandleDel, url, hashMap);
        }
    }
    Handler mHandleDel = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            emptyLayout.hide();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msgTip = bundle.getString("msg");
            // A "0" status only means the request went through; the body carries a status of its
            // own.
            if("0".equals(status)) {
                String content = bundle.getString("data");
                try {
                    JSONObject jsonObject = JSON.parseObject(content);
                    String statusTip = jsonObject.getString("status");
                    // Only a body status of "0" removes the row by pyc_id.
                    if("0".equals(statusTip)){
                        Toast.makeText(context,"删除成功",Toast.LENGTH_SHORT).show();
                        // deleteRefreshData gets whatever id pyc_id holds when this response
                        // arrives.
                        lackPublicRecyclerAdapter.deleteRefreshData(pyc_id);
                    }
                } catch (Exception e) {

                }
            }else {
                Toast.makeText(context,"数据返回异常",Toast.LENGTH_SHORT).show();
            }
            // Cleared after failures too, so onResume and a later delete may send again.
            subMit = false;
        }
    };


}
