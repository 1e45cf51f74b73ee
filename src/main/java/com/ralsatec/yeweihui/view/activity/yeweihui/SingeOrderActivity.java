/*
 * Shows one voting item with its vote counts, pictures and comments, and lets the user vote,
 * comment, like, delete comments and share. Every request is handed to UtilTools.doThead together
 * with one of the Handler fields, and that handler reads "status", "msg" and "data" from the
 * message bundle. getViewThread loads the detail; baseDataView and viewContent draw it, and
 * viewContent then calls getCheckMainThread. checkDataMain stores ye, yememberlevel, p and plevel,
 * which doPower and the vote buttons read before any vote or like is sent. The vote, comment and
 * like handlers reload the whole detail after replying, while delete updates the comment adapter
 * in place.
 */
package com.ralsatec.yeweihui.view.activity.yeweihui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.comment.CommentRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.photoGridView.PicAdapter;
import com.ralsatec.yeweihui.common.CameraTool;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.AppYeweihuiStatus;
import com.ralsatec.yeweihui.include.ClickCheck;
import com.ralsatec.yeweihui.include.SoftKeyBoardListener;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.ui.MyListView;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.ShareUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.Comment.CommentActivity;
import com.ralsatec.yeweihui.view.activity.Comment.RCommentActivity;
import com.ralsatec.yeweihui.view.activity.bigPic.SpaceImageDetailActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity whose views are bound by ButterKnife in onCreate. The fields t_id, village_id, token,
 * ok, c_id and the four level strings are shared by the request methods and their handlers.
 */
