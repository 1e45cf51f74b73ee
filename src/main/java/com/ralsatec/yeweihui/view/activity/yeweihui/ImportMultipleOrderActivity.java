/*
 * Shows the detail page for one multi-option community vote: its title, text, pictures, chart
 * image, the first-round and second-round option lists, and the comment thread. Most actions
 * follow the same path. A method fills a parameter map and passes it with a URL and a Handler to
 * UtilTools.doThead. The matching Handler then reads status, msg and data from the message Bundle
 * on the main thread. Voting, posting, liking and deleting all end, directly or through their
 * result screens, by calling getViewThread again, which rebuilds the whole page from the server
 * reply. Shared fields carry state between a click and its request: ts_id for the chosen option
 * and c_id for the tapped comment. A separate permission query fills ye, yememberlevel, p and
 * plevel, which decide whether the comment bar is visible and whether a like is allowed.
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
import android.util.Log;
import android.view.View;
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
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.comment.CommentRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.photoGridView.ImportPicAdapter;
import com.ralsatec.yeweihui.adapter.yeweihui.ImportMultipleAdapter;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ImportMultipleOrderActivity extends BaseActivity {
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.listView)
    MyListView listView;

    @BindView(R.id.firstRoundListView)
    MyListView firstRoundListView;
    @BindView(R.id.secondRoundListView)
    MyListView secondRoundListView;
    @BindView(R.id.llSecondRound)
    LinearLayout llSecondRound;
    @BindView(R.id.more_comment_btn)
    TextView moreCommentBtn;
    @BindView(R.id.comment_title_tv0)
    TextView commentTitleTv0;

    @BindView(R.id.tv_pinglun_num)
    TextView tv_pinglun_num;

    @BindView(R.id.voteStatusNumBtn)
    ImageView voteStatusNumBtn;


    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.scrolview)
    MyScrollView scrolview;
    /**
     * Holds the activity itself and is used as the Context for toasts, dialogs, adapters and
     * intents throughout.
     */
    Context context;

    /**
     * These defaults are replaced in onCreate by the intent extras and the stored token, and every
     * request below sends t_id, village_id and token as they stand at call time.
     */
    String t_id = "0", village_id = "0", token = "", village_title = "";

    @BindView(R.id.m_comment_RecyclerView)
    RecyclerView mCommentRecyclerView;

    /**
     * Created anew by each viewContent call. The delete handler calls deleteRefreshData on it, so
     * it must exist before a delete reply arrives.
     */
    CommentRecyclerAdapter commentRecyclerAdapter;

    /**
     * One loading dialog is shared by the vote, comment-post and like requests; each of their
     * Handlers dismisses it when the reply arrives.
     */
    ZLoadingDialog dialog;

    @BindView(R.id.content_edit)
    EditText contentEdit;
    @BindView(R.id.reply_btn)
    Button replyBtn;

    /**
     * Set from the tapped view's tag in the comment adapter callback, then read by upThread,
     * delThread and the delete Handler; a later tap overwrites it.
     */
    String c_id = "";

    @BindView(R.id.ll_pinglun_click)
    LinearLayout ll_pinglun_click;
    @BindView(R.id.ll_pinglun_edit)
    LinearLayout ll_pinglun_edit;
    @BindView(R.id.view_top)
    View view_top;
    @BindView(R.id.rl_totop)
    RelativeLayout rl_totop;
    @BindView(R.id.content_to)
    EditText content_to;

    @BindView(R.id.ll_pinglun)
    RelativeLayout ll_pinglun;
    @BindView(R.id.rl_nopinglun)
    RelativeLayout rl_nopinglun;
    @BindView(R.id.ico_top)
    CircleImageView icoTop;

    @BindView(R.id.start_time_tv)
    TextView startTimeTv;
    @BindView(R.id.end_time_tv)
    TextView endTimeTv;
    @BindView(R.id.chartPic)
    ImageView chartPic;

    /**
     * Created on each share-button press and reused by the permission-result path, so that path
     * relies on the press having happened first.
     */
    private ShareUtils uts;

    /**
     * Option id chosen in a round list; it is written just before the confirm dialog opens and
     * read by doVoteSumit when the user confirms.
     */
    String ts_id = "";
    String ok = "";
    /**
     * Holds the comment text captured on the reply tap, because saveCommentThread clears the edit
     * box before it sends this value.
     */
    String content = "";

    /**
     * Permission values from the Querylevel reply. They stay at "0" until that reply is parsed, so
     * before then doPower takes its final branch and refuses.
     */
    String ye = "0";
    String yememberlevel = "0";
    String p = "0";
    String plevel = "0";


    /**
     * Assigned nowhere in the shown code and read nowhere.
     */
    String discuss_type = "";

    /**
     * Taken from the "c_type" extra; baseDataView uses it only to choose the vote status badge.
     */
    String cType = "";


    /**
     * Used for the storage-permission request before sharing and for checking the result that
     * comes back.
     */
    CameraTool cameraTool;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view must be set and bound before eventView runs, because eventView attaches
        // listeners to the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_important_multiple_order_layout);
        ButterKnife.bind(this);
        context = this;

        cameraTool = new CameraTool();
        // Listeners read t_id, village_id and token only when clicked, so registering them before
        // the extras are read is fine.
        eventView();
        Intent i = this.getIntent();
        if (i != null) {
            // getStringExtra returns null for a missing extra, so these fields can hold null and
            // not their "0" defaults.
            t_id = i.getStringExtra("t_id");
            village_id = i.getStringExtra("village_id");
            cType = i.getStringExtra("c_type");
        }

        token = SharedPreferences.getInstance().getString("ui_token", "");
        topTitle.setText("议事详情");

        // Builds the spinner once here; it is only shown and dismissed later.
        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色
        // The error view's retry button repeats only the detail load, not the permission query.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getViewThread();
            }
        });
        // The spinner stays until mHandleView calls emptyLayout.hide() on any reply.
        emptyLayout.showLoading();

        // finish() does not return from onCreate, so the two loads below are still started.
        if (TextUtils.isEmpty(token)) {
            finish();
        }
        // Two independent requests run in parallel: the page content and the viewer's permission
        // level. Either reply may arrive first.
        getViewThread();
        getCheckMainThread();

        //软键盘的监听
        SoftKeyBoardListener.setListener(ImportMultipleOrderActivity.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // When the keyboard opens, the collapsed comment bar is swapped for the edit bar,
                // and the overlay view_top is shown so a tap outside can close the keyboard.
                ll_pinglun_click.setVisibility(View.GONE);
                ll_pinglun_edit.setVisibility(View.VISIBLE);
                view_top.setVisibility(View.VISIBLE);

            }

            @Override
            public void keyBoardHide(int height) {
                // Reverses the keyboard-show swap, so the bars follow the keyboard even when it is
                // closed by the system back key.
                ll_pinglun_click.setVisibility(View.VISIBLE);
                ll_pinglun_edit.setVisibility(View.GONE);
                view_top.setVisibility(View.GONE);
            }
        });


    }

    /**
     * Wires the click listeners for back, the comment entry, scroll-to-top, the keyboard overlay,
     * sharing, posting a comment and the full comment list.
     */
    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        content_to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to the edit bar right away instead of waiting for the keyboard
                // listener, then focuses the edit box and toggles the keyboard open.
                ll_pinglun_click.setVisibility(View.GONE);
                ll_pinglun_edit.setVisibility(View.VISIBLE);
                view_top.setVisibility(View.VISIBLE);
                contentEdit.requestFocus();


                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                if (inputMethodManager != null) {
                    // toggleSoftInput flips the keyboard state, so this shows it only if it is
                    // currently hidden.
                    inputMethodManager.toggleSoftInput(0, 0);
                }
            }
        });

        rl_totop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the outer MyScrollView back to its top with animation.
                scrolview.smoothScrollTo(0, 0);
            }
        });

        view_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the keyboard from the focused view's window fires keyBoardHide, which
                // restores the collapsed bar.
                View v1 = getCurrentFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.hideSoftInputFromWindow(v1.getWindowToken(), 0);
            }
        });


        topAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh ShareUtils is made on each press and kept in uts for the
                // permission-result path.
                uts = new ShareUtils(ImportMultipleOrderActivity.this);
                // applyWritePermission is passed request code 1, the same code
                // onRequestPermissionsResult checks. When it returns false the share starts at
                // once; otherwise the share waits for that callback.
                boolean isApplyPermission = cameraTool.applyWritePermission(ImportMultipleOrderActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 1);
                if (!isApplyPermission) {
                    // Downloads the share thumbnail off the main thread, then opens the share
                    // dialog on the main thread in onPostExecute.
                    new AsyncTask<Void, Void, Bitmap>() {

                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                        }

                        @Override
                        protected Bitmap doInBackground(Void... voids) {
                            // Stays null when the response is not HTTP 200 or any exception
                            // occurs, and null is then passed on to the share dialog.
                            Bitmap bitmap = null;

                            try {
                                URL url = new URL("http://img.community-app.example/Public/shanghai.png");
                                HttpURLConnection connection = null;
                                connection = (HttpURLConnection) url.openConnection();
                                connection.setRequestMethod("GET");
                                // Both timeouts are in milliseconds: 8 * 1024 = 8192 ms, about 8.2
                                // seconds each for connecting and reading.
                                connection.setConnectTimeout(8 * 1024);
                                connection.setReadTimeout(8 * 1024);
                                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                                    InputStream is = connection.getInputStream();
                                    // BitmapFactory.decodeStream returns null when the stream
                                    // cannot be decoded as an image.
                                    bitmap = BitmapFactory.decodeStream(is);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            return bitmap;
                        }

                        @Override
                        protected void onPostExecute(Bitmap bitmap) {
                            // Share title is the vote title plus a fixed suffix, and the text is
                            // the bare title. The link is built from t_id, the stored gov_id and
                            // village_id, as /t_id/<t_id>/gov_id/<gov_id>/village_id/<village_id>
                            // on the share base path.
                            uts.setImageDrawable(bitmap);
                            uts.showShareDialog(new StringBuilder().append(titleTv.getText().toString())
                                            .append("议事").toString(),
                                    titleTv.getText().toString(),
                                    new StringBuilder().append("http://h5.community-app.example/Down/transactions/t_id/")
                                            .append(t_id)
                                            .append("/gov_id/")
                                            .append(SharedPreferences.getInstance().getString("gov_id", ""))
                                            .append("/village_id/")
                                            .append(village_id)
                                            .toString());
                            super.onPostExecute(bitmap);
                        }
                    }.execute();
                }
            }
        });

        // Posting needs non-empty text. An empty box shows a prompt and sends nothing.
        replyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                content = contentEdit.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入内容!", "确定", "", null);
                    return;
                }

                // The spinner is shown before the request and dismissed in mHandleViewComment.
                dialog.show();
                saveCommentThread();
            }
        });

        moreCommentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isFastClick drops repeated taps so a double tap does not open two comment
                // screens.
                if (ClickCheck.isFastClick()) {
                    return;
                }

                // Opens the full comment list for this vote, passing the record id under the
                // "tablieId" key and the table name "Transactions".
                Intent i = new Intent(context, CommentActivity.class);
                i.putExtra("tablieId", t_id);
                i.putExtra("tableName", "Transactions");
                i.putExtra("village_id", village_id);

                startActivity(i);

            }
        });
    }

    /**
     * Request code 1 matches the code given to applyWritePermission in the share listener. On
     * success the same download-and-share task runs as in that listener.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // requestCode作为请求的标识
        if (requestCode==1){
            boolean isSussess=cameraTool.resultPermission(requestCode,permissions,grantResults,ImportMultipleOrderActivity.this);
            if (isSussess){
                // Uses uts created by the share press that asked for permission; the task body is
                // the same as the one in eventView.
                new AsyncTask<Void, Void, Bitmap>() {

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                    }

                    @Override
                    protected Bitmap doInBackground(Void... voids) {
                        Bitmap bitmap = null;

                        try {
                            URL url = new URL("http://img.community-app.example/Public/shanghai.png");
                            HttpURLConnection connection = null;
                            connection = (HttpURLConnection) url.openConnection();
                            connection.setRequestMethod("GET");
                            connection.setConnectTimeout(8 * 1024);
                            connection.setReadTimeout(8 * 1024);
                            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                                InputStream is = connection.getInputStream();
                                bitmap = BitmapFactory.decodeStream(is);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        return bitmap;
                    }

                    @Override
                    protected void onPostExecute(Bitmap bitmap) {
                        // Shows the share dialog with the same title, text and link format as the
                        // direct share path.
                        uts.setImageDrawable(bitmap);
                        uts.showShareDialog(new StringBuilder().append(titleTv.getText().toString())
                                        .append("议事").toString(),
                                titleTv.getText().toString(),
                                new StringBuilder().append("http://h5.community-app.example/Down/transactions/t_id/")
                                        .append(t_id)
                                        .append("/gov_id/")
                                        .append(SharedPreferences.getInstance().getString("gov_id", ""))
                                        .append("/village_id/")
                                        .append(village_id)
                                        .toString());
                        super.onPostExecute(bitmap);
                    }
                }.execute();
            }else {
                // A denied storage permission stops the share and only shows this toast.
                RxToast.showToast("你禁止了储存权限，无法进行分享");

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The share dialog is dismissed through a static ShareUtils call, so a dialog still open
        // when the activity is destroyed is closed here.
        ShareUtils.dismisssShareDialog();
    }

    /**
     * Requests the vote detail. The reply goes to mHandleView and from there to baseDataView,
     * which redraws every section.
     */
    private void getViewThread() {
        String ul = AppHttpOpenUrl.getUrl("Transactions/issueView");
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("village_id", village_id);
        hashMap.put("t_id", t_id);
        hashMap.put("token", token);

        // setHashMap returns the map that is sent, so the reassignment matters for both the log
        // below and the request.
        hashMap = AppHttpOpenUrl.setHashMap(hashMap);
        // Logs each request parameter except the token, which is skipped by key.
        Set<String> ketSet = hashMap.keySet();
        for (String str : ketSet) {
            // the session token is kept out of the log
            if ("token".equals(str)) {
                continue;
            }
            Log.d("flag", "getViewThread: " + str + "--" + hashMap.get(str));
        }
        // doThead sends ul and hashMap and later delivers the result to mHandleView as a Message
        // with a data Bundle.
        UtilTools.doThead(mHandleView, ul, hashMap);

    }

    /**
     * Bound to the main thread's Looper because the field is initialised while the activity is
     * built, so handleMessage can touch views directly.
     */
    Handler mHandleView = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The loading view is hidden on every reply, success or not; a failed transport status
            // only shows a toast.
            emptyLayout.hide();
            Bundle bd = msg.getData();
            String status = bd.getString("status");
            String message = bd.getString("msg");
            if ("0".equals(status)) {
                String data = bd.getString("data");
                baseDataView(data);
            } else {
                // No error view is shown here, so the page stays in whatever state it had before
                // this reply.
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }

    };

    /**
     * Parses the detail reply in two layers. The outer JSON "status" must be "0", and the payload
     * sits under data.result; the same result string is parsed again by viewContent and
     * ParentBusiness for pictures, the round lists and comments.
     */
    private void baseDataView(String data) {
        // An empty payload only shows a toast and leaves all views unchanged.
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            JSONObject jsonObject = JSON.parseObject(data);
            String status = jsonObject.getString("status");
            // A non-"0" inner status shows the no-permission error view, while any exception
            // thrown during the whole parse shows the parse-error view from the catch below.
            if ("0".equals(status)) {
                JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                JSONObject resultJsonObject = dataJsonObject.getJSONObject("result");
                titleTv.setText(resultJsonObject.getString("t_title"));
                contentTv.setText(resultJsonObject.getString("t_content"));
                // viewContent fills the picture list and comments from the same result object
                // before the round lists below are built.
                viewContent(dataJsonObject.getString("result"));

                // The initiator line uses a fixed label and ignores any name field in the reply;
                // only the avatar comes from the data.
                nameTv.setText("发起人: " + "小区业委会");
                // Avatar load failures are swallowed, and Picasso's error image is used when the
                // download itself fails.
                try {
                    Picasso.with(context).load(resultJsonObject.getString("add_users_pic")).error(R.mipmap.no_pic).into(icoTop);
                } catch (Exception e) {
                }
                // t_time is formatted as month-day hour:minute.
                timeTv.setText(dateUtils.getDateToString(resultJsonObject.getString("t_time"), "MM-dd HH:mm"));
                // The first "listpic" entry's "pic" value is loaded into chartPic. Any exception
                // from this lookup or the load is swallowed, leaving chartPic as it was.
                try {
                    Map map = ParentBusiness.dataMakeJsonToArray(dataJsonObject.getString("result"), "listpic").get(0);
                    String pic = (String) map.get("pic");
                    Picasso.with(context).load(pic).into(chartPic);
                } catch (Exception e) {
                }

                // Start and end times are always hidden on this page.
                startTimeTv.setVisibility(View.GONE);
                endTimeTv.setVisibility(View.GONE);

                // c_type "0" shows the in-progress badge; any other value shows the ended badge.
                if (cType.equals("0")) {
                    voteStatusNumBtn.setImageResource(R.mipmap.vote_ing);

                } else {
                    voteStatusNumBtn.setImageResource(R.mipmap.vote_end);
                }


                // First-round options come from the "first_round" key. When the list is empty, no
                // adapter is set, so any earlier adapter stays in place.
                final List<Map<String, String>> dataListSelect = ParentBusiness.dataMakeJsonToArray(dataJsonObject.getString("result"), "first_round");
                if (dataListSelect.size() > 0) {
                    // Two callbacks per row: the detail callback opens ImportVoteDetailActivity
                    // for that option, and the vote callback stores the option's ts_id and asks
                    // for confirmation.
                    ImportMultipleAdapter guanzhuAdapter = new ImportMultipleAdapter(dataListSelect, context, new ImportMultipleAdapter.ViewDetailClickInterface() {
                        @Override
                        public void clickDetailPosition(int position) {
                            Intent i = new Intent(ImportMultipleOrderActivity.this, ImportVoteDetailActivity.class);
                            i.putExtra("companyName", dataListSelect.get(position).get("ts_title"));
                            // The subtitle extra is sent as "" when the row has none, so the
                            // detail screen never receives a missing pvName.
                            if (!TextUtils.isEmpty(dataListSelect.get(position).get("pv_subtitle"))) {
                                i.putExtra("pvName", dataListSelect.get(position).get("pv_subtitle"));
                            } else {
                                i.putExtra("pvName", "");
                            }

                            i.putExtra("voteNum", dataListSelect.get(position).get("ts_vote_num"));
                            i.putExtra("voteArea", dataListSelect.get(position).get("ts_vote_area"));
                            i.putExtra("village_id", village_id);
                            i.putExtra("t_id", t_id);
                            i.putExtra("ts_id", dataListSelect.get(position).get("ts_id"));
                            i.putExtra("is_selected", dataListSelect.get(position).get("is_selected"));
                            i.putExtra("is_tou", dataListSelect.get(position).get("is_tou"));
                            i.putExtra("token", token);
                            // Started for a result: RESULT_OK under REQUEST_DETAIL_CODE makes
                            // onActivityResult reload the page.
                            startActivityForResult(i, REQUEST_DETAIL_CODE);

                        }
                    }, new ImportMultipleAdapter.ViewVoteClickInterface() {
                        @Override
                        public void clickVotePosition(int position) {

                            // ts_id must be set before the dialog because doVoteSumit reads the
                            // field, not the row.
                            ts_id = dataListSelect.get(position).get("ts_id");

                            // The vote is sent only on confirm; cancel leaves ts_id set but sends
                            // nothing.
                            DialogUtils.showMyYelDialog(context, "投票提示", "投票提交后无法更改\n是否提交？", "提交", "取消", new DialogUtils.DialogMessageClick2() {
                                @Override
                                public void onSureClick() {
                                    dialog.show();
                                    doVoteSumit();

                                }

                                @Override
                                public void onCancleClick() {

                                }
                            });
                        }
                    });
                    firstRoundListView.setAdapter(guanzhuAdapter);
                    guanzhuAdapter.notifyDataSetChanged();
                }

                // Second-round options from "second_round" use the same adapter and callbacks as
                // the first round, each reading from its own list.
                final List<Map<String, String>> secondDataListSelect = ParentBusiness.dataMakeJsonToArray(dataJsonObject.getString("result"), "second_round");
                if (secondDataListSelect.size() > 0) {
                    // The second-round section is shown only when it has rows and is hidden
                    // otherwise, so an earlier second round disappears if a reload returns none.
                    llSecondRound.setVisibility(View.VISIBLE);
                    ImportMultipleAdapter guanzhuAdapter = new ImportMultipleAdapter(secondDataListSelect, context, new ImportMultipleAdapter.ViewDetailClickInterface() {
                        @Override
                        public void clickDetailPosition(int position) {

                            Intent i = new Intent(ImportMultipleOrderActivity.this, ImportVoteDetailActivity.class);
                            i.putExtra("companyName", secondDataListSelect.get(position).get("ts_title"));
                            if (!TextUtils.isEmpty(secondDataListSelect.get(position).get("pv_subtitle"))) {
                                i.putExtra("pvName", secondDataListSelect.get(position).get("pv_subtitle"));
                            } else {
                                i.putExtra("pvName", "");
                            }

                            i.putExtra("voteNum", secondDataListSelect.get(position).get("ts_vote_num"));
                            i.putExtra("voteArea", secondDataListSelect.get(position).get("ts_vote_area"));
                            i.putExtra("t_id", t_id);
                            i.putExtra("village_id", village_id);
                            i.putExtra("ts_id", secondDataListSelect.get(position).get("ts_id"));
                            i.putExtra("is_selected", secondDataListSelect.get(position).get("is_selected"));
                            i.putExtra("is_tou", secondDataListSelect.get(position).get("is_tou"));
                            i.putExtra("token", token);
                            startActivityForResult(i, REQUEST_DETAIL_CODE);
                        }
                    }, new ImportMultipleAdapter.ViewVoteClickInterface() {
                        @Override
                        public void clickVotePosition(int position) {
                            ts_id = secondDataListSelect.get(position).get("ts_id");

                            DialogUtils.showMyYelDialog(context, "投票提示", "投票提交后无法更改\n是否提交？", "提交", "取消", new DialogUtils.DialogMessageClick2() {
                                @Override
                                public void onSureClick() {
                                    dialog.show();
                                    doVoteSumit();

                                }

                                @Override
                                public void onCancleClick() {

                                }
                            });
                        }
                    });
                    secondRoundListView.setAdapter(guanzhuAdapter);
                    guanzhuAdapter.notifyDataSetChanged();
                } else {
                    llSecondRound.setVisibility(View.GONE);
                }


            } else {
                // Inner status not "0": the content area is replaced by an error view.
                emptyLayout.showError(R.drawable.ic_error, "没有权限!");
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Catches any failure across the whole parse, including exceptions thrown inside
            // viewContent.
            emptyLayout.showError(R.drawable.ic_error, "解析错误无法发布!");
        }

    }

    /**
     * Lets code outside this activity set the option id that doVoteSumit will send.
     */
    public void setTs_id(String ts_id) {
        this.ts_id = ts_id;
    }

    /**
     * Builds the picture list and the comment list from the result JSON string. Pictures are shown
     * only when listpic.count parses to a number above zero; comments come from the "comment" key.
     */
    private void viewContent(String data) {
        JSONObject jsonObject = JSON.parseObject(data);
        final List<String> finalDataList = new ArrayList<>();
        JSONObject picJsonObject = jsonObject.getJSONObject("listpic");
        // Integer.parseInt throws if count is missing or not numeric, and the exception propagates
        // to baseDataView's catch.
        if (Integer.parseInt(picJsonObject.getString("count")) > 0) {
            JSONArray jsonArray = picJsonObject.getJSONArray("pic");
            for (int i = 0; i < jsonArray.size(); i++) {
                finalDataList.add(jsonArray.getString(i));
            }

            // Each picture tap passes every URL, joined with "|", and the tapped index to the
            // full-screen viewer.
            final ImportPicAdapter importPicAdapter = new ImportPicAdapter(finalDataList, context, new ImportPicAdapter.ViewClick() {
                @Override
                public void itemClick(View v) {
                    // The row's tag holds its index, passed on as a string.
                    String position = v.getTag().toString();
                    String url = "";
                    // Joins without a trailing separator: for URLs a, b, c the loop gives "a|b|c",
                    // and a single URL gives just "a".
                    for (int i = 0; i < finalDataList.size(); i++) {
                        if (i < finalDataList.size() - 1) {
                            url += finalDataList.get(i) + "|";
                        } else {
                            url += finalDataList.get(i);
                        }
                    }

                    Intent i = new Intent(context, SpaceImageDetailActivity.class);
                    i.putExtra("img", url);
                    i.putExtra("position", position);
                    context.startActivity(i);
                }
            });
            listView.setAdapter(importPicAdapter);
            importPicAdapter.notifyDataSetChanged();
            // changeList is called once now and again after 2000 ms through a Handler posted on
            // the main thread.
            Utils.changeList(listView, importPicAdapter);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Utils.changeList(listView, importPicAdapter);
                }
            }, 2000);

        }

        // Never filled or read after this line.
        List<Map<String, String>> dList = new ArrayList<>();
        JSONObject jsonObjectCopy = JSON.parseObject(data);

        // Vertical, non-reversed list. Nested scrolling is turned off because the list sits inside
        // the outer MyScrollView.
        mCommentRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mCommentRecyclerView.setHasFixedSize(true);//如果确定当添加内容时大小不会改变，那也可以让滚动表现更好。
        mCommentRecyclerView.setNestedScrollingEnabled(false);
        // One adapter callback handles every comment button, told apart by view id; each comment
        // view's tag holds the comment id.
        commentRecyclerAdapter = new CommentRecyclerAdapter(context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View v) {
                // c_id is written before the switch, so the id belongs to whichever button was
                // tapped last.
                c_id = v.getTag().toString();
                switch (v.getId()) {
                    case R.id.up_btn:
                        // A like needs doPower to return 1; otherwise doPower has already shown
                        // the reason and nothing is sent.
                        int powerTr = doPower();
                        if (powerTr == 0) {
                            return;
                        }
                        dialog.show();
                        upThread();
                        break;
                    // Delete is sent without the spinner or a confirm dialog; its handler still
                    // calls dismiss.
                    case R.id.del_btn:
                        delThread();
                        break;
                    case R.id.rcomment_btn:
                        // Reply screen started with code 100; a result of 101 reloads the page in
                        // onActivityResult.
                        Intent replyIntent = new Intent(context, RCommentActivity.class);
                        replyIntent.putExtra("c_pid", c_id);
                        replyIntent.putExtra("village_id", village_id);
                        replyIntent.putExtra("tableName", "Transactions");
                        replyIntent.putExtra("tablieId", t_id);
                        startActivityForResult(replyIntent, 100);
                        break;
                    // Tapping the comment text or its more-replies button opens the same reply
                    // screen without asking for a result.
                    case R.id.content_tv:
                    case R.id.moremmcomment_btn:
                        Intent commentsIntent = new Intent(context, RCommentActivity.class);
                        commentsIntent.putExtra("c_pid", c_id);
                        commentsIntent.putExtra("village_id", village_id);
                        commentsIntent.putExtra("tableName", "Transactions");
                        commentsIntent.putExtra("tablieId", t_id);
                        startActivity(commentsIntent);
                        break;
                }
            }
        });
        // Comments come from dataMakeJsonToArray2, a different helper from the one used for the
        // option rounds.
        List<Map<String, String>> commentDataList = ParentBusiness.dataMakeJsonToArray2(jsonObjectCopy.getString("comment"));

        // When there are comments, the count badge shows the list size (e.g. 3 comments shows
        // "3"); otherwise the list and badge hide and the empty placeholder shows.
        if (commentDataList.size() > 0) {
            commentRecyclerAdapter.setData(commentDataList);
            mCommentRecyclerView.setAdapter(commentRecyclerAdapter);
            commentRecyclerAdapter.notifyDataSetChanged();
            tv_pinglun_num.setVisibility(View.VISIBLE);
            tv_pinglun_num.setText("" + commentDataList.size());
            mCommentRecyclerView.setVisibility(View.VISIBLE);
            rl_nopinglun.setVisibility(View.GONE);
        } else {
            tv_pinglun_num.setVisibility(View.GONE);
            tv_pinglun_num.setText("");
            mCommentRecyclerView.setVisibility(View.GONE);
            rl_nopinglun.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Two result paths lead back to a full reload: the reply screen (code 100, result 101) and an
     * option detail screen (REQUEST_DETAIL_CODE, RESULT_OK).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 101) {
            getViewThread();
        }
        if (requestCode == REQUEST_DETAIL_CODE && resultCode == RESULT_OK) {
            getViewThread();
        }
    }

    /**
     * Request code for option detail screens, told apart from the reply screen's 100.
     */
    public static final int REQUEST_DETAIL_CODE = 10000;

    /**
     * Sends a vote for the option in ts_id with fixed ok and t_type values of "2"; the reply goes
     * to mHandleViewVote.
     */
    public void doVoteSumit() {
        String ul = AppHttpOpenUrl.getUrl("Transactions/voteIssues");
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("village_id", village_id);
        hashMap.put("ts_id", ts_id);
        hashMap.put("t_id", t_id);
        hashMap.put("ok", "2");
        hashMap.put("t_type", "2");
        hashMap.put("token", token);
        hashMap = AppHttpOpenUrl.setHashMap(hashMap);
        UtilTools.doThead(mHandleViewVote, ul, hashMap);
    }

    /**
     * Dismisses the spinner, toasts the outcome, and reloads the page only when the transport
     * status is "0", whatever the inner result.
     */
    Handler mHandleViewVote = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle bd = msg.getData();

            String status = bd.getString("status");
            String message = bd.getString("msg");
            if ("0".equals(status)) {// 数据返回 成功!
                String data = bd.getString("data");
                JSONObject jsonObject;
                try {
                    jsonObject = JSON.parseObject(data);
                    // Inner status "0" shows the success toast; any other value shows the server's
                    // msg text.
                    if ("0".equals(jsonObject.getString("status"))) {
                        Toast.makeText(context, "参与成功", Toast.LENGTH_SHORT).show();


                    } else {
                        Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                }
                // The reload refreshes the option rows so they reflect the vote just cast.
                getViewThread();
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }

    };


    /**
     * Posts the text captured in content as a new comment on this vote's record; the reply goes to
     * mHandleViewComment.
     */
    private void saveCommentThread() {
        // The box is cleared before sending, so a failed post does not keep the typed text.
        contentEdit.setText("");
        String ul = AppHttpOpenUrl.getUrl("Comment/update");
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("village_id", village_id);
        hashMap.put("c_content", content);
        hashMap.put("c_tablename", "Transactions");
        hashMap.put("c_tableid", t_id);
        hashMap.put("token", token);
        hashMap = AppHttpOpenUrl.setHashMap(hashMap);
        UtilTools.doThead(mHandleViewComment, ul, hashMap);
    }

    /**
     * On success it closes the edit bar and toggles the keyboard. On every reply, including
     * failures, it reloads the page.
     */
    Handler mHandleViewComment = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle bd = msg.getData();

            String status = bd.getString("status");
            String message = bd.getString("msg");
            if ("0".equals(status)) {// 数据返回 成功!
                String data = bd.getString("data");
                JSONObject jsonObject;
                try {
                    jsonObject = JSON.parseObject(data);
                    if ("0".equals(jsonObject.getString("status"))) {
                        Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();

                        // The bars are switched here directly as well as by the keyboard listener,
                        // so they end up collapsed even if the listener is not fired.
                        ll_pinglun_edit.setVisibility(View.GONE);
                        view_top.setVisibility(View.GONE);
                        ll_pinglun_click.setVisibility(View.VISIBLE);

                        // Toggles the keyboard, which here is expected to be open because the user
                        // was typing.
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (inputMethodManager != null) {
                            inputMethodManager.toggleSoftInput(0, 0);
                        }

                    } else {
                        Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }

            // Reloads on every path so the comment list and count come from the server.
            getViewThread();
        }

    };


    /**
     * Sends a like for the comment in c_id; only reached after doPower returns 1.
     */
    private void upThread() {
        String ul = AppHttpOpenUrl.getUrl("Comment/doUp");
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("village_id", village_id);
        hashMap.put("c_id", c_id);
        hashMap.put("token", token);
        hashMap = AppHttpOpenUrl.setHashMap(hashMap);
        UtilTools.doThead(mHandleViewCommentUp, ul, hashMap);
    }

    /**
     * Only dismisses the spinner and toasts the outcome. Unlike the other action handlers, it does
     * not reload the page.
     */
    Handler mHandleViewCommentUp = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle bd = msg.getData();

            String status = bd.getString("status");
            String message = bd.getString("msg");
            if ("0".equals(status)) {// 数据返回 成功!
                String data = bd.getString("data");
                JSONObject jsonObject;
                try {
                    jsonObject = JSON.parseObject(data);
                    if ("0".equals(jsonObject.getString("status"))) {
                        Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();


                    } else {
                        Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }

    };


    /**
     * Sends a delete for the comment in c_id; the reply goes to mHandleViewCommentDel.
     */
    private void delThread() {
        String ul = AppHttpOpenUrl.getUrl("Comment/delete");
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("village_id", village_id);
        hashMap.put("c_id", c_id);
        hashMap.put("token", token);
        hashMap = AppHttpOpenUrl.setHashMap(hashMap);
        UtilTools.doThead(mHandleViewCommentDel, ul, hashMap);
    }

    /**
     * Dismisses the spinner and toasts the outcome, then always removes c_id from the adapter and
     * reloads the page.
     */
    Handler mHandleViewCommentDel = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle bd = msg.getData();

            String status = bd.getString("status");
            String message = bd.getString("msg");
            if ("0".equals(status)) {// 数据返回 成功!
                String data = bd.getString("data");
                JSONObject jsonObject;
                try {
                    jsonObject = JSON.parseObject(data);
                    if ("0".equals(jsonObject.getString("status"))) {
                        Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();


                    } else {
                        Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }

            // The removal runs whatever the status, and the reload that follows replaces the list
            // with the server's data anyway.
            commentRecyclerAdapter.deleteRefreshData(c_id);

            getViewThread();
        }

    };


    /**
     * 获取发布权限
     */
    public void getCheckMainThread() {
        // Asks for the viewer's permission level only when village_id is non-empty; an empty id
        // shows the empty view instead.
        if (!TextUtils.isEmpty(village_id)) {
            String ull = "/village_id/" + village_id;


            // Unlike the other requests, this one puts token and village_id into the URL path as
            // /token/<token>/village_id/<id> and sends no parameter map.
            String ul = AppHttpOpenUrl.getUrl("Querylevel/index", "/token/" + token + ull);
            UtilTools.doThead(mHandleCheckMain, ul);
        } else {
            emptyLayout.showEmpty();
        }
    }

    /**
     * Replies with a status other than "0" are ignored, leaving the permission fields at their
     * defaults and the comment bar as laid out.
     */
    Handler mHandleCheckMain = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bd = msg.getData();
            String status = bd.getString("status");
            String message = bd.getString("msg");
            if ("0".equals(status)) {
                String data = bd.getString("data");
                checkDataMain(data);
            }
        }
    };

    /**
     * Stores the four permission values and sets comment-bar visibility from them. Any exception,
     * such as a missing result object or a non-numeric level, is swallowed, so the bar keeps its
     * current visibility.
     */
    public void checkDataMain(String data) {
        if (TextUtils.isEmpty(data)) {

            Toast.makeText(context, "参数不正确", Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject djo;
        try {
            // The values sit under the reply's "result" object.
            djo = JSON.parseObject(data);
            djo = djo.getJSONObject("result");

            // The fields are assigned one by one, so an exception after this point leaves the
            // earlier ones updated.
            ye = djo.getString("ye");
            yememberlevel = djo.getString("yememberlevel");
            p = djo.getString("p");
            plevel = djo.getString("plevel");

            // For ye "1" or "2", a yememberlevel of 2 or more always shows the bar. Below 2, the
            // bar depends on p and plevel: p "0" hides it, and otherwise it shows only when plevel
            // is above 1. Example: ye "2", yememberlevel "1", p "1", plevel "2" gives visible.
            if ("1".equals(ye)) {
                if (Integer.parseInt(yememberlevel) < 2) {
                    if ("0".equals(p)) {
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
            } else if ("2".equals(ye)) {
                if (Integer.parseInt(yememberlevel) < 2) {
                    if ("0".equals(p)) {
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
            } else if ("0".equals(ye)) {
                // For ye "0" the member level is not checked; only p and plevel decide, by the
                // same rule as above.
                if ("0".equals(p)) {
                    ll_pinglun.setVisibility(View.GONE);

                } else {
                    if (Integer.parseInt(plevel) > 1) {
                        ll_pinglun.setVisibility(View.VISIBLE);

                    } else {
                        ll_pinglun.setVisibility(View.GONE);
                    }
                }
            } else {
                // Any other ye value, including null, hides the bar.
                ll_pinglun.setVisibility(View.GONE);
            }

        } catch (Exception e) {
        }

    }

    /**
     * Returns 1 only when ye is "1" or "2" and yememberlevel parses to 2 or more. Every other case
     * shows a dialog whose message depends on ye and returns 0, e.g. ye "1" with level "1" returns
     * 0 with the first message.
     */
    public int doPower() {


        // Compared with "1".equals so a null ye falls through to the final branch and is not an
        // exception.
        if ("1".equals(ye)) {
            if (Integer.parseInt(yememberlevel) < 2) {

                DialogUtils.showMyDialog(context, "提示", "请联系筹备组第一人确认身份!", "确定", "", null);
                return 0;
            }
        } else if ("2".equals(ye)) {
            if (Integer.parseInt(yememberlevel) < 2) {

                DialogUtils.showMyDialog(context, "提示", "请联系业委会主任确认身份!", "确定", "", null);
                return 0;
            }
        } else {
            // Covers ye "0", null and any other value, including the default before the permission
            // reply has arrived.
            DialogUtils.showMyDialog(context, "提示", "本小区还未开通业委会,没有权限操作!", "确定", "", null);//还未开通业委会
            return 0;
        }

        // Reached only when one of the ye "1" or "2" branches found a level of 2 or more.
        return 1;

    }
}
