/*
 * Shows the chapter records of one village as a paged list, and lets a permitted user open or
 * delete an entry. init reads the token and the village extras, wires the back button, refresh
 * layout and adapter, then requests page p from Chapter/index. The reply comes back to
 * mHandleChapterView and passes through chapterDataManage, which keeps its result text in
 * chapterContent. It ends in getChapterDataUpdate, which fills the adapter and pagecount.
 * Pull-down resets p to 1 and load-more raises it up to pagecount before sending the same request.
 * Deletion goes through a confirm dialog to Chapter/delete, whose reply in handleChapterDelete
 * removes the row whose id is held in c_id.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuioamanage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.yeweihuioamange.OaChapterListRecyclerAdapter;
import com.ralsatec.yeweihui.common.AppContext;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.yeweihui.ChapterViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends YeOaOperactionActivity, from which it takes the operationContext field that init fills.
 */
public class YeweihuiOaManageChapterActivity extends YeOaOperactionActivity {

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
    @BindView(R.id.chapter_recycler_view)
    RecyclerView chapterRecyclerView;
    @BindView(R.id.chapter_bga_refresh)
    BGARefreshLayout chapterBgaRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    /**
     * Created once in initRefresh and reused; each reply that has rows passes them to it with
     * setData.
     */
    OaChapterListRecyclerAdapter oaChapterListRecyclerAdapter;
    String village_id="";
    String village_title="";
    /**
     * Read from SharedPreferences under ui_token in init and sent with every list and delete
     * request.
     */
    String token;
    String url ="";
    String c_type="";
    /**
     * Holds the result object of the latest list reply as JSON text; getChapterDataUpdate reads
     * count, list and pagecount from it.
     */
    String chapterContent = "";
    /**
     * p is the page number sent to Chapter/index. It starts at 1, and a pull-down refresh resets
     * it to 1. pagecount comes from the last reply and bounds load-more.
     */
    int p = 1;
    /**
     * Stays 0 until a reply with rows arrives, so a load-more before then goes straight to the
     * last-page branch, since p, starting at 1, is not below 0.
     */
    int pagecount;
    private Context context;
    /**
     * Id of the row last clicked; chapterDelete reads this field, not the request, when the delete
     * reply arrives, so the field must still hold the deleted id at that point.
     */
    String c_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_yeweihui_oa_manage_chapter_layout);
        // Binding must follow setContentView, because the views are looked up in the window that
        // this layout fills.
        ButterKnife.bind(this);
        context = this;
        init();
    }

    /**
     * The first request is sent only after initRefresh has created the adapter, because its reply
     * calls setData on that adapter.
     */
    public void init() {
        token = SharedPreferences.getInstance().getString("ui_token", "");
        Intent in = this.getIntent();
        if(in!=null){
            village_id = in.getStringExtra("village_id");
            village_title = in.getStringExtra("village_title");
        }else{
            backBtn.callOnClick();
        }

        eventView();

        initRefresh();

        // The error button retries the same page request with the current p.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getChaterListData();
            }
        });
        // mHandleChapterView hides this loading view again on any reply, whether it succeeds or
        // not.
        emptyLayout.showLoading();

        getChaterListData();

        topTitle.setText("用章列表管理");
        // handleChapterDelete shows its failure toast through operationContext, so this value must
        // be set before a delete reply arrives.
        operationContext = context;
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * 更新数据
     */
    private void getChapterDataUpdate() {
        // ParentBusiness keeps its context in a static field, which is set here before its helpers
        // are called.
        ParentBusiness.context = context;
        List<Map<String, String>> arrayList = new ArrayList<Map<String, String>>();

        JSONObject vData = JSON.parseObject(chapterContent);
        // count must be an integer string; Integer.parseInt throws on a missing or non-numeric
        // value, and the catch in chapterDataManage drops that error.
        String listCountStr = vData.getString("count");// 总条数
        // Example: a count of 0 shows the empty view and leaves the adapter untouched; a count of
        // 25 takes the rows under list and reads pagecount.
        if (Integer.parseInt(listCountStr) > 0) {

            arrayList = ParentBusiness.dataMakeJsonToArray(chapterContent, "list");

            pagecount = Integer.parseInt(ParentBusiness.getJsonKeyString(context, chapterContent, "pagecount"));//总页数
            oaChapterListRecyclerAdapter.setData(arrayList);
            chapterRecyclerView.setAdapter(oaChapterListRecyclerAdapter);
        } else {
            emptyLayout.showEmpty();
        }
        // The load-more spinner is closed only here, after the reply has been handled; an empty
        // page also reaches this step.
        if (chapterBgaRefresh.isLoadingMore()) {
            chapterBgaRefresh.endLoadingMore();
        }

    }

    /**
     * 初始化下啦控件
     */
    private void initRefresh() {

        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        chapterBgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);

        chapterRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        chapterRecyclerView.setHasFixedSize(true);
        chapterRecyclerView.setNestedScrollingEnabled(false);

        oaChapterListRecyclerAdapter = new OaChapterListRecyclerAdapter(new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view1) {
                // The clicked view's tag carries the row id; it is stored before the permission
                // check so that the dialog and the delete reply can use it.
                c_id = view1.getTag().toString();
                // A manager value of "-1" blocks both opening and deleting a row.
                if("-1".equals(AppContext.getInstance().getManager())){
                    Toast.makeText(context,"没有权限",Toast.LENGTH_LONG).show();
                    return;
                }

                switch (view1.getId()) {
                    case R.id.linear_01:
                        // Opening a row passes its id and the village to ChapterViewActivity.
                        Intent it = new Intent(context, ChapterViewActivity.class);
                        it.putExtra("c_id", view1.getTag().toString());
                        it.putExtra("village_id", village_id);
                        it.putExtra("village_title", village_title);
                        startActivity(it);
                        break;
                    case R.id.del_btn:
                        // Deletion runs only after the user confirms; cancel does nothing.
                        DialogUtils.showMyDialog(context, "提示", "确定删除此条内容？", "确定", "取消", new DialogUtils.DialogMessageClick2() {
                            @Override
                            public void onSureClick() {
                                deleteChapterThread(c_id);
                            }

                            @Override
                            public void onCancleClick() {

                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        }, context, "1");

        //下拉刷新
        chapterBgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {//下啦刷新
                // Page 1 is requested again after the adapter is cleared; the header closes as
                // soon as the request is sent, not when the reply arrives.
                p = 1;
                oaChapterListRecyclerAdapter.clear();//清空数据
                getChaterListData();
                chapterBgaRefresh.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {//加载更多
                // Example with pagecount 3: starting from p 1, the next two pulls fetch pages 2
                // and 3. At p 3 only the text changes, and false is returned so no loading-more
                // state begins.
                if (p < pagecount) {
                    p++;
                    getChaterListData();
                    return true;
                } else {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");//设置文字

                    return false;
                }
            }
        });

    }

    /**
     * 删除
     * @param c_id
     */
    public void deleteChapterThread(String c_id) {
        // Built like the list request from the village, row id and token, passed through
        // AppHttpOpenUrl.setHashMap. UtilTools.doThead then sends it with handleChapterDelete as
        // the receiver of the reply.
        String url = AppHttpOpenUrl.getUrl("Chapter/delete");
        HashMap<String, String> paramsClent = new HashMap<String, String>();
        paramsClent.put("village_id", village_id);
        paramsClent.put("c_id", c_id);
        paramsClent.put("token", token);
        paramsClent = AppHttpOpenUrl.setHashMap(paramsClent);
        UtilTools.doThead(handleChapterDelete, url, paramsClent);
    }


    private Handler handleChapterDelete = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle;
            bundle = msg.getData();
            String status = bundle.getString("status");
            bundle.getString("msg");
            // Both this outer status and the status inside data must be "0" before the row is
            // removed; only a failing outer status shows a toast.
            if ("0".equals(status)) {
                String vChapterContent = bundle.getString("data");
                chapterDelete(vChapterContent);

            } else {
                Toast.makeText(operationContext, "数据返回异常", Toast.LENGTH_SHORT).show();
            }

        }
    };
    private void chapterDelete(String vChapterContent){

        JSONObject json = JSON.parseObject(vChapterContent);
        String termsString = json.getString("status");
        // A non-zero inner status leaves the list unchanged and shows no message.
        if ("0".equals(termsString)) {
            oaChapterListRecyclerAdapter.refreshDataDelete(c_id);

            RxToast.showToast("删除成功");
        }
    }

    Handler mHandleChapterView = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Hidden before the status check, so a failed reply also removes the loading view.
            emptyLayout.hide();
            Bundle bundle;
            bundle = msg.getData();
            String status = bundle.getString("status");
            bundle.getString("msg");
            if ("0".equals(status)) {
                String str = bundle.getString("data");
                chapterDataManage(str);

            }  else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }

        }
    };
    private void getChaterListData() {
        url = AppHttpOpenUrl.getUrl("Chapter/index");
        HashMap<String, String> paramsClent = new HashMap<String, String>();
        paramsClent.put("village_id", village_id);
        // p is sent as text, so the page requested is whatever the refresh delegate or init last
        // set.
        paramsClent.put("p", p + "");
        paramsClent.put("c_type", c_type);
        paramsClent.put("token", token);
        paramsClent = AppHttpOpenUrl.setHashMap(paramsClent);
        UtilTools.doThead(mHandleChapterView, url, paramsClent);
    }
    /**
     * An empty data string is ignored. A parse failure here or in getChapterDataUpdate is caught
     * and dropped, so the list keeps its current rows.
     */
    private void chapterDataManage(String str){
        if (TextUtils.isEmpty(str)) {
            return;
        }
        try {
            JSONObject json = JSON.parseObject(str);
            chapterContent = json.getString("result");
            getChapterDataUpdate();
        } catch (Exception e) {
        }
    }
}
