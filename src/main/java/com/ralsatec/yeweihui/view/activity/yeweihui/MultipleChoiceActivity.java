/*
 * Shows the detail screen for one multiple-choice proposal, identified by t_id and village_id. It
 * loads the proposal, its pictures, its options and its comments. It lets the user vote, comment,
 * like or delete comments, and share a link. Every request goes through UtilTools.doThead with its
 * own Handler, and each handler reads status, msg and data from the message Bundle. Loading runs
 * getViewThread → mHandleView → baseDataView → viewContent → getCheckMainThread → checkDataMain,
 * and that last step fills the permission fields that doPower and the vote button read. Shared
 * fields such as ts_id and c_id are set just before the request that sends them.
 */
package com.ralsatec.yeweihui.view.activity.yeweihui;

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
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.ralsatec.yeweihui.adapter.yeweihui.MultipleChoiceAdapter;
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
 * Describe:投票详情
 */
public class MultipleChoiceActivity extends BaseActivity {
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.top_add)
    ImageButton topAdd;

    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.listView)
    MyListView listView;
    @BindView(R.id.multiple_list_view)
    MyListView multipleListView;

    /**
     * Vote submit button. It is hidden when the loaded proposal reports is_voted "1", and its
     * click listener is attached only after baseDataView parses a response successfully.
     */
    @BindView(R.id.bt_vote_summit)
    Button btn_votes;
    @BindView(R.id.ico_top)
    CircleImageView icoTop;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.num_btn)
    TextView numBtn;
    @BindView(R.id.comment_title_tv0)
    TextView commentTitleTv0;

    @BindView(R.id.m_comment_RecyclerView)
    RecyclerView mCommentRecyclerView;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.more_comment_btn)
    TextView moreCommentBtn;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.content_edit)
    EditText contentEdit;
    @BindView(R.id.reply_btn)
    Button replyBtn;
    @BindView(R.id.scrolview)
    ScrollView scrolview;
    @BindView(R.id.chartPic)
    ImageView chartPic;
    @BindView(R.id.count_vote_tv)
    TextView countVoteTv;
    @BindView(R.id.start_time_tv)
    TextView startTimeTv;
    @BindView(R.id.end_time_tv)
    TextView endTimeTv;
    @BindView(R.id.tv_pinglun_num)
    TextView tv_pinglun_num;
    /**
     * baseDataView picks one of three status images by comparing t_starttime and t_endtime with
     * the current time.
     */
    @BindView(R.id.voteStatusNumBtn)
    ImageView voteStatusNumBtn;

    @BindView(R.id.ll_pinglun)
    RelativeLayout ll_pinglun;//评论整体控件
    @BindView(R.id.rl_nopinglun)
    RelativeLayout rl_nopinglun;//没有评论控件
    @BindView(R.id.ll_pinglun_click)
    LinearLayout ll_pinglun_click;//点击评论按钮显示
    @BindView(R.id.ll_pinglun_edit)
    LinearLayout ll_pinglun_edit;//发表评论
    /**
     * Placeholder input in the collapsed comment bar. Tapping it opens ll_pinglun_edit and focuses
     * contentEdit, which holds the text that is actually sent.
     */
    @BindView(R.id.content_to)
    EditText content_to;
    /**
     * Overlay that is visible while the comment editor is open; tapping it hides the soft
     * keyboard.
     */
    @BindView(R.id.view_top)
    View view_top;
    @BindView(R.id.rl_totop)
    RelativeLayout rl_totop;

    @BindView(R.id.vm_c3)
    ImageView vmC3;
    @BindView(R.id.vm_c1)
    ImageView vmC1;
    @BindView(R.id.vm_c5)
    ImageView vmC5;
    @BindView(R.id.vm_c7)
    ImageView vmC7;
    Context context;
    /**
     * Replaced in onCreate by the intent extra of the same name; every detail, vote, comment and
     * share request sends it.
     */
    String t_id = "0";
    /**
     * Comma-separated option ids, rebuilt from ts_id_list each time the vote button is tapped and
     * then sent by doVoteSumit.
     */
    String ts_id = "0";
    /**
     * This same list instance is handed to MultipleChoiceAdapter and read by the vote button. The
     * activity itself only clears it, before each adapter rebuild, so selections from an earlier
     * load are dropped.
     */
    List<String> ts_id_list = new ArrayList<>();
    String village_id = "0";
    String village_title = "";
    String ok = "";
    /**
     * Comment text captured from contentEdit in the reply click, before saveCommentThread empties
     * the edit box.
     */
    String content = "";
    /**
     * Id of the comment whose button was last tapped, taken from the view tag. upThread, delThread
     * and mHandleViewCommentDel all read this one shared value.
     */
    String c_id = "";
    /**
     * Filled from the "ye" key by checkDataMain. Until that reply arrives it stays "0", and
     * doPower refuses every action in that state.
     */
    String committeeStatus = "0";
    String yememberlevel = "0";//0非注册业主，1注册待审核业主，3家人身份 （判断投票权限用）
    String commentPermission = "0";//评论设置 0无
    String plevel = "0";//评论等级
    /**
     * Login token read from shared preferences and sent with every request. The check query puts
     * it in the URL path instead of a parameter map.
     */
    String token = "";
    /**
     * Only the value "important" changes the layout: it hides the start and end time rows.
     */
    String discuss_type = "";
    /**
     * Loading dialog shown before vote, comment and like requests. The four action handlers
     * dismiss it when their reply arrives.
     */
    ZLoadingDialog dialog;
    CommentRecyclerAdapter commentRecyclerAdapter;

    private ShareUtils shareUtils;
    /**
     * Starts the storage permission request with request code 1 before sharing, and reads the
     * grant result in onRequestPermissionsResult.
     */
    CameraTool cameraTool;
    MultipleChoiceAdapter multipleAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiple_choice_layout);
        // Binding has to come before eventView and every other view access below.
        ButterKnife.bind(this);
        context = this;
        cameraTool = new CameraTool();
        eventView();
        token = SharedPreferences.getInstance().getString("ui_token", "");
        Intent intent = getIntent();
        if (intent != null) {
            t_id = intent.getStringExtra("t_id");
            village_id = intent.getStringExtra("village_id");
            // The extra is checked for null first, so equals is never called on a missing value.
            if (intent.getStringExtra("discuss_type") != null) {
                discuss_type = intent.getStringExtra("discuss_type");
                if (discuss_type.equals("important")) {
                    startTimeTv.setVisibility(View.GONE);
                    endTimeTv.setVisibility(View.GONE);
                }
            }
        }
        topTitle.setText("议事详情");
        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色
        // The retry button in the error state re-runs the full detail load.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getViewThread();
            }
        });
        emptyLayout.showLoading();
        if (TextUtils.isEmpty(token)) {
            finish();
        }
        getViewThread();
        // Keeps the comment bar in step with the keyboard. When the keyboard shows, the click bar
        // gives way to the editor and the view_top overlay. When it hides, the click bar returns.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                //软键盘弹出
                ll_pinglun_click.setVisibility(View.GONE);
                ll_pinglun_edit.setVisibility(View.VISIBLE);
                view_top.setVisibility(View.VISIBLE);
            }

            @Override
            public void keyBoardHide(int height) {
                //软键盘收起
                ll_pinglun_click.setVisibility(View.VISIBLE);
                ll_pinglun_edit.setVisibility(View.GONE);
                view_top.setVisibility(View.GONE);
            }
        });
    }

    //事件绑定
    private void eventView() {
        // Attaches the listeners that need no server data. The vote button is wired later in
        // baseDataView because it depends on loaded state.
        backBtn.setOnClickListener(new View.OnClickListener() {//返回
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        content_to.setOnClickListener(new View.OnClickListener() {//评论输入框获取焦点
            @Override
            public void onClick(View v) {
                ll_pinglun_click.setVisibility(View.GONE);
                ll_pinglun_edit.setVisibility(View.VISIBLE);
                view_top.setVisibility(View.VISIBLE);
                contentEdit.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard state rather than forcing it open, so it
                // opens the keyboard only when the keyboard is hidden at tap time.
                if (imm != null) {
                    //切换软键盘
                    imm.toggleSoftInput(0, 0);
                }
            }
        });
        rl_totop.setOnClickListener(new View.OnClickListener() {//回到顶部
            @Override
            public void onClick(View v) {
                scrolview.smoothScrollTo(0, 0);
            }
        });
        view_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏键盘
                View view = getCurrentFocus();
                // hideSoftInputFromWindow needs a window token, which is taken from the view that
                // currently holds focus.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        });
        topAdd.setOnClickListener(new View.OnClickListener() {//分享
            @Override
            public void onClick(View v) {
                //获取分享控件
                shareUtils = new ShareUtils(MultipleChoiceActivity.this);
                // When applyWritePermission returns false, the image fetch and share start now.
                // Otherwise onRequestPermissionsResult repeats the same fetch and share for
                // request code 1, which matches the 1 passed here. The AsyncTask keeps the
                // download off the main thread, and onPostExecute shows the dialog back on it.
                if (!cameraTool.applyWritePermission(MultipleChoiceActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE", 1)) {
                    //异步获取图片
                    new AsyncTask<Void, Void, Bitmap>() {
                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                        }

                        /**
                         * 异步联网获取数据
                         */
                        @Override
                        protected Bitmap doInBackground(Void... params) {
                            // Any failure, such as a bad URL, a connection error or an undecodable
                            // stream, is printed and turns into a null bitmap.
                            try {
                                URL url = new URL("http://img.community-app.example/Public/shanghai.png");
                                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                                connection.setRequestMethod("GET");
                                // Both timeouts are in milliseconds, so 8 * 1024 gives 8192 ms,
                                // about eight seconds each for connecting and reading.
                                connection.setConnectTimeout(8 * 1024);
                                connection.setReadTimeout(8 * 1024);
                                int code = connection.getResponseCode();
                                // Any status other than 200 falls through to return null, and
                                // onPostExecute still opens the share dialog with that null image.
                                if (code == 200) {
                                    InputStream inputStream = connection.getInputStream();
                                    return BitmapFactory.decodeStream(inputStream);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return null;
                        }

                        /**
                         * 输出结果
                         */
                        @Override
                        protected void onPostExecute(Bitmap image) {
                            // The image and the dialog go through static ShareUtils methods, which
                            // is also how onDestroy closes the dialog.
                            ShareUtils.setImageDrawable(image);
                            // Title and description are both the proposal title plus a suffix. The
                            // link embeds t_id, the stored gov_id (empty when none was saved) and
                            // village_id.
                            ShareUtils.showShareDialog(
                                    titleTv.getText().toString() + "议事",
                                    titleTv.getText().toString() + "议事",
                                    "http://h5.community-app.example/Down/transactions/t_id/" + t_id + "/gov_id/" + SharedPreferences.getInstance().getString("gov_id", "") + "/village_id/" + village_id);

                            super.onPostExecute(image);
                        }
                    }.execute();
                }

            }
        });
        replyBtn.setOnClickListener(new View.OnClickListener() {//发表评论按钮
            @Override
            public void onClick(View v) {
                content = contentEdit.getText().toString();
                // Empty text shows a prompt and sends nothing; the loading dialog is only shown
                // for a real request.
                if (TextUtils.isEmpty(content)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入内容!", "确定", "", null);
                    return;
                }
                dialog.show();
                saveCommentThread();
            }
        });
        moreCommentBtn.setOnClickListener(new View.OnClickListener() {//更多评论
            @Override
            public void onClick(View v) {
                // Returns early when ClickCheck.isFastClick reports a fast tap, so quick repeated
                // taps do not open several comment screens.
                if (ClickCheck.isFastClick()) return;
                Intent intentCommen = new Intent(context, CommentActivity.class);
                // The extra keys tablieId, tableName and village_id are the same keys passed to
                // RCommentActivity further down.
                intentCommen.putExtra("tablieId", t_id);
                intentCommen.putExtra("tableName", "Transactions");
                intentCommen.putExtra("village_id", village_id);
                startActivity(intentCommen);
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] paramArrayOfInt) {
        super.onRequestPermissionsResult(requestCode, permissions, paramArrayOfInt);
        // Only request code 1, the storage request made by the share button, is handled here.
        if (requestCode == 1) {
            //申请的权限为储存权限时
            if (cameraTool.resultPermission(requestCode, permissions, paramArrayOfInt, MultipleChoiceActivity.this)) {
                //异步获取图片
                new AsyncTask<Void, Void, Bitmap>() {
                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                    }

                    /**
                     * 异步联网获取数据
                     */
                    @Override
                    protected Bitmap doInBackground(Void... params) {
                        try {
                            URL url = new URL("http://img.community-app.example/Public/shanghai.png");
                            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                            connection.setRequestMethod("GET");
                            connection.setConnectTimeout(8 * 1024);
                            connection.setReadTimeout(8 * 1024);
                            int code = connection.getResponseCode();
                            if (code == 200) {
                                InputStream inputStream = connection.getInputStream();
                                return BitmapFactory.decodeStream(inputStream);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    /**
                     * 输出结果
                     */
                    @Override
                    protected void onPostExecute(Bitmap image) {
                        ShareUtils.setImageDrawable(image);
                        ShareUtils.showShareDialog(
                                titleTv.getText().toString() + "议事",
                                titleTv.getText().toString() + "议事",
                                "http://h5.community-app.example/Down/transactions/t_id/" + t_id + "/gov_id/" + SharedPreferences.getInstance().getString("gov_id", "") + "/village_id/" + village_id);

                        super.onPostExecute(image);
                    }
                }.execute();
            } else {
                RxToast.showToast("你禁止了储存权限，无法进行分享");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the share dialog when the activity is destroyed, so it is not left attached to a
        // dead window.
        super.onDestroy();
        //销毁分享窗口
        ShareUtils.dismisssShareDialog();
    }

    /**
     * The Handler is created while the activity is being constructed on the main thread, so
     * handleMessage runs there and may update views. The Bundle's status "0" means the transport
     * succeeded and data holds the body; baseDataView then checks the server's own status inside
     * that body.
     */
    Handler mHandleView = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The loading state is hidden on success and failure alike; a failure only adds a
            // toast.
            emptyLayout.hide();
            Bundle b = msg.getData();
            String status = b.getString("status");
            String msgStr = b.getString("msg");
            if (status.equals("0")) {
                String data = b.getString("data");
                baseDataView(data);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Sends village_id, t_id and token to the detail endpoint and routes the reply to mHandleView.
     * It is called on start, on retry, after a vote or comment reply, and when a reply screen
     * returns result 101.
     */
    private void getViewThread() {
        String url = AppHttpOpenUrl.getUrl("Transactions/view");
        HashMap<String, String> map = new HashMap<>();
        map.put("village_id", village_id);
        map.put("t_id", t_id);
        map.put("token", token);
        // The map is reassigned from setHashMap's return value, so the request sends whatever map
        // that call returns.
        map = AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(mHandleView, url, map);
    }

    //加载数据
    private void baseDataView(String data) {
        // An empty body stops here with a toast and leaves the screen unfilled.
        if (data.equals("")) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject responseJson = JSON.parseObject(data);
            // A server status other than "0" shows a permission error in the empty layout instead
            // of the content.
            if (!responseJson.getString("status").equals("0")) {
                emptyLayout.showError(R.drawable.ic_error, "没有权限!");
                return;
            }
            data = responseJson.getString("result");
            JSONObject resultJson = JSON.parseObject(data);
            JSONObject vo = resultJson.getJSONObject("vo");
            titleTv.setText(vo.getString("t_title"));
            contentTv.setText(vo.getString("t_content"));

            // The same result string is parsed again inside viewContent, which fills the vote
            // count, pictures and comments.
            viewContent(responseJson.getString("result"));
            String t_from = vo.getString("t_from");
            String is_voted = vo.getString("is_voted");
            // Only is_voted "1" hides the submit button. Any other value, including a missing key,
            // shows it, and the value is also passed to the options adapter.
            if ("1".equals(is_voted)) {
                btn_votes.setVisibility(View.GONE);
            } else {
                btn_votes.setVisibility(View.VISIBLE);
            }
            try {
                // For t_from "0", the initiator is built from address parts, and vm_isuenumber and
                // vm_unit are each optional, giving four formats. For example, building 5, unit 2,
                // no 301 without vm_isuenumber gives "发起人:5-2-301". Any other t_from names the
                // committee.
                if ("0".equals(t_from)) {
                    //小区账户 业主发起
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
                            nameTv.setText("发起人:" + vo.getString("vm_isuenumber") + "-" + vo.getString("vm_building") + "-" + vo.getString("vm_no"));
                        } else {
                            nameTv.setText("发起人:" + vo.getString("vm_isuenumber") + "-" + vo.getString("vm_building") + "-" + vo.getString("vm_unit") + "-" + vo.getString("vm_no"));
                        }
                    }

                } else {
                    //业委会发起
                    nameTv.setText("发起人: 小区业委会");
                }
            } catch (Exception ee) {
            }
            // Errors in the initiator block above and in this avatar load are swallowed, so the
            // rest of the page still fills.
            try {
                Picasso.with(context).load(vo.getString("vm_pic")).into(icoTop);//vm_pic
            } catch (Exception ee) {
            }
            timeTv.setText(dateUtils.getDateToString(vo.getString("t_time"), "MM-dd HH:mm"));
            JSONObject t_data = resultJson.getJSONObject("t");
            Picasso.with(context).load(resultJson.getString("charts_url")).into(chartPic);
            startTimeTv.setText("公开时间：" + dateUtils.getDateToString(vo.getString("t_starttime"), "yyyy-MM-dd HH:mm"));
            endTimeTv.setText("截止时间：" + dateUtils.getDateToString(vo.getString("t_endtime"), "yyyy-MM-dd HH:mm"));

            // Ended when t_endtime is before now, not started when t_starttime is after now, and
            // in progress when now lies strictly between them. With start 100, end 200 and now
            // 150, the result is in progress. When now equals a boundary, no branch matches and
            // the previous image stays. A parse failure jumps to the outer catch.
            if (Integer.parseInt(vo.getString("t_endtime")) < Integer.parseInt("" + dateUtils.getCurTimeLong())) {
                voteStatusNumBtn.setImageResource(R.mipmap.vote_end);
            } else if (Integer.parseInt(vo.getString("t_starttime")) > Integer.parseInt("" + dateUtils.getCurTimeLong())) { //公开时间大于当前时间
                voteStatusNumBtn.setImageResource(R.mipmap.vote_unstart);
            } else if (Integer.parseInt(vo.getString("t_starttime")) < Integer.parseInt("" + dateUtils.getCurTimeLong()) && Integer.parseInt("" + dateUtils.getCurTimeLong()) < Integer.parseInt(vo.getString("t_endtime"))) {
                voteStatusNumBtn.setImageResource(R.mipmap.vote_ing);
            }

            // The total shown comes from village_member_count, not from the participant count set
            // in viewContent.
            countVoteTv.setText("共" + resultJson.getString("village_member_count") + "票");

            // Options are rebuilt only when item.count is above 0. With 0, whatever adapter is
            // already on the list stays attached.
            if (Integer.parseInt(vo.getJSONObject("item").getString("count")) > 0) {
                ts_id_list.clear();
                List finalDataList = ParentBusiness.dataMakeJsonToArray(vo.getString("item"), "list");
                // The adapter's click callback is empty, so selections reach this activity only
                // through the shared ts_id_list.
                multipleAdapter = new MultipleChoiceAdapter(finalDataList, context, ts_id_list, is_voted, new ViewBtnClickInterface() {
                    @Override
                    public void clickResult(View v) {
                    }
                });
                multipleListView.setAdapter(multipleAdapter);
                multipleAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            // A parse error shows the error state and returns before the vote listener is
            // attached.
            e.printStackTrace();
            emptyLayout.showError(R.drawable.ic_error, "解析错误无法发布!");
            return;
        }
        // A new listener is set on each successful load and replaces the previous one.
        btn_votes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // List.toString gives "[3, 7]" for ids 3 and 7, and stripping the brackets leaves
                // "3, 7", the value sent as ts_id.
                ts_id = ts_id_list.toString().replace("[", "").replace("]", "");
                // doPower has already shown its own dialog when it returns 0, so the click just
                // ends. The member-level checks follow it.
                if (doPower() == 0) return;
                if ("3".equals(yememberlevel)) {
                    RxToast.showToast("您是家人身份，暂无权限投票");
                    return;
                }
                if ("0".equals(yememberlevel)) {
                    RxToast.showToast("您不是业主身份，暂无权限投票");
                    return;
                }
                if ("1".equals(yememberlevel)) {
                    RxToast.showToast("您的房源认证还没审核通过，暂无权限投票");
                    return;
                }
                // Confirmation dialog that cannot be cancelled. Only its ok button shows the
                // loading dialog and calls doVoteSumit; close just dismisses it.
                final Dialog mDialog = new Dialog(context, R.style.MyDialog);
                View mView = View.inflate(context, R.layout.dialog_vote_layout, null);
                mDialog.setContentView(mView);
                mDialog.setCancelable(false);
                TextView close = (TextView) mView.findViewById(R.id.close);
                TextView ok = (TextView) mView.findViewById(R.id.ok);
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                        //加载 dialog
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

                // Minimum height is 23% of the app height and width is 75% of the app width. On a
                // 1080 × 2000 px app area that gives 460 px and 810 px.
                mView.setMinimumHeight((int) (Utils.heightApp(context) * 0.23f));
                Window dialogWindow = mDialog.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = (int) (Utils.widthApp(context) * 0.75f); // 宽度
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
                lp.gravity = Gravity.CENTER;
                dialogWindow.setAttributes(lp);
                mDialog.show();
            }
        });
    }

    //加载评论
    private void viewContent(String data) {
        // Receives the same result JSON that baseDataView parsed and reads vo, listpic and comment
        // from it.
        JSONObject jb0 = JSON.parseObject(data);
        JSONObject jb1 = jb0.getJSONObject("vo");
        String voteCount = jb1.getString("voteCount");
        numBtn.setText("参与投票" + voteCount + "人");
        //图片列表
        String imgCount = ParentBusiness.getJsonKeyString(context, jb0.getString("listpic"), "count");
        // The picture list is filled only when listpic.count is above 0; otherwise the list keeps
        // its previous adapter.
        if (Integer.parseInt(imgCount) > 0) {
            final List finalDataList = ParentBusiness.dataMakeJsonToArray(jb0.getString("listpic"), "list");
            PicAdapter picAdapter = new PicAdapter(finalDataList, context, new PicAdapter.ViewClick() {
                @Override
                public void itemClick(View v) {
                    // The tapped picture's position comes from the view tag set by PicAdapter.
                    String pos = v.getTag().toString();
                    String imgStr = "";
                    // Joins every top_pic with "|" and adds no trailing separator, so a, b and c
                    // give "a|b|c". SpaceImageDetailActivity receives that string together with
                    // the tapped position.
                    for (int i = 0; i < finalDataList.size(); i++) {
                        Map itemMap = (Map) finalDataList.get(i);
                        if (i < finalDataList.size() - 1) {
                            imgStr += ((String) itemMap.get("top_pic")) + "|";
                        } else {
                            imgStr += ((String) itemMap.get("top_pic"));
                        }
                    }
                    Intent it2 = new Intent(context, SpaceImageDetailActivity.class);
                    it2.putExtra("img", imgStr);
                    it2.putExtra("position", pos);
                    context.startActivity(it2);
                }
            });
            listView.setAdapter(picAdapter);
            picAdapter.notifyDataSetChanged();
        }

        //评论列表
        JSONObject jsonObject = JSON.parseObject(data);
        // Nested scrolling is turned off so the comments scroll with the outer ScrollView instead
        // of on their own.
        mCommentRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));//recyclerView是控件的名字。
        mCommentRecyclerView.setHasFixedSize(true);
        mCommentRecyclerView.setNestedScrollingEnabled(false);
        // One callback serves every comment button, switching on the view id. c_id is set from the
        // tag before any branch, so every branch acts on the tapped comment.
        commentRecyclerAdapter = new CommentRecyclerAdapter(context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View v) {
                c_id = v.getTag().toString();
                switch (v.getId()) {
                    // Tapping a comment's text or its more button opens the thread without waiting
                    // for a result.
                    case R.id.content_tv://评论
                    case R.id.moremmcomment_btn:
                        Intent intent = new Intent(context, RCommentActivity.class);
                        intent.putExtra("c_pid", c_id);
                        intent.putExtra("village_id", village_id);
                        intent.putExtra("tableName", "Transactions");
                        intent.putExtra("tablieId", t_id);
                        startActivity(intent);
                        break;
                    // A reply is started with request code 100, so onActivityResult can reload the
                    // page when the reply screen returns 101.
                    case R.id.rcomment_btn: //回复评论
                        Intent intent2 = new Intent(context, RCommentActivity.class);
                        intent2.putExtra("c_pid", c_id);
                        intent2.putExtra("village_id", village_id);
                        intent2.putExtra("tableName", "Transactions");
                        intent2.putExtra("tablieId", t_id);
                        startActivityForResult(intent2, 100);
                        break;
                    // A like first needs doPower to pass; only then does the loading dialog show
                    // and the request go out.
                    case R.id.up_btn:
                        if (doPower() == 0) return;
                        //加载 dialog
                        dialog.show();
                        upThread();
                        break;
                    // The delete request goes out only from the dialog's confirm button; cancel
                    // does nothing.
                    case R.id.del_btn:
                        DialogUtils.showMyDialog(context, "提示", "确定要删除此条评论吗?", "确定", "取消", new DialogUtils.DialogMessageClick2() {
                            @Override
                            public void onSureClick() {
                                delThread();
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
        });
        // The comment section is filled only when comment.count is above 0; otherwise the list
        // hides and the no-comment view shows.
        String commCount = ParentBusiness.getJsonKeyString(context, jb0.getString("comment"), "count");
        if (Integer.parseInt(commCount) > 0) {
            List dataList3 = ParentBusiness.dataMakeJsonToArray(jsonObject.getString("comment"), "list");
            tv_pinglun_num.setVisibility(View.VISIBLE);
            // The badge shows the size of the parsed list, which may differ from the count field
            // checked above.
            tv_pinglun_num.setText("" + dataList3.size());
            mCommentRecyclerView.setVisibility(View.VISIBLE);
            rl_nopinglun.setVisibility(View.GONE);
            commentRecyclerAdapter.setData((List<Map<String, String>>) dataList3);
            mCommentRecyclerView.setAdapter(commentRecyclerAdapter);
        } else {
            // With no comments, the badge is hidden and cleared, and the no-comment placeholder
            // replaces the list.
            tv_pinglun_num.setVisibility(View.GONE);
            tv_pinglun_num.setText("");
            mCommentRecyclerView.setVisibility(View.GONE);
            rl_nopinglun.setVisibility(View.VISIBLE);
        }
        // The eligibility check is chained after every detail load, so the comment section's
        // visibility follows the latest permissions.
        getCheckMainThread();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent paramIntent) {
        super.onActivityResult(requestCode, resultCode, paramIntent);
        // Only a reply screen started with request code 100 that returns 101 triggers a reload.
        if (requestCode == 100) {
            if (resultCode == 101) {
                getViewThread();
            }
        }
    }

    Handler mHandleViewVote = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismisses the loading dialog shown by the vote confirmation before the outcome is
            // inspected.
            dialog.dismiss();
            Bundle b = msg.getData();
            String status = b.getString("status");
            String msgStr = b.getString("msg");
            if (status.equals("0")) {
                String data = b.getString("data");
                try {
                    JSONObject jb = JSON.parseObject(data);
                    // The server's own status decides the toast: "0" is success, anything else
                    // shows the server's msg.
                    if (jb.getString("status").equals("0")) {
                        Toast.makeText(context, "参与成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, jb.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ee) {
                    Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                }
                // The page reloads after any transport success, even when the server rejected the
                // vote, so is_voted and the counts are refreshed.
                getViewThread();
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }

        }
    };

    /**
     * 投票提交
     */
    public void doVoteSumit() {
        // Sends the ts_id computed at the last vote click, together with t_id, village_id and
        // token. ok and t_type are fixed constants for every submission from this screen.
        String url = AppHttpOpenUrl.getUrl("Transactions/doVoteSubmit");
        HashMap<String, String> map = new HashMap<>();
        map.put("village_id", village_id);
        map.put("ts_id", ts_id);
        map.put("t_id", t_id);
        map.put("ok", "2");
        map.put("t_type", "4");
        map.put("token", token);
        map = AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(mHandleViewVote, url, map);
    }


//评论START

    /**
     * 评论
     */
    private void saveCommentThread() {
        // The box is cleared first, which is fine because the text was already copied into content
        // by the reply click.
        contentEdit.setText("");
        String url = AppHttpOpenUrl.getUrl("Comment/update");
        HashMap<String, String> map = new HashMap<>();
        map.put("village_id", village_id);
        map.put("c_content", content);
        map.put("c_tablename", "Transactions");
        map.put("c_tableid", t_id);
        map.put("token", token);
        map = AppHttpOpenUrl.setHashMap(map);
        // mHandleViewComment dismisses the loading dialog shown in the reply click.
        UtilTools.doThead(mHandleViewComment, url, map);
    }

    Handler mHandleViewComment = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle b = msg.getData();
            String status = b.getString("status");
            String msgStr = b.getString("msg");
            if (status.equals("0")) {
                String data = b.getString("data");
                try {
                    JSONObject jb = JSON.parseObject(data);
                    if (jb.getString("status").equals("0")) {
                        Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
                        // On success the editor collapses back to the click bar, and
                        // toggleSoftInput flips the keyboard state.
                        ll_pinglun_edit.setVisibility(View.GONE);
                        view_top.setVisibility(View.GONE);
                        ll_pinglun_click.setVisibility(View.VISIBLE);
                        //隐藏键盘
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.toggleSoftInput(0, 0);
                        }
                    } else {
                        Toast.makeText(context, jb.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ee) {
                    Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
            // The page reloads in every case, which rebuilds the comment list so a new comment
            // appears.
            getViewThread();
        }
    };

    /**
     * 点赞
     */
    private void upThread() {
        // Sends the like for the comment in c_id; mHandleViewCommentUp only shows a toast and does
        // not reload the page.
        String url = AppHttpOpenUrl.getUrl("Comment/doUp");
        HashMap<String, String> map = new HashMap<>();
        map.put("village_id", village_id);
        map.put("c_id", c_id);
        map.put("token", token);
        map = AppHttpOpenUrl.setHashMap(map);

        UtilTools.doThead(mHandleViewCommentUp, url, map);
    }

    Handler mHandleViewCommentUp = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle b = msg.getData();
            String status = b.getString("status");
            String msgStr = b.getString("msg");
            // Like counts on screen stay unchanged until the next full load, whatever the outcome.
            if (status.equals("0")) {
                String data = b.getString("data");
                try {
                    JSONObject jb = JSON.parseObject(data);
                    if (jb.getString("status").equals("0")) {
                        Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, jb.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ee) {
                    Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };


    /**
     * Sends the delete for the comment in c_id, which was set when its delete button was tapped.
     */
    private void delThread() {
        String url = AppHttpOpenUrl.getUrl("Comment/delete");
        HashMap<String, String> map = new HashMap<>();
        map.put("village_id", village_id);
        map.put("c_id", c_id);
        map.put("token", token);
        map = AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(mHandleViewCommentDel, url, map);
    }

    Handler mHandleViewCommentDel = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle b = msg.getData();
            String status = b.getString("status");
            String msgStr = b.getString("msg");
            if (status.equals("0")) {
                String data = b.getString("data");
                try {
                    JSONObject jb = JSON.parseObject(data);
                    if (jb.getString("status").equals("0")) {
                        Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, jb.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ee) {
                    Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
            // The comment with c_id is removed from the adapter after every reply, including
            // failures, without reloading the page.
            commentRecyclerAdapter.deleteRefreshData(c_id);
        }
    };
//评论END..


    //资格认证

    public void getCheckMainThread() {
        // An empty village_id skips the request and shows the empty state. Otherwise token and
        // village_id go into the URL path, and the call passes no parameter map.
        if (!village_id.equals("")) {
            String paramStr = "/village_id/" + village_id;
            String url = AppHttpOpenUrl.getUrl("Querylevel/index", "/token/" + token + paramStr);
            UtilTools.doThead(mHandleCheckMain, url);
        } else {
            emptyLayout.showEmpty();
        }
    }

    Handler mHandleCheckMain = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle b = msg.getData();
            String status = b.getString("status");
            String msgStr = b.getString("msg");
            // A transport status other than "0" is ignored, so the permission fields keep their
            // earlier values.
            if (status.equals("0")) {
                String data = b.getString("data");
                checkDataMain(data);
            }
        }
    };

    public void checkDataMain(String data) {
        if (data.equals("")) {
            Toast.makeText(context, "参数不正确", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // Reads four keys from result. Parse failures are swallowed, which keeps any fields
            // already assigned and the current visibility of the comment section.
            JSONObject jb0 = JSON.parseObject(data);
            JSONObject jb = jb0.getJSONObject("result");
            committeeStatus = jb.getString("ye");
            yememberlevel = jb.getString("yememberlevel");
            commentPermission = jb.getString("p");
            plevel = jb.getString("plevel");

            // With ye "1" or "2", a yememberlevel of 2 or more always shows comments; below 2,
            // they show only when p is not "0" and plevel is above 1. With ye "0", that p and
            // plevel rule applies at any level, and any other ye hides comments. For example, ye
            // "2", yememberlevel "1", p "1" and plevel "2" shows them, while plevel "1" hides
            // them.
            if ("1".equals(committeeStatus)) {
                if (Integer.parseInt(yememberlevel) < 2) {

                    if ("0".equals(commentPermission)) {
                        ll_pinglun.setVisibility(View.GONE);
                    } else {
                        if (Integer.parseInt(plevel) > 1) {
                            ll_pinglun.setVisibility(View.VISIBLE);
                        } else {
                            ll_pinglun.setVisibility(View.GONE);
                        }
                    }
                } else {
                    ll_pinglun.setVisibility(View.VISIBLE);
                }


            } else if ("2".equals(committeeStatus)) {
                if (Integer.parseInt(yememberlevel) < 2) {
                    //评论权限
                    if ("0".equals(commentPermission)) {
                        ll_pinglun.setVisibility(View.GONE);
                    } else {
                        //可以评论,判断评论等级
                        if (Integer.parseInt(plevel) > 1) {
                            ll_pinglun.setVisibility(View.VISIBLE);
                        } else {
                            ll_pinglun.setVisibility(View.GONE);
                        }

                    }
                } else {
                    ll_pinglun.setVisibility(View.VISIBLE);
                }

            } else {
                if ("0".equals(committeeStatus)) {
                    if ("0".equals(commentPermission)) {
                        ll_pinglun.setVisibility(View.GONE);
                    } else {
                        if (Integer.parseInt(plevel) > 1) {
                            ll_pinglun.setVisibility(View.VISIBLE);
                        } else {
                            ll_pinglun.setVisibility(View.GONE);
                        }
                    }
                } else {
                    ll_pinglun.setVisibility(View.GONE);
                }
            }
        } catch (Exception ee) {

        }
    }

    //操作权限
    public int doPower() {
        // Returns 1 only when ye is "1" or "2" and yememberlevel parses to 2 or more. Every
        // refusal shows its own dialog and returns 0, so callers just return. For example, ye "1"
        // with level "3" gives 1, and ye "0" gives 0 with the not-opened message.
        if (committeeStatus.equals("1")) {
            if (Integer.parseInt(yememberlevel) < 2) {
                DialogUtils.showMyDialog(context, "提示", "请联系筹备组第一人确认身份!", "确定", "", null);
                return 0;
            }
        } else if (committeeStatus.equals("2")) {
            if (Integer.parseInt(yememberlevel) < 2) {
                DialogUtils.showMyDialog(context, "提示", "请联系业委会主任确认身份!", "确定", "", null);
                return 0;
            }
        } else {
            DialogUtils.showMyDialog(context, "提示", "本小区还未开通业委会,没有权限操作!", "确定", "", null);
            return 0;
        }
        return 1;
    }

}