public class SingeOrderActivity extends BaseActivity {


    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.scrolview)
    ScrollView scrolview;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.content_edit)
    EditText contentEdit;
    @BindView(R.id.linear_04)
    LinearLayout linear04;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.ico_top)
    CircleImageView icoTop;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.chartPic)
    ImageView chartPic;
    @BindView(R.id.listView)
    MyListView listView;
    @BindView(R.id.num_btn)
    TextView numBtn;
    @BindView(R.id.start_time_tv)
    TextView startTimeTv;
    @BindView(R.id.end_time_tv)
    TextView endTimeTv;
    @BindView(R.id.agent_num)
    TextView agentNum;
    @BindView(R.id.against_num)
    TextView againstNum;
    @BindView(R.id.reply_btn)
    Button replyBtn;
    @BindView(R.id.more_comment_btn)
    TextView moreCommentBtn;
    @BindView(R.id.top_add)
    ImageButton topAdd;//分享
    @BindView(R.id.comment_title_tv0)
    TextView commentTitleTv0;
    @BindView(R.id.agreed)
    ImageView agreed;
    @BindView(R.id.vm_c3)
    ImageView vmC3;
    @BindView(R.id.vm_c1)
    ImageView vmC1;
    @BindView(R.id.vm_c5)
    ImageView vmC5;
    @BindView(R.id.vm_c7)
    ImageView vmC7;
    @BindView(R.id.iv_agreed_ico)
    ImageView iv_agreed_ico;
    @BindView(R.id.against)
    ImageView against;
    @BindView(R.id.iv_against_ico)
    ImageView iv_against_ico;
    /**
     * Tappable placeholder in the collapsed comment bar; tapping it swaps in the edit bar that
     * holds contentEdit.
     */
    @BindView(R.id.content_to)
    EditText content_to;

    /**
     * The whole comment bar; its visibility is set only by checkDataMain.
     */
    @BindView(R.id.ll_pinglun)
    RelativeLayout ll_pinglun;
    @BindView(R.id.rl_nopinglun)
    RelativeLayout rl_nopinglun;
    @BindView(R.id.m_comment_RecyclerView)
    RecyclerView mCommentRecyclerView;

    /**
     * Overlay shown while the edit bar is open; tapping it hides the keyboard.
     */
    @BindView(R.id.view_top)
    View view_top;
    @BindView(R.id.rl_totop)
    RelativeLayout rl_totop;
    @BindView(R.id.ll_pinglun_edit)
    LinearLayout ll_pinglun_edit;
    @BindView(R.id.ll_pinglun_click)
    LinearLayout ll_pinglun_click;
    /**
     * Shows the ended, not-started or ongoing icon, chosen in baseDataView from the item's start
     * and end times.
     */
    @BindView(R.id.voteStatusNumBtn)
    ImageView voteStatusNumBtn;
    @BindView(R.id.tv_pinglun_num)
    TextView tv_pinglun_num;
    /**
     * Shown instead of llWeitou when the detail reports is_voted "1".
     */
    @BindView(R.id.ll_yitou)
    LinearLayout llYitou;
    @BindView(R.id.ll_weitou)
    LinearLayout llWeitou;
    @BindView(R.id.count_vote_tv)
    TextView countVoteTv;
    /**
     * Agree share of all votes; its maximum and progress are set in baseDataView.
     */
    @BindView(R.id.pro_load)
    ProgressBar proLoad;

    Context context;
    /**
     * t_id and village_id default to "0" and are replaced by the launching intent's extras. ok is
     * set to "2" by the agreed button and to "1" by the against button, and doVoteSumit sends it.
     * content carries the comment text to saveCommentThread. c_id holds the id of the comment last
     * tapped, which delThread and upThread read.
     */
    String t_id="0",village_id="0",village_title="",ok="",content="",c_id="";
    /**
     * Shown before the vote, comment and like requests; each of their handlers dismisses it.
     */
    ZLoadingDialog dialog;

    /**
     * Replaced by a new adapter on every viewContent call; the delete handler updates whichever
     * instance is current.
     */
    CommentRecyclerAdapter commentRecyclerAdapter;
    CameraTool cameraTool;
    /**
     * All four stay "0" until checkDataMain fills them from the level query. With ye at "0",
     * doPower refuses every vote and like, so those actions stay blocked until that reply arrives.
     */
    String ye="0",yememberlevel="0",p="0",plevel="0";
    /**
     * Read once in onCreate and sent with every request, either as a param or as a URL path
     * segment.
     */
    String token="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_singe_order_layout);
        // Binding must happen before eventView, which attaches listeners to the bound views.
        ButterKnife.bind(this);
        context = this;
        cameraTool  = new CameraTool();
        token = SharedPreferences.getInstance().getString("ui_token", "");
        eventView();
        //获取上一个activity传递的参数
        Intent fromWhere = getIntent();
        // getStringExtra returns null for a missing extra, so a launch without "t_id" or
        // "village_id" replaces the "0" default with null.
        if (fromWhere != null) {
            t_id = fromWhere.getStringExtra("t_id");
            village_id = fromWhere.getStringExtra("village_id");
        }
        topTitle.setText("议事详情");

        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色

        // Retry from the error state re-sends only the detail request.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getViewThread();
            }
        });
        // The loading state lasts until mHandleView gets any reply, because it hides emptyLayout
        // before it looks at the status.
        emptyLayout.showLoading();
        // finish() only schedules closing, so the remaining steps of onCreate still run.
        if(TextUtils.isEmpty(token)){
            finish();
        }
        getViewThread();
        // Clears the shared AppYeweihuiStatus.doRefresh flag once the first load has been
        // requested.
        AppYeweihuiStatus.doRefresh = false;

        //软键盘显示/隐藏时切换评论栏
        SoftKeyBoardListener.setListener(SingeOrderActivity.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            // While the keyboard is up, the collapsed bar is hidden and the edit bar and overlay
            // are shown; keyBoardHide reverses all three.
            @Override
            public void keyBoardShow(int height) {
                ll_pinglun_click.setVisibility(View.GONE);
                ll_pinglun_edit.setVisibility(View.VISIBLE);
                view_top.setVisibility(View.VISIBLE);
            }
            @Override
            public void keyBoardHide(int height) {
                ll_pinglun_click.setVisibility(View.VISIBLE);
                ll_pinglun_edit.setVisibility(View.GONE);
                view_top.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Called once from onCreate after binding. It attaches the listeners for back, the comment
     * bar, scroll to top, share, both vote buttons, comment posting and the full comment list.
     */
    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Opens the edit bar directly and toggles the keyboard; the keyboard listener set in
        // onCreate then keeps the bars in the same state.
        content_to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_pinglun_click.setVisibility(View.GONE);
                ll_pinglun_edit.setVisibility(View.VISIBLE);
                view_top.setVisibility(View.VISIBLE);
                contentEdit.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.toggleSoftInput(0, 0);
                }
            }
        });

        rl_totop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrolview.smoothScrollTo(0, 0);
            }
        });

        // Hides the keyboard through the window token of the focused view; the keyboard listener
        // then collapses the edit bar.
        view_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View view= SingeOrderActivity.this.getCurrentFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        });

        //分享
        topAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh ShareUtils is created on every tap and stored in uts, which
                // onPostExecute and onDestroy use.
                uts = new ShareUtils(SingeOrderActivity.this);
                // A true result from applyWritePermission does nothing here.
                // onRequestPermissionsResult runs the same download and share when request code
                // criticalpermission comes back granted.
                if (cameraTool.applyWritePermission(SingeOrderActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, criticalpermission)) {
                } else {
                    AsyncTask<Void, Void, Bitmap> getBitmap = new AsyncTask<Void, Void, Bitmap>() {
                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                        }

                        @Override
                        protected Bitmap doInBackground(Void... params) {
                            try {
                                URL url = new URL("http://img.owners-portal.example/Public/shanghai.png");
                                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                                conn.setRequestMethod("GET");
                                // Both timeouts are 8 * 1024 = 8192 milliseconds.
                                conn.setConnectTimeout(8 * 1024);
                                conn.setReadTimeout(8 * 1024);
                                // A non-200 reply or any thrown exception yields a null bitmap,
                                // which onPostExecute still hands to the share helper.
                                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                                    return BitmapFactory.decodeStream(conn.getInputStream());
                                } else {
                                    return null;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                return null;
                            }
                        }

                        @Override
                        protected void onPostExecute(Bitmap bitmap) {
                            uts.setImageDrawable(bitmap);
                            // The share title is the item title with a suffix added. The link
                            // carries t_id, the gov_id stored in preferences and village_id.
                            uts.showShareDialog(titleTv.getText().toString() + "议事", titleTv.getText().toString(), "http://h5.owners-portal.example/Down/transactions/t_id/" + t_id + "/gov_id/" + SharedPreferences.getInstance().getString("gov_id", "") + "/village_id/" + village_id);
                            super.onPostExecute(bitmap);
                        }
                    };
                    getBitmap.execute();
                }

            }
        });

        // Voting in favour: doPower must pass first. Then ok becomes "2", and yememberlevel "3",
        // "0" or "1" each stop with a toast instead of sending.
        agreed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(doPower()==0){
                    return;
                }
                ok = "2";
                if("3".equals(yememberlevel)){
                    RxToast.showToast("您是家人身份，暂无权限投票");
                }else if("0".equals(yememberlevel)){
                    RxToast.showToast("您不是业主身份，暂无权限投票");
                }else if("1".equals(yememberlevel)){
                    RxToast.showToast("您的房源认证还没审核通过，暂无权限投票");
                }else{
                    dialog.show();
                    doVoteSumit();
                }

            }
        });

        // Voting against sets ok to "1". After doPower passes, only yememberlevel "3" is refused
        // before the vote is sent.
        against.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(doPower()==0){
                    return;
                }
                ok = "1";
                if("3".equals(yememberlevel)){
                    RxToast.showToast("您是家人身份，暂无权限投票");
                }else{
                    dialog.show();
                    doVoteSumit();
                }

            }
        });

        //发表评论
        replyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is copied into content because saveCommentThread clears the edit box
                // before it builds its params.
                content = contentEdit.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    DialogUtils.showMyDialog(context,"提示","请输入内容!","确定","",null);
                } else {
                    dialog.show();
                    saveCommentThread();
                }
            }
        });

        moreCommentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isFastClick returns true the tap is dropped, so rapid repeats open only one
                // list.
                if (ClickCheck.isFastClick()) {
                    return;
                }
                // Passes the item id, the table name "Transactions" and the village id under the
                // keys tablieId, tableName and village_id.
                Intent goCommentList = new Intent(context,CommentActivity.class);
                goCommentList.putExtra("tablieId",t_id);//记录id
                goCommentList.putExtra("tableName","Transactions");//表名
                goCommentList.putExtra("village_id",village_id);//小区id
                startActivity(goCommentList);
            }
        });
    }

    /**
     * Request code that links applyWritePermission with onRequestPermissionsResult for the storage
     * permission answer.
     */
    private static final int criticalpermission = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == criticalpermission) {
            // If granted, repeats the image download and share dialog from the share button's
            // listener; if refused, a toast explains that sharing is unavailable.
            if (cameraTool.resultPermission(requestCode, permissions, grantResults, SingeOrderActivity.this)) {
                AsyncTask<Void, Void, Bitmap> getBitmap = new AsyncTask<Void, Void, Bitmap>() {
                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                    }

                    @Override
                    protected Bitmap doInBackground(Void... params) {
                        try {
                            URL url = new URL("http://img.owners-portal.example/Public/shanghai.png");
                            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                            conn.setRequestMethod("GET");
                            conn.setConnectTimeout(8 * 1024);
                            conn.setReadTimeout(8 * 1024);
                            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                                return BitmapFactory.decodeStream(conn.getInputStream());
                            } else {
                                return null;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return null;
                        }
                    }

                    @Override
                    protected void onPostExecute(Bitmap bitmap) {
                        uts.setImageDrawable(bitmap);
                        uts.showShareDialog(titleTv.getText().toString() + "议事", titleTv.getText().toString(), "http://h5.owners-portal.example/Down/transactions/t_id/" + t_id + "/gov_id/" + SharedPreferences.getInstance().getString("gov_id", "") + "/village_id/" + village_id);
                        super.onPostExecute(bitmap);
                    }
                };
                getBitmap.execute();
            } else {
                RxToast.showToast("你禁止了储存权限，无法进行分享");
            }
        }
    }

    /**
     * Set by the share button tap; the permission result and onDestroy both reach the share helper
     * through this field.
     */
    private ShareUtils uts;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the share dialog as the activity goes away.
        uts.dismisssShareDialog();
    }

    /**
     * Requests the item detail with village_id, t_id and token. AppHttpOpenUrl.setHashMap returns
     * the map that is actually sent, and mHandleView gets the reply. The vote, comment and like
     * handlers call this again so the page redraws with fresh counts.
     */
    private void getViewThread(){
        String urlString = AppHttpOpenUrl.getUrl("Transactions/view");
        HashMap<String,String> params = new HashMap<>();
        params.put("village_id",village_id);
        params.put("t_id",t_id);
        params.put("token",token);
        params = AppHttpOpenUrl.setHashMap(params);
        UtilTools.doThead(mHandleView,urlString,params);
    }

    /**
     * Created as a field with no Looper argument, so it is bound to the thread that builds the
     * activity. Bundle status "0" only means a reply arrived; baseDataView then checks the JSON
     * body's own status.
     */
    Handler mHandleView = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Hidden on any reply, so a failed load leaves only the toast and no error view with
            // its retry button.
            emptyLayout.hide();
            Bundle data = msg.getData();
            String status = data.getString("status");
            String message = data.getString("msg");
            if ("0".equals(status)) {
                String dataResult = data.getString("data");
                baseDataView(dataResult);
            }else{
                Toast.makeText(context,"数据返回异常",Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Fills the page from the detail reply: title, content, vote state, counts, initiator, avatar,
     * time, chart and voting period. A server status other than "0", or any failure outside the
     * inner try blocks, puts emptyLayout into an error state.
     */
    private void baseDataView(String data){
        if(TextUtils.isEmpty(data)){
            Toast.makeText(context,"返回值失败",Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject jsonObject = JSON.parseObject(data);
            if("0".equals(jsonObject.getString("status"))) {
                JSONObject result = jsonObject.getJSONObject("result");
                JSONObject vo = result.getJSONObject("vo");
                titleTv.setText(vo.getString("t_title"));
                contentTv.setText(vo.getString("t_content"));
                String is_voted=vo.getString("is_voted");//是否已投票，1为已投
                String is_favor=vo.getString("is_favor");//是否同意，1为同意
                // is_voted "1" shows the voted panel, with the chosen side's icon highlighted
                // according to is_favor. Any other value shows the not-voted panel.
                if("1".equals(is_voted)){
                    llYitou.setVisibility(View.VISIBLE);
                    llWeitou.setVisibility(View.GONE);
                    if("1".equals(is_favor)){
                        iv_agreed_ico.setImageResource(R.mipmap.yishi_agree_ico);
                        iv_against_ico.setImageResource(R.mipmap.yishi_against_ico_default);
                    }else{
                        iv_agreed_ico.setImageResource(R.mipmap.yishi_agree_ico_default);
                        iv_against_ico.setImageResource(R.mipmap.yishi_against_ico);
                    }
                }else{
                    llYitou.setVisibility(View.GONE);
                    llWeitou.setVisibility(View.VISIBLE);
                }
                countVoteTv.setText("共"+vo.getString("voteCount")+"票");
                // viewContent draws the pictures and comments and then starts the level check. A
                // failure inside it is ignored here, so the remaining fields still fill, but the
                // level check is skipped for that load.
                try {
                    viewContent(jsonObject.getString("result"));
                }catch (Exception e){}
                String t_from=vo.getString("t_from");//来源
                try {
                // For t_from "0" the initiator is built from the house fields joined by "-",
                // leaving out vm_isuenumber and vm_unit when they are empty. For example,
                // vm_building "5", vm_no "301" and empty vm_isuenumber and vm_unit give "5-301".
                // Any other t_from shows a fixed committee label.
                if("0".equals(t_from)){
                    String vm_isUenNnmber=vo.getString("vm_isuenumber");
                    String vm_unit=vo.getString("vm_unit");
                    if(TextUtils.isEmpty(vm_isUenNnmber)){
                        if(TextUtils.isEmpty(vm_unit)){
                            nameTv.setText("发起人:"+vo.getString("vm_building")+"-"+vo.getString("vm_no"));
                        }else{
                            nameTv.setText("发起人:"+vo.getString("vm_building")+"-"+vo.getString("vm_unit")+"-"+vo.getString("vm_no"));
                        }
                    }else {
                        if(TextUtils.isEmpty(vm_unit)){
                            nameTv.setText("发起人:"+vo.getString("vm_isuenumber")+"-"+vo.getString("vm_building")+"-"+vo.getString("vm_no"));
                        }else{
                            nameTv.setText("发起人:"+vo.getString("vm_isuenumber")+"-"+vo.getString("vm_building")+"-"+vo.getString("vm_unit")+"-"+vo.getString("vm_no"));
                        }
                    }
                }else{
                    nameTv.setText("发起人: 小区业委会");
                }
                } catch (Exception e) { }
                try {
                    // An avatar that fails to load falls back to the no_pic image; any exception
                    // while starting the load is ignored.
                    Picasso.with(context).load(vo.getString("vm_pic")).error(R.mipmap.no_pic).into(icoTop);
                }catch (Exception e){}
                timeTv.setText(dateUtils.getDateToString(vo.getString("t_time"), "MM-dd HH:mm"));
                JSONObject t = result.getJSONObject("t");
                agentNum.setText(t.getString("oknum"));
                againstNum.setText(t.getString("notnum"));
                // The bar's maximum is the total vote count and its progress is the agree count.
                // For example, voteCount 10 and oknum 7 fill it to 70%.
                proLoad.setMax(Integer.parseInt(vo.getString("voteCount")));
                proLoad.setProgress(Integer.parseInt(t.getString("oknum")));
                try {
                    Picasso.with(context).load(result.getString("charts_url")).into(chartPic);
                }catch (Exception e){}
                startTimeTv.setText("公开时间:"+dateUtils.getDateToString(vo.getString("t_starttime"),"yyyy-MM-dd HH:mm"));
                endTimeTv.setText("截止时间:"+dateUtils.getDateToString(vo.getString("t_endtime"),"yyyy-MM-dd HH:mm"));
                // Compares the start and end times with dateUtils' current time as ints. A past
                // end shows the ended icon, a future start shows the not-started icon, and a time
                // strictly between them shows the ongoing icon. A current time exactly equal to
                // either bound matches no branch and leaves the icon unchanged. A value that does
                // not parse as an int throws and leads to the parse-error state.
                if(Integer.parseInt(vo.getString("t_endtime"))<Integer.parseInt(dateUtils.getCurTimeLong()+"")){
                    voteStatusNumBtn.setImageResource(R.mipmap.vote_end);
                }else if(Integer.parseInt(vo.getString("t_starttime"))>Integer.parseInt(dateUtils.getCurTimeLong()+"")){
                    voteStatusNumBtn.setImageResource(R.mipmap.vote_unstart);
                }else if(Integer.parseInt(vo.getString("t_starttime"))<Integer.parseInt(dateUtils.getCurTimeLong()+"") && Integer.parseInt(dateUtils.getCurTimeLong()+"")<Integer.parseInt(vo.getString("t_endtime"))){
                    voteStatusNumBtn.setImageResource(R.mipmap.vote_ing);
                }
            }else{
                emptyLayout.showError(R.drawable.ic_error,"没有权限!");
            }
        }catch (Exception e){
            e.printStackTrace();
            emptyLayout.showError(R.drawable.ic_error,"解析错误无法发布!");
        }
    }

    /**
     * Takes the "result" object as text and draws the participant count, the picture list and the
     * comment list, then calls getCheckMainThread. It is reached only from baseDataView, so the
     * level check reruns on every reload.
     */
    private void viewContent(String data){
        JSONObject jsonObject = JSON.parseObject(data);
        JSONObject voteVo = jsonObject.getJSONObject("vo");
        numBtn.setText("参与投票"+voteVo.getString("voteCount")+"人");

        JSONObject listpicArray = jsonObject.getJSONObject("listpic");//图片集合
        // A count of zero or less leaves listView as it was, so pictures from an earlier load stay
        // on screen.
        int picCount = Integer.parseInt(listpicArray.getString("count"));
        if(picCount>0) {
            final List<Map<String, String>> finalDataList = ParentBusiness.dataMakeJsonToArray(jsonObject.getString("listpic"), "list");
            final PicAdapter picAdaper = new PicAdapter(finalDataList,context, new PicAdapter.ViewClick() {
                @Override
                public void itemClick(View view) {
                    String position=view.getTag().toString();
                    String photoStr="";
                    // Joins every top_pic with "|" and no trailing separator; three pictures a, b
                    // and c give "a|b|c". The tapped view's tag supplies the start position.
                    for (int i=0;i<finalDataList.size();i++){
                        if(i<finalDataList.size()-1) {
                            photoStr+=finalDataList.get(i).get("top_pic")+"|";
                        }else{
                            photoStr+=finalDataList.get(i).get("top_pic");
                        }
                    }
                    Intent camera_intent=new Intent(context,SpaceImageDetailActivity.class);
                    camera_intent.putExtra("img",photoStr);
                    camera_intent.putExtra("position",position);
                    context.startActivity(camera_intent);
                }
            });
            listView.setAdapter(picAdaper);
            picAdaper.notifyDataSetChanged();
            // Utils.changeList runs now with this list and adapter, and once more after 2000 ms
            // through a new Handler.
            Utils.changeList(listView,picAdaper);
            Handler handler1=new Handler();
            handler1.postDelayed(new Runnable() {
                public void run() {
                    Utils.changeList(listView,picAdaper);
                }
            }, 2000);
        }


        //评论列表
        List<Map<String, String>> mDataList = new ArrayList<Map<String, String>>();
        mCommentRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false));
        mCommentRecyclerView.setHasFixedSize(true);
        // With nested scrolling off, the list moves together with the outer ScrollView instead of
        // scrolling on its own.
        mCommentRecyclerView.setNestedScrollingEnabled(false);
        // Every click first stores the view's tag in c_id, which delThread and upThread read, so
        // the id is always in place before those requests are built.
        commentRecyclerAdapter = new CommentRecyclerAdapter(context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(final View view) {
                c_id =  view.getTag().toString();
                switch (view.getId()){
                    case R.id.del_btn:
                        delThread();
                        break;
                    // Replying opens the reply screen for a result with request code 100;
                    // onActivityResult reloads the detail only when that screen returns 101.
                    case R.id.rcomment_btn:
                        Intent goReplyPage = new Intent(context,RCommentActivity.class);
                        goReplyPage.putExtra("c_pid",c_id);
                        goReplyPage.putExtra("village_id",village_id);
                        goReplyPage.putExtra("tableName","Transactions");
                        goReplyPage.putExtra("tablieId",t_id);
                        startActivityForResult(goReplyPage,100);
                        break;
                    // Viewing more replies or tapping the comment text opens the same screen
                    // without asking for a result, so no reload follows.
                    case R.id.moremmcomment_btn:
                    case R.id.content_tv:
                        Intent goRPage = new Intent(context,RCommentActivity.class);
                        goRPage.putExtra("c_pid",c_id);
                        goRPage.putExtra("village_id",village_id);
                        goRPage.putExtra("tableName","Transactions");
                        goRPage.putExtra("tablieId",t_id);
                        startActivity(goRPage);
                        break;
                    // Likes must pass doPower, and the loading dialog stays up until
                    // mHandleViewCommentUp replies.
                    case R.id.up_btn:
                        if(doPower()==0){
                            return;
                        }
                        dialog.show();
                        upThread();
                        break;
                }
            }
        });
        JSONObject commentArray = jsonObject.getJSONObject("comment");
        // The badge shows how many list entries were parsed, not the server's count field. The
        // adapter is attached only when count is above zero; otherwise the list is hidden and the
        // no-comment view is shown.
        int commentCount = Integer.parseInt(commentArray.getString("count"));
        if(commentCount>0) {
            mDataList = ParentBusiness.dataMakeJsonToArray(jsonObject.getString("comment"), "list");
            tv_pinglun_num.setVisibility(View.VISIBLE);
            tv_pinglun_num.setText(mDataList.size()+"");
            mCommentRecyclerView.setVisibility(View.VISIBLE);
            rl_nopinglun.setVisibility(View.GONE);
            mCommentRecyclerView.setAdapter(commentRecyclerAdapter);
            commentRecyclerAdapter.setData(mDataList);
        }else{
            tv_pinglun_num.setVisibility(View.GONE);
            tv_pinglun_num.setText("");
            mCommentRecyclerView.setVisibility(View.GONE);
            rl_nopinglun.setVisibility(View.VISIBLE);
        }
        getCheckMainThread();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the reply screen opened with request code 100 and returning 101 triggers a reload.
        if (requestCode == 100 && resultCode == 101) {
            getViewThread();
        }
    }

    /**
     * Sends the vote with the choice in ok, t_type fixed at "1", plus the ids and token. The click
     * listeners set ok and show the dialog before calling this.
     */
    public void doVoteSumit(){
        String urlString = AppHttpOpenUrl.getUrl("Transactions/doVoteSubmit");
        HashMap<String,String> params = new HashMap<>();
        params.put("village_id",village_id);
        params.put("t_id",t_id);
        params.put("ok",ok);
        params.put("t_type","1");
        params.put("token",token);
        params = AppHttpOpenUrl.setHashMap(params);
        UtilTools.doThead(mHandleViewVote,urlString,params);
    }

    /**
     * Dismisses the loading dialog, then toasts success, the server's msg or a generic error. In
     * every case it reloads the detail so the counts and the voted panel refresh.
     */
    Handler mHandleViewVote = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle data = msg.getData();
            String status = data.getString("status");
            String message = data.getString("msg");
            if ("0".equals(status)) {
                String dataResult = data.getString("data");
                try {
                    JSONObject jsonObject1 = JSON.parseObject(dataResult);
                    if ("0".equals(jsonObject1.getString("status"))) {
                        Toast.makeText(context,"投票成功",Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(context,jsonObject1.getString("msg"),Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(context,"数据返回异常",Toast.LENGTH_SHORT).show();
                }
            }else{
                Toast.makeText(context,"数据返回异常",Toast.LENGTH_SHORT).show();
            }
            getViewThread();
        }
    };

    /**
     * Clears the edit box before sending; the text goes out from the content field set by the
     * reply button. The comment is filed under the table name "Transactions" with t_id as the
     * record id.
     */
    private void saveCommentThread(){
        contentEdit.setText("");
        String urlString = AppHttpOpenUrl.getUrl("Comment/update");
        HashMap<String,String> params = new HashMap<>();
        params.put("village_id",village_id);
        params.put("c_content",content);
        params.put("c_tablename","Transactions");
        params.put("c_tableid",t_id);
        params.put("token",token);
        params = AppHttpOpenUrl.setHashMap(params);
        UtilTools.doThead(mHandleViewComment,urlString,params);
    }

    /**
     * On success, collapses the edit bar, restores the collapsed bar and toggles the keyboard. The
     * detail is reloaded whatever the outcome, so a new comment appears in the list.
     */
    Handler mHandleViewComment = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle data = msg.getData();
            String status = data.getString("status");
            String message = data.getString("msg");
            if ("0".equals(status)) {
                String dataResult = data.getString("data");
                try {
                    JSONObject jsonObject1 = JSON.parseObject(dataResult);
                    if ("0".equals(jsonObject1.getString("status"))) {
                        Toast.makeText(context,"保存成功",Toast.LENGTH_SHORT).show();
                        ll_pinglun_edit.setVisibility(View.GONE);
                        view_top.setVisibility(View.GONE);
                        ll_pinglun_click.setVisibility(View.VISIBLE);
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.toggleSoftInput(0, 0);
                        }
                    }else{
                        Toast.makeText(context,jsonObject1.getString("msg"),Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(context,"数据返回异常",Toast.LENGTH_SHORT).show();
                }
            }else{
                Toast.makeText(context,"数据返回异常",Toast.LENGTH_SHORT).show();
            }
            getViewThread();
        }
    };

    /**
     * Sends a like for the comment whose id the adapter click stored in c_id.
     */
    private void upThread(){
        String urlString = AppHttpOpenUrl.getUrl("Comment/doUp");
        HashMap<String,String> params = new HashMap<>();
        params.put("village_id",village_id);
        params.put("c_id",c_id);
        params.put("token",token);
        params = AppHttpOpenUrl.setHashMap(params);
        UtilTools.doThead(mHandleViewCommentUp,urlString,params);
    }

    /**
     * Same reply handling as the vote handler: dismiss, toast, then reload the detail.
     */
    Handler mHandleViewCommentUp = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle data = msg.getData();
            String status = data.getString("status");
            String message = data.getString("msg");
            if ("0".equals(status)) {
                String dataResult = data.getString("data");
                try {
                    JSONObject jsonObject1 = JSON.parseObject(dataResult);
                    if ("0".equals(jsonObject1.getString("status"))) {
                        Toast.makeText(context,"保存成功",Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(context,jsonObject1.getString("msg"),Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(context,"数据返回异常",Toast.LENGTH_SHORT).show();
                }
            }else{
                Toast.makeText(context,"数据返回异常",Toast.LENGTH_SHORT).show();
            }
            getViewThread();
        }
    };


    /**
     * Deletes the comment whose id the adapter click stored in c_id.
     */
    private void delThread(){
        String urlString = AppHttpOpenUrl.getUrl("Comment/delete");
        HashMap<String,String> params = new HashMap<>();
        params.put("village_id",village_id);
        params.put("c_id",c_id);
        params.put("token",token);
        params = AppHttpOpenUrl.setHashMap(params);
        UtilTools.doThead(mHandleViewCommentDel,urlString,params);
    }

    /**
     * No reload follows here. deleteRefreshData(c_id) updates the adapter directly and runs
     * whatever the reply status was.
     */
    Handler mHandleViewCommentDel = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle data = msg.getData();
            String status = data.getString("status");
            String message = data.getString("msg");
            if ("0".equals(status)) {
                String dataResult = data.getString("data");
                try {
                    JSONObject jsonObject1 = JSON.parseObject(dataResult);
                    if ("0".equals(jsonObject1.getString("status"))) {
                        Toast.makeText(context,"删除成功",Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(context,jsonObject1.getString("msg"),Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(context,"数据返回异常",Toast.LENGTH_SHORT).show();
                }
            }else{
                Toast.makeText(context,"数据返回异常",Toast.LENGTH_SHORT).show();
            }
            commentRecyclerAdapter.deleteRefreshData(c_id);
        }
    };

    /**
     * Queries the user's level for this village, with token and village_id added as path segments.
     * For example, token "abc" and village "7" give the suffix "/token/abc/village_id/7" passed to
     * AppHttpOpenUrl.getUrl. An empty or null village_id shows the empty state instead.
     */
    public void getCheckMainThread(){
        if(!TextUtils.isEmpty(village_id)) {
            String village_url="/village_id/" + village_id;
            String urlString = AppHttpOpenUrl.getUrl("Querylevel/index", "/token/" + token+village_url);
            UtilTools.doThead(mHandleCheckMain,urlString);
        }else{
            emptyLayout.showEmpty();
        }
    }

    /**
     * A bundle status other than "0" is ignored, leaving ye and the other level fields as they
     * were.
     */
    Handler mHandleCheckMain = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String status = data.getString("status");
            String message = data.getString("msg");
            if ("0".equals(status)) {
                String dataResult = data.getString("data");
                checkDataMain(dataResult);
            }
        }
    };

    /**
     * Stores ye, yememberlevel, p and plevel from result and sets the comment bar's visibility
     * from them. Any parse failure is ignored, so fields already assigned keep their new values
     * and the bar keeps its previous visibility.
     */
    public void checkDataMain(String data){
        if(TextUtils.isEmpty(data)){
            Toast.makeText(context,"参数不正确",Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject jsonObject = JSON.parseObject(data);
            JSONObject result=jsonObject.getJSONObject("result");
            ye=result.getString("ye");
            yememberlevel=result.getString("yememberlevel");
            p=result.getString("p");
            plevel=result.getString("plevel");
            //根据身份等级决定是否显示评论栏
            if("1".equals(ye)) {
                if(Integer.parseInt(yememberlevel)<2){
                    if("0".equals(p)){
                        ll_pinglun.setVisibility(View.GONE);
                    }else{
                        if(Integer.parseInt(plevel)>1){
                            ll_pinglun.setVisibility(View.VISIBLE);
                        }else{
                            ll_pinglun.setVisibility(View.GONE);
                        }
                    }
                }else{
                    ll_pinglun.setVisibility(View.VISIBLE);
                }
            }else if("2".equals(ye)){
                if(Integer.parseInt(yememberlevel)<2){
                    if("0".equals(p)){
                        ll_pinglun.setVisibility(View.GONE);
                    }else{
                        if(Integer.parseInt(plevel)>1){
                            ll_pinglun.setVisibility(View.VISIBLE);
                        }else{
                            ll_pinglun.setVisibility(View.GONE);
                        }
                    }
                }else{
                    ll_pinglun.setVisibility(View.VISIBLE);
                }
            }else if("0".equals(ye)){
                if("0".equals(p)){
                    ll_pinglun.setVisibility(View.GONE);
                }else{
                    if(Integer.parseInt(plevel)>1){
                        ll_pinglun.setVisibility(View.VISIBLE);
                    }else{
                        ll_pinglun.setVisibility(View.GONE);
                    }
                }
            }else{
                ll_pinglun.setVisibility(View.GONE);
            }
        }catch (Exception e){

        }
    }

    /**
     * Returns 1 only when ye is "1" or "2" and yememberlevel parses to 2 or more. Otherwise it
     * shows a dialog and returns 0, which makes callers stop before sending anything. With the
     * default ye "0" it always returns 0.
     */
    public int doPower(){
        if("1".equals(ye)) {
            if(Integer.parseInt(yememberlevel)<2){
                DialogUtils.showMyDialog(context,"提示","请联系筹备组第一人确认身份!","确定","",null);
                return 0;
            }else{
                return 1;
            }
        }else if("2".equals(ye)){
            if(Integer.parseInt(yememberlevel)<2){
                DialogUtils.showMyDialog(context,"提示","请联系业委会主任确认身份!","确定","",null);
                return 0;
            }else{
                return 1;
            }
        }else{
            // Reached for any ye other than "1" or "2", including "0" before the level query has
            // answered.
            DialogUtils.showMyDialog(context,"提示","本小区还未开通业委会,没有权限操作!","确定","",null);
            return 0;
        }
    }


}
