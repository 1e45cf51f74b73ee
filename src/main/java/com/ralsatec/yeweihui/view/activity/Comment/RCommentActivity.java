/*
 * Shows one comment in a list header with the paged list of comments under it, and lets the user
 * post a new comment, send Comment/doUp for a row, or delete a row or the top comment. The intent
 * extras village_id, tablieId, tableName and c_pid plus the stored ui_token are the parameters for
 * every request. Each server call goes through UtilTools.doThead with a Handler that reads a
 * Bundle of status, msg and data. getThead loads page p into mHandle, and mainLayout then fills
 * the header and passes the list to RCommentRecyclerAdapter. The doSumit flag keeps two list loads
 * from overlapping.
 */
package com.ralsatec.yeweihui.view.activity.Comment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.comment.RCommentRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.FullyLinearLayoutManager;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fields below the bound views hold the request parameters, the paging state and the header
 * views that the handlers share.
 */
public class RCommentActivity extends BaseActivity {

    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.payto)
    ImageButton payto;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.add_villageyeweihui)
    Button addVillageyeweihui;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.mCommentRecyclerView)
    RecyclerView mCommentRecyclerView;
    @BindView(R.id.bgacomment_refresh)
    BGARefreshLayout bgacommentRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.comment_content)
    EditText commentContent;
    @BindView(R.id.comment_btn)
    Button commentBtn;
    @BindView(R.id.bottom_linear)
    RelativeLayout bottomLinear;
    private String token;
    Context context;
    ZLoadingDialog dialogLoad;
    /**
     * Intent extras that identify the comment list. They go into every list and post request, and
     * if the intent lacks an extra the field becomes null rather than keeping its empty default.
     */
    String village_id = "";
    String tablieId = "";
    String c_pid = "";
    String tableName = "";
    /**
     * Current 1-based page, sent as p. pagecount is the page total from the last non-empty
     * response and stays 0 until one arrives, so load-more does nothing before then.
     */
    int p = 1;
    int pagecount = 0;
    RCommentRecyclerAdapter commentRecyclerAdapter;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    /**
     * Views inside the inflated list header, looked up once in initRefresh and filled by
     * mainLayout with the top comment.
     */
    CircleImageView ico_top;
    TextView name_tv;
    TextView content_tv;
    TextView time_tv;
    TextView up_btn;
    TextView rcomment_btn;
    ImageView vm_c1;
    ImageView vm_c5;
    ImageView vm_c3;
    ImageView vm_c7;
    TextView del_btn;
    /**
     * Set to 2 only by the header's delete button. The delete handler then closes the screen with
     * result 101 instead of removing a row.
     */
    int topDelete = 0;
    /**
     * Busy flag for getThead, true while a list request is in flight. It starts true, so onCreate
     * must clear it before the first load or that load is refused.
     */
    Boolean doSumit = true;
    /**
     * Raw data string from the last successful list response, parsed by mainLayout.
     */
    String comment = "";
    /**
     * Target id for Comment/doUp and Comment/delete. Row clicks set it from the view tag, the
     * header delete copies top_c_id, and every mainLayout run overwrites it with the top comment's
     * id, so it must be set right before each call.
     */
    String c_id = "";
    String top_c_id = "";
    /**
     * Text read from commentContent when send is pressed, then posted by saveCommentThread.
     */
    String comment_content = "";



    /**
     * Reads the extras and token before eventView and initRefresh wire up the views, then starts
     * the first page load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rcomment);
        ButterKnife.bind(this);
        this.context = this;
        Intent i = getIntent();
        if (i != null) {
            village_id = i.getStringExtra("village_id");
            tablieId = i.getStringExtra("tablieId");
            tableName = i.getStringExtra("tableName");
            c_pid = i.getStringExtra("c_pid");
        }
        token = SharedPreferences.getInstance().getString("ui_token","");
        dialogLoad = new ZLoadingDialog(context);
        dialogLoad.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间
                .setDialogBackgroundColor(Color.parseColor("#CC111111")) // 设置背景色
                ;

        eventView();
        initRefresh();
        doSumit = false;
        getThead();
        topTitle.setText("评论回复列表");
    }

    /**
     * Back closes the screen. Send posts the typed text, but if the text is empty a dialog asks
     * for content and nothing is sent.
     */
    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comment_content = commentContent.getText().toString();
                if(comment_content==null){
                    DialogUtils.showMyDialog(context,"提示","请输入内容!","确定","",null);
                    return;
                }
                if(TextUtils.isEmpty(comment_content)){
                    DialogUtils.showMyDialog(context,"提示","请输入内容!","确定","",null);
                    return;
                }
                saveCommentThread();
            }
        });
    }

    private void initRefresh() {
        //刷新控件，下拉和上拉
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgacommentRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        mCommentRecyclerView.setLayoutManager(new FullyLinearLayoutManager(context, RecyclerView.VERTICAL, false));
        mCommentRecyclerView.setHasFixedSize(true);
        mCommentRecyclerView.setNestedScrollingEnabled(false);
        // Row buttons report back here. The clicked view's tag carries that row's comment id,
        // which goes into c_id before the request starts.
        commentRecyclerAdapter = new RCommentRecyclerAdapter(context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View fromView) {
                c_id=fromView.getTag().toString();
                switch(fromView.getId()){
                    case R.id.up_btn:
                        dialogLoad.show();
                        upThread();
                        break;
                    case R.id.del_btn:
                        dialogLoad.show();
                        delThread();
                        break;
                }

            }
        });

        // The header shows the top comment above the list, and its views are kept in fields so
        // mainLayout can fill them after each load.
        View headerView_flavour1 = LayoutInflater.from(context).inflate(R.layout.commentreplay_header_layout, null);
        commentRecyclerAdapter.setHeaderView(headerView_flavour1);

        ico_top = (CircleImageView) headerView_flavour1.findViewById(R.id.ico_top);
        name_tv = (TextView) headerView_flavour1.findViewById(R.id.name_tv);
        content_tv = (TextView) headerView_flavour1.findViewById(R.id.content_tv);
        time_tv = (TextView) headerView_flavour1.findViewById(R.id.time_tv);
        up_btn = (TextView) headerView_flavour1.findViewById(R.id.up_btn);
        rcomment_btn = (TextView) headerView_flavour1.findViewById(R.id.rcomment_btn);
        del_btn = (TextView) headerView_flavour1.findViewById(R.id.del_btn);
        // Header delete removes the top comment itself. Unlike a row delete, it does not show the
        // loading dialog first.
        del_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the top comment's id, which mainLayout keeps in top_c_id.
                c_id = top_c_id;
                delThread();
                // mHandleViewCommentDel reads this flag when the reply arrives and closes the
                // screen.
                topDelete=2;
            }
        });
        // The header's up button is hidden, so the top comment offers no up action here.
        up_btn.setVisibility(View.GONE);
        vm_c1 = (ImageView) headerView_flavour1.findViewById(R.id.vm_c1);
        vm_c5 = (ImageView) headerView_flavour1.findViewById(R.id.vm_c5);
        vm_c3 = (ImageView) headerView_flavour1.findViewById(R.id.vm_c3);
        vm_c7 = (ImageView) headerView_flavour1.findViewById(R.id.vm_c7);


        bgacommentRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down reloads only after paging forward. With p = 3, p resets to 1, the list
                // is cleared and page 1 is fetched. With p = 1 it just stops the spinner and shows
                // the first-page text.
                if (p > 1) p = 1;
                else {
                    bgacommentRefresh.endRefreshing();
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
                    return;
                }
                commentRecyclerAdapter.clear();
                getThead();
                bgacommentRefresh.endRefreshing();

            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Load-more fetches the next page while p < pagecount; for example, p = 2 with
                // pagecount 3 becomes 3. Returning true leaves the loading state open until
                // mainLayout calls endLoadingMore. On the last page it stops at once and returns
                // false.
                if (p < pagecount) {
                    p = p + 1;
                    getThead();

                    return true;
                } else {
                    bgacommentRefresh.endLoadingMore();
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
            }
        });
        mCommentRecyclerView.setAdapter(commentRecyclerAdapter);
    }

    /**
     * Requests page p of the list for this village, table, record and c_pid. The reply is handled
     * in mHandle.
     */
    private void getThead() {
        String url = AppHttpOpenUrl.getUrl("Comment/indexpid");
        HashMap<String, String> map = new HashMap<>();
        map.put("village_id", village_id);
        map.put("p", ""+p);
        map.put("tablename", ""+tableName);
        map.put("tableid", ""+tablieId);
        map.put("c_pid", ""+c_pid);
        map.put("token", token);
        HashMap<String, String> newmap = AppHttpOpenUrl.setHashMap(map);
        // While doSumit is true the call only shows a toast and sends nothing. Otherwise it marks
        // a request as in flight, and mHandle clears the mark on any reply.
        if(doSumit){
            Toast.makeText(context, "请等待提交", Toast.LENGTH_SHORT).show();
            return;
        }else{
            doSumit = true;
        }

        UtilTools.doThead(mHandle, url, newmap);
    }

    /**
     * A status other than "0" shows msg in the empty layout, and "0" passes data to getData.
     * doSumit is cleared in both cases so the next load can run.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle resbundle = msg.getData();
            String status = resbundle.getString("status");
            String msg1 = resbundle.getString("msg");
            if (!"0".equals(status)) {
                emptyLayout.showError(R.drawable.ic_error, msg1);
            } else {
                String data = resbundle.getString("data");
                getData(data);
            }
            doSumit= false;

        }
    };

    /**
     * Any exception from parsing or filling the header, such as a missing result or vo or a
     * non-numeric c_time, is caught here and printed. Filling stops at that point.
     */
    private void getData(String data) {
        try {
            comment = data;
            mainLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Reads comment as result → vo, count, pagecount and list. vo fills the header and the title,
     * and list goes to the adapter.
     */
    private void mainLayout() {
        JSONObject result = JSON.parseObject(comment);
        JSONObject datalist = result.getJSONObject("result");
        JSONObject vo = datalist.getJSONObject("vo");
        // The avatar load has its own try, so a failure here does not stop the rest of the header
        // from filling.
        try {
            Picasso.with(context).load(vo.getString("top_pic"))
                    .placeholder(R.mipmap.no_pic)
                    .error(R.mipmap.no_pic)
                    .into(ico_top);
        }catch (Exception e){
            e.printStackTrace();
        }
        name_tv.setText(vo.getString("users_name"));
        content_tv.setText(vo.getString("c_content"));

        Long c_time = Long.valueOf(vo.getString("c_time")) ;
        vo.getString("manager");
        c_id = vo.getString("c_id");
        // Kept apart from c_id so that the header delete still has the top comment's id after a
        // row click changes c_id.
        top_c_id = c_id;

        // elapsed is divided by 60 twice to get hours, so it is treated as seconds. For example, 5400
        // gives hours 1 and minutes 90, so the text is "1小时前", and 1800 gives "30分钟前".
        Long elapsed = Long.valueOf(dateUtils.getCurTimeLong())-c_time;
        int hours = (int)(elapsed/60/60);
        int minutes = (int)(elapsed/60);
        // Past one hour the text moves in steps: 2 hours shows "3小时前", 3 or 4 hours shows "5小时前",
        // and 5 or more shows c_time formatted as a date.
        if(hours<1){
            //分钟前
            time_tv.setText(minutes+"分钟前");
        }else if(hours<2){
            //1小时前
            time_tv.setText("1小时前");
        }else if(hours <3){
            time_tv.setText("3小时前");
        }else if(hours<5){
            time_tv.setText("5小时前");
        }else{
            String t = dateUtils.getDateToString(vo.getString("c_time"),"yyyy-MM-dd HH:mm");
            time_tv.setText(t);
        }

        up_btn.setText(vo.getString("c_up"));
        rcomment_btn.setText(vo.getString("c_num"));
        // The title carries the comment count c_num from vo.
        topTitle.setText("评论回复("+vo.getString("c_num")+")条");

        int totalrow = Integer.parseInt(datalist.getString("count"));
        // When count is 0, the adapter and pagecount keep their previous values.
        if (totalrow > 0) {
            List<Map<String, String>> bgarealist = new ArrayList<>();
            // pagecount sets the limit for load-more. parseInt throws if the value is absent, and
            // getData catches that.
            pagecount = Integer.parseInt(datalist.getString("pagecount"));
            bgarealist = ParentBusiness.dataMakeJsonToArray(result.getString("result"), "list");
            commentRecyclerAdapter.setData(bgarealist);
        }
        // Closes a load-more that the delegate left open by returning true.
        if(bgacommentRefresh.isLoadingMore()==true){
            bgacommentRefresh.endLoadingMore();
        }
    }
    /**
     * Handles Comment/doUp replies. The outer status is the request result, and the data JSON
     * carries its own status and msg. Page 1 is reloaded only when the outer status is "0", after
     * a toast of the outcome.
     */
    Handler mHandleViewCommentUp=new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialogLoad.dismiss();
            Bundle data=msg.getData();
            String status	=	data.getString("status");
            data.getString("msg");

            if(!"0".equals(status)){
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }else{
                String dataJson= data.getString("data");
                try {
                    JSONObject parseObject = JSON.parseObject(dataJson);
                    if("0".equals(parseObject.getString("status"))){
                        Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(context, parseObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                }
                // The reload starts from the first page. The adapter is not cleared here, unlike
                // pull-down and the post handler.
                p = 1;
                getThead();
            }

        };
    };
    /**
     * Handles Comment/delete replies with the same two-level status check as the up handler.
     */
    Handler mHandleViewCommentDel=new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialogLoad.dismiss();
            Bundle data=msg.getData();
            String status	=	data.getString("status");
            data.getString("msg");

            if(!"0".equals(status)){
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }else{
                String dataJson= data.getString("data");
                try {
                    JSONObject parseObject = JSON.parseObject(dataJson);
                    if("0".equals(parseObject.getString("status"))){
                        Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(context, parseObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                }
            }
            // Runs whatever the status. A header delete returns result 101 and closes the screen,
            // and a row delete calls deleteRefreshData with the row's c_id.
            if(topDelete==2){
                setResult(101);
                finish();
            }else{
                commentRecyclerAdapter.deleteRefreshData(c_id);
            }


        };
    };
    /**
     * Sends Comment/doUp for c_id. The caller must set c_id first and show dialogLoad, which
     * mHandleViewCommentUp dismisses.
     */
    private void upThread(){
        String url = AppHttpOpenUrl.getUrl("Comment/doUp");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("village_id",village_id);
        map.put("c_id",c_id);
        map.put("token",token);
        HashMap<String, String> newmap = AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(mHandleViewCommentUp, url, newmap);
    }
    /**
     * Sends Comment/delete for c_id, and mHandleViewCommentDel handles the reply.
     */
    private void delThread(){
        String url = AppHttpOpenUrl.getUrl("Comment/delete");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("village_id",village_id);
        map.put("c_id",c_id);
        map.put("token",token);
        HashMap<String, String> newmap = AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(mHandleViewCommentDel, url, newmap);
    }
    /**
     * Handles Comment/update. When the outer status is "0" it toasts the outcome, empties the
     * input, clears the list and reloads page 1.
     */
    Handler mHandleViewComment=new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data=msg.getData();
            String status	=	data.getString("status");
            data.getString("msg");

            if(!"0".equals(status)){
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }else{
                String dataJson= data.getString("data");
                try {
                    JSONObject parseObject = JSON.parseObject(dataJson);
                    if("0".equals(parseObject.getString("status"))){
                        Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(context, parseObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                }
                commentContent.setText("");
                commentRecyclerAdapter.clear();
                p=1;
                getThead();
            }

        };
    };
    /**
     * Posts comment_content under c_pid for the same table and record as the list request. The
     * keys here are c_tablename and c_tableid, not tablename and tableid.
     */
    private void saveCommentThread(){
        String url = AppHttpOpenUrl.getUrl("Comment/update");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("village_id",village_id);
        map.put("c_content",comment_content);
        map.put("c_tablename",tableName);
        map.put("c_tableid",tablieId);
        map.put("c_pid",c_pid);
        map.put("token",token);
        HashMap<String, String> newmap = AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(mHandleViewComment, url, newmap);
    }

}
