/*
 * Shows one page at a time of the comments on a record, which is identified by the village, table
 * name and table id taken from the launching Intent, and lets the user up, delete or open the
 * replies of each comment. getThead posts the page number p to Comment/index, and mHandle passes
 * the JSON answer to getData and mainLayout, which fill the adapter and record pagecount. The
 * doSumit flag allows one list request at a time: it is set when a request goes out and cleared
 * when mHandle gets the answer. Pull-to-refresh, load-more, the error button and onResume all call
 * getThead after adjusting p, while the up and delete actions use their own handlers.
 */
package com.ralsatec.yeweihui.view.activity.Comment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.ralsatec.yeweihui.adapter.comment.CommentRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentActivity extends BaseActivity{


    @BindView(R.id.backBtn) ImageButton backBtn;
    @BindView(R.id.left_bar) LinearLayout leftBar;
    @BindView(R.id.top_title) Button topTitle;
    @BindView(R.id.content_bar) LinearLayout contentBar;
    @BindView(R.id.top_add) ImageButton topAdd;
    @BindView(R.id.right_bar) LinearLayout rightBar;
    @BindView(R.id.top_bar) LinearLayout topBar;
    @BindView(R.id.mCommentRecyclerView) RecyclerView mCommentRecyclerView;
    @BindView(R.id.bgacomment_refresh)
    BGARefreshLayout bgacommentRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    /**
     * Identifies the record whose comments are listed; read from the Intent, sent with every
     * request and passed on to RCommentActivity. A missing extra leaves the field null.
     */
    String village_id="";
    String tablieId="";
    String tableName="";
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;

     Context context;

    /**
     * True while a list request is in flight. getThead refuses to send while it is true, and
     * mHandle clears it after every answer, success or error.
     */
    Boolean doSumit=true;

    /**
     * Raw data string of the last list answer, parsed by getData and again by mainLayout.
     */
    String  comment="";

    private String token;

    @Override
    protected void onCreate(Bundle ins) {
        super.onCreate(ins);
        setContentView(R.layout.comment_layout);
        ButterKnife.bind(this);

            context=this;
            Intent intent = getIntent();
            if (intent != null) {
                village_id = intent.getStringExtra("village_id");
                tablieId=intent.getStringExtra("tablieId");
                tableName=intent.getStringExtra("tableName");
            }

        // Session token sent with every request; empty when none is stored under ui_token.
        token = SharedPreferences.getInstance().getString("ui_token","");

        dialogLoad = new ZLoadingDialog(context);
        dialogLoad.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY) // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色

        eventView();
        initRefresh();

        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getThead();
            }
        });
        emptyLayout.showLoading();
        // The flag starts out true, so it must be cleared here or the first getThead would only
        // show the wait toast.
        doSumit=false;
        p=1;
        getThead();

        topTitle.setText("议事评论列表");


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Goes back to page 1 and refetches whenever no list request is pending, so changes made
        // in RCommentActivity show on return. Right after onCreate the first request is normally
        // still pending, and this reload is skipped then.
        if((!doSumit)){
            p=1;
            commentRecyclerAdapter.clear();
            getThead();
        }
    }

    private void eventView(){
        //返回按钮
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }

    /**
     * Id of the last clicked row, taken from the view tag; delThread, upThread, the delete handler
     * and the reply screen all read it.
     */
    String  c_id="";
    CommentRecyclerAdapter  commentRecyclerAdapter;
    /**
     * p is the 1-based page last requested; pagecount is the last page number reported by the
     * server in mainLayout and bounds load-more.
     */
    int p;
    int pagecount;
    private void initRefresh() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgacommentRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);

        mCommentRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        mCommentRecyclerView.setHasFixedSize(true);
        mCommentRecyclerView.setNestedScrollingEnabled(false);

        commentRecyclerAdapter = new CommentRecyclerAdapter(context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
                c_id=view.getTag().toString();
                switch (view.getId()) {

                    case R.id.del_btn:
                        delThread();

                        break;
                    case R.id.up_btn:
                        upThread();

                        break;
                    // All three cases below open the same reply screen, with the clicked comment
                    // passed as parent c_pid.
                    case R.id.moremmcomment_btn:
                        Intent touchintent= new Intent(context, RCommentActivity.class);
                        touchintent.putExtra("c_pid", c_id);
                        touchintent.putExtra("village_id", village_id);
                        touchintent.putExtra("tableName", tableName);
                        touchintent.putExtra("tablieId", tablieId);
                        startActivity(touchintent);
                        break;
                    case R.id.rcomment_btn:
                        Intent touchintent2= new Intent(context, RCommentActivity.class);
                        touchintent2.putExtra("c_pid", c_id);
                        touchintent2.putExtra("village_id", village_id);
                        touchintent2.putExtra("tableName", tableName);
                        touchintent2.putExtra("tablieId", tablieId);
                        startActivity(touchintent2);
                        break;
                    case R.id.content_tv:
                        Intent touchintent3= new Intent(context, RCommentActivity.class);
                        touchintent3.putExtra("c_pid", c_id);
                        touchintent3.putExtra("village_id", village_id);
                        touchintent3.putExtra("tableName", tableName);
                        touchintent3.putExtra("tablieId", tablieId);
                        startActivity(touchintent3);
                        break;

                }
            }
        });

        bgacommentRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {


                // Pull-down reloads only after the user has paged past page 1: the list is
                // cleared, p goes back to 1 and page 1 is fetched. On page 1 the gesture just ends
                // with a notice and sends no request.
                if(p>1){
                    p=1;

                    commentRecyclerAdapter.clear();
                    getThead();
                    bgacommentRefresh.endRefreshing();
                }else{
                    bgacommentRefresh.endRefreshing();
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
                }


            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Example with pagecount 3: pulls at p=1 and p=2 fetch pages 2 and 3; at p=3 the
                // check fails, loading ends and false tells the layout that nothing more is
                // coming. After a fetch, mainLayout ends the loading state.
                if(p<pagecount){
                    p++;
                    getThead();
                }else{
                    bgacommentRefresh.endLoadingMore();
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }

                return true;
            }
        });

    }

    /**
     * Builds the request for page p and sends it through UtilTools.doThead, whose answer arrives
     * in mHandle. The table fields are concatenated with an empty string, so a null value is sent
     * as the text "null". While a request is pending, nothing is sent and a wait toast appears.
     */
    private void getThead(){
        String getUrl= AppHttpOpenUrl.getUrl("Comment/index");

        HashMap<String, String> map = new HashMap<>();
        map.put("village_id", village_id);
        map.put("p", p+"");
        map.put("tablename", tableName+"");
        map.put("tableid", tablieId+"");
        map.put("token", token);
        HashMap hashMap = AppHttpOpenUrl.setHashMap(map);
        if(!doSumit) {
            doSumit = true;
            UtilTools.doThead(mHandle,getUrl,hashMap);

        }else{
            Toast.makeText(context,"请等待提交",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Receives every list answer. A transport status other than "0" shows the error view with the
     * server msg, and its button retries getThead. Clearing doSumit at the end lets getThead send
     * again in both cases.
     */
    Handler mHandle=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            emptyLayout.hide();

            Bundle bundle=msg.getData();
            String status=bundle.getString("status");
            String m=bundle.getString("msg");
            if("0".equals(status)){
                String comment1=bundle.getString("data");

                getData(comment1);
            }else{
                emptyLayout.showError(R.drawable.ic_error,m);
            }
            doSumit=false;
        }
    };

    private void getData(String comment1){
        try {
            comment=comment1;
            // This parse only checks that the text is JSON; a failure here or anywhere in
            // mainLayout shows the parse error.
            JSONObject json=JSON.parseObject(comment);
            mainLayout();
        }catch (Exception e){
            emptyLayout.showError(R.drawable.ic_error,"数据解析错误!");
        }
    }

    private void mainLayout(){
        JSONObject json=JSON.parseObject(comment);
        // Expects a JSON object with result.count, result.pagecount and result.list. A missing
        // result or count throws and is caught in getData.
        Integer total=Integer.parseInt((json.getJSONObject("result")).getString("count"));
        // A count of 0 leaves pagecount unchanged and shows the empty view.
        if(total>0){
            pagecount=Integer.parseInt((json.getJSONObject("result")).getString("pagecount"));
            List<Map<String, String>> data = new ArrayList<>();
            data = ParentBusiness.dataMakeJsonToArray(json.getString("result"),"list");
            // The adapter is attached here, once a non-empty page arrives, rather than in
            // initRefresh.
            mCommentRecyclerView.setAdapter(commentRecyclerAdapter);
            commentRecyclerAdapter.setData(data);
        }else{
            emptyLayout.showEmpty();
        }
        // A load-more gesture stays open until this point, so it ends only after the new page is
        // applied.
        if (bgacommentRefresh.isLoadingMore()) {
            bgacommentRefresh.endLoadingMore();
        }
    }


    //初始化进度圆环
    ZLoadingDialog dialogLoad;

    /**
     * Result of the up action. Success needs both the transport status and the status inside the
     * returned JSON to be "0"; otherwise the server's msg is shown. Page 1 is then reloaded, so the
     * new count shows.
     */
    Handler mHandleViewCommentUp=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            dialogLoad.dismiss();

            Bundle bundle=msg.getData();
            String status=bundle.getString("status");
            String m=bundle.getString("msg");
            if("0".equals(status)){
                String comment1=bundle.getString("data");
                try {

                    JSONObject json=JSON.parseObject(comment1);
                    String sta=json.getString("status");

                    if("0".equals(sta)){
                        Toast.makeText(context,"保存成功",Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(context,json.getString("msg"),Toast.LENGTH_SHORT).show();
                    }

                }catch (Exception e){
                    Toast.makeText(context,"数据返回异常",Toast.LENGTH_SHORT).show();
                }
                p=1;
                getThead();
            }else{
                Toast.makeText(context,"数据返回异常",Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Sends the up action for c_id. Unlike getThead it ignores doSumit, so it can run while a list
     * request is pending; its answer goes to mHandleViewCommentUp.
     */
    private void upThread(){
        String getUrl=AppHttpOpenUrl.getUrl("Comment/doUp");

        HashMap<String, String> map = new HashMap<>();
        map.put("village_id", village_id);
        map.put("c_id", c_id);
        map.put("token", token);
        HashMap hashMap = AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(mHandleViewCommentUp,getUrl,hashMap);

    }

    /**
     * Reports the delete result the same way as the up handler but does not reload; instead the
     * row with c_id is removed from the adapter after every answer, including failures.
     */
    Handler mHandleViewCommentDel=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            dialogLoad.dismiss();

            Bundle bundle=msg.getData();
            String status=bundle.getString("status");
            String m=bundle.getString("msg");
            if("0".equals(status)){
                String comment1=bundle.getString("data");
                try {

                    JSONObject json=JSON.parseObject(comment1);
                    String sta=json.getString("status");

                    if("0".equals(sta)){
                        Toast.makeText(context,"删除成功",Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(context,json.getString("msg"),Toast.LENGTH_SHORT).show();
                    }

                }catch (Exception e){
                    Toast.makeText(context,"数据返回异常",Toast.LENGTH_SHORT).show();
                }
            }else{
                Toast.makeText(context,"数据返回异常",Toast.LENGTH_SHORT).show();
            }
            commentRecyclerAdapter.deleteRefreshData(c_id);
        }
    };

    /**
     * Sends the delete for the comment in c_id; like upThread it bypasses the doSumit check.
     */
    private void delThread(){
        String getUrl= AppHttpOpenUrl.getUrl("Comment/delete");

        HashMap<String, String> map = new HashMap<>();
        map.put("village_id", village_id);
        map.put("c_id", c_id);
        map.put("token", token);
        HashMap hashMap = AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(mHandleViewCommentDel,getUrl,hashMap);

    }



}
