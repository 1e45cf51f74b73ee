/*
 * Shows one record of the "Transactions" table with its pictures and comments, and lets the user
 * post, like, delete and reply to comments and share the record. Loading is a chain of calls.
 * getViewThread sends the request, and mHandleView passes the reply to baseDataView. baseDataView
 * fills the header, time status and reply button, then calls viewContent, which builds the picture
 * and comment lists and ends with getCheckMainThread; that reply reaches checkDataMain, which
 * stores the role fields and shows or hides the comment bar. Requests go through UtilTools.doThead
 * and answer on Handler fields, and all of them read the shared fields t_id, village_id, token and
 * c_id.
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 业委会-->小区管理
 */

public class DiscussConferActivity extends BaseActivity{


    @BindView(R.id.reply_btn)
    Button replyBtn;

    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.top_add)
    ImageButton topAdd;

    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.statusNumBtn)
    TextView statusNumBtn;

    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.listView)
    MyListView listView;

    @BindView(R.id.m_comment_RecyclerView)
    RecyclerView mCommentRecyclerView;

    @BindView(R.id.more_comment_btn)
    TextView moreCommentBtn;

    @BindView(R.id.content_edit)
    EditText contentEdit;

    @BindView(R.id.content_bar)
    LinearLayout contentBar;

    @BindView(R.id.scrolview)
    ScrollView scrolview;

    /**
     * Session token read from shared preferences under "ui_token" in onCreate and sent with every
     * request; onCreate calls finish when it is empty.
     */
    String token = "";

    /**
     * Ids of the shown record and its village, overwritten from the launching intent and used in
     * every request, in the share link and in the extras for the comment screens.
     */
    String t_id = "0";
    String village_id = "0";
    String village_title = "";
    String ok = "";
    /**
     * Text of the comment being posted, copied by the reply button before saveCommentThread clears
     * the edit field, so the request still carries what was typed.
     */
    String content = "";

    Context context;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;

    ZLoadingDialog dialog;

    /**
     * Replaced by a new adapter each time viewContent runs; the delete handler calls
     * deleteRefreshData on whichever instance is current when the reply arrives.
     */
    CommentRecyclerAdapter commentRecyclerAdapter = null;

    @BindView(R.id.vm_c1)
    ImageView vmC1;
    @BindView(R.id.vm_c3)
    ImageView vmC3;
    @BindView(R.id.vm_c5)
    ImageView vmC5;
    @BindView(R.id.vm_c7)
    ImageView vmC7;

    @BindView(R.id.content_to)
    EditText content_to;

    @BindView(R.id.payto)
    ImageButton payto;

    @BindView(R.id.ll_pinglun)
    RelativeLayout ll_pinglun;

    @BindView(R.id.rl_nopinglun)
    RelativeLayout rl_nopinglun;

    /**
     * Id of the comment last clicked in the comment list, taken from the clicked view's tag;
     * delThread, upThread, the reply screens and the delete handler all read it.
     */
    String c_id = "";

    @BindView(R.id.tv_pinglun_num)
    TextView tv_pinglun_num;

    @BindView(R.id.ico_top)
    CircleImageView icoTop;

    @BindView(R.id.start_time_tv)
    TextView startTimeTv;
    @BindView(R.id.end_time_tv)
    TextView endTimeTv;

    @BindView(R.id.ll_pinglun_click)
    LinearLayout ll_pinglun_click;
    @BindView(R.id.ll_pinglun_edit)
    LinearLayout ll_pinglun_edit;

    @BindView(R.id.rl_totop)
    RelativeLayout rl_totop;

    /**
     * Role values from the Querylevel reply, kept as strings and parsed as integers only where
     * compared. They stay "0" until checkDataMain succeeds; with those defaults doPower takes its
     * last branch and refuses a like.
     */
    String ye="0",yememberlevel="0",p="0",plevel="0";
    @BindView(R.id.view_top)
    View view_top;
    @BindView(R.id.comment_title_tv0)
    TextView commentTitleTv0;
    /**
     * Assigned anew by the share button before it asks for storage access, so it is set by the
     * time either share path's onPostExecute uses it.
     */
    private ShareUtils uts;
    CameraTool cameraTool;
    /**
     * Value of the "discuss_type" extra; "important" hides the start and end time labels.
     */
    String discuss_type="";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any share dialog still open through ShareUtils when the activity is destroyed.
        ShareUtils.dismisssShareDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 is the one the share button passes to applyWritePermission. When the
        // grant succeeds, the same image download and share as in the share button run here;
        // otherwise a toast says sharing is impossible without storage access.
        switch (requestCode) {
            case 1:
                if (cameraTool.resultPermission(requestCode, permissions, grantResults, this)) {
                    new AsyncTask<Void, Void, Bitmap>() {
                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                        }

                        @Override
                        protected Bitmap doInBackground(Void... voids) {
                            // Stays null when the answer is not 200 or the download throws;
                            // onPostExecute then passes null to setImageDrawable.
                            Bitmap bitmap = null;
                            try {
                                URL url = new URL("http://img.community.example/Public/shanghai.png");
                                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                                connection.setRequestMethod("GET");
                                // Both timeouts are 8 * 1024 = 8192 milliseconds.
                                connection.setConnectTimeout(8 * 1024);
                                connection.setReadTimeout(8 * 1024);
                                // Only a 200 answer is decoded; the download runs in
                                // doInBackground because Android does not allow network access on
                                // the main thread.
                                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                                    InputStream inputStream = connection.getInputStream();
                                    bitmap = BitmapFactory.decodeStream(inputStream);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return bitmap;
                        }

                        @Override
                        protected void onPostExecute(Bitmap bitmap) {
                            uts.setImageDrawable(bitmap);
                            // The share title is the record title plus a fixed suffix and the
                            // description is the bare title. The link path carries t_id, the
                            // stored gov_id (an empty string when none is stored) and village_id.
                            uts.showShareDialog(titleTv.getText().toString() + "议事", titleTv.getText().toString(), "http://h5.community.example/Down/transactions/t_id/" + t_id + "/gov_id/" + SharedPreferences.getInstance().getString("gov_id", "") + "/village_id/" + village_id);
                            super.onPostExecute(bitmap);
                        }
                    }.execute();
                } else {
                    RxToast.showToast("你禁止了储存权限，无法进行分享");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discuss_confer_layout);
        ButterKnife.bind(this);
        // Handlers and dialogs below use this stored reference as their Context.
        context=this;
        // Must exist before the share button or the permission callback use it.
        cameraTool = new CameraTool();
        // Listeners are attached before the intent is read; they read fields such as t_id only
        // when clicked, so they still see the values set below.
        eventView();

        Intent it=getIntent();
        if(it!=null){
             // getStringExtra returns null for an absent extra, and that null would replace the
             // "0" defaults in every later request.
             t_id = it.getStringExtra("t_id");
             village_id = it.getStringExtra("village_id");
            if(it.getStringExtra("discuss_type")!=null){
                discuss_type =it.getStringExtra("discuss_type");

                if(discuss_type.equals("important")){
                    startTimeTv.setVisibility(View.GONE);
                    endTimeTv.setVisibility(View.GONE);
                }
            }


        }
        topTitle.setText("议事详情");

        token= SharedPreferences.getInstance().getString("ui_token", "");

        // The same dialog instance is shown before a comment save or like and dismissed by those
        // two handlers.
        dialog =new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色

        // The error view's button reissues the record request, so the user can retry after a
        // failed load or a parse error.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewThread();

            }
        });

        // mHandleView hides the loading view when any reply arrives, whether or not it succeeded.
        emptyLayout.showLoading();
        if(TextUtils.isEmpty(token)){

            finish();
        }
        getViewThread();


        // Keyboard state drives the bottom bar. While the keyboard is up, the edit row and the
        // overlay view_top show and the tap row hides; when it goes down the reverse happens,
        // whatever closed it.
        SoftKeyBoardListener.setListener(DiscussConferActivity.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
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

        private void eventView(){
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        // Tapping the placeholder switches to the edit row at once and focuses contentEdit, then
        // toggles the soft keyboard open; from then on the keyboard listener keeps the rows in
        // step.
        content_to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ll_pinglun_click.setVisibility(View.GONE);
                ll_pinglun_edit.setVisibility(View.VISIBLE);
                view_top.setVisibility(View.VISIBLE);
                contentEdit.requestFocus();
                InputMethodManager inputMethodManager= (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager!=null){
                    inputMethodManager.toggleSoftInput(0, 0);
                }
            }
        });

        rl_totop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the outer ScrollView back to its top.
                scrolview.smoothScrollTo(0, 0);
            }
        });

        // The overlay shown with the keyboard works as a tap-outside area: it hides the keyboard
        // of the focused view, and keyBoardHide then restores the tap row.
        view_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                View view = getCurrentFocus();
                InputMethodManager methodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (methodManager != null) {
                    methodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        });
        // Share button. A new ShareUtils is created on each tap, and applyWritePermission is
        // called for storage access with request code 1. When it returns false, the share image is
        // downloaded and the dialog opened right here. The same steps also appear in
        // onRequestPermissionsResult, which runs after the user answers the permission request.
        topAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //底部选中弹出分享
                uts = new ShareUtils(DiscussConferActivity.this);
                if (!cameraTool.applyWritePermission(DiscussConferActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 1)) {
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
                                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                                connection.setRequestMethod("GET");
                                connection.setConnectTimeout(8 * 1024);
                                connection.setReadTimeout(8 * 1024);
                                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                                    InputStream inputStream = connection.getInputStream();
                                    bitmap = BitmapFactory.decodeStream(inputStream);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return bitmap;
                        }

                        @Override
                        protected void onPostExecute(Bitmap bitmap) {
                            uts.setImageDrawable(bitmap);
                            uts.showShareDialog(titleTv.getText().toString() + "议事", titleTv.getText().toString(), "http://h5.community.example/Down/transactions/t_id/" + t_id + "/gov_id/" + SharedPreferences.getInstance().getString("gov_id", "") + "/village_id/" + village_id);
                            super.onPostExecute(bitmap);
                        }
                    }.execute();
                }

            }
        });

        // Reply button. Empty text is stopped with a dialog before any request is made. The
        // loading dialog is shown before saveCommentThread because its handler dismisses it.
        // baseDataView enables or disables this button from the record's time window.
        replyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                content=contentEdit.getText().toString();
                if(TextUtils.isEmpty(content)){
                    DialogUtils.showMyDialog(context,"提示","请输入内容!","确定","",null);

                    return;
                }
                dialog.show();
                saveCommentThread();

            }
        });

        moreCommentBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isFastClick drops rapid repeat taps, so a double tap opens only one comment
                    // list screen.
                    if (ClickCheck.isFastClick()) {
                        return;
                    }
                    // The extras name the "Transactions" table and this record id under the key
                    // "tablieId", the same keys the reply screens receive.
                    Intent intent = new Intent(context, CommentActivity.class);
                    intent.putExtra("tablieId", t_id);
                    intent.putExtra("tableName", "Transactions");
                    intent.putExtra("village_id", village_id);
                    startActivity(intent);
                }
        });
    }

    /**
     * 业委会-->小区管理-- >提交评论
     **/
    private void saveCommentThread() {
        // The field is cleared first; the text to send was already copied into content by the
        // reply button.
        contentEdit.setText("");
        String apiUrl = AppHttpOpenUrl.getUrl("Comment/update");
        final HashMap<String, String> params = new HashMap<>();
        params.put("village_id", village_id);
        params.put("c_content", content);
        params.put("c_tablename", "Transactions");
        params.put("c_tableid", t_id);
        params.put("token", token);

        // Every request in this class that carries parameters passes them through setHashMap
        // before doThead sends them.
        final HashMap<String, String> ps = AppHttpOpenUrl.setHashMap(params);
        // The reply reaches mHandleViewComment, which was created on the main thread and therefore
        // runs there.
        UtilTools.doThead(mHandleViewComment, apiUrl, ps);
    }
    /**
     * Reads the save reply on two levels: the bundle's status says whether the call went through,
     * and the status inside the JSON data says whether the server accepted the comment. In every
     * case it ends with getViewThread, which rebuilds the comment list from the server.
     */
    Handler mHandleViewComment = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissed first because the reply button showed it before the request.
            dialog.dismiss();

            Bundle data = msg.getData();
            String status = data.getString("status");
            String message = data.getString("msg");
            if ("0".equals(status)) {
                String baseData = data.getString("data");

                try {
                    JSONObject obj = JSON.parseObject(baseData);
                    if ("0".equals(obj.getString("status"))) {
                        Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
                        // On success the bar returns to the tap row and the keyboard is toggled,
                        // which closes it when it is showing.
                        ll_pinglun_edit.setVisibility(View.GONE);
                        view_top.setVisibility(View.GONE);
                        ll_pinglun_click.setVisibility(View.VISIBLE);

                        InputMethodManager inputMethodManager= (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (inputMethodManager!=null){
                            inputMethodManager.toggleSoftInput(0, 0);
                        }
                    } else {
                        Toast.makeText(context, obj.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
            getViewThread();
        }
    };


    /**
     * Requests the record together with its pictures and comments; the reply goes to mHandleView.
     * It runs on start, from the error button, after a save or like, and when a reply screen
     * returns 101.
     */
    private void getViewThread(){
        String apiUrl = AppHttpOpenUrl.getUrl("Transactions/view");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("village_id", village_id);
        params.put("t_id", t_id);
        params.put("token", token);

        HashMap<String, String> ps = AppHttpOpenUrl.setHashMap(params);

        UtilTools.doThead(mHandleView, apiUrl, ps);
    }

    Handler mHandleView = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The loading view is hidden first, so a failed call leaves the earlier content
            // visible with only a toast.
            emptyLayout.hide();
            Bundle data = msg.getData();
            String status = data.getString("status");
            String message = data.getString("msg");

                if ("0".equals(status)) {
                    String baseData = data.getString("data");
                    baseDataView(baseData);
                } else {
                    Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                }

        }
    };


    /**
     * Fills the screen from the record reply, which holds an inner status and a result with vo,
     * listpic and comment. An inner status other than "0" shows a no-permission error. An
     * exception outside the inner try blocks, such as a missing vo or a non-numeric time, shows a
     * parse error in emptyLayout.
     */
    private void baseDataView(String baseData){
        if(TextUtils.isEmpty(baseData)){
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject jsonObj = JSON.parseObject(baseData);
            if ("0".equals(jsonObj.getString("status"))) {
                JSONObject result = jsonObj.getJSONObject("result");
                JSONObject vo = result.getJSONObject("vo");

                titleTv.setText(vo.getString("t_title"));
                contentTv.setText(vo.getString("t_content"));


                // Pictures, comments and the permission check run inside their own try. If
                // viewContent throws, the header still fills, but getCheckMainThread at the end of
                // viewContent is skipped.
                try {
                    viewContent(jsonObj.getString("result"));
                }catch (Exception es){}
                // t_from "0" builds the starter label from the vm_ fields; any other value shows a
                // fixed committee label.
                String t_from = vo.getString("t_from");

                try{
                    //业主发起


                    if ("0".equals(t_from)) {

                        String vm_isuenumber = vo.getString("vm_isuenumber");
                        String vm_unit = vo.getString("vm_unit");

                        // Parts are joined with "-", and vm_isuenumber and vm_unit are left out
                        // when empty. Example: number empty, building 3, unit 2, no 501 gives
                        // "3-2-501"; with the unit also empty it gives "3-501".
                        if (TextUtils.isEmpty(vm_isuenumber)) {


                            if (TextUtils.isEmpty(vm_unit)) {


                                nameTv.setText("发起人:" + vo.getString("vm_building") + "-" + vo.getString("vm_no"));

                            } else {
                                nameTv.setText("发起人:" + vo.getString("vm_building") + "-" + vo.getString("vm_unit") + "-" + vo.getString("vm_no"));


                            }
                        } else {


                            if (TextUtils.isEmpty(vm_unit)) {


                                nameTv.setText("发起人:" + vo.getString("vm_isuenumber") + "-" + vo.getString("vm_building") + "-" + vo.getString("vm_no"));

                            } else {

                                nameTv.setText("发起人:" + vo.getString("vm_isuenumber") + "-" + vo.getString("vm_building") + "-" + vo.getString("vm_unit") + "-" + vo.getString("vm_no"));

                            }
                        }
                    } else {

                        nameTv.setText("发起人: 小区业委会");
                    }

                }catch (Exception ex){}

                // Picasso loads the avatar asynchronously and shows no_pic on error; an exception
                // while building the request is ignored.
                try{
                    Picasso.with(context)
                            .load(vo.getString("vm_pic"))
                            .error(R.mipmap.no_pic)
                            .into(icoTop);
                }catch (Exception ex){}

                // The stored time strings are formatted by dateUtils with the given pattern; the
                // short pattern for t_time leaves out the year.
                startTimeTv.setText("开始时间:" + dateUtils.getDateToString(vo.getString("t_starttime"), "yyyy-MM-dd HH:mm"));
                endTimeTv.setText("截止时间:" + dateUtils.getDateToString(vo.getString("t_endtime"), "yyyy-MM-dd HH:mm"));
                timeTv.setText(dateUtils.getDateToString(vo.getString("t_time"), "MM-dd HH:mm"));


                JSONObject t = result.getJSONObject("t");



                // Start, end and now are compared as int values, with exclusive bounds. Example
                // with start 100 and end 200: now 250 sets "ended" and disables replies, now 50
                // sets "not started", and now 150 sets "in discussion" and enables replies. At
                // exactly 100 or 200 no branch matches, so the label and button keep their earlier
                // state.
                int endTime=Integer.parseInt(vo.getString("t_endtime"));
                int curTime=Integer.parseInt(""+dateUtils.getCurTimeLong());

                if(endTime<curTime){
                    statusNumBtn.setText("已结束");
                    replyBtn.setEnabled(false);
                }else{
                    int startTime=Integer.parseInt(vo.getString("t_starttime"));
                    if(startTime>curTime){
                        statusNumBtn.setText("未开始");
                        replyBtn.setEnabled(false);
                    }else{
                        // The start, current and end values are read and parsed again here before
                        // the final range check.
                        int startTime2=Integer.parseInt(vo.getString("t_starttime"));
                        int curTime2=Integer.parseInt(""+dateUtils.getCurTimeLong());
                        int endTime2=Integer.parseInt(vo.getString("t_endtime"));
                        if(startTime2<curTime2&&curTime2<endTime2){
                            statusNumBtn.setText("商议中");
                            replyBtn.setEnabled(true);
                        }
                    }

                }

            } else {
                // An inner status other than "0" is reported as missing permission rather than as
                // a parse problem.
                emptyLayout.showError(R.drawable.ic_error, "没有权限!");
            }

        } catch (Exception ex) {
            // Any uncaught parse or conversion failure in this method ends up here and replaces
            // the screen with the error view.
            ex.printStackTrace();
            emptyLayout.showError(R.drawable.ic_error, "解析错误无法发布!");
        }
    }


    /**
     * Builds the picture list and the comment list from the result object, then starts the
     * permission check. The count fields are parsed as integers, so a missing listpic or comment
     * object throws, and baseDataView swallows that exception.
     */
    private void viewContent(String content){

        JSONObject jsonObj = JSON.parseObject(content);
        JSONObject vo = jsonObj.getJSONObject("vo");

        List<Map<String, String>> dataList =new ArrayList<Map<String,String>>();
        JSONObject listpic = jsonObj.getJSONObject("listpic");
        // Pictures are set up only when the count is above zero; with zero the list keeps whatever
        // adapter it had before.
        if(Integer.parseInt(listpic.getString("count"))>0){
            final List<Map<String, String>> finalDataList = ParentBusiness.dataMakeJsonToArray(jsonObj.getString("listpic"), "list");
            final PicAdapter picAdapter = new PicAdapter(finalDataList,context,new PicAdapter.ViewClick() {
                @Override
                public void itemClick(View v) {
                    // The clicked view's tag holds the picture index. All top_pic values are
                    // joined with "|" for the viewer; for pictures a, b and c the string is
                    // "a|b|c", because the last one is appended without a separator.
                    String position = v.getTag().toString();
                    String url = "";
                    for (int i = 0; i < finalDataList.size(); i++) {
                        if (i < finalDataList.size() - 1) {
                            url += finalDataList.get(i).get("top_pic") + "|";
                        } else {
                            url += finalDataList.get(i).get("top_pic");
                        }
                    }

                    Intent intent = new Intent(context, SpaceImageDetailActivity.class);
                    intent.putExtra("img", url);
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                }
            });
            listView.setAdapter(picAdapter);
            picAdapter.notifyDataSetChanged();

            // Utils.changeList runs once now and again 2000 ms later through a main-thread
            // Handler, with the same list and adapter.
            Utils.changeList(listView, picAdapter);

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Utils.changeList(listView, picAdapter);
                }
            }, 2000);
        }


        List<Map<String, Object>> commentDataList =new ArrayList<Map<String,Object>>();
        // A vertical manager with nested scrolling turned off lets the list move with the outer
        // ScrollView instead of scrolling on its own.
        mCommentRecyclerView.setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false));
        mCommentRecyclerView.setHasFixedSize(true);
        mCommentRecyclerView.setNestedScrollingEnabled(false);
        // One callback serves every button in a comment row. The clicked view's tag gives the
        // comment id, which is stored in c_id before the switch on the view id.
        commentRecyclerAdapter = new CommentRecyclerAdapter(context,new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
                c_id=view.getTag().toString();
                switch (view.getId()){
                    // Deletion starts with no confirmation and no loading dialog; its handler
                    // updates the adapter directly.
                    case R.id.del_btn:

                        delThread();


                        break;
                    case R.id.up_btn:
                        // doPower shows its own explanation dialog when it refuses, so a plain
                        // return is enough here.
                        if(doPower()==0){
                            return;
                        }

                        dialog.show();
                        upThread();




                        break;
                    // Opened for a result with request code 100; onActivityResult reloads the
                    // record when the screen returns 101.
                    case R.id.rcomment_btn:
                        Intent it1=new Intent(context, RCommentActivity.class);
                        it1.putExtra("c_pid",c_id);
                        it1.putExtra("village_id",village_id);
                        it1.putExtra("tableName", "Transactions");
                        it1.putExtra("tablieId",t_id);
                        startActivityForResult(it1, 100);

                        break;
                    // This case has no break and falls through to content_tv, opening the same
                    // reply screen without asking for a result.
                    case R.id.moremmcomment_btn:

                    case R.id.content_tv:

                        //回复评论,原评论
                        Intent it=new Intent(context, RCommentActivity.class);
                        it.putExtra("c_pid",c_id);
                        it.putExtra("village_id",village_id);
                        it.putExtra("tableName", "Transactions");
                        it.putExtra("tablieId",t_id);
                        startActivity(it);
                        break;
                    default:
                        break;
                }
            }
        });

        JSONObject comment = jsonObj.getJSONObject("comment");
        // The badge shows the size of the parsed list, not the count field. With a zero count the
        // list is hidden, the no-comments view is shown, and the new adapter is never attached.
        if(Integer.parseInt(comment.getString("count"))>0){
            dataList = ParentBusiness.dataMakeJsonToArray(jsonObj.getString("comment"), "list");
            tv_pinglun_num.setVisibility(View.VISIBLE);
            tv_pinglun_num.setText(""+dataList.size());
            mCommentRecyclerView.setVisibility(View.VISIBLE);
            rl_nopinglun.setVisibility(View.GONE);
            mCommentRecyclerView.setAdapter(commentRecyclerAdapter);
            commentRecyclerAdapter.setData(dataList);
        }else{
            tv_pinglun_num.setVisibility(View.GONE);
            tv_pinglun_num.setText("");
            mCommentRecyclerView.setVisibility(View.GONE);
            rl_nopinglun.setVisibility(View.VISIBLE);

        }

        // The permission check runs after each record load, so the role fields and the comment bar
        // refresh each time.
        getCheckMainThread();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code used for the reply screen, and 101 is the result code that
        // triggers a reload.
        if (requestCode == 100 && resultCode == 101) {
            getViewThread();
        }
    }

    /**
     * 业委会-->小区管理-- >评论点赞
     **/
    private void upThread() {
        // Likes the comment held in c_id; the reply goes to mHandleViewCommentUp, which dismisses
        // the loading dialog shown by the caller.
        String apiUrl = AppHttpOpenUrl.getUrl("Comment/doUp");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("village_id", village_id);
        params.put("c_id", c_id);
        params.put("token", token);

        HashMap<String, String> ps = AppHttpOpenUrl.setHashMap(params);

        UtilTools.doThead(mHandleViewCommentUp, apiUrl, ps);
    }
    /**
     * Uses the same two-level status check as the save handler, then reloads the record in every
     * case so the comment list is rebuilt from server data.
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
                String baseData = data.getString("data");
                try {
                    JSONObject obj = JSON.parseObject(baseData);
                    if ("0".equals(obj.getString("status"))) {
                        Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, obj.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
            getViewThread();
        }
    };


    /**
     * 业委会-->小区管理-- >权限检测
     **/

    public void getCheckMainThread(){

        // An empty village_id skips the request and shows the empty view. Otherwise the token and
        // village are appended to the URL path instead of being sent as parameters.
        if(!TextUtils.isEmpty(village_id) ) {

            String village="/village_id/"+village_id;
            String apiUrl = AppHttpOpenUrl.getUrl("Querylevel/index","/token/"+token+village);
            UtilTools.doThead(mHandleCheckMain, apiUrl);
        }else{
            emptyLayout.showEmpty();
        }



    }
    /**
     * Only an outer status of "0" is processed. Any other reply is dropped without a message,
     * leaving the role fields and the comment bar as they were.
     */
    Handler mHandleCheckMain = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            Bundle data = msg.getData();
            String status = data.getString("status");
            String message = data.getString("msg");
            if ("0".equals(status)) {
                String baseData = data.getString("data");
                checkDataMain(baseData);
            }

        }
    };

    /**
     * Stores the four role values from result, then sets the visibility of ll_pinglun. For ye "1"
     * or "2", a yememberlevel of 2 or more shows it; below 2 it shows only when p is not "0" and
     * plevel is above 1. For ye "0" only the p and plevel rule applies, and any other ye hides it.
     * Example: ye "0", p "1", plevel "2" shows it, while plevel "1" hides it.
     */
    public void checkDataMain(String result){
        if(TextUtils.isEmpty(result)){
            Toast.makeText(context, "参数不正确", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // Any exception, such as a missing result or a non-numeric level, is swallowed. Fields
            // assigned before the failure keep their new values, and the visibility stays
            // unchanged.
            JSONObject obj=JSON.parseObject(result);
            JSONObject result2=obj.getJSONObject("result");
            ye=result2.getString("ye");
            yememberlevel=result2.getString("yememberlevel");
            p=result2.getString("p");
            plevel=result2.getString("plevel");
            if("1".equals(ye)){
                if(Integer.parseInt(yememberlevel)<2){
                    if("0".equals(p)){

                        ll_pinglun.setVisibility(View.GONE);
                    }else{
                        if(Integer.parseInt(plevel)>1){
                            //权限对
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
                            //权限对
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
                        //权限对
                        ll_pinglun.setVisibility(View.VISIBLE);


                    }else{
                        ll_pinglun.setVisibility(View.GONE);

                    }

                }
            }else{
                ll_pinglun.setVisibility(View.GONE);
            }
        }catch (Exception ex){
        }

    }



    /**
     * Returns 1 when a like is allowed; otherwise it shows a dialog and returns 0. A like is
     * allowed only when ye is "1" or "2" and yememberlevel is 2 or more, and each refusal has its
     * own message. Unlike checkDataMain, p and plevel play no part here.
     */
    public int doPower(){

        if("1".equals(ye)){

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

            // Reached for any other ye, including the "0" default before checkDataMain has run.
            DialogUtils.showMyDialog(context,"提示","本小区还未开通业委会,没有权限操作!","确定","",null);

            return 0;


        }
    }

    /**
     * 业委会-->小区管理-- >删除评论接口
     **/
    private void delThread() {
        // Deletes the comment held in c_id; unlike save and like, no loading dialog is shown and
        // the reply does not reload the record.
        String apiUrl = AppHttpOpenUrl.getUrl("Comment/delete");
        final HashMap<String, String> params = new HashMap<>();
        params.put("village_id", village_id);
        //删除评论的id
        params.put("c_id", c_id);
        params.put("token", token);

        final HashMap<String, String> ps = AppHttpOpenUrl.setHashMap(params);
        UtilTools.doThead(mHandleViewCommentDel, apiUrl, ps);
    }
    /**
     * Reports the outcome with a toast. Since no dialog was shown for deletion, there is nothing
     * to dismiss here.
     */
    Handler mHandleViewCommentDel = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            Bundle data = msg.getData();
            String status = data.getString("status");
            String message = data.getString("msg");
            if ("0".equals(status)) {
                String baseData = data.getString("data");
                try {
                    JSONObject obj = JSON.parseObject(baseData);
                    if ("0".equals(obj.getString("status"))) {

                        Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, obj.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();

                }

            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }


            // Runs after every reply, including failures, and removes the row with id c_id from
            // the adapter without reloading the record.
            commentRecyclerAdapter.deleteRefreshData(c_id);
        }
    };
}
