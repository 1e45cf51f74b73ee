/*
 * Shows one community discussion and vote item, picked by the t_id and village_id intent extras,
 * and lets the user vote, comment, like, delete comments and share it. Each server call builds a
 * parameter map and hands it to UtilTools.doThead together with its own Handler. Each handler
 * reads "status", "msg" and "data" from the message Bundle and updates the views on the main
 * thread. The detail load (getViewThread → mHandleView → baseDataView → viewContent) ends by
 * requesting the user's role through getCheckMainThread. That role lands in the shared fields ye,
 * yememberlevel, p and plevel, which gate the comment panel, voting and likes. Vote, comment and
 * reply-result paths call getViewThread again, so the whole screen is rebuilt after each change.
 */
package com.ralsatec.yeweihui.view.activity.yeweihui;

import android.Manifest;
import android.app.Dialog;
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
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.ralsatec.yeweihui.adapter.yeweihui.MultipleAdapter;
import com.ralsatec.yeweihui.common.CameraTool;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.MyScrollView;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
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

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MultipleOrderActivity extends BaseActivity {

    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_add)
    ImageButton topAdd;

    @BindView(R.id.chartPic)
    ImageView chartPic;
    @BindView(R.id.count_vote_tv)
    TextView countVoteTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.voteStatusNumBtn)
    ImageView voteStatusNumBtn;
    @BindView(R.id.reply_btn)
    Button replyBtn;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.num_btn)
    TextView numBtn;
    @BindView(R.id.listView)
    MyListView listView;
    @BindView(R.id.more_comment_btn)
    TextView moreCommentBtn;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.multiple_list_view)
    MyListView multipleListView;
    @BindView(R.id.bt_vote_summit)
    Button btVoteSummit;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.ico_top)
    CircleImageView icoTop;
    @BindView(R.id.scrolview)
    MyScrollView scrolview;

    /**
     * Replaced in onCreate by the "t_id" intent extra; getStringExtra gives null when the extra is
     * absent, and that value is then sent as-is in every request.
     */
    String t_id="0";
    /**
     * Id of the currently chosen vote option; it starts empty and changes only through setTs_id,
     * and the submit button refuses to vote while it is empty.
     */
    String ts_id="";
    String  village_id="0";
    @BindView(R.id.comment_title_tv0)
    TextView commentTitleTv0;
    @BindView(R.id.m_comment_RecyclerView)
    RecyclerView mCommentRecyclerView;
    String village_title="";
    String ok="";
    @BindView(R.id.tv_pinglun_num)
    TextView tv_pinglun_num;
    @BindView(R.id.content_edit)
    EditText contentEdit;
    @BindView(R.id.ll_pinglun_edit)
    LinearLayout ll_pinglun_edit;

    @BindView(R.id.rl_nopinglun)
    RelativeLayout rl_nopinglun;
    /**
     * Holds the text of the comment being submitted; the reply button copies it from contentEdit
     * before saveCommentThread clears the box.
     */
    String content="";
    /**
     * Id of the comment last touched in the comment list, taken from the clicked view's tag and
     * reused by upThread, delThread and the delete handler.
     */
    String c_id="";
    /**
     * ye, yememberlevel, p and plevel are filled by checkDataMain from the role query; until that
     * reply arrives they stay "0", so doPower refuses and the vote button shows its non-owner
     * prompt.
     */
    String ye="0";
    String yememberlevel="0";
    String p="0";
    String plevel="0";
    @BindView(R.id.ll_pinglun)
    RelativeLayout ll_pinglun;
    Context context;
    @BindView(R.id.ll_pinglun_click)
    LinearLayout ll_pinglun_click;
    @BindView(R.id.content_to)
    EditText content_to;
    @BindView(R.id.view_top)
    View view_top;
    @BindView(R.id.rl_totop)
    RelativeLayout rl_totop;
    /**
     * Session token read from shared preferences under "ui_token" and sent with every request.
     */
    String token="";
    CommentRecyclerAdapter commentRecyclerAdapter;
    CameraTool cameraTool;
    /**
     * One loading dialog shared by the vote, comment and like flows; their click paths show it and
     * their handlers dismiss it.
     */
    ZLoadingDialog dialog;
    String discuss_type="";
    private ShareUtils uts;

    @BindView(R.id.vm_c1)
    ImageView vmC1;
    @BindView(R.id.vm_c3)
    ImageView vmC3;
    @BindView(R.id.vm_c5)
    ImageView vmC5;
    @BindView(R.id.vm_c7)
    ImageView vmC7;
    @BindView(R.id.start_time_tv)
    TextView startTimeTv;
    @BindView(R.id.end_time_tv)
    TextView endTimeTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiple_order_layout);
        // Must come before eventView, which attaches listeners to bound views and would fail on
        // null fields.
        ButterKnife.bind(this);
        context=this;
        cameraTool = new CameraTool();
        eventView();
        Intent intent = getIntent();
        if(intent!=null){
            t_id=intent.getStringExtra("t_id");
            village_id=intent.getStringExtra("village_id");
            // Only the "important" discussion type hides the start and end time rows; any other or
            // missing type leaves them visible.
            if (intent.getStringExtra("discuss_type")!=null){
                discuss_type=intent.getStringExtra("discuss_type");
                if (discuss_type.equals("important")){
                    startTimeTv.setVisibility(View.GONE);
                    endTimeTv.setVisibility(View.GONE);
                }
            }
        }
        token=SharedPreferences.getInstance().getString("ui_token","");
        topTitle.setText("议事详情");
        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)
                .setLoadingColor(Color.WHITE) .setHintText("Loading...")
                .setHintTextSize(16) .setHintTextColor(Color.GRAY)
                .setDurationTime(0.5).setDialogBackgroundColor(Color.parseColor("#CC111111")) ;
        // The retry button on the error state reruns the whole detail load.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewThread();
            }
        });
        // The loading state stays up until mHandleView receives a reply, whichever status that
        // reply carries.
        emptyLayout.showLoading();
        if(TextUtils.isEmpty(token)){
            finish();
        }
        getViewThread();
        // Keeps the collapsed comment bar and the editing bar in step with the keyboard: showing
        // it opens the editor and the view_top overlay, hiding it restores the collapsed bar.
        SoftKeyBoardListener.setListener(MultipleOrderActivity.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {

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
     * Wires every click listener on the bound views; it reads fields such as t_id and village_id
     * only at click time, so it can run before the intent is read.
     */
    private void eventView(){
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Tapping the collapsed input opens the editor directly, focuses it and toggles the soft
        // keyboard; the keyboard listener then applies the same visibility again.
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
                scrolview.smoothScrollTo(0,0);
            }
        });
        // The view_top overlay covers the page while editing; tapping it hides the keyboard, and
        // keyBoardHide then collapses the editor.
        view_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View view = getCurrentFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
                }
            }
        });
        // Share flow. uts is created on each click and is also used later by
        // onRequestPermissionsResult. The download starts here only when applyWritePermission
        // returns false; request code 1 is the code onRequestPermissionsResult checks to continue.
        topAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uts = new ShareUtils(MultipleOrderActivity.this);
                if (!cameraTool.applyWritePermission(MultipleOrderActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 1)) {
                    // The image is fetched on a background thread because network access on the
                    // main thread is not allowed; onPostExecute then runs back on the main thread.
                    new AsyncTask<Void, Void, Bitmap>() {
                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                        }

                        @Override
                        protected Bitmap doInBackground(Void... voids) {
                            Bitmap bitmap = null;
                            try {
                                // Downloads a fixed share thumbnail image that does not depend on
                                // this discussion.
                                URL url = new URL("http://img.community.example/Public/shanghai.png");
                                HttpURLConnection conn = (HttpURLConnection) url
                                        .openConnection();
                                conn.setRequestMethod("GET");
                                // Both timeouts are in milliseconds, so 8 * 1024 gives 8192 ms, a
                                // little over eight seconds each for connecting and for reading.
                                conn.setConnectTimeout(8 * 1024);
                                conn.setReadTimeout(8 * 1024);
                                int code = conn.getResponseCode();
                                // Only an HTTP 200 reply is decoded; any other code or an
                                // exception leaves bitmap null, and that null is still passed to
                                // the share dialog.
                                if (code == 200) {
                                    InputStream inputStream = conn
                                            .getInputStream();
                                    bitmap = BitmapFactory
                                            .decodeStream(inputStream);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            return bitmap;
                        }

                        @Override
                        protected void onPostExecute(Bitmap bitmap) {
                            // The share title is the discussion title with a suffix. The share
                            // link is built from t_id, the "gov_id" preference (empty string if
                            // unset) and village_id.
                            uts.setImageDrawable(bitmap);
                            uts.showShareDialog(titleTv.getText().toString()+"议事", titleTv.getText().toString(), "http://h5.community.example/Down/transactions/t_id/" + t_id + "/gov_id/" + SharedPreferences.getInstance().getString("gov_id","") + "/village_id/" + village_id);
                            super.onPostExecute(bitmap);
                        }
                    }.execute();
                }

            }
        });
        // Sends a new top-level comment on this discussion; an empty box only shows a prompt and
        // sends nothing.
        replyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                content=contentEdit.getText().toString();
                if(TextUtils.isEmpty(content)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入内容!", "确定", "", null);
                }else{
                    dialog.show();
                    saveCommentThread();
                }
            }
        });
        moreCommentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastClick drops rapid repeat taps so the full comment list is not opened
                // twice.
                if (ClickCheck.isFastClick()) {
                    return;
                }
                // The extra keys, including the spelling "tablieId", must match what the comment
                // screens read; the same keys are used for RCommentActivity below.
                Intent intent=new Intent(context,CommentActivity.class);
                intent.putExtra("tablieId",t_id);
                intent.putExtra("tableName","Transactions");
                intent.putExtra("village_id",village_id);
                startActivity(intent);
            }
        });
        // Vote submission. An option must be chosen first. yememberlevel "3", "0" and "1" each get
        // their own refusal toast. Any other value, for example "2", reaches the confirmation
        // dialog.
        btVoteSummit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(ts_id)){
                    RxToast.showToast("请选择一个选项进行投票");
                }else{
                    if ("3".equals(yememberlevel)){
                        RxToast.showToast("您是家人身份，暂无权限投票");
                        return;
                    }
                    if ("0".equals(yememberlevel)){
                        RxToast.showToast("您不是业主身份，暂无权限投票");
                        return;
                    }
                    if ("1".equals(yememberlevel)){
                        RxToast.showToast("您的房源认证还没审核通过，暂无权限投票");
                        return;
                    }
                    // Not cancelable, so only the close or confirm buttons dismiss it; confirm
                    // shows the loading dialog and sends the vote.
                    final Dialog mDialog = new Dialog(context, R.style.MyDialog);
                    View diaView = View.inflate(context, R.layout.dialog_vote_layout, null);
                    mDialog.setContentView(diaView);
                    mDialog.setCancelable(false);

                    TextView close = (TextView) diaView.findViewById(R.id.close);
                    // This local ok is the dialog's confirm button and shadows the String field of
                    // the same name within this block.
                    TextView ok = (TextView) diaView.findViewById(R.id.ok);
                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDialog.dismiss();
                            dialog.show();
                            doVoteSumit();
                        }
                    });
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDialog.dismiss();
                        }
                    });
                    // Sizes the dialog from the app area: minimum height 23% of the height and
                    // width 75% of the width, for example 810 px on a 1080 px wide screen.
                    diaView.setMinimumHeight((int) (Utils.heightApp(context) * .23f));
                    Window dialogWindow = mDialog.getWindow();
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    lp.width = (int) (Utils.widthApp(context) * 0.75f); // 宽度
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
                    lp.gravity = Gravity.CENTER; // 设置对话框位置
                    dialogWindow.setAttributes(lp);
                    mDialog.show();
                }
            }
        });

    }
    /**
     * Continues the share flow after the storage permission prompt started from the share button.
     * It repeats the same thumbnail download and reuses uts, which that click created before
     * asking.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1, the code passed to applyWritePermission, is handled; other codes
        // are ignored.
        if (requestCode == 1) {
            if (cameraTool.resultPermission(requestCode, permissions, grantResults, MultipleOrderActivity.this)) {
                new AsyncTask<Void, Void, Bitmap>() {
                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                    }

                    @Override
                    protected Bitmap doInBackground(Void... voids) {
                        Bitmap bitmap = null;
                        try {
                            URL url = new URL("http://img.community.example/Public/shanghai.png");
                            HttpURLConnection conn = (HttpURLConnection) url
                                    .openConnection();
                            conn.setRequestMethod("GET");
                            conn.setConnectTimeout(8 * 1024);
                            conn.setReadTimeout(8 * 1024);
                            int code = conn.getResponseCode();
                            if (code == 200) {
                                InputStream inputStream = conn
                                        .getInputStream();
                                bitmap = BitmapFactory
                                        .decodeStream(inputStream);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        return bitmap;
                    }

                    @Override
                    protected void onPostExecute(Bitmap bitmap) {
                        uts.setImageDrawable(bitmap);
                        uts.showShareDialog(titleTv.getText().toString()+"议事", titleTv.getText().toString(), "http://h5.community.example/Down/transactions/t_id/" + t_id + "/gov_id/" + SharedPreferences.getInstance().getString("gov_id","") + "/village_id/" + village_id);
                        super.onPostExecute(bitmap);
                    }
                }.execute();
            } else {
                // Without the permission the share dialog is never opened; only a toast explains
                // why.
                RxToast.showToast("你禁止了储存权限，无法进行分享");
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The share dialog is closed through a static call, so this does not depend on uts having
        // been created.
        ShareUtils.dismisssShareDialog();
    }

    /**
     * Receives the Transactions/view reply. "status" here is the transport result placed in the
     * Bundle by UtilTools; baseDataView checks the server's own JSON "status" a second time.
     */
    Handler mHandleView=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            emptyLayout.hide();
            Bundle bundle=msg.getData();
            String msgStr;
            String status=bundle.getString("status");
            msgStr = bundle.getString("msg");
            if("0".equals(status)){
                String result=bundle.getString("data");
                baseDataView(result);
            }else{
                Toast.makeText(context,"数据返回异常",Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Builds the detail request from village_id, t_id and token and sends it with mHandleView as
     * the reply target. Every reload of the screen goes through here.
     */
    private void getViewThread() {
        String url = AppHttpOpenUrl.getUrl("Transactions/view");
        HashMap<String ,String> hashMap=new HashMap<>();
        hashMap.put("village_id", village_id);
        hashMap.put("t_id", t_id);
        hashMap.put("token", token);
        // The map returned by setHashMap is the one actually sent, so it is the one logged and
        // passed to doThead rather than the original hashMap.
        HashMap<String ,String> ok=AppHttpOpenUrl.setHashMap(hashMap);
        Set<String> keys=ok.keySet();
        for(String key:keys){
            // the token value is kept out of the log
            Log.d("flag","getViewThread: "+key+"--"+("token".equals(key)?"***":ok.get(key)));
        }
        UtilTools.doThead(mHandleView,url,ok);
    }

    /**
     * Fills the header, initiator, times, status icon and vote options from result.vo. A blank
     * reply only shows a toast. A server status other than "0" shows the no-permission error
     * state. Any parsing failure shows the parse error state.
     */
    private void  baseDataView(String result){
        if(TextUtils.isEmpty(result)){
            Toast.makeText(context,"返回值失败",Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject responseJson=JSON.parseObject(result);
            String  status=responseJson.getString("status");
            if("0".equals(status)){
                JSONObject resoutJson=responseJson.getJSONObject("result");
                JSONObject vo=resoutJson.getJSONObject("vo");
                titleTv.setText(vo.getString("t_title"));
                contentTv.setText(vo.getString("t_content"));
                // viewContent parses the "result" object again from its string form and fills the
                // pictures and comments; it also starts the role query.
                viewContent(responseJson.getString("result"));
                String t_from = vo.getString("t_from");
                String is_voted = vo.getString("is_voted");
                // Only is_voted "1" hides the submit button; any other value, including a missing
                // one, shows it.
                if ("1".equals(is_voted)) {
                    btVoteSummit.setVisibility(View.GONE);
                } else {
                    btVoteSummit.setVisibility(View.VISIBLE);
                }
                try {
                    // For t_from "0" the initiator is shown as an address made of the issue
                    // number, building, unit and room parts, leaving out an empty issue number or
                    // unit. For example, building "5", unit "2", room "301" and no issue number
                    // give "发起人:5-2-301". Any other t_from shows the committee as initiator.
                    if ("0".equals(t_from)) {
                        String vm_isuenumber = vo.getString("vm_isuenumber");
                        String vm_unit = vo.getString("vm_unit");
                        if (TextUtils.isEmpty(vm_isuenumber)) {
                            if (TextUtils.isEmpty(vm_unit)) {
                                nameTv.setText("发起人:" + vo.getString("vm_building") + "-" + vo.getString("vm_no"));
                            } else {
                                nameTv.setText("发起人:" + vo.getString("vm_building") + "-" + vo.getString("vm_unit") + "-" + vo.getString("vm_no"));
                            }
                        } else {
                            if (TextUtils.isEmpty(vm_unit)) {
                                nameTv.setText("发起人:" + vo.getString("vm_isuenumber") + "-" + vo.getString("vm_building") + "-" +vo.getString("vm_no"));
                            } else {
                                nameTv.setText("发起人:" + vo.getString("vm_isuenumber") + "-" + vo.getString("vm_building") + "-" + vo.getString("vm_unit") + "-" + vo.getString("vm_no"));
                            }
                        }
                    } else {
                        nameTv.setText("发起人: 小区业委会");
                    }
                } catch (Exception e) {

                }
                try{
                    // Avatar loading failures are ignored so the rest of the page still fills in.
                    Picasso.with(context).load(vo.getString("vm_pic")).into(icoTop);
                }catch (Exception e) {

                }
                try{
                    // Times come as strings of numbers and are formatted by dateUtils. The block
                    // also loads the chart image from result.charts_url.
                    timeTv.setText(dateUtils.getDateToString(vo.getString("t_time"),"MM-dd HH:mm"));
                    resoutJson.getJSONObject("t");
                    Picasso.with(context).load(resoutJson.getString("charts_url")).into(chartPic);
                    startTimeTv.setText("公开时间：" + dateUtils.getDateToString(vo.getString("t_starttime"),"yyyy-MM-dd HH:mm"));
                    endTimeTv.setText("截止时间：" + dateUtils.getDateToString(vo.getString("t_endtime"),"yyyy-MM-dd HH:mm"));
                    // Picks the status icon by comparing the current time with t_starttime and
                    // t_endtime as integers. With start 100, end 200 and now 150 the "in progress"
                    // icon is shown; with now 250 it is "ended"; with now 50 it is "not started".
                    // When now equals start exactly, none of the branches match and the icon is
                    // left unchanged. A value that parseInt cannot read throws into the catch
                    // below.
                    if (Integer.parseInt(vo.getString("t_endtime")) < Integer.parseInt(dateUtils.getCurTimeLong() + "")) {
                        voteStatusNumBtn.setImageResource(R.mipmap.vote_end);
                    } else if (Integer.parseInt(vo.getString("t_starttime")) > Integer.parseInt(dateUtils.getCurTimeLong() + "")) {
                        voteStatusNumBtn.setImageResource(R.mipmap.vote_unstart);
                    } else if (Integer.parseInt(vo.getString("t_starttime")) < Integer.parseInt(dateUtils.getCurTimeLong() + "") && Integer.parseInt(dateUtils.getCurTimeLong() + "") < Integer.parseInt(vo.getString("t_endtime"))) {
                        voteStatusNumBtn.setImageResource(R.mipmap.vote_ing);
                    }

                    // The total shown is the village member count from the result object, not the
                    // number of votes already cast.
                    countVoteTv.setText("共"+resoutJson.getString("village_member_count")+"票");
                    JSONObject item = vo.getJSONObject("item");
                    // Vote options are built only when vo.item.count is above zero. The adapter
                    // gets the current ts_id and is_voted, and its click callback calls doPower,
                    // which shows a prompt when the user's role does not allow the action.
                    if(Integer.parseInt(item.getString("count"))>0){
                        List<Map<String , String>> picList = ParentBusiness.dataMakeJsonToArray(vo.getString("item"),"list");
                        MultipleAdapter multipleAdapter =new MultipleAdapter(picList, context, ts_id, is_voted, new ViewBtnClickInterface() {
                            @Override
                            public void clickResult(View itemView) {
                                if(doPower()==0){
                                    return ;
                                }
                            }
                        });
                        multipleListView.setAdapter(multipleAdapter);
                        multipleAdapter.notifyDataSetChanged();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    emptyLayout.showError(R.drawable.ic_error,"解析错误无法发布!");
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
     * Public setter for the chosen vote option; doVoteSumit sends whatever value is stored here at
     * confirm time.
     */
    public void setTs_id(String ts_id) {
        this.ts_id = ts_id;
    }
    /**
     * Takes the "result" object as a JSON string. It sets the participant count, builds the
     * picture list and comment list, and then starts the role query. Because of that last call,
     * the role fields are refreshed on every reload of the detail.
     */
    private  void viewContent(String result){
        JSONObject json=JSON.parseObject(result);
        JSONObject vo=json.getJSONObject("vo");
        numBtn.setText("参与投票"+vo.getString("voteCount")+"人");
        // The picture list is filled only when listpic.count is above zero; otherwise the list
        // keeps whatever adapter it had.
        if(Integer.parseInt(ParentBusiness.getJsonKeyString(context,json.getString("listpic"),"count"))>0){
             final List<Map<String , String>> finalDataList= ParentBusiness.dataMakeJsonToArray(json.getString("listpic"),"list");
             final PicAdapter picAdapter=new PicAdapter(finalDataList, context, new PicAdapter.ViewClick() {
                @Override
                public void itemClick(View view) {
                    // The clicked view's tag carries the position. All top_pic URLs are joined
                    // with "|" for the full-screen viewer; three pictures a, b and c become
                    // "a|b|c".
                    String item=view.getTag().toString();
                    String alls="";
                    for (int i=0;i<finalDataList.size();i++){
                        if(i<finalDataList.size()-1){
                            alls=alls+finalDataList.get(i).get("top_pic")+"|";
                        }else{
                            alls=alls+finalDataList.get(i).get("top_pic");
                        }
                    }
                    Intent intent=new Intent(context, SpaceImageDetailActivity.class);
                    intent.putExtra("img",alls);
                    intent.putExtra("position",item);
                    context.startActivity(intent);
                }
            });
            listView.setAdapter(picAdapter);
            picAdapter.notifyDataSetChanged();
            // List height is recalculated right away and once more 2000 ms later, after the
            // adapter has had time to lay out its rows.
            Utils.changeList(listView,picAdapter);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Utils.changeList(listView,picAdapter);
                }
            }, 2000);
        }
        // The same JSON string is parsed again to read the "comment" section.
        JSONObject jsonCom = JSON.parseObject(result);

        // Nested scrolling is turned off so the outer scroll view handles scrolling of the whole
        // page, including the comment rows.
        mCommentRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL,false));
        mCommentRecyclerView.setHasFixedSize(true);
        mCommentRecyclerView.setNestedScrollingEnabled(false);
         // A new adapter is made on every reload. Its callback stores the clicked comment's id in
         // c_id and then branches on the id of the clicked view.
         commentRecyclerAdapter = new CommentRecyclerAdapter(context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
                c_id =view.getTag().toString();
                switch (view.getId()){
                    // Liking needs a role that passes doPower; only then is the loading dialog
                    // shown and the like sent.
                    case R.id.up_btn:
                        if(doPower()==0){
                            return ;
                        }
                        dialog.show();
                        upThread();
                        break;
                    // Replying opens the reply screen for a result with request code 100;
                    // onActivityResult reloads the page only when that screen returns 101.
                    case R.id.rcomment_btn://点击回复评论
                    {
                        Intent intent=new Intent(context, RCommentActivity.class);
                        intent.putExtra("c_pid", c_id);
                        intent.putExtra("village_id", village_id);
                        intent.putExtra("tableName", "Transactions");
                        intent.putExtra("tablieId", t_id);
                        startActivityForResult(intent,100);
                    }
                    break;
                    // Tapping the text or "more" opens the same reply screen without waiting for a
                    // result, so no reload follows.
                    case R.id.content_tv:
                    case R.id.moremmcomment_btn://点击打开评论
                    {
                        Intent intent=new Intent(context, RCommentActivity.class);
                        intent.putExtra("c_pid", c_id);
                        intent.putExtra("village_id", village_id);
                        intent.putExtra("tableName", "Transactions");
                        intent.putExtra("tablieId", t_id);
                        startActivity(intent);
                    }
                    break;
                    // Delete sends the request directly, with no role check; its handler then
                    // removes c_id from the adapter.
                    case R.id.del_btn:
                        delThread();
                        break;
                    default:break;
                }
            }
        });
        // The badge shows the size of the parsed comment list, not the count field. With count 3
        // and three rows it shows "3"; with count 0 the list is hidden and the empty-comment view
        // shown.
        if(Integer.parseInt(ParentBusiness.getJsonKeyString(context,jsonCom.getString("comment"),"count"))>0) {
            final List   dataList = ParentBusiness.dataMakeJsonToArray(jsonCom.getString("comment"),"list");
            commentRecyclerAdapter.setData(dataList);
            mCommentRecyclerView.setAdapter(commentRecyclerAdapter);
            commentRecyclerAdapter.notifyDataSetChanged();
            tv_pinglun_num.setVisibility(View.VISIBLE);
            tv_pinglun_num.setText(dataList.size()+"");
            mCommentRecyclerView.setVisibility(View.VISIBLE);
            rl_nopinglun.setVisibility(View.GONE);
        }else{
            tv_pinglun_num.setVisibility(View.GONE);
            tv_pinglun_num.setText("");
            mCommentRecyclerView.setVisibility(View.GONE);
            rl_nopinglun.setVisibility(View.VISIBLE);
        }
        // Runs after each detail load so the panel visibility and permission fields follow the
        // server's latest role data.
        getCheckMainThread();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the reply screen's request 100 returning result 101 triggers a reload; other
        // results leave the page as it is.
        if(requestCode==100&&resultCode==101){
            getViewThread();
        }
    }
    /**
     * Receives the vote reply. The server's own status decides between the success toast and the
     * server message. Any reply that arrives at the transport level reloads the detail, so
     * is_voted can hide the button.
     */
    Handler mHandleViewVote=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle bundle=msg.getData();
            String msgStr;
            String status=bundle.getString("status");
            msgStr = bundle.getString("msg");
            if("0".equals(status)){
                String result=bundle.getString("data");
                try{
                    JSONObject json=JSON.parseObject(result);
                    if("0".equals(json.getString("status"))){
                        Toast.makeText(context,"参与成功",Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(context,json.getString("msg"),Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    Toast.makeText(context,"数据返回异常",Toast.LENGTH_SHORT).show();
                }
                getViewThread();
            }else{
                Toast.makeText(context,"数据返回异常",Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Sends the chosen option ts_id for this t_id; "ok" and "t_type" are always sent as "2".
     */
    public void doVoteSumit() {
        String url = AppHttpOpenUrl.getUrl("Transactions/doVoteSubmit");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("village_id", village_id);
        hashMap.put("ts_id", ts_id);
        hashMap.put("t_id", t_id);
        hashMap.put("ok", "2");
        hashMap.put("t_type", "2");
        hashMap.put("token", token);
        HashMap<String, String> ok = AppHttpOpenUrl.setHashMap(hashMap);
        UtilTools.doThead(mHandleViewVote, url, ok);
    }
    /**
     * Receives the comment save reply. On success it collapses the editor and toggles the
     * keyboard. A reload follows whatever the outcome, so the comment list is rebuilt from the
     * server.
     */
    Handler mHandleViewComment=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle bundle=msg.getData();
            String msgStr;
            String status=bundle.getString("status");
            msgStr = bundle.getString("msg");
            if("0".equals(status)){
                String result=bundle.getString("data");
                try{
                    JSONObject json=JSON.parseObject(result);
                    if("0".equals(json.getString("status"))){
                        Toast.makeText(context,"保存成功",Toast.LENGTH_SHORT).show();
                        ll_pinglun_edit.setVisibility(View.GONE);
                        view_top.setVisibility(View.GONE);
                        ll_pinglun_click.setVisibility(View.VISIBLE);
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.toggleSoftInput(0, 0);
                        }
                    }else{
                        Toast.makeText(context,json.getString("msg"),Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    Toast.makeText(context,"数据返回异常",Toast.LENGTH_SHORT).show();
                }
            }else{
                Toast.makeText(context,"数据返回异常",Toast.LENGTH_SHORT).show();
            }
            getViewThread();
        }
    };
    /**
     * Receives the like reply and only shows a toast; the page is not reloaded, so like counts
     * stay as they were until the next reload.
     */
    Handler mHandleViewCommentUp=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle bundle=msg.getData();
            String msgStr;
            String status=bundle.getString("status");
            msgStr = bundle.getString("msg");
            if("0".equals(status)){
                String result=bundle.getString("data");
                try{
                    JSONObject json=JSON.parseObject(result);
                    if("0".equals(json.getString("status"))){
                        Toast.makeText(context,"保存成功",Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(context,json.getString("msg"),Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    Toast.makeText(context,"数据返回异常",Toast.LENGTH_SHORT).show();
                }
            }else{
                Toast.makeText(context,"数据返回异常",Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Clearing the box first does not affect the payload, because the reply click has already
     * copied the text into the content field.
     */
    private void saveCommentThread() {
        contentEdit.setText("");
        String url = AppHttpOpenUrl.getUrl("Comment/update");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("village_id", village_id);
        hashMap.put("c_content", content);
        hashMap.put("c_tablename", "Transactions");
        hashMap.put("c_tableid", t_id);
        hashMap.put("token", token);
        HashMap<String, String> ok = AppHttpOpenUrl.setHashMap(hashMap);
        UtilTools.doThead(mHandleViewComment, url, ok);
    }
    /**
     * Likes the comment whose id was last stored in c_id by the comment adapter's callback.
     */
    private void upThread() {
        String url = AppHttpOpenUrl.getUrl("Comment/doUp");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("village_id", village_id);
        hashMap.put("c_id", c_id);
        hashMap.put("token", token);
        HashMap<String, String> ok = AppHttpOpenUrl.setHashMap(hashMap);
        UtilTools.doThead(mHandleViewCommentUp, url, ok);
    }
    /**
     * Deletes the comment whose id is in c_id; the reply goes to mHandleViewCommentDel.
     */
    private void delThread() {
        String url = AppHttpOpenUrl.getUrl("Comment/delete");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("village_id", village_id);
        hashMap.put("c_id", c_id);
        hashMap.put("token", token);
        HashMap<String, String> ok = AppHttpOpenUrl.setHashMap(hashMap);
        UtilTools.doThead(mHandleViewCommentDel, url, ok);
    }
    /**
     * Receives the delete reply. It dismisses the loading dialog and shows a toast, then removes
     * c_id from the adapter after every outcome without reloading from the server.
     */
    Handler mHandleViewCommentDel = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle bundle = msg.getData();
            String msgStr;
            String status = bundle.getString("status");
            msgStr = bundle.getString("msg");
            if ("0".equals(status)) {
                String result = bundle.getString("data");
                try {
                    JSONObject json = JSON.parseObject(result);
                    if ("0".equals(json.getString("status"))) {
                        Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, json.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
            commentRecyclerAdapter.deleteRefreshData(c_id);
        }
    };
    /**
     * Receives the role query reply. Only transport status "0" is handled; any other status is
     * dropped silently, leaving the role fields at their previous values.
     */
    Handler mHandleCheckMain=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle=msg.getData();
            String msgStr;
            String status=bundle.getString("status");
            msgStr = bundle.getString("msg");
            if("0".equals(status)){
                String result=bundle.getString("data");
                checkDataMain(result);
            }
        }
    };
    /**
     * The role query puts token and village_id into the URL path instead of a parameter map. An
     * empty village_id skips the request and shows the empty state.
     */
    public void getCheckMainThread() {
        if(!TextUtils.isEmpty(village_id)) {
            String url = AppHttpOpenUrl.getUrl("Querylevel/index", "/token/" + token + "/village_id/" + village_id);
            UtilTools.doThead(mHandleCheckMain,url);
        }else {
            emptyLayout.showEmpty();
        }
    }
    /**
     * Stores the four role values from result and sets comment panel visibility. For ye "1" or
     * "2", a yememberlevel of 2 or more always shows the panel. Below that, p "0" hides it, and
     * otherwise plevel above 1 shows it. ye "0" uses only the p and plevel rules, and any other ye
     * hides the panel.
     */
    public void checkDataMain(String result){
        if(TextUtils.isEmpty(result)){
            Toast.makeText(context,"参数不正确",Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject jsonObject=JSON.parseObject(result);
            JSONObject data=jsonObject.getJSONObject("result");
            ye=data.getString("ye");
            yememberlevel=data.getString("yememberlevel");
            p=data.getString("p");
            plevel=data.getString("plevel");
            //1 筹备组 2业委会
            if("1".equals(ye)) {
                // For example, ye "1", yememberlevel "1", p "1" and plevel "2" shows the panel,
                // while plevel "1" hides it.
                if (Integer.parseInt(yememberlevel) < 2) {
                    if ("0".equals(p)) {
                        ll_pinglun.setVisibility(View.GONE);
                    } else {
                        if (Integer.parseInt(plevel) > 1) {
                            ll_pinglun.setVisibility(View.VISIBLE);
                        }else{
                            ll_pinglun.setVisibility(View.GONE);
                        }
                    }
                } else {
                    ll_pinglun.setVisibility(View.VISIBLE);
                }
            }else if("2".equals(ye)){
                if (Integer.parseInt(yememberlevel) < 2) {
                    if ("0".equals(p)) {
                        ll_pinglun.setVisibility(View.GONE);
                    } else {
                        if (Integer.parseInt(plevel) > 1) {
                            ll_pinglun.setVisibility(View.VISIBLE);
                        }else{
                            ll_pinglun.setVisibility(View.GONE);
                        }
                    }
                } else {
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
     * Returns 1 only when ye is "1" or "2" and yememberlevel is at least 2. Every other case shows
     * a prompt matching ye and returns 0. With the startup defaults ye "0", it shows the
     * no-committee prompt and returns 0.
     */
    public int doPower(){
        int rs=0;
        //1 筹备组 2业委会
        if("1".equals(ye)) {
            if (Integer.parseInt(yememberlevel) < 2) {
                DialogUtils.showMyDialog(context, "提示", "请联系筹备组第一人确认身份!", "确定", "", null);
            } else {
                rs=1;
            }
        }else if("2".equals(ye)){
            if (Integer.parseInt(yememberlevel) < 2) {
                DialogUtils.showMyDialog(context, "提示", "请联系业委会主任确认身份!", "确定", "", null);
            } else {
                rs=1;
            }
        }else{
            DialogUtils.showMyDialog(context, "提示", "本小区还未开通业委会,没有权限操作!", "确定", "", null);
        }
        return rs;
    }
}
